/*
 * Inflates the live delivery item and holds its root and its button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/** Binds R.layout.live_delivery_item: the notice and its one button. */
public final class LiveDeliveryItemBinding implements ViewBinding {
  public final View root;
  public final Button button;

  private LiveDeliveryItemBinding(View rootView) {
    root = rootView;
    // Typed as Button, so a view of another class under that id throws ClassCastException when
    // assigned.
    button = ViewBindings.findChildViewById(rootView, R.id.button);
    if (button == null) {
      throw new NullPointerException("Missing required view in R.layout.live_delivery_item");
    }
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LiveDeliveryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // parent may be null; when given, it only supplies layout parameters, and the item is not
    // attached to it.
    return new LiveDeliveryItemBinding(inflater.inflate(R.layout.live_delivery_item, parent, false));
  }
}
