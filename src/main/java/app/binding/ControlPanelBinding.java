/*
 * Inflates the control_panel layout without a parent and exposes twenty of its views, plus the
 * root, as final fields. inflate looks up each required child by ID in a fixed order and stops at
 * the first one that is absent. It passes the found views to the private constructor, which stores
 * several of them under field names that differ from their layout IDs. Callers use the fields to
 * reach the submit button, the eight icons, the rows and the panel containers, and use getRoot to
 * place the whole panel.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennolor.jp.lumixlab.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ControlPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final ImageView icon8;

  /**
   * row1 through row6 hold the LinearLayouts with IDs linear1 through linear6.
   */
  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final RelativeLayout overlay;

  /**
   * Holds the ConstraintLayout with ID linear11, which is not a LinearLayout despite sitting among
   * the rowN fields.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View separator;

  /**
   * Holds the LinearLayout with ID side_container.
   */
  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final ConstraintLayout panel;

  /**
   * Parameter order differs from field declaration order: container sits between row1 and row2,
   * and panel comes before separator and footerRow. Arguments must follow this parameter list, not
   * the order of the fields.
   */
  private ControlPanelBinding(@NonNull ConstraintLayout rootView, @NonNull Button submitButton,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
      @NonNull ImageView icon4, @NonNull ImageView icon5, @NonNull ImageView icon6,
      @NonNull ImageView icon7, @NonNull ImageView icon8, @NonNull LinearLayout row1,
      @NonNull ConstraintLayout container, @NonNull LinearLayout row2, @NonNull LinearLayout row3,
      @NonNull LinearLayout row4, @NonNull LinearLayout row5, @NonNull LinearLayout row6,
      @NonNull RelativeLayout overlay, @NonNull ConstraintLayout panel, @NonNull View separator,
      @NonNull LinearLayout footerRow) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.overlay = overlay;
    this.container = container;
    this.separator = separator;
    this.footerRow = footerRow;
    this.panel = panel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not resolved against any container, and
    // the caller decides how to attach the returned root.
    View rootView = inflater.inflate(R.layout.control_panel, null, false);
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // btn_submit becomes submitButton. Each block assigns id before its lookup so that the error
      // path can report whichever view failed.
      id = R.id.btn_submit;
      Button btnSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.icon5;
      ImageView icon5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.icon6;
      ImageView icon6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = R.id.icon7;
      ImageView icon7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon7 == null) {
        break missingId;
      }

      id = R.id.icon8;
      ImageView icon8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon8 == null) {
        break missingId;
      }

      id = R.id.linear1;
      LinearLayout linear1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      // linear11 is cast to ConstraintLayout; if the layout declares another type there, inflate
      // throws ClassCastException instead of the missing-view error.
      id = R.id.linear11;
      ConstraintLayout linear11 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linear11 == null) {
        break missingId;
      }

      id = R.id.linear2;
      LinearLayout linear2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linear3;
      LinearLayout linear3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.linear4;
      LinearLayout linear4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linear4 == null) {
        break missingId;
      }

      id = R.id.linear5;
      LinearLayout linear5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linear5 == null) {
        break missingId;
      }

      id = R.id.linear6;
      LinearLayout linear6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linear6 == null) {
        break missingId;
      }

      id = R.id.overlay;
      RelativeLayout overlay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.panel;
      ConstraintLayout panel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // For example, if only side_container is absent, every earlier lookup passes, id is left at
      // R.id.side_container, and the exception message ends with that view's full resource name.
      id = R.id.side_container;
      LinearLayout sideContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sideContainer == null) {
        break missingId;
      }

      // Arguments go in constructor order, so linear11 lands in container and sideContainer lands
      // in footerRow. Reordering either list without the other would silently swap views of the
      // same type, such as two rows.
      return new ControlPanelBinding((ConstraintLayout) rootView, btnSubmit, icon1, icon2, icon3,
          icon4, icon5, icon6, icon7, icon8, linear1, linear11, linear2, linear3, linear4, linear5,
          linear6, overlay, panel, separator, sideContainer);
    }
    // This line is reached only through a break, so id holds the ID of the missing view;
    // getResourceName turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
