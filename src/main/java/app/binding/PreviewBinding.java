/*
 * Wraps the frame list's title bar, already in the view tree, and looks up its buttons, label,
 * arrows and loading views by id so the list screen can update them directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.R;

/**
 * The title bar of the frame list: the photographer button, the label with its arrows, and the
 * progress and retry views of the list's loading.
 */
public final class PreviewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout panel;
    public final ImageView iconButton;
    public final ImageView prevArrow;
    public final TextView label;
    public final ImageView nextArrow;
    public final View progressView;
    public final View retryButton;

    private PreviewBinding(ConstraintLayout root) {
        this.root = root;
        // panel is the root itself, not a separate child, so showing or hiding panel affects the
        // whole bar.
        this.panel = root;
        // findViewById returns null for an id absent from this bar, and nothing here checks, so a
        // caller meets a missing view as a null field.
        this.iconButton = root.findViewById(R.id.preview_icon_button);
        this.prevArrow = root.findViewById(R.id.preview_prev_arrow);
        this.label = root.findViewById(R.id.preview_label);
        this.nextArrow = root.findViewById(R.id.preview_next_arrow);
        this.progressView = root.findViewById(R.id.preview_progress_view);
        this.retryButton = root.findViewById(R.id.preview_retry_button);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PreviewBinding bind(View rootView) {
        return new PreviewBinding((ConstraintLayout) rootView);
    }
}
