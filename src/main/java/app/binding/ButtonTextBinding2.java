/*
 * Inflates a layout whose root is a ConstraintLayout, then looks up a button and four text views
 * inside it. If any of them is absent, it throws instead of returning. Callers get the view tree
 * from inflate and then use actionButton, titleText and getRoot. The three extra text views must
 * be present, but they are not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonTextBinding2 implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final Button actionButton;
    public final TextView titleText;

    private ButtonTextBinding2(ConstraintLayout rootLayout, Button actionButton,
                               TextView titleText, TextView extraText1,
                               TextView extraText2, TextView extraText3) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    public static ButtonTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters; the caller must add
        // getRoot() to a container itself.
        View rootView = inflater.inflate(2131558514, parent, false);
        // missingId is set just before each lookup, so when a lookup returns null it holds the id
        // of the first absent view; e.g. if the button is found but 2131363312 is not, the message
        // names 2131363312 and no later lookups run.
        int missingId = 2131362081;
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, 2131362081);
        if (actionButton != null) {
            missingId = 2131363312;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131363312);
            if (titleText != null) {
                missingId = 2131363877;
                TextView extraText1 = (TextView) ViewBindings.findChildViewById(rootView, 2131363877);
                if (extraText1 != null) {
                    missingId = 2131363883;
                    TextView extraText2 = (TextView) ViewBindings.findChildViewById(rootView, 2131363883);
                    if (extraText2 != null) {
                        missingId = 2131363908;
                        TextView extraText3 = (TextView) ViewBindings.findChildViewById(rootView, 2131363908);
                        if (extraText3 != null) {
                            // The layout's root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            return new ButtonTextBinding2((ConstraintLayout) rootView, actionButton, titleText, extraText1, extraText2, extraText3);
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; the id is turned into its resource name
        // for a readable message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
