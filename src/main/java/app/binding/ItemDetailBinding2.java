/*
 * Inflates a layout with no parent and looks up its text views, image views, button, divider and
 * containers one after another. It returns an object that exposes the texts, images, button and
 * divider as public fields. The first absent view aborts inflation with an exception carrying its
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDetailBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button button;

  /**
   * Typed as a plain View, so a view of any class at that id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView iconView;

  /**
   * Parameters follow the lookup order in inflate rather than the field order, so keep the two in
   * step when adding a view.
   */
  private ItemDetailBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ConstraintLayout container, @NonNull ImageView imageView,
      @NonNull ConstraintLayout panelContainer, @NonNull TextView subtitleText,
      @NonNull Button button, @NonNull ImageView iconView, @NonNull View divider,
      @NonNull TextView valueText, @NonNull TextView statusText,
      @NonNull ConstraintLayout itemContainer) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.button = button;
    this.divider = divider;
    this.valueText = valueText;
    this.statusText = statusText;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from its own layout attributes until
    // a container adds it.
    View root = inflater.inflate(2131558445, null, false);
    int id;
    // Each step stores the id first, so a break leaves the missing view's id for the message, and
    // later lookups are skipped.
    missingId: {
      id = 2131363350;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363351;
      ConstraintLayout container = ViewBindings.findChildViewById(root, id);
      if (container == null) {
        break missingId;
      }

      id = 2131363352;
      ImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363353;
      ConstraintLayout panelContainer = ViewBindings.findChildViewById(root, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = 2131363354;
      TextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363355;
      Button button = ViewBindings.findChildViewById(root, id);
      if (button == null) {
        break missingId;
      }

      // Looked up as an ImageView; if the view at this id is another type, the assignment throws
      // ClassCastException rather than returning null.
      id = 2131363356;
      ImageView iconView = ViewBindings.findChildViewById(root, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131363357;
      View divider = ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131363358;
      TextView valueText = ViewBindings.findChildViewById(root, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131363359;
      TextView statusText = ViewBindings.findChildViewById(root, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131363360;
      ConstraintLayout itemContainer = ViewBindings.findChildViewById(root, id);
      if (itemContainer == null) {
        break missingId;
      }

      // The cast of root to ConstraintLayout throws ClassCastException if the layout's root is
      // another type.
      return new ItemDetailBinding2((ConstraintLayout) root, titleText, container, imageView,
          panelContainer, subtitleText, button, iconView, divider, valueText, statusText,
          itemContainer);
    }
    // Converts the failing numeric id to its resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
