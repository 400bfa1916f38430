/*
 * Inflates a small image-and-title layout and exposes its ConstraintLayout root, an image view and
 * a text view. inflate looks up the image and the text by ID, throwing a NullPointerException
 * naming the first one absent, and builds the binding through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding implements ViewBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final ImageView iconImage;

    /**
     * Not looked up separately: inflate passes the same root object as both rootView and
     * contentLayout, so the two fields always refer to one view.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public final TextView titleText;

    private ImageTextBinding(androidx.constraintlayout.widget.ConstraintLayout constraintLayout, ImageView iconImage, androidx.constraintlayout.widget.ConstraintLayout contentLayout, TextView titleText) {
        this.rootView = constraintLayout;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent) {
        View view = inflater.inflate(2131558638, parent, false);
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, 2131362880);
        if(iconImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362880)));
        }

        // The cast sits between the two lookups, so a layout whose root is not a ConstraintLayout
        // fails with ClassCastException after the image check but before the title is checked.
        androidx.constraintlayout.widget.ConstraintLayout constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) view;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131362882);
        if(titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362882)));
        }

        return new ImageTextBinding(constraintLayout, iconImage, constraintLayout, titleText);
    }
}
