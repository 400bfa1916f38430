package com.zennolor.jp.lumixlab.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid of the gallery screens. A smooth scroll to a position runs through the screen's own
 * SmoothScroller when one is set, so every gallery scrolls at its chosen speed.
 */
public final class CustomGridLayoutManager extends GridLayoutManager {
    public SmoothScroller smoothScroller;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (smoothScroller == null) {
            super.smoothScrollToPosition(recyclerView, state, position);
            return;
        }
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
