/*
 * Routes touch events on the remote shooting screen to one of several behaviours, chosen by the
 * kind passed to the constructor. Kind 0 is the shutter. It reads the activity's camera state
 * holder and, depending on readiness, capture mode and several observable flags, either shows a
 * status message or enqueues a camera command with a RemoteShootingTask4 callback. Kind 1 consumes
 * touches only while focus assist is true. The remaining kinds show a status message when a
 * non-clickable view tagged with a PayloadHolder is touched. Every path except kind 1 returns
 * false, so the view's own touch handling still runs.
 */
package app.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import app.analytics.AppUtilManager;
import app.analytics.CameraParam;
import app.camera.CameraStateHolder;
import app.camera.CaptureMode;
import app.camera.ObservableValue;

public final class ShootingTouchListener implements View.OnTouchListener {
    /**
     * kind selects the branch taken in onTouch; instance is the activity whose camera state,
     * command queue and messages every branch uses.
     */
    public final int kind;
    public final RemoteShootingActivity instance;

    public ShootingTouchListener(RemoteShootingActivity instance, int kind) {
        this.kind = kind;
        this.instance = instance;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Context context;
        int i;
        RemoteShootingActivity activity = instance;
        switch (kind) {
            case 0: {
                // Shutter button: press and release drive still capture or video recording
                CameraStateHolder liveView = activity.cameraSettings;
                // While live view is ready, the shutter only shows a message and sends no command:
                // one string when connectionFlag is true and focus is locked, another otherwise.
                // The message is shown for every touch action, so one tap (down plus up) shows it
                // twice.
                if (liveView.liveViewReady) {
                    if ((Boolean) liveView.connectionFlag.value && liveView.focusLocked) {
                        context = activity.context;
                        i = 2132018067;
                    } else {
                        context = activity.context;
                        i = 2132018007;
                    }
                    activity.showStatusMessageWithDefaultTimeout(context.getString(i));
                } else if ("recording".equals(liveView.modelCode)) {
                    if (event.getAction() != MotionEvent.ACTION_DOWN) {
                        break;
                    }

                    activity.enqueueCommand(CameraParam.captureCancel, new RemoteShootingTask4(activity, 11));

                } else if (!(Boolean) liveView.mirrorLocked.value) {
                    if (liveView.captureMode.value == CaptureMode.PICTURE) {
                        if ((Boolean) liveView.dirty.value) {

                            // In picture mode with dirty set, only a release that
                            // activity.isClickThrottled() does not reject stops video recording.
                            if (event.getAction() == MotionEvent.ACTION_UP && !activity.isClickThrottled()) {
                                activity.enqueueCommand(CameraParam.videoRecstop, new RemoteShootingTask4(activity, 12));
                            }

                        } else {

                            ObservableValue afFrameText = liveView.afFrameText2;
                            ObservableValue busyFlag = liveView.busyFlag;
                            ObservableValue modelNameText = liveView.modelNameText;
                            // ACTION_DOWN sends capture only when afFrameText matches "0x0000",
                            // busyFlag is false and modelNameText is empty. ACTION_UP sends
                            // captureCancel under the first two of those conditions, so a press
                            // and release with those values issues capture followed by
                            // captureCancel.
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                if (AppUtilManager.isHexEqual("0x0000", (String) afFrameText.value) && !(Boolean) busyFlag.value && TextUtils.isEmpty((CharSequence) modelNameText.value)) {
                                    activity.enqueueCommand(CameraParam.capture, new RemoteShootingTask4(activity, 13));
                                }
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                if (AppUtilManager.isHexEqual("0x0000", (String) afFrameText.value) && !(Boolean) busyFlag.value) {
                                    activity.enqueueCommand(CameraParam.captureCancel, new RemoteShootingTask4(activity, 14));
                                } else if (!activity.isClickThrottled()) {
                                    if (!TextUtils.isEmpty((CharSequence) modelNameText.value) && (((Integer) liveView.batteryLevel.value) & 1) != 0) {
                                        activity.enqueueCommand(CameraParam.captureCancel, new RemoteShootingTask4(activity, 16));
                                    } else {
                                        activity.enqueueCommand(CameraParam.capture, new RemoteShootingTask4(activity, 15));
                                    }
                                }
                            }
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP && !activity.isClickThrottled()) {
                        if ((Boolean) liveView.dirty.value) {

                            activity.enqueueCommand(CameraParam.videoRecstop, new RemoteShootingTask4(activity, 17));

                        } else if (!TextUtils.isEmpty((CharSequence) liveView.modelNameText.value)) {
                            activity.enqueueCommand(CameraParam.captureCancel, new RemoteShootingTask4(activity, 18));
                        } else {
                            activity.enqueueCommand(CameraParam.videoRecstart, new RemoteShootingTask4(activity, 19));
                        }
                    }
                }

                break;
            }
            case 1:
                // Returning the focusAssist value consumes the touch when it is true, so the view
                // gets no further handling; false lets the touch through.
                return (Boolean) activity.cameraSettings.focusAssist.value;
            case 2: {
                Object tag = view.getTag();
                if (tag instanceof PayloadHolder) {
                    PayloadHolder value = (PayloadHolder) tag;
                    // The message shows only for a non-clickable view whose tag has type 3 and
                    // targets drivemode, with powerOn true, steadyShot exactly Boolean.FALSE (a
                    // null value does not match), and a title other than "MC8259".
                    if (value.type == 3 && !view.isClickable() && value.target == CameraParam.drivemode && (Boolean) activity.cameraSettings.powerOn.value && Boolean.FALSE.equals(activity.cameraSettings.steadyShot.value) && !"MC8259".equals(activity.cameraSettings.title)) {
                        activity.showStatusMessageWithDefaultTimeout(activity.context.getString(2132018001));
                    }

                }
                break;
            }
            default: {
                Object tag = view.getTag();
                if (tag instanceof PayloadHolder) {
                    PayloadHolder payload = (PayloadHolder) tag;
                    // Type 5 on a non-clickable view always shows the message; type 1 shows a
                    // different one only while selfTimerOn is true. Clickable views and other
                    // types show nothing.
                    if (payload.type == 5 && !view.isClickable()) {
                        activity.showStatusMessageWithDefaultTimeout(activity.context.getString(2132018001));
                    } else if (payload.type == 1 && !view.isClickable() && (Boolean) activity.cameraSettings.selfTimerOn.value) {
                        activity.showStatusMessageWithDefaultTimeout(activity.getString(2132018068));
                    }
                }
            }
        }
        return false;
    }
}
