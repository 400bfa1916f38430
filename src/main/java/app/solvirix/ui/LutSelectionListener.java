package app.solvirix.ui;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

/**
 * Forwards LUT transfer progress to the owning LutFragment; the start, finish and cancel callbacks
 * do nothing.
 */
public final class LutSelectionListener implements ProgressCallback {
        public final LutPhoneDialogRunnable parent;

        public LutSelectionListener(LutPhoneDialogRunnable parent) {
            this.parent = parent;
        }

        @Override
        public final void onProgress(long progress, boolean finished, boolean cancelled) {
            LutFragment fragment = parent.owner.fragment;
            // A finished transfer is handed to the background executor with its cancelled flag;
            // the early return skips the cancel branch below.
            if (finished) {
                LlcApplication.executor.execute(new LutSelectTask(fragment, progress, cancelled));
                return;
            }
            if (cancelled) {
                // Runs on the thread that reported progress.
                fragment.onTransferCancelled();
            }
        }

        @Override
        public final void onFinish() {
        }

        @Override
        public final void onCancel() {
        }

        @Override
        public final void onStart() {
        }
    }
