package com.zennolor.jp.lumixlab.widget;

import android.view.MotionEvent;

/**
 * One state of OverScrollRecyclerView's over-scroll: it gets the moves and the end of each touch.
 */
public interface TouchHandler {
    boolean handleMove(MotionEvent event);

    boolean handleUpOrCancel();
}
