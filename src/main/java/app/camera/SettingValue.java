/*
 * Plain carrier of camera setting codes: every field is public and mutable, the getters return the
 * stored value unchanged, and resetCustomMode is the only method that changes state. A field that
 * was never assigned reads as null, so code reading these values has to allow for that.
 */
package app.camera;

/**
 * The setting record of a live view status packet: the camera's current value of each setting,
 * as hex text. CameraStatusPacket fills the fields that its packet layout carries; the others stay
 * null, but for the photo/video switch, which the layout doesn't carry: "ffff", not reported.
 */
public final class SettingValue {
    /**
     * These three code fields share one declaration; like most fields here they start null and
     * have no getter.
     */
    public String code, subCode, extraCode;
    public String exposureValue;
    public String shutterAngle;
    public String iso;
    public String sensitivityDb;
    public String whiteBalance;
    public String recMode;
    public String subRecMode;
    public String subRecModeValue;
    public String photoStyle;
    public String focusMode;
    public String quality;
    public String videoFormat;
    public String videoQuality;
    public String aspectRatio;
    public String driveMode;
    public String selfTimer;
    public String lightMetering;
    public String liveViewSize;
    public String realtimeLut;
    public String operatePriority;
    public String selfTimerCustom;
    public String afMode;
    public String burstSpeed;
    public String movieBurstSpeed;
    public String intervalState;
    public String frameRate;
    public String isoExtension;
    public String hrsMode;
    public String photoFormat;
    public String imageFileType;
    public String imageSizeType;
    public String exposureAssist;
    public String selfTimerCount;
    public String shutterSpeedCanSet;
    public String focalCanSet;
    public String programShift;
    public String customMode;
    public String hdmiRawOutput;
    public String evStep;
    public String focusStacking;
    public String burstOption;
    /**
     * This is the only field given an initial value; it reads "ffff" until something assigns it,
     * and no method in this class does.
     */
    public String captureSwitch = "ffff";
    public String exposureFallback;
    public String focusAssistState;
    public String lensModel;
    public String lensSerial;
    public String lensFirmware;
    public String lockState;
    public String sceneIndex;
    public String selfTimerLockState;
    public String zoomState;
    public String monitorMode;
    public String stabilizerMode;
    public String recordState;
    public String touchState;

    /**
     * Only some fields have getters, and each returns the field as it stands, null included, with
     * no parsing or default; the remaining fields can only be read through their public
     * declarations.
     */
    public final String getAspectRatio() {
        return aspectRatio;
    }

    /**
     * On a fresh instance this returns "ffff", so it is the one getter here that never yields null
     * before any assignment.
     */
    public final String getCaptureSwitch() {
        return captureSwitch;
    }

    public final String getCustomMode() {
        return customMode;
    }

    public final String getExposureFallback() {
        return exposureFallback;
    }

    public final String getExposureValue() {
        return exposureValue;
    }

    public final String getFocusAssistState() {
        return focusAssistState;
    }

    public final String getFrameRate() {
        return frameRate;
    }

    public final String getIso() {
        return iso;
    }

    public final String getLensFirmware() {
        return lensFirmware;
    }

    public final String getLensModel() {
        return lensModel;
    }

    public final String getLensSerial() {
        return lensSerial;
    }

    public final String getLockState() {
        return lockState;
    }

    public final String getPhotoStyle() {
        return photoStyle;
    }

    public final String getSceneIndex() {
        return sceneIndex;
    }

    public final String getSelfTimerCount() {
        return selfTimerCount;
    }

    public final String getSelfTimerLockState() {
        return selfTimerLockState;
    }

    public final String getSensitivityDb() {
        return sensitivityDb;
    }

    public final String getShutterAngle() {
        return shutterAngle;
    }

    public final String getWhiteBalance() {
        return whiteBalance;
    }

    public final String getZoomState() {
        return zoomState;
    }

    public final String getMonitorMode() {
        return monitorMode;
    }

    public final String getStabilizerMode() {
        return stabilizerMode;
    }

    public final String getRecordState() {
        return recordState;
    }

    public final String getTouchState() {
        return touchState;
    }

    public final String getPhotoFormat() {
        return photoFormat;
    }

    public final String getImageFileType() {
        return imageFileType;
    }

    public final String getImageSizeType() {
        return imageSizeType;
    }

    /** A custom mode of "ffff" in a custom rec mode counts as custom index 0. */
    public final void resetCustomMode() {
        // The field is overwritten whatever it held: the method does not itself test for "ffff" or
        // the rec mode, so the caller must check both first. The text stored is exactly "0x0000",
        // with a "0x" prefix, so any comparison against this field after a reset must match that
        // form.
        customMode = "0x0000";
    }
}
