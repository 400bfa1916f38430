package com.zennolor.jp.lumixlab.controller.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.navigation.fragment.NavHostFragment;

import app.analytics.YouTubeLiveHelper;
import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.solvirix.ui.CameraTransferViewModel;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.ArrayList;

import stubs.camera.CameraGattServer;
import stubs.camera.CameraGattShadow;
import stubs.web.YouTubeStub;

/**
 * Job 16: YouTube live delivery, from the camera screen's live item through the platform choice.
 * The account signs in (sign-in stand-in), the camera's network is read, the stream's settings
 * are chosen, the broadcast and stream are created on the YouTube stand-in, the stream address goes
 * to the camera stand-in over BLE, the delivering screen shows, and finishing stops the stream on
 * the camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraGattShadow.class)
public class LiveDeliveryTest {
    private YouTubeStub youTube;
    private CameraGattServer camera;

    @Before
    public void setUp() throws Exception {
        youTube = new YouTubeStub().start(0);
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(AccountManager.get(context)).addAccount(new Account("user@example.com", "com.google"));
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        camera = new CameraGattServer();
        CameraGattShadow.camera = camera;
    }

    @After
    public void tearDown() {
        youTube.stop();
    }

    private void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void youTubeDeliveryHandsTheStreamToTheCameraAndStops() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CameraTransferViewModel model = LlcApplication.getContext().cameraViewModel;
        // A BLE-connected camera with firmware 2.1 in the NTSC region (NUL-separated name fields).
        CameraConnection connection = new CameraConnection("12345678");
        camera.ssid = "CAM01\u00002.1\u0000ntsc";
        connection.setBleState(BleConnectionState.BLE_STATE_CONNECTED);
        connection.pairingStatus = app.camera.QualityLevel.values()[0];
        connection.wifiPassword = "HomeNet";
        connection.payload = camera.key.clone();
        ArrayList<CameraConnection> list = new ArrayList<>();
        list.add(connection);
        CameraTransferViewModel.deviceList.setValue(list);
        model.selectedIndex = 0;
        // The GATT link to the camera stand-in, with the live delivery characteristics found.
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        BluetoothGatt gatt = device.connectGatt(context, false, model.bleManager.gattCallback);
        gatt.discoverServices();
        idle();
        BluetoothGattService service = gatt.getService(CameraGattServer.SERVICE);
        model.bleManager.gatt = gatt;
        model.bleManager.stateListener = model.gpsCallback;
        // The function level the app reads from the camera on connecting: this one can stream.
        camera.functionLevel = 7;
        app.analytics.BitFlags.flags = camera.functionLevel;
        model.bleManager.connectionListener = model.bleStateCallback;
        model.bleManager.characteristicI = service.getCharacteristic(CameraGattServer.AUTO_TRANSFER_START_CMD);
        model.bleManager.characteristicLowerJ = service.getCharacteristic(CameraGattServer.AP_PASSWORD_APS);
        model.bleManager.characteristicLowerK = service.getCharacteristic(CameraGattServer.SET_QUALITY);
        model.bleManager.characteristicLowerL = service.getCharacteristic(CameraGattServer.SERVER_URL);
        model.bleManager.characteristicLowerM = service.getCharacteristic(CameraGattServer.LIVE_STREAMING_ACTION);

        model.bleManager.characteristicF = service.getCharacteristic(CameraGattServer.WIFI_PASSWORD);
        model.bleManager.characteristicE = service.getCharacteristic(CameraGattServer.WIFI_SSID);

        // The camera screen's live item reads the camera's name fields, then opens the choice.
        NavHostFragment host = main.navHostFragment;
        host.getNavController().navigate(R.id.action_global_nav_camera);
        idle();
        CameraFragment cameraTab = (CameraFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        Object live = cameraTab.modeAdapter.items.stream()
                .filter(item -> ((app.camera.CameraFuncItem) item).action == app.gallery.RemoteFeature.LIVE_DELIVERY).findFirst().get();
        new app.gallery.ActionClickListener2(1, cameraTab.modeAdapter, live).onClick(null);
        idle();
        assertEquals("CAM01\u00002.1\u0000ntsc", connection.wifiSsid);
        // The platform choice: YouTube. No account yet, so the picker is asked for; its answer
        // names the account, the camera's network is read over Bluetooth, the settings follow.
        LiveDeliveryFragment platforms = (LiveDeliveryFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        YouTubeLiveHelper.credential.setSelectedAccountName(null);
        platforms.binding.secondButton.performClick();
        android.content.Intent picked = new android.content.Intent().putExtra("authAccount", "user@example.com");
        new app.solvirix.ui.LiveDeliveryCallbacks(platforms).onActivityResult(
                new androidx.activity.result.ActivityResult(android.app.Activity.RESULT_OK, picked));
        idle();
        LiveDeliverySettingFragment settings = (LiveDeliverySettingFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(settings.isLiveDelivery);
        assertEquals("user@example.com", settings.binding.accountNameText.getText().toString());

        // Settings: public, the title, the first quality offered.
        LiveDeliverySettingFragment.accountStatus.setValue(0);
        settings.binding.titleText.setText("Morning walk");
        settings.title = "Morning walk";
        settings.selectQuality(settings.filteredQualities.get(0));
        settings.updateSubmitButton();
        assertTrue(settings.binding.startButton.isEnabled());

        // Start: the stream and broadcast are created on the YouTube stand-in and bound.
        settings.binding.startButton.performClick();
        idle();
        assertEquals(1, youTube.streams.size());
        assertEquals(1, youTube.broadcasts.size());
        assertEquals("stream1", youTube.broadcasts.get(0).getAsJsonObject("contentDetails").get("boundStreamId").getAsString());
        // The camera got the stream address (the stand-in's ingestion address) and the key.
        assertTrue(camera.serverUrl.startsWith("rtmp"));
        assertTrue(camera.serverUrl.endsWith("/stream1-key"));
        idle();

        // The camera's result 0 leads to the delivering screen with the broadcast's address.
        assertEquals("https://youtu.be/broadcast1", LlcApplication.getContext().getStreamingUrl());
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof LiveDeliveryDeliveringFragment);
        LiveDeliveryDeliveringFragment delivering = (LiveDeliveryDeliveringFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        // Finish: the camera is told to stop the stream, and the settings show again.
        delivering.binding.finishButton.performClick();
        idle();
        assertEquals(app.camera.StreamingCommand.DELIVERY_STOP.bytes[0], camera.streaming);
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof LiveDeliverySettingFragment);
    }
}
