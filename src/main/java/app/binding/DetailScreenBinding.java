/*
 * Inflates a layout and collects its button, images, text views, containers, a TouchRecyclerView
 * and four included sections into one object of public final fields. inflate looks each child up
 * in a fixed order and stops at the first one that is absent, throwing with that view's resource
 * name; each included section is turned into its own binding as soon as it is found. The
 * constructor then runs a second lookup for a top bar and a badge count against the root and
 * applies the same missing-view rule. A layout lacking either of those still fails after every
 * check in inflate has passed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.widget.TouchRecyclerView;

public final class DetailScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ConstraintLayout bottomContainer;

  /**
   * Like sectionThree, sectionTwo and sectionOne below, this holds a binding built from an
   * included layout rather than the included view itself.
   */
  @NonNull
  public final DetailPanelBinding sectionFour;

  @NonNull
  public final ItemPairBinding sectionThree;

  @NonNull
  public final SectionListBinding sectionTwo;

  @NonNull
  public final MultiSectionBinding sectionOne;

  @NonNull
  public final ConstraintLayout footerContainer;

  @NonNull
  public final ConstraintLayout rightContainer;

  @NonNull
  public final ConstraintLayout leftContainer;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TouchRecyclerView touchRecyclerView;

  // The gallery screen's own views, looked up in the constructor.
  public final ConstraintLayout root;

  public final ConstraintLayout topBar;

  public final TextView badgeCount;

  /**
   * Arguments arrive in the order inflate finds the views, which differs from the field
   * declaration order, so matching an argument to its field must go by name.
   */
  private DetailScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ImageView imageView, @NonNull TextView textView,
      @NonNull MultiSectionBinding sectionOne, @NonNull TouchRecyclerView touchRecyclerView,
      @NonNull ConstraintLayout leftContainer, @NonNull TextView extraText1,
      @NonNull ConstraintLayout rightContainer, @NonNull ImageView extraImage,
      @NonNull TextView labelText, @NonNull SectionListBinding sectionTwo,
      @NonNull ItemPairBinding sectionThree, @NonNull ImageView thumbnail,
      @NonNull DetailPanelBinding sectionFour, @NonNull ConstraintLayout footerContainer,
      @NonNull TextView extraText2, @NonNull ConstraintLayout extraLayout,
      @NonNull ConstraintLayout bottomContainer, @NonNull View dividerView) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.thumbnail = thumbnail;
    this.bottomContainer = bottomContainer;
    this.sectionFour = sectionFour;
    this.sectionThree = sectionThree;
    this.sectionTwo = sectionTwo;
    this.sectionOne = sectionOne;
    this.footerContainer = footerContainer;
    this.rightContainer = rightContainer;
    this.leftContainer = leftContainer;
    this.textView = textView;
    this.labelText = labelText;
    this.dividerView = dividerView;
    this.touchRecyclerView = touchRecyclerView;
    // root is a second reference to the same object as rootView.
    this.root = rootView;
    // The search covers rootView's descendants, which are fully inflated by now, so these two
    // views come from the built tree rather than being passed in by inflate.
    this.topBar = ViewBindings.findChildViewById(rootView, com.zennolor.jp.lumixlab.R.id.detail_screen_top_bar);
    this.badgeCount = ViewBindings.findChildViewById(rootView, com.zennolor.jp.lumixlab.R.id.detail_screen_badge_count);
    // When both are absent the top bar's id is reported because it is tested first; the message
    // uses the same wording as the failures in inflate.
    if (this.topBar == null || this.badgeCount == null) {
      int missing = this.topBar == null ? com.zennolor.jp.lumixlab.R.id.detail_screen_top_bar
          : com.zennolor.jp.lumixlab.R.id.detail_screen_badge_count;
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(missing)));
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false: parent, which may be null, only guides layout parameters, and the
    // caller attaches getRoot() itself.
    View root = inflater.inflate(2131558585, parent, false);
    int id;
    // Each id assignment comes before its lookup, so a break leaves id naming the view just found
    // missing; later lookups are never attempted, so only one missing view is reported per
    // failure.
    missingId: {
      id = 2131362627;
      Button button = ViewBindings.findChildViewById(root, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362628;
      ImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362648;
      TextView textView = ViewBindings.findChildViewById(root, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131362661;
      View sectionOne = ViewBindings.findChildViewById(root, id);
      if (sectionOne == null) {
        break missingId;
      }
      // bind is called only once the include's root is known to be non-null; the resulting binding
      // is held until the constructor receives it.
      MultiSectionBinding sectionOneBinding = MultiSectionBinding.bind(sectionOne);

      id = 2131362626;
      TouchRecyclerView touchRecyclerView = ViewBindings.findChildViewById(root, id);
      if (touchRecyclerView == null) {
        break missingId;
      }

      id = 2131362694;
      ConstraintLayout leftContainer = ViewBindings.findChildViewById(root, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = 2131362695;
      TextView extraText1 = ViewBindings.findChildViewById(root, id);
      if (extraText1 == null) {
        break missingId;
      }

      id = 2131362696;
      ConstraintLayout rightContainer = ViewBindings.findChildViewById(root, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = 2131362697;
      ImageView extraImage = ViewBindings.findChildViewById(root, id);
      if (extraImage == null) {
        break missingId;
      }

      id = 2131362698;
      TextView labelText = ViewBindings.findChildViewById(root, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131362703;
      View sectionTwo = ViewBindings.findChildViewById(root, id);
      if (sectionTwo == null) {
        break missingId;
      }
      SectionListBinding sectionTwoBinding = SectionListBinding.bind(sectionTwo);

      id = 2131362728;
      View sectionThree = ViewBindings.findChildViewById(root, id);
      if (sectionThree == null) {
        break missingId;
      }
      ItemPairBinding sectionThreeBinding = ItemPairBinding.bind(sectionThree);

      id = 2131362729;
      ImageView thumbnail = ViewBindings.findChildViewById(root, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = 2131362730;
      View sectionFour = ViewBindings.findChildViewById(root, id);
      if (sectionFour == null) {
        break missingId;
      }
      DetailPanelBinding sectionFourBinding = DetailPanelBinding.bind(sectionFour);

      id = 2131362731;
      ConstraintLayout footerContainer = ViewBindings.findChildViewById(root, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = 2131362732;
      TextView extraText2 = ViewBindings.findChildViewById(root, id);
      if (extraText2 == null) {
        break missingId;
      }

      id = 2131362733;
      ConstraintLayout extraLayout = ViewBindings.findChildViewById(root, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = 2131362734;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(root, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = 2131363930;
      View dividerView = ViewBindings.findChildViewById(root, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the constructor can still throw if its own
      // two lookups fail.
      return new DetailScreenBinding((ConstraintLayout) root, button, imageView, textView,
          sectionOneBinding, touchRecyclerView, leftContainer, extraText1, rightContainer,
          extraImage, labelText, sectionTwoBinding, sectionThreeBinding, thumbnail,
          sectionFourBinding, footerContainer, extraText2, extraLayout, bottomContainer,
          dividerView);
    }
    // getResourceName converts the numeric id into its resource name for the message and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
