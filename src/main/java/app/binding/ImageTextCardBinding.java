/*
 * Inflates a layout with a ConstraintLayout root, looks up an image view and a text view, and
 * exposes them alongside the root. The container field is the root itself, so container and
 * rootView always refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ConstraintLayout container;

  private ImageTextCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout container, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.container = container;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only informs layout parameters and the caller must add the
    // root.
    View root = inflater.inflate(2131558643, parent, false);
    int id;
    missingId: {
      id = 2131362880;
      ImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the root is obtained by a cast; a root that
      // is not a ConstraintLayout throws ClassCastException here, before the text view is looked
      // up.
      ConstraintLayout container = (ConstraintLayout) root;

      id = 2131362882;
      TextView textView = ViewBindings.findChildViewById(root, id);
      if (textView == null) {
        break missingId;
      }

      return new ImageTextCardBinding(container, imageView, container, textView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
