package com.zennolor.jp.lumixlab.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import app.analytics.CameraConstants;
import app.binding.ListScreenBinding2;
import app.network.ApiClientFactory;
import app.network.ApiService;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.AuthRequestBean;
import com.zennolor.jp.lumixlab.bean.AuthResponseBean;
import com.zennolor.jp.lumixlab.database.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubs.camera.CameraServer;

/**
 * Job 6 (draft, unverified: nothing of the start path compiled when it was written): the camera
 * gallery lists the stand-in's pictures with thumbnails; two are selected and imported; they land
 * in the phone's storage and as rows of the gallery table.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraGalleryImportTest {
    private CameraServer camera;

    @Before
    public void startCamera() throws Exception {
        camera = new CameraServer().start();
    }

    @After
    public void stopCamera() {
        camera.stop();
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    @Test
    public void listsSelectsAndImports() throws Exception {
        AuthResponseBean auth = ApiClientFactory.getApiRetrofit().create(ApiService.class)
                .authenticate(new AuthRequestBean("SOLVIRIX LUT Creators APP", "test-device", CameraConstants.DEVICE_MODEL))
                .blockingGet();
        LlcApplication.getContext().setAuthToken(auth.getData().getAuthToken());

        CameraGalleryActivity gallery = Robolectric.buildActivity(CameraGalleryActivity.class).setup().get();
        idle();
        // one date header, then the camera's files, each with its thumbnail
        assertEquals(camera.files.size() + 1, gallery.gridAdapter.getItemCount());
        ListScreenBinding2 screen = (ListScreenBinding2) gallery.binding;
        screen.listView.measure(1080, 1920);
        screen.listView.layout(0, 0, 1080, 1920);
        idle();
        gallery.gridAdapter.setItemChecked(1, true);
        gallery.gridAdapter.setItemChecked(2, true);
        assertEquals(2, gallery.selectedItems.size());

        screen.itemBinding.iconImage.performClick();
        idle();
        try (Cursor rows = AppDatabase.getInstance(LlcApplication.getContext()).getOpenHelper().getReadableDatabase()
                .query("SELECT file_path FROM gallery_info")) {
            assertEquals(2, rows.getCount());
            while (rows.moveToNext()) {
                assertTrue(rows.getString(0) != null && !rows.getString(0).isEmpty());
            }
        }
    }
}
