package com.zennolor.jp.lumixlab.widget;

/**
 * The last vertical move that OverScrollRecyclerView.isVerticalDominant read.
 */
public final class MotionState {
    public float translationY;
    public float deltaY;
    public boolean movingDown;
}
