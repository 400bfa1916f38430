/*
 * Inflates a layout with a ConstraintLayout root, looks up its button and two text views, and
 * returns an object whose public final fields give direct access to them. Each lookup is checked
 * before the next one runs, and the first absent view aborts inflation with an exception naming
 * that view's resource.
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

/**
 * Instances come only from inflate, so every field is non-null once construction returns.
 */
public final class ActionTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  private ActionTextBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.button = button;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and the caller must add
    // getRoot() to a hierarchy itself.
    View root = inflater.inflate(2131558516, parent, false);
    int id;
    // id is reassigned before each lookup, so breaking out leaves it holding the view that was not
    // found; the code after the block turns that id into a resource name for the message.
    missingId: {
      id = 2131362027;
      Button button = ViewBindings.findChildViewById(root, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362634;
      TextView firstTextView = ViewBindings.findChildViewById(root, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131362635;
      TextView secondTextView = ViewBindings.findChildViewById(root, id);
      if (secondTextView == null) {
        break missingId;
      }

      return new ActionTextBinding((ConstraintLayout) root, button, firstTextView, secondTextView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
