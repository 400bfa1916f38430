/*
 * Handles the editing screen's callbacks: navigation tabs, crop-box gestures and presets, the crop
 * screen's result, EXIF loading, screen setup, the generated ("magic") LUT and video playback
 * progress. One class implements all of these listener interfaces, and each instance's caseId
 * picks which branch `accept` and `onActivityResult` run. Every branch reads and writes fields of
 * the one EditingActivity it was built with, so that activity's state is shared by every instance.
 * The setup branch (case 6) creates the player, preview and adapters and registers further
 * instances (cases 5, 11, 12, 14), so it must run before those callbacks can fire.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.EditCropBean;
import com.zennolor.jp.lumixlab.bean.EditingToolCropListBean;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.ExifInfoBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.widget.CropBoxChangeListener;
import com.zennolor.jp.lumixlab.widget.CropBoxTouchListener;
import com.zennolor.jp.lumixlab.widget.CropGlSurfaceView;
import com.zennolor.jp.lumixlab.widget.ResultCallback;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;

import player.ExoPlayerBuilder;
import player.ExoPlayerImpl;
import player.MediaPlayerState;
import app.analytics.AnalyticsTracker;
import app.binding.VideoCutBinding;
import app.analytics.AppUtilManager;
import app.analytics.CropBitmapHolder;
import app.analytics.ImageCropUtils;
import app.analytics.ImageHelper;
import app.analytics.PreferenceStore;
import app.analytics.ThreadLock;
import app.solvirix.ui.TextInfoDialog;
import app.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import io.reactivex.rxjava3.functions.Consumer;
import com.zennolor.jp.lumixlab.widget.PositionCallback;

/**
 * One instance is registered per listener slot, and its caseId selects the behaviour. The
 * interface methods other than `accept` and `onActivityResult` ignore caseId and always act the
 * same way.
 */
public final class EditingCallbacks
        implements Consumer, PositionCallback,
        ActivityResultCallback, CropBoxTouchListener,
        CropBoxChangeListener, ResultCallback,
        com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener {
    /**
     * Selects the branch in `accept` and `onActivityResult`. Values with no case of their own fall
     * through to each switch's default branch.
     */
    public final int caseId;
    /**
     * The owning screen. Callbacks mutate its fields directly instead of returning values, so the
     * order in which they fire matters.
     */
    public final EditingActivity activity;

    public EditingCallbacks(EditingActivity act, int id) {
        this.caseId = id;
        this.activity = act;
    }

    /**
     * Case 2: a tab of the editing screen's bottom navigation. Its place in the bar is the screen's
     * mode (fileType): 0 the LUT strip, 1 the adjustment tools, 2 the crop, effect and video tools.
     */
    @Override
    public boolean onNavigationItemSelected(android.view.MenuItem item) {
        android.view.Menu menu = ((VideoCutBinding) activity.binding).bottomNavigation.getMenu();
        // Finds the tapped item's position by comparing ids. The position becomes the mode, so the
        // third tab sets fileType to 2. If no id matches, fileType keeps its old value.
        for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).getItemId() == item.getItemId()) activity.fileType = i;
        // Overlays are hidden before visibility is recomputed, so a panel from the previous mode
        // does not stay open.
        activity.hideAllOverlays();
        // The toolbar is hidden only in mode 0, the LUT strip.
        activity.setToolbarVisibility(activity.fileType != 0);
        activity.updateVisibilityForFile();
        // Returning true tells the navigation bar to show the tapped item as selected.
        return true;
    }

    /** Case 11: a touch the video crop box did not use moves or scales the video preview beneath it. */
    @Override
    public void cropBoxOnTouch(android.view.MotionEvent event) {
        // The raw event is forwarded unchanged, so the preview applies its own pan and zoom
        // handling.
        activity.previewView.onTouchEvent(event);
    }

    /** Case 12: the video crop box took a new proportion; the crop list highlights the matching preset. */
    @Override
    public void proportionChange(float aspectRatio, float proportionX, float proportionY) {
        // Only the x and y parts are stored; the aspectRatio argument is not kept.
        activity.cropProportion = new float[]{proportionX, proportionY};
        activity.updateCropSelection();
    }

    /** Case 5: a ratio tapped in the crop list; tapping the selected one clears the choice. */
    @Override
    public void onValueChanged(int position) {
        // Toggles the chosen preset. For example, with index 2 selected, tapping 5 deselects 2 and
        // selects 5 with that preset's width and height. Tapping 5 again clears the selection: the
        // index becomes -1 and the proportion becomes {-1, -1}.
        var act = activity;
        EditingToolCropListBean bean = act.cropItems.get(position);
        // Read before any change, because the block below can deselect this same item when it is
        // the current one.
        boolean clear = bean.isSelect();
        // A negative index means nothing is selected, so there is nothing to deselect or redraw.
        if (act.selectedCropIndex >= 0) {
            act.cropItems.get(act.selectedCropIndex).setSelect(false);
            act.cropAdapter.notifyItemChanged(act.selectedCropIndex);
        }
        bean.setSelect(!clear);
        act.selectedCropIndex = clear ? -1 : position;
        // {-1, -1} marks a free crop with no fixed proportion.
        act.cropProportion = clear ? new float[]{-1, -1} : new float[]{bean.getWidth(), bean.getHeight()};
        // Redrawn after the old item, so both rows reflect the new state.
        act.cropAdapter.notifyItemChanged(position);
    }

    /**
     * Case 4 takes the crop screen's result. Case 9 and every other case receive a Uri and load
     * that image.
     */
    @Override
    public void onActivityResult(Object o) {
        var act = activity;
        switch (caseId) {
            case 4:
                ActivityResult result = ((ActivityResult) o);
                // A cancelled or empty result leaves every edit field untouched.
                if (result != null && result.getResultCode() == Activity.RESULT_OK) {
                    // The cropped bitmap is handed over through this shared holder rather than the
                    // Intent.
                    CropBitmapHolder cropBitmapHolder = CropBitmapHolder.getInstance();
                    Bitmap cropBitmap = cropBitmapHolder.cropBitmap;
                    // release the holder's references
                    cropBitmapHolder.originalBitmap = null;
                    cropBitmapHolder.cropBitmap = null;

                    // The current page's view gets the new crop as its base image before the
                    // filters are applied to it.
                    act.imageAdapter.findZoomImageAt(act.currentPage).setCropOriginalBitmap(cropBitmap);
                    // The crop is cached per file key, so returning to this file reuses it.
                    act.editRepository.cropBitmapMap.put(act.galleryInfo.getFileKeyId(), cropBitmap);
                    ZoomImageView imageView = act.imageAdapter.findZoomImageAt(act.currentPage);
                    // The image is redrawn by running the current GPU filter group over the crop
                    // and then drawing the frame.
                    act.setImageWithFrame(act.applyFilterGroup(cropBitmap, act.filterApplier.gpuFilterGroup), imageView, 1, act.frameEntity, true);

                    // Stays false when the result carries no Intent data.
                    boolean resetCrop = false;
                    Intent data = result.getData();
                    if (data != null) {
                        String cropFrame = data.getStringExtra("EDITING_CROP_FRAME");
                        if (cropFrame != null) {
                            act.editInfo.setEditCropFrame(cropFrame);
                            // The parsed frame array is kept on the activity alongside the string
                            // form kept in editInfo.
                            act.cropFrameArray = ((AppUtilManager.parseFloatArray(cropFrame)));
                        }

                        String cropMatrix = data.getStringExtra("EDITING_CROP_MATRIX");
                        // Both a null and an empty matrix go to the else branch, which clears the
                        // stored offset, rotation and crop bean.
                        if (cropMatrix != null && !cropMatrix.isEmpty()) {
                            act.editInfo.setEditCropOffSet(cropMatrix);
                            act.cropMatrix = (AppUtilManager.parseFloatArray(cropMatrix));

                            // At least 15 values are needed because slot 13 is read below.
                            if (act.cropMatrix != null && act.cropMatrix.length >= 15) {
                                // Slot 13 holds the rotation in quarter turns. The cast applies
                                // before the multiplication, so a value of 1.9 becomes 1 and gives
                                // 90 degrees.
                                int rotation = (int) act.cropMatrix[13] * 90;
                                act.editInfo.setEditRotate(rotation);
                                // The crop bean stored as JSON is reloaded so that only its
                                // rotation changes and its other settings are kept.
                                act.cropBean = new Gson().fromJson(act.editInfo.getEditCropBean(), EditCropBean.class);
                                // When nothing was parsed from the stored JSON, a fresh bean is
                                // used instead.
                                if (act.cropBean == null) {
                                    act.cropBean = new EditCropBean();
                                }
                                act.cropBean.setCropRotate(rotation);
                                // Serialised back so editInfo holds the updated rotation.
                                act.editInfo.setEditCropBean(new Gson().toJson(act.cropBean));
                            }
                        } else {
                            act.editInfo.setEditCropOffSet("");
                            act.editInfo.setEditRotate(0);
                            act.editInfo.setEditCropBean("");
                        }
                        // Stored for single and batch editing alike. Only a single image maps the
                        // ratio to a list index here; the batch path below derives its index from
                        // editInfo instead.
                        String cropRatio = data.getStringExtra("EDITING_CROP_RATIO");
                        if (cropRatio != null) {
                            act.editInfo.setEditRatio(cropRatio);
                            if (!act.editRepository.hasMultiple()) {
                                // The ratio type's ordinal minus one is the list index, so ordinal
                                // 0 gives -1, meaning no preset is selected.
                                act.selectedCropIndex = ImageCropUtils.ratioTypeOf(AppUtilManager.parseFloatArray(cropRatio)).ordinal() - 1;
                            }
                        }

                        // Read only when data is present, then passed to applyEditToSelection.
                        resetCrop = data.getBooleanExtra("EDITING_CROP_RESET", false);
                    }
                    // In batch mode the highlight is rebuilt from the stored ratio. The old row is
                    // cleared first so two rows never show as selected.
                    if (act.editRepository.hasMultiple()) {
                        if (act.selectedCropIndex >= 0) {
                            act.cropItems.get(act.selectedCropIndex).setSelect(false);
                            act.cropAdapter.notifyItemChanged(act.selectedCropIndex);
                        }
                        // This also stores the parsed ratio as cropProportion, through the
                        // assignment inside the call.
                        int ord = ImageCropUtils.ratioTypeOf(act.cropProportion = AppUtilManager.parseFloatArray(act.editInfo.getEditRatio())).ordinal() - 1;
                        act.selectedCropIndex = ord;
                        // A -1 index means no preset matches, so no row is highlighted.
                        if (ord >= 0) {
                            act.cropItems.get(act.selectedCropIndex).setSelect(true);
                            act.cropAdapter.notifyItemChanged(act.selectedCropIndex);
                        }
                    }
                    // The primary index is set first, because applyEditToSelection copies editInfo
                    // to the selection relative to it.
                    act.editRepository.setPrimaryIndex(act.batchItemCurrentIndex);
                    act.editRepository.applyEditToSelection(act.editInfo, resetCrop);
                    // Saved before the crop bitmaps are rebuilt and the UI refreshed, so those
                    // steps read the stored state.
                    act.editRepository.saveEditInfos(false);
                    act.editRepository.createCropBitmaps();
                    act.refreshSelectedTool();
                    // The edit state is applied before the LUT filter, which then works on the
                    // refreshed image.
                    act.applyEditState();
                    act.applyLutFilter();
                }
                break;
            case 9:
                // The launcher for this case delivers a Uri, which is loaded directly.
                Uri uri = (Uri) o;
                act.loadImageFromUri(uri);
                break;
            default:
                Uri uri1 = (Uri) o;
                act.loadImageFromUri(uri1);
                break;
        }
    }

    /**
     * Case 0 finishes a crop, case 1 handles an error, case 3 fills the EXIF panel, case 6 sets up
     * the screen, case 7 installs a generated LUT and case 8 redraws one filter row. Every other
     * case posts runnable 1.
     */
    @Override
    public void accept(Object o) {
        var act = activity;
        switch (caseId) {
            case 0:
                Boolean done = (Boolean) o;
                // A false value does nothing. The value is unboxed, so a null would throw.
                if (done) {
                    ZoomImageView imgs = act.imageAdapter.findZoomImageAt(act.currentPage);
                    // The current page may have no bound view; then only the steps below run.
                    if (imgs != null) {
                        // Restores the uncropped original on the view before the crop bitmaps are
                        // rebuilt.
                        imgs.setImageBitmap(imgs.getOriginalBitmap());
                    }
                    act.editRepository.createCropBitmaps();
                    ((VideoCutBinding) act.binding).framePreview.selectView.setEditCutBean(act.cutBean);
                    LlcApplication.getContext().showMsg(act.getString(R.string.COMS_2046));
                    act.renderCurrentImage();
                }
                break;
            case 1:
                // The error is not inspected. The UI work is moved onto the main thread through
                // runnable 4.
                Throwable th = (Throwable) o;
                synchronized (ThreadLock.class){};
                act.runOnUiThread(new EditingRunnable(act, 4));
                break;
            case 3:
                ExifInfoBean exifInfoBean = (ExifInfoBean) o;

                // Without a binding there are no views to write, so even the placeholders are
                // skipped.
                if (!act.isBindingReady()) {
                    return;
                }

                // Every field is reset to a placeholder first. Tags missing from this image then
                // show dashes instead of the previous image's values.
                if (act.isBindingReady()) {
                    ((VideoCutBinding) act.binding).exifPanel.lut1Layout.setVisibility(View.GONE);
                    ((VideoCutBinding) act.binding).exifPanel.lut2Layout.setVisibility(View.GONE);
                    ((VideoCutBinding) act.binding).exifPanel.tvDate.setText("----.--.--");
                    ((VideoCutBinding) act.binding).exifPanel.tvTime.setText("--:--:--");
                    ((VideoCutBinding) act.binding).exifPanel.tvModel.setText("---");
                    ((VideoCutBinding) act.binding).exifPanel.tvLens.setText("---");
                    ((VideoCutBinding) act.binding).exifPanel.tvIso.setText("---");
                    ((VideoCutBinding) act.binding).exifPanel.tvExposureBias.setText("---");
                    ((VideoCutBinding) act.binding).exifPanel.tvExposureTime.setText("---");
                    ((VideoCutBinding) act.binding).exifPanel.tvFNumber.setText("---");
                    ((VideoCutBinding) act.binding).exifPanel.tvFocalLength.setText("---");
                    ((VideoCutBinding) act.binding).exifPanel.tvFocalLength35mm.setText("---");
                    ((VideoCutBinding) act.binding).exifPanel.tvPhotoStyle.setText("---");
                    ((VideoCutBinding) act.binding).exifPanel.tvLut1Name.setText("");
                    ((VideoCutBinding) act.binding).exifPanel.tvLut2Name.setText("");
                }

                // A null bean leaves the placeholders in place and only hides the LUT rows.
                if (exifInfoBean != null) {
                    if (act.isBindingReady()) {
                        String photoStyle;
                        if (!TextUtils.isEmpty(exifInfoBean.getDateTimeOriginal())) {
                            // Expects "date time" separated by one space. Any other shape leaves
                            // the date and time placeholders.
                            var dateTimeParts = exifInfoBean.getDateTimeOriginal().split(" ");
                            if (2 == dateTimeParts.length) {
                                var datePart = dateTimeParts[0]; //date
                                var timePart = dateTimeParts[1]; //time
                                var dateFields = datePart.split(":");
                                // The date part must have exactly three colon-separated fields.
                                if (3 == dateFields.length) {
                                    var year = dateFields[0];
                                    // parseInt strips leading zeros, so "04" is shown as 4. A
                                    // non-numeric field throws NumberFormatException.
                                    var month = String.valueOf(Integer.parseInt(dateFields[1]));
                                    var day = String.valueOf(Integer.parseInt(dateFields[2]));

                                    ((VideoCutBinding) act.binding).exifPanel.tvDate.setText(year + "." + month + "." + day);

                                    if (!TextUtils.isEmpty(timePart)) {
                                        ((VideoCutBinding) act.binding).exifPanel.tvTime.setText(timePart);
                                    }
                                }
                            }
                        }

                        // Each tag below overrides its placeholder only when it is non-empty.
                        if (!TextUtils.isEmpty(exifInfoBean.getModel())) {
                            ((VideoCutBinding) act.binding).exifPanel.tvModel.setText(exifInfoBean.getModel());
                        }
                        if (!TextUtils.isEmpty(exifInfoBean.getLensInfo())) {
                            ((VideoCutBinding) act.binding).exifPanel.tvLens.setText(exifInfoBean.getLensInfo());
                        }
                        if (!TextUtils.isEmpty(exifInfoBean.getPhotographicSensitivity())) {
                            ((VideoCutBinding) act.binding).exifPanel.tvIso.setText(exifInfoBean.getPhotographicSensitivity());
                        }
                        if (!TextUtils.isEmpty(exifInfoBean.getExposureBiasValue())) {
                            ((VideoCutBinding) act.binding).exifPanel.tvExposureBias.setText(exifInfoBean.getExposureBiasValue());
                        }
                        if (!TextUtils.isEmpty(exifInfoBean.getExposureTime())) {
                            ((VideoCutBinding) act.binding).exifPanel.tvExposureTime.setText(exifInfoBean.getExposureTime());
                        }
                        if (!TextUtils.isEmpty(exifInfoBean.getfNumber())) {
                            ((VideoCutBinding) act.binding).exifPanel.tvFNumber.setText("F" + exifInfoBean.getfNumber());
                        }
                        if (!TextUtils.isEmpty(exifInfoBean.getFocalLength())) {
                            ((VideoCutBinding) act.binding).exifPanel.tvFocalLength.setText(exifInfoBean.getFocalLength() + "mm");
                        }
                        if (!TextUtils.isEmpty(exifInfoBean.getFocalLengthIn35mmFilm())) {
                            ((VideoCutBinding) act.binding).exifPanel.tvFocalLength35mm.setText(exifInfoBean.getFocalLengthIn35mmFilm() + "mm");
                        }
                        // The style code is resolved together with the camera model, then turned
                        // into a display name. An empty result keeps the placeholder.
                        photoStyle = AppUtilManager.photoStyleCodeToName(exifInfoBean.getPhotoStyle(), exifInfoBean.getModel());
                        photoStyle = AppUtilManager.getPhotoStyleDisplayName(photoStyle);
                        if (!TextUtils.isEmpty(photoStyle)) {
                            ((VideoCutBinding) act.binding).exifPanel.tvPhotoStyle.setText(photoStyle);
                        }

                        // A row is shown only for a non-empty name that is not "mm", compared
                        // ignoring case.
                        if (!TextUtils.isEmpty(exifInfoBean.getLut1())
                                && !"mm".equalsIgnoreCase(exifInfoBean.getLut1())) {
                            ((VideoCutBinding) act.binding).exifPanel.lut1Layout.setVisibility(View.VISIBLE);
                            ((VideoCutBinding) act.binding).exifPanel.tvLut1Name.setText(exifInfoBean.getLut1());
                            // The strength is shown only when it is 0 or more. For example, 80
                            // shows " 80%".
                            if (-1 < exifInfoBean.getLut1Value()) {
                                ((VideoCutBinding) act.binding).exifPanel.tvLut1Value.setText(" " + exifInfoBean.getLut1Value() + "%");
                            }
                        } else {
                            ((VideoCutBinding) act.binding).exifPanel.lut1Layout.setVisibility(View.GONE);
                        }

                        // Same rule for the second LUT slot.
                        if (!TextUtils.isEmpty(exifInfoBean.getLut2()) && !"mm".equalsIgnoreCase(exifInfoBean.getLut2())) {
                            ((VideoCutBinding) act.binding).exifPanel.lut2Layout.setVisibility(View.VISIBLE);
                            ((VideoCutBinding) act.binding).exifPanel.tvLut2Name.setText(exifInfoBean.getLut2());
                            if (-1 < exifInfoBean.getLut2Value()) {
                                ((VideoCutBinding) act.binding).exifPanel.tvLut2Value.setText(" " + exifInfoBean.getLut2Value() + "%");
                            }
                        } else {
                            ((VideoCutBinding) act.binding).exifPanel.lut2Layout.setVisibility(View.GONE);
                        }
                    }

                } else {
                    if (act.isBindingReady()) {
                        ((VideoCutBinding) act.binding).exifPanel.lut1Layout.setVisibility(View.GONE);
                        ((VideoCutBinding) act.binding).exifPanel.lut2Layout.setVisibility(View.GONE);
                    }
                }
                break;
            case 6:
                String s = (String) o;
                // A new GL preview is created and attached. The texture size comes from the stored
                // edit so the preview matches the source dimensions.
                act.attachPreviewView(act.previewView = new CropGlSurfaceView(act.context));
                CropGlSurfaceView previewView = act.previewView;
                int editTureWidth = act.editInfo.getEditTureWidth();
                previewView.textureHeight = act.editInfo.getEditTureHeight();
                previewView.textureWidth = editTureWidth;
                // A new player is built each time this setup runs, and the busy flag starts
                // cleared.
                act.videoPlayer = new ExoPlayerBuilder(act.context).build();
                act.isPlayerBusy = false;
                // Only file type 3 loads a video source into the player.
                if (act.galleryInfo.getFileType() == 3) {
                    act.loadVideoSource(act.galleryInfo.getFilePath());
                }

                act.previewView.setPlayBackListener(new EditingEventHandler(act));
                act.previewView.setExoPlayer(act.videoPlayer);
                // The progress listener is instance 14, whose onResult updates the seek bar and
                // time labels.
                act.previewView.setExoPlayerProgressListener(new EditingCallbacks(act, 14));

                // The player starts paused. The toggle icons are set to match that paused state.
                act.videoPlayer.setPlayWhenReady(false);
                act.updateToggleIcons(true);

                ((VideoCutBinding) act.binding).playBtn.setOnClickListener(new EditingClickListener2(act, 3));
                ((VideoCutBinding) act.binding).seekBar.setOnSeekBarChangeListener(new EditingSeekBarListener(act));

                // Files that no longer exist are dropped before the save button, toolbar and
                // adapter read the list.
                act.editRepository.removeMissingFiles();
                act.updateSaveVisibility();
                act.setupToolbar();
                // The adapter is built over galleryItems, which must already be filtered at this
                // point.
                act.imageAdapter = new EditingThumbnailAdapter(act.galleryItems, act.contextRef);
                act.imageAdapter.editor = new EditingCallbacks(act, 5);
                ((VideoCutBinding) act.binding).viewPager.setAdapter(act.imageAdapter);
                ((VideoCutBinding) act.binding).viewPager.setOffscreenPageLimit(act.galleryItems.size());
                // The open file's position in the list is used for the log message and for the
                // starting page.
                int openIndex = act.indexOfCurrentGallery();
                Log.d("EditingActivity",
                        StringUtils.startMessage(openIndex,"initData: openIndex = ",", galleryEntity = ").append(act.galleryItems.get(openIndex)).toString());
                ((RecyclerView) ((VideoCutBinding) act.binding).viewPager.getChildAt(0)).setItemViewCacheSize(8);
                ((VideoCutBinding) act.binding).cropBoxView.setOnTouchListener(new EditingCallbacks(act, 11));
                ((VideoCutBinding) act.binding).cropBoxView.setOnCropBoxChangeListener(new EditingCallbacks(act, 12));
                ((VideoCutBinding) act.binding).viewPager.setCurrentItem(openIndex, false);
                break;
            case 7:
                String magicLutPath = (String) o;
                ((VideoCutBinding) act.binding).rootLayout.setBackgroundColor(Color.TRANSPARENT);

                // The tracking event is sent only when analytics is enabled. The camera name falls
                // back to empty when no EXIF info exists.
                if (AnalyticsTracker.isTrackingEnabled()) {
                        synchronized (ThreadLock.class){};

                    HashMap<String, String> args = StringUtils.newSingleEntryMap(
                            "ScreenName",
                            "\u7de8\u96c6\u753b\u9762");
                    args.put("CameraName",
                            act.exifInfo != null ? act.exifInfo.getModel() : "");
                    AnalyticsTracker.trackAction(
                            "AutoLUTGeneratorComplete", args);
                }
                EditLutListBean magicLutItem = null;
                // A value longer than 4 characters is treated as a LUT file path. Shorter values
                // are error codes: "oom" selects the memory message and any other value the
                // generic one.
                if (magicLutPath != null && magicLutPath.length() > 4) {
                    // Records that this device has produced a generated LUT, and allows the auto
                    // LUT.
                    PreferenceStore.getInstance().putValue("",
                            "DEVICE_HAS_MAGIC_LUT");
                    act.allowAutoLut = true;
                    magicLutItem = new EditLutListBean();
                    // reserved id of the generated LUT entry
                    magicLutItem.setLutId(-6666L);
                    magicLutItem.setTempLutEstimate(true);
                    magicLutItem.setCubeTitle("Magic LUT");
                    magicLutItem.setLutIntensity(1.0F);
                    magicLutItem.setSelect(true);
                    magicLutItem.setLutSource("magicLut");
                    magicLutItem.setPhotoStyle(act.editInfo.getEditPhotoStyleId());

                    // convert magic lut file to cube lut bitmap, then calculate and display
                    try {
                        var gson = new Gson();

                        // Reads the generated cube file into the bean, including the cube bitmap
                        // saved below.
                        AppUtilManager.readCubeLutFile(magicLutItem, magicLutPath);

                        gson.toJson(magicLutItem);
                        synchronized (ThreadLock.class){};

                        gson.toJson(act.lutList);
                        synchronized (ThreadLock.class){};

                        // The cube bitmap is saved as a PNG at a path derived from the LUT id,
                        // then decoded back from that file for the filter.
                        var lutBitmapPath = ImageHelper.getInstance()
                                .getLutBitmapPath(magicLutItem.getLutId());
                        ImageHelper.getInstance()
                                .saveBitmap(lutBitmapPath,
                                        magicLutItem.getCubeBitmap(),
                                        Bitmap.CompressFormat.PNG);
                        synchronized (ThreadLock.class){};

                        // select the magic LUT
                        var intensity = magicLutItem.getLutIntensity();

                        var lutBitmap = ImageHelper.getInstance().decodeBitmapFile(lutBitmapPath);

                        // The filter group is updated with this LUT at full intensity (1.0) before
                        // the current page's bitmap is rendered through it.
                        act.filterApplier.updateLutIntensity(
                                intensity, lutBitmap, act.editInfo);
                        Bitmap filteredBitmap = act.applyFilterGroup(
                                act.imageAdapter.getBitmap(act.currentPage),
                                act.filterApplier.gpuFilterGroup);
                        magicLutItem.setLutBitmap(filteredBitmap);
                        // The bean and its rendered preview are kept in application-wide state as
                        // the temporary LUT entry.
                        LlcApplication.getContext().setEditLutListBeanTemp(magicLutItem);

                        // The previous choice is deselected before slot 1 is changed.
                        act.lutList.get(act.selectedLutIndex).setSelect(false);

                        // Slot 1 holds the generated LUT. It is inserted only when the current
                        // slot-1 entry has neither the reserved id nor the "Magic LUT" title;
                        // otherwise it is replaced. For example, [none, A, B] becomes [none,
                        // Magic, A, B], and a second run replaces Magic in place. Reading slot 1
                        // requires the list to have at least two entries.
                        if (act.lutList.get(1).getLutId() != -6666L
                                && !"Magic LUT".equals(act.lutList.get(1).getCubeTitle())) {
                            act.lutList.add(1, magicLutItem);
                        } else {
                            act.lutList.set(1, magicLutItem);
                        }
                        act.selectedLutIndex = 1;
                        act.refreshEditView(false);

                        // For a batch index above 0, the repository's edit info gets the same LUT
                        // id and intensity as the screen's own edit info.
                        if (act.batchItemCurrentIndex > 0) {
                            EditInfoEntity ed = act.editRepository.editInfo;
                            ed.setEditLutId(magicLutItem.getLutId());
                            ed.setEditLutIntensity(intensity);
                        }
                        act.editInfo.setEditLutId(magicLutItem.getLutId());
                        act.editInfo.setEditLutIntensity(intensity);

                        final Bitmap previewBitmap = filteredBitmap;
                        var runable = new EditingBitmapHolder(act, previewBitmap);
                        act.setToolbarVisibility(false);
                        // The preview is shown through the runnable once the animation finishes.
                        // The toolbar is hidden first.
                        act.playAnimationThen(runable);
                    } catch (Exception e) {
                        // On any failure the generated file is deleted. The animation plays with
                        // no follow-up and an error dialog is shown.
                        ImageHelper.getInstance().deleteFileSafely(new File(magicLutPath));
                        e.printStackTrace();
                        act.setToolbarVisibility(false);
                        act.playAnimationThen(null);
                        TextInfoDialog dialog = new TextInfoDialog();
                        String title = act.getString(R.string.COMS_3002);
                        String content = act.getString(R.string.MKPA_2012);
                        dialog.title = title;
                        dialog.body = content;
                        dialog.showNow(act.getSupportFragmentManager(), "LIVE_DELIVERY_ERROR_TAG");
                    }
                } else {
                    // For the error codes, the toolbar is hidden and a dialog is shown without
                    // playing the animation.
                    act.setToolbarVisibility(false);
                    TextInfoDialog dialog = new TextInfoDialog();
                    if ("oom".equals(magicLutPath)) {
                        var title = act.getString(R.string.COMS_3002);
                        var content = act.getString(R.string.MKPA_2015);
                        dialog.title = title;
                        dialog.body = content;
                    } else {
                        var title = act.getString(R.string.COMS_3002);
                        var content = act.getString(R.string.MKPA_2012);
                        dialog.title = title;
                        dialog.body = content;
                    }
                    dialog.showNow(act.getSupportFragmentManager(), "LIVE_DELIVERY_ERROR_TAG");

                }
                break;
            case 8:
                Integer currentIndex = (Integer) o;
                // A negative index means no item, so nothing is redrawn.
                if (currentIndex >= 0) {
                    act.filterAdapter2.notifyItemChanged(currentIndex);
                }
                break;
            default:
                Boolean didFail1 = (Boolean) o;
                // The value is not inspected. Runnable 1 is posted to the UI thread.
                act.runOnUiThread(new EditingRunnable(act, 1));
                break;
        }
    }

    /**
     * Called with player progress. It updates the seek bar and the elapsed and total time labels,
     * and pauses playback at the cut end.
     */
    @Override
    public void onResult(MediaPlayerState mediaState) {
        final var selfActivity = activity;
        var map = selfActivity.editInfoMap;
        // Looks up the current file's edit. When the file has none, nothing is updated.
        EditInfoEntity entityMap = (EditInfoEntity) StringUtils.lookup(selfActivity.galleryInfo, map);
        if (entityMap != null) {
            String newDuration;
            String newCurrentTime;
            // A cut end above 0 means the video is trimmed, so times are measured from the cut
            // start. For example, a start of 2000 ms and an end of 7500 ms give a duration of
            // round(5.5) = 6 seconds, and a position of 4000 ms shows 2 seconds.
            if (entityMap.getEditCutEnd() > 0L) {
                newDuration = AppUtilManager.formatDuration(
                        Math.round((entityMap.getEditCutEnd() - entityMap.getEditCutStart()) / (float) 1000));
                ExoPlayerImpl player = (ExoPlayerImpl) mediaState;
                newCurrentTime = AppUtilManager.formatDuration(
                        Math.round((player.getCurrentPosition() - entityMap.getEditCutStart()) / (float) 1000));
                // Playback pauses at the cut end only when the frame strip is not being dragged
                // and the cut ends before the full duration. A cut that runs to the very end is
                // left to the player.
                if (player.getCurrentPosition() >= entityMap.getEditCutEnd()) {
                    if (!(((VideoCutBinding) selfActivity.binding).framePreview.isDragging)) {
                        if (entityMap.getEditCutEnd() < player.getDuration()) {
                            selfActivity.updateToggleIcons(true);
                            player.setPlayWhenReady(false);
                        }
                    }
                }
                ((VideoCutBinding) selfActivity.binding).seekBar.setProgress(
                        (int) (player.getCurrentPosition() - entityMap.getEditCutStart()));
            } else {
                ExoPlayerImpl player = (ExoPlayerImpl) mediaState;
                // Without a cut, the full duration and position are used. The integer division
                // drops partial seconds, so 5900 ms shows 5 seconds.
                newDuration = AppUtilManager.formatDuration(player.getDuration() / 1000);
                newCurrentTime = AppUtilManager.formatDuration(player.getCurrentPosition() / 1000);
                ((VideoCutBinding) selfActivity.binding).seekBar.setProgress((int) player.getCurrentPosition());
            }
            ((VideoCutBinding) selfActivity.binding).progressStartText.setText(newCurrentTime);
            ((VideoCutBinding) selfActivity.binding).progressEndText.setText(newDuration);
            ((VideoCutBinding) selfActivity.binding).framePreview.setSecondCallback(false);

            // The flag is consumed once. Runnable 2 is posted 50 ms later on the UI handler.
            if (selfActivity.isPendingRemoval) {
                selfActivity.isPendingRemoval = false;
                selfActivity.uiHandler.postDelayed(new EditingRunnable(selfActivity, 2), 50L);
            }
        }
    }

}
