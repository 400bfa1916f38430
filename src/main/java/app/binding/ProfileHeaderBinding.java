/*
 * Inflates the profile_header layout without a parent and exposes six of its child views, plus the
 * root, under field names that mostly differ from their layout IDs. inflate requires seven
 * children by ID and stops at the first one missing. It then passes the found views in constructor
 * order, which differs from the lookup order.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Holds the RelativeLayout with ID status_panel.
   */
  @NonNull
  public final RelativeLayout footer;

  /**
   * Holds the LinearLayout with ID special_rank_container.
   */
  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Holds the AppCompatTextView with ID status_value.
   */
  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * Holds the ImageView with ID status_type.
   */
  @NonNull
  public final ImageView badge;

  /**
   * Parameters run avatar, actions, footer, name, subtitle, badge, which differs from the field
   * declaration order, so inflate must follow this parameter list.
   */
  private ProfileHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull LinearLayout actions, @NonNull RelativeLayout footer,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView subtitle,
      @NonNull ImageView badge) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.footer = footer;
    this.actions = actions;
    this.name = name;
    this.subtitle = subtitle;
    this.badge = badge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.profile_header, null, false);
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // container must be present for inflate to succeed, although the constructor receives no
      // such view.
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

      id = R.id.special_rank_container;
      LinearLayout specialRankContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (specialRankContainer == null) {
        break missingId;
      }

      id = R.id.status_panel;
      RelativeLayout statusPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusPanel == null) {
        break missingId;
      }

      id = R.id.status_type;
      ImageView statusType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusType == null) {
        break missingId;
      }

      id = R.id.status_value;
      AppCompatTextView statusValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusValue == null) {
        break missingId;
      }

      // statusType arrives last and fills badge, while statusValue fills subtitle. Swapping those
      // two would not compile, because their types differ.
      return new ProfileHeaderBinding((RelativeLayout) rootView, avatar, specialRankContainer,
          statusPanel, name, statusValue, statusType);
    }
    // For example, with status_panel absent, id holds R.id.status_panel and the two status lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
