package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * An included panel of the frame screen that is only shown and hidden as a whole.
 */
public final class FramePanelBinding implements ViewBinding {
    public final View root;

    private FramePanelBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FramePanelBinding bind(View rootView) {
        return new FramePanelBinding(rootView);
    }
}
