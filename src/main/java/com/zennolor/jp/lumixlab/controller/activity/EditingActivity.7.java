package com.zennolor.jp.lumixlab.controller.activity;

import app.util.StringUtils;
import app.analytics.ImageUtils;
import app.analytics.CameraConstants;
import app.analytics.ImageHelper;
import app.analytics.PhotoFilterChain;
import app.analytics.TemplateLayoutHelper;
import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;
import app.gallery.SplitToneAdapter;
import app.listeners.TransferBaseActivity;
import app.listeners.EditingThumbnailAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import app.binding.VideoCutBinding;
import app.binding.MainContentBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.EditingScreenToolListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolSplitToneListBean;
import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.CurveChannel;
import com.zennolor.jp.lumixlab.widget.ToneCurveView;
import com.zennolor.jp.lumixlab.widget.CropGlSurfaceView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import gpu.FilterPipeline;

import androidx.core.content.ContextCompat;

import callback.EditingListener;

/**
 * Photo editing screen.
 * Applies LUTs, tone curves, split tone and frames to the selected photos.
 */
public class EditingActivity extends TransferBaseActivity implements EditingListener {

    public VideoCutBinding currentBinding;
    public BottomSheetBehavior bottomSheetBehavior;

    public GalleryInfoEntity galleryInfo;
    public FilterPipeline activityBinder;
    public EditingThumbnailAdapter imageAdapter;

    public int selectedIndex = -1;
    public boolean dirty = false;
    public boolean hasFile = false;
    public final ArrayList lutList = new ArrayList<>();
    public int selectedLutIndex = -1;
    public int curveType = 0;

    public PointF[] cropCorners;
    public PointF[] cutCorners;
    public PointF[] frameCorners;
    public PointF[] blueCurve;

    public EditInfoEntity cutEditInfo;
    public EditInfoEntity originalEditInfo;
    public EditInfoEntity editInfo;
    public EditingScreenToolListBean selectedTool;
    public PhotoFilterChain filterApplier;
    public CropGlSurfaceView previewView;
    public float lutIntensity;

    public HashMap editInfoMap;
    public ArrayList galleryItems;
    public HashMap cropMap;
    public String cacheKey;
    public int batchItemCurrentIndex = 0;
    public int currentPage = 0;
    /**
     * Capacity 1: at most one pending task; offer returns false while it is full.
     */
    public final ArrayBlockingQueue taskQueue = new ArrayBlockingQueue<>(1);
    public final ArrayList editIdList = new ArrayList<>();

    public SplitToneAdapter splitToneAdapter;
    public ArrayList filterItems;
    public boolean isPlayerBusy;
    public ArrayList curveToolList;

    /**
     * Copy the given edit info into a new entity marked for saving
     *
     * @param entity Edited information
     */
    public final void copyEditInfoForSave(EditInfoEntity entity) {
        boolean createCutInfo = true;

        cutEditInfo = null;
        // Arguments must follow the constructor's parameter order exactly; many neighbours share a
        // type, so swapping two of them still compiles and silently saves wrong values.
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
        // The copy is marked true so it is picked up for saving; the previous cutEditInfo is
        // simply replaced.
        cutEditInfo.setSaveDate(createCutInfo);
    }

    /**
     * Draw the image at the given page into a new Bitmap
     */
    public final Bitmap captureImageAt(int pageIndex) {
        ImageView viewToCapture = imageAdapter.getImageView(pageIndex);
        // Sized to the drawable's intrinsic size, not the view's; the drawable must report a
        // positive width and height or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(
                viewToCapture.getDrawable().getIntrinsicWidth(),
                viewToCapture.getDrawable().getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // draw uses the drawable's current bounds, so only that area of the bitmap is painted.
        viewToCapture.getDrawable().draw(canvas);
        return bitmap;
    }

    /**
     * Hide loading view
     */
    public final void hideLoadingView() {
        ((MainContentBinding) binding).progressPanel.setVisibility(View.GONE);
    }

    /**
     * Apply frame template to the image
     *
     * @param imageBitmap Image to put in the frame
     * @param cropInfo    Gallery item the image belongs to
     * @param info        Frame to apply; without one the image is returned as is
     */
    public final Bitmap applyFrame(Bitmap imageBitmap, GalleryInfoEntity cropInfo, FrameEntity info) {
        // Without a frame the same bitmap instance is returned, not a copy.
        if (info == null) {
            return imageBitmap;
        }

        Size originalSize = new Size(imageBitmap.getWidth(), imageBitmap.getHeight());
        float density = getResources().getDisplayMetrics().density;
        // Measured sizes are 0 until the root layout has been measured, so this must run after
        // layout.
        int containerWidth = ((MainContentBinding) binding).rootLayout.getMeasuredWidth();
        int containerHeight = ((MainContentBinding) binding).rootLayout.getMeasuredHeight();

        float bottomNavHeight = getResources().getDimension(2131165818);
        float paddingBottom = getResources().getDimension(2131165422);

        // Height reserved out of the container for padding and bottom navigation, plus the play
        // button when the file type is 3. Example: container 2000 with 300.4 reserved gives
        // containerBottom 1700.
        float extraTop = paddingBottom + bottomNavHeight;
        if (cropInfo.getFileType() == 3) {
            float playButtonHeight = getResources().getDimension(2131165723);
            extraTop += playButtonHeight;
        }

        int containerBottom = containerHeight - Math.round(extraTop);
        float paddingX = getResources().getDimension(2131165398);
        // Padding is taken from both sides. Example: width 1080 with padding 24 gives 1032.
        int frameWidth = containerWidth - Math.round(paddingX * 2f);
        Template1ImageAndBarSetting setting = TemplateLayoutHelper.buildSetting(originalSize, info, density, frameWidth, containerBottom);

        Bitmap framedBitmap = TemplateLayoutHelper.createFrameBitmap(imageBitmap, info, setting, this);
        return ImageHelper.composeFrame(imageBitmap, framedBitmap, setting, info);
    }

    /**
     * Switch the frame icons between active and inactive
     *
     * @param isActive the state is active or inactive
     */
    public final void updateToggleIcons(boolean isActive) {
        ((MainContentBinding) binding).frameIcon.setImageDrawable(ContextCompat.getDrawable(this, isActive ? 2131231104 : 2131231103));
        ((MainContentBinding) binding).frameToolIcon.setImageDrawable(ContextCompat.getDrawable(this, isActive ? 2131231104 : 2131231103));
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // While the player is busy every touch is consumed here and reaches no view.
        if (isPlayerBusy) {
            return true;
        }

        boolean result = false;
        if (event.getPointerCount() > 1) {
            Rect outBounds = new Rect();
            ((MainContentBinding) binding).viewPager.getGlobalVisibleRect(outBounds);
            // Raw coordinates are screen-based, which matches the global visible rect of the
            // pager.
            if (outBounds.contains((int) event.getRawX(), (int) event.getRawY())) {
                View pageView = imageAdapter.pageViews.getView(currentPage);
                ViewGroup imageHolder = pageView instanceof FrameLayout ? (FrameLayout) pageView : null;
                result = true;
                // Multi-touch inside the pager goes to the children of the current page
                for (int i = 0; i < imageHolder.getChildCount(); i++) {
                    // Once any child returns false, result stays false and the && short-circuits,
                    // so the remaining children of the page never receive this event.
                    if (!(result && imageHolder.getChildAt(i).onTouchEvent(event))) {
                        result = false;
                    }
                }
                // Returning here skips super.dispatchTouchEvent, so a multi-pointer gesture inside
                // the pager reaches only the current page's children, never the pager itself, even
                // when result is false.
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
        Drawable frame = new BitmapDrawable(getResources(), imgFrame);
        // Scaled with filtering to the exact display size; aspect ratio is not kept by this call.
        Bitmap resize = Bitmap.createScaledBitmap(imgSrcOfFrame, setting.getWidthImgDisplay(), setting.getHeightImgDisplay(), true);
        Drawable drawable = new BitmapDrawable(getResources(), resize);
        // Layer 0, the frame, is drawn first; the photo at layer 1 is drawn on top of it.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{frame, drawable});

        // Space left under the photo inside the frame layout. Example: layout height 1000, photo
        // top 100, photo height 700 gives 200.
        int bottomImg = setting.getHeightFrameLayout() - setting.getY_ImgDisplay() - setting.getHeightImgDisplay();
        int leftImg = setting.getX_ImgDisplay();
        int topImg = setting.getY_ImgDisplay();

        AppUtilManager.describeBitmap(imgFrame);
        // Briefly takes the ThreadLock monitor
        synchronized (ThreadLock.class) {}

        // The right inset reuses the left offset, so the photo sits horizontally centred in the
        // frame.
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

        if (frameEntity == null || currentBinding == null) {
            return;
        }

        Bitmap firstBar;
        Bitmap secondBar = null;
        boolean isShownBarTop;

        // Y_Bar 0 puts the bar at the top of the frame image and the text row at its bottom;
        // otherwise the text row is cut from the top and the bar from Y_Bar. Each cut rectangle
        // must lie inside originalFrame or createBitmap throws.
        if (setting.getY_Bar() == 0) {
            firstBar = Bitmap.createBitmap(originalFrame, 0, 0, originalFrame.getWidth(), setting.getHeightBar());

            // Without a text row secondBar stays null and is passed on as null.
            if (setting.getHeightOneRowText() > 0) {
                secondBar = Bitmap.createBitmap(originalFrame, 0, originalFrame.getHeight() - setting.getHeightOneRowText(), originalFrame.getWidth(), setting.getHeightOneRowText());
            }

        } else {
            if (setting.getHeightOneRowText() > 0) {
                secondBar = Bitmap.createBitmap(originalFrame, 0, 0, originalFrame.getWidth(), setting.getHeightOneRowText());
            }

            firstBar = Bitmap.createBitmap(originalFrame, 0, setting.getY_Bar(), originalFrame.getWidth(), setting.getHeightBar());
        }

        AppUtilManager.describeBitmap(secondBar);
        AppUtilManager.describeBitmap(firstBar);
        synchronized (ThreadLock.class) {}

        int pagerWidth = ((MainContentBinding) binding).viewPager.getMeasuredWidth();
        int pagerHeight = ((MainContentBinding) binding).viewPager.getMeasuredHeight();
        Rect pagerArea = new Rect(0, 0, pagerWidth, pagerHeight);
        Size layoutSize = new Size(setting.getWidthFrameLayout(), setting.getHeightFrameLayout());
        RectF previewFrame = TemplateLayoutHelper.fitRect(pagerArea, layoutSize);

        // Maps frame-layout units to source pixels along the longer source side; a square source
        // uses the height. Example: source 4000x3000 with frame layout width 1000 gives 4.0.
        float scaleRatio = srcSize[0] > srcSize[1]
                ? (float) srcSize[0] / setting.getWidthFrameLayout()
                : (float) srcSize[1] / setting.getHeightFrameLayout();

        previewFrame.toString();
        synchronized (ThreadLock.class) {}

        // Order is left, right, top, bottom; left and right both use X_ImgDisplay. Example: x 20,
        // y 30, frame height 1000, image height 900, ratio 4.0 gives [80, 80, 120, 200].
        Float[] padding = new Float[]{
                setting.getX_ImgDisplay() * scaleRatio,
                setting.getX_ImgDisplay() * scaleRatio,
                setting.getY_ImgDisplay() * scaleRatio,
                (setting.getHeightFrameLayout() - setting.getY_ImgDisplay() - setting.getHeightImgDisplay()) * scaleRatio};

        Arrays.toString(padding);
        synchronized (ThreadLock.class) {}

        // Frame position 0 means the bar is shown on top.
        isShownBarTop = frameEntity.getFramePosition() == 0;
        int barColor = frameEntity.getFrameColor();
        // Output size stays in frame-layout units, while bars and padding are scaled to source
        // pixels.
        int[] outputSize_9_16 = new int[]{setting.getWidthFrameLayout(), setting.getHeightFrameLayout()};
        // Example: bar width 1000 at ratio 4.0 scales the bars to 4000 pixels wide.
        int scaledBarWidth = Math.round(setting.getWidthBar() * scaleRatio);
        Bitmap scaledBar1 = ImageUtils.scaleToWidth(firstBar, scaledBarWidth);
        scaledBar1.getWidth();
        scaledBar1.getHeight();
        synchronized (ThreadLock.class) {}
        Bitmap scaledBar2 = null;

        if (secondBar != null) {
            scaledBar2 = ImageUtils.scaleToWidth(secondBar, scaledBarWidth);
        }

        // The source size handed to the filter comes from galleryInfo; srcSize only drives
        // scaleRatio.
        int[] srcSize_9_16_org = AppUtilManager.getImageSize(galleryInfo);
        Arrays.toString(outputSize_9_16);
        Arrays.toString(padding);
        Arrays.toString(srcSize_9_16_org);
        synchronized (ThreadLock.class) {}
        scaledBar1.getWidth();
        scaledBar1.getHeight();
        synchronized (ThreadLock.class) {}

        // Both blur values at -1 select plain bars in the frame colour; any other value selects
        // blurred bars and the colour is not used.
        if (frameEntity.getBlurBrightness() == -1 && frameEntity.getBlurDensity() == -1) {
            uiFilter.setFrameBars(srcSize_9_16_org, scaledBar1, scaledBar2, padding, barColor, isShownBarTop, outputSize_9_16);
        } else {
            uiFilter.setBlurFrameBars(srcSize_9_16_org, scaledBar1, scaledBar2, padding, isShownBarTop, outputSize_9_16, frameEntity.getBlurBrightness(), frameEntity.getBlurDensity());
        }
        uiFilter.glFilterGroup.getFilters().size();
        synchronized (ThreadLock.class) {}
    }

    /**
     * Get index of the gallery item with the given edit id
     */
    public final int indexOfFileEditId(long itemid) {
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
        // The list is rebuilt in place, and the adapter receives this same list instance.
        filterItems.clear();

        EditingToolSplitToneListBean highlightItem = new EditingToolSplitToneListBean(0, getString(2132017456), getString(2132017450));
        boolean selectHighlight = false;
        // Split type 0 selects the shadow side on all three items.
        highlightItem.setSelectShadow(editInfo.getEditSpliteType() == 0);
        filterItems.add(highlightItem);

        EditingToolSplitToneListBean hueItem = new EditingToolSplitToneListBean(1, getString(2132017449), 9);
        // The default progress is the stored value converted through OFFSET_VALUES_M, while the
        // current progress keeps the raw stored value.
        hueItem.setDefaultShadowProgress(AppUtilManager.toProgress(editInfo.getEditSpliteShadowHue(), CameraConstants.OFFSET_VALUES_M));
        hueItem.setCurrentShadowProgress(editInfo.getEditSpliteShadowHue());
        hueItem.setDefaultHighlightProgress(AppUtilManager.toProgress(editInfo.getEditSpliteHighlightHue(), CameraConstants.OFFSET_VALUES_M));
        hueItem.setCurrentHighlightProgress(editInfo.getEditSpliteHighlightHue());
        hueItem.setSelectShadow(editInfo.getEditSpliteType() == 0);
        filterItems.add(hueItem);

        EditingToolSplitToneListBean saturationItem = new EditingToolSplitToneListBean(1, getString(2132017455), 15);
        saturationItem.setDefaultShadowProgress(AppUtilManager.toProgress(editInfo.getEditSpliteShadowColor(), CameraConstants.OFFSET_VALUES_M));
        saturationItem.setCurrentShadowProgress(editInfo.getEditSpliteShadowColor());
        saturationItem.setDefaultHighlightProgress(AppUtilManager.toProgress(editInfo.getEditSpliteHighlightColor(), CameraConstants.OFFSET_VALUES_M));
        saturationItem.setCurrentHighlightProgress(editInfo.getEditSpliteHighlightColor());
        if (editInfo.getEditSpliteType() == 0) {
            selectHighlight = true;
        }
        saturationItem.setSelectShadow(selectHighlight);
        filterItems.add(saturationItem);
        splitToneAdapter.setItems(filterItems);
    }

    /**
     * Render the bitmap through the filter group
     *
     * @param originImage bitmap
     * @param filterGroup GPUFilterGroup
     */
    public final synchronized Bitmap applyFilterGroup(Bitmap originImage, GPUImageFilterGroup filterGroup) {
        try {
            // A null image, a null or empty group, or no pipeline returns the input instance
            // unchanged.
            if (originImage == null || filterGroup == null || filterGroup.getFilters().isEmpty() || this.activityBinder == null) {
                return originImage;
            }

            // Setting the group and rendering must stay in this synchronized method, because the
            // pipeline's filter group is shared state that a concurrent call would overwrite
            // between the two steps.
            this.activityBinder.setFilterGroup(filterGroup);
            return this.activityBinder.applyTo(originImage);
        } catch (Exception e) {
            synchronized (ThreadLock.class) {}
            return originImage;
        }
    }

    /**
     * Restore the tone curve channel and points from the edit info
     */
    public final void loadToneCurves() {
        // Tone colour 0 to 3 selects RGB, red, green or blue; any other value leaves the curve
        // view's channel unchanged.
        curveType = editInfo.getEditToneColor();
        hideBackIcons();
        switch (curveType) {
            case 0:
                ((MainContentBinding) binding).footerBar.rgbButton.setIsShowBack(true);
                ((MainContentBinding) binding).footerBar.toneCurveView.setCurveType(CurveChannel.RGB);
                break;
            case 1:
                ((MainContentBinding) binding).footerBar.redButton.setIsShowBack(true);
                ((MainContentBinding) binding).footerBar.toneCurveView.setCurveType(CurveChannel.RED);
                break;
            case 2:
                ((MainContentBinding) binding).footerBar.greenButton.setIsShowBack(true);
                ((MainContentBinding) binding).footerBar.toneCurveView.setCurveType(CurveChannel.GREEN);
                break;
            case 3:
                ((MainContentBinding) binding).footerBar.blueButton.setIsShowBack(true);
                ((MainContentBinding) binding).footerBar.toneCurveView.setCurveType(CurveChannel.BLUE);
                break;
        }
        // White points feed the RGB channel; each channel's string is parsed again for the view.
        blueCurve = AppUtilManager.parsePoints(editInfo.getEditTonePointBlue());
        cutCorners = AppUtilManager.parsePoints(editInfo.getEditTonePointRed());
        cropCorners = AppUtilManager.parsePoints(editInfo.getEditTonePointWhite());
        frameCorners = AppUtilManager.parsePoints(editInfo.getEditTonePointGreen());
        ((MainContentBinding) binding).footerBar.toneCurveView.setPoints(CurveChannel.RGB, AppUtilManager.parsePoints(editInfo.getEditTonePointWhite()));
        ((MainContentBinding) binding).footerBar.toneCurveView.setPoints(CurveChannel.RED, AppUtilManager.parsePoints(editInfo.getEditTonePointRed()));
        ((MainContentBinding) binding).footerBar.toneCurveView.setPoints(CurveChannel.BLUE, AppUtilManager.parsePoints(editInfo.getEditTonePointBlue()));
        ((MainContentBinding) binding).footerBar.toneCurveView.setPoints(CurveChannel.GREEN, AppUtilManager.parsePoints(editInfo.getEditTonePointGreen()));
    }

    /**
     * get index of selected gallery in gallery item list
     *
     * @return index
     */
    public final int indexOfCurrentGallery() {
        // indexOf relies on equals; if that misses, the item is matched by file edit id, and -1 is
        // returned when neither finds it.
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
        ((MainContentBinding) binding).progressPanel.setVisibility(state ? View.GONE : View.VISIBLE);
        ((MainContentBinding) binding).navPanel.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    /**
     * Collect the edit status of every edit id in the edit id list
     *
     * @return arraylist
     */
    public final ArrayList collectEditStatuses() {
        ArrayList editStatusList = new ArrayList<>();
        Iterator itr = editIdList.iterator();

        while (itr.hasNext()) {
            // Each element must print as a long, or parseLong throws NumberFormatException.
            long tmp = Long.parseLong(itr.next().toString());
            EditInfoEntity tmpEntity;
            // originalEditInfo takes precedence for its own id. An id found nowhere adds nothing,
            // and several map entries with one id add one status each, so the result need not
            // match editIdList in length or order of ids.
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
        if (previewView != null) {
            initEditLuts();
            // selectedLutIndex must be a valid index into lutList after initEditLuts; -1 throws.
            EditLutListBean lutItem = (EditLutListBean) lutList.get(selectedLutIndex);

            // For lut id -99 no LUT bitmap is loaded and intensity is not updated, but the
            // existing group is still set on the preview.
            if (lutItem.getLutId() != -99L) {
                ImageHelper img = ImageHelper.getInstance();
                long lutId = lutItem.getLutId();
                String path = img.getLutPath(lutId);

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
        // A batch index above 0 reads the pager's current item, so currentPage must be a valid
        // index into galleryItems.
        return batchItemCurrentIndex > 0 ? (GalleryInfoEntity) galleryItems.get(currentPage) : galleryInfo;
    }
}
