/*
 * Handles clicks on a DetailDialog's version-update buttons by type. Type 0 sets the
 * version-update flag to false and the later-notice flag to true, then dismisses the dialog. Any
 * other type sets the same two flags and opens dialog.name as a URI with an ACTION_VIEW intent
 * from the target's activity. It then dismisses that activity's versionUpdateDialog. Both branches
 * do nothing when dialog.target is null.
 */
package app.solvirix.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.listeners.ActivityHolder;
import app.listeners.TransferBaseActivity;

import com.zennolor.jp.lumixlab.LlcApplication;

public final class UpdateDialogClickListener implements View.OnClickListener {
    public final int type;

    public final DetailDialog dialog;

    public UpdateDialogClickListener(final DetailDialog dialog, final int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            default: {
                final DetailDialog dialog2 = this.dialog;
                final ActivityHolder target = dialog2.target;
                if (target != null) {
                    final String name = dialog2.name;
                    final TransferBaseActivity activity = target.activity;
                    try {
                        // The flags are written before the launch, so they stay set even when
                        // startActivity throws, for example when no app handles the URI. That
                        // exception skips the dismiss and is swallowed.
                        LlcApplication.getContext().setVersionUpdate(false);
                        LlcApplication.getContext().setLaterNoticeVersionUpdate(true);
                        final Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(name));
                        activity.startActivity(intent);
                        final DialogFragment versionUpdateDialog = activity.versionUpdateDialog;
                        if (versionUpdateDialog != null) {
                            versionUpdateDialog.dismiss();
                        }
                    }
                    catch (Exception ignored) {
                    }
                }
                return;
            }
            case 0: {
                final DetailDialog dialog = this.dialog;
                // With no target, the click is ignored and the dialog stays open.
                if (dialog.target != null) {
                    LlcApplication.getContext().setVersionUpdate(false);
                    LlcApplication.getContext().setLaterNoticeVersionUpdate(true);
                    dialog.dismissNow();
                }
            }
        }
    }
}
