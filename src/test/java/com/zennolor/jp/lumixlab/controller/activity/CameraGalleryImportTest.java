package com.zennolor.jp.lumixlab.controller.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import app.binding.ListScreenBinding2;
import app.gallery.GalleryItemViewHolder;

import com.zennolor.jp.lumixlab.controller.fragment.ConnectedCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * Job 6: with the camera connected, the camera tab's transfer item opens the camera gallery, which
 * lists the stand-in's pictures with their thumbnails; two are selected and imported; they land in
 * the phone's storage with the camera's bytes and as rows of the gallery table. A burst group's
 * cell opens the burst screen, whose pictures are imported the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraGalleryImportTest extends ConnectedCamera {
    /** The camera gallery that the camera tab opens with the camera connected, its cells laid out. */
    private static CameraGalleryActivity cameraGallery() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        connectCamera("SD1,1,SD2,0");
        CameraGalleryActivity gallery = Robolectric.buildActivity(CameraGalleryActivity.class, openCameraGallery(main)).setup().get();
        idle();
        ListScreenBinding2 screen = (ListScreenBinding2) gallery.binding;
        screen.listView.measure(1080, 1920);
        screen.listView.layout(0, 0, 1080, 1920);
        idle();
        return gallery;
    }

    @Test
    public void listsSelectsAndImports() throws Exception {
        CameraGalleryActivity gallery = cameraGallery();
        // one date header, then the camera's files, each with its thumbnail
        assertEquals(camera.files.size() + 1, gallery.gridAdapter.getItemCount());
        ListScreenBinding2 screen = (ListScreenBinding2) gallery.binding;
        for (int position = 1; position <= camera.files.size(); position++) {
            GalleryItemViewHolder cell = (GalleryItemViewHolder) screen.listView.findViewHolderForAdapterPosition(position);
            // the camera's thumbnail (a cell without one shows no drawable)
            assertNotNull(cell.imageView.getDrawable());
        }
        gallery.gridAdapter.setItemChecked(1, true);
        gallery.gridAdapter.setItemChecked(2, true);
        assertEquals(2, gallery.selectedItems.size());

        long before = lastGalleryRow();
        screen.itemBinding.iconImage.performClick();
        idle();
        try (Cursor rows = galleryRows("file_path, file_name", before)) {
            assertEquals(2, rows.getCount());
            while (rows.moveToNext()) {
                File file = new File(rows.getString(0));
                String name = rows.getString(1).substring(0, rows.getString(1).lastIndexOf('.')) + ".JPG";
                assertTrue(name, camera.files.containsKey(name));
                assertArrayEquals(camera.files.get(name), Files.readAllBytes(file.toPath()));
            }
        }
    }

    @Test
    public void burstGroupOpensAndItsPicturesImport() throws Exception {
        camera.burst("P1000010.JPG", 3);
        CameraGalleryActivity gallery = cameraGallery();
        ListScreenBinding2 screen = (ListScreenBinding2) gallery.binding;
        int group = -1;
        for (int position = 0; position < gallery.displayItems.size(); position++) {
            if (gallery.displayItems.get(position).isBurstType()) {
                group = position;
            }
        }
        ((GalleryItemViewHolder) screen.listView.findViewHolderForAdapterPosition(group)).container.performClick();
        Intent opened = shadowOf(gallery).getNextStartedActivity();
        BurstActivity burst = Robolectric.buildActivity(BurstActivity.class, opened).setup().get();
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
        idle();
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
