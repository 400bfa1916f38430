package com.zennolor.jp.lumixlab.controller.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.CameraConstants;
import app.binding.ListScreenBinding2;
import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.camera.WifiConnectionState;
import app.gallery.GalleryItemViewHolder;
import app.network.ApiClientFactory;
import app.network.ApiConfig;
import app.network.ApiService;
import app.solvirix.ui.CameraTransferViewModel;
import app.wifi.connect.WifiConnector;

import com.zennolor.jp.lumixlab.FakeMediaStore;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.AuthRequestBean;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import stubs.camera.CameraServer;

/**
 * Job 6: with the camera connected, the camera tab's transfer item opens the camera gallery, which
 * lists the stand-in's pictures with their thumbnails; two are selected and imported; they land in
 * the phone's storage with the camera's bytes and as rows of the gallery table. A burst group's
 * cell opens the burst screen, whose pictures are imported the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraGalleryImportTest {
    private CameraServer camera;

    @Before
    public void startCamera() throws Exception {
        camera = new CameraServer().start();
        FakeMediaStore.install();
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

    /** The state that connecting over Wi-Fi (job 3) leaves: the API at the camera, logged in, the camera connected. */
    public static void connectCamera(String slots) {
        ApiConfig.baseUrl = "https://" + WifiConnector.getGatewayAddress() + "/";
        ApiClientFactory.sApiRetrofit = null;
        LlcApplication.getContext().setAuthToken(ApiClientFactory.getApiRetrofit().create(ApiService.class)
                .authenticate(new AuthRequestBean("SOLVIRIX LUT Creators APP", "test-device", CameraConstants.DEVICE_MODEL))
                .blockingGet().getData().getAuthToken());
        CameraConnection connection = new CameraConnection("DC-S5M2");
        connection.setBleState(BleConnectionState.BLE_STATE_CONNECTED);
        connection.setWifiState(WifiConnectionState.WIFI_CONNECTED);
        connection.wifiEnabled = Boolean.TRUE;
        // the card slots as the camera's Bluetooth status reports them
        connection.deviceName = slots;
        ArrayList<CameraConnection> cameras = new ArrayList<>();
        cameras.add(connection);
        CameraTransferViewModel.deviceList.setValue(cameras);
    }

    /** Shows the camera screen (where pairing ends) and taps its transfer item; returns the intent it starts. */
    public static Intent openCameraGallery(MainActivity main) throws Exception {
        main.navController.navigate(com.zennolor.jp.lumixlab.R.id.action_camera_pairing_waiting_to_camera_fragment);
        idle();
        CameraFragment cameraTab = null;
        for (Fragment host : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : host.getChildFragmentManager().getFragments()) {
                if (child instanceof CameraFragment) {
                    cameraTab = (CameraFragment) child;
                }
            }
        }
        assertNotNull(cameraTab);
        RecyclerView modes = cameraTab.binding.recyclerView;
        modes.measure(1080, 1920);
        modes.layout(0, 0, 1080, 1920);
        shadowOf(main).clearNextStartedActivities();
        modes.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CameraGalleryActivity.class.getName(), opened.getComponent().getClassName());
        return opened;
    }

    /** The last row of the gallery table (the app's database outlives a test in this JVM). */
    public static long lastGalleryRow() {
        try (Cursor last = AppDatabase.getInstance(LlcApplication.getContext()).getOpenHelper().getReadableDatabase()
                .query("SELECT IFNULL(MAX(rowid), 0) FROM gallery_info")) {
            last.moveToFirst();
            return last.getLong(0);
        }
    }

    @Test
    public void listsSelectsAndImports() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        connectCamera("SD1,1,SD2,0");
        Intent opened = openCameraGallery(main);

        CameraGalleryActivity gallery = Robolectric.buildActivity(CameraGalleryActivity.class, opened).setup().get();
        idle();
        // one date header, then the camera's files, each with its thumbnail
        assertEquals(camera.files.size() + 1, gallery.gridAdapter.getItemCount());
        ListScreenBinding2 screen = (ListScreenBinding2) gallery.binding;
        screen.listView.measure(1080, 1920);
        screen.listView.layout(0, 0, 1080, 1920);
        idle();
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
        try (Cursor rows = AppDatabase.getInstance(LlcApplication.getContext()).getOpenHelper().getReadableDatabase()
                .query("SELECT file_path, file_name FROM gallery_info WHERE rowid > ?", new Object[] {before})) {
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
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        connectCamera("SD1,1,SD2,0");
        CameraGalleryActivity gallery = Robolectric.buildActivity(CameraGalleryActivity.class, openCameraGallery(main)).setup().get();
        idle();
        ListScreenBinding2 screen = (ListScreenBinding2) gallery.binding;
        screen.listView.measure(1080, 1920);
        screen.listView.layout(0, 0, 1080, 1920);
        idle();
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
        try (Cursor rows = AppDatabase.getInstance(LlcApplication.getContext()).getOpenHelper().getReadableDatabase()
                .query("SELECT file_path, file_name FROM gallery_info WHERE rowid > ? ORDER BY file_name", new Object[] {before})) {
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
