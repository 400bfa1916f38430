/*
 * Inflates the check_row layout without attaching it and wraps its ConstraintLayout root and seven
 * required child views in final fields, so callers reach each child without repeating lookups. The
 * constructor is private, so inflate is the only way to get an instance. inflate looks the
 * children up in a fixed order and either returns a fully populated binding or throws. Because
 * inflate passes false for attachment, the caller must add getRoot to a parent itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class CheckRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ImageView secondImage;

  /**
   * Parameters are in a different order from the field declarations, and inflate passes views by
   * position. If these parameters are reordered without updating the call, same-typed views such
   * as the two ImageViews or the two ConstraintLayouts would be silently swapped.
   */
  private CheckRowBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ConstraintLayout firstLayout, @NonNull ConstraintLayout secondLayout,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull LinearLayout footerLayout, @NonNull TextView label) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.label = label;
    this.secondLayout = secondLayout;
    this.firstImage = firstImage;
    this.footerLayout = footerLayout;
    this.firstLayout = firstLayout;
    this.secondImage = secondImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, a non-null parent is used only to build layout params for the root,
    // not to add it. A null parent leaves the root's layout_ attributes unapplied.
    View rootView = inflater.inflate(R.layout.check_row, parent, false);
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // For example, if the check box is found but clk_btn_panel_checkBox3_Layout is not, the break
    // leaves id holding that layout's ID, and the message below names it.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.clk_btn_panel_checkBox3_Layout;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.clk_btn_panel_checkText3_Layout;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.clk_btn_panel_checkBox3_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.clk_btn_panel_checkText3_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.clk_btn_panel_display_footer;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.checkLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new CheckRowBinding((ConstraintLayout) rootView, checkBox, firstLayout,
          secondLayout, firstImage, secondImage, footerLayout, label);
    }
    // Reached only through a break; id still holds the first ID whose lookup returned null, and it
    // is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
