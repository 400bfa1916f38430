package com.zennolor.jp.lumixlab.controller.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.analytics.BitFlags;
import app.analytics.CameraParam;
import app.binding.CameraFocusBinding;
import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.camera.CameraFuncItem;
import app.camera.SettingValue;
import app.camera.WifiConnectionState;
import app.gallery.ActionClickListener2;
import app.gallery.RemoteFeature;
import app.listeners.PayloadHolder;
import app.network.ApiConfig;
import app.solvirix.ui.CameraTransferViewModel;
import app.wifi.connect.WifiConnector;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.camera.CameraServer;

/**
 * Jobs 4 and 5: the remote shooting screen, opened from the camera screen's function list with a
 * camera connected over Wi-Fi, against the camera stand-in (its HTTPS API and its DTLS live view).
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteShootingJobTest {
    private final CameraServer camera = new CameraServer();
    private ActivityController<RemoteShootingActivity> screen;

    @After
    public void stop() throws Exception {
        // The screen closes first: its live view ends with the next message and frees its port.
        if (screen != null) {
            RemoteShootingActivity activity = screen.get();
            screen.pause().stop().destroy();
            settle(() -> activity.sensorThread == null);
            // Remote shooting opens again only a second after it closed.
            Thread.sleep(1100);
        }
        camera.stop();
        // The next test's camera listens on another port: the clients built for this one go.
        app.network.ApiClientFactory.sApiRetrofit = null;
        app.network.ApiClientFactory.sSslRetrofit = null;
        app.network.ApiClientFactory.sShortTimeoutRetrofit = null;
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int step = 0; step < 400; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Connects the camera, opens remote shooting from the camera screen and waits for live view. */
    private RemoteShootingActivity openRemoteShooting() throws Exception {
        camera.start();
        camera.token = "session";
        // The stored, connected camera and its Wi-Fi session (function level read over BLE: 7).
        LlcApplication.getContext().setAuthToken("session");
        ApiConfig.baseUrl = "https://" + WifiConnector.getGatewayAddress() + "/";
        BitFlags.flags = 7;
        CameraConnection connection = new CameraConnection("DC-S5M2");
        connection.setBleState(BleConnectionState.BLE_STATE_CONNECTED);
        connection.wifiState = WifiConnectionState.WIFI_CONNECTED;
        ArrayList<CameraConnection> cameras = new ArrayList<>();
        cameras.add(connection);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CameraTransferViewModel.deviceList.setValue(cameras);
        // The camera screen, as the pairing flow opens it once the camera is registered.
        main.navController.navigate(com.zennolor.jp.lumixlab.R.id.action_camera_pairing_waiting_to_camera_fragment);
        settle(() -> main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment() instanceof CameraFragment);
        CameraFragment fragment = (CameraFragment) main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        settle(() -> fragment.modeAdapter.items.stream().anyMatch(item -> ((CameraFuncItem) item).action == RemoteFeature.REMOTE_SHOOTING));
        Object remote = fragment.modeAdapter.items.stream()
                .filter(item -> ((CameraFuncItem) item).action == RemoteFeature.REMOTE_SHOOTING).findFirst().get();
        new ActionClickListener2(1, fragment.modeAdapter, remote).onClick(null);
        Intent[] started = new Intent[1];
        settle(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null && started[0].getComponent() != null
                && RemoteShootingActivity.class.getName().equals(started[0].getComponent().getClassName()));
        screen = Robolectric.buildActivity(RemoteShootingActivity.class, started[0]).setup();
        RemoteShootingActivity activity = screen.get();

        // The live view surface comes up: messages arrive over DTLS and their pictures are drawn.
        CameraFocusBinding binding = (CameraFocusBinding) activity.binding;
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(binding.surfaceView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        settle(() -> camera.liveView != null && camera.liveView.sent > 0 && "1.3333:1".equals(activity.cameraSettings.aspectRatio));
        return activity;
    }

    /** The entry of a setting in the screen's menus (their views carry the setting in their tags). */
    private static View menuEntry(View view, CameraParam setting) {
        if (view.getTag() instanceof PayloadHolder && ((PayloadHolder) view.getTag()).target == setting
                && view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View entry = menuEntry(((ViewGroup) view).getChildAt(i), setting);
            if (entry != null) {
                return entry;
            }
        }
        return null;
    }

    @Test
    public void remoteShooting() throws Exception {
        RemoteShootingActivity activity = openRemoteShooting();
        CameraFocusBinding binding = (CameraFocusBinding) activity.binding;
        // The camera's status is shown: its remaining shots, and its ISO named from the app's ISO list.
        settle(() -> "999".equals(binding.remainingText.getText().toString()));
        settle(() -> "ISO\n400".equals(((TextView) binding.rightLayout.getChildAt(3).findViewById(R.id.label)).getText().toString()));

        // Shutter: a press and release takes a picture.
        activity.lastActionTime = 0;
        long now = SystemClock.uptimeMillis();
        binding.shutterButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        binding.shutterButton.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        settle(() -> camera.shots == 1 && "998".equals(binding.remainingText.getText().toString()));

        // Recording starts.
        activity.lastActionTime = 0;
        binding.playbackButton.performClick();
        settle(() -> camera.commands.contains("video_recstart"));

        // A setting changed from its list (white balance) and read back from the camera's status.
        View[] entry = new View[1];
        settle(() -> (entry[0] = menuEntry(binding.getRoot(), CameraParam.whitebalance)) != null);
        activity.lastActionTime = 0;
        entry[0].performClick();
        settle(() -> binding.leftLayout.getChildCount() == 4);
        activity.lastActionTime = 0;
        binding.leftLayout.getChildAt(2).performClick();
        settle(() -> "0x0002".equals(camera.settings.get("whitebalance")));
        settle(() -> "0002".equals(((SettingValue) activity.cameraStatus.getSettingValueList().get(0)).getWhiteBalance()));

        // The close button ends the screen.
        activity.lastActionTime = 0;
        binding.menuButton.performClick();
        settle(activity::isFinishing);
    }

    @Test
    public void remotePhotoStyle() throws Exception {
        RemoteShootingActivity activity = openRemoteShooting();
        CameraFocusBinding binding = (CameraFocusBinding) activity.binding;
        // The photo style entry of the menu: the camera's photo styles are read and listed.
        View[] entry = new View[1];
        settle(() -> (entry[0] = menuEntry(binding.getRoot(), CameraParam.photostyle)) != null);
        activity.lastActionTime = 0;
        entry[0].performClick();
        settle(() -> activity.alertDialog != null && activity.alertDialog.isShowing()
                && activity.binding3.gridLayout.getChildCount() == 4);
        // One is picked: the camera takes it and its status reports it back.
        activity.lastActionTime = 0;
        activity.binding3.gridLayout.getChildAt(3).performClick();
        settle(() -> "0x0003".equals(camera.settings.get("photostyle")));
        settle(() -> "0003".equals(activity.cameraSettings.photoStyle.value));
    }
}
