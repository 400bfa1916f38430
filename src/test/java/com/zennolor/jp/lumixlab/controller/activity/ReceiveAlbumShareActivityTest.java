/*
 * Two Robolectric tests send image shares to the app and check where they go. The intent's target
 * activity is resolved through the package manager, so the manifest's filter picks it. When
 * MainActivity is already running and stopped, the share forwards an intent to it. The test
 * delivers that intent to the same controller and resumes it, steps the main looper until the
 * gallery lists both pictures, then reads the stored rows through Room. When no screen has
 * started, the share opens AppLaunchScreenActivity instead.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import androidx.room.RoomSQLiteQuery;

import app.editinfo.GalleryInfoQuery;

import com.zennolor.jp.lumixlab.AppStartTest;
import com.zennolor.jp.lumixlab.FakeMediaStore;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Pictures shared from another app (SEND_MULTIPLE) while the app runs go into the
 * running main screen's gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveAlbumShareActivityTest {

    /**
     * The query runs on its own single-thread executor and get() blocks until it finishes, because
     * Room rejects main-thread queries by default; a failing query surfaces here as an
     * ExecutionException.
     */
    private static List<GalleryInfoEntity> galleryRows(Context context) throws Exception {
        AppDatabase db = AppDatabase.getInstance(context);
        return Executors.newSingleThreadExecutor().submit(new GalleryInfoQuery(db.galleryInfoDao(), RoomSQLiteQuery.acquire("SELECT * FROM gallery_info", 0))).get();
    }

    @Test
    public void picturesSharedWhileTheAppRunsAreImported() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FakeMediaStore.install();
        Uri red = FakeMediaStore.addPicture("shared_red.jpg", Color.RED, 1_700_000_000L);
        Uri blue = FakeMediaStore.addPicture("shared_blue.jpg", Color.BLUE, 1_700_000_100L);
        // The app runs from the launcher; the user leaves it for another app.
        MainActivity main = AppStartTest.laterStart();
        ActivityController<?> running = AppStartTest.shown;
        running.pause().stop();

        // That app's share: the manifest's filter leads it to ReceiveAlbumShareActivity.
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg").setPackage(context.getPackageName())
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(red, blue)));
        // If the manifest has no matching filter, resolveActivity returns null and reading
        // activityInfo throws, so the test fails at this point.
        ResolveInfo target = context.getPackageManager().resolveActivity(send, 0);
        send.setClassName(context, target.activityInfo.name);
        ActivityController<ReceiveAlbumShareActivity> share = Robolectric.buildActivity(ReceiveAlbumShareActivity.class, send).create();
        assertTrue(share.get().isFinishing());
        // It brings the running main screen forward, then closes.
        Intent forward = shadowOf(share.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), forward.getComponent().getClassName());
        // The forward intent goes to the existing controller through newIntent, not to a freshly
        // built MainActivity, so the main instance checked below is the one receiving it; restart,
        // start and resume follow the stop above in lifecycle order.
        running.newIntent(forward).restart().start().resume();
        share.destroy();

        // The running screen's gallery takes them in: rows stored, items shown.
        for (int step = 0; step < 100 && main.galleryHolder.fragment.allItems.stream().filter(item -> !item.isParent()).count() < 2; step++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        List<String> names = new ArrayList<>();
        for (GalleryInfoEntity row : galleryRows(context)) {
            names.add(row.getFileName());
        }
        // A size of two plus containsAll of two distinct names means each file was stored exactly
        // once.
        assertEquals(2, names.size());
        assertTrue(names.containsAll(Arrays.asList("shared_red.jpg", "shared_blue.jpg")));
        assertEquals(2, main.galleryHolder.fragment.allItems.stream().filter(item -> !item.isParent()).count());
    }

    @Test
    public void aPictureSharedWhileTheAppIsClosedStartsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FakeMediaStore.install();
        Uri red = FakeMediaStore.addPicture("shared_red.jpg", Color.RED, 1_700_000_000L);
        // No screen of the app has started: the share opens the launch screen and closes at once.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/jpeg").setPackage(context.getPackageName())
                .putExtra(Intent.EXTRA_STREAM, red);
        send.setClassName(context, context.getPackageManager().resolveActivity(send, 0).activityInfo.name);
        // Only create() is called, because the activity already finishes during onCreate.
        ActivityController<ReceiveAlbumShareActivity> share = Robolectric.buildActivity(ReceiveAlbumShareActivity.class, send).create();
        assertTrue(share.get().isFinishing());
        assertEquals(AppLaunchScreenActivity.class.getName(), shadowOf(share.get()).getNextStartedActivity().getComponent().getClassName());
        share.destroy();
    }
}
