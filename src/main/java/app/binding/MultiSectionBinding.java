/*
 * Binds an already inflated ConstraintLayout: thirteen children are required and checked in a
 * fixed order, and the root itself serves as layoutTwo. Once all are found, the constructor stores
 * the layouts and texts, then looks up six more children without any presence check. It finally
 * copies those six into alias fields. rootView, layoutTwo and root all refer to the one root view
 * passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class MultiSectionBinding implements ViewBinding {
  /**
   * This is the same object as layoutTwo and root; all three come from the single cast in bind.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout layoutOne;

  public final RelativeLayout sectionOne;

  public final ConstraintLayout layoutTwo;

  public final ConstraintLayout layoutThree;

  public final RelativeLayout sectionTwo;

  public final TextView textTwo;

  public final ConstraintLayout layoutFour;

  public final TextView topText;

  public final ConstraintLayout root;

  /**
   * This field and the five below it come from unchecked lookups in the constructor, so each is
   * null when the bound layout has no view with that ID. Callers must test for null before use.
   */
  public final TextView textView;

  public final View sortButton;

  public final TextView sortLabel;

  public final View filterButton;

  public final View filterActiveButton;

  public final TextView filterCountText;

  // The same views under the names the picker popup's header uses.
  public final TextView filterBar;

  public final View moreButton;

  public final View countEmptyView;

  public final View countView;

  public final TextView countText;

  public final View badgeImage;

  private MultiSectionBinding(ConstraintLayout rootView, ImageView checkIconOne,
      ImageView checkIconThree, ConstraintLayout layoutOne,
      RelativeLayout sectionOne, TextView textOne,
      ConstraintLayout layoutTwo, ImageView checkIconTwo,
      ImageView checkIconFive, ConstraintLayout layoutThree,
      RelativeLayout sectionTwo, TextView textTwo,
      ConstraintLayout layoutFour, ImageView checkIconFour,
      TextView topText) {
    this.rootView = rootView;
    this.layoutOne = layoutOne;
    this.sectionOne = sectionOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.sectionTwo = sectionTwo;
    this.textTwo = textTwo;
    this.layoutFour = layoutFour;
    this.topText = topText;
    this.root = rootView;
    // findChildViewById returns null for an absent ID instead of throwing, so a layout without
    // these six IDs still binds successfully.
    this.textView = ViewBindings.findChildViewById(rootView, R.id.section_text_view);
    this.sortButton = ViewBindings.findChildViewById(rootView, R.id.section_sort_button);
    this.sortLabel = ViewBindings.findChildViewById(rootView, R.id.section_sort_label);
    this.filterButton = ViewBindings.findChildViewById(rootView, R.id.section_filter_button);
    this.filterActiveButton = ViewBindings.findChildViewById(rootView, R.id.section_filter_active_button);
    this.filterCountText = ViewBindings.findChildViewById(rootView, R.id.section_filter_count_text);
    // These aliases read the fields assigned just above. Because final fields must be assigned
    // before they are read, this block has to stay below the lookups. moreButton and badgeImage
    // both point at the sort button view.
    this.filterBar = textView;
    this.moreButton = sortButton;
    this.countEmptyView = filterButton;
    this.countView = filterActiveButton;
    this.countText = filterCountText;
    this.badgeImage = sortButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The lookup order decides which ID is named when several are missing. For example, with both
   * layout_three and top_text absent, only layout_three is reported.
   */
  public static MultiSectionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.check_icon_one;
      ImageView checkIconOne = ViewBindings.findChildViewById(rootView, id);
      if (checkIconOne == null) {
        break missingId;
      }

      id = R.id.check_icon_three;
      ImageView checkIconThree = ViewBindings.findChildViewById(rootView, id);
      if (checkIconThree == null) {
        break missingId;
      }

      id = R.id.layout_one;
      ConstraintLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.relative_section_one;
      RelativeLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      // The root is cast here, after five lookups. If it is not a ConstraintLayout, this throws
      // ClassCastException before any later child is checked.
      ConstraintLayout layoutTwo = (ConstraintLayout) rootView;

      id = R.id.check_icon_two;
      ImageView checkIconTwo = ViewBindings.findChildViewById(rootView, id);
      if (checkIconTwo == null) {
        break missingId;
      }

      id = R.id.check_icon_five;
      ImageView checkIconFive = ViewBindings.findChildViewById(rootView, id);
      if (checkIconFive == null) {
        break missingId;
      }

      id = R.id.layout_three;
      ConstraintLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.relative_section_two;
      RelativeLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = R.id.section_title_text;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.layout_four;
      ConstraintLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }

      id = R.id.check_icon_four;
      ImageView checkIconFour = ViewBindings.findChildViewById(rootView, id);
      if (checkIconFour == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // layoutTwo is passed both as the root and as the layoutTwo argument, so getRoot(), root and
      // layoutTwo return one view.
      return new MultiSectionBinding(layoutTwo, checkIconOne, checkIconThree,
          layoutOne, sectionOne, textOne, layoutTwo, checkIconTwo, checkIconFive, layoutThree,
          sectionTwo, textTwo, layoutFour, checkIconFour, topText);
    }
    // Reached only through a break, with id holding the ID of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
