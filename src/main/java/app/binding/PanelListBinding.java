/*
 * Inflates a layout without a parent and checks that an image view, a RecyclerView, a text view
 * and a container exist. The image view, RecyclerView and text view are exposed as public fields
 * beside the root. Lookups run in order, and the first missing view aborts inflation with an
 * exception naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PanelListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  private PanelListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView,
      @NonNull ConstraintLayout fourthBlockContainer) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with a null parent, so its own attributes yield no layout parameters;
    // whoever adds it supplies them.
    View root = inflater.inflate(2131558444, null, false);
    int id;
    // id is set before each lookup, so after a break it identifies the view that was missing.
    missingId: {
      id = 2131363349;
      ImageView imageView = ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363369;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363370;
      TextView textView = ViewBindings.findChildViewById(root, id);
      if (textView == null) {
        break missingId;
      }

      // The container is required: if it is absent, inflate throws as it does for any other view.
      id = 2131363371;
      ConstraintLayout fourthBlockContainer = ViewBindings.findChildViewById(root, id);
      if (fourthBlockContainer == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException for any other root type.
      return new PanelListBinding((ConstraintLayout) root, imageView, recyclerView, textView,
          fourthBlockContainer);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
