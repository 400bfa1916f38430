package app.camera;

import app.analytics.CameraSetting;

public abstract class PropertySwitchMap {
    /**
     * Indexed by CameraSetting ordinal and sized from values(), so every constant has a slot.
     * Settings not assigned below stay 0, which no case number uses.
     */
    public static final int[] $SwitchMap$app$analytics$CameraSetting = new int[CameraSetting.values().length];

    static {
        // Each entry is guarded on its own. If a constant is gone from CameraSetting,
        // NoSuchFieldError leaves that slot at 0 and the later entries still load.
        try {
            // 1 to 14 are case positions, not setting values. Keep them unique.
            $SwitchMap$app$analytics$CameraSetting[CameraSetting.photostyle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraSetting.quality.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraSetting.videoquality.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraSetting.aspectratio.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraSetting.drivemode.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraSetting.selftimer.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraSetting.exposure.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraSetting.shtrspeed.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraSetting.focal.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraSetting.iso.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraSetting.sensitivityDb.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraSetting.whitebalance.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraSetting.recmode2.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$analytics$CameraSetting[CameraSetting.shtrspeedAngle.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
    }
}
