package app.listeners;

import app.analytics.CameraParam;

import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

/**
 * A queued remote-shooting step; the mode picks the setting whose current value and choices are
 * asked of the camera (once the list is missing or stale).
 */
public final class IndexedUpdateRunnable implements Runnable {
    public final RemoteShootingActivity activity;
    public final int mode;

    public IndexedUpdateRunnable(RemoteShootingActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        CameraParam param;
        switch (mode) {
            case 0:
            case 12:
                param = CameraParam.drivemode;
                break;
            case 1:
            case 13:
                param = CameraParam.selftimer;
                break;
            case 2:
            case 3:
            case 28:
                param = CameraParam.whitebalance;
                break;
            case 4:
            case 15:
                param = CameraParam.shtrspeedAngle;
                break;
            case 5:
            case 14:
            case 27:
                param = CameraParam.exposure;
                break;
            case 6:
            case 11:
                param = CameraParam.aspectratio;
                break;
            case 24:
                param = CameraParam.videoquality;
                break;
            case 25:
                param = CameraParam.photostyle;
                break;
            case 7:
            case 8:
            case 26:
                param = CameraParam.quality;
                break;
            case 9:
                param = CameraParam.sensitivityDb;
                break;
            default:
                return;
        }
        activity.client.loadSettingList(activity.cameraHost, param.value);
    }
}
