/*
 * Gson target for a status Data block that holds every reported field as a String, so numbers and
 * flags arrive as text and callers parse them. Keys the JSON omits stay null. This lets the same
 * class also carry a single-value pairing answer, where only value is set and the rest are null.
 * Getters return fields exactly as received, with no conversion or defaults.
 */
package app.camera;

import com.google.gson.annotations.SerializedName;

public final class StatusData {
    /**
     * Keys are matched only through the annotation, so the Java names can change, but the strings
     * must equal the JSON keys exactly, for example cammode for cameraMode.
     */
    @SerializedName("lc_elapsed_sec")
    private String lcElapsedSec;
    @SerializedName("interval_remain_num")
    private String intervalRemainNum;
    @SerializedName("interval_end_time")
    private String intervalEndTime;
    @SerializedName("hrs_num")
    private String hrsNum;
    @SerializedName("hrs_state")
    private String hrsState;
    @SerializedName("crop_zoom_focaldist_max")
    private String cropZoomFocalDistMax;
    @SerializedName("hdmi_rec_output")
    private String hdmiRecOutput;
    @SerializedName("focus_stacking")
    private String focusStacking;

    @SerializedName("cammode")
    private String cameraMode;
    @SerializedName("syncromode")
    private String syncroMode;

    /**
     * This group and the sd2_ group differ only in their key prefix, and of the two groups only
     * sdMemory and sd2Memory have getters.
     */
    @SerializedName("sdcardstatus")
    private String sdCardStatus;
    @SerializedName("sd_memory")
    private String sdMemory;
    @SerializedName("sd_access")
    private String sdAccess;
    @SerializedName("sd_full")
    private String sdFull;

    @SerializedName("sd2_cardstatus")
    private String sd2CardStatus;
    @SerializedName("sd2_memory")
    private String sd2Memory;
    @SerializedName("sd2_access")
    private String sd2Access;
    @SerializedName("sd2_full")
    private String sd2Full;

    @SerializedName("current_sd")
    private String currentSd;
    @SerializedName("progress_time")
    private String progressTime;
    @SerializedName("operate")
    private String operate;
    @SerializedName("temperature")
    private String temperature;
    @SerializedName("lens")
    private String lens;
    @SerializedName("warn_disp")
    private String warnDisplay;
    @SerializedName("bt_auto_trans")
    private String btAutoTransfer;
    @SerializedName("video_priority_disp")
    private String videoPriorityDisplay;
    @SerializedName("camera_operating")
    private String cameraOperating;
    @SerializedName("overlay_display")
    private String overlayDisplay;
    @SerializedName("stop_motion_num")
    private String stopMotionNum;
    @SerializedName("stop_motion")
    private String stopMotion;
    @SerializedName("interval_status")
    private String intervalStatus;
    @SerializedName("lc_state")
    private String lcState;
    @SerializedName("lc_expo_time")
    private String lcExposureTime;
    @SerializedName("lc_shoot_num")
    private String lcShootNum;


    public String getBtAutoTransfer() {
        return btAutoTransfer;
    }

    public String getCameraOperating() {
        return cameraOperating;
    }

    public String getCameraMode() {
        return cameraMode;
    }

    public String getCurrentSd() {
        return currentSd;
    }

    public String getFocusStacking() {
        return focusStacking;
    }

    public String getIntervalStatus() {
        return intervalStatus;
    }

    public String getLcState() {
        return lcState;
    }

    public String getLens() {
        return lens;
    }

    public String getOverlayDisplay() {
        return overlayDisplay;
    }

    public String getProgressTime() {
        return progressTime;
    }

    public String getSd2Memory() {
        return sd2Memory;
    }

    /**
     * Returns the sd_memory text unchanged, so any numeric use needs parsing by the caller, and a
     * missing key yields null.
     */
    public String getSdMemory() {
        return sdMemory;
    }

    public String getStopMotion() {
        return stopMotion;
    }

    public String getSyncroMode() {
        return syncroMode;
    }

    public String getWarnDisplay() {
        return warnDisplay;
    }

    /** The single value of a pairing status answer; "true" means connected. */
    @SerializedName("value")
    private String value;

    /**
     * Null when the JSON has no value key, so compare it as "true".equals(getValue()) to avoid a
     * NullPointerException.
     */
    public String getValue() {
        return value;
    }
}
