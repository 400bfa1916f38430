/*
 * Inflates one check row and keeps its views, so the code that fills the row can set the label and
 * read or set the check box without searching again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zennolor.jp.lumixlab.R;

/**
 * One checkable row of a filter popup (a country, a genre): label, check box and divider.
 */
public final class GenreCheckItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ConstraintLayout itemLayout;
    public final TextView labelText;
    public final CheckBox checkBox;
    public final View divider;

    private GenreCheckItemBinding(LinearLayout root) {
        this.root = root;
        // The inner layout, label, check box and divider are looked up under the row root with no
        // null check, so an absent ID leaves its field null.
        this.itemLayout = root.findViewById(R.id.genre_check_item_item_layout);
        this.labelText = root.findViewById(R.id.genre_check_item_label_text);
        this.checkBox = root.findViewById(R.id.genre_check_item_check_box);
        this.divider = root.findViewById(R.id.genre_check_item_divider);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static GenreCheckItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The row is created with parent's layout params but is not attached, so adding it is left
        // to the caller; the root must be a LinearLayout.
        return new GenreCheckItemBinding((LinearLayout) inflater.inflate(R.layout.genre_check_item, parent, false));
    }
}
