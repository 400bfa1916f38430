/*
 * Routes GalleryDialogFragment button clicks by a fixed action code; every code other than 0 takes
 * the loading path through GalleryFragment.loadFrameForEntity.
 */
package app.solvirix.ui;

import android.view.View;

import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

/**
 * Click listener for the buttons of {@link GalleryDialogFragment}.
 *
 * <p>Action 0 dismisses the dialog.</p>
 * <p>Action 1 hands the first selected gallery item to the gallery fragment,
 * then dismisses the dialog.</p>
 */
public final class GalleryDialogClickListener implements View.OnClickListener {

    public final int action;
    public final GalleryDialogFragment dialog;

    public GalleryDialogClickListener(GalleryDialogFragment dialogFragment, int i) {
        this.action = i;
        this.dialog = dialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                dialog.dismissNow();
                return;
            default:
                GalleryDialogFragment dialogFragment = dialog;
                GalleryActionCallback galleryController = dialogFragment.galleryController;
                // If no galleryController was set, the click does nothing and the dialog stays
                // shown.
                if (galleryController != null) {
                    GalleryFragment galleryFragment = galleryController.fragment;
                    // With nothing selected, the dialog is dismissed without loading. Otherwise
                    // only the first selected item is passed, at position 0, after the loading
                    // dialog appears.
                    if (!galleryFragment.selectedItems.isEmpty()) {
                        galleryFragment.showLoadingDialog();
                        galleryFragment.loadFrameForEntity(0, (GalleryInfoEntity) galleryFragment.selectedItems.get(0));
                    }
                    dialogFragment.dismissNow();
                }

        }
    }
}
