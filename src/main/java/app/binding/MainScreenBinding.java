/*
 * Inflates the main screen layout and gathers a large set of required views. They include a
 * background image, a RecyclerView, several ConstraintLayout panels holding image, toggle and
 * label views, a LinearLayout bottom bar, a ViewPager2 inside a RelativeLayout, and a footer.
 * inflate looks every child up in one fixed sequence inside the labelled block, keeps each result
 * in a local, and builds the binding through the private constructor only at the end. Any lookup
 * that returns null ends the sequence and is reported by resource name in a NullPointerException.
 * The root itself also serves as contentLayout, so two fields share one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zennolor.jp.lumixlab.widget.NoCameraPairingView;

public final class MainScreenBinding implements ViewBinding {
  /**
   * rootView and contentLayout hold the same ConstraintLayout instance, so changes made through
   * either affect the whole screen.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Never looked up by ID; it comes straight from the inflated root, so it cannot trigger the
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A plain RecyclerView here, unlike the TouchRecyclerView lists in the other screen bindings.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout noCameraLayout;

  @NonNull
  public final NoCameraPairingView pairingView;

  @NonNull
  public final ImageView pairingImage;

  @NonNull
  public final ToggleButton pairingToggle;

  @NonNull
  public final ConstraintLayout pairingPanel;

  @NonNull
  public final ConstraintLayout cameraLayout;

  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final ToggleButton cameraToggle;

  @NonNull
  public final TextView cameraLabel;

  @NonNull
  public final ConstraintLayout statusLayout;

  /**
   * A LinearLayout, so its children are arranged along one axis in the order they are declared.
   */
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView shutterImage;

  @NonNull
  public final ImageView flashImage;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ViewPager2 pagerView;

  @NonNull
  public final RelativeLayout pagerContainer;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final ImageView footerImage;

  /**
   * Private; every argument arrives already null-checked by inflate, and each value it stores
   * becomes a final field that never changes.
   */
  private MainScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout noCameraLayout,
      @NonNull TextView noCameraLabel, @NonNull NoCameraPairingView pairingView,
      @NonNull ConstraintLayout noCameraPanel, @NonNull ImageView pairingImage,
      @NonNull ToggleButton pairingToggle, @NonNull TextView pairingLabel,
      @NonNull ConstraintLayout pairingContainer, @NonNull ConstraintLayout pairingPanel,
      @NonNull ConstraintLayout cameraLayout, @NonNull ImageView cameraImage,
      @NonNull ToggleButton cameraToggle, @NonNull TextView cameraLabel,
      @NonNull ConstraintLayout statusLayout, @NonNull ConstraintLayout statusPanel,
      @NonNull LinearLayout bottomBar, @NonNull View bottomDivider,
      @NonNull ImageView shutterImage, @NonNull ImageView flashImage, @NonNull View separatorView,
      @NonNull ViewPager2 pagerView, @NonNull RelativeLayout pagerContainer,
      @NonNull ConstraintLayout footerLayout, @NonNull ImageView cameraBadge,
      @NonNull TextView footerLabel, @NonNull ImageView footerImage,
      @NonNull TextView cameraTitle, @NonNull ConstraintLayout footerPanel) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.noCameraLayout = noCameraLayout;
    this.pairingView = pairingView;
    this.pairingImage = pairingImage;
    this.pairingToggle = pairingToggle;
    this.pairingPanel = pairingPanel;
    this.cameraLayout = cameraLayout;
    this.cameraImage = cameraImage;
    this.cameraToggle = cameraToggle;
    this.cameraLabel = cameraLabel;
    this.statusLayout = statusLayout;
    this.bottomBar = bottomBar;
    this.bottomDivider = bottomDivider;
    this.shutterImage = shutterImage;
    this.flashImage = flashImage;
    this.separatorView = separatorView;
    this.pagerView = pagerView;
    this.pagerContainer = pagerContainer;
    this.footerLayout = footerLayout;
    this.footerLabel = footerLabel;
    this.footerImage = footerImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A non-null parent contributes LayoutParams only; with attachToRoot false, the screen is
    // returned detached, and the caller must add getRoot() to a container.
    View root = inflater.inflate(2131558572, parent, false);
    int id;
    missingId: {
      // The background image is checked first, so its ID is the one reported when the inflated
      // layout has none of the expected children.
      id = 2131361891;
      ImageView backgroundImage = ViewBindings.findChildViewById(root, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // This cast happens early, before the remaining lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here rather than a missing-ID error
      // for some later view.
      ConstraintLayout contentLayout = (ConstraintLayout) root;

      id = 2131362101;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362139;
      // findChildViewById searches the root's descendants, so each required child may sit at any
      // depth below the root but cannot be the root itself.
      ConstraintLayout noCameraLayout = ViewBindings.findChildViewById(root, id);
      if (noCameraLayout == null) {
        break missingId;
      }

      id = 2131362140;
      TextView noCameraLabel = ViewBindings.findChildViewById(root, id);
      if (noCameraLabel == null) {
        break missingId;
      }

      id = 2131362141;
      // The generic result of findChildViewById is cast at this assignment. A view with this ID
      // but of another class therefore throws ClassCastException instead of taking the missing-ID
      // path.
      NoCameraPairingView pairingView = ViewBindings.findChildViewById(root, id);
      if (pairingView == null) {
        break missingId;
      }

      id = 2131362142;
      ConstraintLayout noCameraPanel = ViewBindings.findChildViewById(root, id);
      if (noCameraPanel == null) {
        break missingId;
      }

      id = 2131362143;
      ImageView pairingImage = ViewBindings.findChildViewById(root, id);
      if (pairingImage == null) {
        break missingId;
      }

      id = 2131362144;
      // Only a null result breaks out; a view that exists but is hidden or gone still counts as
      // found.
      ToggleButton pairingToggle = ViewBindings.findChildViewById(root, id);
      if (pairingToggle == null) {
        break missingId;
      }

      id = 2131362145;
      TextView pairingLabel = ViewBindings.findChildViewById(root, id);
      if (pairingLabel == null) {
        break missingId;
      }

      id = 2131362146;
      ConstraintLayout pairingContainer = ViewBindings.findChildViewById(root, id);
      if (pairingContainer == null) {
        break missingId;
      }

      id = 2131362147;
      ConstraintLayout pairingPanel = ViewBindings.findChildViewById(root, id);
      if (pairingPanel == null) {
        break missingId;
      }

      id = 2131362148;
      ConstraintLayout cameraLayout = ViewBindings.findChildViewById(root, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = 2131362149;
      ImageView cameraImage = ViewBindings.findChildViewById(root, id);
      if (cameraImage == null) {
        break missingId;
      }

      id = 2131362150;
      ToggleButton cameraToggle = ViewBindings.findChildViewById(root, id);
      if (cameraToggle == null) {
        break missingId;
      }

      id = 2131362151;
      TextView cameraLabel = ViewBindings.findChildViewById(root, id);
      if (cameraLabel == null) {
        break missingId;
      }

      id = 2131362152;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(root, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = 2131362153;
      ConstraintLayout statusPanel = ViewBindings.findChildViewById(root, id);
      if (statusPanel == null) {
        break missingId;
      }

      id = 2131362154;
      LinearLayout bottomBar = ViewBindings.findChildViewById(root, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = 2131362155;
      // Typed as a plain View, so a widget of any class with this ID passes; only its absence
      // fails.
      View bottomDivider = ViewBindings.findChildViewById(root, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131362166;
      ImageView shutterImage = ViewBindings.findChildViewById(root, id);
      if (shutterImage == null) {
        break missingId;
      }

      id = 2131362167;
      ImageView flashImage = ViewBindings.findChildViewById(root, id);
      if (flashImage == null) {
        break missingId;
      }

      id = 2131362168;
      View separatorView = ViewBindings.findChildViewById(root, id);
      if (separatorView == null) {
        break missingId;
      }

      id = 2131362169;
      // Found like the others; no adapter or page setup happens here, so the caller must configure
      // the pager before use.
      ViewPager2 pagerView = ViewBindings.findChildViewById(root, id);
      if (pagerView == null) {
        break missingId;
      }

      id = 2131362170;
      RelativeLayout pagerContainer = ViewBindings.findChildViewById(root, id);
      if (pagerContainer == null) {
        break missingId;
      }

      id = 2131362174;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(root, id);
      if (footerLayout == null) {
        break missingId;
      }

      // For example, if every view up to the footer layout exists but this badge does not, id
      // equals the value assigned just above, and the message names the badge's resource.
      id = 2131362175;
      ImageView cameraBadge = ViewBindings.findChildViewById(root, id);
      if (cameraBadge == null) {
        break missingId;
      }

      id = 2131362176;
      TextView footerLabel = ViewBindings.findChildViewById(root, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = 2131362177;
      ImageView footerImage = ViewBindings.findChildViewById(root, id);
      if (footerImage == null) {
        break missingId;
      }

      id = 2131362179;
      TextView cameraTitle = ViewBindings.findChildViewById(root, id);
      if (cameraTitle == null) {
        break missingId;
      }

      id = 2131362180;
      ConstraintLayout footerPanel = ViewBindings.findChildViewById(root, id);
      if (footerPanel == null) {
        break missingId;
      }

      // Every local is passed in the constructor's parameter order; the root cast here is the same
      // instance already held in contentLayout.
      return new MainScreenBinding((ConstraintLayout) root, backgroundImage, contentLayout,
          recyclerView, noCameraLayout, noCameraLabel, pairingView, noCameraPanel, pairingImage,
          pairingToggle, pairingLabel, pairingContainer, pairingPanel, cameraLayout, cameraImage,
          cameraToggle, cameraLabel, statusLayout, statusPanel, bottomBar, bottomDivider,
          shutterImage, flashImage, separatorView, pagerView, pagerContainer, footerLayout,
          cameraBadge, footerLabel, footerImage, cameraTitle, footerPanel);
    }
    // The name lookup uses the inflated root's Resources; getResourceName returns a
    // package:type/entry string or throws Resources.NotFoundException for an unknown ID.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
