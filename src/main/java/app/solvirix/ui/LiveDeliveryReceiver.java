/*
 * Reacts to the live streaming result broadcast for the delivering screen: it hides the progress
 * indicator, then maps the integer result to navigation or an error dialog. Result 0 is success
 * and either moves to the result screen when no streaming URL is set, or pops back when one is.
 * Result 3 shows a reusable finish dialog whose listener is a LiveDeliveryFinishListener. Every
 * other code shows a message through showErrorDialog, and unknown codes fall through to a generic
 * message.
 */
package app.solvirix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.navigation.fragment.NavHostFragment;

import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliveryDeliveringFragment;

public final class LiveDeliveryReceiver extends BroadcastReceiver {
    public final LiveDeliveryDeliveringFragment fragment;

    public LiveDeliveryReceiver(LiveDeliveryDeliveringFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if (!TextUtils.equals(intent.getAction(), "BROADCAST_LIVE_STREAMING_ACTION_RESULT")) {
            return;
        }
        // A missing extra defaults to 255, which matches no case and so shows the generic error
        // message.
        int result = intent.getIntExtra("BROADCAST_LIVE_STREAMING_ACTION_RESULT_EXTRA", 255);
        synchronized (ThreadLock.class) {
        }
        // The progress indicator is hidden before any branch runs, so it goes away on success and
        // on every error.
        this.fragment.showProgress(false);
        if (result == 0) {
            // A null or empty URL sends the user forward to the result screen, while a non-empty
            // one returns to the previous screen.
            if (TextUtils.isEmpty(this.fragment.streamingUrl)) {
                NavHostFragment.findNavController(this.fragment).navigate(R.id.action_live_delivery_delivering_to_live_delivery_result, null, null);
                return;
            } else {
                NavHostFragment.findNavController(this.fragment).popBackStack();
                return;
            }
        }
        if (result == 3) {
            // The dialog is created once and kept on the fragment; if it is already visible, the
            // new result is dropped so the dialog is not shown twice.
            if (this.fragment.errorDialog == null) {
                this.fragment.errorDialog = new TextDialogFragment();
            }
            if (this.fragment.errorDialog.isVisible()) {
                return;
            }
            this.fragment.errorDialog.message = this.fragment.getString(2132017721);
            this.fragment.errorDialog.liveDeliveryFinishListener = new LiveDeliveryFinishListener(this.fragment);
            // showNow commits at once, so the visibility check above sees this dialog when the
            // next broadcast arrives.
            this.fragment.errorDialog.showNow(this.fragment.getChildFragmentManager(), "LIVE_DELIVERY_ERROR_TAG");
            return;
        }
        if (result == 4) {
            // Codes 4 and 11 show the same message.
            LiveDeliveryDeliveringFragment.showErrorDialog(this.fragment, LlcApplication.getContext().getString(2132017732));
            return;
        }
        if (result == 5) {
            LiveDeliveryDeliveringFragment.showErrorDialog(this.fragment, LlcApplication.getContext().getString(2132017747));
            return;
        }
        if (result == 6) {
            LiveDeliveryDeliveringFragment fragment = this.fragment;
            // Code 6 picks one of two messages based on the fragment's deliveryFlag.
            LiveDeliveryDeliveringFragment.showErrorDialog(fragment, fragment.deliveryFlag ? LlcApplication.getContext().getString(2132017736) : LlcApplication.getContext().getString(2132017729));
            return;
        }
        if (result == 7) {
            LiveDeliveryDeliveringFragment.showErrorDialog(this.fragment, LlcApplication.getContext().getString(2132017730));
            return;
        }
        if (result == 8) {
            LiveDeliveryDeliveringFragment.showErrorDialog(this.fragment, LlcApplication.getContext().getString(2132017745));
            return;
        }
        if (result == 9) {
            LiveDeliveryDeliveringFragment.showErrorDialog(this.fragment, LlcApplication.getContext().getString(2132017746));
            return;
        }
        if (result == 10) {
            LiveDeliveryDeliveringFragment.showErrorDialog(this.fragment, LlcApplication.getContext().getString(2132017728));
            return;
        }
        if (result == 11) {
            LiveDeliveryDeliveringFragment.showErrorDialog(this.fragment, LlcApplication.getContext().getString(2132017732));
            return;
        }
        if (result == 12) {
            LiveDeliveryDeliveringFragment.showErrorDialog(this.fragment, LlcApplication.getContext().getString(2132017727));
            return;
        }
        if (result == 13) {
            LiveDeliveryDeliveringFragment.showErrorDialog(this.fragment, LlcApplication.getContext().getString(2132017724));
            return;
        }
        if (result == 14) {
            LiveDeliveryDeliveringFragment.showErrorDialog(this.fragment, LlcApplication.getContext().getString(2132017723));
            return;
        }
        if (result == 15) {
            LiveDeliveryDeliveringFragment.showErrorDialog(this.fragment, LlcApplication.getContext().getString(2132017748));
            return;
        }
        if (result == 16) {
            LiveDeliveryDeliveringFragment.showErrorDialog(this.fragment, LlcApplication.getContext().getString(2132017744));
            return;
        }
        if (result == 17) {
            LiveDeliveryDeliveringFragment.showErrorDialog(this.fragment, LlcApplication.getContext().getString(2132017737));
        } else if (result == 18) {
            LiveDeliveryDeliveringFragment.showErrorDialog(this.fragment, LlcApplication.getContext().getString(2132017738));
        } else {
            // Any code not matched above, including 1, 2 and the 255 default, shows a generic
            // message taken from the fragment's own resources.
            LiveDeliveryDeliveringFragment fragment2 = this.fragment;
            LiveDeliveryDeliveringFragment.showErrorDialog(fragment2, fragment2.getString(2132017733));
        }
    }
}
