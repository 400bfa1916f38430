/*
 * Inflates one title_item row per call and caches its title text, so a list or popup can fill each
 * row it creates.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zennolor.jp.lumixlab.R;

/**
 * A title row of a list or a filter popup.
 */
public final class TitleItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView titleText;

    private TitleItemBinding(LinearLayout root) {
        this.root = root;
        // Unchecked: titleText is null if the layout lacks the id, and the root must be a
        // LinearLayout for the cast in inflate.
        this.titleText = root.findViewById(R.id.title_item_title_text);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static TitleItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new TitleItemBinding((LinearLayout) inflater.inflate(R.layout.title_item, parent, false));
    }
}
