/*
 * Inflates a layout whose root is a RelativeLayout with no parent, finds an image view, a list and
 * a plain view under it, and exposes them together with the root. The root is stored twice, as
 * root and as container, so both fields refer to the same object. The third child is kept as an
 * uncast View. inflate throws NullPointerException naming the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for 2131558759
 * 
 * Fields: root(RelativeLayout), container(RelativeLayout), image(ImageView), recycler(RecyclerView), overlay(View)
 */
public final class ImageListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * Same object as root, because inflate passes the cast root for both constructor arguments.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final View overlay;

    private ImageListBinding(@NonNull RelativeLayout root,
            @NonNull RelativeLayout container, @NonNull ImageView image,
            @NonNull RecyclerView recycler, @NonNull View overlay) {
        this.root = root;
        this.container = container;
        this.image = image;
        this.recycler = recycler;
        this.overlay = overlay;
    }

    @NonNull
    public static ImageListBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(2131558759, null, false);

        // RootLayout: 目标布局根为 RelativeLayout
        RelativeLayout rootView2 = (RelativeLayout) ((RelativeLayout) rootView);

        // The root was cast to RelativeLayout above, before any id was checked. A root of another
        // type therefore fails first with ClassCastException, before any missing-view error can
        // appear.
        int imageViewResId = 2131362650;
        View imageView = ViewBindings.findChildViewById(rootView, imageViewResId);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(imageViewResId)));
        }

        int recyclerViewResId = 2131362651;
        View recyclerView = ViewBindings.findChildViewById(rootView, recyclerViewResId);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(recyclerViewResId)));
        }

        // This third view is passed on without a cast and becomes the overlay field, so any View
        // subclass under this id is accepted.
        int thumbnailGetterResId = 2131362652;
        View thumbnailGetter = ViewBindings.findChildViewById(rootView, thumbnailGetterResId);
        if (thumbnailGetter == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(thumbnailGetterResId)));
        }

        // The order is root, root again as container, image, list, overlay. Only the image and
        // list carry casts that can fail here.
        return new ImageListBinding(
                rootView2,
                rootView2,
                (ImageView) imageView,
                (RecyclerView) recyclerView,
                thumbnailGetter
        );
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
