/*
 * Turns a quick tap on the editing pager into a click on the top panel and passes every other
 * touch on to the pager. The down event stores the time and raw position, and the up event tests
 * and then clears them. The listener always reports the event as consumed.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.binding.VideoCutBinding;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

import java.time.Instant;

public final class EditingTouchListener2 implements View.OnTouchListener {
    public final EditingActivity activity;
    public long downTime;
    public float downX;
    public float downY;

    public EditingTouchListener2(EditingActivity editingActivity) {
        this.activity = editingActivity;
        this.downTime = 0L;
        this.downX = 0.0f;
        this.downY = 0.0f;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean z = false;
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; all other actions go straight to the
        // forwarding step.
        if (motionEvent.getAction() == 0) {
            this.downTime = Instant.now().toEpochMilli();
            this.downX = motionEvent.getRawX();
            this.downY = motionEvent.getRawY();
        }
        if (motionEvent.getAction() == 1) {
            // A short press that barely moved counts as a click
            if (Instant.now().toEpochMilli() - this.downTime < 100) {
                float rawX = motionEvent.getRawX() - this.downX;
                float rawX2 = motionEvent.getRawX() - this.downX;
                float rawY = motionEvent.getRawY() - this.downY;
                // The distance is the straight-line movement in raw pixels. Moving 3 px across and
                // 4 px down gives 5, which is not under 5, so that release is forwarded rather
                // than treated as a click.
                if (Math.sqrt((motionEvent.getRawY() - this.downY) * rawY + (rawX2 * rawX)) < 5.0d) {
                    ((VideoCutBinding) this.activity.binding).topPanel.callOnClick();
                    z = true;
                }
            }

            this.downTime = 0L;
            this.downX = 0.0f;
            this.downY = 0.0f;
        }
        // Click releases are not forwarded. All other events, including the down that began a
        // click, reach the pager tagged isNotClick.
        if (!z) {
            ((VideoCutBinding) this.activity.binding).viewPager.setTag("isNotClick");
            ((VideoCutBinding) this.activity.binding).viewPager.dispatchTouchEvent(motionEvent);
        }
        return true;
    }
}
