/*
 * Holds the Gson-mapped Data block of a settings answer, with one list per JSON key such as
 * exposure, iso or whitebalance. Each element is one of the small item/subitem classes, so a
 * caller picks a list through its getter and reads each element's value. A key missing from the
 * JSON leaves its list null rather than empty, so callers must check before iterating.
 */
package app.camera;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SettingsData {
    /**
     * Only the annotation string binds a field to JSON, so the Java names can change freely, but
     * each annotation must keep the exact key, for example shtrspeed for shutterSpeeds.
     */
    @SerializedName("exposure")
    private List<ExposureItem> exposures;

    @SerializedName("shtrspeed")
    private List<ShutterSpeedSetting> shutterSpeeds;

    @SerializedName("focal")
    private List<FocalSetting> focalLengths;

    @SerializedName("iso")
    private List<IsoSetting> isoValues;

    @SerializedName("whitebalance")
    private List<WhiteBalanceSetting> whiteBalances;

    @SerializedName("recmode1")
    private List<RecMode1Setting> recMode1s;

    @SerializedName("recmode2")
    private List<RecMode2Setting> recMode2s;

    @SerializedName("photostyle")
    private List<PhotoStyleSetting> photoStyles;

    @SerializedName("focusmode")
    private List<FocusModeSetting> focusModes;

    @SerializedName("quality")
    private List<QualitySetting> qualities;

    @SerializedName("aspectratio")
    private List<AspectRatioItem> aspectRatios;

    @SerializedName("drivemode")
    private List<DriveModeItem> driveModes;

    @SerializedName("selftimer")
    private List<SelfTimerSetting> selfTimers;

    @SerializedName("lightmetering")
    private List<LightMeteringSetting> lightMeterings;

    @SerializedName("liveviewsize")
    private List<LiveViewSizeSetting> liveViewSizes;

    /**
     * Elements of this and the other List<Object> fields come back from Gson as its generic maps,
     * lists, strings, numbers or booleans, since no concrete element class is given.
     */
    @SerializedName("realtimelut")
    private List<Object> realTimeLuts;

    @SerializedName("operatepriority")
    private List<Object> operatePriorities;

    @SerializedName("videoformat")
    private List<VideoFormatSetting> videoFormats;

    @SerializedName("videoquality")
    private List<VideoQualitySetting> videoQualities;

    @SerializedName("sensitivity_db")
    private List<SensitivityDbSetting> sensitivityDbs;

    @SerializedName("shtrspeed_syncro")
    private List<Object> shutterSpeedSyncros;

    /**
     * The three shtrspeed keys map to three separate lists: shtrspeed_syncro stays untyped while
     * shtrspeed_angle has its own class.
     */
    @SerializedName("shtrspeed_angle")
    private List<ShutterSpeedAngleSetting> shutterSpeedAngles;

    @SerializedName("pictureformat")
    private List<PictureFormatSetting> pictureFormats;

    @SerializedName("jpeg_heif")
    private List<JpegHeifSetting> jpegHeifs;

    @SerializedName("jpeg_heif_quality")
    private List<JpegHeifQualitySetting> jpegHeifQualities;


    /**
     * Each getter returns the field itself as a raw List, not a copy, so callers get unchecked
     * elements and any change they make to the list shows up here.
     */
    public List getAspectRatios() {
        return aspectRatios;
    }

    public List getDriveModes() {
        return driveModes;
    }

    public List getExposures() {
        return exposures;
    }

    public List getFocalLengths() {
        return focalLengths;
    }

    public List getFocusModes() {
        return focusModes;
    }

    public List getIsoValues() {
        return isoValues;
    }

    public List getJpegHeifs() {
        return jpegHeifs;
    }

    public List getJpegHeifQualities() {
        return jpegHeifQualities;
    }

    public List getLightMeterings() {
        return lightMeterings;
    }

    public List getLiveViewSizes() {
        return liveViewSizes;
    }

    /**
     * Elements here are Gson's generic values, so callers must cast them to maps, strings or
     * numbers themselves.
     */
    public List getOperatePriorities() {
        return operatePriorities;
    }

    public List getPhotoStyles() {
        return photoStyles;
    }

    public List getPictureFormats() {
        return pictureFormats;
    }

    public List getQualities() {
        return qualities;
    }

    public List getRealTimeLuts() {
        return realTimeLuts;
    }

    public List getRecMode1s() {
        return recMode1s;
    }

    public List getRecMode2s() {
        return recMode2s;
    }

    public List getSelfTimers() {
        return selfTimers;
    }

    public List getSensitivityDbs() {
        return sensitivityDbs;
    }

    public List getShutterSpeeds() {
        return shutterSpeeds;
    }

    public List getShutterSpeedAngles() {
        return shutterSpeedAngles;
    }

    public List getShutterSpeedSyncros() {
        return shutterSpeedSyncros;
    }

    public List getVideoFormats() {
        return videoFormats;
    }

    public List getVideoQualities() {
        return videoQualities;
    }

    public List getWhiteBalances() {
        return whiteBalances;
    }

}
