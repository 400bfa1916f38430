/*
 * Handles clicks for many controls of TemplateAddFrameActivity, with the id given at construction
 * picking the action. Most ids call one activity method: hide overlays, handle back, toggle
 * thumbnails, hide a panel, or open the editor. Id 5 serves the thumbnail strip: the view's
 * Integer tag is the batch index, and a negative tag opens a gallery filter popup instead. Id 6
 * toggles video playback. Id 8 either shows the volumeRow panel or, like id 11, starts a
 * view-model task carrying TemplateAddFrameRunnable case 5 on a new thread. Id 13 asks for
 * confirmation in a dialog.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.controller.activity.TemplateSelectActivity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.widget.GalleryFilterPopup;

import app.analytics.ThreadLock;
import app.binding.PlaybackPanelBinding;
import app.solvirix.ui.ConfirmDialogFragment2;
import app.editing.task.TaskRunnable;
import player.ExoPlayerImpl;
import app.util.StringUtils;

import java.util.Arrays;
import java.util.List;

public final class TemplateAddFrameClickListener implements View.OnClickListener {
    // Selects which click action this listener performs
    public final int id;

    public final TemplateAddFrameActivity activity;

    public TemplateAddFrameClickListener(TemplateAddFrameActivity templateAddFrameActivity, int i2) {
        this.id = i2;
        this.activity = templateAddFrameActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                int i = TemplateAddFrameActivity.NO_VALUE;
                this.activity.hideOverlays();
                return;
            case 1:
                int i2 = TemplateAddFrameActivity.NO_VALUE;
                this.activity.hideOverlays();
                return;
            case 2:
                int i3 = TemplateAddFrameActivity.NO_VALUE;
                this.activity.handleBackPress();
                return;
            case 3:
                int i4 = TemplateAddFrameActivity.NO_VALUE;
                final TemplateAddFrameActivity templateAddFrameActivity = this.activity;
                templateAddFrameActivity.getClass();
                // Opens TemplateSelectActivity with the frame's base frame id. Flag 131072 is
                // FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing instance of that activity is
                // brought forward rather than a new one being stacked.
                Intent intent = new Intent(templateAddFrameActivity, TemplateSelectActivity.class);
                intent.putExtra("INTENT_KEY_BASE_FRAME_ID_FRO_SELECT_ACTIVITY", templateAddFrameActivity.frame.getBaseFrameId());
                intent.addFlags(131072);
                templateAddFrameActivity.startActivity(intent);
                return;
            case 4:
                int i5 = TemplateAddFrameActivity.NO_VALUE;
                this.activity.toggleThumbnails();
                return;
            case 5:
                TemplateAddFrameActivity templateAddFrameActivity2 = this.activity;
                int i6 = TemplateAddFrameActivity.NO_VALUE;
                templateAddFrameActivity2.getClass();
                // Thumbnail views carry their entity index as an Integer tag. A negative tag opens
                // the add popup instead of selecting an item.
                final int intValue = ((Integer) view.getTag()).intValue();
                if (intValue < 0) {
                    ExoPlayerImpl player = templateAddFrameActivity2.player;
                    // Whether the player was prepared is captured here, before any pause below,
                    // and handed to FrameAddCallback with the popup.
                    final boolean z = player != null && player.isPrepared();
                    final GalleryFilterPopup galleryFilterPopup = new GalleryFilterPopup((Context) templateAddFrameActivity2.activityRef.get());
                    galleryFilterPopup.listener = new FrameAddCallback(templateAddFrameActivity2, z, galleryFilterPopup);
                    // The first gallery entity is left out of the list given to the popup.
                    List subList = templateAddFrameActivity2.batchManager.galleryEntities.subList(1, templateAddFrameActivity2.batchManager.galleryEntities.size());
                    // Items of file type 3 are paused, and their controls shown, before the popup
                    // opens.
                    if (templateAddFrameActivity2.galleryInfo.getFileType() == 3) {
                        templateAddFrameActivity2.player.setPlaying(false);
                        templateAddFrameActivity2.setControlsVisible(true);
                    }
                    // Gravity 17 is Gravity.CENTER, so the popup is centred over the root view
                    // with no offset.
                    galleryFilterPopup.showAtLocation(((PlaybackPanelBinding) templateAddFrameActivity2.binding).root, 17, 0, 0);
                    String photoStyle = templateAddFrameActivity2.batchManager.getCurrentItem().getPhotoStyle();
                    // A non-blank photo style preselects a filter of type 5 with that style. A
                    // null style is passed to setupAndLoad as "-1".
                    if (!StringUtils.isBlank(photoStyle)) {
                        galleryFilterPopup.activeFilter = new PopupWindowBean(5, templateAddFrameActivity2.batchManager.getCurrentItem().getPhotoStyle(), "", false);
                    }
                    galleryFilterPopup.setupAndLoad(templateAddFrameActivity2, subList, templateAddFrameActivity2.batchManager.getCurrentItem(), photoStyle == null ? "-1" : photoStyle);
                    galleryFilterPopup.disabledIds = Arrays.asList(new Integer[]{0});
                    return;
                }
                // File type 3 items cannot be chosen here. A message is shown and batchIndex is
                // left unchanged.
                if (templateAddFrameActivity2.batchManager.getEntity(intValue).getFileType() == 3) {
                    LlcApplication.getContext().showMsg(templateAddFrameActivity2.getString(2132017932));
                    return;
                }
                templateAddFrameActivity2.batchIndex = intValue;
                // A tap on an unselected thumbnail selects it and scrolls to it. A tap on the
                // already selected one opens the preview popup, except at index 0, where nothing
                // more happens.
                if (!view.isSelected()) {
                    templateAddFrameActivity2.selectBatchItem(templateAddFrameActivity2.batchIndex);
                    templateAddFrameActivity2.scrollToCurrent();
                    return;
                }
                if (templateAddFrameActivity2.batchIndex != 0) {
                    // ColorDrawable(0) is transparent, and −2 is WRAP_CONTENT. The width set here
                    // is replaced further down once the strip has been measured.
                    templateAddFrameActivity2.previewPopup.setBackgroundDrawable(new ColorDrawable(0));
                    templateAddFrameActivity2.previewPopup.setAnimationStyle(2132083841);
                    templateAddFrameActivity2.previewPopup.setWidth(-2);
                    templateAddFrameActivity2.previewPopup.setHeight(-2);
                    templateAddFrameActivity2.previewPopup.setButtonsVisible(false);
                    final Rect rect = new Rect();
                    ((PlaybackPanelBinding) templateAddFrameActivity2.binding).scrollView.getGlobalVisibleRect(rect);
                    final int dimensionPixelSize = templateAddFrameActivity2.getResources().getDimensionPixelSize(2131165734);
                    // This is the gap between thumbnails: the visible strip width minus five
                    // thumbnail sizes, split over four gaps. For example, width 1000 and size 120
                    // give (1000 − 600) / 4 = 100.
                    final int w2 = (rect.width() - (dimensionPixelSize * 5)) / 4;
                    final int x2 = ((PlaybackPanelBinding) templateAddFrameActivity2.binding).bottomLayout.getWidth() / 2;
                    // Target x lies two thumbnail sizes and one and a half gaps in from the
                    // strip's right edge. With right 1000, size 120 and gap 100 it is 1000 − 240 −
                    // 150 = 610.
                    final int right = (int) ((rect.right - (dimensionPixelSize * 2)) - (w2 * 1.5d));
                    // The popup sits below the strip's visible bottom plus a dimension offset.
                    final int dimensionPixelOffset = rect.bottom + templateAddFrameActivity2.getResources().getDimensionPixelOffset(2131165398);
                    templateAddFrameActivity2.previewPopup.setWidth(rect.width() - (templateAddFrameActivity2.getResources().getDimensionPixelSize(2131165352) * 2) - dimensionPixelSize);
                    ((PlaybackPanelBinding) templateAddFrameActivity2.binding).scrollView.getBottom();
                    rect.toString();
                    synchronized (ThreadLock.class) {}
                    // Gravity 49 is TOP | CENTER_HORIZONTAL, so the x offset counts from the
                    // horizontal centre. That is why half of bottomLayout's width is subtracted
                    // from the target x.
                    templateAddFrameActivity2.previewPopup.showAtLocation(((PlaybackPanelBinding) templateAddFrameActivity2.binding).bottomLayout, 49, right - x2, dimensionPixelOffset);
                    templateAddFrameActivity2.previewPopup.callback = new TemplateFrameDialogListener(templateAddFrameActivity2);
                    return;
                }
                return;
            case 6:
                TemplateAddFrameActivity templateAddFrameActivity3 = this.activity;
                // When isPrepared() is true, the tap pauses playback and shows the controls.
                // Otherwise it starts playback after disabling touch.
                if (templateAddFrameActivity3.player.isPrepared()) {
                    templateAddFrameActivity3.player.setPlaying(false);
                    templateAddFrameActivity3.setControlsVisible(true);
                    return;
                }
                templateAddFrameActivity3.setTouchEnabled(false);
                // A set cut end (above 0) that the position has reached rewinds to the cut start.
                // Otherwise, playback state 4 or a position within 30 of the duration rewinds to
                // 0; for example, 9,975 of 10,000 restarts.
                if (templateAddFrameActivity3.editInfo.getEditCutEnd() > 0 && templateAddFrameActivity3.player.getCurrentPosition() >= templateAddFrameActivity3.editInfo.getEditCutEnd()) {
                    templateAddFrameActivity3.player.seekTo(templateAddFrameActivity3.editInfo.getEditCutStart());
                } else if (templateAddFrameActivity3.player.getPlaybackState() == 4 || Math.abs(templateAddFrameActivity3.player.getCurrentPosition() - templateAddFrameActivity3.player.getDuration()) < 30) {
                    templateAddFrameActivity3.player.seekTo(0L);
                }
                templateAddFrameActivity3.player.setPlaying(true);
                templateAddFrameActivity3.setControlsVisible(false);
                return;
            case 7:
                TemplateAddFrameActivity templateAddFrameActivity4 = this.activity;
                FrameEntity entity = templateAddFrameActivity4.frame;
                // The frame takes the batch's current edit id, IsMyFrame 0 and no saved thumbnail
                // before it is opened in the editor.
                entity.setEditId(templateAddFrameActivity4.batchManager.editInfo.getEditId());
                entity.setIsMyFrame(0);
                entity.setSavedFrameThumbnail(null);
                templateAddFrameActivity4.openEditor(entity);
                return;
            case 8:
                TemplateAddFrameActivity templateAddFrameActivity5 = this.activity;
                // With a base frame id of 0 or more and canEdit set, the volumeRow panel is shown
                // (0 is VISIBLE) and made clickable, and the toolbar becomes INVISIBLE (4).
                if (templateAddFrameActivity5.frame.getBaseFrameId() >= 0 && templateAddFrameActivity5.canEdit) {
                    ((PlaybackPanelBinding) templateAddFrameActivity5.binding).volumeRow.root.setVisibility(0);
                    ((PlaybackPanelBinding) templateAddFrameActivity5.binding).volumeRow.root.setClickable(true);
                    templateAddFrameActivity5.setToolbarVisibility(4);
                    return;
                }
                FrameEditViewModel viewModel = templateAddFrameActivity5.frameViewModel;
                TemplateAddFrameRunnable runnable = new TemplateAddFrameRunnable(templateAddFrameActivity5, 5);
                viewModel.getClass();
                // Otherwise task 24 runs on a new thread, passing TemplateAddFrameRunnable case 5,
                // which checks the frame count before the rename dialog.
                new Thread(new TaskRunnable(24, viewModel, runnable)).start();
                return;
            case 9:
                int i8 = TemplateAddFrameActivity.NO_VALUE;
                // 8 is View.GONE.
                this.activity.setPanelVisibility(8);
                return;
            case 10:
                int i9 = TemplateAddFrameActivity.NO_VALUE;
                this.activity.setPanelVisibility(8);
                return;
            case 11:
                int i10 = TemplateAddFrameActivity.NO_VALUE;
                TemplateAddFrameActivity templateAddFrameActivity6 = this.activity;
                FrameEditViewModel viewModel2 = templateAddFrameActivity6.frameViewModel;
                TemplateAddFrameRunnable runnable2 = new TemplateAddFrameRunnable(templateAddFrameActivity6, 5);
                viewModel2.getClass();
                // This starts the same task as case 8's fallback, but without the panel check.
                // Overlays are hidden right away, not after the task.
                new Thread(new TaskRunnable(24, viewModel2, runnable2)).start();
                templateAddFrameActivity6.hideOverlays();
                return;
            case 12:
                int i11 = TemplateAddFrameActivity.NO_VALUE;
                TemplateAddFrameActivity templateAddFrameActivity7 = this.activity;
                // The rename dialog gets −1 and true here, whereas TemplateAddFrameRunnable case 5
                // passes false.
                templateAddFrameActivity7.showRenameDialog(-1, true);
                templateAddFrameActivity7.hideOverlays();
                return;
            case 13:
                int i12 = TemplateAddFrameActivity.NO_VALUE;
                TemplateAddFrameActivity templateAddFrameActivity8 = this.activity;
                templateAddFrameActivity8.hideOverlays();
                // Overlays are hidden before the confirm dialog appears. Its answer goes to
                // TemplateAddFrameListener case 0, and showNow commits the fragment immediately.
                ConfirmDialogFragment2 confirmDialogFragment2 = new ConfirmDialogFragment2(true);
                confirmDialogFragment2.listener = new TemplateAddFrameListener(templateAddFrameActivity8, 0);
                confirmDialogFragment2.showNow(templateAddFrameActivity8.getSupportFragmentManager(), "FRAME_TAKEOFF_DIALOG_FRAGMENT");
                return;
            default:
                int i13 = TemplateAddFrameActivity.NO_VALUE;
                // Any other id opens the editor with no frame.
                this.activity.openEditor(null);
                return;
        }
    }
}
