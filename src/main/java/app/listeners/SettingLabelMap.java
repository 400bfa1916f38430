/*
 * Builds a lookup from camera setting keys to the localized titles shown for them in remote
 * shooting. It is filled once in the constructor from the application context's string resources.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import app.analytics.CameraParam;

import java.util.HashMap;

public final class SettingLabelMap extends
        HashMap {
    public SettingLabelMap(RemoteShootingActivity activity) {
        // Each key is the value string of a CameraParam entry, and if two entries share a value,
        // the later put replaces the earlier title. Strings are resolved when the map is built, so
        // a later locale change does not reach an existing map.
        put(CameraParam.photostyle.value,
                LlcApplication.getContext().getString((int) R.string.title_photo_style_selection));
        put(CameraParam.quality.value,
                LlcApplication.getContext().getString((int) R.string.title_quality_selection));
        put(CameraParam.aspectratio.value,
                LlcApplication.getContext().getString((int) R.string.title_aspect_ratio_selection));
        put(CameraParam.drivemode.value,
                LlcApplication.getContext().getString((int) R.string.drive_mode_name));
        put(CameraParam.selftimer.value,
                LlcApplication.getContext().getString((int) R.string.self_timer_name));
        put(CameraParam.setting.value,
                LlcApplication.getContext().getString((int) R.string.title_quality_selection));
        put(CameraParam.focusmode.value,
                LlcApplication.getContext().getString((int) R.string.focus_mode));
        put(CameraParam.lightmetering.value,
                LlcApplication.getContext().getString((int) R.string.metering));
        put(CameraParam.liveviewsize.value,
                LlcApplication.getContext().getString((int) R.string.liveview_title));
    }
}
