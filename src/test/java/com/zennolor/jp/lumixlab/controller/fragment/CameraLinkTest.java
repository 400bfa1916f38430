package com.zennolor.jp.lumixlab.controller.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.activity.UsbAttachActivity;
import com.zennolor.jp.lumixlab.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetwork;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.camera.CameraConnection;
import broadcast.BroadcastSender;
import app.binding.MainDrawerBinding;
import app.camera.WifiConnectionState;
import app.solvirix.ui.InputDialogFragment;
import app.solvirix.ui.CameraTransferViewModel;
import stubs.camera.CameraGattServer;
import stubs.camera.CameraGattShadow;
import stubs.camera.CameraServer;

/** Jobs 2 and 3: register a camera over Bluetooth, connect to it over Wi-Fi (or attach it over USB). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraGattShadow.class)
public class CameraLinkTest {
    /** The database outlives a test here, so each test registers a camera of its own id. */
    private static int registered;
    private MainActivity activity;

    private final CameraGattServer camera = new CameraGattServer();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void registersCameraOverBluetooth() throws Exception {
        register();
        CameraConnection stored = CameraTransferViewModel.deviceList.getValue().get(activity.cameraViewModel.selectedIndex);
        assertEquals(camera.ssid, stored.deviceAddress);
        assertEquals(camera.password, stored.deviceModel);
        assertFalse(camera.decoded.isEmpty());
    }

    @Test
    public void connectsOverWifiAndLogsIn() throws Exception {
        CameraServer server = new CameraServer().start();
        try {
            camera.certificateFingerprint = server.fingerprint;
            register();
            // The camera asks the app to join its Wi-Fi (as its BLE notification does).
            BroadcastSender.getInstance(context).sendBroadcast(new Intent("BROADCAST_ACTION_CAMERA_TO_CAMERA_WIFI_CONNECT"));
            Network network = joinWifi(server);
            assertEquals(5, camera.actionMode);
            assertEquals(WifiConnectionState.WIFI_CONNECTED, selected().wifiState);
            // Joined: the connection screen goes on to its destination, back to the camera screen.
            waitFor(() -> shown() instanceof CameraFragment);

            // Leaving for the phone's side while connected: the app turns the camera's Wi-Fi off,
            // which ends the camera's session, and then notices the network go.
            ((MainDrawerBinding) activity.binding).navHeader.secondTab.performClick();
            idle();
            InputDialogFragment notice = (InputDialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("LUT_PHONE_NOTICE_DIALOG_FRAGMENT");
            // The notice's cancelButton is the one that goes on (DialogButtonClickListener 0: onPositive).
            notice.binding.cancelButton.performClick();
            waitFor(() -> server.token == null && server.commands.contains("wifioff"));

            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity()).getNetworkCallbacks()) {
                callback.onLost(network);
            }
            waitFor(() -> WifiConnectionState.WIFI_UNCONNECTED.equals(selected().wifiState));
        } finally {
            server.stop();
        }
    }

    /** Job 6 from the camera screen with Bluetooth only: the camera gallery joins the camera's Wi-Fi first, then opens. */
    @Test
    public void cameraGalleryJoinsWifiFirst() throws Exception {
        CameraServer server = new CameraServer().start();
        try {
            camera.certificateFingerprint = server.fingerprint;
            register();
            RecyclerView modes = ((CameraFragment) shown()).binding.recyclerView;
            modes.measure(1080, 1920);
            modes.layout(0, 0, 1080, 1920);
            modes.findViewHolderForAdapterPosition(0).itemView.performClick();
            joinWifi(server);
            waitFor(() -> shown() instanceof CameraFragment);
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(CameraGalleryActivity.class.getName(), opened.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    /** Pairing offers only cameras of a known model that are in pairing mode and not registered yet. */
    @Test
    public void pairingSkipsForeignAndRegisteredCameras() throws Exception {
        register();
        waitForPairing();
        CameraGattServer unknownModel = new CameraGattServer();
        unknownModel.modelKey = 99;
        unknownModel.paired = true;
        CameraGattServer notPairing = new CameraGattServer();
        notPairing.deviceId[3] = 0x70;
        notPairing.paired = false;
        for (CameraGattServer advertiser : new CameraGattServer[] {unknownModel, notPairing, camera}) {
            advertise(advertiser);
            Thread.sleep(300);
            idle();
            assertTrue(shown() instanceof CameraPairingWaitingFragment);
            assertTrue(LlcApplication.getContext().isAllowBleScanning());
        }
        CameraGattServer another = new CameraGattServer();
        another.deviceId[3] = 0x71;
        another.paired = true;
        advertise(another);
        waitFor(() -> shown() instanceof CameraPairingFragment);
    }

    @Test
    public void attachesCameraOverUsb() {
        UsbDevice device = Shadow.newInstanceOf(UsbDevice.class);
        Intent intent = new Intent(context, UsbAttachActivity.class).putExtra("device", device);
        UsbAttachActivity attach = Robolectric.buildActivity(UsbAttachActivity.class, intent).setup().get();
        assertTrue(attach.isFinishing());
        assertTrue(device == LlcApplication.getContext().getUsbControl().device);
        assertTrue(LlcApplication.getContext().isPtpConnected());
    }

    /** The connection screen asks the camera for its Wi-Fi; the phone joins it and the app logs in. */
    private Network joinWifi(CameraServer server) throws Exception {
        waitFor(() -> shown() instanceof CameraWifiConnectFragment);
        waitFor(() -> camera.actionMode >= 0 && !shadowOf(connectivity()).getNetworkCallbacks().isEmpty());
        Network network = ShadowNetwork.newInstance(7);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity()).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        waitFor(() -> server.token != null && server.token.equals(LlcApplication.getContext().getAuthToken()));
        return network;
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private CameraConnection selected() {
        return CameraTransferViewModel.deviceList.getValue().get(activity.cameraViewModel.selectedIndex);
    }

    /** Job 2 from the camera screen: scan, pair, the camera's Wi-Fi credentials read, the camera stored. */
    private void register() throws Exception {
        camera.paired = true;
        camera.deviceId[3] = (byte) registered++;
        CameraGattShadow.camera = camera;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        waitForPairing();

        // The camera in pairing mode advertises; the app finds it and asks to pair.
        advertise(camera);
        waitFor(() -> shown() instanceof CameraPairingFragment);
        // negativeButton is the pairing screen's "go on" (PairingClickListener 0).
        ((CameraPairingFragment) shown()).binding.negativeButton.performClick();
        idle();
        assertTrue(shown() instanceof CameraConnectingFragment);

        // The app connects over GATT and runs its handshake with the camera, then stores it.
        waitFor(() -> !java.util.concurrent.CompletableFuture.supplyAsync(
                () -> AppDatabase.getInstance(context).cameraInfoDao().findByPublicBtAddress(app.wifi.connect.HexUtils.bytesToHex(camera.deviceId))).join().isEmpty());
        // Paired: the app is back on the camera screen, where the new camera shows.
        waitFor(() -> shown() instanceof CameraFragment);
    }

    /** The camera screen (the graph's start, under the gallery that MainActivity opens first): "pair a camera", then "Bluetooth". */
    private void waitForPairing() {
        activity.navController.navigate(com.zennolor.jp.lumixlab.R.id.nav_camera);
        idle();
        ((CameraFragment) shown()).binding.pairingView.pairingButton.performClick();
        idle();
        ((CameraAddFragment) shown()).binding.bluetoothButton.performClick();
        idle();
        assertTrue(shown() instanceof CameraPairingWaitingFragment);
    }

    private static void advertise(CameraGattServer advertiser) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertiser.advertisement()), -50, 0);
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    private Fragment shown() {
        return activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
