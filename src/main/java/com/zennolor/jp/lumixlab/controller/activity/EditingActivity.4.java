package com.zennolor.jp.lumixlab.controller.activity;

import app.util.StringUtils;

import app.analytics.AppUtilManager;
import app.analytics.BatchListManager;
import app.analytics.ImageHelper;
import app.analytics.PhotoFilterChain;
import app.analytics.TemplateLayoutHelper;
import app.analytics.ThreadLock;

import app.binding.MainContentBinding;
import app.binding.VideoCutBinding;

import app.editinfo.FrameDao;
import app.editinfo.GalleryInfoDao;
import app.editinfo.LutInfoDao;

import app.gallery.CropOptionAdapter;
import app.gallery.EditingToolAdapter;
import app.gallery.EditingToolColorAdapter;
import app.gallery.EffectAdapter;
import app.gallery.HslToolAdapter;
import app.gallery.LightToolAdapter;
import app.gallery.SplitToneAdapter;

import app.listeners.EditingBitmapConsumer;
import app.listeners.EditingThumbnailAdapter;
import app.listeners.HslValueConsumer;
import app.listeners.LutDownloadCallable;
import app.listeners.TransferBaseActivity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.d_2;
import androidx.activity.result.o_2;
import androidx.activity.result.p_2;

import contract.ImageMediaType;
import contract.PickMediaType;
import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.bean.EditCropBean;
import com.zennolor.jp.lumixlab.bean.EditCutBean;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.EditingScreenToolListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolColorListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolDetailListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolEffectListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolHslListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolLightListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolSplitToneListBean;
import com.zennolor.jp.lumixlab.bean.ImageModifyBean;
import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.TemplateFrameUtil;
import com.zennolor.jp.lumixlab.widget.CropGlSurfaceView;
import com.zennolor.jp.lumixlab.widget.VideoCutFramePreviewView;
import com.zennolor.jp.lumixlab.widget.VideoCutSelectView;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;

import callbacks.EditingListener;

import player.VideoPlayer;

import room.RoomDatabase;

public class EditingActivity extends TransferBaseActivity implements EditingListener {

    public EditInfoEntity editInfo;
    public Template1ImageAndBarSetting templateSetting;
    public EditingScreenToolListBean selectedTool;
    public ArrayList screenToolList;
    public HslToolAdapter hslAdapter;
    public ArrayList galleryItems;
    public ArrayList<EditingToolHslListBean> hslList;
    public GalleryInfoDao galleryInfoDao;
    public CropOptionAdapter cropOptionAdapter;
    public GalleryInfoEntity galleryInfo;
    public FrameEntity frameEntity;
    public LightToolAdapter lightAdapter;
    public ArrayList<EditingToolLightListBean> lightToolList;
    public EditingThumbnailAdapter imageAdapter;
    public EditingToolColorAdapter colorAdapter;
    public ArrayList<EditingToolColorListBean> colorList;
    public MainContentBinding currentBinding;
    public SplitToneAdapter splitToneAdapter;
    public CropGlSurfaceView previewView;
    public ArrayList<EditingToolSplitToneListBean> filterItems;
    public VideoPlayer videoPlayer;
    public BatchListManager editRepository;
    public EffectAdapter effectAdapter;
    public ArrayList<EditingToolEffectListBean> effectToolList;
    public EditingToolAdapter detailAdapter;
    public ArrayList<EditingToolDetailListBean> detailToolList;
    public float[] cropProportion;
    public FrameDao frameDao;
    public ArrayList lightToolItems;
    public HashMap editStateMap;
    public EditCropBean cropBean;
    public ArrayList curveToolItems;
    public float lutIntensity;
    public d_2 filePickerLauncher;
    public Bitmap originalBitmap;
    public d_2 galleryLauncher;
    public PointF[] cropCorners;
    public PointF[] cutCorners;
    public PointF[] frameCorners;
    public PhotoFilterChain filterApplier;
    public PointF[] blueCurve;
    public boolean hasFile = false;
    public final ArrayList<EditLutListBean> lutList = new ArrayList<>();
    public final ArrayList lutItems = new ArrayList<>();
    public int selectedLutIndex = -1;
    public final DecimalFormat intensityFormat = new DecimalFormat("0");
    public int curveType = 0;
    public final HashMap hslColorMap = new HashMap<>();
    public int currentPage = 0;
    public int selectedRatioIndex = -1;
    public float[] cropFrameArray = new float[4];
    public float[] cropMatrix = new float[9];
    public final ArrayList<ImageModifyBean> imageModifyBeans = new ArrayList<>();
    public final EditCutBean cutBean = new EditCutBean();
    public final ArrayBlockingQueue taskQueue = new ArrayBlockingQueue<>(1);
    public final HashMap frameCacheMap = new HashMap<>();
    public boolean isLocked2 = false;

    /**
     * Commits the working values of the selected tool into editInfo and refreshes that tool's
     * adapter. Does nothing when no tool is selected; an id with no matching case also does
     * nothing.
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
                colorAdapter.setItems(colorList);
            }
            case 3 -> {
                // Each HSL entry is written through HslValueConsumer. hslList must be non-empty,
                // because only its first entry's selected colour is stored.
                hslColorMap.forEach(new HslValueConsumer(this, 1));
                editInfo.setEditHslColor(hslList.get(0).getSelectColor());
            }
            case 4 -> {
                ZoomImageView currentViewAtPosition = imageAdapter.findZoomImageAt(currentPage);
                // With previewView attached, the crop is taken from cropBoxView and previewView.
                // Otherwise it is taken from the ZoomImageView of the current page.
                if (previewView.getParent() != null) {
                    if (this.frameEntity != null) {
                        // The frame layout is refreshed before the crop check, so it runs even
                        // when the crop is then reset. The arrays stored below are the current
                        // field values; this branch does not recompute them.
                        updateFrameLayout(true);
                        if (((VideoCutBinding) this.binding).cropBoxView.isCropChanged()) {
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
                    } else if (((VideoCutBinding) this.binding).cropBoxView.isCropChanged()) {
                        filterApplier.updateFilterParameter(13, 0, editInfo.getEditVignette());
                        cropProportion = ((VideoCutBinding) this.binding).cropBoxView.getProportion();
                        float[] cropBoxArray = ((VideoCutBinding) this.binding).cropBoxView.getCropBoxArray();
                        int[] resolutionSize = AppUtilManager.getResolutionSize(galleryInfo);
                        float aspectRatio = 0.0f;
                        if (this.frameEntity != null) {
                            aspectRatio = TemplateFrameUtil.getAspectRatio(this.frameEntity.getAspectRatio());
                        }
                        // cropMatrix must be computed first, because mapCropPoints takes it as
                        // input.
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
                        // After the crop is stored, the preview goes back to its video matrix and
                        // is re-centred.
                        previewView.setAnimationMatrix(previewView.videoMatrix);
                        previewView.centerContent();
                        updateCropBean();
                    } else {
                        resetCropState();
                    }
                } else {
                    Matrix transformMatrix = currentViewAtPosition.transformMatrix;
                    // Rotation is refreshed from the current matrix before cropRotate is read.
                    currentViewAtPosition.updateCropRotate(transformMatrix);
                    // 未旋转、未设比例、裁切框与矩阵均未变化且未选择比例时，不重新裁切
                    boolean cropUnchanged = false;
                    if (currentViewAtPosition.cropRotate == 0
                            && (currentViewAtPosition.proportionWidth == -1.0f && currentViewAtPosition.proportionHeight == -1.0f)) {
                        RectF matrixRectF = currentViewAtPosition.getMatrixRectF();
                        // A null image rect counts as an unchanged crop box, but the matrix must
                        // still match.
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
                            // Each of the 9 matrix entries may drift from the base by up to 0.001
                            // and still count as unchanged. This keeps float noise from triggering
                            // a re-crop.
                            for (int i = 0; i < 9; i++) {
                                if (Math.abs(currentValues[i] - baseValues[i]) > 0.001F) {
                                    cropUnchanged = false;
                                    break;
                                }
                            }
                            // A chosen ratio forces a re-crop even when the geometry is untouched.
                            if (cropUnchanged && selectedRatioIndex >= 0) {
                                cropUnchanged = false;
                            }
                        }
                    }
                    if (!cropUnchanged) {

                        //这里是裁切后应用比例
                        cropProportion = currentViewAtPosition.getProportion();
                        // These arrays can be null after the previewView branch assigned them from
                        // method results. They are filled in place below, so they are reallocated
                        // first.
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

                        // The crop box is stored as left, top, right, bottom in view coordinates.
                        cropFrameArray[0] = currentViewAtPosition.cropLeft;
                        cropFrameArray[1] = currentViewAtPosition.cropTop;
                        cropFrameArray[2] = currentViewAtPosition.cropRight;
                        cropFrameArray[3] = currentViewAtPosition.cropBottom;
                        // The matrix values are captured before resetImage runs further down.
                        currentViewAtPosition.transformMatrix.getValues(cropMatrix);
                        currentViewAtPosition.updateCropRotate(currentViewAtPosition.transformMatrix);
                        RectF cropRectF = currentViewAtPosition.getMatrixRectF();

                        if (cropRectF != null) {
                            // The whole source is first rendered through transformMatrix, with
                            // filtering, so rotation and scale are baked in. The crop box is then
                            // cut out of that result.
                            Bitmap cropBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                                    currentViewAtPosition.transformMatrix, true);
                            // Offsets are the crop edge minus the image edge, clamped at 0. Sizes
                            // are clamped to what remains, so createBitmap never reads past the
                            // edge. Example: cropLeft 150, rect.left 100 gives offsetX 50. A crop
                            // width of 800 on an 820-wide render gives min(800, 770) = 770.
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

                        // The unfiltered crop is kept on the view. Only the filtered copy is
                        // displayed.
                        currentViewAtPosition.setCropOriginalBitmap(bitmap);
                        Bitmap bitmapResult = applyFilterGroup(bitmap, filterApplier.gpuFilterGroup);
                        // Mode 2 makes setImageWithFrame apply transformMatrix and re-centre the
                        // image.
                        setImageWithFrame(bitmapResult, currentViewAtPosition, 2, frameEntity, true);

                        editInfo.setEditRatio(AppUtilManager.joinFloats(cropProportion));
                        editInfo.setEditCropFrame(AppUtilManager.joinFloats(cropFrameArray));
                        editInfo.setEditCropOffSet(AppUtilManager.joinFloats(cropMatrix));
                        int newCropRotate = currentViewAtPosition.getCropRotate();

                        if (cropBean == null) {
                            cropBean = new EditCropBean();
                        }
                        cropBean.setCropWidth(bitmap.getWidth());
                        cropBean.setCropHeight(bitmap.getHeight());
                        // Scale is cropped size over source size. For example, 600 / 1200 = 0.5.
                        cropBean.setCropScaleX((float) bitmap.getWidth() / sourceBitmap.getWidth());
                        cropBean.setCropScaleY((float) bitmap.getHeight() / sourceBitmap.getHeight());
                        cropBean.setImageWidth(sourceBitmap.getWidth());
                        cropBean.setCropRotate(newCropRotate);
                        Gson cropBeanGson = new Gson();
                        // cropBean is reused across calls and stored in editInfo as JSON.
                        editInfo.setEditCropBean(cropBeanGson.toJson(cropBean));
                        editInfo.setEditRotate(newCropRotate);

                        // imageModifyBeans must hold an entry for currentPage.
                        imageModifyBeans.get(currentPage).setRotate(currentViewAtPosition.getCropRotate());
                    } else {
                        // An unchanged crop clears the stored crop state and the view's crop
                        // bitmap, so the page shows the uncropped image.
                        resetCropState();
                        currentViewAtPosition.setCropOriginalBitmap(null);
                    }
                    currentViewAtPosition.setShowCropView(false);
                }
                // After this step, cropBitmapMap always has an entry for the file. It holds either
                // the cropped bitmap or the page's uncropped bitmap.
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
            case 5 -> {
                for (EditingToolSplitToneListBean bean : filterItems) {
                    // Type 9 writes the hue pair and type 15 the colour pair. editSpliteType is
                    // overwritten on every pass, so the last bean's shadow selection decides it.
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

                effectAdapter.replaceItems(effectToolList);
            }
            case 7 -> {
                for (EditingToolDetailListBean bean : detailToolList) {
                    setEditValue(bean.getType(), bean.getCurrentProgress());
                }

                detailAdapter.setItems(detailToolList);
            }
            case 8 -> {
                // Curve arrays map as follows: blueCurve to blue, frameCorners to green,
                // cutCorners to red and cropCorners to white.
                editInfo.setEditTonePointBlue(AppUtilManager.pointsToString(blueCurve));
                editInfo.setEditTonePointGreen(AppUtilManager.pointsToString(frameCorners));
                editInfo.setEditTonePointRed(AppUtilManager.pointsToString(cutCorners));
                editInfo.setEditTonePointWhite(AppUtilManager.pointsToString(cropCorners));
                editInfo.setEditToneColor(curveType);
            }
            case 9 -> {
                VideoCutFramePreviewView framePreview = ((VideoCutBinding) binding).framePreview;
                // fillCutBean must run first; the seek bar maximum is the selected span, end minus
                // start.
                framePreview.selectView.fillCutBean(this.cutBean);
                ((VideoCutBinding) binding).volumeSeekBar.setMax((int) (this.cutBean.getEndTime() - this.cutBean.getStartTime()));
                ((VideoCutBinding) binding).framePreview.setShowVideoCutView(false);
                videoPlayer.seekTo(this.cutBean.getCurrentTime());
                updateToggleIcons(false);
                videoPlayer.setPlayWhenReady(true);
                showSwitchViews(false);
                VideoCutSelectView selectView = ((VideoCutBinding) this.binding).framePreview.selectView;
                // getX equals getLeft only with zero translation. A start handle at 0 and an
                // unmoved end handle therefore mean the full clip, which is stored as 0/0.
                if (selectView.binding.startHandle.getX() == 0.0F && selectView.binding.endHandle.getX() == selectView.binding.endHandle.getLeft()) {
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
     * Copies the device LUT file named by the preference into files/lut_33 and inserts a "Magic
     * LUT" record. It then copies the image stored under the old LUT id to the new id and repoints
     * editInfo. When the preference is empty, the record gets no LUT path.
     */
    public final void saveMagicLut(LutInfoDao lutRepository, EditInfoEntity editInfo) {
        // The original id is captured here because editInfo's id is replaced at the end, and this
        // id is still needed to read the source image.
        long originalLutId = editInfo.getEditLutId();
        LutInfoEntity newEntity = new LutInfoEntity();
        String lutPath = StringUtils.getPreference("DEVICE_HAS_MAGIC_LUT");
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
        // The photo style comes from the list entry with the same LUT id. If none matches, the
        // edit's own photo style id is used.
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
        // The new LUT is indexed after all non-magic LUTs.
        newEntity.setLutIndex(lutRepository.getNonMagicLuts().size());
        newEntity.setLutSource("magicLut");

        boolean hasEnoughSpace;
        LutInfoEntity existingLut = lutRepository.getLutById(String.valueOf(originalLutId));
        // Free space, in MB, is measured on the existing LUT's file only when the id is not -99
        // and a record exists. Otherwise the check is made with 1.
        if (editInfo.getEditLutId() != -99L && existingLut != null) {
            File lutFile = new File(AppUtilManager.getLutLocalPath(existingLut));
            long availableMB = ImageHelper.getInstance().getAvailableBytes(lutFile) / 1024 / 1024;
            hasEnoughSpace = AppUtilManager.hasEnoughStorage(availableMB);
        } else {
            hasEnoughSpace = AppUtilManager.hasEnoughStorage(1L);
        }

        // On low storage nothing is inserted and editInfo keeps its LUT id. A file already copied
        // into lut_33 stays there.
        if (!hasEnoughSpace) {
            return;
        }

        RoomDatabase database = lutRepository.database;
        database.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        database.beginTransaction();
        long recordId;
        try {
            recordId = lutRepository.lutInsertionAdapter.insertAndReturnId(newEntity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        Bitmap sourceBitmap = StringUtils.decodeBitmap(ImageHelper.getInstance().getLutLocalPath(originalLutId));
        String lutLocalPath = ImageHelper.getInstance().getLutLocalPath(recordId);
        ImageHelper.getInstance().saveBitmap(lutLocalPath, sourceBitmap, Bitmap.CompressFormat.PNG);
        editInfo.setEditLutId(recordId);
    }

    public final void launchImagePicker() {
        if (Build.VERSION.SDK_INT >= 33) {
            d_2 launcher = filePickerLauncher;
            o_2 builder = new o_2();
            ImageMediaType mediaType = ImageMediaType.INSTANCE;
            builder.a = mediaType;
            p_2 request = new p_2();
            PickMediaType type = builder.a;
            request.a = type;
            launcher.a(request, null);
        } else {
            String[] mimeType = {"image/*"};
            galleryLauncher.a(mimeType, null);
        }
    }

    public final void refreshLutIntensity() {
        this.lutIntensity = editInfo.getEditLutIntensity();
        String selectedLutName = "";
        // Only the LUT matching the edit keeps the stored intensity; every other LUT is reset to
        // 1.0.
        for (EditLutListBean bean : lutList) {
            if (bean.getLutId() == editInfo.getEditLutId()) {
                selectedLutName = bean.getCubeTitle();
                bean.setLutIntensity(lutIntensity);
            } else {
                bean.setLutIntensity(1.0F);
            }
        }

        // Formatting rounds where a cast would truncate. For example, 0.29f / 0.01 is about
        // 28.99999, which formats to 29 but casts to 28.
        int intensityPercent = Integer.parseInt(intensityFormat.format((double) lutIntensity / 0.01));
        // The title, progress and label are updated only while the seek bar is shown.
        if (((VideoCutBinding) binding).seekBar.getVisibility() == View.VISIBLE) {
            ((VideoCutBinding) binding).titleText.setText(String.valueOf(intensityPercent));
            ((VideoCutBinding) binding).seekBar.setProgress(intensityPercent);
            ((VideoCutBinding) binding).rangeLabelText.setText(selectedLutName);
        }
    }

    /**
     * cropRotate 1 resets the image and 2 applies transformMatrix and re-centres; other values
     * leave the matrix alone. flag triggers reloadCurrentFile at the end.
     */
    public final void setImageWithFrame(Bitmap bitmap, ZoomImageView zoomImageView, int cropRotate, FrameEntity frame, boolean flag) {
        Objects.toString(zoomImageView.getTag());
        synchronized (ThreadLock.class) {}
        if (frame == null) {
            zoomImageView.setImageBitmap(bitmap);
            if (cropRotate == 1) {
                zoomImageView.resetImage();
            } else if (cropRotate == 2) {
                zoomImageView.setImageMatrix(zoomImageView.transformMatrix);
                zoomImageView.centerImage();
            }
        } else {
            // The layout fits the frame into the pager's measured size, minus the bottom
            // dimensions and padding on both sides. Measured sizes are 0 before layout.
            Size imageSize = new Size(bitmap.getWidth(), bitmap.getHeight());
            int containerWidth = ((VideoCutBinding) this.binding).viewPager.getMeasuredWidth();
            int containerHeight = ((VideoCutBinding) this.binding).viewPager.getMeasuredHeight();
            float density = this.getResources().getDisplayMetrics().density;
            float bottomPadding = this.getResources().getDimension(2131165818);
            float bottomSpace = this.getResources().getDimension(2131165357) + bottomPadding;
            if (hasFile) {
                bottomSpace += this.getResources().getDimension(2131165723);
            }

            // The bottom dimensions are summed as floats and rounded once.
            containerHeight -= Math.round(bottomSpace);
            int horizontalPadding = Math.round(this.getResources().getDimension(2131165398) * 2.0F);
            containerWidth -= horizontalPadding;

            Template1ImageAndBarSetting layoutSetting = TemplateLayoutHelper.computeLayout(imageSize,
                    frame, density, containerWidth, containerHeight);
            MainContentBinding contentBinding = MainContentBinding.inflate(LayoutInflater.from(context));
            // Blurred frames are rendered on an IO task tied to the lifecycle, and
            // EditingBitmapConsumer applies the result. The reloadCurrentFile call below may
            // therefore run before that result arrives.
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
                // The content binding and layout are kept only for the current file's edit.
                // isLocked2 skips that update once and is cleared on each matching call.
                if (frame.getEditId() == galleryInfo.getFileEditId()) {
                    if (!isLocked2) {
                        currentBinding = contentBinding;
                        templateSetting = layoutSetting;
                    }

                    isLocked2 = false;
                }

                // frameBitmap may be null here; it is layered over the image as returned.
                zoomImageView.setImageDrawable(layerImages(bitmap, frameBitmap, layoutSetting));
                if (cropRotate == 1) {
                    zoomImageView.resetImage();
                } else if (cropRotate == 2) {
                    zoomImageView.setImageMatrix(zoomImageView.transformMatrix);
                    zoomImageView.centerImage();
                }
            }
        }

        if (flag) {
            reloadCurrentFile();
        }
    }
}
