/*
 * Inflates a dialog layout under a parent without attaching it, then binds a positive and a
 * negative button plus a title and a message text view to final fields next to the LinearLayout
 * root. inflate checks the four ids in a fixed order, throws NullPointerException with the
 * resource name of the first absent one, and only then casts and constructs. getRoot gives the
 * caller the root to attach or show.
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
 * ViewBinding for 2131558507
 * 
 * Fields: root(LinearLayout), positiveButton(Button), negativeButton(Button), titleText(TextView), messageText(TextView)
 */
public final class DialogButtonsBinding3 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    private DialogButtonsBinding3(@NonNull LinearLayout root,
            @NonNull Button positiveButton, @NonNull Button negativeButton, @NonNull TextView titleText,
            @NonNull TextView messageText) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @NonNull
    public static DialogButtonsBinding3 inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // attachToRoot false means the parent only supplies layout params; adding the root to a
        // window or hierarchy is left to the caller.
        View rootView = inflater.inflate(2131558507, parent, false);

        // The two button ids are looked up first. A layout without either one fails here, before
        // the text views are checked.
        int positiveButtonResId = 2131362025;
        View positiveButton = ViewBindings.findChildViewById(rootView, positiveButtonResId);
        if (positiveButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(positiveButtonResId)));
        }

        int negativeButtonResId = 2131362026;
        View negativeButton = ViewBindings.findChildViewById(rootView, negativeButtonResId);
        if (negativeButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(negativeButtonResId)));
        }

        // The view under this id becomes titleText and the next one becomes messageText. That
        // mapping is set only by argument order at construction, so reordering the arguments would
        // swap the two texts without any compile error.
        int textViewResId = 2131363751;
        View textView = ViewBindings.findChildViewById(rootView, textViewResId);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(textViewResId)));
        }

        int textView2ResId = 2131363752;
        View textView2 = ViewBindings.findChildViewById(rootView, textView2ResId);
        if (textView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(textView2ResId)));
        }

        // Both buttons are cast to Button and both texts to TextView. A view of another type under
        // any of these ids throws ClassCastException here.
        return new DialogButtonsBinding3(
                (LinearLayout) rootView,
                (Button) positiveButton,
                (Button) negativeButton,
                (TextView) textView,
                (TextView) textView2
        );
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
