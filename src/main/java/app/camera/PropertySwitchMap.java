/*
 * Builds a table indexed by CameraParam ordinal that turns fourteen CameraParam constants into
 * case numbers 1 to 14 for a switch; every other ordinal keeps 0, which matches no case. The
 * static initializer fills it once, when the class is first used.
 */
package app.camera;

import app.analytics.CameraParam;

public abstract class PropertySwitchMap {
    /**
     * Sized to CameraParam.values().length, so every ordinal is a valid index; if iso had ordinal
     * 4, entry 4 would become 10.
     */
    public static final int[] $SwitchMap$app$analytics$CameraSetting = new int[CameraParam.values().length];

    static {
        // Each assignment sits in its own try, so a NoSuchFieldError from a missing CameraParam
        // constant leaves only that entry at 0 instead of failing class initialization.
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraParam.photostyle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraParam.quality.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraParam.videoquality.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraParam.aspectratio.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraParam.drivemode.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraParam.selftimer.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraParam.exposure.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraParam.shtrspeed.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraParam.focal.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraParam.iso.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraParam.sensitivityDb.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraParam.whitebalance.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraParam.recmode2.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraParam.shtrspeedAngle.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
    }
}
