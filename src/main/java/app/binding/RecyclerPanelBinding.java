/*
 * Inflates the recycler_panel layout, wraps its panel_title child in a nested MultiSectionBinding,
 * and gathers two lists, the side panels, footer pieces and labels into one holder. inflate checks
 * sixteen ids in a fixed order and throws a NullPointerException naming the first one missing; the
 * root is cast to ConstraintLayout right after the nested binding is made. The constructor stores
 * named fields and then a set of aliases, several sharing a source, so one list can be reached
 * under three names.
 */
package app.binding;

import com.zennolor.jp.lumixlab.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView booked;

  @NonNull
  public final TextView dateChoose;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final RecyclerView myRecycler;

  /**
   * Holds the binding built from the panel_title view by MultiSectionBinding.bind, not the view
   * itself; headerBinding refers to the same object.
   */
  @NonNull
  public final MultiSectionBinding panelTitle;

  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final LinearLayout totalPrice;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final ImageView warnings;

  // The same views under the names the gallery's picker popup uses.
  public final MultiSectionBinding headerBinding;

  /**
   * listRecyclerView and galleryList both hold the first_recycler list, the same object as
   * myRecycler.
   */
  public final RecyclerView listRecyclerView;

  /**
   * styleRecyclerView and sampleList both hold second_recycler, the same object as secondRecycler.
   */
  public final RecyclerView styleRecyclerView;

  public final RecyclerView galleryList;

  public final RecyclerView sampleList;

  /**
   * listBottomBar is the view with id view and styleBottomBar the one with id view2.
   */
  public final View listBottomBar;

  public final View styleBottomBar;

  /**
   * footerLayout is the only field that keeps the footer view; footerContent is checked in inflate
   * but not kept.
   */
  public final LinearLayout footerLayout;

  /**
   * badgeImage is warnings, primaryLabel is booked and secondaryLabel is date_choose.
   */
  public final ImageView badgeImage;

  public final TextView primaryLabel;

  public final TextView secondaryLabel;

  /**
   * mainLayout arrives as the same cast root as rootView and is not stored; footerContent,
   * titleText, dateLabel and priceLabel are likewise dropped once inflate has proven them present.
   */
  private RecyclerPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiSectionBinding panelTitle, @NonNull ConstraintLayout mainLayout,
      @NonNull RecyclerView myRecycler, @NonNull ImageView warnings,
      @NonNull LinearLayout footer, @NonNull LinearLayout footerContent,
      @NonNull RelativeLayout leftPanel, @NonNull RelativeLayout rightPanel,
      @NonNull RecyclerView secondRecycler, @NonNull LinearLayout totalPrice,
      @NonNull TextView titleText, @NonNull TextView booked, @NonNull TextView dateChoose,
      @NonNull TextView dateLabel, @NonNull TextView priceLabel, @NonNull View view,
      @NonNull View view2) {
    this.rootView = rootView;
    this.panelTitle = panelTitle;
    this.myRecycler = myRecycler;
    this.warnings = warnings;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.secondRecycler = secondRecycler;
    this.totalPrice = totalPrice;
    this.booked = booked;
    this.dateChoose = dateChoose;
    this.view = view;
    this.view2 = view2;
    this.headerBinding = panelTitle;
    this.listRecyclerView = myRecycler;
    this.styleRecyclerView = secondRecycler;
    this.galleryList = myRecycler;
    this.sampleList = secondRecycler;
    this.listBottomBar = view;
    this.styleBottomBar = view2;
    this.footerLayout = footer;
    this.badgeImage = warnings;
    this.primaryLabel = booked;
    this.secondaryLabel = dateChoose;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.recycler_panel, null, false);
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.panel_title;
      // The lookup returns a plain View, and it runs before the root cast, so a missing
      // panel_title is reported even when the root has the wrong type.
      View panelTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelTitle == null) {
        break missingId;
      }
      // MultiSectionBinding.bind runs on the found child before the remaining ids here are
      // checked, so any failure it raises comes ahead of theirs.
      MultiSectionBinding binding_panelTitle = MultiSectionBinding.bind(panelTitle);

      // mainLayout is the root itself and is passed to the constructor twice, as rootView and as
      // mainLayout.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      // The id is first_recycler, but the field receiving it is myRecycler.
      id = R.id.first_recycler;
      RecyclerView myRecycler = ViewBindings.findChildViewById(rootView, id);
      if (myRecycler == null) {
        break missingId;
      }

      id = R.id.warnings;
      ImageView warnings = ViewBindings.findChildViewById(rootView, id);
      if (warnings == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.footer_content;
      LinearLayout footerContent = ViewBindings.findChildViewById(rootView, id);
      if (footerContent == null) {
        break missingId;
      }

      id = R.id.left_panel;
      RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.right_panel;
      RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.second_recycler;
      RecyclerView secondRecycler = ViewBindings.findChildViewById(rootView, id);
      if (secondRecycler == null) {
        break missingId;
      }

      id = R.id.total_price;
      LinearLayout totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.booked;
      TextView booked = ViewBindings.findChildViewById(rootView, id);
      if (booked == null) {
        break missingId;
      }

      id = R.id.date_choose;
      TextView dateChoose = ViewBindings.findChildViewById(rootView, id);
      if (dateChoose == null) {
        break missingId;
      }

      id = R.id.date_label;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new RecyclerPanelBinding(mainLayout, binding_panelTitle, mainLayout, myRecycler,
          warnings, footer, footerContent, leftPanel, rightPanel, secondRecycler, totalPrice,
          titleText, booked, dateChoose, dateLabel, priceLabel, view, view2);
    }
    // Example: if date_label is absent, every lookup up to date_choose succeeds, id is left
    // holding date_label, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
