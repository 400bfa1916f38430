/*
 * Inflates one camera row and passes the five child views found in it to the constructor, which
 * stores them as they are.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/**
 * Views of R.layout.icon_item, one camera row: model icon, firmware text, Wi-Fi and Bluetooth
 * icons and a details button.
 */
public final class IconItemBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView titleText;

  public final ImageView icon;

  public final ImageView badge;

  public final ImageView checkBox;

  public final ImageView burstIcon;

  private IconItemBinding(ConstraintLayout root, TextView titleText, ImageView icon,
      ImageView badge, ImageView checkBox, ImageView burstIcon) {
    this.root = root;
    this.titleText = titleText;
    this.icon = icon;
    this.badge = badge;
    this.checkBox = checkBox;
    this.burstIcon = burstIcon;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static IconItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The row is inflated without being attached, and its root must be a ConstraintLayout for the
    // cast below.
    View root = inflater.inflate(R.layout.icon_item, parent, false);
    // Arguments are matched to constructor parameters by position: the Wi-Fi icon becomes icon,
    // the Bluetooth icon becomes badge, the model icon becomes checkBox and the details button
    // becomes burstIcon. Reordering either list changes which view each field holds. No result is
    // checked, so a field is null when its ID is not in the row.
    return new IconItemBinding((ConstraintLayout) root,
        ViewBindings.findChildViewById(root, R.id.icon_item_title_text),
        ViewBindings.findChildViewById(root, R.id.icon_item_wifi_icon),
        ViewBindings.findChildViewById(root, R.id.icon_item_bluetooth_icon),
        ViewBindings.findChildViewById(root, R.id.icon_item_model_icon),
        ViewBindings.findChildViewById(root, R.id.icon_item_details_button));
  }
}
