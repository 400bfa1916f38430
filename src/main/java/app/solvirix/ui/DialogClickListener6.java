/*
 * Handles clicks on a WebDialogFragment's controls, with the action fixed at construction. Action
 * 0 toggles the icon's selected state and makes the forward button follow it, action 1 dismisses
 * the dialog at once, and any other value starts the firmware download flow.
 */
package app.solvirix.ui;

import android.content.Intent;
import android.view.View;

import app.analytics.NetworkUtils;
import app.binding.WebPageBinding;
import broadcast.BroadcastSender;

import com.zennolor.jp.lumixlab.LlcApplication;

public final class DialogClickListener6 implements View.OnClickListener {
    public final int action;
    public final WebDialogFragment fragment;

    public DialogClickListener6(WebDialogFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                BaseDownloadDialogFragment baseDownloadDialogFragment = this.fragment;
                ((WebPageBinding) baseDownloadDialogFragment.binding).iconView.setSelected(!((WebPageBinding) baseDownloadDialogFragment.binding).iconView.isSelected());
                // The forward button is enabled and selected only while the icon is selected, so
                // two toggles leave both where they started.
                boolean isSelected = ((WebPageBinding) baseDownloadDialogFragment.binding).iconView.isSelected();
                ((WebPageBinding) baseDownloadDialogFragment.binding).forwardButton.setEnabled(isSelected);
                ((WebPageBinding) baseDownloadDialogFragment.binding).forwardButton.setSelected(isSelected);
                return;
            case 1:
                this.fragment.dismissNow();
                return;
            default:
                WebDialogFragment webDialogFragment = this.fragment;
                // Without a validated network, only a simple dialog with a message is shown and
                // the web dialog stays open. Otherwise the dialog closes and an app-wide broadcast
                // asks for the firmware download.
                if (!NetworkUtils.isNetworkValidated()) {
                    new SimpleDialogFragment().showNow(webDialogFragment.getChildFragmentManager(), webDialogFragment.getString(2132017360));
                } else {
                    webDialogFragment.dismiss();
                    BroadcastSender.getInstance(LlcApplication.getContext()).sendBroadcast(new Intent("BROADCAST_ACTION_FIRMWARE_GO_DOWNLOAD"));
                }
                return;
        }
    }
}
