/*
 * Inflates the player screen layout and gives typed access to the views it needs: a back button,
 * playback control images, a duration text, six rows, a scroll view, volume views, seven labels,
 * and three nested bindings for sub-layouts. inflate looks up thirty-nine child views by ID in a
 * fixed order and throws a NullPointerException naming the first one that is missing. For three of
 * them it hands the found subtree to another binding class's bind method before moving on. Only
 * after all lookups succeed does it call the private constructor, which stores each argument into
 * a public final field. getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerBinding implements ViewBinding {

  /**
   * Top of the inflated tree; inflate casts the inflated view to ConstraintLayout only when it
   * builds the binding, so that cast is the last step that can fail.
   */
  public final ConstraintLayout rootView;

  /**
   * Typed Button because inflate casts the found view to Button; a view of another class under
   * that ID throws ClassCastException during inflate rather than later at a use site.
   */
  public final Button back;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout contentLayout;

  public final ImageView headerImage;

  public final ImageView secondHeaderImage;

  /**
   * A nested binding rather than a view: inflate finds the subtree by ID and passes it to
   * CropHeaderBinding.bind, and the result is stored here, so the views inside that subtree are
   * reached through this object.
   */
  public final CropHeaderBinding cropHeader;

  /**
   * Built the same way as cropHeader, from the subtree found under its own ID and passed to
   * BannerBinding.bind.
   */
  public final BannerBinding banner;

  /**
   * Built the same way from its own subtree through FooterRowBinding.bind; it is the last of the
   * three nested bindings that inflate creates.
   */
  public final FooterRowBinding footerRow;

  public final ImageView leftImage;

  public final ImageView rightImage;

  public final LinearLayout infoLayout;

  /**
   * The only TextView among the playback controls; it is required like every other child, so a
   * layout without it cannot be bound at all.
   */
  public final TextView duration;

  public final ImageView forward;

  public final ImageView pause;

  public final ImageView play;

  public final ImageView playIcon;

  public final ImageView queue;

  public final ImageView repeat;

  public final ImageView rewind;

  public final LinearLayout topRow;

  public final ConstraintLayout rowContainer;

  public final LinearLayout rowOne;

  public final LinearLayout rowTwo;

  public final LinearLayout rowThree;

  public final LinearLayout rowFour;

  public final LinearLayout rowFive;

  public final LinearLayout rowSix;

  /**
   * Typed ScrollView by the cast in inflate, so a different view class with this ID makes inflate
   * throw.
   */
  public final ScrollView vert;

  public final RelativeLayout volumeLayout;

  public final ConstraintLayout volumeContainer;

  /**
   * Declared as plain View, so inflate applies no cast and any widget with that ID is accepted.
   */
  public final View volumeView;

  public final LinearLayout volume;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  public final TextView labelFive;

  public final TextView labelSix;

  public final TextView labelSeven;

  /**
   * Takes forty arguments in the same order as the fields are declared. Many neighbours share a
   * type: play, pause, queue and others are all ImageView. Swapping two of them would still
   * compile and bind the wrong views, so a new parameter must sit at matching positions here and
   * in the call at the end of inflate.
   */
  private PlayerBinding(ConstraintLayout constraintLayout, Button back, ConstraintLayout headerLayout, ConstraintLayout contentLayout, ImageView headerImage, ImageView secondHeaderImage, CropHeaderBinding cropHeader, BannerBinding banner, FooterRowBinding footerRow, ImageView leftImage, ImageView rightImage, LinearLayout infoLayout, TextView duration, ImageView forward, ImageView pause, ImageView play, ImageView playIcon, ImageView queue, ImageView repeat, ImageView rewind, LinearLayout topRow, ConstraintLayout rowContainer, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour, LinearLayout rowFive, LinearLayout rowSix, ScrollView vert, RelativeLayout volumeLayout, ConstraintLayout volumeContainer, View volumeView, LinearLayout volume, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven) {
    this.rootView = constraintLayout;
    this.back = back;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.headerImage = headerImage;
    this.secondHeaderImage = secondHeaderImage;
    this.cropHeader = cropHeader;
    this.banner = banner;
    this.footerRow = footerRow;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.infoLayout = infoLayout;
    this.duration = duration;
    this.forward = forward;
    this.pause = pause;
    this.play = play;
    this.playIcon = playIcon;
    this.queue = queue;
    this.repeat = repeat;
    this.rewind = rewind;
    this.topRow = topRow;
    this.rowContainer = rowContainer;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.vert = vert;
    this.volumeLayout = volumeLayout;
    this.volumeContainer = volumeContainer;
    this.volumeView = volumeView;
    this.volume = volume;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
  }

  /**
   * Returns the same ConstraintLayout that inflate created, so the caller attaches this root and
   * keeps the binding to reach its children.
   */
  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent) {
    // With attachToRoot false, parent only shapes the root's layout parameters; a null parent is
    // allowed and leaves them unset, and in either case the caller adds the root itself.
    View view = inflater.inflate(2131558579, parent, false);
    // Each lookup casts before its null check; casting null is legal in Java, so an absent view
    // reaches the check, while a wrong class under that ID throws ClassCastException here.
    Button back = (Button) ViewBindings.findChildViewById(view, 2131362016);
    if(back == null) {
      // getResourceName converts the numeric ID to its full package:type/name form so the message
      // says which view is missing; an ID unknown to the resources makes this call throw
      // Resources.NotFoundException instead.
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362016));
      throw new NullPointerException(nonNull);
    }

    // Lookups run strictly in sequence and stop at the first failure, so if both this layout and
    // the back button were absent, only the back button's ID would be reported.
    ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362327);
    if(headerLayout == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362327));
      throw new NullPointerException(nonNull);
    }

    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362332);
    if(contentLayout == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362332));
      throw new NullPointerException(nonNull);
    }

    ImageView headerImage = (ImageView) ViewBindings.findChildViewById(view, 2131362826);
    if(headerImage == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362826));
      throw new NullPointerException(nonNull);
    }

    ImageView secondHeaderImage = (ImageView) ViewBindings.findChildViewById(view, 2131362827);
    if(secondHeaderImage == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362827));
      throw new NullPointerException(nonNull);
    }

    // Kept as a plain View because it is not stored directly; it exists only to be passed to
    // CropHeaderBinding.bind below.
    View cropHeaderView = ViewBindings.findChildViewById(view, 2131362842);
    // The null check comes before bind, so bind is called only with a view that was actually found
    // in the tree.
    if(cropHeaderView == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362842));
      throw new NullPointerException(nonNull);
    }
    // Any exception thrown by bind propagates out of inflate, so none of the lookups after this
    // point run and no PlayerBinding is created.
    CropHeaderBinding cropHeader = CropHeaderBinding.bind(cropHeaderView);

    // Same pattern as the crop header: find the subtree, require it, then bind it.
    View bannerView = ViewBindings.findChildViewById(view, 2131362862);
    if(bannerView == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362862));
      throw new NullPointerException(nonNull);
    }
    BannerBinding banner = BannerBinding.bind(bannerView);

    // Third and last nested subtree; after this the remaining lookups are plain views again.
    View footerRowView = ViewBindings.findChildViewById(view, 2131362865);
    if(footerRowView == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362865));
      throw new NullPointerException(nonNull);
    }
    FooterRowBinding footerRow = FooterRowBinding.bind(footerRowView);

    ImageView leftImage = (ImageView) ViewBindings.findChildViewById(view, 2131362967);
    if(leftImage == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362967));
      throw new NullPointerException(nonNull);
    }

    ImageView rightImage = (ImageView) ViewBindings.findChildViewById(view, 2131362979);
    if(rightImage == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362979));
      throw new NullPointerException(nonNull);
    }

    LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362980);
    if(infoLayout == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362980));
      throw new NullPointerException(nonNull);
    }

    // Required TextView; a layout that has this ID on a non-text widget fails with
    // ClassCastException here.
    TextView duration = (TextView) ViewBindings.findChildViewById(view, 2131362981);
    if(duration == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362981));
      throw new NullPointerException(nonNull);
    }

    // The seven playback images from forward to rewind are looked up one by one in this order, and
    // each one aborts inflate if missing.
    ImageView forward = (ImageView) ViewBindings.findChildViewById(view, 2131362995);
    if(forward == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362995));
      throw new NullPointerException(nonNull);
    }

    ImageView pause = (ImageView) ViewBindings.findChildViewById(view, 2131362996);
    if(pause == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362996));
      throw new NullPointerException(nonNull);
    }

    ImageView play = (ImageView) ViewBindings.findChildViewById(view, 2131362997);
    if(play == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362997));
      throw new NullPointerException(nonNull);
    }

    ImageView playIcon = (ImageView) ViewBindings.findChildViewById(view, 2131362998);
    if(playIcon == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362998));
      throw new NullPointerException(nonNull);
    }

    ImageView queue = (ImageView) ViewBindings.findChildViewById(view, 2131362999);
    if(queue == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362999));
      throw new NullPointerException(nonNull);
    }

    ImageView repeat = (ImageView) ViewBindings.findChildViewById(view, 2131363002);
    if(repeat == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363002));
      throw new NullPointerException(nonNull);
    }

    ImageView rewind = (ImageView) ViewBindings.findChildViewById(view, 2131363003);
    if(rewind == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363003));
      throw new NullPointerException(nonNull);
    }

    LinearLayout topRow = (LinearLayout) ViewBindings.findChildViewById(view, 2131363147);
    if(topRow == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363147));
      throw new NullPointerException(nonNull);
    }

    // Looked up before the six rows, so a missing container is reported ahead of any missing row.
    ConstraintLayout rowContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131363150);
    if(rowContainer == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363150));
      throw new NullPointerException(nonNull);
    }

    // The six rows are found by consecutive calls and stored in rowOne to rowSix in the same
    // order, which the constructor call relies on.
    LinearLayout rowOne = (LinearLayout) ViewBindings.findChildViewById(view, 2131363151);
    if(rowOne == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363151));
      throw new NullPointerException(nonNull);
    }

    LinearLayout rowTwo = (LinearLayout) ViewBindings.findChildViewById(view, 2131363152);
    if(rowTwo == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363152));
      throw new NullPointerException(nonNull);
    }

    LinearLayout rowThree = (LinearLayout) ViewBindings.findChildViewById(view, 2131363153);
    if(rowThree == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363153));
      throw new NullPointerException(nonNull);
    }

    LinearLayout rowFour = (LinearLayout) ViewBindings.findChildViewById(view, 2131363154);
    if(rowFour == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363154));
      throw new NullPointerException(nonNull);
    }

    LinearLayout rowFive = (LinearLayout) ViewBindings.findChildViewById(view, 2131363155);
    if(rowFive == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363155));
      throw new NullPointerException(nonNull);
    }

    LinearLayout rowSix = (LinearLayout) ViewBindings.findChildViewById(view, 2131363156);
    if(rowSix == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363156));
      throw new NullPointerException(nonNull);
    }

    ScrollView vert = (ScrollView) ViewBindings.findChildViewById(view, 2131363283);
    if(vert == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363283));
      throw new NullPointerException(nonNull);
    }

    // The four volume-related views are looked up together from here; only the first absent one is
    // named in the exception.
    RelativeLayout volumeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363563);
    if(volumeLayout == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363563));
      throw new NullPointerException(nonNull);
    }

    ConstraintLayout volumeContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131363564);
    if(volumeContainer == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363564));
      throw new NullPointerException(nonNull);
    }

    // No cast here, so this lookup can fail only by returning null.
    View volumeView = ViewBindings.findChildViewById(view, 2131363685);
    if(volumeView == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363685));
      throw new NullPointerException(nonNull);
    }

    LinearLayout volume = (LinearLayout) ViewBindings.findChildViewById(view, 2131363686);
    if(volume == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363686));
      throw new NullPointerException(nonNull);
    }

    // Seven labels follow, checked in order from labelOne to labelSeven.
    TextView labelOne = (TextView) ViewBindings.findChildViewById(view, 2131363729);
    if(labelOne == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363729));
      throw new NullPointerException(nonNull);
    }

    // From here the message is built inline instead of through a local; the exception type and its
    // text are the same as in the earlier checks.
    TextView labelTwo = (TextView) ViewBindings.findChildViewById(view, 2131363753);
    if(labelTwo == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363753)));
    }

    TextView labelThree = (TextView) ViewBindings.findChildViewById(view, 2131363759);
    if(labelThree == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363759)));
    }

    TextView labelFour = (TextView) ViewBindings.findChildViewById(view, 2131363760);
    if(labelFour == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363760)));
    }

    TextView labelFive = (TextView) ViewBindings.findChildViewById(view, 2131363761);
    if(labelFive == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363761)));
    }

    TextView labelSix = (TextView) ViewBindings.findChildViewById(view, 2131363762);
    if(labelSix == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363762)));
    }

    TextView labelSeven = (TextView) ViewBindings.findChildViewById(view, 2131363763);
    if(labelSeven == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363763)));
    }

    // The binding is built only after every lookup and nested bind has succeeded, so a
    // PlayerBinding from inflate has no null field. The constructor itself makes no checks, so
    // this order is what keeps that rule.
    PlayerBinding binding = new PlayerBinding((ConstraintLayout) view, back, headerLayout, contentLayout, headerImage, secondHeaderImage, cropHeader, banner, footerRow, leftImage, rightImage, infoLayout, duration, forward, pause, play, playIcon, queue, repeat, rewind, topRow, rowContainer, rowOne, rowTwo, rowThree, rowFour, rowFive, rowSix, vert, volumeLayout, volumeContainer, volumeView, volume, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven);
    return binding;
  }
}
