/*
 * Inflates a one-text row and exposes its LinearLayout root and that text view. inflate uses no
 * parent, checks that the text view exists, and builds the binding; getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextRowBinding2 implements ViewBinding {

  public final LinearLayout rootView;

  public final TextView imageTextRowText;

  private TextRowBinding2(LinearLayout linearLayout, LinearLayout container, TextView imageTextRowText) {
    this.rootView = linearLayout;
    this.imageTextRowText = imageTextRowText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowBinding2 inflate(LayoutInflater inflater) {
    // With a null parent the root's XML layout parameters are not applied, so the caller must set
    // them when adding the row to a container.
    View view = inflater.inflate(2131558763, null, false);
    LinearLayout container = (LinearLayout) view;
    TextView imageTextRowText = (TextView) ViewBindings.findChildViewById(view, 2131363825);
    if(imageTextRowText == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363825));
      throw new NullPointerException(nonNull);
    }

    // The same root is passed as both the root and the container argument, and only the root
    // argument is stored.
    TextRowBinding2 imageTextRow = new TextRowBinding2(container, container, imageTextRowText);
    return imageTextRow;
  }
}
