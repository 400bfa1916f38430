/*
 * Inflates a layout and requires two buttons and a footer link text to be present, exposing the
 * two buttons. Lookups run first button, second button, link text. The first absent child ends
 * inflate with a NullPointerException naming its ID.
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

public final class TwoButtonBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button firstButton;

  public final Button secondButton;

  private TwoButtonBinding(ConstraintLayout rootView, Button firstButton,
      Button secondButton, TextView linkText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TwoButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The layout is inflated with the parent for layout params but not attached.
    View root = inflater.inflate(2131558551, parent, false);
    int id;
    missingId: {
      id = R.id.first_button;
      Button firstButton = ViewBindings.findChildViewById(root, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(root, id);
      if (secondButton == null) {
        break missingId;
      }

      // The link text must be present for inflate to succeed, so a layout with both buttons but no
      // footer_link_text still throws.
      id = R.id.footer_link_text;
      TextView linkText = ViewBindings.findChildViewById(root, id);
      if (linkText == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed.
      return new TwoButtonBinding((ConstraintLayout) root, firstButton, secondButton, linkText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
