/*
 * A LinearLayout that swallows every touch event.
 */
package com.zennolor.jp.lumixlab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class CameraCoverViewLayout extends LinearLayout {

    public CameraCoverViewLayout(Context context) {
        super(context);
    }

    public CameraCoverViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraCoverViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CameraCoverViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * super is never called, so children never receive events. Returning true marks each event as
     * handled by this view.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // すべての処理を無効化
        return true;
    }
}
