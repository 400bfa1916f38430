/*
 * Inflates one layout resource and resolves five of its children by ID into final fields, so
 * callers can reach them without repeated lookups. The constructor is private, so inflate is the
 * only way to build an instance. inflate looks the children up in a fixed order and stops at the
 * first one absent, throwing a NullPointerException that names that ID. getRoot returns the
 * inflated root, which the caller must attach to a view hierarchy itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.widget.AutoRotateConstraintLayout;
import com.zennolor.jp.lumixlab.widget.AutoRotateTextView;
import com.zennolor.jp.lumixlab.widget.AutoSelectSwitchImageView;

public final class AutoRotateBinding implements ViewBinding {
  /**
   * The inflated layout root returned by getRoot; its concrete type is fixed by the cast in
   * inflate.
   */
  public final AutoRotateConstraintLayout rootView;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final AutoSelectSwitchImageView switchImage;

  public final AutoRotateTextView textOne;

  public final AutoRotateTextView textTwo;

  private AutoRotateBinding(AutoRotateConstraintLayout rootView,
      ImageView imageOne, ImageView imageTwo,
      AutoRotateConstraintLayout root, AutoSelectSwitchImageView switchImage,
      AutoRotateTextView textOne, AutoRotateTextView textTwo) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.switchImage = switchImage;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static AutoRotateBinding inflate(LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached, so the caller must add getRoot()
    // somewhere. With a null parent, the root's own layout attributes are not turned into layout
    // params.
    View root = inflater.inflate(2131558678, null, false);
    int id;
    // Each failed lookup breaks out of this block while id still holds the ID that failed. The
    // code after the block turns that ID into the error message.
    missingId: {
      id = R.id.rotate_image_one;
      ImageView imageOne = ViewBindings.findChildViewById(root, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.rotate_image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(root, id);
      if (imageTwo == null) {
        break missingId;
      }

      // This cast runs before the switch and text lookups. A root of another type therefore fails
      // here with ClassCastException, even if later children are also missing.
      AutoRotateConstraintLayout root_ = (AutoRotateConstraintLayout) root;

      id = R.id.switch_image;
      AutoSelectSwitchImageView switchImage = ViewBindings.findChildViewById(root, id);
      if (switchImage == null) {
        break missingId;
      }

      id = R.id.rotate_text_one;
      AutoRotateTextView textOne = ViewBindings.findChildViewById(root, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      AutoRotateTextView textTwo = ViewBindings.findChildViewById(root, id);
      if (textTwo == null) {
        break missingId;
      }

      return new AutoRotateBinding((AutoRotateConstraintLayout) root, imageOne, imageTwo, root_,
          switchImage, textOne, textTwo);
    }
    // getResourceName turns the integer ID into its package:id/name form, so a missing text_two is
    // reported as a readable id name rather than a number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
