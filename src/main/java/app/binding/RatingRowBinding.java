/*
 * Binds the install row of the firmware update screen and holds its install button.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/** Binds R.layout.rating_row, a row that LoadingBinding2 includes on the firmware update screen. */
public final class RatingRowBinding implements ViewBinding {
  public final View root;
  public final Button installButton;

  /**
   * Fails in the constructor if the row lacks its install button, naming the row by the root's own
   * id, so callers may use installButton without a null check.
   */
  private RatingRowBinding(View rootView) {
    root = rootView;
    installButton = ViewBindings.findChildViewById(rootView, R.id.installButton);
    if (installButton == null) {
      throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(rootView.getId()));
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RatingRowBinding bind(@NonNull View rootView) {
    return new RatingRowBinding(rootView);
  }
}
