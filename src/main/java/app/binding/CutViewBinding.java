/*
 * Inflates or binds the cut range selector, whose views are attached directly into a given parent.
 * inflate attaches the layout to parent and then calls bind on parent, so the binding's root is
 * that parent and the twelve views are found beneath it. bind checks each id in order and throws a
 * NullPointerException at the first one absent. A returned binding therefore has all thirteen
 * fields set. Every view is kept as a plain View, so no child cast can fail here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/**
 * Binding of the video cut range selector (cut_view, a merge layout): its track, the two handles with their lines,
 * the play position and the covers and ranges between them. The parent it is inflated into is its root.
 */
public final class CutViewBinding implements ViewBinding {
    /**
     * This is the view passed to bind. After inflate, it is the parent the layout was attached to,
     * not a view created from the layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final View container;

    @NonNull
    public final View leftHandle;

    @NonNull
    public final View rightHandle;

    @NonNull
    public final View leftHandleLine;

    @NonNull
    public final View rightHandleLine;

    @NonNull
    public final View progressIndicator;

    @NonNull
    public final View innerLeftCover;

    @NonNull
    public final View innerRightCover;

    @NonNull
    public final View sideLeftCover;

    @NonNull
    public final View sideRightCover;

    @NonNull
    public final View innerRange;

    @NonNull
    public final View sideRange;

    private CutViewBinding(@NonNull View rootView, @NonNull View container, @NonNull View leftHandle, @NonNull View rightHandle, @NonNull View leftHandleLine, @NonNull View rightHandleLine, @NonNull View progressIndicator, @NonNull View innerLeftCover, @NonNull View innerRightCover, @NonNull View sideLeftCover, @NonNull View sideRightCover, @NonNull View innerRange, @NonNull View sideRange) {
        this.rootView = rootView;
        this.container = container;
        this.leftHandle = leftHandle;
        this.rightHandle = rightHandle;
        this.leftHandleLine = leftHandleLine;
        this.rightHandleLine = rightHandleLine;
        this.progressIndicator = progressIndicator;
        this.innerLeftCover = innerLeftCover;
        this.innerRightCover = innerRightCover;
        this.sideLeftCover = sideLeftCover;
        this.sideRightCover = sideRightCover;
        this.innerRange = innerRange;
        this.sideRange = sideRange;
    }

    /**
     * Passing parent to the two-argument inflate attaches the new views to it. The return value,
     * which is parent itself, is ignored, and parent is bound instead.
     */
    @NonNull
    public static CutViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.cut_view, parent);
        // Each call adds a fresh set of views to parent, so a second inflate into the same parent
        // leaves duplicate ids there.
        return bind(parent);
    }

    /**
     * The root is not cast: any View is accepted and stored as given.
     */
    @NonNull
    public static CutViewBinding bind(@NonNull View rootView) {
        // The first view not found is named in the NullPointerException.
        int id;
        // Any break leaves this labelled block at the throw. id was set just before the lookup
        // that returned null, so the message names that view.
        missingId: {
            id = R.id.cut_view_container;
            View container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;

            id = R.id.cut_view_left_handle;
            View leftHandle = ViewBindings.findChildViewById(rootView, id);
            if (leftHandle == null) break missingId;

            id = R.id.cut_view_right_handle;
            View rightHandle = ViewBindings.findChildViewById(rootView, id);
            if (rightHandle == null) break missingId;

            id = R.id.cut_view_left_handle_line;
            View leftHandleLine = ViewBindings.findChildViewById(rootView, id);
            if (leftHandleLine == null) break missingId;

            id = R.id.cut_view_right_handle_line;
            View rightHandleLine = ViewBindings.findChildViewById(rootView, id);
            if (rightHandleLine == null) break missingId;

            id = R.id.cut_view_progress_indicator;
            View progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) break missingId;

            id = R.id.cut_view_inner_left_cover;
            View innerLeftCover = ViewBindings.findChildViewById(rootView, id);
            if (innerLeftCover == null) break missingId;

            id = R.id.cut_view_inner_right_cover;
            View innerRightCover = ViewBindings.findChildViewById(rootView, id);
            if (innerRightCover == null) break missingId;

            id = R.id.cut_view_side_left_cover;
            View sideLeftCover = ViewBindings.findChildViewById(rootView, id);
            if (sideLeftCover == null) break missingId;

            id = R.id.cut_view_side_right_cover;
            View sideRightCover = ViewBindings.findChildViewById(rootView, id);
            if (sideRightCover == null) break missingId;

            id = R.id.cut_view_inner_range;
            View innerRange = ViewBindings.findChildViewById(rootView, id);
            if (innerRange == null) break missingId;

            id = R.id.cut_view_side_range;
            View sideRange = ViewBindings.findChildViewById(rootView, id);
            if (sideRange == null) break missingId;

            // This is reached only when all twelve lookups returned non-null. The arguments follow
            // the constructor's parameter order.
            return new CutViewBinding(rootView, container, leftHandle, rightHandle, leftHandleLine, rightHandleLine, progressIndicator, innerLeftCover, innerRightCover, sideLeftCover, sideRightCover, innerRange, sideRange);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the parent passed to inflate, or the view given to bind.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
