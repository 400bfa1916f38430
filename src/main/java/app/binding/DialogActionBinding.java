/*
 * Inflates the dialog_action layout against an optional parent and exposes its title and its
 * positive and negative buttons through one holder. inflate checks five ids in a fixed order and
 * throws a NullPointerException naming the first absent one. The two txt_ views take part in that
 * check, but the constructor does not store them, so callers reach only the title and the two
 * buttons.
 */
package app.binding;

import com.zennolor.jp.lumixlab.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button negative;

  @NonNull
  public final Button positive;

  @NonNull
  public final TextView title;

  /**
   * Takes all five looked-up views but keeps only the root and three children; txtNegative and
   * txtPositive are dropped here.
   */
  private DialogActionBinding(@NonNull ConstraintLayout rootView, @NonNull Button negative,
      @NonNull Button positive, @NonNull TextView title, @NonNull TextView txtNegative,
      @NonNull TextView txtPositive) {
    this.rootView = rootView;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A non-null parent lets the inflater build layout params suited to that parent, while
    // attachToRoot false keeps the view out of it, so adding the view stays the caller's job.
    View rootView = inflater.inflate(R.layout.dialog_action, parent, false);
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.negative;
      Button negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      Button positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_negative;
      TextView txtNegative = ViewBindings.findChildViewById(rootView, id);
      if (txtNegative == null) {
        break missingId;
      }

      id = R.id.txt_positive;
      TextView txtPositive = ViewBindings.findChildViewById(rootView, id);
      if (txtPositive == null) {
        break missingId;
      }

      return new DialogActionBinding((ConstraintLayout) rootView, negative, positive, title,
          txtNegative, txtPositive);
    }
    // Example: if txt_negative is missing, the first three lookups succeed, id still holds
    // txt_negative at the break, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
