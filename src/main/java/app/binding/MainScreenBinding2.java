/*
 * Inflates the main screen layout and wraps it in a holder with typed references to its layouts,
 * images, text views, recycler views and two nested section bindings. inflate walks thirty-nine
 * required ids in a fixed order, writing each into id before its lookup; a null result breaks out
 * of the labelled block, and the code after the block turns that id into a resource name and
 * throws. Two of the views it finds are passed straight to the nested binding classes' bind
 * methods. The private constructor receives all references only after every lookup has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.widget.OverScrollRecyclerView;

public final class MainScreenBinding2 implements ViewBinding {
  /**
   * The inflated root, cast to ConstraintLayout in inflate; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout panelLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final TextView subtitleText;

  /**
   * Nested binding that CropHeaderBinding.bind builds from the section view found during inflate;
   * the section view itself is not kept as a field.
   */
  @NonNull
  public final CropHeaderBinding firstSectionBinding;

  /**
   * Nested binding that BannerBinding.bind builds from its section view, in the same way as the
   * first section binding.
   */
  @NonNull
  public final BannerBinding secondSectionBinding;

  @NonNull
  public final ImageView leftIconImage;

  @NonNull
  public final ImageView rightIconImage;

  @NonNull
  public final ImageView labelIconImage;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout listContainerLeft;

  @NonNull
  public final LinearLayout listContainerRight;

  @NonNull
  public final RelativeLayout contentRelative;

  @NonNull
  public final RelativeLayout bottomRelative;

  @NonNull
  public final RelativeLayout extraRelative;

  /**
   * Declared as the custom OverScrollRecyclerView, so the layout must hold that class under its
   * id, not a plain RecyclerView.
   */
  @NonNull
  public final OverScrollRecyclerView mainRecyclerView;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final RecyclerView thirdRecyclerView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final TextView titleTextLeft;

  @NonNull
  public final TextView titleTextRight;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  /**
   * Receives forty references but stores thirty-three of them: the action layout, icon image,
   * right and extra images, bottom list container, scroll view and top relative layout must exist
   * for inflate to succeed, yet no field exposes them. Many neighbouring parameters share a type,
   * so the argument order in inflate must match this list exactly; swapping two of them still
   * compiles but stores the wrong view in a field.
   */
  private MainScreenBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout actionLayout,
      @NonNull ConstraintLayout panelLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull ConstraintLayout detailLayout, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull ImageView imageLeft, @NonNull ImageView imageRight,
      @NonNull ImageView imageExtra, @NonNull ConstraintLayout contentLayout,
      @NonNull RelativeLayout overlayLayout, @NonNull TextView subtitleText,
      @NonNull CropHeaderBinding firstSectionBinding, @NonNull BannerBinding secondSectionBinding,
      @NonNull ImageView leftIconImage, @NonNull ImageView rightIconImage,
      @NonNull ImageView labelIconImage, @NonNull TextView labelText,
      @NonNull LinearLayout listContainerLeft, @NonNull LinearLayout listContainerRight,
      @NonNull LinearLayout listContainerBottom, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout contentRelative, @NonNull RelativeLayout topRelative,
      @NonNull RelativeLayout bottomRelative, @NonNull RelativeLayout extraRelative,
      @NonNull OverScrollRecyclerView mainRecyclerView, @NonNull RecyclerView listRecyclerView,
      @NonNull RecyclerView secondRecyclerView, @NonNull RecyclerView thirdRecyclerView,
      @NonNull TextView captionText, @NonNull TextView bannerText,
      @NonNull TextView titleTextLeft, @NonNull TextView titleTextRight,
      @NonNull TextView priceText, @NonNull TextView descriptionText, @NonNull View dividerLeft,
      @NonNull View dividerRight) {
    this.rootLayout = rootView;
    this.headerLayout = headerLayout;
    this.panelLayout = panelLayout;
    this.footerLayout = footerLayout;
    this.detailLayout = detailLayout;
    this.titleText = titleText;
    this.imageLeft = imageLeft;
    this.contentLayout = contentLayout;
    this.overlayLayout = overlayLayout;
    this.subtitleText = subtitleText;
    this.firstSectionBinding = firstSectionBinding;
    this.secondSectionBinding = secondSectionBinding;
    this.leftIconImage = leftIconImage;
    this.rightIconImage = rightIconImage;
    this.labelIconImage = labelIconImage;
    this.labelText = labelText;
    this.listContainerLeft = listContainerLeft;
    this.listContainerRight = listContainerRight;
    this.contentRelative = contentRelative;
    this.bottomRelative = bottomRelative;
    this.extraRelative = extraRelative;
    this.mainRecyclerView = mainRecyclerView;
    this.listRecyclerView = listRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.thirdRecyclerView = thirdRecyclerView;
    this.captionText = captionText;
    this.bannerText = bannerText;
    this.titleTextLeft = titleTextLeft;
    this.titleTextRight = titleTextRight;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Callers attach or display this view; the other fields all refer to views inside it.
    return rootLayout;
  }

  @NonNull
  public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // With attachToRoot false, parent only supplies layout parameters and may be null; the caller
    // must add getRoot() to a container itself.
    View root = inflater.inflate(2131558590, parent, false);
    int id;
    // Any failed lookup breaks out of this labelled block to the error code below it; the block
    // cannot end any other way, because its last statement returns.
    missingId:
    {
      // The id is written before each search, so after a break it still holds the id of the view
      // that was not found.
      id = 2131362252;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(root, 2131362252);
      if (headerLayout == null) {
        break missingId;
      }
      id = 2131362300;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(root, 2131362300);
      if (actionLayout == null) {
        break missingId;
      }
      id = 2131362327;
      ConstraintLayout panelLayout = ViewBindings.findChildViewById(root, 2131362327);
      if (panelLayout == null) {
        break missingId;
      }
      id = 2131362332;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(root, 2131362332);
      if (footerLayout == null) {
        break missingId;
      }
      id = 2131362333;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(root, 2131362333);
      if (detailLayout == null) {
        break missingId;
      }
      id = 2131362334;
      // The icon image is required here but is only passed to the constructor, which does not
      // store it.
      ImageView iconImage = ViewBindings.findChildViewById(root, 2131362334);
      if (iconImage == null) {
        break missingId;
      }
      id = 2131362335;
      TextView titleText = ViewBindings.findChildViewById(root, 2131362335);
      if (titleText == null) {
        break missingId;
      }
      id = 2131362336;
      // The result of each lookup is cast to its declared type when it is assigned, so a view of
      // another class under this id throws ClassCastException instead of breaking out.
      ImageView imageLeft = ViewBindings.findChildViewById(root, 2131362336);
      if (imageLeft == null) {
        break missingId;
      }
      id = 2131362673;
      ImageView imageRight = ViewBindings.findChildViewById(root, 2131362673);
      if (imageRight == null) {
        break missingId;
      }
      id = 2131362674;
      ImageView imageExtra = ViewBindings.findChildViewById(root, 2131362674);
      if (imageExtra == null) {
        break missingId;
      }
      id = 2131362675;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, 2131362675);
      if (contentLayout == null) {
        break missingId;
      }
      id = 2131362688;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(root, 2131362688);
      if (overlayLayout == null) {
        break missingId;
      }
      id = 2131362689;
      TextView subtitleText = ViewBindings.findChildViewById(root, 2131362689);
      if (subtitleText == null) {
        break missingId;
      }
      id = 2131362842;
      // The section is looked up as a plain View, so it matches whatever class the layout uses;
      // only the nested binding built from it is kept.
      View headerSection = ViewBindings.findChildViewById(root, 2131362842);
      if (headerSection == null) {
        break missingId;
      }
      // bind is called only after the null check above, so it always receives a section view; a
      // failure inside bind comes from bind itself, not from the missing-view path.
      CropHeaderBinding firstSectionBinding = CropHeaderBinding.bind(headerSection);
      id = 2131362862;
      View bannerSection = ViewBindings.findChildViewById(root, 2131362862);
      if (bannerSection == null) {
        break missingId;
      }
      // Like the header section, the banner section is bound right after it is found, before the
      // remaining lookups run, so a later missing view discards this nested binding along with
      // everything else.
      BannerBinding secondSectionBinding = BannerBinding.bind(bannerSection);
      id = 2131362971;
      ImageView leftIconImage = ViewBindings.findChildViewById(root, 2131362971);
      if (leftIconImage == null) {
        break missingId;
      }
      id = 2131362972;
      ImageView rightIconImage = ViewBindings.findChildViewById(root, 2131362972);
      if (rightIconImage == null) {
        break missingId;
      }
      id = 2131362984;
      ImageView labelIconImage = ViewBindings.findChildViewById(root, 2131362984);
      if (labelIconImage == null) {
        break missingId;
      }
      id = 2131362985;
      TextView labelText = ViewBindings.findChildViewById(root, 2131362985);
      if (labelText == null) {
        break missingId;
      }
      id = 2131363148;
      LinearLayout listContainerLeft = ViewBindings.findChildViewById(root, 2131363148);
      if (listContainerLeft == null) {
        break missingId;
      }
      id = 2131363158;
      LinearLayout listContainerRight = ViewBindings.findChildViewById(root, 2131363158);
      if (listContainerRight == null) {
        break missingId;
      }
      id = 2131363162;
      LinearLayout listContainerBottom = ViewBindings.findChildViewById(root, 2131363162);
      if (listContainerBottom == null) {
        break missingId;
      }
      id = 2131363284;
      // A missing scroll view makes inflate throw even though no field refers to it.
      NestedScrollView scrollView = ViewBindings.findChildViewById(root, 2131363284);
      if (scrollView == null) {
        break missingId;
      }
      id = 2131363425;
      RelativeLayout contentRelative = ViewBindings.findChildViewById(root, 2131363425);
      if (contentRelative == null) {
        break missingId;
      }
      id = 2131363426;
      RelativeLayout topRelative = ViewBindings.findChildViewById(root, 2131363426);
      if (topRelative == null) {
        break missingId;
      }
      id = 2131363427;
      RelativeLayout bottomRelative = ViewBindings.findChildViewById(root, 2131363427);
      if (bottomRelative == null) {
        break missingId;
      }
      id = 2131363431;
      RelativeLayout extraRelative = ViewBindings.findChildViewById(root, 2131363431);
      if (extraRelative == null) {
        break missingId;
      }
      id = 2131363449;
      // The generic lookup is assigned to OverScrollRecyclerView, so a plain RecyclerView under
      // this id throws ClassCastException at this line.
      OverScrollRecyclerView mainRecyclerView = ViewBindings.findChildViewById(root, 2131363449);
      if (mainRecyclerView == null) {
        break missingId;
      }
      id = 2131363451;
      RecyclerView listRecyclerView = ViewBindings.findChildViewById(root, 2131363451);
      if (listRecyclerView == null) {
        break missingId;
      }
      id = 2131363452;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(root, 2131363452);
      if (secondRecyclerView == null) {
        break missingId;
      }
      id = 2131363453;
      RecyclerView thirdRecyclerView = ViewBindings.findChildViewById(root, 2131363453);
      if (thirdRecyclerView == null) {
        break missingId;
      }
      id = 2131363736;
      TextView captionText = ViewBindings.findChildViewById(root, 2131363736);
      if (captionText == null) {
        break missingId;
      }
      id = 2131363737;
      TextView bannerText = ViewBindings.findChildViewById(root, 2131363737);
      if (bannerText == null) {
        break missingId;
      }
      id = 2131363738;
      TextView titleTextLeft = ViewBindings.findChildViewById(root, 2131363738);
      if (titleTextLeft == null) {
        break missingId;
      }
      id = 2131363743;
      TextView titleTextRight = ViewBindings.findChildViewById(root, 2131363743);
      if (titleTextRight == null) {
        break missingId;
      }
      id = 2131363755;
      TextView priceText = ViewBindings.findChildViewById(root, 2131363755);
      if (priceText == null) {
        break missingId;
      }
      id = 2131363808;
      TextView descriptionText = ViewBindings.findChildViewById(root, 2131363808);
      if (descriptionText == null) {
        break missingId;
      }
      id = 2131363931;
      // The dividers are typed as View, so any view class under these ids is accepted, and these
      // two checks fail only when the id is absent.
      View dividerLeft = ViewBindings.findChildViewById(root, 2131363931);
      if (dividerLeft == null) {
        break missingId;
      }
      id = 2131363936;
      View dividerRight = ViewBindings.findChildViewById(root, 2131363936);
      if (dividerRight == null) {
        break missingId;
      }
      // Reached only when all thirty-nine lookups returned a view. The cast of root throws
      // ClassCastException if the layout's root element is not a ConstraintLayout.
      return new MainScreenBinding2((ConstraintLayout) root, headerLayout, actionLayout,
          panelLayout, footerLayout, detailLayout, iconImage, titleText, imageLeft, imageRight,
          imageExtra, contentLayout, overlayLayout, subtitleText, firstSectionBinding,
          secondSectionBinding, leftIconImage, rightIconImage, labelIconImage, labelText,
          listContainerLeft, listContainerRight, listContainerBottom, scrollView, contentRelative,
          topRelative, bottomRelative, extraRelative, mainRecyclerView, listRecyclerView,
          secondRecyclerView, thirdRecyclerView, captionText, bannerText, titleTextLeft,
          titleTextRight, priceText, descriptionText, dividerLeft, dividerRight);
    }
    // If, for example, the panel layout lookup failed, id still holds that lookup's id, and the
    // message is the fixed prefix followed by its package:type/entry name; getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
