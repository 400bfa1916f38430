package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import app.analytics.CameraConstants;
import app.analytics.PreferenceStore;
import app.network.ApiClientFactory;
import app.network.ApiService;
import broadcast.BroadcastSender;
import databinding.RawJpegBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.AuthRequestBean;
import com.zennolor.jp.lumixlab.bean.AuthResponseBean;
import com.zennolor.jp.lumixlab.controller.activity.ImageTransferSettingsActivity;
import com.zennolor.jp.lumixlab.controller.activity.RawJpegImageSaveFormatActivity;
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
 * Job 7 (draft, unverified: nothing of the start path compiled when it was written): with auto
 * transfer on, a new RAW+JPEG shot on the camera stand-in arrives by itself, and the RAW/JPEG save
 * setting ("RAW" here) decides what is kept. The app's LlcApplication (the test application)
 * binds LlcService at its start; the camera's Bluetooth notice is what sends
 * BROADCAST_ACTION_AUTO_TRANSFER (BleGattCallback), so the test sends that broadcast itself.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoTransferTest {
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
    public void newShotArrivesAndOnlyTheChosenFormatIsKept() throws Exception {
        AuthResponseBean auth = ApiClientFactory.getApiRetrofit().create(ApiService.class)
                .authenticate(new AuthRequestBean("SOLVIRIX LUT Creators APP", "test-device", CameraConstants.DEVICE_MODEL))
                .blockingGet();
        LlcApplication.getContext().setAuthToken(auth.getData().getAuthToken());

        Robolectric.buildActivity(ImageTransferSettingsActivity.class).setup();
        RawJpegImageSaveFormatActivity format = Robolectric.buildActivity(RawJpegImageSaveFormatActivity.class).setup().get();
        ((RawJpegBinding) format.binding).rawOption.performClick();
        idle();
        assertEquals(1, (int) PreferenceStore.getInt("DATA_STORE_RAW_JPEG_SAVE_FORMAT_TYPE_KEY"));

        camera.shoot("P1000100.RW2", 3);
        BroadcastSender.getInstance(LlcApplication.getContext()).sendBroadcast(new Intent("BROADCAST_ACTION_AUTO_TRANSFER"));
        idle();

        assertTrue(camera.autoTransfer.pending.isEmpty());
        try (Cursor rows = AppDatabase.getInstance(LlcApplication.getContext()).getOpenHelper().getReadableDatabase()
                .query("SELECT file_name FROM gallery_info")) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertTrue(rows.getString(0).toUpperCase().endsWith(".RW2"));
        }
    }
}
