/*
 * Inflates the loading layout, whose root is a FrameLayout, and gathers an image, six included
 * rows as nested bindings, a loading overlay and a status text. inflate checks eleven IDs in a
 * fixed order and builds each nested binding as soon as its include is found. It throws on the
 * first ID that is missing. Field names differ from the IDs and parameter names they come from, so
 * read the mapping in the constructor before changing either side.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class LoadingBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TwoTextRowBinding playerControls;

  @NonNull
  public final ProgressRowBinding2 progressRow;

  @NonNull
  public final TitleRowBinding titleRow;

  @NonNull
  public final DescriptionRowBinding descriptionRow;

  @NonNull
  public final RatingRowBinding ratingRow;

  @NonNull
  public final ActionRowBinding actionRow;

  @NonNull
  public final RelativeLayout loadingOverlay;

  @NonNull
  public final TextView statusText;

  /**
   * Parameters map to fields as follows: infoIcon to playerControls, infoRow to progressRow, line1
   * to titleRow, line2 to descriptionRow, line3 to ratingRow, line4 to actionRow, loading to
   * loadingOverlay, and title to statusText.
   */
  private LoadingBinding2(@NonNull FrameLayout root, @NonNull ImageView image,
      @NonNull TwoTextRowBinding infoIcon, @NonNull ProgressRowBinding2 infoRow,
      @NonNull TitleRowBinding line1, @NonNull DescriptionRowBinding line2,
      @NonNull RatingRowBinding line3, @NonNull ActionRowBinding line4,
      @NonNull LinearLayout loading2, @NonNull ProgressBar placeholder,
      @NonNull RelativeLayout loading, @NonNull TextView title) {
    this.root = root;
    this.image = image;
    this.playerControls = infoIcon;
    this.progressRow = infoRow;
    this.titleRow = line1;
    this.descriptionRow = line2;
    this.ratingRow = line3;
    this.actionRow = line4;
    this.loadingOverlay = loading;
    this.statusText = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LoadingBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The view comes back detached from parent. A null parent is allowed, but then the root
    // element's layout attributes are not turned into layout parameters.
    View rootView = inflater.inflate(R.layout.loading, parent, false);
    int id;
    missingId: {
      // The image field comes from the view with ID loadingImage, not image.
      id = R.id.loadingImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      View infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }
      // Each included row is wrapped with its own binding type right after it is found. infoIcon
      // becomes a TwoTextRowBinding and infoRow a ProgressRowBinding2.
      TwoTextRowBinding binding_infoIcon = TwoTextRowBinding.bind(infoIcon);

      id = R.id.infoRow;
      View infoRow = ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }
      ProgressRowBinding2 binding_infoRow = ProgressRowBinding2.bind(infoRow);

      id = R.id.infoLine1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }
      TitleRowBinding binding_line1 = TitleRowBinding.bind(line1);

      id = R.id.infoLine2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }
      DescriptionRowBinding binding_line2 = DescriptionRowBinding.bind(line2);

      id = R.id.infoLine3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }
      RatingRowBinding binding_line3 = RatingRowBinding.bind(line3);

      id = R.id.infoLine4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }
      ActionRowBinding binding_line4 = ActionRowBinding.bind(line4);

      id = R.id.loading2;
      LinearLayout loading2 = ViewBindings.findChildViewById(rootView, id);
      if (loading2 == null) {
        break missingId;
      }

      id = R.id.placeholder;
      ProgressBar placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.loading;
      RelativeLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // statusText is taken from the view with ID title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup succeeds. A root of another type
      // therefore shows up as a ClassCastException here, not as a missing ID.
      return new LoadingBinding2((FrameLayout) rootView, image, binding_infoIcon, binding_infoRow,
          binding_line1, binding_line2, binding_line3, binding_line4, loading2, placeholder,
          loading, title);
    }
    // A missing infoLine3, for example, yields a message ending in id/infoLine3, and no binding is
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
