package toggle;

import android.widget.CompoundButton;

import app.analytics.AppUtilManager;
import app.analytics.PreferenceStore;

import com.zennolor.jp.lumixlab.controller.activity.SettingActivity;

/**
 * Stores the share-usage switch of the settings screen when the user toggles it.
 */
public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingActivity activity;
    public final int kind;

    public SettingToggleListener(SettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only a user touch writes, so restoring the switch from code does not write it back.
        if (compoundButton.isPressed()) {
            PreferenceStore.getInstance().putValue(Boolean.valueOf(isChecked), "shareUsage");
            AppUtilManager.shareUsageEnabled = isChecked;
        }
    }
}
