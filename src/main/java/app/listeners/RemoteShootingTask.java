/*
 * Runs one of three remote-shooting steps chosen by mode. Mode 0 loads the iso and sensitivityDb
 * setting lists from the camera host, then posts a mode 2 task with the same item to the UI
 * thread. Mode 1 reads a setting value from the item and enqueues the matching camera command. Any
 * other mode updates the bottom menu with the item's MenuItem and shows its section.
 */
package app.listeners;

import app.analytics.CameraParam;
import app.camera.JpegHeifQualitySetting;
import app.camera.JpegHeifSetting;
import app.camera.MenuItem;
import app.camera.PictureFormatSetting;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

public final class RemoteShootingTask implements Runnable {

    public final RemoteShootingActivity activity;

    public final PayloadHolder item;

    public final int mode;

    public RemoteShootingTask(RemoteShootingActivity activity, PayloadHolder item, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run() {
        PayloadHolder item = this.item;
        RemoteShootingActivity activity = this.activity;

        switch (mode) {
        case 0:
            // Both lists load on whatever thread runs this task, and both finish before the UI
            // update is posted.
            activity.client.loadSettingList(activity.cameraHost, CameraParam.iso.value);
            activity.client.loadSettingList(activity.cameraHost, CameraParam.sensitivityDb.value);

            // The mode 2 instance runs the default branch on the UI thread, after both lists have
            // been loaded.
            activity.runOnUiThread(new RemoteShootingTask(activity, item, 2));
            break;


        case 1:
            int[] keyCodes = RemoteShootingActivity.keyCodes;

            activity.getClass();

            Object data = item.data;

            // item.data is cast according to item.target, and a target outside the three cases
            // enqueues nothing. Each command carries a RemoteShootingRunnable with the value,
            // using modes 2, 3 and 4 for picture format, JPEG/HEIF and JPEG/HEIF quality.
            switch (item.target) {
                case pictureFormat:

                    PictureFormatSetting pictureFormatSetting = (PictureFormatSetting) data;
                    String pictureFormat = pictureFormatSetting.getValue();

                    activity.enqueueCommand(CameraParam.pictureFormat, new RemoteShootingRunnable(activity, pictureFormat, 2));
                    break;


                case jpegHeif:
                    JpegHeifSetting jpegHeifSetting = (JpegHeifSetting) data;
                    String jpegHeif = jpegHeifSetting.getValue();

                    activity.enqueueCommand(CameraParam.jpegHeif, new RemoteShootingRunnable(activity, jpegHeif, 3));
                    break;


                case jpegHeifQuality:
                    JpegHeifQualitySetting jpegHeifQualitySetting = (JpegHeifQualitySetting) data;
                    String jpegHeifQuality = jpegHeifQualitySetting.getValue();

                    activity.enqueueCommand(CameraParam.jpegHeifQuality, new RemoteShootingRunnable(activity, jpegHeifQuality, 4));
                    break;
            }
            break;


        default:
            keyCodes = RemoteShootingActivity.keyCodes;

            activity.getClass();

            MenuItem menuItem = (MenuItem) item.data;
            activity.updateMenuItem(ToolbarSection.BottomMenu, item.type, menuItem);

            activity.showMenuSection(item);
        }
    }
}
