package com.zennolor.jp.lumixlab.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.ImageHelper;
import app.binding.CropScreenBinding;
import app.binding.DetailScreenBinding;
import app.binding.MainDrawerBinding;
import app.binding.RecyclerGridBinding;
import app.binding.VideoCutBinding;
import app.binding.VideoPageBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.zennolor.jp.lumixlab.FakeMediaStore;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.VideoCutSelectView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubs.gl.PixelBufferShadow;

/**
 * From the gallery tab: a picture or a video picked into the gallery is opened from
 * the grid, edited with the editor's strips, sliders and crop screen, and saved as a new one; leaving
 * the editor stores the edit, which the gallery's selection save (the batch save) renders again.
 * Native graphics, so that the saved pictures hold real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {PixelBufferShadow.class, PixelBufferShadow.RendererShadow.class})
public class EditingJobTest {

    @After
    public void closeDatabase() throws Exception {
        com.zennolor.jp.lumixlab.FreshInstall.closeDatabase();
    }

    public static void until(BooleanSupplier done) throws Exception {
        for (int step = 0; step < 300 && !done.getAsBoolean(); step++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(done.getAsBoolean());
    }

    /** A tap on a control the user can see. */
    static void tapShown(View view) {
        assertTrue(view.isShown() && view.performClick());
    }

    /** The first view of the tree that test accepts. */
    static View find(View view, Predicate<View> test) {
        for (int i = 0; !test.test(view) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return test.test(view) ? view : null;
    }

    /** The row at position of a list, scrolled to and laid out. */
    static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap on the row at position of a list (on its view that takes taps). */
    public static void tapRow(RecyclerView list, int position) throws Exception {
        assertTrue(find(row(list, position), View::hasOnClickListeners).performClick());
    }

    /** A finger drags across the view from one point to another (fractions of its size). */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        float w = view.getWidth(), h = view.getHeight();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w * fromX, h * fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, w * toX, h * toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, w * toX, h * toY, 0));
    }

    /** The slider in the row at position of a panel's list is dragged from its middle to three quarters. */
    static void slide(RecyclerView list, int position) throws Exception {
        drag(find(row(list, position), view -> view instanceof SeekBar), 0.5f, 0.5f, 0.75f, 0.5f);
    }

    /** A tap on the editor's bottom navigation tab at index (0 LUT strip, 1 adjustments, 2 crop, effect and video tools). */
    public static void tab(EditingActivity activity, int index) {
        BottomNavigationView bar = ((VideoCutBinding) activity.binding).bottomNavigation;
        assertTrue(bar.findViewById(bar.getMenu().getItem(index).getItemId()).performClick());
    }

    /** The program started again, on its gallery tab. */
    public static GalleryFragment galleryTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((MainDrawerBinding) main.binding).navHeader.thirdTab.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        return main.galleryHolder.fragment;
    }

    /** The next intent the activity started for the class (or with the action); the ones before it are passed over. */
    public static Intent started(Activity activity, String classOrAction) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (!classOrAction.equals(intent.getAction()) && (intent.getComponent() == null || !classOrAction.equals(intent.getComponent().getClassName())));
        return intent;
    }

    /**
     * From the gallery tab, the add button's phone-media entry opens the phone's picker, which hands
     * the item over; a tap on it in the grid opens the editor. Returns the loaded editor's controller.
     */
    public static ActivityController<EditingActivity> openFromGallery(Uri media) throws Exception {
        GalleryFragment gallery = galleryTab();
        pick(gallery, media);
        return open(gallery, gallery.allItems.get(0));
    }

    /** The add button's phone-media entry opens the phone's picker, which hands the items over. */
    public static void pick(GalleryFragment gallery, Uri... media) throws Exception {
        assertTrue(((DetailScreenBinding) gallery.binding).imageView.performClick());
        assertTrue(gallery.filterDialog.binding.thirdText.performClick());
        Activity main = gallery.requireActivity();
        Intent picked = new Intent().setData(media[0]);
        picked.setClipData(ClipData.newRawUri(null, media[0]));
        for (int i = 1; i < media.length; i++) {
            picked.getClipData().addItem(new ClipData.Item(media[i]));
        }
        shadowOf(main).receiveResult(started(main, Intent.ACTION_GET_CONTENT), Activity.RESULT_OK, picked);
        until(() -> !gallery.allItems.isEmpty());
    }

    /** A tap on the item in the grid opens the editor (a new user's LUT tip screen first). */
    public static ActivityController<EditingActivity> open(GalleryFragment gallery, GalleryInfoEntity item) throws Exception {
        Activity main = gallery.requireActivity();
        tapRow(((DetailScreenBinding) gallery.binding).touchRecyclerView, gallery.visibleItems.indexOf(item));
        // a new user: the LUT tip screen comes first; its button goes on to the editor
        Intent tip = started(main, MagicLutTipActivity.class.getName());
        MagicLutTipActivity tipScreen = Robolectric.buildActivity(MagicLutTipActivity.class, tip).setup().get();
        assertTrue(((VideoPageBinding) tipScreen.binding).image.performClick());
        shadowOf(main).receiveResult(tip, shadowOf(tipScreen).getResultCode(), shadowOf(tipScreen).getResultIntent());
        ActivityController<EditingActivity> editor = Robolectric.buildActivity(EditingActivity.class, started(main, EditingActivity.class.getName())).setup();
        until(() -> editor.get().lightToolList != null && !editor.get().lightToolList.isEmpty());
        return editor;
    }

    /** The save panel's save button: its dialog's save writes the picture or video as a new one beside the original. */
    public static void save(EditingActivity activity) {
        VideoCutBinding screen = (VideoCutBinding) activity.binding;
        assertTrue(screen.markerIconEnd.performClick());
        assertTrue(screen.trimBar.trimCancelButton.isShown());
        assertTrue(screen.trimBar.trimCancelButton.performClick());
    }

    /** The screen's back button (each press closes an open panel first) stores the edit and hands it to the gallery; returns the stored edit. */
    public static EditInfoEntity leave(EditingActivity activity) throws Exception {
        until(() -> {
            ((VideoCutBinding) activity.binding).startIcon.performClick();
            return activity.isFinishing();
        });
        return Executors.newSingleThreadExecutor()
                .submit(() -> AppDatabase.getInstance(activity).editInfoDao().findById(activity.galleryInfo.getFileEditId())).get();
    }

    @Test
    public void editedPictureKeepsItsEditInTheEditTable() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FakeMediaStore.install();
        Uri picture = FakeMediaStore.addPicture("P1000001.JPG", Color.rgb(100, 100, 100), 1_700_000_000L, 400, 300);

        EditingActivity activity = openFromGallery(picture).get();
        VideoCutBinding screen = (VideoCutBinding) activity.binding;
        RecyclerGridBinding panels = screen.includedHeader;
        View confirm = screen.rangeIconRight;
        // The LUT strip's second entry (the first stored LUT).
        tapRow(screen.recyclerView, 1);
        // The adjustment tab's tools, each tapped in its strip, a slider of its panel dragged and
        // confirmed: light (exposure), colour (saturation), HSL (hue of the shown colour), the curve's
        // middle dragged up, split tone (hue); then the third tab's effect tool (grain).
        tab(activity, 1);
        tapRow(panels.filterRecycler, 0);
        slide(panels.lightRecycler, 0);
        tapShown(confirm);
        tapRow(panels.filterRecycler, 1);
        slide(panels.colorRecycler, 2);
        tapShown(confirm);
        tapRow(panels.filterRecycler, 2);
        slide(panels.hslRecycler, 1);
        tapShown(confirm);
        tapRow(panels.filterRecycler, 3);
        until(() -> screen.footerBar.toneCurveView.getHeight() > 0);
        drag(screen.footerBar.toneCurveView, 0.5f, 0.5f, 0.5f, 0.25f);
        tapShown(confirm);
        tapRow(panels.filterRecycler, 4);
        slide(panels.splitToneRecycler, 1);
        tapShown(confirm);
        tab(activity, 2);
        tapRow(panels.toolRecycler, 1);
        slide(panels.effectRecycler, 0);
        tapShown(confirm);
        // Its crop tool opens the crop screen: 16:9, then its crop button hands the crop back.
        tapRow(panels.toolRecycler, 2);
        Intent cropIntent = started(activity, ImageCropActivity.class.getName());
        ImageCropActivity cropScreen = Robolectric.buildActivity(ImageCropActivity.class, cropIntent).setup().get();
        assertEquals("16:9", ((android.widget.TextView) find(row(((CropScreenBinding) cropScreen.binding).list, 3), v -> v instanceof android.widget.TextView)).getText().toString());
        tapRow(((CropScreenBinding) cropScreen.binding).list, 3);
        assertTrue(((CropScreenBinding) cropScreen.binding).image2.performClick());
        shadowOf(activity).receiveResult(cropIntent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        save(activity);
        File saved = new File(context.getExternalFilesDir("DCIM"), "P1000001_lab.jpg");
        until(() -> saved.isFile() && !activity.gestureHelper.isAdded());
        EditInfoEntity stored = leave(activity);

        assertEquals(activity.lutList.get(1).getLutId(), stored.getEditLutId());
        assertEquals(1, stored.getEditStatus());
        assertEquals("16.0,9.0", stored.getEditRatio());
        assertTrue(stored.getEditExposure() > 0);
        assertTrue(stored.getEditSaturation() > 1);
        assertTrue(stored.getEditHslRedHue() > 0);
        assertTrue(stored.getEditSpliteShadowHue() > 0);
        assertTrue(stored.getEditGranular() > 0);
        assertTrue(stored.getEditTonePointWhite().startsWith("0.0,0.0;0.5,0.7"));
        assertEquals("0.0,0.0;0.5,0.5;1.0,1.0;", stored.getEditTonePointRed());
        assertTrue(new File(ImageHelper.getThumbnailPath(stored.getEditId())).isFile());
        assertEquals(String.valueOf(stored.getEditId()),
                shadowOf(activity).getResultIntent().getCharSequenceArrayListExtra("INTENT_KEY_FILE_EDIT_ID").get(0).toString());
        // The saved picture is the 16:9 crop, its grey lightened as the exposure says (times 2 to the
        // exposure; the renderer's stand-in leaves the LUT, HSL, curve, split tone and grain out).
        Bitmap single = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(16 / 9f, single.getWidth() / (float) single.getHeight(), 0.01f);
        // at the picture's own size (400x300), not enlarged
        assertEquals(400, single.getWidth());
        assertEquals(225, single.getHeight(), 1);
        int grey = Color.green(single.getPixel(single.getWidth() / 2, single.getHeight() / 2));
        assertEquals(100 * Math.pow(2, stored.getEditExposure()), grey, 4);

        // Back in the gallery, the edited picture is chosen in the selection mode and saved with the
        // selection's save button (a batch of one): rendered again from its stored edit.
        assertTrue(saved.delete());
        GalleryFragment gallery = galleryTab();
        DetailScreenBinding galleryScreen = (DetailScreenBinding) gallery.binding;
        until(() -> !gallery.allItems.isEmpty());
        assertTrue(galleryScreen.textView.performClick());
        tapRow(galleryScreen.touchRecyclerView, gallery.visibleItems.indexOf(gallery.allItems.get(0)));
        assertTrue(galleryScreen.sectionTwo.importButton.performClick());
        assertTrue(galleryScreen.sectionFour.primaryButton.performClick());
        until(() -> saved.isFile() && gallery.itemListener != null && !gallery.itemListener.isAdded());
        BitmapFactory.Options batch = new BitmapFactory.Options();
        BitmapFactory.decodeFile(saved.getPath(), batch);
        assertEquals(single.getWidth() + "x" + single.getHeight(), batch.outWidth + "x" + batch.outHeight);
    }

    /** On the crop screen at 16:9, the frame's right edge dragged inward narrows the frame, and the picture zooms in to fill it. */
    @Test
    public void cropFrameEdgeDraggedInwardNarrowsTheCrop() throws Exception {
        FakeMediaStore.install();
        Uri picture = FakeMediaStore.addPicture("P1000002.JPG", Color.rgb(100, 100, 100), 1_700_000_000L, 400, 300);
        EditingActivity activity = openFromGallery(picture).get();
        tab(activity, 2);
        tapRow(((VideoCutBinding) activity.binding).includedHeader.toolRecycler, 2);
        ImageCropActivity cropScreen = Robolectric.buildActivity(ImageCropActivity.class, started(activity, ImageCropActivity.class.getName())).setup().get();
        tapRow(((CropScreenBinding) cropScreen.binding).list, 3);
        com.zennolor.jp.lumixlab.widget.crop.AutoRotateView crop = ((CropScreenBinding) cropScreen.binding).rotateView;
        until(() -> crop.frameView.getFrameRectF().width() > 0);
        android.graphics.RectF frame = new android.graphics.RectF(crop.frameView.getFrameRectF());
        float scale = crop.bitmapView.getBitmapScale();
        float y = frame.centerY(), x = frame.right - frame.width() / 4;
        crop.frameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, frame.right, y, 0));
        crop.frameView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
        assertTrue(crop.frameView.getFrameRectF().right < frame.right);
        crop.frameView.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(crop.bitmapView.getBitmapScale() > scale);
    }

    /** A 32-bit field of the file's first box of that type, offset bytes past the box's type. */
    private static long field(byte[] file, String type, int offset) {
        return ByteBuffer.wrap(file).getInt(new String(file, StandardCharsets.ISO_8859_1).indexOf(type) + 4 + offset) & 0xffffffffL;
    }

    @Test
    public void editedVideoIsExportedAsANewVideo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FakeMediaStore.install();
        Uri video = FakeMediaStore.addVideo("clip.mp4", 1_700_000_000L);
        // the phone's video decoder gives a frame of the clip (whose samples hold no pictures) at each time asked: the start, then the cut's start
        String path = new File(context.getExternalFilesDir("DCIM"), "clip.mp4").getPath();
        Bitmap frame = Bitmap.createBitmap(192, 108, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(path, 0, frame);

        EditingActivity activity = openFromGallery(video).get();
        // The third tab's cut tool; its left handle is dragged a third of the track to the right, then confirmed.
        tab(activity, 2);
        tapRow(((VideoCutBinding) activity.binding).includedHeader.toolRecycler, 3);
        shadowOf(Looper.getMainLooper()).idle();
        VideoCutSelectView cut = ((VideoCutBinding) activity.binding).framePreview.selectView;
        float x = cut.binding.leftHandle.getX() + cut.binding.leftHandle.getWidth() / 2f;
        float step = cut.binding.container.getWidth() / 3f;
        drag(cut, x / cut.getWidth(), 5f / cut.getHeight(), (x + step) / cut.getWidth(), 5f / cut.getHeight());
        assertTrue(((VideoCutBinding) activity.binding).rangeIconRight.performClick());
        ShadowMediaMetadataRetriever.addFrame(path, activity.editRepository.editInfo.getEditCutStart() * 1000, frame);
        save(activity);
        File exported = new File(context.getExternalFilesDir("DCIM"), "clip_lab.mp4");
        File written = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), activity.cacheKey);
        until(() -> exported.isFile() && !written.exists());
        EditInfoEntity stored = leave(activity);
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
