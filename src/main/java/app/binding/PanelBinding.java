package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * An included panel of the frame screen that is only shown and hidden as a whole.
 */
public final class PanelBinding implements ViewBinding {
    public final View root;

    private PanelBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PanelBinding bind(View rootView) {
        return new PanelBinding(rootView);
    }
}
