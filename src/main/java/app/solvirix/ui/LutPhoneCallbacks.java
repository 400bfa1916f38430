/*
 * Callbacks for the LUT phone notice dialog created by a LutNoticeTask. When the phone list is
 * ready it opens a LutTransferDialog in mode 0, filled with that list and given a
 * LutPhoneListener, under LUT_PHONE_DIALOG_FRAGMENT; a selected LUT name goes to
 * LutFragment.trackLutShare, and a cancel does nothing.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

import java.util.List;

public final class LutPhoneCallbacks implements LutPhoneListener2 {
    public final LutNoticeTask owner;

    public LutPhoneCallbacks(LutNoticeTask lutNoticeTask) {
        this.owner = lutNoticeTask;
    }

    @Override
    public final void onPhoneListReady(List list) {
        LutTransferDialog lutTransferDialog = new LutTransferDialog();
        LutPhoneListener lutPhoneListener = new LutPhoneListener(this);
        lutTransferDialog.mode = 0;
        lutTransferDialog.pendingLuts.clear();
        lutTransferDialog.pendingLuts.addAll(list);
        lutTransferDialog.listener = lutPhoneListener;
        lutTransferDialog.showNow(this.owner.fragment.fragment.getChildFragmentManager(), "LUT_PHONE_DIALOG_FRAGMENT");
    }

    @Override
    public final void onLutSelected(String str) {
        this.owner.fragment.fragment.getClass();
        LutFragment.trackLutShare(str);
    }

    @Override
    public final void onLutCancelled(String str) {
    }
}
