/*
 * Inflates a layout with a ConstraintLayout root and looks up a button, two text views, a progress
 * bar and a further text view, in that order. Each lookup must succeed before the next is tried.
 * The first failure throws with the missing view's resource name; otherwise the constructor fills
 * the public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Non-null once construction completes, because inflate reaches the constructor only after every
   * lookup has succeeded.
   */
  @NonNull
  public final ProgressBar progressBar;

  private ProgressActionBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull ProgressBar progressBar,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.firstText = firstText;
    this.secondText = secondText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the returned root is not yet in parent's hierarchy even when a
    // parent is given.
    View root = inflater.inflate(2131558518, parent, false);
    int id;
    missingId: {
      id = 2131362653;
      Button button = ViewBindings.findChildViewById(root, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362654;
      TextView firstText = ViewBindings.findChildViewById(root, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131362655;
      TextView secondText = ViewBindings.findChildViewById(root, id);
      if (secondText == null) {
        break missingId;
      }

      // A view of another type at this id makes the implicit cast throw ClassCastException instead
      // of yielding null.
      id = 2131362656;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362657;
      TextView textView = ViewBindings.findChildViewById(root, id);
      if (textView == null) {
        break missingId;
      }

      return new ProgressActionBinding((ConstraintLayout) root, button, firstText, secondText,
          progressBar, textView);
    }
    // getResourceName gives a readable name for the missing id and itself throws
    // Resources.NotFoundException for an unknown id.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
