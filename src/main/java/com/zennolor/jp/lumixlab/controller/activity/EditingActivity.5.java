package com.zennolor.jp.lumixlab.controller.activity;

import app.util.StringUtils;

import app.analytics.PreloadScheduler;
import app.analytics.BatchListManager;
import app.analytics.CameraConstants;
import app.analytics.ImageHelper;
import app.analytics.TemplateLayoutHelper;
import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;
import app.analytics.ImageLoadState;
import analytics.AspectRatioUtils;
import app.analytics.PhotoFilterChain;

import app.gallery.EditingToolAdapter;
import app.gallery.EffectAdapter;
import gallery.ScreenToolAdapter;
import app.gallery.SplitToneAdapter;

import Y2.j_2;
import app.listeners.TransferBaseActivity;
import app.listeners.EditingThumbnailAdapter;
import app.listeners.BitmapLoadTask;
import app.listeners.EditBitmapCallback;
import app.listeners.EditingBitmapHolder;
import app.solvirix.ui.ProgressDialogFragment;
import app.solvirix.ui.LutTipAnimationListener;
import app.solvirix.ui.LoadingDialogFragment;
import android.graphics.Bitmap;
import android.util.Size;
import android.view.View;

import binding.LoadingDialogBinding;
import app.binding.VideoCutBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.bean.EditCropBean;
import com.zennolor.jp.lumixlab.bean.EditingScreenToolListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolDetailListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolEffectListBean;
import com.zennolor.jp.lumixlab.bean.ExifInfoBean;
import com.zennolor.jp.lumixlab.bean.ImageModifyBean;
import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.CropGlSurfaceView;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import q2.i_2;

import z0.H_2;

import editing.EditingListener;

/**
 * Editing screen that keeps the edit state for the current gallery item and drives previews, tool
 * change flags, crop data and the final render.
 */
public class EditingActivity extends TransferBaseActivity implements EditingListener {
    public boolean isLocked = false;

    public int currentPage = 0, fileType = 0;

    public boolean dirty = false;
    public boolean hasPendingRedraw = false;

    public ScreenToolAdapter toolAdapter, secondaryToolAdapter;
    public EffectAdapter effectAdapter;
    public EditingToolAdapter detailAdapter;
    public EditingThumbnailAdapter imageAdapter;
    public SplitToneAdapter splitToneAdapter;

    public FrameEntity frameEntity;
    public GalleryInfoEntity galleryInfo;
    public EditInfoEntity cachedEditInfo, editInfo;

    public ArrayList galleryItems, filterItems, effectToolList, detailToolList;
    public HashMap editInfoMap;
    public HashMap cropMap;

    public ProgressDialogFragment cropInfo;
    public LoadingDialogFragment loadingDialog;

    public BatchListManager editRepository;

    public CropGlSurfaceView previewView;
    public float[] cropMatrix = new float[9];
    public int selectedIndex = -1;
    public final ArrayList imageModifyBeans = new ArrayList<>();
    public Bitmap originalBitmap;
    public PhotoFilterChain filterApplier;
    public H_2 videoPlayer;
    public final HashMap gpuCache = new HashMap<>();
    public EditCropBean cropBean;
    public EditingScreenToolListBean selectedTool;
    public final PreloadScheduler renderStates = new PreloadScheduler();

    /**
     * Renders the finished image in a fixed order: LUT, source bitmap, filter group, optional
     * frame, then JPEG. filterApplier and editRepository must already be set.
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

        // A cut end above zero means a cut was set. The frame is decoded at the cut start scaled
        // by 1000 (3 becomes 3000), and negative starts clamp to 0. Width and height come from the
        // original bitmap so the decoded frame matches its size.
        if (entity.getEditCutEnd() > 0L) {
            Bitmap bmp = this.editRepository.getOriginalBitmap(galleryInfoEntity.getFileKeyId());
            int bw = bmp.getWidth();
            int bh = bmp.getHeight();
            j_2 options = new j_2()
                .h(Math.max(0L, entity.getEditCutStart() * 1000L))
                .l(bw, bh)
                .g();
            int fType = galleryInfoEntity.getFileType();
            String path = entity.getFilePath();
            ImageHelper.getInstance();
            Bitmap crop = ImageHelper.loadBitmapWithRequest(fType, bw, bh, path, options);
            bitmap = cropBitmap(galleryInfoEntity, crop, entity);
        } else {
            // cropMatrix starts as a 9-entry array, so the crop bitmap is chosen. The original is
            // used only if the field was later set to null or to an empty array.
            float[] value = this.cropMatrix;
            boolean hasCropData = value != null && value.length > 0;
            bitmap = hasCropData ? this.editRepository.getCropBitmap(galleryInfoEntity.getFileKeyId())
                : this.editRepository.getOriginalBitmap(galleryInfoEntity.getFileKeyId());
        }

        ImageHelper.getInstance();
        String outPutPath = ImageHelper.getEditedFilePath(galleryInfoEntity.getFileEditId());
        // Filters run before the frame is drawn, so the frame itself is never filtered.
        bitmap = this.applyFilterGroup(bitmap, this.filterApplier.gpuFilterGroup);

        // The layout is computed from the filtered bitmap's size.
        Size size = new Size(bitmap.getWidth(), bitmap.getHeight());
        float density = this.getResources().getDisplayMetrics().density;
        // Measured sizes are only meaningful after layout. Before that they are 0 and w and h go
        // negative.
        int measuredWidth = ((VideoCutBinding) this.binding).rootLayout.getMeasuredWidth();
        int measuredHeight = ((VideoCutBinding) this.binding).rootLayout.getMeasuredHeight();
        // Space reserved below the image. Video (file type 3) reserves one extra dimension.
        float peekHeight = this.getResources().getDimension(2131165818) + this.getResources().getDimension(2131165422);
        boolean isVideo = galleryInfoEntity.getFileType() == 3;
        if (isVideo) {
            peekHeight += this.getResources().getDimension(2131165723);
        }

        int h = measuredHeight - Math.round(peekHeight);
        // The side margin is taken twice, once per edge. For example, 1080 wide with a 16 margin
        // gives 1048.
        int w = measuredWidth - Math.round(this.getResources().getDimension(2131165398) * 2.0F);
        // Frames apply only to non-video files with a frame selected. A null EXIF result leaves
        // the new frame with only the copied settings.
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
        // Tool 10 depends only on whether a frame is selected. Ids outside 1..10 report false.
        // Values are read from editRepository.editInfo, not from this.editInfo.
        if (toolId == 10) {
            return this.frameEntity != null;
        }
        boolean showConfirmDialog = true;
        EditInfoEntity entity = this.editRepository.editInfo;
        GalleryInfoEntity gallery = this.getCurrentGalleryInfo();
        Boolean shareUsage = AppUtilManager.shareUsageEnabled;
        switch (toolId) {
            case 1:
                // Element 1 of each values array is taken as the default. Float comparisons are
                // exact, so any drift counts as changed.
                showConfirmDialog = CameraConstants.EXPOSURE_VALUES[1] != entity.getEditExposure()
                        || CameraConstants.BRIGHTNESS_VALUES[1] != entity.getEditBrightness()
                        || CameraConstants.CONTRAST_VALUES[1] != entity.getEditContrast()
                        || CameraConstants.HIGHLIGHT_SHADOW_VALUES[1] != entity.getEditHighlight()
                        || CameraConstants.HIGHLIGHT_SHADOW_VALUES[1] != entity.getEditShadow();
                break;
            case 2:
                showConfirmDialog = CameraConstants.KELVIN_VALUES[1] != entity.getEditWhiteBalance()
                        || CameraConstants.TINT_VALUES[1] != entity.getEditWhiteBalanceTint()
                        || CameraConstants.STEP_VALUES[1] != entity.getEditSaturation();
                break;
            case 3:
                // An HSL JSON of "0" is the default. All 24 hue, saturation and luminance values
                // are also checked.
                showConfirmDialog = !"0".equals(entity.getEditHslJson())
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslRedHue()
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslOrangeHue()
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslYellowHue()
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslGreenHue()
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslDeepSkyBlueHue()
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslBlueHue()
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslOrchidHue()
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslPurpleHue()
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslRedSaturation()
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslOrangeSaturation()
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslYellowSaturation()
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslGreenSaturation()
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslDeepSkyBlueSaturation()
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslBlueSaturation()
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslOrchidSaturation()
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslPurpleSaturation()
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslRedLuminance()
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslOrangeLuminance()
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslYellowLuminance()
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslGreenLuminance()
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslDeepSkyBlueLuminance()
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslBlueLuminance()
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslOrchidLuminance()
                        || CameraConstants.HSL_VALUES[1] != entity.getEditHslPurpleLuminance();
                break;
            case 4: {
                String cropOffSet;
                String editRatio;
                String checkImageSize;
                String cropDefalut = entity.getEditCropFrame();
                int[] resolution = AppUtilManager.getResolutionSize(gallery);

                boolean inputEq = false;

                // The default crop is either empty or the full image written as floats. For
                // example, 6000x4000 gives "0.0,0.0,6000.0,4000.0". Matching is by exact string,
                // so "0.0,0.0,6000,4000" counts as changed. Without a 2-entry resolution, only the
                // empty string is the default.
                if (resolution.length == 2) {
                    checkImageSize = 0.0f + "," + 0.0f + "," + (float) resolution[0] + "," + (float) resolution[1];
                    inputEq = "".equals(cropDefalut) || checkImageSize.equals(cropDefalut);
                }else {
                    inputEq = "".equals(cropDefalut);
                }
                boolean cropDefaultEq = inputEq;
                cropOffSet = entity.getEditCropOffSet();
                // Empty or the 3x3 identity matrix counts as unchanged.
                boolean cropOffSetChanged = !"".equals(cropOffSet) && !"1.0,0.0,0.0,0.0,1.0,0.0,0.0,0.0,1.0".equals(cropOffSet);

                boolean noRotation = entity.getEditRotate() == 0 && entity.getEditPortrait() == 0;
                editRatio = entity.getEditRatio();
                // The default ratio is accepted in both integer and float text.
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
                // This case starts as true and turns false only when all four split-tone values
                // are exactly zero.
                if (0.0F == entity.getEditSpliteShadowHue()
                        && 0.0F == entity.getEditSpliteShadowColor()
                        && 0.0F == entity.getEditSpliteHighlightHue()
                        && 0.0F == entity.getEditSpliteHighlightColor()) {
                    showConfirmDialog = false;
                }
                break;
            case 6:
                showConfirmDialog = CameraConstants.GRAIN_VALUES[1] != entity.getEditGranular()
                        || CameraConstants.VIGNETTE_VALUES[1] != entity.getEditVignette();
                break;
            case 7:
                showConfirmDialog = CameraConstants.SHARP_VALUES[1] != entity.getEditSharp()
                        || CameraConstants.BLUR_VALUES[1] != entity.getEditGaussianBlur();
                break;
            case 8:
                // The default curve is the three-point diagonal, and each of the four channels
                // must match it exactly.
                showConfirmDialog = !"0.0,0.0;0.5,0.5;1.0,1.0;".equals(entity.getEditTonePointWhite())
                        || !"0.0,0.0;0.5,0.5;1.0,1.0;".equals(entity.getEditTonePointRed())
                        || !"0.0,0.0;0.5,0.5;1.0,1.0;".equals(entity.getEditTonePointGreen())
                        || !"0.0,0.0;0.5,0.5;1.0,1.0;".equals(entity.getEditTonePointBlue());
                break;
            case 9:
                // Changed when either cut bound is non-zero.
                if (0L == entity.getEditCutStart() && 0L == entity.getEditCutEnd()) {
                    showConfirmDialog = false;
                }
                break;
            default:
                showConfirmDialog = false;
                break;
        }

        return showConfirmDialog;
    }

    /**
     * The list is cleared before it is refilled, so repeated calls do not duplicate rows. Values
     * are read from this.editInfo.
     */
    public final void refreshDetailTools() {
        this.detailToolList.clear();
        this.detailToolList.add(new EditingToolDetailListBean(10, this.getString(2132017457), AppUtilManager.toPercentValue(this.editInfo.getEditSharp(), CameraConstants.SHARP_VALUES)));
        this.detailToolList.add(new EditingToolDetailListBean(12, this.getString(2132017453), AppUtilManager.toPercentValue(this.editInfo.getEditGaussianBlur(), CameraConstants.BLUR_VALUES)));
        this.detailAdapter.setItems(this.detailToolList);
    }

    public final void refreshSelectedTool() {
        // The changed flag is set before the row is refreshed, so the row shows the new state.
        // Tools 1, 2, 3, 5 and 8 live in secondaryToolAdapter. Tools 4, 6, 7, 9 and 10 live in
        // toolAdapter.
        if (this.selectedTool != null) {
            int toolId = this.selectedTool.getId();
            this.selectedTool.setChanged(this.isToolChanged(toolId));
            switch(toolId) {
                case 1:
                case 2:
                case 3:
                case 5:
                case 8:
                    this.secondaryToolAdapter.refreshItem(this.selectedTool.getPosition());
                    break;
                case 4:
                case 6:
                case 7:
                case 9:
                case 10:
                    this.toolAdapter.refreshItem(this.selectedTool.getPosition());
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * gpuCache is looked up with the key boxed as Long, so entries stored under another key type
     * never match. Sample images always count as editable. The result is not written back to the
     * cache here.
     */
    public final boolean isEditable(String filePath, long fileKeyId) {
        Boolean editable = (Boolean) this.gpuCache.get(fileKeyId);
        if (editable == null) {
            if (AppUtilManager.hasSampleImage(fileKeyId)) {
                editable = Boolean.TRUE;
            } else {
                ImageHelper.getInstance();
                editable = ImageHelper.isEditableFile(filePath);
            }
        }

        return editable;
    }

    /**
     * Stores the current crop as JSON in this.editInfo. videoPlayer must be non-null, and I() is
     * called before each read of X.
     */
    public final void updateCropBean() {
        if (this.cropBean == null) {
            this.cropBean = new EditCropBean();
        }

        this.cropBean.setTranslationX(this.previewView.getRender().translationX);
        this.cropBean.setTranslationY(this.previewView.getRender().translationY);

        H_2 player = this.videoPlayer;
        player.I();
        // Crop size is the video size divided by the preview scale on each axis.
        int cropWidth = (int) (player.X.q / this.previewView.getVideoScale()[0]);
        H_2 heightPlayer = this.videoPlayer;
        heightPlayer.I();
        int cropHeight = (int) (heightPlayer.X.x / this.previewView.getVideoScale()[1]);

        // [EN] Scale the crop up so that both sides are at least 100 pixels.
        if (cropWidth < 100 || cropHeight < 100) {
            // Both sides grow by the same factor, so the aspect ratio is kept. For example, 50x200
            // uses a scale of max(2, 0.5) = 2 and becomes 100x400.
            float widthValue = cropWidth;
            float heightValue = cropHeight;
            float scale = Math.max(100.0F / widthValue, 100.0F / heightValue);
            cropWidth = (int) (widthValue * scale);
            cropHeight = (int) (heightValue * scale);
        }

        // [EN] Keep both sides even.
        int evenWidth = cropWidth % 2 == 1 ? cropWidth - 1 : cropWidth;
        int evenHeight = cropHeight % 2 == 1 ? cropHeight - 1 : cropHeight;

        this.cropBean.setCropWidth(evenWidth);
        this.cropBean.setCropHeight(evenHeight);

        EditCropBean bean = this.cropBean;
        H_2 imagePlayer = this.videoPlayer;
        imagePlayer.I();
        bean.setImageWidth(imagePlayer.X.q);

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
     * Skips pages whose state is already READY. Returns silently when the item has no edit info.
     * imageModifyBeans must have an entry at atIndex.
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
            ImageModifyBean modifyBean = (ImageModifyBean) this.imageModifyBeans.get(atIndex);
            modifyBean.setMeasuredSize(width,height);
            modifyBean.setRotate(thumbnailKey.getEditRotate());

            // screenSize is static and set once. The first measured view size is kept, and later
            // size changes are not applied.
            if (AspectRatioUtils.screenSize == null) {
                // [EN] Cache the screen size once, minus the space reserved below the image.
                float reservedHeight = getResources().getDimension(2131165439);
                AspectRatioUtils.screenMargin = this.getResources().getDimension(2131165489);
                int availableHeight = height - Math.round(reservedHeight);
                AspectRatioUtils.screenSize = new Size(width, availableHeight);
            }

            // The start time uses the same ×1000 scaling and zero clamp as the full render.
            j_2 options = new j_2()
                    .h(Math.max(0L, thumbnailKey.getEditCutStart() * 1000L))
                    .l(thumbW, thumbH)
                    .g();

            BitmapLoadTask bitmapLoadTask = new BitmapLoadTask(
                    this, info, thumbW, thumbH, options, modifyBean, width
            );
            EditBitmapCallback resultLoadTask = new EditBitmapCallback(
                    this,
                    atIndex, view, info, thumbnailKey,
                    previewSize, width, height
            );
            // Decoding runs on the IO side bound to the lifecycle. EditBitmapCallback receives the
            // result for this index and view.
            AppUtilManager.runOnIoWithLifecycle( getLifecycle(), bitmapLoadTask, resultLoadTask);
        }
    }

    /**
     * Switches the panels between the read-only and the editing layout and returns whether the
     * file is editable.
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
            // Bottom navigation appears only when no tool is open. File type 1 shows the video
            // panel, type 2 the photo panel, and other types show neither.
            if (this.selectedTool == null) {
                if (this.fileType != 1) {
                    if (this.fileType == 2) {
                        this.showPhotoPanel();
                    }
                } else {
                    this.showVideoPanel();
                }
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
     * Swaps the loading spinner for the Lottie animation. The listener carries holder so work can
     * continue once the animation reports back.
     */
    public final void playAnimationThen(EditingBitmapHolder holder) {
        LoadingDialogFragment loading = this.loadingDialog;
        if (loading != null) {
            ((LoadingDialogBinding) loading.binding).loadingLabel.setVisibility(View.GONE);
            ((LoadingDialogBinding) loading.binding).loadingImage.clearAnimation();
            ((LoadingDialogBinding) loading.binding).loadingImage.setVisibility(View.GONE);
            ((LoadingDialogBinding) loading.binding).lottieView.setVisibility(View.VISIBLE);
            LottieAnimationView animationView = ((LoadingDialogBinding) loading.binding).lottieView;

            LutTipAnimationListener listener = new LutTipAnimationListener(loading, holder);
            // The listener is attached before playback starts, so no animation event is missed.
            animationView.b0.x.addListener(listener);

            animationView = ((LoadingDialogBinding) loading.binding).lottieView;

            animationView.h0.add(i_2.PLAY_OPTION);
            animationView.b0.k();
        } else {
            loading.dismissAllowingStateLoss();
        }
    }

    public final void refreshEffectTools() {
        this.effectToolList.clear();
        this.effectToolList.add(new EditingToolEffectListBean(11, this.getString(2132017448), AppUtilManager.toPercentValue(this.editInfo.getEditGranular(), CameraConstants.GRAIN_VALUES)));
        // The vignette percent is shifted up by 100 and grain's is not, so a vignette percent of 0
        // displays as 100.
        this.effectToolList.add(new EditingToolEffectListBean(13, this.getString(2132017459), AppUtilManager.toPercentValue(this.editInfo.getEditVignette(), CameraConstants.VIGNETTE_VALUES) + 100));
        this.effectAdapter.replaceItems(this.effectToolList);
    }

    /**
     * The top panel and the control bar always toggle together.
     */
    public final void setToolbarVisible(boolean visible) {
        ((VideoCutBinding) this.binding).topPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        ((VideoCutBinding) this.binding).controlBar.rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
