/*
 * Inflates the creator card without attaching it to the parent. The constructor then looks up four
 * child views once under the LinearLayout root and keeps them in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zennolor.jp.lumixlab.R;

/**
 * One creator card of the community list: head icon, background, name and introduction.
 */
public final class CreatorItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivHead;
    public final ImageView ivBackground;
    public final TextView tvName;
    public final TextView tvIntroduction;

    private CreatorItemBinding(LinearLayout root) {
        this.root = root;
        // Lookups are unchecked. An absent id leaves the field null, and a view whose class
        // differs from the field's type fails the generic cast with ClassCastException.
        this.ivHead = root.findViewById(R.id.creator_item_iv_head);
        this.ivBackground = root.findViewById(R.id.creator_item_iv_background);
        this.tvName = root.findViewById(R.id.creator_item_tv_name);
        this.tvIntroduction = root.findViewById(R.id.creator_item_tv_introduction);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static CreatorItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only lends layout parameters and the caller must add
        // the root itself.
        return new CreatorItemBinding((LinearLayout) inflater.inflate(R.layout.creator_item, parent, false));
    }
}
