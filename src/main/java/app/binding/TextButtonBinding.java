/*
 * Inflates a layout with a message text and a confirm button, and binds both into final fields.
 * Lookups run message first, then button, and the first absent child stops inflate with a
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

public final class TextButtonBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView messageText;

  public final Button confirmButton;

  private TextButtonBinding(ConstraintLayout rootView, TextView messageText,
      Button confirmButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.confirmButton = confirmButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TextButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The layout is inflated against the parent for layout params but not attached; the caller
    // adds getRoot().
    View root = inflater.inflate(2131558550, parent, false);
    int id;
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(root, id);
      if (messageText == null) {
        break missingId;
      }

      // This lookup is reached only if message_text was found, so a layout missing both children
      // reports message_text.
      id = R.id.info_confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(root, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root is cast only once both children are present.
      return new TextButtonBinding((ConstraintLayout) root, messageText, confirmButton);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
