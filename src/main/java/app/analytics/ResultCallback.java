/*
 * Callback whose target and behaviour depend on how it was built. Used as a Function, it reads a
 * Boolean preference with target as the key and returns flag when nothing is stored. Used as a
 * Consumer in mode 1, it treats target as EditingActivity and ignores the emitted value. It then
 * rebuilds the filter chains and LUT, updates the bottom bar, and may reset preview and playback.
 * In any other mode it treats target as TemplateAddFrameActivity and applies the emitted EXIF data
 * to its frame and logo state.
 */
package app.analytics;

import app.binding.VideoCutBinding;
import app.util.StringUtils;
import app.listeners.FrameEditViewModel;
import app.listeners.LutListFilter;
import app.preferences.PreferenceKey;
import app.preferences.PreferenceStore;

import android.graphics.Bitmap;

import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.ExifInfoBean;
import com.zennolor.jp.lumixlab.bean.Template1ColorInfo;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.widget.CropGlSurfaceView;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;

public final class ResultCallback implements Function, Consumer {

    /**
     * Holds a PreferenceKey for apply or an activity for accept; using it the other way round
     * throws ClassCastException.
     */
    public final Object target;
    public final int mode;
    /**
     * Default result for apply. In accept it gates the preview reset and is passed on to the EXIF
     * step.
     */
    public final boolean flag;

    public ResultCallback(Object object, boolean flag, int mode) {
        this.mode = mode;
        this.target = object;
        this.flag = flag;
    }

    public final Object apply(Object pref) {
        return ((PreferenceStore) pref).get((PreferenceKey) this.target) != null ? (Boolean) ((PreferenceStore) pref).get((PreferenceKey) this.target) : this.flag;
    }

    public void accept(Object objectValue) {
        final boolean flag = this.flag;
        switch (this.mode) {
            case 1:
                EditingActivity editingActivity = (EditingActivity) this.target;
                // Both chains are rebuilt from scratch: filterApplier from the live edit info,
                // editResult from the cached copy.
                editingActivity.filterApplier = new PhotoFilterChain(editingActivity.editInfo, null);
                editingActivity.editResult = new PhotoFilterChain(editingActivity.cachedEditInfo, null);

                // Takes the first LUT that LutListFilter accepts, or null when none does.
                EditLutListBean editLutListBean = (EditLutListBean) editingActivity.lutList.stream()
                        .filter(new LutListFilter(editingActivity, 0))
                        .findFirst()
                        .orElse(null);

                // With no match, or with the id -99, the new chain gets no LUT bitmap.
                if (editLutListBean != null && editLutListBean.getLutId() != -99) {
                    ImageHelper imageHelper = ImageHelper.getInstance();
                    Long l = editLutListBean.getLutId();
                    imageHelper.getClass();
                    Bitmap bitmap = StringUtils.decodeBitmap(ImageHelper.getLutBitmapPath(l));
                    // The decoded LUT bitmap is applied at the intensity saved in the edit info.
                    editingActivity.filterApplier.updateLutIntensity(editingActivity.editInfo.getEditLutIntensity(), bitmap, editingActivity.editInfo);
                }

                long fileKeyId = editingActivity.galleryInfo.getFileKeyId();
                editingActivity.updateBottomVisibility(flag, editingActivity.isEditable(editingActivity.galleryInfo.getFilePath(), fileKeyId));

                // The reset runs when flag is false or no frame entity exists. With flag true and
                // a frame present, the current preview transform and playback are kept.
                if (!flag || editingActivity.frameEntity == null) {
                    if (editingActivity.curveToolList != null && !editingActivity.curveToolList.isEmpty()) {
                        editingActivity.applyEditState();
                    }

                    // Order: clear the transform, flip to the current page, then load the video
                    // matrix as the animation matrix and centre the content.
                    editingActivity.previewView.resetTransform();

                    editingActivity.onFlipEnd(editingActivity.currentPage);

                    CropGlSurfaceView cropGlSurfaceView = editingActivity.previewView;
                    cropGlSurfaceView.setAnimationMatrix(cropGlSurfaceView.videoMatrix);
                    cropGlSurfaceView.centerContent();

                    editingActivity.updateCropBean();
                    // Playback pauses, volume goes to 0, and the elapsed text goes back to
                    // "00:00".
                    editingActivity.videoPlayer.setPlayWhenReady(false);
                    editingActivity.updateToggleIcons(true);

                    VideoCutBinding videoCutBinding = (VideoCutBinding) editingActivity.binding;
                    videoCutBinding.volumeSeekBar.setProgress(0);
                    videoCutBinding.elapsedText.setText("00:00");
                }

                // A refresh is requested on every mode-1 call, whether or not the reset ran.
                editingActivity.requestPreviewRefresh();

                // Batch index 0 skips reloading; any later item reloads its page bitmap.
                if (editingActivity.batchItemCurrentIndex > 0) {
                    editingActivity.loadBitmapForPage(editingActivity.currentPage);
                }
                break;

            default:
                ExifInfoBean exifInfoBean = (ExifInfoBean) objectValue;
                TemplateAddFrameActivity templateAddFrameActivity = (TemplateAddFrameActivity) this.target;
                // The emitted value must be an ExifInfoBean or null; null leaves the activity
                // unchanged.
                if (exifInfoBean != null) {
                    templateAddFrameActivity.exifInfo = exifInfoBean;
                    FrameEditViewModel.applyExifData(exifInfoBean, templateAddFrameActivity.frame, flag);
                    templateAddFrameActivity.templateLive.setValue(templateAddFrameActivity.frame);
                    templateAddFrameActivity.templateLive.setValue(templateAddFrameActivity.frame);
                    // A null make becomes "" so the contains checks below never see null.
                    String makeStr = exifInfoBean.getMake() != null ? exifInfoBean.getMake() : "";
                    // With status -1, a make containing Panasonic sets showLogoOption true and any
                    // other make sets it false. Any other status leaves showLogoOption unchanged.
                    if (makeStr.contains("Panasonic") || templateAddFrameActivity.frame.getLogoShowStatus() != -1) {
                        if (makeStr.contains("Panasonic") && templateAddFrameActivity.frame.getLogoShowStatus() == -1) {
                            templateAddFrameActivity.showLogoOption = true;
                        }
                    } else {
                        templateAddFrameActivity.showLogoOption = false;
                    }
                    // With status -1, logoShowStatus gets 1 for a dark frame colour or 0 otherwise
                    // when the logo is shown, and -1 when it is not. Other statuses leave
                    // logoShowStatus unchanged.
                    if (templateAddFrameActivity.frame.getLogoShowStatus() == -1) {
                        if (templateAddFrameActivity.showLogoOption) {
                            Template1ColorInfo fromInt = Template1ColorInfo.fromInt(templateAddFrameActivity.frame.getFrameColor());
                            templateAddFrameActivity.templateConfig.getClass();
                            if (FrameTemplateHelper.isDarkColor(fromInt)) {
                                templateAddFrameActivity.frameViewModel.logoShowStatus.setValue(1);
                            } else {
                                templateAddFrameActivity.frameViewModel.logoShowStatus.setValue(0);
                            }
                        } else {
                            templateAddFrameActivity.frameViewModel.logoShowStatus.setValue(templateAddFrameActivity.frame.getLogoShowStatus());
                        }
                    }
                    // Both original-frame fields copy the working frame's status. So with status
                    // -1 they get -1, even when the view model now holds 0 or 1.
                    templateAddFrameActivity.originalFrame.setLogoShowStatus(templateAddFrameActivity.frame.getLogoShowStatus());
                    templateAddFrameActivity.originalFrame.setLogoShowStatusForShow(templateAddFrameActivity.frame.getLogoShowStatus());
                }
                break;
        }
    }
}
