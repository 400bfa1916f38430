/*
 * Drives the save step of the video editing screen from its dialog. Cancelling raises the shared
 * ImageHelper busy flag and closes the progress view at zero. Choosing an option pauses playback
 * and rebuilds the filter chain from the stored edit info and the chosen LUT, then clears the busy
 * flag. When a frame is set, it computes a framed output size and renders the frame bars. It then
 * starts transcoding to a file under the app's movies folder, with EditSaveCallback receiving the
 * outcome.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Size;

import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;
import app.analytics.ImageUtils;
import app.analytics.PhotoFilterChain;
import app.analytics.TemplateLayoutHelper;
import app.analytics.ThreadLock;
import app.binding.VideoCutBinding;
import app.solvirix.ui.EditDialogListener;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.EditCropBean;
import com.zennolor.jp.lumixlab.bean.EditDialogSpinnerBean;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.GlFilterGroup;

import app.util.StringUtils;

public final class EditingSaveCallback implements EditDialogListener {

    public final EditingActivity activity;
    public EditingSaveCallback(EditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        // Busy is set here and cleared in onSelect just before transcoding, so the two callbacks
        // set opposite values on the same singleton.
        ImageHelper.getInstance().busy = true;
        activity.gestureHelper.updateProgress(0);
        activity.gestureHelper.dismiss();
    }

    @Override
    public void onSelect(EditDialogSpinnerBean spinnerBean) {
        ImageHelper imageHelper;
        // The output file is named after the activity's cache key inside the app-specific movies
        // directory.
        String outputPath = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/" + activity.cacheKey;
        activity.hideToolbarViews();
        // Playback is stopped through the play button's own click handler, so whatever that
        // handler updates along with the player changes here too.
        if (activity.videoPlayer != null && activity.videoPlayer.isPlaying()) {
            // 按play键，停止播放
            ((VideoCutBinding) activity.binding).playButton.callOnClick();
        }

        GalleryInfoEntity galleryInfo = activity.getCurrentGalleryInfo();
        EditInfoEntity editInfoEntity = activity.editRepository.getEditInfo(galleryInfo.getFileKeyId());
        PhotoFilterChain photoFilterChain = new PhotoFilterChain(editInfoEntity, null);
        // -1 means no LUT is chosen, and the chain then refreshes the LUT from the edit info
        // alone. Otherwise the chosen LUT's bitmap is decoded from its stored path and applied at
        // the activity's intensity.
        if (activity.selectedLutIndex != -1) {
            EditLutListBean editLutListBean = (EditLutListBean) activity.lutList.get(activity.selectedLutIndex);
            imageHelper = ImageHelper.getInstance();
            Long k = editLutListBean.getLutId();
            imageHelper.getClass();
            Bitmap bmp = StringUtils.decodeBitmap(ImageHelper.getLutBitmapPath(k));
            photoFilterChain.updateLutIntensity(activity.lutIntensity, bmp, editInfoEntity);
        } else {
            photoFilterChain.refreshLut(editInfoEntity);
        }

        ImageHelper.getInstance().busy = false;

        int[] widthHeight = null;
        // Framing needs both a frame and a template setting; otherwise widthHeight stays null and
        // is passed to the transcoder as it is.
        if (activity.frameEntity != null && activity.templateSetting != null) {
            Bitmap bitmap = activity.editRepository.getCropBitmap(galleryInfo.getFileKeyId());
            Size size = new Size(bitmap.getWidth(), bitmap.getHeight());
            float scale = activity.getResources().getDisplayMetrics().density;
            int currentRootLayoutWidth = ((VideoCutBinding) activity.binding).rootLayout.getMeasuredWidth();
            int currentRootLayoutHeight = ((VideoCutBinding) activity.binding).rootLayout.getMeasuredHeight();
            float imgDisplayHeight = activity.getResources().getDimension(R.dimen.img_for_no_gallery);
            float srcOffsetY = activity.getResources().getDimension(R.dimen.control_section_height);
            // The framed image's space is the measured root layout minus the preview and control
            // heights vertically, and minus twice the space_twentyfour dimension horizontally.
            // Example: a 1080 px wide root with a 72 px margin leaves 1080 - 144 = 936 px.
            int maxCropHeight = Math.round(imgDisplayHeight + srcOffsetY);
            int heightFrameLayout = currentRootLayoutHeight - maxCropHeight;
            float srcOffsetX = (activity.getResources().getDimension(R.dimen.space_twentyfour) * 2);
            int widthFrameLayout = currentRootLayoutWidth - Math.round(srcOffsetX);
            FrameEntity frameEntity = activity.buildFrameEntity();
            Template1ImageAndBarSetting template1ImageAndBarSetting = TemplateLayoutHelper.computeLayout(size, frameEntity, scale, widthFrameLayout, heightFrameLayout);
            Bitmap bitmapRenderBlurredFrame = TemplateLayoutHelper.renderBlurredFrame(bitmap, frameEntity, template1ImageAndBarSetting, (Context) activity.contextRef.get());
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String cacheEditInfo = editInfoEntity.getEditCropBean();
            EditCropBean cropBean = (EditCropBean) gson.fromJson(cacheEditInfo, EditCropBean.class);
            int outputWidth;
            int outputHeight;
            // A stored crop with positive width and height sets the source size; otherwise the
            // gallery item's resolution does. Either is scaled from displayed image size to frame
            // layout size. Example: crop width 1000, displayed width 500 and frame width 600 give
            // 1000 / 500 × 600 = 1200.
            if (cropBean != null && cropBean.getCropWidth() > 0 && cropBean.getCropHeight() > 0) {
                outputWidth = Math.round((float) cropBean.getCropWidth() / template1ImageAndBarSetting.getWidthImgDisplay() * template1ImageAndBarSetting.getWidthFrameLayout());
                outputHeight = Math.round((float) cropBean.getCropHeight() / template1ImageAndBarSetting.getHeightImgDisplay() * template1ImageAndBarSetting.getHeightFrameLayout());
            } else {
                widthHeight = AppUtilManager.getResolutionSize(galleryInfo);
                outputWidth = Math.round((float) widthHeight[0] / template1ImageAndBarSetting.getWidthImgDisplay() * template1ImageAndBarSetting.getWidthFrameLayout());
                outputHeight = Math.round((float) widthHeight[1] / template1ImageAndBarSetting.getHeightImgDisplay() * template1ImageAndBarSetting.getHeightFrameLayout());
            }
            widthHeight = new int[]{outputWidth, outputHeight};
            // The raw size goes through computeScaledSize before the bars are applied, and that
            // result is the size handed to the transcoder.
            widthHeight = ImageUtils.computeScaledSize(widthHeight[0], widthHeight[1]);
            activity.applyFrameBars(activity.frameEntity, widthHeight, photoFilterChain, template1ImageAndBarSetting, bitmapRenderBlurredFrame);
            synchronized (ThreadLock.class) {
            }
        }
        GlFilterGroup glFilterGroup = photoFilterChain.glFilterGroup;
        imageHelper = ImageHelper.getInstance();
        imageHelper.transcodeVideo(
                outputPath, activity.editRepository.getCurrentItem().getFilePath(),
                glFilterGroup, editInfoEntity, widthHeight,
                new EditSaveCallback(this, editInfoEntity, outputPath, galleryInfo));
    }
}
