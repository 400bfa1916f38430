/*
 * Inflates a dialog-style layout and requires an action button, a title, a subtitle, a progress
 * bar and a footer text to be present. It exposes the action button, the title and the progress
 * bar. The first child not found stops inflate with a NullPointerException carrying that ID's
 * resource name.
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

public final class ProgressDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button actionButton;

  public final TextView titleText;

  public final ProgressBar progressBar;

  private ProgressDialogBinding(ConstraintLayout rootView, Button actionButton,
      TextView titleText, TextView subtitleText,
      ProgressBar progressBar, TextView footerText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.progressBar = progressBar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ProgressDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The parent is used only to resolve the root's layout params; attachToRoot false leaves
    // attaching to the caller.
    View root = inflater.inflate(2131558493, parent, false);
    int id;
    // id tracks the lookup in progress. For example, if progress_bar is absent, the block is left
    // at that step and the message names progress_bar, even if footer_text is also absent.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(root, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast only here, after every required child was found.
      return new ProgressDialogBinding((ConstraintLayout) root, actionButton, titleText,
          subtitleText, progressBar, footerText);
    }
    // getResourceName gives the package-qualified id name, appended to a fixed prefix to form the
    // exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
