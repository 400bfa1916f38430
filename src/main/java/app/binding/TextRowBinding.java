/*
 * Inflates a row layout whose root is a LinearLayout and binds its single label. The label comes
 * from the row_label ID, and a NullPointerException names that ID if the label is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class TextRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView label;

  private TextRowBinding(LinearLayout rootView, TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static TextRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The parent is passed for layout params only; attachToRoot false means the caller adds the
    // row, as a list adapter would.
    View root = inflater.inflate(2131558747, parent, false);
    int id;
    missingId: {
      id = R.id.row_label;
      TextView label = ViewBindings.findChildViewById(root, id);
      if (label == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException here.
      return new TextRowBinding((LinearLayout) root, label);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
