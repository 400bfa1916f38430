/*
 * Inflates a layout and requires a message text, a second text and a button to be present, then
 * exposes the button and the root. The first absent child ends the lookups with a
 * NullPointerException naming its ID.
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

public final class InfoButtonBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button button;

  private InfoButtonBinding(ConstraintLayout rootView, TextView secondText,
      TextView linkText, Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static InfoButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The layout is inflated against the parent for layout params but not attached.
    View root = inflater.inflate(2131558552, parent, false);
    int id;
    missingId: {
      // All three lookups must succeed in this order. With both info_second_text and info_button
      // missing, only info_second_text is reported.
      id = R.id.info_message_text;
      TextView secondText = ViewBindings.findChildViewById(root, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.info_second_text;
      TextView linkText = ViewBindings.findChildViewById(root, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.info_button;
      Button button = ViewBindings.findChildViewById(root, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type.
      return new InfoButtonBinding((ConstraintLayout) root, secondText, linkText, button);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
