/*
 * Pauses Glide image loads for the activity while its RecyclerView scrolls and resumes them once
 * scrolling stops, so list images load only while the list is idle.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;


import com.zennolor.jp.lumixlab.controller.activity.PushNotificationActivity;

public final class GlideScrollListener
 extends RecyclerView.OnScrollListener {

    public final PushNotificationActivity activity;

    public GlideScrollListener(PushNotificationActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Idle (0) resumes Glide's requests. Dragging (1) and settling (2) both pause them. Any other state does
     * nothing.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Read as a TransferBaseActivity to reach currentActivity, which is the context handed to
        // Glide.
        TransferBaseActivity activity1 = activity;
        switch (newState) {
            case 0:
                com.bumptech.glide.Glide.with(activity1.currentActivity).resumeRequests();
                break;

            case 1:
            case 2:
                com.bumptech.glide.Glide.with(activity1.currentActivity).pauseRequests();
                break;
        }
    }
}
