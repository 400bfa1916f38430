/*
 * Binds an already inflated RelativeLayout row that holds an image and a text view, and exposes
 * each view under two names. bind requires the imageView and subtitleView ids and throws naming
 * whichever is missing first.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

public final class ImageTextRowBinding implements ViewBinding
{

    public final ImageView imageView;
    public final RelativeLayout root;
    public final TextView textView;
    public final RelativeLayout contentLayout;
    // The header row's names for the same views (back button, title, row layout).
    public final ImageView firstButton;
    public final TextView headerTitle;
    public final RelativeLayout headerLayout;
    /**
     * contentLayout receives the same root object, so root, contentLayout and headerLayout all
     * refer to it.
     */
    private ImageTextRowBinding(RelativeLayout root, ImageView imageView, RelativeLayout contentLayout, TextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.textView = textView;
        this.firstButton = imageView;
        this.headerTitle = textView;
        this.headerLayout = contentLayout;
    }

    @androidx.annotation.NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ImageTextRowBinding bind(@androidx.annotation.NonNull View root) {
        int viewId;
        viewId = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(root, viewId);
        if (imageView != null) {
            // The cast comes after the image check, so a missing imageView is reported even when
            // the root is not a RelativeLayout.
            RelativeLayout contentLayout = (RelativeLayout) root;
            viewId = R.id.subtitleView;
            // The view under the subtitleView id becomes both textView and headerTitle.
            TextView subtitleView = ViewBindings.findChildViewById(root, viewId);
            if (subtitleView != null) {
                return new ImageTextRowBinding(
                        contentLayout,
                        imageView,
                        contentLayout,
                        subtitleView
                );
            }
        }
        // Reached only after a failed lookup; viewId then holds the failed id.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources()
                        .getResourceName(viewId))
        );
    }

}
