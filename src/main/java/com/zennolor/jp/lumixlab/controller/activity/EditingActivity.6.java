package com.zennolor.jp.lumixlab.controller.activity;

import app.util.StringUtils;
import app.analytics.AppUtilManager;
import app.analytics.BatchListManager;
import app.analytics.CameraConstants;
import app.analytics.FilterPredicate;
import app.analytics.ImageHelper;
import app.analytics.PhotoFilterChain;
import app.analytics.PreferenceStore;
import app.analytics.ThreadLock;
import app.binding.VideoCutBinding;
import callback.EditingCallback;
import app.editing.task.EditFrameTask;
import app.editinfo.EditInfoDao;
import app.editinfo.FrameDao;
import app.editinfo.GalleryInfoDao;
import app.editinfo.LutInfoDao;
import app.gallery.EditingToolAdapter2;
import app.gallery.HslToolAdapter;
import app.gallery.LightToolAdapter;
import app.gallery.LutListAdapter;
import app.listeners.EditingThumbnailAdapter;
import app.listeners.GlideInitTask;
import app.listeners.LutListFilter;
import app.listeners.TransferBaseActivity;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolHslListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolLightListBean;
import com.zennolor.jp.lumixlab.bean.FrameExifBean;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;
import com.zennolor.jp.lumixlab.widget.CropBoxView;
import com.zennolor.jp.lumixlab.widget.CropGlSurfaceView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;

import z0.H_2;

/**
 * Editing screen for gallery items; the GPU preview player is moved between pages as the user
 * flips, and the LUT strip, light and HSL tool lists are rebuilt from the current edit info.
 */
public class EditingActivity extends TransferBaseActivity implements EditingCallback {

    public GalleryInfoEntity galleryInfo;
    public GalleryInfoDao galleryBinder;
    public EditingThumbnailAdapter imageAdapter;
    public LinearLayoutManager bottomLayoutManager;
    public ArrayList galleryItems;

    public final ArrayList lutList = new ArrayList<>();
    public final ArrayList cropPresets = new ArrayList<>(); // Magic Lut 列表
    public boolean checkMagicLut;
    /**
     * -1 means no LUT is selected yet, so it must be set before any lutList.get(selectedLutIndex).
     */
    public int selectedLutIndex = -1;
    public LutListAdapter filterAdapter2;
    public boolean allowAutoLut = true;
    public float lutIntensity; // LUT 강도
    public boolean isLoading;
    public PhotoFilterChain filterApplier;
    public Bitmap originalBitmap;
    public ArrayList curveToolList;

    // HSL 색상 데이터 맵
    public final HashMap hslColorMap = new HashMap<>();

    public EditInfoEntity editInfo, originalEditInfo, cutEditInfo;
    public H_2 videoPlayer;
    public CropGlSurfaceView previewView;
    public boolean isPlayerBusy;
    public boolean hasPendingRedraw = false;

    public FrameEntity frameEntity;

    public ArrayList hslList;

    public int batchItemCurrentIndex = 0;
    public boolean hasFile = false;
    public FrameDao delayedTask;
    public int currentPage = 0;
    /**
     * Capacity 1, so at most one task can wait here; offer fails and put blocks while one is
     * queued.
     */
    public final ArrayBlockingQueue taskQueue = new ArrayBlockingQueue<>(1);

    public String cachedKey = "";

    public EditInfoDao editDao;
    public LutInfoDao editSaver;
    public BatchListManager editRepository;
    public EditFrameTask changeListener = null;
    public int selectedIndex = -1;
    public int refreshCount = 0;
    public Bitmap cachedBitmap = null;
    public ArrayList detailToolList;
    public EditingToolAdapter2 filterAdapter;
    public LinearLayoutManager toolLayoutManager;
    public LightToolAdapter lightAdapter;
    public HslToolAdapter hslAdapter;
    public ArrayList lightToolList;

    // Attaches the GPU preview player to the page at the given position
    public final void showEditedPlayer(int position, String filePath) {
        int[] resolutionSize = AppUtilManager.getResolutionSize(galleryInfo);
        int pw = resolutionSize[0];
        int ph = resolutionSize[1];
        synchronized (ThreadLock.class) {
        }

        // Content aspect against view aspect. Example: 1920x1080 content gives 1.78, and a
        // 1080x1920 pager gives 0.5625, so the wider-content scale type is chosen.
        float ff = (float) resolutionSize[0] / resolutionSize[1];
        float tt = (float) ((VideoCutBinding) this.binding).viewPager.getMeasuredWidth() / ((VideoCutBinding) this.binding).viewPager.getMeasuredHeight();
        if (ff > tt) {
            previewView.setPlayerScaleType(true);
        } else {
            previewView.setPlayerScaleType(false);
        }
        // The player is called with false before the source and filters change. It is called with
        // true only after the crop matrix and LUT are applied.
        videoPlayer.B(false);
        updateToggleIcons(true);
        isPlayerBusy = true;
        this.loadVideoSource(filePath);

        String lutPath = ImageHelper.getInstance().getLutBitmapPath(((EditLutListBean) lutList.get(selectedLutIndex)).getLutId());
        Bitmap lutBitmap = StringUtils.decodeBitmap(lutPath);
        if (editInfo != null) {
            if (((EditLutListBean) lutList.get(selectedLutIndex)).getLutId() == -99L) {
                filterApplier.applyAdjustments(editInfo);
            } else {
                filterApplier.applyLut(lutIntensity, lutBitmap, editInfo);
            }
        }
        updateFrameViewState(true);

        // 将播放器添加到对应的 position 上面
        View view = imageAdapter.layoutManager.findViewByPosition(position);
        FrameLayout gallery = view instanceof FrameLayout ? (FrameLayout) view : null;
        // Index 0 puts the preview beneath the page's existing children. The view found at this
        // position must be a FrameLayout.
        gallery.addView(previewView, 0);

        // The pager's measured size is only meaningful after layout, so this runs after the pager
        // has been measured.
        previewView.viewWidth = ((VideoCutBinding) this.binding).viewPager.getMeasuredWidth();
        previewView.viewHeight = ((VideoCutBinding) this.binding).viewPager.getMeasuredHeight();
        ((VideoCutBinding) this.binding).viewPager.getMeasuredWidth();
        ((VideoCutBinding) this.binding).viewPager.getMeasuredHeight();
        synchronized (ThreadLock.class) {
        }
        // A stored width greater than 0 means the edited size is known. Otherwise the drawn image
        // rect is used.
        if (editInfo.getEditTureWidth() > 0) {
            previewView.contentHeight = editInfo.getEditTureHeight();
            previewView.contentWidth = editInfo.getEditTureWidth();
        } else {
            RectF bitmapDrawRect = imageAdapter.findZoomImageAt(currentPage).getDrawRect();
            Objects.toString(bitmapDrawRect);
            synchronized (ThreadLock.class) {
            }
            if (bitmapDrawRect == null) {
                // Returning here skips the crop matrix, the LUT filter and the call with true,
                // while the preview stays attached.
                return;
            }
            previewView.contentHeight = (int) bitmapDrawRect.height();
            previewView.contentWidth = (int) bitmapDrawRect.width();
        }

        CropBoxView cropBox = ((VideoCutBinding) this.binding).cropBoxView;
        // Resetting to -1 keeps touch state from the previous page out of gestures on this one.
        cropBox.lastTouchX = -1.0F;
        cropBox.lastTouchY = -1.0F;
        cropBox.lastTouchDistance = -1.0F;

        float[] screenOffset = AppUtilManager.parseFloatArray(editInfo.getEditCropOffSet());
        float[] viewSize = AppUtilManager.parseFloatArray(editInfo.getEditCropFrame());
        String id = Integer.toHexString(editInfo.hashCode());
        String transform = editInfo.getEditCropOffSet();
        String transformSize = editInfo.getEditCropFrame();
        String cropBoxJson = editInfo.getEditCropBean();
        synchronized (ThreadLock.class) {
        }
        // The crop matrix is rebuilt only when both the stored offset and the stored frame parse
        // to non-empty arrays.
        if (screenOffset != null && screenOffset.length > 0 && viewSize != null && viewSize.length > 0) {
            previewView.cropMatrix = previewView.computeCropMatrix(viewSize, resolutionSize, screenOffset, false);
            previewView.setMatrix(screenOffset);
        }
        applyLutFilter();
        videoPlayer.B(true);
        updateToggleIcons(false);
    }


    // HSL 도구 목록 갱신
    public final void updateHslTools() {
        fillHslMap(editInfo);
        hslList.clear();
        int color = editInfo.getEditHslColor();
        // Keys run from 1 to 8. Any other color leaves hslList empty, and the adapter is still
        // updated.
        Float[] hsl = (Float[]) hslColorMap.get(color);

        if (hsl != null) {
            hslList.add(new EditingToolHslListBean(5, 0, color));
            // Slider positions are offset by 100, so a percent of 0 sits at 100. For example, -20
            // becomes 80.
            hslList.add(new EditingToolHslListBean(5, 1, getString(2132017449), AppUtilManager.toPercentValue(hsl[0], CameraConstants.HSL_RANGE) + 100, editInfo.getEditHslRedHue(), color));
            hslList.add(new EditingToolHslListBean(5, 1, getString(2132017454), AppUtilManager.toPercentValue(hsl[1], CameraConstants.HSL_RANGE) + 100, editInfo.getEditHslRedSaturation(), color));
            hslList.add(new EditingToolHslListBean(5, 1, getString(2132017452), AppUtilManager.toPercentValue(hsl[2], CameraConstants.HSL_RANGE) + 100, editInfo.getEditHslRedLuminance(), color));
        }
        hslAdapter.updateItems(hslList);
    }

    public final void postRefresh() {
        // View.post runs the task on the UI thread after the current message. The task is skipped
        // when no binding exists.
        if (this.binding != null) {
            ((VideoCutBinding) this.binding).rootLayout.post(new GlideInitTask(this));
        }
    }

    public final void fillHslMap(EditInfoEntity info) {
        // Each array is ordered hue, saturation, luminance, and updateHslTools reads indices 0, 1
        // and 2 in that order.
        hslColorMap.put(1, new Float[]{info.getEditHslRedHue(),         info.getEditHslRedSaturation(),         info.getEditHslRedLuminance()});
        hslColorMap.put(2, new Float[]{info.getEditHslOrangeHue(),      info.getEditHslOrangeSaturation(),      info.getEditHslOrangeLuminance()});
        hslColorMap.put(3, new Float[]{info.getEditHslYellowHue(),      info.getEditHslYellowSaturation(),      info.getEditHslYellowLuminance()});
        hslColorMap.put(4, new Float[]{info.getEditHslGreenHue(),       info.getEditHslGreenSaturation(),       info.getEditHslGreenLuminance()});
        hslColorMap.put(5, new Float[]{info.getEditHslDeepSkyBlueHue(), info.getEditHslDeepSkyBlueSaturation(), info.getEditHslDeepSkyBlueLuminance()});
        hslColorMap.put(6, new Float[]{info.getEditHslBlueHue(),        info.getEditHslBlueSaturation(),        info.getEditHslBlueLuminance()});
        hslColorMap.put(7, new Float[]{info.getEditHslPurpleHue(),      info.getEditHslPurpleSaturation(),      info.getEditHslPurpleLuminance()});
        hslColorMap.put(8, new Float[]{info.getEditHslOrchidHue(),      info.getEditHslOrchidSaturation(),      info.getEditHslOrchidLuminance()});
    }

    public final synchronized void onFlipEnd(int index) {
        Log.d("EditingActivity", "flipEndRefreshGPUPlayer: index = " + index);
        // Android allows a View only one parent, so the preview must be removed from its old page
        // before showEditedPlayer adds it again.
        ViewParent parent = this.previewView.getParent();
        if (parent != null) {
            videoPlayer.B(false);
            updateToggleIcons(true);
            updateFrameViewState(false);
            ((FrameLayout) this.previewView.getParent()).removeView(this.previewView);
        }

        boolean navPanelVisible;
        ((VideoCutBinding) this.binding).volumeSeekBar.setProgress(0);
        long fileKeyId = this.galleryInfo.getFileKeyId();
        if (!this.isEditable(this.galleryInfo.getFilePath(), fileKeyId)) {
            return;
        }
        // Only file type 3 gets the preview player.
        if (((GalleryInfoEntity) galleryItems.get(index)).getFileType() != 3) {
            return;
        }
        Log.d("EditingActivity", "flipEndRefreshGPUPlayer: filePath = " + ((GalleryInfoEntity) galleryItems.get(index)).getFilePath());
        String videoFilePath = ((GalleryInfoEntity) galleryItems.get(index)).getFilePath();
        showEditedPlayer(index, videoFilePath);

        // A pending cut, from either the frame preview or a stored cut end, records the nav panel
        // visibility and starts an EditFrameTask in mode 2.
        if (((VideoCutBinding) this.binding).framePreview.getEditCutBean() != null || editInfo.getEditCutEnd() > 0L) {
            navPanelVisible = ((VideoCutBinding) this.binding).navPanel.getVisibility() == View.VISIBLE;
            videoPlayer.B(false);
            changeListener = new EditFrameTask(this, navPanelVisible, 2);
        }
    }

    public final void updateLightTools() {
        lightToolList.clear();
        // Same +100 slider offset as the HSL tools. Each light tool's range constant sets its
        // percent scale.
        lightToolList.add(new EditingToolLightListBean(0, getString(2132017447), AppUtilManager.toPercentValue(editInfo.getEditExposure(), CameraConstants.EXPOSURE_RANGE) + 100, editInfo.getEditExposure()));
        lightToolList.add(new EditingToolLightListBean(1, getString(2132017443), AppUtilManager.toPercentValue(editInfo.getEditBrightness(), CameraConstants.BRIGHTNESS_RANGE) + 100, editInfo.getEditBrightness()));
        lightToolList.add(new EditingToolLightListBean(2, getString(2132017445), AppUtilManager.toPercentValue(editInfo.getEditContrast(), CameraConstants.CONTRAST_RANGE) + 100, editInfo.getEditContrast()));
        lightToolList.add(new EditingToolLightListBean(3, getString(2132017450), AppUtilManager.toPercentValue(editInfo.getEditHighlight(), CameraConstants.TONE_RANGE) + 100, editInfo.getEditHighlight()));
        lightToolList.add(new EditingToolLightListBean(4, getString(2132017456), AppUtilManager.toPercentValue(editInfo.getEditShadow(), CameraConstants.TONE_RANGE) + 100, editInfo.getEditShadow()));
        lightAdapter.setItems(lightToolList);
    }

    public final void updateBottomVisibility(boolean showProgressPanel, boolean hasVideoTool) {
        // The progress panel shows only when requested, the nav panel is hidden and no redraw is
        // pending. hasVideoTool then decides between showing and hiding it.
        if (showProgressPanel && ((VideoCutBinding) this.binding).navPanel.getVisibility() != View.VISIBLE && !hasPendingRedraw) {
            ((VideoCutBinding) this.binding).progressPanel.setVisibility(hasVideoTool ? View.VISIBLE : View.GONE);
        } else {
            ((VideoCutBinding) this.binding).progressPanel.setVisibility(View.GONE);
        }
        // Relayout is requested only while the footer is visible.
        if (((VideoCutBinding) this.binding).footerPanel.getVisibility() == View.VISIBLE) {
            ((VideoCutBinding) this.binding).footerPanel.requestLayout();
        }
    }

    public final synchronized void applyEditState() {

        synchronized (ThreadLock.class) {}
        lutIntensity = editInfo.getEditLutIntensity();


        String currentKey = editInfo.getEditPhotoStyleId() == null ? "" : editInfo.getEditPhotoStyleId();
        // The strip is rebuilt only when the photo style id changes. A null id is compared as an
        // empty string, so equals never sees null.
        if (!cachedKey.equals(currentKey)) {
            lutList.clear();
            lutList.addAll(loadLutBeans());
            cachedKey = currentKey;
        }
        // The intensity, and possibly the strip, are already updated when any of these early
        // returns fire.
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
        String magicLutId = instance.getString("DEVICE_HAS_MAGIC_LUT");
        if (!TextUtils.isEmpty(magicLutId)) {
            if (this.checkMagicLut) {
                this.checkMagicLut = false;
                // The first entry is skipped. On the first pass after checkMagicLut is set, the
                // magic LUT is generated only when no later entry matches filter 1; on later
                // passes it is always generated.
                if (this.lutList.stream().skip(1L).filter(new LutListFilter(this, 1)).count() == 0L) {
                    this.generateMagicLut(magicLutId);
                }
            } else {
                this.generateMagicLut(magicLutId);
            }
        }

        EditLutListBean lutBean = null;
        // -6666 is a special LUT id that is never looked up among the magic presets. For any other
        // id, the loop does not break, so the last preset with that id wins.
        if (editInfo.getEditLutId() != -6666L) {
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
                // A preset not already in the strip goes to index 1, which keeps index 0 fixed. If
                // index 1 holds a -6666 entry it is replaced, otherwise the preset is inserted.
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
            // isLoading is cleared after one pass, so this pruning runs once per load. It removes
            // entries only when more than one entry after the first matches predicate 28.
            if (isLoading) {
                long lutCount = lutList.stream().skip(1L).filter(new FilterPredicate(28))
                        .count();
                isLoading = false;
                if (lutCount > 1L) {
                    lutList.removeIf(new LutListFilter(this, 3));
                }
            }
        }
        filterAdapter2.submitList(lutList);
        applySelectedLut();
        // selectedLutIndex must be a valid index into lutList at this point.
        EditLutListBean selectedItem = (EditLutListBean) lutList.get(selectedLutIndex);
        // LUT id -99 has no LUT bitmap, so nothing is applied for it here. showEditedPlayer
        // applies only the adjustments for that id.
        if (selectedItem.getLutId() != -99L) {
            String cubePath = ImageHelper.getInstance().getLutBitmapPath(selectedItem.getLutId());
            Bitmap bitmap1 = ImageHelper.getInstance().decodeBitmapFile(cubePath);
            filterApplier.applyLut(lutIntensity, bitmap1, editInfo);
        }
        allowAutoLut = true;
        refreshCount++;
        cachedBitmap = imageAdapter.findZoomImageAt(currentPage).getCurrentBitmap();
        // Request previews starting three items before the selection, then the ones before that
        int startIdx = Math.max(selectedLutIndex - 2 - 1, 0);

        for (int i = startIdx; i < lutList.size(); i++) {
            requestPreview(i);
        }
        for (int i = 0; i < startIdx; i++) {
            requestPreview(i);
        }
        // 根据当前 position 变化，移动到可视范围
        if (lutList.size() > 6) {
            // Centres the selection only when at least three items lie on each side. Example: size
            // 10, index 5 scrolls to position 3 with half an item of offset; index 1 goes to 0 and
            // index 8 goes to the last position.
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
        for (int i = 0; i < curveToolList.size(); i++) {
            EditLutListBean lutBean = new EditLutListBean();
            try {
                String strBitmap = ImageHelper.getInstance().getLutBitmapPath(((LutInfoEntity) curveToolList.get(i)).getLutId());
                // A LUT is listed only if its bitmap decodes; -99 is kept without one. Any
                // exception drops that entry and the loop continues.
                if (ImageHelper.getInstance().decodeBitmapFile(strBitmap) != null || ((LutInfoEntity) curveToolList.get(i)).getLutId() == -99L) {
                    lutBean.setCubeTitle(((LutInfoEntity) curveToolList.get(i)).getLutName());
                    lutBean.setLutId(((LutInfoEntity) curveToolList.get(i)).getLutId());
                    lutBean.setPhotoStyle(((LutInfoEntity) curveToolList.get(i)).getLutPhotoStyleId());
                    lutBean.setLutSource(((LutInfoEntity) curveToolList.get(i)).getLutSource());
                    // Magic LUTs go to cropPresets and never into the returned list. cropPresets
                    // is cleared on every call, so it always matches the latest load.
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

    public final void cloneEditInfo() {
        cutEditInfo = null;
        // Arguments follow the constructor's parameter order. A field added to EditInfoEntity must
        // be added here in the same position, or it is lost from the copy.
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
        // The copy is flagged with setSaveDate(true). editInfo itself is not changed.
        cutEditInfo.setSaveDate(true);
    }

    public final FrameEntity buildFrameEntity() {
        FrameEntity newEntity = null;
        // Returns null when no frame is set.
        if (this.frameEntity != null) {
            newEntity = new FrameEntity();
            newEntity.copyInfo(this.frameEntity);
            // For items after the first, a new FrameExifBean is updated from item 0's frame exif
            // and the new entity.
            if (batchItemCurrentIndex > 0) {
                FrameExifBean frameExif = editRepository.getFrameExif(0);
                FrameExifBean frameEntity2 = new FrameExifBean();
                frameEntity2.updateFrame(frameExif, newEntity);
            }
        }
        return newEntity;
    }
}
