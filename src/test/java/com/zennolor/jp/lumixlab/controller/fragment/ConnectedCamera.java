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
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MainDrawerBinding;
import app.camera.CameraFuncItem;
import app.gallery.RemoteFeature;
import app.wifi.connect.HexUtils;

import com.zennolor.jp.lumixlab.AppStartTest;
import com.zennolor.jp.lumixlab.FakeMediaStore;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.database.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import stubs.camera.CameraGattServer;
import stubs.camera.CameraGattShadow;
import stubs.camera.CameraServer;

/**
 * The camera of the tests whose jobs reach one. register: a camera registered over Bluetooth from
 * the main screen, as the pairing job does it; its GATT link stays up (tests that use it run with
 * @Config(shadows = CameraGattShadow.class)). Tests that extend this class have the camera's Wi-Fi
 * API stand-in running and the phone's gallery in place.
 */
public class ConnectedCamera {
    /** Each registration is another camera: the device list outlives a test, and a known camera is not paired again. */
    private static int registered = 100;
    protected CameraServer camera;

    @Before
    public void startCamera() throws Exception {
        camera = new CameraServer().start();
        FakeMediaStore.install();
    }

    /**
     * Each test is a process of its own: the app's in-process broadcasts start with no receivers,
     * not with those of the screens that an earlier test in this JVM left open.
     */
    @After
    public void stopCamera() throws Exception {
        camera.stop();
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
    }

    /** From the camera screen: scan, pair, the camera's Wi-Fi credentials read, the camera stored. */
    public static MainActivity register(CameraGattServer camera) throws Exception {
        camera.paired = true;
        camera.deviceId[3] = (byte) registered++;
        CameraGattShadow.camera = camera;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MainActivity activity = AppStartTest.laterStart();
        pair(activity, camera);
        return activity;
    }

    /** From the main screen's first tab: pair, Bluetooth, the camera advertises, go on; ends on the camera screen. */
    static void pair(MainActivity activity, CameraGattServer camera) throws Exception {
        waitForPairing(activity);
        // The camera in pairing mode keeps advertising; the app finds it and asks to pair.
        waitFor(() -> {
            advertise(camera);
            return shown(activity) instanceof CameraPairingFragment;
        });
        // negativeButton is the pairing screen's "go on" (PairingClickListener 0).
        ((CameraPairingFragment) shown(activity)).binding.negativeButton.performClick();
        step();
        assertTrue(shown(activity) instanceof CameraConnectingFragment);

        // The app connects over GATT and runs its handshake with the camera, then stores it.
        waitFor(() -> !CompletableFuture.supplyAsync(() -> AppDatabase.getInstance(activity).cameraInfoDao()
                .findByPublicBtAddress(HexUtils.bytesToHex(camera.deviceId))).join().isEmpty());
        // Paired: the app is back on the camera screen, where the new camera shows.
        waitFor(() -> shown(activity) instanceof CameraFragment);
    }

    /** The main screen's first tab (the camera screen), "pair a camera", then "Bluetooth". */
    static void waitForPairing(MainActivity activity) {
        ((MainDrawerBinding) activity.binding).navHeader.firstTab.performClick();
        step();
        ((CameraFragment) shown(activity)).binding.pairingView.pairingButton.performClick();
        step();
        ((CameraAddFragment) shown(activity)).binding.bluetoothButton.performClick();
        step();
        assertTrue(shown(activity) instanceof CameraPairingWaitingFragment);
    }

    static void advertise(CameraGattServer advertiser) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertiser.advertisement()), -50, 0);
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** The Wi-Fi connection screen asks the camera for its Wi-Fi; the phone joins it and the app logs in. */
    public static Network joinWifi(MainActivity activity, CameraGattServer gatt, CameraServer server) throws Exception {
        Network network = offerWifi(activity, gatt);
        waitFor(() -> server.token != null && server.token.equals(LlcApplication.getContext().getAuthToken()));
        return network;
    }

    /** The Wi-Fi connection screen asks the camera for its Wi-Fi, and the phone joins it. */
    public static Network offerWifi(MainActivity activity, CameraGattServer gatt) throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        waitFor(() -> shown(activity) instanceof CameraWifiConnectFragment);
        waitFor(() -> gatt.actionMode >= 0 && !shadowOf(connectivity).getNetworkCallbacks().isEmpty());
        Network network = ShadowNetwork.newInstance(7);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        return network;
    }

    /** The camera screen's item for the feature (remote shooting, live ...), laid out to be tapped. */
    public static View cameraItem(CameraFragment cameraScreen, RemoteFeature feature) {
        RecyclerView items = cameraScreen.binding.recyclerView;
        items.measure(1080, 1920);
        items.layout(0, 0, 1080, 1920);
        int item = 0;
        while (((CameraFuncItem) cameraScreen.modeAdapter.items.get(item)).action != feature) {
            item++;
        }
        return items.findViewHolderForAdapterPosition(item).itemView;
    }

    /** The last row of the gallery table (the app's database outlives a test in this JVM). */
    protected static long lastGalleryRow() {
        try (Cursor last = galleryRows("IFNULL(MAX(rowid), 0)", -1)) {
            last.moveToFirst();
            return last.getLong(0);
        }
    }

    /** The given columns of the gallery table's rows after the given one, by file name. */
    protected static Cursor galleryRows(String columns, long after) {
        return AppDatabase.getInstance(LlcApplication.getContext()).getOpenHelper().getReadableDatabase()
                .query("SELECT " + columns + " FROM gallery_info WHERE rowid > ? ORDER BY file_name", new Object[] {after});
    }

    static Fragment shown(MainActivity activity) {
        return activity.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Lets the app's background work (downloads, imports) run: two seconds, eight of the main looper's. */
    protected static void idle() throws Exception {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** A finger's tap: down and up, so that the view is pressed while its click runs. */
    protected static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        step();
    }

    /** The main looper runs what 100 ms bring. */
    static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The main looper's clock goes no faster than the real one here, so that the program's timeouts leave its background work (Bluetooth, the executor) the time a phone does. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }
}
