/*
 * Inflates the auto_rotate_hint layout and returns its root together with two required children:
 * an ImageView and a TextView. The constructor is private, so inflate is the only way to build the
 * binding. inflate either returns a binding whose three fields are all non-null or throws, naming
 * the first child it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class AutoRotateHintBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final com.zennolor.jp.lumixlab.widget.AutoRotateConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView image;

  @androidx.annotation.NonNull
  public final android.widget.TextView label;

  /**
   * The second layout argument receives the same root object as the first and is never stored;
   * only rootView, image and label are kept.
   */
  private AutoRotateHintBinding(
      @androidx.annotation.NonNull com.zennolor.jp.lumixlab.widget.AutoRotateConstraintLayout rootView,
      @androidx.annotation.NonNull com.zennolor.jp.lumixlab.widget.AutoRotateConstraintLayout view,
      @androidx.annotation.NonNull android.widget.ImageView image,
      @androidx.annotation.NonNull android.widget.TextView label) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
  }

  @Override
  @androidx.annotation.NonNull
  public final android.view.View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static AutoRotateHintBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root's layout_ attributes get no LayoutParams
    // here; the caller must attach the returned view itself.
    View rootView = inflater.inflate(R.layout.auto_rotate_hint, null, false);
    // Each required child is looked up in order; the first one missing is reported below.
    int id;
    missingId: {
      // This cast throws ClassCastException before any child is checked if the layout's root
      // element is not an AutoRotateConstraintLayout.
      com.zennolor.jp.lumixlab.widget.AutoRotateConstraintLayout view = (com.zennolor.jp.lumixlab.widget.AutoRotateConstraintLayout) rootView;

      id = R.id.image;
      android.widget.ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      android.widget.TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new AutoRotateHintBinding(view, view, image, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
