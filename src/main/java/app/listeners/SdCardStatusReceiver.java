/*
 * Translates SD card status broadcasts into slot events on CameraGalleryActivity. Odd codes 1, 3
 * and 5 report SD1, SD2 and SSD removed; even codes 2, 4 and 6 report them inserted.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;

public final class SdCardStatusReceiver extends BroadcastReceiver {
    public final CameraGalleryActivity activity;

    public SdCardStatusReceiver(CameraGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"BROADCAST_ACTION_SD_CARD_STATUS".equals(intent.getAction())) {
            return;
        }
        // A missing extra yields -1, which, like any code outside 1 to 6, reaches the default
        // branch and does nothing. For example, 4 calls onSlotInserted with SD2.
        int status = intent.getIntExtra("INTENT_KEY_SD_CARD_STATUS", -1);
        switch (status) {
            case 1:
                activity.onSlotRemoved("SD1");
                break;
            case 2:
                activity.onSlotInserted("SD1");
                break;
            case 3:
                activity.onSlotRemoved("SD2");
                break;
            case 4:
                activity.onSlotInserted("SD2");
                break;
            case 5:
                activity.onSlotRemoved("SSD");
                break;
            case 6:
                activity.onSlotInserted("SSD");
                break;
            default:
                break;
        }

    }
}
