/*
 * Carries one camera-setting action for RemoteShootingActivity, chosen by an action number and
 * applied with a string value, so it can be posted to a view and run later. Many actions send the
 * value to the camera at cameraHost through the activity's client. Some of these then refresh
 * setting lists or schedule a follow-up task on the settings panel after 500 ms. Other actions
 * update the on-screen option list. They either mark the chosen row, or, when the camera's current
 * setting already equals the value, clear a pending task on the activity and rebuild the option
 * grid. Actions 9 and 15 post this class again with actions 0 and 5 to redraw the check marks
 * after sending.
 */
package app.listeners;

import android.view.View;

import app.analytics.AppUtilManager;
import app.analytics.CameraParam;
import app.analytics.ThreadLock;
import app.camera.VideoFormatSetting;
import app.camera.VideoQualitySetting;
import app.camera.settings.CameraParamUpdater;

import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import java.util.List;

public final class RemoteShootingRunnable implements Runnable {

    /**
     * Selects the branch in run: 0 to 20 have their own cases, and any other number takes the
     * self-timer check in the default branch.
     */
    public final int action;
    public final RemoteShootingActivity activity;
    /**
     * The setting value that is either sent to the camera or compared with the camera's current
     * setting.
     */
    public final String value;

    public RemoteShootingRunnable(RemoteShootingActivity activity, String value, int action) {
        this.action = action;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                try {
                    // Check marks are redrawn only when the row count equals the video format list
                    // size, so that row i pairs with list entry i. With a null list or a size
                    // mismatch nothing changes.
                    int childCount = activity.binding3.optionContainer.getChildCount();
                    List videoFormatList = (List) activity.viewModel.videoFormatData.getValue();
                    if (videoFormatList != null && childCount == videoFormatList.size()) {
                        // Only the entry matching the selected value shows its check mark
                        for (int i = 0; i < childCount; i++) {
                            View childAt = activity.binding3.optionContainer.getChildAt(i);
                            VideoFormatSetting videoFormat = (VideoFormatSetting) videoFormatList.get(i);
                            childAt.findViewById(2131363030)
                                    .setVisibility(videoFormat.getValue().equals(value) ? View.VISIBLE : View.GONE);
                        }
                    }
                } catch (Throwable e) {
                    synchronized (ThreadLock.class) {
                    }
                }
                break;
            case 1:
                keyCodes = RemoteShootingActivity.keyCodes;
                activity.pictureFormatChange(value);
                break;
            // After the picture format is sent, both the pictureFormat and jpegHeifQuality setting
            // lists are refreshed, and RemoteUiTask action 8 runs 500 ms later.
            case 2:
                activity
                        .client
                        .applySetting(
                                activity.cameraHost, CameraParam.pictureFormat.value, value, null);
                CameraParamUpdater updater = activity.client;
                String host = activity.cameraHost;
                CameraParam pictureFormatParam = CameraParam.pictureFormat;
                updater.updateSettingList(host, pictureFormatParam.value);
                activity.client.updateSettingList(host, CameraParam.jpegHeifQuality.value);
                activity.binding3.settingsPanel.postDelayed(new RemoteUiTask(activity, 8), 500L);
                break;
            // Follows the same pattern for jpegHeif, but with no list refresh, and the follow-up
            // is IndexedUpdateRunnable with index 10.
            case 3:
                activity
                        .client
                        .applySetting(
                                activity.cameraHost, CameraParam.jpegHeif.value, value, null);
                activity.binding3.settingsPanel.postDelayed(new IndexedUpdateRunnable(activity, 10), 500L);
                break;
            // Sends jpegHeifQuality, and RemoteUiTask action 19 runs 500 ms later.
            case 4:
                activity
                        .client
                        .applySetting(
                                activity.cameraHost,
                                CameraParam.jpegHeifQuality.value,
                                value,
                                null);
                activity.binding3.settingsPanel.postDelayed(new RemoteUiTask(activity, 19), 500L);
                break;
            // Mirrors action 0 for video quality, marking the row whose VideoQualitySetting value
            // equals the given value.
            case 5:
                String videoQualityValue = value;
                keyCodes = RemoteShootingActivity.keyCodes;
                try {
                    int childCount = activity.binding3.optionContainer.getChildCount();
                    List videoQualityList = (List) activity.viewModel.videoQualityData.getValue();
                    if (videoQualityList != null && childCount == videoQualityList.size()) {
                        for (int i = 0; i < childCount; i++) {
                            View childAt = activity.binding3.optionContainer.getChildAt(i);
                            VideoQualitySetting videoQuality = (VideoQualitySetting) videoQualityList.get(i);
                            childAt.findViewById(2131363030)
                                    .setVisibility(
                                            videoQuality.getValue().equals(videoQualityValue) ? View.VISIBLE : View.GONE);
                        }
                    }
                } catch (Throwable e) {
                    synchronized (ThreadLock.class) {
                    }
                }
                break;
            // Actions 6, 10, 12, 13, 17 and 20 each only send one parameter: drivemode, quality,
            // whitebalance, aspectratio, photostyle and selftimer respectively.
            case 6:
                activity.client.applySetting(
                        activity.cameraHost, CameraParam.drivemode.value, value, null);
                break;
            // Acts only when the camera's current driveMode value matches, as judged by
            // isHexEqual. In that case queuedTask is cleared and the drive mode grid is rebuilt
            // with GridPopulateTask mode 3; otherwise nothing happens.
            case 7:
                RemoteShootingActivity focusModeActivity =
                        activity;
                String focusModeParamStr =
                        (String) focusModeActivity.cameraSettings.driveMode.value;
                if (AppUtilManager.isHexEqual(value, focusModeParamStr)) {
                    focusModeActivity.queuedTask = null;
                    List focusModeList =
                            (List) focusModeActivity.viewModel.driveModeData.getValue();
                    if (focusModeList != null)
                        focusModeActivity.binding3.optionContainer.post(
                                new GridPopulateTask(focusModeActivity, focusModeList, 3));
                    return;
                }
                break;
            // Program shift goes through changeSetting instead of applySetting, and action 16 does
            // exactly the same.
            case 8:
                activity.client.changeSetting(
                        activity.cameraHost, CameraParam.programShift.value, value, null);
                break;
            // For example, with value X, the video format X is sent, then a posted action 0 marks
            // the row whose format value equals X.
            case 9:
                RemoteShootingActivity remoteShootingActivity =
                        activity;
                String videoFormatValueStr = value;
                remoteShootingActivity.client.applySetting(
                        remoteShootingActivity.cameraHost,
                        CameraParam.videoformat.value,
                        videoFormatValueStr,
                        null);
                remoteShootingActivity.binding3.mainContainer.post(
                        new RemoteShootingRunnable(remoteShootingActivity, videoFormatValueStr, 0));
                break;
            case 10:
                activity
                        .client
                        .applySetting(
                                activity.cameraHost,
                                CameraParam.quality.value,
                                value,
                                null);
                break;
            // On a quality match delayedTask is cleared and showQualityList is called with null;
            // without a match nothing happens.
            case 11:
                RemoteShootingActivity qualityActivity =
                        activity;
                String jpgQualityParamStr =
                        (String) qualityActivity.cameraSettings.quality.value;
                if (AppUtilManager.isHexEqual(value, jpgQualityParamStr)) {
                    qualityActivity.delayedTask = null;
                    qualityActivity.showQualityList(null);
                    return;
                }
                break;
            case 12:
                activity
                        .client
                        .applySetting(
                                activity.cameraHost,
                                CameraParam.whitebalance.value,
                                value,
                                null);
                break;
            case 13:
                activity
                        .client
                        .applySetting(
                                activity.cameraHost,
                                CameraParam.aspectratio.value,
                                value,
                                null);
                break;
            // On an aspectRatioCode match postedTask is cleared and the aspectRatioData grid is
            // rebuilt with mode 0.
            case 14:
                RemoteShootingActivity focusAreaActivity =
                        activity;
                String focusAreaParamStr =
                        (String) focusAreaActivity.cameraSettings.aspectRatioCode.value;
                if (AppUtilManager.isHexEqual(value, focusAreaParamStr)) {
                    focusAreaActivity.postedTask = null;
                    List focusAreaList =
                            (List) focusAreaActivity.viewModel.aspectRatioData.getValue();
                    if (focusAreaList != null)
                        focusAreaActivity.binding3.optionContainer.post(
                                new GridPopulateTask(focusAreaActivity, focusAreaList, 0));
                    return;
                }
                break;
            // Sends the video quality, then posts action 5 with the same value to redraw its check
            // marks.
            case 15:
                activity.client.applySetting(
                        activity.cameraHost, CameraParam.videoquality.value, value, null);
                activity.binding3.mainContainer.post(new RemoteShootingRunnable(activity, value, 5));
                break;
            case 16:
                activity.client.changeSetting(
                        activity.cameraHost, CameraParam.programShift.value, value, null);

                break;
            case 17:
                RemoteShootingActivity photoStyleActivity =
                        activity;
                String photoStyleValueStr = value;
                photoStyleActivity.client.applySetting(
                        photoStyleActivity.cameraHost,
                        CameraParam.photostyle.value,
                        photoStyleValueStr,
                        null);
                break;
            // On a photoStyle match scheduledTask is always cleared. The grid is rebuilt with mode
            // 4 only when the row count equals the photostyle list size; for example, 5 rows and 5
            // styles qualify, but 5 rows and 6 styles do not.
            case 18:
                RemoteShootingActivity captureGuideActivity =
                        activity;
                String captureGuideParamStr =
                        (String) captureGuideActivity.cameraSettings.photoStyle.value;
                if (AppUtilManager.isHexEqual(value, captureGuideParamStr)) {
                    captureGuideActivity.scheduledTask = null;
                    List captureGuideList =
                            (List) captureGuideActivity.viewModel.photostyleData.getValue();
                    if (captureGuideList != null
                            && captureGuideActivity.binding3.optionContainer.getChildCount()
                            == captureGuideList.size())
                        captureGuideActivity.binding3.optionContainer.post(
                                new GridPopulateTask(captureGuideActivity, captureGuideList, 4));
                    return;
                }
                break;
            // focusing is reset to false before operatepriority is sent.
            case 19:
                RemoteShootingActivity priorityActivity =
                        activity;
                priorityActivity.focusing = false;
                priorityActivity
                        .client
                        .applySetting(
                                priorityActivity.cameraHost,
                                CameraParam.operatepriority.value,
                                value,
                                null);
                break;
            case 20:
                RemoteShootingActivity selfTimerActivity =
                        activity;
                String selfTimerValueStr = value;
                selfTimerActivity
                        .client
                        .applySetting(
                                selfTimerActivity.cameraHost,
                                CameraParam.selftimer.value,
                                selfTimerValueStr,
                                null);
                break;
            // Used for action 21 and any other unlisted number. On a selfTimer match deferredTask
            // is cleared and the self-timer grid is rebuilt with mode 5.
            default:
                RemoteShootingActivity selfTimerListActivity =
                        activity;
                String selfTimerParamStr =
                        (String) selfTimerListActivity.cameraSettings.selfTimer.value;
                if (AppUtilManager.isHexEqual(value, selfTimerParamStr)) {
                    selfTimerListActivity.deferredTask = null;
                    List selfTimerList =
                            (List) selfTimerListActivity.viewModel.selfTimerData.getValue();
                    if (selfTimerList != null)
                        selfTimerListActivity.binding3.optionContainer.post(
                                new GridPopulateTask(selfTimerListActivity, selfTimerList, 5));
                    return;
                }
                break;
        }
    }
}
