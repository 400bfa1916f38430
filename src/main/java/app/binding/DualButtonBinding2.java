/*
 * Inflates a layout with a ConstraintLayout root, checks that two buttons and two text views
 * exist, and exposes the two buttons as public fields. Lookups run in order, and the first missing
 * view ends inflation with an exception naming it.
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

public final class DualButtonBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared before firstButton and looked up first as well, so a layout missing both buttons
   * reports this one.
   */
  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button firstButton;

  private DualButtonBinding2(@NonNull ConstraintLayout rootView, @NonNull Button secondButton,
      @NonNull Button firstButton, @NonNull TextView extraText1, @NonNull TextView extraText2) {
    this.rootView = rootView;
    this.secondButton = secondButton;
    this.firstButton = firstButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DualButtonBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The returned root is not attached to parent; the caller adds it.
    View root = inflater.inflate(2131558517, parent, false);
    int id;
    missingId: {
      id = 2131362028;
      Button secondButton = ViewBindings.findChildViewById(root, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131362029;
      Button firstButton = ViewBindings.findChildViewById(root, id);
      if (firstButton == null) {
        break missingId;
      }

      // These text views are required just like the buttons: if either is absent, inflate throws.
      id = 2131363797;
      TextView extraText1 = ViewBindings.findChildViewById(root, id);
      if (extraText1 == null) {
        break missingId;
      }

      id = 2131363798;
      TextView extraText2 = ViewBindings.findChildViewById(root, id);
      if (extraText2 == null) {
        break missingId;
      }

      // root is cast to ConstraintLayout, so a layout whose root is another type raises
      // ClassCastException.
      return new DualButtonBinding2((ConstraintLayout) root, secondButton, firstButton, extraText1,
          extraText2);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
