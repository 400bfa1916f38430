/*
 * Binds the progress row of the firmware update screen, checking that its cancel button, bar and
 * text are all present.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/** Binds R.layout.progress_row_2, a row that LoadingBinding2 includes on the firmware update screen. */
public final class ProgressRowBinding2 implements ViewBinding {
  public final View root;
  public final Button cancelButton;
  public final ProgressBar progressBar;
  public final TextView progressText;

  /**
   * The check runs in the constructor, so a binding never exists with a null child; the exception
   * names the root's own id, that is the row itself, rather than the child that was missing.
   */
  private ProgressRowBinding2(View rootView) {
    root = rootView;
    cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);
    progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
    progressText = ViewBindings.findChildViewById(rootView, R.id.progressText);
    if (cancelButton == null || progressBar == null || progressText == null) {
      throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(rootView.getId()));
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ProgressRowBinding2 bind(@NonNull View rootView) {
    return new ProgressRowBinding2(rootView);
  }
}
