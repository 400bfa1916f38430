package com.zennolor.jp.lumixlab.controller.activity;

import mapping.EditInfoMaps;

import app.analytics.BatchListManager;
import app.analytics.CameraConstants;
import app.analytics.FilterChain;
import app.analytics.PhotoFilterChain;
import app.analytics.PreloadScheduler;
import app.analytics.ResultCallback;
import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;

import app.gallery.CropOptionAdapter;
import app.gallery.EditingToolAdapter;
import app.gallery.EffectAdapter;
import app.gallery.HslToolAdapter;
import app.gallery.LightToolAdapter;
import app.gallery.SplitToneAdapter;
import app.gallery.IndexedActionConsumer;
import app.gallery.LutListAdapter;
import app.gallery.EditingToolAdapter2;
import app.gallery.EditingToolColorAdapter;

import app.listeners.TransferBaseActivity;
import app.listeners.EditingCropTask;
import app.listeners.EditingClickListener;
import app.listeners.EditingThumbnailAdapter;
import app.listeners.EditingBitmapTask;
import app.listeners.EditingBitmapConsumer2;
import app.listeners.MediaSaveTask;

import app.solvirix.ui.ConfirmDialogFragment4;
import app.solvirix.ui.ChoiceDialogFragment;
import app.solvirix.ui.PictureStyleDialogFragment;
import app.solvirix.ui.ProgressDialogFragment;
import app.solvirix.ui.LoadingDialogFragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.activity.result.d_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editinfo.EditInfoDao;
import app.editinfo.FrameDao;
import app.editinfo.GalleryInfoDao;
import app.editinfo.LutInfoDao;
import app.binding.VideoCutBinding;
import app.binding.MainContentBinding;
import app.editing.task.EditFrameTask;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zennolor.jp.lumixlab.bean.EditCropBean;
import com.zennolor.jp.lumixlab.bean.EditCutBean;
import com.zennolor.jp.lumixlab.bean.EditingScreenToolListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolCropListBean;
import com.zennolor.jp.lumixlab.bean.ExifInfoBean;
import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.GPUImageAddFilter;
import com.zennolor.jp.lumixlab.widget.GPUImageGrainNewFilter;
import com.zennolor.jp.lumixlab.widget.CropGlSurfaceView;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;
import com.zennolor.jp.lumixlab.widget.ButtonPanelView;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.stream.IntStream;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

import contract.EditingListener;
import contract.EditingPresenter;

import gpu.FilterPipeline;

import media.MediaItemDefaults;

import player.VideoPlayer;


import app.util.StringUtils;

/**
 * Editing screen for gallery items; keeps the current item's edit state, tool lists and preview
 * views together and implements EditingListener.
 */
public class EditingActivity extends TransferBaseActivity implements EditingListener {

    public static final int EDIT_REQUEST_CODE;
    public EditInfoEntity editInfo;
    public EditInfoEntity originalEditInfo;
    public EditInfoEntity cutEditInfo;
    public long currentFileKeyId;
    public Template1ImageAndBarSetting templateSetting;
    public WeakReference viewRef;
    public EditingToolAdapter2 toolPanel;
    public ChoiceDialogFragment cropHelper;
    public EditingToolAdapter2 filterAdapter;
    public ConfirmDialogFragment4 frameOptions;
    public EditingScreenToolListBean selectedTool;
    public ButtonPanelView buttonPanel;
    public boolean checkTemp;
    public ArrayList geometryToolList;
    public BottomSheetBehavior bottomSheetBehavior;
    public boolean notAllowRedo;
    public ArrayList filterList;
    public HslToolAdapter hslAdapter;
    public ArrayList galleryItems;
    public ArrayList hslList;
    public GalleryInfoDao galleryBinder;
    public CropOptionAdapter cropAdapter;
    public GalleryInfoEntity galleryInfo;
    public FrameEntity originalFrame;
    public ArrayList cropItems;
    public EditingClickListener clickListener;
    public FrameEntity pendingFrame;
    public LightToolAdapter lightAdapter;
    public FrameEntity frameEntity;
    public ArrayList lightToolList;
    public EditingThumbnailAdapter imageAdapter;
    public EditingToolColorAdapter colorAdapter;
    public WeakReference contextRef;
    public ArrayList colorList;
    public MainContentBinding currentBinding;
    public SplitToneAdapter splitToneAdapter;
    public CropGlSurfaceView previewView;
    public d_2 filePickerLauncher;
    public ArrayList splitToneList;
    public VideoPlayer videoPlayer;
    public BatchListManager editRepository;
    public EffectAdapter effectAdapter;
    public boolean isLoading;
    public ArrayList effectToolList;
    public EditingToolAdapter detailAdapter;
    public ArrayList detailToolList;
    public LinearLayoutManager bottomLayoutManager;
    public float[] cropProportion;
    public EditInfoDao editDao;
    public LutInfoDao editSaver;
    public Handler uiHandler;
    public FrameDao frameDao;
    public FilterPipeline activityBinder;
    public Dialog progressDialog;
    public ProgressDialogFragment cropInfo;
    public HashMap editInfoMap;
    public ArrayList filterItems;
    public HashMap frameCacheMap;
    public String cacheKey;
    public EditCropBean cropBean;
    public ArrayList curveToolList;
    public MediaSaveTask bitmapLoader;
    public int bitmapWidth;
    public int bitmapHeight;
    public LutListAdapter filterAdapter2;
    public LinearLayoutManager toolLayoutManager;
    public LoadingDialogFragment loadingDialog;
    public float lutIntensity;
    public PhotoFilterChain photoFilterChain;
    public ExifInfoBean exifInfo;
    public EditInfoEntity previewEditInfo;
    public d_2 galleryLauncher;
    public Bitmap originalBitmap;
    public d_2 cropLauncher;
    public PointF[] rgbCurvePoints;
    public PointF[] redCurvePoints;
    public EditingPresenter presenter;
    public PointF[] greenCurvePoints;
    public PhotoFilterChain editResult;
    public PointF[] blueCurvePoints;
    public PhotoFilterChain gpuRenderer;
    public FilterChain filterGroupHolder;
    public PictureStyleDialogFragment gestureHelper;
    public boolean dirty = false;
    public boolean hasFile = false;
    /**
     * -1 means no item is selected; the other index fields below follow the same rule.
     */
    public int selectedIndex = -1;
    public final ArrayList lutList = new ArrayList<>();
    public final ArrayList cropPresets = new ArrayList<>();
    public int selectedLutIndex = -1;
    public int fileType = 0;
    public boolean allowAutoLut = true;
    /**
     * Pattern "0" prints whole numbers only, rounding half to even: 12.5 gives "12" and 13.6 gives
     * "14".
     */
    public final DecimalFormat intensityFormat = new DecimalFormat("0");
    public int curveType = 0;
    public final HashMap hslColorMap = new HashMap<>();
    public boolean dirty2 = false;
    public boolean frameDeleted = false;
    public int batchItemCurrentIndex = 0;
    public int currentPage = 0;
    public int selectedCropIndex = -1;
    /**
     * Holds the crop frame as left, top, right, bottom, the same order cropBitmap reads from the
     * stored frame.
     */
    public float[] cropFrameArray = new float[4];
    /**
     * Nine values, the size android.graphics.Matrix.setValues expects.
     */
    public float[] cropMatrix = new float[9];
    public final ArrayList imageModifyBeans = new ArrayList<>();
    public final EditCutBean cutBean = new EditCutBean();
    public boolean clickEnabled = true;
    /**
     * Capacity 1, so at most one entry waits; offer() returns false while it is full.
     */
    public final ArrayBlockingQueue taskQueue = new ArrayBlockingQueue<>(1);
    public final HashMap gpuCache = new HashMap<>();
    public String lastError = "";
    public String editFileTag = "";
    public String sourceName = "";
    public boolean isActive = true;
    public boolean hasShownHint = false;
    public final ArrayList editIdList = new ArrayList<>();
    public final ArrayList exportQueue = new ArrayList<>();
    public final ArrayList undoStack = new ArrayList<>();
    public String cachedKey2 = "";
    public boolean isInitialized = true;
    public final HashMap toolStates = new HashMap<>();
    public EditFrameTask changeListener = null;
    public boolean isExecutingTask = false;
    public final HashMap cropMap = new HashMap<>();
    public boolean hideOverlay = false;
    public int refreshCount = 0;
    public boolean clickDetected = false;
    public final PreloadScheduler renderStates = new PreloadScheduler();
    public boolean eventSuppressed = false;
    public boolean isExecuting = false;
    public boolean hasPendingRedraw = false;
    public boolean allowRedraw = true;
    public Bitmap cachedBitmap = null;
    public boolean isPlayerBusy = false;
    public boolean hasPendingChanges = false;
    public boolean refreshEnabled = true;
    public boolean isPendingRemoval = false;
    public final EditingClickListener clickHandler = new EditingClickListener(this, 28);
    /**
     * Timestamp in epoch milliseconds of the last redraw that passed the throttle in
     * requestZoomRedraw.
     */
    public long lastClickTime = 0L;

    static {
        EDIT_REQUEST_CODE = 0;
    }

    /**
     * With no grain set, only the filter group runs on original. Otherwise grain is rendered on
     * its own from bitmap and added over the group's output, after the grain filter is taken out
     * of the group so grain is not applied twice.
     */
    public static Bitmap applyGrainEffect(EditingActivity editingActivity, Bitmap original, Bitmap bitmap) {
        Bitmap result;
        // A grain value equal to CameraConstants.OFFSET_VALUES_N[1] takes the plain group path.
        if (editingActivity.editRepository.editInfo.getEditGranular() != CameraConstants.OFFSET_VALUES_N[1]) {
            GPUImageGrainNewFilter grainFilter = new GPUImageGrainNewFilter();
            grainFilter.setStrength(editingActivity.editRepository.editInfo.getEditGranular());
            FilterPipeline editResult = editingActivity.activityBinder;
            editResult.setInput(bitmap);
            editResult.addFilter(grainFilter);
            Bitmap rendered = editResult.render(editResult.inputBitmap);

            GPUImageTwoInputFilter addFilter = new GPUImageAddFilter();
            addFilter.setBitmap(rendered);
            FilterChain editRender = editingActivity.filterGroupHolder;
            int index = editRender.indexOfFilter("GPUImageGrainFilter");
            GPUImageFilterGroup filterGroup = editRender.filterGroup;
            if (index != -1) {
                // This removes by position, so the index must come from this group. The grain
                // filter stays out of filterGroupHolder's group after this call.
                filterGroup.getFilters().remove(editRender.indexOfFilter("GPUImageGrainFilter"));
                // GPUImageFilterGroup draws from its merged list, so that list must be rebuilt
                // after the filter list changes.
                filterGroup.updateMergedFilters();
            }

            Bitmap appliedBitmap = editingActivity.applyFilterGroup(original, filterGroup);
            editingActivity.activityBinder.setInput(appliedBitmap);
            editingActivity.activityBinder.addFilter(addFilter);
            result = editingActivity.activityBinder.render(editingActivity.activityBinder.inputBitmap);
        } else {
            result = editingActivity.applyFilterGroup(original, editingActivity.filterGroupHolder.filterGroup);
        }
        return result;
    }

    /**
     * Requests a preview for every visible list position. A list that fits entirely on screen with
     * its last position below 6 is skipped. Example: five items shown as 0..4 request nothing, and
     * ten items showing 2..7 request 2 through 7.
     */
    public static void loadVisibleItems(EditingActivity activityPresenter, RecyclerView rvTool) {
        // Both stay -1 when no view holder is found, and the firstPosition >= 0 check then skips
        // the loop.
        int firstPosition = -1;
        int lastPosition = -1;
        RecyclerView.ViewHolder firstHolder = RecyclerView.L(rvTool.getChildAt(0));
        if (firstHolder != null) {
            firstPosition = firstHolder.getPosition();
        }
        RecyclerView.ViewHolder lastHolder = RecyclerView.L(rvTool.getChildAt(rvTool.getChildCount() - 1));
        if (lastHolder != null) {
            lastPosition = lastHolder.getPosition();
        }
        if (rvTool.getAdapter() != null
                && (firstPosition != 0
                || lastPosition != rvTool.getAdapter().a() - 1
                || lastPosition >= 6)
                && activityPresenter.allowAutoLut
                && firstPosition >= 0 && lastPosition <= activityPresenter.lutList.size() - 1) {
            for (int i = firstPosition; i <= lastPosition; i++) {
                activityPresenter.requestPreview(i);
            }
        }
    }

    public static void updateToolbarColor(EditingActivity activity, boolean useCrop) {
        if (useCrop) {
            ((VideoCutBinding) activity.binding).bottomBar.setBackgroundColor(activity.getColor(2131100509));
        } else {
            ((VideoCutBinding) activity.binding).bottomBar.setBackgroundColor(activity.getColor(2131099716));
        }
    }

    /**
     * Applies the stored crop to bitmap. If either stored string does not parse, or any step
     * throws, the input bitmap comes back uncropped.
     */
    public static Bitmap cropBitmap(GalleryInfoEntity info, Bitmap bitmap,
                                    EditInfoEntity editInfoEntity) {
        // arr2 is read as a 9-value matrix and arr1 as the frame's left, top, right and bottom.
        float[] arr2 = AppUtilManager.parseFloatArray(editInfoEntity.getEditCropOffSet());
        float[] arr1 = AppUtilManager.parseFloatArray(editInfoEntity.getEditCropFrame());
        if (arr1 == null || arr2 == null) return bitmap;

        Bitmap bitmapCropped;
        try {
            // The code elsewhere treats file type 3 as video. Its frame is scaled to the bitmap
            // with no matrix applied.
            if (info.getFileType() != 3) {
                android.graphics.Matrix matrix = new android.graphics.Matrix();
                matrix.setValues(arr2);
                RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                // The mapped rect gives where the transformed image sits before createBitmap
                // shifts it to start at 0,0.
                matrix.mapRect(rectF);
                Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                Rect dstRect = new Rect((int) arr1[0], (int) arr1[1], (int) arr1[2], (int) arr1[3]);
                // Moves the frame into the new bitmap's coordinates. Example: a transform that
                // maps a 100x50 image to left -50 turns frame left -40 into 10.
                dstRect.offset(-((int) rectF.left), -((int) rectF.top));
                bitmapCropped = AppUtilManager.cropBitmap(rotateBitmap, dstRect);
            } else {
                // The stored frame uses the full resolution width. With width 3840 and a 960-wide
                // bitmap the ratio is 4.0, so left 400 becomes 100. The int casts truncate.
                float sampleRot = AppUtilManager.getResolutionSize(info)[0] * 1.0f / bitmap.getWidth();
                Rect dstRect = new Rect();
                dstRect.left = (int) ((arr1[0]) / sampleRot);
                dstRect.top = (int) ((arr1[1]) / sampleRot);
                dstRect.right = (int) ((arr1[2]) / sampleRot);
                dstRect.bottom = (int) ((arr1[3]) / sampleRot);
                bitmapCropped = AppUtilManager.cropBitmap(bitmap, dstRect);
            }
            return bitmapCropped;
        } catch (Exception e) {
            synchronized (ThreadLock.class) {
                return bitmap;
            }
        }
    }

    /**
     * True only when both the frame and the offset strings are set, the same two values cropBitmap
     * needs.
     */
    public static boolean hasCropEdit(EditInfoEntity info) {
        return !StringUtils.isBlank(info.getEditCropFrame())
                && !StringUtils.isBlank(info.getEditCropOffSet());
    }

    public final void stopPlayback() {
        videoPlayer.setPlayWhenReady(false);
        updateToggleIcons(true);
    }

    /**
     * Detaches the player view from its FrameLayout so it can be shown again for the current page.
     * If it has no parent, the removal is only flagged.
     */
    public final void reloadCurrentFile() {
        ViewParent parent = this.previewView.getParent();
        boolean editable = false;
        if (parent != null) {
            this.videoPlayer.setPlayWhenReady(false);
            this.updateToggleIcons(true);
            this.updateFrameViewState(false);
            ViewParent parentView = this.previewView.getParent();
            ((FrameLayout) parentView).removeView(this.previewView);
        } else {
            isPendingRemoval = true;
        }

        ((VideoCutBinding) this.binding).volumeSeekBar.setProgress(0);
        long fileKeyId = galleryInfo.getFileKeyId();
        editable = isEditable(galleryInfo.getFilePath(), fileKeyId);
        // The player is shown only for an item that has a file and is editable. Any other item
        // falls back to the zoom image with the progress panel hidden (8 is View.GONE, 0 is
        // View.VISIBLE).
        if (hasFile && editable) {
            previewView.resetToFitWidth();
            String path = galleryInfo.getFilePath();
            showEditedPlayer(currentPage, path);
            if (this.fileType == 3) {
                ((VideoCutBinding) binding).progressPanel.setVisibility(8);
            } else {
                long fileKeyId2 = this.galleryInfo.getFileKeyId();
                boolean editable2 = this.isEditable(this.galleryInfo.getFilePath(), fileKeyId2);
                ((VideoCutBinding) binding).progressPanel.setVisibility(editable2 ? 0 : 8);
            }
        } else {
            ZoomImageView imageView = this.imageAdapter.findZoomImageAt(this.currentPage);
            imageView.setVisibility(0);
            ((VideoCutBinding) this.binding).progressPanel.setVisibility(8);
        }

    }

    /**
     * Loads path into the player. When a saved cut exists, it limits the seek bar to the cut
     * length and starts at the cut start.
     */
    public final void loadVideoSource(String path) {
        MediaItemDefaults mediaItem = MediaItemDefaults.fromUri(path);
        VideoPlayer player = this.videoPlayer;
        player.setMediaItem(mediaItem);
        this.videoPlayer.prepare();
        HashMap map = this.editInfoMap;
        EditInfoEntity saved = (EditInfoEntity) EditInfoMaps.findEditInfo(this.galleryInfo, map);
        if (saved != null) {
            // A cut end of 0 or less means no cut is stored, so the seek bar and position are left
            // as they are.
            if (saved.getEditCutEnd() > 0L) {
                ((VideoCutBinding) this.binding).volumeSeekBar.setMax((int) (saved.getEditCutEnd() - saved.getEditCutStart()));
                this.videoPlayer.seekTo(saved.getEditCutStart());
            }
        }
    }

    /**
     * Recomputes each tool's changed flag. A list that is still null is skipped.
     */
    public final void refreshToolLists(boolean active) {
        if (this.geometryToolList != null) {
            int fileType = this.getCurrentGalleryInfo().getFileType();
            this.toolPanel.updateTools((Context) this.contextRef.get(), active, this.batchItemCurrentIndex > 0, fileType == 3, this.geometryToolList);
            Iterator iter = this.geometryToolList.iterator();

            while (iter.hasNext()) {
                EditingScreenToolListBean tool = (EditingScreenToolListBean) iter.next();
                tool.setChanged(this.isToolChanged(tool.getId()));
            }
        }

        if (this.filterList != null) {
            Iterator iter = this.filterList.iterator();

            while (iter.hasNext()) {
                EditingScreenToolListBean tool = (EditingScreenToolListBean) iter.next();
                tool.setChanged(this.isToolChanged(tool.getId()));
            }

            EditingToolAdapter2 adapter = this.filterAdapter;
            // Runs over every index of the adapter's items. An empty list makes no calls.
            IntStream.range(0, adapter.items.size()).forEach(new IndexedActionConsumer(adapter, 5));
        }
    }

    /**
     * Highlights the first crop preset whose width and height exactly equal cropProportion. The
     * previous highlight is cleared first, so at most one item is selected.
     */
    public final void updateCropSelection() {
        if (this.selectedCropIndex >= 0) {
            ((EditingToolCropListBean) this.cropItems.get(this.selectedCropIndex))
                    .setSelect(false);
            this.cropAdapter.notifyItemChanged(this.selectedCropIndex);
        }

        // Stays -1 when no preset matches.
        this.selectedCropIndex = -1;

        for (int i = 0; i < this.cropItems.size(); ++i) {
            if (((EditingToolCropListBean) this.cropItems.get(i)).getWidth() == this.cropProportion[0]
                    && ((EditingToolCropListBean) this.cropItems.get(i)).getHeight() == this.cropProportion[1]) {
                this.selectedCropIndex = i;
                ((EditingToolCropListBean) this.cropItems.get(i)).setSelect(true);
                this.cropAdapter.notifyItemChanged(this.selectedCropIndex);
                // With duplicate proportions, the earliest preset wins.
                break;
            }
        }
    }

    public final void requestZoomRedraw() {
        try {
            // Drop redraw requests made within 50 ms of the previous one
            if (Instant.now().toEpochMilli() - lastClickTime < 50L) {
                return;
            }
            // The stamp is taken only after the check passes, so dropped calls do not push the
            // window forward.
            lastClickTime = Instant.now().toEpochMilli();

            // The page is captured now, so the consumer updates the page that was current when the
            // request was made.
            int position = this.currentPage;
            ZoomImageView imageView = this.imageAdapter.findZoomImageAt(position);
            // The bitmap work is handed to AppUtilManager.runOnIoWithLifecycle together with this
            // activity's lifecycle.
            AppUtilManager.runOnIoWithLifecycle(this.getLifecycle(), new EditingBitmapTask(this, imageView, 1),
                    new EditingBitmapConsumer2(this, imageView, position));
        } catch (Throwable e) {
            synchronized (ThreadLock.class) {
            }
        }
    }

    public final void loadBitmapForPage(int page) {
        // galleryInfo and editInfo are replaced with repository entity 0, whatever page is passed.
        GalleryInfoEntity temp = this.editRepository.getEntity(0);
        this.galleryInfo = temp;
        this.editInfo = this.editRepository.getEditInfo(temp.getFileKeyId());
        Bitmap original = this.editRepository.getOriginalBitmap(this.galleryInfo.getFileKeyId());
        this.imageAdapter.putBitmap(original, page);
        ZoomImageView imageView = this.imageAdapter.findZoomImageAt(page);
        // The crop bitmap is set separately from the original, on the view found again for the
        // same page.
        imageView.setOriginalBitmap(original);
        Bitmap crop = this.editRepository.getCropBitmap(this.galleryInfo.getFileKeyId());
        imageView = this.imageAdapter.findZoomImageAt(page);
        imageView.setCropOriginalBitmap(crop);
        synchronized (ThreadLock.class) {
        }
    }

    /**
     * Starts the crop task for the current page only when the repository has an original bitmap
     * for the item. The video flag goes to both the task and its callback.
     */
    public final void renderCurrentImage() {
        ZoomImageView imageView = this.imageAdapter.findZoomImageAt(this.currentPage);
        synchronized (ThreadLock.class) {
        }
        Bitmap original = this.editRepository.getOriginalBitmap(this.galleryInfo.getFileKeyId());
        this.galleryInfo.getFileKeyId();
        HashMap map = this.editRepository.cropBitmapMap;
        if (map != null) {
            map.size();
        }
        synchronized (ThreadLock.class) {
        }
        if (original == null) {
            synchronized (ThreadLock.class) {
            }
        } else {
            // File type 3 is the case this code names video.
            boolean isVideo = this.galleryInfo.getFileType() == 3;
            AppUtilManager.runOnIoWithLifecycle(this.getLifecycle(), new EditingCropTask(this, original, isVideo, imageView),
                    new ResultCallback(this, isVideo, 1));
        }
    }
}
