package com.zennolor.jp.lumixlab.controller.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.LutPickClickListener;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.io.File;
import java.util.ArrayList;

import stubs.camera.CameraGattServer;
import stubs.camera.CameraGattShadow;

/**
 * Job 12: a LUT of the library goes to a free slot of the camera stand-in, and the camera's list
 * read back holds it under its name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraGattShadow.class)
public class LutToCameraTest extends ConnectedCamera {
    @org.junit.After
    public void closeDatabase() throws Exception {
        com.zennolor.jp.lumixlab.FreshInstall.closeDatabase();
    }

    @Test
    public void sendLutToSlotAndReadSlots() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        connectCamera("SD1,1,SD2,0");

        activity.showDestinationScreen("phone", -1, true);
        waitFor(() -> shown(activity) instanceof LutFragment);
        LutFragment fragment = (LutFragment) shown(activity);
        waitFor(() -> fragment.lutItems.size() >= 1);
        LutInfoEntity warm = fragment.lutItems.get(0);

        // Send the first LUT: the slot picker lists the camera's slots; pick the first free one.
        fragment.selectedPosition = 0;
        fragment.sendLutToPhone(true);
        waitFor(() -> fragment.lutDialog.lutList.size() == 12);
        int free = 2;
        fragment.lutDialog.pendingPosition = free;
        new LutPickClickListener(fragment.lutDialog, 0).onClick(null);
        waitFor(() -> warm.getLutName().equals(camera.luts.slots.get(3).LutName));
        byte[] sent = Files.readAllBytes(new File(LlcApplication.getContext().getFilesDir(), "Warm.cube").toPath());
        assertTrue(java.util.Arrays.equals(sent, camera.luts.slots.get(3).data.toByteArray()));

        // The camera tab reads the slots back.
        fragment.loadTab(2, false);
        waitFor(() -> fragment.cameraLutItems.stream().anyMatch(slot -> "Warm".equals(slot.getLutName())));
        assertEquals("Warm", fragment.cameraLutItems.stream().filter(slot -> slot.getLutId() == 3).findFirst().get().getLutName());
    }

    /** With Bluetooth only, sending opens the camera's Wi-Fi connection screen; once joined, the LUT screen is back and the send goes on to the slot picker. */
    @Test
    public void bluetoothOnlyJoinsWifiThenSends() throws Exception {
        CameraGattServer gatt = new CameraGattServer();
        gatt.certificateFingerprint = camera.fingerprint;
        MainActivity activity = register(gatt);
        activity.showDestinationScreen("phone", -1, true);
        waitFor(() -> shown(activity) instanceof LutFragment && ((LutFragment) shown(activity)).lutItems.size() >= 1);
        ((LutFragment) shown(activity)).selectedPosition = 0;
        ((LutFragment) shown(activity)).sendLutToPhone(true);
        joinWifi(activity, gatt, camera);
        waitFor(() -> shown(activity) instanceof LutFragment && ((LutFragment) shown(activity)).lutDialog != null
                && ((LutFragment) shown(activity)).lutDialog.lutList.size() == 12);
    }

    /** Sending needs Wi-Fi and Bluetooth: with no camera a notice shows and nothing is sent. */
    @Test
    public void withoutWifiNothingIsSent() throws Exception {
        CameraTransferViewModel.deviceList.setValue(new ArrayList<>());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showDestinationScreen("phone", -1, true);
        waitFor(() -> shown(activity) instanceof LutFragment);
        LutFragment fragment = (LutFragment) shown(activity);
        waitFor(() -> fragment.lutItems.size() >= 1);
        fragment.selectedPosition = 0;

        fragment.sendLutToPhone(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.lutDialog == null);
        assertTrue(fragment.getChildFragmentManager().findFragmentByTag("LUT_PHONE_NOTICE_DIALOG_FRAGMENT") instanceof app.solvirix.ui.NoticeFragment);
    }
}
