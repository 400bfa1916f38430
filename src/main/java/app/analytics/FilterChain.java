/*
 * Builds a GPUImage filter group from one set of edit settings, for rendering an edited image.
 * Both constructors create an empty group and call applyEdits once, and applyEdits appends the
 * filters in a fixed order that sets the processing order. Nothing is ever removed from the group,
 * so each further applyEdits call adds a second full set after the first. indexOfFilter finds a
 * filter's position in that list, and the position depends on whether a LUT was given and whether
 * grain was skipped.
 */
package app.analytics;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.widget.GPUImageGaussianBlurFilter;
import com.zennolor.jp.lumixlab.widget.GPUImageGrainFilter;
import com.zennolor.jp.lumixlab.widget.GPUImageHSLFilter;
import com.zennolor.jp.lumixlab.widget.GPUImageLUTFilter;
import com.zennolor.jp.lumixlab.widget.GPUImagePaNaHighlightShadowFilter;
import com.zennolor.jp.lumixlab.widget.GPUImageSharpenFilter;
import com.zennolor.jp.lumixlab.widget.GPUImageSplitToneFilter;
import com.zennolor.jp.lumixlab.widget.GPURGBAImageToneCurveFilter;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Filter chain.
 * Builds a GPUImage filter group from the edit settings.
 */
public final class FilterChain {

    /**
     * Holds every filter in the order added; callers render through this group.
     */
    public final GPUImageFilterGroup filterGroup;

    /**
     * Uses zero sharpen and blur dimensions and keeps the grain filter.
     */
    public FilterChain(EditInfoEntity editInfo, Bitmap lutBitmap) {
        filterGroup = new GPUImageFilterGroup();
        applyEdits(editInfo, lutBitmap, 0, 0, false);
    }

    /**
     * Builds the filter chain.
     */
    public FilterChain(EditInfoEntity editInfo, Bitmap lutBitmap, int sharpenWidth, int sharpenHeight, boolean disableGrain) {
        filterGroup = new GPUImageFilterGroup();
        applyEdits(editInfo, lutBitmap, sharpenWidth, sharpenHeight, disableGrain);
    }

    /**
     * The filters are built in one order and added to the group in another; only the addFilter
     * order decides the pipeline.
     */
    public final void applyEdits(EditInfoEntity editInfo, Bitmap lutBitmap, int sharpenWidth, int sharpenHeight, boolean disableGrain) {
        // ── LUT (first in the chain) ─────────────────────────────────────────
        if (lutBitmap != null) {
            // Added only when a LUT bitmap is given, so when it is null every later filter sits
            // one index earlier.
            GPUImageLUTFilter lutFilter = new GPUImageLUTFilter();
            lutFilter.setBitmap(lutBitmap);
            lutFilter.setIntensity(editInfo.getEditLutIntensity());
            filterGroup.addFilter(lutFilter);
        }

        // ── Vignette ─────────────────────────────────────────────────────────
        GPUImageVignetteFilter vignetteFilter = new GPUImageVignetteFilter();
        // The vignette is centred and always ends at 0.75; only its start and colour follow the
        // setting.
        vignetteFilter.setVignetteCenter(new PointF(0.5f, 0.5f));
        vignetteFilter.setVignetteEnd(0.75f);
        // The sign picks the colour, and both branches give a start of 0.75 minus the magnitude:
        // 0.25 gives white with start 0.5, and -0.25 gives black with start 0.5. Zero falls into
        // the white branch with start equal to end.
        if (editInfo.getEditVignette() >= 0.0f) {
            vignetteFilter.setVignetteColor(new float[]{1.0f, 1.0f, 1.0f});
            vignetteFilter.setVignetteStart(0.75f - editInfo.getEditVignette());
        } else {
            vignetteFilter.setVignetteColor(new float[]{0.0f, 0.0f, 0.0f});
            vignetteFilter.setVignetteStart(editInfo.getEditVignette() + 0.75f);
        }

        // ── HSL Offset ────────────────────────────────────────────────────────
        GPUImageHSLFilter hslFilter = new GPUImageHSLFilter();
        // Each colour offset is a hue, saturation, luminance triple read from three matching
        // fields.
        hslFilter.setredColorOffset(new float[]{editInfo.getEditHslRedHue(), editInfo.getEditHslRedSaturation(), editInfo.getEditHslRedLuminance()});
        hslFilter.setorangeColorOffset(new float[]{editInfo.getEditHslOrangeHue(), editInfo.getEditHslOrangeSaturation(), editInfo.getEditHslOrangeLuminance()});
        hslFilter.setyellowColorOffset(new float[]{editInfo.getEditHslYellowHue(), editInfo.getEditHslYellowSaturation(), editInfo.getEditHslYellowLuminance()});
        hslFilter.setgreenColorOffset(new float[]{editInfo.getEditHslGreenHue(), editInfo.getEditHslGreenSaturation(), editInfo.getEditHslGreenLuminance()});
        // The cyan slot is fed from the DeepSkyBlue fields.
        hslFilter.setcyanColorOffset(new float[]{editInfo.getEditHslDeepSkyBlueHue(), editInfo.getEditHslDeepSkyBlueSaturation(), editInfo.getEditHslDeepSkyBlueLuminance()});
        hslFilter.setblueColorOffset(new float[]{editInfo.getEditHslBlueHue(), editInfo.getEditHslBlueSaturation(), editInfo.getEditHslBlueLuminance()});
        hslFilter.setpurpleColorOffset(new float[]{editInfo.getEditHslPurpleHue(), editInfo.getEditHslPurpleSaturation(), editInfo.getEditHslPurpleLuminance()});
        // The pink slot is fed from the Orchid fields.
        hslFilter.setpinkColorOffset(new float[]{editInfo.getEditHslOrchidHue(), editInfo.getEditHslOrchidSaturation(), editInfo.getEditHslOrchidLuminance()});

        // ── Tone Point ────────────────────────────────────────────────────────
        GPURGBAImageToneCurveFilter toneCurveFilter = new GPURGBAImageToneCurveFilter();
        // Each channel's control points come from a stored value parsed by
        // AppUtilManager.parsePointArray; the White value drives the composite RGB curve.
        toneCurveFilter.setBlueControlPoints(AppUtilManager.parsePointArray(editInfo.getEditTonePointBlue()));
        toneCurveFilter.setGreenControlPoints(AppUtilManager.parsePointArray(editInfo.getEditTonePointGreen()));
        toneCurveFilter.setRedControlPoints(AppUtilManager.parsePointArray(editInfo.getEditTonePointRed()));
        toneCurveFilter.setRgbCompositeControlPoints(AppUtilManager.parsePointArray(editInfo.getEditTonePointWhite()));

        // ── Split Tone ────────────────────────────────────────────────────────
        GPUImageSplitToneFilter splitToneFilter = new GPUImageSplitToneFilter();
        splitToneFilter.setHighlightsHue(editInfo.getEditSpliteHighlightHue());
        splitToneFilter.setShadowsHue(editInfo.getEditSpliteShadowHue());
        // Saturation values are taken from the Color fields of the split-tone settings.
        splitToneFilter.setHighlightsSaturation(editInfo.getEditSpliteHighlightColor());
        splitToneFilter.setShadowsSaturation(editInfo.getEditSpliteShadowColor());

        // ── Grain ─────────────────────────────────────────────────────────────
        GPUImageGrainFilter grainFilter = new GPUImageGrainFilter();
        // Built even when grain is later left out of the chain.
        grainFilter.setStrength(editInfo.getEditGranular());

        // ── Add filters to chain ──────────────────────────────────────────────
        filterGroup.addFilter(new GPUImageExposureFilter(editInfo.getEditExposure()));
        filterGroup.addFilter(new GPUImageBrightnessFilter(editInfo.getEditBrightness()));
        filterGroup.addFilter(new GPUImageContrastFilter(editInfo.getEditContrast()));
        filterGroup.addFilter(new GPUImagePaNaHighlightShadowFilter(editInfo.getEditShadow(), editInfo.getEditHighlight()));
        filterGroup.addFilter(new GPUImageWhiteBalanceFilter(editInfo.getEditWhiteBalance(), editInfo.getEditWhiteBalanceTint()));
        filterGroup.addFilter(new GPUImageSaturationFilter(editInfo.getEditSaturation()));
        filterGroup.addFilter(hslFilter);
        filterGroup.addFilter(splitToneFilter);
        filterGroup.addFilter(toneCurveFilter);
        // Skipping grain moves the vignette, sharpen and blur filters one index earlier.
        if (!disableGrain) {
            filterGroup.addFilter(grainFilter);
        }
        filterGroup.addFilter(vignetteFilter);
        // Sharpen and blur come last and share the same width and height arguments passed to the
        // constructor.
        filterGroup.addFilter(new GPUImageSharpenFilter(editInfo.getEditSharp(), sharpenWidth, sharpenHeight));
        filterGroup.addFilter(new GPUImageGaussianBlurFilter(editInfo.getEditGaussianBlur(), sharpenWidth, sharpenHeight));
    }

    /**
     * Returns the index of the first filter in the chain whose toString() contains
     * filterType. Returns -1 if not found.
     */
    public final int indexOfFilter(String filterType) {
        // Scans in addition order, so the first match wins if several filters share a name
        // fragment.
        List<GPUImageFilter> filters = filterGroup.getFilters();
        for (int i = 0; i < filters.size(); i++) {
            // Uses substring matching on toString, so a short filterType can also match a longer
            // name.
            if (filters.get(i).toString().contains(filterType)) {
                return i;
            }
        }
        // Also returned when the group has no filters.
        return -1;
    }
}
