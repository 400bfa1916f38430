/*
 * Inflates a list-screen layout without a parent and binds its logo, TouchRecyclerView list,
 * footer and two included sub-layouts. inflate looks each child up in a fixed order and wraps the
 * header and item-panel views in their own binding objects. If any child is missing, it throws,
 * naming the first missing ID. Results are exposed as final public fields, so a binding stays tied
 * to the one view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.widget.TouchRecyclerView;

public final class CameraListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TouchRecyclerView listView;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TitleBinding headerSection;

  @NonNull
  public final ItemSettingBinding itemPanel;

  private CameraListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logoImage,
      @NonNull TouchRecyclerView listView, @NonNull ConstraintLayout footerLayout,
      @NonNull TitleBinding headerSection, @NonNull RelativeLayout panelLayout,
      @NonNull ItemSettingBinding itemPanel) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.listView = listView;
    this.footerLayout = footerLayout;
    this.headerSection = headerSection;
    this.itemPanel = itemPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null root means the layout root's own layout_* attributes produce no LayoutParams,
    // so whoever attaches getRoot() must supply them.
    View root = inflater.inflate(2131558431, null, false);
    int id;
    missingId: {
      id = 2131362062;
      ImageView logoImage = ViewBindings.findChildViewById(root, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131362075;
      TouchRecyclerView listView = ViewBindings.findChildViewById(root, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131362076;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(root, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131362077;
      View headerSection = ViewBindings.findChildViewById(root, id);
      if (headerSection == null) {
        break missingId;
      }
      // The included header's root is handed to TitleBinding.bind, so the header's children are
      // reached through that object rather than through fields of this class.
      TitleBinding binding_headerSection = TitleBinding.bind(headerSection);

      id = 2131362078;
      RelativeLayout panelLayout = ViewBindings.findChildViewById(root, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = 2131362079;
      View itemPanel = ViewBindings.findChildViewById(root, id);
      if (itemPanel == null) {
        break missingId;
      }
      // ItemSettingBinding.bind checks six more children inside the panel and can throw its own
      // missing-ID error. It can also throw ClassCastException if the panel's root is not a
      // ConstraintLayout.
      ItemSettingBinding binding_itemPanel = ItemSettingBinding.bind(itemPanel);

      // Reached only when every lookup and both nested binds have succeeded; the root must be a
      // ConstraintLayout or the cast throws.
      return new CameraListBinding((ConstraintLayout) root, logoImage, listView, footerLayout,
          binding_headerSection, panelLayout, binding_itemPanel);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
