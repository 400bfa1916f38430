/*
 * Inflates the auto transfer progress dialog and resolves its percentage text, bar and cancel
 * button, failing at once with the id of the first missing one, so the transfer code can update
 * progress through the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/**
 * Binding of the auto transfer progress dialog (raw_save_progress): the percentage text, the bar
 * and the cancel button.
 */
public final class RawSaveProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView progressText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Button actionButton;

    private RawSaveProgressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView progressText, @NonNull ProgressBar progressBar, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.progressText = progressText;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
    }

    @NonNull
    public static RawSaveProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflated without attaching; with false, parent only provides layout parameters and may
        // be null.
        View root = inflater.inflate(R.layout.raw_save_progress, parent, false);
        // The first view not found is named in the NullPointerException.
        int id;
        // Ids are set before each lookup in the order text, bar, button, so a break leaves id at
        // the first null; if only the bar were missing, the message would end with the resource
        // name of R.id.raw_save_progress_bar.
        missingId: {
            id = R.id.raw_save_progress_text;
            TextView progressText = ViewBindings.findChildViewById(root, id);
            if (progressText == null) break missingId;

            id = R.id.raw_save_progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
            if (progressBar == null) break missingId;

            id = R.id.raw_save_progress_action_button;
            Button actionButton = ViewBindings.findChildViewById(root, id);
            if (actionButton == null) break missingId;

            // Reached only after all three lookups returned views; the cast expects a
            // ConstraintLayout root.
            return new RawSaveProgressBinding((ConstraintLayout) root, progressText, progressBar, actionButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
