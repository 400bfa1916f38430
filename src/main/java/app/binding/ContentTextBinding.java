/*
 * Wraps a view that has already been inflated instead of inflating one. bind finds the label child
 * and returns a binding over the given root, or throws a NullPointerException naming the label ID.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class ContentTextBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView label;

  private ContentTextBinding(ConstraintLayout rootView, AppCompatTextView label) {
    this.root = rootView;
    this.label = label;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * rootView must be a ConstraintLayout containing the label. The lookup runs before the cast, so
   * a missing label is reported ahead of a wrong root type.
   */
  public static ContentTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ContentTextBinding((ConstraintLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
