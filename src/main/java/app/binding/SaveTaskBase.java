/*
 * Wraps a confirmation overlay already in the frame screen's view tree and looks up its OK and
 * cancel buttons.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.R;

/**
 * A confirmation overlay of the frame screen: its root, an OK and a cancel button.
 */
public final class SaveTaskBase implements ViewBinding {
    public final ConstraintLayout root;
    public final View okButton;
    public final View cancelButton;

    /**
     * The buttons are typed as plain View, so any view type in the layout fits; the lookups are
     * not null-checked.
     */
    private SaveTaskBase(ConstraintLayout root) {
        this.root = root;
        this.okButton = root.findViewById(R.id.confirm_ok_button);
        this.cancelButton = root.findViewById(R.id.confirm_cancel_button);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SaveTaskBase bind(View rootView) {
        return new SaveTaskBase((ConstraintLayout) rootView);
    }
}
