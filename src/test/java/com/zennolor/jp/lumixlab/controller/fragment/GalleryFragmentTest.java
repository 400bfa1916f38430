package com.zennolor.jp.lumixlab.controller.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import app.binding.DetailScreenBinding;
import app.binding.GalleryDialogBinding;
import app.binding.VideoCutBinding;
import app.analytics.PreferenceStore;
import app.editinfo.GalleryInfoQuery;
import app.gallery.LabelCheckViewHolder;
import app.solvirix.ui.GalleryActionCallback;

import com.zennolor.jp.lumixlab.FakeMediaStore;
import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Job 8: pictures and videos imported into the phone's gallery show by date, filter, take a
 * rating in the photo screen, delete and share out.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {
    private static final long DAY = 24 * 60 * 60;

    private static void until(BooleanSupplier done) throws Exception {
        for (int step = 0; step < 100 && !done.getAsBoolean(); step++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<GalleryInfoEntity> rows(Context context) {
        try {
            // Room refuses the main thread: the query runs on a worker, as the program's own do.
            return Executors.newSingleThreadExecutor().submit(new GalleryInfoQuery(AppDatabase.getInstance(context).galleryInfoDao(),
                    RoomSQLiteQuery.acquire("SELECT * FROM gallery_info", 0))).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static List<GalleryInfoEntity> entries(List<GalleryInfoEntity> items) {
        List<GalleryInfoEntity> entries = new ArrayList<>();
        for (GalleryInfoEntity item : items) {
            if (!item.isParent()) {
                entries.add(item);
            }
        }
        return entries;
    }

    @Test
    public void importedMediaShowByDateFilterRateDeleteAndShare() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FakeMediaStore.install();
        // a fresh phone: the database singleton outlives earlier tests in this JVM
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(context).clearAllTables()).get();
        Uri picture = FakeMediaStore.addPicture("red.jpg", Color.RED, 1_700_000_000L);
        Uri video = FakeMediaStore.addVideo("clip.mp4", 1_700_000_000L + 3 * DAY);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GalleryFragment gallery = main.galleryHolder.fragment;

        // The phone's picker hands the two items to the gallery, which imports them.
        new GalleryActionCallback(gallery, 0).onActivityResult(Arrays.asList(picture, video));
        until(() -> rows(context).size() == 2 && entries(gallery.allItems).size() == 2);

        // By date, newest first: a date header above each item.
        gallery.sortEntities("0", false);
        List<GalleryInfoEntity> shown = gallery.visibleItems;
        assertEquals(4, shown.size());
        assertTrue(shown.get(0).isParent());
        assertEquals("clip.mp4", shown.get(1).getFileName());
        assertTrue(shown.get(2).isParent());
        assertEquals("red.jpg", shown.get(3).getFileName());
        // The headers a user reads give year, month and day of each item's date.
        RecyclerView grid = ((DetailScreenBinding) gallery.binding).touchRecyclerView;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        assertEquals("November 17, 2023 (Fri)", ((LabelCheckViewHolder) grid.findViewHolderForAdapterPosition(0)).label.getText().toString());
        assertEquals("November 14, 2023 (Tue)", ((LabelCheckViewHolder) grid.findViewHolderForAdapterPosition(2)).label.getText().toString());

        // A filter group narrows the list to one kind; its emptied date header goes too.
        gallery.filterGroups.put(2, new ArrayList<>(Collections.singletonList(new PopupWindowBean(2, "2", "video", true))));
        gallery.applyFilters(true);
        assertEquals(1, entries(gallery.visibleItems).size());
        assertEquals(2, gallery.visibleItems.size());
        gallery.filterGroups.clear();
        gallery.applyFilters(true);
        assertEquals(2, entries(gallery.visibleItems).size());

        // The picture opens in the photo screen the way the grid opens it; a touch on its fourth
        // star writes the rating to the row, and the screen's result brings it back to the grid.
        GalleryInfoEntity rated = entries(gallery.allItems).stream().filter(item -> item.getFileType() != 3).findFirst().get();
        PreferenceStore.putValue("isShow", "DEVICE_SHOW_MAGIC_LUT_TIP_STATE");
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's own requests (permissions) are not the photo screen
        }
        gallery.galleryAdapter.listener.onPhotoInfo(rated.getFileEditId(), rated.getFilePath(), rated.getFileResolution(),
                gallery.visibleItems.indexOf(rated), rated.getFileName(), rated.getFileType());
        EditingActivity editor = Robolectric.buildActivity(EditingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View stars = ((VideoCutBinding) editor.binding).controlBar.dragHandle;
        assertTrue(stars.getWidth() > 0);
        stars.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 1f, 0));
        until(() -> rows(context).stream().anyMatch(row -> row.getFileEditId() == rated.getFileEditId() && row.getFileRating() == 4));
        Intent result = new Intent()
                .putCharSequenceArrayListExtra("INTENT_KEY_FILE_EDIT_ID", new ArrayList<CharSequence>(editor.editIdList))
                .putIntegerArrayListExtra("INTENT_KEY_FILE_RATING_ID", new ArrayList<Integer>(editor.exportQueue));
        new GalleryActionCallback(gallery, 1).onActivityResult(new ActivityResult(200, result));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, rated.getFileRating());

        // Deleting the rated item (select, delete, confirm) leaves one row.
        DetailScreenBinding screen = (DetailScreenBinding) gallery.binding;
        gallery.selectedItems.clear();
        gallery.selectedItems.add(rated);
        assertTrue(screen.sectionTwo.deleteButton.performClick());
        GalleryDialogBinding confirm = (GalleryDialogBinding) gallery.noticeDialog.binding;
        assertEquals("Delete", confirm.cancelButton.getText().toString());
        assertTrue(confirm.cancelButton.performClick());
        until(() -> rows(context).size() == 1 && entries(gallery.allItems).size() == 1 && gallery.progressDialog == null);

        // The remaining item shares out through the system chooser: export panel, then share.
        gallery.selectedItems.clear();
        gallery.selectedItems.addAll(entries(gallery.allItems));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the start's own requests (permissions) are not the share
        }
        assertTrue(screen.sectionTwo.importButton.performClick());
        assertTrue(screen.sectionFour.shareButton.performClick());
        Activity activity = main;
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send);
        assertEquals(Intent.ACTION_SEND, send.getAction());
    }
}
