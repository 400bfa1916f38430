/*
 * Builds a control panel view tree and gives typed handles to its toggle button, two images and
 * two groups, each with a layout, a plain view and a text. inflate creates the tree with no parent
 * and looks up eighteen child views one after another. It fails with a NullPointerException at the
 * first absent ID; otherwise it passes all of them with the root to the private constructor. Nine
 * of the eighteen looked-up views are kept as public fields beside the root, and getRoot exposes
 * the ConstraintLayout root for the caller to place.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ControlPanelBinding2 implements ViewBinding {

  /**
   * Every field is public and final and set once in the constructor, so a binding keeps pointing
   * at the views of the tree it was inflated with for its whole life.
   */
  public final ConstraintLayout rootView;

  public final ToggleButton toggleButton;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ConstraintLayout firstGroupLayout;

  /**
   * Typed as plain View, so inflate makes no cast for it and a widget of any class with that ID is
   * accepted.
   */
  public final View firstGroupView;

  public final TextView firstGroupText;

  public final ConstraintLayout secondGroupLayout;

  public final View secondGroupView;

  public final TextView secondGroupText;

  /**
   * Takes the root followed by the eighteen looked-up views in the order inflate finds them;
   * arguments with no matching field are accepted but not kept. Several parameters share a type,
   * so adding one means keeping its position identical here and in the call at the end of inflate.
   */
  private ControlPanelBinding2(ConstraintLayout constraintLayout, TextView titleText, ToggleButton toggleButton, ImageView firstImage, ConstraintLayout headerLayout, ImageView secondImage, TextView firstCaption, TextView secondCaption, ConstraintLayout firstGroupLayout, View firstGroupView, ImageView firstGroupImage, TextView firstGroupText, TextView firstGroupCaption, ConstraintLayout secondGroupLayout, View secondGroupView, ImageView secondGroupImage, TextView secondGroupText, TextView secondGroupCaption, ConstraintLayout thirdGroupLayout) {
    this.rootView = constraintLayout;
    this.toggleButton = toggleButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstGroupLayout = firstGroupLayout;
    this.firstGroupView = firstGroupView;
    this.firstGroupText = firstGroupText;
    this.secondGroupLayout = secondGroupLayout;
    this.secondGroupView = secondGroupView;
    this.secondGroupText = secondGroupText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes no parent, so the tree is inflated on its own and is not attached anywhere until the
   * caller does so.
   */
  @NonNull
  public static ControlPanelBinding2 inflate(LayoutInflater inflater) {
    // With a null parent the root's layout attributes from the XML are not turned into
    // LayoutParams, so the caller has to supply them when adding the root to a container.
    View view = inflater.inflate(2131558438, null, false);
    // Each lookup casts before the null check: casting null is legal in Java, so an absent view
    // reaches the check, while a view of the wrong class under that ID throws ClassCastException
    // here.
    TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131362805);
    if(titleText == null) {
      // getResourceName turns the numeric ID into its full package:type/name form so the message
      // names the missing view; if the ID is unknown to the resources, this call throws
      // Resources.NotFoundException instead.
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362805));
      throw new NullPointerException(nonNull);
    }

    // Checks run in a fixed order and stop at the first failure, so if both the title and the
    // toggle are absent, the message names only the title's ID.
    ToggleButton toggleButton = (ToggleButton) ViewBindings.findChildViewById(view, 2131362806);
    if(toggleButton == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362806));
      throw new NullPointerException(nonNull);
    }

    ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view, 2131362807);
    if(firstImage == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362807));
      throw new NullPointerException(nonNull);
    }

    ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362808);
    if(headerLayout == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362808));
      throw new NullPointerException(nonNull);
    }

    ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view, 2131362809);
    if(secondImage == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362809));
      throw new NullPointerException(nonNull);
    }

    TextView firstCaption = (TextView) ViewBindings.findChildViewById(view, 2131362810);
    if(firstCaption == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362810));
      throw new NullPointerException(nonNull);
    }

    TextView secondCaption = (TextView) ViewBindings.findChildViewById(view, 2131362811);
    if(secondCaption == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362811));
      throw new NullPointerException(nonNull);
    }

    ConstraintLayout firstGroupLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362812);
    if(firstGroupLayout == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362812));
      throw new NullPointerException(nonNull);
    }

    View firstGroupView = ViewBindings.findChildViewById(view, 2131362813);
    if(firstGroupView == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362813));
      throw new NullPointerException(nonNull);
    }

    ImageView firstGroupImage = (ImageView) ViewBindings.findChildViewById(view, 2131362814);
    if(firstGroupImage == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362814));
      throw new NullPointerException(nonNull);
    }

    TextView firstGroupText = (TextView) ViewBindings.findChildViewById(view, 2131362815);
    if(firstGroupText == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362815));
      throw new NullPointerException(nonNull);
    }

    TextView firstGroupCaption = (TextView) ViewBindings.findChildViewById(view, 2131362816);
    if(firstGroupCaption == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362816));
      throw new NullPointerException(nonNull);
    }

    ConstraintLayout secondGroupLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362817);
    if(secondGroupLayout == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362817));
      throw new NullPointerException(nonNull);
    }

    View secondGroupView = ViewBindings.findChildViewById(view, 2131362818);
    if(secondGroupView == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362818));
      throw new NullPointerException(nonNull);
    }

    // From here the message is built inline instead of through a local, and the thrown exception
    // and its text are the same as before.
    ImageView secondGroupImage = (ImageView) ViewBindings.findChildViewById(view, 2131362819);
    if(secondGroupImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362819)));
    }

    TextView secondGroupText = (TextView) ViewBindings.findChildViewById(view, 2131362820);
    if(secondGroupText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362820)));
    }

    TextView secondGroupCaption = (TextView) ViewBindings.findChildViewById(view, 2131362821);
    if(secondGroupCaption == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362821)));
    }

    ConstraintLayout thirdGroupLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362822);
    if(thirdGroupLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362822)));
    }

    // The root cast comes last, after all eighteen lookups succeed, and only then is a binding
    // created, so a binding returned by inflate has no null field.
    return new ControlPanelBinding2((ConstraintLayout) view, titleText, toggleButton, firstImage, headerLayout, secondImage, firstCaption, secondCaption, firstGroupLayout, firstGroupView, firstGroupImage, firstGroupText, firstGroupCaption, secondGroupLayout, secondGroupView, secondGroupImage, secondGroupText, secondGroupCaption, thirdGroupLayout);
  }
}
