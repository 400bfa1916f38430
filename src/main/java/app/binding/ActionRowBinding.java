/*
 * Wraps an action_row view that is already inflated, here the row included on the firmware update
 * screen, rather than inflating one. The constructor looks up both buttons at once and throws if
 * either is missing, so a built binding always has both.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/** Binds R.layout.action_row, a row that LoadingBinding2 includes on the firmware update screen. */
public final class ActionRowBinding implements ViewBinding {
  public final View root;
  public final Button cancelButton;
  public final Button confirmButton;

  private ActionRowBinding(View rootView) {
    root = rootView;
    cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);
    confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirmButton);
    if (cancelButton == null || confirmButton == null) {
      // The message names the resource name of the root view's own id, which is the id the
      // including layout gives the row.
      throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(rootView.getId()));
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ActionRowBinding bind(@NonNull View rootView) {
    return new ActionRowBinding(rootView);
  }
}
