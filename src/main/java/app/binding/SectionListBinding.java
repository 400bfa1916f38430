/*
 * Binds an already inflated LinearLayout made of five rows, each a ConstraintLayout section
 * holding an icon and a label. bind requires all fifteen children and checks them row by row in a
 * fixed order. The constructor stores each view twice, once under a numbered name and once under
 * an action name. Both names reference the same view object, so a change made through either is
 * visible through the other.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class SectionListBinding implements ViewBinding {
  /**
   * This is the same object as root; it is cast from the view passed to bind.
   */
  public final LinearLayout rootView;

  /**
   * The row fields come in threes: sectionN, iconN and labelN are taken from the section_N, icon_N
   * and label_N IDs of the same row.
   */
  public final ConstraintLayout sectionOne;

  public final ImageView iconOne;

  public final TextView labelOne;

  public final ConstraintLayout sectionTwo;

  public final ImageView iconTwo;

  public final TextView labelTwo;

  public final ConstraintLayout sectionThree;

  public final ImageView iconThree;

  public final TextView labelThree;

  public final ConstraintLayout sectionFour;

  public final ImageView iconFour;

  public final TextView labelFour;

  public final ConstraintLayout sectionFive;

  public final ImageView iconFive;

  public final TextView labelFive;

  // The five rows under the names the gallery screen uses.
  public final LinearLayout root;

  public final ConstraintLayout importButton;

  public final ImageView importIcon;

  public final TextView importLabel;

  public final ConstraintLayout copyButton;

  public final ImageView copyIcon;

  public final TextView copyLabel;

  public final ConstraintLayout pasteButton;

  public final ImageView pasteIcon;

  public final TextView pasteLabel;

  public final ConstraintLayout resetButton;

  public final ImageView resetIcon;

  public final TextView resetLabel;

  public final ConstraintLayout deleteButton;

  public final ImageView deleteIcon;

  public final TextView deleteLabel;

  private SectionListBinding(LinearLayout rootView,
      ConstraintLayout sectionOne, ImageView iconOne,
      TextView labelOne, ConstraintLayout sectionTwo,
      ImageView iconTwo, TextView labelTwo,
      ConstraintLayout sectionThree, ImageView iconThree,
      TextView labelThree, ConstraintLayout sectionFour,
      ImageView iconFour, TextView labelFour,
      ConstraintLayout sectionFive, ImageView iconFive,
      TextView labelFive) {
    this.rootView = rootView;
    this.sectionOne = sectionOne;
    this.iconOne = iconOne;
    this.labelOne = labelOne;
    this.sectionTwo = sectionTwo;
    this.iconTwo = iconTwo;
    this.labelTwo = labelTwo;
    this.sectionThree = sectionThree;
    this.iconThree = iconThree;
    this.labelThree = labelThree;
    this.sectionFour = sectionFour;
    this.iconFour = iconFour;
    this.labelFour = labelFour;
    this.sectionFive = sectionFive;
    this.iconFive = iconFive;
    this.labelFive = labelFive;
    // These assignments copy references, not views. importButton is sectionOne, copyButton
    // sectionTwo, pasteButton sectionThree, resetButton sectionFour and deleteButton sectionFive,
    // with the icons and labels following the same row mapping. Setting text on labelThree
    // therefore changes what pasteLabel shows.
    this.root = rootView;
    this.importButton = sectionOne;
    this.importIcon = iconOne;
    this.importLabel = labelOne;
    this.copyButton = sectionTwo;
    this.copyIcon = iconTwo;
    this.copyLabel = labelTwo;
    this.pasteButton = sectionThree;
    this.pasteIcon = iconThree;
    this.pasteLabel = labelThree;
    this.resetButton = sectionFour;
    this.resetIcon = iconFour;
    this.resetLabel = labelFour;
    this.deleteButton = sectionFive;
    this.deleteIcon = iconFive;
    this.deleteLabel = labelFive;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up section, icon and label for rows one through five, in that order. The first absent ID
   * ends the search and is named in the NullPointerException; with both icon_two and label_four
   * missing, only icon_two is reported.
   */
  public static SectionListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.section_one;
      ConstraintLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = R.id.icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.section_two;
      ConstraintLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.section_three;
      ConstraintLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }

      id = R.id.icon_three;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.section_four;
      ConstraintLayout sectionFour = ViewBindings.findChildViewById(rootView, id);
      if (sectionFour == null) {
        break missingId;
      }

      id = R.id.icon_four;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.section_five;
      ConstraintLayout sectionFive = ViewBindings.findChildViewById(rootView, id);
      if (sectionFive == null) {
        break missingId;
      }

      id = R.id.icon_five;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.label_five;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all fifteen lookups succeed, so a missing
      // child is reported before a wrong root type.
      return new SectionListBinding((LinearLayout) rootView, sectionOne, iconOne, labelOne,
          sectionTwo, iconTwo, labelTwo, sectionThree, iconThree, labelThree, sectionFour,
          iconFour, labelFour, sectionFive, iconFive, labelFive);
    }
    // Reached only through a break, with id still set to the first missing row child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
