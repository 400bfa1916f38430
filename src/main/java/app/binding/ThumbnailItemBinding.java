/*
 * Inflates an item layout under a parent without attaching it, looks up eight child views by id,
 * and fills nine final fields from seven of them plus the ConstraintLayout root. The root is
 * stored twice, as root and as bottomBar, so those two fields name one object. The eighth lookup
 * is passed to the constructor as a LinearLayout parameter. Any id absent from the layout stops
 * inflate with a NullPointerException naming it, and any cast that does not match a view's class
 * throws ClassCastException during construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for 2131558635
 * 
 * Fields: root(ConstraintLayout), thumbnail(ImageView), content(ConstraintLayout), badge(ImageView), bottomBar(ConstraintLayout), icon(ImageView), preview(ImageView), overlay(RelativeLayout), label(TextView)
 */
public final class ThumbnailItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView badge;

    /**
     * Same object as root, because inflate passes the cast root for both of these parameters.
     */
    @NonNull
    public final ConstraintLayout bottomBar;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView preview;

    @NonNull
    public final RelativeLayout overlay;

    @NonNull
    public final TextView label;

    /**
     * Takes ten views and assigns nine of them to fields. The trailing LinearLayout parameter
     * makes inflate's cast to that type run before a binding is returned.
     */
    private ThumbnailItemBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView thumbnail, @NonNull ConstraintLayout content,
            @NonNull ImageView badge, @NonNull ConstraintLayout bottomBar,
            @NonNull ImageView icon, @NonNull ImageView preview,
            @NonNull RelativeLayout overlay, @NonNull TextView label,
            @NonNull LinearLayout linearLayout) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.content = content;
        this.badge = badge;
        this.bottomBar = bottomBar;
        this.icon = icon;
        this.preview = preview;
        this.overlay = overlay;
        this.label = label;
    }

    @NonNull
    public static ThumbnailItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(2131558635, parent, false);

        // The view under this id becomes thumbnail, cast to ImageView at construction.
        int imageView4ResId = 2131362931;
        View imageView4 = ViewBindings.findChildViewById(rootView, imageView4ResId);
        if (imageView4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(imageView4ResId)));
        }

        // The view under this id becomes the content field as a ConstraintLayout, not the overlay
        // field, despite the local name.
        int overlayResId = 2131362932;
        View overlay = ViewBindings.findChildViewById(rootView, overlayResId);
        if (overlay == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(overlayResId)));
        }

        // This one becomes badge, an ImageView.
        int imageView5ResId = 2131362933;
        View imageView5 = ViewBindings.findChildViewById(rootView, imageView5ResId);
        if (imageView5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(imageView5ResId)));
        }

        // The root cast sits between lookups, so a root of the wrong type is reported only after
        // the first three ids are found.
        ConstraintLayout rootView2 = (ConstraintLayout) ((ConstraintLayout) rootView);

        // Despite its local name, this view is cast to ImageView and stored as icon.
        int buttonGroupBottomResId = 2131362935;
        View buttonGroupBottom = ViewBindings.findChildViewById(rootView, buttonGroupBottomResId);
        if (buttonGroupBottom == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(buttonGroupBottomResId)));
        }

        // Stored as preview, cast to ImageView.
        int imageView6ResId = 2131362936;
        View imageView6 = ViewBindings.findChildViewById(rootView, imageView6ResId);
        if (imageView6 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(imageView6ResId)));
        }

        // Becomes the overlay field, cast to RelativeLayout. The next id becomes label.
        int textViewResId = 2131362937;
        View textView = ViewBindings.findChildViewById(rootView, textViewResId);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(textViewResId)));
        }

        int textView2ResId = 2131362938;
        View textView2 = ViewBindings.findChildViewById(rootView, textView2ResId);
        if (textView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(textView2ResId)));
        }

        // Required and cast to LinearLayout at construction. It fills the constructor's last
        // parameter.
        int buttonGroupTopResId = 2131363094;
        View buttonGroupTop = ViewBindings.findChildViewById(rootView, buttonGroupTopResId);
        if (buttonGroupTop == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(buttonGroupTopResId)));
        }

        // Argument order is the only link between lookups and fields: root, thumbnail, content,
        // badge, root again as bottomBar, icon, preview, overlay, label, then the LinearLayout.
        return new ThumbnailItemBinding(
                rootView2,
                (ImageView) imageView4,
                (ConstraintLayout) overlay,
                (ImageView) imageView5,
                rootView2,
                (ImageView) buttonGroupBottom,
                (ImageView) imageView6,
                (RelativeLayout) textView,
                (TextView) textView2,
                (LinearLayout) buttonGroupTop
        );
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
