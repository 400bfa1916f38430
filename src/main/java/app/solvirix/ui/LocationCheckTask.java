/*
 * Applies a location request to CameraTransferViewModel, taking the mode from the first byte of
 * data. It gets the LocationManager once, sets the label to "gps" and cancels pending location
 * timers. It then branches on whether both fine and coarse location permission are granted. Mode 1
 * starts updates, opens location settings or requests permission. Mode 2 marks GPS off and
 * republishes the device list. Other mode values do nothing after the timers are cancelled.
 */
package app.solvirix.ui;

import android.content.Intent;
import android.location.LocationManager;

import androidx.lifecycle.MutableLiveData;

import app.camera.GpsState;
import androidx.core.content.ContextCompat;
import app.listeners.MainPermissionRequester;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.service.LocationForegroundService;

import java.util.ArrayList;

public final class LocationCheckTask implements Runnable {
    public final ViewModelHolder owner;
    /**
     * Only data[0] is read, so the array must hold at least one byte.
     */
    public final byte[] data;

    public LocationCheckTask(ViewModelHolder holder, byte[] bytes) {
        super();
        this.owner = holder;
        this.data = bytes;
    }


    @Override
    public final void run() {
        CameraTransferViewModel viewModel = this.owner.viewModel;
        // The manager is fetched lazily and cached on the view model, so later runs reuse it.
        if (viewModel.locationManager == null) {
            Object service = viewModel.mainActivity.getSystemService("location");
            viewModel.locationManager = (LocationManager) service;
        }

        this.owner.viewModel.label = "gps";
        // -1 is PackageManager.PERMISSION_DENIED; both permissions must be granted for this
        // branch.
        if (ContextCompat.checkSelfPermission(LlcApplication.getContext(), "android.permission.ACCESS_FINE_LOCATION") != -1 && ContextCompat.checkSelfPermission(LlcApplication.getContext(), "android.permission.ACCESS_COARSE_LOCATION") != -1) {
            CameraTransferViewModel model = this.owner.viewModel;
            byte mode = (byte) this.data[0];
            model.cancelLocationTimers();
            if (1 == mode) {
                synchronized (ThreadLock.class) {
                }
                synchronized (ThreadLock.class) {
                }

                boolean enabled = model.locationManager.isProviderEnabled("gps");
                // If the GPS provider is off, location settings are launched at most once. The
                // activity's bluetoothPermissionAsked flag guards this, and the mode is stored in
                // lastActionMode before launching.
                if (enabled) {
                    model.startLocationUpdates(mode);
                } else {
                    MainPermissionRequester requester = model.permissionRequester;
                    if (requester != null) {
                        MainActivity activity = requester.activity;
                        if (!activity.bluetoothPermissionAsked) {
                            activity.bluetoothPermissionAsked = true;
                            activity.lastActionMode = mode;
                            Intent settingsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                            activity.thirdPermissionLauncher.launch(settingsIntent, null);
                        }
                    }
                }
            } else if (2 == mode) {
                synchronized (ThreadLock.class) {
                }

                model.setDeviceGpsState(GpsState.GPS_OFF);
                // With permission granted, mode 2 also stops the foreground location service by
                // sending it ACTION_STOP.
                LlcApplication.getContext().startService(new Intent(LlcApplication.getContext(), LocationForegroundService.class).setAction("ACTION_STOP"));
                MutableLiveData deviceList = CameraTransferViewModel.deviceList;
                // Posting the current list back to the LiveData makes its observers run again, so
                // they see the GPS-off state.
                deviceList.postValue((ArrayList) deviceList.getValue());
            }
        } else {
            // Without permission, mode 1 asks the requester (if any) to request permissions with
            // the same mode. Mode 2 only sets GPS off and reposts the list, without stopping the
            // service.
            this.owner.viewModel.cancelLocationTimers();
            byte mode = this.data[0];
            if (1 == mode) {
                synchronized (ThreadLock.class) {
                }

                MainPermissionRequester handler = this.owner.viewModel.permissionRequester;
                if (null != handler) {
                    handler.requestPermissions(this.data[0]);
                }
            } else if (2 == mode) {
                synchronized (ThreadLock.class) {
                }
                this.owner.viewModel.setDeviceGpsState(GpsState.GPS_OFF);
                MutableLiveData deviceList = CameraTransferViewModel.deviceList;
                deviceList.postValue((ArrayList) deviceList.getValue());
            }
        }
    }
}
