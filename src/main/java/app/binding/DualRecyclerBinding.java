/*
 * Wraps an already inflated view rather than inflating one, finding its two lists and the view
 * between them. bind looks up main_recycler, sub_recycler and middle_view in that order and throws
 * a NullPointerException naming the first id it cannot find. Only then is the root cast to
 * ConstraintLayout, so a wrong root type shows up after the ids pass.
 */
package app.binding;

import com.zennolor.jp.lumixlab.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DualRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final View middleView;

  @NonNull
  public final RecyclerView optionList;

  /**
   * The ids map onto other names: main_recycler becomes menuList, sub_recycler becomes optionList,
   * and the root is stored as root rather than rootView.
   */
  private DualRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView mainRecycler, @NonNull RecyclerView subRecycler,
      @NonNull View middleView) {
    this.root = rootView;
    this.menuList = mainRecycler;
    this.middleView = middleView;
    this.optionList = subRecycler;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DualRecyclerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.main_recycler;
      RecyclerView mainRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mainRecycler == null) {
        break missingId;
      }

      id = R.id.sub_recycler;
      RecyclerView subRecycler = ViewBindings.findChildViewById(rootView, id);
      if (subRecycler == null) {
        break missingId;
      }

      id = R.id.middle_view;
      View middleView = ViewBindings.findChildViewById(rootView, id);
      if (middleView == null) {
        break missingId;
      }

      return new DualRecyclerBinding((ConstraintLayout) rootView, mainRecycler, subRecycler,
          middleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
