/*
 * Inflates a layout with a RelativeLayout root and no parent, finds an image, a list and an uncast
 * view by id, and exposes them with the root. As in ImageListBinding, container is the root object
 * itself. A missing id throws NullPointerException carrying its resource name. A view of the wrong
 * type throws ClassCastException when the binding is built.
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
 * ViewBinding for 2131558761
 * 
 * Fields: root(RelativeLayout), container(RelativeLayout), image(ImageView), recycler(RecyclerView), divider(View)
 */
public final class ThumbnailRowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * Same object as root; inflate passes the cast root for both parameters.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final View divider;

    private ThumbnailRowBinding(@NonNull RelativeLayout root,
            @NonNull RelativeLayout container, @NonNull ImageView image,
            @NonNull RecyclerView recycler, @NonNull View divider) {
        this.root = root;
        this.container = container;
        this.image = image;
        this.recycler = recycler;
        this.divider = divider;
    }

    @NonNull
    public static ThumbnailRowBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(2131558761, null, false);

        // RootLayout: 目标布局根为 RelativeLayout
        RelativeLayout rootView2 = (RelativeLayout) ((RelativeLayout) rootView);

        // The first id becomes the image field, cast to ImageView at construction.
        int videoRecResId = 2131362700;
        View videoRec = ViewBindings.findChildViewById(rootView, videoRecResId);
        if (videoRec == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(videoRecResId)));
        }

        // Despite its local name, this view is cast to RecyclerView and becomes the recycler
        // field.
        int imageViewResId = 2131362701;
        View imageView = ViewBindings.findChildViewById(rootView, imageViewResId);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(imageViewResId)));
        }

        // Passed on uncast as divider, so any View type under this id is accepted.
        int imageView2ResId = 2131362702;
        View imageView2 = ViewBindings.findChildViewById(rootView, imageView2ResId);
        if (imageView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(imageView2ResId)));
        }

        // Arguments are root, root again as container, image, list, divider. Only the image and
        // list casts can fail here.
        return new ThumbnailRowBinding(
                rootView2,
                rootView2,
                (ImageView) videoRec,
                (RecyclerView) imageView,
                imageView2
        );
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
