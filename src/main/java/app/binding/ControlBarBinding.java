/*
 * Wraps an already inflated control sheet. bind looks up the drag handle, the sheet content and a
 * RatingBar by id, casts the root to ConstraintLayout, and passes all four to the private
 * constructor. A binding is returned only when every lookup succeeded; otherwise bind throws, so a
 * partial binding never exists.
 */
package app.binding;

import android.view.View;
import android.widget.RatingBar;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/**
 * Binding of the editing screen's control sheet (control_bar_sheet): its drag handle and content.
 */
public final class ControlBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View dragHandle;

    @NonNull
    public final View sheetContent;

    @NonNull
    public final RatingBar ratingBar;

    private ControlBarBinding(@NonNull ConstraintLayout rootView, @NonNull View dragHandle, @NonNull View sheetContent,
            @NonNull RatingBar ratingBar) {
        this.rootView = rootView;
        this.dragHandle = dragHandle;
        this.sheetContent = sheetContent;
        this.ratingBar = ratingBar;
    }

    @NonNull
    public static ControlBarBinding bind(@NonNull View rootView) {
        // The first view not found is named in the NullPointerException.
        int id;
        // A failed lookup breaks out of this labelled block and skips the return. id was set just
        // before that lookup, so the throw still sees it.
        missingId: {
            id = R.id.control_bar_drag_handle;
            View dragHandle = ViewBindings.findChildViewById(rootView, id);
            if (dragHandle == null) break missingId;

            id = R.id.control_bar_sheet_content;
            View sheetContent = ViewBindings.findChildViewById(rootView, id);
            if (sheetContent == null) break missingId;

            id = R.id.control_bar_rating_bar;
            // The cast applies to whatever view carries this id. A view of another class throws
            // ClassCastException here, while null passes the cast and is caught by the check
            // below.
            RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) break missingId;

            return new ControlBarBinding((ConstraintLayout) rootView, dragHandle, sheetContent, ratingBar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
