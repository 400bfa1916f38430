/*
 * Inflates a layout with a LinearLayout root that holds an included section and a RecyclerView,
 * exposing the section as an ImageTextRowBinding and the list directly. The include is bound right
 * after it is found, and the first missing view ends inflation with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListWithHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageTextRowBinding sectionInclude;

  @NonNull
  public final RecyclerView recyclerView;

  private ListWithHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageTextRowBinding sectionInclude, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.sectionInclude = sectionInclude;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(2131558587, parent, false);
    int id;
    missingId: {
      // The include id and its binding type match the ones ButtonBarBinding2 uses for its included
      // section.
      id = 2131363069;
      View sectionInclude = ViewBindings.findChildViewById(root, id);
      if (sectionInclude == null) {
        break missingId;
      }
      // bind runs only after the null check, so it never receives null.
      ImageTextRowBinding sectionIncludeBinding = ImageTextRowBinding.bind(sectionInclude);

      id = 2131363457;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException here.
      return new ListWithHeaderBinding((LinearLayout) root, sectionIncludeBinding, recyclerView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
