/*
 * Forwards curve events to MainActivity.applyEditInfo with the category name and entity captured
 * at construction.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.widget.CurveListener;

public final class EditInfoCallback implements CurveListener {
    public final MainActivity activity;
    public final String name;
    public final EditInfoEntity entity;

    public EditInfoCallback(MainActivity activity, String categoryName, EditInfoEntity entity) {
        this.activity = activity;
        this.name = categoryName;
        this.entity = entity;
    }

    @Override
    public void onValueChanged(int value) {
        // Only a value of 4 applies the edit info; other values are ignored, while onCurveReset
        // always applies it.
        if (value == 4) {
            int defaultState = MainActivity.DEFAULT_FRAGMENT_INDEX;
            activity.applyEditInfo(name, entity);
        }
    }

    @Override
    public void onCurveReset() {
        int defaultState = MainActivity.DEFAULT_FRAGMENT_INDEX;
        activity.applyEditInfo(name, entity);
    }
}
