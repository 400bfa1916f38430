package app.solvirix.ui;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

/**
 * Only onProgress acts; the other callbacks do nothing.
 */
public final class LutPhoneListener implements LutPhoneDialogListener {
    public final LutDialogCallbacks owner;

    public LutPhoneListener(LutDialogCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(long current, boolean isTotal, boolean showFinalToast) {
        LutFragment fragment = owner.owner.task.fragment;
        // Total progress is handed to LlcApplication.executor. Otherwise the list is refreshed
        // only when showFinalToast is set.
        if (isTotal) {
            LlcApplication.executor.execute(new LutUpdateRunnable(fragment, current, showFinalToast));
        } else if (showFinalToast) {
            fragment.refreshLutList();
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onFinish() {
    }
}
