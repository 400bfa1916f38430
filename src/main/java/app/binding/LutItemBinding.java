/*
 * Inflates one row of the LUT list and resolves its container, check box, title, thumbnail and
 * badge in one pass, failing at once if any is absent so the list adapter can use the fields
 * without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/**
 * Holds the views of R.layout.lut_item, one row of the LUT list.
 */
public final class LutItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView badge;

  /**
   * Stores views that inflate has already checked; since it is private, a binding exists only with
   * all five children present.
   */
  private LutItemBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
      @NonNull CheckBox checkBox, @NonNull TextView titleText, @NonNull ImageView thumbnail,
      @NonNull ImageView badge) {
    this.root = root;
    this.container = container;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.thumbnail = thumbnail;
    this.badge = badge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated without attaching, so parent only provides layout parameters and the adapter
    // decides when the row joins the list.
    View rootView = inflater.inflate(R.layout.lut_item, parent, false);
    int id = R.id.container;
    ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
    CheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.check_box);
    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
    ImageView thumbnail = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
    ImageView badge = ViewBindings.findChildViewById(rootView, R.id.badge);
    // All five lookups run first and are tested together, so the exception names the layout
    // resource, not which id was missing.
    if (container == null || checkBox == null || titleText == null || thumbnail == null || badge == null) {
      throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(R.layout.lut_item));
    }
    return new LutItemBinding((ConstraintLayout) rootView, container, checkBox, titleText, thumbnail, badge);
  }
}
