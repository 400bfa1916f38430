/*
 * Writes a switch's new state to PreferenceStore under a key chosen by kind: kinds 0 and 1 use the
 * image compression key, and 2 or any other value uses the add-RAW-to-gallery key.
 */
package app.listeners;

import android.widget.CompoundButton;

import app.analytics.PreferenceStore;

/**
 * Stores the image compression and add-RAW-to-gallery switches when the user toggles them.
 */
public final class SettingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Chooses the preference key; two kinds map to each key.
     */
    public final int kind;

    public SettingSwitchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0:
                // isPressed gates the write, so a change made while the button is not pressed,
                // such as a setChecked call from code, is not stored.
                if (compoundButton.isPressed()) {
                    PreferenceStore.getInstance().putValue(Boolean.valueOf(isChecked), "DATA_STORE_IMAGE_COMPRESSION_SWITCH_KEY");
                }
                return;
            case 1:
                if (compoundButton.isPressed()) {
                    PreferenceStore.getInstance().putValue(Boolean.valueOf(isChecked), "DATA_STORE_IMAGE_COMPRESSION_SWITCH_KEY");
                }
                return;
            case 2:
                if (compoundButton.isPressed()) {
                    PreferenceStore.getInstance().putValue(Boolean.valueOf(isChecked), "DATA_STORE_ADD_RAW_TO_GALLERY_SWITCH_KEY");
                }
                return;
            default:
                if (compoundButton.isPressed()) {
                    PreferenceStore.getInstance().putValue(Boolean.valueOf(isChecked), "DATA_STORE_ADD_RAW_TO_GALLERY_SWITCH_KEY");
                }
                return;
        }
    }
}
