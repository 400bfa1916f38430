/*
 * The two-argument instance is the Runnable. Its run builds a LutTransferDialog, copies items into
 * the dialog's pendingLuts, registers a second instance made with the copy constructor as the
 * listener, and shows the dialog under the tag LUT_PHONE_DIALOG_FRAGMENT. That listener reaches
 * the fragment through parent.owner.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the phone LUT dialog in transfer mode 0 with the given items, and, as that dialog's
 * listener, forwards LUT transfer progress to the owning LutFragment; the start, finish and cancel
 * callbacks do nothing.
 */
public final class LutSelectionListener implements Runnable, ProgressCallback {
        /**
         * Points to itself in the Runnable instance and to that instance in the listener copy.
         */
        public final LutSelectionListener parent;
        public final LutTransferTask2 owner;
        public final List items;

        public LutSelectionListener(LutSelectionListener parent) {
            this.parent = parent;
            this.owner = parent.owner;
            this.items = parent.items;
        }

    public LutSelectionListener(LutTransferTask2 owner, List items) {
        this.parent = this;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        LutTransferDialog dialog = new LutTransferDialog();
        LutSelectionListener callbacks = new LutSelectionListener(this);
        dialog.mode = 0;
        ArrayList luts = dialog.pendingLuts;
        luts.clear();
        luts.addAll(items);
        dialog.listener = callbacks;
        // showNow runs the fragment transaction at once, so the dialog is added before run
        // returns.
        dialog.showNow(owner.fragment.getChildFragmentManager(), "LUT_PHONE_DIALOG_FRAGMENT");
    }

        @Override
        public final void onProgress(long progress, boolean finished, boolean cancelled) {
            LutFragment fragment = parent.owner.fragment;
            if (finished) {
                LlcApplication.executor.execute(new LutSelectTask(fragment, progress, cancelled));
                return;
            }
            if (cancelled) {
                fragment.onTransferStopped();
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
