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

import com.zennolor.jp.lumixlab.FakeMediaStore;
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
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Job 19: pictures shared from another app (SEND_MULTIPLE) go into the app's gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiveAlbumShareActivityTest {

    private static List<GalleryInfoEntity> galleryRows(Context context) throws Exception {
        AppDatabase db = AppDatabase.getInstance(context);
        return Executors.newSingleThreadExecutor().submit(new GalleryInfoQuery(db.galleryInfoDao(), RoomSQLiteQuery.acquire("SELECT * FROM gallery_info", 0))).get();
    }

    @Test
    public void sharedPicturesAreImportedIntoTheGallery() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FakeMediaStore.install();
        // a fresh phone: the database singleton outlives earlier tests in this JVM
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(context).clearAllTables()).get();
        Uri red = FakeMediaStore.addPicture("shared_red.jpg", Color.RED, 1_700_000_000L);
        Uri blue = FakeMediaStore.addPicture("shared_blue.jpg", Color.BLUE, 1_700_000_100L);

        // Another app's share: the manifest's filter leads it to ReceiveAlbumShareActivity.
        Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg").setPackage(context.getPackageName())
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(red, blue)));
        ResolveInfo target = context.getPackageManager().resolveActivity(send, 0);
        assertEquals(ReceiveAlbumShareActivity.class.getName(), target.activityInfo.name);
        send.setClassName(context, target.activityInfo.name);
        ReceiveAlbumShareActivity share = Robolectric.buildActivity(ReceiveAlbumShareActivity.class, send).setup().get();
        // With no screen of the app open, the share starts the app from its launch screen.
        assertEquals(AppLaunchScreenActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());

        // The main screen opens on its gallery tab, which takes the shared pictures in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<GalleryInfoEntity> rows = new ArrayList<>();
        for (int step = 0; step < 100 && rows.size() < 2; step++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            rows = galleryRows(context);
        }
        assertEquals(2, rows.size());
        List<String> names = new ArrayList<>();
        for (GalleryInfoEntity row : rows) {
            names.add(row.getFileName());
        }
        assertTrue(names.containsAll(Arrays.asList("shared_red.jpg", "shared_blue.jpg")));
    }
}
