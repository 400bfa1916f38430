/*
 * Inflates an empty spacer row for the filter popups and keeps only its root, since nothing inside
 * it is looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.zennolor.jp.lumixlab.R;

/**
 * An empty spacer row of the filter popups.
 */
public final class PlaceholderItemBinding implements ViewBinding {
    public final LinearLayout root;

    private PlaceholderItemBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Not attached to parent; the cast assumes the layout's root is a LinearLayout.
     */
    public static PlaceholderItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new PlaceholderItemBinding((LinearLayout) inflater.inflate(R.layout.placeholder_item, parent, false));
    }
}
