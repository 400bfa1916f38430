/*
 * Handles the enquiry dialog's buttons. Type 0 only dismisses the dialog. Any other type acts on
 * the dialog's enquiryType: ENQUIRY_DELETE_ZIP starts FirmwareUpdateTask2 mode 1 on a new thread,
 * and ENQUIRY_STOP_NOTIFICATION starts mode 0.
 */
package app.solvirix.ui;

import android.view.View;

public final class DialogButtonClickListener3 implements View.OnClickListener {

    public final int type;
    public final EnquiryDialogFragment dialog;

    public DialogButtonClickListener3(EnquiryDialogFragment enquiryDialogFragment, int type) {
        this.type = type;
        this.dialog = enquiryDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0 -> dialog.dismissNow();

            default -> {
                String value = dialog.enquiryType;
                // enquiryType must be non-null here. Any value other than the two handled ones
                // leaves the dialog open and does nothing.
                if (!value.equals("ENQUIRY_DELETE_ZIP")) {
                    if (value.equals("ENQUIRY_STOP_NOTIFICATION")) {
                        // 关闭通知
                        new Thread(new FirmwareUpdateTask2(dialog, 0)).start();
                    }
                } else {
                    // The delete branch dismisses before starting its task, while the
                    // stop-notification branch leaves dismissal to others.
                    dialog.dismissNow();
                    new Thread(new FirmwareUpdateTask2(dialog, 1)).start();
                }
            }
        }
    }
}
