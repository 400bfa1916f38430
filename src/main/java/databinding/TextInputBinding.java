/*
 * Inflates the text input layout and finds its title, hint, input field, error and confirm views
 * and four buttons once, so callers reach them as fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/** Binds R.layout.text_input; inputView and input are the same EditText. */
public final class TextInputBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot.
   */
  public final View root;
  public final TextView titleView;
  public final TextView hintView;
  public final EditText inputView;
  public final EditText input;
  public final View errorView;
  public final View confirmView;
  public final Button confirmButton;
  public final Button clearButton;
  public final Button cancelButton;
  public final Button okButton;

  private TextInputBinding(View rootView) {
    root = rootView;
    titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
    hintView = ViewBindings.findChildViewById(rootView, R.id.hintView);
    // The typed fields take whatever view carries the id, so one of the wrong class, such as a
    // non-EditText under inputView, throws ClassCastException at assignment.
    inputView = ViewBindings.findChildViewById(rootView, R.id.inputView);
    input = inputView;
    errorView = ViewBindings.findChildViewById(rootView, R.id.errorView);
    confirmView = ViewBindings.findChildViewById(rootView, R.id.confirmView);
    confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirmButton);
    clearButton = ViewBindings.findChildViewById(rootView, R.id.clearButton);
    cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);
    okButton = ViewBindings.findChildViewById(rootView, R.id.okButton);
    // All nine looked-up views are required; one missing id is enough to throw, and no partial
    // binding is returned.
    if (titleView == null || hintView == null || inputView == null || errorView == null || confirmView == null || confirmButton == null || clearButton == null || cancelButton == null || okButton == null) {
      throw new NullPointerException("Missing required view in R.layout.text_input");
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Nullable parent: when present it supplies layout parameters only, since attachToRoot is
    // false.
    return new TextInputBinding(inflater.inflate(R.layout.text_input, parent, false));
  }
}
