/*
 * Inflates the button_row_4 layout unattached and exposes its ConstraintLayout root and its action
 * button as typed fields. The private constructor is reached only through the static inflate
 * method. That method checks that eight child views exist, then hands them all to the constructor,
 * which keeps just the root and the button. If any child is absent, inflation ends in a
 * NullPointerException naming that child's resource, so a returned binding never has a null field.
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

public final class ButtonRowBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * The seven TextView arguments must exist for construction but are not stored, so callers reach
   * them only through getRoot().
   */
  private ButtonRowBinding4(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomSpacerText, @NonNull TextView leftSpacerText,
      @NonNull Button actionButton, @NonNull TextView middleSpacerText,
      @NonNull TextView rightSpacerText, @NonNull TextView topSpacerText,
      @NonNull TextView verticalSpacerText, @NonNull TextView bottomSpace) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false for attachToRoot means parent only supplies layout parameters for the root;
    // the caller must add getRoot() to a container itself.
    View rootView = inflater.inflate(R.layout.button_row_4, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this labeled block with id still holding the child that was not found,
    // skipping the return and falling through to the error lines after the block.
    missingId: {
      id = R.id.bottom_spacer_text;
      TextView bottomSpacerText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacerText == null) {
        break missingId;
      }

      id = R.id.left_spacer_text;
      TextView leftSpacerText = ViewBindings.findChildViewById(rootView, id);
      if (leftSpacerText == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.middle_spacer_text;
      TextView middleSpacerText = ViewBindings.findChildViewById(rootView, id);
      if (middleSpacerText == null) {
        break missingId;
      }

      id = R.id.right_spacer_text;
      TextView rightSpacerText = ViewBindings.findChildViewById(rootView, id);
      if (rightSpacerText == null) {
        break missingId;
      }

      id = R.id.top_spacer_text;
      TextView topSpacerText = ViewBindings.findChildViewById(rootView, id);
      if (topSpacerText == null) {
        break missingId;
      }

      id = R.id.vertical_spacer_text;
      TextView verticalSpacerText = ViewBindings.findChildViewById(rootView, id);
      if (verticalSpacerText == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      TextView bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ButtonRowBinding4((ConstraintLayout) rootView, bottomSpacerText, leftSpacerText,
          actionButton, middleSpacerText, rightSpacerText, topSpacerText, verticalSpacerText,
          bottomSpace);
    }
    // getResourceName turns the int id into its full package:type/entry name, so a missing
    // left_spacer_text gives a message ending in id/left_spacer_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
