package com.zennolor.jp.lumixlab.widget;

import android.view.MotionEvent;

/**
 * Drags the list past its edge at a third of the finger's move; letting go bounces it back.
 */
public final class OverScrollTouchHandler implements TouchHandler {
    public final OverScrollRecyclerView view;

    public OverScrollTouchHandler(OverScrollRecyclerView view) {
        this.view = view;
    }

    @Override
    public boolean handleMove(MotionEvent event) {
        MotionState state = view.scrollState;
        if (!OverScrollRecyclerView.isVerticalDominant(view, view, state, event)) {
            return true;
        }
        float offset = state.translationY + state.deltaY / 3f;
        // Dragged back over the edge: the list scrolls normally again.
        if (state.translationY != 0 && Math.signum(offset) != Math.signum(state.translationY)) {
            view.overScrollOffset = 0;
            view.setTranslationY(0);
            view.touchHandler = view.defaultHandler;
            return false;
        }
        view.overScrollOffset = offset;
        view.setTranslationY(offset);
        return true;
    }

    @Override
    public boolean handleUpOrCancel() {
        view.touchHandler = view.stretchHandler;
        view.animate().translationY(0).setDuration(200).withEndAction(() -> {
            view.overScrollOffset = 0;
            view.touchHandler = view.defaultHandler;
        });
        return true;
    }
}
