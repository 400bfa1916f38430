/*
 * Hosts a navigation fragment and goes straight to the firmware guide step, passing on the
 * backPage, name and version extras. onSelected returns result 1001 and closes the screen.
 * onComplete releases the Wi-Fi network and session, then broadcasts a disconnect notice.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import app.listeners.TransferBaseActivity;

import app.solvirix.ui.SelectionListener;
import app.solvirix.ui.SimpleCallback;

import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import app.binding.FragmentHostBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;

import app.wifi.connect.WifiConnector;
import app.wifi.connect.WifiSessionManager;

import broadcast.BroadcastSender;

import androidx.navigation.NavController;

import androidx.viewbinding.ViewBinding;

public class FirmwareDetailActivity extends TransferBaseActivity implements SelectionListener, SimpleCallback {

    @Override
    public final void onSelected(int i, String s, String s1) {
        setResult(1001);
        finish();
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void setupData() {
    }

    @Override
    public final ViewBinding createViewBinding() {
        return FragmentHostBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void onComplete() {
        // Both releases happen before the broadcast, so receivers are told only after the
        // connection is dropped.
        WifiConnector.releaseNetwork();
        WifiSessionManager.releaseWifi();
        Intent intent = new Intent("BROADCAST_ACTION_WIFI_DISCONNECT_NOTICE");
        BroadcastSender.getInstance(LlcApplication.getContext()).sendBroadcast(intent);
    }

    @Override
    public final void setupListeners() {
        NavHostFragment navHostFragment =
                (NavHostFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.nav_host_fragment);
        // If the host fragment is not found, no navigation takes place.
        if (navHostFragment != null) {
            NavController navController =
                    navHostFragment.getNavController();
            Bundle bundle = new Bundle();
            // Missing extras are passed on as null values.
            bundle.putString("backPage", getIntent().getStringExtra("backPage"));
            bundle.putString("name", getIntent().getStringExtra("name"));
            bundle.putString("version", getIntent().getStringExtra("version"));
            navController.navigate(R.id.f_firmware_guide_three, bundle);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is in place when the base class creates the
        // screen.
        useDefaultCutout = false;
        super.onCreate(savedInstanceState);
    }
}
