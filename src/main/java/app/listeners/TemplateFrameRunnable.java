/*
 * Sets up the template frame screen's crop view for a video source once the header layout has been
 * measured. It sizes the crop view from the header's measured size and from the gallery item's
 * resolution or stored crop. It picks the player scale type by comparing aspect ratios, then loads
 * the video with controls hidden. Finally it attaches the view if needed and gives it the parent
 * size before updateCropBounds. The default mode repeats all of mode 0 and then shows the controls
 * again.
 */
package app.listeners;

import app.binding.PlaybackPanelBinding;
import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.widget.CropGlSurfaceView;

public final class TemplateFrameRunnable implements Runnable {
    public final int mode;
    public final TemplateAddFrameActivity activity;
    public final String title;

    /**
     * str becomes title, the source later passed to setVideoSource; a mode of 0 runs the first
     * branch and any other value runs the second.
     */
    public TemplateFrameRunnable(TemplateAddFrameActivity templateAddFrameActivity, String str, int i) {
        this.mode = i;
        this.activity = templateAddFrameActivity;
        this.title = str;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                TemplateAddFrameActivity templateAddFrameActivity = this.activity;
                String str = this.title;
                // The header's measured size is cached in sizeCache and fitted to the resolution
                // by computeEvenSize, and the result becomes the crop view's old width and height.
                // Measured sizes are 0 before layout, so this must run after the header is
                // measured.
                int[] iArr = {0, 0};
                int[] resolutionSize = AppUtilManager.getResolutionSize(templateAddFrameActivity.galleryInfo);
                iArr[0] = ((PlaybackPanelBinding) templateAddFrameActivity.binding).headerLayout.getMeasuredWidth();
                iArr[1] = ((PlaybackPanelBinding) templateAddFrameActivity.binding).headerLayout.getMeasuredHeight();
                templateAddFrameActivity.sizeCache = iArr;
                int[] fitSize = TemplateAddFrameActivity.computeEvenSize(iArr, resolutionSize);
                CropGlSurfaceView cropGlSurfaceView = templateAddFrameActivity.cropView;
                int i2 = fitSize[0];
                cropGlSurfaceView.oldHeight = fitSize[1];
                cropGlSurfaceView.oldWidth = i2;
                EditInfoEntity editInfoEntity = templateAddFrameActivity.editInfo;
                // When the edit carries crop info, the cropped size replaces the raw resolution
                // for the ratio below and is cached in cropSizeCache.
                if (editInfoEntity != null && TemplateAddFrameActivity.hasCropInfo(editInfoEntity)) {
                    resolutionSize = templateAddFrameActivity.computeCropSize();
                    templateAddFrameActivity.cropSizeCache = resolutionSize;
                }
                // Both ratios are width over height. A 1920 x 1080 source gives about 1.78 and a
                // 1080 x 1200 header gives 0.9, so 1.78 > 0.9 passes true to setPlayerScaleType. A
                // header height of 0 makes viewRatio infinite or NaN, and the test is then false.
                float videoRatio = ((float) resolutionSize[0]) / resolutionSize[1];
                synchronized (ThreadLock.class) {
                }
                float viewRatio = ((float) ((PlaybackPanelBinding) templateAddFrameActivity.binding).headerLayout.getMeasuredWidth()) / ((PlaybackPanelBinding) templateAddFrameActivity.binding).headerLayout.getMeasuredHeight();
                synchronized (ThreadLock.class) {
                }
                templateAddFrameActivity.cropView.setPlayerScaleType(videoRatio > viewRatio);
                // Controls are hidden and needsSetup is set before the source is loaded.
                templateAddFrameActivity.setControlsVisible(false);
                templateAddFrameActivity.needsSetup = true;
                templateAddFrameActivity.setVideoSource(str);
                // The view is added to contentFrame only when it has no parent, so running again
                // does not add it twice; footerView is then brought in front of it.
                if (templateAddFrameActivity.cropView.getParent() == null) {
                    ((PlaybackPanelBinding) templateAddFrameActivity.binding).contentFrame.addView(templateAddFrameActivity.cropView);
                }
                ((PlaybackPanelBinding) templateAddFrameActivity.binding).footerView.bringToFront();
                ((PlaybackPanelBinding) templateAddFrameActivity.binding).headerLayout.getMeasuredWidth();
                ((PlaybackPanelBinding) templateAddFrameActivity.binding).headerLayout.getMeasuredHeight();
                synchronized (ThreadLock.class) {
                }
                // The parent size is set first, and updateCropBounds is called last.
                templateAddFrameActivity.cropView.parentWidth = ((PlaybackPanelBinding) templateAddFrameActivity.binding).headerLayout.getMeasuredWidth();
                templateAddFrameActivity.cropView.parentHeight = ((PlaybackPanelBinding) templateAddFrameActivity.binding).headerLayout.getMeasuredHeight();
                templateAddFrameActivity.updateCropBounds();

                return;
            default:
                // This branch matches mode 0 step for step; only the final call differs.
                TemplateAddFrameActivity templateAddFrameActivity2 = this.activity;
                String str2 = this.title;
                int[] iArr2 = {0, 0};
                int[] resolutionSize2 = AppUtilManager.getResolutionSize(templateAddFrameActivity2.galleryInfo);
                iArr2[0] = ((PlaybackPanelBinding) templateAddFrameActivity2.binding).headerLayout.getMeasuredWidth();
                iArr2[1] = ((PlaybackPanelBinding) templateAddFrameActivity2.binding).headerLayout.getMeasuredHeight();
                templateAddFrameActivity2.sizeCache = iArr2;
                int[] fitSize2 = TemplateAddFrameActivity.computeEvenSize(iArr2, resolutionSize2);
                CropGlSurfaceView cropGlSurfaceView2 = templateAddFrameActivity2.cropView;
                int i4 = fitSize2[0];
                cropGlSurfaceView2.oldHeight = fitSize2[1];
                cropGlSurfaceView2.oldWidth = i4;
                EditInfoEntity editInfoEntity2 = templateAddFrameActivity2.editInfo;
                if (editInfoEntity2 != null && TemplateAddFrameActivity.hasCropInfo(editInfoEntity2)) {
                    resolutionSize2 = templateAddFrameActivity2.computeCropSize();
                    templateAddFrameActivity2.cropSizeCache = resolutionSize2;
                }
                float videoRatio2 = ((float) resolutionSize2[0]) / resolutionSize2[1];
                synchronized (ThreadLock.class) {
                }
                float viewRatio2 = ((float) ((PlaybackPanelBinding) templateAddFrameActivity2.binding).headerLayout.getMeasuredWidth()) / ((PlaybackPanelBinding) templateAddFrameActivity2.binding).headerLayout.getMeasuredHeight();
                synchronized (ThreadLock.class) {
                }
                templateAddFrameActivity2.cropView.setPlayerScaleType(videoRatio2 > viewRatio2);
                templateAddFrameActivity2.setControlsVisible(false);
                templateAddFrameActivity2.needsSetup = true;
                templateAddFrameActivity2.setVideoSource(str2);
                if (templateAddFrameActivity2.cropView.getParent() == null) {
                    ((PlaybackPanelBinding) templateAddFrameActivity2.binding).contentFrame.addView(templateAddFrameActivity2.cropView);
                }
                ((PlaybackPanelBinding) templateAddFrameActivity2.binding).footerView.bringToFront();
                ((PlaybackPanelBinding) templateAddFrameActivity2.binding).headerLayout.getMeasuredWidth();
                ((PlaybackPanelBinding) templateAddFrameActivity2.binding).headerLayout.getMeasuredHeight();
                synchronized (ThreadLock.class) {
                }
                templateAddFrameActivity2.cropView.parentWidth = ((PlaybackPanelBinding) templateAddFrameActivity2.binding).headerLayout.getMeasuredWidth();
                templateAddFrameActivity2.cropView.parentHeight = ((PlaybackPanelBinding) templateAddFrameActivity2.binding).headerLayout.getMeasuredHeight();
                templateAddFrameActivity2.updateCropBounds();
                // The reloaded player is paused, so its controls are shown again.
                templateAddFrameActivity2.setControlsVisible(true);

                return;
        }
    }
}
