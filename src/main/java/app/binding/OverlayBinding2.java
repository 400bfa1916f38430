/*
 * Inflates a layout with a ConstraintLayout root and no parent, then binds a header
 * ConstraintLayout, an image and an uncast view stored as selectionOverlay. The constructor
 * receives the root twice, as root and as rootLayout, and assigns the first. inflate resolves
 * three ids and throws NullPointerException with the resource name of the first missing one. Casts
 * on the found views happen only when the binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for 2131558636
 * 
 * Fields: root(ConstraintLayout), header(ConstraintLayout), image(ImageView), divider(View)
 */
public final class OverlayBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final ImageView image;

    /**
     * Holds the constructor's divider argument, which inflate fills with the third looked-up view.
     * No cast is applied, so any view type is accepted.
     */
    @NonNull
    public final View selectionOverlay;

    private OverlayBinding2(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout header, @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView image, @NonNull View divider) {
        this.root = root;
        this.header = header;
        this.image = image;
        this.selectionOverlay = divider;
    }

    @NonNull
    public static OverlayBinding2 inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(2131558636, null, false);

        int videoPositionResId = 2131362244;
        View videoPosition = ViewBindings.findChildViewById(rootView, videoPositionResId);
        if (videoPosition == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(videoPositionResId)));
        }

        // Because the root is cast between lookups, a root of the wrong type is reported only
        // after the first id has been found.
        ConstraintLayout rootView2 = (ConstraintLayout) ((ConstraintLayout) rootView);

        int videoViewResId = 2131362954;
        View videoView = ViewBindings.findChildViewById(rootView, videoViewResId);
        if (videoView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(videoViewResId)));
        }

        int videoView2ResId = 2131362993;
        View videoView2 = ViewBindings.findChildViewById(rootView, videoView2ResId);
        if (videoView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(videoView2ResId)));
        }

        // Arguments are root, header, root again as rootLayout, image, then the plain view that
        // becomes selectionOverlay.
        return new OverlayBinding2(
                rootView2,
                (ConstraintLayout) videoPosition,
                rootView2,
                (ImageView) videoView,
                videoView2
        );
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
