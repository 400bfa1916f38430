/*
 * Inflates the card_item layout and exposes its root, icon, title and separator views as final
 * fields. The static inflate method inflates the layout and looks up each required child by ID in
 * a fixed order. It builds an instance only when every lookup succeeds; otherwise it throws an
 * exception naming the first absent view. getRoot returns the layout's root so callers can attach
 * or show it.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zennolor.jp.lumixlab.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Holds the view with ID view1.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  private CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull View separator) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.separator = separator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters, and the caller must add
    // getRoot() to a view hierarchy itself.
    View rootView = inflater.inflate(R.layout.card_item, parent, false);
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // navicon_container must be present for inflate to succeed, although the constructor
      // receives no such view.
      id = R.id.navicon_container;
      ConstraintLayout navicon_container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (navicon_container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view1;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all four lookups have passed.
      return new CardItemBinding((ConstraintLayout) rootView, icon, title, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
