/*
 * Inflates the profile_detail layout without a parent and maps a subset of its views onto eight
 * final fields whose names do not match the layout IDs. inflate requires twelve child views to
 * exist and checks them in a fixed order. It passes only six of them, plus the root, to the
 * constructor, and the root fills two fields. The remaining lookups only decide whether inflation
 * succeeds.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennolor.jp.lumixlab.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProfileDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Holds the ImageView with ID rank_icon.
   */
  @NonNull
  public final ImageView badge;

  /**
   * Holds the RelativeLayout with ID rank_layout.
   */
  @NonNull
  public final RelativeLayout footer;

  /**
   * Refers to the same RelativeLayout object as rootView, because inflate passes the root for
   * both.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Holds the LinearLayout with ID rank_name_value_layout.
   */
  @NonNull
  public final LinearLayout infoRow;

  /**
   * Holds the ImageView with ID status_type.
   */
  @NonNull
  public final ImageView photo;

  /**
   * Holds the AppCompatTextView with ID status_value.
   */
  @NonNull
  public final AppCompatTextView subtitle;

  private ProfileDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView badge, @NonNull RelativeLayout footer,
      @NonNull RelativeLayout headerLayout, @NonNull LinearLayout infoRow,
      @NonNull ImageView photo, @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.footer = footer;
    this.headerLayout = headerLayout;
    this.infoRow = infoRow;
    this.photo = photo;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root's layout parameters unresolved, so callers attach getRoot()
    // themselves.
    View rootView = inflater.inflate(R.layout.profile_detail, null, false);
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rank_icon;
      ImageView rankIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.rank_layout;
      RelativeLayout rankLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.rank_name_value_layout;
      LinearLayout rankNameValueLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rankNameValueLayout == null) {
        break missingId;
      }

      id = R.id.rank_special_icon;
      ImageView rankSpecialIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rankSpecialIcon == null) {
        break missingId;
      }

      id = R.id.rank_special_layout;
      RelativeLayout rankSpecialLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rankSpecialLayout == null) {
        break missingId;
      }

      id = R.id.rank_value;
      TextView rankValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rankValue == null) {
        break missingId;
      }

      id = R.id.robe_container;
      LinearLayout robeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (robeContainer == null) {
        break missingId;
      }

      // The root is cast before the last two lookups, so a root that is not a RelativeLayout
      // throws ClassCastException even when status_type or status_value is also missing.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.status_type;
      ImageView photo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.status_value;
      AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Arguments follow the constructor order: rankIcon fills badge, rankLayout fills footer, and
      // rankNameValueLayout fills infoRow.
      return new ProfileDetailBinding(root, avatar, rankIcon, rankLayout, root,
          rankNameValueLayout, photo, subtitle);
    }
    // For example, if only rank_value is missing, the eight earlier checks pass and the message
    // names rank_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
