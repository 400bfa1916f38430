/*
 * Wraps an existing view, finds the TextView with id title_text under it and exposes it as title.
 * If that id is absent, bind throws a NullPointerException naming it; the root is cast to
 * ConstraintLayout only after the lookup succeeds.
 */
package app.binding;

import com.zennolor.jp.lumixlab.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  private TitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block; the id is used directly in both the lookup
    // and the message.
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title_text);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(R.id.title_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TitleBinding((ConstraintLayout) rootView, title);
  }
}
