/*
 * Inflates the confirm dialog layout, checks that its message and two buttons exist, and only then
 * builds the binding. The buttons are typed as TextView, so any TextView subclass in the layout
 * fits.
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
 * Holds the views of R.layout.input_dialog: a message with a confirm and a cancel button.
 */
public final class InputDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView cancelButton;

  private InputDialogBinding(@NonNull ConstraintLayout root, @NonNull TextView messageText, @NonNull TextView confirmButton, @NonNull TextView cancelButton) {
    this.root = root;
    this.messageText = messageText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.input_dialog, parent, false);
    // All three lookups run before the single check, so the constructor never receives a null.
    TextView messageText = ViewBindings.findChildViewById(rootView, R.id.message_text);
    TextView confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirm_button);
    TextView cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
    if (messageText == null || confirmButton == null || cancelButton == null) {
      // The message names the layout resource, not the absent view, so the error does not tell
      // which of the three was missing.
      throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(R.layout.input_dialog));
    }
    // The cast requires a ConstraintLayout root; the view is not attached to parent, which may be
    // null.
    return new InputDialogBinding((ConstraintLayout) rootView, messageText, confirmButton, cancelButton);
  }
}
