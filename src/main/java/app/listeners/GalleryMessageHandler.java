/*
 * Dispatches camera-gallery messages on the given Looper to a CameraGalleryActivity, choosing the
 * action by message.what. The context is held only through a WeakReference, and once it is gone
 * every pending message and callback is dropped. Each handled case reaches the activity by casting
 * the listener to CameraGalleryListener and does nothing when the listener is null. Parameters
 * such as flags, auth token, slot name and retry count come from the message's Bundle under fixed
 * keys. Several cases drive a request queue on the activity: they hide the loading indicator and
 * call processNextRequest so the next queued request can start.
 */
package app.listeners;

import android.content.Context;
import scope.ObservableSubscriber;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import app.analytics.ThreadLock;
import app.presenter.GalleryPresenter;
import app.gallery.callback.GalleryCountCallback;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.network.ApiClientFactory;
import app.network.ApiService;
import io.reactivex.rxjava3.schedulers.Schedulers;
import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.CommonPagingRequestParamBean;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.widget.ImagePreviewPanel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.NoSuchElementException;
import io.reactivex.rxjava3.core.Observable;

/**
 * Handler for camera gallery messages.
 */
public final class GalleryMessageHandler extends Handler {
    /**
     * Weak so the handler does not keep the context alive; handleMessage checks it before anything
     * else.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Every case casts this to CameraGalleryListener, so any other implementation would throw
     * ClassCastException once a message arrives.
     */
    public final GalleryEventListener listener;

    /**
     * @param looper   Looper
     * @param context  Context
     * @param listener GalleryEventListener
     */
    public GalleryMessageHandler(@NonNull final Looper looper,@NonNull final Context context,
                                 final GalleryEventListener listener) {
        super(looper);
        contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    /**
     * Message handle.
     *
     * @param message Message
     */
    @Override
    public void handleMessage(@NonNull final Message message) {
        super.handleMessage(message);
        final Context context = contextRef.get();
        // A null token removes every pending callback and message, so nothing more runs once the
        // context has been collected.
        if (context == null) {
            removeCallbacksAndMessages(null);
            return;
        }

        String lastChar;
        switch (message.what) {
            case 2:
                removeCallbacksAndMessages(2);
                if (listener != null) {
                    ((CameraGalleryListener) listener).activity.requestGalleryInfo(
                            ((CameraGalleryListener) listener).activity.pagingRequestParam);
                }
                break;
            case 10:
                removeCallbacksAndMessages(10);
                if (listener != null) {
                    // When true, the confirm popup's label is hidden, but only if the popup exists
                    // and is showing; when false, the SD card status is hidden.
                    final boolean isDestinationPreview = message.getData().getBoolean(
                        "BUNDLE_KEY_DESTINATION_PREVIEW");
                    final CameraGalleryActivity activity = ((CameraGalleryListener) listener).activity;
                    if (isDestinationPreview) {
                        final PopupWindow window = activity.confirmPopup;
                        if (window != null && window.isShowing()) {
                            activity.confirmPopup.hideLabel();
                        }
                    } else {
                        activity.hideSdCardStatus();
                    }
                }
                break;
            case 11:
                removeCallbacksAndMessages(11);
                if (listener != null) {
                    final boolean isLoadMore = message.getData().getBoolean(
                        "BUNDLE_KEY_LOAD_MORE_DATA");
                    final CameraGalleryActivity activity = ((CameraGalleryListener) listener).activity;
                    // The loaded items and a one-element paging list are stored in the application
                    // under the checked slot key before the list is rebuilt.
                    LlcApplication.getContext().setCameraGalleryInfoMap(
                        activity.getCheckedSlotKey(),
                        activity.loadedItems);
                    final ArrayList<CommonPagingRequestParamBean> pagingParamList
                        = new ArrayList<>();
                    pagingParamList.add(activity.pagingRequestParam);
                    LlcApplication.getContext().settCameraGalleryInfoPagingRequestParamMap(
                        activity.getCheckedSlotKey(), pagingParamList);
                    // Newest-first is used for a fresh load and for any popup key other than "0".
                    // Only a load-more with key "0" gives false; for example, isLoadMore false
                    // gives true whatever the key is.
                    final boolean newestFirstMode = !isLoadMore
                        || !"0".equals(activity.getSelectedPopupKey());
                    activity.loadGalleryItems(
                        activity.getCheckedButton(),
                        activity.getSelectedPopupKey(),
                        newestFirstMode, isLoadMore);
                    // The loading indicator is hidden and the queue moves on only after the items
                    // have been loaded.
                    activity.hideLoading();
                    activity.processNextRequest();
                }
                break;
            case 20:
                removeCallbacksAndMessages(20);
                if (listener != null) {
                    message.getData().getString("BUNDLE_KEY_API_ERROR_MESSAGE");
                    final CameraGalleryActivity activity = ((CameraGalleryListener) listener).activity;
                    // On an API error the loading indicator is also hidden and the queue moves on,
                    // so one failure does not stall later requests.
                    activity.hideLoading();
                    synchronized (ThreadLock.class) {
                        // No action required
                    }
                    activity.processNextRequest();
                }
                break;
            case 25:
                removeCallbacksAndMessages(25);
                if (listener != null) {
                    final CameraGalleryActivity activity = ((CameraGalleryListener) listener).activity;
                    final LinkedHashMap map = activity.pendingImages;
                    // With no pending images, the thumbnail and sending flags are cleared, while
                    // isRequesting stays set as long as requests remain queued.
                    if (map.isEmpty()) {
                        activity.isLoadingThumbnail = false;
                        activity.isSending = false;
                        // Pending entries are left alone while the activity is paused or
                        // cancelled; they are neither sent nor cleared.
                        if (activity.requestQueue.isEmpty()) {
                            activity.isRequesting = false;
                        }
                    } else if (!activity.isPaused && !activity.isCancelled) {
                        // Request the oldest pending entry
                        map.entrySet().stream().findFirst()
                            .ifPresent(new GalleryEntryConsumer(activity, 0));
                    }
                }
                break;
            case 26:
                removeCallbacksAndMessages(26);
                if (listener != null) {
                    lastChar = "";
                    // remove() throws NoSuchElementException on an empty queue, which is caught
                    // below, so updateSlotButtonOn then receives the empty default.
                    try {
                        lastChar = (String) ((CameraGalleryListener) listener).activity.requestQueue.remove();
                    } catch (NoSuchElementException ex) {
                        // No action required
                    }
                    ((CameraGalleryListener) listener).activity.updateSlotButtonOn(lastChar);
                }
                break;
            case 27:
                removeCallbacksAndMessages(27);
                if (listener != null) {
                    final CameraGalleryActivity activity = ((CameraGalleryListener) listener).activity;
                    final ImagePreviewPanel popup = activity.confirmPopup;
                    // With no preview popup, no thumbnail is loaded.
                    if (popup != null) {
                        popup.loadNextThumbnail(activity);
                    }
                }
                break;
            case 28:
                removeCallbacksAndMessages(28);
                if (listener != null) {
                    final String authToken = message.getData().getString(
                        "BUNDLE_KEY_AUTH_TOKEN");
                    final String slotName = message.getData().getString(
                        "BUNDLE_KEY_SLOT_NAME");
                    // The retry count defaults to 5 when the bundle does not hold one.
                    final int count = message.getData().getInt(
                        "BUNDLE_KEY_RETRY_COUNT", 5);
                    ((CameraGalleryListener) listener).activity.requestCurrentSd(
                        count, authToken, slotName);
                }
                break;
            case 29:
                removeCallbacksAndMessages(29);
                if (listener != null) {
                    final String authToken = message.getData().getString(
                        "BUNDLE_KEY_AUTH_TOKEN");
                    // As in the SD request above, a missing retry count becomes 5.
                    final int count = message.getData().getInt(
                        "BUNDLE_KEY_RETRY_COUNT", 5);
                    final CameraGalleryActivity activity = ((CameraGalleryListener) listener).activity;
                    final GalleryPresenter galleryModel = activity.presenter;
                    ApiClientFactory.getInstance();
                    // The image-count call subscribes on the RxJava IO scheduler and delivers its
                    // result on the Android main thread.
                    final Observable single = (ApiClientFactory.getApiRetrofit().create(ApiService.class))
                        .getSdCardImageCount(authToken).toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                    final Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
                    // AutoDispose ends the subscription at the activity's ON_DESTROY, so the count
                    // callback does not run after that event.
                    final AutoDisposeConverter converter = AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(activity.getLifecycle(), untilEvent));
                    // GalleryCountCallback gets the presenter, the activity, the token and the
                    // retry count, so it can handle the result and act on a failure.
                    new ObservableSubscriber(converter, single).subscribe(
                        new GalleryCountCallback(galleryModel, activity, authToken, count));
                }
                break;
            case 31:
                removeCallbacksAndMessages(31);
                if (listener != null) {
                    ((CameraGalleryListener) listener).activity.showSdCardStatus();
                }
                break;
            case 35:
                removeCallbacksAndMessages(35);
                if (listener != null) {
                    final CameraGalleryActivity activity = ((CameraGalleryListener) listener).activity;
                    // The status text comes from a string resource, and the loading indicator is
                    // hidden after it is set.
                    final String text = activity.getString(2132017278);
                    activity.setStatusText(text, false, true);
                    activity.hideLoading();
                }
                break;
            default:
                // No action required
                break;
        }
    }
}
