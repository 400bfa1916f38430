/*
 * Inflates the dialog buttons layout and exposes its positive and negative buttons as typed
 * fields. inflate checks that four child views exist, in a fixed order, before calling the private
 * constructor. The first absent view stops the search and is reported by resource name in a
 * NullPointerException. The root must be a ConstraintLayout, otherwise the cast on return fails
 * with ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class DialogButtonsBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  private DialogButtonsBinding4(@NonNull ConstraintLayout root, @NonNull Button positiveButton,
      @NonNull Button negativeButton, @NonNull TextView destination, @NonNull TextView includeTitle) {
    this.root = root;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DialogButtonsBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.dialog_buttons, parent, false);
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried, so
    // control skips the return and falls through to the exception.
    missingId: {
      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.destination;
      TextView destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = R.id.title;
      TextView includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }

      return new DialogButtonsBinding4((ConstraintLayout) rootView, positiveButton, negativeButton,
          destination, includeTitle);
    }
    // getResourceName yields the package:type/entry form, so a missing negativeButton produces a
    // message ending in id/negativeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
