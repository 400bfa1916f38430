/*
 * LiveData observer for an AutoRotateTextView. Kind 0 sets each value as the view's text, and any
 * other kind casts the value to Integer and rotates the view smoothly.
 */
package com.zennolor.jp.lumixlab.widget;

import androidx.lifecycle.Observer;

public final class TextRotateObserver implements Observer {
    public final int kind;
    public final AutoRotateTextView view;

    public TextRotateObserver(AutoRotateTextView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override public final void onChanged(Object o) {
        Integer degree;
        switch (kind) {
            case 0:
                view.setText((String) o);
                break;
            default:
                // Null degrees are ignored, and a non-Integer value throws ClassCastException.
                degree = (Integer) o;
                if (degree != null) {
                    view.setSmoothRotate(degree);
                }
        }
    }
}
