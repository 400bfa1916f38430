/*
 * Inflates a header layout whose root is a RelativeLayout and exposes its icon, title, containers
 * and badge views. inflate takes no parent and checks each required child in a fixed order. It
 * returns a binding only when all children are present; the first absent ID becomes a
 * NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderBinding implements ViewBinding {
  /**
   * The same object getRoot returns; typed as RelativeLayout because inflate casts the root to
   * that class.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final RelativeLayout relativeContainer;

  /**
   * The badge views are looked up after the containers, so a layout missing both a container and a
   * badge reports the container.
   */
  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final AppCompatTextView badgeText;

  private HeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage,
      @NonNull AppCompatTextView titleText, @NonNull ConstraintLayout constraintContainer,
      @NonNull LinearLayout linearContainer, @NonNull RelativeLayout relativeContainer,
      @NonNull ImageView badgeImage, @NonNull AppCompatTextView badgeText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.linearContainer = linearContainer;
    this.relativeContainer = relativeContainer;
    this.badgeImage = badgeImage;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null root, the XML root's layout_* attributes yield no LayoutParams; the caller must
    // provide them when adding getRoot() to a parent.
    View root = inflater.inflate(2131558757, null, false);
    int id;
    missingId: {
      id = 2131362014;
      ImageView iconImage = ViewBindings.findChildViewById(root, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362347;
      AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362651;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(root, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = 2131363087;
      LinearLayout linearContainer = ViewBindings.findChildViewById(root, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = 2131363121;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(root, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = 2131363322;
      ImageView badgeImage = ViewBindings.findChildViewById(root, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131363678;
      AppCompatTextView badgeText = ViewBindings.findChildViewById(root, id);
      if (badgeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, and it
      // runs only after all child lookups have passed.
      return new HeaderBinding((RelativeLayout) root, iconImage, titleText, constraintContainer,
          linearContainer, relativeContainer, badgeImage, badgeText);
    }
    // For example, if only the badge text is absent, id still holds the last value assigned before
    // the break, and that ID's name is appended to the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
