/*
 * Reacts to LiveData changes for an AutoRotateConstraintLayout, with the action chosen by the kind
 * fixed at construction. Kind 0 runs the layout's job for any non-null value. Every other kind
 * casts the value to Integer and passes it to setSmoothRotate.
 */
package com.zennolor.jp.lumixlab.widget;

import androidx.lifecycle.Observer;

public final class AutoRotateObserver implements Observer {
    public final AutoRotateConstraintLayout layout;
    public final int kind;

    public AutoRotateObserver(AutoRotateConstraintLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override public final void onChanged(Object o) {
        Integer degree;
        switch (kind) {
            case 0:
                if (o != null) {
                    try {
                        // Exceptions from the job are printed and swallowed, so they never
                        // propagate back into LiveData's dispatch.
                        layout.job.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                // A null degree is skipped, and a non-Integer value throws ClassCastException
                // here.
                degree = (Integer) o;
                if (degree != null) {
                    layout.setSmoothRotate(degree);
                }
        }
    }
}
