/*
 * Inflates list_screen and adds the new root to a CalendarView before any child lookup, then
 * checks thirteen required children in a fixed order. The root itself doubles as innerLayout, so
 * innerLayout and getRoot return the same ConstraintLayout. Field names follow view types and
 * lookup order rather than IDs. The first missing ID ends inflate with a NullPointerException
 * naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.widget.CalendarView;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Several ConstraintLayout parameters sit close together (screenLayout, innerLayout,
   * optionLayout, secondOptionLayout, footerLayout), so their order must exactly match the call in
   * inflate.
   */
  private ListScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout screenLayout, @NonNull Button button,
      @NonNull ImageView imageView, @NonNull TextView textView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull GridView gridView, @NonNull ImageView thirdImage,
      @NonNull ConstraintLayout innerLayout, @NonNull Button secondButton,
      @NonNull LinearLayout bodyLayout, @NonNull ConstraintLayout optionLayout,
      @NonNull ConstraintLayout secondOptionLayout, @NonNull ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.textView = textView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.gridView = gridView;
    this.thirdImage = thirdImage;
    this.innerLayout = innerLayout;
    this.secondButton = secondButton;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull CalendarView root) {
    // root is passed only so the inflater can build layout params from the XML; attachment is left
    // to the next line, so root must not be null.
    View rootView = inflater.inflate(R.layout.list_screen, root, false);
    // Attaching happens before the lookups, so when inflate throws for a missing ID, rootView has
    // already been added to root.
    root.addView(rootView);
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.cal_screen1;
      ConstraintLayout screenLayout = ViewBindings.findChildViewById(rootView, id);
      if (screenLayout == null) {
        break missingId;
      }

      // For example, cal_back_arrow ends up in button, cal_power_switch in firstImage, and
      // cal_monthly_picker_right_btn in thirdImage.
      id = R.id.cal_back_arrow;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cal_screen1_btn;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.cal_screen1_txt;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.cal_power_switch;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.cal_monthly_picker_left_btn;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.calendar_gridview;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.cal_monthly_picker_right_btn;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      // The root view serves as both the root and the inner layout.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      // The root was cast just above, so a root that is not a ConstraintLayout throws
      // ClassCastException before this lookup runs, even if every later ID exists.
      id = R.id.cal_ilTouchButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.maker_body;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.rec_option_txt;
      ConstraintLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.rec_option_txt2;
      ConstraintLayout secondOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondOptionLayout == null) {
        break missingId;
      }

      id = R.id.rec_option_footer;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new ListScreenBinding(rootView1, screenLayout, button, imageView, textView,
          firstImage, secondImage, gridView, thirdImage, rootView1, secondButton, bodyLayout,
          optionLayout, secondOptionLayout, footerLayout);
    }
    // For example, if everything through maker_body is present but rec_option_txt is not, id holds
    // that ID and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
