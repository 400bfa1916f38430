/*
 * Inflates a detail layout with a ConstraintLayout root and binds its content layout, frame layout
 * and zoom image view. inflate requires four ids in order: contentLayout, detailImageView,
 * frameLayout and zoomImageView. It throws naming the first one it cannot find. Here contentLayout
 * is a child looked up by id, not the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;

public final class ZoomImageBinding implements ViewBinding
{

    public final ConstraintLayout root;
    public final ConstraintLayout frameLayout;
    /**
     * zoomImageView has the ZoomImageView widget type; the assignment cast after the lookup fails
     * if the view under that id is another class.
     */
    public final ZoomImageView zoomImageView;
    public final ConstraintLayout contentLayout;
    private ZoomImageBinding(ConstraintLayout root, ConstraintLayout contentLayout, ImageView imageView, ConstraintLayout frameLayout, ZoomImageView zoomImageView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.zoomImageView = zoomImageView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ZoomImageBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, ViewGroup parent) {
        // Inflated detached from parent, which only supplies layout parameters.
        View root = inflater.inflate(R.layout.view_main_detail, parent, false);
        int viewId;
        viewId = R.id.contentLayout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(root, viewId);
        if (contentLayout != null) {
            viewId = R.id.detailImageView;
            ImageView imageView = ViewBindings.findChildViewById(root, viewId);
            if (imageView != null) {
                viewId = R.id.frameLayout;
                ConstraintLayout frameLayout = ViewBindings.findChildViewById(root, viewId);
                if (frameLayout != null) {
                    viewId = R.id.zoomImageView;
                    ZoomImageView zoomImageView = ViewBindings.findChildViewById(root, viewId);
                    if (zoomImageView != null) {
                        // The root cast runs only after all four lookups succeed.
                        return new ZoomImageBinding(
                                (ConstraintLayout) root,
                                contentLayout,
                                imageView,
                                frameLayout,
                                zoomImageView
                        );
                    }
                }
            }
        }
        // viewId names the lookup that failed, for example frameLayout if the first two ids were
        // found.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources()
                        .getResourceName(viewId))
        );
    }

}
