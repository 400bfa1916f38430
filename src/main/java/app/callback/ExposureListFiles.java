/*
 * A fixed list of 25 JSON file names, filled in the order added, so indexes and iteration follow
 * that order. For example, exposure_list.json is at index 0 and jpeg_heif_quality_list.json is at
 * index 24.
 */
package app.callback;

import com.zennolor.jp.lumixlab.LlcApplication;

import java.util.ArrayList;

public final class ExposureListFiles extends ArrayList<String> {

    /**
     * The application argument is not stored. Each instance holds its own list, which callers can
     * still change.
     */
    public ExposureListFiles(LlcApplication llcApplication) {
        add("exposure_list.json");
        add("iso_list.json");
        add("whitebalance_list.json");
        add("recmode1_list.json");
        add("recmode2_list.json");
        add("recmode2_c3_custom_mode_list.json");
        add("recmode2_c4_custom_mode_list.json");
        add("recmode2_animation_exposure_list.json");
        add("photostyle_list.json");
        add("focusmode_list.json");
        add("quality_list.json");
        add("aspectratio_list.json");
        add("drivemode_list.json");
        add("safetimer_list.json");
        add("lightmetering_list.json");
        add("liveviewsize_list.json");
        add("operatepriority_list.json");
        add("videoformat_list.json");
        add("videoquality_list.json");
        add("videoquality_models_after_mc501_list.json");
        add("sensitivity_db_list.json");
        add("shtrspeed_angle_list.json");
        add("picture_format_list.json");
        add("jpeg_heif_list.json");
        add("jpeg_heif_quality_list.json");
    }
}
