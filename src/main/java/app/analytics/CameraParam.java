/*
 * Names camera parameters and commands, each paired with the string that identifies it. fromValue
 * turns such a string back into its constant and falls back to unknow for anything unrecognised.
 * Several strings differ from their constant names, so string lookups must go through fromValue
 * rather than valueOf.
 */
package app.analytics;

import java.util.stream.Stream;

public enum CameraParam {
    unknow("unknow"),
    photostyle("photostyle"),
    quality("quality"),
    videoquality("videoquality"),
    aspectratio("aspectratio"),
    drivemode("drivemode"),
    selftimer("selftimer"),
    setting("setting"),
    exposure("exposure"),
    shtrspeed("shtrspeed"),
    focal("focal"),
    iso("iso"),
    /**
     * The string here is snake_case: valueOf("sensitivity_db") throws, while
     * fromValue("sensitivity_db") returns this constant.
     */
    sensitivityDb("sensitivity_db"),
    whitebalance("whitebalance"),
    recmode2("recmode2"),
    recmode2C3CustomMode("recmode2C3CustomMode"),
    recmode2C4CustomMode("recmode2C4CustomMode"),
    recmode2C4AnimationExposure("recmode2C4AnimationExposure"),
    lightmetering("lightmetering"),
    liveviewsize("liveviewsize"),
    focusmode("focusmode"),
    pictureFormat("pictureformat"),
    jpegHeif("jpeg_heif"),
    jpegHeifQuality("jpeg_heif_quality"),
    recmode1("recmode1"),
    realtimelut("realtimelut"),
    operatepriority("operatepriority"),
    videoformat("videoformat"),
    videoqualityModelsAfterMc501("videoqualityModelsAfterMc501"),
    shtrspeedSyncro("shtrspeedSyncro"),
    shtrspeedAngle("shtrspeed_angle"),
    autoTransImage("autoTransImage"),
    camctrl("camctrl"),
    capture("capture"),
    captureCancel("capture_cancel"),
    videoRecstart("video_recstart"),
    videoRecstop("video_recstop"),
    touchafrelease("touchafrelease"),
    recAndPlayMode("recAndPlayMode"),
    lcdOn("lcdOn"),
    programShift("program_shift"),
    startStream("startStream"),
    stopStream("stopStream"),
    finish("finish");


    /**
     * Linear scan of all constants. The strings are distinct, so findAny matches at most one. A
     * null argument gives unknow, because no stored string equals null.
     */
    public static CameraParam fromValue(String value) {
        return Stream.of(CameraParam.values())
                .filter(param -> param.value.equals(value))
                .findAny()
                .orElse(unknow);
    }

    public final String value;
    CameraParam(String value) {
        this.value = value;
    }
}
