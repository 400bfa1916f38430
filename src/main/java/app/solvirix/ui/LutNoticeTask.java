/*
 * Builds a new LutTransferFragment for the LutFragment reached through a LutTransferTask2, passes
 * it the selected LUTs in mode 0 with a zero start time and a LutPhoneCallbacks, and shows it at
 * once under LUT_PHONE_NOTICE_DIALOG_FRAGMENT.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

import java.util.List;

public final class LutNoticeTask implements Runnable {
    public final LutTransferTask2 fragment;

    public LutNoticeTask(LutTransferTask2 lutTransferTask2) {
        this.fragment = lutTransferTask2;
    }

    @Override
    public final void run() {
        LutTransferTask2 lutTransferTask2 = this.fragment;
        lutTransferTask2.fragment.lutDialog = new LutTransferFragment();
        LutFragment lutFragment = lutTransferTask2.fragment;
        LutTransferFragment transferFragment = lutFragment.lutDialog;
        List list = lutFragment.selectedLuts;
        transferFragment.lutMode = 0;
        transferFragment.cameraLuts = list;
        transferFragment.startTime = 0L;
        transferFragment.messageHandler = new LutPhoneCallbacks(this);
        lutFragment.lutDialog.showNow(lutFragment.getChildFragmentManager(), "LUT_PHONE_NOTICE_DIALOG_FRAGMENT");
    }
}
