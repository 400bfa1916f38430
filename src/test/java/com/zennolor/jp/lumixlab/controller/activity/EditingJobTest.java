package com.zennolor.jp.lumixlab.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.analytics.ImageHelper;
import app.analytics.PreferenceStore;
import app.binding.CropScreenBinding;
import app.binding.DetailScreenBinding;
import app.binding.VideoCutBinding;
import app.gallery.BindingViewHolder3;
import app.listeners.EditHslCallback;
import app.listeners.EditingColorListener;
import app.listeners.EditingCurveChangeListener;
import app.listeners.EditingEffectCallback;
import app.listeners.LightProgressListener;
import app.listeners.SplitToneChangeListener;
import app.solvirix.ui.GalleryActionCallback;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.zennolor.jp.lumixlab.FakeMediaStore;
import com.zennolor.jp.lumixlab.bean.EditingScreenToolListBean;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.CurveChannel;
import com.zennolor.jp.lumixlab.widget.VideoCutSelectView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import stubs.gl.PixelBufferShadow;

/**
 * Job 9: a picture imported into the gallery is opened the way the gallery opens it; a LUT from the
 * screen's LUT strip, the light, colour, HSL, split-tone and effect tools and the crop screen
 * are applied; the save button writes the edited picture as a new one; leaving the screen stores the
 * edit in the edit table, writes the edited thumbnail and hands the edit to the gallery, whose
 * selection save (the batch save) writes the picture again from the stored edit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PixelBufferShadow.class, PixelBufferShadow.RendererShadow.class})
public class EditingJobTest {

    private static void until(BooleanSupplier done) throws Exception {
        for (int step = 0; step < 300 && !done.getAsBoolean(); step++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(done.getAsBoolean());
    }

    private static EditingScreenToolListBean tool(List<?> strip, int id) {
        return (EditingScreenToolListBean) strip.stream().filter(entry -> ((EditingScreenToolListBean) entry).getId() == id).findFirst().get();
    }

    /** A tap on the editor's bottom navigation tab at index (0 LUT strip, 1 adjustments, 2 crop, effect and video tools). */
    private static void tab(EditingActivity activity, int index) {
        BottomNavigationView bar = ((VideoCutBinding) activity.binding).bottomNavigation;
        bar.setSelectedItemId(bar.getMenu().getItem(index).getItemId());
    }

    /** Imports the item into the gallery and opens it the way the grid does; returns the loaded editor. */
    private static EditingActivity openFromGallery(Uri media) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GalleryFragment gallery = main.galleryHolder.fragment;
        new GalleryActionCallback(gallery, 0).onActivityResult(Collections.singletonList(media));
        until(() -> gallery.visibleItems.stream().anyMatch(entry -> !entry.isParent()));
        GalleryInfoEntity item = gallery.visibleItems.stream().filter(entry -> !entry.isParent()).findFirst().get();
        int position = gallery.visibleItems.indexOf(item);

        // A tap on the item in the grid opens the editor.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's own requests (permissions) are not the editor
        }
        gallery.galleryAdapter.listener.onPhotoInfo(item.getFileEditId(), item.getFilePath(), item.getFileResolution(), position, item.getFileName(), item.getFileType());
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(EditingActivity.class.getName(), open.getComponent().getClassName());

        EditingActivity activity = Robolectric.buildActivity(EditingActivity.class, open).setup().get();
        until(() -> activity.lightToolList != null && !activity.lightToolList.isEmpty());
        return activity;
    }

    @Test
    public void editedPictureKeepsItsEditInTheEditTable() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FakeMediaStore.install();
        // a fresh phone: the database singleton outlives earlier tests in this JVM
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(context).clearAllTables()).get();
        Uri picture = FakeMediaStore.addPicture("P1000001.JPG", Color.rgb(200, 120, 40), 1_700_000_000L);
        // a returning user: the LUT tip screen was shown once already
        PreferenceStore.putValue("isShow", "DEVICE_SHOW_MAGIC_LUT_TIP_STATE");

        EditingActivity activity = openFromGallery(picture);
        GalleryInfoEntity item = activity.galleryInfo;
        // The LUT strip's second entry (the first stored LUT), then the strip's confirm.
        View confirm = ((VideoCutBinding) activity.binding).rangeIconRight;
        BindingViewHolder3 lutRow = (BindingViewHolder3) ((VideoCutBinding) activity.binding).recyclerView.findViewHolderForAdapterPosition(1);
        assertTrue(lutRow.binding.bottomBar.performClick());
        assertTrue(confirm.performClick());
        long lutId = activity.lutList.get(1).getLutId();
        // The light, colour, HSL, split-tone, curve (adjustment tab) and effect tools: each is picked from
        // its strip, its control reports a value (as the views' listeners do) and the confirm commits it.
        tab(activity, 1);
        activity.onToolSelected(tool(activity.secondaryToolList, 1));
        new LightProgressListener(activity).applyLightProgress(0, 150, 0, 0.5f);
        assertTrue(confirm.performClick());
        activity.onToolSelected(tool(activity.secondaryToolList, 2));
        new EditingColorListener(activity).onColorChanged(6, 130, 0, 0.3f);
        assertTrue(confirm.performClick());
        activity.onToolSelected(tool(activity.secondaryToolList, 3));
        new EditHslCallback(activity).selectColor(1);
        new EditHslCallback(activity).updateHslValue(1, 5, 110, 0.2f);
        assertTrue(confirm.performClick());
        activity.onToolSelected(tool(activity.secondaryToolList, 5));
        new SplitToneChangeListener(activity).onProgressChanged(true, 120, 1, 120, 0.25f);
        assertTrue(confirm.performClick());
        // the curve tool: the RGB curve's midpoint is raised
        activity.onToolSelected(tool(activity.secondaryToolList, 8));
        new EditingCurveChangeListener(activity).onCurveChanged(CurveChannel.RGB, new PointF[] {new PointF(0, 0), new PointF(0.5f, 0.7f), new PointF(1, 1)});
        assertTrue(confirm.performClick());
        tab(activity, 2);
        activity.onToolSelected(tool(activity.primaryToolList, 6));
        new EditingEffectCallback(activity).onEffectProgressChanged(11, 40, 0, 0.4f);
        assertTrue(confirm.performClick());
        // The crop tool of the primary strip opens the crop screen; its crop button hands the crop back.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // nothing else the editor started is the crop screen
        }
        activity.onToolSelected(tool(activity.primaryToolList, 4));
        Intent cropIntent = shadowOf(activity).getNextStartedActivity();
        ImageCropActivity cropScreen = Robolectric.buildActivity(ImageCropActivity.class, cropIntent).setup().get();
        assertTrue(((CropScreenBinding) cropScreen.binding).image2.performClick());
        assertTrue(cropScreen.isFinishing());
        shadowOf(activity).receiveResult(cropIntent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The save panel's save button: its dialog writes the edited picture as a new one beside the
        // original, then closes.
        assertTrue(((VideoCutBinding) activity.binding).markerIconEnd.performClick());
        assertTrue(((VideoCutBinding) activity.binding).trimBar.trimCancelButton.isShown());
        assertTrue(((VideoCutBinding) activity.binding).trimBar.trimCancelButton.performClick());
        File saved = new File(context.getExternalFilesDir("DCIM"), "P1000001_lab.jpg");
        until(() -> saved.isFile() && !activity.gestureHelper.isAdded());
        BitmapFactory.Options single = new BitmapFactory.Options();
        assertNotNull(BitmapFactory.decodeFile(saved.getPath(), single));
        // The screen's back button (each press closes an open panel first) saves the edit and
        // hands it to the gallery.
        until(() -> {
            ((VideoCutBinding) activity.binding).startIcon.performClick();
            return activity.isFinishing();
        });

        EditInfoEntity stored = Executors.newSingleThreadExecutor()
                .submit(() -> AppDatabase.getInstance(context).editInfoDao().findById(item.getFileEditId())).get();
        assertNotNull(stored);
        assertEquals(lutId, stored.getEditLutId());
        assertEquals(1, stored.getEditStatus());
        assertFalse(stored.getEditCropFrame().isEmpty());
        assertEquals(0.5f, stored.getEditExposure(), 0f);
        assertEquals(0.3f, stored.getEditSaturation(), 0f);
        assertEquals(0.4f, stored.getEditGranular(), 0f);
        assertEquals(0.2f, stored.getEditHslRedHue(), 0f);
        assertEquals(0.25f, stored.getEditSpliteShadowHue(), 0f);
        assertEquals("0.0,0.0;0.5,0.7;1.0,1.0;", stored.getEditTonePointWhite());
        assertEquals("0.0,0.0;0.5,0.5;1.0,1.0;", stored.getEditTonePointRed());
        assertTrue(new File(ImageHelper.getThumbnailPath(item.getFileEditId())).isFile());
        assertEquals(String.valueOf(item.getFileEditId()),
                shadowOf(activity).getResultIntent().getCharSequenceArrayListExtra("INTENT_KEY_FILE_EDIT_ID").get(0).toString());

        // Back in the gallery, the edited picture is selected and saved with the selection's save
        // button (a batch of one): the batch save renders it again from its stored edit.
        assertTrue(saved.delete());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GalleryFragment gallery = main.galleryHolder.fragment;
        until(() -> gallery.allItems.stream().anyMatch(entry -> entry.getFileEditId() == item.getFileEditId()));
        gallery.selectedItems.add(gallery.allItems.stream().filter(entry -> entry.getFileEditId() == item.getFileEditId()).findFirst().get());
        DetailScreenBinding screen = (DetailScreenBinding) gallery.binding;
        assertTrue(screen.sectionTwo.importButton.performClick());
        assertTrue(screen.sectionFour.primaryButton.performClick());
        until(() -> saved.isFile() && gallery.itemListener != null && !gallery.itemListener.isAdded());
        // rendered from the stored edit as the single save renders it (an unedited JPEG is copied as it is)
        BitmapFactory.Options batch = new BitmapFactory.Options();
        BitmapFactory.decodeFile(saved.getPath(), batch);
        assertEquals(single.outWidth + "x" + single.outHeight, batch.outWidth + "x" + batch.outHeight);
    }

    /** A 32-bit field of the file's first box of that type, offset bytes past the box's type. */
    private static long field(byte[] file, String type, int offset) {
        return ByteBuffer.wrap(file).getInt(new String(file, StandardCharsets.ISO_8859_1).indexOf(type) + 4 + offset) & 0xffffffffL;
    }

    /** Job 10: a video imported into the gallery opens in the editor, is cut, and its save exports a new video to the gallery. */
    @Test
    public void editedVideoIsExportedAsANewVideo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FakeMediaStore.install();
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(context).clearAllTables()).get();
        Uri video = FakeMediaStore.addVideo("clip.mp4", 1_700_000_000L);
        PreferenceStore.putValue("isShow", "DEVICE_SHOW_MAGIC_LUT_TIP_STATE");

        EditingActivity activity = openFromGallery(video);
        GalleryInfoEntity item = activity.galleryInfo;
        // The cut tool of the video tab; its left handle is dragged a third of the track to the right, then confirmed.
        tab(activity, 2);
        activity.onToolSelected(tool(activity.primaryToolList, 9));
        shadowOf(Looper.getMainLooper()).idle();
        VideoCutSelectView cut = ((VideoCutBinding) activity.binding).framePreview.selectView;
        float x = cut.binding.leftHandle.getX() + cut.binding.leftHandle.getWidth() / 2f;
        float step = cut.binding.container.getWidth() / 3f;
        cut.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        cut.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + step, 5, 0));
        cut.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + step, 5, 0));
        assertTrue(((VideoCutBinding) activity.binding).rangeIconRight.performClick());
        // the save panel's save button exports the clip
        assertTrue(((VideoCutBinding) activity.binding).markerIconEnd.performClick());
        assertTrue(((VideoCutBinding) activity.binding).trimBar.trimCancelButton.isShown());
        assertTrue(((VideoCutBinding) activity.binding).trimBar.trimCancelButton.performClick());
        File exported = new File(context.getExternalFilesDir("DCIM"), "clip_lab.mp4");
        File written = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), activity.cacheKey);
        until(() -> exported.isFile() && !written.exists());
        until(() -> {
            ((VideoCutBinding) activity.binding).startIcon.performClick();
            return activity.isFinishing();
        });
        EditInfoEntity stored = Executors.newSingleThreadExecutor()
                .submit(() -> AppDatabase.getInstance(context).editInfoDao().findById(item.getFileEditId())).get();
        // the cut keeps the last two of the three seconds (a third of the track, less the handles' width)
        assertEquals(1000, stored.getEditCutStart(), 150);
        assertEquals(3000, stored.getEditCutEnd());
        // the exported clip is the cut: its movie lasts the cut's length (movie header: time scale, duration)
        // and its track's edit starts at the cut's start (in the track's 90 kHz media time)
        byte[] clip = Files.readAllBytes(exported.toPath());
        assertEquals(stored.getEditCutEnd() - stored.getEditCutStart(), field(clip, "mvhd", 16) * 1000 / field(clip, "mvhd", 12));
        assertEquals(stored.getEditCutStart() * 90, field(clip, "elst", 12));
    }
}
