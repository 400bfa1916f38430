/*
 * Handles clicks in CenteredChoiceDialogFragment. Action 0 dismisses. Any other action hands the
 * first selected gallery item to GalleryFragment.handleItemClick at index 0 behind a loading
 * dialog, then dismisses.
 */
package app.solvirix.ui;

import android.view.View;

import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

public final class GalleryConfirmClickListener implements View.OnClickListener {

    public final int action;
    public final CenteredChoiceDialogFragment dialog;

    public GalleryConfirmClickListener(CenteredChoiceDialogFragment centeredChoiceDialogFragment, int i) {
        this.action = i;
        this.dialog = centeredChoiceDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                dialog.dismissNow();
                return;
            default:
                CenteredChoiceDialogFragment centeredChoiceDialogFragment = dialog;
                GalleryActionCallback callback = centeredChoiceDialogFragment.contentAdapter;
                // A null contentAdapter leaves the dialog open, while an empty selection still
                // dismisses it without handling any item.
                if (callback != null) {
                    GalleryFragment fragment = callback.fragment;
                    if (!fragment.selectedItems.isEmpty()) {
                        // The loading dialog is shown before handleItemClick, so it is already up
                        // while the item is handled.
                        fragment.showLoadingDialog();
                        fragment.handleItemClick(0, (GalleryInfoEntity) fragment.selectedItems.get(0));
                    }
                    centeredChoiceDialogFragment.dismissNow();
                }
        }
    }
}
