package com.zennolor.jp.lumixlab.widget;

import android.view.MotionEvent;

/**
 * Plain scrolling: a vertical move past the top or the bottom of the list starts the over-scroll.
 */
public final class DefaultTouchHandler implements TouchHandler {
    public final OverScrollRecyclerView view;

    public DefaultTouchHandler(OverScrollRecyclerView view) {
        this.view = view;
    }

    @Override
    public boolean handleMove(MotionEvent event) {
        MotionState state = view.scrollState;
        if (!OverScrollRecyclerView.isVerticalDominant(view, view, state, event)
                || view.canScrollVertically(state.movingDown ? -1 : 1)) {
            return false;
        }
        view.touchHandler = view.overScrollHandler;
        return view.overScrollHandler.handleMove(event);
    }

    @Override
    public boolean handleUpOrCancel() {
        return false;
    }
}
