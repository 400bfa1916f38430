/*
 * Inflates the progress_dialog layout and exposes its confirm button, message and title texts and
 * progress bar as final fields. inflate checks five child views by ID, including statusText, and
 * builds the binding only when all of them exist. Otherwise it throws, naming the first absent
 * view in lookup order.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennolor.jp.lumixlab.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressDialogBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order (confirmButton, messageText, progressBar, titleText) differs from lookup
   * order, in which titleText is found before progressBar.
   */
  private ProgressDialogBinding2(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull TextView messageText,
      @NonNull ProgressBar progressBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, a non-null parent only supplies layout parameters, and the caller
    // must attach the root.
    View rootView = inflater.inflate(R.layout.progress_dialog, parent, false);
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // statusText must be present for inflate to succeed, although the constructor takes no
      // status view.
      id = R.id.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // lookups have passed.
      return new ProgressDialogBinding2((ConstraintLayout) rootView, confirmButton, messageText,
          progressBar, titleText);
    }
    // For example, if both progressBar and statusText are absent, id stops at R.id.progressBar and
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
