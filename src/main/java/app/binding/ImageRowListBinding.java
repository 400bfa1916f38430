/*
 * Inflates a layout with no parent and looks up image views, text views and containers in three
 * image, text and container groups, followed by a fourth image and one more container. inflate
 * checks them strictly in that order, stops at the first absent one and throws with its resource
 * name. Otherwise the constructor stores them in public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are declared grouped by kind, while the constructor takes them grouped by position, so
 * adding a view means updating both orders.
 */
public final class ImageRowListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerOne;

  @NonNull
  public final ConstraintLayout containerTwo;

  @NonNull
  public final ConstraintLayout containerThree;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  /**
   * Arguments follow the lookup order in inflate; the assignments below regroup them by kind.
   */
  private ImageRowListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageOne,
      @NonNull TextView textOne, @NonNull ConstraintLayout containerOne,
      @NonNull ImageView imageTwo, @NonNull TextView textTwo,
      @NonNull ConstraintLayout containerTwo, @NonNull ImageView imageThree,
      @NonNull TextView textThree, @NonNull ConstraintLayout containerThree,
      @NonNull ImageView imageFour, @NonNull ConstraintLayout extraLayout) {
    this.rootView = rootView;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.containerThree = containerThree;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRowListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into layout parameters, so
    // the container the caller later adds it to supplies them.
    View root = inflater.inflate(2131558446, null, false);
    int id;
    // id tracks the current lookup; a break leaves it on the missing view, and views after it are
    // never looked up.
    missingId: {
      id = 2131363374;
      ImageView imageOne = ViewBindings.findChildViewById(root, id);
      if (imageOne == null) {
        break missingId;
      }

      id = 2131363375;
      TextView textOne = ViewBindings.findChildViewById(root, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131363376;
      ConstraintLayout containerOne = ViewBindings.findChildViewById(root, id);
      if (containerOne == null) {
        break missingId;
      }

      id = 2131363377;
      ImageView imageTwo = ViewBindings.findChildViewById(root, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131363378;
      TextView textTwo = ViewBindings.findChildViewById(root, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131363379;
      ConstraintLayout containerTwo = ViewBindings.findChildViewById(root, id);
      if (containerTwo == null) {
        break missingId;
      }

      id = 2131363380;
      ImageView imageThree = ViewBindings.findChildViewById(root, id);
      if (imageThree == null) {
        break missingId;
      }

      id = 2131363381;
      TextView textThree = ViewBindings.findChildViewById(root, id);
      if (textThree == null) {
        break missingId;
      }

      id = 2131363382;
      ConstraintLayout containerThree = ViewBindings.findChildViewById(root, id);
      if (containerThree == null) {
        break missingId;
      }

      id = 2131363383;
      // The fourth image has no matching text or container after it, only one closing container.
      ImageView imageFour = ViewBindings.findChildViewById(root, id);
      if (imageFour == null) {
        break missingId;
      }

      id = 2131363384;
      ConstraintLayout extraLayout = ViewBindings.findChildViewById(root, id);
      if (extraLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ImageRowListBinding((ConstraintLayout) root, imageOne, textOne, containerOne,
          imageTwo, textTwo, containerTwo, imageThree, textThree, containerThree, imageFour,
          extraLayout);
    }
    // Only the first missing view is named; getResourceName fails with Resources.NotFoundException
    // if the id itself is unknown.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
