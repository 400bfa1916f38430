/*
 * inflate builds the action_dialog view tree without attaching it and looks up five child views.
 * If any of them is missing it throws before a binding exists, so every field of a built binding
 * is non-null. getRoot returns the ConstraintLayout the caller places, for example as a dialog's
 * content.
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
 * Holds the views of R.layout.action_dialog: a title, a message, the action button's label and
 * the two buttons.
 */
public final class ActionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView actionButton;

  /**
   * The confirm and cancel controls are held as plain Views, so callers can set listeners or
   * visibility on them whatever their concrete type is.
   */
  @NonNull
  public final View confirmButton;

  @NonNull
  public final View cancelButton;

  private ActionDialogBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull TextView actionButton, @NonNull View confirmButton,
      @NonNull View cancelButton) {
    this.root = root;
    this.titleText = titleText;
    this.messageText = messageText;
    this.actionButton = actionButton;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false for attachToRoot means parent only supplies layout parameters; adding the view
    // to a container is left to the caller.
    View rootView = inflater.inflate(R.layout.action_dialog, parent, false);
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
    TextView messageText = ViewBindings.findChildViewById(rootView, R.id.message_text);
    TextView actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
    View confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirm_button);
    View cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancel_button);
    // All five lookups are tested together, and the message names the layout rather than the
    // missing id, so it does not tell which view was absent.
    if (titleText == null || messageText == null || actionButton == null || confirmButton == null
        || cancelButton == null) {
      throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(R.layout.action_dialog));
    }
    // The cast expects the layout's top element to be a ConstraintLayout; any other type throws
    // ClassCastException here.
    return new ActionDialogBinding((ConstraintLayout) rootView, titleText, messageText,
        actionButton, confirmButton, cancelButton);
  }
}
