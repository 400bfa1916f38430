/*
 * Inflates the confirm dialog layout and collects its two buttons and its text into typed fields.
 * The static inflate method is the only way to build an instance, because the constructor is
 * private. It looks up each required ID in turn. If all are found it passes them to the
 * constructor; otherwise it throws, naming the first ID it could not find. getRoot hands the
 * inflated top view to whoever shows the dialog.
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

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView infoText;

  private ConfirmDialogBinding(@NonNull ConstraintLayout root, @NonNull Button buttonOk,
      @NonNull Button cancelButton, @NonNull TextView includeTitle, @NonNull TextView infoText) {
    this.root = root;
    this.buttonOk = buttonOk;
    this.cancelButton = cancelButton;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false keeps the new view detached. A non-null parent only supplies layout
    // parameters, so the caller must add getRoot() to a container itself.
    View rootView = inflater.inflate(R.layout.confirm_dialog, parent, false);
    int id;
    missingId: {
      id = R.id.buttonOk;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.includeTitle;
      TextView includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }

      id = R.id.title;
      // The infoText field is filled from the view whose ID is title.
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new ConfirmDialogBinding((ConstraintLayout) rootView, buttonOk, cancelButton,
          includeTitle, infoText);
    }
    // id still holds the first absent ID in lookup order. A missing cancelButton, for example,
    // gives a message ending in id/cancelButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
