/*
 * Inflates an image layout and requires seven children to be present: a container, two images, a
 * frame, a zoom icon, a panel and a zoom image view. It binds six of them to final fields, with
 * iconOne taken from the zoom_icon ID. inflate stops at the first absent child and throws a
 * NullPointerException naming its resource ID, so callers receive either a fully bound instance or
 * an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;

public final class ZoomImageLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final ImageView imageOne;

  public final ConstraintLayout frameOne;

  public final ImageView iconOne;

  public final ConstraintLayout panel;

  public final ZoomImageView zoomImage;

  private ZoomImageLayoutBinding(ConstraintLayout rootView,
      ConstraintLayout container, ImageView imageOne,
      ConstraintLayout frameOne, ImageView imageTwo, ImageView iconOne,
      ConstraintLayout panel, ZoomImageView zoomImage) {
    this.rootView = rootView;
    this.container = container;
    this.imageOne = imageOne;
    this.frameOne = frameOne;
    this.iconOne = iconOne;
    this.panel = panel;
    this.zoomImage = zoomImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ZoomImageLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The layout is inflated with the parent so its layout params resolve, but not attached; the
    // caller adds getRoot().
    View root = inflater.inflate(2131558676, parent, false);
    int id;
    // The check order is container, image_one, frame_one, image_two, zoom_icon, panel, zoom_image.
    // For example, with both panel and zoom_image missing, the message names panel.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(root, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(root, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.frame_one;
      ConstraintLayout frameOne = ViewBindings.findChildViewById(root, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(root, id);
      if (imageTwo == null) {
        break missingId;
      }

      // The zoom icon's ID is stored under the iconOne field.
      id = R.id.zoom_icon;
      ImageView iconOne = ViewBindings.findChildViewById(root, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.panel;
      ConstraintLayout panel = ViewBindings.findChildViewById(root, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.zoom_image;
      // The lookup is typed as ZoomImageView, so the view with this ID is expected to be that
      // widget.
      ZoomImageView zoomImage = ViewBindings.findChildViewById(root, id);
      if (zoomImage == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ZoomImageLayoutBinding((ConstraintLayout) root, container, imageOne, frameOne,
          imageTwo, iconOne, panel, zoomImage);
    }
    // Reached only by a break, with id holding the first missing child's ID, which getResourceName
    // turns into a package-qualified id name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
