/*
 * Routes each click in the editing screen to one action picked by a fixed integer, so one listener
 * class serves many buttons: each instance holds an activity and a click id, and onClick switches
 * on that id. The branches share no state of their own; they read and write fields of the
 * EditingActivity, such as its view binding, edit repository, crop and LUT state, dialog fragments
 * and video player. The save, share and batch branches check free storage first, then pass the
 * work to a dialog, an IO helper or the app executor. The paste branch calls applyEditCopy, which
 * overwrites the current edit with the app-wide copied EditInfoEntity, rebuilds the crop state,
 * saves the result and starts an IO task to finish.
 */
package app.listeners;

import app.solvirix.ui.ChoiceDialogFragment;
import app.solvirix.ui.ButtonsDialogFragment;
import app.solvirix.ui.ConfirmDialogFragment5;
import app.solvirix.ui.ProgressDialogFragment;
import app.solvirix.ui.SupportDialogFragment;
import app.solvirix.ui.TimedMessageDialog;
import app.analytics.AppUtilManager;
import app.analytics.CameraConstants;
import app.analytics.CropBitmapHolder;
import app.analytics.DialogHelper;
import app.analytics.FilterPredicate;
import app.analytics.ImageCropUtils;
import app.analytics.ImageHelper;
import app.analytics.ImageUtils;
import app.analytics.PhotoFilterChain;
import app.analytics.PreferenceStore;
import app.analytics.ReviewFlowManager;
import app.analytics.ScopeLocks;
import app.analytics.TemplateLayoutHelper;
import app.binding.VideoCutBinding;
import app.dispatch.TaskRunner;

import player.ExoPlayerImpl;
import app.util.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.EditCropBean;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.EditingToolCropListBean;
import com.zennolor.jp.lumixlab.bean.ExifInfoBean;
import com.zennolor.jp.lumixlab.bean.ImageModifyBean;
import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.activity.MagicLutTipActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.CurveChannel;
import com.zennolor.jp.lumixlab.widget.GalleryFilterPopup;
import com.zennolor.jp.lumixlab.widget.GlFilterGroup;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stateless apart from its two final fields, so one instance per button can be built once and
 * reused for every click on that button.
 */
public final class EditingClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick; ids 6, 7 and 8 share one branch, and any id not listed falls
     * through to the play toggle in the default branch.
     */
    public final int clickId;
    /**
     * Every branch works through this activity's fields, so the listener is only valid while that
     * activity is alive.
     */
    public final EditingActivity activity;

    /**
     * Both values are fixed at construction; the same view can only switch actions by being given
     * a new listener.
     */
    public EditingClickListener(EditingActivity activity, int clickId) {
        this.clickId = clickId;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        // Each case ends in break, so exactly one action runs per click, and several cases also
        // break early to stop once a guard fails.
        switch (clickId) {
            case 0: {
                EditingActivity a = activity;
                // File type 0 takes the LUT intensity path; types 1 and 2 take the tool progress
                // path, and any other type does nothing here.
                if (a.fileType == 0) {
                    // 1.0F / 0.01 evaluates to 100.0, so intensity 1.0 maps to seek bar position
                    // 100; the value goes through intensityFormat and then Integer.parseInt, so
                    // that format must produce a plain integer string or parseInt throws
                    // NumberFormatException.
                    double v = 1.0F / 0.01;
                    a.lutIntensity = 1f;
                    ((VideoCutBinding) a.binding).seekBar.setProgress(Integer.parseInt(a.intensityFormat.format(v)));

                } else if (a.fileType == 1 || a.fileType == 2) {
                    // Playback is stopped and the toggle icons refreshed right after the progress
                    // update, so the player is paused while the tool value is reset.
                    a.updateToolProgress(true);
                    a.videoPlayer.setPlayWhenReady(false);
                    a.updateToggleIcons(true);
                }
                break;

            }
            case 1: {

                EditingActivity a = activity;
                // When the preview view is still attached to a parent, rotation is ignored, so the
                // crop box is never rotated while that preview is on screen.
                if (a.previewView.getParent() != null) {
                    break;
                }
                ZoomImageView currentView = a.imageAdapter.findZoomImageAt(a.currentPage);
                // The crop ratio is only updated when rotateImage reports success; if it returns
                // false the selection and crop limits stay as they were.
                if (currentView.rotateImage()) {
                    // Looks for the transposed ratio, so a selected 4:3 entry moves to the 3:4
                    // entry after a quarter turn. A square entry matches any square entry, and the
                    // first match wins.
                    EditingToolCropListBean selectedRatio = a.cropItems.get(a.selectedCropIndex);
                    for (int i = 0; i < a.cropItems.size(); i++) {
                        EditingToolCropListBean candidate = a.cropItems.get(i);
                        if (selectedRatio.getWidth() == candidate.getHeight() && selectedRatio.getHeight() == candidate.getWidth()) {
                            // The old item is cleared and redrawn before selectedCropIndex moves,
                            // because after the move the adapter can no longer reach the old
                            // position through that index.
                            selectedRatio.setSelect(false);
                            a.cropAdapter.notifyItemChanged(a.selectedCropIndex);
                            a.selectedCropIndex = i;
                            break;
                        }
                    }
                    // Runs whether or not a match was found; with no transposed entry the same
                    // item stays selected and is just redrawn.
                    a.cropItems.get(a.selectedCropIndex).setSelect(true);
                    a.cropAdapter.notifyItemChanged(a.selectedCropIndex);


                    int width = a.cropItems.get(a.selectedCropIndex).getWidth();
                    int height = a.cropItems.get(a.selectedCropIndex).getHeight();

                    // Aspect ratio is height over width: after moving to a 3:4 entry (width 3,
                    // height 4) the ratio is 4/3 ≈ 1.33. With minCropBox 90 the minimum box
                    // becomes 90 wide and 120 high, so the smallest crop keeps the new shape.
                    float ratio = (float) height / (float) width;
                    currentView.cropAspectRatio = ratio;
                    currentView.proportionWidth = width;
                    currentView.proportionHeight = height;
                    currentView.minCropBoxWidth = currentView.minCropBox;
                    currentView.minCropBoxHeight = ratio * currentView.minCropBoxWidth;


                }
                break;

            }

            case 2: {
                // Passing false always closes the info panel, unlike case 20, which toggles it.
                activity.toggleInfoPanel(false);
                break;

            }

            case 3: {
                TransferBaseActivity a = activity;
                // Saves the check box state under this preference key before the panel closes, so
                // the choice is kept once the panel is gone.
                PreferenceStore.getInstance().putValue(((VideoCutBinding) a.binding).muteCheckBox.isChecked(), "DATA_STORE_EDIT_RAW_PERMISSION_KEY");
                ((VideoCutBinding) a.binding).rightPanel.setVisibility(View.GONE);
                break;

            }
            case 4: {
                TransferBaseActivity a = activity;
                // Does the same work as case 3, so two different buttons both save the box state
                // and close the panel.
                PreferenceStore.getInstance().putValue(((VideoCutBinding) a.binding).muteCheckBox.isChecked(), "DATA_STORE_EDIT_RAW_PERMISSION_KEY");
                ((VideoCutBinding) a.binding).rightPanel.setVisibility(View.GONE);
                break;

            }
            case 5: {
                // Flips the check box by code; checkbox listeners see this as a normal change, and
                // cases 3 and 4 later save the resulting state.
                CompoundButton mute = ((VideoCutBinding) activity.binding).muteCheckBox;
                mute.setChecked(!mute.isChecked());
                break;

            }

            case 6:
            case 7:
            case 8: {
                // Three click ids share this branch and only close the toolbar views.
                activity.hideToolbarViews();
                break;
            }
            case 9: {
                EditingActivity a = activity;
                // The same Intent goes to both the IO callable and the result consumer, so
                // whatever the callable writes into it is visible to the consumer;
                // runOnIoWithLifecycle is given the activity's lifecycle.
                Intent data = new Intent();
                AppUtilManager.runOnIoWithLifecycle(a.getLifecycle(), new EditingSaveCallable2(a, data, 1), new EditResultConsumer(a, data, 1));

                break;
            }
            case 10: {
                EditingActivity a = activity;
                // File type 3 is handled as video in this class: it reports a video save and shows
                // the dialog without default text, while every other type follows the photo path.
                if (a.editRepository.getCurrentItem().getFileType() == 3) {
                    a.reportSaveOperation("動画を保存");
                    ImageHelper imageHelper = ImageHelper.getInstance();
                    // The file size in MB is checked against free storage first; when there is too
                    // little space no dialog opens, and only resetCounts is called with the temp
                    // LUT estimate flag.
                    long size = imageHelper.getFileSizeMb(a.editRepository.getCurrentItem().getFilePath());
                    if (!AppUtilManager.hasEnoughStorage(size)) {
                        ReviewFlowManager.getInstance2().resetCounts(a.hasTempLutEstimate());
                    } else {
                        // The dialog's text mode, display mode and callback are all set before
                        // show, because the shared gestureHelper instance is reused by the photo,
                        // video and LUT save paths.
                        a.gestureHelper.useDefaultText = false;
                        a.gestureHelper.displayMode = 1;
                        a.gestureHelper.callback = new EditingSaveCallback(a);
                        a.gestureHelper.show(a.getSupportFragmentManager(), "backDialog");
                    }
                } else {
                    a.reportSaveOperation("写真を保存");
                    ImageHelper imageHelper = ImageHelper.getInstance();
                    // The photo path reads its path from galleryInfo, while the video path uses
                    // the repository's current item.
                    long size = imageHelper.getFileSizeMb(a.galleryInfo.getFilePath());
                    if (!AppUtilManager.hasEnoughStorage(size)) {
                        ReviewFlowManager.getInstance2().resetCounts(a.hasTempLutEstimate());
                    } else {
                        a.gestureHelper.useDefaultText = true;
                        a.gestureHelper.displayMode = 1;
                        a.gestureHelper.callback = new EditingDialogListener(a);
                        a.gestureHelper.show(a.getSupportFragmentManager(), "backDialog");
                    }
                }

                break;
            }
            case 11: {
                // Adds up the sizes of every entity that is not a sample image. For example, three
                // real files of 12, 8 and 5 MB give 25 MB, and one storage check then covers the
                // whole batch.
                long totalSize = 0;
                EditingActivity a = activity;
                a.reportSaveOperation("バッチを一括保存");
                List<GalleryInfoEntity> gallery = new ArrayList<>();
                Map<Long, Integer> indexMap = new HashMap<>();

                for (int i = 0; i < a.editRepository.galleryEntities.size(); i++) {
                    GalleryInfoEntity info = a.editRepository.galleryEntities.get(i);
                    // Sample images are skipped both in the size total and in the list passed to
                    // the progress handler, so they are never batch saved.
                    if (!AppUtilManager.hasSampleImage(info.getFileKeyId())) {
                        // Maps each included file key to its position in the full repository list,
                        // so index i counts sample images too.
                        indexMap.put(info.getFileKeyId(), i);
                        gallery.add(info);
                        ImageHelper imageHelper = ImageHelper.getInstance();
                        totalSize += imageHelper.getFileSizeMb(info.getFilePath());
                    }
                }
                if (!AppUtilManager.hasEnoughStorage(totalSize)) {
                    ReviewFlowManager.getInstance2().resetCounts(a.hasTempLutEstimate());
                    break;
                }
                // The progress maximum equals the number of files actually queued, for example 3
                // when one of four entities is a sample.
                int progressMax = gallery.size();
                // Both flags on the shared ImageHelper singleton are cleared before a new batch,
                // so a cancel or busy state left by an earlier run does not stop this one.
                ImageHelper.getInstance().cancelled = false;
                ImageHelper.getInstance().busy = false;
                // While the activity's timer runs, no progress dialog opens and nothing is saved.
                if (a.isTimerRunning) {
                    synchronized (ScopeLocks.class) {
                    }
                } else {
                    // The progress fragment is created lazily and then reused; if it is already
                    // added, the branch stops so the same fragment is not shown twice.
                    if (a.cropInfo == null) {
                        a.cropInfo = new ProgressDialogFragment();
                    } else if (a.cropInfo.isAdded()) {
                        break;
                    }
                    // The handler must be set before showNow, since showNow commits the fragment
                    // right away and the dialog may start using its handler at once.
                    a.cropInfo.progressHandler = new EditingParams(a, gallery, progressMax);
                    a.cropInfo.showNow(a.getSupportFragmentManager(), a.getString(2132017594));
                    a.hideToolbarViews();
                }
                break;
            }
            case 12: {
                EditingActivity a = activity;
                a.reportSaveOperation("LUTを保存");
                // Display mode 2 with the current photo style id as the selected key opens the
                // shared save dialog in its LUT save form.
                a.gestureHelper.selectedKey = a.editRepository.editInfo.getEditPhotoStyleId();
                a.gestureHelper.useDefaultText = true;
                a.gestureHelper.displayMode = 2;
                a.gestureHelper.callback = new EditDialogCallback(a);
                a.gestureHelper.show(a.getSupportFragmentManager(), "backDialog");
                // Toolbar views are hidden after show, so the dialog is already committed when the
                // panels close.
                a.hideToolbarViews();
                break;
            }
            case 13: {
                EditingActivity a = activity;
                ImageHelper imageHelper = ImageHelper.getInstance();
                long size = imageHelper.getFileSizeMb(a.editRepository.getCurrentItem().getFilePath());
                // Unlike the save paths, a share with too little storage just stops, with no call
                // to resetCounts.
                if (!AppUtilManager.hasEnoughStorage(size)) {
                    break;
                }
                // The loading dialog is kept on the activity, so every exit below has to dismiss
                // it through DialogHelper.dismissDialog or hand that job to a callback.
                a.progressDialog = DialogHelper.showLoadingDialog(a, 30000L);
                a.hideToolbarViews();
                File rootDir = a.getExternalCacheDir();
                File targetDir = new File(rootDir, "share_media");
                // Files left in share_media by earlier shares are deleted, so the folder only
                // holds the file about to be shared; subfolders and the return value of delete are
                // not checked.
                if (targetDir.exists()) {
                    File[] files = targetDir.listFiles();
                    if (files != null) {
                        for (File f : files) {
                            f.delete();
                            synchronized (ScopeLocks.class) {
                            }
                        }
                    }
                } else {
                    // If the folder cannot be created, the loading dialog is dismissed and nothing
                    // is shared.
                    if (!targetDir.mkdirs()) {
                        DialogHelper.dismissDialog(a.progressDialog);
                        break;
                    }
                }
                if (a.editRepository.getCurrentItem().getFileType() == 3) {
                    a.reportSaveOperation("SNSに共有(動画)");
                } else {
                    a.reportSaveOperation("SNSに共有(写真)");
                }
                GalleryInfoEntity galleryInfoEntity = a.editRepository.getCurrentItem();
                // The shared copy keeps the original file name inside share_media, so a file from
                // an earlier share with the same name is overwritten.
                String newPath = targetDir.getPath() + File.separator + galleryInfoEntity.getFileName();
                Bitmap lutBitmap = null;
                // A LUT bitmap is only decoded when a LUT is selected; index -1 means none, and
                // lutBitmap stays null.
                if (a.selectedLutIndex != -1) {
                    EditLutListBean lutBean = a.lutList.get(a.selectedLutIndex);
                    ImageHelper imageHelper2 = ImageHelper.getInstance();
                    String lutPath = imageHelper2.getLutBitmapPath(lutBean.getLutId());
                    lutBitmap = StringUtils.decodeBitmap(lutPath);
                }
                // default edit values; used to detect an item that has not been edited
                long fileEditId = a.editRepository.getCurrentItem().getFileEditId();
                String photoStyle = a.editRepository.getCurrentItem().getPhotoStyle();
                long editLutId = a.editInfo.getEditLutId();
                float editLutIntensity = a.editInfo.getEditLutIntensity();
                int editStatus = a.editRepository.editInfo.getEditStatus();
                // Index 1 of each range table is taken as that adjustment's neutral value;
                // highlight and shadow both use the same SHIFT_RANGE_E entry.
                float exposure = CameraConstants.SHIFT_RANGE_B[1];
                float brightness = CameraConstants.SHIFT_RANGE_C[1];
                float contrast = CameraConstants.SHIFT_RANGE_D[1];
                float highlight;
                float shadow = highlight = CameraConstants.SHIFT_RANGE_E[1];
                float saturation = CameraConstants.STEP_VALUES[1];
                float whiteBalance = CameraConstants.KELVIN_VALUES[1];
                float tint = CameraConstants.TINT_VALUES[1];
                float sharp = CameraConstants.OFFSET_VALUES_J[1];
                float granular = CameraConstants.OFFSET_VALUES_N[1];
                float gaussianBlur = CameraConstants.OFFSET_VALUES_K[1];
                float vignette = CameraConstants.OFFSET_RANGE_I[1];
                String filePath = a.editRepository.getCurrentItem().getFilePath();
                float hslDefault = CameraConstants.SHIFT_RANGE_L[1];
                // Copies ids, photo style, LUT values, status and path from the current item into
                // an otherwise neutral entity. Every field except the adjustments then matches, so
                // the JSON compare below only differs when an adjustment, crop, tone curve or HSL
                // value differs.
                EditInfoEntity orig = new EditInfoEntity(fileEditId, photoStyle, editLutId, editLutIntensity,
                        editStatus, "-1,-1", "", 0, 0, 0.0F, "", "", 0, 0, "0,0", "0", "0", 0L, 0L, exposure,
                        brightness, contrast, highlight, shadow, 1, "0", saturation, whiteBalance, tint, 0,
                        "0.0,0.0;0.5,0.5;1.0,1.0;", "0.0,0.0;0.5,0.5;1.0,1.0;", "0.0,0.0;0.5,0.5;1.0,1.0;",
                        "0.0,0.0;0.5,0.5;1.0,1.0;", 0, 0.0F, 0.0F, 0.0F, 0.0F, sharp, granular, gaussianBlur,
                        vignette, "", filePath, hslDefault, hslDefault, hslDefault, hslDefault, hslDefault,
                        hslDefault, hslDefault, hslDefault, hslDefault, hslDefault, hslDefault, hslDefault,
                        hslDefault, hslDefault, hslDefault, hslDefault, hslDefault, hslDefault, hslDefault,
                        hslDefault, hslDefault, hslDefault, hslDefault, hslDefault);
                Gson gson = new Gson();
                // Gson writes fields in declaration order, and both objects have the same class,
                // so equal JSON strings mean every serialised field is equal.
                String editInfoToString = gson.toJson(orig);
                String editInfoToString2 = gson.toJson(a.editRepository.editInfo);

                // A plain file copy is only used when the edit matches the neutral one, no LUT id
                // above 0 is set and no frame is chosen; anything else is re-encoded.
                if (editInfoToString.equals(editInfoToString2) &&
                        a.editInfo.getEditLutId() <= 0 &&
                        a.frameEntity == null) {
                    // The loading dialog is dismissed whether or not the copy succeeds, but the
                    // share sheet only opens on success.
                    if (ImageHelper.getInstance().copyFile(galleryInfoEntity.getFilePath(), newPath)) {
                        a.shareFile(new File(newPath), galleryInfoEntity.getFileType() == 3);
                    }
                    DialogHelper.dismissDialog(a.progressDialog);
                } else {
                    // Stays null unless a frame template is applied, so transcodeVideo gets no
                    // target resolution for an unframed video.
                    int[] frameExportResolution = null;
                    if (galleryInfoEntity.getFileType() == 3) {
                        a.hideToolbarViews();
                        ExoPlayerImpl player = a.videoPlayer;
                        // Playback is stopped through the play button's own click handler, so the
                        // icons and player state change the same way as a tap, before transcoding
                        // starts.
                        if (player != null && player.isPlaying()) {
                            ((VideoCutBinding) a.binding).playButton.callOnClick();
                        }
                        ImageHelper.getInstance().busy = false;
                        EditInfoEntity videoEditInfoCopy = a.editRepository.editInfo;
                        // The pipeline is built on the repository's live editInfo rather than a
                        // copy, so the filter chain uses the current values.
                        PhotoFilterChain extractPipeline = new PhotoFilterChain(videoEditInfoCopy, null);
                        // With a selected LUT the decoded bitmap and the current intensity are
                        // applied; otherwise refreshLut builds the LUT from the edit info alone.
                        if (a.selectedLutIndex != -1) {
                            extractPipeline.updateLutIntensity(a.lutIntensity, lutBitmap, videoEditInfoCopy);
                        } else {
                            extractPipeline.refreshLut(videoEditInfoCopy);
                        }
                        if (a.frameEntity != null && a.templateSetting != null) {
                            // The crop bitmap from the repository sets the source size for the
                            // template layout; this branch expects it to be present whenever a
                            // frame and template are set.
                            Bitmap lutBitmap2 = a.editRepository.getCropBitmap(galleryInfoEntity.getFileKeyId());
                            int width = lutBitmap2.getWidth();
                            int height = lutBitmap2.getHeight();

                            Size s = new Size(width, height);
                            float scale = a.getResources().getDisplayMetrics().density;
                            int imageW = ((VideoCutBinding) a.binding).rootLayout.getMeasuredWidth();
                            int imageH = ((VideoCutBinding) a.binding).rootLayout.getMeasuredHeight();
                            float h_px = a.getResources().getDimension(R.dimen.header_top_spacing);
                            float b_px = a.getResources().getDimension(R.dimen.player_margin_bottom);
                            // Space left for the image is the root layout minus the header spacing
                            // and bottom margin in height, and minus the edit margin on both sides
                            // in width. For example, 1080 px wide with a 16 px margin gives 1048
                            // px.
                            int plusH = Math.round(b_px + h_px);
                            int plusW = Math.round((a.getResources().getDimension(R.dimen.edit_layout_margin)) * 2.0f);

                            int roundW = imageW - plusW;
                            int roundH = imageH - plusH;

                            FrameEntity render = a.buildFrameEntity();

                            Template1ImageAndBarSetting settingFromAdapter =
                                    TemplateLayoutHelper.computeLayout(s, render, scale, roundW, roundH);

                            Bitmap lutPlusBlurBitmap = TemplateLayoutHelper.renderBlurredFrame(lutBitmap2
                                    , render, settingFromAdapter
                                    , a.contextRef.get());
                            // export resolution
                            EditCropBean editCropBean = (EditCropBean) new Gson().fromJson(videoEditInfoCopy.getEditCropBean(), EditCropBean.class);
                            int targetW;
                            int targetH;

                            if (editCropBean != null && editCropBean.getCropWidth() > 0 && editCropBean.getCropHeight() > 0) {
                                // Scales the source size by the ratio of frame layout to displayed
                                // image. For example, a 1920 px crop shown 960 px wide inside a
                                // 1080 px frame gives 1920 / 960 × 1080 = 2160 px, so the frame
                                // border grows in proportion.
                                targetW = Math.round((float) editCropBean.getCropWidth()
                                        / (float) settingFromAdapter.getWidthImgDisplay()
                                        * settingFromAdapter.getWidthFrameLayout());
                                targetH = Math.round((float) editCropBean.getCropHeight()
                                        / (float) settingFromAdapter.getHeightImgDisplay()
                                        * settingFromAdapter.getHeightFrameLayout());
                            } else {
                                int[] src = AppUtilManager.getResolutionSize(galleryInfoEntity);
                                targetW = Math.round((float) src[0]
                                        / (float) settingFromAdapter.getWidthImgDisplay()
                                        * settingFromAdapter.getWidthFrameLayout());
                                targetH = Math.round((float) src[1]
                                        / (float) settingFromAdapter.getHeightImgDisplay()
                                        * settingFromAdapter.getHeightFrameLayout());
                            }

                            int[] upscaleSize = new int[]{targetW, targetH};
                            // The computed width and height are passed through computeScaledSize,
                            // and its result becomes both the bar layout size and the transcode
                            // resolution.
                            frameExportResolution = ImageUtils.computeScaledSize(upscaleSize[0], upscaleSize[1]);
                            // Frame bars and the blurred frame background are added to the same
                            // filter chain before it goes to the transcoder.
                            a.applyFrameBars(a.frameEntity,frameExportResolution,
                                    extractPipeline,settingFromAdapter,lutPlusBlurBitmap);
                            synchronized (ScopeLocks.class) {
                            }
                        }
                        GlFilterGroup filters = extractPipeline.glFilterGroup;

                        // The callback gets the output path and the gallery entity, so the shared
                        // file can be handled after encoding finishes on its own thread.
                        ImageHelper.getInstance().transcodeVideo(newPath, galleryInfoEntity.getFilePath(), filters, videoEditInfoCopy, frameExportResolution, new EditLoadCallback(a, newPath, galleryInfoEntity));
                    } else {
                        // Photos are processed on the application executor, with mode 4 passed to
                        // TaskRunner together with the target path.
                        LlcApplication.executor.execute(new TaskRunner(a, galleryInfoEntity, newPath,4));
                    }
                }
                break;
            }
            case 14: {
                EditingActivity a = activity;
                // Clicks are ignored until the activity reports that it is initialised.
                if (!a.isInitialized) {
                    break;
                }
                // The tag must be an Integer, or the cast throws. A negative tag opens the gallery
                // filter picker; zero or above selects a batch item at that index.
                int tag = (int) view.getTag();
                if (tag < 0) {
                    // The playing state is read before the popup pauses the video, so the result
                    // listener can restart playback when the picker closes.
                    boolean wasPlaying = a.videoPlayer.isPlaying();
                    Context ctx = a.contextRef.get();
                    final GalleryFilterPopup picker = new GalleryFilterPopup(ctx);
                    picker.listener = new EditingResultListener(a, wasPlaying, picker);
                    if (a.galleryInfo.getFileType() == 3) {
                        a.videoPlayer.setPlayWhenReady(false);
                        a.updateToggleIcons(true);
                    }
                    picker.showAtLocation(((VideoCutBinding) a.binding).rootLayout, Gravity.CENTER, 0, 0);


                    final String modelCode = a.editInfo.getEditPhotoStyleId();

                    if (!StringUtils.isNullOrEmpty(modelCode)) {
                        String photoStyle = a.editRepository.getCurrentItem().getPhotoStyle();
                        // The active filter is only set when the edit has a photo style id, and it
                        // uses the current item's photo style name.
                        picker.activeFilter = new PopupWindowBean(5, photoStyle, "", false);
                    }

                    final List<GalleryInfoEntity> presets = a.editRepository.galleryEntities;
                    // The copy drops the first repository entry without changing the repository
                    // list itself; an empty list would make remove(0) throw.
                    List<GalleryInfoEntity> presetsSnapshot = new ArrayList<>(presets);
                    presetsSnapshot.remove(0);
                    // A null style id is sent as "-1", while an empty id is passed as it is.
                    picker.setupAndLoad(a, presetsSnapshot, a.editRepository.getCurrentItem(), (modelCode == null ? "-1" : modelCode));
                    picker.disabledIds = Arrays.asList(0);
                } else {
                    // The batch index is stored before anything else, so the activity's highlight,
                    // show and callback code all read the tapped item.
                    a.batchItemCurrentIndex = tag;
                    // The first tap on an item only selects and shows it; the action popup only
                    // opens on a second tap of the item that is already selected.
                    if (!view.isSelected()) {
                        a.highlightToolItem(a.batchItemCurrentIndex);
                        a.showBatchItem();
                        break;
                    }
                    // Item 0 never gets the action popup.
                    if (a.batchItemCurrentIndex == 0) {
                        break;
                    }

                    a.editCanvasView.setBackgroundDrawable(new ColorDrawable(0));
                    a.editCanvasView.setAnimationStyle(R.style.filterPopAnimation);
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT; the width is set again to a
                    // computed value just before showing.
                    a.editCanvasView.setWidth(-2);
                    a.editCanvasView.setHeight(-2);

                    // Sample images get the popup without its buttons, which matches their being
                    // left out of the batch save.
                    if (AppUtilManager.hasSampleImage(a.editRepository.getEntity(a.batchItemCurrentIndex).getFileKeyId())) {
                        a.editCanvasView.setButtonsVisible(false);
                    } else {
                        a.editCanvasView.setButtonsVisible(true);
                    }

                    final Rect rect = new Rect();
                    ((VideoCutBinding) a.binding).thumbnailScroll.getGlobalVisibleRect(rect);
                    int itemSpacing = a.getResources().getDimensionPixelSize(R.dimen.transfer_batch_recyclerview_spacing);

                    int width = rect.width();
                    // Sizes one item as four items across five gaps: a 1000 px strip with 20 px
                    // spacing gives (1000 - 100) / 4 = 225 px.
                    int popupWidth = (width - itemSpacing * 5) / 4;
                    int containerCenter = ((VideoCutBinding) a.binding).footerPanel.getWidth() / 2;
                    // Measures from the strip's right edge back two spacings and one and a half
                    // items; with right 1000 that is 1000 - 40 - 337.5 = 622.5. Subtracting the
                    // footer's centre gives an x offset, because the popup is placed with
                    // CENTER_HORIZONTAL gravity.
                    double rightAlign = rect.right - itemSpacing * 2 - (popupWidth * 1.5);
                    int offsetX = (int) rightAlign - containerCenter;
                    // The popup's top sits one edit margin below the visible bottom of the
                    // thumbnail strip, in screen coordinates from getGlobalVisibleRect.
                    int offset = rect.bottom + a.getResources().getDimensionPixelOffset(R.dimen.edit_layout_margin);
                    int marginHorizontal = a.getResources().getDimensionPixelSize(R.dimen.unityActivityBody_padding);
                    // Final width is the strip width minus the body padding on both sides and one
                    // item spacing.
                    int finalWidth = rect.width() - marginHorizontal * 2 - itemSpacing;

                    a.editCanvasView.setWidth(finalWidth);
                    ((VideoCutBinding) a.binding).thumbnailScroll.getBottom();
                    rect.toString();
                    synchronized (ScopeLocks.class) {
                    }
                    a.editCanvasView.showAtLocation(((VideoCutBinding) a.binding).footerPanel, Gravity.TOP | Gravity.CENTER_HORIZONTAL, offsetX, offset);
                    // The callback is set after showAtLocation, so the popup is already on screen
                    // when it gets its handler.
                    a.editCanvasView.callback = new EditingDialogCallback(a);
                }
                break;
            }
            case 15: {
                activity.toggleHistogramPanel();
                break;
            }
            case 16: {
                EditingActivity a = activity;
                // Closes only the first visible panel in the order info, side, overlay, so one tap
                // closes one layer.
                if (((VideoCutBinding) a.binding).infoPanel.getVisibility() == View.VISIBLE) {
                    a.toggleInfoPanel(false);
                } else if (((VideoCutBinding) a.binding).sidePanel.getVisibility() == View.VISIBLE) {
                    a.hideToolbarViews();
                } else if (((VideoCutBinding) a.binding).overlayPanel.getVisibility() == View.VISIBLE) {
                    a.hideProgressPanel();
                }
                break;
            }
            case 17: {
                EditingActivity a = activity;
                // Same order as case 16, but when no panel is open the activity finishes with its
                // result, so this acts as a layered back button.
                if (((VideoCutBinding) a.binding).infoPanel.getVisibility() == View.VISIBLE) {
                    a.toggleInfoPanel(false);
                } else if (((VideoCutBinding) a.binding).sidePanel.getVisibility() == View.VISIBLE) {
                    a.hideToolbarViews();
                } else if (((VideoCutBinding) a.binding).overlayPanel.getVisibility() == View.VISIBLE) {
                    a.hideProgressPanel();
                } else {
                    a.finishWithResult();
                }
                break;
            }
            case 18: {
                EditingActivity a = activity;
                // The info and toolbar panels always close, even when the branch then stops for an
                // unsupported file.
                a.toggleInfoPanel(false);

                a.hideToolbarViews();
                // File type 0 and items that fail isEditable never open the overlay.
                if (a.getCurrentGalleryInfo().getFileType() == 0)
                    break;

                long fileKeyId = a.getCurrentGalleryInfo().getFileKeyId();
                if (!a.isEditable(a.getCurrentGalleryInfo().getFilePath(), fileKeyId)) break;
                // A second tap while the overlay is shown closes it, so the button toggles the
                // panel.
                if (((VideoCutBinding) a.binding).overlayPanel.getVisibility() == View.VISIBLE) {
                    a.hideProgressPanel();
                    break;
                }
                // Paste is enabled only when an app-wide copied edit exists; applyEditCopy relies
                // on this, since it reads that copy without a null check.
                boolean e = LlcApplication.getContext().getEditCopyEditInfoEntity() != null;
                ((VideoCutBinding) a.binding).cutRangeBar.pasteButton.setEnabled(e);


                // Copy is disabled only when the edit is still at defaults and no frame is set;
                // either a change or a frame enables it.
                e = AppUtilManager.isDefaultEdit(a.editRepository.editInfo) && a.frameEntity == null ? false : true;
                ((VideoCutBinding) a.binding).cutRangeBar.copyButton.setEnabled(e);
                ((VideoCutBinding) a.binding).overlayPanel.setVisibility(View.VISIBLE);
                break;
            }
            case 19: {
                EditingActivity a = activity;
                a.toggleInfoPanel(false);
                // Closes the info and overlay panels before checking, so only the side panel can
                // stay open.
                a.hideProgressPanel();

                if (a.getCurrentGalleryInfo().getFileType() == 0)
                    break;

                long fileKeyId = a.getCurrentGalleryInfo().getFileKeyId();
                if (!a.isEditable(a.getCurrentGalleryInfo().getFilePath(), fileKeyId)) break;
                // Tapping again while the side panel shows closes it, so the button toggles the
                // side panel too.
                if (((VideoCutBinding) a.binding).sidePanel.getVisibility() == View.VISIBLE) {
                    a.hideToolbarViews();
                    break;
                }
                ((VideoCutBinding) a.binding).sidePanel.setVisibility(View.VISIBLE);
                // The batch save item only appears when more than one gallery entity passes
                // FilterPredicate(1).
                long count = a.editRepository.galleryEntities.stream()
                        .filter(new FilterPredicate(1))
                        .count();
                if (count > 1) {
                    ((VideoCutBinding) a.binding).trimBar.batchSaveItem.setVisibility(View.VISIBLE);
                } else {
                    ((VideoCutBinding) a.binding).trimBar.batchSaveItem.setVisibility(View.GONE);
                }
                // File type 3 gets a different title resource in the side panel.
                if (a.getCurrentGalleryInfo().getFileType() == 3) {
                    String title = a.getString(2132017402);
                    ((VideoCutBinding) a.binding).trimBar.titleText.setText(title);
                } else {
                    String title = a.getString(2132017399);
                    ((VideoCutBinding) a.binding).trimBar.titleText.setText(title);
                }

                ((VideoCutBinding) a.binding).trimBar.extraItem.setVisibility(View.GONE);
                ((VideoCutBinding) a.binding).trimBar.mainItem.setVisibility(View.VISIBLE);
                break;
            }
            case 20: {
                EditingActivity a = activity;
                // The flag is flipped and its new value sent to toggleInfoPanel, so taps switch
                // the info panel on and off while the other panels close.
                a.hasPendingRedraw = !a.hasPendingRedraw;
                a.toggleInfoPanel(a.hasPendingRedraw);
                a.hideToolbarViews();
                a.hideProgressPanel();
                break;
            }


            case 21: {
                activity.hideProgressPanel();
                break;
            }
            case 22: {
                EditingActivity a = activity;
                a.hideProgressPanel();
                if (a.editRepository.editInfo != null) {
                    Gson gson = new Gson();
                    // The Gson round trip makes a separate copy, so later edits to the current
                    // item do not change the copied entity; with a null editInfo, null is stored
                    // and paste stays off.
                    EditInfoEntity copy = (EditInfoEntity) gson.fromJson(gson.toJson(a.editRepository.editInfo), EditInfoEntity.class);
                    LlcApplication context = LlcApplication.getContext();
                    context.setEditCopyEditInfoEntity(copy);
                } else {
                    LlcApplication context = LlcApplication.getContext();
                    context.setEditCopyEditInfoEntity(a.editRepository.editInfo);
                }
                // The refresh runs through runOnUiThread, so the views it updates are changed on
                // the main thread.
                a.runOnUiThread(new EditingRunnable(a, 5));
                break;
            }
            case 23: {
                applyEditCopy(view);
                break;
            }
            case 24: {

                EditingActivity a = activity;

                a.hideProgressPanel();
                // This flag is set before the chooser opens.
                a.checkMagicLut = true;
                CropBitmapHolder.getInstance();
                CropBitmapHolder.getInstance();
                // Created lazily and reused; if the fragment is already added the branch stops, so
                // a second tap does not show it twice.
                if (a.cropHelper == null) {
                    a.cropHelper = new ChoiceDialogFragment();
                } else if (a.cropHelper.isAdded()) {
                    break;
                }
                a.cropHelper.showNow(a.getSupportFragmentManager(), a.getString(2132017591));
                // The callback is attached after showNow, so the chooser must not call it during
                // its first layout.
                a.cropHelper.callback = new EditingCallbacks(a, 5);
                break;
            }
            case 25: {
                activity.hideProgressPanel();
                // Same reuse pattern as case 24, with a buttons dialog, and its presenter attached
                // after showNow.
                if (activity.frameOptions == null) {
                    activity.frameOptions = new ButtonsDialogFragment();
                } else if (activity.frameOptions.isAdded()) {
                    break;
                }
                activity.frameOptions.showNow(activity.getSupportFragmentManager(), activity.getString(2132017588));
                activity.frameOptions.presenter = new EditingCallbacks(activity, 5);
                break;
            }
            case 26: {
                EditingActivity a = activity;
                // Three outcomes: "hasLut1/2" shows a cancelable timed message, "notLUT" shows the
                // support dialog, and any other status goes on to the image picker.
                String status = a.checkLutStatus(a.exifInfo, a.sourceName);
                if ("hasLut1/2".equals(status)) {
                    TimedMessageDialog dlg = new TimedMessageDialog();
                    dlg.message = a.getString(2132017781);
                    dlg.cancelable = true;
                    dlg.showNow(a.getSupportFragmentManager(), "LIVE_DELIVERY_ERROR_TAG");
                } else if ("notLUT".equals(status)) {
                    SupportDialogFragment dlg = new SupportDialogFragment();
                    dlg.dimmed = true;
                    dlg.showNow(a.getSupportFragmentManager(), "LIVE_DELIVERY_ERROR_TAG");
                } else {
                    String lastPhotoStyle = "";
                    String path = a.galleryInfo.getFilePath();
                    ExifInfoBean exifInfoBean = AppUtilManager.getExifInfo2(a.galleryInfo.getFileType(), path);
                    // File type 9 reads the photo style from its EXIF bean; other types use
                    // exportExifInfo and then read the photo style and model that it leaves on the
                    // application object.
                    if (a.galleryInfo.getFileType() == 9) {
                        if (exifInfoBean != null) {
                            lastPhotoStyle = AppUtilManager.photoStyleCodeToName(exifInfoBean.getPhotoStyle(), exifInfoBean.getModel());
                        }
                    } else {
                        String filePath = a.galleryInfo.getFilePath();
                        if (AppUtilManager.exportExifInfo(a.galleryInfo.getFileType(), filePath)) {
                            lastPhotoStyle = AppUtilManager.photoStyleCodeToName(LlcApplication.getContext().photoStyle, LlcApplication.getContext().modelOriginal);
                        }
                    }
                    // With no photo style found the edit is tagged "STD"; the tip dialog opens
                    // only while the preference for that tip is still empty, and the picker is not
                    // launched in that case.
                    if (TextUtils.isEmpty(lastPhotoStyle)) {
                        a.editFileTag = "STD";
                        if (TextUtils.isEmpty(PreferenceStore.getInstance().getString("DEVICE_SHOW_NOT_SOLVIRIX_TIP_STATE"))) {
                            ConfirmDialogFragment5 dlg = new ConfirmDialogFragment5();
                            dlg.updateInfo = new EditingActivityHolder(a);
                            dlg.message = a.getString(2132017795);
                            dlg.showNow(a.getSupportFragmentManager(), "LIVE_DELIVERY_ERROR_TAG");
                            break;
                        }
                    }
                    // Repeated quick taps are filtered, so only the first tap in a short window
                    // launches the picker.
                    if (!AppUtilManager.isRapidClick()) {
                        a.launchImagePicker();
                    }
                }
                break;
            }
            case 27: {
                TransferBaseActivity a = activity;
                a.openActivity(a, MagicLutTipActivity.class);
                break;
            }
            case 28: {


                EditingActivity a = activity;
                // All channel back icons are hidden first, so after the switch only the chosen
                // channel shows one; an unknown tag leaves all of them hidden and the curve
                // unchanged.
                a.hideBackIcons();
                String tag = view.getTag().toString();
                switch (tag) {
                    case "red":
                        ((VideoCutBinding) a.binding).footerBar.redButton.setIsShowBack(true);
                        ((VideoCutBinding) a.binding).footerBar.toneCurveView.setCurveType(CurveChannel.RED);
                        // curveType holds 0 for RGB, 1 for red, 2 for green and 3 for blue,
                        // matching the CurveChannel given to the tone curve view.
                        a.curveType = 1;
                        break;
                    case "rgb":
                        ((VideoCutBinding) a.binding).footerBar.rgbButton.setIsShowBack(true);
                        ((VideoCutBinding) a.binding).footerBar.toneCurveView.setCurveType(CurveChannel.RGB);
                        a.curveType = 0;
                        break;
                    case "green":
                        ((VideoCutBinding) a.binding).footerBar.greenButton.setIsShowBack(true);
                        ((VideoCutBinding) a.binding).footerBar.toneCurveView.setCurveType(CurveChannel.GREEN);
                        a.curveType = 2;
                        break;
                    case "blue":
                        ((VideoCutBinding) a.binding).footerBar.blueButton.setIsShowBack(true);
                        ((VideoCutBinding) a.binding).footerBar.toneCurveView.setCurveType(CurveChannel.BLUE);
                        a.curveType = 3;
                        break;
                }
                break;
            }
            default: {
                EditingActivity a = activity;
                // togglePlay's result drives the toggle icons, and the selection view over the
                // frame preview is redrawn after the state change.
                a.updateToggleIcons(a.videoPlayer.togglePlay());
                ((VideoCutBinding) a.binding).framePreview.getSelectView().invalidate();
                break;
            }
        }

    }

    /**
     * Copies every adjustment from the app-wide copied edit into the current one, then copies crop
     * and rotation only when the file types allow it. It then saves the edit, records the edit id
     * once and starts an IO task. The copied edit must be non-null, which the paste button state
     * in case 18 ensures.
     */
    private final void applyEditCopy(View view) {
        EditingActivity a = activity;
        a.hideProgressPanel();
        // isLoading is set before any field changes, so the state stays marked busy until the IO
        // task's callback runs.
        a.isLoading = true;

        EditInfoEntity rtnDate = LlcApplication.getContext().getEditCopyEditInfoEntity();
        // These setters run for every paste, whatever the file types, so LUT, tone, colour and
        // effect values always carry over.
        a.editInfo.setEditLutId(rtnDate.getEditLutId());// LUT ID
        a.editInfo.setEditLutIntensity(rtnDate.getEditLutIntensity());// LUT 强度
        a.editInfo.setEditEnlarge(rtnDate.getEditEnlarge());// 肌調整
        a.editInfo.setEditPortrait(rtnDate.getEditPortrait());// 人像修复

        a.editInfo.setEditFileStart(rtnDate.getEditFileStart());// 耗尽的开始值
        a.editInfo.setEditCropStart(rtnDate.getEditCropStart());// 裁剪开始坐标
        a.editInfo.setEditCropLengthWidth(rtnDate.getEditCropLengthWidth());// 裁剪长宽

        a.editInfo.setEditExposure(rtnDate.getEditExposure());// 曝光
        a.editInfo.setEditBrightness(rtnDate.getEditBrightness());// 亮度
        a.editInfo.setEditContrast(rtnDate.getEditContrast());// 对比度
        a.editInfo.setEditHighlight(rtnDate.getEditHighlight());// 高光
        a.editInfo.setEditShadow(rtnDate.getEditShadow());// 阴影
        a.editInfo.setEditHslColor(rtnDate.getEditHslColor());// HSL 单色
        a.editInfo.setEditHslJson(rtnDate.getEditHslJson());// HSL
        a.editInfo.setEditSaturation(rtnDate.getEditSaturation());// 饱和
        a.editInfo.setEditWhiteBalance(rtnDate.getEditWhiteBalance());// 色温
        a.editInfo.setEditWhiteBalanceTint(rtnDate.getEditWhiteBalanceTint());// 色调
        a.editInfo.setEditToneColor(rtnDate.getEditToneColor());// TONE 开关
        a.editInfo.setEditTonePointWhite(rtnDate.getEditTonePointWhite());// TONE 点
        a.editInfo.setEditTonePointRed(rtnDate.getEditTonePointRed());// TONE 点
        a.editInfo.setEditTonePointGreen(rtnDate.getEditTonePointGreen());// TONE 点
        a.editInfo.setEditTonePointBlue(rtnDate.getEditTonePointBlue());// TONE 点

        a.editInfo.setEditSpliteType(rtnDate.getEditSpliteType());// 分色 开关
        a.editInfo.setEditSpliteShadowHue(rtnDate.getEditSpliteShadowHue());// 分色 影子 色相
        a.editInfo.setEditSpliteShadowColor(rtnDate.getEditSpliteShadowColor());// 分色 影子 颜色
        a.editInfo.setEditSpliteHighlightHue(rtnDate.getEditSpliteHighlightHue());// 分色 高光 色相
        a.editInfo.setEditSpliteHighlightColor(rtnDate.getEditSpliteHighlightColor());// 分色 高光 颜色


        a.editInfo.setEditSharp(rtnDate.getEditSharp());// 锐度
        a.editInfo.setEditGranular(rtnDate.getEditGranular());// 颗粒质感
        a.editInfo.setEditGaussianBlur(rtnDate.getEditGaussianBlur());// 高斯模糊
        a.editInfo.setEditVignette(rtnDate.getEditVignette());// 暗角
        a.editInfo.setEditHslRedHue(rtnDate.getEditHslRedHue());//  红 色相
        a.editInfo.setEditHslOrangeHue(rtnDate.getEditHslOrangeHue());//  橙色相
        a.editInfo.setEditHslYellowHue(rtnDate.getEditHslYellowHue());//  黄色相
        a.editInfo.setEditHslGreenHue(rtnDate.getEditHslGreenHue());//  绿 色相
        a.editInfo.setEditHslDeepSkyBlueHue(rtnDate.getEditHslDeepSkyBlueHue());// 青 色相
        a.editInfo.setEditHslBlueHue(rtnDate.getEditHslBlueHue());// 蓝 色相
        a.editInfo.setEditHslPurpleHue(rtnDate.getEditHslPurpleHue());// 紫 色相
        a.editInfo.setEditHslOrchidHue(rtnDate.getEditHslOrchidHue());// 品 红 色相
        a.editInfo.setEditHslRedSaturation(rtnDate.getEditHslRedSaturation());// 红 饱和度
        a.editInfo.setEditHslOrangeSaturation(rtnDate.getEditHslOrangeSaturation());// 橙 饱和度
        a.editInfo.setEditHslYellowSaturation(rtnDate.getEditHslYellowSaturation());// 黄 饱和度
        a.editInfo.setEditHslGreenSaturation(rtnDate.getEditHslGreenSaturation());// 绿色
        a.editInfo.setEditHslDeepSkyBlueSaturation(rtnDate.getEditHslDeepSkyBlueSaturation());// 青色
        a.editInfo.setEditHslBlueSaturation(rtnDate.getEditHslBlueSaturation());// 蓝色
        a.editInfo.setEditHslPurpleSaturation(rtnDate.getEditHslPurpleSaturation());// 紫色
        a.editInfo.setEditHslOrchidSaturation(rtnDate.getEditHslOrchidSaturation());// 品红
        a.editInfo.setEditHslRedLuminance(rtnDate.getEditHslRedLuminance());// 红色
        a.editInfo.setEditHslOrangeLuminance(rtnDate.getEditHslOrangeLuminance());// 橙色
        a.editInfo.setEditHslYellowLuminance(rtnDate.getEditHslYellowLuminance());// 黄色
        a.editInfo.setEditHslGreenLuminance(rtnDate.getEditHslGreenLuminance());// 绿色
        a.editInfo.setEditHslDeepSkyBlueLuminance(rtnDate.getEditHslDeepSkyBlueLuminance());// 青色
        a.editInfo.setEditHslBlueLuminance(rtnDate.getEditHslBlueLuminance());// 蓝色
        a.editInfo.setEditHslPurpleLuminance(rtnDate.getEditHslPurpleLuminance());// 紫色
        a.editInfo.setEditHslOrchidLuminance(rtnDate.getEditHslOrchidLuminance());// 品红
        boolean modify = false;
        boolean typeModify = false;
        // File type 3 is again treated as video; this flag picks between video and photo crop
        // geometry below.
        boolean isVideo = a.getCurrentGalleryInfo().getFileType() == 3;

        // The source item is found by comparing fileEditId and editId as strings; if none matches,
        // galleryInfoEntity is null and its type is taken as -1.
        String datetime = String.valueOf(rtnDate.getEditId());
        GalleryInfoEntity galleryInfoEntity = a.galleryItems.stream()
                .filter(galleryInfo -> String.valueOf(galleryInfo.getFileEditId()).equals(datetime))
                .findFirst().orElse(null);


        long fileType = galleryInfoEntity == null ? -1L : galleryInfoEntity.getFileType();
        // Crop is copied for a photo from any non-video source, including a source that was not
        // found (type -1), or when source and target types are equal; a photo-to-video or
        // video-to-photo paste keeps the target's crop.
        if ((!isVideo && fileType != 3L) || fileType == a.getCurrentGalleryInfo().getFileType()) {
            // A rotation change is only detected for photos, so video pastes never take the rotate
            // branch.
            if (!isVideo && a.editInfo.getEditRotate() != (rtnDate.getEditRotate())) {
                typeModify = true;
            }

            applyCrop:
            {
                // Micro edits sync crop through ImageCropUtils.syncCropEdits, with the source and
                // target resolutions passed as sizes, instead of the matrix path below.
                if (a.editInfo.isMicro()) {
                    int[] resolutionSize = AppUtilManager.getResolutionSize(a.galleryInfo);
                    Size targetSize = new Size(
                            resolutionSize[0],
                            resolutionSize[1]
                    );
                    resolutionSize = AppUtilManager.getResolutionSize(galleryInfoEntity);
                    Size copySize = new Size(
                            resolutionSize[0],
                            resolutionSize[1]
                    );
                    EditInfoEntity currentEdit = a.editInfo;
                    ImageCropUtils.syncCropEdits(rtnDate, currentEdit, currentEdit, copySize, targetSize);
                } else {
                    // The source's ImageModifyBean is found by its edit id, and the target's by
                    // the current page, so both geometries must already be loaded.
                    int editIndex = a.indexOfFileEditId(rtnDate.getEditId());
                    ImageModifyBean editImageInfo = a.imageModifyBeans.get(editIndex);

                    ImageModifyBean targetImageInfo = a.imageModifyBeans.get(a.currentPage);
                    // Buffers are created lazily: 9 floats for the values of a 3x3 Matrix, 4 for
                    // left, top, right, bottom, and a ratio pair that starts at -1,-1, the same
                    // pair used below whenever no fixed ratio is carried over.
                    if (a.cropMatrix == null) {
                        a.cropMatrix = new float[9];
                    }
                    if (a.cropFrameArray == null) {
                        a.cropFrameArray = new float[4];
                    }
                    if (a.cropBean == null) {
                        a.cropBean = new EditCropBean();
                    }
                    if (a.cropProportion == null) {
                        a.cropProportion = new float[2];
                        a.cropProportion[0] = -1;
                        a.cropProportion[1] = -1;
                    }
                    if (typeModify) {
                        // The size flag is read before the new rotation is applied, so it can be
                        // compared with the source's flag to decide whether the ratio pair must be
                        // swapped.
                        boolean needTranspose = targetImageInfo.isOriginalSize();
                        targetImageInfo.setRotate(rtnDate.getEditRotate());
                        targetImageInfo.getMatchViewSize();
                        String editCropOffSet = a.editInfo.getEditCropOffSet();
                        String editCropFrame = a.editInfo.getEditCropFrame();
                        ImageCropUtils cropUtils = new ImageCropUtils();
                        cropUtils.setCropFrame(editCropOffSet);
                        // The display matrix is rebuilt from the target's current crop offset
                        // after rotation, so the target keeps its own framing turned to the pasted
                        // angle rather than the source's crop.
                        Matrix maxtix = cropUtils.buildDisplayMatrix(targetImageInfo);
                        maxtix.getValues(a.cropMatrix);
                        a.editInfo.setEditCropOffSet(maxtix);
                        RectF rectF;
                        // An empty crop frame falls back to the whole view rectangle; otherwise
                        // the stored frame is mapped into the rotated image.
                        if (editCropFrame.isEmpty()) {
                            rectF = ImageCropUtils.viewRect(targetImageInfo);
                        } else {
                            rectF = cropUtils.mapCropRect(editCropFrame, targetImageInfo);
                        }
                        a.cropFrameArray[0] = rectF.left;
                        a.cropFrameArray[1] = rectF.top;
                        a.cropFrameArray[2] = rectF.right;
                        a.cropFrameArray[3] = rectF.bottom;

                        a.editInfo.setEditCropFrame(rectF);
                        float[] ratio = a.cropProportion;
                        // When orientation differs between source and target the ratio pair is
                        // swapped; for example 3,2 becomes 2,3, so a landscape ratio stays
                        // landscape on screen.
                        if (needTranspose != editImageInfo.isOriginalSize()) {
                            float swap = ratio[0];
                            ratio[0] = ratio[1];
                            ratio[1] = swap;
                        }
                        a.editInfo.setEditRatio(AppUtilManager.joinFloats(ratio));
                        a.editInfo.setEditRotate((rtnDate.getEditRotate()));

                        // Rotation is stored both on the edit and inside the crop bean JSON, so
                        // both copies agree.
                        a.cropBean.setCropRotate(rtnDate.getEditRotate());
                        a.editInfo.setEditCropBean(new Gson().toJson(a.cropBean));
                    } else {
                        String editCropFrame = rtnDate.getEditCropFrame();
                        String editCropOffSet = rtnDate.getEditCropOffSet();
                        // A source with no crop frame and no offset means no crop. The target's
                        // crop is reset and the labelled break skips the rest of the block, but
                        // modify is still set to true after it.
                        if (editCropFrame.isEmpty() && editCropOffSet.isEmpty()) {
                            a.resetCropState();
                            break applyCrop;
                        }
                        ImageCropUtils cropUtils = new ImageCropUtils();
                        cropUtils.setCropFrame(editCropOffSet);

                        RectF rectF2;
                        // A "0.0,0.0" ratio makes the target use its full rectangle, original-size
                        // for video and matched for photos, instead of mapping the source's frame.
                        if (rtnDate.getEditRatio().equals("0.0,0.0")) {
                            if (isVideo) {
                                rectF2 = cropUtils.getOriginalRect(targetImageInfo);
                            } else {
                                rectF2 = cropUtils.getMatchedRect(targetImageInfo);
                            }
                        } else {
                            if (isVideo) {
                                rectF2 = cropUtils.computeOriginalRect(editCropFrame, editImageInfo, targetImageInfo);
                            } else {
                                rectF2 = cropUtils.layoutCropView(editCropFrame, editImageInfo, targetImageInfo);
                            }
                        }

                        a.editInfo.setEditCropFrame(rectF2);

                        a.cropFrameArray[0] = rectF2.left;
                        a.cropFrameArray[1] = rectF2.top;
                        a.cropFrameArray[2] = rectF2.right;
                        a.cropFrameArray[3] = rectF2.bottom;

                        Matrix m = cropUtils.displayMatrix;
                        m.getValues(a.cropMatrix);
                        a.editInfo.setEditCropOffSet(m);
                        // When the two images have different aspect ratios, a fixed ratio (first
                        // value 0 or more) is kept, while a negative or unreadable ratio resets to
                        // -1,-1; when their aspect ratios are equal the source ratio is copied as
                        // it is.
                        if (editImageInfo.getRatio() != targetImageInfo.getRatio()) {
                            float[] ratio = AppUtilManager.parseFloatArray(rtnDate.getEditRatio());
                            if (ratio != null && ratio.length > 0) {
                                if (ratio[0] >= 0) {
                                    a.editInfo.setEditRatio(rtnDate.getEditRatio());
                                    a.cropProportion = AppUtilManager.parseFloatArray(a.editInfo.getEditRatio());
                                } else {
                                    a.cropProportion[0] = -1;
                                    a.cropProportion[1] = -1;
                                    a.editInfo.setEditRatio(AppUtilManager.joinFloats(a.cropProportion));
                                }
                            } else {
                                a.cropProportion[0] = -1;
                                a.cropProportion[1] = -1;
                                a.editInfo.setEditRatio(AppUtilManager.joinFloats(a.cropProportion));
                            }
                        } else {
                            a.editInfo.setEditRatio(rtnDate.getEditRatio());
                            a.cropProportion = AppUtilManager.parseFloatArray(a.editInfo.getEditRatio());
                        }
                        // A missing or empty crop bean string from Gson gives null, which is
                        // replaced with a new bean so the code below can fill it.
                        a.cropBean = (EditCropBean) new Gson().fromJson(rtnDate.getEditCropBean(), EditCropBean.class);

                        if (a.cropBean == null) {
                            a.cropBean = new EditCropBean();
                        }
                        Point targetSize = targetImageInfo.getMatchViewSize();
                        // An image width of 0 marks a bean that was never filled. Video fills
                        // width, translation, crop size and scale from the original bitmap, so a
                        // 960 px crop of a 1920 px frame gives scale 0.5; photos only set the
                        // matched view width.
                        if (a.cropBean.getImageWidth() == 0) {
                            if (isVideo) {
                                a.cropBean.setImageWidth(targetImageInfo.getOriginalBitmapSize().getWidth());
                                PointF p = targetImageInfo.getTransPosition();
                                if (p != null) {
                                    a.cropBean.setTranslationX(p.x);
                                    a.cropBean.setTranslationY(p.y);
                                }
                                a.cropBean.setCropWidth((int) rectF2.width());
                                a.cropBean.setCropHeight((int) rectF2.height());

                                a.cropBean.setCropScaleX(rectF2.width() / targetImageInfo.getOriginalBitmapSize().getWidth());
                                a.cropBean.setCropScaleY(rectF2.height() / targetImageInfo.getOriginalBitmapSize().getHeight());
                            } else {
                                a.cropBean.setImageWidth(targetSize.x);
                            }
                        }
                        a.editInfo.setEditCropBean(new Gson().toJson(a.cropBean));
                        // Only videos store the matched view size as their true width and height.
                        if (isVideo) {
                            a.editInfo.setEditTureWidth(targetSize.x);
                            a.editInfo.setEditTureHeight(targetSize.y);
                        }

                    }
                    Arrays.toString(a.cropMatrix);
                    Arrays.toString(a.cropFrameArray);
                    synchronized (ScopeLocks.class) {
                    }
                    Objects.toString(a.cropBean);
                    synchronized (ScopeLocks.class) {
                    }
                }
            }
            modify = true;
        }

        // The merged edit is applied to the selection and saved whether or not crop was copied, so
        // adjustment-only pastes are kept too.
        a.editRepository.applyEditToSelection(a.editInfo, false);
        a.editRepository.saveEditInfos(false);
        String fileEditId = String.valueOf(a.editRepository.editInfo.getEditId());
        // Each edit id is added only once, and its gallery rating goes into the export queue at
        // the same time, so the two lists stay in step.
        if (!a.editIdList.contains(fileEditId)) {
            a.editIdList.add(fileEditId);
            a.exportQueue.add(a.galleryInfo.getFileRating());
        }

        // The modify flag tells the IO task whether crop or rotation changed; the callback with id
        // 10 runs on completion.
        AppUtilManager.runOnIoWithLifecycle(a.getLifecycle(), new EditApplyTask(a, modify, rtnDate, 1), new EditingCallbacks(a, 10));
    }
}
