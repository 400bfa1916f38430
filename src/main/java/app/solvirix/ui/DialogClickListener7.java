/*
 * Click handler for a ChoiceDialogFragment2. Mode 0 confirms the choice and passes it to a
 * LutTransferFragment, and any other mode just closes the dialog.
 */
package app.solvirix.ui;

import android.view.View;

import java.util.List;

public final class DialogClickListener7 implements View.OnClickListener {

    public final ChoiceDialogFragment2 dialog;
    public final int mode;

    public DialogClickListener7(ChoiceDialogFragment2 dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override public final void onClick(View view) {
        switch (mode) {
            case 0:
                // With no callback set, a confirm click does nothing, and the dialog stays open.
                if (dialog.callback != null) {
                    dialog.dismissNow();
                    AdapterHolder holder = dialog.callback;
                    int selectedIndex = dialog.selectedIndex;

                    // holder.index picks the result: 0 hands the selected LUT list to
                    // onPhoneListReady, and any other value sends the selected index as a string
                    // to onLutCancelled. Both paths then dismiss the transfer fragment.
                    switch (holder.index) {
                        case 0:
                            LutTransferFragment listTarget = holder.adapter;
                            List selectedLuts = listTarget.selectedLuts;
                            listTarget.messageHandler.onPhoneListReady(selectedLuts);
                            listTarget.dismissAllowingStateLoss();
                            break;
                        default:
                            LutTransferFragment valueTarget = holder.adapter;
                            valueTarget.messageHandler.onLutCancelled(String.valueOf(selectedIndex));
                            valueTarget.dismissAllowingStateLoss();
                            break;
                    }

                }
                return;
            default:
                dialog.dismissNow();
        }
    }
}
