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
     * Idle (0) calls m(). Dragging (1) and settling (2) both call l(). Any other state does
     * nothing.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        TransferBaseActivity activity1 = activity;
        switch (newState) {
            case 0:
                com.bumptech.glide.c_2.e(activity1.currentActivity).m();
                break;

            case 1:
            case 2:
                com.bumptech.glide.c_2.e(activity1.currentActivity).l();
                break;
        }
    }
}
