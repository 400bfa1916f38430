/*
 * Handles the result of a child activity launched from the push notification screen. For codes
 * 205, 1001 and 209 the screen sets that same code as its own result and finishes, passing it up
 * to its caller. Any other code, or a null result, leaves the screen open.
 */
package app.listeners;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zennolor.jp.lumixlab.controller.activity.PushNotificationActivity;

public final class PushResultCallback implements ActivityResultCallback {

    public final PushNotificationActivity activity;

    public PushResultCallback(PushNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        ActivityResult activityResult = (ActivityResult)o;
        PushNotificationActivity activity = this.activity;
        if (activityResult != null) {
            int resultCode = activityResult.getResultCode();
            if (205 == resultCode) {
                // Only code 205 carries an empty Intent as result data; the other two set the code
                // alone.
                activity.setResult(205, new Intent());
                activity.finish();
            } else if (resultCode == 1001) {
                activity.setResult(1001);
                activity.finish();
            } else if (resultCode == 209) {
                activity.setResult(209);
                activity.finish();
            }
        }
    }
}
