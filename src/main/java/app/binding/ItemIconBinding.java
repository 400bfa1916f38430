/*
 * Inflates the item_icon layout without a parent and exposes its AutoRotateConstraintLayout root,
 * an image view and a text view. inflate casts the root first, then requires the image and label
 * children, throwing a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.widget.AutoRotateConstraintLayout;

public final class ItemIconBinding implements ViewBinding {
  @NonNull
  public final AutoRotateConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView statusText;

  /**
   * rootLayout is not stored; the single call site passes the same object for both it and
   * rootView.
   */
  private ItemIconBinding(@NonNull AutoRotateConstraintLayout rootView,
      @NonNull AutoRotateConstraintLayout rootLayout, @NonNull ImageView iconImage,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams; the
    // container that later receives getRoot() supplies its own.
    View rootView = inflater.inflate(R.layout.item_icon, null, false);
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // before missing children are checked.
    AutoRotateConstraintLayout rootLayout = (AutoRotateConstraintLayout) rootView;
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.label;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // A missing label gives a message ending in id/label, since id still holds it when the block
      // is left.
      return new ItemIconBinding(rootLayout, rootLayout, iconImage, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
