package app.listeners;

import app.analytics.CameraSettingKey;
import app.enums.MediaType;
import app.enums.SwipeDirection;

/**
 * Tables that map enum ordinals to fixed case numbers starting at 1. Reordering an enum keeps its
 * switches correct, because each lookup goes through the current ordinal.
 */
public abstract class CameraSettingMapper {
    /**
     * This table is allocated at declaration. The other two are allocated in the static block
     * before their first write; writing into an unallocated table would fail class initialization.
     */
    public static final int[] $SwitchMap$app$enums$MediaType = new int[MediaType.values().length];
    public static final int[] $SwitchMap$app$enums$SwipeDirection;
    public static final int[] $SwitchMap$app$analytics$CameraSettingKey;

    static {
        // Each write has its own catch. If a constant no longer exists, only that slot is skipped
        // and stays 0, and the remaining entries still load.
        try {
            $SwitchMap$app$enums$MediaType[MediaType.PICTURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$enums$MediaType[MediaType.MOVIE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$enums$MediaType[MediaType.SQ.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Slots for constants not listed here stay 0, which matches no case number.
        $SwitchMap$app$enums$SwipeDirection = new int[SwipeDirection.values().length];
        try {
            $SwitchMap$app$enums$SwipeDirection[SwipeDirection.UP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$enums$SwipeDirection[SwipeDirection.DWON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$enums$SwipeDirection[SwipeDirection.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$enums$SwipeDirection[SwipeDirection.LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Sized from the current enum length, so ordinals of constants added later stay in range
        // and read 0.
        $SwitchMap$app$analytics$CameraSettingKey = new int[CameraSettingKey.values().length];
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraSettingKey.photostyle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraSettingKey.quality.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraSettingKey.aspectratio.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraSettingKey.selftimer.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraSettingKey.drivemode.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraSettingKey.setting.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraSettingKey.exposure.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraSettingKey.shtrspeed.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraSettingKey.focal.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraSettingKey.iso.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraSettingKey.whitebalance.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraSettingKey.recmode2.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraSettingKey.videoquality.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraSettingKey.shtrspeedAngle.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraSettingKey.sensitivityDb.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraSettingKey.focusmode.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraSettingKey.lightmetering.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraSettingKey.liveviewsize.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraSettingKey.autoTransImage.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraSettingKey.videoformat.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraSettingKey.pictureFormat.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraSettingKey.jpegHeif.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$analytics$CameraSettingKey[CameraSettingKey.jpegHeifQuality.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
    }
}
