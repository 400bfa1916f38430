/*
 * inflate builds choice_dialog without attaching it, looks up a title and two button views, and
 * throws if any of the three is missing. A built binding therefore always has non-null fields.
 * getRoot gives the caller the ConstraintLayout to show.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/**
 * Holds the views of R.layout.choice_dialog: a title and a positive and a negative button.
 */
public final class ChoiceDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  /**
   * Both buttons are TextViews in the layout, so callers set their text and click listeners
   * through this type.
   */
  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView negativeButton;

  private ChoiceDialogBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText, @NonNull TextView positiveButton, @NonNull TextView negativeButton) {
    this.root = root;
    this.titleText = titleText;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ChoiceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Passing false for attachToRoot means parent only supplies layout parameters; placing the
    // view is left to the caller.
    View rootView = inflater.inflate(R.layout.choice_dialog, parent, false);
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
    TextView positiveButton = ViewBindings.findChildViewById(rootView, R.id.positive_button);
    TextView negativeButton = ViewBindings.findChildViewById(rootView, R.id.negative_button);
    // The three lookups are tested together, and the message names the layout rather than the
    // missing id.
    if (titleText == null || positiveButton == null || negativeButton == null) {
      throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(R.layout.choice_dialog));
    }
    // The cast requires the layout's top element to be a ConstraintLayout; otherwise
    // ClassCastException.
    return new ChoiceDialogBinding((ConstraintLayout) rootView, titleText, positiveButton, negativeButton);
  }
}
