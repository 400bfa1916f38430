/*
 * Inflates a row layout under a given parent without attaching it, finds a button and a text view
 * inside it, and exposes both as final fields next to the LinearLayout root. The private
 * constructor leaves the static inflate method as the only way to get an instance. getRoot hands
 * back the root so the caller can add the row wherever it belongs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for 2131558508
 * 
 * Fields: root(LinearLayout), button(Button), text(TextView)
 */
public final class ActionRowBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView text;

    private ActionRowBinding2(@NonNull LinearLayout root, @NonNull Button button,
            @NonNull TextView text) {
        this.root = root;
        this.button = button;
        this.text = text;
    }

    @NonNull
    public static ActionRowBinding2 inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params for the
        // root from that parent, while leaving the actual attaching to the caller through getRoot.
        View rootView = inflater.inflate(2131558508, parent, false);

        int buttonResId = 2131362018;
        View button = ViewBindings.findChildViewById(rootView, buttonResId);
        if (button == null) {
            // getResourceName turns the numeric id into its resource entry name, so the exception
            // says which view the layout lacks. The method stops here, before any binding object
            // exists.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(buttonResId)));
        }

        int trashCanResId = 2131363840;
        View trashCan = ViewBindings.findChildViewById(rootView, trashCanResId);
        if (trashCan == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(trashCanResId)));
        }

        // The text field comes from the second lookup. Each cast throws ClassCastException if the
        // view under that id has another type.
        return new ActionRowBinding2((LinearLayout) rootView, (Button) button, (TextView) trashCan);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
