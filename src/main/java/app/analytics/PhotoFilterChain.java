/*
 * Builds two parallel photo-adjustment chains from one saved edit record: a list of Gl filters
 * wrapped in a GlFilterGroup, and a GPUImageFilterGroup. Each chain holds an optional LUT first,
 * then the same thirteen adjustments in the same order. The update methods change one setting in
 * both chains at once. They locate each filter by searching for its class name in the filter's
 * toString() text, so every lookup depends on the target filter being present. The LUT methods may
 * rebuild the whole Gl list from the edit record and replace glFilterGroup, while the GPU group is
 * edited in place. Frame and watermark filters are appended only to the Gl chain, after the
 * adjustments, and are removed again before a new frame is applied.
 */
package app.analytics;

import android.graphics.Bitmap;
import android.graphics.PointF;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daasuu.gpuv.egl.filter.GlBrightnessFilter;
import com.daasuu.gpuv.egl.filter.GlContrastFilter;
import com.daasuu.gpuv.egl.filter.GlExposureFilter;
import com.daasuu.gpuv.egl.filter.GlSaturationFilter;
import com.daasuu.gpuv.egl.filter.GlSharpenFilter;
import com.daasuu.gpuv.egl.filter.GlWatermarkFilter;
import com.daasuu.gpuv.egl.filter.GlWhiteBalanceFilter;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.widget.CurveChannel;
import com.zennolor.jp.lumixlab.widget.GPUImageGrainFilter;
import com.zennolor.jp.lumixlab.widget.GPUImageHSLFilter;
import com.zennolor.jp.lumixlab.widget.GPUImageLUTFilter;
import com.zennolor.jp.lumixlab.widget.GPUImagePaNaHighlightShadowFilter;
import com.zennolor.jp.lumixlab.widget.GPUImageSplitToneFilter;
import com.zennolor.jp.lumixlab.widget.GPURGBAImageToneCurveFilter;
import com.zennolor.jp.lumixlab.widget.GlFilterGroup;
import com.zennolor.jp.lumixlab.widget.GlGaussianBlurFilter;
import com.zennolor.jp.lumixlab.widget.GlLUTFilter;
import com.zennolor.jp.lumixlab.widget.GlMyFrameFilterBlur;
import com.zennolor.jp.lumixlab.widget.GlMyFrameFilterNoBlur;
import com.zennolor.jp.lumixlab.widget.GlPaNaHSLFilter;
import com.zennolor.jp.lumixlab.widget.GlPaNaHighlightShadowFilter;
import com.zennolor.jp.lumixlab.widget.GlPanaToneCurveFilter;
import com.zennolor.jp.lumixlab.widget.GlSplitToneFilter;
import com.zennolor.jp.lumixlab.widget.GlVignetteFilter;
import com.zennolor.jp.lumixlab.widget.GlWatermarkTopFilter;
import com.zennolor.jp.lumixlab.widget.Gl_GrainFilter;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import com.daasuu.gpuv.egl.filter.GlFilter;

public final class PhotoFilterChain {

    /**
     * Backing list for glFilterGroup. It is replaced by a fresh list whenever the constructor or a
     * LUT method rebuilds the Gl chain.
     */
    public ArrayList glFilterList;
    /**
     * Gl chain searched by findGlFilterIndex. On a rebuild the reference is replaced rather than
     * edited, so code holding an earlier group keeps the old filters.
     */
    public GlFilterGroup glFilterGroup;
    /**
     * GPU chain. It is final, so its filters are only ever added, removed or changed in place.
     */
    public final GPUImageFilterGroup gpuFilterGroup = new GPUImageFilterGroup();

    /**
     * lutBitmap may be null, and then neither chain gets a LUT filter and the LUT intensity stored
     * in the entity is not used.
     */
    public PhotoFilterChain(@NonNull EditInfoEntity entity, @Nullable Bitmap lutBitmap) {
        glFilterList = new ArrayList<>();
        // Passes the stored LUT intensity; updateLutIntensity reuses the same builder with its own
        // intensity argument.
        buildGlFilters(glFilterList, entity, lutBitmap, entity.getEditLutIntensity());
        glFilterGroup = new GlFilterGroup(glFilterList);

        // Added before any other filter so the LUT runs first in the GPU chain, matching its place
        // at the head of the Gl list.
        if (lutBitmap != null) {
            GPUImageLUTFilter lutFilter = new GPUImageLUTFilter();
            lutFilter.setBitmap(lutBitmap);
            lutFilter.setIntensity(entity.getEditLutIntensity());
            gpuFilterGroup.addFilter(lutFilter);
        }

        // Control points for each of the four curves come from the entity's stored point strings.
        // The tone curve is added after split tone below, the same place the Gl tone curve takes.
        GPURGBAImageToneCurveFilter gpuToneCurveFilter = new GPURGBAImageToneCurveFilter();
        gpuToneCurveFilter.setBlueControlPoints(AppUtilManager.parsePointArray(entity.getEditTonePointBlue()));
        gpuToneCurveFilter.setGreenControlPoints(AppUtilManager.parsePointArray(entity.getEditTonePointGreen()));
        gpuToneCurveFilter.setRedControlPoints(AppUtilManager.parsePointArray(entity.getEditTonePointRed()));
        gpuToneCurveFilter.setRgbCompositeControlPoints(AppUtilManager.parsePointArray(entity.getEditTonePointWhite()));

        GPUImageSplitToneFilter gpuSplitToneFilter = new GPUImageSplitToneFilter();
        gpuSplitToneFilter.setHighlightsHue(entity.getEditSpliteHighlightHue());
        gpuSplitToneFilter.setShadowsHue(entity.getEditSpliteShadowHue());
        gpuSplitToneFilter.setHighlightsSaturation(entity.getEditSpliteHighlightColor());
        gpuSplitToneFilter.setShadowsSaturation(entity.getEditSpliteShadowColor());
        // The entity's DeepSkyBlue values feed the cyan offset and its Orchid values the pink
        // offset. Each offset is a three-element array of hue, saturation and luminance in that
        // order, the order updateFilterParameter passes on in values.
        GPUImageHSLFilter gpuHslFilter = new GPUImageHSLFilter();
        gpuHslFilter.setredColorOffset(new float[]{entity.getEditHslRedHue(), entity.getEditHslRedSaturation(), entity.getEditHslRedLuminance()});
        gpuHslFilter.setorangeColorOffset(new float[]{entity.getEditHslOrangeHue(), entity.getEditHslOrangeSaturation(), entity.getEditHslOrangeLuminance()});
        gpuHslFilter.setyellowColorOffset(new float[]{entity.getEditHslYellowHue(), entity.getEditHslYellowSaturation(), entity.getEditHslYellowLuminance()});
        gpuHslFilter.setgreenColorOffset(new float[]{entity.getEditHslGreenHue(), entity.getEditHslGreenSaturation(), entity.getEditHslGreenLuminance()});
        gpuHslFilter.setcyanColorOffset(new float[]{entity.getEditHslDeepSkyBlueHue(), entity.getEditHslDeepSkyBlueSaturation(), entity.getEditHslDeepSkyBlueLuminance()});
        gpuHslFilter.setblueColorOffset(new float[]{entity.getEditHslBlueHue(), entity.getEditHslBlueSaturation(), entity.getEditHslBlueLuminance()});
        gpuHslFilter.setpurpleColorOffset(new float[]{entity.getEditHslPurpleHue(), entity.getEditHslPurpleSaturation(), entity.getEditHslPurpleLuminance()});
        gpuHslFilter.setpinkColorOffset(new float[]{entity.getEditHslOrchidHue(), entity.getEditHslOrchidSaturation(), entity.getEditHslOrchidLuminance()});
        GPUImageGrainFilter gpuGrainFilter = new GPUImageGrainFilter();
        gpuGrainFilter.setStrength(entity.getEditGranular());
        GPUImageVignetteFilter gpuVignetteFilter = new GPUImageVignetteFilter();
        // Any exception thrown while configuring the vignette is caught, and the filter is still
        // added below with whatever settings it took.
        try {
            gpuVignetteFilter.setVignetteStart(entity.getEditVignette());
            gpuVignetteFilter.setVignetteCenter(new PointF(0.5f, 0.5f));
            // The sign of the stored vignette picks white (zero or positive) or black (negative),
            // and its size pulls the start in from the fixed end of 0.75. For 0.25 the start is
            // 0.75 − 0.25 = 0.5, for −0.25 it is −0.25 + 0.75 = 0.5, and for 0 start and end meet
            // at 0.75.
            if (entity.getEditVignette() >= 0) {//白
                gpuVignetteFilter.setVignetteColor(new float[]{1f, 1f, 1f});
                gpuVignetteFilter.setVignetteStart(0.75f - entity.getEditVignette());
            }else {//黑
                gpuVignetteFilter.setVignetteColor(new float[]{0f, 0f, 0f});
                gpuVignetteFilter.setVignetteStart( entity.getEditVignette()+ 0.75f );
            }
            // The end is set only at construction; updateFilterParameter case 13 changes colour
            // and start but leaves this 0.75 end.
            gpuVignetteFilter.setVignetteEnd(0.75f);

        } catch (Exception e) {
            synchronized (LogUtil.class) {
            }
        }

        // The GPU adjustments go in the same order buildGlFilters appends its Gl filters, so both
        // chains apply them in the same sequence.
        gpuFilterGroup.addFilter(new GPUImageExposureFilter(entity.getEditExposure()));
        gpuFilterGroup.addFilter(new GPUImageBrightnessFilter(entity.getEditBrightness()));
        gpuFilterGroup.addFilter(new GPUImageContrastFilter(entity.getEditContrast()));
        // The shadow value is passed first and the highlight value second, the reverse of the
        // order buildGlFilters sets them.
        gpuFilterGroup.addFilter(new GPUImagePaNaHighlightShadowFilter(entity.getEditShadow(), entity.getEditHighlight()));
        gpuFilterGroup.addFilter(new GPUImageWhiteBalanceFilter(entity.getEditWhiteBalance(), entity.getEditWhiteBalanceTint()));
        gpuFilterGroup.addFilter(new GPUImageSaturationFilter(entity.getEditSaturation()));
        gpuFilterGroup.addFilter(gpuHslFilter);
        gpuFilterGroup.addFilter(gpuSplitToneFilter);
        gpuFilterGroup.addFilter(gpuToneCurveFilter);
        gpuFilterGroup.addFilter(gpuGrainFilter);
        gpuFilterGroup.addFilter(gpuVignetteFilter);
        gpuFilterGroup.addFilter(new GPUImageSharpenFilter(entity.getEditSharp()));
        gpuFilterGroup.addFilter(new GPUImageGaussianBlurFilter(entity.getEditGaussianBlur()));
    }

    /**
     * Appends, without clearing, an optional LUT and then the thirteen adjustment filters to
     * filterList, all set from localEntity. intensity is used only when lutBitmap is non-null. The
     * method is static, so it can fill a list before glFilterGroup exists.
     */
    public static void buildGlFilters(ArrayList filterList, EditInfoEntity localEntity, Bitmap lutBitmap, float intensity) {
        // The LUT goes first so it is applied before every adjustment; with a null bitmap the list
        // starts at the exposure filter.
        if (lutBitmap != null) {
            GlLUTFilter lutFilter = new GlLUTFilter(lutBitmap);
            lutFilter.setIntensity(intensity);
            filterList.add(lutFilter);
        }

        GlExposureFilter exposureFilter = new GlExposureFilter();
        exposureFilter.setExposure(localEntity.getEditExposure());

        GlBrightnessFilter brightnessFilter = new GlBrightnessFilter();
        brightnessFilter.setBrightness(localEntity.getEditBrightness());

        GlContrastFilter contrastFilter = new GlContrastFilter();
        contrastFilter.setContrast(localEntity.getEditContrast());

        // Highlights and shadows share one filter, so updateFilterParameter codes 3 and 4 both
        // land on it.
        GlPaNaHighlightShadowFilter highlightShadowFilter = new GlPaNaHighlightShadowFilter();
        highlightShadowFilter.setHighlights(localEntity.getEditHighlight());
        highlightShadowFilter.setShadows(localEntity.getEditShadow());

        GlWhiteBalanceFilter whiteBalanceFilter = new GlWhiteBalanceFilter();
        whiteBalanceFilter.setTemperature(localEntity.getEditWhiteBalance());
        whiteBalanceFilter.setTint(localEntity.getEditWhiteBalanceTint());

        GlSaturationFilter saturationFilter = new GlSaturationFilter();
        saturationFilter.setSaturation(localEntity.getEditSaturation());

        // Same sign rule as the GPU vignette in the constructor, but the Gl filter takes a single
        // grey level, 1 for white and 0 for black, instead of an RGB array.
        GlVignetteFilter vignetteFilter = new GlVignetteFilter();
        if (localEntity.getEditVignette() >= 0) {//白
            vignetteFilter.setVignetteStart(0.75f - localEntity.getEditVignette());
            vignetteFilter.setVignetteColor(1f);
        }else {//黑
            vignetteFilter.setVignetteStart( localEntity.getEditVignette()+ 0.75f );
            vignetteFilter.setVignetteColor(0f);
        }
        vignetteFilter.setVignetteEnd(0.75f);

        GlSharpenFilter sharpnessFilter = new GlSharpenFilter();
        sharpnessFilter.setSharpness(localEntity.getEditSharp());

        GlGaussianBlurFilter gaussianBlurFilter = new GlGaussianBlurFilter();
        // The stored blur value becomes the Gl radius here, while the GPU chain passes the same
        // value to the GPUImageGaussianBlurFilter constructor.
        gaussianBlurFilter.setRadius(localEntity.getEditGaussianBlur());

        GlPaNaHSLFilter glPaNaHSLFilter = new GlPaNaHSLFilter();
        glPaNaHSLFilter.setredcolorOffset(new float[]{localEntity.getEditHslRedHue(), localEntity.getEditHslRedSaturation(), localEntity.getEditHslRedLuminance()});
        glPaNaHSLFilter.setorangecolorOffset(new float[]{localEntity.getEditHslOrangeHue(), localEntity.getEditHslOrangeSaturation(), localEntity.getEditHslOrangeLuminance()});
        glPaNaHSLFilter.setyellowcolorOffset(new float[]{localEntity.getEditHslYellowHue(), localEntity.getEditHslYellowSaturation(), localEntity.getEditHslYellowLuminance()});
        glPaNaHSLFilter.setgreencolorOffset(new float[]{localEntity.getEditHslGreenHue(), localEntity.getEditHslGreenSaturation(), localEntity.getEditHslGreenLuminance()});
        glPaNaHSLFilter.setcyancolorOffset(new float[]{localEntity.getEditHslDeepSkyBlueHue(), localEntity.getEditHslDeepSkyBlueSaturation(), localEntity.getEditHslDeepSkyBlueLuminance()});
        glPaNaHSLFilter.setbluecolorOffset(new float[]{localEntity.getEditHslBlueHue(), localEntity.getEditHslBlueSaturation(), localEntity.getEditHslBlueLuminance()});
        glPaNaHSLFilter.setpurplecolorOffset(new float[]{localEntity.getEditHslPurpleHue(), localEntity.getEditHslPurpleSaturation(), localEntity.getEditHslPurpleLuminance()});
        glPaNaHSLFilter.setpinkcolorOffset(new float[]{localEntity.getEditHslOrchidHue(), localEntity.getEditHslOrchidSaturation(), localEntity.getEditHslOrchidLuminance()});

        GlSplitToneFilter glSplitToneFilter = new GlSplitToneFilter();
        glSplitToneFilter.setHighlightsHue(localEntity.getEditSpliteHighlightHue());
        glSplitToneFilter.setHighlightsSaturation(localEntity.getEditSpliteHighlightColor());
        glSplitToneFilter.setShadowsHue(localEntity.getEditSpliteShadowHue());
        glSplitToneFilter.setShadowsSaturation(localEntity.getEditSpliteShadowColor());

        GlPanaToneCurveFilter glPanaToneCurveFilter = new GlPanaToneCurveFilter();
        glPanaToneCurveFilter.setBlueControlPoints(AppUtilManager.parsePointArray(localEntity.getEditTonePointBlue()));
        glPanaToneCurveFilter.setGreenControlPoints(AppUtilManager.parsePointArray(localEntity.getEditTonePointGreen()));
        glPanaToneCurveFilter.setRedControlPoints(AppUtilManager.parsePointArray(localEntity.getEditTonePointRed()));
        glPanaToneCurveFilter.setRgbCompositeControlPoints(AppUtilManager.parsePointArray(localEntity.getEditTonePointWhite()));

        Gl_GrainFilter glGrainFilter = new Gl_GrainFilter();
        glGrainFilter.setStrength(localEntity.getEditGranular());

        // The filters are created above in a different order, but this append order is the one
        // applied, and it matches the GPU group built in the constructor. findGlFilterIndex does
        // not depend on it because it searches by name.
        filterList.add(exposureFilter);
        filterList.add(brightnessFilter);
        filterList.add(contrastFilter);
        filterList.add(highlightShadowFilter);
        filterList.add(whiteBalanceFilter);
        filterList.add(saturationFilter);
        filterList.add(glPaNaHSLFilter);
        filterList.add(glSplitToneFilter);
        filterList.add(glPanaToneCurveFilter);
        filterList.add(glGrainFilter);
        filterList.add(vignetteFilter);
        filterList.add(sharpnessFilter);
        filterList.add(gaussianBlurFilter);
    }

    /**
     * Takes out at most one filter of each of the four frame and watermark kinds, the first found
     * for each, and leaves the adjustment filters untouched.
     */
    public final void removeFrameAndWatermarks() {
        // Holds the list's monitor so that code synchronizing on the same list, such as the frame
        // methods, cannot interleave its changes with these removals.
        synchronized (glFilterGroup.getFilters()) {
            // Each index is looked up again after the previous removal, since removing a filter
            // shifts later positions. Removal is by object, so the index only serves to fetch the
            // filter.
            int myFrameFilterBlurIndex = findGlFilterIndex("GlMyFrameFilterBlur");
            if (myFrameFilterBlurIndex != -1) {
                GlMyFrameFilterBlur filter = (GlMyFrameFilterBlur) glFilterGroup.getFilters().get(myFrameFilterBlurIndex);
                glFilterGroup.getFilters().remove(filter);
            }
            int myFrameFilterNoBlurIndex = findGlFilterIndex("GlMyFrameFilterNoBlur");
            if (myFrameFilterNoBlurIndex != -1) {
                GlMyFrameFilterNoBlur filter = (GlMyFrameFilterNoBlur) glFilterGroup.getFilters().get(myFrameFilterNoBlurIndex);
                glFilterGroup.getFilters().remove(filter);
            }
            int glWaterMarkFilterIndex = findGlFilterIndex("GlWatermarkFilter");
            if (glWaterMarkFilterIndex != -1) {
                GlWatermarkFilter filter = (GlWatermarkFilter) glFilterGroup.getFilters().get(glWaterMarkFilterIndex);
                glFilterGroup.getFilters().remove(filter);
            }
            int glTopWaterMarkFilterIndex = findGlFilterIndex("GlWatermarkTopFilter");
            if (glTopWaterMarkFilterIndex != -1){
                GlWatermarkTopFilter filter = (GlWatermarkTopFilter) glFilterGroup.getFilters().get(glTopWaterMarkFilterIndex);
                glFilterGroup.getFilters().remove(filter);
            }
        }
    }

    // filterType selects the adjustment; filterSubType selects the HSL colour range (1 to 8)
    public final void updateFilterParameter(int filterType, int filterSubType, float... values) {
        // Codes 0 to 8 and 10 to 13 each change one setting in both chains; scalar settings read
        // only values[0]. Codes 9 and 15 belong to updateSplitTone and, like any other unlisted
        // code, fall to default here and change nothing.
        List<GlFilter> glFilters = glFilterGroup.getFilters();
        // Every case assumes its filter is in the chain: a lookup that returns -1 makes the
        // following get(-1) fail, since List.get rejects a negative index with an
        // IndexOutOfBoundsException.
        int index = 0;
        switch (filterType) {
            case 0:
                index = findGlFilterIndex("GlExposureFilter");
                GlExposureFilter glExposureFilter = (GlExposureFilter) glFilters.get(index);
                glExposureFilter.setExposure(values[0]);
                break;
            case 1:
                index = findGlFilterIndex("GlBrightnessFilter");
                GlBrightnessFilter glBrightnessFilter = (GlBrightnessFilter) glFilters.get(index);
                glBrightnessFilter.setBrightness(values[0]);
                break;
            case 2:
                index = findGlFilterIndex("GlContrastFilter");
                GlContrastFilter glContrastFilter = (GlContrastFilter) glFilters.get(index);
                glContrastFilter.setContrast(values[0]);
                break;
            // Highlights (3) and shadows (4) are two codes on one shared filter, as are
            // temperature (7) and tint (8); each code changes only its own setting.
            case 3:
                index = findGlFilterIndex("GlPaNaHighlightShadowFilter");
                GlPaNaHighlightShadowFilter glHighlightShadowFilter = (GlPaNaHighlightShadowFilter) glFilters.get(index);
                glHighlightShadowFilter.setHighlights(values[0]);
                break;
            case 4:
                index = findGlFilterIndex("GlPaNaHighlightShadowFilter");
                GlPaNaHighlightShadowFilter glHighlightShadowFilter2 = (GlPaNaHighlightShadowFilter) glFilters.get(index);
                glHighlightShadowFilter2.setShadows(values[0]);
                break;
            case 7:
                index = findGlFilterIndex("GlWhiteBalanceFilter");
                GlWhiteBalanceFilter glWhiteBalanceFilter = (GlWhiteBalanceFilter) glFilters.get(index);
                glWhiteBalanceFilter.setTemperature(values[0]);
                break;
            case 8:
                index = findGlFilterIndex("GlWhiteBalanceFilter");
                GlWhiteBalanceFilter glWhiteBalanceFilter2 = (GlWhiteBalanceFilter) glFilters.get(index);
                glWhiteBalanceFilter2.setTint(values[0]);
                break;
            // For HSL the whole values array is handed over as the colour's offset, in the hue,
            // saturation, luminance order used by the constructor. A subtype outside 1 to 8
            // changes nothing, though the filter lookup still runs.
            case 5:
                index = findGlFilterIndex("GlPaNaHSLFilter");
                GlPaNaHSLFilter glPaNaHSLFilter = (GlPaNaHSLFilter) glFilters.get(index);
                switch (filterSubType) {
                    case 1:
                        glPaNaHSLFilter.setredcolorOffset(values);
                        break;
                    case 2:
                        glPaNaHSLFilter.setorangecolorOffset(values);
                        break;

                    case 3:
                        glPaNaHSLFilter.setyellowcolorOffset(values);
                        break;

                    case 4:
                        glPaNaHSLFilter.setgreencolorOffset(values);
                        break;

                    case 5:
                        glPaNaHSLFilter.setcyancolorOffset(values);
                        break;

                    case 6:
                        glPaNaHSLFilter.setbluecolorOffset(values);
                        break;

                    case 7:
                        glPaNaHSLFilter.setpurplecolorOffset(values);
                        break;

                    case 8:
                        glPaNaHSLFilter.setpinkcolorOffset(values);
                        break;
                }
                break;
            case 6:
                index = findGlFilterIndex("GlSaturationFilter");
                GlSaturationFilter glSaturationFilter = (GlSaturationFilter) glFilters.get(index);
                glSaturationFilter.setSaturation(values[0]);
                break;
            case 10:
                index = findGlFilterIndex("GlSharpenFilter");
                GlSharpenFilter glSharpenFilter = (GlSharpenFilter) glFilters.get(index);
                glSharpenFilter.setSharpness(values[0]);
                break;
            case 11:
                index = findGlFilterIndex("Gl_GrainFilter");
                Gl_GrainFilter glGrainFilter = (Gl_GrainFilter) glFilters.get(index);
                glGrainFilter.setStrength(values[0]);
                break;
            case 12:
                index = findGlFilterIndex("GlGaussianBlurFilter");
                GlGaussianBlurFilter glGaussianBlurFilter = (GlGaussianBlurFilter) glFilters.get(index);
                glGaussianBlurFilter.setRadius(values[0]);
                break;
            case 13:
                index = findGlFilterIndex("GlVignetteFilter");
                GlVignetteFilter glVignetteFilter = (GlVignetteFilter) glFilters.get(index);
                // Same sign rule as at construction. values[0] = 0.3 gives white with a start of
                // 0.75 − 0.3 = 0.45, and −0.3 gives black with a start of −0.3 + 0.75 = 0.45. The
                // end is not touched and stays at 0.75.
                if (values[0] >= 0) {//白
                    glVignetteFilter.setVignetteStart(0.75f - values[0]);
                    glVignetteFilter.setVignetteColor(1f);
                }else {//黑
                    glVignetteFilter.setVignetteStart( values[0]+ 0.75f );
                    glVignetteFilter.setVignetteColor(0f);
                }
                break;
            default:
                break;
        }

        // Runs after the Gl half, so if a GPU lookup fails, the Gl filter has already changed and
        // the two chains no longer hold the same value.
        List<GPUImageFilter> gpuFilterList = gpuFilterGroup.getFilters();
        switch (filterType) {
            case 0:
                index = findGpuFilterIndex("GPUImageExposureFilter");
                GPUImageExposureFilter gpuExposureFilter = (GPUImageExposureFilter) gpuFilterList.get(index);
                gpuExposureFilter.setExposure(values[0]);
                break;
            case 1:
                index = findGpuFilterIndex("GPUImageBrightnessFilter");
                GPUImageBrightnessFilter gpuBrightnessFilter = (GPUImageBrightnessFilter) gpuFilterList.get(index);
                gpuBrightnessFilter.setBrightness(values[0]);
                break;
            case 2:
                index = findGpuFilterIndex("GPUImageContrastFilter");
                GPUImageContrastFilter gpuContrastFilter = (GPUImageContrastFilter) gpuFilterList.get(index);
                gpuContrastFilter.setContrast(values[0]);
                break;
            case 3:
                index = findGpuFilterIndex("GPUImagePaNaHighlightShadowFilter");
                GPUImagePaNaHighlightShadowFilter gpuHighlightShadowFilter = (GPUImagePaNaHighlightShadowFilter) gpuFilterList.get(index);
                gpuHighlightShadowFilter.setHighlights(values[0]);

                break;
            case 4:
                index = findGpuFilterIndex("GPUImagePaNaHighlightShadowFilter");
                GPUImagePaNaHighlightShadowFilter gpuHighlightShadowFilter2 = (GPUImagePaNaHighlightShadowFilter) gpuFilterList.get(index);
                gpuHighlightShadowFilter2.setShadows(values[0]);
                break;
            case 7:
                index = findGpuFilterIndex("GPUImageWhiteBalanceFilter");
                GPUImageWhiteBalanceFilter gpuWhiteBalanceFilter = (GPUImageWhiteBalanceFilter) gpuFilterList.get(index);
                gpuWhiteBalanceFilter.setTemperature(values[0]);
                break;
            case 8:
                index = findGpuFilterIndex("GPUImageWhiteBalanceFilter");
                GPUImageWhiteBalanceFilter gpuWhiteBalanceFilter2 = (GPUImageWhiteBalanceFilter) gpuFilterList.get(index);
                gpuWhiteBalanceFilter2.setTint(values[0]);
                break;
            case 5:
                index = findGpuFilterIndex("GPUImageHSLFilter");
                GPUImageHSLFilter gpuHslFilter = (GPUImageHSLFilter) gpuFilterList.get(index);
                switch (filterSubType) {
                    case 1:
                        gpuHslFilter.setredColorOffset(values);
                        break;
                    case 2:
                        gpuHslFilter.setorangeColorOffset(values);
                        break;

                    case 3:
                        gpuHslFilter.setyellowColorOffset(values);
                        break;

                    case 4:
                        gpuHslFilter.setgreenColorOffset(values);
                        break;

                    case 5:
                        gpuHslFilter.setcyanColorOffset(values);
                        break;

                    case 6:
                        gpuHslFilter.setblueColorOffset(values);
                        break;

                    case 7:
                        gpuHslFilter.setpurpleColorOffset(values);
                        break;

                    case 8:
                        gpuHslFilter.setpinkColorOffset(values);
                        break;
                }
                break;
            case 6:
                index = findGpuFilterIndex("GPUImageSaturationFilter");
                GPUImageSaturationFilter gpuSaturationFilter = (GPUImageSaturationFilter) gpuFilterList.get(index);
                gpuSaturationFilter.setSaturation(values[0]);
                break;
            case 10:
                index = findGpuFilterIndex("GPUImageSharpenFilter");
                GPUImageSharpenFilter gpuSharpenFilter = (GPUImageSharpenFilter) gpuFilterList.get(index);
                gpuSharpenFilter.setSharpness(values[0]);
                break;
            case 11:
                index = findGpuFilterIndex("GPUImageGrainFilter");
                GPUImageGrainFilter gpuGrainFilter = (GPUImageGrainFilter) gpuFilterList.get(index);
                gpuGrainFilter.setStrength(values[0]);
                break;
            case 12:
                index = findGpuFilterIndex("GPUImageGaussianBlurFilter");
                GPUImageGaussianBlurFilter gpuGaussianBlurFilter = (GPUImageGaussianBlurFilter) gpuFilterList.get(index);
                // Code 12 sets blur size here but radius on the Gl side, so the same number drives
                // two differently named settings.
                gpuGaussianBlurFilter.setBlurSize(values[0]);
                break;
            case 13:
                index = findGpuFilterIndex("GPUImageVignetteFilter");
                GPUImageVignetteFilter gpuVignetteFilter = (GPUImageVignetteFilter) gpuFilterList.get(index);
                // Colour is an RGB triple here, where the Gl filter takes one grey level; the
                // start uses the same formula in both chains.
                if (values[0] >= 0) {//白
                    gpuVignetteFilter.setVignetteColor(new float[]{1f, 1f, 1f});
                    gpuVignetteFilter.setVignetteStart(0.75f - values[0]);
                }else {//黑
                    gpuVignetteFilter.setVignetteColor(new float[]{0f, 0f, 0f});
                    gpuVignetteFilter.setVignetteStart( values[0]+ 0.75f );
                }
                break;
            default:
                break;
        }
    }

    // filterType 9 sets the hue, 15 the saturation
    public final void updateSplitTone(float[] values, int filterType, boolean isShadow) {
        // Only values[0] is read. Both split-tone filters are looked up before the switch, so they
        // must exist even when filterType is neither 9 nor 15, in which case nothing changes.
        List<GlFilter> glFilters = glFilterGroup.getFilters();
        List<GPUImageFilter> gpuFilters = gpuFilterGroup.getFilters();
        GlSplitToneFilter glFilter = (GlSplitToneFilter) glFilters.get(findGlFilterIndex("GlSplitToneFilter"));
        GPUImageSplitToneFilter gpuFilter = (GPUImageSplitToneFilter) gpuFilters.get(findGpuFilterIndex("GPUImageSplitToneFilter"));
        switch (filterType) {
            case 9:
                // isShadow picks the shadow pair of settings, otherwise the highlight pair is
                // changed; both chains receive the same value.
                if (isShadow) {
                    gpuFilter.setShadowsHue(values[0]);
                    glFilter.setShadowsHue(values[0]);
                } else {
                    gpuFilter.setHighlightsHue(values[0]);
                    glFilter.setHighlightsHue(values[0]);
                }
                break;
            case 15:
                if (isShadow) {
                    gpuFilter.setShadowsSaturation(values[0]);
                    glFilter.setShadowsSaturation(values[0]);
                } else {
                    gpuFilter.setHighlightsSaturation(values[0]);
                    glFilter.setHighlightsSaturation(values[0]);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Returns the position of the first Gl filter whose toString() contains filterName, or -1 when
     * none does. This finds a filter by class name only while toString() keeps the class name in
     * its text, as the default Object.toString() does. Because it is a substring test, a name that
     * is part of another filter's class name would match that filter too.
     */
    public final int findGlFilterIndex(String filterName) {
        int index = -1;
        List<GlFilter> glFilters = glFilterGroup.getFilters();
        // Scans front to back, so when two filters of one kind are present the earlier one wins.
        for (int i = 0; i < glFilters.size(); i++) {
            if (glFilters.get(i).toString().contains(filterName)) {
                return i;
            }
        }
        return index;
    }

    /**
     * Same first-match substring search as findGlFilterIndex, run over the list the GPU group's
     * getFilters() returns.
     */
    public final int findGpuFilterIndex(String filterName) {
        int index = -1;
        List<GPUImageFilter> gpuFilters = gpuFilterGroup.getFilters();
        for (int i = 0; i < gpuFilters.size(); i++) {
            if (gpuFilters.get(i).toString().contains(filterName)) {
                return i;
            }
        }
        return index;
    }

    /**
     * Takes the LUT out of both chains. The Gl side does not delete a single filter but rebuilds
     * the list from editInfoEntity with a null bitmap. That resets every Gl adjustment to the
     * entity's values and also drops any frame or watermark filters added by applyFrameNoBlur or
     * applyFrameBlur.
     */
    public final void refreshLut(EditInfoEntity editInfoEntity) {
        if (findGlFilterIndex("GlLUTFilter") != -1) {
            glFilterList = new ArrayList<>();
            buildGlFilters(glFilterList, editInfoEntity, null, 0.0f);
            glFilterGroup = new GlFilterGroup(glFilterList);
        }
        // The GPU side removes only the LUT filter and keeps every other setting as it is.
        if (findGpuFilterIndex("GPUImageLUTFilter") != -1) {
            gpuFilterGroup.getFilters().remove(findGpuFilterIndex("GPUImageLUTFilter"));
            // The filter list was edited directly, so the group is told to rebuild its merged list
            // of filters to draw.
            gpuFilterGroup.updateMergedFilters();
        }
    }

    /**
     * Creates the GPU LUT filter if the chain has none, then sets the bitmap, when one is given,
     * and the intensity on whichever LUT filter the lookup finds.
     */
    public final void updateGpuLut(float value, Bitmap bitmap) {
        if (findGpuFilterIndex("GPUImageLUTFilter") == -1) {
            GPUImageLUTFilter openGLFilterBase = new GPUImageLUTFilter();
            openGLFilterBase.setBitmap(bitmap);
            openGLFilterBase.setIntensity(value);
            // Inserted at position 0 so the LUT runs before every adjustment, the same place it
            // takes in the Gl list.
            gpuFilterGroup.getFilters().add(0, openGLFilterBase);
            gpuFilterGroup.updateMergedFilters();
        }
        // Looked up again because the filter may have just been inserted; after an insert the
        // search returns 0.
        GPUImageLUTFilter gpuImageLUTFilter = (GPUImageLUTFilter) gpuFilterGroup.getFilters().get(findGpuFilterIndex("GPUImageLUTFilter"));
        // A null bitmap keeps the filter's current LUT image and changes only the intensity.
        if (bitmap != null) {
            gpuImageLUTFilter.setBitmap(bitmap);
        }
        gpuImageLUTFilter.setIntensity(value);
    }

    /**
     * Applies a LUT intensity to both chains, rebuilding the Gl list when it has no LUT yet or a
     * new lutBitmap arrives. A first call with a bitmap rebuilds the Gl list with the LUT at index
     * 0 and inserts a GPU LUT. A later call with a null bitmap and a LUT already present skips the
     * rebuild and only sets the intensity on both chains. A null bitmap with no Gl LUT rebuilds
     * without one, finds index -1 and leaves the GPU chain unchanged.
     */
    public final void updateLutIntensity(float intensity, Bitmap lutBitmap, EditInfoEntity editInfoEntity) {
        // A rebuild resets all Gl adjustments to editInfoEntity's values and discards any frame or
        // watermark filters on the old group.
        if (findGlFilterIndex("GlLUTFilter") == -1 || lutBitmap != null) {
            glFilterList = new ArrayList<>();
            buildGlFilters(glFilterList, editInfoEntity, lutBitmap, intensity);
            glFilterGroup = new GlFilterGroup(glFilterList);
        }
        List<GlFilter> glFilters = glFilterGroup.getFilters();
        int index = findGlFilterIndex("GlLUTFilter");
        // The GPU LUT is touched only when the Gl list holds a LUT after the possible rebuild.
        if (index >= 0) {
            GlLUTFilter filter = (GlLUTFilter) glFilters.get(index);
            filter.setIntensity(intensity);
            updateGpuLut(intensity, lutBitmap);
        }
    }

    /**
     * Replaces the control points of one curve, chosen by channel, on both tone-curve filters.
     * Both filters must be present, since they are looked up before the switch.
     */
    public final void updateToneCurve(CurveChannel channel, PointF[] points) {
        List<GlFilter> glFilters = glFilterGroup.getFilters();
        List<GPUImageFilter> gpuFilters = gpuFilterGroup.getFilters();
        GlPanaToneCurveFilter glPanaToneCurveFilter = (GlPanaToneCurveFilter) glFilters.get(findGlFilterIndex("GlPanaToneCurveFilter"));
        GPURGBAImageToneCurveFilter gpuToneCurveFilter = (GPURGBAImageToneCurveFilter) gpuFilters.get(findGpuFilterIndex("GPURGBAImageToneCurveFilter"));
        switch (channel) {
            case RGB:
                glPanaToneCurveFilter.setRgbCompositeControlPoints(points);
                gpuToneCurveFilter.setRgbCompositeControlPoints(points);
                break;
            case RED:
                glPanaToneCurveFilter.setRedControlPoints(points);
                gpuToneCurveFilter.setRedControlPoints(points);
                break;
            case GREEN:
                glPanaToneCurveFilter.setGreenControlPoints(points);
                gpuToneCurveFilter.setGreenControlPoints(points);
                break;
            case BLUE:
                glPanaToneCurveFilter.setBlueControlPoints(points);
                gpuToneCurveFilter.setBlueControlPoints(points);
                break;

        }
    }

    /**
     * Replaces any frame and watermarks on the Gl chain with a solid-colour frame and a main
     * watermark from bitmap, plus a second watermark when topBitmap is non-null. textureSize and
     * frameSize must have at least two elements and borderWidths at least four. The GPU chain is
     * not changed.
     */
    public final void applyFrameNoBlur(@NonNull int[] textureSize, Bitmap bitmap,Bitmap topBitmap, Float[] borderWidths, @ColorInt int frameColor,
                                 boolean isBottomOrTop, int[] frameSize) {
        // A null bitmap returns before anything is removed, so an existing frame stays in place.
        if (bitmap == null) return;

        // Runs before this method takes the list's lock; removeFrameAndWatermarks takes the same
        // lock itself.
        removeFrameAndWatermarks();

        synchronized (glFilterGroup.getFilters()) {
            GlMyFrameFilterNoBlur glFrameFilterNoBlur = new GlMyFrameFilterNoBlur();

            GlWatermarkFilter glWaterMarkFilter = null;
            GlWatermarkFilter.Position position;
            GlWatermarkFilter.Position positionTop;
            // isBottomOrTop true puts the main watermark at the left bottom and the top watermark
            // at the left top; false swaps them.
            if (isBottomOrTop) {
                positionTop = GlWatermarkFilter.Position.LEFT_TOP;
                position = GlWatermarkFilter.Position.LEFT_BOTTOM;
            } else {
                position = GlWatermarkFilter.Position.LEFT_TOP;
                positionTop = GlWatermarkFilter.Position.LEFT_BOTTOM;
            }
            // Searched again inside the lock; after removeFrameAndWatermarks this finds a
            // watermark only if one was added between that call and taking the lock.
            int glWaterMarkFilterIndex = findGlFilterIndex("GlWatermarkFilter");
            if (glWaterMarkFilterIndex != -1) {
                GlWatermarkFilter filter = (GlWatermarkFilter) glFilterGroup.getFilters().get(glWaterMarkFilterIndex);
                glFilterGroup.getFilters().remove(filter);
            }
            glWaterMarkFilter = new GlWatermarkFilter(bitmap, position);
            GlWatermarkTopFilter topWaterMarkFilter = null;
            if (topBitmap != null){
                int glTopWaterMarkFilterIndex = findGlFilterIndex("GlWatermarkTopFilter");
                if (glTopWaterMarkFilterIndex != -1) {
                    GlWatermarkTopFilter filter = (GlWatermarkTopFilter) glFilterGroup.getFilters().get(glTopWaterMarkFilterIndex);
                    glFilterGroup.getFilters().remove(filter);
                }
                topWaterMarkFilter = new GlWatermarkTopFilter(topBitmap, positionTop);
            }

            glFrameFilterNoBlur.setTextureSize(textureSize[0], textureSize[1]);
            // The four border widths are passed in the array's order.
            glFrameFilterNoBlur.setBorderWidths(borderWidths[0], borderWidths[1],
                    borderWidths[2], borderWidths[3]);
            glFrameFilterNoBlur.setFrameSize(frameSize[0], frameSize[1]);
            glFrameFilterNoBlur.setFrameColor(frameColor);
            glFrameFilterNoBlur.setBottomOrTop(isBottomOrTop);

            float ratio = (float) frameSize[0] / (float) frameSize[1];
            synchronized (LogUtil.class) {
            }
            // Only the main watermark receives the frame size; the top watermark is added without
            // it.
            glWaterMarkFilter.setFrameSize(frameSize[0], frameSize[1]);

            // Appended after the adjustment filters, in the order frame, main watermark, then top
            // watermark, so they are the last filters in the chain.
            glFilterGroup.getFilters().add(glFrameFilterNoBlur);
            glFilterGroup.getFilters().add(glWaterMarkFilter);
            if(topBitmap != null) {
                glFilterGroup.getFilters().add(topWaterMarkFilter);
            }
        }
    }

    /**
     * Same replacement as applyFrameNoBlur, but with a blurred frame whose colour comes from an
     * app colour resource rather than a parameter. A bright of -1 and a negative Radis leave the
     * frame filter's own brightness and blur radius.
     */
    public final void applyFrameBlur(@NonNull int[] textureSize, Bitmap bitmap,Bitmap topBitmap,
                               Float[] borderWidths, boolean isBottomOrTop/* Bottom or Top blur */, int[] frameSize, int bright, int Radis) {
        if (bitmap == null) return;

        removeFrameAndWatermarks();

        synchronized (glFilterGroup.getFilters()) {
            GlMyFrameFilterBlur glFrameFilterBlur = new GlMyFrameFilterBlur();

            GlWatermarkFilter glWaterMarkFilter = null;
            GlWatermarkFilter.Position position;
            GlWatermarkFilter.Position positionTop;
            // The local names are swapped compared with applyFrameNoBlur. The main watermark is
            // built with positionTop and the top one with position, so for the same flag both
            // methods place the watermarks in the same corners.
            if (isBottomOrTop) {
                position = GlWatermarkFilter.Position.LEFT_TOP;
                positionTop = GlWatermarkFilter.Position.LEFT_BOTTOM;
            } else {
                position = GlWatermarkFilter.Position.LEFT_BOTTOM;
                positionTop = GlWatermarkFilter.Position.LEFT_TOP;
            }
            int glWaterMarkFilterIndex = findGlFilterIndex("GlWatermarkFilter");
            if (glWaterMarkFilterIndex != -1) {
                GlWatermarkFilter filter = (GlWatermarkFilter) glFilterGroup.getFilters().get(glWaterMarkFilterIndex);
                glFilterGroup.getFilters().remove(filter);
            }
            glWaterMarkFilter = new GlWatermarkFilter(bitmap, positionTop);
            GlWatermarkTopFilter topWaterMarkFilter = null;
            if (topBitmap != null){
                int glTopWaterMarkFilterIndex = findGlFilterIndex("GlWatermarkTopFilter");
                if (glTopWaterMarkFilterIndex != -1) {
                    GlWatermarkTopFilter filter = (GlWatermarkTopFilter) glFilterGroup.getFilters().get(glTopWaterMarkFilterIndex);
                    glFilterGroup.getFilters().remove(filter);
                }
                topWaterMarkFilter = new GlWatermarkTopFilter(topBitmap, position);
            }

            glFrameFilterBlur.setTextureSize(textureSize[0], textureSize[1]);
            glFrameFilterBlur.setBorderWidths(borderWidths[0], borderWidths[1],
                    borderWidths[2], borderWidths[3]);
            glFrameFilterBlur.setFrameSize(frameSize[0], frameSize[1]);
            glFrameFilterBlur.setFrameColor(LlcApplication.getContext().getColor(R.color.colorWhite1F));
            glFrameFilterBlur.setBottomOrTop(isBottomOrTop);
            // For example, bright = 50 gives 100 − 50 = 50, then 50 / 100 × 0.63 + 0.5 = 0.815.
            // Values over 100 clamp to 0.5, and negative values other than -1 clamp to 1.13.
            if (bright != -1) {
                // maps 0..100 onto a brightness of 1.13..0.5
                float t = Math.max(0, Math.min(100 - bright, 100)) / 100.0f * 0.63f + 0.5f;
                glFrameFilterBlur.setBrightness(t);
            }
            // The radius is one more than Radis, so Radis = 0 yields 1 and any radius set here is
            // at least 1.
            if (Radis >= 0) {
                glFrameFilterBlur.setBlurRadius(Radis + 1);
            }
            glWaterMarkFilter.setFrameSize(frameSize[0], frameSize[1]);

            // Appended last, in the order frame, main watermark, then the optional top watermark,
            // as in applyFrameNoBlur.
            glFilterGroup.getFilters().add(glFrameFilterBlur);
            glFilterGroup.getFilters().add(glWaterMarkFilter);
            if(topBitmap != null) {
                glFilterGroup.getFilters().add(topWaterMarkFilter);
            }
        }
    }
}
