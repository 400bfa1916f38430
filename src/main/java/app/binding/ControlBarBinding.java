package app.binding;

import android.view.View;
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

    private ControlBarBinding(@NonNull ConstraintLayout rootView, @NonNull View dragHandle, @NonNull View sheetContent) {
        this.rootView = rootView;
        this.dragHandle = dragHandle;
        this.sheetContent = sheetContent;
    }

    @NonNull
    public static ControlBarBinding bind(@NonNull View rootView) {
        // The first view not found is named in the NullPointerException.
        int id;
        missingId: {
            id = R.id.control_bar_drag_handle;
            View dragHandle = ViewBindings.findChildViewById(rootView, id);
            if (dragHandle == null) break missingId;

            id = R.id.control_bar_sheet_content;
            View sheetContent = ViewBindings.findChildViewById(rootView, id);
            if (sheetContent == null) break missingId;

            return new ControlBarBinding((ConstraintLayout) rootView, dragHandle, sheetContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
