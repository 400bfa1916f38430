/*
 * Defines a gallery choice dialog that an outside touch cannot dismiss, centred with wrap-content
 * height, whose two buttons are wired to GalleryDialogClickListener.
 */
package app.solvirix.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.GalleryDialogBinding;
import androidx.viewbinding.ViewBinding;

/**
 * Centered dialog with two buttons: the first dismisses it, the second hands the first
 * selected gallery item on through the {@link GalleryActionCallback}.
 */
public class GalleryDialogFragment extends BaseDownloadDialogFragment<GalleryDialogBinding> {

    /**
     * Set by the caller; while it is null, the loading action does nothing and the dialog stays
     * open.
     */
    public GalleryActionCallback galleryController;

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getHeightParam() {
        return -2;
    }

    @Override
    public final int getGravity() {
        return 17;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return GalleryDialogBinding.inflate(layoutInflater, viewGroup);
    }

    /**
     * The view named button gets action 0, which dismisses, and cancelButton gets action 1, which
     * loads the first selection.
     */
    @Override
    public final void setupListeners() {
        ((GalleryDialogBinding) this.binding).button.setOnClickListener(new GalleryDialogClickListener(this, 0));
        ((GalleryDialogBinding) this.binding).cancelButton.setOnClickListener(new GalleryDialogClickListener(this, 1));
    }

    @Override
    public final void loadData() {
    }
}
