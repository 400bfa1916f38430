/*
 * Inflates the recycler_layout layout unattached and exposes its root and the single list inside
 * it. inflate casts the root to RelativeLayout, looks up my_recycler, and throws a
 * NullPointerException naming that id if it is absent.
 */
package app.binding;

import com.zennolor.jp.lumixlab.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView myRecycler;

  private RecyclerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull RecyclerView myRecycler) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.myRecycler = myRecycler;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the top view without parent-derived layout
    // params.
    View rootView = inflater.inflate(R.layout.recycler_layout, null, false);
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Because this cast runs first, a wrong root type throws ClassCastException before the list
      // is looked up; contentLayout and rootView end up as the same object.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.my_recycler;
      RecyclerView myRecycler = ViewBindings.findChildViewById(rootView, id);
      if (myRecycler == null) {
        break missingId;
      }

      return new RecyclerLayoutBinding((RelativeLayout) rootView, contentLayout, myRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
