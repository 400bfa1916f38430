/*
 * Inflates one rating row of the gallery filter popup and looks up its layout, check box and five
 * star images once, so callers set the row's state through fields instead of repeated lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zennolor.jp.lumixlab.R;

/**
 * One rating row of the gallery filter popup: a check box and five star images.
 */
public final class LightToolItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ConstraintLayout itemLayout;
    public final CheckBox checkBox;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;
    public final ImageView fifthImage;

    /**
     * Each field is found by id under the given root with findViewById, which returns null when
     * the layout lacks that id, so a missing view shows up later as a null field rather than here.
     */
    private LightToolItemBinding(LinearLayout root) {
        this.root = root;
        this.itemLayout = root.findViewById(R.id.light_tool_item_item_layout);
        this.checkBox = root.findViewById(R.id.light_tool_item_check_box);
        this.firstImage = root.findViewById(R.id.light_tool_item_first_image);
        this.secondImage = root.findViewById(R.id.light_tool_item_second_image);
        this.thirdImage = root.findViewById(R.id.light_tool_item_third_image);
        this.fourthImage = root.findViewById(R.id.light_tool_item_fourth_image);
        this.fifthImage = root.findViewById(R.id.light_tool_item_fifth_image);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Passing false keeps the row out of parent, which then only supplies layout parameters, so
     * the caller adds the root itself; the cast assumes the layout's root is a LinearLayout.
     */
    public static LightToolItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new LightToolItemBinding((LinearLayout) inflater.inflate(R.layout.light_tool_item, parent, false));
    }
}
