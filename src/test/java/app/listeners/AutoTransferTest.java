package app.listeners;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;

import app.analytics.PreferenceStore;
import app.binding.CameraFocusBinding;
import app.binding.ImageRowListBinding;
import app.binding.ListScreenBinding2;
import app.binding.TransferSettingsBinding;
import app.binding.ViewPagerCardBinding;
import app.gallery.RemoteFeature;
import databinding.RawJpegBinding;

import com.zennolor.jp.lumixlab.AppStartTest;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.AutoTransferFilesGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.AutoTransferFilesPreviewActivity;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryImportTest;
import com.zennolor.jp.lumixlab.controller.activity.ImageTransferSettingsActivity;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.activity.RawHeifImageSaveFormatActivity;
import com.zennolor.jp.lumixlab.controller.activity.RawJpegImageSaveFormatActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;
import com.zennolor.jp.lumixlab.controller.fragment.ConnectedCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.camera.CameraGattShadow;

/**
 * From the camera gallery of a camera paired over Bluetooth, the transfer settings let RAW
 * files into the gallery, set the RAW/JPEG save format to RAW and the RAW/HEIF one to RAW+HEIF.
 * The camera screen's auto-send switch turns the camera's auto transfer on; new shots then arrive
 * by themselves: of a RAW+JPEG shot only the RAW file is kept, of a RAW+HEIF shot both. Remote
 * shooting's gallery button then shows the files that arrived, one by one and as a grid.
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
    public void autoSendSwitchBringsNewShotsInTheChosenFormats() throws Exception {
        ActivityController<? extends Activity> mainScreen = CameraGalleryImportTest.openGalleryAfterPairing(camera);
        ActivityController<? extends Activity> gallery = AppStartTest.shown;
        // camera gallery -> transfer settings -> RAW/JPEG save format: RAW
        ((ListScreenBinding2) ((TransferBaseActivity) gallery.get()).binding).actionImage.performClick();
        ActivityController<? extends Activity> settings = next(gallery.get());
        assertTrue(settings.get() instanceof ImageTransferSettingsActivity);
        TransferSettingsBinding settingsScreen = (TransferSettingsBinding) ((TransferBaseActivity) settings.get()).binding;
        // RAW files join the app's gallery only with this switch on
        assertEquals("Add RAW to the gallery", settingsScreen.toggleButton.getText().toString());
        tap(settingsScreen.toggleButton);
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
        ((ListScreenBinding2) ((TransferBaseActivity) gallery.get()).binding).iconImage.performClick();
        idle();
        close(gallery);
        mainScreen.restart().resume();
        idle();

        // the camera screen's auto-send switch
        MainActivity main = (MainActivity) mainScreen.get();
        CameraFragment cameraTab = (CameraFragment) main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        tap(cameraTab.binding.pairingToggle);
        waitFor(() -> camera.bluetooth.autoTransfer == 1);
        idle();

        // a RAW+JPEG shot: only its RAW half is in the phone's storage, and in the gallery table
        List<File> storedBefore = Arrays.asList(LlcApplication.getContext().getExternalFilesDir("DCIM").listFiles());
        long before = lastGalleryRow();
        camera.shoot("P1000100.RW2", 3);
        waitFor(() -> lastGalleryRow() == before + 1);
        List<File> stored = new ArrayList<>(Arrays.asList(LlcApplication.getContext().getExternalFilesDir("DCIM").listFiles()));
        stored.removeAll(storedBefore);
        assertEquals(1, stored.size());
        assertArrayEquals(camera.files.get("P1000100.RW2"), Files.readAllBytes(stored.get(0).toPath()));
        try (Cursor rows = galleryRows("file_name, file_path", before)) {
            rows.moveToFirst();
            assertEquals("P1000100.rw2", rows.getString(0));
            assertEquals(stored.get(0).getPath(), rows.getString(1));
        }

        // a RAW+HEIF shot keeps both halves
        long beforeHeif = lastGalleryRow();
        camera.shoot("P1000101.RW2", 7);
        waitFor(() -> lastGalleryRow() == beforeHeif + 2);
        try (Cursor rows = galleryRows("file_name", beforeHeif)) {
            rows.moveToFirst();
            assertEquals("P1000101.hif", rows.getString(0));
            rows.moveToNext();
            assertEquals("P1000101.rw2", rows.getString(0));
        }

        // remote shooting's gallery button shows the files that arrived, in turn and as a grid
        cameraItem(cameraTab, RemoteFeature.REMOTE_SHOOTING).performClick();
        ActivityController<? extends Activity> shooting = next(main);
        ((CameraFocusBinding) ((TransferBaseActivity) shooting.get()).binding).focusButton.performClick();
        ActivityController<? extends Activity> preview = next(shooting.get());
        AutoTransferFilesPreviewActivity previewScreen = (AutoTransferFilesPreviewActivity) preview.get();
        assertEquals(3, previewScreen.previewAdapter.getItemCount());
        assertEquals("P1000101", ((ViewPagerCardBinding) previewScreen.binding).name.getText().toString());
        ((ViewPagerCardBinding) previewScreen.binding).next.performClick();
        AutoTransferFilesGalleryActivity grid = (AutoTransferFilesGalleryActivity) next(previewScreen).get();
        assertEquals(3, grid.adapter.getItemCount());
    }
}
