/*
 * Wraps the first ViewPager2 child so that horizontal paging can be switched off. While
 * swipeEnabled is false, a horizontal drag past the touch slop is intercepted: the pager gets a
 * cancel, and the rest of the gesture goes to this container's own onTouchEvent.
 */
package com.zennolor.jp.lumixlab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

public class NonSlideViewPagerContainer extends FrameLayout {

    public float touchStartX;
    public final int touchSlop;

    public ViewPager2 viewPager;
    public boolean swipeEnabled = true;

    public NonSlideViewPagerContainer(@NonNull Context context) {
        this(context, null);
    }

    public NonSlideViewPagerContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NonSlideViewPagerContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NonSlideViewPagerContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Slop in pixels, scaled for the device; a move shorter than this is never intercepted.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // 通过循环遍历,找到内部的viewPager2实例.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ViewPager2) {
                // Only direct children are checked, and only once after inflation; a pager added
                // later or nested deeper leaves viewPager null, and interception then falls back
                // to the default.
                viewPager = (ViewPager2) getChildAt(i);
                break;
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeEnabled || viewPager == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = ev.getX();
                // 让super处理DOWN事件，不然子View无法收到DOWN事件, 会导致子View滑动事件失灵
                return super.onInterceptTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                // 如果水平滑动距离超过阈值, 而且当前view的方向为滚动, 则认为是有效滑动事件,
                // 此时应该拦截事件, 将其分发到onTouchEvent事件处理, 禁用viewPager的滑动.
                float dX = Math.abs(ev.getX() - touchStartX);
                // With a slop of 24, a start x of 100 and a current x of 130, dX is 30 and the
                // drag is taken; a vertical pager is never intercepted here.
                return dX > touchSlop && viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL;
        }
        // UP, CANCEL and any other action are left to the children.
        return false;
    }

    /**
     * Takes effect at the next intercept call, not for a gesture already intercepted.
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

}
