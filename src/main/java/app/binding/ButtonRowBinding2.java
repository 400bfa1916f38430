/*
 * Inflates a row layout and wraps it in a holder that exposes the root constraint layout and a
 * button. inflate looks up each required child in turn, writing the id being tried into id first,
 * so a failed lookup can leave the labelled block and the code after it can report which view was
 * absent; the private constructor runs only after every lookup has succeeded.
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

public final class ButtonRowBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button actionButton;

  private ButtonRowBinding2(@NonNull ConstraintLayout rootView, @NonNull Button leftButton,
      @NonNull TextView statusText) {
    this.rootLayout = rootView;
    this.actionButton = leftButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ButtonRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, parent only supplies layout parameters and may be null; the caller
    // must add getRoot() to a container itself.
    View root = inflater.inflate(2131558523, parent, false);
    int id;
    missingId:
    {
      id = 2131362739;
      Button leftButton = ViewBindings.findChildViewById(root, 2131362739);
      if (leftButton == null) {
        break missingId;
      }
      id = 2131362740;
      // This text view must exist for inflate to succeed, even though the holder keeps only the
      // root and the button.
      TextView statusText = ViewBindings.findChildViewById(root, 2131362740);
      if (statusText == null) {
        break missingId;
      }
      return new ButtonRowBinding2((ConstraintLayout) root, leftButton,
          statusText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
