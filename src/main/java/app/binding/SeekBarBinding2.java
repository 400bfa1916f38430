/*
 * Inflates a layout with a ConstraintLayout root, looks up a seek bar and two text views, and
 * exposes them together with the root. The container field is the root cast to ConstraintLayout,
 * so rootView and container are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SeekBarBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ConstraintLayout container;

  /**
   * container is a separate parameter, but inflate always hands in the same object as rootView.
   */
  private SeekBarBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull SeekBar seekBar, @NonNull TextView valueText, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.container = container;
    this.seekBar = seekBar;
    this.valueText = valueText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(2131558644, parent, false);
    // The cast happens before any lookup, so a root of another type throws ClassCastException
    // before the seek bar is searched for.
    ConstraintLayout container = (ConstraintLayout) root;
    int id;
    // Lookups stop at the first null, and id then names that view for the exception message.
    missingId: {
      id = 2131362924;
      SeekBar seekBar = ViewBindings.findChildViewById(root, id);
      if (seekBar == null) {
        break missingId;
      }

      id = 2131362925;
      TextView valueText = ViewBindings.findChildViewById(root, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131362926;
      TextView labelText = ViewBindings.findChildViewById(root, id);
      if (labelText == null) {
        break missingId;
      }

      // root is cast a second time here; it is the same object as container.
      return new SeekBarBinding2((ConstraintLayout) root, container, seekBar, valueText, labelText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
