/*
 * Two-button dialog for a gallery item, configured through base-class hooks: centered gravity,
 * wrap-content height, no dismissal on outside touch and a fixed theme. The first button gets a
 * GalleryClickListener of kind 0 and the second kind 1. The arguments field must be set before the
 * second button is tapped, or that tap does nothing.
 */
package app.solvirix.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.DialogButtonsBinding5;
import androidx.viewbinding.ViewBinding;

public class GalleryActionDialogFragment extends BaseDownloadDialogFragment<DialogButtonsBinding5> {
    public GalleryItemRef arguments;

    @Override
    public final int getGravity() {
        return 17;
    }

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public final int getHeightParam() {
        return -2;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        return DialogButtonsBinding5.inflate(inflater, group);
    }

    @Override
    public final void setupListeners() {
        ((DialogButtonsBinding5) binding).firstButton.setOnClickListener(new GalleryClickListener(this, 0));
        ((DialogButtonsBinding5) binding).secondButton.setOnClickListener(new GalleryClickListener(this, 1));
    }

    @Override
    public final void loadData() {

    }
}
