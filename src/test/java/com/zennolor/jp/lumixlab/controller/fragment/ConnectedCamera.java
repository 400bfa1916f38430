package com.zennolor.jp.lumixlab.controller.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.zennolor.jp.lumixlab.AppStartTest;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.database.AppDatabase;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import stubs.camera.CameraGattServer;
import stubs.camera.CameraGattShadow;

/**
 * A camera registered over Bluetooth from the main screen, as the pairing job does it (the camera
 * screen's "pair a camera", "Bluetooth", the camera advertises, the app pairs and stores it); its
 * GATT link stays up. Tests that use it run with @Config(shadows = CameraGattShadow.class).
 */
public final class ConnectedCamera {
    /** Each registration is another camera: the device list outlives a test, and a known camera is not paired again. */
    private static int registered = 100;

    public static MainActivity register(CameraGattServer camera) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        camera.paired = true;
        camera.deviceId[3] = (byte) registered++;
        CameraGattShadow.camera = camera;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        MainActivity activity = AppStartTest.laterStart();

        activity.navController.navigate(R.id.nav_camera);
        idle();
        ((CameraFragment) shown(activity)).binding.pairingView.pairingButton.performClick();
        idle();
        ((CameraAddFragment) shown(activity)).binding.bluetoothButton.performClick();
        idle();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(camera.advertisement()), -50, 0);
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        waitFor(() -> shown(activity) instanceof CameraPairingFragment);
        ((CameraPairingFragment) shown(activity)).binding.negativeButton.performClick();
        waitFor(() -> !CompletableFuture.supplyAsync(() -> AppDatabase.getInstance(context).cameraInfoDao()
                .findByPublicBtAddress(app.wifi.connect.HexUtils.bytesToHex(camera.deviceId))).join().isEmpty());
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        return activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
