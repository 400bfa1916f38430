/*
 * Inflates R.layout.shooting_panel with no parent, looks up each required child by id in a fixed
 * sequence, and wraps the results in a holder of public final fields. inflate is the only caller
 * of the private constructor, so an instance exists only after every lookup has succeeded;
 * otherwise a NullPointerException names the first id that was not found. The lookups produce
 * locals that all pass to the constructor, which copies a subset into fields whose names often
 * differ from the ids. Each call inflates a fresh view tree, and nothing is shared between
 * instances.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/**
 * Binds R.layout.shooting_panel. Thirty-eight children are required, but only eighteen are kept.
 * The header icon, the title, the footer and every row 4 view can only be reached through
 * getRoot().
 */
public final class ShootingPanelBinding implements ViewBinding {
  /**
   * The inflated layout's top element, cast in inflate; the children that are not kept can still
   * be found under it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds panel_toggle; the field name does not follow the id.
   */
  @NonNull
  public final ToggleButton primaryToggle;

  /**
   * Holds row1_icon.
   */
  @NonNull
  public final ImageView primaryIcon;

  /**
   * Typed as View, so any widget at row1_divider satisfies the lookup; the same holds for the
   * other dividers.
   */
  @NonNull
  public final View row1Divider;

  /**
   * Holds row2_layout; row2_icon and row2_text are checked but not stored.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds row3_layout despite the name; neither header_icon nor panel_title is kept.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final View row3Divider;

  /**
   * Holds row5_icon; row5_text and row5_sub_icon are checked but not stored.
   */
  @NonNull
  public final ImageView iconView;

  /**
   * Holds row5_layout.
   */
  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final View row5Divider;

  /**
   * Holds row6_layout, the first row 6 view that inflate checks.
   */
  @NonNull
  public final ConstraintLayout statusLayout;

  /**
   * Holds row6_content; it shares its type with statusLayout, so the two can be swapped without a
   * compile error.
   */
  @NonNull
  public final ConstraintLayout chipLayout;

  @NonNull
  public final View row6Divider;

  /**
   * Holds row7_text; row7_icon and row7_value are required but not stored.
   */
  @NonNull
  public final TextView subtitleText;

  /**
   * Holds row7_layout, not footer_text, which is required but not stored.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final View row7Divider;

  /**
   * Holds row8_text; row8_icon and row8_layout are required but not stored.
   */
  @NonNull
  public final TextView captionText;

  /**
   * Holds row9_icon.
   */
  @NonNull
  public final ImageView badgeIcon;

  /**
   * Holds row9_toggle; row9_text and row9_layout are required but not stored.
   */
  @NonNull
  public final ToggleButton secondaryToggle;

  /**
   * Parameters follow the lookup order in inflate, not the field order. The unstored arguments,
   * such as the row texts, row 4, row8_layout and row9_layout, are still required.
   */
  private ShootingPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerIcon,
      @NonNull TextView panelTitle, @NonNull ToggleButton panelToggle,
      @NonNull ImageView row1Icon, @NonNull TextView row1Text,
      @NonNull ConstraintLayout row1Layout, @NonNull View row1Divider,
      @NonNull ImageView row2Icon, @NonNull TextView row2Text,
      @NonNull ConstraintLayout row2Layout, @NonNull TextView row3Text,
      @NonNull ConstraintLayout row3Layout, @NonNull View row3Divider,
      @NonNull ImageView row4Icon, @NonNull TextView row4Text,
      @NonNull ConstraintLayout row4Layout, @NonNull ImageView row5Icon,
      @NonNull TextView row5Text, @NonNull ImageView row5SubIcon,
      @NonNull ConstraintLayout row5Layout, @NonNull View row5Divider,
      @NonNull ConstraintLayout row6Layout, @NonNull TextView row6Text,
      @NonNull ConstraintLayout row6Content, @NonNull View row6Divider,
      @NonNull ImageView row7Icon, @NonNull TextView row7Text, @NonNull TextView row7Value,
      @NonNull ConstraintLayout row7Layout, @NonNull View row7Divider,
      @NonNull ImageView row8Icon, @NonNull TextView row8Text,
      @NonNull ConstraintLayout row8Layout, @NonNull TextView row9Text,
      @NonNull ImageView row9Icon, @NonNull ToggleButton row9Toggle,
      @NonNull ConstraintLayout row9Layout, @NonNull TextView footerText) {
    this.rootView = rootView;
    // Parameters map onto fields with different names, so panelToggle becomes primaryToggle and
    // row1Icon becomes primaryIcon. Swapping two parameters of the same type here would still
    // compile but bind the wrong view.
    this.primaryToggle = panelToggle;
    this.primaryIcon = row1Icon;
    this.row1Divider = row1Divider;
    // row2Layout and row3Layout are both ConstraintLayout, so contentLayout and headerLayout rely
    // only on this pairing being kept.
    this.contentLayout = row2Layout;
    this.headerLayout = row3Layout;
    this.row3Divider = row3Divider;
    this.iconView = row5Icon;
    this.detailLayout = row5Layout;
    this.row5Divider = row5Divider;
    // Both row 6 layouts are stored, unlike most rows, which keep at most one ConstraintLayout.
    this.statusLayout = row6Layout;
    this.chipLayout = row6Content;
    this.row6Divider = row6Divider;
    // subtitleText and footerLayout both come from row 7, and captionText comes from row 8.
    this.subtitleText = row7Text;
    this.footerLayout = row7Layout;
    this.row7Divider = row7Divider;
    this.captionText = row8Text;
    this.badgeIcon = row9Icon;
    this.secondaryToggle = row9Toggle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout passed in by inflate, so findViewById on it is the route to the
    // twenty unstored children.
    return rootView;
  }

  /**
   * The caller must attach the returned root, since nothing here adds it to a parent. The method
   * either returns a complete binding or throws.
   */
  @NonNull
  public static ShootingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not resolved against any container.
    View rootView = inflater.inflate(R.layout.shooting_panel, null, false);
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the failing resource,
    // so the code after the block runs only on failure.
    missingId: {
      // ViewBindings.findChildViewById skips the root view itself, so every required id must sit
      // on a descendant.
      id = R.id.header_icon;
      // header_icon and panel_title are required even though neither is stored, so removing either
      // from the layout breaks inflate.
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.panel_title;
      TextView panelTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelTitle == null) {
        break missingId;
      }

      // panel_toggle must be a ToggleButton or a subclass. Another type throws ClassCastException
      // rather than the missing-view NullPointerException.
      id = R.id.panel_toggle;
      ToggleButton panelToggle = ViewBindings.findChildViewById(rootView, id);
      if (panelToggle == null) {
        break missingId;
      }

      id = R.id.row1_icon;
      ImageView row1Icon = ViewBindings.findChildViewById(rootView, id);
      if (row1Icon == null) {
        break missingId;
      }

      id = R.id.row1_text;
      TextView row1Text = ViewBindings.findChildViewById(rootView, id);
      if (row1Text == null) {
        break missingId;
      }

      id = R.id.row1_layout;
      ConstraintLayout row1Layout = ViewBindings.findChildViewById(rootView, id);
      if (row1Layout == null) {
        break missingId;
      }

      id = R.id.row1_divider;
      // Declared as View, so this check only tests that some view with the id exists.
      View row1Divider = ViewBindings.findChildViewById(rootView, id);
      if (row1Divider == null) {
        break missingId;
      }

      id = R.id.row2_icon;
      ImageView row2Icon = ViewBindings.findChildViewById(rootView, id);
      if (row2Icon == null) {
        break missingId;
      }

      id = R.id.row2_text;
      TextView row2Text = ViewBindings.findChildViewById(rootView, id);
      if (row2Text == null) {
        break missingId;
      }

      id = R.id.row2_layout;
      ConstraintLayout row2Layout = ViewBindings.findChildViewById(rootView, id);
      if (row2Layout == null) {
        break missingId;
      }

      id = R.id.row3_text;
      TextView row3Text = ViewBindings.findChildViewById(rootView, id);
      if (row3Text == null) {
        break missingId;
      }

      id = R.id.row3_layout;
      ConstraintLayout row3Layout = ViewBindings.findChildViewById(rootView, id);
      if (row3Layout == null) {
        break missingId;
      }

      id = R.id.row3_divider;
      View row3Divider = ViewBindings.findChildViewById(rootView, id);
      if (row3Divider == null) {
        break missingId;
      }

      id = R.id.row4_icon;
      // Row 4 views are looked up only to enforce their presence; none of them reaches a field.
      ImageView row4Icon = ViewBindings.findChildViewById(rootView, id);
      if (row4Icon == null) {
        break missingId;
      }

      id = R.id.row4_text;
      TextView row4Text = ViewBindings.findChildViewById(rootView, id);
      if (row4Text == null) {
        break missingId;
      }

      id = R.id.row4_layout;
      ConstraintLayout row4Layout = ViewBindings.findChildViewById(rootView, id);
      if (row4Layout == null) {
        break missingId;
      }

      id = R.id.row5_icon;
      ImageView row5Icon = ViewBindings.findChildViewById(rootView, id);
      if (row5Icon == null) {
        break missingId;
      }

      id = R.id.row5_text;
      TextView row5Text = ViewBindings.findChildViewById(rootView, id);
      if (row5Text == null) {
        break missingId;
      }

      id = R.id.row5_sub_icon;
      ImageView row5SubIcon = ViewBindings.findChildViewById(rootView, id);
      if (row5SubIcon == null) {
        break missingId;
      }

      id = R.id.row5_layout;
      ConstraintLayout row5Layout = ViewBindings.findChildViewById(rootView, id);
      if (row5Layout == null) {
        break missingId;
      }

      id = R.id.row5_divider;
      View row5Divider = ViewBindings.findChildViewById(rootView, id);
      if (row5Divider == null) {
        break missingId;
      }

      // Row 6 checks its layout before its text, while rows 1 to 5 and 7 to 9 check the layout
      // after their other views. This decides which id is named when both are missing.
      id = R.id.row6_layout;
      ConstraintLayout row6Layout = ViewBindings.findChildViewById(rootView, id);
      if (row6Layout == null) {
        break missingId;
      }

      id = R.id.row6_text;
      TextView row6Text = ViewBindings.findChildViewById(rootView, id);
      if (row6Text == null) {
        break missingId;
      }

      id = R.id.row6_content;
      ConstraintLayout row6Content = ViewBindings.findChildViewById(rootView, id);
      if (row6Content == null) {
        break missingId;
      }

      id = R.id.row6_divider;
      View row6Divider = ViewBindings.findChildViewById(rootView, id);
      if (row6Divider == null) {
        break missingId;
      }

      id = R.id.row7_icon;
      ImageView row7Icon = ViewBindings.findChildViewById(rootView, id);
      if (row7Icon == null) {
        break missingId;
      }

      id = R.id.row7_text;
      TextView row7Text = ViewBindings.findChildViewById(rootView, id);
      if (row7Text == null) {
        break missingId;
      }

      id = R.id.row7_value;
      // Required although the constructor discards it.
      TextView row7Value = ViewBindings.findChildViewById(rootView, id);
      if (row7Value == null) {
        break missingId;
      }

      id = R.id.row7_layout;
      ConstraintLayout row7Layout = ViewBindings.findChildViewById(rootView, id);
      if (row7Layout == null) {
        break missingId;
      }

      id = R.id.row7_divider;
      View row7Divider = ViewBindings.findChildViewById(rootView, id);
      if (row7Divider == null) {
        break missingId;
      }

      id = R.id.row8_icon;
      ImageView row8Icon = ViewBindings.findChildViewById(rootView, id);
      if (row8Icon == null) {
        break missingId;
      }

      id = R.id.row8_text;
      TextView row8Text = ViewBindings.findChildViewById(rootView, id);
      if (row8Text == null) {
        break missingId;
      }

      id = R.id.row8_layout;
      ConstraintLayout row8Layout = ViewBindings.findChildViewById(rootView, id);
      if (row8Layout == null) {
        break missingId;
      }

      id = R.id.row9_text;
      // Row 9 checks its text before its icon, while rows 1, 2, 4, 5, 7 and 8 check the icon
      // first. If both row9_text and row9_icon are missing, the message names row9_text.
      TextView row9Text = ViewBindings.findChildViewById(rootView, id);
      if (row9Text == null) {
        break missingId;
      }

      id = R.id.row9_icon;
      ImageView row9Icon = ViewBindings.findChildViewById(rootView, id);
      if (row9Icon == null) {
        break missingId;
      }

      id = R.id.row9_toggle;
      // Like panel_toggle, this must be a ToggleButton or a subclass, or the assignment throws
      // ClassCastException.
      ToggleButton row9Toggle = ViewBindings.findChildViewById(rootView, id);
      if (row9Toggle == null) {
        break missingId;
      }

      id = R.id.row9_layout;
      ConstraintLayout row9Layout = ViewBindings.findChildViewById(rootView, id);
      if (row9Layout == null) {
        break missingId;
      }

      id = R.id.footer_text;
      // Checked last, so a missing footer_text is reported only when the other thirty-seven
      // children were all found.
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Thirty-nine positional arguments. Adding or removing a child means changing the
      // constructor, this call and the lookup list together.
      return new ShootingPanelBinding((ConstraintLayout) rootView, headerIcon, panelTitle,
          panelToggle, row1Icon, row1Text, row1Layout, row1Divider, row2Icon, row2Text,
          row2Layout, row3Text, row3Layout, row3Divider, row4Icon, row4Text, row4Layout,
          row5Icon, row5Text, row5SubIcon, row5Layout, row5Divider, row6Layout, row6Text,
          row6Content, row6Divider, row7Icon, row7Text, row7Value, row7Layout, row7Divider,
          row8Icon, row8Text, row8Layout, row9Text, row9Icon, row9Toggle, row9Layout,
          footerText);
    }
    // getResourceName gives a qualified name in package:type/entry form, so a missing row6_text
    // yields a message ending in id/row6_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Leaves inflate naming only the first missing child; the views already found are dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
