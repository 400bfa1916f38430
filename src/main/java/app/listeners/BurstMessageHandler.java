/*
 * Dispatches burst-screen messages on a given Looper by their what code. Each case forwards to the
 * BurstActivity held by a BurstCallback listener: reload the burst list, hide the header, merge
 * pending items into the grid adapter, end loading after an API error, start the next pending
 * download, load the next preview thumbnail, or restart loading. The context is held weakly; once
 * it is gone, every pending message and callback is dropped. Codes with no case are ignored, and
 * every case stops at once when the listener is null.
 */
package app.listeners;

import androidx.recyclerview.widget.DiffUtil;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.analytics.AppUtilManager;
import app.analytics.FilterPredicate;
import app.analytics.ThreadLock;
import app.binding.CameraListBinding;
import app.core.ActivityRunnable;
import app.gallery.BurstAdapter;
import app.gallery.BurstChildDiffCallback;
import app.gallery.IndexedActionConsumer;

import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;
import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;
import com.zennolor.jp.lumixlab.widget.ImagePreviewPanel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.stream.IntStream;

public final class BurstMessageHandler extends Handler {
    /**
     * Weak so that queued messages do not keep the context alive after it is released.
     */
    public final WeakReference contextRef;
    /**
     * Every case casts this to BurstCallback, so a listener of another type fails with
     * ClassCastException.
     */
    public final BurstListener listener;

    public BurstMessageHandler(Looper looper, Context context, BurstListener burstListener) {
        super(looper);
        this.contextRef = new WeakReference<>(context);
        this.listener = burstListener;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // A collected context ends all work: passing null removes every pending post and message
        // of this handler.
        if (((Context) this.contextRef.get()) == null) {
            removeCallbacksAndMessages(null);
            return;
        }
        switch (message.what) {
            case 2:
                // The int is autoboxed and used as a token, so this removes pending messages and
                // callbacks whose obj is that boxed 2; it does not match on what.
                removeCallbacksAndMessages(2);
                BurstListener burstListener = this.listener;
                if (burstListener != null) {
                    BurstActivity burstActivity = ((BurstCallback) burstListener).activity;
                    burstActivity.presenter.loadBurstList(burstActivity, burstActivity.slotInfo, burstActivity.imageId, burstActivity.imageWidth, burstActivity.imageHeight, burstActivity.pagingParams, burstActivity);
                    return;
                }
                return;
            case 10:
                removeCallbacksAndMessages(10);
                BurstListener burstListener2 = this.listener;
                if (burstListener2 != null) {
                    BurstCallback popupCallback = (BurstCallback) burstListener2;
                    int hideCode = BurstActivity.DEFAULT_FLAG;
                    BurstActivity burstActivity4 = popupCallback.activity;
                    // Hides the header only when it is VISIBLE (0), setting it to GONE (8).
                    if (burstActivity4.binding != null && ((CameraListBinding) burstActivity4.binding).headerSection.rootView.getVisibility() == 0) {
                        ((CameraListBinding) burstActivity4.binding).headerSection.rootView.setVisibility(8);
                    }
                    return;
                }
                return;
            case 11:
                removeCallbacksAndMessages(11);
                BurstListener burstListener3 = this.listener;
                if (burstListener3 != null) {
                    boolean z = message.getData().getBoolean("BUNDLE_KEY_LOAD_MORE_DATA");
                    BurstCallback callback = (BurstCallback) burstListener3;
                    BurstActivity burstActivity2 = callback.activity;
                    // When there are no pending items, the adapter is left untouched, but the
                    // loading indicator is still hidden below.
                    if (!burstActivity2.pendingItems.isEmpty()) {
                        // The bundle flag is false on a first load: a parent header item is built
                        // and placed before the children.
                        if (!z) {
                            BurstInfoResponseBean.DataBean.DataChild dataChild = new BurstInfoResponseBean.DataBean.DataChild();
                            dataChild.setParent(true);
                            dataChild.setParentId(0);
                            String originalFileName = ((BurstInfoResponseBean.DataBean.DataChild) burstActivity2.pendingItems.get(0)).getOriginalFileName();
                            // The header text is the first item's file name up to its first dot,
                            // so "P1000123.JPG" gives "P1000123"; a null or empty name, a name
                            // without a dot, or one starting with a dot gives "".
                            dataChild.setParentContent((originalFileName == null || originalFileName.isEmpty() || originalFileName.indexOf(".") <= 0) ? "" : originalFileName.substring(0, originalFileName.indexOf(".")));
                            // Starts false because the list was just found non-empty, and turns
                            // true at the first item that is neither restricted nor checked. The
                            // header is therefore checked only when every unrestricted item is
                            // checked: with A checked and B restricted and unchecked, the header
                            // is checked.
                            boolean isEmpty = burstActivity2.pendingItems.isEmpty();
                            for (int i = 0; i < burstActivity2.pendingItems.size(); i++) {
                                BurstInfoResponseBean.DataBean.DataChild dataChild2 = (BurstInfoResponseBean.DataBean.DataChild) burstActivity2.pendingItems.get(i);
                                if (!AppUtilManager.isShootingModeRestricted(dataChild2.getType(), dataChild2.getSize(), dataChild2.getWidth() + "x" + dataChild2.getHeight()) && !dataChild2.isChecked()) {
                                    isEmpty = true;
                                    break;
                                }
                            }
                            dataChild.setChecked(!isEmpty);
                            // Inserted after the scan, so the header never counts toward its own
                            // checked state.
                            burstActivity2.pendingItems.add(0, dataChild);
                        } else {
                            // On load-more, if the first item matching FilterPredicate(7) is
                            // checked, ItemConsumer mode 1 is applied to the items matching
                            // FilterPredicate(8) and the selection count is refreshed.
                            BurstInfoResponseBean.DataBean.DataChild dataChild3 = (BurstInfoResponseBean.DataBean.DataChild) burstActivity2.pendingItems.stream().filter(new FilterPredicate(7)).findFirst().orElse(null);
                            if (dataChild3 != null && dataChild3.isChecked()) {
                                burstActivity2.pendingItems.stream().filter(new FilterPredicate(8)).forEach(new ItemConsumer(callback, 1));
                                burstActivity2.updateSelectionCount();
                            }
                        }
                        BurstAdapter burstAdapter = burstActivity2.gridAdapter;
                        ArrayList list = burstActivity2.pendingItems;
                        ArrayList list2 = burstAdapter.children;
                        // BurstChildDiffCallback holds the adapter's own children list, so the
                        // diff must be computed before that list is cleared and refilled;
                        // reversing the order would diff against an empty list.
                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new BurstChildDiffCallback(list2, list));
                        list2.clear();
                        list2.addAll(list);
                        // The view pool is sized to the item count before the diff result is handed to the adapter.
                        burstAdapter.helper.setMaxRecycledViews(0, list.size());
                        diffResult.dispatchUpdatesTo(burstAdapter);
                        // Runs IndexedActionConsumer mode 1 for each index after the updates have
                        // been dispatched.
                        IntStream.range(0, burstAdapter.children.size()).forEach(new IndexedActionConsumer(burstAdapter, 1));
                    }
                    burstActivity2.hideLoadingIndicator();
                    return;
                }
                return;
            case 20:
                removeCallbacksAndMessages(20);
                BurstListener burstListener4 = this.listener;
                if (burstListener4 != null) {
                    message.getData().getString("BUNDLE_KEY_API_ERROR_MESSAGE");
                    BurstActivity burstActivity5 = ((BurstCallback) burstListener4).activity;
                    int errorCode = BurstActivity.DEFAULT_FLAG;
                    // The error message is read from the bundle, and the only visible effect is
                    // hiding the loading indicator.
                    burstActivity5.hideLoadingIndicator();
                    synchronized (ThreadLock.class) {
                    }
                    return;
                }
                return;
            case 25:
                removeCallbacksAndMessages(25);
                BurstListener burstListener5 = this.listener;
                if (burstListener5 != null) {
                    BurstActivity burstActivity3 = ((BurstCallback) burstListener5).activity;
                    LinkedHashMap linkedHashMap = burstActivity3.pendingDownloads;
                    // An empty download queue resets both loading flags; otherwise nothing starts
                    // while more data is loading or the screen is paused.
                    if (linkedHashMap.isEmpty()) {
                        burstActivity3.isLoadingImages = false;
                        burstActivity3.isDownloading = false;
                        return;
                    } else if (burstActivity3.isLoadingMore || burstActivity3.isPaused2) {
                        return;
                    } else {
                        // LinkedHashMap keeps insertion order, so the entry handed to ItemConsumer
                        // mode 0 is the oldest one queued.
                        linkedHashMap.entrySet().stream().findFirst().ifPresent(new ItemConsumer(burstActivity3, 0));
                        return;
                    }
                }
                return;
            case 27:
                removeCallbacksAndMessages(27);
                BurstListener burstListener6 = this.listener;
                if (burstListener6 != null) {
                    BurstActivity burstActivity6 = ((BurstCallback) burstListener6).activity;
                    ImagePreviewPanel imagePreviewPanel = burstActivity6.popup;
                    if (imagePreviewPanel != null) {
                        imagePreviewPanel.loadNextThumbnail(burstActivity6);
                        return;
                    }
                    return;
                }
                return;
            case 31:
                removeCallbacksAndMessages(31);
                BurstListener burstListener7 = this.listener;
                if (burstListener7 != null) {
                    BurstCallback burstCallback2 = (BurstCallback) burstListener7;
                    int reloadCode = BurstActivity.DEFAULT_FLAG;
                    // With isLoadingMore set, code 25 starts no download until the flag is cleared
                    // elsewhere.
                    burstCallback2.activity.isLoadingMore = true;
                    // The download queue is emptied before ActivityRunnable mode 11 is posted on
                    // the list view.
                    burstCallback2.activity.pendingDownloads.clear();
                    ((CameraListBinding) burstCallback2.activity.binding).listView.post(new ActivityRunnable(burstCallback2.activity, 11));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
