/*
 * Handles taps on the live-delivery waiting screen, choosing the action from the type fixed at
 * construction. Type 0 asks the fragment to stop streaming. Any other type copies the streaming
 * URL shown in the fragment's binding to the system clipboard and shows a confirmation message
 * through the application context.
 */
package app.solvirix.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.analytics.AppUtilManager;
import app.binding.LiveDeliveryBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliveryWaitingFragment;

public final class DeliveryClickListener implements View.OnClickListener {

    /**
     * Picks the tap action: 0 stops streaming, and every other value copies the URL.
     */
    public final int type;
    public final LiveDeliveryWaitingFragment fragment;

    public DeliveryClickListener(LiveDeliveryWaitingFragment liveDeliveryWaitingFragment, int type) {
        this.type = type;
        this.fragment = liveDeliveryWaitingFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0 -> {
                fragment.stopStreaming();
            }

            default -> {
                // The URL is read from the on-screen text view, so the copied value is whatever
                // that view shows at tap time.
                String urlText = ((LiveDeliveryBinding) fragment.binding).streamingUrlText.getText().toString();
                String copyMsg = fragment.getString(2132017720);
                Boolean shared = AppUtilManager.shareUsageEnabled;
                ClipboardManager clipboardManager = (ClipboardManager) LlcApplication.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip carries plain text with no label, and setPrimaryClip replaces whatever
                // the clipboard held before.
                ClipData copiedUrl = ClipData.newPlainText(null, urlText);
                clipboardManager.setPrimaryClip(copiedUrl);
                LlcApplication.getContext().showMsg(copyMsg);
            }
        }
    }
}
