/*
 * Inflates the main drawer layout, whose root is a DrawerLayout, and collects its header, panels,
 * navigation views, fragment container and two included layouts into typed fields. inflate takes
 * no parent, so the result is never attached and the caller places it itself. Lookups run in a
 * fixed order, and included layouts are turned into nested bindings as they are found. The first
 * absent ID ends the process with a NullPointerException. The drawer field and rootView both refer
 * to the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class MainDrawerBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final NavHeaderBinding navHeader;

  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ConstraintLayout imageBackgroundTop;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutMenuTop;

  @NonNull
  public final FrameLayout navView;

  @NonNull
  public final ConstraintLayout navViewLayout;

  @NonNull
  public final FragmentContainerView navigationContainer;

  @NonNull
  public final ContentIncludeBinding topNavigation;

  private MainDrawerBinding(@NonNull DrawerLayout rootView, @NonNull NavHeaderBinding navHeader,
      @NonNull ConstraintLayout contentPanel, @NonNull DrawerLayout drawer,
      @NonNull ImageView imageAvatar, @NonNull ConstraintLayout imageBackgroundTop,
      @NonNull FrameLayout layoutContent, @NonNull ConstraintLayout layoutMenuTop,
      @NonNull FrameLayout navView, @NonNull ConstraintLayout navViewLayout,
      @NonNull FragmentContainerView navigationContainer,
      @NonNull ContentIncludeBinding topNavigation) {
    this.rootView = rootView;
    this.navHeader = navHeader;
    this.contentPanel = contentPanel;
    this.drawer = drawer;
    this.imageAvatar = imageAvatar;
    this.imageBackgroundTop = imageBackgroundTop;
    this.layoutContent = layoutContent;
    this.layoutMenuTop = layoutMenuTop;
    this.navView = navView;
    this.navViewLayout = navViewLayout;
    this.navigationContainer = navigationContainer;
    this.topNavigation = topNavigation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is nothing to build layout parameters from. The root element's
    // layout attributes are not applied here, so whoever adds the view must supply them.
    View rootView = inflater.inflate(R.layout.main_drawer, null, false);
    int id;
    missingId: {
      // The nav_header include is resolved first, so its absence is reported even if later views
      // are also missing.
      id = R.id.nav_header;
      View navHeader = ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }
      // The include's top view is wrapped by NavHeaderBinding and becomes the navHeader field.
      NavHeaderBinding binding_navHeader = NavHeaderBinding.bind(navHeader);

      id = R.id.contentPanel;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      // drawer is rootView cast, not a looked-up child, so it needs no null check. A root that is
      // not a DrawerLayout fails here with ClassCastException, after the first two lookups have
      // passed.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.imageAvatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.imageBackgroundTop;
      ConstraintLayout imageBackgroundTop = ViewBindings.findChildViewById(rootView, id);
      if (imageBackgroundTop == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutMenuTop;
      ConstraintLayout layoutMenuTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuTop == null) {
        break missingId;
      }

      id = R.id.navView;
      FrameLayout navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.nav_view_layout;
      ConstraintLayout navViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (navViewLayout == null) {
        break missingId;
      }

      id = R.id.navigationContainer;
      // navigationContainer must be a FragmentContainerView. The assignment casts, and throws
      // ClassCastException for any other view class under this ID.
      FragmentContainerView navigationContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationContainer == null) {
        break missingId;
      }

      id = R.id.topNavigation;
      View topNavigation = ViewBindings.findChildViewById(rootView, id);
      if (topNavigation == null) {
        break missingId;
      }
      // topNavigation is the last ID checked, so a layout missing only this include passes every
      // other lookup before failing.
      ContentIncludeBinding binding_topNavigation = ContentIncludeBinding.bind(topNavigation);

      return new MainDrawerBinding((DrawerLayout) rootView, binding_navHeader, contentPanel,
          drawer, imageAvatar, imageBackgroundTop, layoutContent, layoutMenuTop, navView,
          navViewLayout, navigationContainer, binding_topNavigation);
    }
    // getResourceName turns the ID that failed into readable text. A missing imageAvatar, for
    // example, gives a message ending in id/imageAvatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
