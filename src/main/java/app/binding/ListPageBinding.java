/*
 * Inflates the list page layout and collects its panels, images, list and text lines, plus
 * bindings for three included sub-layouts, into one object. inflate walks a fixed list of IDs. For
 * each included layout it finds the include's top view and hands it to that layout's own bind
 * method, so the nested bindings exist before the outer constructor runs. A missing ID anywhere in
 * the list stops the walk and raises a NullPointerException naming it. getRoot gives the caller
 * the top view to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.widget.OverScrollRecyclerView;

public final class ListPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final ConstraintLayout innerPanel;

  @NonNull
  public final CropHeaderBinding cropHeader;

  @NonNull
  public final BannerBinding banner;

  @NonNull
  public final FooterRowBinding footerRow;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final OverScrollRecyclerView list;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  @NonNull
  public final View line4;

  /**
   * Parameters arrive in the same order inflate looks the views up, with the three nested bindings
   * in place of the raw included views.
   */
  private ListPageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomPanel,
      @NonNull ConstraintLayout innerPanel, @NonNull CropHeaderBinding cropHeader,
      @NonNull BannerBinding banner, @NonNull FooterRowBinding footerRow,
      @NonNull ImageView image, @NonNull ImageView leftArrow,
      @NonNull ConstraintLayout layoutContainer, @NonNull NestedScrollView nestedScrollView,
      @NonNull OverScrollRecyclerView list, @NonNull TextView line1, @NonNull TextView line2,
      @NonNull TextView line3, @NonNull View line4) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.innerPanel = innerPanel;
    this.cropHeader = cropHeader;
    this.banner = banner;
    this.footerRow = footerRow;
    this.image = image;
    this.leftArrow = leftArrow;
    this.list = list;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the result is not yet inside parent. parent may be null, and
    // otherwise only lends layout parameters.
    View rootView = inflater.inflate(R.layout.list_page, parent, false);
    int id;
    missingId: {
      id = R.id.bottomPanel;
      ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.innerPanel;
      ConstraintLayout innerPanel = ViewBindings.findChildViewById(rootView, id);
      if (innerPanel == null) {
        break missingId;
      }

      id = R.id.cropHeader;
      // Included layouts are fetched as plain View because only their top element is needed here.
      // Their typed children are reached through the nested binding.
      View cropHeader = ViewBindings.findChildViewById(rootView, id);
      if (cropHeader == null) {
        break missingId;
      }
      // The include's existing view is wrapped rather than inflated again, and the resulting
      // binding becomes the cropHeader field.
      CropHeaderBinding binding_cropHeader = CropHeaderBinding.bind(cropHeader);

      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      BannerBinding binding_banner = BannerBinding.bind(banner);

      id = R.id.footerRow;
      View footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }
      FooterRowBinding binding_footerRow = FooterRowBinding.bind(footerRow);

      id = R.id.headerImage;
      // The image field is filled from the view with ID headerImage.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.leftArrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.list;
      // list must be an OverScrollRecyclerView. A plain RecyclerView under this ID throws
      // ClassCastException on this assignment.
      OverScrollRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      TextView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      return new ListPageBinding((ConstraintLayout) rootView, bottomPanel, innerPanel,
          binding_cropHeader, binding_banner, binding_footerRow, image, leftArrow,
          layoutContainer, nestedScrollView, list, line1, line2, line3, line4);
    }
    // This is reached only through a break, so id is the first absent ID in lookup order. For
    // example, if both footerRow and line4 are missing, the message names footerRow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
