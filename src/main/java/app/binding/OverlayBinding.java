/*
 * Inflates the LUT picker overlay of the remote shooting screen and resolves its rotating
 * container, close button, frame, tab scroll view, tab row and LUT list, reporting the first one
 * missing by its id. Several fields are aliases of one view, so code written against different
 * names reaches the same widgets.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.widget.AutoRotateConstraintLayout;

/**
 * Binds overlay, the remote shooting screen's LUT picker dialog: a row of page tabs in a scroll
 * view over the list of LUTs. Callers reach the same views under several names.
 */
public final class OverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AutoRotateConstraintLayout degreeView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout frame, contentView;

  @NonNull
  public final HorizontalScrollView tabScrollView;

  @NonNull
  public final LinearLayout tabContainer, divider, optionContainer;

  @NonNull
  public final RecyclerView lutList, itemList, recyclerView;

  /**
   * Chained assignment fills the aliases: contentView is frame, divider and optionContainer are
   * tabContainer, and itemList and recyclerView are lutList, so state set through any alias
   * affects the one view they share.
   */
  private OverlayBinding(@NonNull ConstraintLayout root, @NonNull AutoRotateConstraintLayout degreeView,
      @NonNull ImageView closeButton, @NonNull ConstraintLayout frame,
      @NonNull HorizontalScrollView tabScrollView, @NonNull LinearLayout tabContainer,
      @NonNull RecyclerView lutList) {
    this.root = root;
    this.degreeView = degreeView;
    this.closeButton = closeButton;
    this.frame = this.contentView = frame;
    this.tabScrollView = tabScrollView;
    this.tabContainer = this.divider = this.optionContainer = tabContainer;
    this.lutList = this.itemList = this.recyclerView = lutList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout size attributes produce no layout parameters here; whoever
    // attaches the root supplies them.
    View rootView = inflater.inflate(R.layout.overlay, null, false);
    int id;
    // Each id is stored before its lookup, so a break leaves id at the first view not found; for
    // example, a missing frame stops at R.id.overlay_frame and the later three are never looked
    // up.
    missingId: {
      id = R.id.overlay_degree_view;
      AutoRotateConstraintLayout degreeView = ViewBindings.findChildViewById(rootView, id);
      if (degreeView == null) {
        break missingId;
      }

      id = R.id.overlay_close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.overlay_frame;
      ConstraintLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.overlay_tab_scroll_view;
      HorizontalScrollView tabScrollView = ViewBindings.findChildViewById(rootView, id);
      if (tabScrollView == null) {
        break missingId;
      }

      id = R.id.overlay_tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.overlay_lut_list;
      RecyclerView lutList = ViewBindings.findChildViewById(rootView, id);
      if (lutList == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws.
      return new OverlayBinding((ConstraintLayout) rootView, degreeView, closeButton, frame,
          tabScrollView, tabContainer, lutList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
