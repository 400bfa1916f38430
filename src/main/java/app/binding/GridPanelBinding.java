/*
 * Inflates grid_panel with no parent and requires six children, then exposes them under their own
 * field names and under a second set of alias fields. Each alias is a final reference to one of
 * the same view objects, not a copy. inflate throws naming the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.widget.AutoRotateConstraintLayout;

public final class GridPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoRotateConstraintLayout rotatingLayout;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView title;

  // The same views under the names that the remote shooting screen's option dialog uses.
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleText, statusText;

  @NonNull
  public final GridLayout optionGrid, optionContainer, containerView, mainContainer, settingsPanel;

  @NonNull
  public final ImageView backButton, headerView, closeButton;

  private GridPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ftu, @NonNull AutoRotateConstraintLayout rotatingLayout,
      @NonNull GridLayout gridLayout, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.rotatingLayout = rotatingLayout;
    this.gridLayout = gridLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.title = title;
    this.root = rootView;
    // Chained assignment gives both aliases the same title instance; for example,
    // statusText.setText(...) changes the text shown through title and titleText as well.
    this.titleText = this.statusText = title;
    // All five grid aliases and gridLayout refer to one GridLayout, so a child added through
    // optionGrid also appears through settingsPanel.
    this.optionGrid = this.optionContainer = this.containerView = this.mainContainer = this.settingsPanel = gridLayout;
    // backButton and headerView both point at firstImage (connect_2_app_image_3), while
    // closeButton below is secondImage (connect_2_app_image_1); the numbers in the IDs run
    // opposite to the field order.
    this.backButton = this.headerView = firstImage;
    this.closeButton = secondImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GridPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot generate layout params, so the root's layout_
    // attributes are not applied; whoever adds getRoot to a container must supply its params.
    View rootView = inflater.inflate(R.layout.grid_panel, null, false);
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.connect_2_app_content;
      ConstraintLayout ftu = ViewBindings.findChildViewById(rootView, id);
      if (ftu == null) {
        break missingId;
      }

      id = R.id.connect_2_app_ftu;
      AutoRotateConstraintLayout rotatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotatingLayout == null) {
        break missingId;
      }

      id = R.id.connect_2_app_ConnectingImage_2;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.connect_2_app_image_3;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.connect_2_app_image_1;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.connect_to_app_text;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires grid_panel's root to be a ConstraintLayout; root and rootView then hold
      // that same object.
      return new GridPanelBinding((ConstraintLayout) rootView, ftu, rotatingLayout, gridLayout,
          firstImage, secondImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
