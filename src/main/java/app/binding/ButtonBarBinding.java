/*
 * Inflates a button-bar layout and collects its required child views, so callers reach the two
 * buttons through fields instead of repeated lookups. The constructor is private, so inflate is
 * the only way to get an instance. It checks each child in a fixed order and either returns a
 * complete binding or throws, naming the first view that is absent.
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

public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  private ButtonBarBinding(@NonNull ConstraintLayout rootView, @NonNull Button firstButton,
      @NonNull TextView messageText, @NonNull Button secondButton, @NonNull TextView iconImage) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, a non-null parent only supplies layout parameters; the caller still
    // has to add getRoot() to a container.
    View root = inflater.inflate(2131558504, parent, false);
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just tried, and that
    // ID is what the message below reports.
    missingId: {
      id = 2131362724;
      Button firstButton = ViewBindings.findChildViewById(root, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362725;
      TextView messageText = ViewBindings.findChildViewById(root, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131362726;
      Button secondButton = ViewBindings.findChildViewById(root, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131362727;
      TextView iconImage = ViewBindings.findChildViewById(root, id);
      if (iconImage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ButtonBarBinding((ConstraintLayout) root, firstButton, messageText, secondButton,
          iconImage);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
