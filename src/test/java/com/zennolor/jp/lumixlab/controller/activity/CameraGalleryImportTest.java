package com.zennolor.jp.lumixlab.controller.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListScreenBinding2;
import app.gallery.GalleryItemViewHolder;
import app.gallery.RemoteFeature;

import com.zennolor.jp.lumixlab.AppStartTest;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;
import com.zennolor.jp.lumixlab.controller.fragment.ConnectedCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import stubs.camera.CameraGattServer;
import stubs.camera.CameraGattShadow;
import stubs.camera.CameraServer;

/**
 * A camera paired over Bluetooth; the camera screen's transfer item joins its Wi-Fi and
 * opens the camera gallery, which lists the stand-in's pictures and its video with thumbnails; two
 * pictures and the video are ticked and imported; they land in the phone's storage with the
 * camera's bytes and as rows of the gallery table. A burst group's cell opens the burst screen,
 * whose pictures are imported the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraGattShadow.class)
public class CameraGalleryImportTest extends ConnectedCamera {
    /**
     * Pairs a camera (camera.bluetooth), taps the camera screen's transfer item and lets the phone join the camera's
     * Wi-Fi; the camera gallery then shows (AppStartTest.shown), its cells laid out. Returns the main screen.
     */
    public static ActivityController<? extends Activity> openGalleryAfterPairing(CameraServer camera) throws Exception {
        camera.bluetooth = new CameraGattServer();
        camera.bluetooth.certificateFingerprint = camera.fingerprint;
        MainActivity main = register(camera.bluetooth);
        ActivityController<? extends Activity> mainScreen = AppStartTest.shown;
        cameraItem((CameraFragment) main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment(), RemoteFeature.START_IMAGE_TRANS).performClick();
        // the system's network callback
        joinWifi(main, camera.bluetooth, camera);
        CameraGalleryActivity gallery = (CameraGalleryActivity) AppStartTest.next(main);
        mainScreen.pause().stop();
        idle();
        RecyclerView list = ((ListScreenBinding2) gallery.binding).listView;
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        idle();
        return mainScreen;
    }

    @Test
    public void listsSelectsAndImports() throws Exception {
        openGalleryAfterPairing(camera);
        CameraGalleryActivity gallery = (CameraGalleryActivity) AppStartTest.shown.get();
        ListScreenBinding2 screen = (ListScreenBinding2) gallery.binding;
        // one date header, then the camera's files, each with its thumbnail; the video shows its length
        assertEquals(camera.files.size() + 1, gallery.gridAdapter.getItemCount());
        for (int position = 1; position <= camera.files.size(); position++) {
            assertNotNull(((GalleryItemViewHolder) screen.listView.findViewHolderForAdapterPosition(position)).imageView.getDrawable());
        }
        assertEquals("2", ((GalleryItemViewHolder) screen.listView.findViewHolderForAdapterPosition(4)).durationText.getText().toString());
        for (int position : new int[] {1, 2, 4}) {
            ((GalleryItemViewHolder) screen.listView.findViewHolderForAdapterPosition(position)).checkArea.performClick();
        }
        assertEquals(3, gallery.selectedItems.size());

        long before = lastGalleryRow();
        screen.itemBinding.iconImage.performClick();
        // the app spaces its downloads a second apart
        waitFor(() -> lastGalleryRow() == before + 3);
        try (Cursor rows = galleryRows("file_path, file_name", before)) {
            java.util.List<String> names = new java.util.ArrayList<>();
            while (rows.moveToNext()) {
                names.add(rows.getString(1));
                assertArrayEquals(camera.files.get(rows.getString(1).toUpperCase()), Files.readAllBytes(new File(rows.getString(0)).toPath()));
            }
            assertEquals(java.util.Arrays.asList("P1000001.jpg", "P1000002.jpg", "P1000004.mp4"), names);
        }
        // the other card slot, tapped, becomes the chosen one
        android.widget.RadioButton otherSlot = (android.widget.RadioButton) screen.radioGroup.getChildAt(1);
        otherSlot.performClick();
        idle();
        assertTrue(otherSlot.isChecked());
    }

    @Test
    public void burstGroupOpensAndItsPicturesImport() throws Exception {
        camera.burst("P1000010.JPG", 3);
        openGalleryAfterPairing(camera);
        CameraGalleryActivity gallery = (CameraGalleryActivity) AppStartTest.shown.get();
        ListScreenBinding2 screen = (ListScreenBinding2) gallery.binding;
        int group = -1;
        for (int position = 0; position < gallery.displayItems.size(); position++) {
            if (gallery.displayItems.get(position).isBurstType()) {
                group = position;
            }
        }
        ((GalleryItemViewHolder) screen.listView.findViewHolderForAdapterPosition(group)).container.performClick();
        BurstActivity burst = (BurstActivity) AppStartTest.next(gallery);
        idle();
        // a header, then the group's pictures
        assertEquals(4, burst.gridAdapter.getItemCount());
        app.binding.CameraListBinding burstScreen = (app.binding.CameraListBinding) burst.binding;
        burstScreen.listView.measure(1080, 1920);
        burstScreen.listView.layout(0, 0, 1080, 1920);
        idle();
        ((app.gallery.BurstItemViewHolder) burstScreen.listView.findViewHolderForAdapterPosition(1)).row.performClick();
        ((app.gallery.BurstItemViewHolder) burstScreen.listView.findViewHolderForAdapterPosition(3)).row.performClick();
        assertEquals(2, burst.selectedItems.size());
        long before = lastGalleryRow();
        burstScreen.itemPanel.iconImage.performClick();
        waitFor(() -> lastGalleryRow() == before + 2);
        try (Cursor rows = galleryRows("file_path, file_name", before)) {
            assertEquals(2, rows.getCount());
            rows.moveToFirst();
            assertEquals("P1000010_1.jpg", rows.getString(1));
            assertArrayEquals(camera.bursts.get("P1000010.JPG").get(0), Files.readAllBytes(new File(rows.getString(0)).toPath()));
            rows.moveToNext();
            assertEquals("P1000010_3.jpg", rows.getString(1));
            assertArrayEquals(camera.bursts.get("P1000010.JPG").get(2), Files.readAllBytes(new File(rows.getString(0)).toPath()));
        }
    }
}
