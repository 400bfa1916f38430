/*
 * Forwards transfer callbacks to TransferBaseActivity. Completion and every status report both end
 * by calling the static reportTransferComplete with true. Before that report, a status other than
 * 3 also shows a string-resource message through the application context for 5000 ms.
 */
package app.listeners;

import android.content.Context;

import app.solvirix.ui.TransferCallback;

import com.zennolor.jp.lumixlab.LlcApplication;

public final class ActivityRetryCallback implements TransferCallback {

    public final TransferBaseActivity activity;

    public ActivityRetryCallback(TransferBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        int initial = TransferBaseActivity.DEFAULT_VALUE;
        this.activity.getClass();
        boolean complete = true;
        TransferBaseActivity.reportTransferComplete(complete);
    }

    @Override
    public final void onStatus(int status) {
        Context context = this.activity;
        String message;
        // Only status 3 skips the message. Every other value, including unknown codes, shows it.
        if (3 != status) {
            message = context.getString(2132017294);
            int initialBeforeMessage = TransferBaseActivity.DEFAULT_VALUE;
            LlcApplication.getContext().showMsg(message, 5000L);
        }

        int initial = TransferBaseActivity.DEFAULT_VALUE;
        context.getClass();
        boolean complete = true;
        TransferBaseActivity.reportTransferComplete(complete);
    }
}
