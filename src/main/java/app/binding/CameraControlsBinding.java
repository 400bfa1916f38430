/*
 * Inflates the camera_controls layout and exposes its ConstraintLayout root plus fourteen child
 * views, most of them under two names. inflate looks up nineteen required children in a fixed
 * order and throws a NullPointerException naming the first one absent; otherwise it passes all of
 * them to the private constructor. The constructor stores thirteen views under layout-style names
 * and again under control-style aliases, so both names of a pair hold the same object. The view
 * with id right_icon_top_sub is stored only as takePhotosView, and the five layout groups are only
 * checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.widget.ShootingVideoView;
import com.zennolor.jp.lumixlab.widget.TakePhotosView;

public final class CameraControlsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView aspectButton;

  @NonNull
  public final ImageView bottomLeftIcon;

  @NonNull
  public final ImageView bottomRightIcon;

  /**
   * Holds the view found by id controls_spacer_text; it is the same object as cameraNameText.
   */
  @NonNull
  public final TextView bottomSpacerText;

  /**
   * Holds the view found by id top_right_text, not a bottom-text id; it is the same object as
   * cameraText.
   */
  @NonNull
  public final TextView bottomText;

  /**
   * Same object as videoButton.
   */
  @NonNull
  public final ShootingVideoView centerControl;

  /**
   * Same object as photoButton.
   */
  @NonNull
  public final TakePhotosView modeControl;

  @NonNull
  public final ImageView ratioButton;

  @NonNull
  public final ImageView rightIconFrontWide;

  @NonNull
  public final ImageView rightIconTop;

  @NonNull
  public final ImageView rightIconWide;

  @NonNull
  public final TextView shadowText;

  @NonNull
  public final ImageView stabilizationButton;

  // The same views under the names that ShutterRemoteControlFragment and its observer use.
  @NonNull
  public final TakePhotosView photoButton;

  @NonNull
  public final ShootingVideoView videoButton;

  /**
   * takePhotosView is an ImageView holding right_icon_top_sub and is unrelated to the
   * TakePhotosView type of photoButton. Each other name here repeats a layout-named field:
   * closeButton is aspectButton, bluetoothIcon is bottomLeftIcon, cameraIcon is bottomRightIcon,
   * remoteIcon is ratioButton, and upIcon, downIcon, leftIcon and rightIcon are rightIconTop,
   * rightIconWide, rightIconFrontWide and stabilizationButton.
   */
  @NonNull
  public final ImageView takePhotosView, closeButton, bluetoothIcon, cameraIcon, remoteIcon, upIcon, downIcon, leftIcon, rightIcon;

  /**
   * cameraText is bottomText, remoteText is shadowText and cameraNameText is bottomSpacerText, so
   * text set through either name shows in the same view.
   */
  @NonNull
  public final TextView cameraText, remoteText, cameraNameText;

  /**
   * The five ConstraintLayout groups are required arguments but are not
   * stored, so they can only be reached through getRoot().
   */
  private CameraControlsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aspectButton,
      @NonNull ImageView bottomLeftIcon, @NonNull TextView bottomSpacerText,
      @NonNull ImageView ratioButton, @NonNull TextView shadowText,
      @NonNull ConstraintLayout topLeftControls, @NonNull ConstraintLayout bottomControls,
      @NonNull ShootingVideoView centerControl, @NonNull TakePhotosView modeControl,
      @NonNull ConstraintLayout topRightControls, @NonNull ImageView rightIconTop,
      @NonNull ImageView stabilizationButton, @NonNull ImageView rightIconTopSub,
      @NonNull ConstraintLayout rightControlLayout, @NonNull ImageView rightIconWide,
      @NonNull ImageView rightIconFrontWide, @NonNull ConstraintLayout shutterControl,
      @NonNull ImageView bottomRightIcon, @NonNull TextView bottomText) {
    this.rootView = rootView;
    this.aspectButton = aspectButton;
    this.bottomLeftIcon = bottomLeftIcon;
    this.bottomSpacerText = bottomSpacerText;
    this.ratioButton = ratioButton;
    this.shadowText = shadowText;
    this.centerControl = centerControl;
    this.modeControl = modeControl;
    this.rightIconTop = rightIconTop;
    this.stabilizationButton = stabilizationButton;
    this.rightIconWide = rightIconWide;
    this.rightIconFrontWide = rightIconFrontWide;
    this.bottomRightIcon = bottomRightIcon;
    this.bottomText = bottomText;
    // Each alias reuses an argument already stored above, so photoButton == modeControl by
    // reference. Changing which argument feeds a layout-named field without moving its alias would
    // leave the two names pointing at different views.
    this.photoButton = modeControl;
    this.videoButton = centerControl;
    // rightIconTopSub is kept only through this alias; no layout-named field holds it.
    this.takePhotosView = rightIconTopSub;
    this.closeButton = aspectButton;
    this.bluetoothIcon = bottomLeftIcon;
    this.cameraIcon = bottomRightIcon;
    this.remoteIcon = ratioButton;
    this.upIcon = rightIconTop;
    this.downIcon = rightIconWide;
    this.leftIcon = rightIconFrontWide;
    this.rightIcon = stabilizationButton;
    this.cameraText = bottomText;
    this.remoteText = shadowText;
    this.cameraNameText = bottomSpacerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false for attachToRoot leaves the root unattached; parent only supplies layout
    // parameters, and the caller adds getRoot() to a container.
    View rootView = inflater.inflate(R.layout.camera_controls, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this labeled block with id still holding the child that was not found,
    // skipping the return and running the error lines after the block.
    missingId: {
      // Lookups follow the constructor's parameter order. If shadow_text and bottom_controls are
      // both absent, the break fires at shadow_text first, so only that id is reported.
      id = R.id.aspect_button;
      ImageView aspectButton = ViewBindings.findChildViewById(rootView, id);
      if (aspectButton == null) {
        break missingId;
      }

      id = R.id.bottom_left_icon;
      ImageView bottomLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftIcon == null) {
        break missingId;
      }

      id = R.id.controls_spacer_text;
      TextView bottomSpacerText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacerText == null) {
        break missingId;
      }

      id = R.id.ratio_button;
      ImageView ratioButton = ViewBindings.findChildViewById(rootView, id);
      if (ratioButton == null) {
        break missingId;
      }

      id = R.id.shadow_text;
      TextView shadowText = ViewBindings.findChildViewById(rootView, id);
      if (shadowText == null) {
        break missingId;
      }

      // The layout groups are only checked for presence; a missing group still aborts inflation
      // although no field keeps it.
      id = R.id.top_left_controls;
      ConstraintLayout topLeftControls = ViewBindings.findChildViewById(rootView, id);
      if (topLeftControls == null) {
        break missingId;
      }

      id = R.id.bottom_controls;
      ConstraintLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
      if (bottomControls == null) {
        break missingId;
      }

      id = R.id.center_control;
      ShootingVideoView centerControl = ViewBindings.findChildViewById(rootView, id);
      if (centerControl == null) {
        break missingId;
      }

      id = R.id.mode_control;
      TakePhotosView modeControl = ViewBindings.findChildViewById(rootView, id);
      if (modeControl == null) {
        break missingId;
      }

      id = R.id.top_right_controls;
      ConstraintLayout topRightControls = ViewBindings.findChildViewById(rootView, id);
      if (topRightControls == null) {
        break missingId;
      }

      id = R.id.right_icon_top;
      ImageView rightIconTop = ViewBindings.findChildViewById(rootView, id);
      if (rightIconTop == null) {
        break missingId;
      }

      id = R.id.stabilization_button;
      ImageView stabilizationButton = ViewBindings.findChildViewById(rootView, id);
      if (stabilizationButton == null) {
        break missingId;
      }

      id = R.id.right_icon_top_sub;
      ImageView rightIconTopSub = ViewBindings.findChildViewById(rootView, id);
      if (rightIconTopSub == null) {
        break missingId;
      }

      id = R.id.right_control_layout;
      ConstraintLayout rightControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightControlLayout == null) {
        break missingId;
      }

      id = R.id.right_icon_wide;
      ImageView rightIconWide = ViewBindings.findChildViewById(rootView, id);
      if (rightIconWide == null) {
        break missingId;
      }

      id = R.id.right_icon_front_wide;
      ImageView rightIconFrontWide = ViewBindings.findChildViewById(rootView, id);
      if (rightIconFrontWide == null) {
        break missingId;
      }

      id = R.id.shutter_control;
      ConstraintLayout shutterControl = ViewBindings.findChildViewById(rootView, id);
      if (shutterControl == null) {
        break missingId;
      }

      id = R.id.bottom_right_icon;
      ImageView bottomRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightIcon == null) {
        break missingId;
      }

      // The local is named bottomText although its id is top_right_text; the constructor stores it
      // as both bottomText and cameraText.
      id = R.id.top_right_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new CameraControlsBinding((ConstraintLayout) rootView, aspectButton, bottomLeftIcon,
          bottomSpacerText, ratioButton, shadowText, topLeftControls, bottomControls, centerControl,
          modeControl, topRightControls, rightIconTop, stabilizationButton, rightIconTopSub,
          rightControlLayout, rightIconWide, rightIconFrontWide, shutterControl, bottomRightIcon,
          bottomText);
    }
    // getResourceName yields the full package:type/entry name, so a missing ratio_button gives a
    // message ending in id/ratio_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
