/*
 * A Runnable that performs one remote-shooting job on the activity, chosen by the action index
 * given at construction. The jobs fall into a few groups. Some send single camera commands or
 * fixed setting values through activity.client to activity.cameraHost. One derives and applies a
 * record-mode setting from the first entry of the camera status list. One is a long-running loop
 * that drains status packets from commandQueue2, parses them into cameraStatus and refreshes the
 * preview. One binds dozens of LiveData sources from the view model and camera state holder to
 * their UI observers. All state lives in the activity; this class only holds the reference and the
 * index.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import app.binding.CameraFocusBinding;
import app.camera.CameraStateHolder;
import app.camera.SettingValue;
import util.ByteConverter;
import app.analytics.AppUtilManager;
import app.analytics.CameraParam;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

public final class RemoteShootingTask4 implements Runnable {
    public final RemoteShootingActivity activity;

    /**
     * Picks the job run() performs. Indexes 0 to 21 have their own branches, and any other value
     * applies the photostyle setting in the default branch.
     */
    public final int action;

    public RemoteShootingTask4(RemoteShootingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        String subValue = null;
        switch (this.action) {
            case 0:
                // Action 0 ends the activity.
                this.activity.finish();
                return;
            case 1:
                {
                    // Action 1 shows the photo-style label and makes the sub-label and right panel
                    // visible.
                    TransferBaseActivity activity1 = this.activity;
                    int[] keyCodes = RemoteShootingActivity.keyCodes;
                    ((CameraFocusBinding) activity1.binding).labelText.setText(activity1.currentActivity.getString(R.string.photostyle));
                    ((CameraFocusBinding) activity1.binding).subLabelText.setVisibility(View.VISIBLE);
                    ((CameraFocusBinding) activity1.binding).rightPanel.setVisibility(View.VISIBLE);
                    return;
                }
            case 2:
                {
                    RemoteShootingActivity activity = this.activity;
                    // With an empty status list nothing is sent; otherwise only the first entry
                    // drives the new record mode.
                    if (!activity.cameraStatus.settingValueList2.isEmpty()) {
                        SettingValue currentValue = (SettingValue) activity.cameraStatus.settingValueList2.get(0);
                        CameraStateHolder stateHolder = activity.cameraSettings;
                        boolean bulbEnabled = (Boolean) stateHolder.bulbEnabled.value;
                        String hexValue = "0x0000";
                        // The two branches send different parameters. In bulb mode, recmode1 is
                        // chosen from recMode alone; otherwise, recmode2 is chosen from subRecMode
                        // and its value, together with the auto-focus flag.
                        if (bulbEnabled) {
                            int val = (Integer) AppUtilManager.parseOptionalHexInt(currentValue.recMode).orElse(-1);
                            // The parsed recMode maps 0 to "0x0001" and 1 to "0x0002". Any other
                            // value, including -1 from a failed parse, maps to "0x0000".
                            String hexValue1 = val != 0 ? val != 1 ? "0x0000" : "0x0002" : "0x0001";
                            activity.client.applySetting(activity.cameraHost, CameraParam.recmode1.value, hexValue1, null);
                        } else {
                            String modeKey = currentValue.subRecMode;
                            String modeValue = currentValue.subRecModeValue;
                            // A sub-value of "ffff" or an empty one is parsed as "0000", giving 0.
                            // Unparsable text gives -1, which falls outside every range checked
                            // below.
                            int intValue = (Integer) AppUtilManager.parseOptionalHexInt(
                                            !modeValue.equals("ffff") && !TextUtils.isEmpty(modeValue) ? modeValue : "0000")
                                    .orElse(-1);
                            if (stateHolder.autoFocusEnabled) {
                                // With auto-focus on and key "0005", the value "0x000c" is sent
                                // with the raw sub-value passed through unchanged.
                                if (AppUtilManager.isHexEqual(modeKey, "0005")) {
                                    hexValue = "0x000c";
                                    subValue = modeValue;
                                } else if (AppUtilManager.isHexEqual(modeKey, "000c")) {
                                    // With key "000c", values 1 to 4 step down by one. For
                                    // example, 3 becomes "0x" plus toHexMinLength(2). Values
                                    // outside that range keep the "0x0000" default.
                                    if (intValue <= 4 && intValue >= 1) {
                                        hexValue = "0x" + AppUtilManager.toHexMinLength(intValue - 1);
                                    }
                                } else {
                                    // Any other key switches to "0x0005". Values 0 to 3 step up by
                                    // one as the sub-value, so 2 gives toHexMinLength(3); any
                                    // other value falls back to "0x0001".
                                    subValue = intValue <= 3 && intValue >= 0 ? "0x" + AppUtilManager.toHexMinLength(intValue + 1) : "0x0001";
                                    hexValue = "0x0005";
                                }
                            } else if (AppUtilManager.isHexEqual(modeKey, "0005")) {
                                if (intValue <= 4 && intValue >= 1) {
                                    hexValue = "0x" + AppUtilManager.toHexMinLength(intValue - 1);
                                }
                            } else {
                                subValue = intValue <= 3 && intValue >= 0 ? "0x" + AppUtilManager.toHexMinLength(intValue + 1) : "0x0001";
                                hexValue = "0x0005";
                            }
                            // subValue stays null on the step-down paths, so in those cases only
                            // the main value is sent.
                            activity.client.applySetting(activity.cameraHost, CameraParam.recmode2.value, hexValue, subValue);
                        }
                    }
                    return;
                }
            // Cases 3 to 7 and 11 to 19 each send one fixed command string through the client.
            // Several indexes share a command: capture_cancel is used by 4, 6, 11, 14, 16 and 18.
            case 3:
                {
                    RemoteShootingActivity activity = this.activity;
                    activity.client.sendCommand(activity.cameraHost, "touchafrelease");
                    return;
                }
            case 4:
                {
                    RemoteShootingActivity activity3 = this.activity;
                    activity3.client.sendCommand(activity3.cameraHost, "capture_cancel");
                    return;
                }
            case 5:
                {
                    RemoteShootingActivity activity3 = this.activity;
                    activity3.client.sendCommand(activity3.cameraHost, "video_recstop");
                    return;
                }
            case 6:
                {
                    RemoteShootingActivity activity3 = this.activity;
                    activity3.client.sendCommand(activity3.cameraHost, "capture_cancel");
                    return;
                }
            case 7:
                {
                    RemoteShootingActivity activity3 = this.activity;
                    activity3.client.sendCommand(activity3.cameraHost, "video_recstart");
                    return;
                }
            case 8:
                {
                    RemoteShootingActivity activity = this.activity;
                    String cameraAddr = activity.tag;
                    // Consume queued status packets until polling is stopped
                    try {
                        while (true) {
                            // The loop runs only while both isPolling and busy are false, and
                            // setting either one ends it at the next check.
                            if (activity.isPolling || activity.busy) break;
                            LinkedBlockingDeque commandQueue = activity.commandQueue2;
                            byte[] statusBytes;
                            if (commandQueue != null) {
                                // take() blocks this thread until a packet arrives. If there is no
                                // queue, the iteration yields null and the loop goes back to
                                // checking the flags.
                                statusBytes = (byte[]) commandQueue.take();
                            } else {
                                statusBytes = null;
                            }
                            if (statusBytes == null) continue;
                            try {
                                activity.cameraStatus.parse(statusBytes);
                                // postValue is used because this loop runs off the main thread;
                                // observers of shootingState receive the parsed status on the main
                                // thread.
                                activity.shootingState.postValue(activity.cameraStatus);
                                String mode = activity.cameraStatus.recMode;
                                if (!TextUtils.isEmpty(mode) && AppUtilManager.isHexEqual(mode, "1c")) {
                                    // A record mode equal to hex 1c marks movie recording. This
                                    // loop only ever sets the flag to true, never back to false.
                                    activity.cameraSettings.movieRecording = true;
                                }
                                byte[] data = activity.cameraStatus.dataBytes;
                                if (data != null && data.length > 0) {
                                    // The preview is redrawn only for packets that carry non-empty
                                    // dataBytes; status-only packets skip it.
                                    activity.drawPreview();
                                }
                                // The flags are checked again so that AF shadow data is not
                                // updated after polling has been told to stop mid-packet.
                                if (activity.isPolling || activity.busy) continue;
                                activity.updateAfShadowData();
                            } catch (Throwable e) {
                                // A failure on one packet is swallowed, and the loop continues
                                // with the next one.
                                synchronized (ThreadLock.class) {
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // An exception escaping the loop, such as an interrupt during take(), ends
                        // polling.
                        synchronized (ThreadLock.class) {
                        }
                    }
                    // Both the normal break and the outer catch reach this line, so pollThread is
                    // cleared however the loop ends.
                    activity.pollThread = null;
                    return;
                }
            case 9:
                {
                    RemoteShootingActivity activity = this.activity;
                    int[] keyCodes = RemoteShootingActivity.keyCodes;
                    // Action 9 sends the seek bar's current progress as the selected item.
                    activity.sendSelectedItem(((CameraFocusBinding) activity.binding).seekBar.getProgress());
                    return;
                }
            case 10:
                {
                    RemoteShootingActivity activity = this.activity;
                    // The rotating views below all follow viewModel.cameraModeData, except rotatingZoomPanel,
                    // which follows viewModel.batteryData.
                    int[] keyCodes = RemoteShootingActivity.keyCodes;
                    ((CameraFocusBinding) activity.binding).rotatingModePanel.setLiveDataDegree(activity.viewModel.cameraModeData);
                    ((CameraFocusBinding) activity.binding).rotatingSideIcon.setLiveDataDrgree(activity.viewModel.cameraModeData);
                    ((CameraFocusBinding) activity.binding).isoIcon.setLiveDataDrgree(activity.viewModel.cameraModeData);
                    ((CameraFocusBinding) activity.binding).rotatingMeteringIcon.setLiveDataDrgree(activity.viewModel.cameraModeData);
                    ((CameraFocusBinding) activity.binding).rotatingLabelText.setLiveDataDrgree(activity.viewModel.cameraModeData);
                    ((CameraFocusBinding) activity.binding).rotatingTopIcon.setLiveDataDrgree(activity.viewModel.cameraModeData);
                    ((CameraFocusBinding) activity.binding).rotatingValueText.setLiveDataDrgree(activity.viewModel.cameraModeData);
                    ((CameraFocusBinding) activity.binding).rotatingZoomPanel.setLiveDataDegree(activity.viewModel.batteryData);
                    ((CameraFocusBinding) activity.binding).rotatingLeftPanel.setLiveDataDegree(activity.viewModel.cameraModeData);
                    ((CameraFocusBinding) activity.binding).rotatingTitleText.setLiveDataDrgree(activity.viewModel.cameraModeData);
                    // Observers are attached with either currentActivity or the activity itself as
                    // lifecycle owner, so they stop with that lifecycle. Each observer receives
                    // its own index, which is distinct within its observer class.
                    activity.viewModel.shotCountHolder.observe(activity.currentActivity, new RemoteUiObserver(activity, 0));
                    activity.viewModel.storageHolder.observe(activity.currentActivity, new RemoteUiObserver(activity, 8));
                    activity.viewModel.batteryData.observe(activity, new RemoteShootingObserver(activity, 3));
                    CameraStateHolder stateHolder = activity.cameraSettings;
                    stateHolder.isoText.observe(activity.currentActivity, new RemoteUiObserver(activity, 29));
                    stateHolder.whiteBalanceText.observe(activity.currentActivity, new RemoteShootingCallback(activity, 1));
                    activity.liveState.observe(activity, new RemoteShootingObserver(activity, 23));
                    activity.viewModel.focusModeData.observe(activity, new RemoteShootingObserver(activity, 28));
                    stateHolder.isoValueObject.observe(activity.currentActivity, new ByteConverter(23));
                    stateHolder.powerOn.observe(activity.currentActivity, new RemoteShootingCallback(activity, 2));
                    stateHolder.steadyShot.observe(activity, new RemoteShootingCallback(activity, 3));
                    stateHolder.meteringText.observe(activity.currentActivity, new RemoteUiObserver(activity, 1));
                    stateHolder.driveModeText.observe(activity.currentActivity, new RemoteUiObserver(activity, 2));
                    stateHolder.aspectRatioCode.observe(activity.currentActivity, new RemoteUiObserver(activity, 3));
                    stateHolder.messageLiveData.observe(activity, new RemoteShootingObserver(activity, 0));
                    stateHolder.errorLiveData.observe(activity, new RemoteShootingObserver(activity, 1));
                    stateHolder.progressLiveData.observe(activity, new RemoteShootingObserver(activity, 2));
                    stateHolder.afAreas.observe(activity.currentActivity, new RemoteUiObserver(activity, 4));
                    stateHolder.ssidText.observe(activity.currentActivity, new RemoteUiObserver(activity, 5));
                    stateHolder.bulbEnabled.observe(activity.currentActivity, new RemoteUiObserver(activity, 6));
                    stateHolder.exposureCompText.observe(activity.currentActivity, new RemoteUiObserver(activity, 7));
                    stateHolder.focusModeText.observe(activity.currentActivity, new RemoteUiObserver(activity, 9));
                    stateHolder.recordTimeText.observe(activity.currentActivity, new RemoteUiObserver(activity, 10));
                    stateHolder.cameraModelId.observe(activity.currentActivity, new RemoteUiObserver(activity, 11));
                    stateHolder.captureMode.observe(activity.currentActivity, new RemoteUiObserver(activity, 12));
                    stateHolder.focalLengthText.observe(activity.currentActivity, new RemoteUiObserver(activity, 13));
                    stateHolder.afFrameText2.observe(activity.currentActivity, new RemoteUiObserver(activity, 14));
                    stateHolder.afFrameText.observe(activity.currentActivity, new RemoteUiObserver(activity, 15));
                    stateHolder.focusAssist.observe(activity.currentActivity, new RemoteUiObserver(activity, 16));
                    stateHolder.modelNameText.observe(activity.currentActivity, new RemoteUiObserver(activity, 17));
                    stateHolder.hdrEnabled.observe(activity.currentActivity, new RemoteUiObserver(activity, 18));
                    stateHolder.firmwareVersion.observe(activity.currentActivity, new RemoteUiObserver(activity, 19));
                    stateHolder.lensVersion.observe(activity.currentActivity, new RemoteUiObserver(activity, 20));
                    stateHolder.elapsedTime.observe(activity.currentActivity, new RemoteUiObserver(activity, 21));
                    stateHolder.lensText.observe(activity.currentActivity, new RemoteUiObserver(activity, 22));
                    stateHolder.dirty.observe(activity.currentActivity, new RemoteUiObserver(activity, 23));
                    stateHolder.warningFlag.observe(activity.currentActivity, new RemoteUiObserver(activity, 24));
                    stateHolder.wifiMode.observe(activity.currentActivity, new RemoteUiObserver(activity, 25));
                    stateHolder.exposureValue.observe(activity.currentActivity, new RemoteUiObserver(activity, 26));
                    stateHolder.apertureValue.observe(activity.currentActivity, new RemoteUiObserver(activity, 27));
                    stateHolder.connectionPending.observe(activity.currentActivity, new RemoteUiObserver(activity, 28));
                    activity.shootingState.observe(activity, new RemoteShootingObserver(activity, 4));
                    activity.bitmapState.observe(activity, new RemoteShootingObserver(activity, 5));
                    activity.viewModel.menuItemsData.observe(activity, new RemoteShootingObserver(activity, 6));
                    activity.viewModel.exposureItemsData.observe(activity, new RemoteShootingObserver(activity, 7));
                    activity.viewModel.stateData.observe(activity, new RemoteShootingObserver(activity, 8));
                    activity.viewModel.filesData.observe(activity, new RemoteShootingObserver(activity, 9));
                    stateHolder.remainingShots.observe(activity.currentActivity, new RemoteShootingCallback(activity, 0));
                    activity.viewModel.connectionData.observe(activity, new RemoteShootingObserver(activity, 10));
                    activity.viewModel.focusData.observe(activity, new RemoteShootingObserver(activity, 11));
                    androidx.lifecycle.MutableLiveData focusBracketTargets2 = activity.viewModel.focusData;
                    // Setting focusData to its current value makes LiveData dispatch it again to
                    // active observers, including the one just attached. This must run on the main
                    // thread because it uses setValue.
                    focusBracketTargets2.setValue((List) focusBracketTargets2.getValue());
                    activity.viewModel.photostyleData.observe(activity, new RemoteShootingObserver(activity, 12));
                    activity.viewModel.qualityData.observe(activity, new RemoteShootingObserver(activity, 13));
                    activity.viewModel.videoQualityData.observe(activity, new RemoteShootingObserver(activity, 14));
                    activity.viewModel.aspectRatioData.observe(activity, new RemoteShootingObserver(activity, 15));
                    activity.viewModel.driveModeData.observe(activity, new RemoteShootingObserver(activity, 16));
                    activity.viewModel.selfTimerData.observe(activity, new RemoteShootingObserver(activity, 17));
                    activity.viewModel.exposureData.observe(activity, new RemoteShootingObserver(activity, 18));
                    activity.viewModel.apertureData.observe(activity, new RemoteShootingObserver(activity, 19));
                    activity.viewModel.zoomData.observe(activity, new RemoteShootingObserver(activity, 20));
                    activity.viewModel.modeData.observe(activity, new RemoteShootingObserver(activity, 21));
                    activity.viewModel.isoData.observe(activity, new RemoteShootingObserver(activity, 22));
                    activity.viewModel.sensitivityDbData.observe(activity, new RemoteShootingObserver(activity, 24));
                    activity.viewModel.whiteBalanceData.observe(activity, new RemoteShootingObserver(activity, 25));
                    activity.viewModel.recMode2Data.observe(activity, new RemoteShootingObserver(activity, 26));
                    activity.viewModel.photoStyleLoaded.observe(activity, new RemoteShootingObserver(activity, 27));
                    return;
                }
            case 11:
                {
                    RemoteShootingActivity activity3 = this.activity;
                    activity3.client.sendCommand(activity3.cameraHost, "capture_cancel");
                    return;
                }
            case 12:
                {
                    RemoteShootingActivity activity3 = this.activity;
                    activity3.client.sendCommand(activity3.cameraHost, "video_recstop");
                    return;
                }
            case 13:
                {
                    RemoteShootingActivity activity3 = this.activity;
                    activity3.client.sendCommand(activity3.cameraHost, "capture");
                    return;
                }
            case 14:
                {
                    RemoteShootingActivity activity3 = this.activity;
                    activity3.client.sendCommand(activity3.cameraHost, "capture_cancel");
                    return;
                }
            case 15:
                {
                    RemoteShootingActivity activity3 = this.activity;
                    activity3.client.sendCommand(activity3.cameraHost, "capture");
                    return;
                }
            case 16:
                {
                    RemoteShootingActivity activity3 = this.activity;
                    activity3.client.sendCommand(activity3.cameraHost, "capture_cancel");
                    return;
                }
            case 17:
                {
                    RemoteShootingActivity activity3 = this.activity;
                    activity3.client.sendCommand(activity3.cameraHost, "video_recstop");
                    return;
                }
            case 18:
                {
                    RemoteShootingActivity activity3 = this.activity;
                    activity3.client.sendCommand(activity3.cameraHost, "capture_cancel");
                    return;
                }
            case 19:
                {
                    RemoteShootingActivity activity3 = this.activity;
                    activity3.client.sendCommand(activity3.cameraHost, "video_recstart");
                    return;
                }
            case 20:
                {
                    RemoteShootingActivity activity2 = this.activity;
                    // Cases 20 and 21 set drive mode to "0x0000" and "0x0003". The default branch
                    // sets photostyle to "0x0031".
                    activity2.client.applySetting(activity2.cameraHost, CameraParam.drivemode.value, "0x0000", null);
                    return;
                }
            case 21:
                {
                    RemoteShootingActivity activity2 = this.activity;
                    activity2.client.applySetting(activity2.cameraHost, CameraParam.drivemode.value, "0x0003", null);
                    return;
                }
            default:
                {
                    RemoteShootingActivity activity2 = this.activity;
                    activity2.client.applySetting(activity2.cameraHost, CameraParam.photostyle.value, "0x0031", null);
                    return;
                }
        }
    }
}
