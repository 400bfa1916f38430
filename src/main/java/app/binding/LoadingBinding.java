/*
 * Inflates a loading layout with a RelativeLayout root and exposes its progress bar, action
 * button, message text and icon. inflate takes an optional parent for layout parameters and checks
 * the four children in order. It returns a binding only when all of them exist; otherwise it
 * throws with the first missing view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView iconImage;

  private LoadingBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull Button actionButton, @NonNull TextView messageText, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Because attachToRoot is false, the parent is consulted only for LayoutParams, and the
    // inflated tree stays detached until the caller adds it.
    View root = inflater.inflate(2131558573, parent, false);
    int id;
    missingId: {
      // The progress bar is checked first, so a layout missing every child reports the progress
      // bar's ID.
      id = 2131361985;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362192;
      Button actionButton = ViewBindings.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362341;
      TextView messageText = ViewBindings.findChildViewById(root, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131362780;
      ImageView iconImage = ViewBindings.findChildViewById(root, id);
      if (iconImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; all four found children are
      // stored, so each field mirrors one lookup.
      return new LoadingBinding((RelativeLayout) root, progressBar, actionButton, messageText,
          iconImage);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
