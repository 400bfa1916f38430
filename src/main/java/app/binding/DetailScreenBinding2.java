/*
 * Inflates activity_detail_screen without a parent and gathers its views into final fields.
 * inflate checks twenty-two ids in a fixed order and exits the labelled block at the first one
 * that is missing. first_column and detail_first_row are wrapped in nested IconGridBinding and
 * PreviewBinding objects. All views are passed to the private constructor, which stores only some
 * of them under field names that differ from the layout ids. A missing id always ends in a
 * NullPointerException naming that id; no partly filled binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class DetailScreenBinding2 implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatButton actionButton;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView firstImage;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView secondImage;

  /**
   * headerBinding is the IconGridBinding bound to the view found under first_column, and
   * detailBinding the PreviewBinding bound to detail_first_row.
   */
  @androidx.annotation.NonNull
  public final IconGridBinding headerBinding;

  @androidx.annotation.NonNull
  public final PreviewBinding detailBinding;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout sectionOne;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout sectionTwo;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout sectionThree;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout sideRow;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout sideColumn;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView firstList;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView secondList;

  /**
   * titleText holds the view found under detail_text_view1. The view looked up under title_text is
   * only required to exist and is not kept.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView titleText;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView subtitleText;

  @androidx.annotation.NonNull
  public final android.widget.TextView captionText;

  @androidx.annotation.NonNull
  public final android.view.View firstDivider;

  @androidx.annotation.NonNull
  public final android.view.View secondDivider;

  /**
   * Field names differ from the ids: firstImage is the lock image, secondImage the mark image,
   * actionButton the continue button, sideRow detail_right_area, sideColumn side_area,
   * firstDivider detail_top_divider and secondDivider detail_top_line. The continue label, logout,
   * container, linear layout and title_text views are accepted but not stored.
   */
  private DetailScreenBinding2(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView bestShotResultReferenceLockImage,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView bestShotResultReferenceMarkImage,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatButton bestShotResultContinueBtn,
      @androidx.annotation.NonNull android.widget.FrameLayout bestShotResultContinueLabel,
      @androidx.annotation.NonNull android.widget.FrameLayout bestShotResultLogout,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout bestShotResultContainer,
      @androidx.annotation.NonNull IconGridBinding firstColumn,
      @androidx.annotation.NonNull PreviewBinding firstRow,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout panelLayout1,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout panelLayout2,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout panelLayout3,
      @androidx.annotation.NonNull android.widget.LinearLayout linearLayout,
      @androidx.annotation.NonNull android.widget.TextView titleText,
      @androidx.annotation.NonNull android.widget.RelativeLayout rightArea,
      @androidx.annotation.NonNull android.widget.RelativeLayout sideArea,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvPrimary,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvSecondary,
      @androidx.annotation.NonNull android.widget.TextView textView1,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView textView2,
      @androidx.annotation.NonNull android.widget.TextView textView3,
      @androidx.annotation.NonNull android.view.View topDivider,
      @androidx.annotation.NonNull android.view.View topLine) {
    this.root = rootView;
    this.firstImage = bestShotResultReferenceLockImage;
    this.secondImage = bestShotResultReferenceMarkImage;
    this.actionButton = bestShotResultContinueBtn;
    this.headerBinding = firstColumn;
    this.detailBinding = firstRow;
    this.sectionOne = panelLayout1;
    this.sectionTwo = panelLayout2;
    this.sectionThree = panelLayout3;
    this.sideRow = rightArea;
    this.sideColumn = sideArea;
    this.firstList = rvPrimary;
    this.secondList = rvSecondary;
    this.titleText = textView1;
    this.subtitleText = textView2;
    this.captionText = textView3;
    this.firstDivider = topDivider;
    this.secondDivider = topLine;
  }

  @Override
  @androidx.annotation.NonNull
  public final android.view.View getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static DetailScreenBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflated with a null parent, so the root is detached and any layout_ attributes on it are
    // not applied here.
    View rootView = inflater.inflate(R.layout.activity_detail_screen, null, false);
    // Each required child is looked up in order; the first one missing is reported below.
    int id;
    missingId: {
      // findChildViewById is generic, so each typed assignment casts. A view with the right id but
      // an incompatible class throws ClassCastException instead of reaching the missing-id
      // message.
      id = R.id.best_shot_result_reference_lock_image;
      androidx.appcompat.widget.AppCompatImageView bestShotResultReferenceLockImage = ViewBindings.findChildViewById(rootView, id);
      if (bestShotResultReferenceLockImage == null) {
        break missingId;
      }

      id = R.id.best_shot_result_reference_mark_image;
      androidx.appcompat.widget.AppCompatImageView bestShotResultReferenceMarkImage = ViewBindings.findChildViewById(rootView, id);
      if (bestShotResultReferenceMarkImage == null) {
        break missingId;
      }

      id = R.id.best_shot_result_continue_btn;
      androidx.appcompat.widget.AppCompatButton bestShotResultContinueBtn = ViewBindings.findChildViewById(rootView, id);
      if (bestShotResultContinueBtn == null) {
        break missingId;
      }

      // The continue label and logout views are FrameLayouts and must be present, although neither
      // ends up in a field.
      id = R.id.best_shot_result_continue_label;
      android.widget.FrameLayout bestShotResultContinueLabel = ViewBindings.findChildViewById(rootView, id);
      if (bestShotResultContinueLabel == null) {
        break missingId;
      }

      id = R.id.best_shot_result_logout;
      android.widget.FrameLayout bestShotResultLogout = ViewBindings.findChildViewById(rootView, id);
      if (bestShotResultLogout == null) {
        break missingId;
      }

      id = R.id.best_shot_result_container;
      androidx.constraintlayout.widget.ConstraintLayout bestShotResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (bestShotResultContainer == null) {
        break missingId;
      }

      // first_column is fetched as a plain View, since only the nested binding below needs its
      // concrete type.
      id = R.id.first_column;
      View firstColumn = ViewBindings.findChildViewById(rootView, id);
      if (firstColumn == null) {
        break missingId;
      }
      // bind runs only after the null check, so it never receives null. Anything it throws
      // propagates before the remaining ids are checked.
      IconGridBinding binding_firstColumn = IconGridBinding.bind(firstColumn);

      id = R.id.detail_first_row;
      View firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }
      PreviewBinding binding_firstRow = PreviewBinding.bind(firstRow);

      id = R.id.panel_layout1;
      androidx.constraintlayout.widget.ConstraintLayout panelLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout1 == null) {
        break missingId;
      }

      id = R.id.panel_layout2;
      androidx.constraintlayout.widget.ConstraintLayout panelLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout2 == null) {
        break missingId;
      }

      id = R.id.panel_layout3;
      androidx.constraintlayout.widget.ConstraintLayout panelLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout3 == null) {
        break missingId;
      }

      // detail_linear_layout is required for inflation to succeed but is dropped by the
      // constructor.
      id = R.id.detail_linear_layout;
      android.widget.LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The title_text view is required here but discarded; the titleText field is filled from
      // detail_text_view1 below.
      id = R.id.title_text;
      android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detail_right_area;
      android.widget.RelativeLayout rightArea = ViewBindings.findChildViewById(rootView, id);
      if (rightArea == null) {
        break missingId;
      }

      id = R.id.side_area;
      android.widget.RelativeLayout sideArea = ViewBindings.findChildViewById(rootView, id);
      if (sideArea == null) {
        break missingId;
      }

      id = R.id.detail_rv_primary;
      androidx.recyclerview.widget.RecyclerView rvPrimary = ViewBindings.findChildViewById(rootView, id);
      if (rvPrimary == null) {
        break missingId;
      }

      id = R.id.detail_rv_secondary;
      androidx.recyclerview.widget.RecyclerView rvSecondary = ViewBindings.findChildViewById(rootView, id);
      if (rvSecondary == null) {
        break missingId;
      }

      // These three text views become titleText, subtitleText and captionText, in that order. Only
      // the second one is typed AppCompatTextView.
      id = R.id.detail_text_view1;
      android.widget.TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.detail_text_view2;
      androidx.appcompat.widget.AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.detail_text_view3;
      android.widget.TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Both divider views are read as plain View, so any view class under these ids is accepted.
      id = R.id.detail_top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.detail_top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child is found. A wrong root
      // class therefore surfaces only when all twenty-two children exist.
      return new DetailScreenBinding2((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          bestShotResultReferenceLockImage, bestShotResultReferenceMarkImage,
          bestShotResultContinueBtn, bestShotResultContinueLabel, bestShotResultLogout,
          bestShotResultContainer, binding_firstColumn, binding_firstRow, panelLayout1,
          panelLayout2, panelLayout3, linearLayout, titleText, rightArea, sideArea, rvPrimary,
          rvSecondary, textView1, textView2, textView3, topDivider, topLine);
    }
    // id holds the id that failed. For example, if detail_top_line is missing, the message names
    // "id/detail_top_line" with its package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
