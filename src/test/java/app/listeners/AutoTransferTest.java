package app.listeners;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import app.analytics.PreferenceStore;
import app.binding.ImageRowListBinding;
import broadcast.BroadcastSender;
import databinding.RawJpegBinding;

import com.zennolor.jp.lumixlab.FakeMediaStore;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryImportTest;
import com.zennolor.jp.lumixlab.controller.activity.ImageTransferSettingsActivity;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.activity.RawHeifImageSaveFormatActivity;
import com.zennolor.jp.lumixlab.controller.activity.RawJpegImageSaveFormatActivity;
import com.zennolor.jp.lumixlab.database.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import stubs.camera.CameraServer;

/**
 * Job 7: on the transfer settings that the camera gallery opens, RAW files are let into the
 * gallery, the RAW/JPEG save format is set to RAW and the RAW/HEIF one to RAW+HEIF. With auto
 * transfer on, new shots on the camera stand-in arrive by themselves while the camera screen
 * shows: of a RAW+JPEG shot only the RAW file is kept, of a RAW+HEIF shot both. The camera's
 * Bluetooth notice is what sends BROADCAST_ACTION_AUTO_TRANSFER (BleGattCallback), so the test
 * sends that broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoTransferTest {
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

    /** Starts the activity that the given one started last, and returns its controller. */
    private static ActivityController<? extends Activity> next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        idle();
        return controller;
    }

    /** Ends a screen that finished itself, as Android does. */
    private static void close(ActivityController<? extends Activity> controller) {
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void newShotsArriveAndTheSaveFormatsDecideWhatIsKept() throws Exception {
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        idle();
        CameraGalleryImportTest.connectCamera("SD1,1,SD2,0");
        // camera gallery -> transfer settings -> RAW/JPEG save format: RAW
        Intent opened = CameraGalleryImportTest.openCameraGallery(main);
        mainScreen.pause().stop();
        ActivityController<? extends Activity> gallery = Robolectric.buildActivity(CameraGalleryActivity.class, opened).setup();
        idle();
        ((app.binding.ListScreenBinding2) ((TransferBaseActivity) gallery.get()).binding).actionImage.performClick();
        ActivityController<? extends Activity> settings = next(gallery.get());
        assertTrue(settings.get() instanceof ImageTransferSettingsActivity);
        app.binding.TransferSettingsBinding settingsScreen = (app.binding.TransferSettingsBinding) ((TransferBaseActivity) settings.get()).binding;
        // RAW files join the app's gallery only with this switch on
        settingsScreen.toggleButton.setPressed(true);
        settingsScreen.toggleButton.performClick();
        settingsScreen.toggleButton.setPressed(false);
        settingsScreen.controlsLayout.performClick();
        ActivityController<? extends Activity> format = next(settings.get());
        assertTrue(format.get() instanceof RawJpegImageSaveFormatActivity);
        ((RawJpegBinding) ((TransferBaseActivity) format.get()).binding).rawOption.performClick();
        idle();
        assertEquals(1, (int) PreferenceStore.getInt("DATA_STORE_RAW_JPEG_SAVE_FORMAT_TYPE_KEY"));
        ((RawJpegBinding) ((TransferBaseActivity) format.get()).binding).backButton.performClick();
        close(format);
        // RAW/HEIF save format: RAW+HEIF
        settingsScreen.progressLayout.performClick();
        ActivityController<? extends Activity> heifFormat = next(settings.get());
        assertTrue(heifFormat.get() instanceof RawHeifImageSaveFormatActivity);
        ((ImageRowListBinding) ((TransferBaseActivity) heifFormat.get()).binding).containerOne.performClick();
        idle();
        assertEquals(7, (int) PreferenceStore.getInt("DATA_STORE_RAW_HEIF_SAVE_FORMAT_TYPE_KEY"));
        ((ImageRowListBinding) ((TransferBaseActivity) heifFormat.get()).binding).imageOne.performClick();
        close(heifFormat);
        settingsScreen.playImage.performClick();
        close(settings);
        ((app.binding.ListScreenBinding2) ((TransferBaseActivity) gallery.get()).binding).iconImage.performClick();
        idle();
        close(gallery);
        mainScreen.restart().resume();
        idle();

        long before = CameraGalleryImportTest.lastGalleryRow();
        java.util.List<File> storedBefore = java.util.Arrays.asList(LlcApplication.getContext().getExternalFilesDir("DCIM").listFiles());
        camera.shoot("P1000100.RW2", 3);
        BroadcastSender.getInstance(LlcApplication.getContext()).sendBroadcast(new Intent("BROADCAST_ACTION_AUTO_TRANSFER"));
        idle();

        assertTrue(camera.autoTransfer.pending.isEmpty());
        // only the RAW half of the shot is in the phone's storage, and in the gallery table
        java.util.List<File> stored = new java.util.ArrayList<>(java.util.Arrays.asList(LlcApplication.getContext().getExternalFilesDir("DCIM").listFiles()));
        stored.removeAll(storedBefore);
        assertEquals(1, stored.size());
        assertArrayEquals(camera.files.get("P1000100.RW2"), Files.readAllBytes(stored.get(0).toPath()));
        try (Cursor rows = AppDatabase.getInstance(LlcApplication.getContext()).getOpenHelper().getReadableDatabase()
                .query("SELECT file_name, file_path FROM gallery_info WHERE rowid > ?", new Object[] {before})) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals("P1000100.rw2", rows.getString(0));
            assertEquals(stored.get(0).getPath(), rows.getString(1));
        }

        // a RAW+HEIF shot keeps both halves
        before = CameraGalleryImportTest.lastGalleryRow();
        camera.shoot("P1000101.RW2", 7);
        BroadcastSender.getInstance(LlcApplication.getContext()).sendBroadcast(new Intent("BROADCAST_ACTION_AUTO_TRANSFER"));
        idle();
        try (Cursor rows = AppDatabase.getInstance(LlcApplication.getContext()).getOpenHelper().getReadableDatabase()
                .query("SELECT file_name FROM gallery_info WHERE rowid > ? ORDER BY file_name", new Object[] {before})) {
            assertEquals(2, rows.getCount());
            rows.moveToFirst();
            assertEquals("P1000101.hif", rows.getString(0));
            rows.moveToNext();
            assertEquals("P1000101.rw2", rows.getString(0));
        }
    }
}
