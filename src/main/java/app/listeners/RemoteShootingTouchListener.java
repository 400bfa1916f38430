/*
 * Touch listener on the remote shooting screen that turns gestures into tap and pinch commands for
 * the camera, with coordinates scaled against the zoom panel's size to a 0 to 1000 range. Touches
 * are consumed without effect while camera settings update, which shows a connecting message, or
 * while the connection status equals 0x0003. A second finger within 500 ms of the first starts a
 * pinch, and later moves and pointer lifts send continue and stop messages. Otherwise
 * single-finger moves and the lift send touches. The fields carry this state from one event to the
 * next.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.analytics.AppUtilManager;
import app.binding.CameraFocusBinding;
import app.camera.CameraStateHolder;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import java.time.Instant;

public final class RemoteShootingTouchListener implements View.OnTouchListener {

    public final RemoteShootingActivity activity;
    /**
     * True from finger down until a second finger lands within 500 ms; it decides between touch
     * and pinch messages.
     */
    public boolean tapFlag;
    /**
     * Epoch millis of the last ACTION_DOWN, used for the 500 ms pinch window.
     */
    public long startTime;
    /**
     * Panel width (scaleFactor) and height (scaleFactor2) measured on ACTION_DOWN, used as
     * divisors for x and y.
     */
    public int scaleFactor;
    public int scaleFactor2;

    public RemoteShootingTouchListener(RemoteShootingActivity activity) {
        this.activity = activity;
        this.tapFlag = true;
        this.startTime = 0;
        this.scaleFactor = 1000;
        this.scaleFactor2 = 1000;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        CameraStateHolder cameraState = activity.cameraSettings;
        // While settings update, every touch is consumed and only a status message is shown.
        if (cameraState.updating) {
            activity.showStatusMessageWithDefaultTimeout(activity.currentActivity.getString(R.string.text_connecting));
            return true;
        }

        if (AppUtilManager.isHexEqual((String) cameraState.connectionStatus.getValue(), "0x0003"))
            return true;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tapFlag = true;
                startTime = Instant.now().toEpochMilli();
                scaleFactor = ((CameraFocusBinding) activity.binding).rotatingZoomPanel.getMeasuredWidth();
                scaleFactor2 = ((CameraFocusBinding) activity.binding).rotatingZoomPanel.getMeasuredHeight();
                // Falls back to 1000 when the panel isn't measured yet, which avoids dividing by
                // zero and passes coordinates through unchanged.
                scaleFactor = scaleFactor > 0 ? scaleFactor : 1000;
                scaleFactor2 = scaleFactor2 > 0 ? scaleFactor2 : 1000;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger 300 ms after the first turns tap mode off and sends a pinch
                // start. At 700 ms tapFlag stays true, no pinch starts and the gesture keeps
                // sending touches.
                if (Instant.now().toEpochMilli() - startTime < 500) {
                    tapFlag = false;
                }
                if (!tapFlag) {
                    float x1 = event.getX(0);
                    float y1 = event.getY(0);
                    float x2 = event.getX(1);
                    float y2 = event.getY(1);
                    // Coordinates are scaled to thousandths of the panel; x 540 on a 1080-wide
                    // panel gives 540 / 1080 × 1000 = 500.
                    RemoteShootingActivity.sendPinch(
                            activity,
                            "start",
                            (int) (x1 / scaleFactor * 1000),
                            (int) (y1 / scaleFactor2 * 1000),
                            (int) (x2 / scaleFactor * 1000),
                            (int) (y2 / scaleFactor2 * 1000));
                }
                return true;

            case MotionEvent.ACTION_UP:
                // A lift sends a touch only if no pinch started; after a pinch the last finger's
                // lift sends nothing.
                if (tapFlag) {
                    float touchX = event.getX();
                    float touchY = event.getY();
                    RemoteShootingActivity.sendTouch(
                            activity,
                            (int) (touchX / scaleFactor * 1000),
                            (int) (touchY / scaleFactor2 * 1000));
                }
                return true;

            case MotionEvent.ACTION_MOVE:
                // The pointer count is checked before getX(1) is read.
                if (!tapFlag && event.getPointerCount() >= 2) {
                    float x1 = event.getX(0);
                    float y1 = event.getY(0);
                    float x2 = event.getX(1);
                    float y2 = event.getY(1);
                    RemoteShootingActivity.sendPinch(
                            activity,
                            "continue",
                            (int) (x1 / scaleFactor * 1000),
                            (int) (y1 / scaleFactor2 * 1000),
                            (int) (x2 / scaleFactor * 1000),
                            (int) (y2 / scaleFactor2 * 1000));
                }
                // In tap mode every move sends a touch at the primary pointer, so a drag streams
                // touch messages; in pinch mode with one pointer left, moves send nothing.
                if (tapFlag) {
                    float touchX = event.getX();
                    float touchY = event.getY();
                    RemoteShootingActivity.sendTouch(
                            activity,
                            (int) (touchX / scaleFactor * 1000),
                            (int) (touchY / scaleFactor2 * 1000));
                }
                return true;

            case MotionEvent.ACTION_POINTER_UP:
                // Fewer than two pointers can't describe a pinch, so nothing is sent.
                if (event.getPointerCount() < 2) return true;
                int firstPointerId = event.getPointerId(0);
                int secondPointerId = event.getPointerId(1);
                int lastPointerId = event.getPointerId(event.getActionIndex());
                // A stop is sent only while the first two pointers keep ids 0 and 1 and one of
                // them is lifting. tapFlag isn't checked, so this also fires when the second
                // finger came after the 500 ms window.
                if (firstPointerId == 0 && secondPointerId == 1
                        && (lastPointerId == 0 || lastPointerId == 1)) {
                    float x1 = event.getX(0);
                    float y1 = event.getY(0);
                    float x2 = event.getX(1);
                    float y2 = event.getY(1);
                    RemoteShootingActivity.sendPinch(
                            activity,
                            "stop",
                            (int) (x1 / scaleFactor * 1000),
                            (int) (y1 / scaleFactor2 * 1000),
                            (int) (x2 / scaleFactor * 1000),
                            (int) (y2 / scaleFactor2 * 1000));
                }
                return true;

            default:
                return true;
        }
        return true;
    }
}
