/*
 * Callback taking a new integer position; ThumbnailPanel and ThumbnailSheet each hold one.
 */
package com.zennolor.jp.lumixlab.widget;

public interface PositionCallback {
    void onValueChanged(final int newPosition);
}
