/*
 * An EditText that gives input methods a LimitInputConnection wrapped around the connection
 * EditText would normally create, so keyboard input passes through that wrapper.
 */
package com.zennolor.jp.lumixlab.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class LimitEditText extends EditText {
    /**
     * Layout inflation uses this two-argument constructor.
     */
    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Wraps the default input connection so that text input can be limited
    @Override
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs)
    {
        InputConnection c;
        // The super call must run first, since it fills outAttrs and creates the connection that
        // gets wrapped.
        c             = super.onCreateInputConnection(outAttrs);
        c             = new LimitInputConnection(c);
        return c;
    }
}
