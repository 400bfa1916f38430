/*
 * Runs one step of TemplateAddFrameActivity's work, chosen by the id given at construction. Cases
 * 0 and 2 reapply the current frame through TemplateOptionAdapter.applyFrameEntity and, in
 * deleteMode, derive textColorChosen and logoChosen from the frame's show statuses. Case 4
 * rebuilds the thumbnail strip from batchManager.galleryEntities and sets contentLoaded. Case 5
 * enforces a 50-frame limit before the rename dialog. Case 9 and the default drain the single
 * pendingDispatch slot. The other cases copy a flag, load EXIF data, scroll, show the original
 * bitmap, or hand the file path on.
 */
package app.listeners;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;

import app.analytics.ThreadLock;
import app.binding.OverlayBinding2;
import app.binding.PlaybackPanelBinding;
import app.solvirix.ui.CenteredDialogFragment2;
import app.dispatch.DispatchTask;
import app.gallery.TemplateOptionAdapter;
import android.animation.Animator;

import java.util.Objects;

public final class TemplateAddFrameRunnable implements Runnable {
    // Selects which action this runnable performs
    public final int id;
    public final TemplateAddFrameActivity activity;

    public TemplateAddFrameRunnable(TemplateAddFrameActivity templateAddFrameActivity, int i) {
        this.id = i;
        this.activity = templateAddFrameActivity;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                TemplateAddFrameActivity templateAddFrameActivity = this.activity;
                if (templateAddFrameActivity.deleteMode) {
                    boolean z = false;
                    // textColorChosen is true for any text colour status except −1, and logoChosen
                    // for a logo status of 0 or above. For example, logo status −1 gives false.
                    templateAddFrameActivity.textColorChosen = templateAddFrameActivity.frame.getTextColorShowStatus() != -1;
                    if (templateAddFrameActivity.frame.getLogoShowStatus() >= 0) {
                        z = true;
                    }
                    templateAddFrameActivity.logoChosen = z;
                }
                TemplateOptionAdapter.applyFrameEntity(templateAddFrameActivity.frame);
                templateAddFrameActivity.bindBatchItem();
                // Running text and logo animations are cancelled after the frame is rebound; null
                // means no animation is running.
                Animator animationHandle2 = templateAddFrameActivity.textAnimation;
                if (animationHandle2 != null) {
                    animationHandle2.cancel();
                }
                Animator animationHandle = templateAddFrameActivity.logoAnimation;
                if (animationHandle != null) {
                    animationHandle.cancel();
                }
                return;
            case 1:
                int i = TemplateAddFrameActivity.NO_VALUE;
                this.activity.loadBatchExifInfo();
                return;
            case 2:
                TemplateAddFrameActivity templateAddFrameActivity2 = this.activity;
                TemplateOptionAdapter.applyFrameEntity(templateAddFrameActivity2.frame);
                Objects.toString(templateAddFrameActivity2.frame);
                synchronized (ThreadLock.class) {}
                // In deleteMode, originalFrame becomes a fresh FrameEntity copied from the frame
                // after applyFrameEntity ran, so it holds the state that was just applied.
                if (templateAddFrameActivity2.deleteMode) {
                    templateAddFrameActivity2.textColorChosen = templateAddFrameActivity2.frame.getTextColorShowStatus() != -1;
                    templateAddFrameActivity2.logoChosen = templateAddFrameActivity2.frame.getLogoShowStatus() >= 0;
                    FrameEntity frameEntity = new FrameEntity();
                    templateAddFrameActivity2.originalFrame = frameEntity;
                    frameEntity.copyInfo(templateAddFrameActivity2.frame);
                    return;
                }
                return;
            case 3:
                TemplateAddFrameActivity templateAddFrameActivity3 = this.activity;
                // canEdit copies the view model's isSaving flag (the base frame is stored) as it is when this runs.
                templateAddFrameActivity3.canEdit = templateAddFrameActivity3.frameViewModel.isSaving;
                return;
            case 4:
                TemplateAddFrameActivity templateAddFrameActivity4 = this.activity;
                int i2 = TemplateAddFrameActivity.NO_VALUE;
                templateAddFrameActivity4.hideOverlays();
                // Old thumbnails are removed first so a rerun does not duplicate the strip.
                if (((PlaybackPanelBinding) templateAddFrameActivity4.binding).strip.getChildCount() > 0) {
                    ((PlaybackPanelBinding) templateAddFrameActivity4.binding).strip.removeAllViews();
                }
                for (int i3 = 0; i3 < templateAddFrameActivity4.batchManager.galleryEntities.size(); i3++) {
                    OverlayBinding2 inflate = OverlayBinding2.inflate(LayoutInflater.from((Context) templateAddFrameActivity4.activityRef.get()));
                    // The tag holds the entity index i3, which thumbClickListener reads back.
                    inflate.header.setTag(Integer.valueOf(i3));
                    inflate.header.setOnClickListener(templateAddFrameActivity4.thumbClickListener);
                    ((PlaybackPanelBinding) templateAddFrameActivity4.binding).strip.addView(inflate.root);
                    // The layout params are read after addView, once the strip has given the root
                    // its LinearLayout params for this cast.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inflate.root.getLayoutParams();
                    int dimensionPixelSize = templateAddFrameActivity4.getResources().getDimensionPixelSize(2131165734);
                    // The gap is the strip width minus five thumbnail sizes, over four gaps; only
                    // items after the first get it as a left margin. With width 1000 and size 120
                    // the gap is 100, and items start at 0, 220, 440, and so on.
                    int width = (((PlaybackPanelBinding) templateAddFrameActivity4.binding).scrollView.getWidth() - (dimensionPixelSize * 5)) / 4;
                    layoutParams.width = dimensionPixelSize;
                    layoutParams.height = dimensionPixelSize;
                    if (i3 > 0) {
                        layoutParams.leftMargin = width;
                    }
                    inflate.root.setLayoutParams(layoutParams);
                }
                // An add button is appended only when four or fewer entities exist.
                if (templateAddFrameActivity4.batchManager.galleryEntities.size() <= 4) {
                    templateAddFrameActivity4.addAddButton();
                }
                // When thumbnails are showing, toggleThumbnails is called to flip them.
                if (templateAddFrameActivity4.thumbnailsVisible) {
                    templateAddFrameActivity4.toggleThumbnails();
                }
                int i4 = templateAddFrameActivity4.batchIndex;
                templateAddFrameActivity4.selectBatchItem(i4);
                synchronized (ThreadLock.class) {}
                int i5 = templateAddFrameActivity4.batchIndex;
                // Scrolling happens only when restoreScroll is set and the selected item is not
                // the first.
                if (templateAddFrameActivity4.restoreScroll && i5 > 0) {
                    templateAddFrameActivity4.scrollToCurrent();
                }
                // The strip's items take their filtered pictures (TemplateFrameCallback), which the
                // editor redraws in the frame when it gets the frame back.
                templateAddFrameActivity4.batchManager.createCropBitmaps();
                templateAddFrameActivity4.contentLoaded = true;
                return;
            case 5:
                TemplateAddFrameActivity templateAddFrameActivity5 = this.activity;
                // Below 50 stored frames, the rename dialog opens with −1 and false. At 50 or
                // more, a max-count dialog opens whose content comes from TemplateAddFrameListener
                // case 7.
                if (templateAddFrameActivity5.frameViewModel.frames.size() < 50) {
                    templateAddFrameActivity5.showRenameDialog(-1, false);
                    return;
                } else {
                    CenteredDialogFragment2 centeredDialogFragment2 = new CenteredDialogFragment2();
                    centeredDialogFragment2.contentAdapter = new TemplateAddFrameListener(templateAddFrameActivity5, 7);
                    centeredDialogFragment2.showNow(templateAddFrameActivity5.getSupportFragmentManager(), "FRAME_MAX_COUNT_DIALOG_FRAGMENT");
                    return;
                }
            case 6:
                int i6 = TemplateAddFrameActivity.NO_VALUE;
                this.activity.scrollToCurrent();
                return;
            case 7:
                TemplateAddFrameActivity templateAddFrameActivity6 = this.activity;
                // Nothing happens without a cropView. Playback is paused and the controls
                // shown before its player is released, then the file path goes to
                // TemplateFrameRunnable on the container's queue.
                if (templateAddFrameActivity6.cropView != null) {
                    templateAddFrameActivity6.player.setPlaying(false);
                    templateAddFrameActivity6.setControlsVisible(true);
                    templateAddFrameActivity6.cropView.releasePlayer();
                    String filePath = templateAddFrameActivity6.galleryInfo.getFilePath();
                    if (templateAddFrameActivity6.player != null) {
                        ((PlaybackPanelBinding) templateAddFrameActivity6.binding).headerLayout.post(new TemplateFrameRunnable(templateAddFrameActivity6, filePath, 1));
                        return;
                    }
                    return;
                }
                return;
            case 8:
                int i7 = TemplateAddFrameActivity.NO_VALUE;
                TemplateAddFrameActivity templateAddFrameActivity7 = this.activity;
                templateAddFrameActivity7.getClass();
                // The original bitmap becomes overlayLayout's background, and modeRow's colour is
                // cleared to 0, which is transparent.
                BitmapDrawable bitmapDrawable = new BitmapDrawable(templateAddFrameActivity7.getResources(), templateAddFrameActivity7.originalBitmap);
                ((PlaybackPanelBinding) templateAddFrameActivity7.binding).overlayLayout.setBackground(bitmapDrawable);
                ((PlaybackPanelBinding) templateAddFrameActivity7.binding).modeRow.root.setBackgroundColor(0);
                return;
            case 9:
                TemplateAddFrameActivity templateAddFrameActivity8 = this.activity;
                // taskRunning is false only when nothing was pending. After a pending task runs,
                // it stays true.
                templateAddFrameActivity8.taskRunning = false;
                DispatchTask dispatchTask = templateAddFrameActivity8.pendingDispatch;
                if (dispatchTask != null) {
                    templateAddFrameActivity8.taskRunning = true;
                    dispatchTask.run();
                }
                // The slot is emptied after run() returns, so each queued task runs once per call.
                templateAddFrameActivity8.pendingDispatch = null;
                return;
            default:
                TemplateAddFrameActivity templateAddFrameActivity9 = this.activity;
                // This does the same as case 9: clear taskRunning, run any pending task with the
                // flag set, then empty the slot.
                templateAddFrameActivity9.taskRunning = false;
                DispatchTask dispatchTask2 = templateAddFrameActivity9.pendingDispatch;
                if (dispatchTask2 != null) {
                    templateAddFrameActivity9.taskRunning = true;
                    dispatchTask2.run();
                }
                templateAddFrameActivity9.pendingDispatch = null;
                return;
        }
    }
}
