/*
 * Takes the bound BLE log service out of its binder and stores it in MainActivity's bleLogService
 * field, so the activity can use the service once binding succeeds.
 */
package app.listeners;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.wifi.connect.LogServiceBinder;

import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.model.blecentral.util.BleLogService;

public final class BleLogServiceConnection implements ServiceConnection {

    public final MainActivity activity;

    public BleLogServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // The binder is cast to LogServiceBinder, so a binder of any other type throws
        // ClassCastException.
        BleLogService service = ((LogServiceBinder)binder).service;
        this.activity.bleLogService = service;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
