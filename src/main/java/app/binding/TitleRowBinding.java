/*
 * Binds an existing title_row tree and refuses to build when either button is missing, so both
 * button fields are non-null on any instance that exists.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/** Binds R.layout.title_row, a row that LoadingBinding2 includes on the firmware update screen. */
public final class TitleRowBinding implements ViewBinding {
  public final View root;
  public final Button deleteButton;
  public final Button laterButton;

  private TitleRowBinding(View rootView) {
    root = rootView;
    deleteButton = ViewBindings.findChildViewById(rootView, R.id.deleteButton);
    laterButton = ViewBindings.findChildViewById(rootView, R.id.laterButton);
    // Both lookups run before this check, so the exception names the root view's resource, not
    // which of the two buttons was absent.
    if (deleteButton == null || laterButton == null) {
      throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(rootView.getId()));
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TitleRowBinding bind(@NonNull View rootView) {
    return new TitleRowBinding(rootView);
  }
}
