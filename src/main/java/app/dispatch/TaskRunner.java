/*
 * Runs one of eighteen unrelated jobs, chosen by the integer taskId fixed at construction, with a
 * default branch for any other id. Each job casts the three untyped arguments to the types it
 * needs, so the caller must pass objects that match the id, or run() throws ClassCastException.
 * The jobs cover several areas: forwarding results or failures to listeners, binding a preview
 * thumbnail, reloading or saving an edited image, sending a camera setting, refreshing frames,
 * reporting a firmware download, importing a LUT, configuring emoji font loading, building a
 * gallery picker, delivering HTTP callbacks, showing an in-app message, scheduling a transport
 * event, and updating a playback queue. No state is kept between runs besides the final fields.
 */
package app.dispatch;

import app.analytics.ImageHelper;
import app.analytics.AppUtilManager;
import app.analytics.CallbackDispatcher;
import app.analytics.CameraParam;
import app.analytics.DialogHelper;
import app.analytics.ThreadLock;

import app.callback.ClickDispatcher;

import app.gallery.ActionClickListener2;
import app.gallery.PreviewViewHolder;
import app.gallery.PreviewThumbnailAdapter;
import app.gallery.FullRowSpanLookup;
import app.gallery.GalleryAdapter2;
import app.gallery.GridSpanSizeLookup;
import app.gallery.GalleryAdapter3;

import app.listeners.EditSaveCallable;
import app.listeners.TemplateSelectRunnable;
import app.listeners.FrameListViewModel;

import app.solvirix.ui.IdMatchPredicate;
import app.solvirix.ui.SelectionState;
import app.solvirix.ui.LutFilterPredicate;
import app.solvirix.ui.LutSaveCallback;
import app.solvirix.ui.LutImportMapper;

import app.editinfo.ScalarQueryCallable;
import app.editinfo.LutInfoDao;

import app.binding.RecyclerPanelBinding;

import com.google.common.collect.ImmutableList;
import source.PeriodId;

import app.storage.StorageHolder;

import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;

import io.reactivex.rxjava3.schedulers.Schedulers;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import androidx.lifecycle.Lifecycle;

import app.core.CoreController;
import app.core.CoreState;
import app.core.MediaListener;

import accelerometer.SensorTask;
import accelerometer.SensorHolder;
import accelerometer.ExoPlayerImpl;

import retrofit2.Callback;
import retrofit2.Response;
import app.http.RealCall;
import app.http.CallRunnable;

import logging.AepLogger;
import app.aep.AepMessage;

import app.firmware.FirmwareDownloadResponseCallback;
import app.firmware.FirmwareUpdateManager;

import app.scheduling.EventScheduler;
import app.event.TransportContext;
import app.event.EventPayload;
import app.event.EncodedEvent;
import app.transport.TransportRegistry;
import app.transport.TransportRegistryImpl;
import app.transport.Transport;
import app.encoding.TransportImpl;
import app.executor.SchedulerExecutor;
import app.holder.ExecutorHolder;

import com.google.android.datatransport.TransportScheduleCallback;

import app.network.ApiService;
import app.network.ApiConfig;
import app.network.ApiClientFactory;

import app.wifi.connect.WifiConnector;

import app.util.StringUtils;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataRepo;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.bean.PreviewThumbnailBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;
import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateDetailFragment;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;
import com.zennolor.jp.lumixlab.widget.GalleryFilterPopup;
import com.zennolor.jp.lumixlab.widget.GallerySelectionHandler;
import com.zennolor.jp.lumixlab.widget.GalleryView;
import com.zennolor.jp.lumixlab.widget.ScrollPreloader;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import org.json.JSONObject;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.firmware.CheckListener;

/**
 * Used as a Runnable, so the chosen job runs on whichever thread or executor the caller hands it
 * to; several branches touch views and others block, so the caller must pick that thread to suit
 * the taskId.
 */
public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run(): 0 to 17 pick a numbered case, and any other value falls to the
     * default branch.
     */
    public final int taskId;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * Set only by the event-scheduling constructor; the general constructor leaves it null, so
     * case 15 checks for null before each report.
     */
    private final TransportScheduleCallback scheduleCallback;

    /**
     * General constructor: the three arguments are stored untouched and only interpreted in run(),
     * so a type mismatch shows up there and not here; the schedule callback stays null.
     */
    public TaskRunner(Object firstArg, Object secondArg, Object thirdArg, int taskId) {
        this.taskId = taskId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.scheduleCallback = null;
    }


    /**
     * Fixes taskId at 15, so run() schedules the event through the given scheduler and context.
     * The schedule callback is told whether scheduling succeeded or failed.
     */
    public TaskRunner(EventScheduler eventScheduler, TransportContext transportContext, TransportScheduleCallback scheduleCallback, EventPayload eventPayload) {
        taskId = 15;
        this.firstArg = eventScheduler;
        this.secondArg = transportContext;
        this.thirdArg = eventPayload;
        this.scheduleCallback = scheduleCallback;
    }

    @Override
    public final void run() {
        // Each case ends in break, so exactly one job runs per call.
        switch (taskId) {
            // Forwards a stored failure: the session id and result key come from the
            // ListenerNotifier in firstArg, and the Exception in thirdArg goes with them to the
            // Listener in secondArg.
            case 0: {
                ListenerNotifier listenerNotifier = (ListenerNotifier) firstArg;
                int requestId = listenerNotifier.sessionId;
                PeriodId requestKey = listenerNotifier.result;
                ((Listener) secondArg).onFailed(
                        requestId,
                        requestKey,
                        (Exception) thirdArg
                );
                break;
            }
            // Same shape as case 0 but reports a result: index and key come from the
            // IndexedResult, and thirdArg is passed through as the error value.
            case 1: {
                secondaryToolAdapter.IndexedResult indexedResult = (secondaryToolAdapter.IndexedResult) firstArg;
                int requestId = indexedResult.index;
                PeriodId requestKey = indexedResult.result;
                ((secondaryToolAdapter.ResultListener) secondArg).onResult(
                        requestId,
                        requestKey,
                        (secondaryToolAdapter.ErrorValue) thirdArg
                );
                break;
            }
            // Binds one preview page: the bean's type, burst flag and size decide which badges,
            // overlay, layout sizes, burst icon and click handler the view holder gets.
            case 2: {
                PreviewThumbnailAdapter previewThumbnailAdapter = (PreviewThumbnailAdapter) firstArg;
                PreviewThumbnailBean previewThumbnailBean = (PreviewThumbnailBean) secondArg;
                int recordingMode = previewThumbnailBean.getType();
                // Video mode is derived from the bean's type and controls the large badge
                // container and the layout-size path below.
                boolean recordingFormat = AppUtilManager.isVideoMode(recordingMode);
                boolean burstMode = previewThumbnailBean.isBurstType();
                // Burst items are never treated as restricted, because the restriction check is
                // skipped when burstMode is true.
                boolean hasRestrictedMode = !burstMode && AppUtilManager.isShootingModeRestricted(previewThumbnailBean.getType(), previewThumbnailBean.getSize(), previewThumbnailBean.getResolution());
                PreviewViewHolder previewViewHolder = (PreviewViewHolder) thirdArg;
                // Restricted items get the unselect drawable in the large image; nothing resets it
                // for unrestricted items in this branch.
                if (hasRestrictedMode) {
                    previewViewHolder.largeImage.setImageResource(R.drawable.ui_unselect_image);
                }

                // The two badge containers are independent: a video item shows only the large one,
                // a burst item only the small one.
                previewViewHolder.largeContainer.setVisibility(recordingFormat ? View.VISIBLE : View.GONE);
                previewViewHolder.smallContainer.setVisibility(burstMode ? View.VISIBLE : View.GONE);

                // The overlay is tinted with the modal color and shown only for restricted items;
                // otherwise it is made transparent and hidden.
                int backgroundColor = hasRestrictedMode ?
                        LlcApplication.getContext().getColor(R.color.modal_background_color) :
                        LlcApplication.getContext().getColor(R.color.transparent);
                previewViewHolder.overlayContainer.setBackgroundColor(backgroundColor);
                previewViewHolder.overlayContainer.setVisibility(hasRestrictedMode ? View.VISIBLE : View.GONE);
                ZoomImageView zoomImageView = previewViewHolder.zoomView;

                // Only video and burst items take their size from the zoom view's current matrix
                // rectangle, truncated to int (for example 640.7 by 480.2 becomes 640 by 480).
                if (recordingFormat || burstMode) {
                    // 对于视频和burst模式，使用矩阵宽高
                    RectF currentRect = zoomImageView.getMatrixRectF();
                    if (currentRect != null) {
                        int width = (int) currentRect.width();
                        int height = (int) currentRect.height();
                        PreviewViewHolder.applyLayoutSizes(previewViewHolder, recordingFormat, hasRestrictedMode, width, height);
                    } else {
                        // A null rectangle falls back to 0 by 0, which is also what still images
                        // always pass.
                        PreviewViewHolder.applyLayoutSizes(previewViewHolder, recordingFormat, hasRestrictedMode, 0, 0);
                    }
                } else {
                    PreviewViewHolder.applyLayoutSizes(previewViewHolder, false, hasRestrictedMode, 0, 0);
                }

                // Burst types 1 to 6 each map to one drawable; any other burst type gives -1,
                // which clears the small image instead of setting a resource.
                int burstIconResId;
                int burstType = previewThumbnailBean.getBurstType();
                ImageView smallImage = previewViewHolder.smallImage;
                if (burstMode) {
                    switch (burstType) {
                        case 1: {
                            burstIconResId = R.drawable.ui_burst_size_l;
                            break;
                        }
                        case 2: {
                            burstIconResId = R.drawable.ui_burst_size_m;
                            break;
                        }
                        case 3: {
                            burstIconResId = R.drawable.ui_burst_size_s;
                            break;
                        }
                        case 4: {
                            burstIconResId = R.drawable.ui_burst_size_lpb;
                            break;
                        }
                        case 5: {
                            burstIconResId = R.drawable.ui_burst_size_spb;
                            break;
                        }
                        case 6: {
                            burstIconResId = R.drawable.ui_unselect_image2;
                            break;
                        }
                        default:
                            burstIconResId = -1;
                            break;
                    }
                    // A null drawable is used both for unknown burst types and for non-burst
                    // items, so a recycled holder never keeps an old burst icon.
                    if (-1 == burstIconResId) {
                        smallImage.setImageDrawable(null);
                    } else {
                        smallImage.setImageResource(burstIconResId);
                    }
                } else {
                    smallImage.setImageDrawable(null);
                }

                // Restricted items route clicks through ClickDispatcher with code 2; all others
                // use ActionClickListener2 with code 8, which also receives the bean.
                if (hasRestrictedMode) {
                    zoomImageView.setOnClickListener(new ClickDispatcher(previewThumbnailAdapter, 2));
                } else {
                    zoomImageView.setOnClickListener(new ActionClickListener2(8, previewThumbnailAdapter, previewThumbnailBean));
                }
                break;
            }
            // Reloads the editor after moving to the item in thirdArg; nothing happens while
            // imageAdapter is null.
            case 3: {
                EditingActivity editingActivity = (EditingActivity) firstArg;
                if (editingActivity.imageAdapter != null) {
                    GalleryInfoEntity galleryInfo = editingActivity.editRepository.getEntity(editingActivity.batchItemCurrentIndex);
                    boolean isSample = AppUtilManager.hasSampleImage(galleryInfo.getFileKeyId());
                    // secondArg is compared against the gpuCache entries of both the current and
                    // the next item; a null from the cache never equals the Boolean, so a missing
                    // entry counts as a mismatch.
                    boolean isRLUT = ((Boolean) secondArg).equals(editingActivity.gpuCache.get(galleryInfo.getFileKeyId()));
                    GalleryInfoEntity nextInfo = (GalleryInfoEntity) thirdArg;
                    boolean isRLUTNew = ((Boolean) secondArg).equals(editingActivity.gpuCache.get(nextInfo.getFileKeyId()));
                    // Light path: taken only when the next item matches and the current one is a
                    // sample or also matches; the repository is cleared, the edit state reset, a
                    // preview refresh requested, and the repository refreshed.
                    if (isRLUTNew && (isSample || isRLUT)) {
                        editingActivity.editRepository.clear();
                        editingActivity.resetEditState();
                        editingActivity.requestPreviewRefresh();
                        editingActivity.editRepository.refresh();
                    } else {
                        // Full path: state is cleared first so the page reload below starts from
                        // empty edits.
                        editingActivity.editRepository.clear();
                        editingActivity.resetEditState();
                        // A positive batch index reloads the current page's bitmap and highlights
                        // tool 0; index 0 only resets the edit state a second time; a negative
                        // index does neither.
                        if (editingActivity.batchItemCurrentIndex > 0) {
                            editingActivity.loadBitmapForPage(editingActivity.currentPage);
                            editingActivity.highlightToolItem(0);
                        }
                        if (editingActivity.batchItemCurrentIndex == 0) {
                            editingActivity.resetEditState();
                        }
                        // The page's ZoomImageView may not exist yet, so listeners, image reset,
                        // render-state reset and thumbnail loading only run when it is found.
                        ZoomImageView view = editingActivity.imageAdapter.findZoomImageAt(editingActivity.currentPage);
                        if (view != null) {
                            editingActivity.bindItemListeners(view);
                            view.resetImage();
                            editingActivity.renderStates.reset(editingActivity.currentPage);
                            editingActivity.loadThumbnailPreview(view, nextInfo, editingActivity.currentPage);
                        }
                    }
                }
                break;
            }
            // Renders the edited image, writes it as JPEG to the path in thirdArg, then either
            // finishes the activity or saves edit info, and finally hands the remaining work to an
            // executor.
            case 4: {
                EditingActivity editingActivity = (EditingActivity) firstArg;
                GalleryInfoEntity galleryInfo = (GalleryInfoEntity) secondArg;
                String fullPath = (String) thirdArg;
                try {
                    Bitmap editBitmap = null;
                    // With both the binder and filter group present the bitmap is rendered with
                    // the stored edit info; otherwise the raw file is loaded without edits.
                    if (editingActivity.activityBinder != null && editingActivity.filterGroupHolder != null) {
                        editBitmap = ImageHelper.getInstance().renderEditedBitmap(editingActivity.editRepository.editInfo, galleryInfo.getFilePath(), galleryInfo.getFileType());
                    } else {
                        editBitmap = ImageHelper.getInstance().loadBitmap(galleryInfo.getFileType(), galleryInfo.getFilePath());
                    }
                    // The GPU filter group is applied in both cases, after the edit or load step.
                    editBitmap = editingActivity.applyFilterGroup(editBitmap, editingActivity.filterApplier.gpuFilterGroup);
                    // For file type 9 the output path swaps the original file name for the one
                    // toJpegFileName returns, so the written file gets that name while the source
                    // stays untouched.
                    if (9 == galleryInfo.getFileType()) {
                        String name = ImageHelper.getInstance().toJpegFileName(galleryInfo.getFileName());
                        fullPath = fullPath.replace(galleryInfo.getFileName(), name);
                    }
                    File file = new File(fullPath);
                    FrameEntity frame = editingActivity.frameEntity;
                    // A frame is drawn on only when frameEntity is set; otherwise the filtered
                    // bitmap is written as is.
                    Bitmap editBitmapNew = frame != null
                            ? editingActivity.applyFrame(editBitmap, galleryInfo, frame)
                            : editBitmap;
                    // Creating the stream truncates or creates the file before compression;
                    // quality 100 is the JPEG maximum.
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    editBitmapNew.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    // Batch index 0 resets the tools and finishes with a result; any other index
                    // looks up the current item's edit info and saves it, its frame, the applied
                    // edits and a copy, in that order.
                    if (editingActivity.batchItemCurrentIndex == 0) {
                        editingActivity.resetToolState();
                        editingActivity.finishWithResult();
                    } else {
                        // When no edit info exists for the current item the save steps are
                        // skipped, but the executor hand-off below still runs.
                        EditInfoEntity editInfo = editingActivity.editRepository.getEditInfo(editingActivity.getCurrentGalleryInfo().getFileKeyId());
                        if (editInfo != null) {
                            try {
                                editingActivity.saveEditInfo(editInfo);
                                editingActivity.updateFrameForEdit(frame, editInfo.getEditId());
                                editingActivity.applyEdits(editInfo, editingActivity.getCurrentGalleryInfo());
                                editingActivity.copyEditInfoForSave(editInfo);
                            } catch (Exception e) {
                                synchronized (ThreadLock.class) {
                                }
                            }
                        }
                    }
                    // EditSaveCallable receives the final bitmap and path, and CallbackDispatcher
                    // with code 5 receives the file and the open stream for the follow-up step.
                    AppUtilManager.runInExecutor(
                            new EditSaveCallable(editingActivity, editBitmapNew, fullPath, galleryInfo),
                            new CallbackDispatcher(editingActivity, file, fileOutputStream, 5)
                    );
                } catch (Exception e) {
                    synchronized (ThreadLock.class) {
                    }
                    // Any failure in rendering, writing or saving dismisses the loading dialog,
                    // passing null when no dialog holder exists.
                    DialogHelper.dismissDialog(editingActivity.loadingDialog == null ? null : editingActivity.loadingDialog.getDialog());
                }
                break;
            }
            // Sends a camera setting to the connected host: the parameter key is fixed to
            // recmode2, and the two string arguments come from secondArg and thirdArg in that
            // order.
            case 5: {
                RemoteShootingActivity remoteShootingActivity = (RemoteShootingActivity) firstArg;
                remoteShootingActivity.client.applySetting(
                        remoteShootingActivity.cameraHost,
                        CameraParam.recmode2.value,
                        (String) secondArg,
                        (String) thirdArg
                );
                break;
            }
            // Replaces the repository's frames with the list in secondArg, then reloads them
            // through the view model.
            case 6: {
                FrameListViewModel frameListViewModel = (FrameListViewModel) firstArg;
                frameListViewModel.repository.replaceFrames((ArrayList) secondArg);
                frameListViewModel.loadFrames();
                // UI 线程中运行
                TemplateSelectRunnable callback = (TemplateSelectRunnable) thirdArg;
                // Posting puts the callback on the main thread's queue, so it runs after this
                // method returns and never inline on the calling thread.
                new Handler(Looper.getMainLooper()).post(callback);
                break;
            }
            // Reports a downloaded firmware to the device: after a three second wait it reads the
            // Wi-Fi gateway address, builds a JSON body and posts it with a bearer token.
            case 7: {
                FirmwareUpdateDetailFragment firmwareUpdateDetailFragment = (FirmwareUpdateDetailFragment) firstArg;
                UpdateInfoEntity updateInfo = (UpdateInfoEntity) secondArg;
                CheckListener firmwareUpdateCallback = (CheckListener) thirdArg;
                FirmwareUpdateManager manager = firmwareUpdateDetailFragment.updater;
                // The auth token is wrapped as a bearer header once, before the delay, and sent
                // unchanged with the request.
                String token = AppUtilManager.wrapBearerHeader(LlcApplication.getContext().getAuthToken());
                synchronized (ThreadLock.class) {
                }
                try {
                    // 延时处理
                    Thread.sleep(3000);

                    // 获取网关地址
                    String gateway = WifiConnector.getGatewayAddress();
                    synchronized (ThreadLock.class) {
                    }
                    // The API base URL is shared static state; it is pointed at the gateway over
                    // HTTPS before the Retrofit client is fetched, so other requests built
                    // afterwards also use this address.
                    ApiConfig.baseUrl = "https://" + gateway + "/";

                    // 创建请求参数
                    JSONObject jsonObject = new JSONObject();
                    // The body carries type, version and, when a download exists, size;
                    // JSONObject.put can throw JSONException, which the catch below handles.
                    jsonObject.put("type", updateInfo.getUpdateDeviceType());

                    // 处理版本号格式
                    String version = updateInfo.getUpdateVersion().contains("Ver.") ? updateInfo.getUpdateVersion().substring("Ver.".length()) : updateInfo.getUpdateVersion();

                    // 处理版本号数组
                    String[] versionArr = version.split("\\.");
                    // A one-digit minor version is padded with a zero: "Ver.1.2" loses its first
                    // four characters to give "1.2", splits to ["1","2"] and becomes "1.20", sent
                    // as "V1.20". Only the first two parts are rejoined, so "1.2.3" also becomes
                    // "1.20"; "1.10" is left as is.
                    if (versionArr.length > 1 && versionArr[1].length() == 1) {
                        versionArr[1] += "0";
                        version = String.join(".", versionArr[0], versionArr[1]);
                    }

                    // 设置版本号
                    Locale.getDefault();
                    jsonObject.put("version", "V" + version);

                    // 获取文件大小
                    File fileDir = new File(updateInfo.getUpdateDownloadPath());
                    // listFiles returns null when the path is not a readable directory, so size is
                    // omitted both then and when the directory is empty; otherwise only the first
                    // listed file is measured.
                    File[] files = fileDir.listFiles();
                    if (files != null && files.length > 0) {
                        long fileSize = ImageHelper.getInstance().getFileSize(files[0]);
                        jsonObject.put("size", fileSize);
                    }

                    // 创建API请求
                    ApiService apiService = ApiClientFactory.getApiRetrofit().create(ApiService.class);
                    // The call is queued asynchronously; FirmwareDownloadResponseCallback gets the
                    // manager, the check listener and the update info to handle the reply.
                    apiService.reportFirmwareUpdate(
                            token,
                            jsonObject.toString()
                    ).enqueue(new FirmwareDownloadResponseCallback(manager, firmwareUpdateCallback, updateInfo));

                } catch (Exception e) {
                    // Failures before queueing, including an interrupted sleep or a bad JSON
                    // value, show the no-result message, but only when a listener was given; that
                    // listener is cast to FirmwareUpdateDetailFragment to show it.
                    if (firmwareUpdateCallback != null) {
                        String errorMsg = LlcApplication.getContext().getString(R.string.msg_no_result);
                        ((FirmwareUpdateDetailFragment) firmwareUpdateCallback).showMessage(errorMsg);
                    }
                }
                break;
            }
            // Imports a LUT: the row count of lut_info entries whose lut_source is not 'magicLut'
            // is read through Room, fed to LutImportMapper, and the outcome goes to
            // LutSaveCallback.
            case 8: {
                LutFragment lutFragment = (LutFragment) firstArg;
                // The DAO comes from the application-context database singleton, not the fragment,
                // so it does not depend on the fragment's view.
                LutInfoDao lutInfoDao = AppDatabase.getInstance(LlcApplication.getContext()).lutInfoDao();
                LutInfoEntity lutInfo = (LutInfoEntity) secondArg;
                EditLutListBean editLutListBean = (EditLutListBean) thirdArg;
                ((autodispose2.SingleSubscribeProxy) RxRoom.createSingle(new ScalarQueryCallable(
                        lutInfoDao, RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM lut_info where lut_source <>'magicLut'", 0)
                ))
                        .flatMap(new LutImportMapper(lutInfo, 0))
                        .subscribeOn(Schedulers.io())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lutFragment.getLifecycle(), Lifecycle.Event.ON_DESTROY))))
                        .subscribe(new LutSaveCallback(lutFragment, lutInfo, editLutListBean));
                // The query runs on the IO scheduler, and the subscription is disposed when the
                // fragment's lifecycle reaches ON_DESTROY, so LutSaveCallback is not called after
                // that.
                break;
            }
            // Completes a LUT save on the fragment held by the callback: the new id is taken from
            // the last entity in the result list.
            case 9: {
                LutSaveCallback saveCallback = (LutSaveCallback) firstArg;
                ArrayList results = (ArrayList) thirdArg;
                // An empty result list makes get(-1) throw IndexOutOfBoundsException, so the
                // caller must pass at least one entity.
                long listId = ((LutInfoEntity) results.get(results.size() - 1)).getLutId();
                LutInfoEntity lutInfo = (LutInfoEntity) secondArg;
                // The saved id is written onto the entity from secondArg before it is added, so
                // the list item carries its database id.
                lutInfo.setLutId(listId);
                LutFragment lutFragment = saveCallback.fragment;
                // The whole list is handed back to the adapter after the add, followed by a
                // confirmation toast.
                lutFragment.lutItems.add(lutInfo);
                lutFragment.lutAdapter.updateItems(lutFragment.lutItems);
                LutFragment.showToast(lutFragment.getString(R.string.edit_clip_add_slider_toast));
                break;
            }
            // Builds the default emoji2 font-request config for the given context and sets its
            // loading executor to the pool in thirdArg.
            case 10: {
                Context loaderContext = (Context) firstArg;
                EmojiCompat.MetadataRepoLoaderCallback initCallback = (EmojiCompat.MetadataRepoLoaderCallback) secondArg;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) thirdArg;

                try {
                    // DefaultEmojiCompatConfig.create returns null when no font provider is found;
                    // that case is turned into an exception so it takes the same failure path as
                    // any other error.
                    FontRequestEmojiCompatConfig result = DefaultEmojiCompatConfig.create(loaderContext);

                    if (result == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }

                    // The loader's executor is replaced, so the metadata load
                    // runs on the pool passed in as thirdArg.
                    result.setLoadingExecutor(executor);
                    // The config's own loader is not public in emoji2 (no public equivalent), and
                    // nothing in the app starts this kind: the wrapped callback is built but no load
                    // is started here. Were it called, it would shut the pool down after reporting.
                    EmojiCompat.MetadataRepoLoaderCallback loadCallback = new EmojiCompat.MetadataRepoLoaderCallback() {
                        // Both callback methods delegate first and shut the pool down in finally,
                        // so the pool stops even if the delegate throws.
                        @Override
                        public void onLoaded(MetadataRepo metadataRepo) {
                            try {
                                initCallback.onLoaded(metadataRepo);
                            } finally {
                                executor.shutdown();
                            }
                        }

                        @Override
                        public void onFailed(Throwable throwable) {
                            try {
                                initCallback.onFailed(throwable);
                            } finally {
                                executor.shutdown();
                            }
                        }
                    };
                } catch (Throwable throwable) {
                    // On any error, including the missing provider, the caller's callback is told
                    // of the failure and the pool is shut down.
                    initCallback.onFailed(throwable);
                    executor.shutdown();
                }

                break;
            }
            // Builds the gallery picker popup: filters the pending entity list, seeds the
            // selection, and sets up two three-column grids, one for gallery items and one for
            // bundled sample images.
            case 11: {
                GalleryFilterPopup galleryFilterPopup = (GalleryFilterPopup) firstArg;
                // Codes in pendingList remove entities from allEntities: 1 removes those matching
                // LutFilterPredicate(7), 2 those matching LutFilterPredicate(8); other codes are
                // ignored, and nothing happens when the list is null or allEntities is null or
                // empty.
                if (galleryFilterPopup.pendingList != null) {
                    List<GalleryInfoEntity> entities = galleryFilterPopup.allEntities;
                    if (entities != null && !entities.isEmpty()) {
                        for (Integer it : (List<Integer>) galleryFilterPopup.pendingList) {
                            switch (it) {
                                case 1:
                                    galleryFilterPopup.allEntities.removeIf(new LutFilterPredicate(7));
                                    break;
                                case 2:
                                    galleryFilterPopup.allEntities.removeIf(new LutFilterPredicate(8));
                                    break;
                            }
                        }
                    }
                }

                // A non-null secondArg replaces the placeholder; with null the old placeholder is
                // kept, and in both cases it is added to the selection ahead of the entities in
                // thirdArg.
                galleryFilterPopup.placeholderEntity = (GalleryInfoEntity) secondArg != null ? (GalleryInfoEntity) secondArg : galleryFilterPopup.placeholderEntity;
                galleryFilterPopup.selectedEntities.add(galleryFilterPopup.placeholderEntity);
                galleryFilterPopup.selectedEntities.addAll((List) thirdArg);
                galleryFilterPopup.updateSelectedCount();
                // The default key is reset to "0" on each rebuild.
                galleryFilterPopup.defaultKey = "0";
                RecyclerPanelBinding binding = (RecyclerPanelBinding) galleryFilterPopup.binding;
                RecyclerView recyclerGallery = binding.galleryList;
                // The first grid shows galleryList in three vertical columns; the item animator is
                // removed and fixed size set because item size does not depend on content.
                GridLayoutManager layoutManager = new GridLayoutManager(galleryFilterPopup.context, 3, RecyclerView.VERTICAL, false);
                recyclerGallery.setLayoutManager(layoutManager);
                recyclerGallery.setHasFixedSize(true);
                recyclerGallery.setItemAnimator(null);
                View root = binding.getRoot();
                // Cell width is the measured root width minus 6 pixels, split into three columns;
                // height is half the width times three with integer division, so 1086 gives width
                // 360 and height 540, and 1089 gives width 361 and still 540. Before layout the
                // measured width is 0, which gives a negative width here.
                int spacing = (root.getMeasuredWidth() - 6) / 3;
                int gallerySpacing = spacing / 2 * 3;
                galleryFilterPopup.gridAdapter = new GalleryAdapter3(spacing, gallerySpacing, false);
                List<Integer> innerList = galleryFilterPopup.disabledIds;
                if (innerList != null) {
                    // hiddenTypes gets a separate list holding the current disabled ids, so later
                    // changes to disabledIds do not reach the adapter.
                    galleryFilterPopup.gridAdapter.hiddenTypes = Arrays.asList(innerList.toArray(new Integer[0]));
                }
                galleryFilterPopup.gridAdapter.listener = new GallerySelectionHandler(galleryFilterPopup, recyclerGallery);
                recyclerGallery.setAdapter(galleryFilterPopup.gridAdapter);
                layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(galleryFilterPopup.gridAdapter, layoutManager));
                // The NULL selection tag and selectionMode are set before sorting, so the sort
                // fills an adapter that is already in selection mode.
                recyclerGallery.setTag(SelectionState.NULL);
                galleryFilterPopup.gridAdapter.selectionMode = true;
                galleryFilterPopup.sortEntities(galleryFilterPopup.getSelectedKey());
                recyclerGallery.addOnScrollListener(new ScrollPreloader(galleryFilterPopup));

                Context context = galleryFilterPopup.context;
                // The second grid reuses the same root width, so both grids get equal cell sizes.
                layoutManager = new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false);
                recyclerGallery = binding.sampleList;
                recyclerGallery.setLayoutManager(layoutManager);
                recyclerGallery.setHasFixedSize(true);
                recyclerGallery.setItemAnimator(null);
                int width = (root.getMeasuredWidth() - 6) / 3;
                int height = width / 2 * 3;

                String[] files = new String[0];
                // If listing the sample-images asset folder fails, files stays an empty array and
                // no samples are added.
                try {
                    files = LlcApplication.getContext().getAssets().list("sample-images");
                } catch (Throwable e) {
                    synchronized (ThreadLock.class) {
                    }
                }

                // The sample list and filter options are rebuilt from scratch; the first option is
                // always the "all" entry with key 7.
                galleryFilterPopup.galleryEntities = new ArrayList<>();
                galleryFilterPopup.selectedOptions = new ArrayList<>();
                PopupWindowBean all = new PopupWindowBean(7,
                        context.getString(R.string.library_title_all),
                        context.getString(R.string.library_title_all),
                        false);
                galleryFilterPopup.selectedOptions.add(all);
                galleryFilterPopup.optionsByKey = new HashMap<>();
                if (files != null) {
                    for (String file : files) {
                        if (!StringUtils.isNullOrEmpty(file)) {
                            // Sample file names must contain a dot and at least four
                            // underscore-separated parts: "x_y_42_STYLE.jpg" gives name
                            // "x_y_42_STYLE", photo style "STYLE" from part 3, and the id from
                            // part 2. A name without a dot or with too few parts throws.
                            String sampleImageId = file.substring(0, file.indexOf("."));
                            GalleryInfoEntity entity = new GalleryInfoEntity();
                            entity.setFileName(sampleImageId);
                            String[] split = sampleImageId.split("_");
                            entity.setPhotoStyle(split[3]);
                            // With an active filter, only samples whose style equals the filter
                            // key stay. Then, with no title, VLOG samples are skipped and the rest
                            // add their style as a filter option; with a title, only samples whose
                            // style equals the title are kept.
                            if (galleryFilterPopup.activeFilter != null) {
                                if (galleryFilterPopup.activeFilter.getKey().equals(split[3])) {
                                    if (TextUtils.isEmpty(galleryFilterPopup.title)) {
                                        if ("VLOG".equals(entity.getPhotoStyle())) {
                                            continue;
                                        }
                                        galleryFilterPopup.addFilterOption(entity.getPhotoStyle());
                                    } else if (galleryFilterPopup.title.equals(entity.getPhotoStyle())) {
                                        galleryFilterPopup.addFilterOption(entity.getPhotoStyle());
                                    } else {
                                        continue;
                                    }
                                } else {
                                    continue;
                                }
                            } else if (TextUtils.isEmpty(galleryFilterPopup.title)) {
                                // Without an active filter the same title rule decides, so an
                                // empty title keeps every style except VLOG.
                                if ("VLOG".equals(entity.getPhotoStyle())) {
                                    continue;
                                }
                                galleryFilterPopup.addFilterOption(entity.getPhotoStyle());
                            } else if (galleryFilterPopup.title.equals(entity.getPhotoStyle())) {
                                galleryFilterPopup.addFilterOption(entity.getPhotoStyle());
                            } else {
                                continue;
                            }


                            // The id part must parse as a long, or NumberFormatException escapes
                            // this method.
                            long parsedLong = Long.parseLong(split[2]);
                            Boolean isShareUsageEnabled = AppUtilManager.shareUsageEnabled;
                            // 示例图片的 ID 设置第 62 位
                            long fileKeyId = parsedLong | (1L << 62);
                            // The sample is checked when any selected entity matches its id under
                            // IdMatchPredicate with mode 4, so earlier selections survive a
                            // rebuild.
                            boolean isSelected = galleryFilterPopup.selectedEntities.stream().anyMatch(new IdMatchPredicate(fileKeyId, 4));
                            entity.setChecked(isSelected);
                            entity.setFileType(2);
                            entity.setFileKeyId(fileKeyId);
                            // The int file id keeps only the low 32 bits, dropping the bit 62
                            // marker: part 2 equal to 42 gives file key 4611686018427387946 but
                            // file id 42.
                            entity.setFileId((int) fileKeyId);
                            entity.setFilePath("file:///android_asset/sample-images/".concat(file));
                            galleryFilterPopup.galleryEntities.add(entity);
                        }
                    }
                }

                // The sample adapter copies disabledIds the same way as the gallery adapter, gets
                // the full sample list with flag true, and uses FullRowSpanLookup for its spans.
                galleryFilterPopup.galleryAdapter = new GalleryAdapter2(width, height);
                innerList = galleryFilterPopup.disabledIds;
                if (innerList != null) {
                    galleryFilterPopup.galleryAdapter.disabledFileTypes = Arrays.asList(innerList.toArray(new Integer[0]));
                }
                recyclerGallery.setAdapter(galleryFilterPopup.galleryAdapter);
                galleryFilterPopup.galleryAdapter.updateList(galleryFilterPopup.galleryEntities, true);
                layoutManager.setSpanSizeLookup(new FullRowSpanLookup(galleryFilterPopup.galleryAdapter, layoutManager));
                galleryFilterPopup.galleryAdapter.galleryView = new GalleryView(galleryFilterPopup, recyclerGallery);
                // Page 0 is shown only after both grids are fully wired.
                galleryFilterPopup.showPage(0);
                break;
            }
            // Delivers a finished HTTP call to its Retrofit callback on the current thread: a call
            // cancelled in the meantime is reported as an IOException with message "Canceled"
            // instead of its response.
            case 12: {
                RealCall call = ((CallRunnable) firstArg).call;
                // Cancellation is checked at delivery time, so a response that arrived before a
                // cancel is still turned into a failure.
                if (call.delegate.isCanceled()) {
                    ((Callback) secondArg).onFailure(call, new IOException("Canceled"));
                } else {
                    ((Callback) secondArg).onResponse(call, (Response) thirdArg);
                }
                break;
            }
            // Reports a failed HTTP call: the Throwable in thirdArg is passed to the callback
            // unchanged, with no cancellation check.
            case 13: {
                RealCall realCall = ((CallRunnable) firstArg).call;
                Callback responseCallback = (Callback) secondArg;
                Throwable throwable = (Throwable) thirdArg;

                responseCallback.onFailure(realCall, throwable);
                break;
            }
            // Shows an in-app message fragment in the given activity and notifies listeners of the
            // result.
            case 14: {
                AepMessage message = (AepMessage) firstArg;
                Activity currentActivity = (Activity) secondArg;
                AepMessage oldMessage = (AepMessage) thirdArg;
                AepLogger.trace("Services", "AEPMessage", "Preparing message fragment to be used in displaying the in-app message.");
                // Uses the platform FragmentManager, not the support library one, which matches
                // the fragment type show() expects here.
                FragmentManager fragmentManager = currentActivity.getFragmentManager();
                try {
                    message.fragment.show(fragmentManager, "AEPMessageFragment");
                    oldMessage.listener.onShow(oldMessage);
                    AepLogger.debug("Services", "AEPMessage", "In-app message successfully shown.");
                } catch (Exception e) {
                    AepLogger.warning("Services", "AEPMessage", "Exception occurred when attempting to show the message fragment: %s.", e.getLocalizedMessage());
                    // mark the message as hidden and notify the listener
                    message.state.showing = false;
                    // On failure it is the firstArg message's state and listener that change,
                    // while a successful show notifies the listener of the thirdArg message.
                    message.listener.onShowFailure();
                }
                break;
            }
            // Schedules a transport event: the backend named by the context is looked up, the
            // event is encoded, and the store step runs through the executor's critical section.
            case 15: {
                TransportContext context = (TransportContext) secondArg;
                EventPayload event = (EventPayload) thirdArg;
                EventScheduler scheduler = (EventScheduler) firstArg;

                Logger logger = EventScheduler.LOGGER;
                try {
                    // Any exception thrown from the lookup through the critical section is caught
                    // below and passed to the schedule callback.
                    TransportRegistry registry = scheduler.registry;
                    // Transports are looked up by backend name. An unregistered name is logged
                    // and reported to the schedule callback, and the event is dropped.
                    Transport transport = ((TransportRegistryImpl) registry).get(context.getBackendName());
                    if (transport != null) {
                        // The event is encoded before the critical section, and the dispatcher
                        // with code 11 carries the scheduler, context and encoded event into it.
                        EncodedEvent encodedEvent = ((TransportImpl) transport).decorate(event);
                        ExecutorHolder executorHolder = scheduler.executorHolder;
                        CallbackDispatcher dispatcher = new CallbackDispatcher(scheduler, context, encodedEvent, 11);
                        ((SchedulerExecutor) executorHolder).runCriticalSection(dispatcher);
                        // A null argument to onSchedule signals success, and it is sent only after
                        // runCriticalSection returns.
                        if (scheduleCallback != null) {
                            scheduleCallback.onSchedule(null);
                        }
                    } else {
                        // An unregistered backend leads to an IllegalArgumentException that is
                        // passed to the callback, not thrown.
                        String message = "Transport backend '" + context.getBackendName() + "' is not registered";
                        logger.warning(message);
                        if (scheduleCallback != null) {
                            scheduleCallback.onSchedule(new IllegalArgumentException(message));
                        }
                    }
                } catch (Exception e) {
                    // The message is logged first, so the failure is recorded even without a
                    // callback.
                    logger.warning("Error scheduling event " + e.getMessage());
                    if (scheduleCallback != null) {
                        scheduleCallback.onSchedule(e);
                    }
                    break;
                }
                break;
            }
            // Rebuilds the playback queue state from the built list: the first entry becomes the
            // playing period, thirdArg the reading period, and the timeline is refreshed.
            case 16: {
                SensorTask sensorTask = (SensorTask) firstArg;
                // The builder in secondArg is built here, so entries added to it later are not in
                // this list.
                ImmutableList resourcesState = ((ImmutableList.Builder) secondArg).build();
                CoreController controller = (CoreController) sensorTask.collector;
                StorageHolder storage = controller.player;
                // The getClass() calls act as null checks: a null player, queue tracker or reading
                // period throws NullPointerException before any state changes.
                storage.getClass();
                CoreState volumeState = controller.queueTracker;
                volumeState.getClass();

                // The queue is replaced with a fresh immutable copy; an empty list clears it but
                // leaves the playing and reading periods unchanged.
                volumeState.queue = ImmutableList.copyOf(resourcesState);
                if (!resourcesState.isEmpty()) {
                    volumeState.playingPeriod = (PeriodId) resourcesState.get(0);
                    PeriodId requestKey = ((PeriodId) thirdArg);
                    requestKey.getClass();
                    volumeState.readingPeriod = requestKey;
                }
                // The current period is worked out only when it is still unset, from the player,
                // the new queue, the playing period and the stored period.
                if (volumeState.currentPeriod == null) {
                    volumeState.currentPeriod = CoreState.findCurrentPeriod(storage, volumeState.queue, volumeState.playingPeriod, volumeState.period);
                }
                // The timeline update runs on every call, even when the queue is empty.
                volumeState.updateTimeline(((ExoPlayerImpl) storage).getCurrentTimeline());
                break;
            }
            // Forwards a failure to the parent's media listener, unpacking the event type and
            // period key from the Pair in secondArg.
            case 17: {
                SensorHolder sensorHolder = (SensorHolder) firstArg;
                MediaListener mediaListener = sensorHolder.parent.listener;
                Pair<Integer, PeriodId> pair = (Pair<Integer, PeriodId>) secondArg;
                // Unboxing pair.first throws NullPointerException if the pair holds a null type.
                int eventType = pair.first;
                PeriodId arg = pair.second;
                ((CoreController) mediaListener).onFailed(eventType, arg, (Exception) thirdArg);
                break;
            }
            // Any taskId outside 0 to 17 lands here and forwards a result the same way case 17
            // forwards a failure, so firstArg must be a SensorHolder.
            default: {
                SensorHolder sensorHolder = (SensorHolder) firstArg;
                MediaListener mediaListener = sensorHolder.parent.listener;
                Pair<Integer, PeriodId> pair = (Pair<Integer, PeriodId>) secondArg;
                ((CoreController) mediaListener).onResult(pair.first, pair.second, (secondaryToolAdapter.ErrorValue) thirdArg);
                break;
            }
        }
    }
}
