package app.camera;

import java.util.List;

/**
 * Every getter returns the stored list itself, raw-typed, so callers must cast elements, and any
 * change they make alters this object. Each list is null until assigned.
 */
public final class SettingsData {
    @R4.b_2("exposure")
    private List<ExposureItem> exposures;

    @R4.b_2("shtrspeed")
    private List<ShutterSpeedSetting> shutterSpeeds;

    @R4.b_2("focal")
    private List<FocalSetting> focalLengths;

    @R4.b_2("iso")
    private List<IsoSetting> isoValues;

    @R4.b_2("whitebalance")
    private List<WhiteBalanceSetting> whiteBalances;

    /**
     * RecMode1Setting has no getter for its value, so entries in this list can be written but not
     * read.
     */
    @R4.b_2("recmode1")
    private List<RecMode1Setting> recMode1s;

    @R4.b_2("recmode2")
    private List<RecMode2Setting> recMode2s;

    @R4.b_2("photostyle")
    private List<PhotoStyleSetting> photoStyles;

    @R4.b_2("focusmode")
    private List<FocusModeSetting> focusModes;

    @R4.b_2("quality")
    private List<QualitySetting> qualities;

    @R4.b_2("aspectratio")
    private List<AspectRatioItem> aspectRatios;

    @R4.b_2("drivemode")
    private List<DriveModeItem> driveModes;

    /**
     * These entries carry a single String subitem rather than an option list.
     */
    @R4.b_2("selftimer")
    private List<SelfTimerSetting> selfTimers;

    @R4.b_2("lightmetering")
    private List<LightMeteringSetting> lightMeterings;

    @R4.b_2("liveviewsize")
    private List<LiveViewSizeSetting> liveViewSizes;

    /**
     * The element type is Object, so callers get no typed view of these entries.
     */
    @R4.b_2("realtimelut")
    private List<Object> realTimeLuts;

    @R4.b_2("operatepriority")
    private List<Object> operatePriorities;

    @R4.b_2("videoformat")
    private List<VideoFormatSetting> videoFormats;

    @R4.b_2("videoquality")
    private List<VideoQualitySetting> videoQualities;

    @R4.b_2("sensitivity_db")
    private List<SensitivityDbSetting> sensitivityDbs;

    /**
     * Also has Object elements, like realtimelut and operatepriority.
     */
    @R4.b_2("shtrspeed_syncro")
    private List<Object> shutterSpeedSyncros;

    @R4.b_2("shtrspeed_angle")
    private List<ShutterSpeedAngleSetting> shutterSpeedAngles;

    @R4.b_2("pictureformat")
    private List<PictureFormatSetting> pictureFormats;

    @R4.b_2("jpeg_heif")
    private List<JpegHeifSetting> jpegHeifs;

    @R4.b_2("jpeg_heif_quality")
    private List<JpegHeifQualitySetting> jpegHeifQualities;


    /**
     * Raw List; its elements are the AspectRatioItem type declared on the field.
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
