/*
 * Wraps the included no-network panel, whose root must be a ConstraintLayout. The button is found
 * with findViewById and is not checked, so it is null if the id is absent.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.R;

/**
 * The included no-network panel of the community and firmware screens: its retry button.
 */
public final class BannerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View button;

    private BannerBinding(ConstraintLayout root) {
        this.root = root;
        this.button = root.findViewById(R.id.button);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Casting to ConstraintLayout throws ClassCastException if the included root is of another
     * type.
     */
    public static BannerBinding bind(View rootView) {
        return new BannerBinding((ConstraintLayout) rootView);
    }
}
