package com.zennolor.jp.lumixlab.widget;

import android.view.MotionEvent;

/**
 * While the list bounces back from an over-scroll, touches are taken and ignored.
 */
public final class StretchTouchHandler implements TouchHandler {
    public final OverScrollRecyclerView view;

    public StretchTouchHandler(OverScrollRecyclerView view) {
        this.view = view;
    }

    @Override
    public boolean handleMove(MotionEvent event) {
        return true;
    }

    @Override
    public boolean handleUpOrCancel() {
        return true;
    }
}
