/*
 * A click listener whose behaviour is picked by the integer passed at construction. Each branch
 * reads one static field of an activity class and returns, so a click changes no state in this
 * listener.
 */
package app.listeners;

import android.view.View;

import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;
import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;

public final class ActivityClickListener2 implements View.OnClickListener {
    public final int action;

    public ActivityClickListener2(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Actions 0 to 4 each read a different activity constant, and any other value returns at
        // once. Action 0 also enters and leaves a block synchronized on the ThreadLock class
        // before returning.
        switch (this.action) {
            case 0:
                int galleryValue = CameraGalleryActivity.defaultCode;
                synchronized (ThreadLock.class) {
                    return;
                }
            case 1:
                int editingValue = EditingActivity.EDIT_REQUEST_CODE;
                return;
            case 2:
                int mainValue = MainActivity.DEFAULT_FRAGMENT_INDEX;
                return;
            case 3:
                int[] keyCodes = RemoteShootingActivity.keyCodes;
                return;
            case 4:
                int templateValue = TemplateAddFrameActivity.NO_VALUE;
                return;
            default:
                return;
        }
    }
}
