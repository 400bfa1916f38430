package com.zennolor.jp.lumixlab.controller.activity;
import app.analytics.BatchListManager;
import app.analytics.ImageUtils;
import app.analytics.PreferenceStore;
import app.analytics.ImageHelper;
import app.analytics.TemplateLayoutHelper;
import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;
import app.analytics.EditStateHolder;
import app.analytics.DialogHelper;
import app.analytics.ReviewFlowManager;
import app.analytics.FilterApplier;

import app.gallery.CropOptionAdapter;
import app.gallery.LutListAdapter;
import app.listeners.TransferBaseActivity;
import app.listeners.EditingRunnable;
import app.listeners.ItemConsumer;
import app.listeners.FrameLoadTask;
import app.listeners.EditingThumbnailAdapter;
import app.listeners.IndexExtractor;
import app.listeners.EditingFilterListener;
import app.listeners.EditingCallbacks;
import app.solvirix.ui.PictureStyleDialogFragment;
import app.editinfo.GalleryInfoDao;
import app.binding.VideoCutBinding;
import app.binding.MainContentBinding;
import app.filter.FilterPipeline;
import app.presenter.EditingListener;
import app.presenter.EditingPresenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.EditingScreenToolListBean;
import com.zennolor.jp.lumixlab.bean.ExifInfoBean;
import com.zennolor.jp.lumixlab.bean.FrameExifBean;
import com.zennolor.jp.lumixlab.bean.ImageModifyBean;
import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;
import com.zennolor.jp.lumixlab.widget.CropGlSurfaceView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.ArrayBlockingQueue;

import z0.H_2;

public class EditingActivity extends TransferBaseActivity implements EditingListener {
    public FilterPipeline activityBinder;
    public FilterApplier filterApplier;
    public FilterApplier filterApplier2;
    public PictureStyleDialogFragment gestureHelper;
    public BatchListManager editRepository;
    /**
     * Capacity 1: at most one element can wait in this queue.
     */
    public final ArrayBlockingQueue taskQueue = new ArrayBlockingQueue<>(1);
    public ArrayList<GalleryInfoEntity> galleryItems;
    public Dialog progressDialog;
    public ArrayList cropItems;
    public CropOptionAdapter cropAdapter;
    public EditingThumbnailAdapter imageAdapter;

    public EditingPresenter presenter;
    public final ArrayList<ImageModifyBean> imageModifyBeans = new ArrayList<>();
    public MainContentBinding currentBinding;
    public Bitmap originalBitmap;
    public CropGlSurfaceView previewView;
    public final ArrayList<String> editIdList = new ArrayList<>();
    public float[] cropProportion;
    public PointF[] sourcePoints;
    public PointF[] targetPoints;

    public float[] cropFrameArray = new float[4];
    public float[] cropMatrix = new float[9];
    public float lutIntensity;
    public GalleryInfoDao galleryBinder;
    public boolean hasFile = false;
    public int selectedIndex = -1;
    public boolean frameDeleted = false;
    public WeakReference<Context> contextRef;
    public boolean hasChanges = false;
    public boolean isPendingRemoval = false;
    public EditingScreenToolListBean selectedTool;
    public final ArrayList lutList = new ArrayList<>();
    public final ArrayList cropPresets = new ArrayList<>();
    public ArrayList curveToolList;
    public int selectedLutIndex = -1;
    public Template1ImageAndBarSetting templateSetting;
    public int fileType = 0;
    public boolean isFirstLoad = true;
    public int curveType = 0;
    public boolean hideOverlay = false;
    public boolean hasPendingRedraw = false;
    public H_2 videoPlayer;
    public EditInfoEntity editInfo;
    public int batchItemCurrentIndex = 0;
    public int currentPage = 0;
    public GalleryInfoEntity galleryInfo;
    public FrameEntity frameEntity;
    public LutListAdapter filterAdapter2;
    public FrameEntity originalFrame;
    public boolean hasShownHint = false;
    public HashMap cropMap;
    public final ArrayList<Integer> exportQueue = new ArrayList<>();
    public LinearLayoutManager bottomLayoutManager;

    /**
     * Rebuilds the framed preview for the current page. It runs only when a frame is set, a
     * binding exists and hasFile is true. It lays out the frame template and scales it to the view
     * pager. It also sets the crop matrix, cuts the bar and text strips from the rendered frame
     * and installs the resulting GL filter group on previewView.
     */
    public final void updateFrameLayout(boolean useCropBox) {
        if (frameEntity != null && currentBinding != null && hasFile) {
            Bitmap currentBitmap = imageAdapter.findZoomImageAt(currentPage).getCurrentBitmap();
            Size imageSize = new Size(currentBitmap.getWidth(), currentBitmap.getHeight());
            float density = getResources().getDisplayMetrics().density;
            int measuredWidth = ((VideoCutBinding) binding).rootLayout.getMeasuredWidth();
            int measuredHeight = ((VideoCutBinding) binding).rootLayout.getMeasuredHeight();
            float bottom = getResources().getDimension(2131165818);
            // The height budget removes two fixed dimensions. The width budget removes one inset
            // per side, hence the factor of 2.
            int maxHeight = measuredHeight - Math.round(getResources().getDimension(2131165422) + bottom);
            int maxWidth = measuredWidth - Math.round(getResources().getDimension(2131165398) * 2.0F);
            Template1ImageAndBarSetting setting = TemplateLayoutHelper.computeLayout(imageSize, frameEntity, density, maxWidth, maxHeight);
            Bitmap bitmap = TemplateLayoutHelper.renderBlurredFrame(currentBitmap, frameEntity, setting, contextRef.get());
            Rect containerRect = new Rect(0, 0, ((VideoCutBinding) binding).viewPager.getWidth(), ((VideoCutBinding) binding).viewPager.getHeight());
            Size videoSize = new Size(setting.getWidthFrameLayout(), setting.getHeightFrameLayout());
            RectF displayRect = TemplateLayoutHelper.fitRectToSize(containerRect, videoSize);
            float scaleFactor;
            // The scale maps template pixels to on-screen pixels along the longer side of the
            // fitted rectangle. For example, a 900 x 600 rect for a 1800-wide frame layout gives
            // 0.5.
            if (displayRect.width() > displayRect.height()) {
                scaleFactor = displayRect.width() / (float) setting.getWidthFrameLayout();
            } else {
                scaleFactor = displayRect.height() / (float) setting.getHeightFrameLayout();
            }
            displayRect.toString();
            synchronized (ThreadLock.class) {
            }

            int[] size = AppUtilManager.getResolutionSize(galleryInfo);
            // Margins are ordered left, right, top, bottom. Left and right both use X_ImgDisplay,
            // so the image is centred horizontally. Bottom is whatever is left under the image:
            // frame height 1000, Y 100 and image height 700 give 200, before scaling.
            Float[] margins = new Float[]{(float) setting.getX_ImgDisplay() * scaleFactor, (float) setting.getX_ImgDisplay() * scaleFactor, (float) setting.getY_ImgDisplay() * scaleFactor, (float) (setting.getHeightFrameLayout() - setting.getY_ImgDisplay() - setting.getHeightImgDisplay()) * scaleFactor};

            Arrays.toString(margins);
            synchronized (ThreadLock.class) {
            }
            boolean isTopFrame = frameEntity.getFramePosition() == 0;
            int frameColor = frameEntity.getFrameColor();
            // The source resolution is scaled by the ratio of frame layout to displayed image, and
            // the cast keeps the division in float. For example, width 3840 shown at 960 inside a
            // 1080 frame gives 3840 / 960 * 1080 = 4320.
            int outputWidth = Math.round((float) size[0] / setting.getWidthImgDisplay() * setting.getWidthFrameLayout());
            int outputHeight = Math.round((float) size[1] / setting.getHeightImgDisplay() * setting.getHeightFrameLayout());
            if (templateSetting != null) {
                templateSetting.setVideoOutputWidth(outputWidth);
                templateSetting.setVideoOutputHeight(outputHeight);
            }
            int[] frameSize = {setting.getWidthFrameLayout(), setting.getHeightFrameLayout()};
            // There are three cases. A live crop box is read back into cropProportion, cropMatrix
            // and cropFrameArray. Otherwise a saved crop edit is reapplied. With neither, the
            // preview is sized to the fitted rectangle.
            if (useCropBox && ((VideoCutBinding) binding).cropBoxView.hasCropBox()) {
                cropProportion = ((VideoCutBinding) binding).cropBoxView.getProportion();
                float[] mappedCropBox = ((VideoCutBinding) binding).cropBoxView.getCropBoxArray();
                float aspectRatio = (float) setting.getWidthFrameLayout() / (float) setting.getHeightFrameLayout();
                cropMatrix = previewView.cropToAspect(aspectRatio, mappedCropBox);
                cropFrameArray = previewView.mapCropPoints(mappedCropBox, size, cropMatrix, true);
            } else if (hasCropEdit(editInfo)) {
                if (editInfo != null && hasCropEdit(editInfo)) {
                    int[] sizeTemp = AppUtilManager.getResolutionSize(galleryInfo);
                    // Without a usable matrix and frame array the video matrix is reset rather
                    // than applying stale crop points.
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
                // Halving then doubling rounds down to an even pixel count, for example 1081
                // becomes 1080.
                params.width = Math.round(displayRect.width()) / 2 * 2;
                params.height = Math.round(displayRect.height()) / 2 * 2;
                previewView.resetToFitWidth();
                previewView.setLayoutParams(params);
                previewView.lockToLayoutSize();
                synchronized (ThreadLock.class) {
                }
            }

            Bitmap barBitmap;
            Bitmap textBitmap;
            if (bitmap != null) {
                // A Y_Bar of 0 puts the bar at the top of the rendered frame, so the single text
                // row is taken from the bottom. Otherwise the text row comes from the top and the
                // bar from Y_Bar. A text strip exists only when its height is positive.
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
                // The bar and text strips are resized to the scaled bar width so they match the
                // preview scale of the image margins.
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

            // Blur brightness and density both equal to -1 select the plain-colour frame.
            // Otherwise the blur values are used and frameColor is not passed.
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
        // The switch views are hidden only while previewView is attached to a parent.
        if (previewView.getParent() != null) {
            showSwitchViews(false);
        }

        ((VideoCutBinding) binding).viewPager.setUserInputEnabled(true);
        setSaveEnabled(true);
    }

    public final void setToolbarVisibility(boolean show) {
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

    /**
     * The progress dialog is dismissed before the chooser opens. The URI gets read permission so
     * the receiving app can open the file. Setting hasChanges makes the next onResume skip the
     * reload runnable once.
     */
    public final void shareFile(File sharedFile, boolean isVideo) {
        DialogHelper.dismissDialog(progressDialog);
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri uri = FileProvider.d(EditingActivity.this.currentActivity, sharedFile);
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
     * Switches to the batch item at batchItemCurrentIndex. The primary index is set first, then
     * that entity is read. If an edit is saved for the file, copyEditInfo is called on it with the
     * current editInfo before it replaces editInfo. Frame exif is refreshed only when a frame is
     * set.
     */
    public final void showBatchItem() {
        Log.d("EditingActivity", "showBatchItemImage, batchItemCurrentIndex = " + batchItemCurrentIndex);
        editRepository.setPrimaryIndex(batchItemCurrentIndex);
        galleryInfo = editRepository.getEntity(batchItemCurrentIndex);
        hasFile = galleryInfo.getFileType() == 3;
        EditInfoEntity savedEdit = editRepository.getEditInfo(galleryInfo.getFileKeyId());
        if (savedEdit != null) {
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

    public final void showPlaceholderPanel() {
        ((VideoCutBinding) binding).rangePanel.setVisibility(View.VISIBLE);
        ((VideoCutBinding) binding).bottomNavigation.setVisibility(View.INVISIBLE);
        ((VideoCutBinding) binding).markerPanel.setVisibility(View.GONE);
    }

    public final void hideAllOverlays() {
        ((VideoCutBinding) binding).bottomBar.setVisibility(View.GONE);
        ((VideoCutBinding) binding).includedHeader.tabLayout.setVisibility(View.GONE);
        hideEditorViews();
    }

    /**
     * Hiding marks the preview for removal and shows the zoom image that matches previewView
     * again, if there is one.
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

    /**
     * The pager adapter is detached and the player released from previewView before the superclass
     * tears the activity down.
     */
    @Override
    public final void onDestroy() {
        ((VideoCutBinding) binding).viewPager.setAdapter(null);
        activityBinder = null;
        gestureHelper = null;
        previewView.detachPlayer();
        previewView.onPause();
        super.onDestroy();
    }

    /**
     * A frame extra replaces frameEntity and keeps an unchanged copy in originalFrame. A delete
     * extra clears the frame and sets frameDeleted. Any other intent only clears frameDeleted.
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
                String editId = String.valueOf(editInfo.getEditId());
                // Each edit id is recorded once. The current file's rating is appended to
                // exportQueue only on that first recording.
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

            // A copy is stored per file key, or null when there is no frame, so later edits to
            // frameEntity do not change the map entry.
            cropMap.put(getCurrentGalleryInfo().getFileKeyId(), frameEntity != null ? frameEntity.copy() : null);
            refreshSelectedTool();
            selectedTool = null;
            resetEditState();
            // The shared batch manager is created lazily and reused across intents.
            if (BatchListManager.instance == null) {
                BatchListManager.instance = new BatchListManager();
            }
            editRepository = BatchListManager.instance;
            editRepository.listener = new EditingFilterListener(this);
            updateSaveVisibility();
            editRepository.createCropBitmaps();
            editRepository.editInfo.setEditBatchId(editRepository.getSecondaryIdsString());
            EditStateHolder sharedState = LlcApplication.getContext().getShareObjectUtilManager();
            // The histogram panel is toggled only when the local flag disagrees with the shared
            // pending flag.
            if (hasShownHint != sharedState.pending) {
                toggleHistogramPanel();
            }
            synchronized (ThreadLock.class) {
            }

            // At the same batch position the cached bitmap for the file is redrawn with the frame.
            // Otherwise the index follows the shared position and the full item switch runs.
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
        if (videoPlayer != null && videoPlayer.a()) {
            videoPlayer.B(false);
            updateToggleIcons(true);
        }
    }

    /**
     * selectedTool is cleared on every resume. hasChanges is a one-shot flag: when it is set, one
     * reload is skipped and the flag is cleared, otherwise EditingRunnable is queued on the shared
     * executor.
     */
    @Override
    public final void onResume() {
        super.onResume();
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
     * The 33cube.png asset is decoded only when curveToolList already has entries. Those entries
     * are sorted before the default entry, with id -99, is inserted at index 0, so the default
     * always comes first. lutList is then rebuilt from scratch.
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
     * The raw-edit preference defaults to false, so the right panel is shown unless that
     * permission is stored as true. The bottom navigation is shown only when no tool is selected,
     * so an open tool keeps its panel.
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
     * Rebuilds frameExifList with one entry per gallery entity in the same order. This lets
     * getFrameExif use the batch index directly. Sample images read exif from assets and the rest
     * by file type. When no exif is found, the entry wraps an empty FrameEntity.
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
     * Every message is shown. Two specific string resources also update the review flow counts.
     */
    public final void handleShareMessage(String message) {
        LlcApplication.getContext().showMsg(message);
        if (getString(2132017409).equals(message)) {
            ReviewFlowManager.getInstance().onImageSuccess(hasTempLutEstimate());
        }
        if (getString(2132017466).equals(message)) {
            ReviewFlowManager.getInstance().resetCounts(hasTempLutEstimate());
        }
    }

    /**
     * The presenter is created only once. One ImageModifyBean holding the original resolution is
     * appended per gallery item.
     */
    @Override // app.listeners.TransferBaseActivity
    public final void setupListeners() {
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
        // Formatting in UTC shows the time fields of fileCreateTime as stored, without shifting
        // them to the device time zone.
        DateFormat format = new SimpleDateFormat("HH:mm", AppUtilManager.getLocale());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        timeText.setText(format.format(new Date(fileCreateTime)));
        // Frame loading runs on the IO path tied to this lifecycle.
        AppUtilManager.runOnIoWithLifecycle(getLifecycle(), new FrameLoadTask(this, 0), new EditingCallbacks(this, 6));
    }
}
