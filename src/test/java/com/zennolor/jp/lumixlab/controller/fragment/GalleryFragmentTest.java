package com.zennolor.jp.lumixlab.controller.fragment;

import static com.zennolor.jp.lumixlab.controller.activity.EditingJobTest.started;
import static com.zennolor.jp.lumixlab.controller.activity.EditingJobTest.tapRow;
import static com.zennolor.jp.lumixlab.controller.activity.EditingJobTest.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import app.binding.ButtonRecyclerBinding;
import app.binding.DetailScreenBinding;
import app.binding.GalleryDialogBinding;
import app.binding.ImageListBinding;
import app.binding.VideoCutBinding;
import app.editinfo.GalleryInfoQuery;
import app.gallery.LabelCheckViewHolder;

import com.zennolor.jp.lumixlab.FakeMediaStore;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.activity.EditingJobTest;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

/**
 * From the gallery tab: pictures and videos picked into the phone's gallery show by date,
 * filter, take a rating in the photo screen, delete and share out.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {
    private static final long DAY = 24 * 60 * 60;

    @After
    public void closeDatabase() throws Exception {
        com.zennolor.jp.lumixlab.FreshInstall.closeDatabase();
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
        return items.stream().filter(item -> !item.isParent()).collect(Collectors.toList());
    }

    private static String header(RecyclerView grid, int position) {
        return ((LabelCheckViewHolder) grid.findViewHolderForAdapterPosition(position)).label.getText().toString();
    }

    @Test
    public void importedMediaShowByDateFilterRateDeleteAndShare() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FakeMediaStore.install();
        Uri picture = FakeMediaStore.addPicture("red.jpg", Color.RED, 1_700_000_000L);
        Uri video = FakeMediaStore.addVideo("clip.mp4", 1_700_000_000L + 3 * DAY);

        // The phone's picker hands the two items to the gallery, which imports them.
        GalleryFragment gallery = EditingJobTest.galleryTab();
        Activity main = gallery.requireActivity();
        DetailScreenBinding screen = (DetailScreenBinding) gallery.binding;
        EditingJobTest.pick(gallery, picture, video);
        until(() -> rows(context).size() == 2 && entries(gallery.allItems).size() == 2);

        // The sort popup's first entry: by date taken, newest first, a date header above each item
        // that gives its year, month and day.
        assertTrue(screen.sectionOne.sortButton.performClick());
        tapRow(((ImageListBinding) gallery.gridHelper.binding).recycler, 0);
        shadowOf(Looper.getMainLooper()).idle();
        List<GalleryInfoEntity> shown = gallery.visibleItems;
        assertEquals(4, shown.size());
        assertEquals("clip.mp4", shown.get(1).getFileName());
        GalleryInfoEntity rated = shown.get(3);
        assertEquals("red.jpg", rated.getFileName());
        assertEquals("November 17, 2023 (Fri)", header(screen.touchRecyclerView, 0));
        assertEquals("November 14, 2023 (Tue)", header(screen.touchRecyclerView, 2));

        // The filter popup's Photos entry narrows the list to one kind, its emptied date header
        // gone too; the popup's reset brings both back.
        assertTrue(screen.sectionOne.filterButton.performClick());
        ButtonRecyclerBinding filters = (ButtonRecyclerBinding) gallery.itemDecoration.binding;
        tapRow(filters.myRecycler, 0);
        assertEquals(Collections.singletonList(rated), entries(gallery.visibleItems));
        assertEquals(2, gallery.visibleItems.size());
        assertTrue(filters.actionButton.performClick());
        assertEquals(2, entries(gallery.visibleItems).size());

        // A tap on the picture opens the photo screen; a touch on its fourth star writes the rating
        // to the row, and the screen's back button brings it back to the grid.
        ActivityController<EditingActivity> editor = EditingJobTest.open(gallery, rated);
        View stars = ((VideoCutBinding) editor.get().binding).controlBar.dragHandle;
        stars.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 1f, 0));
        until(() -> rows(context).stream().anyMatch(row -> row.getFileEditId() == rated.getFileEditId() && row.getFileRating() == 4));
        EditingJobTest.leave(editor.get());
        shadowOf(main).receiveResult(editor.getIntent(), shadowOf(editor.get()).getResultCode(), shadowOf(editor.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, rated.getFileRating());

        // Deleting the rated item (selection mode, a tap on it, delete, confirm) leaves one row.
        assertTrue(screen.textView.performClick());
        tapRow(screen.touchRecyclerView, gallery.visibleItems.indexOf(rated));
        assertTrue(screen.sectionTwo.deleteButton.performClick());
        GalleryDialogBinding confirm = (GalleryDialogBinding) gallery.noticeDialog.binding;
        assertEquals("Delete", confirm.cancelButton.getText().toString());
        assertTrue(confirm.cancelButton.performClick());
        until(() -> rows(context).size() == 1 && entries(gallery.allItems).size() == 1 && gallery.progressDialog == null);

        // The remaining item, tapped in selection mode, shares out through the system chooser:
        // export panel, then share.
        assertTrue(screen.textView.performClick());
        tapRow(screen.touchRecyclerView, gallery.visibleItems.indexOf(entries(gallery.allItems).get(0)));
        assertTrue(screen.sectionTwo.importButton.performClick());
        assertTrue(screen.sectionFour.shareButton.performClick());
        until(() -> gallery.progressDialog == null);
        Intent send = started(main, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/clip.mp4"));
    }

    @Test
    public void thePhoneMediaEntryAsksThePickerForPicturesAndVideosOnly() {
        GalleryFragment gallery = EditingJobTest.galleryTab();
        assertTrue(((DetailScreenBinding) gallery.binding).imageView.performClick());
        assertTrue(gallery.filterDialog.binding.thirdText.performClick());
        Intent picker = started(gallery.requireActivity(), Intent.ACTION_GET_CONTENT);
        assertArrayEquals(new String[]{"image/*", "video/*"}, picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
    }

    @Test
    public void picturesOfSeveralMegabytesImportInOnePickAndAPickBiggerThanTheFreeSpaceIsRefused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FakeMediaStore.install();
        Uri first = FakeMediaStore.addPhoto("P1000010.JPG", 1440, 1080, 1_700_000_000L);
        Uri second = FakeMediaStore.addPhoto("P1000011.JPG", 1440, 1080, 1_700_000_100L);
        GalleryFragment gallery = EditingJobTest.galleryTab();
        EditingJobTest.pick(gallery, first, second);
        until(() -> rows(context).size() == 2 && entries(gallery.allItems).size() == 2);
        assertTrue(rows(context).stream().mapToLong(GalleryInfoEntity::getFileSize).sum() > 2_000_000);

        // With 2 MB left on the phone, a picture bigger than that is refused with the program's message.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500, 500);
        EditingJobTest.pick(gallery, FakeMediaStore.addPhoto("P1000012.JPG", 2048, 1536, 1_700_000_200L));
        String refused = context.getString(R.string.image_transfer_listener_2_context);
        until(() -> ShadowDialog.getShownDialogs().stream().map(dialog -> dialog.findViewById(R.id.single_text_message_text))
                .anyMatch(text -> text != null && refused.equals(((TextView) text).getText().toString())));
        assertEquals(2, rows(context).size());
    }
}
