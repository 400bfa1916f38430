/*
 * Handles clicks on the RAW/JPEG save-format screen, with the action chosen by mode. Mode 0 sets a
 * result intent naming this page and finishes the activity. Modes 1, 2 and any other value select
 * RAW+JPEG, RAW or JPEG. These selection branches act only when the clicked view is not already
 * selected. They then update the activity's selection and indicator, and store a format number in
 * PreferenceStore under the RAW/JPEG key.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.analytics.PreferenceStore;
import com.zennolor.jp.lumixlab.controller.activity.RawJpegImageSaveFormatActivity;

public final class RawJpegFormatClickListener implements View.OnClickListener {

    public final RawJpegImageSaveFormatActivity activity;

    public final int mode;

    public RawJpegFormatClickListener(RawJpegImageSaveFormatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        RawJpegImageSaveFormatActivity activity = this.activity;

        switch(mode) {
            case 0:
                int initialState = RawJpegImageSaveFormatActivity.initialState;

                activity.getClass();

                Intent intent = new Intent();
                // The returned intent carries this page's identifier under
                // INTENT_KEY_FROM_DESTINATION_PAGE_RETURN, and result code 0 is set with it.
                intent.putExtra("INTENT_KEY_FROM_DESTINATION_PAGE_RETURN", "raw_jpeg_image_save_format");

                activity.setResult(0, intent);
                activity.finish();
                break;


            case 1:
                initialState = RawJpegImageSaveFormatActivity.initialState;

                activity.getClass();

                // Clicking the option that is already selected does nothing, so the selection and
                // preference change only when the choice changes.
                if(!view.isSelected()) {
                    activity.selectRawAndJpeg();

                    activity.showRawAndJpegIndicator();

                    PreferenceStore preferenceStore = PreferenceStore.getInstance();
                    // Each option writes its own number under the same key (3 here, 1 for RAW, 2
                    // for JPEG), so the last choice replaces any earlier one.
                    Integer formatType = 3;
                    preferenceStore.getClass();
                    PreferenceStore.putValue(formatType, "DATA_STORE_RAW_JPEG_SAVE_FORMAT_TYPE_KEY");
                }
                break;


            case 2:
                initialState = RawJpegImageSaveFormatActivity.initialState;

                activity.getClass();

                if(!view.isSelected()) {
                    activity.selectRaw();

                    activity.showRawIndicator();

                    PreferenceStore preferenceStore = PreferenceStore.getInstance();
                    Integer formatType = 1;
                    preferenceStore.getClass();
                    PreferenceStore.putValue(formatType, "DATA_STORE_RAW_JPEG_SAVE_FORMAT_TYPE_KEY");
                }
                break;


            default:
                initialState = RawJpegImageSaveFormatActivity.initialState;

                activity.getClass();

                if(!view.isSelected()) {
                    activity.selectJpeg();

                    activity.showJpegIndicator();

                    PreferenceStore preferenceStore = PreferenceStore.getInstance();
                    Integer formatType = 2;
                    preferenceStore.getClass();
                    PreferenceStore.putValue(formatType, "DATA_STORE_RAW_JPEG_SAVE_FORMAT_TYPE_KEY");
                }
        }
    }
}
