/*
 * Every click finishes the activity given to the constructor; onClick reads neither the view nor
 * kind.
 */
package com.zennolor.jp.lumixlab.widget;

import android.app.Activity;
import android.view.View;

/**
 * A screen's back button (kind 15): closes the screen.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ButtonClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
