/*
 * Inflates a layout holding two button-and-text pairs and binds all four children into final
 * fields. inflate checks them in the order first button, first text, second button, second text.
 * It throws a NullPointerException naming the first ID not found, so a layout missing several
 * children reports only the earliest.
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

import com.zennolor.jp.lumixlab.R;

public final class DualButtonBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button firstButton;

  public final TextView firstText;

  public final Button secondButton;

  public final TextView secondText;

  private DualButtonBinding(ConstraintLayout rootView, Button firstButton,
      TextView firstText, Button secondButton, TextView secondText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.firstText = firstText;
    this.secondButton = secondButton;
    this.secondText = secondText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DualButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The parent is used only to resolve layout params; attachToRoot is false, so the caller adds
    // getRoot() to the hierarchy.
    View root = inflater.inflate(2131558495, parent, false);
    int id;
    // id is reassigned before each lookup, so on break it still holds the ID that was not found.
    missingId: {
      id = R.id.dual_first_button;
      Button firstButton = ViewBindings.findChildViewById(root, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(root, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.dual_second_button;
      Button secondButton = ViewBindings.findChildViewById(root, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(root, id);
      if (secondText == null) {
        break missingId;
      }

      return new DualButtonBinding((ConstraintLayout) root, firstButton, firstText, secondButton,
          secondText);
    }
    // The message is the fixed prefix plus the resource name, for example a missing second text
    // ends with id/second_text.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
