/*
 * RecyclerView whose touch events it listens to itself and routes to a swappable TouchHandler,
 * which starts as the default handler. MOVE events go to handleMove, UP and CANCEL go to
 * handleUpOrCancel, and every other action is left unhandled. isVerticalDominant is a helper that
 * decides whether the latest move is mainly vertical and, if so, records it in a MotionState.
 */
package com.zennolor.jp.lumixlab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class OverScrollRecyclerView extends RecyclerView implements View.OnTouchListener {

    public final MotionState scrollState;
    public final OverScrollRecyclerView recyclerView;
    public float overScrollOffset;
    public final OverScrollTouchHandler overScrollHandler;
    public final StretchTouchHandler stretchHandler;
    public final DefaultTouchHandler defaultHandler;
    /**
     * Current strategy; swapping it changes how moves and releases are handled without
     * re-registering the listener.
     */
    public TouchHandler touchHandler;
    public static final int DEFAULT_FLAG = 0;

    public OverScrollRecyclerView(Context context) {
        this(context, null);
    }

    public OverScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.scrollState = new MotionState();
        this.recyclerView = this;
        this.overScrollHandler = new OverScrollTouchHandler(this);
        this.stretchHandler = new StretchTouchHandler(this);
        this.defaultHandler = new DefaultTouchHandler(this);
        this.touchHandler = defaultHandler;
        setOnTouchListener(this);
        // Mode 2 is OVER_SCROLL_NEVER, so the platform edge glow does not compete with the custom
        // handling.
        setOverScrollMode(2);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers here because onDetachedFromWindow clears the listener.
        recyclerView.setOnTouchListener(this);
        recyclerView.setOverScrollMode(2);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recyclerView.setOnTouchListener(null);
        // DEFAULT_FLAG (0) is OVER_SCROLL_ALWAYS.
        recyclerView.setOverScrollMode(DEFAULT_FLAG);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // getAction is not masked, so multi-pointer actions that carry a pointer index fall to the
        // default branch and return false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_MOVE:
                return touchHandler.handleMove(event);
            default:
                return false;
        }
        return touchHandler.handleUpOrCancel();
    }

    public static boolean isVerticalDominant(OverScrollRecyclerView overScroll, RecyclerView recycler, MotionState state, MotionEvent event) {
        // Without historical samples there is nothing to diff, so the move is not treated as
        // vertical.
        if (event.getHistorySize() == 0) {
            return false;
        }
        // The delta is from the oldest batched sample of pointer 0 to its current position.
        // Example: Y 120 against a historical 100 gives 20; with an X delta of 5 the move is
        // vertical and movingDown is true.
        float motionY = event.getY(DEFAULT_FLAG) - event.getHistoricalY(DEFAULT_FLAG, DEFAULT_FLAG);
        float motionX = event.getX(DEFAULT_FLAG) - event.getHistoricalX(DEFAULT_FLAG, DEFAULT_FLAG);
        // Equal magnitudes count as vertical.
        if (Math.abs(motionY) < Math.abs(motionX)) {
            return false;
        }
        // Records the current translation as the starting point for the drag.
        state.translationY = recycler.getTranslationY();
        state.deltaY = motionY;
        state.movingDown = motionY > 0;
        return true;
    }
}
