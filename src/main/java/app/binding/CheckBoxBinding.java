/*
 * Inflates a layout under an optional parent without attaching it, and binds its single check box.
 * A NullPointerException naming the check box ID is thrown if the layout lacks it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class CheckBoxBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CheckBox checkBox;

  private CheckBoxBinding(ConstraintLayout rootView, CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CheckBoxBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Passing the parent lets the root's layout attributes resolve against it, while attachToRoot
    // false leaves adding the view to the caller.
    View root = inflater.inflate(2131558679, parent, false);
    int id;
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(root, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new CheckBoxBinding((ConstraintLayout) root, checkBox);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
