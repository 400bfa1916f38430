/*
 * Inflates a ConstraintLayout that holds four text views and a divider, and fails on the first of
 * them that is absent. The divider is typed as a plain View, so any view with that id satisfies
 * its lookup. The fourth text view is required but not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextPairBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView firstText;
    public final TextView secondText;
    public final View dividerView;
    public final TextView thirdText;

    private TextPairBinding(ConstraintLayout rootLayout, TextView firstText, TextView secondText,
                            View dividerView, TextView thirdText, TextView extraText) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.dividerView = dividerView;
        this.thirdText = thirdText;
    }

    public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false; parent only supplies layout parameters and the caller attaches
        // getRoot().
        View rootView = inflater.inflate(2131558515, parent, false);
        // missingId is set before each lookup; e.g. if both texts are found but 2131362631 is not,
        // that id is reported and the remaining two lookups never run.
        int missingId = 2131362629;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, 2131362629);
        if (firstText != null) {
            missingId = 2131362630;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, 2131362630);
            if (secondText != null) {
                missingId = 2131362631;
                View dividerView = ViewBindings.findChildViewById(rootView, 2131362631);
                if (dividerView != null) {
                    missingId = 2131362632;
                    TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, 2131362632);
                    if (thirdText != null) {
                        missingId = 2131362633;
                        TextView extraText = (TextView) ViewBindings.findChildViewById(rootView, 2131362633);
                        if (extraText != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            return new TextPairBinding((ConstraintLayout) rootView, firstText, secondText, dividerView, thirdText, extraText);
                        }
                    }
                }
            }
        }
        // Only a null lookup leads here, with missingId naming the absent view.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
