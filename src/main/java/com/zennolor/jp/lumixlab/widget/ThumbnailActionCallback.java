/*
 * Callback held by ThumbnailDialog; onConfirm runs when the dialog's action button is tapped.
 */
package com.zennolor.jp.lumixlab.widget;

public interface ThumbnailActionCallback {
    void onPageSelected(final int positon, final boolean isUserInput);

    void onConfirm();
}
