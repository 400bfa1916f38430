package app.solvirix.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the phone LUT dialog in transfer mode 0 with the given items.
 */
public final class LutSelectionListener implements Runnable {
    public final LutPhoneImportTask owner;
    public final List items;

    public LutSelectionListener(LutPhoneImportTask owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        LutTransferDialog dialog = new LutTransferDialog();
        LutPhoneCallbacks callbacks = new LutPhoneCallbacks(this);
        dialog.transferMode = 0;
        ArrayList luts = dialog.lutItems;
        // The list is cleared first, so the dialog holds exactly these items. Later changes to the
        // items list itself are not seen by the dialog.
        luts.clear();
        luts.addAll(items);
        dialog.callbacks = callbacks;
        dialog.showNow(owner.fragment.getChildFragmentManager(), "LUT_PHONE_DIALOG_FRAGMENT");
    }
}
