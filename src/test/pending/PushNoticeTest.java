package com.zennolor.jp.lumixlab.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PanelListBinding;
import app.editinfo.PushInfoDao;
import app.gallery.PushViewHolder;

import com.zennolor.jp.lumixlab.controller.activity.PushNotificationActivity;
import com.zennolor.jp.lumixlab.controller.activity.PushNotificationDetailActivity;
import com.zennolor.jp.lumixlab.database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Job 18 (draft, unverified: nothing of the start path compiled when it was written): a data
 * message reaches LlcMessagingService through the messaging stand-in, is stored, listed with its
 * unread mark, opened, and then counts as read.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNoticeTest {

    private static void idle() throws Exception {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    @Test
    public void noticeIsStoredListedOpenedAndRead() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // No "title"/"body" and no notification part: the service stores the notice.
        Intent message = new Intent(context, LlcMessagingService.class)
                .putExtra("google.message_id", "m-1")
                .putExtra("Title", "New looks")
                .putExtra("Text", "Three new LUTs")
                .putExtra("Type", "News")
                .putExtra("_dId", "d-1")
                .putExtra("_mId", "m-1");
        Robolectric.buildService(LlcMessagingService.class, message).create().startCommand(0, 1);
        idle();
        PushInfoDao dao = AppDatabase.getInstance(context).pushInfoDao();
        assertEquals(Integer.valueOf(1), dao.countActivePushes(System.currentTimeMillis()).blockingGet());

        PushNotificationActivity list = Robolectric.buildActivity(PushNotificationActivity.class).setup().get();
        idle();
        RecyclerView rows = ((PanelListBinding) list.binding).recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals(1, list.adapter.getItemCount());
        PushViewHolder row = (PushViewHolder) rows.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, row.unreadMark.getVisibility());
        assertEquals("New looks", row.titleText.getText().toString());

        row.itemView.performClick();
        idle();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(PushNotificationDetailActivity.class.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(PushNotificationDetailActivity.class, opened).setup();
        idle();
        assertEquals(Integer.valueOf(0), dao.countActivePushes(System.currentTimeMillis()).blockingGet());
    }
}
