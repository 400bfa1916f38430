/*
 * Video shutter button for the remote screen. While Bluetooth is connected it consumes touches and
 * turns press and release into fragment operations; otherwise it ignores touches.
 * setBluetoothStatus switches both the state and the icon.
 */
package com.zennolor.jp.lumixlab.widget;

import app.analytics.AppUtilManager;
import app.solvirix.ui.ShutterRemoteBinderB;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.ShutterRemoteControlFragment;

public class ShootingVideoView extends AppCompatImageView {
    public WidgetMarker listener;
    /**
     * Gates all touch handling. When false, onTouchEvent returns false so the touch is not
     * consumed here.
     */
    public boolean bluetoothConnected;

    public ShootingVideoView(Context context) {
        this(context , null);
    }

    public ShootingVideoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShootingVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (bluetoothConnected) {
            switch (event.getAction()) {
                // Action 0 is ACTION_DOWN. A press that AppUtilManager reports as a rapid click
                // only sets hasStarted; otherwise operation 6 runs.
                case 0 :
                    if (listener != null) {
                        // The listener is cast to ShutterRemoteBinderB, so any other WidgetMarker
                        // here throws ClassCastException.
                        ShutterRemoteBinderB binder = (ShutterRemoteBinderB) listener;
                        boolean boolValue = AppUtilManager.isRapidClick();
                        ShutterRemoteControlFragment fragment = binder.fragment;
                        if (boolValue) {
                            fragment.hasStarted = true;
                        } else {
                            fragment.runOperationAsync(false, true, true, (byte) 6);
                        }
                    }
                    break;
                // Action 1 is ACTION_UP. If the press was swallowed as a rapid click, the flag is
                // cleared and operation 7 is skipped, so releases stay paired with presses.
                case 1 :
                    if (listener != null) {
                        ShutterRemoteControlFragment fragment = ((ShutterRemoteBinderB) listener).fragment;
                        if (fragment.hasStarted) {
                            fragment.hasStarted = false;
                        } else {
                            fragment.runOperationAsync(false, false, true, (byte) 7);
                        }
                    }
                    break;
            }

            // Every action is consumed while connected, including moves and cancels that do
            // nothing.
            return true;
        }
        return false;
    }

    public void setShootingVideoListener(WidgetMarker listener) {
        this.listener = listener;
    }

    public void setBluetoothStatus(boolean bluetoothStatus) {
        this.bluetoothConnected = bluetoothStatus;
        // The icon reflects the new status right away.
        setImageResource(bluetoothConnected ? R.drawable.video_remote_on : R.drawable.video_remote_off);
    }
}
