package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Same shape as ItemPairBinding with different view IDs; binds a root the caller already has.
 */
public final class PairLabelBinding implements K1.a_2 {
    public final ConstraintLayout rootView;
    public final TextView labelText;
    public final TextView valueText;

    private PairLabelBinding(ConstraintLayout rootView, TextView label, TextView value) {
        this.rootView = rootView;
        this.labelText = label;
        this.valueText = value;
    }

    /**
     * The root must be a ConstraintLayout with both text views; label is checked before value.
     */
    public static PairLabelBinding bind(View root) {
        TextView label = (TextView) K1.b_2.a(root, 2131363117);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363117));
        }
        TextView value = (TextView) K1.b_2.a(root, 2131363118);
        if (value == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131363118));
        }
        return new PairLabelBinding((ConstraintLayout) root, label, value);
    }

    @Override
    public View b() {
        return rootView;
    }
}
