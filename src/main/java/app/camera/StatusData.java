package app.camera;

/**
 * Every value is a String, including numeric ones such as elapsed seconds, counts and temperature,
 * so callers must parse them and handle null.
 */
public final class StatusData {
    /**
     * This field and the other interval, hrs, crop, hdmi and focus fields have no getter, except
     * focusStacking.
     */
    @R4.b_2("lc_elapsed_sec")
    private String lcElapsedSec;
    @R4.b_2("interval_remain_num")
    private String intervalRemainNum;
    @R4.b_2("interval_end_time")
    private String intervalEndTime;
    @R4.b_2("hrs_num")
    private String hrsNum;
    @R4.b_2("hrs_state")
    private String hrsState;
    @R4.b_2("crop_zoom_focaldist_max")
    private String cropZoomFocalDistMax;
    @R4.b_2("hdmi_rec_output")
    private String hdmiRecOutput;
    @R4.b_2("focus_stacking")
    private String focusStacking;

    @R4.b_2("cammode")
    private String cameraMode;
    @R4.b_2("syncromode")
    private String syncroMode;

    /**
     * Of the card fields only sdMemory and sd2Memory have getters; status, access and full flags
     * do not.
     */
    @R4.b_2("sdcardstatus")
    private String sdCardStatus;
    @R4.b_2("sd_memory")
    private String sdMemory;
    @R4.b_2("sd_access")
    private String sdAccess;
    @R4.b_2("sd_full")
    private String sdFull;

    @R4.b_2("sd2_cardstatus")
    private String sd2CardStatus;
    @R4.b_2("sd2_memory")
    private String sd2Memory;
    @R4.b_2("sd2_access")
    private String sd2Access;
    @R4.b_2("sd2_full")
    private String sd2Full;

    @R4.b_2("current_sd")
    private String currentSd;
    @R4.b_2("progress_time")
    private String progressTime;
    /**
     * operate and temperature have no getters.
     */
    @R4.b_2("operate")
    private String operate;
    @R4.b_2("temperature")
    private String temperature;
    @R4.b_2("lens")
    private String lens;
    @R4.b_2("warn_disp")
    private String warnDisplay;
    @R4.b_2("bt_auto_trans")
    private String btAutoTransfer;
    @R4.b_2("video_priority_disp")
    private String videoPriorityDisplay;
    @R4.b_2("camera_operating")
    private String cameraOperating;
    @R4.b_2("overlay_display")
    private String overlayDisplay;
    @R4.b_2("stop_motion_num")
    private String stopMotionNum;
    @R4.b_2("stop_motion")
    private String stopMotion;
    @R4.b_2("interval_status")
    private String intervalStatus;
    @R4.b_2("lc_state")
    private String lcState;
    /**
     * Exposure time and shot count have no getters; lcState does.
     */
    @R4.b_2("lc_expo_time")
    private String lcExposureTime;
    @R4.b_2("lc_shoot_num")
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

}
