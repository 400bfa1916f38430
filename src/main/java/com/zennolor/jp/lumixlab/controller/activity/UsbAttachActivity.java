/*
 * Receives a USB device intent, hands the device to the application's USB control and finishes
 * straight away. onCreate and onNewIntent both route through handleUsbIntent, so an intent
 * delivered to a running instance is handled the same way as the first.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import databinding.UsbAttachBinding;

import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.util.ActivityLock;

import base.BaseActivity;

/**
 * 接続用のダミーActivity
 */
public class UsbAttachActivity extends BaseActivity {

    @Override
    public final ViewBinding createBinding() {
        return UsbAttachBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void setListeners() {
    }

    public final void handleUsbIntent(Intent intent) {
        UsbDevice device;
        // API 33 adds the typed getParcelableExtra; older versions use the untyped form and a
        // cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            device = intent.getParcelableExtra("device", UsbDevice.class);
        } else {
            device = (UsbDevice) intent.getParcelableExtra("device");
        }
        // Without a device extra there is nothing to attach, so the activity only closes.
        if (device == null) {
            synchronized (ActivityLock.class) {
            }
            finish();
            return;
        }
        // If the application reports no current activity, AppLaunchScreenActivity is started
        // first; the device is attached in either case.
        if (LlcApplication.getContext().getCurrentActivity() == null) {
            synchronized (ActivityLock.class) {
            }
            startActivity(new Intent(this, AppLaunchScreenActivity.class));
        }
        synchronized (ActivityLock.class) {
        }
        LlcApplication.getContext().getUsbControl().attachDevice(device);
        finish();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (ActivityLock.class) {
        }
        handleUsbIntent(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        synchronized (ActivityLock.class) {
        }
        handleUsbIntent(intent);
    }
}
