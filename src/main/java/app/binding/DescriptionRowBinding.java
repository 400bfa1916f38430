/*
 * Binds an already inflated row. The constructor looks up five child views by id, three of them
 * typed as Button, and throws a NullPointerException if any is absent. A built binding therefore
 * has all five set, and bind only forwards to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/** Binds R.layout.description_row, a row that LoadingBinding2 includes on the firmware update screen. */
public final class DescriptionRowBinding implements ViewBinding {
  public final View root;
  public final Button startButton;
  public final Button secondaryButton;
  public final Button stopButton;
  public final View progressRow;
  public final View titleRow;

  private DescriptionRowBinding(View rootView) {
    root = rootView;
    // The generic lookup casts to the field's type, so a view with this id that is not a Button
    // fails with ClassCastException.
    startButton = ViewBindings.findChildViewById(rootView, R.id.startButton);
    secondaryButton = ViewBindings.findChildViewById(rootView, R.id.secondaryButton);
    stopButton = ViewBindings.findChildViewById(rootView, R.id.stopButton);
    progressRow = ViewBindings.findChildViewById(rootView, R.id.progressRow);
    titleRow = ViewBindings.findChildViewById(rootView, R.id.titleRow);
    if (startButton == null || secondaryButton == null || stopButton == null || progressRow == null || titleRow == null) {
      // All five lookups run before this check. The message names the root's resource, not which
      // view was missing.
      throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(rootView.getId()));
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DescriptionRowBinding bind(@NonNull View rootView) {
    return new DescriptionRowBinding(rootView);
  }
}
