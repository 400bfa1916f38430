package app.listeners;

import app.analytics.CameraParam;
import app.analytics.ThreadLock;
import app.binding.CameraFocusBinding;
import app.network.ApiClientFactory;
import app.network.ApiService;

import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;

import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import java.util.concurrent.TimeUnit;

/**
 * A queued remote-shooting step; the mode picks the setting whose current value and choices are
 * asked of the camera (once the list is missing or stale), or one of the screen's steps (18 to 23).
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
                // The photo style menu: the list is loaded, and its dialog opens once it is
                // (photoStyleLoaded).
                activity.client.loadPhotoStyleList(activity.cameraHost, CameraParam.photostyle.value, true);
                return;
            case 7:
            case 8:
            case 26:
                param = CameraParam.quality;
                break;
            case 9:
                param = CameraParam.sensitivityDb;
                break;
            case 18:
                // Once the screen is laid out: binds its views and observers to the camera's state
                // (RemoteShootingTask4 mode 10).
                new RemoteShootingTask4(activity, 10).run();
                return;
            case 20:
                // Live view (the startStream command): the camera names its live view port, and
                // RemoteShootingTask3 receives the frames on it until the screen closes.
                int port = activity.loadProduct(3);
                if (port > 0 && activity.sensorThread == null) {
                    activity.sensorThread = new Thread(new RemoteShootingTask3(activity, port, 1));
                    activity.sensorThread.start();
                }
                return;
            case 19:
                // Every 33 ms while the screen shows: the camera's status (api/status, read by
                // RemoteShootingObserver 8) is asked for after the queued commands; a request that
                // still waits is not queued twice.
                activity.enqueueCommand(CameraParam.unknow, () -> activity.client.loadStatus(activity.cameraHost));
                return;
            case 21:
                // The close command: the screen ends once the commands before it have run.
                activity.finish();
                return;
            case 22:
                // The command worker: asks for the camera's LUT list (its callback closes the
                // loading dialog), then runs the queued commands one at a time until the screen
                // closes.
                ApiClientFactory.getApiRetrofit().create(ApiService.class)
                        .postLutCamera(activity.cameraHost, new LutCameraPostBean()).enqueue(new LutListCallback(activity));
                try {
                    while (!activity.busy) {
                        DeferredAction next = activity.commandQueue.poll(200, TimeUnit.MILLISECONDS);
                        if (next != null) {
                            next.action.run();
                        }
                    }
                } catch (InterruptedException e) {
                    synchronized (ThreadLock.class) {
                    }
                }
                return;
            case 23:
                // The seek bar stepped up: its new position goes to the camera, as a step down does
                // (RemoteShootingTask4 mode 9).
                activity.sendSelectedItem(((CameraFocusBinding) activity.binding).seekBar.getProgress());
                return;
            default:
                return;
        }
        activity.client.loadSettingList(activity.cameraHost, param.value);
        if (mode == 28) {
            // The white balance menu: its strip is shown once the list is loaded.
            ((CameraFocusBinding) activity.binding).scrollView.post(new RemoteUiTask(activity, 4));
        }
    }
}
