/*
 * Inflates a layout with a LinearLayout root that holds two buttons and an included section, then
 * exposes them as public fields. The included section is found like any other child view and is
 * then passed to ImageTextRowBinding.bind, so its own children are reached through a nested
 * binding. A missing child stops inflation with an exception that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonBarBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  /**
   * Holds the nested binding built from the included section's root view, not the raw view.
   */
  @NonNull
  public final ImageTextRowBinding sectionInclude;

  private ButtonBarBinding2(@NonNull LinearLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull ImageTextRowBinding sectionInclude) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.sectionInclude = sectionInclude;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(2131558586, parent, false);
    int id;
    missingId: {
      id = 2131362044;
      Button firstButton = ViewBindings.findChildViewById(root, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362054;
      Button secondButton = ViewBindings.findChildViewById(root, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131363069;
      // The include is looked up as a plain View because only its binding is kept; bind runs only
      // after the null check, so it never receives null.
      View sectionInclude = ViewBindings.findChildViewById(root, id);
      if (sectionInclude == null) {
        break missingId;
      }
      ImageTextRowBinding sectionIncludeBinding = ImageTextRowBinding.bind(sectionInclude);

      // The cast assumes the inflated layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ButtonBarBinding2((LinearLayout) root, firstButton, secondButton,
          sectionIncludeBinding);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
