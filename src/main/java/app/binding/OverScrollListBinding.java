/*
 * Inflates over_scroll_list against an optional parent and collects its views into a binding.
 * inflate requires eighteen ids to resolve, in order, and throws at the first one that is missing.
 * include_crop and include_device are wrapped in nested CropHeaderBinding and BannerBinding
 * objects. bottom_row, center_layout, iv_close_alert, iv_sp_progress_icon and device_right_area
 * are checked but not stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class OverScrollListBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.Button alertSetting;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout centerRow;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

  /**
   * includeCrop and includeDevice are nested bindings over included layouts, so their children are
   * accessed through them rather than through fields here.
   */
  @androidx.annotation.NonNull
  public final CropHeaderBinding includeCrop;

  @androidx.annotation.NonNull
  public final BannerBinding includeDevice;

  @androidx.annotation.NonNull
  public final android.widget.ImageView iconView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView logoImage;

  /**
   * lvCameraList is a LinearLayout; the scrolling device list is rvDevices.
   */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout lvCameraList;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rightFullLayout;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout rightPartLayout;

  /**
   * rvDevices has the app's OverScrollRecyclerView type. A plain RecyclerView under rv_devices
   * would throw ClassCastException during inflate.
   */
  @androidx.annotation.NonNull
  public final com.zennolor.jp.lumixlab.widget.OverScrollRecyclerView rvDevices;

  /**
   * textView1 and textView2 hold the views found under device_text_view1 and device_text_view2.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView textView1;

  @androidx.annotation.NonNull
  public final android.widget.TextView textView2;

  /**
   * Five parameters (bottomRow, centerLayout, ivCloseAlert, ivSpProgressIcon, rightArea) are
   * required by inflate but not assigned. Their views remain reachable only through getRoot().
   */
  private OverScrollListBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.Button alertSetting,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout bottomRow,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout centerLayout,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout centerRow,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout headerLayout,
      @androidx.annotation.NonNull CropHeaderBinding includeCrop,
      @androidx.annotation.NonNull BannerBinding includeDevice,
      @androidx.annotation.NonNull android.widget.ImageView iconView,
      @androidx.annotation.NonNull android.widget.ImageView ivCloseAlert,
      @androidx.annotation.NonNull android.widget.ImageView ivSpProgressIcon,
      @androidx.annotation.NonNull android.widget.ImageView logoImage,
      @androidx.annotation.NonNull android.widget.LinearLayout lvCameraList,
      @androidx.annotation.NonNull android.widget.RelativeLayout rightArea,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rightFullLayout,
      @androidx.annotation.NonNull android.widget.RelativeLayout rightPartLayout,
      @androidx.annotation.NonNull com.zennolor.jp.lumixlab.widget.OverScrollRecyclerView rvDevices,
      @androidx.annotation.NonNull android.widget.TextView textView1,
      @androidx.annotation.NonNull android.widget.TextView textView2) {
    this.rootView = rootView;
    this.alertSetting = alertSetting;
    this.centerRow = centerRow;
    this.headerLayout = headerLayout;
    this.includeCrop = includeCrop;
    this.includeDevice = includeDevice;
    this.iconView = iconView;
    this.logoImage = logoImage;
    this.lvCameraList = lvCameraList;
    this.rightFullLayout = rightFullLayout;
    this.rightPartLayout = rightPartLayout;
    this.rvDevices = rvDevices;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @androidx.annotation.NonNull
  public final android.view.View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static OverScrollListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent) {
    // parent supplies LayoutParams for the root, and attachToRoot false leaves the returned view
    // detached.
    View rootView = inflater.inflate(R.layout.over_scroll_list, parent, false);
    // Each required child is looked up in order; the first one missing is reported below.
    int id;
    missingId: {
      // Lookups run in the order below, and the first null ends the block. If alert_setting and
      // rv_devices are both missing, only alert_setting is reported.
      id = R.id.alert_setting;
      android.widget.Button alertSetting = ViewBindings.findChildViewById(rootView, id);
      if (alertSetting == null) {
        break missingId;
      }

      id = R.id.bottom_row;
      androidx.constraintlayout.widget.ConstraintLayout bottomRow = ViewBindings.findChildViewById(rootView, id);
      if (bottomRow == null) {
        break missingId;
      }

      id = R.id.center_layout;
      androidx.constraintlayout.widget.ConstraintLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.center_row;
      androidx.constraintlayout.widget.ConstraintLayout centerRow = ViewBindings.findChildViewById(rootView, id);
      if (centerRow == null) {
        break missingId;
      }

      id = R.id.header_layout;
      androidx.constraintlayout.widget.ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.include_crop;
      // The included root is fetched as a plain View and converted only after the null check, so
      // bind never receives null.
      View includeCrop = ViewBindings.findChildViewById(rootView, id);
      if (includeCrop == null) {
        break missingId;
      }
      CropHeaderBinding binding_includeCrop = CropHeaderBinding.bind(includeCrop);

      id = R.id.include_device;
      View includeDevice = ViewBindings.findChildViewById(rootView, id);
      if (includeDevice == null) {
        break missingId;
      }
      BannerBinding binding_includeDevice = BannerBinding.bind(includeDevice);

      id = R.id.icon_view;
      android.widget.ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.iv_close_alert;
      android.widget.ImageView ivCloseAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAlert == null) {
        break missingId;
      }

      id = R.id.iv_sp_progress_icon;
      android.widget.ImageView ivSpProgressIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSpProgressIcon == null) {
        break missingId;
      }

      id = R.id.logo_image;
      android.widget.ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.lv_camera_list;
      android.widget.LinearLayout lvCameraList = ViewBindings.findChildViewById(rootView, id);
      if (lvCameraList == null) {
        break missingId;
      }

      // The local rightArea comes from device_right_area and is dropped by the constructor.
      id = R.id.device_right_area;
      android.widget.RelativeLayout rightArea = ViewBindings.findChildViewById(rootView, id);
      if (rightArea == null) {
        break missingId;
      }

      id = R.id.right_full_layout;
      androidx.constraintlayout.widget.ConstraintLayout rightFullLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightFullLayout == null) {
        break missingId;
      }

      id = R.id.right_part_layout;
      android.widget.RelativeLayout rightPartLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightPartLayout == null) {
        break missingId;
      }

      id = R.id.rv_devices;
      com.zennolor.jp.lumixlab.widget.OverScrollRecyclerView rvDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.device_text_view1;
      android.widget.TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.device_text_view2;
      android.widget.TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only here, so a wrong root class fails only
      // after all eighteen children are found.
      return new OverScrollListBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          alertSetting, bottomRow, centerLayout, centerRow, headerLayout,
          binding_includeCrop, binding_includeDevice, iconView, ivCloseAlert, ivSpProgressIcon,
          logoImage, lvCameraList, rightArea, rightFullLayout, rightPartLayout, rvDevices,
          textView1, textView2);
    }
    // id holds the id that failed, giving a name such as "id/device_text_view2" with its package
    // prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
