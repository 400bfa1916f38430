/*
 * Inflates one layout and wraps its LinearLayout root and a button in an object the caller keeps.
 * The static inflate method is the only way to build one. It inflates the layout without attaching
 * it, then looks up three child views by resource ID and throws on the first one that is absent.
 * After that it calls the private constructor, and getRoot returns the root so the caller can
 * attach or display it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonBinding2 implements ViewBinding {

  public final LinearLayout rootView;

  public final Button button;

  /**
   * Private, so instances come only from inflate, which has already checked that every argument is
   * non-null.
   */
  private ButtonBinding2(LinearLayout linearLayout, Button button, TextView firstText, TextView secondText) {
    this.rootView = linearLayout;
    this.button = button;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBinding2 inflate(LayoutInflater inflater, @Nullable ViewGroup parent) {
    // With attachToRoot false, parent only supplies layout parameters for the root, and the caller
    // must add the root to a container itself.
    View view = inflater.inflate(2131558511, parent, false);
    Button button = (Button) ViewBindings.findChildViewById(view, 2131362033);
    if(button == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131362033));
      throw new NullPointerException(nonNull);
    }

    TextView firstText = (TextView) ViewBindings.findChildViewById(view, 2131363848);
    if(firstText == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363848));
      throw new NullPointerException(nonNull);
    }

    TextView secondText = (TextView) ViewBindings.findChildViewById(view, 2131363849);
    if(secondText == null) {
      String nonNull = "Missing required view with ID: ".concat(view.getResources().getResourceName(2131363849));
      throw new NullPointerException(nonNull);
    }

    return new ButtonBinding2((LinearLayout) view, button, firstText, secondText);
  }
}
