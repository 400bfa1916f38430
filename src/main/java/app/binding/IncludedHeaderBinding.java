/*
 * Wraps an already inflated list view and requires its RecyclerView, which is looked up by the
 * plain recyclerView ID.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/** Binds R.layout.included_header, the list part of ProgressBinding (the firmware update list). */
public final class IncludedHeaderBinding implements ViewBinding {
  public final View root;
  public final RecyclerView recyclerView;

  private IncludedHeaderBinding(View rootView, RecyclerView recyclerView) {
    this.root = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static IncludedHeaderBinding bind(@NonNull View rootView) {
    // ViewBindings.findChildViewById searches the root's children, so only a RecyclerView nested
    // under rootView can satisfy this lookup.
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
    if (recyclerView == null) {
      // The exception is thrown before construction, so a binding never exists with a null list;
      // the message names the ID.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recyclerView)));
    }
    // The root is kept as a plain View, so any layout type can serve as the wrapper.
    return new IncludedHeaderBinding(rootView, recyclerView);
  }
}
