/*
 * Inflates button_dialog unattached and keeps its LinearLayout root and its single button. The
 * button lookup is not checked, so it is null if the id is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.zennolor.jp.lumixlab.R;

/**
 * A dialog with one button.
 */
public final class ButtonBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button button;

    private ButtonBinding(LinearLayout root) {
        this.root = root;
        this.button = root.findViewById(R.id.button_dialog_button);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * parent only supplies layout parameters; the cast requires the layout's root to be a
     * LinearLayout.
     */
    public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new ButtonBinding((LinearLayout) inflater.inflate(R.layout.button_dialog, parent, false));
    }
}
