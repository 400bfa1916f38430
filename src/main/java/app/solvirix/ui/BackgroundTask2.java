/*
 * Bundles many short jobs into one Runnable: the constructor stores a target object and a kind
 * number, and run() switches on the kind, casts the target and works on that object's fields. Some
 * kinds do slower work, such as database writes for a drag, file checks for community filters and
 * frame extraction for the video strip, and hand results back by posting runnables to the main
 * looper. Others only call a method on a dialog, fragment, controller or GPU filter. The message
 * kind waits on the UI thread for a web view, then claims the shared display state and hands the
 * message to its presenter. Any throwable leaving a case is rethrown unwrapped through rethrow.
 */
package app.solvirix.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.util.Size;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.navigation.fragment.NavHostFragment;

import aepapp.AepActivityHolder;
import app.binding.DetailScreenBinding;
import app.camera.ObservableValue;
import app.camera.StreamingCommand;
import app.dispatch.TaskRunner;
import app.aep.AepMessage;
import quaberix.AepMessagePresenter;
import monitor.AepDisplayState;
import player.ExoPlayerImpl;
import player.MediaPlayerState;
import logging.AepLogger;
import services.AepRuntime;
import services.AepTracker;
import app.popup.DropdownController;
import app.popup.PopupController;
import app.analytics.ImageHelper;
import app.analytics.PreferenceStore;
import app.analytics.TemplateLayoutHelper;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.CommunityFilterBean;
import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityCreatorMainFragment;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliveryDeliveringFragment;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;
import com.zennolor.jp.lumixlab.widget.CameraPreviewRenderer;
import com.zennolor.jp.lumixlab.widget.GPUImageGaussianBlurFilter;
import com.zennolor.jp.lumixlab.widget.GPURGBAImageToneCurveFilter;
import com.zennolor.jp.lumixlab.widget.GlPanaToneCurveFilter;
import com.zennolor.jp.lumixlab.widget.ResultCallback;
import com.zennolor.jp.lumixlab.widget.VideoCutFramePreviewView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.nio.MappedByteBuffer;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one small job picked by kind, with target cast to the type that kind expects. Kind and
 * target type must match or the cast throws; any kind above 28 does nothing.
 */
public final class BackgroundTask2 implements Runnable {

    /**
     * Selects the branch of run(); values 0 to 28 have cases, and any other value falls to default
     * and does nothing.
     */
    public final int kind;

    /**
     * The object each case casts and works on; its type depends on kind, e.g. a String for kind 4
     * or an AepMessage for kind 28.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second; InputTextWatcher passes the typed text with kind
     * 4.
     */
    public BackgroundTask2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 17 calls this, and it returns at once with no effect.
     */
    private void loadEmojiTypeface() {
        // The font request loader it ran for is private in emoji2 (no public equivalent), and
        // nothing in the app starts this kind: nothing is loaded here.
    }

    /**
     * One try wraps the whole switch, so checked exceptions from a case, such as those of the
     * retriever or the future, leave through rethrow without being wrapped.
     */
    @Override
    public final void run() {
        try {
            switch (this.kind) {
                // Sets the loading value on the callback's view model to false.
                case 0:
                    ((BleGattCallback) this.target).viewModel.loading.setValue(Boolean.FALSE);
                    return;
                // dismissAllowingStateLoss lets the dismissal go through even after the host's
                // state is saved, where a plain dismiss would throw.
                case 1:
                    ((TimedMessageDialog) this.target).dismissAllowingStateLoss();
                    return;
                // For each filter in the fragment's list, finds the first LUT entity with the same
                // code and decides whether its file is on hand: a path starting with file: counts
                // as downloaded with no check, any other path is checked with
                // ImageHelper.isExistingFile. When the flag changes, it is stored on the filter
                // and a CreatorSelectRunnable with mode 0 is posted to the main handler for
                // position i. A filter that matches no entity but still reads as downloaded is
                // reset to false and posted with mode 1.
                case 2:
                    for (int i = 0; i < ((CommunityCreatorMainFragment) this.target).filterList.size(); ++i) {
                        CommunityFilterBean.FilterBean filter = (CommunityFilterBean.FilterBean) ((CommunityCreatorMainFragment) this.target).filterList.get(i);
                        Iterator iterator = ((CommunityCreatorMainFragment) this.target).creatorList.iterator();

                        // The loop stops at the first matching entity; later entities with the
                        // same code are never looked at.
                        while (true) {
                            if (!iterator.hasNext()) {
                                if (filter.isDownloaded()) {
                                    filter.setDownloaded(false);
                                    LlcApplication.mainHandler.post(new CreatorSelectRunnable((CommunityCreatorMainFragment) this.target, i, 1));
                                }
                                break;
                            }
                            LutInfoEntity item = (LutInfoEntity) iterator.next();
                            // An entity with a null code is skipped rather than compared.
                            if (item.getLutCode() != null && item.getLutCode().equals(filter.getCode())) {
                                boolean downloaded;
                                if (item.getLutPath().startsWith("file:")) {
                                    downloaded = true;
                                } else {
                                    ImageHelper helper = ImageHelper.getInstance();
                                    String lutPath = item.getLutPath();
                                    helper.getClass();
                                    downloaded = ImageHelper.isExistingFile(lutPath);
                                }

                                // Posting only on change means rows whose state did not move get
                                // no update.
                                if (filter.isDownloaded() != downloaded) {
                                    filter.setDownloaded(downloaded);
                                    LlcApplication.mainHandler.post(new CreatorSelectRunnable((CommunityCreatorMainFragment) this.target, i, 0));
                                }
                                break;
                            }
                        }
                    }
                    break;
                // Same check as kind 2, run over the list fragment's items and lutEntities,
                // posting IndexDispatchRunnable in place of CreatorSelectRunnable with the same
                // modes 0 and 1.
                case 3:
                    for (int i = 0; i < ((CommunityListFragment) this.target).items.size(); ++i) {
                        CommunityFilterBean.FilterBean filter = (CommunityFilterBean.FilterBean) ((CommunityListFragment) this.target).items.get(i);
                        Iterator iterator = ((CommunityListFragment) this.target).lutEntities.iterator();

                        while (true) {
                            if (!iterator.hasNext()) {
                                if (filter.isDownloaded()) {
                                    filter.setDownloaded(false);
                                    LlcApplication.mainHandler.post(new IndexDispatchRunnable((CommunityListFragment) this.target, i, 1));
                                }
                                break;
                            }

                            LutInfoEntity item = (LutInfoEntity) iterator.next();
                            if (item.getLutCode() != null && item.getLutCode().equals(filter.getCode())) {
                                boolean downloaded;
                                if (item.getLutPath().startsWith("file:")) {
                                    downloaded = true;
                                } else {
                                    ImageHelper helper = ImageHelper.getInstance();
                                    String lutPath = item.getLutPath();
                                    helper.getClass();
                                    downloaded = ImageHelper.isExistingFile(lutPath);
                                }

                                if (filter.isDownloaded() != downloaded) {
                                    filter.setDownloaded(downloaded);
                                    LlcApplication.mainHandler.post(new IndexDispatchRunnable((CommunityListFragment) this.target, i, 0));
                                }
                                break;
                            }
                        }
                    }
                    break;
                // Stores the target String under the frame photographer key; InputTextWatcher runs
                // this on a new thread after each edit.
                case 4:
                    PreferenceStore.getInstance().getClass();
                    PreferenceStore.putValue((String) this.target, "DATA_STORE_FRAME_PHOTOGRAPHER_KEY");
                    return;
                // Measures the gallery's root view, subtracts a dimension resource from the
                // height, and publishes the result as ImageHelper's preview size and
                // TemplateLayoutHelper's reference size. The root must already be measured: before
                // layout both measured sizes are 0, which gives a width of 0 and a negative
                // height.
                case 5: {
                    GalleryFragment host = (GalleryFragment) this.target;
                    int width = ((DetailScreenBinding) host.binding).getRoot().getMeasuredWidth();
                    int height = ((DetailScreenBinding) host.binding).getRoot().getMeasuredHeight() - host.getResources().getDimensionPixelSize(2131165786);
                    synchronized (ThreadLock.class) {

                    }

                    Size size = new Size(width, height);
                    ImageHelper.getInstance().previewSize = size;
                    TemplateLayoutHelper.referenceWidth = width;
                    TemplateLayoutHelper.referenceHeight = height;
                    break;
                }
                // Sends the delivery-stop command bytes to the camera through the fragment's BLE
                // manager with writeToLowerM.
                case 6:
                    ((LiveDeliveryDeliveringFragment) this.target).cameraViewModel.bleManager.writeToLowerM(StreamingCommand.DELIVERY_STOP.bytes);
                    return;
                // Closes the dialog at once through its dismissNow.
                case 7:
                    ((DelayedDismissDialog) this.target).dismissNow();
                    return;
                // Clears the application's streaming URL to an empty string, then pops the back
                // stack of the receiver's fragment.
                case 8: {
                    LiveDeliveryResultReceiver resultReceiver = (LiveDeliveryResultReceiver) this.target;
                    resultReceiver.getClass();
                    LlcApplication.getContext().setStreamingUrl("");
                    NavHostFragment.findNavController(resultReceiver.fragment).popBackStack();
                    break;
                }
                case 9: {
                    LutDragCallback callback = (LutDragCallback) this.target;
                    int i;
                    // Case 9 applies a drag of the phone list. The moved entity takes the index found
                    // at the drop position in the sorted list. Dragging from 5 to 2 raises the
                    // entities now at 3, 4 and 5 by one; dragging from 2 to 5 lowers those now at
                    // 4, 3 and 2 by one. Each change is written to the database as it is made.
                    callback.fragment.selectedLutId = (int) ((LutInfoEntity) callback.fragment.lutItemsBackup.get(callback.fragment.dragToPosition)).getLutId();
                    // newIndex is the stored index of the entity at the drop slot in the sorted
                    // backup; the moved entity takes it over.
                    int newIndex = ((LutInfoEntity) callback.fragment.lutItemsBackup.get(callback.fragment.dragToPosition)).getLutIndex();
                    if (callback.fragment.dragToPosition <= callback.fragment.dragFromPosition) {
                        ((LutInfoEntity) callback.fragment.lutItems.get(callback.fragment.dragToPosition)).setLutIndex(newIndex);
                        // The moved row is written with selectedCameraLutId as its key, set a line
                        // earlier from the same backup entity's id.
                        callback.fragment.lutInfoDao.updateLut(String.valueOf(newIndex), String.valueOf(callback.fragment.selectedCameraLutId));

                        // Walks from just after the drop slot up to the old slot, raising each
                        // index by one and writing it under that entity's own id.
                        for (i = callback.fragment.dragToPosition + 1; i <= callback.fragment.dragFromPosition; ++i) {
                            ((LutInfoEntity) callback.fragment.lutItems.get(i)).setLutIndex(((LutInfoEntity) callback.fragment.lutItems.get(i)).getLutIndex() + 1);
                            callback.fragment.lutInfoDao.updateLut(String.valueOf(((LutInfoEntity) callback.fragment.lutItems.get(i)).getLutIndex()), String.valueOf(((LutInfoEntity) callback.fragment.lutItems.get(i)).getLutId()));
                        }
                    } else {
                        ((LutInfoEntity) callback.fragment.lutItems.get(callback.fragment.dragToPosition)).setLutIndex(newIndex);
                        callback.fragment.lutInfoDao.updateLut(String.valueOf(newIndex), String.valueOf(callback.fragment.selectedCameraLutId));

                        // Walks down from just before the drop slot to the old slot; index and id
                        // are read before the set, so the write uses the lowered value.
                        for (i = callback.fragment.dragToPosition - 1; i >= callback.fragment.dragFromPosition; --i) {
                            int index = ((LutInfoEntity) callback.fragment.lutItems.get(i)).getLutIndex() - 1;
                            long lutId = ((LutInfoEntity) callback.fragment.lutItems.get(i)).getLutId();
                            ((LutInfoEntity) callback.fragment.lutItems.get(i)).setLutIndex(index);
                            callback.fragment.lutInfoDao.updateLut(String.valueOf(index), String.valueOf(lutId));
                        }
                    }

                    // Reloads the backup from the database (non-magic LUTs only) and re-sorts it
                    // with LutIndexComparator, so the next drag reads current indexes at
                    // dragToPosition.
                    callback.fragment.lutItemsBackup.clear();
                    callback.fragment.lutItemsBackup.addAll(callback.fragment.lutInfoDao.getNonMagicLuts());
                    Collections.sort(callback.fragment.lutItemsBackup, new LutIndexComparator(callback));
                    break;
                }
                // Shows a toast with a string resource read through the callback's fragment, so
                // the fragment must be attached to an activity.
                case 10:
                    LutFragment.showToast(((LutDownloadCallback2) this.target).fragment.getActivity().getString(2132017343));
                    break;
                // Posts an empty LutCameraPostBean for the fragment's current lutMode through its
                // loader, with the fragment itself as the result listener.
                case 11: {
                    LutTransferFragment host = (LutTransferFragment) this.target;
                    host.getClass();
                    LutCameraPostBean lut = new LutCameraPostBean();
                    host.lutLoader.postCameraLut(host.lutMode, lut, host);
                    break;
                }
                // Same as kind 1, for the support dialog.
                case 12:
                    ((SupportDialogFragment) this.target).dismissAllowingStateLoss();
                    return;
                case 13: {
                    // The side sheet is not in the served material library; nothing in the app starts this kind.
                    break;
                }
                // Asks the activity to rebuild its options menu.
                case 14:
                    ((ComponentActivity) this.target).invalidateOptionsMenu();
                    return;
                case 15: {
                    // The activity's stored runnable is private in androidx.activity; nothing in the app starts this kind.
                    break;
                }
                // Hands a back press to the callbacks registered on this dispatcher.
                case 16: {
                    androidx.activity.OnBackPressedDispatcher dispatcher = (androidx.activity.OnBackPressedDispatcher) this.target;
                    dispatcher.onBackPressed();
                    break;
                }
                case 17:
                    this.loadEmojiTypeface();
                    break;
                case 18: {
                    // The process owner's counters are private in androidx.lifecycle; nothing in the app starts this kind.
                    break;
                }
                case 19:
                    // A private material time picker step; nothing in the app starts this kind.
                    return;
                // Kinds 20, 22 and 23 each pass a GPU filter to its own class's static
                // updateOnDraw.
                case 20:
                    GPUImageGaussianBlurFilter.updateOnDraw((GPUImageGaussianBlurFilter) this.target);
                    break;
                // Hands the player to the renderer's callback only when a frame listener is set
                // and ready; otherwise nothing happens. The listener is cast to ExoPlayerImpl, so
                // any other MediaPlayerState type throws a ClassCastException here.
                case 21: {
                    CameraPreviewRenderer renderer = (CameraPreviewRenderer) this.target;
                    MediaPlayerState frame = renderer.frameListener;
                    // Playback state 3 means the player is ready.
                    if (frame != null && ((ExoPlayerImpl) frame).getPlaybackState() == 3) {
                        ResultCallback callback = renderer.callback;
                        if (callback != null) {
                            callback.onResult(renderer.frameListener);
                        }
                    }
                    break;
                }
                case 22:
                    GPURGBAImageToneCurveFilter.updateOnDraw((GPURGBAImageToneCurveFilter) this.target);
                    break;
                case 23:
                    GlPanaToneCurveFilter.updateOnDraw((GlPanaToneCurveFilter) this.target);
                    break;
                case 24: {
                    // Extracts thumbnail frames along the video and posts each one to the UI thread.
                    VideoCutFramePreviewView view = (VideoCutFramePreviewView) this.target;
                    Bitmap bitmap = null;
                    try {
                        view.retriever.setDataSource(view.mContext, Uri.parse(view.mGalleryInfoEntity.getFilePath()));
                        // The metadata string is read as a whole number of milliseconds.
                        String duration = view.retriever.extractMetadata(9);
                        // A source with no such value makes requireNonNull throw a
                        // NullPointerException, which is not an IOException and so leaves run()
                        // through the outer catch.
                        Objects.requireNonNull(duration);
                        long durationMs = Long.parseLong(duration);
                        long interval;
                        // Clips over 60 seconds are split into 30 equal intervals, shorter ones
                        // into 2-second steps: 90000 ms gives an interval of 3000 ms and 30
                        // frames, 10000 ms gives 2000 ms and 5 frames.
                        if (durationMs > 60000L) {
                            interval = durationMs / 30L;
                        } else {
                            interval = 2000L;
                        }

                        float margin = view.mContext.getResources().getDimension(2131165489);
                        // Raised to at least one frame so handleRadius never divides by zero; a
                        // 1500 ms clip gives 0 from the division and becomes 1.
                        int frameCount = Math.max((int) (durationMs / interval), 1);
                        // handleRadius is the width each thumbnail gets once the margin is taken
                        // off the measured width; the bitmap size below adds the margin back.
                        view.handleRadius = (view.getMeasuredWidth() - margin) / frameCount;
                        view.selectView.resetHandlePositions();
                        view.selectView.setEditCutBean(view.editCutBean);
                        // Only clips of 2000 ms or less fail this test, including a 0 ms clip;
                        // they get a single frame taken at time 0.
                        if (interval < durationMs) {
                            for (int frame = 1; frame * interval <= durationMs; frame++) {
                                // The first frame is taken at 1 second and each later one 1 second
                                // before its interval ends: 10000 ms with 2000 ms steps gives
                                // 1000, 3000, 5000, 7000 and 9000 ms. The time is passed on
                                // multiplied by 1000, so 9000 becomes 9000000.
                                long timeMs = frame == 1 ? 1000L : frame * interval - 1000L;
                                ImageHelper helper = ImageHelper.getInstance();
                                int fileType = view.mGalleryInfoEntity.getFileType();
                                String path = view.mGalleryInfoEntity.getFilePath();
                                int size = (int) (view.handleRadius + margin);
                                helper.getClass();
                                bitmap = ImageHelper.loadBitmapScaled(fileType, path, size, size, timeMs * 1000L);
                                // Each bitmap goes to the view on the main thread through a
                                // DispatchRunnable of kind 13.
                                new Handler(Looper.getMainLooper()).post(new DispatchRunnable(13, view, bitmap));
                            }
                        } else {
                            ImageHelper helper = ImageHelper.getInstance();
                            int fileType = view.mGalleryInfoEntity.getFileType();
                            String path = view.mGalleryInfoEntity.getFilePath();
                            int size = (int) (view.handleRadius + margin);
                            helper.getClass();
                            bitmap = ImageHelper.loadBitmapScaled(fileType, path, size, size, 0L);
                            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(13, view, bitmap));
                        }

                        // The retriever is released, closed and set to null once every frame has
                        // been posted.
                        view.retriever.release();
                        view.retriever.close();
                        view.retriever = null;
                    } catch (IOException e) {
                        synchronized (ThreadLock.class) {
                        }
                    } finally {
                        if (bitmap != null && bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    return;
                }
                // Kind 25 always passes true to initViews, while kind 26 passes the popup's live
                // showing state.
                case 25:
                    ((PopupController) this.target).initViews(true);
                    break;
                // Rebuilds the dropdown's views to match whether its popup list is showing, then
                // records that state in showing.
                case 26: {
                    DropdownController host = (DropdownController) this.target;
                    boolean visible = host.popupWindow.isPopupShowing();
                    host.initViews(visible);
                    host.showing = visible;
                    break;
                }
                // Passes the observable's current value to its listener on whatever thread runs
                // this task.
                case 27:
                    ((ObservableValue) this.target).listener.onChanged(((ObservableValue) this.target).value);
                    return;
                // Shows an in-app message. Without a web view it makes up to 5 attempts to create
                // one on the UI thread, waiting at most 1 second each; then it needs a current
                // activity and a free display slot, claims the slot and posts a TaskRunner of kind
                // 14 to the activity's UI thread. Each failure path here calls the listener's
                // onShowFailure and returns.
                case 28: {
                    AepMessage message = (AepMessage) this.target;
                    if (message.webView == null) {
                        // The web view has to be created on the UI thread; retry a few times.
                        for (int attempt = 0; attempt < 5; ++attempt) {
                            AtomicReference<WebView> holder = new AtomicReference<>();
                            DispatchRunnable creator = new DispatchRunnable(17, message, holder);
                            // Wrapping the creator in a FutureTask lets this thread block on get
                            // until the UI thread has run it; holder carries the created view
                            // back.
                            FutureTask<Void> future = new FutureTask<>(creator, null);
                            AepRuntime.instance.getClass();
                            AepActivityHolder.INSTANCE.getClass();
                            Activity current = null;
                            // The activity is held through a reference that may already be
                            // cleared, so each attempt reads it again.
                            Reference activityRef = AepActivityHolder.activityRef;
                            if (activityRef != null) {
                                current = (Activity) activityRef.get();
                            }

                            if (current == null) {
                                AepLogger.warning("Services", "AEPMessage", "%s (current activity), failed to show the message.", "Unexpected Null Value");
                                message.listener.onShowFailure();
                                return;
                            }

                            current.runOnUiThread(future);

                            WebView webView;
                            try {
                                // On timeout or error the future is cancelled and the attempt
                                // counts as failed, so the 5 attempts together wait about 5
                                // seconds at most.
                                future.get(1L, TimeUnit.SECONDS);
                                webView = holder.get();
                            } catch (InterruptedException | ExecutionException | TimeoutException e) {
                                AepLogger.debug("Services", "AEPMessage", "Exception occurred when creating the webview: %s", e.getMessage());
                                future.cancel(true);
                                webView = null;
                            }

                            message.webView = webView;
                            if (webView != null) {
                                break;
                            }
                        }

                        if (message.webView == null) {
                            message.listener.onShowFailure();
                            return;
                        }
                    }

                    AepTracker tracker = AepRuntime.instance;
                    tracker.getClass();
                    AepActivityHolder.INSTANCE.getClass();
                    Activity act = null;
                    Reference activityRef = AepActivityHolder.activityRef;
                    if (activityRef != null) {
                        act = (Activity) activityRef.get();
                    }
                    if (act == null) {
                        AepLogger.warning("Services", "AEPMessage", "%s (current activity), failed to show the message.", "Unexpected Null Value");
                        message.listener.onShowFailure();
                        return;
                    }

                    AepDisplayState displayState = message.displayState;
                    // Only one message is shown at a time: the shared display state is checked
                    // here and set to true before the presenter is posted.
                    if (displayState.displayed) {
                        AepLogger.warning("Services", "MessagesMonitor", "Message couldn't be displayed, another message is displayed at this time.");
                        message.listener.onShowFailure();
                        return;
                    }

                    tracker.getClass();
                    displayState.displayed = true;
                    // The presenter is made once per message and reused on later shows, with its
                    // message and display state set again each time.
                    if (message.presenter == null) {
                        message.presenter = new AepMessagePresenter();
                    }

                    AepMessagePresenter presenter = message.presenter;
                    presenter.message = message;
                    presenter.displayState = message.displayState;
                    TaskRunner runnable = new TaskRunner(message, act, message, 14);
                    act.runOnUiThread(runnable);
                    break;
                }
                default:
                    // No served class handles this stream; nothing in the app starts a kind above 28.
                    break;
            }
        } catch (Throwable e) {
            // rethrow throws the original throwable unchanged, so callers see the same exception
            // type the case raised.
            throw rethrow(e);
        }
    }

    /**
     * The cast to the type parameter is unchecked and erased, so a checked exception passes out of
     * a method that declares none; the RuntimeException return type lets the caller write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
