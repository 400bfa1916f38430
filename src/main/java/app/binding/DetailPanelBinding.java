/*
 * Binds an already inflated detail panel: bind checks fifteen required children in a fixed order
 * and passes them to the private constructor, which stores most of them and then looks up seven
 * more views itself. The required views are non-null once bind returns. The seven constructor
 * lookups have no null check and no @NonNull, so each of them may be null when the layout lacks
 * its ID. The first absent required ID ends bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout fifthLayout;

  @NonNull
  public final ConstraintLayout fourthLayout;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout sixthLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  // The gallery's transfer panel views, looked up in the constructor.
  public final TextView statusText;

  /**
   * May be null, like the other views below, because the constructor assigns whatever
   * findChildViewById returns for detail_primary_button; check it before setting listeners.
   */
  public final View primaryButton;

  public final View secondaryButton;

  public final View tertiaryButton;

  public final View quaternaryButton;

  public final View shareButton;

  public final View buttonGroup;

  /**
   * Views arrive from bind by position. With this many adjacent TextView and ConstraintLayout
   * parameters, a reordered argument would compile and bind the wrong view.
   */
  private DetailPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull ConstraintLayout firstLayout,
      @NonNull TextView thirdText, @NonNull ConstraintLayout secondLayout,
      @NonNull TextView continueText, @NonNull TextView fourthText,
      @NonNull ConstraintLayout thirdLayout, @NonNull ConstraintLayout fourthLayout,
      @NonNull TextView settingText, @NonNull ConstraintLayout fifthLayout,
      @NonNull TextView fifthText, @NonNull ConstraintLayout sixthLayout,
      @NonNull TextView resetText, @NonNull View divider) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.firstLayout = firstLayout;
    this.fifthLayout = fifthLayout;
    this.fourthLayout = fourthLayout;
    this.fifthText = fifthText;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthText = fourthText;
    this.divider = divider;
    this.sixthLayout = sixthLayout;
    this.secondText = secondText;
    this.thirdText = thirdText;
    // These lookups run after the required fields are set and search the same root. A missing ID
    // here leaves a null field instead of throwing, so construction succeeds either way.
    this.statusText = ViewBindings.findChildViewById(rootView, R.id.detail_status_text);
    this.primaryButton = ViewBindings.findChildViewById(rootView, R.id.detail_primary_button);
    this.secondaryButton = ViewBindings.findChildViewById(rootView, R.id.detail_secondary_button);
    this.tertiaryButton = ViewBindings.findChildViewById(rootView, R.id.detail_tertiary_button);
    this.quaternaryButton = ViewBindings.findChildViewById(rootView, R.id.detail_quaternary_button);
    this.shareButton = ViewBindings.findChildViewById(rootView, R.id.detail_share_button);
    this.buttonGroup = ViewBindings.findChildViewById(rootView, R.id.detail_button_group);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.detail_description1;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.detail_description2;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.detail_totalLayout;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.detail_totalText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.detail_continueLayout;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.detail_continueText;
      TextView continueText = ViewBindings.findChildViewById(rootView, id);
      if (continueText == null) {
        break missingId;
      }

      id = R.id.detail_warnLayout;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.detail_warnText;
      ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.detail_settingLayout;
      ConstraintLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.detail_settingText;
      TextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      id = R.id.detail_eventLayout;
      ConstraintLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = R.id.detail_eventText;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.detail_resetLayout;
      ConstraintLayout sixthLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthLayout == null) {
        break missingId;
      }

      id = R.id.detail_resetText;
      TextView resetText = ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      // divider is the last required lookup, so an exception naming divider means all fourteen
      // detail_ views before it were found.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after all fifteen lookups have passed.
      return new DetailPanelBinding((ConstraintLayout) rootView, firstText, secondText, firstLayout,
          thirdText, secondLayout, continueText, fourthText, thirdLayout, fourthLayout,
          settingText, fifthLayout, fifthText, sixthLayout, resetText, divider);
    }
    // For example, if every view through detail_settingText exists but detail_eventLayout does
    // not, id holds that layout's ID here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
