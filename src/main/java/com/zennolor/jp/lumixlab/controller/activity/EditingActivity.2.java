package com.zennolor.jp.lumixlab.controller.activity;

import app.analytics.AppUtilManager;
import app.analytics.CameraConstants;
import app.analytics.PhotoFilterChain;
import app.analytics.ThreadLock;
import app.binding.VideoCutBinding;
import callback.EditingListener;
import app.gallery.CropOptionAdapter;
import app.gallery.EditingToolAdapter;
import app.gallery.EditingToolAdapter2;
import app.gallery.EditingToolColorAdapter;
import app.gallery.EffectAdapter;
import app.gallery.HslToolAdapter;
import app.gallery.LightToolAdapter;
import app.gallery.LutListAdapter;
import app.gallery.SplitToneAdapter;
import app.listeners.EditingThumbnailAdapter;
import app.listeners.HslValueConsumer;
import app.listeners.PlaybackSeekListener;
import app.listeners.TransferBaseActivity;
import app.solvirix.ui.ProgressDialogFragment;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.zennolor.jp.lumixlab.bean.EditCutBean;
import com.zennolor.jp.lumixlab.bean.EditingScreenToolListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolColorListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolCropListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolDetailListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolEffectListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolHslListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolLightListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolSplitToneListBean;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.TemplateFrameUtil;
import com.zennolor.jp.lumixlab.widget.ButtonPanelView;
import com.zennolor.jp.lumixlab.widget.CropBoxView;
import com.zennolor.jp.lumixlab.widget.CropGlSurfaceView;
import com.zennolor.jp.lumixlab.widget.CurveChannel;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;

import pipeline.FilterPipeline;

import z0.H_2;

/**
 * Activity for editing photos and videos.
 */
public class EditingActivity extends TransferBaseActivity implements EditingListener {
    public static final int EDIT_REQUEST_CODE = 100;

    /**
     * -1 means no item is selected.
     */
    public int selectedIndex = -1;
    public int fileType = 0;
    public int selectedCropIndex = -1;
    public int currentPage = 0;
    public int curveType = 0;

    public boolean hasFile = false;
    public boolean isProcessing = false;
    public boolean clickEnabled = true;
    public boolean hasPendingChanges = false;

    public String cacheKey;
    public String errorMessage = "";

    public ProgressDialogFragment cropInfo;
    public FilterPipeline activityBinder;
    public PhotoFilterChain filterApplier;

    public GalleryInfoEntity galleryInfo;
    public FrameEntity frameEntity;
    public LinearLayoutManager toolLayoutManager;
    public LinearLayoutManager bottomLayoutManager;

    public EditingToolAdapter toolPanel;
    public CropOptionAdapter cropAdapter;
    public EditingScreenToolListBean selectedTool;
    public EditingThumbnailAdapter imageAdapter;
    public LutListAdapter filterAdapter2;
    public EditingToolAdapter2 detailAdapter;
    public HslToolAdapter hslAdapter;
    public LightToolAdapter lightAdapter;
    public EditingToolColorAdapter colorAdapter;
    public SplitToneAdapter splitToneAdapter;
    public EffectAdapter effectAdapter;
    public ButtonPanelView buttonPanel;
    public CropGlSurfaceView previewView;

    public EditInfoEntity editInfo;
    public EditInfoEntity cutEditInfo;

    public H_2 videoPlayer;
    /**
     * Final, so the same cut state object lasts for the activity's life. Trim restore reads handle
     * positions from it.
     */
    public final EditCutBean cutBean = new EditCutBean();
    public boolean isActive = true;


    /**
     * With capacity 1, at most one task can wait. offer returns false and put blocks while that
     * slot is full.
     */
    public final ArrayBlockingQueue taskQueue = new ArrayBlockingQueue<>(1);

    public ArrayList cropItems;
    public ArrayList detailToolList;
    public ArrayList hslList;
    public ArrayList lightToolList;
    public ArrayList colorList;
    public ArrayList filterItems;
    public ArrayList effectToolList;
    public ArrayList toolItems;
    public final ArrayList lutList = new ArrayList<>();
    /**
     * Keyed by HSL color. Each value holds three Float entries, one per HSL slider, read by slider
     * position minus one.
     */
    public final HashMap hslColorMap = new HashMap<>();
    public HashMap paramMap;
    /**
     * Four floats describing the crop frame, passed to computeCropRect together with cropMatrix.
     */
    public float[] cropFrameArray = new float[4];
    /**
     * Nine floats, one 3x3 matrix, applied to the preview before the crop rectangle is computed.
     */
    public float[] cropMatrix = new float[9];

    /**
     * Synchronizes the UI with the saved edit values for the currently
     * selected adjustment tool type.
     *
     * @param useDefaults if true, uses default values; otherwise saved values
     */
    public final void updateToolProgress(boolean useDefaults) {
        // Tool ids 1 to 9 each have a case, and any other id leaves the UI and filters untouched.
        // selectedTool must be set, and editInfo must be present whenever saved values are read.
        // The crop case reads the saved vignette even on reset.
        switch (selectedTool.getId()) {

            // Light
            case 1:
                for (EditingToolLightListBean item : (ArrayList<EditingToolLightListBean>) lightToolList) {
                    // Light, Color, HSL and vignette add 100 to the percent value, while split
                    // tone, grain, sharpness and blur use it unchanged. A new item must follow the
                    // convention of the slider kind it belongs to.
                    int defaultPercent;
                    float progressValue;
                    int type = item.getType();

                    // Index 1 of each CameraConstants range is the reset value, so every range
                    // used here must keep its default in that slot. Types 0 to 4 select exposure,
                    // brightness, contrast, highlight and shadow. Any other type keeps its current
                    // progress, which is still pushed to the filter below.
                    if (type != 0) {
                        if (type != 1) {
                            if (type != 2) {
                                if (type != 3) {
                                    if (type == 4) {
                                        if (useDefaults) {
                                            defaultPercent = AppUtilManager.toPercentValue(CameraConstants.HIGHLIGHT_SHADOW_RANGE[1], CameraConstants.HIGHLIGHT_SHADOW_RANGE) + 100;
                                            progressValue = CameraConstants.HIGHLIGHT_SHADOW_RANGE[1];
                                        } else {
                                            defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditShadow(), CameraConstants.HIGHLIGHT_SHADOW_RANGE) + 100;
                                            progressValue = editInfo.getEditShadow();
                                        }
                                        item.setCurrentProgress(progressValue);
                                        item.setDefaultProgress(defaultPercent);
                                    }
                                } else {
                                    if (useDefaults) {
                                        defaultPercent = AppUtilManager.toPercentValue(CameraConstants.HIGHLIGHT_SHADOW_RANGE[1], CameraConstants.HIGHLIGHT_SHADOW_RANGE) + 100;
                                        progressValue = CameraConstants.HIGHLIGHT_SHADOW_RANGE[1];
                                    } else {
                                        defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditHighlight(), CameraConstants.HIGHLIGHT_SHADOW_RANGE) + 100;
                                        progressValue = editInfo.getEditHighlight();
                                    }
                                    item.setCurrentProgress(progressValue);
                                    item.setDefaultProgress(defaultPercent);
                                }
                            } else {
                                if (useDefaults) {
                                    defaultPercent = AppUtilManager.toPercentValue(CameraConstants.CONTRAST_RANGE[1], CameraConstants.CONTRAST_RANGE) + 100;
                                    progressValue = CameraConstants.CONTRAST_RANGE[1];
                                } else {
                                    defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditContrast(), CameraConstants.CONTRAST_RANGE) + 100;
                                    progressValue = editInfo.getEditContrast();
                                }
                                item.setCurrentProgress(progressValue);
                                item.setDefaultProgress(defaultPercent);
                            }
                        } else {
                            if (useDefaults) {
                                defaultPercent = AppUtilManager.toPercentValue(CameraConstants.BRIGHTNESS_RANGE[1], CameraConstants.BRIGHTNESS_RANGE) + 100;
                                progressValue = CameraConstants.BRIGHTNESS_RANGE[1];
                            } else {
                                defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditBrightness(), CameraConstants.BRIGHTNESS_RANGE) + 100;
                                progressValue = editInfo.getEditBrightness();
                            }
                            item.setCurrentProgress(progressValue);
                            item.setDefaultProgress(defaultPercent);
                        }
                    } else {
                        if (useDefaults) {
                            defaultPercent = AppUtilManager.toPercentValue(CameraConstants.EXPOSURE_RANGE[1], CameraConstants.EXPOSURE_RANGE) + 100;
                            progressValue = CameraConstants.EXPOSURE_RANGE[1];
                        } else {
                            defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditExposure(), CameraConstants.EXPOSURE_RANGE) + 100;
                            progressValue = editInfo.getEditExposure();
                        }
                        item.setCurrentProgress(progressValue);
                        item.setDefaultProgress(defaultPercent);
                    }
                    // refreshEditView runs once per item, so the preview is redrawn for every
                    // slider in the list, not once per tool.
                    filterApplier.updateFilterParameter(item.getType(), 0, item.getCurrentProgress());
                    refreshEditView(false);

                }
                lightAdapter.setItems(lightToolList);
                lightAdapter.refreshAll();
                return;

            // Color
            case 2:
                for (EditingToolColorListBean item : (ArrayList<EditingToolColorListBean>) colorList) {
                    int defaultPercent;
                    float progressValue;
                    int type = item.getType();

                    // Types 6, 7 and 8 select saturation, white balance and tint. Other types keep
                    // their current progress, which is still pushed to the filter.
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
                colorAdapter.setItems(colorList);
                colorAdapter.refreshAll();
                return;

            // HSL
            case 3:
                // dataSource is only read when useDefaults is false, so wherever it is used it is
                // editInfo.
                EditInfoEntity dataSource = useDefaults ? cutEditInfo : editInfo;
                // Resetting replaces only the entry keyed by the first bean's selected color, with
                // all three values set to HSL_RANGE[1]. The other colors keep their values in
                // hslColorMap.
                if (useDefaults) {
                    // Reset the selected color to its default values
                    hslColorMap.put(((EditingToolHslListBean) hslList.get(0)).getSelectColor(),
                            new Float[]{CameraConstants.HSL_RANGE[1], CameraConstants.HSL_RANGE[1], CameraConstants.HSL_RANGE[1]});
                } else {
                    fillHslMap(dataSource);
                }
                // Update hsl bean with latest data
                for (int i = 0; i < hslList.size(); i++) {
                    EditingToolHslListBean hslBean = (EditingToolHslListBean) hslList.get(i);
                    if (hslBean.getColorType() == 1) {
                        Float[] values = (Float[]) hslColorMap.get(hslBean.getSelectColor());
                        // A selected color with no entry in hslColorMap ends the update here with
                        // a NullPointerException rather than showing stale values.
                        Objects.requireNonNull(values);
                        // For a color-type bean at list position i the value comes from slot i - 1
                        // of that color's three-value array, so position 1 reads slot 0 and
                        // position 3 reads slot 2. A color-type bean at position 0 or past
                        // position 3 would index outside the array.
                        Float value = values[i - 1];
                        int progressValue = AppUtilManager.toPercentValue(value, CameraConstants.HSL_RANGE) + 100;
                        hslBean.setCurrentProgress(value);
                        hslBean.setDefaultProgress(progressValue);
                    }
                    if (!useDefaults) {
                        hslBean.setSelectColor(dataSource.getEditHslColor());
                    }
                }
                // Every color entry is passed to HslValueConsumer, not only the one just updated,
                // and the preview is then refreshed once.
                hslColorMap.forEach(new HslValueConsumer(this, 0));
                refreshEditView(false);
                hslAdapter.updateItems(hslList);
                hslAdapter.refreshAll();
                return;

            // Crop
            case 4:
                float aspectRatio = 0.0f;
                // An attached GL preview surface selects the video crop path through the binding's
                // crop box. Otherwise the zoom image on the current page is used.
                if (previewView.getParent() != null) {
                    CropBoxView cropBox = ((VideoCutBinding) binding).cropBoxView;
                    // Setting ratio, width and height to -1 clears any fixed crop shape on the
                    // box.
                    cropBox.cropRatio = -1.0f;
                    cropBox.cropWidth = -1.0f;
                    cropBox.cropHeight = -1.0f;
                    // 13 is the vignette type also handled in the Effects case. The saved
                    // vignette, not its default, is applied on both reset and restore.
                    filterApplier.updateFilterParameter(13, 0, editInfo.getEditVignette());
                    if (useDefaults) { // RESET
                        Matrix m = previewView.videoMatrix;
                        m.reset();
                        previewView.setAnimationMatrix(m);
                        ((VideoCutBinding) binding).cropBoxView.setCropVisible(true);
                        // -1 means no crop option is selected, and the guard keeps that value away
                        // from cropItems.get.
                        if (selectedCropIndex >= 0) {
                            ((EditingToolCropListBean) cropItems.get(selectedCropIndex)).setSelect(false);
                            cropAdapter.refreshItem(selectedCropIndex);
                        }
                        selectedCropIndex = -1;
                    } else {
                        float[] frameArray = cropFrameArray;
                        // When cropFrameArray is null, no crop rectangle is restored and only the
                        // option selection is updated.
                        if (frameArray != null) {
                            previewView.setMatrix(cropMatrix);
                            int[] sizes = AppUtilManager.getResolutionSize(galleryInfo);
                            float[] rectBounds = previewView.computeCropRect(frameArray, sizes, cropMatrix, false);
                            FrameEntity frame = frameEntity;
                            if (frame != null) {
                                // Without a frame entity, aspectRatio stays 0.0f when the
                                // rectangle is applied.
                                aspectRatio = TemplateFrameUtil.getAspectRatio(frame.getAspectRatio());


                            }

                            previewView.applyCropRect(aspectRatio, rectBounds);
                        }
                        updateCropSelection();
                    }
                } else {

                    ZoomImageView zoomImage = imageAdapter.findZoomImageAt(currentPage);

                    zoomImage.cropRatio = -1.0f;
                    zoomImage.cropWidth = -1.0f;
                    zoomImage.cropHeight = -1.0f;
                    zoomImage.cropMode = 0;
                    filterApplier.updateFilterParameter(13, 0, editInfo.getEditVignette());
                    if (useDefaults) { // RESET
                        Bitmap bmp = imageAdapter.getBitmap(currentPage);
                        // Refits the image to the bitmap's own width and height, dropping any zoom
                        // or pan.
                        zoomImage.fitSizeToView(bmp.getWidth(), bmp.getHeight());
                        zoomImage.setShowCropView(true);
                        if (selectedCropIndex >= 0) {
                            ((EditingToolCropListBean) cropItems.get(selectedCropIndex)).setSelect(false);
                            cropAdapter.refreshItem(selectedCropIndex);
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
                // Crop is the only case that marks pending changes, and it does so for both reset
                // and restore.
                hasPendingChanges = true;
                return;

            // Split toning
            case 5:
                for (EditingToolSplitToneListBean item : (ArrayList<EditingToolSplitToneListBean>) filterItems) {
                    int defaultPercent;
                    float progressValue = 0.0f;
                    int filterType = item.getFilterType();
                    // Type 9 reads the hue values and type 15 the color values. Any other type
                    // keeps progressValue at 0.0f.
                    if (filterType != 9) {
                        if (filterType != 15) {
                            // Other filter types keep a zero value
                        } else if (useDefaults) {
                            // Reset changes only the side, shadow or highlight, currently selected
                            // on the item. The other side keeps its value.
                            defaultPercent = AppUtilManager.toPercentValue(CameraConstants.SPLIT_TONE_RANGE[1], CameraConstants.SPLIT_TONE_RANGE);
                            float[] range = CameraConstants.SPLIT_TONE_RANGE;
                            progressValue = range[1];
                            if (item.isSelectShadow()) {
                                item.setCurrentShadowProgress(range[1]);
                                item.setDefaultShadowProgress(defaultPercent);
                            } else {
                                item.setCurrentHighlightProgress(range[1]);
                                item.setDefaultHighlightProgress(defaultPercent);
                            }
                        } else {
                            // Restore loads and pushes both sides, shadow first with true as the
                            // last argument and then highlight with false.
                            int defaultPercent2 = AppUtilManager.toPercentValue(editInfo.getEditSpliteShadowColor(), CameraConstants.SPLIT_TONE_RANGE);
                            item.setCurrentShadowProgress(editInfo.getEditSpliteShadowColor());
                            item.setDefaultShadowProgress(defaultPercent2);
                            PhotoFilterChain shadowChain = filterApplier;
                            shadowChain.updateSplitTone(new float[]{editInfo.getEditSpliteShadowColor()}, item.getFilterType(), true);
                            defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditSpliteHighlightColor(), CameraConstants.SPLIT_TONE_RANGE);
                            item.setCurrentHighlightProgress(editInfo.getEditSpliteHighlightColor());
                            item.setDefaultHighlightProgress(defaultPercent);
                            progressValue = editInfo.getEditSpliteHighlightColor();
                            PhotoFilterChain highlightChain = filterApplier;
                            highlightChain.updateSplitTone(new float[]{progressValue}, item.getFilterType(), false);
                        }
                    } else if (useDefaults) {
                        defaultPercent = AppUtilManager.toPercentValue(CameraConstants.SPLIT_TONE_RANGE[1], CameraConstants.SPLIT_TONE_RANGE);
                        float[] range = CameraConstants.SPLIT_TONE_RANGE;
                        progressValue = range[1];
                        if (item.isSelectShadow()) {
                            item.setCurrentShadowProgress(range[1]);
                            item.setDefaultShadowProgress(defaultPercent);
                        } else {
                            item.setCurrentHighlightProgress(range[1]);
                            item.setDefaultHighlightProgress(defaultPercent);
                        }
                    } else {
                        int defaultPercent3 = AppUtilManager.toPercentValue(editInfo.getEditSpliteShadowHue(), CameraConstants.SPLIT_TONE_RANGE);
                        item.setCurrentShadowProgress(editInfo.getEditSpliteShadowHue());
                        item.setDefaultShadowProgress(defaultPercent3);
                        PhotoFilterChain shadowChain = filterApplier;
                        shadowChain.updateSplitTone(new float[]{editInfo.getEditSpliteShadowHue()}, item.getFilterType(), true);
                        defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditSpliteHighlightHue(), CameraConstants.SPLIT_TONE_RANGE);
                        item.setCurrentHighlightProgress(editInfo.getEditSpliteHighlightHue());
                        item.setDefaultHighlightProgress(defaultPercent);
                        progressValue = editInfo.getEditSpliteHighlightHue();
                        PhotoFilterChain highlightChain = filterApplier;
                        highlightChain.updateSplitTone(new float[]{progressValue}, item.getFilterType(), false);
                    }
                    if (!useDefaults) {
                        // The selection is restored after both sides were pushed, so it only
                        // decides which side the slider shows. A saved split type of 0 selects
                        // shadow.
                        item.setSelectShadow(editInfo.getEditSpliteType() == 0);
                    } else {
                        // On reset the value goes only to the selected side. For types other than
                        // 9 and 15 this pushes 0.0f.
                        filterApplier.updateSplitTone(new float[]{progressValue}, item.getFilterType(), item.isSelectShadow());
                    }
                    refreshEditView(false);
                }
                splitToneAdapter.updateItems(filterItems);
                splitToneAdapter.refreshAll();
                return;

            // Effects
            case 6:
                for (EditingToolEffectListBean item : (ArrayList<EditingToolEffectListBean>) effectToolList) {
                    int defaultPercent;
                    float progressValue;
                    int type = item.getType();
                    // Type 11 is grain and uses the percent value as is, while type 13 is vignette
                    // and adds 100. Other types only push their current progress.
                    if (type != 11) {
                        if (type == 13) {
                            if (useDefaults) {
                                defaultPercent = AppUtilManager.toPercentValue(CameraConstants.VIGNETTE_RANGE[1], CameraConstants.VIGNETTE_RANGE) + 100;
                                progressValue = CameraConstants.VIGNETTE_RANGE[1];
                            } else {
                                defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditVignette(), CameraConstants.VIGNETTE_RANGE) + 100;
                                progressValue = editInfo.getEditVignette();
                            }
                            item.setCurrentProgress(progressValue);
                            item.setDefaultProgress(defaultPercent);
                        }
                    } else {
                        if (useDefaults) {
                            defaultPercent = AppUtilManager.toPercentValue(CameraConstants.GRAIN_RANGE[1], CameraConstants.GRAIN_RANGE);
                            progressValue = CameraConstants.GRAIN_RANGE[1];
                        } else {
                            defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditGranular(), CameraConstants.GRAIN_RANGE);
                            progressValue = editInfo.getEditGranular();
                        }
                        item.setCurrentProgress(progressValue);
                        item.setDefaultProgress(defaultPercent);
                    }
                    filterApplier.updateFilterParameter(item.getType(), 0, item.getCurrentProgress());
                    refreshEditView(false);
                }
                effectAdapter.replaceItems(effectToolList);
                effectAdapter.refreshAll();
                return;

            // Detail
            case 7:
                for (EditingToolDetailListBean item : (ArrayList<EditingToolDetailListBean>) detailToolList) {
                    int defaultPercent;
                    float progressValue;
                    int type = item.getType();
                    // Type 10 is sharpness and type 12 is blur, and neither adds 100 to the
                    // percent value.
                    if (type != 10) {
                        if (type == 12) {
                            if (useDefaults) {
                                defaultPercent = AppUtilManager.toPercentValue(CameraConstants.BLUR_RANGE[1], CameraConstants.BLUR_RANGE);
                                progressValue = CameraConstants.BLUR_RANGE[1];
                            } else {
                                defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditGaussianBlur(), CameraConstants.BLUR_RANGE);
                                progressValue = editInfo.getEditGaussianBlur();
                            }
                            item.setCurrentProgress(progressValue);
                            item.setDefaultProgress(defaultPercent);
                        }
                    } else {
                        if (useDefaults) {
                            defaultPercent = AppUtilManager.toPercentValue(CameraConstants.SHARPNESS_RANGE[1], CameraConstants.SHARPNESS_RANGE);
                            progressValue = CameraConstants.SHARPNESS_RANGE[1];
                        } else {
                            defaultPercent = AppUtilManager.toPercentValue(editInfo.getEditSharp(), CameraConstants.SHARPNESS_RANGE);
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
                // Reset restores only the channel chosen by curveType to the points (0,0),
                // (0.5,0.5) and (1,1). These lie on the diagonal, so output equals input. A
                // curveType outside 0 to 3 changes nothing.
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
                    // clickEnabled is false only while the four curve views are loaded. It is set
                    // back before the filter receives the curves.
                    clickEnabled = false;
                    // curveType is taken from the saved tone color before the channels are set, so
                    // a later reset targets the saved channel.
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
                if (useDefaults) {
                    // The cursor is placed at the right edge of the range view. That same x is
                    // passed as the seek end position, with 0 as the start time.
                    float displayWidth = ((VideoCutBinding) binding).framePreview.selectView.binding.rangeView.getRight();
                    ((VideoCutBinding) binding).framePreview.selectView.binding.cursorView.setX(displayWidth);
                    ((VideoCutBinding) binding).framePreview.selectView.resetHandlePositions();
                    ((PlaybackSeekListener) ((VideoCutBinding) binding).framePreview.selectView.listener).onSeekEnd(0L, displayWidth, 0);
                    videoPlayer.B(false);
                    updateToggleIcons(true);
                    videoPlayer.c(0L);
                    // The time label shows the formatted duration of 0 ms, matching the seek to 0.
                    String str = AppUtilManager.formatDuration(0L);
                    ((VideoCutBinding) binding).frameLabelText.setText(str);

                } else {
                    ((VideoCutBinding) binding).framePreview.setShowVideoCutView(false);
                    ((VideoCutBinding) binding).framePreview.selectView.refreshPosition(cutBean);
                    // On restore the cut view is hidden and the handles are repositioned from
                    // cutBean before the switch views are hidden.
                    showSwitchViews(false);
                }
        }
    }

}
