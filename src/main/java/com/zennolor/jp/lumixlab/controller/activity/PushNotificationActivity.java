/*
 * Lists stored push notifications that have not yet expired. setupViews creates the adapter that
 * setupData then configures. setupListeners records analytics when push ids are present, shows a
 * loading dialog and queries the database on an I/O thread. The rows come back on the main thread
 * to a callback that holds the presenter and this view. updateNotifications takes a loaded list,
 * merges it into the adapter, toggles the empty-state text and closes the loading dialog.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import androidx.room.RoomSQLiteQuery;

import app.analytics.AnalyticsTracker;
import scope.ScopedSubscriber;
import app.analytics.DialogHelper;
import app.analytics.ThreadLock;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.gallery.PushDiffCallback;
import app.gallery.PushInfoAdapter;

import app.listeners.GlideScrollListener;
import app.listeners.PushResultCallback;
import app.listeners.TransferBaseActivity;

import app.callback.ClickDispatcher;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.editinfo.PushInfoDao;
import app.editinfo.PushInfoQuery;

import androidx.activity.result.contract.ActivityResultContracts;

import app.binding.PanelListBinding;
import androidx.viewbinding.ViewBinding;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.PushInfoEntity;


import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.recyclerview.widget.DiffUtil;

import app.push.PushListLoadCallback;
import app.push.PushPresenter;
import app.push.PushView;



import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Single;

public class PushNotificationActivity extends TransferBaseActivity implements PushView {
    public final static int initialState = 0;
    /**
     * Accumulates every entity passed to updateNotifications. It is never cleared here, so it is
     * the full list the adapter is diffed against.
     */
    public final ArrayList<PushInfoEntity> notificationList = new ArrayList<>();
    public ActivityResultLauncher permissionLauncher;
    public PushPresenter presenter;
    public Dialog loadingDialog;
    public PushInfoAdapter adapter;

    @Override
    public final ViewBinding createViewBinding() {
        return PanelListBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupListeners() {
        // Analytics run only when both the delivery id and the message id are present in the
        // launch intent.
        Intent intent = this.getIntent();
        if (intent != null) {
            String deliveryId = intent.getStringExtra("INTENT_KEY_DELIVERY_ID");
            String messageId = intent.getStringExtra("INTENT_KEY_MESSAGE_ID");
            if (deliveryId != null && messageId != null) {
                // Enters and leaves the lock without doing any work.
                synchronized (ThreadLock.class) {
                }
                // The delivery action is recorded for every such launch, while the screen event
                // below is sent only when tracking is enabled.
                AnalyticsTracker.trackDeliveryAction(2, deliveryId, messageId);
                if (AnalyticsTracker.isTrackingEnabled()) {
                    HashMap<String, String> data = new HashMap<>();
                    data.put("ActionName", "OpenAppWithPush");
                    data.put("PushNotificationId", deliveryId);
                    AnalyticsTracker.trackScreen("プッシュ通知から起動された画面", data);
                }
            }
        }
        // An existing loading dialog is reused if one is held. Either way it is made
        // non-cancelable, so the user cannot dismiss it before the list arrives.
        if (this.loadingDialog == null) {
            this.loadingDialog = DialogHelper.showLoadingDialog(this.currentActivity, 30000L);
        }
        this.loadingDialog.setCancelable(false);
        if (this.presenter == null) {
            this.presenter = new PushPresenter();
        }
        // The query keeps rows whose finish day is 0 or less, or not earlier than now. Results are
        // sorted by start day, newest first, with ties broken by insert day. For example, with now
        // = 1000, finish days 0 and 2000 pass and 500 is dropped.
        long now = Instant.now().toEpochMilli();
        PushInfoDao pushInfoDao = AppDatabase.getInstance(LlcApplication.getContext()).pushInfoDao();
        // acquire with 1 reserves one argument slot, which bindLong fills at index 1 because
        // binding indexes start at 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM push_info WHERE push_finishday <= 0 OR push_finishday >= ? ORDER BY push_startday DESC ,push_insertday DESC", 1);
        query.bindLong(1, now);
        // The query runs on the I/O scheduler and its result is observed on the main thread, so
        // whatever consumes it runs there.
        Single single = Single.fromCallable(new PushInfoQuery(pushInfoDao, query)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Lifecycle.Event destroyEvent = Lifecycle.Event.ON_DESTROY;
        // Tying the subscription to ON_DESTROY disposes it if the activity is destroyed before the
        // query finishes, so no result is delivered afterwards.
        AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), destroyEvent));
        new ScopedSubscriber(converter, single).subscribe(new PushListLoadCallback(this.presenter, this));
    }

    @Override
    public final void setupData() {
        // registerForActivityResult has to be called before the activity reaches STARTED, so
        // setupData must be invoked during creation.
        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PushResultCallback(this));
        ((PanelListBinding) this.binding).imageView.setOnClickListener(new ClickDispatcher(this, 6));
        // Requires the adapter that setupViews creates; if setupViews has not run yet, this
        // dereference fails.
        this.adapter.listener = new PushResultCallback(this);
        ((PanelListBinding) this.binding).recyclerView.addOnScrollListener(new GlideScrollListener(this));
    }

    @Override
    public final void setupViews() {
        // Item animations are off and the size is fixed; changes arrive as DiffUtil results
        // applied in updateNotifications.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((PanelListBinding) this.binding).recyclerView.setLayoutManager(layoutManager);
        ((PanelListBinding) this.binding).recyclerView.setHasFixedSize(true);
        ((PanelListBinding) this.binding).recyclerView.setItemAnimator(null);
        this.adapter = new PushInfoAdapter();
        ((PanelListBinding) this.binding).recyclerView.setAdapter(this.adapter);
    }

    /**
     * Does nothing when the binding is null. An empty list shows the empty text and hides the list
     * without touching the adapter. A non-empty list is appended to notificationList, and the
     * adapter is brought to that full list by a DiffUtil pass. In both branches the loading dialog
     * is closed and the field cleared, so onDestroy does not dismiss it again.
     */
    public final void updateNotifications(List<PushInfoEntity> entities) {
        if (this.binding != null) {
            if (entities.isEmpty()) {
                this.setEmptyState(false);
            } else {
                this.setEmptyState(true);
                this.notificationList.addAll(entities);
                PushInfoAdapter adapter = this.adapter;
                ArrayList<PushInfoEntity> updatePushList = this.notificationList;
                // The diff is computed against the adapter's current list before that list is
                // replaced. Computing it afterwards would compare the new list with itself and
                // dispatch no changes.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new PushDiffCallback(adapter.pushes, updatePushList));
                adapter.pushes.clear();
                adapter.pushes.addAll(updatePushList);
                // Allows as many recycled views of type 0 as there are rows.
                adapter.selection.setMaxRecycledViews(0, updatePushList.size());
                diffResult.dispatchUpdatesTo(adapter);
            }
            DialogHelper.dismissDialog(this.loadingDialog);
            this.loadingDialog = null;
        }
    }

    /**
     * hasData true shows the list and hides the empty text; false does the reverse.
     */
    public final void setEmptyState(boolean hasData) {
        ((PanelListBinding) this.binding).recyclerView.setVisibility(hasData ? View.VISIBLE : View.GONE);
        ((PanelListBinding) this.binding).textView.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onBackgroundHook() {
        finish();
    }

    @Override
    public final void onDestroy() {
        // The dialog is dismissed and the field cleared before the base class tears down the
        // activity.
        DialogHelper.dismissDialog(this.loadingDialog);
        this.loadingDialog = null;
        super.onDestroy();

    }
}
