/*
 * Wraps an already inflated info panel view in an object holding typed references to its rows,
 * four icons, eight labels and a divider. Unlike the inflating bindings, bind creates no views: a
 * caller that already owns the hierarchy passes in its top view. bind fetches sixteen children one
 * after another and stops at the first one that is absent, throwing with its resource name. Only
 * when every child is found does it call the private constructor. The same view object ends up
 * stored twice, as root and as rootRow.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class InfoPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout rootRow;

  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatImageView iconThird;

  @NonNull
  public final AppCompatImageView iconFourth;

  @NonNull
  public final ConstraintLayout rowOne;

  @NonNull
  public final ConstraintLayout rowTwo;

  @NonNull
  public final ConstraintLayout rowThree;

  @NonNull
  public final AppCompatTextView labelOne;

  @NonNull
  public final AppCompatTextView labelTwo;

  @NonNull
  public final AppCompatTextView labelThree;

  @NonNull
  public final AppCompatTextView labelFour;

  @NonNull
  public final AppCompatTextView labelFive;

  @NonNull
  public final AppCompatTextView labelSix;

  @NonNull
  public final AppCompatTextView labelSeven;

  @NonNull
  public final AppCompatTextView labelEight;

  @NonNull
  public final View divider;

  /**
   * Parameters map onto differently named fields in order: rowIcon1 to iconFirst through rowIcon4
   * to iconFourth, row1 to rowOne through row3 to rowThree, rowText1 to labelOne through rowText8
   * to labelEight, and separator to divider.
   */
  private InfoPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootRow,
      @NonNull AppCompatImageView rowIcon1, @NonNull AppCompatImageView rowIcon2,
      @NonNull AppCompatImageView rowIcon3, @NonNull AppCompatImageView rowIcon4,
      @NonNull ConstraintLayout row1, @NonNull ConstraintLayout row2, @NonNull ConstraintLayout row3,
      @NonNull AppCompatTextView rowText1, @NonNull AppCompatTextView rowText2,
      @NonNull AppCompatTextView rowText3, @NonNull AppCompatTextView rowText4,
      @NonNull AppCompatTextView rowText5, @NonNull AppCompatTextView rowText6,
      @NonNull AppCompatTextView rowText7, @NonNull AppCompatTextView rowText8,
      @NonNull View separator) {
    this.root = rootView;
    this.rootRow = rootRow;
    this.iconFirst = rowIcon1;
    this.iconSecond = rowIcon2;
    this.iconThird = rowIcon3;
    this.iconFourth = rowIcon4;
    this.rowOne = row1;
    this.rowTwo = row2;
    this.rowThree = row3;
    this.labelOne = rowText1;
    this.labelTwo = rowText2;
    this.labelThree = rowText3;
    this.labelFour = rowText4;
    this.labelFive = rowText5;
    this.labelSix = rowText6;
    this.labelSeven = rowText7;
    this.labelEight = rowText8;
    this.divider = separator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static InfoPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rootRow is rootView itself, not a separate child, so both fields of the result point at
      // one layout. This cast runs before any lookup, so a wrong root type fails with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout rootRow = (ConstraintLayout) rootView;

      id = R.id.rowIcon1;
      // Each lookup is cast to the declared type on assignment. A view with the right ID but a
      // different class therefore throws ClassCastException here instead of being treated as
      // missing.
      AppCompatImageView rowIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (rowIcon1 == null) {
        break missingId;
      }

      id = R.id.rowIcon2;
      AppCompatImageView rowIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (rowIcon2 == null) {
        break missingId;
      }

      id = R.id.rowIcon3;
      AppCompatImageView rowIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (rowIcon3 == null) {
        break missingId;
      }

      id = R.id.rowIcon4;
      AppCompatImageView rowIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (rowIcon4 == null) {
        break missingId;
      }

      // The order of these checks decides which ID the error names when several are absent. With
      // both row1 and rowText3 missing, the message names row1 because it is tried first.
      id = R.id.row1;
      ConstraintLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      ConstraintLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      ConstraintLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.rowText1;
      AppCompatTextView rowText1 = ViewBindings.findChildViewById(rootView, id);
      if (rowText1 == null) {
        break missingId;
      }

      id = R.id.rowText2;
      AppCompatTextView rowText2 = ViewBindings.findChildViewById(rootView, id);
      if (rowText2 == null) {
        break missingId;
      }

      id = R.id.rowText3;
      AppCompatTextView rowText3 = ViewBindings.findChildViewById(rootView, id);
      if (rowText3 == null) {
        break missingId;
      }

      id = R.id.rowText4;
      AppCompatTextView rowText4 = ViewBindings.findChildViewById(rootView, id);
      if (rowText4 == null) {
        break missingId;
      }

      id = R.id.rowText5;
      AppCompatTextView rowText5 = ViewBindings.findChildViewById(rootView, id);
      if (rowText5 == null) {
        break missingId;
      }

      id = R.id.rowText6;
      AppCompatTextView rowText6 = ViewBindings.findChildViewById(rootView, id);
      if (rowText6 == null) {
        break missingId;
      }

      id = R.id.rowText7;
      AppCompatTextView rowText7 = ViewBindings.findChildViewById(rootView, id);
      if (rowText7 == null) {
        break missingId;
      }

      id = R.id.rowText8;
      AppCompatTextView rowText8 = ViewBindings.findChildViewById(rootView, id);
      if (rowText8 == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new InfoPanelBinding((ConstraintLayout) rootView, rootRow, rowIcon1, rowIcon2,
          rowIcon3, rowIcon4, row1, row2, row3, rowText1, rowText2, rowText3, rowText4, rowText5,
          rowText6, rowText7, rowText8, separator);
    }
    // id still holds the last ID tried, which is the first one missing. getResourceName turns it
    // into text such as package:id/separator for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
