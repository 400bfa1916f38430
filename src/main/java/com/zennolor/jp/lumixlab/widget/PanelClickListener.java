/*
 * Click listener bound to one ButtonPanelView that forwards each click to that view's callback
 * field, chosen by a fixed action code.
 */
package com.zennolor.jp.lumixlab.widget;

import android.view.View;

public final class PanelClickListener implements View.OnClickListener {

    public final int action;
    public final ButtonPanelView owner;

    public PanelClickListener(ButtonPanelView owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 calls confirm, and any other value, such as the 1 passed by initListeners, falls
        // through to remove.
        switch (this.action) {
            case 0:
                this.owner.callback.confirm();
                return;
            default:
                this.owner.callback.remove();
                return;
        }
    }
}
