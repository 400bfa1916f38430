/*
 * Handles clicks on the remote-shooting screen, with the action index fixed at construction
 * choosing the behaviour. Most branches first return early when the activity reports a throttled
 * click. They then dismiss a dialog, open a setting or quality list, or read a PayloadHolder from
 * the clicked view's tag and pass a runnable carrying the chosen value to enqueueCommand under a
 * CameraParam key. Some branches also store a second runnable built from the same value in an
 * activity field. Other branches step a seek bar, run the shutter or recording control, or switch
 * automatic image transfer on or off through a local broadcast or a direct camera command.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;
import com.zennolor.jp.lumixlab.widget.CustomSeekBarView;

import androidx.lifecycle.LiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.analytics.BitFlags;
import app.analytics.CameraParam;
import app.binding.CameraFocusBinding;
import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.camera.CameraStateHolder;
import app.camera.CaptureMode;
import app.camera.MenuItem;
import app.camera.PhotoStyleSetting;
import app.camera.QualitySetting;
import app.camera.RecMode2Setting;
import app.camera.SelfTimerSetting;
import app.camera.VideoFormatSetting;
import app.camera.VideoQualitySetting;
import app.camera.WhiteBalanceSetting;
import app.camera.WifiConnectionState;
import app.dispatch.TaskRunner;
import app.solvirix.ui.CameraTransferViewModel;
import app.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/** Click handler for the remote shooting screen; the action index selects what a click does. */
public final class RemoteClickListener implements View.OnClickListener {
    /**
     * Branch selector for onClick: 0 to 28 have their own cases, and any other value falls to the
     * default case.
     */
    public final int action;
    public final RemoteShootingActivity activity;

    public RemoteClickListener(RemoteShootingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        RemoteShootingActivity activity = this.activity;
        switch (this.action) {
            case 28:
                // Acts only when steadyShot is exactly Boolean.FALSE; null or TRUE returns with
                // nothing shown.
                if (!Boolean.FALSE.equals(activity.cameraSettings.steadyShot.value)) {
                    return;
                } else {
                    // Closes an open alert dialog first so the status message is not hidden behind
                    // it.
                    if (activity.alertDialog != null) {
                        Dialog dialog = activity.alertDialog;
                        if (dialog.isShowing()) {
                            activity.alertDialog.dismiss();
                        }
                    }
                    activity.showStatusMessageWithDefaultTimeout(activity.context.getString(R.string.msg_expremove_cause_298));
                }
                break;
            case 27:
                activity.showSettingList(CameraParam.focusmode);
                break;
            case 26:
                activity.showSettingList(CameraParam.lightmetering);
                break;
            case 25:
                if (activity.isClickThrottled()) return;
                Object tag = view.getTag();
                if (tag instanceof PayloadHolder) {
                    PayloadHolder payload = (PayloadHolder) tag;
                    String value = ((VideoFormatSetting) payload.data).getValue();
                    // The format command is enqueued ahead of the video-quality refresh, so the
                    // quality step comes after the format change in the queue.
                    activity.enqueueCommand(CameraParam.videoformat, new RemoteShootingRunnable(activity, value, 9));
                    activity.enqueueCommand(CameraParam.videoquality, new IndexedUpdateRunnable(activity, 24));
                }
                break;
            case 24:
                if (activity.isClickThrottled()) return;
                // The title comes from labelMap under the generic setting key; case 10 uses the
                // quality key instead.
                activity.binding3.statusText.setText((CharSequence) activity.labelMap.get(CameraParam.setting.value));
                activity.showSettingList(null);
                break;
            case 23:
                CameraTransferViewModel transferViewModel = LlcApplication.getContext().cameraViewModel;
                // Any missing piece (view model, device list, a selected index past the end, or a
                // null connection) ends the click without effect.
                if (transferViewModel == null || CameraTransferViewModel.deviceList.getValue() == null) break;
                int selectedIndex = transferViewModel.selectedIndex;
                List devices = (List) CameraTransferViewModel.deviceList.getValue();
                if (devices == null || devices.isEmpty() || selectedIndex >= devices.size()) break;
                CameraConnection connection = (CameraConnection) devices.get(selectedIndex);
                if (connection == null) break;

                LiveData<Boolean> autoTransfer = activity.flashState;
                // Status 1 means auto-transfer is off now (a null value counts as off), so this
                // click turns it on; 0 means it is on and is being turned off. For example, a null
                // flashState gives status 1, which sets autoTransferSwitchStatus to 3 and sends
                // byte 0x01.
                int status = (autoTransfer.getValue() == null || !autoTransfer.getValue()) ? 1 : 0;
                // Nothing is sent unless the camera's BLE state is connected.
                if (!BleConnectionState.BLE_STATE_CONNECTED.equals(connection.bleState)) return;

                // When qualityText matches "0x0004", the request goes out as a local broadcast
                // carrying byte 3 and the current switch value, and no command or analytics event
                // is sent here.
                if (AppUtilManager.isHexEqual((String) activity.cameraSettings.qualityText.value, "0x0004")) {
                    Intent intent = new Intent("BROADCAST_ACTION_TURN_OFF_AUTO_IMAGE_TRANSFER");
                    intent.putExtra("INTENT_KEY_BYTE_VALUE", (byte) 3);
                    intent.putExtra("INTENT_KEY_AUTO_TRANSFER_SWITCH_STATUS", (Serializable) autoTransfer.getValue());
                    LocalBroadcastManager.getInstance(LlcApplication.getContext()).sendBroadcast(intent);
                } else {
                    if (status != 0) {
                        transferViewModel.autoTransferSwitchStatus = 3;
                        RemoteShootingActivity.sendCameraCommand((byte) 0x01);
                    } else {
                        transferViewModel.autoTransferSwitchStatus = 4;
                        // When turning off, flag 2 chooses between command bytes 0x03 and 0x02.
                        if (BitFlags.isFlagSet(2)) {
                            RemoteShootingActivity.sendCameraCommand((byte) 0x03);
                        } else {
                            RemoteShootingActivity.sendCameraCommand((byte) 0x02);
                        }
                    }
                    // Analytics events are recorded only while tracking is enabled.
                    if (AnalyticsTracker.isTrackingEnabled()) {
                        HashMap<String, String> eventData = StringUtils.mapOf("ScreenName",
                                "\u30ab\u30e1\u30e9\u63a5\u7d9a\u5b8c\u4e86\u753b\u9762");
                        eventData.put("SettingAutoSendPhoto", status != 0 ? "OFF\u304b\u3089ON" : "ON\u304b\u3089OFF");
                        AnalyticsTracker.trackAction("SettingAutoSendPhotoOperation", eventData);

                        // The completion event is logged when Wi-Fi is already connected, or at
                        // once when switching off.
                        if (WifiConnectionState.WIFI_CONNECTED.equals(connection.wifiState) || status == 0) {
                            HashMap<String, String> completeData = new HashMap<>();
                            completeData.put("ScreenName", "\u30ab\u30e1\u30e9\u63a5\u7d9a\u5b8c\u4e86\u753b\u9762");
                            AnalyticsTracker.trackAction("SettingAutoSendPhotoComplete", completeData);
                        }
                    }
                }
                break;
            case 22:
                activity.showSettingList(CameraParam.liveviewsize);
                break;
            case 21:
                if (activity.isClickThrottled()) return;
                Object tag6 = view.getTag();
                if (tag6 instanceof PayloadHolder) {
                    PayloadHolder payload = (PayloadHolder) tag6;
                    String value = ((VideoQualitySetting) payload.data).getValue();
                    // Only the quality command is enqueued, with no follow-up refresh as in case
                    // 25.
                    activity.enqueueCommand(CameraParam.videoquality, new RemoteShootingRunnable(activity, value, 15));
                }
                break;
            case 20:
                // No throttle check on this branch.
                activity.requestFinishIfIdle();
                break;
            case 19:
                if (activity.isClickThrottled()) return;
                Object tag5 = view.getTag();
                if (tag5 instanceof PayloadHolder) {
                    PayloadHolder payload = (PayloadHolder) tag5;
                    String value = ((QualitySetting) payload.data).getValue();
                    activity.enqueueCommand(CameraParam.quality, new RemoteShootingRunnable(activity, value, 10));
                    // enqueueCommand receives the index-10 runnable, and a second one built from
                    // the same value with index 11 is stored in delayedTask.
                    activity.delayedTask = new RemoteShootingRunnable(activity, value, 11);
                }
                break;
            case 18:
                if (activity.isClickThrottled()) return;
                Object tag4 = view.getTag();
                if (tag4 instanceof PayloadHolder) {
                    PayloadHolder payload = (PayloadHolder) tag4;
                    String value = ((SelfTimerSetting) payload.data).getValue();
                    // A value matching "0000" enqueues only a drive-mode command. Any other value
                    // first enqueues the self-timer value, then a drive-mode command unless
                    // qualityText matches "0003".
                    if (AppUtilManager.isHexEqual(value, "0000")) {
                        activity.enqueueCommand(CameraParam.drivemode, new RemoteShootingTask4(activity, 20));
                    } else {
                        activity.enqueueCommand(CameraParam.selftimer, new RemoteShootingRunnable(activity, value, 20));
                        if (!AppUtilManager.isHexEqual((String) activity.cameraSettings.qualityText.value, "0003")) {
                            activity.enqueueCommand(CameraParam.drivemode, new RemoteShootingTask4(activity, 21));
                        }
                    }
                    // deferredTask is set on both paths.
                    activity.deferredTask = new RemoteShootingRunnable(activity, value, 21);
                }
                break;
            case 17:
                if (activity.isClickThrottled()) return;
                Object tag3 = view.getTag();
                if (tag3 instanceof PayloadHolder) {
                    PayloadHolder payload = (PayloadHolder) tag3;
                    String value = ((PhotoStyleSetting) payload.data).getValue();
                    activity.enqueueCommand(CameraParam.photostyle, new RemoteShootingRunnable(activity, value, 17));
                    // As in case 19: index 17 is enqueued and the index-18 runnable is kept in
                    // scheduledTask.
                    activity.scheduledTask = new RemoteShootingRunnable(activity, value, 18);
                }
                break;
            case 16:
                if (activity.isClickThrottled()) return;
                // No null check here, unlike case 28, so alertDialog must already be set whenever
                // this button can be clicked; cases 14, 11, 9 and 3 follow the same pattern.
                activity.alertDialog.dismiss();
                break;
            case 15:
                if (activity.isClickThrottled()) return;
                // Same list as case 10, but the title is a fixed string resource rather than a
                // labelMap entry.
                activity.binding3.statusText.setText(activity.context.getString(R.string.detail_content_titel_imagequality));
                activity.showQualityList(null);
                break;
            case 14:
                if (activity.isClickThrottled()) return;
                activity.alertDialog.dismiss();
                break;
            case 13:
                if (activity.isClickThrottled()) return;
                Object tag2 = view.getTag();
                if (tag2 instanceof PayloadHolder) {
                    PayloadHolder payload = (PayloadHolder) tag2;
                    LinearLayout container = (LinearLayout) view.getParent();
                    // The tapped child, found by payload.type, is marked selected among its
                    // parent's children before the command is queued.
                    RemoteShootingActivity.selectChild(container, payload.type);

                    String value = ((RecMode2Setting) payload.data).getValue();
                    CameraStateHolder settings = activity.cameraSettings;
                    CaptureMode mode = (CaptureMode) settings.captureMode.value;
                    if (mode == null) {
                        // A capture mode that is not yet known is handled as PICTURE, which keeps
                        // the chosen value unchanged.
                        mode = CaptureMode.PICTURE;
                    }

                    String newValue = value;
                    String formattedValue = null;
                    // Unboxed directly, so bulbEnabled must hold a non-null Boolean.
                    boolean bulbEnabled = (Boolean) settings.bulbEnabled.value;

                    // Only with bulb disabled, and only in SQ or MOVIE mode, is the value changed.
                    // An index from 0 to 3 becomes "0x" plus toHexMinLength of index + 1; for
                    // example, index 2 uses toHexMinLength(3). Any other index, or a value that
                    // does not parse, gives null. The mode code sent is then fixed to "0x000c" for
                    // SQ or "0x0005" for MOVIE.
                    if (!bulbEnabled) {
                        switch (mode) {
                            case SQ:
                                int index = (Integer) AppUtilManager.parseOptionalHexInt(value).orElse(-1);
                                if (index < 0 || index >= 4) {
                                    formattedValue = null;
                                } else {
                                    formattedValue = "0x" + AppUtilManager.toHexMinLength(index + 1);
                                }
                                newValue = "0x000c";
                                break;
                            case MOVIE:
                                int index2 = (Integer) AppUtilManager.parseOptionalHexInt(value).orElse(-1);
                                if (index2 < 0 || index2 >= 4) {
                                    formattedValue = null;
                                } else {
                                    formattedValue = "0x" + AppUtilManager.toHexMinLength(index2 + 1);
                                }
                                newValue = "0x0005";
                                break;
                        }
                    }
                    activity.enqueueCommand(CameraParam.recmode2, new TaskRunner(activity, newValue, formattedValue, 5));
                }
                break;
            case 12:
                if (activity.isClickThrottled()) return;
                Object tag1 = view.getTag();
                if (tag1 instanceof PayloadHolder) {
                    PayloadHolder payload = (PayloadHolder) tag1;
                    LinearLayout container = (LinearLayout) view.getParent();
                    // Marks the chosen white-balance child as selected, as in case 13.
                    RemoteShootingActivity.selectChild(container, payload.type);

                    String value = ((WhiteBalanceSetting) payload.data).getValue();
                    activity.enqueueCommand(CameraParam.whitebalance, new RemoteShootingRunnable(activity, value, 12));
                }
                break;
            case 11:
                if (activity.isClickThrottled()) return;
                activity.alertDialog.dismiss();
                break;
            case 10:
                if (activity.isClickThrottled()) return;
                activity.binding3.statusText.setText((CharSequence) activity.labelMap.get(CameraParam.quality.value));
                activity.showQualityList(null);
                break;
            case 9:
                if (activity.isClickThrottled()) return;
                activity.alertDialog.dismiss();
                break;
            case 8:
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    // The label is a 1-based page number and each page spans 6 rows; for example,
                    // text "3" gives index 2 and target position 12. Text that is not a number
                    // throws NumberFormatException.
                    int index = Integer.parseInt(textView.getText().toString()) - 1;
                    activity.dialogHelper.setTargetPosition(index * 6);

                    RecyclerView.LayoutManager manager = activity.overlayBinding.recyclerView.getLayoutManager();
                    // Fails fast if the overlay's RecyclerView has no layout manager, since the
                    // smooth scroll needs one.
                    Objects.requireNonNull(manager);
                    manager.startSmoothScroll(activity.dialogHelper);
                }
                break;
            case 7:
                if (activity.isClickThrottled()) return;
                Object tag8 = view.getTag();
                if (tag8 instanceof PayloadHolder) {
                    PayloadHolder payload = (PayloadHolder) tag8;
                    if (activity.isSettingAllowed(payload)) {
                        // The payload is stored in resultHandler before handleSettingEvent runs,
                        // so it is already set when handling starts.
                        activity.resultHandler = payload;
                        activity.handleSettingEvent(payload);
                    }
                }
                break;
            case 6:
                if (activity.isClickThrottled()) return;
                // Clicks are ignored while the menu list is not clickable.
                if (!((CameraFocusBinding) activity.binding).menuList.isClickable()) return;

                Object tag7 = view.getTag();
                if (tag7 instanceof PayloadHolder) {
                    PayloadHolder payload = (PayloadHolder) tag7;
                    if (activity.isSettingAllowed(payload)) {
                        activity.updateMenuItem(ToolbarSection.TopMenu, payload.type, (MenuItem) payload.data);
                        activity.showMenuSection(payload);
                    }
                }
                break;
            case 5:
                if (activity.isClickThrottled()) return;
                if (!(Boolean) activity.cameraSettings.mirrorLocked.value) {
                    Object icon = ((CameraFocusBinding) activity.binding).isoIcon.getTag();
                    // The record-mode command is sent only when the ISO icon's tag is
                    // Boolean.TRUE; otherwise the same status message as case 28 is shown.
                    if (Boolean.TRUE.equals(icon)) {
                        activity.enqueueCommand(CameraParam.recmode1, new RemoteShootingTask4(activity, 2));
                    } else {
                        activity.showStatusMessageWithDefaultTimeout(activity.context.getString(R.string.msg_expremove_cause_298));
                    }
                }
                break;
            case 4:
                if (activity.isClickThrottled()) return;
                CameraStateHolder settings = activity.cameraSettings;

                // While liveViewReady is set, only a message is shown. It is the AF variant when
                // connectionFlag is true and focus is locked, and the plain variant otherwise.
                if (settings.liveViewReady) {
                    String message;
                    if (!(Boolean) settings.connectionFlag.value || !settings.focusLocked) {
                        message = activity.context.getString(R.string.msg_not_press_shutter);
                    } else {
                        message = activity.context.getString(R.string.msg_not_af_press_shutter);
                    }
                    activity.showStatusMessageWithDefaultTimeout(message);
                } else {
                    String modelCode = settings.modelCode;
                    // A "recording" model code cancels capture. Otherwise, with the mirror
                    // unlocked, a dirty state stops video recording, a non-empty model name
                    // cancels capture, and anything else starts recording.
                    if ("recording".equals(modelCode)) {
                        activity.enqueueCommand(CameraParam.captureCancel, new RemoteShootingTask4(activity, 4));
                    } else if (!(Boolean) settings.mirrorLocked.value) {
                        boolean dirty = (Boolean) settings.dirty.value;
                        if (dirty) {
                            activity.enqueueCommand(CameraParam.videoRecstop, new RemoteShootingTask4(activity, 5));
                        } else if (!TextUtils.isEmpty((CharSequence) settings.modelNameText.value)) {
                            activity.enqueueCommand(CameraParam.captureCancel, new RemoteShootingTask4(activity, 6));
                        } else {
                            activity.enqueueCommand(CameraParam.videoRecstart, new RemoteShootingTask4(activity, 7));
                        }
                    }
                }
                break;
            case 3:
                if (activity.isClickThrottled()) return;
                activity.alertDialog.dismiss();
                break;
            case 2:
                if (activity.isClickThrottled()) return;
                // && binds before ||. The seek bar is stepped unless the menu is shutter speed or
                // focal, ssidText matches "0x0000" and power is on. In that one case a
                // program-shift command is sent instead. shtrspeed is compared with equals and
                // focal by reference.
                if (!activity.currentMenu.equals(CameraParam.shtrspeed) && activity.currentMenu != CameraParam.focal ||
                    (!AppUtilManager.isHexEqual((String) activity.cameraSettings.ssidText.value, "0x0000") ||
                     !(Boolean) activity.cameraSettings.powerOn.value)) {
                    CustomSeekBarView seekBarView = ((CameraFocusBinding) activity.binding).seekBar;
                    // Steps the bar up by one, then posts the follow-up so it runs on a later pass
                    // of the view's message queue, after the new progress is set.
                    seekBarView.setProgress(seekBarView.getProgress() + 1);
                    ((CameraFocusBinding) activity.binding).seekBar.post(new IndexedUpdateRunnable(activity, 23));
                    break;
                } else {
                    String value;
                    // Shutter speed shifts "up" and focal shifts "down"; case 0 reverses the two.
                    if (activity.currentMenu.equals(CameraParam.shtrspeed)) {
                        value = "up";
                    } else {
                        value = "down";
                    }
                    activity.enqueueCommand(CameraParam.programShift, new RemoteShootingRunnable(activity, value, 8));
                    break;
                }
            case 1:
                // Closes the separate firstDialog, with no throttle check.
                activity.firstDialog.dismiss();
                break;
            case 0:
                if (activity.isClickThrottled()) return;
                // Same condition as case 2, but the bar is stepped down by one and a different
                // follow-up is posted.
                if (!activity.currentMenu.equals(CameraParam.shtrspeed) && activity.currentMenu != CameraParam.focal ||
                    (!AppUtilManager.isHexEqual((String) activity.cameraSettings.ssidText.value, "0x0000") ||
                     !(Boolean) activity.cameraSettings.powerOn.value)) {
                    CustomSeekBarView seekBarView = ((CameraFocusBinding) activity.binding).seekBar;
                    seekBarView.setProgress(seekBarView.getProgress() - 1);
                    ((CameraFocusBinding) activity.binding).seekBar.post(new RemoteShootingTask4(activity, 9));
                    break;
                } else {
                    String value;
                    // The mirror of case 2: shutter speed sends "down" and focal sends "up".
                    if (!activity.currentMenu.equals(CameraParam.shtrspeed)) {
                        value = "up";
                    } else {
                        value = "down";
                    }
                    activity.enqueueCommand(CameraParam.programShift, new RemoteShootingRunnable(activity, value, 16));
                    break;
                }
            default:
                if (activity.isClickThrottled()) return;
                Object tagDefault = view.getTag();
                if (tagDefault instanceof PayloadHolder) {
                    PayloadHolder payload = (PayloadHolder) tagDefault;
                    // Runs the payload task on a later pass of containerView's message queue
                    // rather than within this click.
                    activity.binding3.containerView.post(new RemoteShootingTask(activity, payload, 1));
                }
                break;
        }
    }
}
