/*
 * Inflates a list-screen layout and bundles its icon, title, radio group, TouchRecyclerView list,
 * caption, footer and three included sections into one object. inflate walks the required children
 * in a fixed order and turns each include into its own binding as soon as its view is found. The
 * section view becomes a MultiSectionBinding, the header a TitleBinding and the item panel an
 * ItemSettingBinding. A missing child stops the walk and produces a NullPointerException naming
 * that ID; otherwise the binding is returned with every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.widget.TouchRecyclerView;

public final class ListScreenBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * Wraps the included section view; that section's own children are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final MultiSectionBinding sectionBinding;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final TouchRecyclerView listView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TitleBinding headerBinding;

  /**
   * Holds the six setting-row views that ItemSettingBinding.bind found inside the included item
   * panel.
   */
  @NonNull
  public final ItemSettingBinding itemBinding;

  @NonNull
  public final ConstraintLayout footerLayout;

  private ListScreenBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull MultiSectionBinding sectionBinding,
      @NonNull ImageView actionImage, @NonNull TouchRecyclerView listView,
      @NonNull TextView captionText, @NonNull RadioGroup radioGroup,
      @NonNull TitleBinding headerBinding, @NonNull RelativeLayout bannerLayout,
      @NonNull ItemSettingBinding itemBinding, @NonNull ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.sectionBinding = sectionBinding;
    this.actionImage = actionImage;
    this.listView = listView;
    this.captionText = captionText;
    this.radioGroup = radioGroup;
    this.headerBinding = headerBinding;
    this.itemBinding = itemBinding;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from its XML layout_* attributes until a
    // container supplies them.
    View root = inflater.inflate(2131558432, null, false);
    int id;
    missingId: {
      id = 2131362103;
      ImageView iconImage = ViewBindings.findChildViewById(root, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362104;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362120;
      View sectionBinding = ViewBindings.findChildViewById(root, id);
      if (sectionBinding == null) {
        break missingId;
      }
      // This bind runs before the remaining lookups, so if it throws, the action image and every
      // later view are never checked.
      MultiSectionBinding binding_sectionBinding = MultiSectionBinding.bind(sectionBinding);

      id = 2131362121;
      ImageView actionImage = ViewBindings.findChildViewById(root, id);
      if (actionImage == null) {
        break missingId;
      }

      id = 2131362122;
      TouchRecyclerView listView = ViewBindings.findChildViewById(root, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131362123;
      TextView captionText = ViewBindings.findChildViewById(root, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131362124;
      RadioGroup radioGroup = ViewBindings.findChildViewById(root, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131362125;
      View headerBinding = ViewBindings.findChildViewById(root, id);
      if (headerBinding == null) {
        break missingId;
      }
      TitleBinding binding_headerBinding = TitleBinding.bind(headerBinding);

      id = 2131362126;
      RelativeLayout bannerLayout = ViewBindings.findChildViewById(root, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = 2131362132;
      View itemBinding = ViewBindings.findChildViewById(root, id);
      if (itemBinding == null) {
        break missingId;
      }
      // The item panel can fail with ItemSettingBinding's own missing-ID message, which names a
      // child inside the panel rather than a view of this layout.
      ItemSettingBinding binding_itemBinding = ItemSettingBinding.bind(itemBinding);

      id = 2131363101;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(root, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup and nested bind has
      // succeeded.
      return new ListScreenBinding2((ConstraintLayout) root, iconImage, titleText,
          binding_sectionBinding, actionImage, listView, captionText, radioGroup,
          binding_headerBinding, bannerLayout, binding_itemBinding, footerLayout);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
