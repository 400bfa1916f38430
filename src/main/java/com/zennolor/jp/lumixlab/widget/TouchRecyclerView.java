/*
 * A RecyclerView whose touch handling can be switched off and which records the vertical direction
 * of the last finished gesture. While touchEnabled is false, both intercepting and handling return
 * false, so the list neither scrolls nor claims events.
 */
package com.zennolor.jp.lumixlab.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class TouchRecyclerView extends RecyclerView {

    public boolean touchEnabled = true;
    public float downY;
    public float moveY;

    // true: finger moved down, false: finger moved up, null: no vertical movement
    public Boolean swipeDirection;

    public TouchRecyclerView(@NonNull Context context) {
        super(context);
    }

    public TouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final boolean onInterceptTouchEvent(@NonNull MotionEvent event) {
        // Turning touch off here also stops the list from taking over gestures that start on its
        // children.
        if (touchEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Compares the y of the last MOVE with the y of the DOWN event.
                    if (moveY - downY > 0) {
                        swipeDirection = true;
                    } else if (moveY - downY < 0) {
                        swipeDirection = false;
                    } else {
                        swipeDirection = null;
                    }
                    break;
            }
            // performClick runs only when RecyclerView's own handling returns false, because ||
            // short-circuits.
            return super.onTouchEvent(event) || super.performClick();
        }
        return false;
    }

    /**
     * Checked on each event, so the change applies from the next touch.
     */
    public void setTouchState(boolean state){
        this.touchEnabled = state;
    }
}
