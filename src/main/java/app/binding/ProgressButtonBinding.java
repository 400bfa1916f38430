/*
 * Inflates a layout and requires five children to be present: a button, an info text, a link text,
 * a progress bar and a bottom text. It exposes the button, the info text as textView, and the
 * progress bar. Lookups stop at the first absent child with a NullPointerException naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class ProgressButtonBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button button;

  public final TextView textView;

  public final ProgressBar progressBar;

  private ProgressButtonBinding(ConstraintLayout rootView, Button button,
      TextView textView, TextView subtitleText, ProgressBar progressBar,
      TextView footerText) {
    this.rootView = rootView;
    this.button = button;
    this.textView = textView;
    this.progressBar = progressBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ProgressButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The layout is inflated with the parent for layout params but not attached; the caller adds
    // getRoot() itself.
    View root = inflater.inflate(2131558494, parent, false);
    int id;
    // The order here is button, info_text, link_text, button_progress_bar, bottom_text. When
    // several are missing, only the earliest is named.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(root, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView textView = ViewBindings.findChildViewById(root, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.link_text;
      TextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.button_progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.bottom_text;
      TextView footerText = ViewBindings.findChildViewById(root, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      return new ProgressButtonBinding((ConstraintLayout) root, button, textView, subtitleText,
          progressBar, footerText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
