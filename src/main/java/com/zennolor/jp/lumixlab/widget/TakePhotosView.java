/*
 * Shutter button for the remote screen that, while Bluetooth is connected, can be dragged
 * vertically inside its parent and snaps to the top or bottom on release. isAtBottom records the
 * side it snapped to and decides which icon and fragment operation each press and snap trigger.
 * Dragging relies on the parent height captured on ACTION_DOWN, so moves and snaps do nothing
 * until a press has been seen.
 */
package com.zennolor.jp.lumixlab.widget;

import app.binding.CameraControlsBinding;
import app.solvirix.ui.ShutterRemoteBinderC;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.ShutterRemoteControlFragment;

public class TakePhotosView extends AppCompatImageView {
    public WidgetMarker listener;
    public boolean bluetoothConnected;

    //为了判断当前是否处于试图顶部
    public boolean isAtBottom; // 默认是在顶部
    /**
     * Zero until the first ACTION_DOWN with a parent; while zero, moving and snapping do nothing.
     */
    public int parentHeight;
    /**
     * Raw screen Y of the previous event, used to compute each move's delta.
     */
    public float lastTouchY;

    public TakePhotosView(Context context) {
        this(context , null);
    }

    public TakePhotosView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TakePhotosView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void snapToEdge() {
        if (parentHeight > 0) {
            // Midpoint of the travel range. Example: parent 1000, height 200, top 100 gives
            // (1000-200-100)/2 = 350.
            float halfMaxY = (parentHeight - getHeight() - getTop()) / 2.0f;
            // Ties depend on the current side: at exactly halfMaxY a button at the bottom snaps to
            // the top, and one at the top snaps to the bottom.
            if (isAtBottom) {
                //再判断一下是否为顶部  是，设置 isAtBottom 为false,然后设置控件y为getTop
                if (getY() <= halfMaxY) {
                    isAtBottom = false;
                    setY(getTop());
                } else {
                    // The bottom rest position. With the numbers above, 1000 - 300 = 700, which is
                    // the same limit the move clamp uses.
                    setY(parentHeight - getBottom());
                }
            } else {
                //再判断一下是否为底部  是，设置 isAtBottom 为true,然后设置控件y为maxY
                if (getY() < halfMaxY){
                    setY(getTop());
                } else{
                    isAtBottom = true;
                    setY(parentHeight - getBottom());
                }
            }
            // After snapping, the bottom side only swaps the icon through the fragment's binding,
            // while the top side runs operation 5. When disconnected or without a listener, the
            // off icon is shown.
            if (bluetoothConnected && listener != null) {
                boolean atBottom  = isAtBottom;
                ShutterRemoteControlFragment fragment = ((ShutterRemoteBinderC) listener).fragment;
                if (atBottom) {
                    if (fragment.binding != null) {
                        ((CameraControlsBinding) fragment.binding).takePhotosView.setImageResource(R.drawable.ic_btn_remote_rec_top);
                    }
                } else {
                    fragment.runOperationAsync(false, false, false, (byte) 5);
                }
            } else {
                setImageResource(R.drawable.ic_btn_remote_off);
            }
        }

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (bluetoothConnected) {
            // Raw Y is in screen coordinates, so moving the view with setY does not change the
            // next delta.
            float y = event.getRawY();
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    if (getParent() != null) {
                        lastTouchY = y;
                        // 获取父控件的高度
                        parentHeight = ((ViewGroup) getParent()).getHeight();

                        if (listener != null) {
                            boolean atBottom = isAtBottom;
                            ShutterRemoteControlFragment fragment = ((ShutterRemoteBinderC) listener).fragment;
                            if (atBottom) {
                                if (fragment.binding != null) {
                                    ((CameraControlsBinding) fragment.binding).takePhotosView.setImageResource(R.drawable.ic_btn_remote_rec_bottom);
                                }
                            } else {
                                // A press while at the top starts operation 4; a press at the
                                // bottom only swaps the icon.
                                fragment.runOperationAsync(false, true, false, (byte) 4);

                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (parentHeight > 0) {
                        // The delta is truncated to whole pixels before it is applied.
                        int deltaY = (int) (y - lastTouchY);
                        float newY = getY() + deltaY;
                        // 防止控件移动到父控件外
                        if (newY - getTop()< 0){
                            newY = getTop();
                        } else if (newY +getHeight() + getTop() > parentHeight){
                            newY = parentHeight - getHeight() - getTop();
                        }
                        setY(newY);
                        lastTouchY = y;
                    }

                    break;
                case MotionEvent.ACTION_UP:
                    // 手指抬起时处理自动移动至顶部或者底部
                    snapToEdge();
                    break;
                default:

                    break;
            }
            return true;
        }
        // When disconnected, a release still snaps, but the event is not consumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            snapToEdge();
        }
        return false;
    }

    /**
     * Disconnecting resets the button to the top, so the next connection starts from the top icon.
     */
    public void setBluetoothStatus(boolean bluetoothStatus) {
        this.bluetoothConnected = bluetoothStatus;
        if (bluetoothStatus) {
            setImageResource(isAtBottom ? R.drawable.ic_btn_remote_rec_bottom : R.drawable.ic_btn_remote_rec_top);
        } else {
            setImageResource(R.drawable.ic_btn_remote_off);
            isAtBottom = false;
            setY(getTop());
        }
    }

    public void setTakePhotosListener(WidgetMarker listener) {
        this.listener = listener;
    }
}
