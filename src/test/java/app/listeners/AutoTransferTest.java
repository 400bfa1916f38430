package app.listeners;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import app.analytics.PreferenceStore;
import app.binding.CameraFocusBinding;
import app.binding.ImageRowListBinding;
import app.binding.ViewPagerCardBinding;
import app.camera.CameraFuncItem;
import app.gallery.ActionClickListener2;
import app.gallery.RemoteFeature;
import databinding.RawJpegBinding;

import com.zennolor.jp.lumixlab.AppStartTest;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.AutoTransferFilesGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.AutoTransferFilesPreviewActivity;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.ImageTransferSettingsActivity;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.activity.RawHeifImageSaveFormatActivity;
import com.zennolor.jp.lumixlab.controller.activity.RawJpegImageSaveFormatActivity;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;
import com.zennolor.jp.lumixlab.controller.fragment.ConnectedCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import stubs.camera.CameraGattServer;
import stubs.camera.CameraGattShadow;

/**
 * Job 7: on the transfer settings that the camera gallery opens, RAW files are let into the
 * gallery, the RAW/JPEG save format is set to RAW and the RAW/HEIF one to RAW+HEIF. With auto
 * transfer on, new shots on the camera stand-in arrive by themselves while the camera screen
 * shows: of a RAW+JPEG shot only the RAW file is kept, of a RAW+HEIF shot both. The camera is
 * registered over Bluetooth, and its notice of each shot starts the transfer. Remote shooting's
 * gallery button then shows the files that arrived, one by one and as a grid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraGattShadow.class)
public class AutoTransferTest extends ConnectedCamera {
    /** Starts the activity that the given one started, and returns its controller. */
    private static ActivityController<? extends Activity> next(Activity from) throws Exception {
        AppStartTest.next(from);
        idle();
        return AppStartTest.shown;
    }

    /** Ends a screen that finished itself, as Android does. */
    private static void close(ActivityController<? extends Activity> controller) {
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void newShotsArriveAndTheSaveFormatsDecideWhatIsKept() throws Exception {
        camera.bluetooth = new CameraGattServer();
        MainActivity main = register(camera.bluetooth);
        ActivityController<? extends Activity> mainScreen = AppStartTest.shown;
        idle();
        connectCamera("SD1,1,SD2,0");
        // the camera's auto transfer is on, as it reports over Bluetooth (LutDataCallback)
        main.cameraViewModel.getSelectedDevice().setWifiConnected(Boolean.TRUE);
        // camera gallery -> transfer settings -> RAW/JPEG save format: RAW
        Intent opened = openCameraGallery(main);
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

        long before = lastGalleryRow();
        java.util.List<File> storedBefore = java.util.Arrays.asList(LlcApplication.getContext().getExternalFilesDir("DCIM").listFiles());
        camera.shoot("P1000100.RW2", 3);
        idle();

        assertTrue(camera.autoTransfer.pending.isEmpty());
        // only the RAW half of the shot is in the phone's storage, and in the gallery table
        java.util.List<File> stored = new java.util.ArrayList<>(java.util.Arrays.asList(LlcApplication.getContext().getExternalFilesDir("DCIM").listFiles()));
        stored.removeAll(storedBefore);
        assertEquals(1, stored.size());
        assertArrayEquals(camera.files.get("P1000100.RW2"), Files.readAllBytes(stored.get(0).toPath()));
        try (Cursor rows = galleryRows("file_name, file_path", before)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals("P1000100.rw2", rows.getString(0));
            assertEquals(stored.get(0).getPath(), rows.getString(1));
        }

        // a RAW+HEIF shot keeps both halves
        before = lastGalleryRow();
        camera.shoot("P1000101.RW2", 7);
        idle();
        try (Cursor rows = galleryRows("file_name", before)) {
            assertEquals(2, rows.getCount());
            rows.moveToFirst();
            assertEquals("P1000101.hif", rows.getString(0));
            rows.moveToNext();
            assertEquals("P1000101.rw2", rows.getString(0));
        }

        // remote shooting's gallery button shows the files that arrived, in turn and as a grid
        CameraFragment cameraTab = (CameraFragment) main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        Object remote = cameraTab.modeAdapter.items.stream()
                .filter(item -> ((CameraFuncItem) item).action == RemoteFeature.REMOTE_SHOOTING).findFirst().get();
        new ActionClickListener2(1, cameraTab.modeAdapter, remote).onClick(null);
        idle();
        ActivityController<? extends Activity> shooting = next(main);
        ((RemoteShootingActivity) shooting.get()).lastActionTime = 0;
        ((CameraFocusBinding) ((RemoteShootingActivity) shooting.get()).binding).focusButton.performClick();
        idle();
        ActivityController<? extends Activity> preview = next(shooting.get());
        AutoTransferFilesPreviewActivity previewScreen = (AutoTransferFilesPreviewActivity) preview.get();
        assertEquals(3, previewScreen.previewAdapter.getItemCount());
        assertEquals("P1000101", ((ViewPagerCardBinding) previewScreen.binding).name.getText().toString());
        ((ViewPagerCardBinding) previewScreen.binding).next.performClick();
        AutoTransferFilesGalleryActivity grid = (AutoTransferFilesGalleryActivity) next(previewScreen).get();
        assertEquals(3, grid.adapter.getItemCount());
    }
}
