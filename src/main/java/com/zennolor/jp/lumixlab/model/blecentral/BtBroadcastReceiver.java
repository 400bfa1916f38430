/*
 * Turns system Bluetooth broadcasts into calls on every registered ConnectionCallback. A bond
 * reaching BONDED reports onConnected, while a bonding attempt that falls back to NONE, or the
 * adapter switching off, reports onConnectionFailed. Any other action or state returns with no
 * call. onReceive only reads the shared listener set.
 */
package com.zennolor.jp.lumixlab.model.blecentral;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ble.ConnectionCallback;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Registered for BOND_STATE_CHANGED and the adapter's STATE_CHANGED: a bond made tells the
 * listeners onConnected; a bond attempt that ends unbonded, or Bluetooth turned off, tells them
 * onConnectionFailed.
 */
public final class BtBroadcastReceiver extends BroadcastReceiver {
    public final HashSet listeners = new HashSet();

    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean connected;
        if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(intent.getAction())) {
            // ERROR is the fallback for a missing extra, so such an intent matches no case below
            // and returns.
            int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
            int previous = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
            if (state == BluetoothDevice.BOND_BONDED) {
                connected = true;
            } else if (state == BluetoothDevice.BOND_NONE && previous == BluetoothDevice.BOND_BONDING) {
                connected = false;
            } else {
                return;
            }
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())
                && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_OFF) {
            connected = false;
        } else {
            return;
        }
        // Iterating a copy lets a listener add or remove itself during its callback without a
        // ConcurrentModificationException.
        for (Object listener : new ArrayList(listeners)) {
            if (connected) {
                ((ConnectionCallback) listener).onConnected();
            } else {
                ((ConnectionCallback) listener).onConnectionFailed();
            }
        }
    }
}
