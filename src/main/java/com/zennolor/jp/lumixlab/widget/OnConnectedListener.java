/*
 * Callback that CameraConnectionClickListener runs when the selected camera's BLE state is
 * connected.
 */
package com.zennolor.jp.lumixlab.widget;

public interface OnConnectedListener {
    void onConnected();
}
