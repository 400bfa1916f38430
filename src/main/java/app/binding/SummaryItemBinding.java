/*
 * Wraps a summary item view that has already been inflated in a holder with typed references to
 * its children. bind looks up fourteen required children in a fixed order, recording each id
 * before its search. The first null result leaves the labelled block, and the code after it throws
 * with that id's resource name; otherwise the private constructor stores every reference. Nothing
 * here inflates or attaches a view, so the root passed in stays wherever the caller placed it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SummaryItemBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView footerText;

  /**
   * Dividers and spacers are typed as plain View, so any view class satisfies them; only their
   * presence is checked.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View spacerOne;

  @NonNull
  public final View spacerTwo;

  @NonNull
  public final View spacerThree;

  /**
   * Unlike the larger bindings, this constructor stores every parameter. Most neighbouring
   * parameters share a type, though, so the argument order at the call in bind must match this
   * list exactly; a swap still compiles but stores the wrong view.
   */
  private SummaryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText,
      @NonNull TextView unitText, @NonNull TextView captionText,
      @NonNull TextView descriptionText, @NonNull TextView footerText, @NonNull View dividerTop,
      @NonNull View dividerMiddle, @NonNull View dividerBottom, @NonNull View spacerOne,
      @NonNull View spacerTwo, @NonNull View spacerThree) {
    this.rootLayout = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.captionText = captionText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.spacerOne = spacerOne;
    this.spacerTwo = spacerTwo;
    this.spacerThree = spacerThree;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * rootView must already contain the item's children, and its own class must be LinearLayout, or
   * the cast at the return throws ClassCastException after all lookups have succeeded.
   * findChildViewById searches the views under rootView.
   */
  @NonNull
  public static SummaryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // The id is written before each search so that, after a break, it still names the view that
      // was missing; if both the icon and the footer text are absent, the icon is reported because
      // it is checked first.
      id = 2131362227;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, 2131362227);
      if (iconImage == null) {
        break missingId;
      }
      id = 2131362228;
      // A text view lookup that finds a view of another class under this id throws
      // ClassCastException at the assignment instead of breaking out.
      TextView titleText = ViewBindings.findChildViewById(rootView, 2131362228);
      if (titleText == null) {
        break missingId;
      }
      id = 2131362229;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131362229);
      if (subtitleText == null) {
        break missingId;
      }
      id = 2131362230;
      TextView valueText = ViewBindings.findChildViewById(rootView, 2131362230);
      if (valueText == null) {
        break missingId;
      }
      id = 2131363862;
      TextView unitText = ViewBindings.findChildViewById(rootView, 2131363862);
      if (unitText == null) {
        break missingId;
      }
      id = 2131363863;
      TextView captionText = ViewBindings.findChildViewById(rootView, 2131363863);
      if (captionText == null) {
        break missingId;
      }
      id = 2131363864;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, 2131363864);
      if (descriptionText == null) {
        break missingId;
      }
      id = 2131363865;
      TextView footerText = ViewBindings.findChildViewById(rootView, 2131363865);
      if (footerText == null) {
        break missingId;
      }
      id = 2131363966;
      // Because these targets are plain View, a lookup from here on can fail only through a null
      // result, never through a type mismatch.
      View dividerTop = ViewBindings.findChildViewById(rootView, 2131363966);
      if (dividerTop == null) {
        break missingId;
      }
      id = 2131363968;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, 2131363968);
      if (dividerMiddle == null) {
        break missingId;
      }
      id = 2131363972;
      View dividerBottom = ViewBindings.findChildViewById(rootView, 2131363972);
      if (dividerBottom == null) {
        break missingId;
      }
      id = 2131363973;
      View spacerOne = ViewBindings.findChildViewById(rootView, 2131363973);
      if (spacerOne == null) {
        break missingId;
      }
      id = 2131363979;
      View spacerTwo = ViewBindings.findChildViewById(rootView, 2131363979);
      if (spacerTwo == null) {
        break missingId;
      }
      id = 2131363980;
      View spacerThree = ViewBindings.findChildViewById(rootView, 2131363980);
      if (spacerThree == null) {
        break missingId;
      }
      // Reached only when all fourteen lookups returned a view; the cast of rootView is the last
      // check that can fail.
      return new SummaryItemBinding((LinearLayout) rootView, iconImage, titleText, subtitleText,
          valueText, unitText, captionText, descriptionText, footerText, dividerTop,
          dividerMiddle, dividerBottom, spacerOne, spacerTwo, spacerThree);
    }
    // getResourceName turns the last recorded id into its package:type/entry form, which is
    // appended to the fixed prefix; it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
