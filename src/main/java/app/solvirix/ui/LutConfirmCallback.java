/*
 * Answers a LUT confirmation. A positive answer sets the view model's autoTransferSwitchStatus to
 * 9 and opens the LUT detail with a null argument; a negative answer does nothing.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

public final class LutConfirmCallback implements ActionCallback2 {
    public final LutFragment fragment;

    public LutConfirmCallback(LutFragment lutFragment) {
        this.fragment = lutFragment;
    }

    @Override
    public final void onPositive() {
        LutFragment lutFragment = this.fragment;
        lutFragment.viewModel.autoTransferSwitchStatus = 9;
        lutFragment.openLutDetail(null);
    }

    @Override
    public final void onNegative() {
    }
}
