/*
 * Inflates the viewpager_card layout unattached and exposes its image, name, previous and next
 * arrows, two prices and a ViewPager2. inflate looks up nine ids in a fixed order, breaks out at
 * the first missing one and throws a NullPointerException naming it. The constructor keeps seven
 * of the child views and drops the two price containers.
 */
package app.binding;

import com.zennolor.jp.lumixlab.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView prev;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView price2;

  /**
   * Holds a ViewPager2, looked up under the id recycler.
   */
  @NonNull
  public final ViewPager2 recycler;

  /**
   * priceContainer and priceContainer2 are only proven present by inflate; no field keeps them, so
   * they must be found again from getRoot if needed.
   */
  private ViewPagerCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView name, @NonNull ImageView next, @NonNull ImageView prev,
      @NonNull TextView price, @NonNull ConstraintLayout priceContainer,
      @NonNull TextView price2, @NonNull ConstraintLayout priceContainer2,
      @NonNull ViewPager2 recycler) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.next = next;
    this.prev = prev;
    this.price = price;
    this.price2 = price2;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's top view without parent-derived
    // layout params, leaving the caller to attach it.
    View rootView = inflater.inflate(R.layout.viewpager_card, null, false);
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The containers are required here; removing price_container from the layout makes inflate
      // throw even though the holder never exposes it.
      id = R.id.price_container;
      ConstraintLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.price2;
      TextView price2 = ViewBindings.findChildViewById(rootView, id);
      if (price2 == null) {
        break missingId;
      }

      id = R.id.price_container2;
      ConstraintLayout priceContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer2 == null) {
        break missingId;
      }

      id = R.id.recycler;
      ViewPager2 recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine lookups succeed, so a wrong root
      // type throws ClassCastException only for an otherwise complete layout.
      return new ViewPagerCardBinding((ConstraintLayout) rootView, image, name, next, prev, price,
          priceContainer, price2, priceContainer2, recycler);
    }
    // If, say, next is missing, image and name are found, id holds next at the break, and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
