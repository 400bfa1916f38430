/*
 * Progress callback where only onProgress does anything; it reaches the LutFragment through three
 * owner links. A total report runs a LutSelectTask on the application executor with the value and
 * the toast flag. A non-total report refreshes the LUT list only when showFinalToast is set, and
 * otherwise does nothing.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

public final class LutPhoneListener implements ProgressCallback {
    public final LutPhoneCallbacks owner;

    public LutPhoneListener(LutPhoneCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(long current, boolean isTotal, boolean showFinalToast) {
        LutFragment fragment = owner.owner.fragment.fragment;
        if (isTotal) {
            LlcApplication.executor.execute(new LutSelectTask(fragment, current, showFinalToast));
        } else if (showFinalToast) {
            fragment.refreshLutList(false, false);
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onFinish() {
    }
}
