/*
 * Handles clicks on the RAW/HEIF save-format screen, with the action chosen by mode. Mode 0 sets a
 * result intent naming this page and finishes the activity. Modes 1, 2 and any other value select
 * RAW+HEIF, RAW or HEIF. These selection branches act only when the clicked view is not already
 * selected. They then update the activity's selection and indicator, and store a format number in
 * PreferenceStore under the RAW/HEIF key.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.analytics.PreferenceStore;
import com.zennolor.jp.lumixlab.controller.activity.RawHeifImageSaveFormatActivity;

public final class RawHeifFormatClickListener implements View.OnClickListener {

    public final RawHeifImageSaveFormatActivity activity;

    public final int mode;

    public RawHeifFormatClickListener(RawHeifImageSaveFormatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RawHeifImageSaveFormatActivity activity = this.activity;

        switch(mode) {
            case 0:
                int initialState = RawHeifImageSaveFormatActivity.initialState;

                activity.getClass();

                Intent intent = new Intent();
                // The returned intent carries this page's identifier under
                // INTENT_KEY_FROM_DESTINATION_PAGE_RETURN, and result code 0 is set with it.
                intent.putExtra("INTENT_KEY_FROM_DESTINATION_PAGE_RETURN", "raw_heif_image_save_format");

                activity.setResult(0, intent);
                activity.finish();
                break;


            case 1:
                initialState = RawHeifImageSaveFormatActivity.initialState;

                activity.getClass();

                // Clicking the option that is already selected does nothing, so the selection and
                // preference change only when the choice changes.
                if(!view.isSelected()) {
                    activity.selectRawAndHeif();

                    activity.showRawAndHeifIndicator();

                    PreferenceStore preferenceStore = PreferenceStore.getInstance();
                    // Each option writes its own number under the same key (7 here, 1 for RAW, 6
                    // for HEIF), so the last choice replaces any earlier one.
                    Integer formatType = 7;
                    preferenceStore.getClass();
                    PreferenceStore.putValue(formatType, "DATA_STORE_RAW_HEIF_SAVE_FORMAT_TYPE_KEY");
                }
                break;


            case 2:
                initialState = RawHeifImageSaveFormatActivity.initialState;

                activity.getClass();

                if(!view.isSelected()) {
                    activity.selectRaw();

                    activity.showRawIndicator();

                    PreferenceStore preferenceStore = PreferenceStore.getInstance();
                    Integer formatType = 1;
                    preferenceStore.getClass();
                    PreferenceStore.putValue(formatType, "DATA_STORE_RAW_HEIF_SAVE_FORMAT_TYPE_KEY");
                }
                break;


            default:
                initialState = RawHeifImageSaveFormatActivity.initialState;

                activity.getClass();

                if(!view.isSelected()) {
                    activity.selectHeif();

                    activity.showHeifIndicator();

                    PreferenceStore preferenceStore = PreferenceStore.getInstance();
                    Integer formatType = 6;
                    preferenceStore.getClass();
                    PreferenceStore.putValue(formatType, "DATA_STORE_RAW_HEIF_SAVE_FORMAT_TYPE_KEY");
                }
        }
    }
}
