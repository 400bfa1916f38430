/*
 * Bound service that hands every client the same LogServiceBinder, which is created once with the
 * service itself as its argument.
 */
package com.zennolor.jp.lumixlab.model.blecentral.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.wifi.connect.LogServiceBinder;

public class BleLogService extends Service {
    public final LogServiceBinder logHelper = new LogServiceBinder(this);

    @Override
    public final IBinder onBind(Intent unused) {
        return logHelper;
    }
}
