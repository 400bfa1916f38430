/*
 * Lookup tables that turn enum constants into small positive case numbers, one table each for
 * CaptureMode, Direction and CameraParam. Each array is sized to its enum's values().length and
 * indexed by ordinal(), so a constant with no entry reads as 0. Every assignment sits in its own
 * try block that catches NoSuchFieldError. If a listed constant is absent from the enum at run
 * time, the class still loads and only that entry stays 0. Because the numbers come from ordinals
 * at class load, reordering an enum does not change the case numbers.
 */
package app.listeners;

import app.analytics.CameraParam;
import app.camera.CaptureMode;
import app.camera.Direction;

public abstract class CameraSettingMapper {
    /**
     * Indexed by CaptureMode ordinal: PICTURE maps to 1, MOVIE to 2 and SQ to 3. Any other
     * constant reads 0.
     */
    public static final int[] $SwitchMap$app$enums$MediaType = new int[CaptureMode.values().length];
    /**
     * Indexed by Direction ordinal. The static block fills it with UP 1, DWON 2, RIGHT 3 and LEFT
     * 4.
     */
    public static final int[] $SwitchMap$app$enums$SwipeDirection;
    /**
     * Indexed by CameraParam ordinal, with 23 entries numbered 1 to 23 in the order they are
     * assigned below, from photostyle to jpegHeifQuality.
     */
    public static final int[] $SwitchMap$app$analytics$CameraSettingKey;

    static {
        try {
            $SwitchMap$app$enums$MediaType[CaptureMode.PICTURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$enums$MediaType[CaptureMode.MOVIE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$enums$MediaType[CaptureMode.SQ.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The second and third arrays are created inside the static block, so these final fields
        // are assigned only after the first table is filled.
        $SwitchMap$app$enums$SwipeDirection = new int[Direction.values().length];
        try {
            $SwitchMap$app$enums$SwipeDirection[Direction.UP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$enums$SwipeDirection[Direction.DWON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$enums$SwipeDirection[Direction.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$enums$SwipeDirection[Direction.LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // For example, CameraParam.iso gets 10, so a switch over this table can branch on case 10
        // whatever iso's ordinal position is.
        $SwitchMap$app$analytics$CameraSettingKey = new int[CameraParam.values().length];
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraParam.photostyle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraParam.quality.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraParam.aspectratio.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraParam.selftimer.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraParam.drivemode.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraParam.setting.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraParam.exposure.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraParam.shtrspeed.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraParam.focal.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraParam.iso.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraParam.whitebalance.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraParam.recmode2.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraParam.videoquality.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraParam.shtrspeedAngle.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraParam.sensitivityDb.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraParam.focusmode.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraParam.lightmetering.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraParam.liveviewsize.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            // autoTransImage is entry 19. Adding a new setting means adding its own try block here
            // with the next number, 24.
            $SwitchMap$app$analytics$CameraSettingKey[CameraParam.autoTransImage.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraParam.videoformat.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraParam.pictureFormat.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraParam.jpegHeif.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraParam.jpegHeifQuality.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
    }
}
