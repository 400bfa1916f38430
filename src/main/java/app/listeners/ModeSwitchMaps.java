package app.listeners;

import app.analytics.CameraParam;

/**
 * Maps each CameraParam ordinal to the case number that RemoteShootingActivity.updateSettingView
 * switches on to find the setting's menu slot; 0 for settings with no slot.
 */
public final class ModeSwitchMaps {
    public static final int[] cameraParamCases = new int[CameraParam.values().length];

    static {
        CameraParam[] order = {CameraParam.photostyle, CameraParam.quality, CameraParam.aspectratio, CameraParam.selftimer,
                CameraParam.drivemode, CameraParam.setting, CameraParam.exposure, CameraParam.shtrspeed, CameraParam.focal,
                CameraParam.iso, CameraParam.whitebalance, CameraParam.recmode2, CameraParam.videoquality,
                CameraParam.shtrspeedAngle, CameraParam.sensitivityDb};
        for (int i = 0; i < order.length; i++) {
            cameraParamCases[order[i].ordinal()] = i + 1;
        }
    }
}
