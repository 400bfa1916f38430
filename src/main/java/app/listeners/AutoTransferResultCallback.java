/*
 * Handles the result of an activity launched from the auto transfer preview screen. Result codes
 * 201 and 209 are passed back to the caller of the preview with a new, empty Intent, and the
 * preview then finishes. Code 207 scrolls the preview to the index sent back in the result data.
 * Any other code, and a null result, leave the preview as it is.
 */
package app.listeners;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zennolor.jp.lumixlab.controller.activity.AutoTransferFilesPreviewActivity;

public final class AutoTransferResultCallback implements ActivityResultCallback
{
    public final AutoTransferFilesPreviewActivity activity;

    public AutoTransferResultCallback(AutoTransferFilesPreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result)
    {
        ActivityResult activityResult= (ActivityResult)result;

        int defaultPosition = AutoTransferFilesPreviewActivity.DEFAULT_POSITION;

        AutoTransferFilesPreviewActivity activity = this.activity;

        if(activityResult == null) return;

        int resultCode= activityResult.getResultCode();
        switch(resultCode)
        {
            case 201:
                Intent intent2= new Intent();

                activity.setResult(201, intent2);

                activity.finish();
                break;

            case 207:
                Intent data= activityResult.getData();
                if(data != null)
                {
                    // A result without this extra gives -1, and that value is passed to
                    // scrollToPosition unchanged.
                    int position= data.getIntExtra("INTENT_KEY_SELECTED_ITEM_INDEX", -1);

                    activity.scrollToPosition(position);
                }
                break;

            // Same as 201 but with code 209. This is the last case, so it needs no break.
            case 209:
                Intent intent= new Intent();

                activity.setResult(209, intent);

                activity.finish();
        }
    }
}
