/*
 * Inflates the button_recycler layout unattached and gathers its action button, icon, list and
 * wsv_item view into one holder whose root is that layout. inflate looks each id up in a fixed
 * order, stops at the first one not found and throws a NullPointerException naming it. Only when
 * all four are found does it build the holder through the private constructor.
 */
package app.binding;

import com.zennolor.jp.lumixlab.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonRecyclerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView myRecycler;

  @NonNull
  public final View wsvItem;

  private ButtonRecyclerBinding(@NonNull RelativeLayout rootView, @NonNull Button actionButton,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView iconImage,
      @NonNull RecyclerView myRecycler, @NonNull View wsvItem) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.myRecycler = myRecycler;
    this.wsvItem = wsvItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's top view on its own, with no
    // parent-derived layout params; the caller must add it to a hierarchy, for example through
    // getRoot.
    View rootView = inflater.inflate(R.layout.button_recycler, null, false);
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // contentLayout is the root itself, so it and rootView end up as the same object. The cast
      // throws ClassCastException if the layout's top element is not a RelativeLayout, but only
      // after action_button has been found.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.item_recycler;
      RecyclerView myRecycler = ViewBindings.findChildViewById(rootView, id);
      if (myRecycler == null) {
        break missingId;
      }

      id = R.id.wsv_item;
      View wsvItem = ViewBindings.findChildViewById(rootView, id);
      if (wsvItem == null) {
        break missingId;
      }

      return new ButtonRecyclerBinding((RelativeLayout) rootView, actionButton, contentLayout,
          iconImage, myRecycler, wsvItem);
    }
    // Example: with icon_image absent, action_button is found and the root is cast, then the break
    // leaves id at icon_image and that resource's full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
