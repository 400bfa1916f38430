/*
 * Serves SettingActivity in two ways. It reports the outcome of a LUT deletion, and it handles
 * results from screens started from the settings screen. Result codes 205 and 209 are passed up
 * and the activity finishes, while code 0 with a return-page extra sends the presenter to its
 * RAW+JPEG or RAW+HEIF handler.
 */
package app.listeners;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.SettingActivity;

import java.util.ArrayList;

public final class SettingResultCallback implements SettingCallback, ActivityResultCallback {
    public final SettingActivity activity;

    public SettingResultCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    /**
     * The LUT flag is set and the success list updated whatever z is; z only decides the message,
     * which also needs the activity's binding to be non-null.
     */
    public void showDeleteResult(boolean z, ArrayList arrayList, String str) {
        this.activity.lutLibraryInitialized = true;
        LlcApplication.getContext().setSettingDeleteSuccessList(false, arrayList);
        if (z && this.activity.binding != null) {
            LlcApplication.getContext().showMsg(str);
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        int i = SettingActivity.DEFAULT_FLAG;
        this.activity.getClass();
        if (activityResult != null) {
            int i2 = activityResult.getResultCode();
            Intent intent = activityResult.getData();
            // Code 0 equals Activity.RESULT_CANCELED, yet it is the branch that reads the
            // return-page extra; an unknown extra value does nothing.
            if (i2 != 0) {
                String str = "INTENT_KEY_OPERATE_WIFI_CONNECTION_SOURCE";
                if (i2 != 205) {
                    // 209 is passed up with an empty intent; any other non-zero code apart from
                    // 205 is ignored.
                    if (i2 == 209) {
                        Intent intent2 = new Intent();
                        this.activity.setResult(209, intent2);
                        this.activity.finish();
                    }
                } else if (intent != null) {
                    // -1 marks a missing extra, in which case nothing is passed up and the screen
                    // stays open; an extra of 3 would be returned as 3 with result 205.
                    int intExtra = intent.getIntExtra(str, -1);
                    if (-1 != intExtra) {
                        Intent intent3 = new Intent();
                        intent3.putExtra(str, intExtra);
                        this.activity.setResult(205, intent3);
                        this.activity.finish();
                    }
                }
            } else if (intent != null) {
                String stringExtra = intent.getStringExtra("INTENT_KEY_FROM_DESTINATION_PAGE_RETURN");
                if ("raw_jpeg_image_save_format".equals(stringExtra)) {
                    this.activity.settingPresenter.onRawJpegSelected(this.activity, this.activity);
                } else if ("raw_heif_image_save_format".equals(stringExtra)) {
                    this.activity.settingPresenter.onRawHeifSelected(this.activity, this.activity);
                }
            }
        }
    }
}
