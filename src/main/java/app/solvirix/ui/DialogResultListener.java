/*
 * Finishes a gallery dialog's operation. It closes and clears the loading dialog, reports the
 * result to the dialog's listener with a message chosen by sourceIndex, then dismisses the dialog.
 */
package app.solvirix.ui;

import app.analytics.DialogHelper;

import java.util.ArrayList;

public final class DialogResultListener implements Tag {
    public final GalleryDialogFragment2 dialog;

    public DialogResultListener(GalleryDialogFragment2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void finishWithResult(boolean success) {
        GalleryDialogFragment2 dlg = this.dialog;
        DialogHelper.dismissDialog(dlg.progressDialog);
        dlg.progressDialog = null;
        // Sources 0 and 1 pass the selected keys, and 2 and 3 pass an empty list. Any other value
        // reports nothing but still dismisses.
        switch (dlg.sourceIndex) {
            case 0:
                dlg.listener.showDeleteResult(success, dlg.selectedKeys, dlg.getString(2132018179));
                break;
            case 1:
                dlg.listener.showDeleteResult(success, dlg.selectedKeys, dlg.getString(2132018180));
                break;
            case 2:
                dlg.listener.showDeleteResult(success, new ArrayList<>(), dlg.getString(2132018154));
                break;
            case 3:
                dlg.listener.showDeleteResult(success, new ArrayList<>(), dlg.getString(2132017980));
                break;
        }
        dlg.dismissNow();
    }
}
