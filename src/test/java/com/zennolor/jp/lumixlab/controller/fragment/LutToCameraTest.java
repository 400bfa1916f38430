package com.zennolor.jp.lumixlab.controller.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.binding.MainDrawerBinding;

import com.zennolor.jp.lumixlab.AppStartTest;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.io.File;

import stubs.camera.CameraGattServer;
import stubs.camera.CameraGattShadow;

/**
 * A LUT of the library goes to a free slot of the camera stand-in, and the camera's list
 * read back holds it under its name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraGattShadow.class)
public class LutToCameraTest extends ConnectedCamera {
    @org.junit.After
    public void closeDatabase() throws Exception {
        com.zennolor.jp.lumixlab.FreshInstall.closeDatabase();
    }

    /** The LUT tab, the first LUT's row, then its menu's send. */
    private static LutFragment send(MainActivity activity) throws Exception {
        ((MainDrawerBinding) activity.binding).navHeader.fourthTab.performClick();
        waitFor(() -> shown(activity) instanceof LutFragment && ((LutFragment) shown(activity)).lutItems.size() >= 1);
        LutFragment fragment = (LutFragment) shown(activity);
        waitFor(() -> fragment.binding.phoneLutList.getChildCount() >= 1 && !fragment.binding.phoneLutList.isLayoutRequested());
        LutLibraryTest.tapRow(fragment.binding.phoneLutList, 0);
        assertTrue(fragment.binding.topMenu.fifthItem.performClick());
        step();
        return fragment;
    }

    /** The text of the LUT transfer's progress dialog. */
    private static String progress(LutFragment fragment) {
        return ((app.solvirix.ui.LutTransferDialog) fragment.getChildFragmentManager().findFragmentByTag("LUT_PHONE_DIALOG_FRAGMENT")).binding.secondText.getText().toString();
    }

    /** With Bluetooth only, the send joins the camera's Wi-Fi first; back on the LUT screen the slot picker lists the camera's slots. */
    @Test
    public void sendLutToSlotAndReadSlots() throws Exception {
        CameraGattServer gatt = new CameraGattServer();
        gatt.certificateFingerprint = camera.fingerprint;
        MainActivity activity = register(gatt);
        LutInfoEntity warm = send(activity).lutItems.get(0);
        joinWifi(activity, gatt, camera);
        waitFor(() -> shown(activity) instanceof LutFragment && ((LutFragment) shown(activity)).lutDialog != null
                && ((LutFragment) shown(activity)).lutDialog.lutList.size() == 12);
        LutFragment fragment = (LutFragment) shown(activity);
        // The picker's page numbers reach the last slot too.
        assertEquals(3, fragment.lutDialog.numberAdapter.getItemCount());

        // The first free slot (the third; the first holds "Slot 1"), then the picker's send.
        androidx.recyclerview.widget.RecyclerView slots = fragment.lutDialog.binding.lutRecyclerView;
        waitFor(() -> slots.getChildCount() >= 3 && !slots.isLayoutRequested());
        LutLibraryTest.tapRow(slots, 2);
        assertTrue(fragment.lutDialog.binding.sendButton.performClick());
        assertEquals("Sending LUTs to " + gatt.name, progress(fragment));
        waitFor(() -> warm.getLutName().equals(camera.luts.slots.get(3).LutName));
        byte[] sent = Files.readAllBytes(new File(LlcApplication.getContext().getFilesDir(), "Warm.cube").toPath());
        assertTrue(java.util.Arrays.equals(sent, camera.luts.slots.get(3).data.toByteArray()));

        // The camera tab reads the slots back.
        assertTrue(fragment.binding.cameraTab.performClick());
        waitFor(() -> fragment.cameraLutItems.stream().anyMatch(slot -> slot.getLutId() == 3 && "Warm".equals(slot.getLutName())));
        // Its page numbers reach the last slot: the first page ends after the third own LUT (slot 5), then six a page.
        assertEquals(3, fragment.numberAdapter.getItemCount());

        // That slot's menu reads it back to the phone, from the camera it names.
        int row = fragment.cameraLutItems.indexOf(fragment.cameraLutItems.stream().filter(slot -> slot.getLutId() == 3).findFirst().get());
        waitFor(() -> fragment.binding.cameraLutList.findViewHolderForAdapterPosition(row) != null && !fragment.binding.cameraLutList.isLayoutRequested());
        LutLibraryTest.tapRow(fragment.binding.cameraLutList, row);
        assertTrue(fragment.binding.bottomMenu.thirdItem.performClick());
        assertEquals("Reading LUTs from " + gatt.name, progress(fragment));
    }

    /** Sending needs a camera: with none a notice shows and no slot picker opens. */
    @Test
    public void withoutCameraNothingIsSent() throws Exception {
        LutFragment fragment = send(AppStartTest.laterStart());
        assertTrue(fragment.lutDialog == null);
        assertTrue(fragment.getChildFragmentManager().findFragmentByTag("LUT_PHONE_NOTICE_DIALOG_FRAGMENT") instanceof app.solvirix.ui.NoticeFragment);
    }
}
