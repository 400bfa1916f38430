/*
 * Drives the photo and video editing screen: a ViewPager2 of gallery items on top, and a bottom
 * sheet whose tab pager hosts the cut, video, LUT, adjust, picture-frame and share pages, plus
 * tone-curve, magnifier, preview and fullscreen handling. initViews assigns viewModel and builds
 * the pagers, the tab index map and the share settings. initData, which depends on that viewModel,
 * reads the launching intent into the EditViewModel and registers most observers; setListeners
 * wires buttons and result launchers, and onResume adds a one-time observer set. Decoded bitmaps
 * come in through applyDecodedBitmap, are cropped, framed and shown on the current ZoomImageView,
 * and tone edits flow from the curve view through applyTonePoints into ImageProcessor and back as
 * a new preview. The saved preview scale (currScale2, currentTransY) and the bottom sheet state
 * are shared by the tab handlers, zoom animations and collapse logic, and leaving always ends in
 * finishWithResult.
 */
package com.zennolor.jp.lumixlab.controller.activity.edit;

import A3.FrameLoadCallback;

import C5.BlurFrameTask;
import C5.EditDialog;
import C5.EditOptionDialog;
import C5.ErrorDialogFragment;
import C5.LoadingDialogFragment;
import C5.PhotoPreviewFragment;
import C5.SaveResultTask;
import C5.SheetHelper;
import C5.TipDialog;

import G5.EditActivityBinding;
import G5.FrameBarBinding;

import androidx.core.view.ViewCompat;
import Q.ScaleUpdateListener;
import insets.ViewTags;

import R1.LayoutBinding;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.ExifInfoBean;
import com.zennolor.jp.lumixlab.bean.FrameScaleTransInfo;
import com.zennolor.jp.lumixlab.bean.ImageModifyBean;
import com.zennolor.jp.lumixlab.bean.PhotoStyleItemBean;
import com.zennolor.jp.lumixlab.bean.RawProcessingConfigBean;
import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.controller.activity.edit.sheet.EditTabView;
import com.zennolor.jp.lumixlab.controller.activity.edit.sheet.share.ColorMode;
import com.zennolor.jp.lumixlab.controller.activity.edit.sheet.share.DisplaySetting;
import com.zennolor.jp.lumixlab.controller.activity.edit.sheet.share.FrameRate;
import com.zennolor.jp.lumixlab.controller.activity.edit.sheet.share.FrameSettings;
import com.zennolor.jp.lumixlab.controller.activity.edit.sheet.share.GalleryColor;
import com.zennolor.jp.lumixlab.controller.activity.edit.sheet.share.ImageFormat;
import com.zennolor.jp.lumixlab.controller.activity.edit.sheet.share.ImageQualityController;
import com.zennolor.jp.lumixlab.controller.activity.edit.sheet.share.ImageResolution;
import com.zennolor.jp.lumixlab.controller.activity.edit.sheet.share.ImageSetting;
import com.zennolor.jp.lumixlab.controller.activity.edit.sheet.share.QualityState;
import com.zennolor.jp.lumixlab.controller.activity.edit.sheet.share.RecordingFormat;
import com.zennolor.jp.lumixlab.controller.activity.edit.sheet.share.SettingPrefs;
import com.zennolor.jp.lumixlab.controller.activity.edit.sheet.share.ShareSettings;
import com.zennolor.jp.lumixlab.controller.activity.edit.sheet.share.SheetObserver;
import com.zennolor.jp.lumixlab.controller.activity.edit.sheet.share.VideoSetting;
import com.zennolor.jp.lumixlab.controller.activity.edit.sheet.video.util.CustomVideoProgressBar;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.TemplateFrameUtil;
import com.zennolor.jp.lumixlab.util.ActivityLock;
import com.zennolor.jp.lumixlab.util.Analytics;
import com.zennolor.jp.lumixlab.util.AppState;
import com.zennolor.jp.lumixlab.util.BitmapCache;
import com.zennolor.jp.lumixlab.util.CopyUtil;
import com.zennolor.jp.lumixlab.util.EditHelper;
import com.zennolor.jp.lumixlab.util.FileHelper;
import app.analytics.AppUtilManager;
import com.zennolor.jp.lumixlab.util.CyriNexInfo;
import com.zennolor.jp.lumixlab.util.ImageProcessor;
import com.zennolor.jp.lumixlab.util.TemplateFrameHelper;
import com.zennolor.jp.lumixlab.util.behavior.ViewPagerBottomSheetBehavior;
import com.zennolor.jp.lumixlab.util.videoEdit.YUVVideoPackage.YUVVideoPlayer;
import com.zennolor.jp.lumixlab.widget.CurveType;
import com.zennolor.jp.lumixlab.widget.ToneCurveView;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;

import d.MediaRequest;
import d.MediaRequestBuilder;
import d.ResultLauncher;

import e.ImageOnlyType;
import e.MediaType;
import e.OpenDocumentContract;
import e.PickMediaContract;
import e.StartForResultContract;

import base.BaseActivity;
import i5.ExifLoadTask;
import i5.LutGenerateTask;
import i5.PhotoPagerAdapter;
import i5.ThumbnailTask;

import j5.CoachRunnable;
import j5.CompareTouchListener;
import j5.CurveChangeListener;
import j5.EditAction;
import j5.EditBackCallback;
import j5.EditCallback;
import j5.EditClickListener;
import j5.EditHelperListener;
import j5.EditObserver;
import j5.EditRunnable;
import j5.EditSheetCallback;
import j5.EditTouchListener;
import j5.FrameCallback;
import j5.FullscreenLayoutRunnable;
import j5.FullscreenUpdateListener;
import j5.HintBubbleRunnable;
import j5.HistoryClickListener;
import j5.InfoSheetCallback;
import j5.PageChangeCallback;
import j5.PagerScrollListener;
import j5.ProgressChangeListener;
import j5.QualityModel;
import j5.QualitySetting;
import j5.ResetLayoutRunnable;
import j5.RestoreLayoutRunnable;
import j5.ResumeObserver;
import j5.ScrollStopRunnable;
import j5.TabPagerAdapter;
import j5.ZoomResetListener;
import j5.ZoomUpdateListener;
import j5.ZoomViewRunnable;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import edittab.EditTabType;
import k5.EditViewModel;
import k5.ViewModelTask;

import l5.AdjustTabFragment;

import n5.LutTabFragment;

import o5.CutTabFragment;

import p5.PictureFrameTabFragment;

import t5.VideoTabFragment;

/**
 * Nearly all editing state is held in public fields so that the listener, observer and runnable
 * objects built with this activity can read and change it directly.
 */
public class EditActivity extends BaseActivity {

    public static boolean isEditCrop;

    /**
     * Assigned in initViews from ViewModelProvider; almost every method here dereferences it, so
     * none of them can run before initViews.
     */
    public EditViewModel viewModel;
    /**
     * White, 4-pixel, anti-aliased stroke created by initDrawingOverlay; it stays null until that
     * method runs.
     */
    public Paint strokePaint;
    public EditHelper editHelper;
    public float lastTouchX;
    public ViewPagerBottomSheetBehavior bottomSheet;
    public float lastTouchY;
    /**
     * Weak reference to the base activity, created in initViews and handed to PhotoPagerAdapter
     * together with the gallery list.
     */
    public WeakReference activityRef;
    public PhotoPreviewFragment previewFragment;
    public CutTabFragment cutTabFragment;
    public VideoTabFragment videoTabFragment;
    public AdjustTabFragment adjustFragment;
    public LutTabFragment lutFragment;
    public PictureFrameTabFragment pictureFrameTabFragment;
    /**
     * Frame most recently applied through EditHelper.updateFrame; onNewIntent compares each
     * incoming frame against it to decide whether anything changed.
     */
    public FrameEntity currentFrameEntity;
    public ImageQualityController imageQualityController;
    public SheetHelper sheetHelper;
    public LoadingDialogFragment loadingDialog;
    public EditDialog editDialog;
    /**
     * Pixel source for updateMagnifier and sampleAverageColor, read in bitmap pixel coordinates
     * rather than view coordinates.
     */
    public Bitmap sourceBitmap;
    public PhotoPagerAdapter pagerAdapter;
    public YUVVideoPlayer videoYUVPlayer;
    /**
     * Replaced on every onResume on API 33 and above; the previous instance is unregistered first
     * so that only one stays registered.
     */
    public EditBackCallback backCallback;
    /**
     * Registered in setListeners; pickImage launches this one on API 33 and above and
     * openDocumentLauncher on older versions.
     */
    public ResultLauncher pickMedia;
    public ResultLauncher openDocumentLauncher;
    /**
     * Page view that scaling, magnifier mapping and the displayed-rect math act on; when it is
     * null, setPreviewScale and syncTabState call reinitZoomImageViewIfNeeded first.
     */
    public ZoomImageView zoomImageView;
    public boolean isVideoMode;
    public TipDialog tipDialog;

    /**
     * Tone curve points of the RGB, R, G and B channels
     */
    public PointF[] RGB_Points;
    public EditOptionDialog optionDialog;
    public PointF[] R_Points;
    public PointF[] G_Points;
    public PointF[] B_Points;
    public BottomSheetBehavior infoBottomSheet;
    public CustomVideoProgressBar videoProgressBar;
    public AlertDialog dialog;
    /**
     * Created and initialised in initViews; its settings feed viewModel.shareSettings, the preview
     * background colour in openPreview, and the defaults written by applyDefaultSaveSettings.
     */
    public QualityState shareSettingsHelper;

    public final String logTag = "EditActivity";
    /**
     * Guards the observer block in onResume, so resuming the activity again does not add a second
     * set of observers.
     */
    public boolean observersRegistered = false;

    // Tab type -> page index of the tab pager
    public final EnumMap<EditTabType, Integer> tabIndexMap = new EnumMap<>(EditTabType.class);

    public boolean isBottomSheetOpening = false;
    /**
     * Starts true because the sheet begins closed; collapseBottomSheet sets it back to true and
     * animateTabTransition clears it.
     */
    public boolean isBottomSheetClosing = true;
    private static final float DEFAULT_SCALE = 1.0f;
    /**
     * Page index of the selected tab, written by selectTab and read by syncTabState; 0 means
     * either the cut page or no tab selected.
     */
    public int currentTabIndex = 0;
    public boolean isVideoTabOpen = false;
    public boolean isSpeedShown = false;
    public boolean isSeeking = false;
    /**
     * Saved preview scale and vertical translation. setPreviewScale updates them only when asked
     * to save, and resetZoomAnimated and animateTabTransition animate from these values back to 1
     * and 0.
     */
    public float currScale2 = 1.0F;
    public float currentTransY = 0.0F;
    /**
     * These three flags, together with isOversized and canEditVideo, are the inputs
     * canProceedWithEdit checks before allowing an edit.
     */
    public boolean isSizeValid = false;
    public boolean isOversized = false;
    public boolean isCheckingCut = false;
    /**
     * Starts true. While it is false in video mode, updateTouchEnabled disables the playback
     * controls, and restoreToneCurve and initToneCurve skip pushing curves into the processor.
     */
    public boolean isToneInitialized = true;

    // Current tone channel (0=RGB, 1=R, 2=G, 3=B)
    public int toneColor = 0;
    public long lastTime = 0L;
    /**
     * Deletions collected during editing; finishWithResult hands them to the application only when
     * the list is not empty.
     */
    public final ArrayList deleteSuccessList = new ArrayList<>();
    public boolean canEditVideo = true;
    public boolean isUserSeeking = false;
    /**
     * Gates updateVideoProgress and the duration refresh in onResume until the player has been set
     * up.
     */
    public boolean isVideoInit = false;

    // Current playback position (milliseconds)
    public long currentPosition = 0L;

    // Total duration (milliseconds)
    public long totalDuration = 0L;
    public String lastSecond = "";
    public boolean isCutMode = false;
    public boolean isPreviewing = false;
    public final int[] pointerId = new int[]{-1};
    public long lastSeekTime = 0L;
    public boolean isSheetOpening = false;
    public boolean hasShownHintBubble = false;
    public int currentSelectedTemplate = 0;
    public boolean isLayoutInitialized = false;
    public FrameSettings frameShareSettings = null;
    public EditTabType frameEntityCacheKey = null;
    public boolean isLayoutSaved = false;
    /**
     * Container layout size captured the first time fullscreen is entered (see isLayoutSaved);
     * leaving fullscreen restores it.
     */
    public int savedHeight = 0;
    public int savedWidth = 0;
    /**
     * Clip length in microseconds, used as the denominator in updateVideoProgress.
     */
    public long videoDurationUs = 0L;
    public long lastFrameTimeUs = 0L;
    public long suppressSeekUntil = 0L;
    /**
     * Last touch point, in view coordinates, at which updateMagnifier drew the magnifier.
     */
    public float circleX = 0.0F;
    public float circleY = 0.0F;
    public float cropImgWidth = 0.0F;
    public float cropImgHeight = 0.0F;
    public float startImgX = 0.0F;
    public float startImgY = 0.0F;
    public boolean touching = false;
    /**
     * Main-looper handler; collapseBottomSheet clears every pending callback and message on it
     * before finishing.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean isOpenFromAlbum = false;
    public int lastActiveTab = 0;
    public double zoomRatio = 1.0;
    /**
     * Lets setFullscreenMode apply its window flag changes only once per switch, even when it is
     * called repeatedly with the same value.
     */
    public boolean isFullscreen = false;
    /**
     * Set only after initToneCurve completes without an exception; after that, later calls return
     * at once.
     */
    public boolean isToneDataCreated = false;
    /**
     * Cleared in applyDecodedBitmap whatever bitmap arrives, including null.
     */
    public boolean isBitmapPending = false;
    public long lastTabSwitchTime = 0L;
    public boolean isFirstOnResume = true;
    public boolean isMB = false;
    public String pendingTitle = null;
    public String pendingCamera = null;
    public String pendingLens = null;
    public boolean isScrolling = false;
    public boolean isUpButton = false;
    /**
     * One listener instance shared by the four channel buttons that initData sets up.
     */
    public final EditClickListener tonePointClickListener = new EditClickListener(this, 5);
    public final EditSheetCallback bottomSheetCallback = new EditSheetCallback(this);

    /**
     * Turns a player timestamp into the progress bar ratio. The cut start in milliseconds becomes
     * microseconds and is subtracted, and the remainder is divided by videoDurationUs and clamped
     * to 0..1. With a cut start of 2000 ms, a position of 4,500,000 µs and a duration of
     * 10,000,000 µs, progress is 2,500,000 / 10,000,000 = 0.25. Nothing happens before the player
     * is initialised, and any exception inside is caught and dropped.
     */
    public static void updateVideoProgress(EditActivity activity, long positionUs) {
        if (activity.isVideoInit && activity.videoYUVPlayer != null && activity.videoProgressBar != null) {
            try {
                long cutStartUs = activity.viewModel.editInfo.getEditCutStart() * 1000L;
                activity.viewModel.editInfo.getEditCutEnd();
                String logTag = activity.logTag;
                long duration = positionUs - cutStartUs;
                Log.d(logTag, "updateVideoProgress: BeforePTSUs -> duration " + duration + " -> " + activity.videoDurationUs);
                // A zero videoDurationUs turns a positive offset into infinity, which the clamp
                // maps to 1.0; positions before the cut start give 0.
                float progress = Math.max(0.0F, Math.min(1.0F, (float) duration / activity.videoDurationUs));
                CustomVideoProgressBar progressBar = activity.videoProgressBar;
                if (progressBar != null) {
                    progressBar.setProgressRatio(progress);
                }
                LayoutBinding layoutBinding = activity.binding;
                if (layoutBinding != null && ((EditActivityBinding) layoutBinding).videoTimeText != null) {
                    Log.d("updateVideoProgress", "livedataObserve:speedTransBeforePTSUs "
                            + activity.videoYUVPlayer.speedConverter.convert(positionUs) / 1000L);
                    // viewModel.videoPositionUs receives the raw, unconverted position; only the
                    // log line above uses the speed-converted value.
                    EditViewModel model = activity.viewModel;
                    Long position = positionUs;
                    model.videoPositionUs.j(position);
                }
                System.currentTimeMillis();
                String.format("\u8fdb\u5ea6: relativeMs=%d, progress=%.4f, shouldStop=%b", Long.valueOf(positionUs),
                        Float.valueOf(progress), Boolean.FALSE);
                synchronized (ActivityLock.class) {}
            } catch (Exception ex) {
                ex.getMessage();
                synchronized (ActivityLock.class) {}
            }
        }
    }

    /**
     * Flattens the control points and builds the sampled curve through ImageProcessor, so curves
     * are compared by their sampled values rather than by their control points.
     */
    public static float[] toCurveFloats(PointF[] points) {
        return ImageProcessor.buildCurve(AppUtilManager.flatten(points));
    }

    // Compares two curves, allowing a small error
    public static boolean isCurveEqual(float[] a, float[] b) {
        // Both arrays null counts as equal; exactly one null counts as different.
        if (a == null && b == null) {
            return true;
        }
        if (a != null && b != null) {
            if (a.length != b.length) {
                return false;
            }
            for (int i = 0; i < a.length; i++) {
                // Each sample may differ by at most 1e-6; for example, 0.5000005 against 0.5
                // passes, while 0.500002 does not.
                if (Math.abs(a[i] - b[i]) > 1e-06F) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    // Animates the preview back to its original scale and translation
    public final void resetZoomAnimated() {
        // hideOverlay also notifies the view model with "close" when the overlay was visible,
        // before the preview starts shrinking back.
        hideOverlay();
        // Scale and translation run as two 150 ms animators started together. Only the scale
        // animator carries ZoomResetListener, so the end-of-reset work depends on the scale
        // animation finishing.
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(currScale2, 1.0F);
        scaleAnim.setDuration(150L);
        scaleAnim.addUpdateListener(new ZoomUpdateListener(this, 0));
        ValueAnimator transAnim = ValueAnimator.ofFloat(currentTransY, 0.0F);
        transAnim.setDuration(150L);
        transAnim.addUpdateListener(new ZoomUpdateListener(this, 1));
        scaleAnim.addListener(new ZoomResetListener(this));
        scaleAnim.start();
        transAnim.start();
    }

    /**
     * Clears the selected background on all four channel buttons; callers then mark the active
     * channel themselves.
     */
    public final void hideAllCurveBacks() {
        ((EditActivityBinding) binding).toneCurveLayout.rgbButton.setIsShowBack(false);
        ((EditActivityBinding) binding).toneCurveLayout.redButton.setIsShowBack(false);
        ((EditActivityBinding) binding).toneCurveLayout.greenButton.setIsShowBack(false);
        ((EditActivityBinding) binding).toneCurveLayout.blueButton.setIsShowBack(false);
    }

    /**
     * Rewinds playback to the start of the cut range while the UI shows 0: the progress bar and
     * time text read zero, currentPosition is zeroed, and the player seeks to editCutStart.
     */
    public final void resetVideoPosition() {
        long startPositionMs = viewModel.editInfo.getEditCutStart();
        long cutEndMs = viewModel.editInfo.getEditCutEnd();
        // Start from the cut start only when the cut range is valid
        if (cutEndMs <= startPositionMs || cutEndMs <= 0L) {
            // For example, a start of 3000 ms with an end of 1000 ms, or an end of 0, is treated
            // as no cut, and playback restarts from 0.
            startPositionMs = 0L;
        }
        currentPosition = 0L;
        CustomVideoProgressBar progressBar = this.videoProgressBar;
        if (progressBar != null) {
            progressBar.setProgressRatio(0.0F);
        }
        TextView timeText = ((EditActivityBinding) binding).videoTimeText;
        if (timeText != null) {
            timeText.setText(F6.TimeFormatter.format(0L));
        }
        YUVVideoPlayer player = videoYUVPlayer;
        if (player != null) {
            player.seekTo(startPositionMs, TimeUnit.MILLISECONDS);
            synchronized (ActivityLock.class) {}
        }
        // The millisecond position LiveData is also reset to 0, matching the displayed time rather
        // than the seek target.
        viewModel.videoPositionMs.k(0L);
    }

    /**
     * Validates the picked image, reads it into a bitmap and starts automatic LUT generation on an
     * IO task, with AutoLutCallback receiving the result. A null uri does nothing. Unsupported
     * MIME types and images larger than 8144 by 5424 stop with an error dialog. Otherwise a
     * loading dialog is shown, lutGenerating is raised and an analytics event is logged before the
     * task starts.
     */
    public final void generateAutoLut(Uri uri) {
        boolean isAutoLut = false;
        if (uri != null) {
            // The MIME type is read through viewModel.contextRef, which initData sets only when
            // the intent carried the gallery bundle.
            String type = ((Context) viewModel.contextRef.get()).getContentResolver().getType(uri);
            int supported;
            if (type != null) {
                switch (type) {
                    case "image/heic":
                    case "image/heif":
                    case "image/jpeg":
                    case "image/bmp":
                    case "image/png":
                        supported = 1;
                        break;
                    default:
                        // Other image/ types pass when their name contains jpeg, png, heif or bmp;
                        // for example, image/x-png passes and image/webp does not.
                        if (type.startsWith("image/") && (type.contains("jpeg") || type.contains("png")
                                || type.contains("heif") || type.contains("bmp"))) {
                            supported = 1;
                            break;
                        }
                        supported = 0;
                        break;
                }
            } else {
                supported = 0;
            }
            String mimeType = getContentResolver().getType(uri);
            if (supported == 0) {
                ErrorDialogFragment errorDialog = new ErrorDialogFragment();
                String title = getString(2132017904);
                String message = getString(2132017905);
                errorDialog.title = title;
                errorDialog.message = message;
                errorDialog.showNow(getSupportFragmentManager(), "LIVE_DELIVERY_ERROR_TAG");
                return;
            }
            // fileType is the code returned by mimeTypeToCode. Code 9 takes the byte-array path
            // through FileHelper, and every other code decodes from the content stream.
            int fileType = AppUtilManager.mimeTypeToCode(mimeType);
            PhotoStyleItemBean styleItem = null;
            Bitmap bitmap;
            if (9 == fileType) {
                FileHelper.getInstance().getClass();
                byte[] bytes = FileHelper.readBytes(uri, null);
                // An empty or unreadable byte array leaves bitmap null. A null bitmap skips the
                // size check and still goes on to LutGenerateTask.
                if (bytes != null && bytes.length > 0) {
                    FileHelper.getInstance().getClass();
                    bitmap = FileHelper.decodeBytes(bytes);
                } else {
                    bitmap = null;
                }
            } else {
                try {
                    // The first decode reads only the bounds (inJustDecodeBounds). A second stream
                    // is opened for the real decode because the first one has already been read
                    // through.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    InputStream boundsStream = getContentResolver().openInputStream(uri);
                    BitmapFactory.decodeStream(boundsStream, null, options);
                    boundsStream.close();
                    options.inJustDecodeBounds = false;
                    InputStream stream = getContentResolver().openInputStream(uri);
                    bitmap = BitmapFactory.decodeStream(stream, null, options);
                    stream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                    bitmap = null;
                }
            }
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Orientation is normalised so that width is the long side before the comparison
                // with the landscape limits. A 5000 x 9000 portrait becomes 9000 x 5000 and fails
                // because 9000 > 8144.
                if (height > width) {
                    int longSide = height;
                    height = width;
                    width = longSide;
                }
                if (width > 8144 || height > 5424) {
                    ErrorDialogFragment errorDialog = new ErrorDialogFragment();
                    String title = getString(2132017901);
                    String message = getString(2132017903);
                    errorDialog.title = title;
                    errorDialog.message = message;
                    errorDialog.showNow(getSupportFragmentManager(), "LIVE_DELIVERY_ERROR_TAG");
                    return;
                }
            }
            EditViewModel model = viewModel;
            String styleName = model.styleName;
            ExifInfoBean exifInfo = model.exifInfo;
            // lutMode 1 marks auto-LUT mode. Only in that mode, and only for RAW files, is the
            // style name taken from the photo style list.
            if (model.lutMode == 1) {
                isAutoLut = true;
            }
            if (model.isRaw && isAutoLut) {
                EditInfoEntity editInfo = model.editInfo;
                if (editInfo == null) {
                    synchronized (ActivityLock.class) {}
                } else {
                    // The style index stored in the edit info gives way to the processor config's
                    // index whenever the two differ; -1 falls back to defaultPhotoStyleIndex.
                    int editPhotoStyleRawIndex = editInfo.getEditPhotoStyleRawIndex();
                    RawProcessingConfigBean config = ImageProcessor.getInstance().config;
                    if (config != null) {
                        int photoStyleRawIndex = config.getPhotoStyleRawIndex();
                        if (photoStyleRawIndex != editPhotoStyleRawIndex) {
                            synchronized (ActivityLock.class) {
                                editPhotoStyleRawIndex = photoStyleRawIndex;
                            }
                        }
                    }
                    if (editPhotoStyleRawIndex == -1) {
                        editPhotoStyleRawIndex = ImageProcessor.getInstance().defaultPhotoStyleIndex;
                    }
                    ImageProcessor processor = ImageProcessor.getInstance();
                    processor.loadPhotoStyles();
                    ArrayList photoStyles = processor.photoStyles;
                    // Linear search for the first loaded photo style whose id equals the chosen
                    // index; if none matches, or the list is null, styleItem stays null.
                    search: {
                        if (photoStyles != null) {
                            Iterator iterator = photoStyles.iterator();
                            PhotoStyleItemBean candidate;
                            do {
                                if (!iterator.hasNext()) {
                                    break search;
                                }
                                candidate = (PhotoStyleItemBean) iterator.next();
                            } while (candidate.getPhotoStyleId() != editPhotoStyleRawIndex);
                            styleItem = candidate;
                        }
                    }
                    String briefStr;
                    if (styleItem != null) {
                        briefStr = styleItem.getBriefStr();
                    } else {
                        briefStr = "";
                    }
                    // An empty or missing brief string keeps the view model's styleName.
                    if (TextUtils.isEmpty(briefStr)) {
                        synchronized (ActivityLock.class) {}
                    } else {
                        synchronized (ActivityLock.class) {
                            styleName = briefStr;
                        }
                    }
                }
            }
            synchronized (ActivityLock.class) {}
            Fragment loading = loadingDialog;
            // A new loading dialog is shown only when the current one is missing, detached or
            // hidden, so repeated calls do not stack dialogs.
            if (loading == null || !loading.isAdded() || !loadingDialog.isVisible()) {
                (loadingDialog = new LoadingDialogFragment(getString(2132017894))).showNow(getSupportFragmentManager(),
                        "LIVE_DELIVERY_LOADING_TAG");
            }
            viewModel.lutGenerating.k(Boolean.TRUE);
            if (Analytics.isEnabled()) {
                synchronized (ActivityLock.class) {}
                HashMap params = C0.CommonHelper.mapOf("ScreenName", "\u7de8\u96c6\u753b\u9762");
                // The camera name comes from EXIF and becomes an empty string when no EXIF has
                // been loaded.
                params.put("CameraName", exifInfo != null ? exifInfo.getModel() : "");
                Analytics.logEvent("AutoLUTGeneratorOperation", params);
            }
            // The task is tied to the activity lifecycle; isAutoLut and exifInfo reach the
            // callback along with the generated result.
            AppUtilManager.runOnIoWithLifecycle(getLifecycle(), new LutGenerateTask(styleName, bitmap, 1),
                    new O0.AutoLutCallback(this, exifInfo, isAutoLut, 2));
        }
    }

    public final void pickImage() {
        if (Build.VERSION.SDK_INT >= 33) {
            ResultLauncher launcher = this.pickMedia;
            MediaRequestBuilder builder = new MediaRequestBuilder();
            ImageOnlyType imageOnly = ImageOnlyType.INSTANCE;
            builder.mediaType = imageOnly;
            MediaRequest request = new MediaRequest();
            MediaType mediaType = builder.mediaType;
            request.mediaType = mediaType;
            launcher.launch(request, null);
        } else {
            String[] mimeTypes = {"image/*"};
            openDocumentLauncher.launch(mimeTypes, null);
        }
    }

    /**
     * Shows a bitmap on the given page view, either plain or composed with the view model's
     * current frame. zoomMode 1 resets the zoom, 2 keeps it, and any other value makes no zoom
     * call. A frame whose blur brightness is not -1 is composed on an IO task and applied later by
     * BlurFrameCallback. Otherwise the frame bitmap is built synchronously and layered under the
     * photo with buildFrameDrawable.
     */
    public final void displayBitmapWithFrame(Bitmap bitmap, ZoomImageView view, int zoomMode) {
        if (view == null) {
            return;
        }
        FrameEntity frame = viewModel.frameEntity;
        if (frame == null) {
            view.setImageBitmap(bitmap);
            if (zoomMode == 1) {
                view.resetZoom();
            } else if (zoomMode == 2) {
                view.keepZoom();
            }
        } else {
            Size size = new Size(bitmap.getWidth(), bitmap.getHeight());
            // The available width is the pager width minus twice a side margin dimension, and the
            // available height is the pager height minus the bar dimensions, minus one more
            // dimension in video mode. Both use measured sizes, which are 0 before the pager has
            // been measured.
            float density = getResources().getDisplayMetrics().density;
            int measuredWidth = ((EditActivityBinding) binding).photoPager.getMeasuredWidth();
            int measuredHeight = ((EditActivityBinding) binding).photoPager.getMeasuredHeight();
            float dimension = getResources().getDimension(2131165819);
            float barHeight = getResources().getDimension(2131165357) + dimension;
            int availableHeight = measuredHeight
                    - Math.round(this.isVideoMode ? barHeight + getResources().getDimension(2131165723) : barHeight);
            Template1ImageAndBarSetting setting = TemplateFrameHelper.createSetting(size, frame, density,
                    measuredWidth - Math.round(getResources().getDimension(2131165398) * 2.0F), availableHeight);
            // A fresh bar layout is inflated on every call and handed to the frame builder.
            FrameBarBinding barBinding = FrameBarBinding.inflate(LayoutInflater.from(activity));
            if (frame.getBlurBrightness() != -1) {
                Template1ImageAndBarSetting blurSetting;
                AppUtilManager.runOnIoWithLifecycle(getLifecycle(),
                        new BlurFrameTask(this, bitmap, frame, blurSetting = setting, barBinding, 1),
                        new U5.BlurFrameCallback(this, frame, bitmap, blurSetting, view, zoomMode));
            } else {
                Bitmap frameBitmap = TemplateFrameHelper.createFrameBitmap(bitmap, frame, setting, barBinding, this);
                if (frameBitmap != null) {
                    frameBitmap.getWidth();
                    frameBitmap.getHeight();
                }
                synchronized (ActivityLock.class) {}
                GalleryInfoEntity galleryInfo = (GalleryInfoEntity) viewModel.galleryInfo.d();
                frame.getEditId();
                galleryInfo.getFileEditId();
                view.setImageDrawable(buildFrameDrawable(bitmap, frameBitmap, setting, frame));
                if (zoomMode == 1) {
                    view.resetZoom();
                } else if (zoomMode == 2) {
                    view.keepZoom();
                }
            }
        }
    }

    /**
     * Fills the info sheet for one gallery entry with its name, rating, resolution and file size,
     * then reloads EXIF on the executor with EditCallback kind 9 receiving it. The rating bar is
     * rewritten only when its value differs from the entry's rating.
     */
    public final void updateFileInfo(GalleryInfoEntity entity) {
        ((EditActivityBinding) binding).infoLayout.fileNameText.setText(entity.getFileName());
        if (((EditActivityBinding) binding).infoLayout.ratingBar.getRating() != entity.getFileRating()) {
            ((EditActivityBinding) binding).infoLayout.ratingBar.setRating(entity.getFileRating());
        }
        FileHelper fileHelper = FileHelper.getInstance();
        String filePath = entity.getFilePath();
        fileHelper.getClass();
        String fileSize = FileHelper.getFileSizeText(filePath);
        if (!TextUtils.isEmpty(entity.getFileResolution())) {
            // Resolution is stored as "WxH". A value without a second part leaves the resolution
            // text as it was, and a non-numeric part makes parseInt throw NumberFormatException.
            // For example, "6000x4000" with orientation 6 is shown as 4000 x 6000.
            String[] parts = AppUtilManager.splitKeepEmpty(entity.getFileResolution(), "x");
            if (parts.length > 1) {
                int width;
                int height;
                // Rotated photos (orientation 6 or 8) swap width and height
                if (9 != entity.getFileType() && (6 == entity.getFileOrientation() || 8 == entity.getFileOrientation())) {
                    width = Integer.parseInt(parts[1]);
                    height = Integer.parseInt(parts[0]);
                } else {
                    width = Integer.parseInt(parts[0]);
                    height = Integer.parseInt(parts[1]);
                }
                ((EditActivityBinding) binding).infoLayout.resolutionText.setText(width + " x " + height);
                // When a size string exists, the text becomes the resolution followed by an em
                // dash and the size; otherwise only the resolution is shown.
                if (!TextUtils.isEmpty(fileSize)) {
                    ((EditActivityBinding) binding).infoLayout.resolutionText.setText(width + " x " + height + " \u2014 " + fileSize);
                }
            }
        }
        // EXIF state held by the application is cleared before the reload task starts.
        LlcApplication.getContext().resetExifInfo();
        AppUtilManager.runInExecutor(new ExifLoadTask(2, entity), new EditCallback(this, 9));
    }

    /**
     * While tone processing is not initialised on a video, the control area's touch listener and
     * the progress listener are removed, and play and dragging are disabled. The play click
     * listener is set again on both paths, and on the disabled path the button stays disabled.
     */
    public final void updateTouchEnabled() {
        if (!isToneInitialized && viewModel.isVideo) {
            ((EditActivityBinding) binding).videoControlLayout.setOnTouchListener(null);
            ((EditActivityBinding) binding).playButton.setOnClickListener(null);
            ((EditActivityBinding) binding).playButton.setEnabled(false);
            ((EditActivityBinding) binding).videoProgressBar.setOnProgressChangeListener(null);
            ((EditActivityBinding) binding).videoProgressBar.setDraggable(false);
        } else {
            ((EditActivityBinding) binding).playButton.setEnabled(true);
            ((EditActivityBinding) binding).videoProgressBar.setDraggable(true);
        }
        ((EditActivityBinding) binding).playButton.setOnClickListener(new EditClickListener(this, 0));
    }

    /**
     * Both the layout's showing flag and its visibility are turned off; initViews and syncTabState
     * rely on this.
     */
    public final void hideVideoProgress() {
        ((EditActivityBinding) binding).videoProgressLayout.setShowing(false);
        ((EditActivityBinding) binding).videoProgressLayout.setVisibility(View.GONE);
        synchronized (ActivityLock.class) {}
    }

    // Sets whether the photo ViewPager2 can be swiped
    public final void setPagerUserInputEnabled(boolean enabled) {
        // Cropping in the adjust tab always locks paging. The adjust tab counts as cropping only
        // when its content view exists and isCropping holds true.
        AdjustTabFragment fragment = adjustFragment;
        if (fragment != null && (fragment.contentView == null ? false
                : Boolean.TRUE.equals(fragment.adjustViewModel.isCropping.d()))) {
            ((EditActivityBinding) binding).photoPager.setUserInputEnabled(false);
        } else {
            // A request to enable paging is refused while the sheet is in state 3 (the state
            // expandBottomSheet sets) and layoutMode is 1; a request to disable always goes
            // through.
            if (enabled) {
                ViewPagerBottomSheetBehavior behavior = bottomSheet;
                if (behavior != null && behavior.state == 3 && viewModel.layoutMode == 1) {
                    ((EditActivityBinding) binding).photoPager.setUserInputEnabled(false);
                    return;
                }
            }
            ((EditActivityBinding) binding).photoPager.setUserInputEnabled(enabled);
        }
    }

    /**
     * Toggles the edit tab bar: true shows it, and false hides it with INVISIBLE so the layout
     * keeps its space. A null Boolean throws when it is unboxed.
     */
    public final void setLoadingVisible(Boolean isVis) {
        if (isVis) {
            ((EditActivityBinding) binding).editTabView.setVisibility(View.VISIBLE);
        } else {
            ((EditActivityBinding) binding).editTabView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the magnifier view, prepares strokePaint, sends zoomImageView touches to
     * EditTouchListener kind 0, and posts EditRunnable kind 0 to the photo pager so it runs after
     * the pending layout. zoomImageView must already be set.
     */
    public final void initDrawingOverlay() {
        ((EditActivityBinding) binding).magnifierView.setVisibility(View.VISIBLE);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(4);
        strokePaint.setColor(Color.WHITE);

        zoomImageView.setOnTouchListener(new EditTouchListener(this, 0));

        ((EditActivityBinding) binding).photoPager.post(new EditRunnable(this, 0));
    }

    /**
     * Swaps the tab bar and the video tool bar. Only the "speedFragment" name sets isSpeedShown,
     * and this class only ever sets it to true; handleVideoTabClick and collapseBottomSheet then
     * choose which bar to show from it.
     */
    public final void onSubFragmentVisible(String fragmentName, Boolean isVis) {
        if (isVis) {
            ((EditActivityBinding) binding).editTabView.setVisibility(View.VISIBLE);
            ((EditActivityBinding) binding).videoToolLayout.setVisibility(View.GONE);
        } else {
            ((EditActivityBinding) binding).editTabView.setVisibility(View.INVISIBLE);
            ((EditActivityBinding) binding).videoToolLayout.setVisibility(View.VISIBLE);
        }
        if (fragmentName.equals("speedFragment")) {
            isSpeedShown = true;
        }
    }

    /**
     * totalDuration is the player's duration after speed conversion, in milliseconds; for example,
     * a converted 12,500,000 µs gives 12500 ms. The bar's maximum stays at 100 because positions
     * are set on it as ratios.
     */
    public final void updateVideoDurationDisplay() {
        YUVVideoPlayer player = videoYUVPlayer;
        if (player != null && this.videoProgressBar != null) {
            totalDuration = player.speedConverter.convert(player.durationUs) / 1000L;
            synchronized (ActivityLock.class) {}
            CustomVideoProgressBar progressBar = this.videoProgressBar;
            if (progressBar != null) {
                progressBar.setMax(100);
            }
        }
    }

    /**
     * Closing path shared by onBackKeyPressed and collapseBottomSheet. It hands pending deletions
     * to the application and stops and releases a visible preview. It then builds the result
     * Intent inside SaveResultTask on an IO thread, and EditAction kind 1 receives the same Intent
     * once the task finishes.
     */
    public final void finishWithResult() {
        ArrayList successList = this.deleteSuccessList;
        if (!successList.isEmpty()) {
            LlcApplication.getContext().setSettingDeleteSuccessList(false, successList);
        }
        Fragment fragment = previewFragment;
        if (fragment != null && fragment.isAdded() && !previewFragment.isHidden()) {
            PhotoPreviewFragment preview = previewFragment;
            preview.stopPreview();
            preview.clearPreview();
            preview.releasePreview();
        }
        Intent resultIntent = new Intent();
        AppUtilManager.runOnIoWithLifecycle(getLifecycle(), new SaveResultTask(2, this, resultIntent),
                new EditAction(1, this, resultIntent));
    }

    public final void selectTab(EditTabType tab) {
        ((EditActivityBinding) binding).editTabView.setSelectedType(tab);
        // A tab missing from the map gives index 0, as does the null that closeBottomSheet passes.
        // initViews assigns index 0 to Button_Cut.
        currentTabIndex = (Integer) tabIndexMap.getOrDefault(tab, 0);
        Objects.toString(tab);
        synchronized (ActivityLock.class) {}
    }

    /**
     * The runnable is posted rather than run directly, so it executes after the pager lays out its
     * current page. Without an adapter nothing is posted and zoomImageView stays as it is.
     */
    public final void reinitZoomImageViewIfNeeded() {
        int currentItem = ((EditActivityBinding) binding).photoPager.getCurrentItem();
        if (pagerAdapter != null) {
            ((EditActivityBinding) binding).photoPager.post(new ZoomViewRunnable(this, currentItem));
        }
    }

    // Draws the magnifier circle with the picked color around the touched point
    public final void updateMagnifier(int color, float x, float y) {
        // Sizes come from screen density. At density 3.0, 53 dp is 159 px, and multiplying by 1.2
        // gives an outer circle of 190 px and an inner window of 168 px, leaving an 11 px colour
        // ring on each side.
        int outerSize = (int) ((int) (getResources().getDisplayMetrics().density * 53.0F) * 1.2F);
        int innerSize = outerSize - 22;
        Bitmap currentBitmap = zoomImageView.getCurrentBitmap();
        if (currentBitmap == null) {
            return;
        }
        // A touch outside the displayed image maps to -1 and fails the bounds check below, so the
        // magnifier stays where it was.
        float[] mapped = mapTouchToBitmap(x, y);
        float bitmapX = mapped[0];
        float bitmapY = mapped[1];
        if (!(bitmapX < 0.0F) && !(bitmapX >= currentBitmap.getWidth()) && !(bitmapY < 0.0F)
                && !(bitmapY >= currentBitmap.getHeight())) {
            // The source window is four fifths of the inner size: 168 * 4 / 5 / 2 = 67 in integer
            // maths, so up to 134 bitmap pixels around the touch are enlarged to 168 px. Near an
            // edge the window is clipped, not shifted.
            float half = innerSize * 4 / 5 / 2;
            int left = (int) Math.max(0.0F, bitmapX - half);
            int top = (int) Math.max(0.0F, bitmapY - half);
            int right = (int) Math.min(currentBitmap.getWidth(), bitmapX + half);
            int bottom = (int) Math.min(currentBitmap.getHeight(), bitmapY + half);
            int cropWidth = right - left;
            int cropHeight = bottom - top;
            if (cropWidth > 0 && cropHeight > 0) {
                circleX = x;
                circleY = y;
                // The window was bounded by the displayed bitmap but is cut from sourceBitmap, so
                // width and height are bounded again by sourceBitmap to keep createBitmap within
                // its pixels.
                int width = Math.min(cropWidth, sourceBitmap.getWidth() - left);
                int height = Math.min(cropHeight, sourceBitmap.getHeight() - top);
                Bitmap zoomed = Bitmap.createScaledBitmap(Bitmap.createBitmap(sourceBitmap, left, top, width, height),
                        innerSize, innerSize, true);
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                Bitmap innerBitmap = Bitmap.createBitmap(innerSize, innerSize, config);
                Canvas canvas = new Canvas(innerBitmap);
                // The inner canvas is clipped to a circle so the enlarged patch is round; a white
                // ring and a 22 px white cross mark the exact sample point.
                Path path = new Path();
                int innerRadius = innerSize / 2;
                float innerCenter = innerRadius;
                path.addCircle(innerCenter, innerCenter, innerCenter, Path.Direction.CW);
                canvas.clipPath(path);
                canvas.drawBitmap(zoomed, 0.0F, 0.0F, null);
                Paint borderPaint = new Paint();
                Paint.Style style = Paint.Style.STROKE;
                borderPaint.setStyle(style);
                borderPaint.setColor(-1);
                borderPaint.setStrokeWidth(2.0F);
                canvas.drawCircle(innerCenter, innerCenter, innerRadius - 2, borderPaint);
                Paint crossPaint = new Paint();
                crossPaint.setColor(-1);
                crossPaint.setStrokeWidth(3.0F);
                float crossStart = innerRadius - 11;
                float crossEnd = innerRadius + 11;
                canvas.drawLine(crossStart, innerCenter, crossEnd, innerCenter, crossPaint);
                canvas.drawLine(innerCenter, crossStart, innerCenter, crossEnd, crossPaint);
                // The outer circle is filled with the picked colour, and the round patch is drawn
                // centred inside it, so the colour shows as a ring.
                Bitmap outerBitmap = Bitmap.createBitmap(outerSize, outerSize, config);
                Canvas outerCanvas = new Canvas(outerBitmap);
                Paint colorPaint = new Paint();
                colorPaint.setColor(color);
                int outerRadius = outerSize / 2;
                float outerCenter = outerRadius;
                outerCanvas.drawCircle(outerCenter, outerCenter, outerCenter, colorPaint);
                float inset = (outerSize - innerSize) / 2;
                outerCanvas.drawBitmap(innerBitmap, inset, inset, null);
                Paint outerBorderPaint = new Paint();
                outerBorderPaint.setStyle(style);
                outerBorderPaint.setColor(-1);
                outerBorderPaint.setStrokeWidth(2.0F);
                outerCanvas.drawCircle(outerCenter, outerCenter, outerRadius - 2, outerBorderPaint);
                ((EditActivityBinding) binding).magnifierView.setBackground(new BitmapDrawable(getResources(), outerBitmap));
                FrameLayout.LayoutParams layoutParams =
                        (FrameLayout.LayoutParams) ((EditActivityBinding) binding).magnifierView.getLayoutParams();
                layoutParams.width = outerSize;
                layoutParams.height = outerSize;
                // The magnifier is centred on the touch point, and the top margin also adds the
                // toolbar height.
                layoutParams.leftMargin = (int) (x - outerCenter);
                layoutParams.topMargin = (int) (y - outerCenter) + ((EditActivityBinding) binding).toolbar.getHeight();
                ((EditActivityBinding) binding).magnifierView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Applies scale and vertical translation to zoomImageView with guards. An infinite or NaN
     * scale becomes 1, and the value is then clamped to 0.1..20, so 25 becomes 20 and 0.05 becomes
     * 0.1; a bad translation becomes 0. With save false the view changes but currScale2 and
     * currentTransY keep their values, so a later animated reset starts from the saved state. If
     * applying throws, the view is put back to scale 1 with no translation.
     */
    public final void setPreviewScale(float scale, float translationY, boolean save) {
        float clampedScale = Math.max(0.1F,
                Math.min(20.0F, Float.isInfinite(scale) || Float.isNaN(scale) ? 1.0F : scale));
        if (Float.isInfinite(translationY) || Float.isNaN(translationY)) {
            translationY = 0.0F;
        }
        if (save) {
            currScale2 = clampedScale;
            currentTransY = translationY;
        }
        try {
            if (this.zoomImageView == null) {
                reinitZoomImageViewIfNeeded();
            }
            View view = this.zoomImageView;
            if (view != null) {
                view.setScaleX(clampedScale);
                view.setScaleY(clampedScale);
                view.setTranslationY(translationY);
            }
        } catch (Exception ex) {
            synchronized (ActivityLock.class) {}
            if (this.zoomImageView == null) {
                reinitZoomImageViewIfNeeded();
            }
            View view = this.zoomImageView;
            if (view != null) {
                view.setScaleX(1.0F);
                view.setScaleY(1.0F);
                view.setTranslationY(0.0F);
            }
        }
    }

    public final void checkBottomSheetPosition() {
        EditActivityBinding editBinding = (EditActivityBinding) binding;
        if (editBinding.videoControlLayout == null) {
            return;
        }
        ViewPagerBottomSheetBehavior.from(editBinding.bottomSheetLayout);
        ((EditActivityBinding) binding).bottomSheetLayout.getTop();
        ((EditActivityBinding) binding).videoControlLayout.getHeight();
        synchronized (ActivityLock.class) {}
    }

    /**
     * Receives the decoded bitmap for the current page, crops an unsaved RAW image to the recorded
     * area held by the application, applies any saved crop, and shows the result with
     * displayBitmapWithFrame. A null bitmap shows nothing.
     */
    public final void applyDecodedBitmap(Bitmap bitmap) {
        isBitmapPending = false;
        if (bitmap == null) {
            synchronized (ActivityLock.class) {
                bitmap = null;
            }
        } else {
            int recAreaStartV = LlcApplication.getContext().recAreaStartV;
            int recAreaStartH = LlcApplication.getContext().recAreaStartH;
            int recAreaEndV = LlcApplication.getContext().recAreaEndV;
            int recAreaEndH = LlcApplication.getContext().recAreaEndH;
            // The recorded area needs a positive width and height; otherwise the bitmap is used as
            // decoded.
            if (recAreaEndH - recAreaStartH > 0 && recAreaEndV - recAreaStartV > 0) {
                Rect rect = new Rect(recAreaStartH, recAreaStartV, recAreaEndH, recAreaEndV);
                EditInfoEntity editInfo = viewModel.editInfo;
                // Crop an unsaved RAW image to its recorded area
                if (!editInfo.isSaveDate() && TextUtils.isEmpty(editInfo.getEditCropOffSet()) && viewModel.isRaw
                        && (recAreaStartV > 0 || recAreaStartH > 0 || recAreaEndV > 0 || recAreaEndH > 0)) {
                    // The area is in the coordinates of the RAW config size, so it is scaled by
                    // the decoded width divided by the RAW width. With a 6000-wide RAW and a
                    // 1500-wide bitmap the ratio is 0.25, so an area at (200, 100) sized 5600 x
                    // 3700 becomes left 50, top 25 and 1400 x 925.
                    int width = bitmap.getWidth();
                    int rectWidth = rect.width();
                    int rectHeight = rect.height();
                    int rawWidth = ImageProcessor.getInstance().config.getWidth();
                    // For orientation 6 or 8, the ratio uses the config height, and the area's
                    // width and height trade places; left and top are scaled as recorded.
                    if (6 == LlcApplication.getContext().orientation || 8 == LlcApplication.getContext().orientation) {
                        rawWidth = ImageProcessor.getInstance().config.getHeight();
                        int swap = rectHeight;
                        rectHeight = rectWidth;
                        rectWidth = swap;
                    }
                    float ratio = width * 1.0F / rawWidth;
                    int left = Math.max(0, (int) (rect.left * ratio));
                    int top = Math.max(0, (int) (rect.top * ratio));
                    // Width and height are also limited so the crop stays inside the bitmap. A
                    // non-positive result, or an IllegalArgumentException from createBitmap,
                    // leaves the bitmap uncropped.
                    int cropWidth = Math.min((int) (rectWidth * ratio), bitmap.getWidth() - left);
                    int cropHeight = Math.min((int) (rectHeight * ratio), bitmap.getHeight() - top);
                    if (cropWidth > 0 && cropHeight > 0) {
                        try {
                            bitmap = Bitmap.createBitmap(bitmap, left, top, cropWidth, cropHeight);
                        } catch (IllegalArgumentException ex) {
                            ex.getMessage();
                            synchronized (ActivityLock.class) {}
                        }
                    } else {
                        synchronized (ActivityLock.class) {}
                    }
                }
            } else {
                synchronized (ActivityLock.class) {}
            }
        }
        int position = (Integer) viewModel.currentPosition.d();
        PhotoPagerAdapter adapter = pagerAdapter;
        if (adapter != null) {
            ZoomImageView view = adapter.getImageView(position);
            EditViewModel model = viewModel;
            EditInfoEntity editInfo = model.editInfo;
            if (bitmap != null) {
                int zoomMode;
                // keepZoom selects mode 2 (keep) for displayBitmapWithFrame; otherwise mode 1
                // (reset) is used.
                if (model.keepZoom) {
                    zoomMode = 2;
                } else {
                    zoomMode = 1;
                }
                float[] cropOffset = AppUtilManager.parseFloatArray(editInfo.getEditCropOffSet());
                float[] cropFrame = AppUtilManager.parseFloatArray(editInfo.getEditCropFrame());
                // The saved crop is applied only when both crop strings parse; the cropped bitmap
                // then becomes editedBitmap, and the view keeps both versions. A null crop result
                // or a missing view leaves the page unchanged.
                if (cropOffset != null && cropFrame != null) {
                    synchronized (ActivityLock.class) {}
                    LlcApplication.getContext().setEditInfoEntity(editInfo);
                    FileHelper.getInstance().getClass();
                    Bitmap croppedBitmap = FileHelper.applyCrop(editInfo, bitmap);
                    if (croppedBitmap != null) {
                        croppedBitmap.getWidth();
                        croppedBitmap.getHeight();
                        if (view != null) {
                            viewModel.editedBitmap = croppedBitmap;
                            view.setCropOriginalBitmap(croppedBitmap);
                            view.setOriginalBitmap(bitmap);
                            displayBitmapWithFrame(croppedBitmap, view, zoomMode);
                        }
                    }
                } else {
                    displayBitmapWithFrame(bitmap, view, zoomMode);
                }
            }
        }
    }

    /**
     * Writes a thumbnail for the item at position by drawing the page's current drawable,
     * including any frame layers, into an ARGB_8888 bitmap of the drawable's intrinsic size. It
     * does nothing for an empty list and saves only when the view model reports an edit cache for
     * the file. A drawable without a positive intrinsic size produces no file. The LUT for the
     * backup edit info is prepared before the thumbnail path is computed.
     */
    public final void saveThumbnail(int position) {
        synchronized (ActivityLock.class) {}
        List list = (List) viewModel.galleryInfoList.d();
        if (list != null && !list.isEmpty()) {
            // position must be a valid index into both galleryInfoList and the pager adapter.
            GalleryInfoEntity entity = (GalleryInfoEntity) list.get(position);
            entity.getFileEditId();
            synchronized (ActivityLock.class) {}
            EditInfoEntity editInfoBackup = viewModel.editInfoBackup;
            editInfoBackup.getEditId();
            synchronized (ActivityLock.class) {}
            FileHelper fileHelper = FileHelper.getInstance();
            Long lutId = editInfoBackup.getEditLutId();
            fileHelper.getClass();
            String lutPath = FileHelper.getLutPath(lutId);
            FileHelper.getInstance().getClass();
            FileHelper.prepareLut(lutPath);
            String thumbnailPath = com.drew.metadata.adobe.a_2.n(entity, FileHelper.getInstance());
            EditViewModel model = viewModel;
            long fileKeyId = entity.getFileKeyId();
            if (model.hasEditCache(entity.getFilePath(), fileKeyId)) {
                ImageView view = pagerAdapter.getImageView(position);
                Bitmap thumbnail;
                if (view.getDrawable().getIntrinsicWidth() > 0 && view.getDrawable().getIntrinsicHeight() > 0) {
                    thumbnail = Bitmap.createBitmap(view.getDrawable().getIntrinsicWidth(),
                            view.getDrawable().getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(thumbnail);
                    view.getDrawable().draw(canvas);
                } else {
                    thumbnail = null;
                }
                if (thumbnail != null) {
                    FileHelper.getInstance().getClass();
                    FileHelper.saveBitmap(thumbnailPath, thumbnail);
                }
            }
        }
    }

    /**
     * Compares each stored channel curve with the identity curve through sampled values, shows a
     * yellow dot on each channel that differs, and sets the reset icon and viewModel.toneChanged
     * according to whether any channel differs.
     */
    public final void updateToneCurveIndicators() {
        // Default (reference) curve used for comparison only
        PointF[] defaultPoints = AppUtilManager.parsePointArray("0.0,0.0;0.5,0.5;1.0,1.0;");
        float[] defW = toCurveFloats(defaultPoints);
        float[] defR = toCurveFloats(defaultPoints);
        float[] defG = toCurveFloats(defaultPoints);
        float[] defB = toCurveFloats(defaultPoints);

        // The curves are built from the strings saved in viewModel.editInfo, so they reflect what
        // applyTonePoints last stored rather than what the curve view currently shows.
        float[] curW = toCurveFloats(AppUtilManager.parsePointArray(viewModel.editInfo.getEditTonePointWhite()));
        float[] curR = toCurveFloats(AppUtilManager.parsePointArray(viewModel.editInfo.getEditTonePointRed()));
        float[] curG = toCurveFloats(AppUtilManager.parsePointArray(viewModel.editInfo.getEditTonePointGreen()));
        float[] curB = toCurveFloats(AppUtilManager.parsePointArray(viewModel.editInfo.getEditTonePointBlue()));

        // Each isUpdate flag is true when the channel matches the identity curve, which means it
        // is unchanged; the dot shows on the negated value.
        boolean isUpdateW = isCurveEqual(curW, defW);
        ((EditActivityBinding) binding).toneCurveLayout.rgbButton.setIsShowYellowDot(!isUpdateW);

        boolean isUpdateR = isCurveEqual(curR, defR);
        ((EditActivityBinding) binding).toneCurveLayout.redButton.setIsShowYellowDot(!isUpdateR);

        boolean isUpdateG = isCurveEqual(curG, defG);
        ((EditActivityBinding) binding).toneCurveLayout.greenButton.setIsShowYellowDot(!isUpdateG);

        boolean isUpdateB = isCurveEqual(curB, defB);
        ((EditActivityBinding) binding).toneCurveLayout.blueButton.setIsShowYellowDot(!isUpdateB);

        if (isUpdateW && isUpdateR && isUpdateG && isUpdateB) {
            // No changes: white reset button
            viewModel.toneChanged.j(Boolean.FALSE);
            ((EditActivityBinding) binding).toneCurveLayout.resetButton.setImageResource(2131231610);
            synchronized (ActivityLock.class) {}
        } else {
            // Changed: yellow reset button
            viewModel.toneChanged.j(Boolean.TRUE);
            ((EditActivityBinding) binding).toneCurveLayout.resetButton.setImageResource(2131231611);
            synchronized (ActivityLock.class) {}
        }
    }

    /**
     * Stores one channel's points in editInfo as a string, pushes the sampled curve into
     * ImageProcessor, and then refreshes either the photo preview or the video. tone 0..3 selects
     * white (RGB), red, green or blue; any other value stores nothing but still reaches
     * updateToneCurve. Exceptions are caught and dropped, and updateToneCurveIndicators runs last
     * so the dots match the stored strings.
     */
    public final void applyTonePoints(PointF[] pts, int tone) {
        try {
            EditViewModel model = viewModel;
            int lutStep = 1;
            if (model != null) {
                EditInfoEntity editInfo = model.editInfo;
                if (editInfo != null && pts != null) {
                    switch (tone) {
                        case 0: // W
                            editInfo.setEditTonePointWhite(AppUtilManager.pointsToString(pts));
                            synchronized (ActivityLock.class) {}
                            break;
                        case 1: // R
                            editInfo.setEditTonePointRed(AppUtilManager.pointsToString(pts));
                            synchronized (ActivityLock.class) {}
                            break;
                        case 2: // G
                            editInfo.setEditTonePointGreen(AppUtilManager.pointsToString(pts));
                            synchronized (ActivityLock.class) {}
                            break;
                        case 3: // B
                            editInfo.setEditTonePointBlue(AppUtilManager.pointsToString(pts));
                            synchronized (ActivityLock.class) {}
                            break;
                    }
                }
            }
            float[] db = AppUtilManager.toCurveValues(AppUtilManager.flatten(pts));
            // The step passed with the curve is 4 when the application reports the 4-step RGB
            // mode, and 1 otherwise.
            int l_tone = LlcApplication.getContext().isRgbImage4Step() ? 4 : lutStep;
            Bitmap bitmap = ImageProcessor.getInstance().updateToneCurve(tone, l_tone, db);
            // In photo mode the returned bitmap becomes the new preview; in video mode it is
            // ignored and the view model re-renders the video instead.
            if (!isVideoMode) {
                viewModel.updatePreview(bitmap);
            }
            if (isVideoMode) {
                viewModel.refreshVideo("update");
            }
            ImageProcessor.getInstance().config.getToneBData();
            synchronized (ActivityLock.class) {}

            updateToneCurveIndicators();
        } catch (Exception ex) {
            synchronized (ActivityLock.class) {}
        }
    }

    /**
     * Re-applies preview and sheet state for the current tab. The first map entry whose index
     * equals currentTabIndex decides whether that tab is the cut tab; with the map built in
     * initViews, that happens at index 0.
     */
    public final void syncTabState() {
        Iterator iterator = tabIndexMap.entrySet().iterator();
        boolean isCutTab;
        while (true) {
            if (!iterator.hasNext()) {
                isCutTab = false;
                break;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            if (((Integer) entry.getValue()).intValue() != currentTabIndex) {
                continue;
            }
            entry.getKey();
            EditTabType cutTab = EditTabType.Button_Cut;
            isCutTab = entry.getKey() == EditTabType.Button_Cut;
            Objects.toString(entry.getKey());
            synchronized (ActivityLock.class) {}
            break;
        }

        if (isCutTab) {
            isBottomSheetClosing = true;
            // For the cut tab with the sheet not in state 3, the preview jumps back to scale 1
            // with no translation, without animation, and closing is then marked as finished.
            if (bottomSheet.state != 3) {
                // Restore the original zoom and translation
                currScale2 = 1.0F;
                currentTransY = 0.0F;
                synchronized (ActivityLock.class) {}
                if (this.zoomImageView == null) {
                    reinitZoomImageViewIfNeeded();
                }
                View view = this.zoomImageView;
                if (view != null) {
                    view.setScaleX(currScale2);
                    view.setScaleY(currScale2);
                    view.setTranslationY(currentTransY);
                    synchronized (ActivityLock.class) {}
                }
                hideOverlay();
                isBottomSheetClosing = false;
            }

            // For the cut tab in state 3, the tab pager, tab bar and photo pager are shown and the
            // preview scale is reset; otherwise the video progress is hidden.
            if (bottomSheet.state == 3) {
                ((EditActivityBinding) binding).tabPager.setVisibility(View.VISIBLE);
                ((EditActivityBinding) binding).editTabView.setVisibility(View.VISIBLE);
                ((EditActivityBinding) binding).photoPager.setVisibility(View.VISIBLE);
                setPreviewScale(DEFAULT_SCALE, 0, true);
                synchronized (ActivityLock.class) {}
            } else {
                hideVideoProgress();
            }
        } else {
            // For other tabs, any state other than 3 marks the sheet as closing, state 3 resets
            // the preview scale, and the progress is hidden in both cases.
            int state = bottomSheet.state;
            if (state != 3) {
                isBottomSheetClosing = true;
            }
            if (state == 3) {
                setPreviewScale(DEFAULT_SCALE, 0, true);
            }

            hideVideoProgress();
            synchronized (ActivityLock.class) {}
        }
    }

    /**
     * Switches the edit screen in and out of fullscreen by changing window flags, inset handling
     * and the image container layout, and on every call animates the container's scale back to 1
     * over 300 ms. isFullscreen makes the window changes happen once per switch, while the
     * animation and the delayed layout runnables run on each call.
     */
    public final void setFullscreenMode(boolean fullscreen) {
        FrameLayout container = ((EditActivityBinding) binding).imageContainer;
        container.getHeight();
        synchronized (ActivityLock.class) {}

        // The hint bubble is posted once per activity, 500 ms after the first fullscreen entry
        // that happens while no sheet is opening; the header height is measured at this moment.
        if (!isSheetOpening && fullscreen && !hasShownHintBubble) {
            hasShownHintBubble = true;
            int headerHeight = ((EditActivityBinding) binding).headerLayout.getHeight();
            ((EditActivityBinding) binding).editTabView.getHeight();
            ((EditActivityBinding) binding).root.postDelayed(new HintBubbleRunnable(this, headerHeight), 500L);
        }

        ValueAnimator animator = ValueAnimator.ofFloat(container.getScaleX(), 1.0f);
        animator.setDuration(300L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ScaleUpdateListener(this, container, 1));

        if (fullscreen) {
            EditActivityBinding editBinding = (EditActivityBinding) binding;
            if (!isFullscreen) {
                isFullscreen = true;
                // Entering fullscreen lets content draw behind the status bar and into short-edge
                // cutouts, and hides the status bar, which then returns only briefly on a swipe.
                Window mWindow = getWindow();
                mWindow.setDecorFitsSystemWindows(false);
                mWindow.setStatusBarColor(Color.TRANSPARENT);
                WindowManager.LayoutParams attributes = mWindow.getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                mWindow.setAttributes(attributes);
                WindowInsetsController controller = mWindow.getInsetsController();
                if (controller != null) {
                    controller.hide(WindowInsets.Type.statusBars());
                    controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
                // Layout work waits for the next pass through a posted runnable, an insets
                // listener is set on the tab bar, and a new layout is requested.
                editBinding.root.post(new h5.LayoutRunnable(24, this, editBinding));
                EditTabView tabView = editBinding.editTabView;
                EditAction insetsListener = new EditAction(0, this, editBinding);
                WeakHashMap animatorMap = ViewTags.tags;
                ViewCompat.setOnApplyWindowInsetsListener(tabView, insetsListener);
                editBinding.root.requestLayout();
            }

            // The original container size is captured only once, so repeated fullscreen entries do
            // not overwrite it with fullscreen values.
            if (!isLayoutSaved) {
                // Save the original size
                savedHeight = container.getLayoutParams().height;
                savedWidth = container.getLayoutParams().width;
                isLayoutSaved = true;
                synchronized (ActivityLock.class) {}
            }

            // The fullscreen update listener is added beside the scale listener, and the
            // fullscreen layout runnable follows 100 ms later.
            animator.addUpdateListener(new FullscreenUpdateListener(this));
            ((EditActivityBinding) binding).root.postDelayed(new FullscreenLayoutRunnable(this, container), 100L);
            animator.start();
        } else {
            EditActivityBinding editBinding = (EditActivityBinding) binding;
            if (isFullscreen) {
                isFullscreen = false;
                // Leaving fullscreen goes back to fitting system windows, with a black status bar
                // and default cutout handling.
                Window mWindow = getWindow();
                mWindow.setDecorFitsSystemWindows(true);
                mWindow.setStatusBarColor(Color.BLACK);
                WindowManager.LayoutParams attributes = mWindow.getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
                mWindow.setAttributes(attributes);
                WindowInsetsController controller = mWindow.getInsetsController();
                if (controller != null) {
                    controller.show(WindowInsets.Type.statusBars());
                }

                // The side spacers shrink to zero, the centre view is centred again, and the tab
                // bar gets its dimension height with no bottom margin or bottom padding.
                editBinding.leftSpace.getLayoutParams().width = 0;
                View rightSpace = editBinding.rightSpace;
                rightSpace.getLayoutParams().width = 0;
                editBinding.leftSpace.requestLayout();
                rightSpace.requestLayout();

                View centerView = editBinding.centerView;
                B.ConstraintParams lp = (B.ConstraintParams) centerView.getLayoutParams();
                lp.horizontalBias = 0.5F;
                lp.constraintMode = 0;
                centerView.setLayoutParams(lp);

                int tabHeight = getResources().getDimensionPixelSize(2131165756);
                View tabView = editBinding.editTabView;
                ViewGroup.MarginLayoutParams btnParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
                btnParams.height = tabHeight;
                btnParams.bottomMargin = 0;
                tabView.setLayoutParams(btnParams);
                tabView.setPadding(tabView.getPaddingLeft(), tabView.getPaddingTop(), tabView.getPaddingRight(), 0);
                editBinding.contentLayout.requestLayout();
                editBinding.root.requestLayout();
            }

            // 50 ms later the saved size is restored, or the layout is reset if no size was ever
            // saved.
            if (isLayoutSaved) {
                ((EditActivityBinding) binding).root.postDelayed(new RestoreLayoutRunnable(this, container), 50L);
            } else {
                ((EditActivityBinding) binding).root.postDelayed(new ResetLayoutRunnable(this, container), 50L);
            }

            animator.start();
        }
    }

    /**
     * Animates the preview back to scale 1 with no translation over 200 ms and clears
     * isBottomSheetClosing. onComplete runs from the translation animator's listener; both
     * animators last 200 ms and start together, so it runs at about the time the scale animation
     * ends.
     */
    public final void animateTabTransition(Runnable onComplete) {
        isBottomSheetClosing = false;
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(currScale2, DEFAULT_SCALE);
        scaleAnim.setDuration(200L);
        scaleAnim.addUpdateListener(new ZoomUpdateListener(this, 2));

        ValueAnimator transAnim = ValueAnimator.ofFloat(currentTransY, 0 * 1.0F);
        transAnim.setDuration(200L);
        transAnim.addUpdateListener(new ZoomUpdateListener(this, 3));

        transAnim.addListener(new QualityModel(this, onComplete));
        scaleAnim.start();
        transAnim.start();
    }

    /**
     * Gives the pager's inner RecyclerView a PagerScrollListener. Its state (deltas, axis locks
     * and the scrolling flag) lives in one-element arrays shared with ScrollStopRunnable, so both
     * objects see each other's changes; a main-looper handler is passed along for scheduling that
     * runnable.
     */
    public final void attachScrollListener(RecyclerView rv) {
        final float[] dX = new float[1];
        final float[] dY = new float[1];
        final boolean[] vertical = new boolean[1];
        final boolean[] horizontal = new boolean[1];
        final boolean[] scrolling = new boolean[1];

        final Handler handler = new Handler(Looper.getMainLooper());
        final ScrollStopRunnable scrollStopRunnable = new ScrollStopRunnable(this, scrolling, vertical, horizontal);

        rv.h(
                new PagerScrollListener(
                        this,
                        handler,
                        scrollStopRunnable,
                        dX,
                        dY,
                        vertical,
                        horizontal,
                        scrolling
                )
        );
    }

    /**
     * Checks whether an edit may proceed, in three exclusive modes. While checking a cut, the size
     * must be valid and not oversized. In video mode canEditVideo must be true. For photos the
     * image must not be oversized and its longer side must not exceed 8145 px: 8160 x 5440 fails
     * and 8144 x 5424 passes. Each refusal shows one message and returns false.
     */
    public final boolean canProceedWithEdit() {
        if (this.isCheckingCut) {
            if (!isSizeValid) {
                LlcApplication.getContext().showMsg(activity.getString(2132017524));
                return false;
            }
            if (this.isOversized) {
                LlcApplication.getContext().showMsg(activity.getString(2132017525));
                return false;
            }
        } else if (isVideoMode) {
            if (!canEditVideo) {
                LlcApplication.getContext().showMsg(activity.getString(2132017525));
                return false;
            }
        } else {
            if (this.isOversized) {
                LlcApplication.getContext().showMsg(activity.getString(2132017525));
                return false;
            }
            EditViewModel model = viewModel;
            int width = model.width;
            int height = model.height;
            if ((height > width ? height : width) > 8145) {
                LlcApplication.getContext().showMsg(activity.getString(2132017524));
                return false;
            }
        }
        return true;
    }

    /**
     * Moves the sheet to state 4, clears the HSL expanded flag, and selects no tab, which makes
     * selectTab reset currentTabIndex to 0.
     */
    public final void closeBottomSheet() {
        viewModel.setHslExpanded(false);
        bottomSheet.setState(4);
        selectTab(null);
    }

    /**
     * Works as a two-stage back. An open sheet (any state other than 4) is closed, while an
     * already collapsed sheet means leaving, so pending main-thread callbacks are dropped and
     * finishWithResult starts. After either branch the tab pager hides, the zoom resets with
     * animation, paging is re-enabled, the video controls return in video mode, and the flags mark
     * the sheet as closed.
     */
    public final void collapseBottomSheet() {
        synchronized (ActivityLock.class) {}
        ViewPagerBottomSheetBehavior behavior = bottomSheet;
        if (behavior != null && behavior.state != 4) {
            closeBottomSheet();
            synchronized (ActivityLock.class) {}
        } else if (behavior.state == 4) {
            Handler handler = this.mainHandler;
            if (handler != null) {
                // Passing null drops every pending runnable and message on mainHandler.
                handler.removeCallbacksAndMessages(null);
            }
            LayoutBinding layoutBinding = binding;
            if (layoutBinding != null) {
                View root = ((EditActivityBinding) layoutBinding).root;
                if (root != null) {
                    root.removeCallbacks(null);
                }
            }
            finishWithResult();
        }
        ((EditActivityBinding) binding).tabPager.setVisibility(View.GONE);
        resetZoomAnimated();
        setPagerUserInputEnabled(true);

        if (isVideoMode) {
            ((EditActivityBinding) binding).videoControlLayout.setVisibility(View.VISIBLE);
            ((EditActivityBinding) binding).videoToolLayout.setVisibility(View.GONE);
        }
        if (isSpeedShown) {
            ((EditActivityBinding) binding).editTabView.setVisibility(View.VISIBLE);
        }
        isBottomSheetOpening = false;
        isBottomSheetClosing = true;
        synchronized (ActivityLock.class) {}
    }

    /**
     * When hidden, the button becomes GONE and its click listener is cleared. When shown, it
     * becomes visible and gets a CompareTouchListener.
     */
    public final void setCompareButtonHidden(boolean hidden) {
        LayoutBinding layoutBinding = binding;
        if (layoutBinding != null) {
            View view = ((EditActivityBinding) layoutBinding).compareButton;
            if (view != null) {
                if (hidden) {
                    view.setVisibility(View.GONE);
                    ((EditActivityBinding) binding).compareButton.setOnClickListener(null);
                    synchronized (ActivityLock.class) {}
                } else {
                    view.setVisibility(View.VISIBLE);
                    ((EditActivityBinding) binding).compareButton.setOnTouchListener(new CompareTouchListener(this));
                    synchronized (ActivityLock.class) {}
                }
            }
        }
    }

    /**
     * Pairs with closeBottomSheet, which clears the HSL expanded flag. Here the flag is set only
     * when currentSheetName holds the "hsl" string, compared by reference; the sheet then moves to
     * state 3.
     */
    public final void expandBottomSheet() {
        if (viewModel.currentSheetName.d() == "hsl") {
            viewModel.setHslExpanded(true);
        }
        bottomSheet.setState(3);
    }

    /**
     * Reverse lookup in tabIndexMap: returns the tab whose page index equals index, or null.
     * EnumMap iterates in enum order, and the indexes from initViews are unique from 0 to 5, so at
     * most one tab matches.
     */
    public final EditTabType getTabType(int index) {
        for (Map.Entry<EditTabType, Integer> entry : tabIndexMap.entrySet()) {
            if (entry.getValue().intValue() == index) {
                return entry.getKey();
            }
        }
        return null;
    }

    // Layers the scaled photo over the frame bitmap
    public final LayerDrawable buildFrameDrawable(Bitmap bitmap, Bitmap frameBitmap, Template1ImageAndBarSetting setting,
            FrameEntity entity) {
        // The photo's scale and offset inside the frame are read from the frame entity's stored
        // string and applied to the bitmap before layering.
        FrameScaleTransInfo info = new FrameScaleTransInfo().initByString(entity.getScaleTransInfo());
        Bitmap transformed = TemplateFrameHelper.applyScaleTrans(bitmap, info, setting);
        // With a scale of exactly 1, the photo fills the display slot from the setting. It is
        // inset by X_ImgDisplay on the left and right, by Y_ImgDisplay on top, and at the bottom
        // by the rest of the frame height. For example, a frame height of 1200, y of 100 and image
        // height of 900 give a bottom inset of 200.
        if (info.getScale() == 1.0F) {
            BitmapDrawable frameDrawable = new BitmapDrawable(getResources(), frameBitmap);
            Bitmap scaled = Bitmap.createScaledBitmap(transformed, setting.getWidthImgDisplay(),
                    setting.getHeightImgDisplay(), true);
            BitmapDrawable imageDrawable = new BitmapDrawable(getResources(), scaled);
            LayerDrawable layers = new LayerDrawable(new Drawable[]{frameDrawable, imageDrawable});
            int bottomInset = setting.getHeightFrameLayout() - setting.getY_ImgDisplay() - setting.getHeightImgDisplay();
            setting.getX_ImgDisplay();
            setting.getY_ImgDisplay();
            AppUtilManager.logBitmapSize(frameBitmap);
            synchronized (ActivityLock.class) {}
            layers.setLayerInset(1, setting.getX_ImgDisplay(), setting.getY_ImgDisplay(), setting.getX_ImgDisplay(),
                    bottomInset);
            return layers;
        }
        // For any other scale, the photo is scaled through TemplateFrameHelper and centred
        // horizontally, and the height left over after the bar, the border and the photo is split
        // evenly above and below it.
        BitmapDrawable frameDrawable = new BitmapDrawable(getResources(), frameBitmap);
        float scale = info.getScale();
        float scaledWidth = TemplateFrameHelper.scaledWidth(scale, setting);
        float scaledHeight = TemplateFrameHelper.scaledHeight(scale, setting);
        Bitmap scaled = Bitmap.createScaledBitmap(transformed, (int) scaledWidth, (int) scaledHeight, true);
        BitmapDrawable imageDrawable = new BitmapDrawable(getResources(), scaled);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{frameDrawable, imageDrawable});
        float horizontalInset = (setting.getWidthFrameLayout() - scaledWidth) / 2.0F;
        float verticalSpace = (setting.getHeightFrameLayout() - setting.getHeightBar() - scaledHeight
                - setting.getFrameWidth()) / 2.0F;
        float bottomInset;
        float topInset;
        // With the bar at the bottom, the top inset is the border plus half the slack, and the
        // bottom inset is the slack plus the bar. For a layout height of 1300, bar 200, border 50
        // and scaled height 900, the slack is (1300 - 200 - 900 - 50) / 2 = 75, giving top 125 and
        // bottom 275, which add up with 900 to 1300. Any other position mirrors this.
        if (entity.getFramePosition() == TemplateFrameUtil.Template1BarPosition.BOTTOM.ordinal()) {
            topInset = setting.getFrameWidth() + verticalSpace;
            bottomInset = verticalSpace + setting.getHeightBar();
        } else {
            bottomInset = setting.getFrameWidth() + verticalSpace;
            topInset = setting.getHeightBar() + verticalSpace;
        }
        // Insets are truncated to int, so an odd slack can leave the photo up to one pixel off
        // centre.
        int sideInset = (int) horizontalInset;
        layers.setLayerInset(1, sideInset, (int) topInset, sideInset, (int) bottomInset);
        return layers;
    }

    // Area the image occupies inside the zoom view, taking the current scale into account
    public final RectF getDisplayedImageRect() {
        // Without a view or drawable the result is an empty RectF, which contains no point, so
        // mapTouchToBitmap treats every touch as outside the image.
        ImageView imageView = this.zoomImageView;
        if (imageView != null && imageView.getDrawable() != null) {
            Drawable drawable = this.zoomImageView.getDrawable();
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            int width = this.zoomImageView.getWidth();
            int height = this.zoomImageView.getHeight();
            float viewWidth = width;
            float imageWidth = intrinsicWidth;
            float viewHeight = height;
            float imageHeight = intrinsicHeight;
            // The drawable is fitted centre-inside: a 1000 x 800 view with a 1000 x 1000 image
            // gives fitScale 0.8, an 800 x 800 fitted image, and a top of 0.
            float fitScale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
            float fittedWidth = imageWidth * fitScale;
            float fittedHeight = imageHeight * fitScale;
            float top = (viewHeight - fittedHeight) / 2.0F;
            float scale = this.currScale2;
            // left accounts for scaling around the view centre. At scale 2 it is (1 - 2) * 1000 /
            // 2 + (1000 - 800) / 2 * 2 = -300, and the right edge is 800 * 2 - 300 = 1300. top is
            // taken from the unscaled fit.
            float left = (1.0F - scale) * viewWidth / 2.0F + (viewWidth - fittedWidth) / 2.0F * scale;
            ((EditActivityBinding) binding).toolbar.getHeight();
            float currentScale = this.currScale2;
            return new RectF(left, top, fittedWidth * currentScale + left, fittedHeight * currentScale + top);
        }
        return new RectF();
    }

    /**
     * Averages the 3 x 3 block of sourceBitmap pixels around (x, y) and skips any that fall
     * outside, so a touch at the corner (0, 0) averages 4 pixels. The result is opaque because
     * alpha is ignored; white is returned when there is no bitmap or no pixel in range.
     */
    public final int sampleAverageColor(float x, float y) {
        Bitmap bitmap = sourceBitmap;
        if (bitmap == null) return Color.WHITE;
        int radius = 1;
        int sumR = 0, sumG = 0, sumB = 0, count = 0;

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                int nx = (int) x + dx;
                int ny = (int) y + dy;
                if (nx >= 0 && nx < bitmap.getWidth() && ny >= 0 && ny < bitmap.getHeight()) {
                    int pixel = bitmap.getPixel(nx, ny);
                    sumR += Color.red(pixel);
                    sumG += Color.green(pixel);
                    sumB += Color.blue(pixel);
                    count++;
                }
            }
        }
        return count == 0 ? Color.WHITE : Color.rgb(sumR / count, sumG / count, sumB / count);
    }

    /**
     * Opens the adjust page: enables paging, shows the video controls in video mode, selects the
     * tab, and animates the preview back to identity before running QualitySetting with this tab's
     * page index and kind 0. EditRunnable kind 8 follows after 150 ms, and adjustTabOpened is
     * raised. Nothing happens if the adjust tab is not in tabIndexMap.
     */
    public final void handleAdjustTabClick() {
        Log.d(logTag, "handlePictureFrameTabClick:handleAdjustTabClick " + viewModel.editedBitmap);

        Integer position = tabIndexMap.get(EditTabType.Button_Adjust);
        if (position == null) {
            return;
        }
        setPagerUserInputEnabled(true);
        isVideoTabOpen = false;
        if (isVideoMode) {
            ((EditActivityBinding) binding).videoControlLayout.setVisibility(View.VISIBLE);
            ((EditActivityBinding) binding).videoToolLayout.setVisibility(View.GONE);
        }
        selectTab(EditTabType.Button_Adjust);
        animateTabTransition(new QualitySetting(this, position, 0));

        ((EditActivityBinding) binding).root.postDelayed(new EditRunnable(this, 8), 150L);

        viewModel.adjustTabOpened.k(Boolean.TRUE);
    }

    /**
     * Shows a PhotoPreviewFragment in previewContainer. The images are passed through BitmapCache
     * and the file details through an Intent stored in the fragment's arguments.
     */
    public final void openPreview() {
        synchronized (ActivityLock.class) {}
        if (bottomSheet.state == 3) {
            ((EditActivityBinding) binding).tabPager.setVisibility(View.GONE);
        }
        Fragment fragment = previewFragment;
        // When a preview is already visible nothing more is done, although the tab pager may
        // already have been hidden above.
        if (fragment != null && fragment.isAdded() && !previewFragment.isHidden()) {
            return;
        }
        Bitmap originalBitmap = (Bitmap) viewModel.originalBitmap.d();
        EditViewModel model = viewModel;
        Bitmap previewBitmap;
        // For photos, the original comes from originalBitmap and the edited image from
        // previewBitmap; for videos both slots hold previewBitmap. Without a preview bitmap the
        // method stops after hiding the video controls.
        if (!model.isVideo) {
            BitmapCache.getInstance().original = originalBitmap;
            if (viewModel.previewBitmap.d() != null) {
                previewBitmap = (Bitmap) viewModel.previewBitmap.d();
                BitmapCache.getInstance().edited = previewBitmap;
            } else {
                previewBitmap = null;
            }
        } else if (model.previewBitmap.d() != null) {
            previewBitmap = (Bitmap) viewModel.previewBitmap.d();
            BitmapCache.getInstance().original = previewBitmap;
            BitmapCache.getInstance().edited = previewBitmap;
        } else {
            previewBitmap = null;
        }
        ((EditActivityBinding) binding).videoControlLayout.setVisibility(View.GONE);
        if (previewBitmap == null) {
            return;
        }
        BitmapCache.getInstance().original.getWidth();
        BitmapCache.getInstance().original.getHeight();
        synchronized (ActivityLock.class) {}
        BitmapCache.getInstance().edited.getWidth();
        BitmapCache.getInstance().edited.getHeight();
        synchronized (ActivityLock.class) {}
        Intent intent = new Intent();
        GalleryInfoEntity galleryInfo = (GalleryInfoEntity) viewModel.galleryInfo.d();
        EditInfoEntity editInfo = viewModel.editInfo;
        // Size.parseSize needs the resolution as "WxH" or "W*H" and throws NumberFormatException
        // for anything else.
        Size size = Size.parseSize(galleryInfo.getFileResolution());
        intent.putExtra("INTENT_KEY_WIDTH", size.getWidth());
        intent.putExtra("INTENT_KEY_HEIGHT", size.getHeight());
        intent.putExtra("INTENT_KEY_IS_VIDEO", viewModel.isVideo);
        Bundle bundle = new Bundle();
        bundle.putParcelable("BUNDLE_KEY_GALLERY_EDIT_INFO_ENTITY", editInfo);
        bundle.putString("BUNDLE_KEY_ACTIVITY_TITLE", (String) viewModel.activityTitle.d());
        intent.putExtra("INTENT_KEY_GALLERY_INFO", bundle);
        // When a frame is cached for this file, its scale/translation string is added to the
        // intent.
        if (app.util.StringUtils.get(galleryInfo, viewModel.frameCache) != null) {
            intent.putExtra("INTENT_KEY_FRAME_SCALE_TRANS_INFO",
                    ((FrameEntity) app.util.StringUtils.get(galleryInfo, viewModel.frameCache)).getScaleTransInfo());
        }
        shareSettingsHelper.refresh();
        // Share colour mode WHITE gives -1 (opaque white), and anything else gives -16777216
        // (opaque black). The value goes into a static field, so it applies to whichever preview
        // instance reads it.
        int backgroundColor = shareSettingsHelper.settings.colorMode.color == GalleryColor.WHITE ? -1 : -16777216;
        // An older preview that is still attached is handed to a transaction of its own, and the
        // field is cleared before the new instance is created.
        Fragment oldFragment = previewFragment;
        if (oldFragment != null && oldFragment.isAdded()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.a_2 transaction = C0.CommonHelper.beginTransaction(fragmentManager, fragmentManager);
            transaction.m(previewFragment);
            transaction.i(false);
            previewFragment = null;
        }
        PhotoPreviewFragment preview = new PhotoPreviewFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("arg_intent_data", intent);
        preview.setArguments(arguments);
        PhotoPreviewFragment.backgroundColor = backgroundColor;
        previewFragment = preview;
        // EditCallback kind 6 becomes the new preview's callback.
        preview.callback = new EditCallback(this, 6);
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.a_2 transaction = C0.CommonHelper.beginTransaction(fragmentManager, fragmentManager);
        transaction.g(((EditActivityBinding) binding).previewContainer.getId(), previewFragment, null);
        transaction.d(null);
        transaction.i(false);
    }

    /**
     * Sets the app-wide exiting flag, which initViews clears again, and releases the video player;
     * any throwable from release is dropped so super.onDestroy still runs.
     */
    @Override
    public final void onDestroy() {
        AppUtilManager.exiting = true;
        try {
            YUVVideoPlayer player = videoYUVPlayer;
            if (player != null) {
                player.release();
            }
        } catch (Throwable ignored) {
            synchronized (ActivityLock.class) {}
        }
        super.onDestroy();
    }

    /**
     * Applies a frame result delivered to the running activity. An INTENT_KEY_FRAME_ENTITY extra
     * becomes the view model's frame, with a backup built through copyInfo and frames reloaded for
     * the edit, while INTENT_KEY_DELETE_FRAME clears the frame. The file's frame cache entry is
     * updated, EditHelper is told only when the frame changed, the best available bitmap is
     * redrawn with the zoom reset, and an expanded sheet is collapsed. A null intent only
     * re-enables paging.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        synchronized (ActivityLock.class) {}
        setPagerUserInputEnabled(true);
        if (intent != null) {
            boolean hasFrame = intent.hasExtra("INTENT_KEY_FRAME_ENTITY");
            FrameEntity noFrame = null;
            boolean changed = false;
            FrameEntity newF;
            if (hasFrame) {
                newF = (FrameEntity) intent.getParcelableExtra("INTENT_KEY_FRAME_ENTITY");
                EditViewModel model = viewModel;
                model.frameEntity = newF;
                model.frameEntityBackup = new FrameEntity();
                EditViewModel model1 = viewModel;
                model1.frameEntityBackup.copyInfo(model1.frameEntity);
                EditViewModel model2 = viewModel;
                model2.loadFrame(model2.editInfo.getEditId());
                viewModel.isDeleteFrame = false;
            } else {
                if (intent.getBooleanExtra("INTENT_KEY_DELETE_FRAME", false)) {
                    EditViewModel model = viewModel;
                    model.frameEntity = null;
                    model.isDeleteFrame = true;
                } else {
                    viewModel.isDeleteFrame = false;
                }
                newF = null;
            }
            // Update the frame cache
            GalleryInfoEntity galleryInfoEntity = (GalleryInfoEntity) viewModel.galleryInfo.d();
            HashMap frameCache = viewModel.frameCache;
            Long fileKeyId = galleryInfoEntity.getFileKeyId();
            FrameEntity frame = viewModel.frameEntity;
            // The cache entry for the file's key holds the result of frame.copy(), or null when
            // the file has no frame.
            frameCache.put(fileKeyId, frame != null ? frame.copy() : noFrame);

            FrameEntity prev = currentFrameEntity;
            // How changed is decided: both frames null gives false; exactly one null gives true;
            // the same object gives false. Otherwise every listed field is compared, and equality
            // down to the saved thumbnail bytes gives false while any difference gives true.
            if (prev != null || newF != null) {
                if (prev == null && newF != null || prev != null && newF == null) {
                    changed = true;
                } else {
                    if (prev == newF) {
                        changed = true;
                    } else if (prev != null && newF != null && (prev.getFrameId()
                            == newF.getFrameId() && prev.getEditId() == newF.getEditId()
                            && prev.getFrameOrder() == newF.getFrameOrder()
                            && prev.getTemplateType() == newF.getTemplateType()
                            && prev.getTemplateEditStatus() == newF.getTemplateEditStatus()
                            && prev.getCameraShowStatus() == newF.getCameraShowStatus()
                            && prev.getLensShowStatus() == newF.getLensShowStatus()
                            && prev.getFocalLengthStatus() == newF.getFocalLengthStatus()
                            && prev.getFShowStatus() == newF.getFShowStatus()
                            && prev.getSsShowStatus() == newF.getSsShowStatus()
                            && prev.getIsoShowStatus() == newF.getIsoShowStatus()
                            && prev.getPhotoStyleShowStatus() == newF.getPhotoStyleShowStatus()
                            && prev.getLut1ShowStatus() == newF.getLut1ShowStatus()
                            && prev.getLut2ShowStatus() == newF.getLut2ShowStatus()
                            && prev.getTitleShowStatus() == newF.getTitleShowStatus()
                            && prev.getPhotographerShowStatus() == newF.getPhotographerShowStatus()
                            && prev.getLocationShowStatus() == newF.getLocationShowStatus()
                            && prev.getShootingDayShowStatus() == newF.getShootingDayShowStatus()
                            && prev.getTimeShowStatus() == newF.getTimeShowStatus()
                            && prev.getLogoShowStatus() == newF.getLogoShowStatus()
                            && prev.getAspectRatio() == newF.getAspectRatio()
                            && prev.getFrameColor() == newF.getFrameColor()
                            && prev.getTextColor() == newF.getTextColor()
                            && prev.getTextPosition() == newF.getTextPosition()
                            && prev.getFramePosition() == newF.getFramePosition()
                            && prev.getFrameThickness() == newF.getFrameThickness()
                            && prev.getTextFont() == newF.getTextFont()
                            && prev.getBlurBrightness() == newF.getBlurBrightness()
                            && prev.getBlurDensity() == newF.getBlurDensity()
                            && prev.getIsMyFrame() == newF.getIsMyFrame()
                            && prev.getBaseFrameId() == newF.getBaseFrameId()
                            && prev.getLogoShowStatusForShow() == newF.getLogoShowStatusForShow()
                            && prev.getTextColorShowStatus() == newF.getTextColorShowStatus()
                            && prev.getIsEditLut1Text() == newF.getIsEditLut1Text()
                            && prev.getIsEditLut2Text() == newF.getIsEditLut2Text()
                            && prev.getIsEditPhotographerText() == newF.getIsEditPhotographerText()
                            && (Objects.equals(prev.getFrameSavedTime(), newF.getFrameSavedTime())
                            && Objects.equals(prev.getFrameName(), newF.getFrameName())
                            && Objects.equals(prev.getCameraText(), newF.getCameraText())
                            && Objects.equals(prev.getLensText(), newF.getLensText())
                            && Objects.equals(prev.getFocalLengthText(), newF.getFocalLengthText())
                            && Objects.equals(prev.getFText(), newF.getFText())
                            && Objects.equals(prev.getSsText(), newF.getSsText())
                            && Objects.equals(prev.getIsoText(), newF.getIsoText())
                            && Objects.equals(prev.getPhotoStyleText(), newF.getPhotoStyleText())
                            && Objects.equals(prev.getLut1Text(), newF.getLut1Text())
                            && Objects.equals(prev.getLut2Text(), newF.getLut2Text())
                            && Objects.equals(prev.getTitleText(), newF.getTitleText())
                            && Objects.equals(prev.getPhotographerText(), newF.getPhotographerText())
                            && Objects.equals(prev.getLocationText(), newF.getLocationText())
                            && Objects.equals(prev.getShootingDayText(), newF.getShootingDayText())
                            && Objects.equals(prev.getTimeText(), newF.getTimeText())
                            && Objects.equals(prev.getTextBeforeCamera(), newF.getTextBeforeCamera())
                            && Objects.equals(prev.getTextBeforeLens(), newF.getTextBeforeLens())
                            && Objects.equals(prev.getScaleTransInfo(), newF.getScaleTransInfo())))) {
                        changed = Arrays.equals(prev.getSavedFrameThumbnail(), newF.getSavedFrameThumbnail());
                    }
                    // "changed" held equality so far; invert it
                    changed ^= true;
                }
            }

            // On a change, EditHelper receives the edit info, the frame and the current frame
            // settings, and currentFrameEntity takes the incoming frame, which is null after a
            // delete.
            if (changed) {
                EditHelper helper = EditHelper.getInstance();
                EditViewModel model = viewModel;
                helper.updateFrame(model.editInfo, model.frameEntity, (FrameSettings) model.frameSettings.d());
                currentFrameEntity = newF;
            }

            // The bitmap to redraw is editedBitmap, then previewBitmap, then the bitmap in
            // BitmapCache.current; if none exists the page stays as it is.
            EditViewModel model = viewModel;
            Bitmap bitmap = model.editedBitmap;
            if (bitmap != null) {
                synchronized (ActivityLock.class) {}
            } else {
                bitmap = (Bitmap) model.previewBitmap.d();
                synchronized (ActivityLock.class) {}
            }
            if (bitmap == null) {
                bitmap = BitmapCache.getInstance().current;
                if (bitmap != null) {
                    synchronized (ActivityLock.class) {}
                }
            }
            // Requires pagerAdapter, which initViews creates.
            int updateModePosition = (Integer) viewModel.currentPosition.d();
            ZoomImageView pagerView = pagerAdapter.getImageView(updateModePosition);
            if (pagerView != null && bitmap != null) {
                displayBitmapWithFrame(bitmap, pagerView, 1);
            } else if (pagerView != null && bitmap == null) {
                synchronized (ActivityLock.class) {}
            }
            ViewPagerBottomSheetBehavior behavior = bottomSheet;
            if (behavior != null && behavior.state == 3) {
                collapseBottomSheet();
            }
        }
    }

    /**
     * On API 33 and above the back callback is replaced on every resume: the old instance is
     * unregistered and a new EditBackCallback is registered. The observer set below is added only
     * on the first resume. The video duration is refreshed once the player is initialised, and the
     * coach marks are posted unless the lookup for "key_coach_shown_edit_set" returns true.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= 33) {
            getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backCallback);
            backCallback = new EditBackCallback(this);
            R.BackInvokedHelper.register(getOnBackInvokedDispatcher(), backCallback);
        }

        // Register these observers only once
        if (!observersRegistered) {
            observersRegistered = true;
            viewModel.loadComplete.e(this, new EditObserver(this, 27));
            // dragging gets this SheetObserver in addition to the EditObserver that setListeners
            // registers.
            viewModel.dragging.e(this, new SheetObserver(4));
            viewModel.galleryInfo.e(this, new ResumeObserver(this, 1));
            viewModel.highIsoMode.e(this, new ResumeObserver(this, 2));
            viewModel.eyeTouch.e(this, new ResumeObserver(this, 3));
            viewModel.colorWheel.e(this, new ResumeObserver(this, 4));
            viewModel.mapState.e(this, new ResumeObserver(this, 5));
            viewModel.frameRendered.e(this, new ResumeObserver(this, 6));
            viewModel.frameInfo.e(this, new ResumeObserver(this, 7));
            viewModel.exifInfoData.e(this, new ResumeObserver(this, 8));
            viewModel.backButtonVisible.e(this, new EditObserver(this, 28));
            viewModel.cancelEvent.e(this, new SheetObserver(3));
            viewModel.videoProgress.e(this, new EditObserver(this, 29));
        }
        if (viewModel.isVideo && isVideoInit && videoYUVPlayer != null) {
            updateVideoDurationDisplay();
        }
        if (!com.drew.metadata.adobe.a_2.D("key_coach_shown_edit_set", false)) {
            ((EditActivityBinding) binding).root.post(new CoachRunnable(this));
        }
    }

    /**
     * Same opening sequence as the adjust tab, with QualitySetting kind 2 and EditRunnable kind 12
     * after 100 ms; no opened flag is raised for this tab.
     */
    public final void handleLutTabClick() {
        Integer position = tabIndexMap.get(EditTabType.Button_LUT);
        if (position == null) {
            return;
        }
        setPagerUserInputEnabled(true);
        isVideoTabOpen = false;
        if (isVideoMode) {
            ((EditActivityBinding) binding).videoControlLayout.setVisibility(View.VISIBLE);
            ((EditActivityBinding) binding).videoToolLayout.setVisibility(View.GONE);
        }
        selectTab(EditTabType.Button_LUT);
        animateTabTransition(new QualitySetting(this, position, 2));

        ((EditActivityBinding) binding).root.postDelayed(new EditRunnable(this, 12), 100L);
    }

    /**
     * Reports the non-click frame tab to the view model. It then posts EditRunnable kind 14 after
     * 200 ms when frameDialogAllowed is true, or kind 15 after 50 ms when it is false or unset.
     */
    public final void handlePictureFrameNotClick() {
        viewModel.onTabClicked(EditTabType.Button_Picture_Frame_Not_Click);
        Boolean canOpenDialog = (Boolean) viewModel.frameDialogAllowed.d();
        if (canOpenDialog != null && canOpenDialog) {
            ((EditActivityBinding) binding).root.postDelayed(new EditRunnable(this, 14), 200L);
            return;
        }
        ((EditActivityBinding) binding).root.postDelayed(new EditRunnable(this, 15), 50L);
    }

    /**
     * Supplies the inflated layout binding that the binding field exposes to every method here.
     */
    @Override
    public final LayoutBinding createBinding() {
        return EditActivityBinding.inflate(getLayoutInflater());
    }

    /**
     * Works like the other tab handlers, but first stores viewModel.canShare() in shareEnabled,
     * before the tab is selected and animated; it then runs QualitySetting kind 1 and posts
     * EditRunnable kind 10 after 100 ms.
     */
    public final void handleShareTabClick() {
        Integer position = tabIndexMap.get(EditTabType.Button_Share);
        if (position == null) {
            return;
        }
        setPagerUserInputEnabled(true);
        isVideoTabOpen = false;

        boolean isNeedShare = viewModel.canShare();
        viewModel.shareEnabled.k(isNeedShare);

        if (isVideoMode) {
            ((EditActivityBinding) binding).videoControlLayout.setVisibility(View.VISIBLE);
            ((EditActivityBinding) binding).videoToolLayout.setVisibility(View.GONE);
        }

        selectTab(EditTabType.Button_Share);
        animateTabTransition(new QualitySetting(this, position, 1));
        ((EditActivityBinding) binding).root.postDelayed(new EditRunnable(this, 10), 100L);
    }

    /**
     * Loads the launching intent into the view model and registers most of the observers; it reads
     * viewModel, so initViews must already have assigned it.
     */
    @Override
    public final void initData() {
        EditViewModel model = viewModel;
        Intent intent = getIntent();
        Context context = activity;
        model.getClass();
        // Missing extras become -1 for the id and position, and null for the path.
        model.editId = intent.getLongExtra("INTENT_KEY_EDIT_ID", -1L);
        model.selectedPosition = intent.getIntExtra("INTENT_KEY_SELECTED_POSITION", -1);
        model.filePath = intent.getStringExtra("INTENT_KEY_FILE_PATH");
        intent.getStringExtra("INTENT_KEY_FILE_RESOLUTION");
        intent.getStringExtra("INTENT_KEY_FILE_NAME");
        model.fileType = intent.getIntExtra("INTENT_KEY_FILE_TYPE", -1);
        model.galleryInfoDao = AppDatabase.getInstance(context).galleryInfoDao();
        model.editInfoDao = AppDatabase.getInstance(context).editInfoDao();
        model.lutDao = AppDatabase.getInstance(context).lutDao();
        model.exifDao = AppDatabase.getInstance(context).exifDao();
        model.frameDao = AppDatabase.getInstance(context).frameDao();
        // The gallery info is nested: a Bundle under INTENT_KEY_GALLERY_INFO holds the entity
        // under the same key. Without that bundle none of the loading below happens, but the
        // observers after it are still registered.
        Bundle bundleExtra = intent.getBundleExtra("INTENT_KEY_GALLERY_INFO");
        if (bundleExtra != null) {
            GalleryInfoEntity galleryInfo = (GalleryInfoEntity) bundleExtra.getParcelable("INTENT_KEY_GALLERY_INFO");
            // Here file type 3 marks a video and type 0 marks a RAW file; these flags choose the
            // processing paths throughout the class.
            model.isVideo = galleryInfo.getFileType() == 3;
            model.isRaw = galleryInfo.getFileType() == 0;
            model.galleryInfo.j(galleryInfo);
            model.galleryInfoList.j(LlcApplication.getContext().getEditPageGalleryInfoEntityList());
            model.currentPosition.j(model.findSelectedPosition());
            FileHelper fileHelper = FileHelper.getInstance();
            int fileType = ((GalleryInfoEntity) model.galleryInfo.d()).getFileType();
            String filePath = ((GalleryInfoEntity) model.galleryInfo.d()).getFilePath();
            fileHelper.getClass();
            // True only for a non-empty path, file type 0, and an application check that returns
            // 0.
            model.isPanasonicRaw = !TextUtils.isEmpty(filePath) && fileType == 0
                    && LlcApplication.getContext().isPanasonicRawFile(filePath) == 0;
            FileHelper fileHelper1 = FileHelper.getInstance();
            int fileType1 = ((GalleryInfoEntity) model.galleryInfo.d()).getFileType();
            String filePath1 = ((GalleryInfoEntity) model.galleryInfo.d()).getFilePath();
            fileHelper1.getClass();
            model.isSupportedRaw = FileHelper.isSupportedRaw(fileType1, filePath1);
            // The history and the per-image modify list are sized and filled in galleryInfoList
            // order, so their indexes match pager positions.
            model.modifyHistory.init(((List) model.galleryInfoList.d()).size());
            for (GalleryInfoEntity entity : (List<GalleryInfoEntity>) model.galleryInfoList.d()) {
                ImageModifyBean bean = new ImageModifyBean();
                bean.setOriginalBitmapSize(AppUtilManager.getOriginalSize(entity));
                model.imageModifyList.add(bean);
            }
            synchronized (ActivityLock.class) {}
            synchronized (ActivityLock.class) {}
            synchronized (ActivityLock.class) {}
            synchronized (ActivityLock.class) {}
            synchronized (ActivityLock.class) {}
            model.assets = context.getAssets();
            // contextRef holds the activity weakly; generateAutoLut reads MIME types through it.
            WeakReference reference = model.contextRef = new WeakReference<>(context);
            model.imageLoader = new w7.ImageLoader((Context) reference.get());
            model.frameCache = new HashMap<>();
            try {
                // The cube asset decoded into lutCubeBitmap must load; an IOException becomes a
                // RuntimeException and aborts initData.
                InputStream stream = model.assets.open("33cube.png");
                model.lutCubeBitmap = BitmapFactory.decodeStream(stream);
                stream.close();
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            }
            // The current item is loaded first, and then ViewModelTask kind 0 goes to the
            // application executor.
            model.loadImage(0, (GalleryInfoEntity) model.galleryInfo.d());
            LlcApplication.executor.execute(new ViewModelTask(model, 0));
        }

        viewModel.loadingVisible.e(this, new EditObserver(this, 14));
        viewModel.previewBitmap.e(this, new EditObserver(this, 15));
        viewModel.cropButtonVisible.e(this, new EditObserver(this, 16));
        viewModel.touchDepth.e(this, new EditObserver(this, 17));
        viewModel.bottomSheetSize.e(this, new EditObserver(this, 18));
        viewModel.selectedType.e(this, new EditObserver(this, 7));
        viewModel.ccmInfo.e(this, new SheetObserver(2));
        hideAllCurveBacks();
        // Show the curve background of the current tone channel
        switch (toneColor) {
            case 0: // RGB
                ((EditActivityBinding) binding).toneCurveLayout.rgbButton.setIsShowBack(true);
                ((EditActivityBinding) binding).toneCurveLayout.toneCurveView.setCurveType(CurveType.RGB);
                break;
            case 1: // R
                ((EditActivityBinding) binding).toneCurveLayout.redButton.setIsShowBack(true);
                ((EditActivityBinding) binding).toneCurveLayout.toneCurveView.setCurveType(CurveType.RED);
                break;
            case 2: // G
                ((EditActivityBinding) binding).toneCurveLayout.greenButton.setIsShowBack(true);
                ((EditActivityBinding) binding).toneCurveLayout.toneCurveView.setCurveType(CurveType.GREEN);
                break;
            case 3: // B
                ((EditActivityBinding) binding).toneCurveLayout.blueButton.setIsShowBack(true);
                ((EditActivityBinding) binding).toneCurveLayout.toneCurveView.setCurveType(CurveType.BLUE);
                break;
        }

        ((EditActivityBinding) binding).toneCurveLayout.rgbButton.setOnClickListener(tonePointClickListener);
        ((EditActivityBinding) binding).toneCurveLayout.redButton.setOnClickListener(tonePointClickListener);
        ((EditActivityBinding) binding).toneCurveLayout.greenButton.setOnClickListener(tonePointClickListener);
        ((EditActivityBinding) binding).toneCurveLayout.blueButton.setOnClickListener(tonePointClickListener);

        Log.d(this.logTag, "initYUVVideoPlayer:configBean updateToneCurveImage");
        new com.google.gson.Gson().toJson(ImageProcessor.getInstance().config.getToneBData());
        synchronized (ActivityLock.class) {}

        ((EditActivityBinding) binding).toneCurveLayout.resetButton.setOnClickListener(new EditClickListener(this, 6));

        ((EditActivityBinding) binding).toneCurveLayout.toneCurveView.setCurveChangeListener(new CurveChangeListener(this));

        viewModel.stationComplete.e(this, new EditObserver(this, 8));
        viewModel.cancelState.e(this, new EditObserver(this, 9));
        viewModel.originalBitmap.e(this, new EditObserver(this, 19));
        viewModel.imageSaved.e(this, new EditObserver(this, 20));
        viewModel.videoSaved.e(this, new EditObserver(this, 21));
        AppState.getInstance().updateEvent.e(this, new EditObserver(this, 22));
        viewModel.lutApplied.e(this, new EditObserver(this, 23));
        viewModel.speedChanged.e(this, new EditObserver(this, 4));
        viewModel.cmmInfo.e(this, new EditObserver(this, 5));
        viewModel.currentSheetName.e(this, new SheetObserver(1));
        viewModel.toolType.e(this, new EditObserver(this, 6));
        viewModel.errorMessage.e(this, new EditObserver(this, 10));
        viewModel.activityTitle.e(this, new EditObserver(this, 11));
        viewModel.lutList.e(this, new EditObserver(this, 12));
        viewModel.frameList.e(this, new EditObserver(this, 13));
        ((EditActivityBinding) binding).editTabView.setVideoMode(isVideoMode);
        ((EditActivityBinding) binding).editTabView.initTabs();
        ((EditActivityBinding) binding).editTabView.setIsEditMode(true);
        ((EditActivityBinding) binding).editTabView.refreshTabs();
    }

    /**
     * Opens the video page: sets isVideoTabOpen, shows the tool bar instead of the tab bar once
     * the speed page has been shown, hides the playback controls, runs QualitySetting kind 3 and
     * posts EditRunnable kind 13, and raises videoTabOpened. Unlike the other tab handlers, it
     * does not re-enable paging.
     */
    public final void handleVideoTabClick() {
        Integer position = tabIndexMap.get(EditTabType.Button_Video);
        if (position == null) {
            return;
        }
        isVideoTabOpen = true;

        if (isSpeedShown) {
            ((EditActivityBinding) binding).editTabView.setVisibility(View.INVISIBLE);
            ((EditActivityBinding) binding).videoToolLayout.setVisibility(View.VISIBLE);
        } else {
            ((EditActivityBinding) binding).editTabView.setVisibility(View.VISIBLE);
            ((EditActivityBinding) binding).videoToolLayout.setVisibility(View.GONE);
        }
        ((EditActivityBinding) binding).videoControlLayout.setVisibility(View.GONE);

        selectTab(EditTabType.Button_Video);
        animateTabTransition(new QualitySetting(this, position, 3));
        ((EditActivityBinding) binding).root.postDelayed(new EditRunnable(this, 13), 100L);

        viewModel.videoTabOpened.k(Boolean.TRUE);
    }

    /**
     * Wires the launchers, listeners and a second group of observers. It uses editHelper,
     * videoProgressBar and infoBottomSheet, which initViews sets, so it must run after initViews.
     * registerForActivityResult must be called before the activity is started.
     */
    @Override
    public final void setListeners() {
        registerForActivityResult(new StartForResultContract(), new EditCallback(this, 5));
        editHelper.listener = new EditHelperListener(this);
        setPagerUserInputEnabled(true);
        ((EditActivityBinding) binding).photoPager.b(new PageChangeCallback(this));

        pickMedia = registerForActivityResult(new PickMediaContract(), new EditCallback(this, 7));

        openDocumentLauncher = registerForActivityResult(new OpenDocumentContract(), new EditCallback(this, 8));

        ((EditActivityBinding) binding).infoButton.setOnClickListener(new EditClickListener(this, 4));

        // The progress bar works on a 0..100 scale starting at 0, with three resource colours, and
        // ProgressChangeListener receives drag changes.
        CustomVideoProgressBar progressBar = this.videoProgressBar;
        if (progressBar != null) {
            progressBar.setMax(100);
            this.videoProgressBar.setProgressRatio(0.0F);
            if (this.videoProgressBar != null) {
                int rgb = G.ContextColors.getColor(this, 2131099852);
                int red = G.ContextColors.getColor(this, 2131100542);
                int green = G.ContextColors.getColor(this, 2131100533);
                this.videoProgressBar.setColors(rgb, red, green);
                this.videoProgressBar.setOnProgressChangeListener(new ProgressChangeListener(this));
            }
        }

        ((EditActivityBinding) binding).editTabView.setCallBack(new EditCallback(this, 10));

        ((EditActivityBinding) binding).touchOverlay.setOnTouchListener(new EditTouchListener(this, 1));
        ((EditActivityBinding) binding).backButton.setOnClickListener(new EditClickListener(this, 1));

        // Add a callback to the information box's bottom sheet
        BottomSheetBehavior sheet = this.infoBottomSheet;
        InfoSheetCallback infoSheetCallback = new InfoSheetCallback(this);
        // The info sheet callback is added to the sheet's W list only when the list does not
        // already contain an equal callback.
        ArrayList callbacks = sheet.W;
        if (!callbacks.contains(infoSheetCallback)) {
            callbacks.add(infoSheetCallback);
        }

        ((EditActivityBinding) binding).infoLayout.ratingBar.setOnTouchListener(new EditTouchListener(this, 2));

        ((EditActivityBinding) binding).infoCloseButton.setOnClickListener(new EditClickListener(this, 2));

        viewModel.infoStyle.e(this, new EditObserver(this, 1));

        ((EditActivityBinding) binding).redoButton.setOnClickListener(new HistoryClickListener(this));
        ((EditActivityBinding) binding).undoButton.setOnClickListener(new EditClickListener(this, 3));

        viewModel.handLandmarks.e(this, new EditObserver(this, 2));
        viewModel.handGesture.e(this, new EditObserver(this, 3));
        viewModel.undoAvailable.e(this, new EditObserver(this, 24));
        viewModel.dragging.e(this, new EditObserver(this, 26));
        viewModel.sheetState.e(this, new ResumeObserver(this, 0));
        viewModel.playState.e(this, new ResumeObserver(this, 9));
        viewModel.cropState.e(this, new ResumeObserver(this, 10));
    }

    /**
     * Does nothing unless the overlay is visible; when it is, the view model receives "close"
     * before the overlay hides and stops taking touches.
     */
    public final void hideOverlay() {
        if (((EditActivityBinding) binding).overlayLayout.getVisibility() == View.VISIBLE) {
            viewModel.onOverlayAction("close");
            ((EditActivityBinding) binding).overlayLayout.setVisibility(View.GONE);
            ((EditActivityBinding) binding).overlayLayout.setOnTouchListener(null);
        }
    }

    /**
     * Sets up what initData and setListeners depend on: the view model, the photo pager, the
     * bottom-sheet behaviours, the six tab pages with their index map, the share settings and the
     * background colour. It ends with applyDefaultSaveSettings, so every creation of the screen
     * resets the save settings.
     */
    @Override
    public final void initViews() {
        AppUtilManager.exiting = false;
        BaseActivity baseActivity = activity;
        activityRef = new WeakReference<>(baseActivity);
        viewModel = (EditViewModel) new ViewModelProvider(this).get(EditViewModel.class);
        editHelper = EditHelper.getInstance();
        // The nested gallery bundle is required here; when it is missing, the chained
        // getParcelable call throws NullPointerException.
        GalleryInfoEntity galleryInfoEntity = (GalleryInfoEntity) getIntent().getBundleExtra("INTENT_KEY_GALLERY_INFO")
                .getParcelable("INTENT_KEY_GALLERY_INFO");
        List<GalleryInfoEntity> list = LlcApplication.getContext().getEditPageGalleryInfoEntityList();

        viewModel.galleryInfo.j(galleryInfoEntity);
        viewModel.galleryInfoList.j(list);
        EditViewModel model = viewModel;
        model.currentPosition.j(model.findSelectedPosition());
        isOpenFromAlbum = getIntent().getBooleanExtra("INTENT_KEY_FROM_ALBUM", false);

        EditViewModel model1 = viewModel;
        currentFrameEntity = model1.frameEntity;
        frameShareSettings = (FrameSettings) CopyUtil.copy(FrameSettings.class, (FrameSettings) model1.frameSettings.d());

        bottomSheet = ViewPagerBottomSheetBehavior.from(((EditActivityBinding) binding).bottomSheetLayout);

        // Find the nearest ancestor whose behavior is a ViewPagerBottomSheetBehavior
        m6.ViewPagerHelper pagerHelper = m6.ViewPagerHelper.INSTANCE;
        ViewPager2 hvp = ((EditActivityBinding) binding).tabPager;
        pagerHelper.getClass();
        View view = hvp;
        // Walks up from the tab pager and stops at the first view whose layout params are
        // CoordinatorParams carrying a ViewPagerBottomSheetBehavior. A parent that is not a View
        // sets view to null, which ends the loop on the next pass.
        while (true) {
            if (view == null) {
                view = null;
                break;
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof D.CoordinatorParams
                    && ((D.CoordinatorParams) layoutParams).behavior instanceof ViewPagerBottomSheetBehavior) {
                break;
            }
            ViewParent parent = view.getParent();
            if (!(parent instanceof View)) {
                view = null;
                continue;
            }
            view = (View) parent;
        }
        // When such a view is found, PagerBehaviorCallback links the tab pager to its behaviour;
        // otherwise the tab pager gets no such callback.
        if (view != null) {
            ViewPagerBottomSheetBehavior behavior = ViewPagerBottomSheetBehavior.from(view);
            hvp.b(new m6.PagerBehaviorCallback(hvp, behavior));
        }

        bottomSheet.setPeekHeight(getResources().getDimensionPixelSize(2131165481));

        setPagerUserInputEnabled(true);

        ((EditActivityBinding) binding).bottomSheetLayout.post(new EditRunnable(this, 5));

        List imgList = (List) viewModel.galleryInfoList.d();
        WeakReference reference = activityRef;
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(imgList, reference);
        pagerAdapter = adapter;
        adapter.tapListener = new EditCallback(this, 4);
        ((EditActivityBinding) binding).photoPager.setAdapter(adapter);
        ViewPager2 vp = ((EditActivityBinding) binding).photoPager;
        int targetColor = -1;
        // -1 is ViewPager2's default offscreen limit, which leaves page retention to the
        // RecyclerView.
        vp.setOffscreenPageLimit(-1);

        int safePosition = (Integer) viewModel.currentPosition.d();
        // A missing selection (-1) falls back to the first page.
        if (safePosition < 0) {
            safePosition = 0;
        }

        if (!imgList.isEmpty()) {
            Objects.toString(imgList.get(safePosition));
            synchronized (ActivityLock.class) {}
        }

        ((EditActivityBinding) binding).photoPager.d(safePosition, false);
        ((EditActivityBinding) binding).root.post(new EditRunnable(this, 6));

        // ViewPager2's first child is its internal RecyclerView; if it does not exist yet, the
        // listener is attached later from a posted EditRunnable kind 7.
        RecyclerView recyclerView = (RecyclerView) ((EditActivityBinding) binding).photoPager.getChildAt(0);
        if (recyclerView == null) {
            ((EditActivityBinding) binding).photoPager.post(new EditRunnable(this, 7));
        } else {
            attachScrollListener(recyclerView);
        }
        ArrayList tabFragments = new ArrayList<>();
        cutTabFragment = new CutTabFragment();
        videoTabFragment = new VideoTabFragment();
        lutFragment = new LutTabFragment();
        adjustFragment = new AdjustTabFragment();
        pictureFrameTabFragment = new PictureFrameTabFragment();
        imageQualityController = new ImageQualityController();

        // Record each tab's page position
        tabIndexMap.put(EditTabType.Button_Cut, tabFragments.size());
        // The indexes follow insertion order: Cut 0, Video 1, LUT 2, Adjust 3, Picture_Frame 4,
        // Share 5. selectTab, getTabType, syncTabState and the tab handlers all depend on this
        // order.
        tabFragments.add(cutTabFragment);
        tabIndexMap.put(EditTabType.Button_Video, tabFragments.size());
        tabFragments.add(videoTabFragment);
        tabIndexMap.put(EditTabType.Button_LUT, tabFragments.size());
        tabFragments.add(lutFragment);
        tabIndexMap.put(EditTabType.Button_Adjust, tabFragments.size());
        tabFragments.add(adjustFragment);
        tabIndexMap.put(EditTabType.Button_Picture_Frame, tabFragments.size());
        tabFragments.add(pictureFrameTabFragment);
        tabIndexMap.put(EditTabType.Button_Share, tabFragments.size());
        tabFragments.add(imageQualityController);

        // The adapter's page list is cleared and refilled with the tab fragments before the
        // adapter is attached. The tab pager then ignores swipes and keeps all six pages
        // offscreen.
        TabPagerAdapter tabAdapter = new TabPagerAdapter(this);
        ArrayList pages = tabAdapter.pages;
        pages.clear();
        pages.addAll(tabFragments);
        tabAdapter.d();

        ((EditActivityBinding) binding).tabPager.setVisibility(View.GONE);
        ((EditActivityBinding) binding).tabPager.setUserInputEnabled(false);
        ((EditActivityBinding) binding).tabPager.setOffscreenPageLimit(tabFragments.size());
        ((EditActivityBinding) binding).tabPager.setAdapter(tabAdapter);

        // videoProgressBar is taken from the layout here; setListeners configures it later.
        videoProgressBar = ((EditActivityBinding) binding).videoProgressBar;
        sheetHelper = new SheetHelper();

        ((EditActivityBinding) binding).touchOverlay.setVisibility(View.GONE);
        hideVideoProgress();
        setPagerUserInputEnabled(true);

        infoBottomSheet = BottomSheetBehavior.from(((EditActivityBinding) binding).infoLayout.infoSheet);

        (shareSettingsHelper = new QualityState()).init();
        ShareSettings shareSettings = shareSettingsHelper.settings;
        ColorMode savedColorMode = shareSettings.colorMode;
        viewModel.shareSettings.k(shareSettings);

        // The background is white (-1) only for the WHITE colour mode and black (-16777216)
        // otherwise, for both the photo pager and the content layout.
        if (savedColorMode.color != GalleryColor.WHITE) {
            targetColor = -16777216;
        }

        ((EditActivityBinding) binding).photoPager.setBackgroundColor(targetColor);
        ((EditActivityBinding) binding).contentLayout.setBackgroundColor(targetColor);
        applyDefaultSaveSettings();
    }

    /**
     * Restores all four channel curves and the active channel from the given entity. Empty
     * channels fall back to the identity curve, and the view receives the points and the active
     * channel. When tone processing is initialised, each channel is pushed through applyTonePoints
     * before the raw strings and the tone colour are copied into viewModel.editInfo. If anything
     * throws, identity curves are pushed instead (when initialised), and the views are not touched
     * again.
     */
    public final void restoreToneCurve(EditInfoEntity entity) {
        EditViewModel model = viewModel;
        if (model != null) {
            EditInfoEntity editInfo = model.editInfo;
            if (editInfo != null) {
                try {
                    AppUtilManager.parsePointArray(editInfo.getEditTonePointWhite());
                    AppUtilManager.parsePointArray(viewModel.editInfo.getEditTonePointRed());
                    AppUtilManager.parsePointArray(viewModel.editInfo.getEditTonePointGreen());
                    AppUtilManager.parsePointArray(viewModel.editInfo.getEditTonePointBlue());
                    PointF[] whitePoints = AppUtilManager.parsePointArray(entity.getEditTonePointWhite());
                    PointF[] redPoints = AppUtilManager.parsePointArray(entity.getEditTonePointRed());
                    PointF[] greenPoints = AppUtilManager.parsePointArray(entity.getEditTonePointGreen());
                    PointF[] bluePoints = AppUtilManager.parsePointArray(entity.getEditTonePointBlue());
                    PointF[] defaultPoints = AppUtilManager.parsePointArray("0.0,0.0;0.5,0.5;1.0,1.0;");
                    // Empty point lists become the identity curve 0,0 / 0.5,0.5 / 1,1.
                    if (whitePoints.length == 0) {
                        whitePoints = defaultPoints;
                    }
                    if (redPoints.length == 0) {
                        redPoints = defaultPoints;
                    }
                    if (greenPoints.length == 0) {
                        greenPoints = defaultPoints;
                    }
                    if (bluePoints.length == 0) {
                        bluePoints = defaultPoints;
                    }
                    RGB_Points = whitePoints;
                    R_Points = redPoints;
                    G_Points = greenPoints;
                    B_Points = bluePoints;
                    ToneCurveView rgbCurve = ((EditActivityBinding) binding).toneCurveLayout.toneCurveView;
                    CurveType rgbType = CurveType.RGB;
                    rgbCurve.setPoints(rgbType, whitePoints);
                    ToneCurveView redCurve = ((EditActivityBinding) binding).toneCurveLayout.toneCurveView;
                    CurveType redType = CurveType.RED;
                    redCurve.setPoints(redType, redPoints);
                    ToneCurveView greenCurve = ((EditActivityBinding) binding).toneCurveLayout.toneCurveView;
                    CurveType greenType = CurveType.GREEN;
                    greenCurve.setPoints(greenType, greenPoints);
                    ToneCurveView blueCurve = ((EditActivityBinding) binding).toneCurveLayout.toneCurveView;
                    CurveType blueType = CurveType.BLUE;
                    blueCurve.setPoints(blueType, bluePoints);
                    hideAllCurveBacks();
                    // A tone colour outside 0..3 falls back to RGB, and toneColor is set to 0 as
                    // well.
                    int editToneColor = entity.getEditToneColor();
                    toneColor = editToneColor;
                    switch (editToneColor) {
                        case 0:
                            ((EditActivityBinding) binding).toneCurveLayout.toneCurveView.setCurveType(rgbType);
                            ((EditActivityBinding) binding).toneCurveLayout.rgbButton.setIsShowBack(true);
                            break;
                        case 1:
                            ((EditActivityBinding) binding).toneCurveLayout.toneCurveView.setCurveType(redType);
                            ((EditActivityBinding) binding).toneCurveLayout.redButton.setIsShowBack(true);
                            break;
                        case 2:
                            ((EditActivityBinding) binding).toneCurveLayout.toneCurveView.setCurveType(greenType);
                            ((EditActivityBinding) binding).toneCurveLayout.greenButton.setIsShowBack(true);
                            break;
                        case 3:
                            ((EditActivityBinding) binding).toneCurveLayout.toneCurveView.setCurveType(blueType);
                            ((EditActivityBinding) binding).toneCurveLayout.blueButton.setIsShowBack(true);
                            break;
                        default:
                            // Unknown channel falls back to RGB
                            toneColor = 0;
                            ((EditActivityBinding) binding).toneCurveLayout.toneCurveView.setCurveType(rgbType);
                            ((EditActivityBinding) binding).toneCurveLayout.rgbButton.setIsShowBack(true);
                            break;
                    }
                    // At this point the indicators still read the previous strings in
                    // viewModel.editInfo; applyTonePoints refreshes them again as it stores each
                    // channel.
                    updateToneCurveIndicators();
                    if (isToneInitialized) {
                        applyTonePoints(whitePoints, 0);
                        applyTonePoints(redPoints, 1);
                        applyTonePoints(greenPoints, 2);
                        applyTonePoints(bluePoints, 3);
                        synchronized (ActivityLock.class) {}
                    }
                    // The entity's own strings are copied last, replacing the re-serialised ones
                    // that applyTonePoints wrote, even for a channel that was displayed with the
                    // identity fallback.
                    viewModel.editInfo.setEditTonePointWhite(entity.getEditTonePointWhite());
                    viewModel.editInfo.setEditTonePointRed(entity.getEditTonePointRed());
                    viewModel.editInfo.setEditTonePointGreen(entity.getEditTonePointGreen());
                    viewModel.editInfo.setEditTonePointBlue(entity.getEditTonePointBlue());
                    viewModel.editInfo.setEditToneColor(entity.getEditToneColor());
                } catch (Exception ex) {
                    synchronized (ActivityLock.class) {}
                    PointF[] defaultPoints = AppUtilManager.parsePointArray("0.0,0.0;0.5,0.5;1.0,1.0;");
                    if (isToneInitialized) {
                        applyTonePoints(defaultPoints, 0);
                        applyTonePoints(defaultPoints, 1);
                        applyTonePoints(defaultPoints, 2);
                        applyTonePoints(defaultPoints, 3);
                    }
                }
            }
        }
    }

    /**
     * Resets the save settings to fixed defaults. Five preference keys are written as 0. Images
     * get JPEG at quality 100 with QUALITY_HIGH, video gets H256_8BIT at P24, and a display
     * setting with colorTheme true wraps both. The helper is saved, given its own settings and
     * saved again, and the result reaches viewModel.shareSettings.
     */
    public final void applyDefaultSaveSettings() {
        synchronized (ActivityLock.class) {}
        // Photo settings
        SettingPrefs.putInt("save_image_setting_format", 0);
        SettingPrefs.putInt("save_image_setting_quality", 0);
        SettingPrefs.putInt("save_image_setting_resolution", 0);

        // Video settings
        SettingPrefs.putInt("save_video_setting_quality", 0);
        SettingPrefs.putInt("save_video_setting_frame_rate", 0);

        QualityState helper = this.shareSettingsHelper;
        helper.getClass();

        ImageSetting shareSettingsImage = new ImageSetting();
        shareSettingsImage.format = ImageFormat.JPEG;
        shareSettingsImage.quality = 100;
        shareSettingsImage.resolution = ImageResolution.QUALITY_HIGH;

        VideoSetting shareSettingsVideo = new VideoSetting();
        shareSettingsVideo.recordingFormat = RecordingFormat.H256_8BIT;
        shareSettingsVideo.frameRate = FrameRate.P24;

        DisplaySetting shareSettingsDisplay = new DisplaySetting();
        shareSettingsDisplay.colorTheme = Boolean.TRUE;
        shareSettingsDisplay.imageSetting = shareSettingsImage;
        shareSettingsDisplay.videoSetting = shareSettingsVideo;

        ShareSettings shareSettings = helper.settings;
        shareSettings.imageSetting = shareSettingsImage;
        shareSettings.videoSetting = shareSettingsVideo;
        shareSettings.displaySetting = shareSettingsDisplay;

        helper.save();
        ShareSettings temp = helper.settings;
        QualityState current = this.shareSettingsHelper;
        current.settings = temp;
        current.save();

        viewModel.shareSettings.k(temp);
    }

    /**
     * One-shot tone setup from viewModel.editInfo: empty channels become the identity curve, the
     * points and the active channel go to the curve view, and the dots are refreshed. In video
     * mode with tone processing initialised, the sampled curves are also written into the
     * processor config before the video refreshes. isToneDataCreated is set only after success, so
     * a call that throws can be retried.
     */
    public final void initToneCurve() {
        if (isToneDataCreated) {
            synchronized (ActivityLock.class) {}
            return;
        }
        EditViewModel model = viewModel;
        if (model != null) {
            EditInfoEntity editInfo = model.editInfo;
            if (editInfo != null) {
                try {
                    PointF[] whitePoints = AppUtilManager.parsePointArray(editInfo.getEditTonePointWhite());
                    PointF[] redPoints = AppUtilManager.parsePointArray(viewModel.editInfo.getEditTonePointRed());
                    PointF[] greenPoints = AppUtilManager.parsePointArray(viewModel.editInfo.getEditTonePointGreen());
                    PointF[] bluePoints = AppUtilManager.parsePointArray(viewModel.editInfo.getEditTonePointBlue());
                    PointF[] defaultPoints = AppUtilManager.parsePointArray("0.0,0.0;0.5,0.5;1.0,1.0;");
                    if (whitePoints.length == 0) {
                        whitePoints = defaultPoints;
                    }
                    if (redPoints.length == 0) {
                        redPoints = defaultPoints;
                    }
                    if (greenPoints.length == 0) {
                        greenPoints = defaultPoints;
                    }
                    if (bluePoints.length == 0) {
                        bluePoints = defaultPoints;
                    }
                    RGB_Points = whitePoints;
                    R_Points = redPoints;
                    G_Points = greenPoints;
                    B_Points = bluePoints;
                    ToneCurveView rgbCurve = ((EditActivityBinding) binding).toneCurveLayout.toneCurveView;
                    CurveType rgbType = CurveType.RGB;
                    rgbCurve.setPoints(rgbType, whitePoints);
                    ToneCurveView redCurve = ((EditActivityBinding) binding).toneCurveLayout.toneCurveView;
                    CurveType redType = CurveType.RED;
                    redCurve.setPoints(redType, redPoints);
                    ToneCurveView greenCurve = ((EditActivityBinding) binding).toneCurveLayout.toneCurveView;
                    CurveType greenType = CurveType.GREEN;
                    greenCurve.setPoints(greenType, greenPoints);
                    ToneCurveView blueCurve = ((EditActivityBinding) binding).toneCurveLayout.toneCurveView;
                    CurveType blueType = CurveType.BLUE;
                    blueCurve.setPoints(blueType, bluePoints);
                    // A toneColor outside 0..3 leaves the curve view's type unchanged.
                    switch (this.toneColor) {
                        case 0:
                            ((EditActivityBinding) binding).toneCurveLayout.toneCurveView.setCurveType(rgbType);
                            break;
                        case 1:
                            ((EditActivityBinding) binding).toneCurveLayout.toneCurveView.setCurveType(redType);
                            break;
                        case 2:
                            ((EditActivityBinding) binding).toneCurveLayout.toneCurveView.setCurveType(greenType);
                            break;
                        case 3:
                            ((EditActivityBinding) binding).toneCurveLayout.toneCurveView.setCurveType(blueType);
                            break;
                    }
                    updateToneCurveIndicators();
                    if (isToneInitialized && isVideoMode) {
                        // Push the L, R, G and B curves into the processing config
                        PointF[][] channels = {whitePoints, redPoints, greenPoints, bluePoints};
                        // Channel 0 (L) also runs the native getUseToneL with the processor's
                        // toneBase, shadow and highlight and then sets StartGetUseToneL; channels
                        // 1 to 3 only store their data and sizes.
                        for (int channel = 0; channel < 4; channel++) {
                            float[] curve = AppUtilManager.toCurveValues(AppUtilManager.flatten(channels[channel]));
                            if (channel == 0) {
                                ImageProcessor.getInstance().config.setToneLData(curve);
                                ImageProcessor.getInstance().config.setToneLlutSize(curve.length);
                                int length = ImageProcessor.getInstance().toneBase.length;
                                float[] toneBase = ImageProcessor.getInstance().toneBase;
                                float shadow = ImageProcessor.getInstance().config.getShadow();
                                float highlight = ImageProcessor.getInstance().config.getHighlight();
                                ImageProcessor.getInstance().getNative().getUseToneL(length, toneBase, curve.length, curve,
                                        shadow, highlight);
                                ImageProcessor.getInstance().config.setStartGetUseToneL(true);
                            } else if (channel == 1) {
                                ImageProcessor.getInstance().config.setToneRData(curve);
                                ImageProcessor.getInstance().config.setToneRlutSize(curve.length);
                            } else if (channel == 2) {
                                ImageProcessor.getInstance().config.setToneGData(curve);
                                ImageProcessor.getInstance().config.setToneGlutSize(curve.length);
                            } else if (channel == 3) {
                                ImageProcessor.getInstance().config.setToneBData(curve);
                                ImageProcessor.getInstance().config.setToneBlutSize(curve.length);
                            }
                        }
                        viewModel.refreshVideo("update");
                    }
                    isToneDataCreated = true;
                } catch (Exception ex) {
                    synchronized (ActivityLock.class) {}
                }
            }
        }
    }

    /**
     * Back goes straight to finishWithResult here, without the two-stage sheet handling of
     * collapseBottomSheet.
     */
    @Override
    public final void onBackKeyPressed() {
        synchronized (ActivityLock.class) {}
        finishWithResult();
    }

    /**
     * Requests a video frame for a gallery entry, taken at the entry's cut start, sized from the
     * pager's measured size. The edit info comes from viewModel.editInfoCache, or is built from
     * the entry when nothing is cached. ThumbnailTask runs on an IO thread tied to the lifecycle,
     * and FrameLoadCallback passes the result on to callback.
     */
    public final void loadVideoThumbnail(GalleryInfoEntity entity, FrameCallback callback) {
        int measuredWidth = ((EditActivityBinding) binding).photoPager.getMeasuredWidth();
        int measuredHeight = ((EditActivityBinding) binding).photoPager.getMeasuredHeight();
        EditInfoEntity editInfo = (EditInfoEntity) app.util.StringUtils.get(entity, viewModel.editInfoCache);
        int[] fittedSize = AppUtilManager.fitSize(measuredWidth, measuredHeight, entity);
        int width = fittedSize[0];
        int height = fittedSize[1];
        new Size(measuredWidth, measuredHeight);
        CyriNexInfo editData = CyriNexInfo.from(entity);
        if (editInfo == null) {
            editInfo = new EditInfoEntity(editData);
        }
        editInfo.getEditId();
        synchronized (ActivityLock.class) {}
        // The cut start is in milliseconds and the frame time in microseconds, so 1500 ms becomes
        // 1,500,000, and a negative start is clamped to 0. The options ask for centerCrop at the
        // measured size, while the task receives the fitted width and height.
        h3.FrameOptions options = (h3.FrameOptions) ((h3.FrameOptions) ((h3.FrameOptions) new h3.FrameOptions()
                .setFrameTime(Math.max(0L, editInfo.getEditCutStart() * 1000L)))
                .setSize(measuredWidth, measuredHeight)).centerCrop();
        AppUtilManager.runOnIoWithLifecycle(getLifecycle(), new ThumbnailTask(entity, width, height, options, 3),
                new FrameLoadCallback(29, this, callback));
    }

    // Maps a touch point to bitmap coordinates; returns -1 coordinates when outside the image
    public final float[] mapTouchToBitmap(float x, float y) {
        // Returns {bitmapX, bitmapY, x, y}; the last two repeat the touch point. For example, with
        // the displayed rect spanning 100 to 900 horizontally and a bitmap 2000 px wide, x = 500
        // gives a ratio of 0.5 and a bitmapX of 1000.
        RectF imageRect = getDisplayedImageRect();
        if (!imageRect.contains(x, y)) {
            return new float[]{-1.0F, -1.0F, x, y};
        }
        float ratioX = (x - imageRect.left) / imageRect.width();
        float ratioY = (y - imageRect.top) / imageRect.height();
        Bitmap currentBitmap = zoomImageView.getCurrentBitmap();
        if (currentBitmap == null) {
            return new float[]{-1.0F, -1.0F, x, y};
        }
        float bitmapX = ratioX * currentBitmap.getWidth();
        float bitmapY = ratioY * currentBitmap.getHeight();
        // Results are clamped to the last valid pixel, so the rect's far edges map to width - 1
        // and height - 1 instead of past the end.
        return new float[]{Math.max(0.0F, Math.min(currentBitmap.getWidth() - 1, bitmapX)),
                Math.max(0.0F, Math.min(currentBitmap.getHeight() - 1, bitmapY)), x, y};
    }
}
