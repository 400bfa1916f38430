/*
 * Wraps an already inflated row whose root is a LinearLayout, requiring six TextViews, five of
 * which become public fields. bind looks them up in a fixed order and builds the binding only when
 * all are present; otherwise it throws naming the first absent ID. bind inflates nothing itself.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class SixTextRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstItem;

  @NonNull
  public final TextView fifthItem;

  @NonNull
  public final TextView fourthItem;

  @NonNull
  public final TextView secondItem;

  @NonNull
  public final TextView thirdItem;

  /**
   * Item parameters are matched by position. The ID-to-field mapping is power to firstItem,
   * shutter to fifthItem, mode to fourthItem, dial to secondItem and lens to thirdItem, so the
   * ordinal in a field name matches neither ID order nor lookup order.
   */
  private SixTextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView leadingText,
      @NonNull TextView firstItem, @NonNull TextView fifthItem, @NonNull TextView fourthItem,
      @NonNull TextView secondItem, @NonNull TextView thirdItem) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.fifthItem = fifthItem;
    this.fourthItem = fourthItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SixTextRowBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // six_cautionText is checked first, so a row missing it fails before any of the five item
      // texts are examined.
      id = R.id.six_cautionText;
      TextView leadingText = ViewBindings.findChildViewById(rootView, id);
      if (leadingText == null) {
        break missingId;
      }

      // six_powerText becomes firstItem. Field names follow the order of the lookups, not the ID
      // names.
      id = R.id.six_powerText;
      TextView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.six_shutterText;
      TextView fifthItem = ViewBindings.findChildViewById(rootView, id);
      if (fifthItem == null) {
        break missingId;
      }

      id = R.id.six_modeText;
      TextView fourthItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }

      id = R.id.six_dialText;
      TextView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.six_lensText;
      TextView thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a LinearLayout, even after all six
      // texts were found.
      return new SixTextRowBinding((LinearLayout) rootView, leadingText, firstItem,
          fifthItem, fourthItem, secondItem, thirdItem);
    }
    // For example, if only six_lensText is missing, the five earlier lookups succeed and the
    // message names six_lensText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
