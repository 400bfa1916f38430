/*
 * Inflates the colour picker layout with no parent and gives typed access to several of its child
 * views. inflate checks nine required children in a fixed order, recording each id before its
 * search, and leaves the labelled block at the first one that is missing so that the thrown
 * message can name it. The private constructor only stores references and is reached only after
 * all nine lookups have returned a view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.widget.ColorPickerView;

public final class ColorPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ColorPickerView colorPicker;

  @NonNull
  public final EditText hexInput;

  @NonNull
  public final LinearLayout swatchContainer;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The slider area, sub-title text and sub-header arrive here but are not stored; inflate
   * requires them to exist, yet no field exposes them.
   */
  private ColorPickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImage,
      @NonNull ConstraintLayout sliderArea, @NonNull ColorPickerView colorPicker,
      @NonNull EditText hexInput, @NonNull LinearLayout colorSwatches,
      @NonNull View separatorView, @NonNull TextView subTitleText,
      @NonNull ConstraintLayout subHeader, @NonNull ViewPager viewPager) {
    this.rootLayout = rootView;
    this.closeImage = closeImage;
    this.colorPicker = colorPicker;
    this.hexInput = hexInput;
    this.swatchContainer = colorSwatches;
    this.separatorView = separatorView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Because the parent is null and attachToRoot is false, the view comes back unattached and the
    // layout_ attributes on the layout's root element are not applied; the caller must place
    // getRoot() in a container itself.
    View root = inflater.inflate(2131558450, null, false);
    int id;
    missingId:
    {
      // The id is stored before each search so that, if both the close image and the pager are
      // missing, the message names the close image, the first one checked.
      id = 2131362034;
      ImageView closeImage = ViewBindings.findChildViewById(root, 2131362034);
      if (closeImage == null) {
        break missingId;
      }
      id = 2131362266;
      ConstraintLayout sliderArea = ViewBindings.findChildViewById(root, 2131362266);
      if (sliderArea == null) {
        break missingId;
      }
      id = 2131362307;
      // The result of each lookup is cast to its declared type when it is assigned, so a view of
      // another class under this id throws ClassCastException rather than returning null.
      ColorPickerView colorPicker = ViewBindings.findChildViewById(root, 2131362307);
      if (colorPicker == null) {
        break missingId;
      }
      id = 2131362449;
      EditText hexInput = ViewBindings.findChildViewById(root, 2131362449);
      if (hexInput == null) {
        break missingId;
      }
      id = 2131362869;
      LinearLayout colorSwatches = ViewBindings.findChildViewById(root, 2131362869);
      if (colorSwatches == null) {
        break missingId;
      }
      id = 2131363326;
      View separatorView = ViewBindings.findChildViewById(root, 2131363326);
      if (separatorView == null) {
        break missingId;
      }
      id = 2131363662;
      TextView subTitleText = ViewBindings.findChildViewById(root, 2131363662);
      if (subTitleText == null) {
        break missingId;
      }
      id = 2131363684;
      ConstraintLayout subHeader = ViewBindings.findChildViewById(root, 2131363684);
      if (subHeader == null) {
        break missingId;
      }
      id = 2131363964;
      ViewPager viewPager = ViewBindings.findChildViewById(root, 2131363964);
      if (viewPager == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout,
      // even after every child has been found.
      return new ColorPickerBinding((ConstraintLayout) root, closeImage, sliderArea,
          colorPicker, hexInput, colorSwatches, separatorView, subTitleText, subHeader,
          viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, and
    // throws Resources.NotFoundException if the id has no name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
