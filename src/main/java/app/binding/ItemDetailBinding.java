/*
 * Inflates an item detail layout and collects a label, two nested ConstraintLayouts, a divider
 * view, an image and three texts under a ConstraintLayout root. inflate looks up eight child views
 * in a fixed order and stops with a NullPointerException carrying the resource name of the first
 * missing one. It then hands all of them to the private constructor. getRoot returns the root so
 * the caller can attach it to the parent or elsewhere.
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

public final class ItemDetailBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final TextView labelText;

  public final ConstraintLayout container;

  /**
   * Declared as View, so any widget with that ID passes without a cast.
   */
  public final View dividerView;

  public final ImageView imageView;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  /**
   * innerContainer arrives as an argument but gets no field; inflate still requires it to be
   * present, so a layout without it fails even though the binding does not expose it.
   */
  private ItemDetailBinding(ConstraintLayout constraintLayout, TextView labelText, ConstraintLayout container, ConstraintLayout innerContainer, View dividerView, ImageView imageView, TextView firstText, TextView secondText, TextView thirdText) {
    this.rootView = constraintLayout;
    this.labelText = labelText;
    this.container = container;
    this.dividerView = dividerView;
    this.imageView = imageView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Passing parent with attachToRoot false lets the root get layout parameters suited to that
    // parent without being added to it. A null parent is allowed by the annotation and leaves
    // those parameters unset.
    View view = inflater.inflate(2131558762, parent, false);
    TextView labelText = (TextView) ViewBindings.findChildViewById(view, 2131363361);
    if(labelText == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363361));
      throw new NullPointerException(nonNull);
    }

    // The cast runs before the null check; casting null is legal in Java, so an absent view
    // reaches the check, while a view of the wrong class throws ClassCastException here.
    ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131363362);
    if(container == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363362));
      throw new NullPointerException(nonNull);
    }

    ConstraintLayout innerContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131363363);
    if(innerContainer == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363363));
      throw new NullPointerException(nonNull);
    }

    View dividerView = ViewBindings.findChildViewById(view, 2131363364);
    if(dividerView == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363364));
      throw new NullPointerException(nonNull);
    }

    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131363365);
    if(imageView == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363365));
      throw new NullPointerException(nonNull);
    }

    TextView firstText = (TextView) ViewBindings.findChildViewById(view, 2131363366);
    if(firstText == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363366));
      throw new NullPointerException(nonNull);
    }

    TextView secondText = (TextView) ViewBindings.findChildViewById(view, 2131363367);
    if(secondText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363367)));
    }

    TextView thirdText = (TextView) ViewBindings.findChildViewById(view, 2131363368);
    if(thirdText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363368)));
    }

    // The root cast comes only after all eight child checks, so a wrong root type shows up only
    // once every child has been found.
    return new ItemDetailBinding((ConstraintLayout) view, labelText, container, innerContainer, dividerView, imageView, firstText, secondText, thirdText);
  }
}
