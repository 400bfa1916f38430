/*
 * Routes many unrelated callbacks through one class. Each instance pairs an integer type with a
 * target object, and each callback method casts target to the class it expects for that type
 * before acting. accept handles Rx emissions for bitmap sinks, image views and the editing and
 * frame screens. applyTo updates a MetricsState from a fault, load info or frame counters. The
 * remaining methods drive activity results, camera transfer replies, codec matching, sample-time
 * mapping and frame pacing. Because the class of target is implied by type, a mismatched pair only
 * fails later, with ClassCastException, when the callback fires.
 */
package app.core;

import app.codec.CodecFilter;
import app.codec.CodecInfo;
import app.codec.CodecNames;

import app.analytics.BatchListManager;
import app.analytics.ThreadLock;

import app.source.LoadInfo;
import app.source.LoadRecord;
import app.source.SourceCallback;

import app.extractor.StreamInfo;
import app.extractor.TimeMapper;

import app.listeners.EditingParams;
import app.listeners.EditingPageChangeListener;
import app.listeners.EditingResultListener;
import app.listeners.EditingRunnable2;
import app.listeners.FrameAddCallback;
import app.listeners.ImageListSubmitListener;

import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.QueuedSyncTask;
import app.solvirix.ui.ViewModelTask;

import app.binding.PlaybackPanelBinding;

import app.gallery.ZoomViewHolder;

import app.dispatch.DispatchTask;

import app.ble.DataCallback;

import app.camera.CameraConnection;
import app.camera.DestinationRegion;

import app.wifi.connect.HexUtils;

import app.components.FactoryEntry;
import app.components.InstanceFactory;
import app.components.ScanUtils;

import app.engine.FrameCounters;
import player.ExoPlayerImpl;
import player.MediaPlayerState;
import app.engine.PlayerFault;

import app.image.BitmapSink;
import app.player.TrackFormat;
import app.registry.Registrar;
import app.util.ListenerAction;
import android.util.Log;
import math.MathUtils;
import app.video.FrameReleaseHelper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.CommunityImageActivity;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.activity.ImageTransferSettingsActivity;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.activity.PushNotificationDetailActivity;
import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CameraPairingWaitingFragment;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.widget.ResultCallback;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;

import java.io.IOException;
import java.util.ArrayList;


import android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener;

import app.hooks.HookCallback;
import io.reactivex.rxjava3.functions.Consumer;
import thumbnail.ThumbnailCallback;

/**
 * Implements many callback interfaces so one instance can be registered with any of them. Which
 * methods work depends on the class of target passed in.
 */
public final class CallbackHandler implements
    ListenerAction,
    CodecFilter,
    Consumer,
    SourceCallback,
    InstanceFactory,
    TimeMapper,
    TouchExplorationStateChangeListener,
    HookCallback,
    ThumbnailCallback,
    ActivityResultCallback,
    ResultCallback,
    DataCallback {
    /**
     * Picks the branch in accept, applyTo, onActivityResult and onData, and the same number means
     * different things in each. For example, 4 in accept expects a BitmapSink, while 4 in applyTo
     * falls to the frame-counter default.
     */
    public final int type;
    /**
     * The object the callbacks act on. Its runtime class must match what the chosen branch casts
     * it to.
     */
    public final Object target;

    /**
     * Fixes type 1 and keeps only the LoadInfo, which case 1 of applyTo reads. The owner, record,
     * exception and lastPacket flag are not stored.
     */
    public CallbackHandler(DecoderKey owner, LoadRecord destConsumer, LoadInfo contentCounts, IOException throwable, boolean lastPacket) {
        this.type = 1;
        this.target = contentCounts;
    }

    /**
     * The owner key is not stored; only target and index are kept.
     */
    public CallbackHandler(DecoderKey owner, Object target, int index) {
        this.type = index;
        this.target = target;
    }

    /**
     * Fixes type 17, the accept branch that casts target back to EditingPageChangeListener.
     */
    public CallbackHandler(EditingPageChangeListener target, int unused) {
        this.type = 17;
        this.target = target;
    }

    public CallbackHandler(Object target, int index) {
        this.type = index;
        this.target = target;
    }

    @Override
    public void accept(Object eventObj) {
        switch (this.type) {
            case 4:
                // Forwards the emitted bitmap to the sink unchanged.
                BitmapSink sink = (BitmapSink)this.target;
                sink.onBitmap((Bitmap)eventObj);
                break;
            case 13:
                // The Boolean payload is not consulted, so any emission refreshes the thumbnail
                // slots of the listener's activity.
                Boolean boolState = (Boolean)eventObj;
                ImageListSubmitListener listener = (ImageListSubmitListener)this.target;
                listener.getClass();
                int tag = CommunityImageActivity.DEFAULT_INDEX;
                CommunityImageActivity activity = listener.activity;
                activity.updateThumbnailSlots();
                break;
            case 14:
                ((ImageView)this.target).setImageBitmap((Bitmap)eventObj);
                break;
            case 15:
                // resetImage is called after the new bitmap is set, so the reset applies to the
                // new image.
                Bitmap snapshot = (Bitmap)eventObj;
                int requestCode = EditingActivity.EDIT_REQUEST_CODE;
                ZoomImageView targetImageView = (ZoomImageView) this.target;
                targetImageView.setImageBitmap(snapshot);
                targetImageView.resetImage();
                break;
            case 16:
                // Error path: the throwable is only null-checked. The activity's filterGroupHolder
                // is cleared, and follow-up work is posted to the UI thread through
                // EditingRunnable2.
                EditingParams params = (EditingParams)this.target;
                Throwable throwable = (Throwable)eventObj;
                params.getClass();
                throwable.getClass();
                // The empty block only acquires and releases the monitor of ThreadLock.class, so
                // it waits while another thread holds that lock.
                synchronized (ThreadLock.class) {}

                EditingActivity editorActivity = params.activity;
                // filterGroupHolder is cleared on the calling thread before the runnable is
                // queued, so the runnable sees it already null.
                editorActivity.filterGroupHolder = null;
                editorActivity.runOnUiThread(new EditingRunnable2(params, 0));
                break;
            case 17:
                EditingPageChangeListener viewPageChangeListener = (EditingPageChangeListener)this.target;
                Boolean bool12 = (Boolean)eventObj;
                viewPageChangeListener.getClass();
                // Only a true value refreshes; false leaves the editor untouched. Unboxing throws
                // NullPointerException if the event is null.
                if (bool12) {
                    EditingActivity editor = viewPageChangeListener.activity;
                    // The tool lists are rebuilt only once hslList exists, but the repository is
                    // notified for every true event.
                    if (editor.hslList != null) {
                        editor.refreshLutIntensity();
                        editor.updateHslTools();
                        editor.initCropItems();
                        editor.updateLightTools();
                        editor.initColorItems();
                        editor.buildSplitToneList();
                        editor.refreshEffectTools();
                        editor.refreshDetailTools();
                        editor.loadToneCurves();
                        editor.updateSaveVisibility();
                    }

                    viewPageChangeListener.activity.editRepository.notifyChanged();
                    synchronized (ThreadLock.class) {}
                }
                break;
            case 18:
                EditingResultListener editingResultListener = (EditingResultListener)this.target;
                // The Boolean value is not read; every event runs the same refresh.
                Boolean boolean1 = (Boolean)eventObj;
                BatchListManager batchData = editingResultListener.activity.editRepository;
                // The batch id is rewritten from the secondary ids before the tool views are
                // synced and the repository is notified, so observers see the new id.
                batchData.editInfo.setEditBatchId(batchData.getSecondaryIdsString());
                editingResultListener.activity.syncToolItemViews();
                editingResultListener.activity.editRepository.notifyChanged();
                editingResultListener.activity.updateSaveVisibility();
                int currentBatchIndex = editingResultListener.activity.batchItemCurrentIndex;
                synchronized (ThreadLock.class) {}

                EditingActivity activity1 = editingResultListener.activity;
                // The bitmap for the activity's current page is reloaded only when the current
                // batch item differs from the primary one.
                if (activity1.editRepository.isDifferentFromPrimary(activity1.batchItemCurrentIndex)) {
                    activity1 = editingResultListener.activity;
                    activity1.loadBitmapForPage(activity1.currentPage);
                }
                break;
            default:
                // Expects a FrameAddCallback target and ignores the Boolean payload. Thumbnails
                // and batch visibility are refreshed, and the batch manager is notified, before
                // the selection check below.
                FrameAddCallback addCallback = (FrameAddCallback)this.target;
                Boolean added = (Boolean)eventObj;
                TemplateAddFrameActivity frameActivity = addCallback.activity;
                int templateRequestCode = TemplateAddFrameActivity.NO_VALUE;
                frameActivity.refreshBatchThumbnails();
                TemplateAddFrameActivity frameOwner = addCallback.activity;
                frameOwner.updateBatchVisibility();
                frameOwner = addCallback.activity;
                frameOwner.batchManager.notifyChanged();

                int selectedBefore = addCallback.activity.batchIndex;
                synchronized (ThreadLock.class) {}

                frameActivity = addCallback.activity;
                // When the selected item differs from the primary, selection goes back to the
                // first strip item before bindBatchItem runs.
                if (frameActivity.batchManager.isDifferentFromPrimary(frameActivity.batchIndex)) {
                    frameActivity = addCallback.activity;
                    frameActivity.batchIndex = 0;
                    View view = ((PlaybackPanelBinding) frameActivity.binding).strip.getChildAt(0);
                    // The preview is looked up only when the first strip child is a
                    // ConstraintLayout. Otherwise nothing is marked selected, but bindBatchItem
                    // still runs.
                    if (view != null && view instanceof ConstraintLayout) {
                        ImageView framePreview = view.findViewById(2131362954);
                        framePreview.setSelected(true);
                    }

                    frameActivity.bindBatchItem();
                }
        }
    }

    /**
     * Keeps playback inside the edit cut. When the cut end is above zero and the position has
     * reached it, the player seeks back to the cut start. For example, with start 2000 and end
     * 5000, a position of 5000 or more jumps to 2000 and 4999 is left alone. A cut end of zero or
     * less disables this. The player must be an ExoPlayerImpl or the cast throws.
     */
    @Override
    public void onResult(MediaPlayerState player) {
        int defaultState = MainActivity.DEFAULT_FRAGMENT_INDEX;
        EditInfoEntity editInfo = (EditInfoEntity)this.target;
        if (editInfo.getEditCutEnd() > 0L) {
            ExoPlayerImpl engine = (ExoPlayerImpl) player;
            if (engine.getCurrentPosition() >= editInfo.getEditCutEnd()) {
                engine.seekTo(editInfo.getEditCutStart());
            }
        }
    }

    /**
     * Updates a MetricsState receiver by type. Type 0 stores the target fault as pending, 1
     * records the LoadInfo kind, and every other type adds FrameCounters to the running totals.
     */
    @Override
    public void applyTo(Object action) {
        FrameCounters counters;
        switch (this.type) {
            case 0:
                MetricsState faultState = (MetricsState) action;
                faultState.pendingFault = (PlayerFault)this.target;
                break;
            case 1:
                MetricsState loadState = (MetricsState)action;
                loadState.getClass();
                loadState.lastLoadKind = ((LoadInfo)this.target).kind;
                break;
            default:
                MetricsState totals = (MetricsState)action;
                counters = (FrameCounters)this.target;
                // Totals accumulate across calls. For example, totals of 10 dropped and 4 skipped
                // plus counters of 3 and 1 give 13 and 5.
                totals.droppedTotal += counters.droppedCount;
                totals.skippedTotal += counters.skippedCount;
        }
    }

    /**
     * Converts microseconds to a sample index: timeUs * sampleRate / 1,000,000, passed to
     * MathUtils.constrain with bounds 0 and sampleCount - 1. For example, 500,000 us at 44,100
     * gives 22,050 before bounding. The product is formed before dividing, so it must fit in a
     * long, and the division truncates toward zero.
     */
    @Override
    public long scaleTime(long timeUs) {
        StreamInfo info = (StreamInfo)this.target;
        return MathUtils.constrain(timeUs * info.sampleRate / 1000000L, 0L, info.sampleCount - 1L);
    }

    /**
     * Returns 1 when the codec's mime type equals the format's mime type or its alternate from
     * CodecNames and supports(format, false) holds. It returns 0 otherwise, including for a
     * matching codec without support. codecInfo.mimeType must be non-null.
     */
    @Override
    public int filterCodec(Object candidate) {
        CodecInfo codecInfo = (CodecInfo)candidate;
        codecInfo.getClass();
        TrackFormat format = (TrackFormat)this.target;
        String mimeType = format.mimeType;
        if (codecInfo.mimeType.equals(mimeType) || codecInfo.mimeType.equals(CodecNames.alternateMimeType(format))) {
            return codecInfo.supports(format, false) ? 1 : 0;
        }
        return 0;
    }

    @Override
    public void onImageLoaded(String key, int tag, String url, BitmapDrawable drawable) {
        // A null drawable is ignored entirely, including the cache write below.
        if (drawable != null) {
            ZoomViewHolder holder = (ZoomViewHolder)this.target;
            ZoomImageView view = holder.zoomImage;
            // Sets the image only while the view's tag still equals key, so a view since bound to
            // another key keeps its image. The tag must be non-null or the equals call throws.
            if (view.getTag().equals(key)) {
                view.setImageDrawable(drawable);
                view.post(new DispatchTask(holder, tag, url, 1));
            }

            // Cached under "preview" + key whether or not the tag matched, so a later lookup can
            // reuse the drawable.
            LlcApplication.getContext().setRemoteShootingModeAutoTransferBitmapDrawableMap("preview" + key, drawable);
        }
    }

    /**
     * Derives the frame duration in nanoseconds from the refresh rate and sets the offset to 80
     * percent of it. At 60 Hz, 1e9 / 60 truncates to 16,666,666 ns, and 16,666,666 * 80 / 100
     * gives 13,333,332 ns.
     */
    public void applyRefreshRate(Display display) {
        FrameReleaseHelper target = (FrameReleaseHelper)this.target;
        target.getClass();
        if (display != null) {
            target.frameDurationNs = (long)((double)1000000000.0F / (double)display.getRefreshRate());
            target.frameOffsetNs = target.frameDurationNs * 80L / 100L;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display, both fields get the same value, -9223372036854775807
            // (Long.MIN_VALUE + 1).
            target.frameDurationNs = -9223372036854775807L;
            target.frameOffsetNs = -9223372036854775807L;
        }
    }

    /**
     * Type 20 handles results for the image transfer settings screen, type 22 for the push
     * notification detail screen, and any other type for the camera pairing fragment.
     */
    @Override
    public void onActivityResult(Object result) {
        int eventHandler = this.type;
        Object owner = this.target;
        ActivityResult activityResult = (ActivityResult)result;
        switch (eventHandler) {
            case 20:
                int defaultIndex = ImageTransferSettingsActivity.DEFAULT_INDEX;
                ImageTransferSettingsActivity activity = (ImageTransferSettingsActivity)owner;
                activity.getClass();
                if (activityResult != null) {
                    int eventId = activityResult.getResultCode();
                    Intent eventObj = activityResult.getData();
                    // Code 0 with data selects the RAW+JPEG or RAW+HEIF save format from the
                    // return-page extra. Codes 201 and 209 are passed on to this activity's caller
                    // with an empty intent, and the activity finishes. Code 205 is passed on only
                    // when the wifi connection source extra is present. Other codes, and null data
                    // for code 0 or 205, do nothing.
                    if (eventId != 0) {
                        if (eventId != 201) {
                            if (eventId != 205) {
                                if (eventId == 209) {
                                    activity.setResult(209, new Intent());
                                    activity.finish();
                                }
                            } else if (eventObj != null) {
                                int transText = eventObj.getIntExtra("INTENT_KEY_OPERATE_WIFI_CONNECTION_SOURCE", -1);
                                // -1 is the default given to getIntExtra above, so a missing extra
                                // leaves the activity open.
                                if (-1 != transText) {
                                    Intent intent = new Intent();
                                    intent.putExtra("INTENT_KEY_OPERATE_WIFI_CONNECTION_SOURCE", transText);
                                    activity.setResult(205, intent);
                                    activity.finish();
                                }
                            }
                        } else {
                            activity.setResult(201, new Intent());
                            activity.finish();
                        }
                    } else if (eventObj != null) {
                        String actionType = eventObj.getStringExtra("INTENT_KEY_FROM_DESTINATION_PAGE_RETURN");
                        // Calling equals on the constant means a missing extra (null) does not
                        // throw; unknown strings do nothing.
                        if ("raw_jpeg_image_save_format".equals(actionType)) {
                            activity.presenter.onRawJpegSelected(activity, activity);
                        } else if ("raw_heif_image_save_format".equals(actionType)) {
                            activity.presenter.onRawHeifSelected(activity, activity);
                        }
                    }
                }
                break;
            case 22:
                int finishX = PushNotificationDetailActivity.initialState;
                PushNotificationDetailActivity detailActivity = (PushNotificationDetailActivity)owner;
                detailActivity.getClass();
                // Only result code 1001 is forwarded to this activity's caller before it finishes.
                if (activityResult.getResultCode() == 1001) {
                    detailActivity.setResult(1001);
                    detailActivity.finish();
                }
                break;
            // The result is not inspected; any return from the launched screen clears
            // settingsLaunched.
            default:
                ((CameraPairingWaitingFragment)owner).settingsLaunched = false;
        }
    }

    @Override
    public Object resolve(ScanUtils container) {
        // Delegates to Registrar.create with the stored FactoryEntry and the given container.
        return Registrar.create((FactoryEntry)this.target, container);
    }

    /**
     * Makes the target view focusable in touch mode exactly while touch exploration is enabled,
     * and clears that when it is disabled.
     */
    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        ((View)this.target).setFocusableInTouchMode(enabled);
    }

    /**
     * Handles status replies whose first byte is read, so data must have at least one element
     * wherever it is indexed.
     */
    @Override
    public void onData(byte[] data) {
        switch (this.type) {
            case 28:
                ViewModelTask task = (ViewModelTask) this.target;
                task.getClass();
                // A first byte of 1 marks the selected device wifi-connected and 2 marks it
                // disconnected; any other value changes nothing. The callback runs in all three
                // cases.
                byte state = data[0];
                CameraTransferViewModel viewModel = task.viewModel;
                if (state == 1) {
                    viewModel.getClass();
                    ((CameraConnection)((ArrayList) CameraTransferViewModel.deviceList.getValue()).get(viewModel.selectedIndex)).setWifiConnected(Boolean.TRUE);
                    // The same list is posted back to the LiveData so its observers are notified
                    // of the changed element; postValue delivers on the main thread.
                    MutableLiveData devices = CameraTransferViewModel.deviceList;
                    devices.postValue((ArrayList) devices.getValue());
                } else if (state == 2) {
                    viewModel.getClass();
                    ((CameraConnection)((ArrayList) CameraTransferViewModel.deviceList.getValue()).get(viewModel.selectedIndex)).setWifiConnected(Boolean.FALSE);
                    MutableLiveData devices = CameraTransferViewModel.deviceList;
                    devices.postValue((ArrayList) devices.getValue());
                }

                task.callback.run();
                break;
            default:
                QueuedSyncTask syncTask = (QueuedSyncTask) this.target;
                syncTask.getClass();
                HexUtils.bytesToHex(data);
                synchronized (ThreadLock.class) {}

                CameraTransferViewModel owner = syncTask.owner;
                MutableLiveData deviceList = CameraTransferViewModel.deviceList;
                CameraConnection device = owner.getSelectedDevice();
                // With no selected device, data is not read and no transfer starts, but the
                // callback still runs.
                if (device != null) {
                    byte code = data[0];
                    DestinationRegion[] regions = DestinationRegion.values();
                    int index = 0;
                    int count = regions.length;
                    DestinationRegion region;
                    // Linear search for the first region whose code equals the first byte; with no
                    // match, region ends as null. For example, if the byte equals the code of the
                    // third region, the loop stops at index 2.
                    while (true) {
                        if (index >= count) {
                            region = null;
                            break;
                        }

                        region = regions[index];
                        if (region.code == code) {
                            break;
                        }

                        ++index;
                    }

                    // sessionState is assigned before startTransferThread is called, so that call
                    // receives the device already carrying the found region, or null.
                    device.sessionState = region;
                    CameraTransferViewModel.startTransferThread(syncTask.owner, device);
                }

                syncTask.callback.run();
        }
    }
}
