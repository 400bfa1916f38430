/*
 * Keeps a frame template in step with its checkboxes. Each checkbox carries a text-flag enum
 * constant as its tag. Toggling a checkbox sets the matching show status on the activity's frame
 * to 1 or 0. The frame is then republished through the activity's live data, so its observers
 * receive the change.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.database.entity.TemplateFrameUtil;

public final class TemplateFrameCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TemplateAddFrameActivity activity;

    public TemplateFrameCheckListener(TemplateAddFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Every button using this listener needs a tag of this enum type. A missing tag makes
        // ordinal() throw NullPointerException, and a tag of another type causes
        // ClassCastException.
        TemplateFrameUtil.Template1FrameTextFlag tag = (TemplateFrameUtil.Template1FrameTextFlag) button.getTag();
        int index = tag.ordinal();
        TemplateAddFrameActivity activity = this.activity;
        // Dispatch goes by ordinal, so the order of the enum constants matters: ordinal 0 maps to
        // the camera status and ordinal 7 to the title status. Reordering the enum would change
        // which field is toggled.
        switch (index) {
            case 0:
                activity.frame.setCameraShowStatus(isChecked ? 1 : 0);
                break;
            case 1:
                activity.frame.setLensShowStatus(isChecked ? 1 : 0);
                break;
            case 2:
                activity.frame.setFocalLengthStatus(isChecked ? 1 : 0);
                break;
            case 3:
                activity.frame.setFShowStatus(isChecked ? 1 : 0);
                break;
            case 4:
                activity.frame.setSsShowStatus(isChecked ? 1 : 0);
                break;
            case 5:
                activity.frame.setIsoShowStatus(isChecked ? 1 : 0);
                break;
            case 6:
                activity.frame.setTimeShowStatus(isChecked ? 1 : 0);
                break;
            case 7:
                activity.frame.setTitleShowStatus(isChecked ? 1 : 0);
                break;
            default:
                break;
        }
        // The same frame object is set again after every change, including ordinals above 7 that
        // set nothing. LiveData notifies observers on each setValue even when the object is
        // unchanged.
        activity.templateLive.setValue(activity.frame);
    }
}
