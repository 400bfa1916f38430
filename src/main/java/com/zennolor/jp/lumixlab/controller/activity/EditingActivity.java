package com.zennolor.jp.lumixlab.controller.activity;


import app.analytics.BatchListManager;
import app.analytics.CameraConstants;
import app.analytics.FilterChain;
import app.analytics.PhotoFilterChain;
import app.analytics.PreloadScheduler;
import app.analytics.ResultCallback;
import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;

import app.gallery.CropListAdapter;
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

import app.solvirix.ui.ButtonsDialogFragment;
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

import androidx.activity.result.ActivityResultLauncher;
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
import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;
import com.zennolor.jp.lumixlab.widget.GPUImageGrainFilter;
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

import editing.EditingListener;
import editing.EditingPresenter;

import filter.FilterPipeline;

import media.MediaItemDefaults;

import player.ExoPlayerImpl;


import app.util.StringUtils;
import app.listeners.HslValueConsumer;
import app.listeners.PlaybackSeekListener;
import android.graphics.Matrix;
import com.zennolor.jp.lumixlab.bean.EditingToolColorListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolDetailListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolEffectListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolHslListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolLightListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolSplitToneListBean;
import com.zennolor.jp.lumixlab.database.entity.TemplateFrameUtil;
import com.zennolor.jp.lumixlab.widget.CropBoxView;
import com.zennolor.jp.lumixlab.widget.CurveChannel;
import java.util.Objects;
import app.analytics.ImageHelper;
import app.analytics.AnalyticsTracker;
import app.listeners.BackgroundTask;
import app.listeners.EditingCallbacks;
import app.solvirix.ui.TextInfoDialog;
import android.graphics.BitmapFactory;
import android.net.Uri;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import app.analytics.TemplateLayoutHelper;
import app.listeners.EditingBitmapConsumer;
import app.listeners.LutDownloadCallable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.bean.ImageModifyBean;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;
import com.zennolor.jp.lumixlab.widget.VideoCutFramePreviewView;
import com.zennolor.jp.lumixlab.widget.VideoCutSelectView;
import androidx.room.RoomDatabase;
import app.analytics.ImageLoadState;
import app.analytics.ImageCropUtils;
import app.listeners.BitmapLoadTask;
import app.listeners.EditBitmapCallback;
import app.listeners.EditingBitmapHolder;
import app.solvirix.ui.LutTipAnimationListener;
import app.binding.LoadingDialogBinding;
import com.airbnb.lottie.LottieAnimationView;
import app.analytics.FilterPredicate;
import app.analytics.PreferenceStore;
import app.listeners.GlideInitTask;
import app.listeners.LutListFilter;
import android.util.Log;
import com.zennolor.jp.lumixlab.bean.FrameExifBean;
import app.analytics.ImageUtils;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.zennolor.jp.lumixlab.widget.ToneCurveView;
import java.util.Arrays;
import java.util.Collection;
import androidx.core.content.ContextCompat;
import app.analytics.EditStateHolder;
import app.analytics.DialogHelper;
import app.analytics.ReviewFlowManager;
import app.listeners.EditingRunnable;
import app.listeners.ItemConsumer;
import app.listeners.FrameLoadTask;
import app.listeners.IndexExtractor;
import app.listeners.EditingFilterListener;
import android.content.Intent;
import android.content.res.AssetManager;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBinding;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;
import app.gallery.ItemLongClickListener;
import app.gallery.MultiTouchListener;
import app.listeners.ActivityClickListener2;
import app.listeners.EditHslCallback;
import app.listeners.EditResultConsumer;
import app.listeners.EditingClickListener2;
import app.listeners.EditingColorListener;
import app.listeners.EditingDetailCallback;
import app.listeners.EditingEffectCallback;
import app.listeners.EditingLongClickListener;
import app.listeners.EditingPageChangeListener;
import app.listeners.EditingSaveCallable2;
import app.listeners.EditingScrollListener;
import app.listeners.EditingTouchListener;
import app.listeners.EditingTouchListener2;
import app.listeners.LightProgressListener;
import app.listeners.NonScrollingLayoutManager;
import app.listeners.SeekBarListener;
import app.listeners.SplitToneChangeListener;
import app.listeners.TabSelectListener;
import app.listeners.ViewLoader;
import android.os.Bundle;
import android.os.Looper;
import androidx.viewpager2.widget.ViewPager2;
import androidx.activity.result.contract.ActivityResultContracts;
import util.ByteConverter;
import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import android.view.Gravity;
import app.gallery.EditingToolCropDiffCallback;
import app.core.SwitchingCallback;
import player.VideoSizeInfo;
import app.listeners.EditingCurveChangeListener;
import app.listeners.EditingTask;
import app.listeners.LutFileMap;
import app.analytics.CropBitmapHolder;
import androidx.recyclerview.widget.DiffUtil;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every cast of `binding` to VideoCutBinding relies on createViewBinding inflating that layout.
 * setupViews, setupListeners, setupData and onBackgroundHook are TransferBaseActivity hooks
 * overridden here, and setupListeners dereferences adapters, the bottom sheet behaviour and the
 * preload scheduler's lists that only setupViews creates.
 */
public class EditingActivity extends TransferBaseActivity implements EditingListener {

    public static final int EDIT_REQUEST_CODE;
    /**
     * The edit the tools work on. setEditValue and applyEditingTool write into it,
     * updateToolProgress and the list builders read from it, and showBatchItem replaces it with
     * the selected batch entry's saved edit.
     */
    public EditInfoEntity editInfo;
    /**
     * The edit that saveEditForItem writes and whose edit id saveEditState uses for the frame row;
     * collectEditStatuses checks it before it searches editInfoMap.
     */
    public EditInfoEntity originalEditInfo;
    /**
     * A full copy made by cloneEditInfo or copyEditInfoForSave and marked with setSaveDate(true);
     * the HSL reset in updateToolProgress reads this copy instead of editInfo.
     */
    public EditInfoEntity cutEditInfo;
    public long currentFileKeyId;
    /**
     * Frame layout kept from the last synchronous framed render of the current file in
     * setImageWithFrame; updateFrameLayout stores the video output size on it when it exists.
     */
    public Template1ImageAndBarSetting templateSetting;
    public WeakReference viewRef;
    public EditingToolAdapter2 toolPanel;
    public ChoiceDialogFragment cropHelper;
    public EditingToolAdapter2 filterAdapter;
    public ButtonsDialogFragment frameOptions;
    /**
     * The tool whose panel is open, or null. Its id picks the branch in updateToolProgress,
     * applyEditingTool, refreshSelectedTool and onToolSelected: 1 light, 2 colour, 3 HSL, 4 crop,
     * 5 split tone, 6 effects, 7 detail, 8 curve, 9 video trim, 10 frame.
     */
    public EditingScreenToolListBean selectedTool;
    public boolean checkTemp;
    public ArrayList geometryToolList;
    /**
     * Resolved in setupViews from the layout params of the sheet content, which must be a
     * CoordinatorLayout child carrying a BottomSheetBehavior; setupListeners registers
     * TabSelectListener on it.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public boolean notAllowRedo;
    public ArrayList filterList;
    public HslToolAdapter hslAdapter;
    /**
     * Every item passed in the intent. setupData appends one ImageModifyBean per item in this same
     * order, so a page index selects both the item and its modify bean.
     */
    public ArrayList<GalleryInfoEntity> galleryItems;
    /**
     * Row 0 carries the selected colour; rows 1 to 3 are hue, saturation and luminance, so row i
     * reads entry i − 1 of that colour's triple in hslColorMap.
     */
    public ArrayList<EditingToolHslListBean> hslList;
    public CropListAdapter cropAdapter;
    /**
     * The file being edited; showBatchItem swaps it for the selected batch entry and
     * loadBitmapForPage for batch entry 0.
     */
    public GalleryInfoEntity galleryInfo;
    public FrameEntity originalFrame;
    /**
     * The crop ratio presets that initCropItems fills; onToolSelected diffs them into cropAdapter
     * and updateCropSelection marks at most one of them as selected.
     */
    public ArrayList<EditingToolCropListBean> cropItems;
    public EditingClickListener clickListener;
    public FrameEntity pendingFrame;
    public LightToolAdapter lightAdapter;
    /**
     * The frame template on the image, or null for none. isToolChanged(10) is true exactly when it
     * is set; setImageWithFrame, applyEdits and updateFrameLayout draw it, and onNewIntent
     * replaces or clears it.
     */
    public FrameEntity frameEntity;
    public ArrayList<EditingToolLightListBean> lightToolList;
    public EditingThumbnailAdapter imageAdapter;
    public EditingToolColorAdapter colorAdapter;
    public WeakReference<Context> contextRef;
    public ArrayList<EditingToolColorListBean> colorList;
    /**
     * Inflated frame layout binding stored by setImageWithFrame for the current file;
     * applyFrameBars and updateFrameLayout do nothing while it is null.
     */
    public MainContentBinding currentBinding;
    public SplitToneAdapter splitToneAdapter;
    /**
     * GL preview for videos. It sits in a page only between showEditedPlayer and the detach in
     * reloadCurrentFile or onFlipEnd, so `previewView.getParent() != null` is the test used
     * throughout for a video preview being on screen.
     */
    public CropGlSurfaceView previewView;
    public ActivityResultLauncher filePickerLauncher;
    public ArrayList splitToneList;
    public ExoPlayerImpl videoPlayer;
    /**
     * The BatchListManager singleton; setupViews and onNewIntent create it when absent and point
     * its listener at this activity. It holds the batch entities, their original and cropped
     * bitmaps, the frame EXIF list and the working edit.
     */
    public BatchListManager editRepository;
    public EffectAdapter effectAdapter;
    /**
     * Read by applyEditState for a magic-LUT edit, which clears it after deciding whether extra
     * magic entries are dropped from the strip.
     */
    public boolean isLoading;
    public ArrayList<EditingToolEffectListBean> effectToolList;
    public EditingToolAdapter detailAdapter;
    public ArrayList<EditingToolDetailListBean> detailToolList;
    public LinearLayoutManager bottomLayoutManager;
    /**
     * Crop ratio as width and height: −1,−1 means no ratio, 0,0 the free ratio, anything else a
     * fixed ratio such as 16,9. The pairs are the same as in cropItems, so updateCropSelection can
     * match by equality.
     */
    public float[] cropProportion;
    public EditInfoDao editDao;
    /**
     * The same LutInfoDao as lutInfoDao, since setupViews assigns both from one lookup;
     * saveMagicLut inserts through it.
     */
    public LutInfoDao editSaver;
    public Handler uiHandler;
    /**
     * Off-screen GPU pipeline that applyFilterGroup and applyGrainEffect render bitmaps with.
     * onDestroy sets it to null, after which applyFilterGroup hands back its input unchanged.
     */
    public FilterPipeline activityBinder;
    public Dialog progressDialog;
    public ProgressDialogFragment cropInfo;
    /**
     * Edits looked up per gallery entity through StringUtils.findByKey and getFromMap;
     * collectEditStatuses scans its values by edit id.
     */
    public HashMap editInfoMap;
    public ArrayList<EditingToolSplitToneListBean> filterItems;
    public final HashMap frameCacheMap = new HashMap<>();
    public String cacheKey;
    /**
     * Crop geometry that updateCropBean (video) and the photo crop in applyEditingTool serialise
     * with Gson into the edit's crop-bean string; it is created on first use.
     */
    public EditCropBean cropBean;
    /**
     * Holds LutInfoEntity rows despite its name: loadLutList sorts them and puts the −99 "none"
     * row first, and loadLutBeans builds the LUT strip from them.
     */
    public ArrayList curveToolList;
    public MediaSaveTask bitmapLoader;
    public int bitmapWidth;
    public int bitmapHeight;
    public LutListAdapter filterAdapter2;
    public LoadingDialogFragment loadingDialog;
    /**
     * LUT strength with 1.0 as full; refreshLutIntensity shows it as a whole percent, so 0.75
     * appears as 75.
     */
    public float lutIntensity;
    public PhotoFilterChain photoFilterChain;
    public ExifInfoBean exifInfo;
    public EditInfoEntity previewEditInfo;
    public ActivityResultLauncher galleryLauncher;
    /**
     * Decoded from the 33cube.png asset by loadLutList when stored LUT rows exist.
     */
    public Bitmap originalBitmap;
    public ActivityResultLauncher cropLauncher;
    public PointF[] rgbCurvePoints;
    public PointF[] redCurvePoints;
    public EditingPresenter presenter;
    public PointF[] greenCurvePoints;
    /**
     * A second chain built beside filterApplier from the same editInfo each time initEditLuts
     * runs.
     */
    public PhotoFilterChain editResult;
    public PointF[] blueCurvePoints;
    public PhotoFilterChain gpuRenderer;
    /**
     * Filter group whose grain filter applyGrainEffect takes out before rendering the rest of the
     * group.
     */
    public FilterChain filterGroupHolder;
    public PictureStyleDialogFragment gestureHelper;
    public boolean dirty = false;
    public boolean hasFile = false;
    public int selectedIndex = -1;
    /**
     * LUT strip entries. Index 0 is the −99 "none" entry, because loadLutList puts that row first;
     * index 1 is where the temporary magic LUT (id −6666) and a saved magic LUT are placed.
     */
    public final ArrayList<EditLutListBean> lutList = new ArrayList<>();
    /**
     * Despite its name, the saved magic LUT beans (source "magicLut") that loadLutBeans sets aside
     * from the strip; applyEditState moves the edit's one into lutList when it is the edit's LUT.
     */
    public final ArrayList cropPresets = new ArrayList<>();
    /**
     * Index into lutList of the applied LUT. applyLutFilter and showEditedPlayer read lutList at
     * this index, so it must be valid whenever they run.
     */
    public int selectedLutIndex = -1;
    /**
     * Screen mode compared with 0, 1, 2 and 3 by updateBottomBar, updateVisibilityForFile,
     * updateToolsForFileType, reloadCurrentFile and resetToolState; it starts at 0.
     */
    public int fileType = 0;
    /**
     * While false, loadVisibleItems requests no LUT thumbnails; generateMagicLut clears it and
     * applyEditState sets it again at the end of its run.
     */
    public boolean allowAutoLut = true;
    /**
     * Formats to a whole number with no decimals; refreshLutIntensity parses its output as the
     * intensity percent.
     */
    public final DecimalFormat intensityFormat = new DecimalFormat("0");
    /**
     * Tone curve channel on show: 0 RGB, 1 red, 2 green, 3 blue, the order loadToneCurves and the
     * curve case of onToolSelected map to CurveChannel values.
     */
    public int curveType = 0;
    /**
     * HSL values per colour key 1 to 8, as fillHslMap fills them, each an array of hue, saturation
     * and luminance in that order.
     */
    public final HashMap<Integer, Float[]> hslColorMap = new HashMap<>();
    public boolean dirty2 = false;
    public boolean frameDeleted = false;
    /**
     * Selected entry of the batch strip. getCurrentGalleryInfo and refreshToolLists both branch on
     * whether it is above 0, and highlightToolItem sets it.
     */
    public int batchItemCurrentIndex = 0;
    /**
     * Index of the page shown in the view pager; it finds the page's ZoomImageView, its bitmap in
     * imageAdapter and its modify bean.
     */
    public int currentPage = 0;
    /**
     * Position in cropItems of the selected preset, or −1; updateCropSelection and the crop resets
     * keep each item's selected flag in step with it.
     */
    public int selectedCropIndex = -1;
    /**
     * Crop rectangle as left, top, right, bottom. resetCropState sets it to null, and the photo
     * crop in applyEditingTool creates a fresh array before filling it.
     */
    public float[] cropFrameArray = new float[4];
    /**
     * Crop transform as the nine values of an android.graphics.Matrix; null means no crop, which
     * saveEditState and applyEdits use to choose the uncropped bitmap.
     */
    public float[] cropMatrix = new float[9];
    /**
     * One entry per gallery item, appended by setupData; loadThumbnailPreview and the photo crop
     * store the measured size and rotation in the entry for their page.
     */
    public final ArrayList<ImageModifyBean> imageModifyBeans = new ArrayList<>();
    /**
     * Trim times of the video: applyEditingTool saves the handle positions into it and
     * onToolSelected hands it to the frame preview.
     */
    public final EditCutBean cutBean = new EditCutBean();
    /**
     * Held false while the curve view's points or listeners are set, in the curve cases of
     * updateToolProgress and onToolSelected, and set back to true afterwards.
     */
    public boolean clickEnabled = true;
    public final ArrayBlockingQueue taskQueue = new ArrayBlockingQueue<>(1);
    /**
     * Cached Boolean per file key for isEditable; on a miss isEditable falls back to the sample
     * check or a file existence check.
     */
    public final HashMap gpuCache = new HashMap<>();
    public String lastError = "";
    public String editFileTag = "";
    public String sourceName = "";
    public boolean isActive = true;
    public boolean hasShownHint = false;
    /**
     * Edit ids as strings, each added once together with the file's rating in exportQueue, so the
     * two lists stay in the same order.
     */
    public final ArrayList editIdList = new ArrayList<>();
    public final ArrayList exportQueue = new ArrayList<>();
    public final ArrayList undoStack = new ArrayList<>();
    public String cachedKey2 = "";
    public boolean isInitialized = true;
    public final HashMap toolStates = new HashMap<>();
    /**
     * Created by onFlipEnd when the page it flips to shows a video with a cut.
     */
    public EditFrameTask changeListener = null;
    public boolean isExecutingTask = false;
    /**
     * Copy of the frame applied to each file key, or null after a delete; onNewIntent writes it.
     */
    public final HashMap cropMap = new HashMap<>();
    public boolean hideOverlay = false;
    public int refreshCount = 0;
    public boolean clickDetected = false;
    /**
     * Per-item load states; preloadScheduler is this same object, sized in setupViews, and
     * loadThumbnailPreview skips items whose state is READY.
     */
    public final PreloadScheduler renderStates = new PreloadScheduler();
    public boolean eventSuppressed = false;
    public boolean isExecuting = false;
    /**
     * While true, updateBottomVisibility keeps the progress panel hidden and
     * updateToolsForFileType shows the info panel.
     */
    public boolean hasPendingRedraw = false;
    public boolean allowRedraw = true;
    /**
     * Page bitmap captured by applyEditState; requestPreview renders the LUT thumbnails from it
     * and does nothing while it is null.
     */
    public Bitmap cachedBitmap = null;
    /**
     * Set by showEditedPlayer; while it is true dispatchTouchEvent consumes every touch without
     * passing it on.
     */
    public boolean isPlayerBusy = false;
    /**
     * Set by the crop branch of updateToolProgress after either its reset or its restore.
     */
    public boolean hasPendingChanges = false;
    public boolean refreshEnabled = true;
    /**
     * Set when the preview is detached or hidden, in reloadCurrentFile and updateFrameViewState.
     */
    public boolean isPendingRemoval = false;
    /**
     * Time of the last accepted render request in epoch milliseconds, shared by refreshEditView,
     * requestZoomRedraw and requestPreviewRefresh, so a call to any of the three within 50 ms of
     * an accepted call to another is dropped.
     */
    public long lastClickTime = 0L;
    public boolean isProcessing = false;
    /**
     * True while the tool bottom sheet is expanded (state 3); TabSelectListener keeps it.
     */
    public boolean autoExpand;
    public String errorMessage = "";
    /**
     * The chain the previews and saves render through. applyLutFilter replaces it through
     * initEditLuts, so the new chain starts from what its constructor builds from editInfo and
     * values pushed into the previous one are not carried over.
     */
    public PhotoFilterChain filterApplier;
    public ArrayList toolItems;
    public HashMap paramMap;
    public ButtonPanelView editCanvasView;
    /**
     * The frame table DAO despite its name; updateFrameForEdit reads and writes frame rows through
     * it.
     */
    public FrameDao delayedTask;
    public ArrayList cachedBitmaps;
    public boolean isEditChanged = false;
    public ArrayList screenToolList;
    public GalleryInfoDao galleryInfoDao;
    public ArrayList lightToolItems;
    public HashMap editStateMap;
    public ArrayList curveToolItems;
    /**
     * The four tone curves as point arrays: loadToneCurves puts the RGB curve in cropCorners, red
     * in cutCorners, green in frameCorners and blue in blueCurve, and the curve case of
     * applyEditingTool writes each back under the same channel.
     */
    public PointF[] cropCorners;
    public PointF[] cutCorners;
    public PointF[] frameCorners;
    public PointF[] blueCurve;
    public final ArrayList lutItems = new ArrayList<>();
    /**
     * When 0 or more, the photo crop in applyEditingTool re-crops even if the crop box and matrix
     * are untouched.
     */
    public int selectedRatioIndex = -1;
    /**
     * When true, the next synchronous framed render of the current file keeps the previous
     * currentBinding and templateSetting, after which setImageWithFrame clears it.
     */
    public boolean isLocked2 = false;
    /**
     * While true, updateVisibilityForFile does not show the lower and middle panels;
     * resetToolState clears it.
     */
    public boolean isLocked = false;
    public EditingToolAdapter2 secondaryToolAdapter;
    public EditInfoEntity cachedEditInfo;
    /**
     * When set, applyEditState consumes it and generates the magic LUT only if no strip entry
     * after index 0 passes LutListFilter mode 1; when clear, a stored device path triggers
     * generation on every call.
     */
    public boolean checkMagicLut;
    /**
     * Photo-style id the LUT strip was last built for; applyEditState rebuilds the strip when the
     * edit's style differs from it.
     */
    public String cachedKey = "";
    public PhotoFilterChain filterApplier2;
    public PointF[] sourcePoints;
    public PointF[] targetPoints;
    /**
     * Set by shareFile; onResume clears it instead of running its refresh runnable, so coming back
     * from the share chooser skips one refresh.
     */
    public boolean hasChanges = false;
    public boolean isFirstLoad = true;
    /**
     * Strip of detail, effects, crop and trim or frame tools, while secondaryToolAdapter shows
     * light, colour, HSL, curve and split tone; both lists are filled in loadEditingState.
     */
    public EditingToolAdapter2 primaryToolAdapter;
    public ArrayList primaryToolList;
    public ArrayList secondaryToolList;
    /**
     * Rating choices "" and 1 to 5, with the file's current rating marked as selected.
     */
    public ArrayList ratingList;
    /**
     * Click listener in mode 14, created in setupListeners for other code to attach.
     */
    public EditingClickListener itemClickListener;
    public ArrayList colorItems;
    public LinearLayoutManager cropLayoutManager;
    public LutInfoDao lutInfoDao;
    public HashMap pageCache;
    public HashMap previewCache;
    public String fileName;
    public EditInfoEntity previousEditInfo;
    public Bitmap previewBitmap;
    public int selectedPosition = -1;
    // State that the editing tasks and listeners hand to each other through the activity.
    public boolean shouldAutoSave;
    public boolean isTimerRunning;
    public boolean isFrameVisible;
    public boolean thumbTouched;
    /** True when ChoiceDialogClickListener made the batch's first entry the edited file. */
    public boolean openFlag;
    public long lastThumbTapTime;
    /** Reused for each save-complete analytics event (cleared before it is filled). */
    public final HashMap analyticsParams = new HashMap();
    public final ArrayList selectedItems = new ArrayList<>();
    public final DecimalFormat integerFormat = new DecimalFormat("0");
    public int toneColor = 0;
    /**
     * Edit counter: loadEditingState enables the primary tools only above 0, finishWithResult
     * restores the start orientation only above 0, and resetEditState sets it to 0.
     */
    public int editCount = 0;
    /**
     * Requested screen orientation when setupViews ran; finishWithResult puts it back.
     */
    public int initialState = 0;
    public final ArrayList deletedItems = new ArrayList<>();
    /**
     * Sized per gallery item in setupViews and given its loader in setupListeners.
     */
    public final PreloadScheduler preloadScheduler = renderStates;
    /**
     * Mode 28 click listener shared by the four curve channel buttons in the curve case of
     * onToolSelected.
     */
    public final EditingClickListener bitmapUpdater = new EditingClickListener(this, 28);
    public final DecimalFormat decimalFormat = new DecimalFormat("0");

    static {
        EDIT_REQUEST_CODE = 0;
    }

    /**
     * Renders `original` through filterGroupHolder's filters, layering grain separately when the
     * edit's grain is off its neutral value OFFSET_VALUES_N[1]: grain alone is rendered onto
     * `bitmap`, the grain filter is taken out of the group, the remaining group renders
     * `original`, and an add-blend lays the grain render on top. Both passes share activityBinder,
     * so the image and filter set for the first pass are replaced before the second.
     */
    public static Bitmap applyGrainEffect(EditingActivity editingActivity, Bitmap original, Bitmap bitmap) {
        Bitmap result;
        if (editingActivity.editRepository.editInfo.getEditGranular() != CameraConstants.OFFSET_VALUES_N[1]) {
            GPUImageGrainFilter grainFilter = new GPUImageGrainFilter();
            grainFilter.setStrength(editingActivity.editRepository.editInfo.getEditGranular());
            FilterPipeline editResult = editingActivity.activityBinder;
            editResult.setImage(bitmap);
            editResult.setFilter(grainFilter);
            Bitmap rendered = editResult.renderBitmap(editResult.image);

            GPUImageTwoInputFilter addFilter = new GPUImageAddBlendFilter();
            addFilter.setBitmap(rendered);
            FilterChain editRender = editingActivity.filterGroupHolder;
            int index = editRender.indexOfFilter("GPUImageGrainFilter");
            GPUImageFilterGroup filterGroup = editRender.filterGroup;
            // The grain filter is removed from the shared group itself and the merged filter list
            // rebuilt, so later renders through filterGroupHolder also run without it.
            if (index != -1) {
                filterGroup.getFilters().remove(editRender.indexOfFilter("GPUImageGrainFilter"));
                filterGroup.updateMergedFilters();
            }

            Bitmap appliedBitmap = editingActivity.applyFilterGroup(original, filterGroup);
            editingActivity.activityBinder.setImage(appliedBitmap);
            editingActivity.activityBinder.setFilter(addFilter);
            // The add-blend filter takes the filtered photo as its first input and the grain
            // render as its second, so the grain is added on top of the photo's colours.
            result = editingActivity.activityBinder.renderBitmap(editingActivity.activityBinder.image);
        } else {
            // At neutral grain the whole group renders once; applyFilterGroup returns `original`
            // unchanged when the group is empty or rendering throws.
            result = editingActivity.applyFilterGroup(original, editingActivity.filterGroupHolder.filterGroup);
        }
        return result;
    }

    /**
     * Requests LUT thumbnails for the strip rows now on screen, found from the first and last
     * attached children. Nothing is requested when the whole list fits on screen with its last row
     * below 6, when allowAutoLut is false, or when the visible range runs past lutList; for
     * example with 5 rows all shown, first is 0 and last is 4, the last index, so no thumbnail is
     * made.
     */
    public static void loadVisibleItems(EditingActivity activityPresenter, RecyclerView rvTool) {
        int firstPosition = -1;
        int lastPosition = -1;
        // With no attached children both positions stay −1, and the `firstPosition >= 0` test
        // keeps the loop from running.
        RecyclerView.ViewHolder firstHolder = rvTool.getChildCount() > 0 ? rvTool.getChildViewHolder(rvTool.getChildAt(0)) : null;
        if (firstHolder != null) {
            firstPosition = firstHolder.getPosition();
        }
        RecyclerView.ViewHolder lastHolder = rvTool.getChildCount() > 0 ? rvTool.getChildViewHolder(rvTool.getChildAt(rvTool.getChildCount() - 1)) : null;
        if (lastHolder != null) {
            lastPosition = lastHolder.getPosition();
        }
        if (rvTool.getAdapter() != null
                && (firstPosition != 0
                || lastPosition != rvTool.getAdapter().getItemCount() - 1
                || lastPosition >= 6)
                && activityPresenter.allowAutoLut
                && firstPosition >= 0 && lastPosition <= activityPresenter.lutList.size() - 1) {
            for (int i = firstPosition; i <= lastPosition; i++) {
                activityPresenter.requestPreview(i);
            }
        }
    }

    /**
     * Colours the bottom bar with one of two colour resources, the first one when useCrop is true.
     */
    public static void updateToolbarColor(EditingActivity activity, boolean useCrop) {
        if (useCrop) {
            ((VideoCutBinding) activity.binding).bottomBar.setBackgroundColor(activity.getColor(2131100509));
        } else {
            ((VideoCutBinding) activity.binding).bottomBar.setBackgroundColor(activity.getColor(2131099716));
        }
    }

    /**
     * Returns `bitmap` cut to the crop stored in the edit: the offset string holds nine matrix
     * values and the frame string left, top, right, bottom. When either string does not parse, or
     * any step throws, the input bitmap comes back unchanged.
     */
    public static Bitmap cropBitmap(GalleryInfoEntity info, Bitmap bitmap,
                                    EditInfoEntity editInfoEntity) {
        float[] arr2 = AppUtilManager.parseFloatArray(editInfoEntity.getEditCropOffSet());
        float[] arr1 = AppUtilManager.parseFloatArray(editInfoEntity.getEditCropFrame());
        if (arr1 == null || arr2 == null) return bitmap;

        Bitmap bitmapCropped;
        try {
            // For photos the matrix is applied to the whole bitmap. createBitmap shifts the
            // transformed result so it starts at 0,0 while the frame is in the matrix's own
            // coordinates, so the frame is moved by the mapped bounds' left and top; a rotation
            // that maps the bounds to left −300 turns a frame left of −250 into 50.
            if (info.getFileType() != 3) {
                android.graphics.Matrix matrix = new android.graphics.Matrix();
                matrix.setValues(arr2);
                RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
                matrix.mapRect(rectF);
                Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                Rect dstRect = new Rect((int) arr1[0], (int) arr1[1], (int) arr1[2], (int) arr1[3]);
                dstRect.offset(-((int) rectF.left), -((int) rectF.top));
                bitmapCropped = AppUtilManager.cropBitmap(rotateBitmap, dstRect);
            } else {
                // For type 3 files the frame is in full-resolution pixels while the bitmap may be
                // smaller, so each side is divided by full width over bitmap width: a 3840 wide
                // file read as a 960 wide bitmap gives 4.0, and a frame left of 400 becomes 100.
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
     * True only when both the crop frame and the crop offset strings are non-blank; resetCropState
     * empties both.
     */
    public static boolean hasCropEdit(EditInfoEntity info) {
        return !StringUtils.isBlank(info.getEditCropFrame())
                && !StringUtils.isBlank(info.getEditCropOffSet());
    }

    /**
     * Pauses and puts the frame toggles into their paused icons, the same pairing of pause with
     * updateToggleIcons(true) used at the other pause sites here.
     */
    public final void stopPlayback() {
        videoPlayer.setPlayWhenReady(false);
        updateToggleIcons(true);
    }

    /**
     * Returns the current page to its resting state. A preview on some page is paused, hidden and
     * removed from it; then, if the current file is a video that can be edited, the GL preview is
     * attached again through showEditedPlayer, otherwise the page's ZoomImageView is shown and the
     * progress panel hidden.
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
            // Nothing is attached, so only the pending-removal mark is set.
            isPendingRemoval = true;
        }

        ((VideoCutBinding) this.binding).volumeSeekBar.setProgress(0);
        long fileKeyId = galleryInfo.getFileKeyId();
        // hasFile marks the current file as a video, as showBatchItem sets it from file type 3.
        editable = isEditable(galleryInfo.getFilePath(), fileKeyId);
        if (hasFile && editable) {
            previewView.resetTransform();
            String path = galleryInfo.getFilePath();
            showEditedPlayer(currentPage, path);
            // In screen mode 3 the progress panel is hidden; otherwise it is shown only when the
            // file can be edited.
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
     * Loads the file into the player and, when the saved edit has a trim, sets the seek bar to the
     * trim length and seeks to the trim start; a trim from 2000 to 7000 ms gives a maximum of
     * 5000. Without a saved edit or a trim the seek bar keeps its old range.
     */
    public final void loadVideoSource(String path) {
        MediaItemDefaults mediaItem = MediaItemDefaults.fromUri(path);
        ExoPlayerImpl player = this.videoPlayer;
        player.setMediaItem(mediaItem);
        this.videoPlayer.prepare();
        HashMap map = this.editInfoMap;
        EditInfoEntity saved = (EditInfoEntity) StringUtils.findByKey(this.galleryInfo, map);
        if (saved != null) {
            if (saved.getEditCutEnd() > 0L) {
                ((VideoCutBinding) this.binding).volumeSeekBar.setMax((int) (saved.getEditCutEnd() - saved.getEditCutStart()));
                this.videoPlayer.seekTo(saved.getEditCutStart());
            }
        }
    }

    /**
     * Updates the enabled state and changed marks of both tool strips. The primary adapter is told
     * whether editing is active, whether a batch item above 0 is shown and whether the current
     * item is a video; every tool's changed flag comes from isToolChanged.
     */
    public final void refreshToolLists(boolean active) {
        if (this.primaryToolList != null) {
            int fileType = this.getCurrentGalleryInfo().getFileType();
            this.primaryToolAdapter.updateTools((Context) this.contextRef.get(), active, this.batchItemCurrentIndex > 0, fileType == 3, this.primaryToolList);
            Iterator iter = this.primaryToolList.iterator();

            while (iter.hasNext()) {
                EditingScreenToolListBean tool = (EditingScreenToolListBean) iter.next();
                tool.setChanged(this.isToolChanged(tool.getId()));
            }
        }

        if (this.secondaryToolList != null) {
            Iterator iter = this.secondaryToolList.iterator();

            while (iter.hasNext()) {
                EditingScreenToolListBean tool = (EditingScreenToolListBean) iter.next();
                tool.setChanged(this.isToolChanged(tool.getId()));
            }

            EditingToolAdapter2 adapter = this.secondaryToolAdapter;
            // IndexedActionConsumer in mode 5 runs once for every index of the secondary adapter's
            // items, after all the changed flags above are set.
            IntStream.range(0, adapter.items.size()).forEach(new IndexedActionConsumer(adapter, 5));
        }
    }

    /**
     * The crop presets, in the order the crop list binds them (free, then the fixed ratios), as the
     * crop screen lists them; updateCropSelection marks the one matching cropProportion.
     */
    public final void initCropItems() {
        cropItems.clear();
        // Each pair is width, height, the same form cropProportion holds, so updateCropSelection
        // can compare the two directly.
        int[][] ratios = {{0, 0}, {1, 1}, {9, 16}, {16, 9}, {2, 3}, {3, 2}, {3, 4}, {4, 3}, {4, 5}, {5, 4}, {6, 7}, {7, 6}};
        for (int[] ratio : ratios) {
            cropItems.add(new EditingToolCropListBean(ratio[0], ratio[1], false));
        }
    }

    /**
     * Moves the selection mark to the preset equal to cropProportion: the old mark is cleared and
     * redrawn, then the first exact match is marked. When cropProportion is {16,9} index 3 is
     * chosen; for −1,−1 nothing matches and selectedCropIndex stays −1.
     */
    public final void updateCropSelection() {
        if (this.selectedCropIndex >= 0) {
            ((EditingToolCropListBean) this.cropItems.get(this.selectedCropIndex))
                    .setSelect(false);
            this.cropAdapter.notifyItemChanged(this.selectedCropIndex);
        }

        this.selectedCropIndex = -1;

        for (int i = 0; i < this.cropItems.size(); ++i) {
            if (((EditingToolCropListBean) this.cropItems.get(i)).getWidth() == this.cropProportion[0]
                    && ((EditingToolCropListBean) this.cropItems.get(i)).getHeight() == this.cropProportion[1]) {
                this.selectedCropIndex = i;
                ((EditingToolCropListBean) this.cropItems.get(i)).setSelect(true);
                this.cropAdapter.notifyItemChanged(this.selectedCropIndex);
                break;
            }
        }
    }

    /**
     * Re-renders the current page's ZoomImageView in the background: EditingBitmapTask in mode 1
     * runs on an IO thread tied to the activity's lifecycle, and EditingBitmapConsumer2 receives
     * its result together with the page position.
     */
    public final void requestZoomRedraw() {
        try {
            // Drop redraw requests made within 50 ms of the previous one
            if (Instant.now().toEpochMilli() - lastClickTime < 50L) {
                return;
            }
            lastClickTime = Instant.now().toEpochMilli();

            int position = this.currentPage;
            ZoomImageView imageView = this.imageAdapter.findZoomImageAt(position);
            AppUtilManager.runOnIoWithLifecycle(this.getLifecycle(), new EditingBitmapTask(this, imageView, 1),
                    new EditingBitmapConsumer2(this, imageView, position));
        } catch (Throwable e) {
            // A throwable from the view lookup or the scheduling ends here, leaving the page as it
            // was.
            synchronized (ThreadLock.class) {
            }
        }
    }

    /**
     * Loads batch entry 0 into page `page`: galleryInfo and editInfo become entry 0's, its
     * original bitmap goes into the adapter slot and into the page view, and its cropped bitmap
     * becomes the view's crop source.
     */
    public final void loadBitmapForPage(int page) {
        GalleryInfoEntity temp = this.editRepository.getEntity(0);
        this.galleryInfo = temp;
        this.editInfo = this.editRepository.getEditInfo(temp.getFileKeyId());
        Bitmap original = this.editRepository.getOriginalBitmap(this.galleryInfo.getFileKeyId());
        this.imageAdapter.putBitmap(original, page);
        ZoomImageView imageView = this.imageAdapter.findZoomImageAt(page);
        imageView.setOriginalBitmap(original);
        Bitmap crop = this.editRepository.getCropBitmap(this.galleryInfo.getFileKeyId());
        imageView = this.imageAdapter.findZoomImageAt(page);
        imageView.setCropOriginalBitmap(crop);
        synchronized (ThreadLock.class) {
        }
    }

    /**
     * Starts the crop render of the current file: EditingCropTask on the original bitmap, told
     * whether the file is a video (type 3), followed by ResultCallback mode 1. When the repository
     * holds no original bitmap for the file nothing is started.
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
            boolean isVideo = this.galleryInfo.getFileType() == 3;
            AppUtilManager.runOnIoWithLifecycle(this.getLifecycle(), new EditingCropTask(this, original, isVideo, imageView),
                    new ResultCallback(this, isVideo, 1));
        }
    }

    /**
     * Synchronizes the UI with the saved edit values for the currently
     * selected adjustment tool type.
     *
     * @param useDefaults if true, uses default values; otherwise saved values
     */
    public final void updateToolProgress(boolean useDefaults) {
        // Index 1 of each CameraConstants range is a tool's neutral value, the same one
        // isToolChanged compares against; useDefaults takes it, otherwise the value comes from
        // editInfo. Slider positions add 100 to toPercentValue for the light, colour, HSL and
        // vignette rows, as their list builders do, and no offset for split tone, grain and
        // detail.
        switch (selectedTool.getId()) {

            // Light
            case 1:
                // Light rows by type: 0 exposure (SHIFT_RANGE_B), 1 brightness (C), 2 contrast
                // (D), 3 highlight and 4 shadow (both E). Each row's value is also pushed into
                // filterApplier and a render requested.
                for (EditingToolLightListBean item : (ArrayList<EditingToolLightListBean>) lightToolList) {
                    int defaultPercent;
                    float progressValue;
                    int type = item.getType();

                    if (type != 0) {
                        if (type != 1) {
                            if (type != 2) {
                                if (type != 3) {
                                    if (type == 4) {
                                        if (useDefaults) {
                                            defaultPercent = AppUtilManager.toPercentValue(CameraConstants.SHIFT_RANGE_E[1], CameraConstants.SHIFT_RANGE_E) + 100;
                                            progressValue = CameraConstants.SHIFT_RANGE_E[1];
                                        } else {
                                            defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditShadow(), CameraConstants.SHIFT_RANGE_E) + 100;
                                            progressValue = editInfo.getEditShadow();
                                        }
                                        item.setCurrentProgress(progressValue);
                                        item.setDefaultProgress(defaultPercent);
                                    }
                                } else {
                                    if (useDefaults) {
                                        defaultPercent = AppUtilManager.toPercentValue(CameraConstants.SHIFT_RANGE_E[1], CameraConstants.SHIFT_RANGE_E) + 100;
                                        progressValue = CameraConstants.SHIFT_RANGE_E[1];
                                    } else {
                                        defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditHighlight(), CameraConstants.SHIFT_RANGE_E) + 100;
                                        progressValue = editInfo.getEditHighlight();
                                    }
                                    item.setCurrentProgress(progressValue);
                                    item.setDefaultProgress(defaultPercent);
                                }
                            } else {
                                if (useDefaults) {
                                    defaultPercent = AppUtilManager.toPercentValue(CameraConstants.SHIFT_RANGE_D[1], CameraConstants.SHIFT_RANGE_D) + 100;
                                    progressValue = CameraConstants.SHIFT_RANGE_D[1];
                                } else {
                                    defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditContrast(), CameraConstants.SHIFT_RANGE_D) + 100;
                                    progressValue = editInfo.getEditContrast();
                                }
                                item.setCurrentProgress(progressValue);
                                item.setDefaultProgress(defaultPercent);
                            }
                        } else {
                            if (useDefaults) {
                                defaultPercent = AppUtilManager.toPercentValue(CameraConstants.SHIFT_RANGE_C[1], CameraConstants.SHIFT_RANGE_C) + 100;
                                progressValue = CameraConstants.SHIFT_RANGE_C[1];
                            } else {
                                defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditBrightness(), CameraConstants.SHIFT_RANGE_C) + 100;
                                progressValue = editInfo.getEditBrightness();
                            }
                            item.setCurrentProgress(progressValue);
                            item.setDefaultProgress(defaultPercent);
                        }
                    } else {
                        if (useDefaults) {
                            defaultPercent = AppUtilManager.toPercentValue(CameraConstants.SHIFT_RANGE_B[1], CameraConstants.SHIFT_RANGE_B) + 100;
                            progressValue = CameraConstants.SHIFT_RANGE_B[1];
                        } else {
                            defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditExposure(), CameraConstants.SHIFT_RANGE_B) + 100;
                            progressValue = editInfo.getEditExposure();
                        }
                        item.setCurrentProgress(progressValue);
                        item.setDefaultProgress(defaultPercent);
                    }
                    // The filter takes the row's new current value right away, so the preview
                    // follows the reset or reload before the panel is applied.
                    filterApplier.updateFilterParameter(item.getType(), 0, item.getCurrentProgress());
                    refreshEditView(false);

                }
                // The adapter gets the same list back and is redrawn in full, since any row may
                // have changed.
                lightAdapter.setItems(lightToolList);
                lightAdapter.notifyDataSetChanged();
                return;

            // Color
            case 2:
                // Colour rows by type: 6 saturation (STEP_VALUES), 7 white balance
                // (KELVIN_VALUES), 8 tint (TINT_VALUES), each with the same +100 slider offset as
                // initColorItems.
                for (EditingToolColorListBean item : (ArrayList<EditingToolColorListBean>) colorList) {
                    int defaultPercent;
                    float progressValue;
                    int type = item.getType();

                    if (type != 6) {
                        if (type != 7) {
                            if (type == 8) {
                                if (useDefaults) {
                                    defaultPercent = AppUtilManager.toPercentValue(CameraConstants.TINT_VALUES[1], CameraConstants.TINT_VALUES) + 100;
                                    progressValue = CameraConstants.TINT_VALUES[1];
                                } else {
                                    defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditWhiteBalanceTint(), CameraConstants.TINT_VALUES) + 100;
                                    progressValue = editInfo.getEditWhiteBalanceTint();
                                }
                                item.setCurrentProgress(progressValue);
                                item.setDefaultProgress(defaultPercent);
                            }
                        } else {
                            if (useDefaults) {
                                defaultPercent = AppUtilManager.toPercentValue(CameraConstants.KELVIN_VALUES[1], CameraConstants.KELVIN_VALUES) + 100;
                                progressValue = CameraConstants.KELVIN_VALUES[1];
                            } else {
                                defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditWhiteBalance(), CameraConstants.KELVIN_VALUES) + 100;
                                progressValue = editInfo.getEditWhiteBalance();
                            }
                            item.setCurrentProgress(progressValue);
                            item.setDefaultProgress(defaultPercent);
                        }
                    } else {
                        if (useDefaults) {
                            defaultPercent = AppUtilManager.toPercentValue(CameraConstants.STEP_VALUES[1], CameraConstants.STEP_VALUES) + 100;
                            progressValue = CameraConstants.STEP_VALUES[1];
                        } else {
                            defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditSaturation(), CameraConstants.STEP_VALUES) + 100;
                            progressValue = editInfo.getEditSaturation();
                        }
                        item.setCurrentProgress(progressValue);
                        item.setDefaultProgress(defaultPercent);
                    }
                    filterApplier.updateFilterParameter(item.getType(), 0, item.getCurrentProgress());
                    refreshEditView(false);
                }
                colorAdapter.updateList(colorList);
                colorAdapter.notifyDataSetChanged();
                return;

            // HSL
            case 3:
                // Reset reads the copy in cutEditInfo, otherwise editInfo is used. On reset only
                // the colour selected in row 0 gets the neutral triple; the other colours keep
                // their map values.
                EditInfoEntity dataSource = useDefaults ? cutEditInfo : editInfo;
                if (useDefaults) {
                    // Reset the selected color to its default values
                    hslColorMap.put(((EditingToolHslListBean) hslList.get(0)).getSelectColor(),
                            new Float[]{CameraConstants.SHIFT_RANGE_L[1], CameraConstants.SHIFT_RANGE_L[1], CameraConstants.SHIFT_RANGE_L[1]});
                } else {
                    fillHslMap(dataSource);
                }
                // Update hsl bean with latest data
                for (int i = 0; i < hslList.size(); i++) {
                    EditingToolHslListBean hslBean = (EditingToolHslListBean) hslList.get(i);
                    if (hslBean.getColorType() == 1) {
                        Float[] values = (Float[]) hslColorMap.get(hslBean.getSelectColor());
                        Objects.requireNonNull(values);
                        Float value = values[i - 1];
                        int progressValue = AppUtilManager.toPercentValue(value, CameraConstants.SHIFT_RANGE_L) + 100;
                        hslBean.setCurrentProgress(value);
                        hslBean.setDefaultProgress(progressValue);
                    }
                    if (!useDefaults) {
                        hslBean.setSelectColor(dataSource.getEditHslColor());
                    }
                }
                // HslValueConsumer in mode 0 then visits every colour entry of the map before the
                // render and the list refresh.
                hslColorMap.forEach(new HslValueConsumer(this, 0));
                refreshEditView(false);
                hslAdapter.updateItems(hslList);
                hslAdapter.notifyDataSetChanged();
                return;

            // Crop
            case 4:
                // Crop: the first branch is the video crop box over the GL preview, the second the
                // photo crop in the ZoomImageView. Both clear the ratio fields to −1 and restore
                // the vignette from editInfo, which onToolSelected sets to neutral while cropping.
                float aspectRatio = 0.0f;
                if (previewView.getParent() != null) {
                    CropBoxView cropBox = ((VideoCutBinding) binding).cropBoxView;
                    cropBox.aspectRatio = -1.0f;
                    cropBox.cropWidth = -1.0f;
                    cropBox.cropHeight = -1.0f;
                    filterApplier.updateFilterParameter(13, 0, editInfo.getEditVignette());
                    if (useDefaults) { // RESET
                        // Reset returns the preview to the identity transform, shows the crop box
                        // and drops the preset selection.
                        Matrix m = previewView.videoMatrix;
                        m.reset();
                        previewView.setAnimationMatrix(m);
                        ((VideoCutBinding) binding).cropBoxView.setCropBoxVisible(true);
                        if (selectedCropIndex >= 0) {
                            ((EditingToolCropListBean) cropItems.get(selectedCropIndex)).setSelect(false);
                            cropAdapter.notifyItemChanged(selectedCropIndex);
                        }
                        selectedCropIndex = -1;
                    } else {
                        // Restore re-applies the saved matrix, maps the saved frame into preview
                        // points and crops them to the frame template's aspect ratio, or to 0 when
                        // no frame is set.
                        float[] frameArray = cropFrameArray;
                        if (frameArray != null) {
                            previewView.setMatrix(cropMatrix);
                            int[] sizes = AppUtilManager.getResolutionSize(galleryInfo);
                            float[] rectBounds = previewView.mapCropPoints(frameArray, sizes, cropMatrix, false);
                            FrameEntity frame = frameEntity;
                            if (frame != null) {
                                aspectRatio = TemplateFrameUtil.getAspectRatio(frame.getAspectRatio());


                            }

                            previewView.cropToAspect(aspectRatio, rectBounds);
                        }
                        updateCropSelection();
                    }
                } else {

                    // Photo crop: reset fits the page bitmap to the view and shows the crop
                    // overlay; restore hides the overlay, resets the image, re-renders and
                    // re-marks the preset.
                    ZoomImageView zoomImage = imageAdapter.findZoomImageAt(currentPage);

                    zoomImage.cropAspectRatio = -1.0f;
                    zoomImage.cropWidth = -1.0f;
                    zoomImage.cropHeight = -1.0f;
                    zoomImage.mode = 0;
                    filterApplier.updateFilterParameter(13, 0, editInfo.getEditVignette());
                    if (useDefaults) { // RESET
                        Bitmap bmp = imageAdapter.getBitmap(currentPage);
                        zoomImage.fitSizeToView(bmp.getWidth(), bmp.getHeight());
                        zoomImage.setShowCropView(true);
                        if (selectedCropIndex >= 0) {
                            ((EditingToolCropListBean) cropItems.get(selectedCropIndex)).setSelect(false);
                            cropAdapter.notifyItemChanged(selectedCropIndex);
                        }
                        selectedCropIndex = -1;
                    } else {
                        zoomImage.setShowCropView(false);
                        filterApplier.updateFilterParameter(13, 0, editInfo.getEditVignette());
                        zoomImage.resetImage();
                        refreshEditView(false);
                        updateCropSelection();

                    }
                }
                // Set after either crop path, reset or restore.
                hasPendingChanges = true;
                return;

            // Split toning
            case 5:
                // Split-tone rows: filter type 9 holds the shadow and highlight hues, 15 the
                // edit's shadow and highlight "Color" values. Reset sets only the side currently
                // selected to OFFSET_VALUES_M[1]; reload reads both sides from editInfo and pushes
                // each to the filter, true for shadow and false for highlight.
                for (EditingToolSplitToneListBean item : (ArrayList<EditingToolSplitToneListBean>) filterItems) {
                    int defaultPercent;
                    float progressValue = 0.0f;
                    int filterType = item.getFilterType();
                    if (filterType != 9) {
                        if (filterType != 15) {
                            // Other filter types keep a zero value
                        } else if (useDefaults) {
                            defaultPercent = AppUtilManager.toPercentValue(CameraConstants.OFFSET_VALUES_M[1], CameraConstants.OFFSET_VALUES_M);
                            float[] range = CameraConstants.OFFSET_VALUES_M;
                            progressValue = range[1];
                            if (item.isSelectShadow()) {
                                item.setCurrentShadowProgress(range[1]);
                                item.setDefaultShadowProgress(defaultPercent);
                            } else {
                                item.setCurrentHighlightProgress(range[1]);
                                item.setDefaultHighlightProgress(defaultPercent);
                            }
                        } else {
                            int defaultPercent2 = AppUtilManager.toPercentValue(editInfo.getEditSpliteShadowColor(), CameraConstants.OFFSET_VALUES_M);
                            item.setCurrentShadowProgress(editInfo.getEditSpliteShadowColor());
                            item.setDefaultShadowProgress(defaultPercent2);
                            PhotoFilterChain shadowChain = filterApplier;
                            shadowChain.updateSplitTone(new float[]{editInfo.getEditSpliteShadowColor()}, item.getFilterType(), true);
                            defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditSpliteHighlightColor(), CameraConstants.OFFSET_VALUES_M);
                            item.setCurrentHighlightProgress(editInfo.getEditSpliteHighlightColor());
                            item.setDefaultHighlightProgress(defaultPercent);
                            progressValue = editInfo.getEditSpliteHighlightColor();
                            PhotoFilterChain highlightChain = filterApplier;
                            highlightChain.updateSplitTone(new float[]{progressValue}, item.getFilterType(), false);
                        }
                    } else if (useDefaults) {
                        defaultPercent = AppUtilManager.toPercentValue(CameraConstants.OFFSET_VALUES_M[1], CameraConstants.OFFSET_VALUES_M);
                        float[] range = CameraConstants.OFFSET_VALUES_M;
                        progressValue = range[1];
                        if (item.isSelectShadow()) {
                            item.setCurrentShadowProgress(range[1]);
                            item.setDefaultShadowProgress(defaultPercent);
                        } else {
                            item.setCurrentHighlightProgress(range[1]);
                            item.setDefaultHighlightProgress(defaultPercent);
                        }
                    } else {
                        int defaultPercent3 = AppUtilManager.toPercentValue(editInfo.getEditSpliteShadowHue(), CameraConstants.OFFSET_VALUES_M);
                        item.setCurrentShadowProgress(editInfo.getEditSpliteShadowHue());
                        item.setDefaultShadowProgress(defaultPercent3);
                        PhotoFilterChain shadowChain = filterApplier;
                        shadowChain.updateSplitTone(new float[]{editInfo.getEditSpliteShadowHue()}, item.getFilterType(), true);
                        defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditSpliteHighlightHue(), CameraConstants.OFFSET_VALUES_M);
                        item.setCurrentHighlightProgress(editInfo.getEditSpliteHighlightHue());
                        item.setDefaultHighlightProgress(defaultPercent);
                        progressValue = editInfo.getEditSpliteHighlightHue();
                        PhotoFilterChain highlightChain = filterApplier;
                        highlightChain.updateSplitTone(new float[]{progressValue}, item.getFilterType(), false);
                    }
                    // Reload sets the shadow or highlight selection from the edit's split type, 0
                    // meaning shadow; reset pushes the neutral value for whichever side stays
                    // selected.
                    if (!useDefaults) {
                        item.setSelectShadow(editInfo.getEditSpliteType() == 0);
                    } else {
                        filterApplier.updateSplitTone(new float[]{progressValue}, item.getFilterType(), item.isSelectShadow());
                    }
                    refreshEditView(false);
                }
                splitToneAdapter.updateItems(filterItems);
                splitToneAdapter.notifyDataSetChanged();
                return;

            // Effects
            case 6:
                // Effect rows: 11 grain (OFFSET_VALUES_N, no offset) and 13 vignette
                // (OFFSET_RANGE_I, plus 100), the same scales refreshEffectTools builds them with.
                for (EditingToolEffectListBean item : (ArrayList<EditingToolEffectListBean>) effectToolList) {
                    int defaultPercent;
                    float progressValue;
                    int type = item.getType();
                    if (type != 11) {
                        if (type == 13) {
                            if (useDefaults) {
                                defaultPercent = AppUtilManager.toPercentValue(CameraConstants.OFFSET_RANGE_I[1], CameraConstants.OFFSET_RANGE_I) + 100;
                                progressValue = CameraConstants.OFFSET_RANGE_I[1];
                            } else {
                                defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditVignette(), CameraConstants.OFFSET_RANGE_I) + 100;
                                progressValue = editInfo.getEditVignette();
                            }
                            item.setCurrentProgress(progressValue);
                            item.setDefaultProgress(defaultPercent);
                        }
                    } else {
                        if (useDefaults) {
                            defaultPercent = AppUtilManager.toPercentValue(CameraConstants.OFFSET_VALUES_N[1], CameraConstants.OFFSET_VALUES_N);
                            progressValue = CameraConstants.OFFSET_VALUES_N[1];
                        } else {
                            defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditGranular(), CameraConstants.OFFSET_VALUES_N);
                            progressValue = editInfo.getEditGranular();
                        }
                        item.setCurrentProgress(progressValue);
                        item.setDefaultProgress(defaultPercent);
                    }
                    filterApplier.updateFilterParameter(item.getType(), 0, item.getCurrentProgress());
                    refreshEditView(false);
                }
                effectAdapter.updateItems(effectToolList);
                effectAdapter.notifyDataSetChanged();
                return;

            // Detail
            case 7:
                // Detail rows: 10 sharpness (OFFSET_VALUES_J) and 12 blur (OFFSET_VALUES_K),
                // neither offset by 100, as refreshDetailTools builds them.
                for (EditingToolDetailListBean item : (ArrayList<EditingToolDetailListBean>) detailToolList) {
                    int defaultPercent;
                    float progressValue;
                    int type = item.getType();
                    if (type != 10) {
                        if (type == 12) {
                            if (useDefaults) {
                                defaultPercent = AppUtilManager.toPercentValue(CameraConstants.OFFSET_VALUES_K[1], CameraConstants.OFFSET_VALUES_K);
                                progressValue = CameraConstants.OFFSET_VALUES_K[1];
                            } else {
                                defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditGaussianBlur(), CameraConstants.OFFSET_VALUES_K);
                                progressValue = editInfo.getEditGaussianBlur();
                            }
                            item.setCurrentProgress(progressValue);
                            item.setDefaultProgress(defaultPercent);
                        }
                    } else {
                        if (useDefaults) {
                            defaultPercent = AppUtilManager.toPercentValue(CameraConstants.OFFSET_VALUES_J[1], CameraConstants.OFFSET_VALUES_J);
                            progressValue = CameraConstants.OFFSET_VALUES_J[1];
                        } else {
                            defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditSharp(), CameraConstants.OFFSET_VALUES_J);
                            progressValue = editInfo.getEditSharp();
                        }
                        item.setCurrentProgress(progressValue);
                        item.setDefaultProgress(defaultPercent);
                    }
                    filterApplier.updateFilterParameter(item.getType(), 0, item.getCurrentProgress());
                    refreshEditView(false);
                }
                detailAdapter.setItems(detailToolList);
                detailAdapter.refreshAll();
                return;

            // Curve
            case 8:
                // Reset gives only the channel selected by curveType the straight three-point
                // curve from 0,0 through 0.5,0.5 to 1,1, the same string isToolChanged treats as
                // unchanged.
                if (useDefaults) {
                    switch (curveType) {
                        case 0:
                            ((VideoCutBinding) binding).footerBar.toneCurveView.setCurvePoints(CurveChannel.RGB, AppUtilManager.parsePointArray("0.0,0.0;0.5,0.5;1.0,1.0;"));
                            break;
                        case 1:
                            ((VideoCutBinding) binding).footerBar.toneCurveView.setCurvePoints(CurveChannel.RED, AppUtilManager.parsePointArray("0.0,0.0;0.5,0.5;1.0,1.0;"));
                            break;
                        case 2:
                            ((VideoCutBinding) binding).footerBar.toneCurveView.setCurvePoints(CurveChannel.GREEN, AppUtilManager.parsePointArray("0.0,0.0;0.5,0.5;1.0,1.0;"));
                            break;
                        case 3:
                            ((VideoCutBinding) binding).footerBar.toneCurveView.setCurvePoints(CurveChannel.BLUE, AppUtilManager.parsePointArray("0.0,0.0;0.5,0.5;1.0,1.0;"));
                            break;
                    }
                } else {
                    // Reload takes the channel from the edit, sets all four curves in the view
                    // while clicks are disabled, then hands the same points to filterApplier
                    // before rendering.
                    clickEnabled = false;
                    curveType = editInfo.getEditToneColor();
                    ((VideoCutBinding) binding).footerBar.toneCurveView.setCurvePoints(CurveChannel.RGB, AppUtilManager.parsePointArray(editInfo.getEditTonePointWhite()));
                    ((VideoCutBinding) binding).footerBar.toneCurveView.setCurvePoints(CurveChannel.RED, AppUtilManager.parsePointArray(editInfo.getEditTonePointRed()));
                    ((VideoCutBinding) binding).footerBar.toneCurveView.setCurvePoints(CurveChannel.BLUE, AppUtilManager.parsePointArray(editInfo.getEditTonePointBlue()));
                    ((VideoCutBinding) binding).footerBar.toneCurveView.setCurvePoints(CurveChannel.GREEN, AppUtilManager.parsePointArray(editInfo.getEditTonePointGreen()));
                    clickEnabled = true;
                    filterApplier.updateToneCurve(CurveChannel.RED, AppUtilManager.parsePointArray(editInfo.getEditTonePointRed()));
                    filterApplier.updateToneCurve(CurveChannel.GREEN, AppUtilManager.parsePointArray(editInfo.getEditTonePointGreen()));
                    filterApplier.updateToneCurve(CurveChannel.BLUE, AppUtilManager.parsePointArray(editInfo.getEditTonePointBlue()));
                    filterApplier.updateToneCurve(CurveChannel.RGB, AppUtilManager.parsePointArray(editInfo.getEditTonePointWhite()));
                    editInfo.getEditTonePointWhite();
                    synchronized (ThreadLock.class) {
                        // Only waits for the ThreadLock class monitor

                    }

                    refreshEditView(false);
                }

                return;

            // Video Trim
            case 9:
                // Trim reset: the progress marker moves to the right edge of the strip, the
                // handles return to their ends, the seek listener is told directly as if a drag
                // had ended at 0, and playback is paused at the start with the label showing the
                // formatted 0.
                if (useDefaults) {
                    float displayWidth = ((VideoCutBinding) binding).framePreview.selectView.binding.container.getRight();
                    ((VideoCutBinding) binding).framePreview.selectView.binding.progressIndicator.setX(displayWidth);
                    ((VideoCutBinding) binding).framePreview.selectView.resetHandlePositions();
                    ((PlaybackSeekListener) ((VideoCutBinding) binding).framePreview.selectView.listener).onSeekEnd(0L, displayWidth, 0);
                    videoPlayer.setPlayWhenReady(false);
                    updateToggleIcons(true);
                    videoPlayer.seekTo(0L);
                    String str = AppUtilManager.formatDuration(0L);
                    ((VideoCutBinding) binding).frameLabelText.setText(str);

                } else {
                    ((VideoCutBinding) binding).framePreview.setShowVideoCutView(false);
                    ((VideoCutBinding) binding).framePreview.selectView.refreshPosition(cutBean);
                    // Trim restore hides the cut view and places the handles from cutBean, then
                    // shows the progress panel in place of the navigation panel.
                    showSwitchViews(false);
                }
        }
    }

    /**
     * Imports a picked image and hands it to BackgroundTask mode 2, logged as the
     * AutoLUTGeneratorOperation action: the MIME type and the size are checked, the pixels
     * decoded, the loading dialog shown and the strip panels hidden, and the task's result goes to
     * EditingCallbacks mode 7. A null uri does nothing.
     */
    public final void loadImageFromUri(Uri uri) {
        if (uri != null) {
            String mimeType = getContentResolver().getType(uri);

            // Accepted types are the five exact names, or any image/ type whose name contains
            // jpeg, png, heif or bmp; a null type is refused.
            boolean isSupported = mimeType != null && switch (mimeType) {
                case "image/jpeg", "image/heif", "image/heic", "image/png", "image/bmp" -> true;
                default -> mimeType.startsWith("image/") && (mimeType.contains("jpeg") || mimeType.contains("png") || mimeType.contains("heif") || mimeType.contains("bmp"));
            };
            String fileType1 = getContentResolver().getType(uri);

            if (!isSupported) {
                 TextInfoDialog dialog = new TextInfoDialog();
                String title = getString(R.string.unsupported_file_error_title);
                String message = getString(R.string.unsupported_file_error_message);
                dialog.title = title;
                dialog.body = message;
                dialog.showNow(getSupportFragmentManager(), "LIVE_DELIVERY_ERROR_TAG");
                return;
            }
            byte[] imageBytes = null;
            Bitmap bitmap = null;
            // Code 9 from mimeTypeToCode takes the HEIF path through ImageHelper; every other type
            // is decoded by BitmapFactory in two passes.
            int type = AppUtilManager.mimeTypeToCode(fileType1);

            if (9 == type) {
                imageBytes = ImageHelper.getInstance().getAvailableBytesOrRead(uri, null);
                if (imageBytes != null && imageBytes.length > 0) {
                    bitmap = ImageHelper.getInstance().decodeHeif(imageBytes);
                }
            } else {
                try {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    InputStream metaStream = getContentResolver().openInputStream(uri);
                    BitmapFactory.decodeStream(metaStream, null, options);
                    metaStream.close();

                    // The size limit is checked on the bounds alone, before any pixels are
                    // decoded.
                    int boundsLong = Math.max(options.outWidth, options.outHeight);
                    int boundsShort = Math.min(options.outWidth, options.outHeight);
                    // Example: 16000 by 11000 has its long side within 16288 but its short side
                    // over 10848, so it is refused before any pixels are decoded.
                    if (boundsLong > 16288 || boundsShort > 10848) {
                        TextInfoDialog dialog = new TextInfoDialog();
                        dialog.title = getString(R.string.import_resolution_warning_title);
                        dialog.body = getString(R.string.import_resolution_warning_message);
                        dialog.showNow(getSupportFragmentManager(), "LIVE_DELIVERY_ERROR_TAG");
                        return;
                    }

                    // The second pass reuses the same options with bounds-only switched off and
                    // reads a fresh stream, since the first stream was consumed and closed.
                    options.inJustDecodeBounds = false;
                    InputStream dataStream = getContentResolver().openInputStream(uri);
                    Bitmap decoded = BitmapFactory.decodeStream(dataStream, null, options);
                    dataStream.close();
                    bitmap = decoded;
                } catch (IOException e) {
                    // After an IOException bitmap stays null, and the import goes on with the null
                    // bitmap.
                    e.printStackTrace();
                }
            }

            if (bitmap != null) {
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();

                // Compare the longer side against the width limit
                if (h > w) { int tmp = h; h = w; w = tmp; }

                // The HEIF path has no bounds pass, so for it this check on the decoded size is
                // the only size limit.
                if (w > 16288 || h > 10848) {
                    TextInfoDialog dialog = new TextInfoDialog();
                    String title = getString(R.string.import_resolution_warning_title);
                    String message = getString(R.string.import_resolution_warning_message);
                    dialog.title = title;
                    dialog.body = message;
                    dialog.showNow(getSupportFragmentManager(), "LIVE_DELIVERY_ERROR_TAG");
                    return;
                }
            }
            // editFileTag is read now and handed to the background task.
            final String fileName= editFileTag;
            // Show loading state
            if (loadingDialog == null || !loadingDialog.isAdded() || !loadingDialog.isVisible()) {
                String msg = getString(R.string.auto_lut_wait_message);
                loadingDialog = new LoadingDialogFragment(msg);
                loadingDialog.showNow(getSupportFragmentManager(), "LIVE_DELIVERY_LOADING_TAG");
            }
            // true hides the preview panel, middle panel and LUT strip while the import runs.
            setToolbarVisibility(true);


            // When tracking is enabled the action is logged with the screen name and the camera
            // model from exifInfo, empty when there is no EXIF.
            if (AnalyticsTracker.isTrackingEnabled()) {
                synchronized (ThreadLock.class) {
                }
                HashMap<String, String> map = StringUtils.createParamMap("ScreenName", "\u7de8\u96c6\u753b\u9762");
                String camName = exifInfo != null ? exifInfo.getModel() : "";
                map.put("CameraName", camName);
                AnalyticsTracker.trackAction("AutoLUTGeneratorOperation", map);
            }
            // The background task gets the captured tag and the bitmap, which may be null when
            // decoding failed; EditingCallbacks mode 7 takes its result.
            AppUtilManager.runOnIoMain(
                    getLifecycle(),

                    new BackgroundTask(fileName, bitmap, 2), new EditingCallbacks(this, 7));
        }
    }

    /**
     * Builds fresh chains from editInfo for filterApplier and editResult; applyLutFilter calls
     * this every time, so the preview chain is rebuilt on each LUT application.
     */
    public final void initEditLuts() {
        filterApplier = new PhotoFilterChain(editInfo, null);
        editResult = new PhotoFilterChain(editInfo, null);
    }


    /**
     * Clears the crop in the edit and in the working fields, writing the values isToolChanged
     * reads as no crop: ratio "-1,-1", empty frame and offset strings, rotation 0. cropProportion
     * is reset in place, so it must not be null here.
     */
    public final void resetCropState() {

        editInfo.setEditRatio("-1,-1");
        editInfo.setEditCropFrame("");
        editInfo.setEditCropOffSet("");
        editInfo.setEditRotate(0);
        cropMatrix = null;
        cropFrameArray = null;
        cropProportion[0] = -1;
        cropProportion[1] = -1;

    }

    /**
     * Re-renders the current page unless a render request was accepted within the last 50 ms. For
     * a video the GL preview first gets either a rebuilt LUT chain (applyLut) or filterApplier's
     * current GL group; then EditingBitmapTask mode 0 and EditingBitmapConsumer2 re-render the
     * page's ZoomImageView in the background.
     */
    public final void refreshEditView(boolean applyLut) {
        try {
            if (Instant.now().toEpochMilli() - lastClickTime < 50) return;

            lastClickTime = Instant.now().toEpochMilli();
            final int position = currentPage;
            if (galleryInfo.getFileType() == 3) {
                if (applyLut) {
                    applyLutFilter();
                }else{

                    previewView.setGlFilter(filterApplier.glFilterGroup);
                }
            }
            final ZoomImageView imageView = imageAdapter.findZoomImageAt(position);
            AppUtilManager.runOnIoWithLifecycle(getLifecycle(), new EditingBitmapTask(this, imageView, 0), new EditingBitmapConsumer2(this, imageView));
        } catch (Throwable t) {

            synchronized (ThreadLock.class) {
            }
        }
    }



    /**
     * Builds the "Magic LUT" strip entry (id −6666) from the cube file at lutPath, stores its LUT
     * image as PNG, renders page 0's bitmap through filterApplier as the entry's thumbnail, and
     * puts the entry at index 1, replacing an earlier magic entry there and keeping that entry's
     * intensity. lutList must hold at least two entries.
     */
    public final void generateMagicLut(String lutPath) {
        // Stops loadVisibleItems from requesting thumbnails until applyEditState allows it again.
        allowAutoLut = false;
        EditLutListBean magicLut = new EditLutListBean();
        magicLut.setLutId(-6666L);

        magicLut.setTempLutEstimate(true);
        magicLut.setCubeTitle("Magic LUT");

        if (((EditLutListBean) lutList.get(1)).getLutId() == -6666) {
            magicLut.setLutIntensity(((EditLutListBean) lutList.get(1)).getLutIntensity());
        }
        magicLut.setLutSource("magicLut");
        // The photo style comes from the application's temporary LUT bean when one exists.
        if (LlcApplication.getContext().getEditLutListBeanTemp() != null) {
            magicLut.setPhotoStyle(LlcApplication.getContext().getEditLutListBeanTemp().getPhotoStyle());

        }
        try {
            AppUtilManager.readCubeLutFile(magicLut, lutPath);
            ImageHelper.getInstance().saveBitmap(ImageHelper.getInstance().getLutBitmapPath(magicLut.getLutId()), magicLut.getCubeBitmap(), Bitmap.CompressFormat.PNG);

            Bitmap originalBitmap = imageAdapter.getBitmap(0);
            Bitmap filteredBitmap;
            filteredBitmap = applyFilterGroup(originalBitmap, filterApplier.gpuFilterGroup);

            magicLut.setLutBitmap(filteredBitmap);

            if (((EditLutListBean) lutList.get(1)).getLutId() == -6666) {

                lutList.set(1, magicLut);
            } else {
                lutList.add(1, magicLut);
            }

        } catch (Exception e) {
            // On any failure the cube file at lutPath is deleted.
            ImageHelper.getInstance().deleteFileSafely(new File(lutPath));
            e.getMessage();
            synchronized (ThreadLock.class) {
            }
            e.printStackTrace();
        }
    }

    /**
     * Writes the frame row for an edit. Without a frame, the existing row for editId, if any, is
     * passed to replaceFrames; with one, the row for newFrame's own edit id is updated keeping its
     * frame id, or newFrame is inserted with frame id 0. isMyFrame is 0 in both cases.
     */
    public final void updateFrameForEdit(FrameEntity newFrame, long editId) {
        if (newFrame == null) {
            FrameEntity existingFrame = delayedTask.getFrameByEditId(editId);
            if (existingFrame != null) {
                delayedTask.replaceFrames(Collections.singletonList(existingFrame));
            }
        } else {
            FrameEntity existingFrame = delayedTask.getFrameByEditId(newFrame.getEditId());
            if (existingFrame != null) {
                newFrame.setFrameId(existingFrame.getFrameId());
                newFrame.setIsMyFrame(0);
                delayedTask.updateFrame(newFrame);
            } else {
                newFrame.setFrameId(0);
                newFrame.setIsMyFrame(0);
                delayedTask.insertFrame(newFrame);
            }
        }
    }

    /**
     * Renders and saves the edited bitmap of the item at position, as the single-item save does.
     */
    public final void saveEditedBitmap(int position, boolean flag, boolean last) {
        // its callers (the save callables) already run off the main thread
        try {
            // position indexes editRepository's entities; EditingTask runs inline with that entity
            // and position, and any exception it throws is swallowed.
            new EditingTask(this, editRepository.getEntity(position), position).call();
        } catch (Exception e) {
            synchronized (ThreadLock.class) {
            }
        }
    }

    /**
     * Writes the working edit and refreshes the file's thumbnail, skipped for sample images. The
     * status becomes 0 for the default edit and 1 otherwise; a magic LUT is stored first so the
     * saved id names a real row, then the edit and its frame row are written and filterApplier
     * receives the edit's LUT.
     */
    public final void saveEditState() {
        if (!AppUtilManager.hasSampleImage(galleryInfo.getFileKeyId())) {
            EditInfoEntity statusEditInfo = editRepository.editInfo;
            statusEditInfo.setEditStatus(AppUtilManager.isDefaultEdit(statusEditInfo) ? 0 : 1);
            EditInfoEntity currentEditInfo = editRepository.editInfo;
            if (currentEditInfo.getEditLutId() == -6666) {
                saveMagicLut(editSaver, currentEditInfo);
            }
            currentEditInfo.getEditLutId();
            synchronized (ThreadLock.class) {
            }
            editDao.update(currentEditInfo);
            // The frame row is keyed by originalEditInfo's edit id, not by the working edit's.
            updateFrameForEdit(frameEntity, originalEditInfo.getEditId());
            Bitmap lutBitmap = StringUtils.decodeBitmapFromPath(ImageHelper.getInstance().getLutBitmapPath(editInfo.getEditLutId()));
            if (editInfo.getEditLutId() == -99) {
                filterApplier.refreshLut(editInfo);
            } else {
                filterApplier.updateGpuLut(editInfo.getEditLutIntensity(), lutBitmap);
            }
            Bitmap bitmap=null;
            // A trimmed video's thumbnail comes from the frame at the trim start. Glide's frame()
            // takes microseconds, so 2500 ms becomes 2,500,000; the frame is sized to the page
            // bitmap, cropped with the edit's crop, rendered through filterApplier and saved as
            // JPEG.
            if (editRepository.editInfo.getEditCutEnd() > 0L) {
                int width1 = imageAdapter.getBitmap(currentPage).getWidth();
                int height = imageAdapter.getBitmap(currentPage).getHeight();
                RequestOptions originalRequest = new RequestOptions().frame(Math.max(0L, editRepository.editInfo.getEditCutStart() * 1000L));
                RequestOptions originalRequest1 = originalRequest.override(width1, height);
                RequestOptions originalRequest2 = originalRequest1.centerInside();

                Bitmap decodeBitmapWithRequest = ImageHelper.getInstance().loadBitmapWithRequest(galleryInfo.getFileType(), width1, height, editRepository.editInfo.getFilePath(), originalRequest2);
                bitmap = cropBitmap(galleryInfo, decodeBitmapWithRequest, editRepository.editInfo);
                ImageHelper.getInstance().saveJpeg(ImageHelper.getInstance().getThumbnailPath(galleryInfo.getFileEditId()), applyFilterGroup(bitmap, filterApplier.gpuFilterGroup));

            } else {

                // Photos and untrimmed files: the chosen bitmap is the crop (from the repository
                // for batch items above 0, else the page view's current bitmap) or the page
                // bitmap, but the saved thumbnail is a capture of the page's drawable, frame
                // included.
                if (cropMatrix != null && cropMatrix.length > 0) {
                    if (batchItemCurrentIndex > 0) {
                        bitmap = editRepository.getCropBitmap(galleryInfo.getFileKeyId());
                    } else {
                        bitmap = imageAdapter.findZoomImageAt(currentPage).getCurrentBitmap();
                    }

                }else{
                    bitmap=imageAdapter.getBitmap(currentPage);
                }

                ImageHelper.getInstance().saveJpeg(ImageHelper.getInstance().getThumbnailPath(galleryInfo.getFileEditId()), captureImageAt(currentPage));

            }


            // bitmapWidth and bitmapHeight keep the size of the chosen bitmap, not of the saved
            // capture.
            if(bitmap!=null)
            {

                bitmapWidth=  bitmap.getWidth();
                bitmapHeight= bitmap.getHeight();
            }

        }

    }




    /**
     * Stores one item's edit in the edit table, its magic LUT first, with the status saveEditState
     * gives (0 for the default edit, else 1).
     */
    public final void saveEditInfo(EditInfoEntity info) {
        info.setEditStatus(AppUtilManager.isDefaultEdit(info) ? 0 : 1);
        if (info.getEditLutId() == -6666) {
            saveMagicLut(editSaver, info);
        }
        editDao.update(info);
    }

    /**
     * Writes originalEditInfo, first turning a magic LUT into a stored one, unless the item at
     * `position` is a sample image; unlike saveEditInfo it leaves the status as it is.
     */
    public final void saveEditForItem(int position) {
        if (!AppUtilManager.hasSampleImage(((GalleryInfoEntity) galleryItems.get(position)).getFileKeyId())) {
            if (originalEditInfo.getEditLutId() == -6666) {
                saveMagicLut(editSaver, originalEditInfo);
            }
            originalEditInfo.getEditLutId();
            synchronized (ThreadLock.class) {
            }
            originalEditInfo.getEditId();
            synchronized (ThreadLock.class) {
            }
            editDao.update(originalEditInfo);

        }
    }

    /**
     * Stores a tool's value in the edit under the tool type that the filters and the tool lists use
     * (0 exposure, 1 brightness, 2 contrast, 3 highlight, 4 shadow, 6 saturation, 7 white balance,
     * 8 tint, 10 sharpness, 11 grain, 12 blur, 13 vignette).
     */
    public final void setEditValue(int type, float value) {
        // Types 5 and 9, and any other number, change nothing; HSL and split-tone values are
        // written by applyEditingTool directly.
        switch (type) {
            case 0 -> editInfo.setEditExposure(value);
            case 1 -> editInfo.setEditBrightness(value);
            case 2 -> editInfo.setEditContrast(value);
            case 3 -> editInfo.setEditHighlight(value);
            case 4 -> editInfo.setEditShadow(value);
            case 6 -> editInfo.setEditSaturation(value);
            case 7 -> editInfo.setEditWhiteBalance(value);
            case 8 -> editInfo.setEditWhiteBalanceTint(value);
            case 10 -> editInfo.setEditSharp(value);
            case 11 -> editInfo.setEditGranular(value);
            case 12 -> editInfo.setEditGaussianBlur(value);
            case 13 -> editInfo.setEditVignette(value);
            default -> {
            }
        }
    }

    /** Shows or hides the file information panel. */
    public final void toggleInfoPanel(boolean show) {
        ((VideoCutBinding) binding).infoPanel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the marked state of all four curve channel buttons, so callers can then mark exactly
     * one.
     */
    public final void hideBackIcons() {
        ((VideoCutBinding) binding).footerBar.rgbButton.setIsShowBack(false);
        ((VideoCutBinding) binding).footerBar.redButton.setIsShowBack(false);
        ((VideoCutBinding) binding).footerBar.greenButton.setIsShowBack(false);
        ((VideoCutBinding) binding).footerBar.blueButton.setIsShowBack(false);

    }

    /**
     * Commits the open tool's working values into editInfo; nothing happens when no tool is open.
     * Slider tools copy each row's current value through setEditValue, HSL goes through
     * HslValueConsumer mode 1, crop computes and stores the crop and the cropped bitmap, curve
     * stores the four point lists and trim stores the cut times.
     */
    public final void applyEditingTool() {
        if (this.selectedTool == null) {
            return;
        }
        Bitmap bitmap = null;
        switch (this.selectedTool.getId()) {
            case 1 -> {
                for (EditingToolLightListBean bean : lightToolList) {
                    setEditValue(bean.getType(), bean.getCurrentProgress());
                }

                lightAdapter.setItems(lightToolList);
            }
            case 2 -> {
                for (EditingToolColorListBean bean : colorList) {
                    setEditValue(bean.getType(), bean.getCurrentProgress());
                }
                colorAdapter.updateList(colorList);
            }
            case 3 -> {
                hslColorMap.forEach(new HslValueConsumer(this, 1));
                editInfo.setEditHslColor(hslList.get(0).getSelectColor());
            }
            case 4 -> {
                ZoomImageView currentViewAtPosition = imageAdapter.findZoomImageAt(currentPage);
                // Video crop: with a frame, updateFrameLayout(true) recomputes cropMatrix and
                // cropFrameArray from a changed crop box before they are stored; without a frame
                // they are computed here with aspect ratio 0. An unchanged box resets the crop in
                // both cases.
                if (previewView.getParent() != null) {
                    if (this.frameEntity != null) {
                        updateFrameLayout(true);
                        if (((VideoCutBinding) this.binding).cropBoxView.isCropBoxChanged()) {
                            // The crop is stored as strings of proportion, frame and matrix, plus
                            // the preview's texture size, which showEditedPlayer reads back on the
                            // next attach.
                            editInfo.setEditRatio(AppUtilManager.joinFloats(cropProportion));
                            editInfo.setEditCropFrame(AppUtilManager.joinFloats(cropFrameArray));
                            editInfo.setEditCropOffSet(AppUtilManager.joinFloats(cropMatrix));
                            editInfo.setEditTureWidth(previewView.getOldWidth());
                            editInfo.setEditTureHeight(previewView.getOldHeight());
                            Bitmap originalBitmap = editRepository.getOriginalBitmap(galleryInfo.getFileKeyId());
                            if (originalBitmap != null) {
                                bitmap = cropBitmap(galleryInfo, originalBitmap, editInfo);
                            }
                            updateCropBean();
                        } else {
                            resetCropState();
                        }
                    } else if (((VideoCutBinding) this.binding).cropBoxView.isCropBoxChanged()) {
                        filterApplier.updateFilterParameter(13, 0, editInfo.getEditVignette());
                        cropProportion = ((VideoCutBinding) this.binding).cropBoxView.getProportion();
                        float[] cropBoxArray = ((VideoCutBinding) this.binding).cropBoxView.getCropBoxArray();
                        int[] resolutionSize = AppUtilManager.getResolutionSize(galleryInfo);
                        float aspectRatio = 0.0f;
                        if (this.frameEntity != null) {
                            aspectRatio = TemplateFrameUtil.getAspectRatio(this.frameEntity.getAspectRatio());
                        }
                        cropMatrix = previewView.cropToAspect(aspectRatio, cropBoxArray);
                        cropFrameArray = previewView.mapCropPoints(cropBoxArray, resolutionSize, cropMatrix, true);

                        editInfo.setEditRatio(AppUtilManager.joinFloats(cropProportion));
                        editInfo.setEditCropFrame(AppUtilManager.joinFloats(cropFrameArray));
                        editInfo.setEditCropOffSet(AppUtilManager.joinFloats(cropMatrix));
                        editInfo.setEditTureWidth(previewView.getOldWidth());
                        editInfo.setEditTureHeight(previewView.getOldHeight());
                        Bitmap originalBitmap2 = editRepository.getOriginalBitmap(galleryInfo.getFileKeyId());
                        if (originalBitmap2 != null) {
                            bitmap = cropBitmap(galleryInfo, originalBitmap2, editInfo);
                        }
                        // After the crop is stored the preview's animation matrix is reset to its
                        // video matrix and the content centred.
                        previewView.setAnimationMatrix(previewView.videoMatrix);
                        previewView.centerContent();
                        updateCropBean();
                    } else {
                        resetCropState();
                    }
                } else {
                    // Photo crop: the crop counts as unchanged only with no rotation, no ratio, a
                    // crop box equal to the image bounds, a matrix within 0.001 of the base matrix
                    // in all nine values and no ratio preset chosen; then the crop is cleared
                    // instead of recomputed.
                    Matrix transformMatrix = currentViewAtPosition.matrix;
                    currentViewAtPosition.updateCropRotate(transformMatrix);
                    // 未旋转、未设比例、裁切框与矩阵均未变化且未选择比例时，不重新裁切
                    boolean cropUnchanged = false;
                    if (currentViewAtPosition.cropRotate == 0
                            && (currentViewAtPosition.proportionWidth == -1.0f && currentViewAtPosition.proportionHeight == -1.0f)) {
                        RectF matrixRectF = currentViewAtPosition.getMatrixRectF();
                        if (matrixRectF == null
                                || !ZoomImageView.isDifferent(currentViewAtPosition.cropBottom, matrixRectF.bottom)
                                && !ZoomImageView.isDifferent(currentViewAtPosition.cropTop, matrixRectF.top)
                                && !ZoomImageView.isDifferent(currentViewAtPosition.cropLeft, matrixRectF.left)
                                && !ZoomImageView.isDifferent(currentViewAtPosition.cropRight, matrixRectF.right)) {
                            float[] currentValues = new float[9];
                            transformMatrix.getValues(currentValues);
                            float[] baseValues = new float[9];
                            currentViewAtPosition.baseMatrix.getValues(baseValues);
                            cropUnchanged = true;
                            for (int i = 0; i < 9; i++) {
                                if (Math.abs(currentValues[i] - baseValues[i]) > 0.001F) {
                                    cropUnchanged = false;
                                    break;
                                }
                            }
                            if (cropUnchanged && selectedRatioIndex >= 0) {
                                cropUnchanged = false;
                            }
                        }
                    }
                    if (!cropUnchanged) {

                        //这里是裁切后应用比例
                        cropProportion = currentViewAtPosition.getProportion();
                        if (cropMatrix == null) {
                            cropMatrix = new float[9];
                        }
                        if (cropFrameArray == null) {
                            cropFrameArray = new float[4];
                        }
                        filterApplier.updateFilterParameter(13, 0, editInfo.getEditVignette());
                        Bitmap sourceBitmap = imageAdapter.getBitmap(currentPage);
                        currentViewAtPosition.toString();
                        synchronized (ThreadLock.class) {}

                        // The crop box and the matrix are read from the view before resetImage
                        // runs further down.
                        cropFrameArray[0] = currentViewAtPosition.cropLeft;
                        cropFrameArray[1] = currentViewAtPosition.cropTop;
                        cropFrameArray[2] = currentViewAtPosition.cropRight;
                        cropFrameArray[3] = currentViewAtPosition.cropBottom;
                        currentViewAtPosition.matrix.getValues(cropMatrix);
                        currentViewAtPosition.updateCropRotate(currentViewAtPosition.matrix);
                        RectF cropRectF = currentViewAtPosition.getMatrixRectF();

                        if (cropRectF != null) {
                            // The whole bitmap is transformed by the view matrix, then the crop
                            // box is cut out relative to the transformed image's bounds and kept
                            // inside the bitmap: a crop left of 120 with the image left at 100
                            // gives an x offset of 20, and the width is the box width or what
                            // remains after the offset, whichever is smaller.
                            Bitmap cropBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                                    currentViewAtPosition.matrix, true);
                            int offsetX = Math.max((int) (currentViewAtPosition.cropLeft - cropRectF.left), 0);
                            int offsetY = Math.max((int) (currentViewAtPosition.cropTop - cropRectF.top), 0);
                            bitmap = Bitmap.createBitmap(cropBitmap, offsetX, offsetY,
                                    Math.min((int) (currentViewAtPosition.cropRight - currentViewAtPosition.cropLeft),
                                            cropBitmap.getWidth() - offsetX
                                    ),
                                    Math.min((int) (currentViewAtPosition.cropBottom - currentViewAtPosition.cropTop),
                                            cropBitmap.getHeight() - offsetY
                                    )
                            );

                            currentViewAtPosition.resetImage();
                        }

                        // The cropped bitmap becomes the view's crop source and is shown filtered
                        // and framed in mode 2, which re-applies the view matrix and centres the
                        // image.
                        currentViewAtPosition.setCropOriginalBitmap(bitmap);
                        Bitmap bitmapResult = applyFilterGroup(bitmap, filterApplier.gpuFilterGroup);
                        setImageWithFrame(bitmapResult, currentViewAtPosition, 2, frameEntity, true);

                        editInfo.setEditRatio(AppUtilManager.joinFloats(cropProportion));
                        editInfo.setEditCropFrame(AppUtilManager.joinFloats(cropFrameArray));
                        editInfo.setEditCropOffSet(AppUtilManager.joinFloats(cropMatrix));
                        int newCropRotate = currentViewAtPosition.getCropRotate();

                        if (cropBean == null) {
                            cropBean = new EditCropBean();
                        }
                        // Crop scale is cropped size over source size, so a 1600 wide source
                        // cropped to 800 stores 0.5.
                        cropBean.setCropWidth(bitmap.getWidth());
                        cropBean.setCropHeight(bitmap.getHeight());
                        cropBean.setCropScaleX((float) bitmap.getWidth() / sourceBitmap.getWidth());
                        cropBean.setCropScaleY((float) bitmap.getHeight() / sourceBitmap.getHeight());
                        cropBean.setImageWidth(sourceBitmap.getWidth());
                        cropBean.setCropRotate(newCropRotate);
                        Gson cropBeanGson = new Gson();
                        editInfo.setEditCropBean(cropBeanGson.toJson(cropBean));
                        editInfo.setEditRotate(newCropRotate);

                        imageModifyBeans.get(currentPage).setRotate(currentViewAtPosition.getCropRotate());
                    } else {
                        resetCropState();
                        currentViewAtPosition.setCropOriginalBitmap(null);
                    }
                    currentViewAtPosition.setShowCropView(false);
                }
                // The repository's crop map gets the cropped bitmap, or the uncropped page bitmap
                // when none was made, so it holds an entry for the file either way.
                if (bitmap != null) {
                    galleryInfo.getFileKeyId();
                    bitmap.getWidth();
                    bitmap.getHeight();
                    synchronized (ThreadLock.class) {}
                    imageAdapter.findZoomImageAt(currentPage).setCropOriginalBitmap(bitmap);
                    editRepository.cropBitmapMap.put(galleryInfo.getFileKeyId(), bitmap);
                } else {
                    imageAdapter.findZoomImageAt(currentPage).setCropOriginalBitmap(null);
                    Bitmap pageBitmap = imageAdapter.getBitmap(currentPage);
                    editRepository.cropBitmapMap.put(galleryInfo.getFileKeyId(), pageBitmap);
                }
            }
            // Every row writes the split type in turn, so the last row's shadow or highlight
            // choice is the one stored.
            case 5 -> {
                for (EditingToolSplitToneListBean bean : filterItems) {
                    switch (bean.getFilterType()) {
                        case 9 -> {
                            editInfo.setEditSpliteShadowHue(bean.getCurrentShadowProgress());
                            editInfo.setEditSpliteHighlightHue(bean.getCurrentHighlightProgress());
                        }

                        case 15 -> {
                            editInfo.setEditSpliteShadowColor(bean.getCurrentShadowProgress());
                            editInfo.setEditSpliteHighlightColor(bean.getCurrentHighlightProgress());
                        }
                    }

                    editInfo.setEditSpliteType(bean.isSelectShadow() ? 0 : 1);
                }

                splitToneAdapter.updateItems(filterItems);
            }
            case 6 -> {
                for (EditingToolEffectListBean item : effectToolList) {
                    setEditValue(item.getType(), item.getCurrentProgress());
                }

                effectAdapter.updateItems(effectToolList);
            }
            case 7 -> {
                for (EditingToolDetailListBean bean : detailToolList) {
                    setEditValue(bean.getType(), bean.getCurrentProgress());
                }

                detailAdapter.setItems(detailToolList);
            }
            // Each curve is turned back into a point string with pointsToString, the form
            // isToolChanged compares with the straight curve, and curveType is stored as the
            // selected channel.
            case 8 -> {
                editInfo.setEditTonePointBlue(AppUtilManager.pointsToString(blueCurve));
                editInfo.setEditTonePointGreen(AppUtilManager.pointsToString(frameCorners));
                editInfo.setEditTonePointRed(AppUtilManager.pointsToString(cutCorners));
                editInfo.setEditTonePointWhite(AppUtilManager.pointsToString(cropCorners));
                editInfo.setEditToneColor(curveType);
            }
            // Trim: the handles' times go into cutBean, the seek bar spans the trimmed length, and
            // playback resumes from the current time.
            case 9 -> {
                VideoCutFramePreviewView framePreview = ((VideoCutBinding) binding).framePreview;
                framePreview.selectView.saveCutTimes(this.cutBean);
                ((VideoCutBinding) binding).volumeSeekBar.setMax((int) (this.cutBean.getEndTime() - this.cutBean.getStartTime()));
                ((VideoCutBinding) binding).framePreview.setShowVideoCutView(false);
                videoPlayer.seekTo(this.cutBean.getCurrentTime());
                updateToggleIcons(false);
                videoPlayer.setPlayWhenReady(true);
                showSwitchViews(false);
                VideoCutSelectView selectView = ((VideoCutBinding) this.binding).framePreview.selectView;
                // Handles at both ends mean no trim, stored as 0 and 0, which isToolChanged(9)
                // reads as unchanged.
                if (selectView.binding.leftHandle.getX() == 0.0F && selectView.binding.rightHandle.getX() == selectView.binding.rightHandle.getLeft()) {
                    editInfo.setEditCutStart(0L);
                    editInfo.setEditCutEnd(0L);
                } else {
                    editInfo.setEditCutStart(this.cutBean.getStartTime());
                    editInfo.setEditCutEnd(this.cutBean.getEndTime());
                }
            }
        }
    }

    /**
     * Turns the edit's temporary magic LUT into a stored LUT row: copies the device's magic LUT
     * file into files/lut_33, fills a row named "Magic LUT" with the photo style of the matching
     * strip entry or the edit's own, inserts it, copies the LUT image under the new id and points
     * the edit at that id. The row's index is the number of stored non-magic LUTs.
     */
    public final void saveMagicLut(LutInfoDao lutRepository, EditInfoEntity editInfo) {
        long originalLutId = editInfo.getEditLutId();
        LutInfoEntity newEntity = new LutInfoEntity();
        String lutPath = StringUtils.getString("DEVICE_HAS_MAGIC_LUT");
        if (!TextUtils.isEmpty(lutPath)) {
            File sourceFile = new File(lutPath);
            File targetDir = new File(getFilesDir(), "lut_33");
            if (!targetDir.exists()) {
                targetDir.mkdirs();
                synchronized (ThreadLock.class) {}
            }

            File targetFile = new File(targetDir, sourceFile.getName());
            ImageHelper.getInstance().copyFile(sourceFile.getAbsolutePath(), targetFile.getAbsolutePath());
            newEntity.setLutPath(targetFile.getAbsolutePath());
        }

        EditLutListBean matchingLut = null;
        for (int index = 0; this.lutList != null && index < this.lutList.size(); ++index) {
            EditLutListBean lutBean = this.lutList.get(index);
            if (lutBean != null && editInfo.getEditLutId() == lutBean.getLutId()) {
                matchingLut = lutBean;
                break;
            }
        }

        if (matchingLut != null) {
            newEntity.setLutPhotoStyleId(matchingLut.getPhotoStyle());
        } else {
            newEntity.setLutPhotoStyleId(editInfo.getEditPhotoStyleId());
        }

        newEntity.setLutName("Magic LUT");
        newEntity.setLutIndex(lutRepository.getNonMagicLuts().size());
        newEntity.setLutSource("magicLut");

        // With an existing row for the edit's LUT the free space is measured in MB where that LUT
        // lives; otherwise hasEnoughStorage is asked about 1. When space is short nothing is
        // stored and the edit keeps its old id.
        boolean hasEnoughSpace;
        LutInfoEntity existingLut = lutRepository.getLutById(String.valueOf(originalLutId));
        if (editInfo.getEditLutId() != -99L && existingLut != null) {
            File lutFile = new File(AppUtilManager.getLutLocalPath(existingLut));
            long availableMB = ImageHelper.getInstance().getAvailableBytes(lutFile) / 1024 / 1024;
            hasEnoughSpace = AppUtilManager.hasEnoughStorage(availableMB);
        } else {
            hasEnoughSpace = AppUtilManager.hasEnoughStorage(1L);
        }

        if (!hasEnoughSpace) {
            return;
        }

        // The insert runs in an explicit transaction; endTransaction in finally rolls it back when
        // insertAndReturnId throws before setTransactionSuccessful.
        RoomDatabase database = lutRepository.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long recordId;
        try {
            recordId = lutRepository.__insertionAdapterOfLutInfoEntity.insertAndReturnId(newEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        Bitmap sourceBitmap = StringUtils.decodeBitmap(ImageHelper.getInstance().getLutBitmapPath(originalLutId));
        String lutLocalPath = ImageHelper.getInstance().getLutBitmapPath(recordId);
        ImageHelper.getInstance().saveBitmap(lutLocalPath, sourceBitmap, Bitmap.CompressFormat.PNG);
        editInfo.setEditLutId(recordId);
    }

    /**
     * Opens the system picker for an image: GetContent on API 33 and later, OpenDocument with the
     * image filter before that; results arrive at EditingCallbacks modes 9 and 13, registered in
     * setupListeners.
     */
    public final void launchImagePicker() {
        if (Build.VERSION.SDK_INT >= 33) {
            ActivityResultLauncher launcher = filePickerLauncher;
            launcher.launch("image/*", null);
        } else {
            String[] mimeType = {"image/*"};
            galleryLauncher.launch(mimeType, null);
        }
    }

    /**
     * Shows the edit's LUT intensity: the entry of the edit's LUT gets it, every other entry is
     * reset to full (1.0), and when the seek bar is visible the title and seek bar show it as a
     * percent with the LUT's name as label.
     */
    public final void refreshLutIntensity() {
        this.lutIntensity = editInfo.getEditLutIntensity();
        String selectedLutName = "";
        for (EditLutListBean bean : lutList) {
            if (bean.getLutId() == editInfo.getEditLutId()) {
                selectedLutName = bean.getCubeTitle();
                bean.setLutIntensity(lutIntensity);
            } else {
                bean.setLutIntensity(1.0F);
            }
        }

        // Rounding through the "0" format instead of casting matters: 0.29f / 0.01 is just under
        // 29, which a cast turns into 28 but the format rounds to 29.
        int intensityPercent = Integer.parseInt(intensityFormat.format((double) lutIntensity / 0.01));
        if (((VideoCutBinding) binding).seekBar.getVisibility() == View.VISIBLE) {
            ((VideoCutBinding) binding).titleText.setText(String.valueOf(intensityPercent));
            ((VideoCutBinding) binding).seekBar.setProgress(intensityPercent);
            ((VideoCutBinding) binding).rangeLabelText.setText(selectedLutName);
        }
    }

    /**
     * Shows `bitmap` in zoomImageView, framed when a frame is given. cropRotate chooses what
     * happens to the view afterwards: 1 resets the image, 2 re-applies its matrix and centres it,
     * other values leave it. With `flag` the current page is reloaded at the end.
     */
    public final void setImageWithFrame(Bitmap bitmap, ZoomImageView zoomImageView, int cropRotate, FrameEntity frame, boolean flag) {
        Objects.toString(zoomImageView.getTag());
        synchronized (ThreadLock.class) {}
        if (frame == null) {
            zoomImageView.setImageBitmap(bitmap);
            if (cropRotate == 1) {
                zoomImageView.resetImage();
            } else if (cropRotate == 2) {
                zoomImageView.setImageMatrix(zoomImageView.matrix);
                zoomImageView.centerImage();
            }
        } else {
            // The frame is laid out in the pager's measured size less the bottom bars, with one
            // more bar for videos, and less the horizontal padding on both sides.
            Size imageSize = new Size(bitmap.getWidth(), bitmap.getHeight());
            int containerWidth = ((VideoCutBinding) this.binding).viewPager.getMeasuredWidth();
            int containerHeight = ((VideoCutBinding) this.binding).viewPager.getMeasuredHeight();
            float density = this.getResources().getDisplayMetrics().density;
            float bottomPadding = this.getResources().getDimension(2131165818);
            float bottomSpace = this.getResources().getDimension(2131165357) + bottomPadding;
            if (hasFile) {
                bottomSpace += this.getResources().getDimension(2131165723);
            }

            containerHeight -= Math.round(bottomSpace);
            int horizontalPadding = Math.round(this.getResources().getDimension(2131165398) * 2.0F);
            containerWidth -= horizontalPadding;

            Template1ImageAndBarSetting layoutSetting = TemplateLayoutHelper.computeLayout(imageSize,
                    frame, density, containerWidth, containerHeight);
            MainContentBinding contentBinding = MainContentBinding.inflate(LayoutInflater.from(currentActivity));
            // Blurred frames are built in the background, LutDownloadCallable followed by
            // EditingBitmapConsumer, which shows the result; other frames are built and shown
            // right here.
            if (frame.getBlurBrightness() != -1) {
                AppUtilManager.runOnIoWithLifecycle(getLifecycle(),
                        new LutDownloadCallable(this, bitmap, frame, layoutSetting, contentBinding, 0),
                        new EditingBitmapConsumer(this, frame, contentBinding, layoutSetting, bitmap,
                                zoomImageView, cropRotate, flag)
                );
            } else {
                // 非模糊模板：当场生成相框 Bitmap，然后同步处理布局+显示
                Bitmap frameBitmap = TemplateLayoutHelper.renderFrameWithView(
                        bitmap, frame, layoutSetting, contentBinding, this);
                if (frameBitmap != null) {
                    frameBitmap.getWidth();
                    frameBitmap.getHeight();
                }

                synchronized (ThreadLock.class) {}
                // Only a frame for the file being edited updates currentBinding and
                // templateSetting, and isLocked2 lets one such render keep the old ones.
                if (frame.getEditId() == galleryInfo.getFileEditId()) {
                    if (!isLocked2) {
                        currentBinding = contentBinding;
                        templateSetting = layoutSetting;
                    }

                    isLocked2 = false;
                }

                zoomImageView.setImageDrawable(layerImages(bitmap, frameBitmap, layoutSetting));
                if (cropRotate == 1) {
                    zoomImageView.resetImage();
                } else if (cropRotate == 2) {
                    zoomImageView.setImageMatrix(zoomImageView.matrix);
                    zoomImageView.centerImage();
                }
            }
        }

        // For a blurred frame this reload runs before the background render has finished.
        if (flag) {
            reloadCurrentFile();
        }
    }

    /**
     * Renders and saves one edit's thumbnail: filterApplier takes the edit's LUT, the base bitmap
     * is chosen, rendered through filterApplier, framed for photos and saved as JPEG at the item's
     * thumbnail path.
     */
    public final void applyEdits(EditInfoEntity entity, GalleryInfoEntity galleryInfoEntity) {
        Long lutId = entity.getEditLutId();
        Bitmap bitmap;

        // [EN] Load LUT bitmap from disk

        ImageHelper.getInstance();
        Bitmap lutBitmap = StringUtils.loadBitmap(ImageHelper.getLutBitmapPath(lutId));

        // [EN] A LUT id of -99 refreshes the LUT from the edit info, otherwise the LUT bitmap is set with its intensity.

        if (entity.getEditLutId() == -99L) {
            this.filterApplier.refreshLut(entity);
        }
        else {
            this.filterApplier.updateGpuLut(entity.getEditLutIntensity(), lutBitmap);
        }

        // A trimmed video uses the frame at the trim start, requested in microseconds at the
        // original bitmap's size and cropped with the entity's crop.
        if (entity.getEditCutEnd() > 0L) {
            Bitmap bmp = this.editRepository.getOriginalBitmap(galleryInfoEntity.getFileKeyId());
            int bw = bmp.getWidth();
            int bh = bmp.getHeight();
            RequestOptions options = new RequestOptions()
                .frame(Math.max(0L, entity.getEditCutStart() * 1000L))
                .override(bw, bh)
                .centerInside();
            int fType = galleryInfoEntity.getFileType();
            String path = entity.getFilePath();
            ImageHelper.getInstance();
            Bitmap crop = ImageHelper.loadBitmapWithRequest(fType, bw, bh, path, options);
            bitmap = cropBitmap(galleryInfoEntity, crop, entity);
        } else {
            // Otherwise this activity's cropMatrix, not the entity's crop strings, decides between
            // the repository's cropped and original bitmaps.
            float[] value = this.cropMatrix;
            boolean hasCropData = value != null && value.length > 0;
            bitmap = hasCropData ? this.editRepository.getCropBitmap(galleryInfoEntity.getFileKeyId())
                : this.editRepository.getOriginalBitmap(galleryInfoEntity.getFileKeyId());
        }

        ImageHelper.getInstance();
        String outPutPath = ImageHelper.getThumbnailPath(galleryInfoEntity.getFileEditId());
        bitmap = this.applyFilterGroup(bitmap, this.filterApplier.gpuFilterGroup);

        Size size = new Size(bitmap.getWidth(), bitmap.getHeight());
        float density = this.getResources().getDisplayMetrics().density;
        int measuredWidth = ((VideoCutBinding) this.binding).rootLayout.getMeasuredWidth();
        int measuredHeight = ((VideoCutBinding) this.binding).rootLayout.getMeasuredHeight();
        float peekHeight = this.getResources().getDimension(2131165818) + this.getResources().getDimension(2131165422);
        boolean isVideo = galleryInfoEntity.getFileType() == 3;
        if (isVideo) {
            peekHeight += this.getResources().getDimension(2131165723);
        }

        // The frame layout area matches applyFrame: root size less the bottom bars, one more for
        // videos, and less twice the horizontal padding.
        int h = measuredHeight - Math.round(peekHeight);
        int w = measuredWidth - Math.round(this.getResources().getDimension(2131165398) * 2.0F);
        // A framed photo gets its own frame row, filled from its EXIF and then from the current
        // frame, stored for this edit before drawing.
        if (this.frameEntity != null && !isVideo) {
            FrameEntity newFrame = new FrameEntity();
            int fType = galleryInfoEntity.getFileType();
            String fPath = galleryInfoEntity.getFilePath();
            long fTime = galleryInfoEntity.getFileCreateTime();
            ImageHelper.getInstance();
            ExifInfoBean exif  = ImageHelper.readExifByType(fTime, fType, fPath);
            if (exif != null) {
                AppUtilManager.fillFrameFromExif(exif, newFrame);
            }

            newFrame.copyFrameInfoFromAnother(this.frameEntity);
            this.updateFrameForEdit(newFrame, entity.getEditId());

            Template1ImageAndBarSetting scale = TemplateLayoutHelper.computeLayout(size, newFrame, density, w, h);
            Bitmap drawFrame = TemplateLayoutHelper.renderFrameBitmap(bitmap, newFrame, scale, this);
            bitmap = ImageHelper.drawFrame(bitmap, drawFrame, scale, newFrame);
        }

        // [EN] Save the edited result

        ImageHelper.getInstance();
        ImageHelper.saveJpeg(outPutPath, bitmap);
    }

    // Returns whether the values of the given tool differ from their defaults.
    public final boolean isToolChanged(int toolId) {
        // The frame tool counts as changed whenever a frame is set.
        if (toolId == 10) {
            return this.frameEntity != null;
        }
        boolean showConfirmDialog = true;
        EditInfoEntity entity = this.editRepository.editInfo;
        GalleryInfoEntity gallery = this.getCurrentGalleryInfo();
        Boolean shareUsage = AppUtilManager.shareUsageEnabled;
        // Other tools compare each stored value with its neutral value, index 1 of its
        // CameraConstants range, and report a change when any value differs.
        switch (toolId) {
            case 1:
                showConfirmDialog = CameraConstants.SHIFT_RANGE_B[1] != entity.getEditExposure()
                        || CameraConstants.SHIFT_RANGE_C[1] != entity.getEditBrightness()
                        || CameraConstants.SHIFT_RANGE_D[1] != entity.getEditContrast()
                        || CameraConstants.SHIFT_RANGE_E[1] != entity.getEditHighlight()
                        || CameraConstants.SHIFT_RANGE_E[1] != entity.getEditShadow();
                break;
            case 2:
                showConfirmDialog = CameraConstants.KELVIN_VALUES[1] != entity.getEditWhiteBalance()
                        || CameraConstants.TINT_VALUES[1] != entity.getEditWhiteBalanceTint()
                        || CameraConstants.STEP_VALUES[1] != entity.getEditSaturation();
                break;
            case 3:
                // HSL also counts as changed when the HSL JSON is anything but "0".
                showConfirmDialog = !"0".equals(entity.getEditHslJson())
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslRedHue()
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslOrangeHue()
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslYellowHue()
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslGreenHue()
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslDeepSkyBlueHue()
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslBlueHue()
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslOrchidHue()
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslPurpleHue()
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslRedSaturation()
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslOrangeSaturation()
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslYellowSaturation()
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslGreenSaturation()
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslDeepSkyBlueSaturation()
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslBlueSaturation()
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslOrchidSaturation()
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslPurpleSaturation()
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslRedLuminance()
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslOrangeLuminance()
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslYellowLuminance()
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslGreenLuminance()
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslDeepSkyBlueLuminance()
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslBlueLuminance()
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslOrchidLuminance()
                        || CameraConstants.SHIFT_RANGE_L[1] != entity.getEditHslPurpleLuminance();
                break;
            case 4: {
                String cropOffSet;
                String editRatio;
                String checkImageSize;
                // The crop frame counts as untouched when empty or equal to the full image, for
                // example "0.0,0.0,4000.0,3000.0" for a 4000x3000 file; the offset when empty or
                // the identity matrix; the ratio when "-1,-1" or "-1.0,-1.0". Any rotation,
                // portrait flag, file start, crop start or crop length other than its default
                // marks the crop as changed.
                String cropDefalut = entity.getEditCropFrame();
                int[] resolution = AppUtilManager.getResolutionSize(gallery);

                boolean inputEq = false;

                if (resolution.length == 2) {
                    checkImageSize = 0.0f + "," + 0.0f + "," + (float) resolution[0] + "," + (float) resolution[1];
                    inputEq = "".equals(cropDefalut) || checkImageSize.equals(cropDefalut);
                }else {
                    inputEq = "".equals(cropDefalut);
                }
                boolean cropDefaultEq = inputEq;
                cropOffSet = entity.getEditCropOffSet();
                boolean cropOffSetChanged = !"".equals(cropOffSet) && !"1.0,0.0,0.0,0.0,1.0,0.0,0.0,0.0,1.0".equals(cropOffSet);

                boolean noRotation = entity.getEditRotate() == 0 && entity.getEditPortrait() == 0;
                editRatio = entity.getEditRatio();
                boolean editRatioEq = "-1,-1".equals(editRatio) || "-1.0,-1.0".equals(editRatio);
                String editFileStart = entity.getEditFileStart();
                boolean editFileStartEq = "0,0".equals(editFileStart);
                String editCrop = entity.getEditCropStart();
                boolean editCropEq = "0".equals(editCrop);
                String editCropLengthWidth = entity.getEditCropLengthWidth();
                boolean editCropLengthWidthEq = "0".equals(editCropLengthWidth);
                showConfirmDialog = !(cropDefaultEq && !cropOffSetChanged &&
                        noRotation && editRatioEq && editFileStartEq &&
                        editCropEq && editCropLengthWidthEq);
                break;
            }
            case 5:
                // Split tone uses 0 as neutral rather than a range entry; any non-zero hue or
                // colour marks it changed.
                if (0.0F == entity.getEditSpliteShadowHue()
                        && 0.0F == entity.getEditSpliteShadowColor()
                        && 0.0F == entity.getEditSpliteHighlightHue()
                        && 0.0F == entity.getEditSpliteHighlightColor()) {
                    showConfirmDialog = false;
                }
                break;
            case 6:
                showConfirmDialog = CameraConstants.OFFSET_VALUES_N[1] != entity.getEditGranular()
                        || CameraConstants.OFFSET_RANGE_I[1] != entity.getEditVignette();
                break;
            case 7:
                showConfirmDialog = CameraConstants.OFFSET_VALUES_J[1] != entity.getEditSharp()
                        || CameraConstants.OFFSET_VALUES_K[1] != entity.getEditGaussianBlur();
                break;
            case 8:
                // The curve tool is changed when any channel's string differs from the straight
                // curve.
                showConfirmDialog = !"0.0,0.0;0.5,0.5;1.0,1.0;".equals(entity.getEditTonePointWhite())
                        || !"0.0,0.0;0.5,0.5;1.0,1.0;".equals(entity.getEditTonePointRed())
                        || !"0.0,0.0;0.5,0.5;1.0,1.0;".equals(entity.getEditTonePointGreen())
                        || !"0.0,0.0;0.5,0.5;1.0,1.0;".equals(entity.getEditTonePointBlue());
                break;
            case 9:
                // Trim is unchanged only when start and end are both 0.
                if (0L == entity.getEditCutStart() && 0L == entity.getEditCutEnd()) {
                    showConfirmDialog = false;
                }
                break;
            // Unknown ids, 0 among them, report no change.
            default:
                showConfirmDialog = false;
                break;
        }

        return showConfirmDialog;
    }

    /**
     * Rebuilds the two detail rows, sharpness (10) and blur (12), from editInfo with percents not
     * offset by 100.
     */
    public final void refreshDetailTools() {
        this.detailToolList.clear();
        this.detailToolList.add(new EditingToolDetailListBean(10, this.getString(2132017457), AppUtilManager.toPercentValue(this.editInfo.getEditSharp(), CameraConstants.OFFSET_VALUES_J)));
        this.detailToolList.add(new EditingToolDetailListBean(12, this.getString(2132017453), AppUtilManager.toPercentValue(this.editInfo.getEditGaussianBlur(), CameraConstants.OFFSET_VALUES_K)));
        this.detailAdapter.setItems(this.detailToolList);
    }

    public final void refreshSelectedTool() {
        // The changed flag is set before the row is refreshed, so the row shows the new state.
        // Tools 1, 2, 3, 5 and 8 live in secondaryToolAdapter. Tools 4, 6, 7, 9 and 10 live in
        // primaryToolAdapter.
        if (this.selectedTool != null) {
            int toolId = this.selectedTool.getId();
            this.selectedTool.setChanged(this.isToolChanged(toolId));
            switch(toolId) {
                case 1:
                case 2:
                case 3:
                case 5:
                case 8:
                    this.secondaryToolAdapter.notifyItemChanged(this.selectedTool.getPosition());
                    break;
                case 4:
                case 6:
                case 7:
                case 9:
                case 10:
                    this.primaryToolAdapter.notifyItemChanged(this.selectedTool.getPosition());
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Whether the file can be edited: the cached answer in gpuCache when there is one, else true
     * for sample images, else whether the file exists on disk.
     */
    public final boolean isEditable(String filePath, long fileKeyId) {
        Boolean editable = (Boolean) this.gpuCache.get(fileKeyId);
        if (editable == null) {
            if (AppUtilManager.hasSampleImage(fileKeyId)) {
                editable = Boolean.TRUE;
            } else {
                ImageHelper.getInstance();
                editable = ImageHelper.isExistingFile(filePath);
            }
        }

        return editable;
    }

    /**
     * Stores the video crop's geometry in cropBean and as JSON on editInfo: pan from the preview's
     * renderer, crop size as video size divided by the preview's scale (1920 at scale 2.0 gives
     * 960), the source width, both scales and the renderer's aspect ratio.
     */
    public final void updateCropBean() {
        if (this.cropBean == null) {
            this.cropBean = new EditCropBean();
        }

        this.cropBean.setTranslationX(this.previewView.getRender().panX);
        this.cropBean.setTranslationY(this.previewView.getRender().panY);

        ExoPlayerImpl player = this.videoPlayer;
        player.verifyThread();
        int cropWidth = (int) (player.videoSize.width / this.previewView.getVideoScale()[0]);
        ExoPlayerImpl heightPlayer = this.videoPlayer;
        heightPlayer.verifyThread();
        int cropHeight = (int) (heightPlayer.videoSize.height / this.previewView.getVideoScale()[1]);

        // [EN] Scale the crop up so that both sides are at least 100 pixels.
        if (cropWidth < 100 || cropHeight < 100) {
            float widthValue = cropWidth;
            float heightValue = cropHeight;
            // Example: 80 by 150 gives scale max(1.25, 0.667) = 1.25, so the crop becomes 100 by
            // 187.
            float scale = Math.max(100.0F / widthValue, 100.0F / heightValue);
            cropWidth = (int) (widthValue * scale);
            cropHeight = (int) (heightValue * scale);
        }

        // [EN] Keep both sides even.
        int evenWidth = cropWidth % 2 == 1 ? cropWidth - 1 : cropWidth;
        // Continuing the example, 187 drops to 186 while 100 stays as it is.
        int evenHeight = cropHeight % 2 == 1 ? cropHeight - 1 : cropHeight;

        this.cropBean.setCropWidth(evenWidth);
        this.cropBean.setCropHeight(evenHeight);

        EditCropBean bean = this.cropBean;
        ExoPlayerImpl imagePlayer = this.videoPlayer;
        imagePlayer.verifyThread();
        bean.setImageWidth(imagePlayer.videoSize.width);

        this.cropBean.setCropScaleX(this.previewView.getVideoScale()[0]);
        this.cropBean.setCropScaleY(this.previewView.getVideoScale()[1]);
        this.cropBean.setCropAspectRatio(this.previewView.getRender().aspectRatio);

        Objects.toString(this.cropBean);
        synchronized (ThreadLock.class) {
        }
        Gson gson = new Gson();
        editInfo.setEditCropBean(gson.toJson(cropBean));
    }

    /**
     * Starts the background load of a page's preview unless its state is already READY. The target
     * size comes from calcThumbnailSize for the full image view's measured size; a file without an
     * edit in editInfoMap is skipped.
     */
    public final void loadThumbnailPreview(ZoomImageView view, GalleryInfoEntity info, int atIndex) {
        if (this.renderStates.states.get(atIndex) != ImageLoadState.READY) {

            synchronized (ThreadLock.class) {
            }

            int width = ((VideoCutBinding) this.binding).fullImageView.getMeasuredWidth();
            int height = ((VideoCutBinding) this.binding).fullImageView.getMeasuredHeight();

            // [EN] Calculate pixel dimensions for desired thumbnail.

            int[] previewSize = AppUtilManager.calcThumbnailSize(info, width, height);
            EditInfoEntity thumbnailKey = (EditInfoEntity) StringUtils.getFromMap(info, this.editInfoMap);
            if (thumbnailKey == null) return;

            thumbnailKey.getEditId();
            synchronized (ThreadLock.class) {
            }

            int thumbW = previewSize[0];
            int thumbH = previewSize[1];
            // The page's modify bean gets the measured size and the edit's rotation before the
            // load starts, and BitmapLoadTask receives it.
            ImageModifyBean modifyBean = (ImageModifyBean) this.imageModifyBeans.get(atIndex);
            modifyBean.setMeasuredSize(width,height);
            modifyBean.setRotate(thumbnailKey.getEditRotate());

            // The static screen size is set only by the first call, from that call's measurements
            // and the reserved height below the image.
            if (ImageCropUtils.screenSize == null) {
                // [EN] Cache the screen size once, minus the space reserved below the image.
                float reservedHeight = getResources().getDimension(2131165439);
                ImageCropUtils.screenMargin = this.getResources().getDimension(2131165489);
                int availableHeight = height - Math.round(reservedHeight);
                ImageCropUtils.screenSize = new Size(width, availableHeight);
            }

            // A video preview is taken at the trim start in microseconds, so 1500 ms becomes
            // 1,500,000; the result is fitted inside the thumbnail size.
            RequestOptions options = new RequestOptions()
                    .frame(Math.max(0L, thumbnailKey.getEditCutStart() * 1000L))
                    .override(thumbW, thumbH)
                    .centerInside();

            BitmapLoadTask bitmapLoadTask = new BitmapLoadTask(
                    this, info, thumbW, thumbH, options, modifyBean, width
            );
            EditBitmapCallback resultLoadTask = new EditBitmapCallback(
                    this,
                    atIndex, view, info, thumbnailKey,
                    previewSize, width, height
            );
            AppUtilManager.runOnIoWithLifecycle( getLifecycle(), bitmapLoadTask, resultLoadTask);
        }
    }

    /**
     * Shows either the reduced layout for a file that cannot be edited or the editing controls,
     * and returns whether the file can be edited; setupData calls updateToolsForFileType only when
     * it can.
     */
    public final boolean updateVisibilityForFile() {
        long fileId = this.galleryInfo.getFileKeyId();
        boolean isProcessed = isEditable(this.galleryInfo.getFilePath(), fileId);

        // [EN] If the file can't be edited, hide the editing controls
        if (!isProcessed) {
            this.setToolbarVisible(false);
            this.hidePlaceholderPanel();
            this.hideAllOverlays();
            ZoomImageView zoomImageView = this.imageAdapter.findZoomImageAt(this.currentPage);
            if (zoomImageView != null) {
                zoomImageView.setShowCropView(false);
            }
            ((VideoCutBinding) this.binding).lowerPanel.setVisibility(8);
            ((VideoCutBinding) this.binding).middlePanel.setVisibility(8);
            ((VideoCutBinding) this.binding).bottomNavigation.setVisibility(8);
            ((VideoCutBinding) this.binding).endIcon.setVisibility(8);
            ((VideoCutBinding) this.binding).markerIconStart.setVisibility(8);
            ((VideoCutBinding) this.binding).previewPanel.setVisibility(8);
            ((VideoCutBinding) this.binding).markerIconEnd.setVisibility(4);
            ((VideoCutBinding) this.binding).markerIconEnd.setImageResource(2131231343);
            ((VideoCutBinding) this.binding).endTimeText.setVisibility(0);
            ((VideoCutBinding) this.binding).startTimeText.setVisibility(0);
            this.hideLoadingView();
        } else {
            ((VideoCutBinding) this.binding).rightPanel.setVisibility(8);
            // [EN] Button Panel visible
            if (fileType == 0 && !isLocked) {
                ((VideoCutBinding) binding).lowerPanel.setVisibility(View.VISIBLE);
                ((VideoCutBinding) binding).middlePanel.setVisibility(View.VISIBLE);
            }
            // Only with no tool open is the bottom bar rebuilt and the navigation shown.
            if (this.selectedTool == null) {
                this.updateBottomBar();
                ((VideoCutBinding) this.binding).bottomNavigation.setVisibility(View.VISIBLE);
            }

            // [EN] Non button Panel visible

            ((VideoCutBinding) this.binding).previewPanel.setVisibility(View.VISIBLE);
            ((VideoCutBinding) this.binding).endIcon.setVisibility(View.VISIBLE);
            ((VideoCutBinding) this.binding).markerIconStart.setVisibility(View.VISIBLE);
            ((VideoCutBinding) this.binding).markerIconEnd.setVisibility(View.VISIBLE);
            ((VideoCutBinding) this.binding).markerIconEnd.setImageResource(2131231037);
            ((VideoCutBinding) this.binding).endTimeText.setVisibility(View.GONE);
            ((VideoCutBinding) this.binding).startTimeText.setVisibility(View.GONE);
        }
        return isProcessed;
    }

    public final void setBottomBarVisible(boolean visible) {
        ((VideoCutBinding) this.binding).bottomNavigation.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches the loading dialog from its message and progress bar to the Lottie animation and
     * plays it, with a LutTipAnimationListener holding the dialog and `holder` registered before
     * playback starts. Without a loading dialog nothing happens.
     */
    public final void playAnimationThen(EditingBitmapHolder holder) {
        LoadingDialogFragment loading = this.loadingDialog;
        if (loading != null) {
            ((LoadingDialogBinding) loading.binding).messageText.setVisibility(View.GONE);
            ((LoadingDialogBinding) loading.binding).progressBar.clearAnimation();
            ((LoadingDialogBinding) loading.binding).progressBar.setVisibility(View.GONE);
            ((LoadingDialogBinding) loading.binding).lottieView.setVisibility(View.VISIBLE);
            LottieAnimationView animationView = ((LoadingDialogBinding) loading.binding).lottieView;

            LutTipAnimationListener listener = new LutTipAnimationListener(loading, holder);
            animationView.addAnimatorListener(listener);

            animationView = ((LoadingDialogBinding) loading.binding).lottieView;

            animationView.playAnimation();
        }
    }

    /**
     * Rebuilds the two effect rows, grain (11, no offset) and vignette (13, plus 100), from
     * editInfo.
     */
    public final void refreshEffectTools() {
        this.effectToolList.clear();
        this.effectToolList.add(new EditingToolEffectListBean(11, this.getString(2132017448), AppUtilManager.toPercentValue(this.editInfo.getEditGranular(), CameraConstants.OFFSET_VALUES_N)));
        this.effectToolList.add(new EditingToolEffectListBean(13, this.getString(2132017459), AppUtilManager.toPercentValue(this.editInfo.getEditVignette(), CameraConstants.OFFSET_RANGE_I) + 100));
        this.effectAdapter.updateItems(this.effectToolList);
    }

    public final void setToolbarVisible(boolean visible) {
        ((VideoCutBinding) this.binding).topPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        ((VideoCutBinding) this.binding).controlBar.rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Attaches the GPU preview player to the page at the given position
    public final void showEditedPlayer(int position, String filePath) {
        // The file's resolution drives both the scale type and, further down, the crop mapping.
        int[] resolutionSize = AppUtilManager.getResolutionSize(galleryInfo);
        int pw = resolutionSize[0];
        int ph = resolutionSize[1];
        synchronized (ThreadLock.class) {
        }

        // A file wider than the pager by aspect ratio gets the other scale type: 1920x1080 (1.78)
        // in a 1080x1800 pager (0.6) passes true.
        float ff = (float) resolutionSize[0] / resolutionSize[1];
        float tt = (float) ((VideoCutBinding) this.binding).viewPager.getMeasuredWidth() / ((VideoCutBinding) this.binding).viewPager.getMeasuredHeight();
        if (ff > tt) {
            previewView.setPlayerScaleType(true);
        } else {
            previewView.setPlayerScaleType(false);
        }
        videoPlayer.setPlayWhenReady(false);
        updateToggleIcons(true);
        // From here dispatchTouchEvent swallows every touch.
        isPlayerBusy = true;
        this.loadVideoSource(filePath);

        // lutList must hold selectedLutIndex; the −99 "none" entry refreshes the LUT from the
        // edit, any other entry loads its LUT image with the current intensity.
        String lutPath = ImageHelper.getInstance().getLutBitmapPath(((EditLutListBean) lutList.get(selectedLutIndex)).getLutId());
        Bitmap lutBitmap = StringUtils.decodeBitmap(lutPath);
        if (editInfo != null) {
            if (((EditLutListBean) lutList.get(selectedLutIndex)).getLutId() == -99L) {
                filterApplier.refreshLut(editInfo);
            } else {
                filterApplier.updateLutIntensity(lutIntensity, lutBitmap, editInfo);
            }
        }
        updateFrameViewState(true);

        // 将播放器添加到对应的 position 上面
        View view = imageAdapter.layoutManager.findViewByPosition(position);
        FrameLayout gallery = view instanceof FrameLayout ? (FrameLayout) view : null;
        // The preview goes in at child index 0, beneath the page's other children, in the page
        // view the pager's layout manager holds for `position`.
        gallery.addView(previewView, 0);

        previewView.parentWidth = ((VideoCutBinding) this.binding).viewPager.getMeasuredWidth();
        previewView.parentHeight = ((VideoCutBinding) this.binding).viewPager.getMeasuredHeight();
        ((VideoCutBinding) this.binding).viewPager.getMeasuredWidth();
        ((VideoCutBinding) this.binding).viewPager.getMeasuredHeight();
        synchronized (ThreadLock.class) {
        }
        // The texture size comes from the edit's stored true size when it has one, else from the
        // page image's drawn bounds; with neither, the method returns before the crop and LUT are
        // applied and playback started.
        if (editInfo.getEditTureWidth() > 0) {
            previewView.textureHeight = editInfo.getEditTureHeight();
            previewView.textureWidth = editInfo.getEditTureWidth();
        } else {
            RectF bitmapDrawRect = imageAdapter.findZoomImageAt(currentPage).getMatrixRectF();
            Objects.toString(bitmapDrawRect);
            synchronized (ThreadLock.class) {
            }
            if (bitmapDrawRect == null) {
                return;
            }
            previewView.textureHeight = (int) bitmapDrawRect.height();
            previewView.textureWidth = (int) bitmapDrawRect.width();
        }

        // The crop box's touch tracking is cleared so the first touch on the new preview starts
        // from nothing.
        CropBoxView cropBox = ((VideoCutBinding) this.binding).cropBoxView;
        cropBox.touchDownX = -1.0F;
        cropBox.touchDownY = -1.0F;
        cropBox.lastTouchDistance = -1.0F;

        float[] screenOffset = AppUtilManager.parseFloatArray(editInfo.getEditCropOffSet());
        float[] viewSize = AppUtilManager.parseFloatArray(editInfo.getEditCropFrame());
        String id = Integer.toHexString(editInfo.hashCode());
        String transform = editInfo.getEditCropOffSet();
        String transformSize = editInfo.getEditCropFrame();
        String cropBoxJson = editInfo.getEditCropBean();
        synchronized (ThreadLock.class) {
        }
        // A saved crop is mapped into preview points and its matrix applied before the LUT chain
        // is rebuilt and playback starts.
        if (screenOffset != null && screenOffset.length > 0 && viewSize != null && viewSize.length > 0) {
            previewView.cropPoints = previewView.mapCropPoints(viewSize, resolutionSize, screenOffset, false);
            previewView.setMatrix(screenOffset);
        }
        applyLutFilter();
        videoPlayer.setPlayWhenReady(true);
        updateToggleIcons(false);
    }


    // HSL 도구 목록 갱신
    public final void updateHslTools() {
        // Rebuilds the four HSL rows for the edit's selected colour: the colour row, then hue,
        // saturation and luminance, whose slider positions come from that colour's triple plus
        // 100. For a colour outside keys 1 to 8 the list stays empty.
        fillHslMap(editInfo);
        hslList.clear();
        int color = editInfo.getEditHslColor();
        Float[] hsl = (Float[]) hslColorMap.get(color);

        if (hsl != null) {
            hslList.add(new EditingToolHslListBean(5, 0, color));
            hslList.add(new EditingToolHslListBean(5, 1, getString(2132017449), AppUtilManager.toPercentValue(hsl[0], CameraConstants.SHIFT_RANGE_L) + 100, editInfo.getEditHslRedHue(), color));
            hslList.add(new EditingToolHslListBean(5, 1, getString(2132017454), AppUtilManager.toPercentValue(hsl[1], CameraConstants.SHIFT_RANGE_L) + 100, editInfo.getEditHslRedSaturation(), color));
            hslList.add(new EditingToolHslListBean(5, 1, getString(2132017452), AppUtilManager.toPercentValue(hsl[2], CameraConstants.SHIFT_RANGE_L) + 100, editInfo.getEditHslRedLuminance(), color));
        }
        hslAdapter.updateItems(hslList);
    }

    /**
     * Queues GlideInitTask on the main thread through the root view; without a binding nothing is
     * queued.
     */
    public final void postRefresh() {
        if (this.binding != null) {
            ((VideoCutBinding) this.binding).rootLayout.post(new GlideInitTask(this));
        }
    }

    /**
     * Puts new arrays from `info` under all eight colour keys, replacing whatever the map held for
     * them.
     */
    public final void fillHslMap(EditInfoEntity info) {
        hslColorMap.put(1, new Float[]{info.getEditHslRedHue(),         info.getEditHslRedSaturation(),         info.getEditHslRedLuminance()});
        hslColorMap.put(2, new Float[]{info.getEditHslOrangeHue(),      info.getEditHslOrangeSaturation(),      info.getEditHslOrangeLuminance()});
        hslColorMap.put(3, new Float[]{info.getEditHslYellowHue(),      info.getEditHslYellowSaturation(),      info.getEditHslYellowLuminance()});
        hslColorMap.put(4, new Float[]{info.getEditHslGreenHue(),       info.getEditHslGreenSaturation(),       info.getEditHslGreenLuminance()});
        hslColorMap.put(5, new Float[]{info.getEditHslDeepSkyBlueHue(), info.getEditHslDeepSkyBlueSaturation(), info.getEditHslDeepSkyBlueLuminance()});
        hslColorMap.put(6, new Float[]{info.getEditHslBlueHue(),        info.getEditHslBlueSaturation(),        info.getEditHslBlueLuminance()});
        hslColorMap.put(7, new Float[]{info.getEditHslPurpleHue(),      info.getEditHslPurpleSaturation(),      info.getEditHslPurpleLuminance()});
        hslColorMap.put(8, new Float[]{info.getEditHslOrchidHue(),      info.getEditHslOrchidSaturation(),      info.getEditHslOrchidLuminance()});
    }

    /**
     * Runs when a page flip ends. The preview is taken off its old page; the method stops when the
     * edited file cannot be edited or the new page is not a video, otherwise the preview is
     * attached to the new page, and when a cut exists playback is paused and an EditFrameTask mode
     * 2 stored with whether the navigation panel was showing.
     */
    public final synchronized void onFlipEnd(int index) {
        Log.d("EditingActivity", "flipEndRefreshGPUPlayer: index = " + index);
        ViewParent parent = this.previewView.getParent();
        if (parent != null) {
            videoPlayer.setPlayWhenReady(false);
            updateToggleIcons(true);
            updateFrameViewState(false);
            ((FrameLayout) this.previewView.getParent()).removeView(this.previewView);
        }

        boolean navPanelVisible;
        ((VideoCutBinding) this.binding).volumeSeekBar.setProgress(0);
        long fileKeyId = this.galleryInfo.getFileKeyId();
        // The editability check is on galleryInfo, the file being edited, while the video test is
        // on the item at `index`.
        if (!this.isEditable(this.galleryInfo.getFilePath(), fileKeyId)) {
            return;
        }
        if (((GalleryInfoEntity) galleryItems.get(index)).getFileType() != 3) {
            return;
        }
        Log.d("EditingActivity", "flipEndRefreshGPUPlayer: filePath = " + ((GalleryInfoEntity) galleryItems.get(index)).getFilePath());
        String videoFilePath = ((GalleryInfoEntity) galleryItems.get(index)).getFilePath();
        showEditedPlayer(index, videoFilePath);

        if (((VideoCutBinding) this.binding).framePreview.getEditCutBean() != null || editInfo.getEditCutEnd() > 0L) {
            navPanelVisible = ((VideoCutBinding) this.binding).navPanel.getVisibility() == View.VISIBLE;
            videoPlayer.setPlayWhenReady(false);
            changeListener = new EditFrameTask(this, navPanelVisible, 2);
        }
    }

    /**
     * Rebuilds the five light rows, types 0 to 4, from editInfo, with slider positions offset by
     * 100 and the raw values as current progress.
     */
    public final void updateLightTools() {
        lightToolList.clear();
        lightToolList.add(new EditingToolLightListBean(0, getString(2132017447), AppUtilManager.toPercentValue(editInfo.getEditExposure(), CameraConstants.SHIFT_RANGE_B) + 100, editInfo.getEditExposure()));
        lightToolList.add(new EditingToolLightListBean(1, getString(2132017443), AppUtilManager.toPercentValue(editInfo.getEditBrightness(), CameraConstants.SHIFT_RANGE_C) + 100, editInfo.getEditBrightness()));
        lightToolList.add(new EditingToolLightListBean(2, getString(2132017445), AppUtilManager.toPercentValue(editInfo.getEditContrast(), CameraConstants.SHIFT_RANGE_D) + 100, editInfo.getEditContrast()));
        lightToolList.add(new EditingToolLightListBean(3, getString(2132017450), AppUtilManager.toPercentValue(editInfo.getEditHighlight(), CameraConstants.SHIFT_RANGE_E) + 100, editInfo.getEditHighlight()));
        lightToolList.add(new EditingToolLightListBean(4, getString(2132017456), AppUtilManager.toPercentValue(editInfo.getEditShadow(), CameraConstants.SHIFT_RANGE_E) + 100, editInfo.getEditShadow()));
        lightAdapter.setItems(lightToolList);
    }

    /**
     * The progress panel shows only when asked for, the navigation panel is not visible and no
     * redraw is pending, and then only if hasVideoTool; the footer is re-laid out when visible.
     */
    public final void updateBottomVisibility(boolean showProgressPanel, boolean hasVideoTool) {
        if (showProgressPanel && ((VideoCutBinding) this.binding).navPanel.getVisibility() != View.VISIBLE && !hasPendingRedraw) {
            ((VideoCutBinding) this.binding).progressPanel.setVisibility(hasVideoTool ? View.VISIBLE : View.GONE);
        } else {
            ((VideoCutBinding) this.binding).progressPanel.setVisibility(View.GONE);
        }
        if (((VideoCutBinding) this.binding).footerPanel.getVisibility() == View.VISIBLE) {
            ((VideoCutBinding) this.binding).footerPanel.requestLayout();
        }
    }

    /**
     * Rebuilds the LUT strip for the current edit and applies its LUT: reloads the list when the
     * photo style changed, stops for an empty list, gallery type 0 or a file that cannot be
     * edited, creates the magic LUT from the stored device path, brings a saved magic LUT into the
     * strip, selects the edit's LUT and applies it, then requests thumbnails and scrolls the
     * selection into view.
     */
    public final synchronized void applyEditState() {

        synchronized (ThreadLock.class) {}
        lutIntensity = editInfo.getEditLutIntensity();


        // A null photo style counts as the empty key.
        String currentKey = editInfo.getEditPhotoStyleId() == null ? "" : editInfo.getEditPhotoStyleId();
        if (!cachedKey.equals(currentKey)) {
            lutList.clear();
            lutList.addAll(loadLutBeans());
            cachedKey = currentKey;
        }
        if (this.lutList.isEmpty()) {
            return;
        }
        if (this.galleryInfo.getFileType() == 0) {
            return;
        }
        long fileKeyId = this.galleryInfo.getFileKeyId();
        if (!this.isEditable(this.galleryInfo.getFilePath(), fileKeyId)) {
            return;
        }

        PreferenceStore instance = PreferenceStore.getInstance();
        // The preference holds the device's magic LUT file path, which generateMagicLut reads as a
        // cube file.
        String magicLutId = instance.getString("DEVICE_HAS_MAGIC_LUT");
        if (!TextUtils.isEmpty(magicLutId)) {
            if (this.checkMagicLut) {
                this.checkMagicLut = false;
                if (this.lutList.stream().skip(1L).filter(new LutListFilter(this, 1)).count() == 0L) {
                    this.generateMagicLut(magicLutId);
                }
            } else {
                this.generateMagicLut(magicLutId);
            }
        }

        EditLutListBean lutBean = null;
        if (editInfo.getEditLutId() != -6666L) {
            // A saved magic LUT matching the edit is looked up in cropPresets; the loop does not
            // stop at a match, so the last match wins.
            for (int i = 0; i < cropPresets.size(); i++) {
                if (((EditLutListBean) cropPresets.get(i)).getLutId() == editInfo.getEditLutId()) {
                    lutBean = (EditLutListBean) cropPresets.get(i);
                }
            }
            if (lutBean != null) {
                int lutIndex = -1;
                if (lutList != null) {
                    for (int i = 0; i < lutList.size(); i++) {
                        // 判断的时候，item 可能为 null
                        EditLutListBean item = (EditLutListBean) lutList.get(i);
                        if (item != null && editInfo.getEditLutId() == item.getLutId()) {
                            lutIndex = i;
                            break;
                        }
                    }
                }
                // When it is not yet in the strip it goes to index 1, replacing a temporary magic
                // entry there; LutListFilter mode 2 then removes matching entries from the list.
                if (lutIndex == -1) {
                    if (((EditLutListBean) lutList.get(1)) != null
                        && ((EditLutListBean) lutList.get(1)).getLutId() == -6666L) {
                        lutList.set(1, lutBean);
                    } else {
                        lutList.add(1, lutBean);
                    }
                }
                lutList.removeIf(new LutListFilter(this, 2));
            }
        }
        if (editInfo.getEditLutId() == -6666L) {
            // For a magic-LUT edit during loading, extra entries are dropped through LutListFilter
            // mode 3 when more than one entry after index 0 passes FilterPredicate 28; isLoading
            // is cleared either way.
            if (isLoading) {
                long lutCount = lutList.stream().skip(1L).filter(new FilterPredicate(28))
                        .count();
                isLoading = false;
                if (lutCount > 1L) {
                    lutList.removeIf(new LutListFilter(this, 3));
                }
            }
        }
        // the strip marks the edit's LUT; an edit without one has the "none" entry (index 0)
        selectedLutIndex = 0;
        // The last entry with the edit's LUT id is selected.
        for (int i = 0; i < lutList.size(); i++) {
            if (lutList.get(i).getLutId() == editInfo.getEditLutId()) {
                selectedLutIndex = i;
            }
        }
        // The chosen entry is marked before the strip is submitted, and applyLutFilter reads the
        // same index.
        lutList.get(selectedLutIndex).setSelect(true);
        filterAdapter2.submitList(lutList);
        applyLutFilter();
        EditLutListBean selectedItem = (EditLutListBean) lutList.get(selectedLutIndex);
        if (selectedItem.getLutId() != -99L) {
            String cubePath = ImageHelper.getInstance().getLutBitmapPath(selectedItem.getLutId());
            Bitmap bitmap1 = ImageHelper.getInstance().decodeBitmapFile(cubePath);
            filterApplier.updateLutIntensity(lutIntensity, bitmap1, editInfo);
        }
        allowAutoLut = true;
        refreshCount++;
        // The page's current bitmap becomes the source requestPreview renders thumbnails from.
        cachedBitmap = imageAdapter.findZoomImageAt(currentPage).getCurrentBitmap();
        // Request previews starting three items before the selection, then the ones before that
        int startIdx = Math.max(selectedLutIndex - 2 - 1, 0);

        // Example: with selection 7, thumbnails are requested for 4 to the end, then for 0 to 3.
        for (int i = startIdx; i < lutList.size(); i++) {
            requestPreview(i);
        }
        for (int i = 0; i < startIdx; i++) {
            requestPreview(i);
        }
        // 根据当前 position 变化，移动到可视范围
        if (lutList.size() > 6) {
            // With more than six entries, a selection at least three away from both ends is
            // scrolled to two before it with half an item's offset; nearer the ends the strip goes
            // to its start or its last entry. With 10 entries, selection 5 scrolls to 3, selection
            // 1 to 0 and selection 8 to 9.
            if (selectedLutIndex >= 2 + 1 && selectedLutIndex <= lutList.size() - 2 - 1) {
                bottomLayoutManager.scrollToPositionWithOffset(selectedLutIndex - 2, filterAdapter2.itemSize / 2);
            } else {
                bottomLayoutManager.scrollToPositionWithOffset(selectedLutIndex < 2 + 1 ? 0 : lutList.size() -1, 0);
            }
        }
    }

    /**
     Builds LUT beans for LUTs that have a bitmap (or the -99 entry); magic LUTs go to cropPresets
     */
    public final ArrayList loadLutBeans() {
        ArrayList lutBeans = new ArrayList<>();
        cropPresets.clear();
        // Rows are taken in curveToolList order; a row whose LUT image does not decode is left out
        // unless it is the −99 "none" row, and an exception drops only that row.
        for (int i = 0; i < curveToolList.size(); i++) {
            EditLutListBean lutBean = new EditLutListBean();
            try {
                String strBitmap = ImageHelper.getInstance().getLutBitmapPath(((LutInfoEntity) curveToolList.get(i)).getLutId());
                if (ImageHelper.getInstance().decodeBitmapFile(strBitmap) != null || ((LutInfoEntity) curveToolList.get(i)).getLutId() == -99L) {
                    lutBean.setCubeTitle(((LutInfoEntity) curveToolList.get(i)).getLutName());
                    lutBean.setLutId(((LutInfoEntity) curveToolList.get(i)).getLutId());
                    lutBean.setPhotoStyle(((LutInfoEntity) curveToolList.get(i)).getLutPhotoStyleId());
                    lutBean.setLutSource(((LutInfoEntity) curveToolList.get(i)).getLutSource());
                    if ("magicLut".equals(((LutInfoEntity) curveToolList.get(i)).getLutSource())) {
                        cropPresets.add(lutBean);
                    } else {
                        lutBeans.add(lutBean);
                    }
                }
            } catch (Exception e) {
                synchronized (ThreadLock.class) {}
            }
        }
        return lutBeans;
    }

    /**
     * Replaces cutEditInfo with a field-by-field copy of editInfo marked with setSaveDate(true).
     * The arguments follow the constructor's order, so a new edit field needs a matching argument
     * here and in copyEditInfoForSave.
     */
    public final void cloneEditInfo() {
        cutEditInfo = null;
        cutEditInfo = new EditInfoEntity(editInfo.getEditId(), editInfo.getEditPhotoStyleId(), editInfo.getEditLutId(), editInfo.getEditLutIntensity(), editInfo.getEditStatus(),
                editInfo.getEditRatio(), editInfo.getEditCropBean(), editInfo.getEditTureWidth(), editInfo.getEditTureHeight(), editInfo.getEditEnlarge(),
                editInfo.getEditCropFrame(), editInfo.getEditCropOffSet(), editInfo.getEditRotate(), editInfo.getEditPortrait(), editInfo.getEditFileStart(),
                editInfo.getEditCropStart(), editInfo.getEditCropLengthWidth(), editInfo.getEditCutStart(), editInfo.getEditCutEnd(),
                editInfo.getEditExposure(), editInfo.getEditBrightness(), editInfo.getEditContrast(), editInfo.getEditHighlight(),
                editInfo.getEditShadow(), editInfo.getEditHslColor(), editInfo.getEditHslJson(), editInfo.getEditSaturation(),
                editInfo.getEditWhiteBalance(), editInfo.getEditWhiteBalanceTint(), editInfo.getEditToneColor(), editInfo.getEditTonePointWhite(),
                editInfo.getEditTonePointRed(), editInfo.getEditTonePointGreen(), editInfo.getEditTonePointBlue(), editInfo.getEditSpliteType(),
                editInfo.getEditSpliteShadowHue(), editInfo.getEditSpliteShadowColor(), editInfo.getEditSpliteHighlightHue(), editInfo.getEditSpliteHighlightColor(),
                editInfo.getEditSharp(), editInfo.getEditGranular(), editInfo.getEditGaussianBlur(), editInfo.getEditVignette(),
                editInfo.getEditBatchId(), editInfo.getFilePath(), editInfo.getEditHslRedHue(), editInfo.getEditHslOrangeHue(),
                editInfo.getEditHslYellowHue(), editInfo.getEditHslGreenHue(), editInfo.getEditHslDeepSkyBlueHue(), editInfo.getEditHslBlueHue(),
                editInfo.getEditHslPurpleHue(),         editInfo.getEditHslOrchidHue(), editInfo.getEditHslRedSaturation(), editInfo.getEditHslOrangeSaturation(),
                editInfo.getEditHslYellowSaturation(), editInfo.getEditHslGreenSaturation(), editInfo.getEditHslDeepSkyBlueSaturation(), editInfo.getEditHslBlueSaturation(),
                editInfo.getEditHslPurpleSaturation(), editInfo.getEditHslOrchidSaturation(), editInfo.getEditHslRedLuminance(), editInfo.getEditHslOrangeLuminance(),
                editInfo.getEditHslYellowLuminance(),         editInfo.getEditHslGreenLuminance(), editInfo.getEditHslDeepSkyBlueLuminance(), editInfo.getEditHslBlueLuminance(),
                editInfo.getEditHslPurpleLuminance(), editInfo.getEditHslOrchidLuminance());
        cutEditInfo.setSaveDate(true);
    }

    /**
     * Returns a copy of the current frame, or null without one; for a batch item above 0 the copy
     * is updated from batch entry 0's frame EXIF.
     */
    public final FrameEntity buildFrameEntity() {
        FrameEntity newEntity = null;
        if (this.frameEntity != null) {
            newEntity = new FrameEntity();
            newEntity.copyInfo(this.frameEntity);
            if (batchItemCurrentIndex > 0) {
                FrameExifBean frameExif = editRepository.getFrameExif(0);
                FrameExifBean frameEntity2 = new FrameExifBean();
                frameEntity2.updateFrame(frameExif, newEntity);
            }
        }
        return newEntity;
    }

    /**
     * Copy the given edit info into a new entity marked for saving
     *
     * @param entity Edited information
     */
    public final void copyEditInfoForSave(EditInfoEntity entity) {
        // Replaces cutEditInfo with a copy of `entity`, in the same argument order as
        // cloneEditInfo, marked with setSaveDate(true).
        boolean createCutInfo = true;

        cutEditInfo = null;
        cutEditInfo = new EditInfoEntity(
                entity.getEditId(),
                entity.getEditPhotoStyleId(),
                entity.getEditLutId(),
                entity.getEditLutIntensity(),
                entity.getEditStatus(),
                entity.getEditRatio(),
                entity.getEditCropBean(),
                entity.getEditTureWidth(),
                entity.getEditTureHeight(),
                entity.getEditEnlarge(),
                entity.getEditCropFrame(),
                entity.getEditCropOffSet(),
                entity.getEditRotate(),
                entity.getEditPortrait(),
                entity.getEditFileStart(),
                entity.getEditCropStart(),
                entity.getEditCropLengthWidth(),
                entity.getEditCutStart(),
                entity.getEditCutEnd(),
                entity.getEditExposure(),
                entity.getEditBrightness(),
                entity.getEditContrast(),
                entity.getEditHighlight(),
                entity.getEditShadow(),
                entity.getEditHslColor(),
                entity.getEditHslJson(),
                entity.getEditSaturation(),
                entity.getEditWhiteBalance(),
                entity.getEditWhiteBalanceTint(),
                entity.getEditToneColor(),
                entity.getEditTonePointWhite(),
                entity.getEditTonePointRed(),
                entity.getEditTonePointGreen(),
                entity.getEditTonePointBlue(),
                entity.getEditSpliteType(),
                entity.getEditSpliteShadowHue(),
                entity.getEditSpliteShadowColor(),
                entity.getEditSpliteHighlightHue(),
                entity.getEditSpliteHighlightColor(),
                entity.getEditSharp(),
                entity.getEditGranular(),
                entity.getEditGaussianBlur(),
                entity.getEditVignette(),
                entity.getEditBatchId(),
                entity.getFilePath(),
                entity.getEditHslRedHue(),
                entity.getEditHslOrangeHue(),
                entity.getEditHslYellowHue(),
                entity.getEditHslGreenHue(),
                entity.getEditHslDeepSkyBlueHue(),
                entity.getEditHslBlueHue(),
                entity.getEditHslPurpleHue(),
                entity.getEditHslOrchidHue(),
                entity.getEditHslRedSaturation(),
                entity.getEditHslOrangeSaturation(),
                entity.getEditHslYellowSaturation(),
                entity.getEditHslGreenSaturation(),
                entity.getEditHslDeepSkyBlueSaturation(),
                entity.getEditHslBlueSaturation(),
                entity.getEditHslPurpleSaturation(),
                entity.getEditHslOrchidSaturation(),
                entity.getEditHslRedLuminance(),
                entity.getEditHslOrangeLuminance(),
                entity.getEditHslYellowLuminance(),
                entity.getEditHslGreenLuminance(),
                entity.getEditHslDeepSkyBlueLuminance(),
                entity.getEditHslBlueLuminance(),
                entity.getEditHslPurpleLuminance(),
                entity.getEditHslOrchidLuminance());
        cutEditInfo.setSaveDate(createCutInfo);
    }

    /**
     * Draw the image at the given page into a new Bitmap
     */
    public final Bitmap captureImageAt(int pageIndex) {
        ImageView viewToCapture = imageAdapter.findZoomImageAt(pageIndex);
        // The bitmap takes the drawable's intrinsic size, so a framed page, whose drawable is the
        // LayerDrawable from layerImages, is captured with its frame.
        Bitmap bitmap = Bitmap.createBitmap(
                viewToCapture.getDrawable().getIntrinsicWidth(),
                viewToCapture.getDrawable().getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        viewToCapture.getDrawable().draw(canvas);
        return bitmap;
    }

    /**
     * Hide loading view
     */
    public final void hideLoadingView() {
        ((VideoCutBinding) binding).progressPanel.setVisibility(View.GONE);
    }

    /**
     * Apply frame template to the image
     *
     * @param imageBitmap Image to put in the frame
     * @param cropInfo    Gallery item the image belongs to
     * @param info        Frame to apply; without one the image is returned as is
     */
    public final Bitmap applyFrame(Bitmap imageBitmap, GalleryInfoEntity cropInfo, FrameEntity info) {
        // Returns imageBitmap drawn inside the frame, laid out for the root layout less the bottom
        // bars (one more for videos) and less twice the horizontal padding, as applyEdits does.
        if (info == null) {
            return imageBitmap;
        }

        Size originalSize = new Size(imageBitmap.getWidth(), imageBitmap.getHeight());
        float density = getResources().getDisplayMetrics().density;
        int containerWidth = ((VideoCutBinding) binding).rootLayout.getMeasuredWidth();
        int containerHeight = ((VideoCutBinding) binding).rootLayout.getMeasuredHeight();

        float bottomNavHeight = getResources().getDimension(2131165818);
        float paddingBottom = getResources().getDimension(2131165422);

        float extraTop = paddingBottom + bottomNavHeight;
        if (cropInfo.getFileType() == 3) {
            float playButtonHeight = getResources().getDimension(2131165723);
            extraTop += playButtonHeight;
        }

        int containerBottom = containerHeight - Math.round(extraTop);
        float paddingX = getResources().getDimension(2131165398);
        int frameWidth = containerWidth - Math.round(paddingX * 2f);
        Template1ImageAndBarSetting setting = TemplateLayoutHelper.computeLayout(originalSize, info, density, frameWidth, containerBottom);

        Bitmap framedBitmap = TemplateLayoutHelper.renderFrameBitmap(imageBitmap, info, setting, this);
        return ImageHelper.drawFrame(imageBitmap, framedBitmap, setting, info);
    }

    /**
     * Switch the frame icons between active and inactive
     *
     * @param isActive the state is active or inactive
     */
    public final void updateToggleIcons(boolean isActive) {
        ((VideoCutBinding) binding).frameIcon.setImageDrawable(ContextCompat.getDrawable(this, isActive ? 2131231104 : 2131231103));
        ((VideoCutBinding) binding).frameToolIcon.setImageDrawable(ContextCompat.getDrawable(this, isActive ? 2131231104 : 2131231103));
    }

    /**
     * While the player is busy every touch is consumed. A multi-touch inside the pager's visible
     * rect goes to the current page's children and reports true only if each of them handles it;
     * after the first child that does not, the rest are not called. Other events take the normal
     * dispatch.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (isPlayerBusy) {
            return true;
        }

        boolean result = false;
        if (event.getPointerCount() > 1) {
            Rect outBounds = new Rect();
            ((VideoCutBinding) binding).viewPager.getGlobalVisibleRect(outBounds);
            if (outBounds.contains((int) event.getRawX(), (int) event.getRawY())) {
                View pageView = imageAdapter.layoutManager.findViewByPosition(currentPage);
                ViewGroup imageHolder = pageView instanceof FrameLayout ? (FrameLayout) pageView : null;
                result = true;
                // Multi-touch inside the pager goes to the children of the current page
                for (int i = 0; i < imageHolder.getChildCount(); i++) {
                    if (!(result && imageHolder.getChildAt(i).onTouchEvent(event))) {
                        result = false;
                    }
                }
                return result;

            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Layer images
     *
     * @param imgSrcOfFrame  Source image of frame
     * @param imgFrame       Src frame
     * @param setting        Frame setting
     * @return Image frame layered
     */
    public final LayerDrawable layerImages(Bitmap imgSrcOfFrame, Bitmap imgFrame, Template1ImageAndBarSetting setting) {
        // The frame image is the bottom layer and the photo, scaled to its display size, the top
        // layer, inset by the display offset: left and right both use the x offset, and bottom is
        // frame height minus y minus image height, so height 1200, y 100 and image height 900 give
        // 200.
        Drawable frame = new BitmapDrawable(getResources(), imgFrame);
        Bitmap resize = Bitmap.createScaledBitmap(imgSrcOfFrame, setting.getWidthImgDisplay(), setting.getHeightImgDisplay(), true);
        Drawable drawable = new BitmapDrawable(getResources(), resize);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{frame, drawable});

        int bottomImg = setting.getHeightFrameLayout() - setting.getY_ImgDisplay() - setting.getHeightImgDisplay();
        int leftImg = setting.getX_ImgDisplay();
        int topImg = setting.getY_ImgDisplay();

        AppUtilManager.logBitmapSize(imgFrame);
        // Briefly takes the ThreadLock monitor
        synchronized (ThreadLock.class) {}

        layerDrawable.setLayerInset(
                1,
                leftImg,
                topImg,
                leftImg,
                bottomImg);
        return layerDrawable;
    }

    /**
     * Cut the bar and text row out of the frame image and hand them to the filter chain
     */
    public final void applyFrameBars(FrameEntity frameEntity, int[] srcSize, PhotoFilterChain uiFilter, Template1ImageAndBarSetting setting, Bitmap originalFrame) {

        // Nothing happens without a frame or a stored frame binding; otherwise the bar and
        // optional text row are cut out of originalFrame, scaled to source pixels and handed with
        // the image padding to uiFilter's blurred or plain frame filter.
        if (frameEntity == null || currentBinding == null) {
            return;
        }

        Bitmap firstBar;
        Bitmap secondBar = null;
        boolean isShownBarTop;

        // A bar at y 0 is the top strip, with the text row at the bottom; otherwise the text row
        // is the top strip and the bar sits at its y.
        if (setting.getY_Bar() == 0) {
            firstBar = Bitmap.createBitmap(originalFrame, 0, 0, originalFrame.getWidth(), setting.getHeightBar());

            if (setting.getHeightOneRowText() > 0) {
                secondBar = Bitmap.createBitmap(originalFrame, 0, originalFrame.getHeight() - setting.getHeightOneRowText(), originalFrame.getWidth(), setting.getHeightOneRowText());
            }

        } else {
            if (setting.getHeightOneRowText() > 0) {
                secondBar = Bitmap.createBitmap(originalFrame, 0, 0, originalFrame.getWidth(), setting.getHeightOneRowText());
            }

            firstBar = Bitmap.createBitmap(originalFrame, 0, setting.getY_Bar(), originalFrame.getWidth(), setting.getHeightBar());
        }

        AppUtilManager.logBitmapSize(secondBar);
        AppUtilManager.logBitmapSize(firstBar);
        synchronized (ThreadLock.class) {}

        int pagerWidth = ((VideoCutBinding) binding).viewPager.getMeasuredWidth();
        int pagerHeight = ((VideoCutBinding) binding).viewPager.getMeasuredHeight();
        Rect pagerArea = new Rect(0, 0, pagerWidth, pagerHeight);
        Size layoutSize = new Size(setting.getWidthFrameLayout(), setting.getHeightFrameLayout());
        RectF previewFrame = TemplateLayoutHelper.fitRectToSize(pagerArea, layoutSize);

        // Scale from layout to source pixels along the longer source side: a 4000x3000 source in a
        // 1000 wide layout gives 4.0.
        float scaleRatio = srcSize[0] > srcSize[1]
                ? (float) srcSize[0] / setting.getWidthFrameLayout()
                : (float) srcSize[1] / setting.getHeightFrameLayout();

        previewFrame.toString();
        synchronized (ThreadLock.class) {}

        // Padding is left, right, top, bottom in source pixels; left and right share the x offset.
        Float[] padding = new Float[]{
                setting.getX_ImgDisplay() * scaleRatio,
                setting.getX_ImgDisplay() * scaleRatio,
                setting.getY_ImgDisplay() * scaleRatio,
                (setting.getHeightFrameLayout() - setting.getY_ImgDisplay() - setting.getHeightImgDisplay()) * scaleRatio};

        Arrays.toString(padding);
        synchronized (ThreadLock.class) {}

        isShownBarTop = frameEntity.getFramePosition() == 0;
        int barColor = frameEntity.getFrameColor();
        int[] outputSize_9_16 = new int[]{setting.getWidthFrameLayout(), setting.getHeightFrameLayout()};
        int scaledBarWidth = Math.round(setting.getWidthBar() * scaleRatio);
        Bitmap scaledBar1 = ImageUtils.resizeBitmap(firstBar, scaledBarWidth);
        scaledBar1.getWidth();
        scaledBar1.getHeight();
        synchronized (ThreadLock.class) {}
        Bitmap scaledBar2 = null;

        if (secondBar != null) {
            scaledBar2 = ImageUtils.resizeBitmap(secondBar, scaledBarWidth);
        }

        int[] srcSize_9_16_org = AppUtilManager.getResolutionSize(galleryInfo);
        Arrays.toString(outputSize_9_16);
        Arrays.toString(padding);
        Arrays.toString(srcSize_9_16_org);
        synchronized (ThreadLock.class) {}
        scaledBar1.getWidth();
        scaledBar1.getHeight();
        synchronized (ThreadLock.class) {}

        // Both blur values at −1 select the plain frame in its colour; otherwise the blur
        // brightness and density are passed on.
        if (frameEntity.getBlurBrightness() == -1 && frameEntity.getBlurDensity() == -1) {
            uiFilter.applyFrameNoBlur(srcSize_9_16_org, scaledBar1, scaledBar2, padding, barColor, isShownBarTop, outputSize_9_16);
        } else {
            uiFilter.applyFrameBlur(srcSize_9_16_org, scaledBar1, scaledBar2, padding, isShownBarTop, outputSize_9_16, frameEntity.getBlurBrightness(), frameEntity.getBlurDensity());
        }
        uiFilter.glFilterGroup.getFilters().size();
        synchronized (ThreadLock.class) {}
    }

    /**
     * Get index of the gallery item with the given edit id
     */
    public final int indexOfFileEditId(long itemid) {
        // Returns the first gallery item whose edit id matches, or −1 when none does.
        for (int i = 0; i < galleryItems.size(); i++) {
            if (itemid == ((GalleryInfoEntity) galleryItems.get(i)).getFileEditId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Initialize split tone item list and hand it to the adapter
     */
    public final void buildSplitToneList() {
        // Rebuilds three rows: the shadow or highlight selector, hue (filter type 9) and
        // saturation (15), with positions not offset by 100 and the selection from the edit's
        // split type, 0 meaning shadow.
        filterItems.clear();

        EditingToolSplitToneListBean highlightItem = new EditingToolSplitToneListBean(0, getString(2132017456), getString(2132017450));
        boolean selectHighlight = false;
        highlightItem.setSelectShadow(editInfo.getEditSpliteType() == 0);
        filterItems.add(highlightItem);

        EditingToolSplitToneListBean hueItem = new EditingToolSplitToneListBean(1, getString(2132017449), 9);
        hueItem.setDefaultShadowProgress(AppUtilManager.toPercentValue(editInfo.getEditSpliteShadowHue(), CameraConstants.OFFSET_VALUES_M));
        hueItem.setCurrentShadowProgress(editInfo.getEditSpliteShadowHue());
        hueItem.setDefaultHighlightProgress(AppUtilManager.toPercentValue(editInfo.getEditSpliteHighlightHue(), CameraConstants.OFFSET_VALUES_M));
        hueItem.setCurrentHighlightProgress(editInfo.getEditSpliteHighlightHue());
        hueItem.setSelectShadow(editInfo.getEditSpliteType() == 0);
        filterItems.add(hueItem);

        EditingToolSplitToneListBean saturationItem = new EditingToolSplitToneListBean(1, getString(2132017455), 15);
        saturationItem.setDefaultShadowProgress(AppUtilManager.toPercentValue(editInfo.getEditSpliteShadowColor(), CameraConstants.OFFSET_VALUES_M));
        saturationItem.setCurrentShadowProgress(editInfo.getEditSpliteShadowColor());
        saturationItem.setDefaultHighlightProgress(AppUtilManager.toPercentValue(editInfo.getEditSpliteHighlightColor(), CameraConstants.OFFSET_VALUES_M));
        saturationItem.setCurrentHighlightProgress(editInfo.getEditSpliteHighlightColor());
        if (editInfo.getEditSpliteType() == 0) {
            selectHighlight = true;
        }
        saturationItem.setSelectShadow(selectHighlight);
        filterItems.add(saturationItem);
        splitToneAdapter.updateItems(filterItems);
    }

    /**
     * Render the bitmap through the filter group
     *
     * @param originImage bitmap
     * @param filterGroup GPUFilterGroup
     */
    public final synchronized Bitmap applyFilterGroup(Bitmap originImage, GPUImageFilterGroup filterGroup) {
        // Renders originImage through filterGroup on activityBinder, returning the input untouched
        // when anything is missing, the group is empty or rendering throws. The method is
        // synchronized on the activity, the same monitor as applyEditState and onFlipEnd, because
        // every caller shares the one pipeline and its current filter.
        try {
            if (originImage == null || filterGroup == null || filterGroup.getFilters().isEmpty() || this.activityBinder == null) {
                return originImage;
            }

            this.activityBinder.setFilter(filterGroup);
            return this.activityBinder.renderBitmap(originImage);
        } catch (Exception e) {
            synchronized (ThreadLock.class) {}
            return originImage;
        }
    }

    /**
     * Restore the tone curve channel and points from the edit info
     */
    public final void loadToneCurves() {
        // Restores the curve tool from editInfo: marks the channel button and view type for
        // curveType, fills the four point fields and hands the view all four curves.
        curveType = editInfo.getEditToneColor();
        hideBackIcons();
        switch (curveType) {
            case 0:
                ((VideoCutBinding) binding).footerBar.rgbButton.setIsShowBack(true);
                ((VideoCutBinding) binding).footerBar.toneCurveView.setCurveType(CurveChannel.RGB);
                break;
            case 1:
                ((VideoCutBinding) binding).footerBar.redButton.setIsShowBack(true);
                ((VideoCutBinding) binding).footerBar.toneCurveView.setCurveType(CurveChannel.RED);
                break;
            case 2:
                ((VideoCutBinding) binding).footerBar.greenButton.setIsShowBack(true);
                ((VideoCutBinding) binding).footerBar.toneCurveView.setCurveType(CurveChannel.GREEN);
                break;
            case 3:
                ((VideoCutBinding) binding).footerBar.blueButton.setIsShowBack(true);
                ((VideoCutBinding) binding).footerBar.toneCurveView.setCurveType(CurveChannel.BLUE);
                break;
        }
        blueCurve = AppUtilManager.parsePointArray(editInfo.getEditTonePointBlue());
        cutCorners = AppUtilManager.parsePointArray(editInfo.getEditTonePointRed());
        cropCorners = AppUtilManager.parsePointArray(editInfo.getEditTonePointWhite());
        frameCorners = AppUtilManager.parsePointArray(editInfo.getEditTonePointGreen());
        ((VideoCutBinding) binding).footerBar.toneCurveView.setCurvePoints(CurveChannel.RGB, AppUtilManager.parsePointArray(editInfo.getEditTonePointWhite()));
        ((VideoCutBinding) binding).footerBar.toneCurveView.setCurvePoints(CurveChannel.RED, AppUtilManager.parsePointArray(editInfo.getEditTonePointRed()));
        ((VideoCutBinding) binding).footerBar.toneCurveView.setCurvePoints(CurveChannel.BLUE, AppUtilManager.parsePointArray(editInfo.getEditTonePointBlue()));
        ((VideoCutBinding) binding).footerBar.toneCurveView.setCurvePoints(CurveChannel.GREEN, AppUtilManager.parsePointArray(editInfo.getEditTonePointGreen()));
    }

    /**
     * get index of selected gallery in gallery item list
     *
     * @return index
     */
    public final int indexOfCurrentGallery() {
        // Finds the current file by equality first, then by edit id; −1 when neither matches.
        int index = galleryItems.indexOf(galleryInfo);
        if (index < 0) {
            for (int i = 0; i < galleryItems.size(); i++) {
                if (((GalleryInfoEntity) galleryItems.get(i)).getFileEditId() == galleryInfo.getFileEditId()) {
                    return i;
                }
            }
        }
        return index;
    }

    /**
     * Switch between navPanel and progressPanel
     *
     * @param state true shows navPanel and hides progressPanel, false the other way round
     */
    public final void showSwitchViews(boolean state) {
        ((VideoCutBinding) binding).progressPanel.setVisibility(state ? View.GONE : View.VISIBLE);
        ((VideoCutBinding) binding).navPanel.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    /**
     * Collect the edit status of every edit id in the edit id list
     *
     * @return arraylist
     */
    public final ArrayList collectEditStatuses() {
        // Returns the edit status for each id in editIdList, in that order: originalEditInfo's
        // when the id is its own, else the status of every map edit with that id.
        ArrayList editStatusList = new ArrayList<>();
        Iterator itr = editIdList.iterator();

        while (itr.hasNext()) {
            long tmp = Long.parseLong(itr.next().toString());
            EditInfoEntity tmpEntity;
            if (originalEditInfo != null && tmp == originalEditInfo.getEditId()) {
                tmpEntity = originalEditInfo;
                editStatusList.add(tmpEntity.getEditStatus());
            } else {
                for (EditInfoEntity entity : (Collection<EditInfoEntity>) editInfoMap.values()) {
                    if (entity.getEditId() == tmp) {
                        editStatusList.add(entity.getEditStatus());
                    }
                }
            }
        }
        editStatusList.toString();
        synchronized (ThreadLock.class) {}
        return editStatusList;
    }

    /**
     * Apply the selected LUT to the preview
     */
    public final void applyLutFilter() {
        // Rebuilds filterApplier from editInfo, loads the selected strip entry's LUT image with
        // the current intensity unless it is the −99 "none" entry, and gives the GL preview the
        // new group. Without a preview nothing is rebuilt, but filterApplier must already exist
        // for the access after the block.
        if (previewView != null) {
            initEditLuts();
            EditLutListBean lutItem = (EditLutListBean) lutList.get(selectedLutIndex);

            if (lutItem.getLutId() != -99L) {
                ImageHelper img = ImageHelper.getInstance();
                long lutId = lutItem.getLutId();
                String path = img.getLutBitmapPath(lutId);

                Bitmap lutBitmap = StringUtils.decodeFile(path);
                filterApplier.updateLutIntensity(lutIntensity, lutBitmap, editInfo);
            }
            previewView.setGlFilter(filterApplier.glFilterGroup);
        }
        filterApplier.glFilterGroup.getFilters().size();
        synchronized (ThreadLock.class) {}
    }

    /**
     * get the gallery item currently shown
     *
     * @return GalleryInfoEntity
     */
    public final GalleryInfoEntity getCurrentGalleryInfo() {
        // For a batch item above 0 the page's item is returned, otherwise galleryInfo.
        return batchItemCurrentIndex > 0 ? (GalleryInfoEntity) galleryItems.get(currentPage) : galleryInfo;
    }

    /**
     * Rebuilds the GL frame overlay for the video preview, only with a frame, a stored frame
     * binding and a video file: renders the blurred frame for the current bitmap, fits the frame
     * layout into the pager, sets the output video size, re-derives or restores the crop, cuts out
     * the bar and text row and pushes them with the margins to filterApplier.
     */
    public final void updateFrameLayout(boolean useCropBox) {
        if (frameEntity != null && currentBinding != null && hasFile) {
            Bitmap currentBitmap = imageAdapter.findZoomImageAt(currentPage).getCurrentBitmap();
            Size imageSize = new Size(currentBitmap.getWidth(), currentBitmap.getHeight());
            float density = getResources().getDisplayMetrics().density;
            int measuredWidth = ((VideoCutBinding) binding).rootLayout.getMeasuredWidth();
            int measuredHeight = ((VideoCutBinding) binding).rootLayout.getMeasuredHeight();
            float bottom = getResources().getDimension(2131165818);
            int maxHeight = measuredHeight - Math.round(getResources().getDimension(2131165422) + bottom);
            int maxWidth = measuredWidth - Math.round(getResources().getDimension(2131165398) * 2.0F);
            Template1ImageAndBarSetting setting = TemplateLayoutHelper.computeLayout(imageSize, frameEntity, density, maxWidth, maxHeight);
            Bitmap bitmap = TemplateLayoutHelper.renderBlurredFrame(currentBitmap, frameEntity, setting, contextRef.get());
            Rect containerRect = new Rect(0, 0, ((VideoCutBinding) binding).viewPager.getWidth(), ((VideoCutBinding) binding).viewPager.getHeight());
            Size videoSize = new Size(setting.getWidthFrameLayout(), setting.getHeightFrameLayout());
            RectF displayRect = TemplateLayoutHelper.fitRectToSize(containerRect, videoSize);
            float scaleFactor;
            // Layout-to-screen scale along the fitted rect's longer side.
            if (displayRect.width() > displayRect.height()) {
                scaleFactor = displayRect.width() / (float) setting.getWidthFrameLayout();
            } else {
                scaleFactor = displayRect.height() / (float) setting.getHeightFrameLayout();
            }
            displayRect.toString();
            synchronized (ThreadLock.class) {
            }

            int[] size = AppUtilManager.getResolutionSize(galleryInfo);
            Float[] margins = new Float[]{(float) setting.getX_ImgDisplay() * scaleFactor, (float) setting.getX_ImgDisplay() * scaleFactor, (float) setting.getY_ImgDisplay() * scaleFactor, (float) (setting.getHeightFrameLayout() - setting.getY_ImgDisplay() - setting.getHeightImgDisplay()) * scaleFactor};

            Arrays.toString(margins);
            synchronized (ThreadLock.class) {
            }
            boolean isTopFrame = frameEntity.getFramePosition() == 0;
            int frameColor = frameEntity.getFrameColor();
            // Output size scales the source by frame over image display size: a 1920x1080 source
            // shown at 800x450 inside a 900x600 frame gives 2160x1440.
            int outputWidth = Math.round((float) size[0] / setting.getWidthImgDisplay() * setting.getWidthFrameLayout());
            int outputHeight = Math.round((float) size[1] / setting.getHeightImgDisplay() * setting.getHeightFrameLayout());
            if (templateSetting != null) {
                templateSetting.setVideoOutputWidth(outputWidth);
                templateSetting.setVideoOutputHeight(outputHeight);
            }
            int[] frameSize = {setting.getWidthFrameLayout(), setting.getHeightFrameLayout()};
            // A changed crop box, when asked for, is re-cropped to the frame's aspect ratio;
            // otherwise an existing crop is re-applied, or the preview matrix is reset when its
            // arrays are empty; without any crop the preview is sized to the fitted rect and
            // locked there.
            if (useCropBox && ((VideoCutBinding) binding).cropBoxView.isCropBoxChanged()) {
                cropProportion = ((VideoCutBinding) binding).cropBoxView.getProportion();
                float[] mappedCropBox = ((VideoCutBinding) binding).cropBoxView.getCropBoxArray();
                float aspectRatio = (float) setting.getWidthFrameLayout() / (float) setting.getHeightFrameLayout();
                cropMatrix = previewView.cropToAspect(aspectRatio, mappedCropBox);
                cropFrameArray = previewView.mapCropPoints(mappedCropBox, size, cropMatrix, true);
            } else if (hasCropEdit(editInfo)) {
                if (editInfo != null && hasCropEdit(editInfo)) {
                    int[] sizeTemp = AppUtilManager.getResolutionSize(galleryInfo);
                    if (cropMatrix == null || cropMatrix.length <= 0 || cropFrameArray == null || cropFrameArray.length <= 0) {
                        previewView.videoMatrix.reset();
                        previewView.setAnimationMatrix(previewView.videoMatrix);
                    } else {
                        Arrays.toString(cropFrameArray);
                        synchronized (ThreadLock.class) {
                        }
                        previewView.cropPoints = previewView.mapCropPoints(cropFrameArray, sizeTemp, cropMatrix, false);
                        previewView.setMatrix(cropMatrix);
                    }
                }
                float aspectRatio = (float) setting.getWidthFrameLayout() / (float) setting.getHeightFrameLayout();
                previewView.cropToAspect(aspectRatio, previewView.getCropBox());
            } else {
                ViewGroup.LayoutParams params = previewView.getLayoutParams();
                // Sizes are rounded and then forced even: 901.4 becomes 900.
                params.width = Math.round(displayRect.width()) / 2 * 2;
                params.height = Math.round(displayRect.height()) / 2 * 2;
                previewView.resetTransform();
                previewView.setLayoutParams(params);
                previewView.lockToLayoutSize();
                synchronized (ThreadLock.class) {
                }
            }

            Bitmap barBitmap;
            Bitmap textBitmap;
            if (bitmap != null) {
                if (setting.getY_Bar() == 0) {
                    barBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), setting.getHeightBar());
                    if (setting.getHeightOneRowText() > 0) {
                        textBitmap = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() - setting.getHeightOneRowText(), bitmap.getWidth(), setting.getHeightOneRowText());
                    } else {
                        textBitmap = null;
                    }
                } else {
                    textBitmap = null;
                    if (setting.getHeightOneRowText() > 0) {
                        textBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), setting.getHeightOneRowText());
                    }
                    barBitmap = Bitmap.createBitmap(bitmap, 0, setting.getY_Bar(), bitmap.getWidth(), setting.getHeightBar());
                }
                int widthBar = Math.round((float) setting.getWidthBar() * scaleFactor);
                barBitmap = ImageUtils.resizeBitmap(barBitmap, widthBar);
                barBitmap.getWidth();
                barBitmap.getHeight();
                synchronized (ThreadLock.class) {
                }
                if (textBitmap != null) {
                    textBitmap = ImageUtils.resizeBitmap(textBitmap, widthBar);
                }
            } else {
                barBitmap = null;
                textBitmap = null;
            }
            AppUtilManager.logBitmapSize(textBitmap);
            AppUtilManager.logBitmapSize(barBitmap);
            synchronized (ThreadLock.class) {
            }

            if (frameEntity.getBlurBrightness() == -1 && frameEntity.getBlurDensity() == -1) {
                filterApplier.applyFrameNoBlur(size, barBitmap, textBitmap, margins, frameColor, isTopFrame, frameSize);
            } else {
                filterApplier.applyFrameBlur(size, barBitmap, textBitmap, margins, isTopFrame, frameSize, frameEntity.getBlurBrightness(), frameEntity.getBlurDensity());
            }
            filterApplier.glFilterGroup.getFilters().size();
            synchronized (ThreadLock.class) {
            }
            previewView.setGlFilter(filterApplier.glFilterGroup);
        }
    }

    /**
     * Closes every tool panel and overlay, hides the crop box, and undoes what onToolSelected
     * blocks for crop and trim: pager swiping and the play button.
     */
    public final void hideEditorViews() {
        ((VideoCutBinding) binding).includedHeader.cropToolLayout.setVisibility(View.GONE);
        ((VideoCutBinding) binding).includedHeader.lutToolLayout.setVisibility(View.GONE);
        ((VideoCutBinding) binding).includedHeader.frameToolLayout.setVisibility(View.GONE);
        ((VideoCutBinding) binding).includedHeader.curveToolLayout.setVisibility(View.GONE);
        ((VideoCutBinding) binding).includedHeader.tiltToolLayout.setVisibility(View.GONE);
        ((VideoCutBinding) binding).includedHeader.colorToolLayout.setVisibility(View.GONE);
        ((VideoCutBinding) binding).includedHeader.adjustToolLayout.setVisibility(View.GONE);
        ((VideoCutBinding) binding).footerContainer.setVisibility(View.GONE);
        ((VideoCutBinding) binding).handleIconRight.setVisibility(View.INVISIBLE);
        ((VideoCutBinding) binding).seekBar.setVisibility(View.GONE);
        ((VideoCutBinding) binding).subtitleText.setVisibility(View.GONE);
        ((VideoCutBinding) binding).titleText.setVisibility(View.GONE);
        ((VideoCutBinding) binding).cropBoxView.setCropBoxVisible(false);
        // With a video preview attached, the progress panel comes back in place of the navigation
        // panel.
        if (previewView.getParent() != null) {
            showSwitchViews(false);
        }

        ((VideoCutBinding) binding).viewPager.setUserInputEnabled(true);
        setSaveEnabled(true);
    }

    public final void setToolbarVisibility(boolean show) {
        // The sense is inverted: true hides the preview panel, middle panel and LUT strip (and the
        // progress panel for videos), false shows them.
        if (show) {
            ((VideoCutBinding) binding).previewPanel.setVisibility(View.GONE);
            ((VideoCutBinding) binding).middlePanel.setVisibility(View.GONE);
            ((VideoCutBinding) binding).recyclerView.setVisibility(View.GONE);
            if (galleryInfo.getFileType() == 3) {
                ((VideoCutBinding) binding).progressPanel.setVisibility(View.GONE);
            }
        } else {
            ((VideoCutBinding) binding).previewPanel.setVisibility(View.VISIBLE);
            ((VideoCutBinding) binding).middlePanel.setVisibility(View.VISIBLE);
            ((VideoCutBinding) binding).recyclerView.setVisibility(View.VISIBLE);
            if (galleryInfo.getFileType() == 3) {
                ((VideoCutBinding) binding).progressPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void hidePlaceholderPanel() {
        ((VideoCutBinding) binding).rangePanel.setVisibility(View.GONE);
        ((VideoCutBinding) binding).bottomNavigation.setVisibility(View.VISIBLE);
        ((VideoCutBinding) binding).markerPanel.setVisibility(View.VISIBLE);
    }

    public final void shareFile(File sharedFile, boolean isVideo) {
        DialogHelper.dismissDialog(progressDialog);
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri uri = FileProvider.getUriForFile(EditingActivity.this.currentActivity, EditingActivity.this.currentActivity.getPackageName() + ".fileprovider", sharedFile);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, isVideo ? "video/mp4" : "image/*");
        Intent chooserIntent = AppUtilManager.createShareChooser(intent);
        startActivity(chooserIntent);
        hasChanges = true;
    }

    public final void hideProgressPanel() {
        ((VideoCutBinding) binding).overlayPanel.setVisibility(View.GONE);
    }

    /**
     * Makes the batch entry at batchItemCurrentIndex the edited file: the repository's primary
     * index, galleryInfo, the video flag and the working edit all switch, the frame takes that
     * entry's EXIF, and the preview, tool lists and pause icon are refreshed.
     */
    public final void showBatchItem() {
        Log.d("EditingActivity", "showBatchItemImage, batchItemCurrentIndex = " + batchItemCurrentIndex);
        editRepository.setPrimaryIndex(batchItemCurrentIndex);
        galleryInfo = editRepository.getEntity(batchItemCurrentIndex);
        hasFile = galleryInfo.getFileType() == 3;
        EditInfoEntity savedEdit = editRepository.getEditInfo(galleryInfo.getFileKeyId());
        if (savedEdit != null) {
            // The saved edit is given the current editInfo through copyEditInfo and then becomes
            // editInfo.
            savedEdit.copyEditInfo(editInfo);
            editInfo = savedEdit;
        }
        if (frameEntity != null) {
            FrameExifBean exif = editRepository.getFrameExif(batchItemCurrentIndex);
            new FrameExifBean().updateFrame(exif, frameEntity);
        }
        requestPreviewRefresh();
        refreshToolLists(hasFile);
        updateSaveVisibility();
    }

    public final void hideToolbarViews() {
        ((VideoCutBinding) binding).sidePanel.setVisibility(View.GONE);
        ((VideoCutBinding) binding).trimBar.startHandle.setVisibility(View.GONE);
        ((VideoCutBinding) binding).trimBar.endHandle.setVisibility(View.GONE);
    }

    /**
     * The range panel replaces the bottom navigation, which turns INVISIBLE and so keeps its
     * space, and the marker panel; hidePlaceholderPanel reverses this.
     */
    public final void showPlaceholderPanel() {
        ((VideoCutBinding) binding).rangePanel.setVisibility(View.VISIBLE);
        ((VideoCutBinding) binding).bottomNavigation.setVisibility(View.INVISIBLE);
        ((VideoCutBinding) binding).markerPanel.setVisibility(View.GONE);
    }

    /**
     * Hides the tool bar with its tab strips, then every tool panel through hideEditorViews.
     */
    public final void hideAllOverlays() {
        ((VideoCutBinding) binding).bottomBar.setVisibility(View.GONE);
        ((VideoCutBinding) binding).includedHeader.tabLayout.setVisibility(View.GONE);
        // The bar's two tab strips go with it; updateBottomBar shows the open tab's again.
        ((VideoCutBinding) binding).includedHeader.toolRecycler.setVisibility(View.GONE);
        ((VideoCutBinding) binding).includedHeader.filterRecycler.setVisibility(View.GONE);
        hideEditorViews();
    }

    /**
     * true sizes the preview to fill its parent, centred; false hides it, marks it for removal and
     * shows the page view that matches it.
     */
    public final void updateFrameViewState(boolean show) {
        if (show) {
            previewView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, 17));
        } else {
            isPendingRemoval = true;
            previewView.setVisibility(View.GONE);
            View matching = imageAdapter.findZoomImageFor(previewView);
            if (matching != null) {
                matching.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onDestroy() {
        ((VideoCutBinding) binding).viewPager.setAdapter(null);
        // activityBinder is nulled so any render after this returns its input; the pager's adapter
        // is dropped and the preview's player released before the activity is destroyed.
        activityBinder = null;
        gestureHelper = null;
        previewView.releasePlayer();
        previewView.onPause();
        super.onDestroy();
    }

    /**
     * Handles a re-delivered intent that carries a frame or a delete flag: updates frameEntity,
     * records the edit with its rating once, stores the frame per file key, closes the open tool,
     * re-attaches the repository, syncs the thumbnail panel with the shared state and shows the
     * batch item the shared state points to.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        synchronized (ThreadLock.class) {
        }
        if (intent != null) {
            if (intent.hasExtra("INTENT_KEY_FRAME_ENTITY")) {
                frameEntity = intent.getParcelableExtra("INTENT_KEY_FRAME_ENTITY");
                originalFrame = new FrameEntity();
                originalFrame.copyInfo(frameEntity);
                // A new frame also keeps an untouched copy in originalFrame and records the edit
                // id with its rating, once per id.
                String editId = String.valueOf(editInfo.getEditId());
                if (!editIdList.contains(editId)) {
                    editIdList.add(editId);
                    exportQueue.add(getCurrentGalleryInfo().getFileRating());
                }
                frameDeleted = false;
            } else if (intent.getBooleanExtra("INTENT_KEY_DELETE_FRAME", false)) {
                frameEntity = null;
                frameDeleted = true;
            } else {
                frameDeleted = false;
            }

            cropMap.put(getCurrentGalleryInfo().getFileKeyId(), frameEntity != null ? frameEntity.copy() : null);
            // The open tool's changed mark is refreshed before selectedTool is cleared.
            refreshSelectedTool();
            selectedTool = null;
            resetEditState();
            if (BatchListManager.instance == null) {
                BatchListManager.instance = new BatchListManager();
            }
            editRepository = BatchListManager.instance;
            editRepository.listener = new EditingFilterListener(this);
            updateSaveVisibility();
            editRepository.createCropBitmaps();
            editRepository.editInfo.setEditBatchId(editRepository.getSecondaryIdsString());
            EditStateHolder sharedState = LlcApplication.getContext().getShareObjectUtilManager();
            // The thumbnail panel toggles only when its shown state differs from the one saved in
            // the shared state.
            if (hasShownHint != sharedState.pending) {
                toggleHistogramPanel();
            }
            synchronized (ThreadLock.class) {
            }

            // Same position: the repository's pending bitmap for the file is shown with the frame
            // and the page reloaded; otherwise the stored position becomes current through
            // showBatchItem.
            if (batchItemCurrentIndex == sharedState.position) {
                Bitmap cachedBitmap = (Bitmap) editRepository.pendingCache.get(galleryInfo.getFileKeyId());
                setImageWithFrame(cachedBitmap, imageAdapter.findZoomImageAt(currentPage), 1, frameEntity, true);
            } else {
                batchItemCurrentIndex = sharedState.position;
                showBatchItem();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A playing video is paused and its icons switched when the activity pauses.
        if (videoPlayer != null && videoPlayer.playWhenReady) {
            videoPlayer.setPlayWhenReady(false);
            updateToggleIcons(true);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // An open tool is dropped on resume; the refresh runnable goes to the application executor
        // unless a share set hasChanges.
        if (selectedTool != null) {
            selectedTool = null;
        }
        if (hasChanges) {
            hasChanges = false;
        } else {
            LlcApplication.executor.execute(new EditingRunnable(this, 0));
        }
    }

    /**
     * Prepares the LUT rows: existing rows get ItemConsumer mode 3 with the assets and are sorted
     * by IndexExtractor 0, and the 33cube.png asset is decoded into originalBitmap; with no rows a
     * new list is made. The −99 "none" row is then put first, which is why lutList index 0 is the
     * "none" entry. Throws IOException when the asset cannot be opened.
     */
    public final void loadLutList() throws IOException {
        AssetManager assetManager = getAssets();
        if (curveToolList != null && !curveToolList.isEmpty()) {
            curveToolList.forEach(new ItemConsumer(assetManager, 3));
            curveToolList.sort(Comparator.comparingInt(new IndexExtractor(0)));
            InputStream stream = assetManager.open("33cube.png");
            originalBitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } else {
            curveToolList = new ArrayList();
        }
        LutInfoEntity defaultLut = new LutInfoEntity();
        defaultLut.setLutId(-99L);
        defaultLut.setLutName(contextRef.get().getString(2132017435));
        curveToolList.add(0, defaultLut);
        lutList.clear();
        lutList.addAll(loadLutBeans());
    }

    /**
     * For gallery type 0 the editing controls are hidden and the right panel shown unless the
     * raw-edit permission preference is set; other types get the editing controls. The info panel
     * follows hasPendingRedraw.
     */
    public final void updateToolsForFileType() {
        Boolean isRawEditing = PreferenceStore.getInstance().getBoolean("DATA_STORE_EDIT_RAW_PERMISSION_KEY", false);
        if (galleryInfo.getFileType() == 0) {
            if (!isRawEditing) {
                ((VideoCutBinding) binding).rightPanel.setVisibility(View.VISIBLE);
            }
            ((VideoCutBinding) binding).lowerPanel.setVisibility(View.GONE);
            ((VideoCutBinding) binding).middlePanel.setVisibility(View.GONE);
            ((VideoCutBinding) binding).bottomNavigation.setVisibility(View.GONE);
            ((VideoCutBinding) binding).endIcon.setVisibility(View.VISIBLE);
            ((VideoCutBinding) binding).markerIconStart.setVisibility(View.GONE);
            ((VideoCutBinding) binding).previewPanel.setVisibility(View.GONE);
            ((VideoCutBinding) binding).markerIconEnd.setVisibility(View.VISIBLE);
            ((VideoCutBinding) binding).markerIconEnd.setImageResource(2131231295);
            ((VideoCutBinding) binding).endTimeText.setVisibility(View.VISIBLE);
            ((VideoCutBinding) binding).startTimeText.setVisibility(View.VISIBLE);
        } else {
            ((VideoCutBinding) binding).rightPanel.setVisibility(View.GONE);
            if (fileType == 0) {
                ((VideoCutBinding) binding).lowerPanel.setVisibility(View.VISIBLE);
                ((VideoCutBinding) binding).middlePanel.setVisibility(View.VISIBLE);
            }
            if (selectedTool == null) {
                ((VideoCutBinding) binding).bottomNavigation.setVisibility(View.VISIBLE);
            }
            ((VideoCutBinding) binding).previewPanel.setVisibility(View.VISIBLE);
            ((VideoCutBinding) binding).endIcon.setVisibility(View.VISIBLE);
            ((VideoCutBinding) binding).markerIconStart.setVisibility(View.VISIBLE);
            ((VideoCutBinding) binding).markerIconEnd.setVisibility(View.VISIBLE);
            ((VideoCutBinding) binding).markerIconEnd.setImageResource(2131231037);
            ((VideoCutBinding) binding).endTimeText.setVisibility(View.GONE);
            ((VideoCutBinding) binding).startTimeText.setVisibility(View.GONE);
        }
        toggleInfoPanel(hasPendingRedraw);
    }

    @Override // TransferBaseActivity
    public final ViewBinding createViewBinding() {
        return VideoCutBinding.inflate(getLayoutInflater());
    }

    /**
     * Rebuilds the repository's frame EXIF list with one entry per batch entity, in the same
     * order, so getFrameExif(i) belongs to entity i; sample images read EXIF from the assets, and
     * without EXIF an entry keeps an empty frame.
     */
    public final void loadExifInfo() {
        editRepository.frameExifList.clear();
        int i = 0;
        while (i < editRepository.galleryEntities.size()) {
            GalleryInfoEntity galleryEntity = editRepository.getEntity(i);
            FrameEntity exifTranslator = new FrameEntity();
            ExifInfoBean exif;
            if (AppUtilManager.hasSampleImage(galleryEntity.getFileKeyId()))
                exif = ImageHelper.getInstance().readExifFromAssets(currentActivity, galleryEntity.getFilePath());
            else
                exif = ImageHelper.getInstance().readExifByType(galleryEntity.getFileCreateTime(), galleryEntity.getFileType(), galleryEntity.getFilePath());
            if (exif != null) {
                AppUtilManager.fillFrameFromExif(exif, exifTranslator);
            }
            FrameExifBean frameExifBean = new FrameExifBean(exifTranslator);
            editRepository.frameExifList.add(frameExifBean);
            synchronized (ThreadLock.class) {
                i++;
            }
        }
    }

    /**
     * Shows the message and, when it equals either of two message strings, reports a success or a
     * reset to the review flow together with whether the current LUT is a temporary estimate.
     */
    public final void handleShareMessage(String message) {
        LlcApplication.getContext().showMsg(message);
        if (getString(2132017409).equals(message)) {
            ReviewFlowManager.getInstance2().onImageSuccess(hasTempLutEstimate());
        }
        if (getString(2132017466).equals(message)) {
            ReviewFlowManager.getInstance2().resetCounts(hasTempLutEstimate());
        }
    }

    @Override // app.listeners.TransferBaseActivity
    public final void setupData() {
        // Creates the presenter once, adds a modify bean per gallery item, sets up visibility,
        // writes the file's date and its time as UTC "HH:mm" (creation time 0 shows 00:00), then
        // runs FrameLoadTask mode 0 with its result going to EditingCallbacks mode 6.
        if (presenter == null) {
            presenter = new EditingPresenter();
        }
        editIdList.clear();
        for (GalleryInfoEntity galleryEntity : galleryItems) {
            ImageModifyBean modifyBean = new ImageModifyBean();
            modifyBean.setOriginalBitmapSize(AppUtilManager.getResolutionSize(galleryEntity));
            imageModifyBeans.add(modifyBean);
        }
        if (updateVisibilityForFile()) {
            updateToolsForFileType();
        }
        ((VideoCutBinding) binding).endTimeText.setText(AppUtilManager.formatDateYmd(galleryInfo.getFileCreateTime(), false));
        TextView timeText = ((VideoCutBinding) binding).startTimeText;
        long fileCreateTime = galleryInfo.getFileCreateTime();
        DateFormat format = new SimpleDateFormat("HH:mm", AppUtilManager.getLocaleOrDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        timeText.setText(format.format(new Date(fileCreateTime)));
        AppUtilManager.runOnIoWithLifecycle(getLifecycle(), new FrameLoadTask(this, 0), new EditingCallbacks(this, 6));
    }

    /**
     * Rebuilds the batch strip from scratch: one thumbnail per entity plus the add button for four
     * or fewer, so 3 entities give 4 children and 5 give 5.
     */
    public final void refreshFrameThumbnails() {
        if (((VideoCutBinding) binding).thumbnailContainer.getChildCount() > 0) {
            ((VideoCutBinding) binding).thumbnailContainer.removeAllViews();
        }
        for (int i = 0; i < editRepository.galleryEntities.size(); i++) {
            addThumbnailView(i);
        }
        if (editRepository.galleryEntities.size() <= 4) {
            addThumbnailPlaceholder();
        }
    }

    public final void showBottomPanel() {
        ((VideoCutBinding) binding).bottomBar.setVisibility(0);
        ((VideoCutBinding) binding).includedHeader.filterRecycler.setVisibility(0);
    }

    /**
     * Must run after setupViews, because every adapter, bottomSheetBehavior and preloadScheduler's
     * sizing are created there. Dereferencing them earlier throws NullPointerException.
     */
    @Override
    public final void setupListeners() {
        // The scheduler sized in setupViews gets its ViewLoader here.
        ViewLoader viewLoader = new ViewLoader(this);
        preloadScheduler.loader = viewLoader;
        ((VideoCutBinding) binding).bottomNavigation.setItemIconTintList(null);
        ((VideoCutBinding) binding).bottomNavigation.findViewById(2131362478).setOnLongClickListener(new EditingLongClickListener());
        ((VideoCutBinding) binding).bottomNavigation.findViewById(2131362477).setOnLongClickListener(new EditingLongClickListener());
        ((VideoCutBinding) binding).bottomNavigation.findViewById(2131362494).setOnLongClickListener(new EditingLongClickListener());
        ((VideoCutBinding) binding).bottomNavigation.findViewById(2131362476).setOnLongClickListener(new EditingLongClickListener());
        ((VideoCutBinding) binding).bottomNavigation.findViewById(2131362474).setOnLongClickListener(new EditingLongClickListener());
        ((VideoCutBinding) binding).bottomNavigation.setOnItemReselectedListener(new ByteConverter(20));

        ((VideoCutBinding) binding).bottomNavigation.getMenu().removeItem(2131362478);
        ((VideoCutBinding) binding).bottomNavigation.getMenu().removeItem(2131362474);

        // Both tool adapters get the activity before any click can reach them.
        primaryToolAdapter.activity = this;
        secondaryToolAdapter.activity = this;

        ((VideoCutBinding) binding).controlBar.dragHandle.setOnTouchListener(new EditingTouchListener(this, 0));
        ((VideoCutBinding) binding).bottomNavigation.setOnItemSelectedListener(new EditingCallbacks(this, 2));
        ((VideoCutBinding) binding).rangeIconLeft.setOnClickListener(new EditingClickListener2(this, 2));
        ((VideoCutBinding) binding).rangeIconRight.setOnClickListener(new EditingClickListener2(this, 4));
        ((VideoCutBinding) binding).handleIconLeft.setOnClickListener(new EditingClickListener(this, 0));
        ((VideoCutBinding) binding).handleIconRight.setOnClickListener(new EditingClickListener(this, 1));
        ((VideoCutBinding) binding).markerPanel.setOnClickListener(new EditingClickListener(this, 16));
        ((VideoCutBinding) binding).startIcon.setOnClickListener(new EditingClickListener(this, 17));
        ((VideoCutBinding) binding).markerIconStart.setOnClickListener(new EditingClickListener(this, 18));
        ((VideoCutBinding) binding).markerIconEnd.setOnClickListener(new EditingClickListener(this, 19));
        ((VideoCutBinding) binding).endIcon.setOnClickListener(new EditingClickListener(this, 20));

        // Each tool adapter reports slider and selection changes to its own listener; cropAdapter
        // and filterAdapter2 both get an EditingCallbacks in mode 5.
        hslAdapter.presenter = new EditHslCallback(this);
        cropAdapter.callback = new EditingCallbacks(this, 5);
        lightAdapter.callback = new LightProgressListener(this);
        colorAdapter.listener = new EditingColorListener(this);
        splitToneAdapter.listener = new SplitToneChangeListener(this);
        effectAdapter.listener = new EditingEffectCallback(this);
        detailAdapter.presenter = new EditingDetailCallback(this);
        filterAdapter2.listener = new EditingCallbacks(this, 5);

        // start the looping loading animation
        LottieAnimationView animationView = ((VideoCutBinding) binding).animationView;
        // The loading animation loops without end (repeat count −1).
        animationView.playAnimation();
        ((VideoCutBinding) binding).animationView.setRepeatCount(-1);

        ((VideoCutBinding) binding).actionButton.setOnClickListener(new EditingClickListener(this, 26));
        ((VideoCutBinding) binding).previewIcon.setOnClickListener(new EditingClickListener(this, 27));
        ((VideoCutBinding) binding).seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        ((VideoCutBinding) binding).seekBar.setOnTouchListener(new EditingTouchListener(this, 1));
        ((VideoCutBinding) binding).recyclerView.addOnScrollListener(new EditingScrollListener(this));
        ((VideoCutBinding) binding).overlayPanel.setOnClickListener(new EditingClickListener(this, 21));
        ((VideoCutBinding) binding).cutRangeBar.cutStartButton.setOnClickListener(new EditingClickListener(this, 22));
        ((VideoCutBinding) binding).cutRangeBar.cutEndButton.setOnClickListener(new EditingClickListener(this, 23));
        ((VideoCutBinding) binding).cutRangeBar.cutPlayButton.setOnClickListener(new EditingClickListener(this, 24));
        ((VideoCutBinding) binding).cutRangeBar.cutSplitButton.setOnClickListener(new EditingClickListener(this, 25));

        ((VideoCutBinding) binding).sidePanel.setOnClickListener(new EditingClickListener(this, 6));
        ((VideoCutBinding) binding).trimBar.trimStartButton.setOnClickListener(new EditingClickListener(this, 7));
        ((VideoCutBinding) binding).trimBar.trimEndButton.setOnClickListener(new EditingClickListener(this, 8));
        ((VideoCutBinding) binding).trimBar.trimSplitButton.setOnClickListener(new EditingClickListener(this, 9));
        ((VideoCutBinding) binding).trimBar.trimResetButton.setOnClickListener(new ActivityClickListener2(1));

        ((VideoCutBinding) binding).trimBar.trimLabel.setText(getString(2132017399));
        ((VideoCutBinding) binding).trimBar.trimCancelButton.setOnClickListener(new EditingClickListener(this, 10));
        ((VideoCutBinding) binding).trimBar.trimApplyButton.setOnClickListener(new EditingClickListener(this, 11));
        ((VideoCutBinding) binding).trimBar.trimSaveButton.setOnClickListener(new EditingClickListener(this, 12));
        ((VideoCutBinding) binding).trimBar.trimPreviewButton.setOnClickListener(new EditingClickListener(this, 13));

        ((VideoCutBinding) binding).topPanel.setOnClickListener(new EditingClickListener(this, 2));
        ((VideoCutBinding) binding).topPanel.setOnTouchListener(new EditingTouchListener2(this));
        ((VideoCutBinding) binding).durationText.setOnClickListener(new EditingClickListener(this, 3));

        ((VideoCutBinding) binding).rightPanel.setOnClickListener(new EditingClickListener(this, 4));
        ((VideoCutBinding) binding).centerPanel.setOnClickListener(new ActivityClickListener2(1));
        ((VideoCutBinding) binding).leftPanel.setOnClickListener(new EditingClickListener(this, 5));

        itemClickListener = new EditingClickListener(this, 14);

        ((VideoCutBinding) binding).viewPager.registerOnPageChangeCallback(new EditingPageChangeListener(this));

        ((VideoCutBinding) binding).playIcon.setOnClickListener(new EditingClickListener(this, 15));
        ((VideoCutBinding) binding).framePreview.setVideoCutListener(new PlaybackSeekListener(this));
        ((VideoCutBinding) binding).frameIcon.setOnClickListener(new EditingClickListener(this, 29));

        // registerForActivityResult must be called before the activity is STARTED, so
        // setupListeners has to run during creation; launchImagePicker and onToolSelected launch
        // these.
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new EditingCallbacks(this, 9));
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), new EditingCallbacks(this, 13));
        cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new EditingCallbacks(this, 4));

        // bottomSheetBehavior is resolved in setupViews, so it must be non-null here. The callback
        // is added only if the list does not already contain an equal one.
        BottomSheetBehavior behavior = bottomSheetBehavior;
        TabSelectListener bottomSheetCallback = new TabSelectListener(this);
        behavior.addBottomSheetCallback(bottomSheetCallback);
    }

    /**
     * Builds the editing screen for galleryInfo, finishing the activity when there is none:
     * updates the views, refreshes the repository, builds or adapts both tool strips with their
     * changed marks, rebuilds every tool's rows from editInfo, restores the curves and builds the
     * rating choices.
     */
    public final void loadEditingState() {
        GalleryInfoEntity entity = galleryInfo;
        if (entity == null) {
            handleMissingFile();
        } else {
            entity.getFileType();
            if (editCount == 0) {
                updateViewForNoEdits();
            } else {
                updateViewForEdits();
            }
            editRepository.refresh();
            updateToolbar();
            updateBottomBar();
            ArrayList list = primaryToolList;
            boolean defaultSelected = false;
            if (list != null) {
                EditingToolAdapter2 adapter = primaryToolAdapter;
                adapter.editingEnabled = editCount > 0;
                int size = list.size();
                // Rows from index 2 on are redrawn with the new editing state.
                adapter.notifyItemRangeChanged(2, size, null);
            }
            updateToolSelection();
            boolean isNewSecondaryList;
            // Secondary strip ids in display order: light 1, colour 2, HSL 3, curve 8, split tone
            // 5.
            if (secondaryToolList == null) {
                (secondaryToolList = new ArrayList<>()).add(new EditingScreenToolListBean(0, 1, getString(2132017421), 2131231102));
                secondaryToolList.add(new EditingScreenToolListBean(1, 2, getString(2132017415), 2131231098));
                secondaryToolList.add(new EditingScreenToolListBean(2, 3, getString(2132017420), 2131231100));
                secondaryToolList.add(new EditingScreenToolListBean(3, 8, getString(2132017438), 2131231106));
                secondaryToolList.add(new EditingScreenToolListBean(4, 5, getString(2132017437), 2131231079));
                isNewSecondaryList = true;
            } else {
                isNewSecondaryList = false;
            }
            for (EditingScreenToolListBean bean : (ArrayList<EditingScreenToolListBean>) secondaryToolList) {
                bean.setChanged(isToolChanged(bean.getId()));
            }
            secondaryToolAdapter.submitTools(secondaryToolList, isNewSecondaryList);
            boolean isNewPrimaryList;
            // Primary strip: detail 7, effects 6, crop 4, then trim 9 for a video or frame 10 for
            // a photo.
            if (primaryToolList == null) {
                (primaryToolList = new ArrayList<>()).add(new EditingScreenToolListBean(0, 7, getString(2132017446), 2131231076));
                primaryToolList.add(new EditingScreenToolListBean(1, 6, getString(2132017419), 2131231077));
                if (galleryInfo.getFileType() == 3) {
                    primaryToolList.add(new EditingScreenToolListBean(2, 4, getString(2132017458), 2131231090));
                    primaryToolList.add(new EditingScreenToolListBean(3, 9, getString(2132017418), 2131231075));
                } else {
                    primaryToolList.add(new EditingScreenToolListBean(2, 4, getString(2132017417), 2131231101));
                    primaryToolList.add(new EditingScreenToolListBean(3, 10, getString(2132017929), 2131231078));
                }
                isNewPrimaryList = true;
            } else {
                // swap the file-type specific tools when the list already exists
                if (galleryInfo.getFileType() == 3) {
                    ((EditingScreenToolListBean) primaryToolList.get(2)).setImageId(2131231090);
                    ((EditingScreenToolListBean) primaryToolList.get(2)).setTitle(currentActivity.getString(2132017458));
                    // An existing strip is adapted to the file type instead: slot 2 is retitled
                    // and slot 3 swaps between frame (10) and trim (9).
                    if (primaryToolList.size() >= 4) {
                        if (((EditingScreenToolListBean) primaryToolList.get(3)).getId() == 10) {
                            primaryToolList.remove(3);
                        }
                        if (primaryToolList.size() < 4) {
                            primaryToolList.add(new EditingScreenToolListBean(3, 9, getString(2132017418), 2131231075));
                        }
                    }
                } else {
                    ((EditingScreenToolListBean) primaryToolList.get(2)).setImageId(2131231101);
                    ((EditingScreenToolListBean) primaryToolList.get(2)).setTitle(currentActivity.getString(2132017417));
                    if (primaryToolList.size() >= 4) {
                        if (((EditingScreenToolListBean) primaryToolList.get(3)).getId() == 9) {
                            primaryToolList.remove(3);
                        }
                        if (primaryToolList.size() < 4) {
                            primaryToolList.add(new EditingScreenToolListBean(3, 10, getString(2132017929), 2131231078));
                        }
                    }
                }
                isNewPrimaryList = false;
            }
            for (EditingScreenToolListBean bean : (ArrayList<EditingScreenToolListBean>) primaryToolList) {
                bean.setChanged(isToolChanged(bean.getId()));
            }
            primaryToolAdapter.submitTools(primaryToolList, isNewPrimaryList);
            // the strip is told the file's kind: a video's cut tool, enabled on the batch's first item
            refreshToolLists(hasFile);
            updateToolSelection();
            // The row lists are created fresh after the strips, then filled from editInfo by their
            // builders.
            hslList = new ArrayList<>();
            updateHslTools();
            cropItems = new ArrayList<>();
            initCropItems();
            lightToolList = new ArrayList<>();
            updateLightTools();
            colorItems = new ArrayList<>();
            initColorItems();
            filterItems = new ArrayList<>();
            buildSplitToneList();
            effectToolList = new ArrayList<>();
            refreshEffectTools();
            detailToolList = new ArrayList<>();
            refreshDetailTools();
            initLutItems();
            toneColor = editInfo.getEditToneColor();
            // the curves too, when the page's edit load landed before these lists existed
            loadToneCurves();
            // rating choices, the current rating marked as selected
            (ratingList = new ArrayList<>()).add(new PopupWindowBean("", galleryInfo.getFileRating() == 0));
            ratingList.add(new PopupWindowBean("1", galleryInfo.getFileRating() == 1));
            ratingList.add(new PopupWindowBean("2", galleryInfo.getFileRating() == 2));
            ratingList.add(new PopupWindowBean("3", galleryInfo.getFileRating() == 3));
            ratingList.add(new PopupWindowBean("4", galleryInfo.getFileRating() == 4));
            // Six choices, "" for rating 0 and 1 to 5; defaultSelected is false, so only rating 5
            // marks the last one.
            ratingList.add(new PopupWindowBean("5", galleryInfo.getFileRating() == 5 ? true : defaultSelected));
        }
    }

    public final void showBottomBar() {
        ((VideoCutBinding) binding).bottomBar.setVisibility(0);
        ((VideoCutBinding) binding).includedHeader.toolRecycler.setVisibility(0);
    }

    @Override
    public final void setupViews() {
        // Reads the intent, sizes the preload scheduler, opens the DAOs, resolves the bottom sheet
        // and creates every adapter and layout manager; setupListeners depends on all of them.
        contextRef = new WeakReference<>(currentActivity);
        uiHandler = new Handler(Looper.getMainLooper());
        Intent intent = getIntent();
        Bundle bundleExtra = intent.getBundleExtra("INTENT_KEY_GALLERY_INFO");
        // The bundle extra must be present; galleryInfo and galleryItems both come from it.
        galleryInfo = (GalleryInfoEntity) bundleExtra.getParcelable("INTENT_KEY_GALLERY_INFO");
        galleryItems = bundleExtra.getParcelableArrayList("INTENT_KEY_GALLERY_INFO_ALL");
        selectedPosition = intent.getIntExtra("INTENT_KEY_SELECTED_POSITION", -1);
        galleryItems.size();
        synchronized (ThreadLock.class) {}
        fileName = intent.getStringExtra("INTENT_KEY_FILE_NAME");
        // the pieces name the opened file's name fileName and cacheKey (the video export's output name)
        cacheKey = fileName;
        initialState = getCurrentState();

        PreloadScheduler scheduler = preloadScheduler;
        int itemCount = galleryItems.size();
        scheduler.states = new ArrayList<>();
        scheduler.loadedFlags = new ArrayList<>();
        // One INIT state and one false flag per gallery item, so state indices follow page
        // indices.
        for (int i = 0; i < itemCount; i++) {
            scheduler.states.add(ImageLoadState.INIT);
            scheduler.loadedFlags.add(Boolean.FALSE);
        }

        pageCache = new HashMap<>();
        previewCache = new HashMap<>();

        ViewPager2 viewPager = ((VideoCutBinding) binding).viewPager;
        if (!viewPager.isUserInputEnabled()) {
            viewPager.setUserInputEnabled(true);
        }

        activityBinder = new FilterPipeline((Context) contextRef.get());
        galleryInfoDao = AppDatabase.getInstance((Context) contextRef.get()).galleryInfoDao();
        lutInfoDao = AppDatabase.getInstance((Context) contextRef.get()).lutInfoDao();
        // the pieces name the one LUT table DAO editSaver and lutInfoDao
        editSaver = lutInfoDao;
        this.editDao = AppDatabase.getInstance((Context) contextRef.get()).editInfoDao();
        delayedTask = AppDatabase.getInstance((Context) contextRef.get()).frameDao();

        gestureHelper = new PictureStyleDialogFragment();
        editCanvasView = new ButtonPanelView((Context) contextRef.get());

        // resolve the BottomSheetBehavior attached to the sheet content
        ViewGroup.LayoutParams layoutParams = ((VideoCutBinding) binding).controlBar.sheetContent.getLayoutParams();
        // A sheet that is not a CoordinatorLayout child carrying a BottomSheetBehavior throws
        // here.
        if (!(layoutParams instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        bottomSheetBehavior = (BottomSheetBehavior) behavior;
        ((VideoCutBinding) binding).elapsedText.setText("00:00");
        ((VideoCutBinding) binding).timeText.setText("00:00");

        (primaryToolAdapter = new EditingToolAdapter2()).compact = true;
        LinearLayoutManager manager = new NonScrollingLayoutManager((Context) contextRef.get());
        // Orientation 0 is horizontal and 1 vertical for the LinearLayoutManagers in this method.
        manager.setOrientation(0);
        ((VideoCutBinding) binding).includedHeader.toolRecycler.setLayoutManager(manager);
        ((VideoCutBinding) binding).includedHeader.toolRecycler.setHasFixedSize(true);
        ((VideoCutBinding) binding).includedHeader.toolRecycler.setAdapter(primaryToolAdapter);
        ((VideoCutBinding) binding).includedHeader.toolRecycler.setItemAnimator(null);
        ((VideoCutBinding) binding).includedHeader.toolRecycler.setNestedScrollingEnabled(false);

        secondaryToolAdapter = new EditingToolAdapter2();
        LinearLayoutManager manager1 = new LinearLayoutManager((Context) contextRef.get());
        manager1.setOrientation(0);
        ((VideoCutBinding) binding).includedHeader.filterRecycler.setLayoutManager(manager1);
        ((VideoCutBinding) binding).includedHeader.filterRecycler.setHasFixedSize(true);
        ((VideoCutBinding) binding).includedHeader.filterRecycler.setAdapter(secondaryToolAdapter);
        ((VideoCutBinding) binding).includedHeader.filterRecycler.setItemAnimator(null);

        hslAdapter = new HslToolAdapter();
        LinearLayoutManager manager2 = new LinearLayoutManager((Context) contextRef.get());
        manager2.setOrientation(1);
        ((VideoCutBinding) binding).includedHeader.hslRecycler.setLayoutManager(manager2);
        ((VideoCutBinding) binding).includedHeader.hslRecycler.setHasFixedSize(true);
        ((VideoCutBinding) binding).includedHeader.hslRecycler.setAdapter(hslAdapter);
        ((VideoCutBinding) binding).includedHeader.hslRecycler.setItemAnimator(null);

        cropAdapter = new CropListAdapter();
        (cropLayoutManager = new LinearLayoutManager((Context) contextRef.get())).setOrientation(0);
        ((VideoCutBinding) binding).includedHeader.cropRecycler.setLayoutManager(cropLayoutManager);
        ((VideoCutBinding) binding).includedHeader.cropRecycler.setHasFixedSize(true);
        ((VideoCutBinding) binding).includedHeader.cropRecycler.setAdapter(cropAdapter);
        ((VideoCutBinding) binding).includedHeader.cropRecycler.setItemAnimator(null);
        ((VideoCutBinding) binding).includedHeader.cropRecycler.setNestedScrollingEnabled(false);

        lightAdapter = new LightToolAdapter();
        LinearLayoutManager manager3 = new LinearLayoutManager((Context) contextRef.get());
        manager3.setOrientation(1);
        ((VideoCutBinding) binding).includedHeader.lightRecycler.setLayoutManager(manager3);
        ((VideoCutBinding) binding).includedHeader.lightRecycler.setHasFixedSize(true);
        ((VideoCutBinding) binding).includedHeader.lightRecycler.setAdapter(lightAdapter);
        ((VideoCutBinding) binding).includedHeader.lightRecycler.setItemAnimator(null);

        colorAdapter = new EditingToolColorAdapter();
        LinearLayoutManager manager4 = new LinearLayoutManager((Context) contextRef.get());
        manager4.setOrientation(1);
        ((VideoCutBinding) binding).includedHeader.colorRecycler.setLayoutManager(manager4);
        ((VideoCutBinding) binding).includedHeader.colorRecycler.setHasFixedSize(true);
        ((VideoCutBinding) binding).includedHeader.colorRecycler.setAdapter(colorAdapter);
        ((VideoCutBinding) binding).includedHeader.colorRecycler.setItemAnimator(null);

        splitToneAdapter = new SplitToneAdapter();
        LinearLayoutManager manager5 = new LinearLayoutManager((Context) contextRef.get());
        manager5.setOrientation(1);
        ((VideoCutBinding) binding).includedHeader.splitToneRecycler.setLayoutManager(manager5);
        ((VideoCutBinding) binding).includedHeader.splitToneRecycler.setHasFixedSize(true);
        ((VideoCutBinding) binding).includedHeader.splitToneRecycler.setAdapter(splitToneAdapter);
        ((VideoCutBinding) binding).includedHeader.splitToneRecycler.setItemAnimator(null);

        effectAdapter = new EffectAdapter();
        LinearLayoutManager manager6 = new LinearLayoutManager((Context) contextRef.get());
        manager6.setOrientation(1);
        ((VideoCutBinding) binding).includedHeader.effectRecycler.setLayoutManager(manager6);
        ((VideoCutBinding) binding).includedHeader.effectRecycler.setHasFixedSize(true);
        ((VideoCutBinding) binding).includedHeader.effectRecycler.setAdapter(effectAdapter);
        ((VideoCutBinding) binding).includedHeader.effectRecycler.setItemAnimator(null);

        detailAdapter = new EditingToolAdapter();
        LinearLayoutManager manager7 = new LinearLayoutManager((Context) contextRef.get());
        manager7.setOrientation(1);
        ((VideoCutBinding) binding).includedHeader.detailRecycler.setLayoutManager(manager7);
        ((VideoCutBinding) binding).includedHeader.detailRecycler.setHasFixedSize(true);
        ((VideoCutBinding) binding).includedHeader.detailRecycler.setAdapter(detailAdapter);
        ((VideoCutBinding) binding).includedHeader.detailRecycler.setItemAnimator(null);

        // The LUT strip keeps up to 50 off-screen item views cached, so rows scrolled away return
        // without being rebound.
        filterAdapter2 = new LutListAdapter();
        (bottomLayoutManager = new LinearLayoutManager((Context) contextRef.get())).setOrientation(0);
        ((VideoCutBinding) binding).recyclerView.setLayoutManager(bottomLayoutManager);
        ((VideoCutBinding) binding).recyclerView.setHasFixedSize(true);
        ((VideoCutBinding) binding).recyclerView.setAdapter(filterAdapter2);
        ((VideoCutBinding) binding).recyclerView.setItemAnimator(null);
        ((VideoCutBinding) binding).recyclerView.setItemViewCacheSize(50);
        ((VideoCutBinding) binding).thumbnailScroll.setVisibility(4);

        // The repository singleton is created on first use and its listener points at this
        // activity.
        if (BatchListManager.instance == null) {
            BatchListManager.instance = new BatchListManager();
        }
        (editRepository = BatchListManager.instance).listener = new EditingFilterListener(this);
    }

    /**
     * Click (mode 1), long click and multi-touch listeners for a thumbnail or page view.
     */
    public final void bindItemListeners(View view) {
        view.setOnClickListener(new EditingClickListener2(this, 1));
        view.setOnLongClickListener(new ItemLongClickListener(1, this, view));
        view.setOnTouchListener(new MultiTouchListener(1, this, view));
    }

    /**
     * Reports deleted items, restores the start orientation when edits were counted, then runs
     * EditingSaveCallable2 in the background with the result going to EditResultConsumer, both
     * holding the same Intent.
     */
    public final void finishWithResult() {
        ArrayList deletedItems = this.deletedItems;
        if (!deletedItems.isEmpty()) {
            LlcApplication.getContext().setSettingDeleteSuccessList(false, deletedItems);
        }
        if (editCount > 0) {
            restoreState(initialState);
        }
        Intent intent = new Intent();
        AppUtilManager.runOnIoWithLifecycle(getLifecycle(), new EditingSaveCallable2(this, intent, 0), new EditResultConsumer(this, intent, 0));
    }

    /**
     * Checks if the current LUT is a temporary estimate.
     *
     * @return True if it is a temporary estimate.
     */
    public final boolean hasTempLutEstimate() {
        // Index 0, the "none" entry, never counts as an estimate.
        return selectedLutIndex > 0 && lutList != null && lutList.size() > selectedLutIndex
                && lutList.get(selectedLutIndex) != null && lutList.get(selectedLutIndex).isTempLutEstimate();
    }

    /**
     * Toggles the batch thumbnail panel, building the thumbnails the first time it is shown.
     */
    public final void toggleHistogramPanel() {
        // The flag flips first, so the panel's visibility follows the new state; thumbnails are
        // built only when the repository has none.
        hasShownHint = !hasShownHint;
        ((VideoCutBinding) binding).playIcon.setSelected(hasShownHint);
        if (hasShownHint) {
            ((VideoCutBinding) binding).thumbnailScroll.setVisibility(View.VISIBLE);
            int size = (editRepository.bitmapByIndex != null) ? editRepository.bitmapByIndex.size() : 0;
            if (size == 0) {
                int targetWidth = ((VideoCutBinding) binding).viewPager.getMeasuredWidth();
                int targetHeight = ((VideoCutBinding) binding).viewPager.getMeasuredHeight();
                editRepository.refresh(targetWidth, targetHeight, imageAdapter.bitmaps);
            }
        } else {
            ((VideoCutBinding) binding).thumbnailScroll.setVisibility(View.GONE);
        }
    }

    /**
     * Checks the status of the LUT file.
     *
     * @param info    Metadata info.
     * @param lutName Name of the LUT.
     * @return Status code string.
     */
    public final String checkLutStatus(ExifInfoBean info, String lutName) {
        // Example results: an empty name gives ""; a name missing from LutFileMap gives "notLUT";
        // a known name with EXIF lut1 or lut2 set gives "hasLut1/2".
        if (TextUtils.isEmpty(lutName)) {
            return "";
        }
        LutFileMap map = new LutFileMap(this);
        if (!map.containsKey(lutName)) {
            return "notLUT";
        }
        return (info != null && (!TextUtils.isEmpty(info.getLut1()) || !TextUtils.isEmpty(info.getLut2()))) ? "hasLut1/2" : "";
    }

    /**
     * Highlights the selected item in the thumbnail strip.
     *
     * @param position Index to highlight.
     */
    public final void highlightToolItem(int position) {
        // The index is stored even when nothing is marked. The strip is marked only when it has 5
        // children or one more than the entities for the add button: 3 entities with the add
        // button give 4 = 3 + 1.
        batchItemCurrentIndex = position;
        boolean hasValidCount = ((VideoCutBinding) binding).thumbnailContainer.getChildCount() == 5;
        boolean sizeMatch = (((VideoCutBinding) binding).thumbnailContainer.getChildCount() - 1) == editRepository.galleryEntities.size();
        if (hasValidCount || sizeMatch) {
            for (int i = 0; i < editRepository.galleryEntities.size(); i++) {
                ((VideoCutBinding) binding).thumbnailContainer.getChildAt(i).findViewById(R.id.thumbnail).setSelected(position == i);
            }
        }
    }

    /**
     * Updates the image of the current page, at most once every 50 ms.
     */
    public final void requestPreviewRefresh() {
        try {
            if ((Instant.now().toEpochMilli() - lastClickTime) < 50) {
                return;
            }
            lastClickTime = Instant.now().toEpochMilli();
            final int pos = currentPage;
            ZoomImageView image = imageAdapter.findZoomImageAt(pos);
            // EditingTask mode 1 loads the page in the background and EditingBitmapConsumer2 shows
            // it, both bound to the lifecycle.
            EditingTask loader = new EditingTask(EditingActivity.this, pos, image, 1);
            EditingBitmapConsumer2 consumer = new EditingBitmapConsumer2(EditingActivity.this, image);
            AppUtilManager.runOnIoWithLifecycle(getLifecycle(), loader, consumer);
        } catch (Throwable t) {
            synchronized (ThreadLock.class) {
            }
        }
    }

    /**
     * Closes the topmost open panel, or finishes when none is open.
     */
    @Override
    public final void onBackgroundHook() {
        // Panels close in order of precedence: info, side, overlay, then the range panel through
        // resetToolState.
        if (((VideoCutBinding) binding).infoPanel.getVisibility() == View.VISIBLE) {
            toggleInfoPanel(false);
        } else if (((VideoCutBinding) binding).sidePanel.getVisibility() == View.VISIBLE) {
            ((VideoCutBinding) binding).sidePanel.setVisibility(View.GONE);
        } else if (((VideoCutBinding) binding).overlayPanel.getVisibility() == View.VISIBLE) {
            ((VideoCutBinding) binding).overlayPanel.setVisibility(View.GONE);
        } else if (((VideoCutBinding) binding).rangePanel.getVisibility() == View.VISIBLE) {
            resetToolState();
        } else {
            finishWithResult();
        }
    }

    /**
     * Defensive check for binding reference.
     *
     * @return True if binding is ready.
     */
    public final boolean isBindingReady() {
        if (binding == null) {
            return false;
        }
        return true;
    }

    /**
     * Enables or disables the play button and dims the preview panel accordingly.
     *
     * @param enabled Enable state.
     */
    public final void setSaveEnabled(boolean enabled) {
        // isInitialized mirrors the enabled state; disabled dims the preview panel to 0.45.
        isInitialized = enabled;
        if (isInitialized) {
            ((VideoCutBinding) binding).playIcon.setOnClickListener(new EditingClickListener2(this, 0));
            ((VideoCutBinding) binding).previewPanel.setAlpha(1);
        } else {
            ((VideoCutBinding) binding).playIcon.setOnClickListener(null);
            ((VideoCutBinding) binding).previewPanel.setAlpha((float) 0.45);
        }
    }

    /**
     * Records the rating of the current file once per id.
     *
     * @param id Unique ID.
     */
    public final void recordFileRating(long id) {
        // The same once-per-id pairing of edit id and rating as onNewIntent.
        String item = String.valueOf(id);
        if (!editIdList.contains(item)) {
            editIdList.add(item);
            exportQueue.add(getCurrentGalleryInfo().getFileRating());
        }
    }

    /**
     * Synchronizes items in the batch thumbnail strip.
     */
    public final void syncToolItemViews() {
        // Brings the strip in line with the batch size without rebuilding it. A negative tag on
        // the last child marks the add button, which is not counted; when counts differ it is
        // removed, thumbnails are added or removed at the end, the add button returns for four or
        // fewer items, tags are renumbered and the selection is clamped. For 3 thumbnails plus add
        // and 5 entities, 3 and 4 are added and no add button returns.
        int needSize = editRepository.galleryEntities.size();
        synchronized (ThreadLock.class) {
        }
        if (needSize <= 0) {
            return;
        }
        int oldNowSize = ((VideoCutBinding) binding).thumbnailContainer.getChildCount();
        View lastItem = ((VideoCutBinding) binding).thumbnailContainer.getChildAt(oldNowSize - 1);
        int lastItemBindingAdapterPosition = (Integer) lastItem.findViewById(R.id.thumbnail).getTag();
        if (lastItemBindingAdapterPosition >= 0) {
            oldNowSize = ((VideoCutBinding) binding).thumbnailContainer.getChildCount();
        } else {
            oldNowSize -= 1;
        }

        if (needSize == oldNowSize) {
            return;
        }
        if (lastItemBindingAdapterPosition < 0) {
            int adciontIndex = ((VideoCutBinding) binding).thumbnailContainer.getChildCount() - 1;
            ((VideoCutBinding) binding).thumbnailContainer.removeViews(adciontIndex, 1);
        }

        if (oldNowSize <= needSize) {
            for (int i = oldNowSize; i < needSize; i++) {
                addFrameThumbnail(i);
            }
        } else if (oldNowSize > needSize) {
            int countSize = oldNowSize - needSize;
            int c = ((VideoCutBinding) binding).thumbnailContainer.getChildCount() - countSize;
            ((VideoCutBinding) binding).thumbnailContainer.removeViews(c, countSize);
        }

        if (needSize <= 4) {
            addAddButton();
        }

        for (int i = 0; i < needSize; i++) {
            ((VideoCutBinding) binding).thumbnailContainer.getChildAt(i).findViewById(R.id.thumbnail).setTag(i);
        }

        // A selection past the new end moves to the last item.
        if (batchItemCurrentIndex >= needSize) {
            highlightToolItem(needSize - 1);
        } else {
            highlightToolItem(batchItemCurrentIndex);
        }
    }

    /**
     * Handles tool selection from the main menu.
     *
     * @param tool Selected tool entity.
     */
    public final void onToolSelected(EditingScreenToolListBean tool) {
        // Photo crop (tool 4 with no video preview) leaves for ImageCropActivity; tool 10 leaves
        // for the frame template screen or runs the frame load; every other tool opens its panel
        // here.
        this.selectedTool = tool;
        if (tool.getId() == 4 && previewView.getParent() == null) {
            // The bitmaps go through the CropBitmapHolder singleton, and the file resolution is
            // parsed with Size.parseSize, so it must read like "4000x3000"; the result comes back
            // through cropLauncher.
            Bitmap originalBitmap = imageAdapter.getBitmap(currentPage);
            Bitmap previewBitmap = applyFilterGroup(originalBitmap, filterApplier.gpuFilterGroup);
            CropBitmapHolder.getInstance().originalBitmap = originalBitmap;
            CropBitmapHolder.getInstance().previewBitmap = previewBitmap;
            Intent intent = new Intent(currentActivity, ImageCropActivity.class);
            Size s = Size.parseSize(galleryInfo.getFileResolution());
            intent.putExtra("INTENT_KEY_WIDTH", s.getWidth());
            intent.putExtra("INTENT_KEY_HEIGHT", s.getHeight());
            Bundle bundle1 = new Bundle();
            bundle1.putParcelable("BUNDLE_KEY_GALLERY_EDIT_INFO_ENTITY", editInfo);
            intent.putExtra("INTENT_KEY_GALLERY_INFO", bundle1);
            this.cropLauncher.launch(intent, null);
            return;
        } else if (tool.getId() == 10) {
            // A video is paused and rewound before the frame flow starts.
            if (hasFile) {
                // Pause and rewind the video player
                if (videoPlayer.playWhenReady) {
                    videoPlayer.setPlayWhenReady(false);
                    updateToggleIcons(true);
                }
                videoPlayer.seekTo(0L);
            }
            // The shared holder carries the file, the thumbnail panel state, the batch position,
            // the edit and, below, the filter chain to the frame flow.
            EditStateHolder holder = EditStateHolder.getInstance();
            synchronized (holder) {
                holder.galleryInfo = null;
                synchronized (ThreadLock.class) {
                }
            }
            holder.galleryInfo = this.galleryInfo;
            holder.pending = hasShownHint;
            holder.position = batchItemCurrentIndex;
            holder.editInfo = editRepository.editInfo;
            if (hasCropEdit(holder.editInfo)) {
                ((VideoCutBinding) binding).cropBoxView.getCropBoxArray();
            }

            // With a frame already set, the current intent is re-aimed at TemplateAddFrameActivity
            // carrying the frame.
            if (frameEntity != null) {
                holder.sessionInfo = filterApplier;
                // 添加Frame
                galleryInfo.getFilePath();
                LlcApplication.getContext().setShareObjectUtilManager(holder);
                Intent intent = getIntent();
                intent.setClass(EditingActivity.this, TemplateAddFrameActivity.class);
                intent.putExtra("INTENT_KEY_FRAME_ENTITY", frameEntity);
                startActivity(intent);
                return;
            }
            hidePlaceholderPanel();
            prepareEditExport();

            holder.sessionInfo = filterApplier;
            AppUtilManager.runOnIoWithLifecycle(getLifecycle(), new FrameLoadTask(this, 1), new SwitchingCallback(15, this, holder));
            return;
        }
        ((VideoCutBinding) binding).includedHeader.toolMenuList.setVisibility(View.GONE);
        ((VideoCutBinding) binding).includedHeader.toolMenuBar.setVisibility(View.GONE);
        showPlaceholderPanel();
        if (tool.getTitle().equals(currentActivity.getString(R.string.range))) {
            ((VideoCutBinding) binding).rangeLabelText.setText(currentActivity.getString(R.string.n_moonphase));
        } else {
            ((VideoCutBinding) binding).rangeLabelText.setText(tool.getTitle());
        }

        if (tool.getId() == 4) {
            ((VideoCutBinding) binding).viewPager.setUserInputEnabled(false);
        }
        if (tool.getId() == 4 || tool.getId() == 9) {
            setSaveEnabled(false);
        }

        // Binds the requested interface controls
        switch (tool.getId()) {
            case 1: { // LIGHT tool
                ((VideoCutBinding) binding).includedHeader.lightRecycler.setVisibility(View.VISIBLE);
                lightAdapter.setItems(lightToolList);
                lightAdapter.notifyDataSetChanged();
                break;
            }
            case 2: { // COLOR tool
                ((VideoCutBinding) binding).includedHeader.colorRecycler.setVisibility(View.VISIBLE);
                colorAdapter.updateList(colorList);
                colorAdapter.notifyDataSetChanged();
                break;
            }
            case 3: { // HSL tool
                ((VideoCutBinding) binding).includedHeader.hslRecycler.setVisibility(View.VISIBLE);
                int getSelectColorItem = hslList.get(0).getSelectColor();
                for (int i = 0; i < hslList.size(); i++) {
                    hslList.get(i).setSelectColor(getSelectColorItem);
                    if (hslList.get(i).getColorType() == 1) {
                        Float[] proList = hslColorMap.get(getSelectColorItem);
                        Objects.requireNonNull(proList);
                        Float progress = proList[i - 1];
                        int percent = AppUtilManager.toPercentValue(progress, CameraConstants.SHIFT_RANGE_L) + 100;
                        hslList.get(i).setCurrentProgress(progress);
                        hslList.get(i).setDefaultProgress(percent);
                    }
                }
                hslAdapter.updateItems(hslList);
                hslAdapter.notifyDataSetChanged();
                break;
            }
            case 4: { //Crop tool
                if (frameEntity != null) {
                    filterApplier.removeFrameAndWatermarks();
                    previewView.setGlFilter(filterApplier.glFilterGroup);
                    ViewGroup.LayoutParams pp = new FrameLayout.LayoutParams(previewView.getOldWidth(), previewView.getOldHeight(), Gravity.CENTER);
                    previewView.setLayoutParams(pp);
                    previewView.requestLayout();
                }
                if (previewView.getParent() != null) {
                    showSwitchViews(false);
                    filterApplier.updateFilterParameter(13, 0, CameraConstants.OFFSET_RANGE_I[1]);
                    float[] matrix = this.cropMatrix;

                    if (matrix != null) {
                        int[] size = AppUtilManager.getResolutionSize(this.galleryInfo);
                        float[] v1 = previewView.mapCropPoints(this.cropFrameArray, size, matrix, false);
                        CropBoxView boxView = ((VideoCutBinding) binding).cropBoxView;
                        float[] proportion = this.cropProportion;
                        // Restores the saved crop box and its aspect ratio
                        boxView.cropLeft = v1[0];
                        boxView.cropTop = v1[1];
                        boxView.cropRight = v1[2];
                        boxView.cropBottom = v1[3];
                        boxView.cropWidth = v1[2] - v1[0];
                        boxView.cropHeight = v1[3] - v1[1];
                        boxView.proportionX = proportion[0];
                        boxView.proportionY = proportion[1];
                        if (proportion[0] != -1.0F && proportion[1] != -1.0F) {
                            if (proportion[0] == 0.0F && proportion[1] == 0.0F) {
                                boxView.aspectRatio = (v1[3] - v1[1]) / (v1[2] - v1[0]);
                            } else {
                                boxView.aspectRatio = proportion[1] / proportion[0];
                            }
                        } else {
                            boxView.aspectRatio = 0.0F;
                        }
                        boxView.invalidate();
                        this.previewView.setCropMatrix(matrix);
                    } else {
                        CropGlSurfaceView glSurfaceView = this.previewView;
                        Matrix videoMatrix = glSurfaceView.videoMatrix;
                        videoMatrix.reset();
                        glSurfaceView.setAnimationMatrix(videoMatrix);
                    }
                    this.previewView.setCropBox(((VideoCutBinding) binding).cropBoxView);
                    ((VideoCutBinding) binding).cropBoxView.setCropBoxVisible(true);
                } else {
                    ZoomImageView image = imageAdapter.findZoomImageAt(currentPage);
                    Bitmap bitmap1 = imageAdapter.getBitmap(currentPage);
                    float f = ((float) bitmap1.getWidth()) * 1f;
                    float f2 = ((float) bitmap1.getHeight()) * 1f;
                    float f3 = image.getWidth() * 1f;
                    float f4 = image.getHeight() * 1f;
                    Math.min(f3 / f, f4 / f2);

                    image.resetImage();
                    filterApplier.updateFilterParameter(13, 0, CameraConstants.OFFSET_RANGE_I[1]);
                    float[] matrix = this.cropMatrix;
                    if (matrix != null) {
                        float[] frame = this.cropFrameArray;
                        float[] proportion = this.cropProportion;
                        // Restores the saved crop box and its aspect ratio
                        image.isCropMode = true;
                        image.isSetSize = true;
                        image.matrix.reset();
                        image.cropLeft = frame[0];
                        image.cropTop = frame[1];
                        image.cropRight = frame[2];
                        image.cropBottom = frame[3];
                        image.cropWidth = frame[2] - frame[0];
                        image.cropHeight = frame[3] - frame[1];
                        image.proportionWidth = proportion[0];
                        image.proportionHeight = proportion[1];
                        if (proportion[0] != -1.0F && proportion[1] != -1.0F) {
                            if (proportion[0] == 0.0F && proportion[1] == 0.0F) {
                                image.cropAspectRatio = (frame[3] - frame[1]) / (frame[2] - frame[0]);
                            } else {
                                image.cropAspectRatio = proportion[1] / proportion[0];
                            }
                        } else {
                            image.cropAspectRatio = 0.0F;
                        }
                        image.spareMatrix = matrix;
                        Bitmap previewBitmap = applyFilterGroup(bitmap1, filterApplier.gpuFilterGroup);
                        setImageWithFrame(previewBitmap, image, 0, frameEntity, true);
                    } else {
                        image.setShowCropView(true);
                    }
                    ((VideoCutBinding) binding).cropPreviewPanel.setVisibility(View.VISIBLE);
                }
                ((VideoCutBinding) binding).includedHeader.cropRecycler.setVisibility(View.VISIBLE);
                CropListAdapter adapter = this.cropAdapter;
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new EditingToolCropDiffCallback(adapter.items, this.cropItems));
                adapter.items.clear();
                adapter.items.addAll(this.cropItems);
                result.dispatchUpdatesTo(adapter);
                int move_index = Math.max(selectedCropIndex, 0);
                int offset = ((VideoCutBinding) binding).includedHeader.cropRecycler.getWidth() / 3;
                cropLayoutManager.scrollToPositionWithOffset(move_index, offset);
                cropAdapter.notifyDataSetChanged();
                break;
            }
            case 5: { //Split Toning tool
                ((VideoCutBinding) binding).includedHeader.splitToneRecycler.setVisibility(View.VISIBLE);
                splitToneAdapter.updateItems(filterItems);
                splitToneAdapter.notifyDataSetChanged();
                break;
            }
            case 6: { //Effects Tool
                ((VideoCutBinding) binding).includedHeader.effectRecycler.setVisibility(View.VISIBLE);
                effectAdapter.updateItems(effectToolList);
                effectAdapter.notifyDataSetChanged();
                break;
            }
            case 7: { //Details Tool
                ((VideoCutBinding) binding).includedHeader.detailRecycler.setVisibility(View.VISIBLE);
                detailAdapter.setItems(detailToolList);
                detailAdapter.notifyDataSetChanged();
                break;
            }
            case 8: { //Curve tool
                clickEnabled = false;

                ((VideoCutBinding) binding).footerContainer.setVisibility(View.VISIBLE);
                hideBackIcons();
                switch (curveType) {
                    case 0:
                        ((VideoCutBinding) binding).footerBar.rgbButton.setIsShowBack(true);
                        ((VideoCutBinding) binding).footerBar.toneCurveView.setCurveType(CurveChannel.RGB);
                        break;

                    case 1:
                        ((VideoCutBinding) binding).footerBar.redButton.setIsShowBack(true);
                        ((VideoCutBinding) binding).footerBar.toneCurveView.setCurveType(CurveChannel.RED);
                        break;

                    case 2:
                        ((VideoCutBinding) binding).footerBar.greenButton.setIsShowBack(true);
                        ((VideoCutBinding) binding).footerBar.toneCurveView.setCurveType(CurveChannel.GREEN);
                        break;

                    case 3:
                        ((VideoCutBinding) binding).footerBar.blueButton.setIsShowBack(true);
                        ((VideoCutBinding) binding).footerBar.toneCurveView.setCurveType(CurveChannel.BLUE);
                        break;
                    default:
                        break;
                }
                ((VideoCutBinding) binding).footerBar.rgbButton.setOnClickListener(bitmapUpdater);
                ((VideoCutBinding) binding).footerBar.redButton.setOnClickListener(bitmapUpdater);
                ((VideoCutBinding) binding).footerBar.greenButton.setOnClickListener(bitmapUpdater);
                ((VideoCutBinding) binding).footerBar.blueButton.setOnClickListener(bitmapUpdater);
                ((VideoCutBinding) binding).footerBar.toneCurveView.setTouchEventCallback(new EditingCurveChangeListener(this));
                clickEnabled = true;
                return;
            }
            case 9: {
                if (previewView.getParent() != null) {
                    ((VideoCutBinding) binding).framePreview.setVideoCutFramePreviewView(galleryInfo);
                }

                ExoPlayerImpl instance = videoPlayer;
                instance.verifyThread();
                VideoSizeInfo size = instance.videoSize;
                float[] matrix = this.cropMatrix;
                if ((matrix != null) && (matrix.length > 0)) {
                    float[] v0 = this.cropFrameArray;
                    if ((v0 != null) && (v0.length > 0)) {
                        if (!((size.width == 0) || (size.height == 0))) {
                            VideoCutFramePreviewView boxView = ((VideoCutBinding) binding).framePreview;
                            float LG = v0[0], PH = v0[1], width = (v0[2] - LG), height = v0[3] - PH;
                            boxView.cropLeft = LG;
                            boxView.cropTop = PH;
                            boxView.cropWidth = width;
                            boxView.cropHeight = height;
                        }
                    }
                }

                showSwitchViews(true);
                ((VideoCutBinding) binding).framePreview.setShowVideoCutView(true);
                Objects.toString(cutBean);
                synchronized (ThreadLock.class) {
                }
                ((VideoCutBinding) binding).framePreview.setEditCutBean(this.cutBean);
                ((VideoCutBinding) binding).framePreview.setCurrentPosition(instance.getCurrentPosition());

                VideoCutFramePreviewView boxView = ((VideoCutBinding) binding).framePreview;
                long durationMs = instance.getDuration();
                boxView.selectView.setExoPlayer(instance);
                boxView.selectView.setVideoDuration(durationMs);

                break;
            }
            default:
                break;
        }

    }

    /**
     * Shows the pause icon only while playing.
     */
    public final void updateSaveVisibility() {
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            ((VideoCutBinding) binding).pauseIcon.setVisibility(View.VISIBLE);
        } else {
            ((VideoCutBinding) binding).pauseIcon.setVisibility(View.GONE);
        }
    }


    // Members that the merged pieces and the listeners call and that no piece holds: the smallest
    // bodies that do what their callers show.

    /** Renders the cached page through LUT index into that LUT's list thumbnail. */
    public final void requestPreview(int index) {
        EditLutListBean bean = lutList.get(index);
        if (cachedBitmap == null || bean.getLutId() == -99L) {
            return;
        }
        Bitmap lut = ImageHelper.getInstance().decodeBitmapFile(ImageHelper.getInstance().getLutBitmapPath(bean.getLutId()));
        if (lut != null) {
            jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter lookup = new jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter();
            lookup.setBitmap(lut);
            GPUImageFilterGroup group = new GPUImageFilterGroup();
            group.addFilter(lookup);
            bean.setLutBitmap(applyFilterGroup(cachedBitmap, group));
            if (filterAdapter2 != null) {
                filterAdapter2.notifyItemChanged(index);
            }
        }
    }

    public final void resetEditState() {
        editCount = 0;
    }

    /** Closes the open tool's panel without applying it (back key, cancel, page change). */
    public final void resetToolState() {
        hideEditorViews();
        setToolbarVisibility(fileType != 0);
        selectedTool = null;
        isLocked = false;
        applyEditState();
        updateToolbarIcons();
    }

    public final void updateToolbarIcons() {
        hidePlaceholderPanel();
    }

    /** A thumbnail of batch item index in the strip; its thumbnail view's tag is the index. */
    public final void addThumbnailView(int index) {
        ImageView thumbnail = new ImageView(this);
        thumbnail.setId(R.id.thumbnail);
        thumbnail.setTag(index);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        long fileKeyId = editRepository.galleryEntities.get(index).getFileKeyId();
        Bitmap bitmap = editRepository.getCropBitmap(fileKeyId);
        thumbnail.setImageBitmap(bitmap != null ? bitmap : editRepository.getOriginalBitmap(fileKeyId));
        bindItemListeners(thumbnail);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        ((VideoCutBinding) binding).thumbnailContainer.addView(thumbnail, index, new android.widget.LinearLayout.LayoutParams(size, size));
    }

    public final void addFrameThumbnail(int index) {
        addThumbnailView(index);
    }

    /** The add button that ends a strip of four or fewer items; its tag is negative. */
    public final void addThumbnailPlaceholder() {
        ImageView addButton = new ImageView(this);
        addButton.setId(R.id.thumbnail);
        addButton.setTag(-1);
        addButton.setImageResource(android.R.drawable.ic_input_add);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        ((VideoCutBinding) binding).thumbnailContainer.addView(addButton, new android.widget.LinearLayout.LayoutParams(size, size));
    }

    public final void addAddButton() {
        addThumbnailPlaceholder();
    }

    public final void handleMissingFile() {
        finish();
    }

    public final void updateViewForNoEdits() {
        updateToolsForFileType();
    }

    public final void updateViewForEdits() {
        updateToolsForFileType();
    }

    public final void updateToolbar() {
        setToolbarVisible(true);
    }

    public final void setupToolbar() {
        updateToolbar();
    }

    /** The open tab's strip: type 1 shows the video panel, type 2 the photo panel, the LUT tab none. */
    public final void updateBottomBar() {
        if (fileType == 2) {
            showBottomBar();
        } else if (fileType == 1) {
            showBottomPanel();
        }
    }

    public final void updateToolSelection() {
        refreshSelectedTool();
    }

    /** White balance, tint and saturation, from editInfo (types 7, 8 and 6 of the colour tool), in the rows the colour adapter reads them. */
    public final void initColorItems() {
        if (colorList == null) {
            colorList = new ArrayList<>();
        }
        colorList.clear();
        colorList.add(new EditingToolColorListBean(7, getString(R.string.editing_activity_white_balance_item), AppUtilManager.toPercentValue(editInfo.getEditWhiteBalance(), CameraConstants.KELVIN_VALUES) + 100));
        colorList.add(new EditingToolColorListBean(8, getString(R.string.editing_activity_tint_item), AppUtilManager.toPercentValue(editInfo.getEditWhiteBalanceTint(), CameraConstants.TINT_VALUES) + 100));
        colorList.add(new EditingToolColorListBean(6, getString(R.string.editing_activity_saturation_item), AppUtilManager.toPercentValue(editInfo.getEditSaturation(), CameraConstants.STEP_VALUES) + 100));
        colorList.get(0).setCurrentProgress(editInfo.getEditWhiteBalance());
        colorList.get(1).setCurrentProgress(editInfo.getEditWhiteBalanceTint());
        colorList.get(2).setCurrentProgress(editInfo.getEditSaturation());
        colorAdapter.updateList(colorList);
    }

    /** The LUT list from the stored LUTs, as a page change rebuilds it. */
    public final void initLutItems() {
        lutList.clear();
        lutList.addAll(loadLutBeans());
    }

    /** The screen orientation at start, put back on finish. */
    public final int getCurrentState() {
        return getRequestedOrientation();
    }

    public final void restoreState(int state) {
        setRequestedOrientation(state);
    }

    /** Commits the open tool's working values into editInfo before the export starts. */
    public final void prepareEditExport() {
        applyEditingTool();
    }

    public final void attachZoomView(ZoomImageView zoomView) {
        bindItemListeners(zoomView);
    }

    public final void attachPreviewView(CropGlSurfaceView view) {
        bindItemListeners(view);
    }

    public final void updateStatusBar() {
        updateToolsForFileType();
    }

    public final void applyZoomState(ZoomImageView zoomView) {
        bindItemListeners(zoomView);
    }

    public final void applyFrameEdit() {
        updateFrameLayout(false);
    }

    /** Reports a save or share from the editing screen (the operation's name) to analytics. */
    public final void reportSaveOperation(String operation) {
        if (AnalyticsTracker.isTrackingEnabled()) {
            HashMap<String, String> map = StringUtils.createParamMap("ScreenName", "\u7de8\u96c6\u753b\u9762");
            AnalyticsTracker.trackAction(operation, map);
        }
    }

    /** Length of the saved video in seconds, for the save-complete report; empty for photos. */
    public String movieTimeSec;

    public final void updateSaveState(boolean enabled) {
        setSaveEnabled(enabled);
    }
}
