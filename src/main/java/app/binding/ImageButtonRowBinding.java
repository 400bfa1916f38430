/*
 * Inflates image_button_row without attaching it and binds its LinearLayout root plus an image
 * button, an icon and two texts, all of them required. inflate searches for them in a fixed order
 * and returns a binding only when each is found; otherwise it throws with the name of the first
 * missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class ImageButtonRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private ImageButtonRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButton, @NonNull ImageView imageView,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.imageView = imageView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the caller must add getRoot to a container; parent, when non-null,
    // only provides layout params.
    View rootView = inflater.inflate(R.layout.image_button_row, parent, false);
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.imgBtn_button;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.imgBtn_icon;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // mainText and subText are the same two IDs that TwoTextRowBinding looks up.
      id = R.id.mainText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Throws ClassCastException if image_button_row's root is not a LinearLayout, even after all
      // four children were found.
      return new ImageButtonRowBinding((LinearLayout) rootView, imageButton, imageView, firstText,
          secondText);
    }
    // For example, if the button and icon exist but subText does not, the three earlier lookups
    // pass and the message names subText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
