/*
 * Inflates button_row against an optional parent and exposes the ConstraintLayout root and its
 * action button. Inflation succeeds only when action, caption and value are all found under the
 * root. caption and value are checked and passed to the constructor but are not kept in fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class ButtonRowBinding3 implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.Button action;

  /**
   * Only rootView and action are assigned; callers that need caption or value have to look them up
   * from getRoot().
   */
  private ButtonRowBinding3(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.Button action,
      @androidx.annotation.NonNull android.widget.TextView caption,
      @androidx.annotation.NonNull android.widget.TextView value) {
    this.rootView = rootView;
    this.action = action;
  }

  @Override
  @androidx.annotation.NonNull
  public final android.view.View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ButtonRowBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent) {
    // parent lets the inflater build LayoutParams for the root, and attachToRoot false leaves
    // adding the view to the caller.
    View rootView = inflater.inflate(R.layout.button_row, parent, false);
    // Each required child is looked up in order; the first one missing is reported below.
    int id;
    missingId: {
      // The lookup order is action, then caption, then value. If both action and caption are
      // absent, the message names action, because the block exits at the first null.
      id = R.id.action;
      android.widget.Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.caption;
      android.widget.TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.value;
      android.widget.TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ButtonRowBinding3((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          action, caption, value);
    }
    // getResourceName returns a "package:type/entry" string, so a missing value view produces a
    // message ending in ":id/value".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
