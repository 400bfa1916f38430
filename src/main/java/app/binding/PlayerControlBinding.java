package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an included part of the video cut screen; no caller reaches a view inside it, so it holds only its root.
 */
public final class PlayerControlBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    private PlayerControlBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static PlayerControlBinding bind(@NonNull View rootView) {
        return new PlayerControlBinding((ConstraintLayout) rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
