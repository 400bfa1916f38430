/*
 * Two-action callback that PanelClickListener calls when a ButtonPanelView is clicked.
 */
package com.zennolor.jp.lumixlab.widget;

public interface ActionCallback {
    void confirm();

    void remove();
}
