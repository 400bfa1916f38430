package com.zennolor.jp.lumixlab.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import app.analytics.CameraParam;
import app.binding.CameraFocusBinding;
import app.gallery.RemoteFeature;
import app.listeners.PayloadHolder;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;
import com.zennolor.jp.lumixlab.controller.fragment.ConnectedCamera;
import com.zennolor.jp.lumixlab.controller.fragment.ShutterRemoteControlFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.camera.CameraGattServer;
import stubs.camera.CameraGattShadow;

/**
 * A camera registered over Bluetooth; the camera screen's remote shooting item joins
 * its Wi-Fi, logs in and opens the remote shooting screen, which is then driven by taps against the
 * camera stand-in (its HTTPS API and its DTLS live view).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraGattShadow.class)
public class RemoteShootingJobTest extends ConnectedCamera {
    private ActivityController<RemoteShootingActivity> screen;

    @After
    public void close() throws Exception {
        // The screen closes before the camera: its live view ends with the next message.
        if (screen != null) {
            RemoteShootingActivity activity = screen.get();
            screen.pause().stop().destroy();
            settle(() -> activity.sensorThread == null);
        }
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int step = 0; !done.getAsBoolean(); step++) {
            if (step == 400) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** A finger's tap, a while after the last one (the screen takes one tap in 300 ms). */
    private static void press(View view) throws InterruptedException {
        Thread.sleep(350);
        tap(view);
    }

    /** Registers the camera, taps the camera screen's remote shooting item and waits for live view. */
    private RemoteShootingActivity openRemoteShooting() throws Exception {
        CameraGattServer gatt = new CameraGattServer();
        gatt.certificateFingerprint = camera.fingerprint;
        MainActivity main = register(gatt);
        CameraFragment cameraScreen = (CameraFragment) main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        press(cameraItem(cameraScreen, RemoteFeature.REMOTE_SHOOTING));
        // The phone joins the camera's Wi-Fi (the system's network callback); the app logs in.
        joinWifi(main, gatt, camera);
        Intent[] started = new Intent[1];
        settle(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null && started[0].getComponent() != null
                && RemoteShootingActivity.class.getName().equals(started[0].getComponent().getClassName()));
        screen = Robolectric.buildActivity(RemoteShootingActivity.class, started[0]).setup();
        RemoteShootingActivity activity = screen.get();
        // The live view surface comes up: messages arrive over DTLS and their pictures are drawn.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(((CameraFocusBinding) activity.binding).surfaceView).getFakeSurfaceHolder();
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

    private static String label(View entry) {
        return ((TextView) entry.findViewById(R.id.label)).getText().toString();
    }

    @Test
    public void remoteShooting() throws Exception {
        RemoteShootingActivity activity = openRemoteShooting();
        CameraFocusBinding binding = (CameraFocusBinding) activity.binding;
        // The camera's status: its remaining shots, and its sensitivity named from the app's list.
        View iso = binding.rightLayout.getChildAt(3);
        settle(() -> "999".equals(binding.remainingText.getText().toString()) && "ISO\n6dB".equals(label(iso)));

        // Shutter: a press and release takes a picture.
        press(binding.shutterButton);
        settle(() -> camera.shots == 1 && "998".equals(binding.remainingText.getText().toString()));

        // Recording starts (the status line shows the video quality), then stops.
        press(binding.playbackButton);
        settle(() -> camera.recording && "FHD\n60p".equals(binding.statusText.getText().toString()));
        press(binding.playbackButton);
        settle(() -> !camera.recording && binding.statusText.getText().length() == 0);
        assertEquals("[capture, video_recstart, video_recstop]", camera.commands.toString());

        // ISO in still mode: its menu's bar, stepped up twice.
        press(iso);
        settle(() -> binding.seekBar.getProgress() == 2);
        press(binding.videoButton);
        settle(() -> "0x0003".equals(camera.settings.get("sensitivity_db")) && "ISO\n9dB".equals(label(iso)));
        press(binding.videoButton);
        settle(() -> "0x0004".equals(camera.settings.get("sensitivity_db")) && "ISO\n12dB".equals(label(iso)));

        // White balance: its strip lists the camera's four; shade is picked, and once the menu is
        // closed (its slot tapped again) the slot shows it.
        View balance = binding.rightLayout.getChildAt(4);
        press(balance);
        settle(() -> binding.scrollView.isShown() && binding.leftLayout.getChildCount() == 4);
        press(binding.leftLayout.getChildAt(3));
        settle(() -> "0x0003".equals(camera.settings.get("whitebalance")));
        press(balance);
        ImageView balanceIcon = balance.findViewById(R.id.image);
        settle(() -> !balance.isSelected() && activity.getResources()
                .getResourceEntryName(shadowOf(balanceIcon.getDrawable()).getCreatedFromResId()).equals("remote_wb_shade"));

        // Aspect ratio: its menu lists the camera's four; 16:9 is picked and its icon shows.
        View aspect = binding.controlLayout.getChildAt(2);
        settle(aspect::isClickable);
        press(aspect);
        settle(() -> activity.alertDialog.isShowing() && activity.binding3.gridLayout.getChildCount() == 4);
        press(activity.binding3.gridLayout.getChildAt(2));
        ImageView icon = aspect.findViewById(R.id.image);
        settle(() -> "0x0002".equals(camera.settings.get("aspectratio")) && activity.getResources()
                .getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId()).startsWith("icon_crop_169"));
        // The open menu marks the pick: its cell shows the selected icon, its title the value.
        ImageView cell = activity.binding3.gridLayout.getChildAt(2).findViewById(R.id.image);
        settle(() -> activity.binding3.title.getText().toString().endsWith("\n16:9") && "icon_crop_169_select".equals(
                activity.getResources().getResourceEntryName(shadowOf(cell.getDrawable()).getCreatedFromResId())));
    }

    @Test
    public void remotePhotoStyle() throws Exception {
        RemoteShootingActivity activity = openRemoteShooting();
        CameraFocusBinding binding = (CameraFocusBinding) activity.binding;
        // The photo style entry of the menu: the camera's photo styles are read and listed.
        View[] entry = new View[1];
        settle(() -> (entry[0] = menuEntry(binding.getRoot(), CameraParam.photostyle)) != null && entry[0].isClickable());
        press(entry[0]);
        settle(() -> activity.alertDialog != null && activity.alertDialog.isShowing()
                && activity.binding3.gridLayout.getChildCount() == 4);
        // One is picked: the camera takes it, and the entry shows it from the camera's status.
        press(activity.binding3.gridLayout.getChildAt(3));
        ImageView icon = entry[0].findViewById(R.id.image);
        settle(() -> "0x0003".equals(camera.settings.get("photostyle")) && activity.getResources()
                .getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId()).startsWith("remote_photostyle_monochrome"));
    }

    @Test
    public void shutterRemoteClosesBackToTheCameraScreen() throws Exception {
        // An exception that no thread of the app catches ends the app on a phone.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler system = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crash[0] = error);
        try {
            CameraGattServer gatt = new CameraGattServer();
            gatt.certificateFingerprint = camera.fingerprint;
            MainActivity main = register(gatt);
            CameraFragment cameraScreen = (CameraFragment) main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
            // The camera screen's shutter remote item: the camera takes the shutter remote over Bluetooth.
            press(cameraItem(cameraScreen, RemoteFeature.START_SHUTTER_REMOTE_CONTROL));
            settle(() -> main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment() instanceof ShutterRemoteControlFragment);
            ShutterRemoteControlFragment remote = (ShutterRemoteControlFragment) main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
            // Its close button (a second tap is taken only after 500 ms): back to the camera screen.
            Thread.sleep(500);
            press(remote.binding.closeButton);
            settle(() -> main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment() instanceof CameraFragment);
            idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(system);
        }
        assertNull(crash[0]);
    }
}
