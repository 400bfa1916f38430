/*
 * Inflates a panel layout under a parent without attaching it, requires seven child views, and
 * exposes the root and one button as fields. The three text views, the progress bar, the fourth
 * text view and the inner ConstraintLayout are found and cast so that a missing id or wrong type
 * fails inside inflate. The first absent id stops inflate with a NullPointerException carrying its
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for 2131558576
 * 
 * Fields: root(ConstraintLayout), actionButton(Button)
 */
public final class ProgressPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button actionButton;

    /**
     * Takes eight views and assigns two: root and actionButton. The other parameters let inflate's
     * casts to TextView, ProgressBar and ConstraintLayout run before a binding is returned.
     */
    private ProgressPanelBinding(@NonNull ConstraintLayout root,
            @NonNull Button actionButton, @NonNull TextView firstText, @NonNull TextView secondText,
            @NonNull TextView thirdText, @NonNull ProgressBar progressBar,
            @NonNull TextView fourthText, @NonNull ConstraintLayout contentLayout) {
        this.root = root;
        this.actionButton = actionButton;
    }

    @NonNull
    public static ProgressPanelBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(2131558576, parent, false);

        // The view under this first id is cast to Button at construction and becomes actionButton.
        int imageViewResId = 2131362183;
        View imageView = ViewBindings.findChildViewById(rootView, imageViewResId);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(imageViewResId)));
        }

        // The next three ids are required text views, checked in order. Which one is reported
        // depends on which is absent first.
        int textViewResId = 2131362184;
        View textView = ViewBindings.findChildViewById(rootView, textViewResId);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(textViewResId)));
        }

        int textView2ResId = 2131362185;
        View textView2 = ViewBindings.findChildViewById(rootView, textView2ResId);
        if (textView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(textView2ResId)));
        }

        int textView3ResId = 2131362186;
        View textView3 = ViewBindings.findChildViewById(rootView, textView3ResId);
        if (textView3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(textView3ResId)));
        }

        // This view must be a ProgressBar, or the constructor call below throws
        // ClassCastException.
        int progressBarResId = 2131362187;
        View progressBar = ViewBindings.findChildViewById(rootView, progressBarResId);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(progressBarResId)));
        }

        int textView4ResId = 2131362188;
        View textView4 = ViewBindings.findChildViewById(rootView, textView4ResId);
        if (textView4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(textView4ResId)));
        }

        // The last id is cast to ConstraintLayout and passed as contentLayout.
        int buttonGroupResId = 2131362189;
        View buttonGroup = ViewBindings.findChildViewById(rootView, buttonGroupResId);
        if (buttonGroup == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(buttonGroupResId)));
        }

        // Argument order fixes which lookup feeds which parameter: the button first, then the text
        // views and progress bar in lookup order, then the inner layout.
        return new ProgressPanelBinding(
                (ConstraintLayout) rootView,
                (Button) imageView,
                (TextView) textView,
                (TextView) textView2,
                (TextView) textView3,
                (ProgressBar) progressBar,
                (TextView) textView4,
                (ConstraintLayout) buttonGroup
        );
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
