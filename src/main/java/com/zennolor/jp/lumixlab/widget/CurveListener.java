/*
 * Declares callbacks for a curve reset and for a value change carrying an int mode.
 */
package com.zennolor.jp.lumixlab.widget;

public interface CurveListener {
    public void onCurveReset();
    public void onValueChanged(int curveMode);
}
