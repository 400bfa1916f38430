/*
 * Exports one gallery item when its empty trigger stream completes and reports the result to the
 * save fragment. onComplete fails fast for file type 0 or a missing source file, then takes one of
 * two paths. File type 3 is treated as video: its filters and frame overlay are prepared and
 * handed to transcodeVideo with a SaveTask. Other types render an edited bitmap, filter it and
 * save it with its frame through saveImageWithFrame with an EditTask. Those tasks read this step's
 * fields and call scaleProgress, so the fields are the state shared by the whole item.
 */
package editing;

import app.util.StringUtils;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

import app.analytics.AppUtilManager;
import app.analytics.FilterChain;
import app.analytics.ImageHelper;
import app.analytics.ImageUtils;
import app.analytics.PhotoFilterChain;
import app.analytics.TemplateFrameState;

import app.solvirix.ui.CyriNexSaveFragment;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.EditCropBean;
import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.GlFilterGroup;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import filter.FilterPipeline;

public final class ExportStep implements Observer {

    public final ExportLauncher launcher;
    /**
     * Every use casts this to CyriNexSaveFragment, so another implementation would fail with
     * ClassCastException.
     */
    public final EditSaveCallbacks target;
    /**
     * 1-based position of this item in the batch, passed back through sendEditMessage.
     */
    public final int originX;
    /**
     * Number of items in the batch; scaleProgress divides by it and postProgress receives it.
     */
    public final int originY;
    public final GalleryInfoEntity galleryInfo;
    public final EditInfoEntity editInfo;
    public final String path;
    /**
     * 0-based position, which scaleProgress treats as the count of items already finished.
     */
    public final int index;

    public ExportStep(ExportLauncher launcher, EditSaveCallbacks target, int x, int y, GalleryInfoEntity info1, EditInfoEntity info2, String str2, int i1) {
        this.launcher = launcher;
        this.target = target;
        this.originX = x;
        this.originY = y;
        this.galleryInfo = info1;
        this.editInfo = info2;
        this.path = str2;
        this.index = i1;
    }

    @Override
    public void onError(Throwable e) {
        ExportStep work1 = this;
        EditSaveCallbacks target1 = work1.target;
        int x1 = work1.originX;
        int y1 = work1.originY;
        CyriNexSaveFragment fragment1 = (CyriNexSaveFragment) target1;
        final int i1 = -1;
        int progress1 = work1.scaleProgress(i1);
        fragment1.sendEditMessage(false, x1, y1, progress1);
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    // Maps the progress of the current item onto the progress of the whole batch; -1 marks a failed item.
    public int scaleProgress(int progress) {
        final int i2 = this.index;
        final int i3 = this.originY;
        double d1;
        // For a normal value the result is the finished items' share plus this item's progress
        // divided by the total, e.g. total 4, index 1, progress 50 gives 25 + round(12.5) = 38.
        if (progress > -1) {
            // With a total of 1 or less, progress passes through unchanged.
            if (i3 <= 1) {
                return progress;
            }
            d1 = 100.0 / i3 * i2 + Math.round(progress * 1.0F / i3);
        } else {
            // A failure (-1) jumps to the end of this item's share so the bar still moves past it,
            // e.g. total 4, index 1 gives 25 + 25 = 50.
            d1 = 100.0 / i3 + 100.0 / i3 * i2;
        }
        // The cast truncates, e.g. the last of 3 items at 100 gives 66.67 + 33 = 99.67, which is
        // reported as 99.
        progress = (int) d1;
        return progress;
    }

    @Override
    public void onComplete() {
        ImageHelper helper1 = ImageHelper.getInstance();
        String path1 = this.galleryInfo.getFilePath();
        boolean file_exists1 = helper1.isExistingFile(path1);
        GalleryInfoEntity info1 = this.galleryInfo;
        int file_type1 = info1.getFileType();
        EditSaveCallbacks target1 = this.target;
        // File type 0 and a missing source file both end in a failure report without any
        // rendering.
        if (0 != file_type1) {
            if (file_exists1) {
                ImageHelper helper2 = ImageHelper.getInstance();
                EditInfoEntity info2 = this.editInfo;
                // This LUT bitmap comes from the stored edit info whatever its edit status, and on
                // the video path it feeds the LUT intensity of the chain.
                Long lut_id1 = info2.getEditLutId();
                String lut_info_path1 = helper2.getLutBitmapPath(lut_id1);
                Bitmap bitmap2 = StringUtils.decodeBitmap(lut_info_path1);
                // Type 3 takes the video path; every other non-zero type takes the image path
                // below.
                if (3 == info1.getFileType()) {
                    EditInfoEntity edit_info2 = info2;
                    // Edits apply only when the edit status is 1. Otherwise edit_info2 is null,
                    // and the video is rendered and transcoded without a filter group or size
                    // array.
                    if (1 != info2.getEditStatus()) {
                        edit_info2 = null;
                    }
                    ImageHelper helper3 = ImageHelper.getInstance();
                    String file_path1 = info1.getFilePath();
                    final int i5 = info1.getFileType();
                    Bitmap render_preview1 = helper3.renderEditPreview(edit_info2, file_path1, i5);
                    boolean is_top_frame1 = false;
                    PhotoFilterChain photo_filter_chain1;
                    int[] scaled_image_arr;
                    if (null != edit_info2) {
                        final ImageHelper helper6 = ImageHelper.getInstance();
                        final Long lut_id2 = edit_info2.getEditLutId();
                        final String str2 = helper6.getLutBitmapPath(lut_id2);
                        final Bitmap bitmap3 = StringUtils.decodeBitmap(str2);
                        // Builds the GPU filter group from the edit settings and their LUT and
                        // applies it to the preview. The frame template is then rendered over the
                        // filtered preview to obtain the frame entity, bar layout and thumbnail
                        // used below.
                        final FilterChain chain1 = new FilterChain(edit_info2, bitmap3);
                        final FilterPipeline pipeline = new FilterPipeline(LlcApplication.getContext());
                        final ImageHelper helper7 = ImageHelper.getInstance();
                        final GPUImageFilterGroup filter_group1 = chain1.filterGroup;
                        final Bitmap bitmap5 = helper7.applyFilterGroup(render_preview1, pipeline, filter_group1);
                        final TemplateFrameState template_state1 = ((CyriNexSaveFragment) target1).renderFrame(info1, bitmap5);
                        // This chain carries the GL filters into transcoding; it starts from the
                        // edit info and then has its LUT intensity set.
                        photo_filter_chain1 = new PhotoFilterChain(edit_info2, null);
                        final float i7 = edit_info2.getEditLutIntensity();
                        photo_filter_chain1.updateLutIntensity(i7, bitmap2, edit_info2);
                        Template1ImageAndBarSetting bar_setting1 = template_state1.barSetting;
                        // Without a bar layout, no size array or frame overlay is computed, so
                        // scaled_image_arr stays null.
                        if (null != bar_setting1) {
                            final String str4 = edit_info2.getEditCropBean();
                            final EditCropBean bean1 = (EditCropBean) new Gson().fromJson(str4, EditCropBean.class);
                            int display_width1;
                            int display_height1;
                            // The size is the crop size when both crop sides are positive,
                            // otherwise the file resolution, mapped from displayed-image units to
                            // frame-layout units. For example, crop width 1000, displayed width
                            // 500 and layout width 600 give round(1000 / 500 * 600) = 1200.
                            if (null != bean1 && bean1.getCropWidth() > 0 && bean1.getCropHeight() > 0) {
                                display_width1 = Math.round((float) bean1.getCropWidth() / bar_setting1.getWidthImgDisplay()
                                        * bar_setting1.getWidthFrameLayout());
                                display_height1 = Math.round((float) bean1.getCropHeight() / bar_setting1.getHeightImgDisplay()
                                        * bar_setting1.getHeightFrameLayout());
                            } else {
                                int[] resolution_size1 = AppUtilManager.getResolutionSize(info1);
                                display_width1 = Math.round((float) resolution_size1[0] / bar_setting1.getWidthImgDisplay()
                                        * bar_setting1.getWidthFrameLayout());
                                display_height1 = Math.round((float) resolution_size1[1] / bar_setting1.getHeightImgDisplay()
                                        * bar_setting1.getHeightFrameLayout());
                            }
                            final int[] arr4 = new int[]{display_width1, display_height1};
                            // The pair goes through computeScaledSize, and the result is later
                            // handed to transcodeVideo and used for the frame scale.
                            scaled_image_arr = ImageUtils.computeScaledSize(arr4[0], arr4[1]);
                            final FrameEntity frame1 = template_state1.frameEntity;
                            final Template1ImageAndBarSetting bar_setting2 = template_state1.barSetting;
                            final Bitmap bitmap6 = template_state1.thumbnail;
                            if (null != frame1) {
                                Bitmap bar_bitmap1;
                                Bitmap row_text_bitmap1;
                                // Cuts the bar and one-row text strips out of the rendered
                                // thumbnail. With the bar at y 0, the bar is the top strip and the
                                // text is the bottom strip; otherwise the text is the top strip
                                // and the bar starts at Y_Bar. Each region must lie inside the
                                // thumbnail or createBitmap throws IllegalArgumentException.
                                if (0 == bar_setting2.getY_Bar()) {
                                    bar_bitmap1 = Bitmap.createBitmap(bitmap6, 0, 0, bitmap6.getWidth(), bar_setting2.getHeightBar());
                                    if (bar_setting2.getHeightOneRowText() > 0) {
                                        row_text_bitmap1 = Bitmap.createBitmap(bitmap6, 0,
                                                bitmap6.getHeight() - bar_setting2.getHeightOneRowText(),
                                                bitmap6.getWidth(), bar_setting2.getHeightOneRowText());
                                    } else {
                                        // A text height of 0 or less means there is no text strip.
                                        row_text_bitmap1 = null;
                                    }
                                } else {
                                    row_text_bitmap1 = bar_setting2.getHeightOneRowText() > 0
                                            ? Bitmap.createBitmap(bitmap6, 0, 0, bitmap6.getWidth(), bar_setting2.getHeightOneRowText())
                                            : null;
                                    bar_bitmap1 = Bitmap.createBitmap(bitmap6, 0, bar_setting2.getY_Bar(), bitmap6.getWidth(),
                                            bar_setting2.getHeightBar());
                                }
                                final int scaled_width_1 = scaled_image_arr[0];
                                final int scaled_height_1 = scaled_image_arr[1];
                                float longest_side1;
                                int frame_side1;
                                // The scale maps frame-layout pixels to scaled pixels along the
                                // longer scaled side. For example, 1200 x 900 against a layout
                                // width of 600 gives 2.0; equal sides use the height.
                                if (scaled_width_1 > scaled_height_1) {
                                    longest_side1 = scaled_width_1;
                                    frame_side1 = bar_setting2.getWidthFrameLayout();
                                } else {
                                    longest_side1 = scaled_height_1;
                                    frame_side1 = bar_setting2.getHeightFrameLayout();
                                }
                                final float scale1 = longest_side1 / frame_side1;
                                // Insets in scaled pixels: indexes 0 and 1 both take the left
                                // offset of the displayed image, 2 the top offset, and 3 the gap
                                // from the image's bottom edge to the layout's bottom.
                                Float[] corner_insets_array = new Float[4];
                                corner_insets_array[1] = corner_insets_array[0] = bar_setting2.getX_ImgDisplay() * scale1;
                                corner_insets_array[2] = bar_setting2.getY_ImgDisplay() * scale1;
                                corner_insets_array[3] = (bar_setting2.getHeightFrameLayout() - bar_setting2.getY_ImgDisplay()
                                        - bar_setting2.getHeightImgDisplay()) * scale1;
                                // Frame position 0 marks a top frame.
                                if (0 == frame1.getFramePosition()) {
                                    is_top_frame1 = true;
                                }
                                int frame_color1 = frame1.getFrameColor();
                                final int[] arr9 = new int[]{bar_setting2.getWidthFrameLayout(), bar_setting2.getHeightFrameLayout()};
                                // The bar and text strips are both resized to the bar width in
                                // scaled pixels.
                                int bar_width1 = Math.round(bar_setting2.getWidthBar() * scale1);
                                Bitmap bar_image = ImageUtils.resizeBitmap(bar_bitmap1, bar_width1);
                                Bitmap row_text_image1 = null != row_text_bitmap1
                                        ? ImageUtils.resizeBitmap(row_text_bitmap1, bar_width1) : row_text_bitmap1;
                                int[] array_temp_1 = AppUtilManager.getResolutionSize(info1);
                                // Blur brightness and density both -1 select the plain frame in
                                // its colour; any other pair selects the blurred frame with those
                                // values.
                                if (-1 == frame1.getBlurBrightness() && -1 == frame1.getBlurDensity()) {
                                    photo_filter_chain1.applyFrameNoBlur(array_temp_1, bar_image, row_text_image1, corner_insets_array,
                                            frame_color1, is_top_frame1, arr9);
                                } else {
                                    photo_filter_chain1.applyFrameBlur(array_temp_1, bar_image, row_text_image1, corner_insets_array,
                                            is_top_frame1, arr9, frame1.getBlurBrightness(), frame1.getBlurDensity());
                                }
                            }
                        } else {
                            scaled_image_arr = null;
                        }
                    } else {
                        photo_filter_chain1 = null;
                        scaled_image_arr = null;
                    }
                    // Stays null when no edits apply, so transcoding gets no filter group.
                    GlFilterGroup filter_group2 = null;
                    if (null != photo_filter_chain1) {
                        filter_group2 = photo_filter_chain1.glFilterGroup;
                    }
                    ImageHelper helper11 = ImageHelper.getInstance();
                    String file_path2 = info1.getFilePath();
                    // SaveTask tracks the transcode and later inserts the file at this.path into
                    // the gallery.
                    SaveTask save_task1 = new SaveTask(this);
                    helper11.transcodeVideo(this.path, file_path2, filter_group2, this.editInfo, scaled_image_arr, save_task1);
                } else {
                    // Non-video types use the same rule: edits apply only with edit status 1.
                    EditInfoEntity edit_info3 = info2;
                    final EditInfoEntity edit_info4 = null;
                    if (1 != info2.getEditStatus()) {
                        edit_info3 = edit_info4;
                    }
                    final ImageHelper helper7 = ImageHelper.getInstance();
                    String file_path3 = info1.getFilePath();
                    int i27 = info1.getFileType();
                    Bitmap render_edited_bitmap1 = helper7.renderEditedBitmap(edit_info3, file_path3, i27);
                    // When edits apply, the rendered bitmap is replaced by its GPU-filtered
                    // version before the frame is rendered.
                    if (null != edit_info3) {
                        ImageHelper helper8 = ImageHelper.getInstance();
                        Long lut_id3 = edit_info3.getEditLutId();
                        String str5 = helper8.getLutBitmapPath(lut_id3);
                        Bitmap bitmap3 = StringUtils.decodeBitmap(str5);
                        FilterChain chain2 = new FilterChain(edit_info3, bitmap3);
                        FilterPipeline pipeline2 = new FilterPipeline(LlcApplication.getContext());
                        final ImageHelper helper9 = ImageHelper.getInstance();
                        final GPUImageFilterGroup gpu_image_filter_group1 = chain2.filterGroup;
                        final Bitmap bitmap4 = helper9.applyFilterGroup(render_edited_bitmap1, pipeline2, gpu_image_filter_group1);
                        render_edited_bitmap1 = bitmap4;
                    }
                    // The frame template rendered over the final bitmap provides the thumbnail,
                    // bar layout and frame entity passed to saveImageWithFrame.
                    TemplateFrameState template_state2 = ((CyriNexSaveFragment) target1).renderFrame(info1, render_edited_bitmap1);
                    ImageHelper helper10 = ImageHelper.getInstance();
                    final long file_edit_id1 = info1.getFileEditId();
                    helper10.getThumbnailPath(file_edit_id1);
                    ImageHelper helper12 = ImageHelper.getInstance();
                    // EditTask reports this save's progress and failure; success is reported from
                    // its onStart.
                    helper12.saveImageWithFrame(info1.getFileType(), info1.getFilePath(), edit_info3, LlcApplication.getContext(),
                            info1.getFileName(), new EditTask(this), render_edited_bitmap1, info1.getFileResolution(), true,
                            template_state2.thumbnail, template_state2.barSetting, template_state2.frameEntity,
                            info1.getFileRating());
                }
            } else {
                // Source file missing: reported as a failed item.
                final ExportStep work1 = this;
                final EditSaveCallbacks target2 = work1.target;
                final int x1 = work1.originX;
                final int y1 = work1.originY;
                final int progress1 = work1.scaleProgress(-1);
                final CyriNexSaveFragment fragment1 = (CyriNexSaveFragment) target2;
                fragment1.sendEditMessage(false, x1, y1, progress1);
            }
        } else {
            // File type 0: reported as a failed item.
            ExportStep work1 = this;
            EditSaveCallbacks target2 = work1.target;
            int x1 = work1.originX;
            int y1 = work1.originY;
            int i2 = work1.scaleProgress(-1);
            CyriNexSaveFragment fragment1 = (CyriNexSaveFragment) target2;
            fragment1.sendEditMessage(false, x1, y1, i2);
        }
    }
}
