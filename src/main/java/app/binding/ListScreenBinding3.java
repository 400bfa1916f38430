package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/**
 * Holds typed references to the views of activity_list_screen. Instances come only from inflate,
 * so every field is set once and is non-null once inflate returns.
 */
public final class ListScreenBinding3 implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout firstRow;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout secondRow;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout sideLayout;

  /**
   * Wraps the layout included under include_grid. Its own children are reached through this nested
   * binding, not through fields of this class.
   */
  @androidx.annotation.NonNull
  public final ItemGridBinding includeGrid;

  @androidx.annotation.NonNull
  public final PairLabelBinding includeLabel;

  @androidx.annotation.NonNull
  public final FooterBinding includeToolbar;

  @androidx.annotation.NonNull
  public final SixTextRowBinding labelContainer;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout linearContainer;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout leftPane;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout rightPane;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPrimary;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSecondary;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTertiary;

  @androidx.annotation.NonNull
  public final android.widget.ImageView statusImage;

  @androidx.annotation.NonNull
  public final android.widget.TextView textView1;

  @androidx.annotation.NonNull
  public final android.widget.TextView textView2;

  @androidx.annotation.NonNull
  public final android.widget.TextView textView3;

  @androidx.annotation.NonNull
  public final android.widget.TextView textView4;

  @androidx.annotation.NonNull
  public final android.view.View topDivider;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout topLayout;

  @androidx.annotation.NonNull
  public final android.view.View topLine;

  @androidx.annotation.NonNull
  public final android.widget.ImageView topLogo;

  /**
   * Arguments are positional and many share a type: six ConstraintLayouts, three RecyclerViews and
   * four TextViews. Reordering them here or in the call in inflate still compiles but silently
   * swaps fields.
   */
  private ListScreenBinding3(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout bottomLayout,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout firstRow,
      @androidx.annotation.NonNull android.widget.ImageView statusImage,
      @androidx.annotation.NonNull ItemGridBinding includeGrid,
      @androidx.annotation.NonNull PairLabelBinding includeLabel,
      @androidx.annotation.NonNull FooterBinding includeToolbar,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout secondRow,
      @androidx.annotation.NonNull SixTextRowBinding labelContainer,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout sideLayout,
      @androidx.annotation.NonNull android.widget.ImageView iconImage,
      @androidx.annotation.NonNull android.widget.TextView textView1,
      @androidx.annotation.NonNull android.widget.ImageView topLogo,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout topLayout,
      @androidx.annotation.NonNull android.widget.LinearLayout linearContainer,
      @androidx.annotation.NonNull android.widget.LinearLayout linearLayout,
      @androidx.annotation.NonNull android.widget.RelativeLayout leftPane,
      @androidx.annotation.NonNull android.widget.RelativeLayout rightArea,
      @androidx.annotation.NonNull android.widget.RelativeLayout rightPane,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvPrimary,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvSecondary,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvTertiary,
      @androidx.annotation.NonNull android.widget.TextView textView2,
      @androidx.annotation.NonNull android.widget.TextView textView3,
      @androidx.annotation.NonNull android.widget.TextView textView4,
      @androidx.annotation.NonNull android.view.View topDivider,
      @androidx.annotation.NonNull android.view.View topLine) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.firstRow = firstRow;
    this.statusImage = statusImage;
    this.includeGrid = includeGrid;
    this.includeLabel = includeLabel;
    this.includeToolbar = includeToolbar;
    this.secondRow = secondRow;
    this.labelContainer = labelContainer;
    this.sideLayout = sideLayout;
    this.textView1 = textView1;
    this.topLogo = topLogo;
    this.topLayout = topLayout;
    this.linearContainer = linearContainer;
    this.leftPane = leftPane;
    this.rightPane = rightPane;
    this.rvPrimary = rvPrimary;
    this.rvSecondary = rvSecondary;
    this.rvTertiary = rvTertiary;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.topDivider = topDivider;
    this.topLine = topLine;
  }

  @Override
  @androidx.annotation.NonNull
  public final android.view.View getRoot() {
    return rootView;
  }

  /**
   * The parent is used only to build layout params for the root; attachToRoot is false, so the
   * caller must add getRoot() to a container itself. With a null parent, the root's layout_*
   * attributes have no effect.
   */
  @androidx.annotation.NonNull
  public static ListScreenBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.activity_list_screen, parent, false);
    // Each required child is looked up in order; the first one missing is reported below.
    int id;
    // Every failed lookup breaks out of this block, and the success path returns from inside it.
    // The code after the block therefore runs only when a view is missing, and id still holds that
    // view's id.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById searches below rootView, not rootView itself. Each local's declared type
      // must match the view class in the layout, or this assignment throws ClassCastException
      // instead of reaching the null check.
      androidx.constraintlayout.widget.ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      androidx.constraintlayout.widget.ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.first_row;
      androidx.constraintlayout.widget.ConstraintLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.status_image;
      android.widget.ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.include_grid;
      // An include is found by the id on its include tag, and the view found is the included
      // layout's root.
      View includeGrid = ViewBindings.findChildViewById(rootView, id);
      if (includeGrid == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks and can throw for ids of the included
      // layout, before the remaining lookups here run.
      ItemGridBinding binding_includeGrid = ItemGridBinding.bind(includeGrid);

      id = R.id.include_label;
      View includeLabel = ViewBindings.findChildViewById(rootView, id);
      if (includeLabel == null) {
        break missingId;
      }
      PairLabelBinding binding_includeLabel = PairLabelBinding.bind(includeLabel);

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      FooterBinding binding_includeToolbar = FooterBinding.bind(includeToolbar);

      id = R.id.second_row;
      androidx.constraintlayout.widget.ConstraintLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.label_container;
      View labelContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelContainer == null) {
        break missingId;
      }
      SixTextRowBinding binding_labelContainer = SixTextRowBinding.bind(labelContainer);

      id = R.id.side_layout;
      androidx.constraintlayout.widget.ConstraintLayout sideLayout = ViewBindings.findChildViewById(rootView, id);
      if (sideLayout == null) {
        break missingId;
      }

      id = R.id.icon_image;
      android.widget.ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.text_view1;
      android.widget.TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.top_logo;
      android.widget.ImageView topLogo = ViewBindings.findChildViewById(rootView, id);
      if (topLogo == null) {
        break missingId;
      }

      id = R.id.top_layout;
      androidx.constraintlayout.widget.ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.linear_container;
      android.widget.LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      android.widget.LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.left_pane;
      android.widget.RelativeLayout leftPane = ViewBindings.findChildViewById(rootView, id);
      if (leftPane == null) {
        break missingId;
      }

      id = R.id.right_area;
      android.widget.RelativeLayout rightArea = ViewBindings.findChildViewById(rootView, id);
      if (rightArea == null) {
        break missingId;
      }

      id = R.id.right_pane;
      android.widget.RelativeLayout rightPane = ViewBindings.findChildViewById(rootView, id);
      if (rightPane == null) {
        break missingId;
      }

      id = R.id.rv_primary;
      androidx.recyclerview.widget.RecyclerView rvPrimary = ViewBindings.findChildViewById(rootView, id);
      if (rvPrimary == null) {
        break missingId;
      }

      id = R.id.rv_secondary;
      androidx.recyclerview.widget.RecyclerView rvSecondary = ViewBindings.findChildViewById(rootView, id);
      if (rvSecondary == null) {
        break missingId;
      }

      id = R.id.rv_tertiary;
      androidx.recyclerview.widget.RecyclerView rvTertiary = ViewBindings.findChildViewById(rootView, id);
      if (rvTertiary == null) {
        break missingId;
      }

      id = R.id.text_view2;
      android.widget.TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view3;
      android.widget.TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view4;
      android.widget.TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout, or this cast throws
      // ClassCastException after all lookups have passed.
      return new ListScreenBinding3((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          bottomLayout, contentLayout, firstRow, statusImage, binding_includeGrid,
          binding_includeLabel, binding_includeToolbar, secondRow, binding_labelContainer,
          sideLayout, iconImage, textView1, topLogo, topLayout, linearContainer, linearLayout,
          leftPane, rightArea, rightPane, rvPrimary, rvSecondary, rvTertiary, textView2,
          textView3, textView4, topDivider, topLine);
    }
    // getResourceName gives the full package:type/entry form, so the message names the exact id.
    // The throw happens before any binding is built, so a caller never holds a partly bound
    // object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
