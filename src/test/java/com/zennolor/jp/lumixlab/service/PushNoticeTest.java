package com.zennolor.jp.lumixlab.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemDetailBinding2;
import app.binding.PanelListBinding;
import app.editinfo.PushInfoDao;
import app.gallery.PushViewHolder;

import com.zennolor.jp.lumixlab.AppStartTest;
import com.zennolor.jp.lumixlab.FreshInstall;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.activity.PushNotificationActivity;
import com.zennolor.jp.lumixlab.controller.activity.PushNotificationDetailActivity;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.nio.file.Paths;
import java.time.Duration;

import stubs.web.WebServiceStub;

/**
 * A data message reaches LlcMessagingService through the messaging stand-in, is stored,
 * listed with its unread mark and start day (the list opened from the main screen's gallery), opened,
 * and then counts as read; one whose finish day has passed is neither counted nor listed.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNoticeTest {

    /**
     * Forty rounds of a 50 ms sleep and 200 ms of main-looper time, about 2 s real and 8 s looper
     * time in all. The sleep lets worker threads such as the database and web fetches progress,
     * and the idle runs whatever they posted back to the main thread.
     */
    private static void idle() throws Exception {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /** The notices button of the main screen's gallery, tapped: the list, its rows laid out on a 1080 x 1920 screen. */
    private static PushNotificationActivity openList(MainActivity main) throws Exception {
        // The gallery is the nav host's primary fragment; its right container is the notices
        // button.
        GalleryFragment gallery = (GalleryFragment) main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(gallery.binding.rightContainer.performClick());
        PushNotificationActivity list = (PushNotificationActivity) AppStartTest.next(main);
        idle();
        RecyclerView rows = ((PanelListBinding) list.binding).recyclerView;
        // RecyclerView binds rows only during layout, so without this measure and layout
        // findViewHolderForAdapterPosition would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return list;
    }

    private static int unread(PushInfoDao dao) {
        // Counted against the current time, so a notice whose finish day has passed drops out. The
        // query runs on an io thread and the test blocks until it has the number.
        return dao.countActivePushes(System.currentTimeMillis()).subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void noticeIsStoredListedOpenedAndRead() throws Exception {
        MainActivity main = AppStartTest.laterStart();
        // No "title"/"body" and no notification part: the service stores the notice.
        Intent message = new Intent(main, LlcMessagingService.class)
                .putExtra("google.message_id", "m-1")
                .putExtra("Title", "New looks")
                .putExtra("Text", "Three new LUTs")
                .putExtra("Type", "News")
                .putExtra("StartDay", "2024/3/5")
                .putExtra("FinishDay", "2099/12/31")
                .putExtra("_dId", "d-1")
                .putExtra("_mId", "m-1");
        // startCommand hands the intent to the service as one incoming message, with start id 1.
        Robolectric.buildService(LlcMessagingService.class, message).create().startCommand(0, 1);
        // A copy of the first message with its own ids and a 2020 finish day, already passed, so
        // it must not raise the count.
        Intent expired = new Intent(message).putExtra("google.message_id", "m-0").putExtra("Title", "Old looks").putExtra("StartDay", "2020/1/1")
                .putExtra("FinishDay", "2020/1/31").putExtra("_mId", "m-0");
        Robolectric.buildService(LlcMessagingService.class, expired).create().startCommand(0, 2);
        idle();
        PushInfoDao dao = AppDatabase.getInstance(main).pushInfoDao();
        // Only "m-1" counts; the expired "m-0" is left out.
        assertEquals(1, unread(dao));

        // The main screen's gallery shows the unread count on its notices button.
        GalleryFragment gallery = (GalleryFragment) main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(View.VISIBLE, gallery.binding.badgeCount.getVisibility());
        assertEquals("1", gallery.binding.badgeCount.getText().toString());
        PushNotificationActivity list = openList(main);
        RecyclerView rows = ((PanelListBinding) list.binding).recyclerView;
        assertEquals(1, list.adapter.getItemCount());
        PushViewHolder row = (PushViewHolder) rows.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, row.unreadMark.getVisibility());
        assertEquals("New looks", row.titleText.getText().toString());
        // The start day "2024/3/5" is shown zero-padded as "2024/03/05".
        assertEquals("2024/03/05", row.dateText.getText().toString());

        assertTrue(row.root.performClick());
        PushNotificationDetailActivity detail = (PushNotificationDetailActivity) AppStartTest.next(list);
        idle();
        assertEquals("New looks", ((ItemDetailBinding2) detail.binding).statusText.getText().toString());
        assertEquals("Three new LUTs", ((ItemDetailBinding2) detail.binding).subtitleText.getText().toString());
        assertEquals("2024/03/05", ((ItemDetailBinding2) detail.binding).valueText.getText().toString());
        // Opening the detail marks the notice read, so the count falls from 1 to 0 and the row's
        // mark is hidden.
        assertEquals(0, unread(dao));
        assertEquals(View.INVISIBLE, row.unreadMark.getVisibility());
    }

    @Test
    public void noticeWithTitleIsShownAndItsTapOpensTheList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // The gcm.n.title and gcm.n.body extras make a notification part, so the service posts a
        // system notification instead of only storing the notice.
        Intent message = new Intent(context, LlcMessagingService.class)
                .putExtra("gcm.n.title", "New looks").putExtra("gcm.n.body", "Three new LUTs").putExtra("_mId", "m-2");
        Robolectric.buildService(LlcMessagingService.class, message).create().startCommand(0, 2);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("New looks", shown.extras.getString(Notification.EXTRA_TITLE));
        // The notification's content intent names the list activity and carries the message id
        // under INTENT_KEY_MESSAGE_ID.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(PushNotificationActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("m-2", tap.getStringExtra("INTENT_KEY_MESSAGE_ID"));
    }

    @Test
    public void noticeWithImageShowsItInTheList() throws Exception {
        // Serves the files under stubs/web-data; port 0 takes any free port, and web.url() gives
        // the base for the image link.
        WebServiceStub web = new WebServiceStub(Paths.get("stubs/web-data")).start(0);
        try {
            MainActivity main = AppStartTest.laterStart();
            Intent message = new Intent(main, LlcMessagingService.class).putExtra("google.message_id", "m-3")
                    .putExtra("Title", "New looks").putExtra("StartDay", "2024/3/5").putExtra("FinishDay", "2099/12/31")
                    .putExtra("media-attachment-url", web.url() + "images/notice.png").putExtra("_mId", "m-3");
            Robolectric.buildService(LlcMessagingService.class, message).create().startCommand(0, 1);
            idle();
            RecyclerView rows = ((PanelListBinding) openList(main).binding).recyclerView;
            // The row's image arrives from the web while the list shows.
            idle();
            // A drawable is set only once the fetched image has been bound to the row.
            assertNotNull(((PushViewHolder) rows.findViewHolderForAdapterPosition(0)).imageView.getDrawable());
        } finally {
            web.stop();
            FreshInstall.closeDatabase();
        }
    }
}
