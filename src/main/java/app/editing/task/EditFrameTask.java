/*
 * Runs one of several UI updates chosen by an integer type code, against a target object that run
 * casts to whatever activity, fragment or callback the chosen branch expects. The boolean given at
 * construction steers each branch: it shows views, picks between two messages or button states, or
 * skips a failure message. Branches work by changing fields and views owned by the target, such as
 * an editing screen's cut preview and player, or its LUT list and analytics map after a save. The
 * frame-template branch hands off to applyFrameLayout, which derives a scale factor from the
 * preview size, stores it on the activity and resizes info-panel rows, labels and icons with it.
 */
package app.editing.task;

import app.analytics.AnalyticsTracker;
import app.analytics.FilterPredicate;
import app.analytics.AppUtilManager;
import app.analytics.IconResourceIds;
import app.analytics.ImageCropUtils;
import app.analytics.ReviewFlowManager;
import app.analytics.TemplateLayoutHelper;

import app.binding.ListScreenBinding2;
import app.binding.PlayerBinding;
import app.binding.InfoPanelBinding;
import app.binding.ContentTextBinding;
import app.binding.PlaybackPanelBinding;
import app.binding.VideoCutBinding;

import app.gallery.LutListAdapter;

import app.listeners.EditDialogCallback;
import app.listeners.EditSaveCallback;
import app.listeners.EditingDialogListener;
import app.listeners.EditingSaveCallback;
import app.listeners.UiThreadCallback;

import app.solvirix.ui.BaseCameraFragment;

import androidx.viewbinding.ViewBinding;

import android.graphics.RectF;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.EditCutBean;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityDownloadFragment;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.TemplateFrameUtil;
import com.zennolor.jp.lumixlab.widget.VideoCutFramePreviewView;

import java.util.ArrayList;
import java.util.HashMap;

import player.VideoSizeInfo;

/**
 * Holds three values fixed at construction and reads them on every run, so running the same
 * instance twice repeats the same action against the same target.
 */
public final class EditFrameTask implements Runnable {
    /**
     * Selects the branch in run: 0 does nothing, 1 to 6 pick specific actions, and every other
     * value falls through to the default branch, which treats target as a
     * CommunityDownloadFragment.
     */
    public final int type;
    /**
     * Cast in run to the class the chosen branch needs; if type and target class do not match, the
     * ClassCastException surfaces only when run executes, not when the task is built.
     */
    public final Object target;
    /**
     * Copied into the local widthForHeight in run; each branch reads it differently, and
     * applyFrameLayout also checks it at its end to decide whether to republish the frame's text
     * position.
     */
    public final boolean enabled;

    /**
     * Arguments come in the order target, enabled, type, unlike the field order; nothing is
     * checked here, so a null target fails only when a branch dereferences it, and type 0 never
     * touches it.
     */
    public EditFrameTask(Object target, boolean enabled, int type) {
        this.type = type;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // Local copies of the fields; the branches read only these copies, except
        // applyFrameLayout, which reads the fields directly.
        boolean widthForHeight = this.enabled;
        Object target = this.target;
        switch (this.type) {
            case 0: {
                // Type 0 is a no-op, so a task built with it may carry any target, including null.
                return;
            }
            case 1: {
                // Gallery tabs: gives every "SD" radio button the measured width of the
                // "CFexpress" button, then, when the flag is set, shows the group and refreshes
                // the list.
                CameraGalleryActivity activity = (CameraGalleryActivity) target;
                // Stays 0 when no child's text matches "CFexpress" ignoring case, or when the
                // matching button has not been laid out yet, because getWidth reports 0 before
                // layout.
                int cfexpressWidth = 0;
                // width of the "CFexpress" tab, used to give the "SD" tab the same width
                for (int i = 0; i < ((ListScreenBinding2) activity.binding).radioGroup.getChildCount(); i++) {
                    RadioButton cfexpressButton = (RadioButton) ((ListScreenBinding2) activity.binding).radioGroup.getChildAt(i);
                    if ("CFexpress".equalsIgnoreCase(cfexpressButton.getText().toString())) {
                        cfexpressWidth = cfexpressButton.getWidth();
                        break;
                    }
                }
                // The resize runs only for a positive width, so an unmeasured or absent CFexpress
                // tab leaves the SD tabs untouched. Every child whose text equals "SD" ignoring
                // case is widened, not just the first; a CFexpress tab 240 px wide makes each SD
                // tab's layout width 240.
                if (cfexpressWidth > 0) {
                    for (int widthForHeight2 = 0; widthForHeight2 < ((ListScreenBinding2) activity.binding).radioGroup.getChildCount(); widthForHeight2++) {
                        RadioButton smRadioButton = (RadioButton) ((ListScreenBinding2) activity.binding).radioGroup.getChildAt(widthForHeight2);
                        if ("SD".equalsIgnoreCase(smRadioButton.getText().toString())) {
                            smRadioButton.setGravity(17);
                            ViewGroup.LayoutParams lp = smRadioButton.getLayoutParams();
                            lp.width = cfexpressWidth;
                            // The params are written back through setLayoutParams because changing
                            // lp.width alone does not request a new layout pass.
                            smRadioButton.setLayoutParams(lp);
                        }
                    }
                }
                // Width matching above runs whether or not the flag is set; only the group's
                // visibility and the gallery refresh depend on it.
                if (widthForHeight) {
                    ((ListScreenBinding2) activity.binding).radioGroup.setVisibility(0);
                    activity.refreshGalleryList(false);
                }
                return;
            }
            case 2: {
                // Video cut screen: rebuilds the frame preview from the activity's gallery info,
                // copies the crop rectangle into it, syncs the cut range and duration, then seeks
                // to the cut start and resumes playback.
                EditingActivity editingActivity = (EditingActivity) target;
                VideoCutFramePreviewView framePreview = ((VideoCutBinding) editingActivity.binding).framePreview;
                // The preview's thread flag is cleared and its container emptied before
                // setVideoCutFramePreviewView, so the rebuild starts from an empty container.
                framePreview.threadStarted = false;
                framePreview.container.removeAllViews();
                ((VideoCutBinding) editingActivity.binding).framePreview.setVideoCutFramePreviewView(editingActivity.galleryInfo);
                player.ExoPlayerImpl videoPlayer = editingActivity.videoPlayer;
                // verifyThread is called before reading the player's videoSize field directly; the
                // size is only logged and used below as a nonzero guard.
                videoPlayer.verifyThread();
                VideoSizeInfo videoSize = videoPlayer.videoSize;
                int i2 = videoSize.width;
                int widthForHeight3 = videoSize.height;
                Log.d("EditingActivity", "flipEndRefreshGPUPlayer, videoSize = " + i2 + "x" + widthForHeight3);
                float[] cropFrame = editingActivity.cropMatrix;
                // The crop is copied only when both cropMatrix and cropFrameArray are non-empty
                // and the video has nonzero width and height; otherwise the preview keeps whatever
                // crop values it already held.
                if (cropFrame != null && cropFrame.length > 0) {
                    float[] fArr = editingActivity.cropFrameArray;
                    if (fArr != null && fArr.length > 0 && videoSize.width != 0 && widthForHeight3 != 0) {
                        VideoCutFramePreviewView cropPreview = ((VideoCutBinding) editingActivity.binding).framePreview;
                        // cropFrameArray is read as left, top, right, bottom at indices 0 to 3,
                        // and width and height are taken as differences; for {0.1, 0.2, 0.9, 0.7}
                        // the preview gets left 0.1, top 0.2, width 0.8 and height 0.5.
                        float cropLeft = fArr[0];
                        float cropTop = fArr[1];
                        float cropWidth = fArr[2] - cropLeft;
                        float cropHeight = fArr[3] - cropTop;
                        cropPreview.cropLeft = cropLeft;
                        cropPreview.cropTop = cropTop;
                        cropPreview.cropWidth = cropWidth;
                        cropPreview.cropHeight = cropHeight;
                    }
                }
                // The flag drives both the activity's switch views and the preview's cut view, so
                // the two are shown or hidden together.
                editingActivity.showSwitchViews(widthForHeight);
                ((VideoCutBinding) editingActivity.binding).framePreview.setShowVideoCutView(widthForHeight);
                // The activity's cutBean is refreshed from editInfo's cut start and end before
                // that same object is handed to the preview and to its selectView, so both receive
                // the current range.
                long editCutStart = editingActivity.editInfo.getEditCutStart();
                EditCutBean editCutInfo = editingActivity.cutBean;
                editCutInfo.setStartTime(editCutStart);
                editCutInfo.setEndTime(editingActivity.editInfo.getEditCutEnd());
                ((VideoCutBinding) editingActivity.binding).framePreview.setEditCutBean(editCutInfo);
                ((VideoCutBinding) editingActivity.binding).framePreview.setCurrentPosition(editingActivity.editInfo.getEditCutStart());
                VideoCutFramePreviewView vm = ((VideoCutBinding) editingActivity.binding).framePreview;
                player.ExoPlayerImpl durationPlayer = editingActivity.videoPlayer;
                // The selectView gets the player itself and its duration, read here at run time,
                // so a duration change later is not pushed into it by this task.
                long duration = durationPlayer.getDuration();
                vm.selectView.setExoPlayer(durationPlayer);
                vm.selectView.setVideoDuration(duration);
                ((VideoCutBinding) editingActivity.binding).framePreview.selectView.setEditCutBean(editCutInfo);
                ((VideoCutBinding) editingActivity.binding).framePreview.requestLayout();
                // Seeking to the cut start before setPlayWhenReady(true) makes playback resume at
                // the beginning of the trimmed range rather than at the old position.
                editingActivity.videoPlayer.seekTo(editingActivity.editInfo.getEditCutStart());
                player.ExoPlayerImpl resumePlayer = editingActivity.videoPlayer;
                resumePlayer.setPlayWhenReady(true);
                return;
            }
            case 3: {
                // Save finished through EditSaveCallback: reaches the editing activity via the
                // callback's outer field, resets the progress display to 0 and dismisses it.
                EditingSaveCallback saveCallback = ((EditSaveCallback) target).outer;
                saveCallback.activity.gestureHelper.updateProgress(0);
                EditingActivity activity2 = saveCallback.activity;
                activity2.gestureHelper.dismiss();
                // A false flag shows a message from a string resource and resets
                // ReviewFlowManager's counts, passing whether the activity has a temporary LUT
                // estimate; a true flag only dismisses.
                if (!widthForHeight) {
                    LlcApplication.getContext().showMsg(activity2.getString(2132017466));
                    ReviewFlowManager.getInstance2().resetCounts(activity2.hasTempLutEstimate());
                }
                return;
            }
            case 4: {
                // Same outcome as type 3 but reached through UiThreadCallback's listener, and
                // without resetting the progress display to 0 before dismissing it.
                EditingDialogListener dialogListener = ((UiThreadCallback) target).listener;
                dialogListener.activity.gestureHelper.dismiss();
                if (!widthForHeight) {
                    LlcApplication context = LlcApplication.getContext();
                    EditingActivity editingActivity2 = dialogListener.activity;
                    context.showMsg(editingActivity2.getString(2132017466));
                    ReviewFlowManager.getInstance2().resetCounts(editingActivity2.hasTempLutEstimate());
                }
                return;
            }
            case 5: {
                // Save completed from a dialog: the flag chooses which of two string resources is
                // shown, where the false choice is the same resource types 3 and 4 show.
                EditDialogCallback dialogCallback = (EditDialogCallback) target;
                LlcApplication context2 = LlcApplication.getContext();
                EditingActivity editingActivity3 = dialogCallback.activity;
                context2.showMsg(editingActivity3.getString(widthForHeight ? 2132017463 : 2132017466));
                editingActivity3.gestureHelper.dismiss();
                LutListAdapter editLutListAdapter = editingActivity3.filterAdapter2;
                ArrayList arrayList = editingActivity3.lutList;
                // The adapter receives the activity's own lutList object; the same list is
                // filtered for analytics and measured for the preview request below.
                editLutListAdapter.submitList(arrayList);
                if (AnalyticsTracker.isTrackingEnabled()) {
                    // frameCacheMap is reused as the event payload, so it is cleared first to keep
                    // keys from an earlier event out of this one.
                    HashMap hashMap = editingActivity3.frameCacheMap;
                    hashMap.clear();
                    hashMap.put("ActionName", "SaveComplete");
                    hashMap.put("PhotoStyle", editingActivity3.cutEditInfo.getEditPhotoStyleId());
                    // Takes the first LUT entry accepted by FilterPredicate(27), or null; its
                    // title and source are added only when non-empty, so a missing entry or blank
                    // field leaves those keys out.
                    EditLutListBean editLutListBean = (EditLutListBean) arrayList.stream().filter(new FilterPredicate(27)).findFirst().orElse(null);
                    if (editLutListBean != null) {
                        if (!TextUtils.isEmpty(editLutListBean.getCubeTitle())) {
                            hashMap.put("ApplyLutName", editLutListBean.getCubeTitle());
                        }
                        if (!TextUtils.isEmpty(editLutListBean.getLutSource())) {
                            hashMap.put("ApplyLutSource", editLutListBean.getLutSource());
                        }
                    }
                    // Trimming and MovieTimeSec are put with null values, so the keys are present
                    // in the payload; HashMap accepts null values.
                    hashMap.put("Trimming", null);
                    hashMap.put("MovieTimeSec", null);
                    AnalyticsTracker.trackScreen("保存完了画面", hashMap);
                }
                // With six or fewer entries the activity is set to allow auto LUT, its refresh
                // counter rises by one and a preview is requested for the last index; 4 entries
                // request index 3, and an empty list passes -1.
                if (arrayList.size() <= 6) {
                    editingActivity3.allowAutoLut = true;
                    editingActivity3.refreshCount++;
                    editingActivity3.requestPreview(arrayList.size() - 1);
                }
                return;
            }
            case 6:
                // applyFrameLayout reads target itself, as a TemplateAddFrameActivity.
                applyFrameLayout();
                return;
            default: {
                // Any type outside 0 to 6 lands here. A null binding skips everything; otherwise a
                // true flag applies one text, background and color set and disables the back
                // button, while false applies the other set and enables it.
                BaseCameraFragment fragment = (CommunityDownloadFragment) target;
                ViewBinding fragmentBinding = fragment.binding;
                if (fragmentBinding != null) {
                    ((PlayerBinding) fragmentBinding).back.setText(widthForHeight ? 2132017357 : 2132017355);
                    ((PlayerBinding) fragment.binding).back.setBackgroundResource(widthForHeight ? 2131230872 : 2131230873);
                    ((PlayerBinding) fragment.binding).back.setTextColor(fragment.context.getColor(widthForHeight ? 2131099848 : 2131099849));
                    ((PlayerBinding) fragment.binding).back.setEnabled(!widthForHeight);
                }
                return;
            }
        }
    }

    /**
     * Resizes the template info panel to the current preview: each template block derives a scale
     * factor from the preview and frame geometry, stores it in activity.scaleFactor, sizes rows,
     * labels and icons from dimension resources times that factor, and republishes the aspect
     * ratio when the factor changed.
     */
    private final void applyFrameLayout() {
        TemplateAddFrameActivity activity = (TemplateAddFrameActivity) target;
        // Preview width and height are the target area for every scale computed below; they are
        // turned into floats per branch.
        int preWidth = activity.layoutSetting.getWidthPreview();
        int preHeight = activity.layoutSetting.getHeightPreview();
        int[] customSize;
        if (!TemplateAddFrameActivity.hasCropInfo(activity.editInfo) || (customSize = activity.cropSizeCache) == null || customSize.length != 2 || customSize[0] <= 0 || customSize[1] <= 0) {
            activity.layoutSetting.getWidthOrigin();
            activity.layoutSetting.getHeightOrigin();
        }
        ViewBinding binding = activity.binding;
        // A null binding skips all sizing, but the textPosition republish at the end still runs
        // when enabled is true.
        if (binding != null) {
            // The three template checks are separate ifs on the same field, which no block
            // changes, so at most one block runs per call.
            if (activity.templateType == TemplateFrameUtil.TemplateType.TEMPLATE1) {
                FrameEntity frameEntity = activity.frame;
                PlaybackPanelBinding panelBinding = (PlaybackPanelBinding) binding;
                int aspectRatio = frameEntity.getAspectRatio();
                int textPosition = frameEntity.getTextPosition();
                frameEntity.getLogoShowStatus();
                frameEntity.getFramePosition();
                // A frame aspect ratio of 0 scales against the frame layout's own width-to-height
                // ratio; any other value is converted by TemplateFrameUtil.getAspectRatio and
                // scaled with extra correction factors.
                ConstraintLayout topParent = (ConstraintLayout) activity.findViewById(R.id.cl_parent);
                InfoPanelBinding layoutPanelBinding = panelBinding.modeRow;
                View row1 = layoutPanelBinding.rowOne;
                int[] iArr = IconResourceIds.iconResIds;
                View iconFirst = layoutPanelBinding.iconFirst;
                AppCompatTextView labelEight = layoutPanelBinding.labelEight;
                AppCompatTextView labelOne = layoutPanelBinding.labelOne;
                AppCompatTextView labelFive = layoutPanelBinding.labelFive;
                AppCompatTextView labelFour = layoutPanelBinding.labelFour;
                View divider = layoutPanelBinding.divider;
                boolean isNeedLayout;
                if (aspectRatio == 0) {
                    // The layout ratio sets a reference rect 10000 wide, whose height is 10000
                    // divided by that ratio; a 1080 by 1350 layout gives 0.8, so 10000 by 12500.
                    float screenRatio = activity.layoutSetting.getWidthFrameLayout() * 1.0f / activity.layoutSetting.getHeightFrameLayout();
                    float previewWidth = preWidth;
                    float previewHeight = preHeight;
                    RectF rectPreview = new RectF(0.0f, 0.0f, previewWidth, previewHeight);
                    RectF preOrigin = new RectF(0.0f, 0.0f, previewWidth, previewHeight);
                    RectF rectOrigin = new RectF(0.0f, 0.0f, 10000.0f, 10000.0f / screenRatio);
                    AppUtilManager.mapRectFit(rectOrigin, rectPreview);
                    RectF preRect = AppUtilManager.mapRectFit(rectOrigin, preOrigin);
                    // The scale is the width of the rect mapRectFit returns divided by the preview
                    // width; a 900-wide result for a 1000-wide preview gives 0.9.
                    float newScale = preRect.width() / previewWidth;
                    // isNeedLayout is true only when the new scale differs from the stored one by
                    // isApproxEqual; the stored factor is overwritten either way, so the next run
                    // compares against this one.
                    isNeedLayout = !ImageCropUtils.isApproxEqual(activity.scaleFactor, newScale);
                    activity.scaleFactor = newScale;
                    TextUtils.isEmpty(labelOne.getText());
                    TextUtils.isEmpty(labelFive.getText());
                    TextUtils.isEmpty(labelFour.getText());
                    Object tag = row1.getTag();
                    // An Integer tag on the row gives the divider position; anything else counts
                    // as 3, which zeroes the subtracted term. With a tag of 1, a row dimension of
                    // 60, a step of 10 and scale 0.5, the height is (60 - 10 * 2) * 0.5 = 20.
                    int dividerSelectedPosition = tag instanceof Integer ? ((Integer) tag).intValue() : 3;
                    float rowHeight = activity.getDimension(2131165791);
                    androidx.constraintlayout.widget.ConstraintLayout.LayoutParams row1Params = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) row1.getLayoutParams();
                    row1Params.height = (int) ((rowHeight - activity.getDimension(2131165330) * (3 - dividerSelectedPosition)) * newScale);
                    // Constraining top and bottom to id 0, ConstraintLayout's parent id, centres
                    // the resized row vertically in its parent.
                    row1Params.topToTop = 0;
                    row1Params.bottomToBottom = 0;
                    row1.setLayoutParams(row1Params);
                    // Side padding uses the first and third entries of IconResourceIds.iconResIds,
                    // scaled; the same two values are subtracted from the available width below.
                    row1.setPadding((int) (activity.getDimension(iArr[0]) * newScale), 0, (int) (activity.getDimension(iArr[2]) * newScale), 0);
                    ViewGroup.MarginLayoutParams layoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) labelEight.getLayoutParams();
                    ViewGroup.MarginLayoutParams labLayoutParams2 = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) labelOne.getLayoutParams();
                    ViewGroup.MarginLayoutParams labLayoutParams3 = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) labelFive.getLayoutParams();
                    ViewGroup.MarginLayoutParams labLayoutParams4 = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) labelFour.getLayoutParams();
                    // labelEight takes its margins from its own dimension and the other three
                    // labels share another; in this branch both sides always get a margin.
                    layoutParams.leftMargin = (int) (activity.getDimension(2131165666) * newScale);
                    labLayoutParams2.leftMargin = (int) (activity.getDimension(2131165790) * newScale);
                    labLayoutParams3.leftMargin = (int) (activity.getDimension(2131165790) * newScale);
                    labLayoutParams4.leftMargin = (int) (activity.getDimension(2131165790) * newScale);
                    layoutParams.rightMargin = (int) (activity.getDimension(2131165666) * newScale);
                    labLayoutParams2.rightMargin = (int) (activity.getDimension(2131165790) * newScale);
                    labLayoutParams3.rightMargin = (int) (activity.getDimension(2131165790) * newScale);
                    labLayoutParams4.rightMargin = (int) (activity.getDimension(2131165790) * newScale);
                    // Available width is the fitted rect's width minus the two scaled paddings;
                    // each label's max width then subtracts its margins, and labelEight also
                    // subtracts the dimension used as iconFirst's width, leaving room for that
                    // icon.
                    float tmpLayoutWidth = preRect.width() - activity.getDimension(iArr[0]) * newScale - activity.getDimension(iArr[2]) * newScale;
                    labelEight.setMaxWidth((int) (tmpLayoutWidth - layoutParams.leftMargin * newScale - layoutParams.rightMargin * newScale
                            - activity.getDimension(2131165805) * newScale));
                    labelOne.setMaxWidth((int) (tmpLayoutWidth - labLayoutParams2.leftMargin * newScale - labLayoutParams2.rightMargin * newScale));
                    labelFive.setMaxWidth((int) (tmpLayoutWidth - labLayoutParams3.leftMargin * newScale - labLayoutParams3.rightMargin * newScale));
                    labelFour.setMaxWidth((int) (tmpLayoutWidth - labLayoutParams4.leftMargin * newScale - labLayoutParams4.rightMargin * newScale));
                    labelEight.setLayoutParams(layoutParams);
                    labelOne.setLayoutParams(labLayoutParams2);
                    labelFive.setLayoutParams(labLayoutParams3);
                    labelFour.setLayoutParams(labLayoutParams4);
                    ViewGroup.MarginLayoutParams linLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) divider.getLayoutParams();
                    // The divider's height is the difference of two dimension resources times the
                    // scale, so it shrinks with the panel.
                    linLayoutParams.height = (int) ((activity.getDimension(2131165489) - activity.getDimension(2131165328)) * newScale);
                    divider.setLayoutParams(linLayoutParams);
                    float textSizeRow1 = activity.getDimension(2131165824) * newScale;
                    float textSizeRow2 = activity.getDimension(2131165801) * newScale;
                    labelEight.setTypeface(null, 1);
                    labelEight.setTextSize(0, textSizeRow1);
                    labelOne.setTextSize(0, textSizeRow2);
                    labelFive.setTextSize(0, textSizeRow2);
                    labelFour.setTextSize(0, textSizeRow2);
                    // The label params are applied again after the text sizes are set, with the
                    // same objects and values as a few lines above.
                    labelEight.setLayoutParams(layoutParams);
                    labelOne.setLayoutParams(labLayoutParams2);
                    labelFive.setLayoutParams(labLayoutParams3);
                    labelFour.setLayoutParams(labLayoutParams4);
                    ViewGroup.MarginLayoutParams imgIcon2LayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) iconFirst.getLayoutParams();
                    // iconFirst's width reuses the dimension labelEight's max width subtracted, so
                    // the label and icon stay sized against the same value.
                    int shutterWidth = (int) (activity.getDimension(2131165805) * newScale);
                    int shutterHeight = (int) (activity.getDimension(2131165489) * newScale);
                    int shutterPadding = (int) (activity.getDimension(2131165790) * newScale);
                    imgIcon2LayoutParams.width = shutterWidth;
                    imgIcon2LayoutParams.height = shutterHeight;
                    iconFirst.setLayoutParams(imgIcon2LayoutParams);
                    iconFirst.setPadding(shutterPadding, 0, shutterPadding, 0);
                } else {
                    // Non-zero aspect ratio: the frame's ratio comes from TemplateFrameUtil, and
                    // the two dimension reads right after it are not used.
                    float oriRatio = TemplateFrameUtil.getAspectRatio(aspectRatio);
                    activity.getDimension(iArr[0]);
                    activity.getDimension(2131165791);
                    float previewWidth = preWidth;
                    float previewHeight = preHeight;
                    RectF rectPreview2 = new RectF(0.0f, 0.0f, previewWidth, previewHeight);
                    RectF preOrigin2 = new RectF(0.0f, 0.0f, previewWidth, previewHeight);
                    RectF rect1000 = new RectF(0.0f, 0.0f, 10000.0f, 10000.0f);
                    RectF rectOrigin2 = new RectF(0.0f, 0.0f, 10000.0f, 10000.0f / oriRatio);
                    RectF rectRate = AppUtilManager.mapRectFit(rect1000, rectPreview2);
                    // rateRealW is 1 for a ratio under 1, since the widened rect keeps rectRate's
                    // width, and equals the ratio otherwise; a ratio of 1.5 gives 1.5, 0.75 gives
                    // 1.0.
                    float rateRealW = (oriRatio < 1.0f ? new RectF(0.0f, 0.0f, rectRate.width(), rectRate.height() / oriRatio)
                            : new RectF(0.0f, 0.0f, rectRate.width() * oriRatio, rectRate.height())).width() / rectRate.width();
                    RectF preRect2 = AppUtilManager.mapRectFit(rectOrigin2, preOrigin2);
                    // A 900-wide preRect2, a 1000-wide rectRate and a ratio of 1.5 give 900 / 1000
                    // / 1.5 / 1.086, about 0.552, as the layout scale.
                    float layoutPreWidth = preRect2.width() / rectRate.width() / rateRealW / 1.086f;
                    preRect2.width();
                    isNeedLayout = !ImageCropUtils.isApproxEqual(activity.scaleFactor, layoutPreWidth);
                    activity.scaleFactor = layoutPreWidth;
                    Object tag2 = row1.getTag();
                    int dividerSelectedPosition2 = tag2 instanceof Integer ? ((Integer) tag2).intValue() : 3;
                    float rowHeight2 = activity.getDimension(2131165791);
                    androidx.constraintlayout.widget.ConstraintLayout.LayoutParams row1Params2 = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) row1.getLayoutParams();
                    row1Params2.height = (int) ((rowHeight2 - activity.getDimension(2131165330) * (3 - dividerSelectedPosition2)) * layoutPreWidth);
                    row1Params2.topToTop = 0;
                    row1Params2.bottomToBottom = 0;
                    row1.setLayoutParams(row1Params2);
                    row1.setPadding((int) (activity.getDimension(iArr[0]) * layoutPreWidth), 0, (int) (activity.getDimension(iArr[2]) * layoutPreWidth), 0);
                    ViewGroup.MarginLayoutParams layoutParams5 = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) labelEight.getLayoutParams();
                    ViewGroup.MarginLayoutParams labLayoutParams2_2 = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) labelOne.getLayoutParams();
                    ViewGroup.MarginLayoutParams labLayoutParams3_2 = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) labelFive.getLayoutParams();
                    ViewGroup.MarginLayoutParams labLayoutParams4_2 = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) labelFour.getLayoutParams();
                    // textPosition 0 drops the left margins and 2 drops the right ones; any other
                    // value, 1 included, keeps both sides.
                    if (textPosition != 0) {
                        layoutParams5.leftMargin = (int) (activity.getDimension(2131165666) * layoutPreWidth);
                        labLayoutParams2_2.leftMargin = (int) (activity.getDimension(2131165790) * layoutPreWidth);
                        labLayoutParams3_2.leftMargin = (int) (activity.getDimension(2131165790) * layoutPreWidth);
                        labLayoutParams4_2.leftMargin = (int) (activity.getDimension(2131165790) * layoutPreWidth);
                    } else {
                        layoutParams5.leftMargin = 0;
                        labLayoutParams2_2.leftMargin = 0;
                        labLayoutParams3_2.leftMargin = 0;
                        labLayoutParams4_2.leftMargin = 0;
                    }
                    if (textPosition != 2) {
                        layoutParams5.rightMargin = (int) (activity.getDimension(2131165666) * layoutPreWidth);
                        labLayoutParams2_2.rightMargin = (int) (activity.getDimension(2131165790) * layoutPreWidth);
                        labLayoutParams3_2.rightMargin = (int) (activity.getDimension(2131165790) * layoutPreWidth);
                        labLayoutParams4_2.rightMargin = (int) (activity.getDimension(2131165790) * layoutPreWidth);
                    } else {
                        layoutParams5.rightMargin = 0;
                        labLayoutParams2_2.rightMargin = 0;
                        labLayoutParams3_2.rightMargin = 0;
                        labLayoutParams4_2.rightMargin = 0;
                    }
                    // Max widths here subtract the margins as already scaled, and labelEight again
                    // leaves room for iconFirst's scaled width.
                    float tmpLayoutWidth2 = preRect2.width() - activity.getDimension(iArr[0]) * layoutPreWidth - activity.getDimension(iArr[2]) * layoutPreWidth;
                    labelEight.setMaxWidth((int) (tmpLayoutWidth2 - layoutParams5.leftMargin - layoutParams5.rightMargin
                            - activity.getDimension(2131165805) * layoutPreWidth));
                    labelOne.setMaxWidth((int) (tmpLayoutWidth2 - labLayoutParams2_2.leftMargin - labLayoutParams2_2.rightMargin));
                    labelFive.setMaxWidth((int) (tmpLayoutWidth2 - labLayoutParams3_2.leftMargin - labLayoutParams3_2.rightMargin));
                    labelFour.setMaxWidth((int) (tmpLayoutWidth2 - labLayoutParams4_2.leftMargin - labLayoutParams4_2.rightMargin));
                    ViewGroup.MarginLayoutParams linLayoutParams2 = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) divider.getLayoutParams();
                    linLayoutParams2.height = (int) ((activity.getDimension(2131165489) - activity.getDimension(2131165328)) * layoutPreWidth);
                    divider.setLayoutParams(linLayoutParams2);
                    // Text in this branch is 5% larger than in the aspect-ratio-0 branch for the
                    // same scale.
                    float textSize1_2 = activity.getDimension(2131165824) * layoutPreWidth * 1.05f;
                    float textSize2_2 = activity.getDimension(2131165801) * layoutPreWidth * 1.05f;
                    labelEight.setTypeface(null, 1);
                    labelEight.setTextSize(0, textSize1_2);
                    labelOne.setTextSize(0, textSize2_2);
                    labelFive.setTextSize(0, textSize2_2);
                    labelFour.setTextSize(0, textSize2_2);
                    labelEight.setLayoutParams(layoutParams5);
                    labelOne.setLayoutParams(labLayoutParams2_2);
                    labelFive.setLayoutParams(labLayoutParams3_2);
                    labelFour.setLayoutParams(labLayoutParams4_2);
                    ViewGroup.MarginLayoutParams imgIcon2LayoutParams2 = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) iconFirst.getLayoutParams();
                    int shutterWidth2 = (int) (activity.getDimension(2131165805) * layoutPreWidth);
                    int shutterHeight2 = (int) (activity.getDimension(2131165489) * layoutPreWidth);
                    int shutterPadding2 = (int) (activity.getDimension(2131165790) * layoutPreWidth);
                    imgIcon2LayoutParams2.width = shutterWidth2;
                    imgIcon2LayoutParams2.height = shutterHeight2;
                    iconFirst.setLayoutParams(imgIcon2LayoutParams2);
                    iconFirst.setPadding(shutterPadding2, 0, shutterPadding2, 0);
                }
                // A changed scale republishes the frame's aspect ratio on the view model, letting
                // observers rerun this layout; an unchanged scale publishes nothing, which ends
                // any repeat.
                if (isNeedLayout) {
                    activity.frameViewModel.aspectRatio.setValue(frameEntity.getAspectRatio());
                }
                // String.valueOf turns a null text into "null", hence the check against that
                // string. Text containing "LUT : " is rebuilt by highlightLutText with a pixel
                // size scaled by scaleFactor; other text is set back as a plain String, which
                // drops any spans it carried.
                String tLabel1 = String.valueOf(labelFive.getText());
                if (!"null".equals(tLabel1) && !TextUtils.isEmpty(tLabel1)) {
                    if (tLabel1.contains("LUT : ")) {
                        labelFive.setText(TemplateLayoutHelper.highlightLutText((int) (activity.currentActivity.getResources().getDimensionPixelSize(2131166631) * activity.scaleFactor), tLabel1));
                    } else {
                        labelFive.setText(tLabel1);
                    }
                }
            }
            if (activity.templateType == TemplateFrameUtil.TemplateType.TEMPLATE2) {
                // TEMPLATE2 frames a border: frame thickness 1 or 2 picks one of two dimensions,
                // any other value a third, and framePosition 1 puts the shutter row at the bottom,
                // anything else at the top.
                FrameEntity frameEntity2 = activity.frame;
                PlaybackPanelBinding playBackPanelBinding = (PlaybackPanelBinding) activity.binding;
                InfoPanelBinding layoutPanelBinding2 = playBackPanelBinding.modeRow;
                int aspectRatio2 = frameEntity2.getAspectRatio();
                int textPosition3 = frameEntity2.getTextPosition();
                int logoShowStatus2 = frameEntity2.getLogoShowStatus();
                int framePosition = frameEntity2.getFramePosition();
                int frameThickness = frameEntity2.getFrameThickness();
                View row2 = layoutPanelBinding2.rowTwo;
                ContentTextBinding layoutShutterTimeBinding = playBackPanelBinding.shutterRow;
                View shutterRoot = layoutShutterTimeBinding.root;
                View iconSecond = layoutPanelBinding2.iconSecond;
                View iconThird = layoutPanelBinding2.iconThird;
                TextView labelSeven = layoutPanelBinding2.labelSeven;
                TextView labelTwo = layoutPanelBinding2.labelTwo;
                AppCompatTextView labelSix = layoutPanelBinding2.labelSix;
                TextView shutterLabel = layoutShutterTimeBinding.label;
                boolean isNeedLayout;
                if (aspectRatio2 == 0) {
                    activity.getDimension(2131165352);
                    float screenRatio2 = activity.layoutSetting.getWidthFrameLayout() * 1.0f / activity.layoutSetting.getHeightFrameLayout();
                    float previewWidth = preWidth;
                    float previewHeight = preHeight;
                    RectF rectPrev120 = new RectF(0.0f, 0.0f, previewWidth, previewHeight);
                    RectF preOrigin120 = new RectF(0.0f, 0.0f, previewWidth, previewHeight);
                    RectF rectOriginxx0 = new RectF(0.0f, 0.0f, 10000.0f, 10000.0f / screenRatio2);
                    AppUtilManager.mapRectFit(rectOriginxx0, rectPrev120);
                    RectF preRect120 = AppUtilManager.mapRectFit(rectOriginxx0, preOrigin120);
                    // Same scale derivation as the TEMPLATE1 aspect-ratio-0 case, without the
                    // 1.086 divisor.
                    float newScale3 = preRect120.width() / previewWidth;
                    float changeWidth = frameThickness == 1 ? activity.getDimension(2131165489)
                            : frameThickness == 2 ? activity.getDimension(2131165622) : activity.getDimension(2131165352);
                    float frameWidth = preRect120.width();
                    float scaledThickness = changeWidth * newScale3;
                    // Content width is the fitted width minus the scaled border on both sides; a
                    // 900-wide fit, a 20 border and scale 0.9 give 18 per side and 864 in all.
                    float newWidth2 = frameWidth - scaledThickness * 2.0f;
                    isNeedLayout = !ImageCropUtils.isApproxEqual(activity.scaleFactor, newScale3);
                    activity.scaleFactor = newScale3;
                    ViewGroup.MarginLayoutParams row2Params = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) row2.getLayoutParams();
                    // The truncated border width serves as row2's side margins and as the shutter
                    // row's height and side margins, so the shutter row fills the border strip.
                    int scale2 = (int) scaledThickness;
                    row2Params.leftMargin = scale2;
                    row2Params.rightMargin = scale2;
                    row2.setLayoutParams(row2Params);
                    FrameLayout.LayoutParams contentLayoutParams = (FrameLayout.LayoutParams) shutterRoot.getLayoutParams();
                    contentLayoutParams.height = scale2;
                    contentLayoutParams.leftMargin = scale2;
                    contentLayoutParams.rightMargin = scale2;
                    if (framePosition == 1) {
                        contentLayoutParams.gravity = Gravity.BOTTOM;
                    } else {
                        contentLayoutParams.gravity = Gravity.TOP;
                    }
                    shutterRoot.setLayoutParams(contentLayoutParams);
                    int maxWidth = (int) newWidth2;
                    shutterLabel.setMaxWidth(maxWidth);
                    // With logoShowStatus 2 the labels get the full content width; otherwise the
                    // icon dimension is subtracted at 1.05 times the scale, or 2.05 times when
                    // textPosition is 1. With a 30 px dimension and scale 0.9, that is 28.35 or
                    // 55.35 px.
                    if (logoShowStatus2 == 2) {
                        labelSeven.setMaxWidth(maxWidth);
                        labelTwo.setMaxWidth(maxWidth);
                        labelSix.setMaxWidth(maxWidth);
                    } else if (textPosition3 != 1) {
                        float iconScale = newScale3 * 1.05f;
                        labelSeven.setMaxWidth((int) (newWidth2 - activity.getDimension(2131165791) * iconScale));
                        labelTwo.setMaxWidth((int) (newWidth2 - activity.getDimension(2131165791) * iconScale));
                        labelSix.setMaxWidth((int) (newWidth2 - activity.getDimension(2131165791) * iconScale));
                    } else {
                        float iconScale = 2.05f * newScale3;
                        labelSeven.setMaxWidth((int) (newWidth2 - activity.getDimension(2131165791) * iconScale));
                        labelTwo.setMaxWidth((int) (newWidth2 - activity.getDimension(2131165791) * iconScale));
                        labelSix.setMaxWidth((int) (newWidth2 - activity.getDimension(2131165791) * iconScale));
                    }
                    float textSizeRow121 = activity.getDimension(2131165824) * newScale3;
                    float textSizeRow2121 = activity.getDimension(2131165801) * newScale3;
                    labelSeven.setTextSize(0, textSizeRow121);
                    labelTwo.setTextSize(0, textSizeRow2121);
                    labelSix.setTextSize(0, textSizeRow2121);
                    shutterLabel.setTextSize(0, textSizeRow2121);
                    ViewGroup.MarginLayoutParams labIconLayoutParams2 = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) iconSecond.getLayoutParams();
                    ViewGroup.MarginLayoutParams labIconLayoutParams3 = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) iconThird.getLayoutParams();
                    // Both icons get the same width and height; their bottom margin is -0.8 times
                    // the scaled padding, so a padding of 10 gives -8.
                    int labIconWidth = (int) (activity.getDimension(2131165791) * newScale3);
                    int labIconHeight = (int) (activity.getDimension(2131165444) * newScale3);
                    int labIconLeftPadding = (int) (activity.getDimension(2131165778) * newScale3);
                    labIconLayoutParams2.width = labIconWidth;
                    labIconLayoutParams2.height = labIconHeight;
                    int bottomMargin = labIconLayoutParams2.bottomMargin = (int) (labIconLeftPadding * -0.8);
                    iconSecond.setLayoutParams(labIconLayoutParams2);
                    // Doubled padding goes on the right of iconSecond and on the left of
                    // iconThird, spacing each away from its own side.
                    int doublePadding = labIconLeftPadding * 2;
                    iconSecond.setPadding(0, 0, doublePadding, 0);
                    labIconLayoutParams3.width = labIconWidth;
                    labIconLayoutParams3.height = labIconHeight;
                    labIconLayoutParams3.bottomMargin = bottomMargin;
                    iconThird.setLayoutParams(labIconLayoutParams3);
                    iconThird.setPadding(doublePadding, 0, 0, 0);
                } else {
                    // Non-zero aspect ratio: the border dimension is chosen by thickness exactly
                    // as in the branch above; the later read of the third dimension is not used.
                    float oriRatio2 = TemplateFrameUtil.getAspectRatio(aspectRatio2);
                    float changeWidth2;
                    if (frameThickness == 1) {
                        changeWidth2 = activity.getDimension(2131165489);
                    } else if (frameThickness == 2) {
                        changeWidth2 = activity.getDimension(2131165622);
                    } else {
                        changeWidth2 = activity.getDimension(2131165352);
                    }
                    activity.getDimension(2131165352);
                    float previewWidth = preWidth;
                    float previewHeight = preHeight;
                    RectF rectPrev2 = new RectF(0.0f, 0.0f, previewWidth, previewHeight);
                    RectF preOrigin2 = new RectF(0.0f, 0.0f, previewWidth, previewHeight);
                    RectF rectOriginxx02 = new RectF(0.0f, 0.0f, 10000.0f, 10000.0f);
                    RectF rectOrigin3 = new RectF(0.0f, 0.0f, 10000.0f, 10000.0f / oriRatio2);
                    RectF rectRate2 = AppUtilManager.mapRectFit(rectOriginxx02, rectPrev2);
                    float rateRealW3 = (oriRatio2 < 1.0f ? new RectF(0.0f, 0.0f, rectRate2.width(), rectRate2.height() / oriRatio2)
                            : new RectF(0.0f, 0.0f, rectRate2.width() * oriRatio2, rectRate2.height())).width() / rectRate2.width();
                    RectF preRect2 = AppUtilManager.mapRectFit(rectOrigin3, preOrigin2);
                    // rate2 follows the TEMPLATE1 derivation without its divisor; the content
                    // width subtracts the border scaled by rate2, while margins and sizes below
                    // use rate2 / 1.17.
                    float rate2 = preRect2.width() / rectRate2.width() / rateRealW3;
                    float newWidth42 = preRect2.width() - changeWidth2 * rate2 * 2.0f;
                    float layoutPreWidth2 = rate2 / 1.17f;
                    isNeedLayout = !ImageCropUtils.isApproxEqual(activity.scaleFactor, layoutPreWidth2);
                    activity.scaleFactor = layoutPreWidth2;
                    ViewGroup.MarginLayoutParams row2Params2 = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) row2.getLayoutParams();
                    // Border margins and shutter row height here use the /1.17 scale, so they are
                    // smaller than the border subtracted from the content width; rate2 0.6 and a
                    // 20 border give 20 * 0.6 / 1.17, truncated to 10.
                    int scale3 = (int) (changeWidth2 * layoutPreWidth2);
                    row2Params2.leftMargin = scale3;
                    row2Params2.rightMargin = scale3;
                    row2.setLayoutParams(row2Params2);
                    FrameLayout.LayoutParams contentLayoutParams2 = (FrameLayout.LayoutParams) shutterRoot.getLayoutParams();
                    contentLayoutParams2.height = scale3;
                    contentLayoutParams2.leftMargin = scale3;
                    contentLayoutParams2.rightMargin = scale3;
                    if (framePosition == 1) {
                        contentLayoutParams2.gravity = Gravity.BOTTOM;
                    } else {
                        contentLayoutParams2.gravity = Gravity.TOP;
                    }
                    shutterRoot.setLayoutParams(contentLayoutParams2);
                    int maxWidth2 = (int) newWidth42;
                    shutterLabel.setMaxWidth(maxWidth2);
                    if (logoShowStatus2 == 2) {
                        labelSeven.setMaxWidth(maxWidth2);
                        labelTwo.setMaxWidth(maxWidth2);
                        labelSix.setMaxWidth(maxWidth2);
                    } else if (textPosition3 != 1) {
                        float iconScale = layoutPreWidth2 * 1.05f;
                        labelSeven.setMaxWidth((int) (newWidth42 - activity.getDimension(2131165791) * iconScale));
                        labelTwo.setMaxWidth((int) (newWidth42 - activity.getDimension(2131165791) * iconScale));
                        labelSix.setMaxWidth((int) (newWidth42 - activity.getDimension(2131165791) * iconScale));
                    } else {
                        float iconScale = 2.05f * layoutPreWidth2;
                        labelSeven.setMaxWidth((int) (newWidth42 - activity.getDimension(2131165791) * iconScale));
                        labelTwo.setMaxWidth((int) (newWidth42 - activity.getDimension(2131165791) * iconScale));
                        labelSix.setMaxWidth((int) (newWidth42 - activity.getDimension(2131165791) * iconScale));
                    }
                    // Label sizes here are 5% larger than the same dimensions at this scale.
                    float labelSize121 = activity.getDimension(2131165824) * layoutPreWidth2 * 1.05f;
                    float labelSize1221 = activity.getDimension(2131165801) * layoutPreWidth2 * 1.05f;
                    labelSeven.setTextSize(0, labelSize121);
                    labelTwo.setTextSize(0, labelSize1221);
                    labelSix.setTextSize(0, labelSize1221);
                    shutterLabel.setTextSize(0, labelSize1221);
                    ViewGroup.MarginLayoutParams labIconLayoutParams21 = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) iconSecond.getLayoutParams();
                    ViewGroup.MarginLayoutParams labIconLayoutParams31 = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) iconThird.getLayoutParams();
                    int labIconWidth2 = (int) (activity.getDimension(2131165791) * layoutPreWidth2);
                    int labIconHeight2 = (int) (activity.getDimension(2131165444) * layoutPreWidth2);
                    int labIconLeftPadding2 = (int) (activity.getDimension(2131165778) * layoutPreWidth2);
                    labIconLayoutParams21.width = labIconWidth2;
                    labIconLayoutParams21.height = labIconHeight2;
                    int bottomMargin2 = labIconLayoutParams21.bottomMargin = (int) (labIconLeftPadding2 * -0.8);
                    iconSecond.setLayoutParams(labIconLayoutParams21);
                    int doublePadding2 = labIconLeftPadding2 * 2;
                    iconSecond.setPadding(0, 0, doublePadding2, 0);
                    labIconLayoutParams31.width = labIconWidth2;
                    labIconLayoutParams31.height = labIconHeight2;
                    labIconLayoutParams31.bottomMargin = bottomMargin2;
                    iconThird.setLayoutParams(labIconLayoutParams31);
                    iconThird.setPadding(doublePadding2, 0, 0, 0);
                }
                // Same rule as TEMPLATE1: only a changed scale republishes the aspect ratio.
                if (isNeedLayout) {
                    activity.frameViewModel.aspectRatio.setValue(frameEntity2.getAspectRatio());
                }
                // Only labelSix gets the LUT highlight in this template; other text is set back
                // plain, and a null or empty text is left as is.
                String tLabel2 = String.valueOf(labelSix.getText());
                if (!"null".equals(tLabel2) && !TextUtils.isEmpty(tLabel2)) {
                    if (tLabel2.contains("LUT : ")) {
                        labelSix.setText(TemplateLayoutHelper.highlightLutText((int) (activity.currentActivity.getResources().getDimensionPixelSize(2131166631) * activity.scaleFactor), tLabel2));
                    } else {
                        labelSix.setText(tLabel2);
                    }
                }
            }

            if (activity.templateType == TemplateFrameUtil.TemplateType.TEMPLATE3) {
                FrameEntity frameInfo3 = activity.frame;
                // TEMPLATE3 is a single row with labelThree and iconFourth, whose side margins
                // grow by powers of two with frame thickness.
                InfoPanelBinding layoutPanelBinding3 = ((PlaybackPanelBinding) activity.binding).modeRow;
                int aspectRatio3 = frameInfo3.getAspectRatio();
                frameInfo3.getTextPosition();
                int logoShowStatus3 = frameInfo3.getLogoShowStatus();
                frameInfo3.getFramePosition();
                int frameThickness2 = frameInfo3.getFrameThickness();
                ConstraintLayout row3 = layoutPanelBinding3.rowThree;
                AppCompatImageView iconFourth = layoutPanelBinding3.iconFourth;
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams iconFourthLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) iconFourth.getLayoutParams();
                AppCompatTextView labelThree = layoutPanelBinding3.labelThree;
                // An empty labelThree anchors iconFourth's end to id 0, the parent, and clears
                // endToStart with -1; otherwise the end is chained to the start of a specific
                // sibling id instead.
                if (TextUtils.isEmpty(labelThree.getText())) {
                    iconFourthLayoutParams.endToEnd = 0;
                    iconFourthLayoutParams.endToStart = -1;
                } else {
                    iconFourthLayoutParams.endToEnd = -1;
                    iconFourthLayoutParams.endToStart = 2131363880;
                }
                iconFourth.setLayoutParams(iconFourthLayoutParams);
                boolean isNeedLayout;
                if (aspectRatio3 == 0) {
                    float f34H = activity.getDimension(2131165330);
                    float screenRatio4 = activity.layoutSetting.getWidthFrameLayout() * 1.0f / activity.layoutSetting.getHeightFrameLayout();
                    float previewWidth = preWidth;
                    float previewHeight = preHeight;
                    RectF rectPreview4 = new RectF(0.0f, 0.0f, previewWidth, previewHeight);
                    RectF preOrigin4 = new RectF(0.0f, 0.0f, previewWidth, previewHeight);
                    RectF rectOriginffg = new RectF(0.0f, 0.0f, 10000.0f, 10000.0f / screenRatio4);
                    AppUtilManager.mapRectFit(rectOriginffg, rectPreview4);
                    // The scale is the fitted width over the preview width, divided by 1.086 as in
                    // TEMPLATE1's non-zero branch.
                    float layoutPreWidth3 = AppUtilManager.mapRectFit(rectOriginffg, preOrigin4).width() / previewWidth / 1.086f;
                    isNeedLayout = !ImageCropUtils.isApproxEqual(activity.scaleFactor, layoutPreWidth3);
                    activity.scaleFactor = layoutPreWidth3;
                    ViewGroup.MarginLayoutParams row3Params = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) row3.getLayoutParams();
                    double baseHeight = f34H;
                    double thicknessExponent = frameThickness2;
                    // Each side margin is 2 to the power of the frame thickness, times a base
                    // dimension, times the scale; thickness 2, a base of 10 and scale 0.5 give 20
                    // px, thickness 0 gives 5.
                    double pow2 = Math.pow(2.0, thicknessExponent) * baseHeight;
                    double scale = layoutPreWidth3;
                    row3Params.leftMargin = (int) (pow2 * scale);
                    row3Params.rightMargin = (int) (Math.pow(2.0, thicknessExponent) * baseHeight * scale);
                    row3.setLayoutParams(row3Params);
                    // The row's max width is the unscaled frame layout width.
                    row3.setMaxWidth(activity.layoutSetting.getWidthFrameLayout());
                    ViewGroup.MarginLayoutParams labThreeLayoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) labelThree.getLayoutParams();
                    // With logoShowStatus 2 the label has no left margin, the icon is hidden, and
                    // the label may use the layout width minus the row margins.
                    labThreeLayoutParams.leftMargin = logoShowStatus3 == 2 ? 0 : (int) (activity.getDimension(2131165813) * layoutPreWidth3);
                    labelThree.setTextSize(0, activity.getDimension(2131165778) * layoutPreWidth3);
                    labelThree.setLayoutParams(labThreeLayoutParams);
                    if (logoShowStatus3 == 2) {
                        iconFourth.setVisibility(View.GONE);
                        labelThree.setMaxWidth(activity.layoutSetting.getWidthFrameLayout() - row3Params.leftMargin - row3Params.rightMargin);
                    } else {
                        View iconView = iconFourth;
                        ViewGroup.MarginLayoutParams iconFourthLayoutParams3 = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) iconView.getLayoutParams();
                        int tmpIconWidth = (int) (activity.getDimension(2131165556) * layoutPreWidth3);
                        int tmpIconLeftPadding = (int) (activity.getDimension(2131165555) * layoutPreWidth3);
                        int tmpIconTopPadding = (int) (activity.getDimension(2131165328) * layoutPreWidth3);
                        iconFourthLayoutParams3.width = tmpIconWidth;
                        iconFourthLayoutParams3.height = (int) (activity.getDimension(2131165330) * layoutPreWidth3);
                        iconView.setPadding(tmpIconLeftPadding, tmpIconTopPadding, tmpIconLeftPadding, 0);
                        iconView.setLayoutParams(iconFourthLayoutParams3);
                        // The subtracted gap is labelThree's left minus the icon's right from the
                        // last finished layout, so before the first layout both read 0 and only
                        // the icon width is subtracted.
                        labelThree.setMaxWidth(activity.layoutSetting.getWidthFrameLayout() - row3Params.leftMargin - row3Params.rightMargin
                                - tmpIconWidth - (labelThree.getLeft() - iconView.getRight()));
                    }
                } else {
                    float f36H = activity.getDimension(2131165330);
                    float oriRatio6 = TemplateFrameUtil.getAspectRatio(aspectRatio3);
                    float previewWidth = preWidth;
                    float previewHeight = preHeight;
                    RectF rectPreview6 = new RectF(0.0f, 0.0f, previewWidth, previewHeight);
                    RectF preOrigin6 = new RectF(0.0f, 0.0f, previewWidth, previewHeight);
                    RectF rectOriginzzz0 = new RectF(0.0f, 0.0f, 10000.0f, 10000.0f);
                    RectF rectOrigin7 = new RectF(0.0f, 0.0f, 10000.0f, 10000.0f / oriRatio6);
                    RectF rectRate6 = AppUtilManager.mapRectFit(rectOriginzzz0, rectPreview6);
                    float rateRealW6 = (oriRatio6 < 1.0f ? new RectF(0.0f, 0.0f, rectRate6.width(), rectRate6.height() / oriRatio6)
                            : new RectF(0.0f, 0.0f, rectRate6.width() * oriRatio6, rectRate6.height())).width() / rectRate6.width();
                    RectF preRect6 = AppUtilManager.mapRectFit(rectOrigin7, preOrigin6);
                    float rate6 = preRect6.width() / rectRate6.width() / rateRealW6;
                    // Thickness 1 or 2 picks one of two dimensions for the row's max width,
                    // anything else a third; the side margins still follow the power-of-two rule.
                    float frameThicknessSize = frameThickness2 == 1 ? activity.getDimension(2131165444)
                            : frameThickness2 == 2 ? activity.getDimension(2131165667) : activity.getDimension(2131165330);
                    float layoutPreWidth6 = rate6 / 1.086f;
                    isNeedLayout = !ImageCropUtils.isApproxEqual(activity.scaleFactor, layoutPreWidth6);
                    activity.scaleFactor = layoutPreWidth6;
                    ViewGroup.MarginLayoutParams row3Params2 = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) row3.getLayoutParams();
                    double baseHeight = f36H;
                    double thicknessExponent = frameThickness2;
                    double pow4 = Math.pow(2.0, thicknessExponent) * baseHeight;
                    double scale = layoutPreWidth6;
                    row3Params2.leftMargin = (int) (pow4 * scale);
                    row3Params2.rightMargin = (int) (Math.pow(2.0, thicknessExponent) * baseHeight * scale);
                    row3.setLayoutParams(row3Params2);
                    // The max width is the fitted width minus that size on both sides; a 900-wide
                    // fit, a 20 size and scale 0.5 give 880.
                    row3.setMaxWidth((int) (preRect6.width() - frameThicknessSize * layoutPreWidth6 * 2.0f));
                    ViewGroup.MarginLayoutParams labThreeLayoutParams2 = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) labelThree.getLayoutParams();
                    int labelLeftMargin;
                    if (logoShowStatus3 == 2) {
                        labelLeftMargin = 0;
                    } else {
                        labelLeftMargin = (int) (activity.getDimension(2131165813) * layoutPreWidth6);
                    }
                    labThreeLayoutParams2.leftMargin = labelLeftMargin;
                    labelThree.setTextSize(0, activity.getDimension(2131165778) * layoutPreWidth6);
                    labelThree.setLayoutParams(labThreeLayoutParams2);
                    if (logoShowStatus3 == 2) {
                        iconFourth.setVisibility(8);
                        // The label's max width here is based on the frame layout width, not the
                        // fitted preview width the row uses.
                        labelThree.setMaxWidth(activity.layoutSetting.getWidthFrameLayout() - row3Params2.leftMargin - row3Params2.rightMargin);
                    } else {
                        View iconView = iconFourth;
                        ViewGroup.MarginLayoutParams iconFourthLayoutParams4 = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) iconView.getLayoutParams();
                        int tmpIconWidth2 = (int) (activity.getDimension(2131165556) * layoutPreWidth6);
                        int tmpIconLeftPadding2 = (int) (activity.getDimension(2131165555) * layoutPreWidth6);
                        int tmpIconTopPadding2 = (int) (activity.getDimension(2131165328) * layoutPreWidth6);
                        iconFourthLayoutParams4.width = tmpIconWidth2;
                        iconFourthLayoutParams4.height = (int) (activity.getDimension(2131165330) * layoutPreWidth6);
                        iconView.setPadding(tmpIconLeftPadding2, tmpIconTopPadding2, tmpIconLeftPadding2, 0);
                        iconView.setLayoutParams(iconFourthLayoutParams4);
                        labelThree.setMaxWidth(activity.layoutSetting.getWidthFrameLayout() - row3Params2.leftMargin - row3Params2.rightMargin
                                - tmpIconWidth2 - (labelThree.getLeft() - iconView.getRight()));
                    }
                }
                if (isNeedLayout) {
                    activity.frameViewModel.aspectRatio.setValue(frameInfo3.getAspectRatio());
                }
                // Non-empty text is set back as a plain String; this template applies no LUT
                // highlighting.
                String tLabel3 = String.valueOf(labelThree.getText());
                if (!"null".equals(tLabel3) && !TextUtils.isEmpty(tLabel3)) {
                    labelThree.setText(tLabel3);
                }
            }
        }
        // Runs whatever the template and even with a null binding, pushing the frame's current
        // text position whenever the task was built with true.
        if (this.enabled) {
            activity.frameViewModel.textPosition.setValue(activity.frame.getTextPosition());
        }
    }
}
