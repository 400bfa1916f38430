/*
 * A VideoView that never claims focus and never handles touch events.
 */
package com.zennolor.jp.lumixlab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.VideoView;

public class NoTouchVideoView extends VideoView {
    public NoTouchVideoView(Context context) {
        super(context);
    }

    public NoTouchVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean isFocused() {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return false;
    }

}
