/*
 * Binds an already inflated panel with a ConstraintLayout root and keeps its one child whose id is
 * button.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.R;

/**
 * The included error panel of the community screens: its retry button.
 */
public final class CropHeaderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View button;

    private CropHeaderBinding(ConstraintLayout root) {
        this.root = root;
        // This is left null if no view under root has this id; no check is made.
        this.button = root.findViewById(R.id.button);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CropHeaderBinding bind(View rootView) {
        return new CropHeaderBinding((ConstraintLayout) rootView);
    }
}
