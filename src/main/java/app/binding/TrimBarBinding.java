/*
 * Binds an already inflated trim_bar tree: bind looks up fifteen child views in a fixed order,
 * stopping at the first one missing, and passes them to the private constructor only when every
 * lookup succeeded. A built instance therefore holds non-null references for all fifteen views
 * plus the root. Nothing is inflated or attached here; the caller owns rootView and its parent,
 * and each bind call makes a new binding over the same views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/**
 * Binding of the editing screen's trim bar (trim_bar).
 */
public final class TrimBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View mainItem;

    @NonNull
    public final View extraItem;

    @NonNull
    public final View batchSaveItem;

    @NonNull
    public final View startHandle;

    @NonNull
    public final View endHandle;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView trimLabel;

    @NonNull
    public final ImageView trimStartButton;

    @NonNull
    public final ImageView trimEndButton;

    @NonNull
    public final ImageView trimSplitButton;

    @NonNull
    public final ImageView trimResetButton;

    @NonNull
    public final ImageView trimCancelButton;

    @NonNull
    public final ImageView trimApplyButton;

    @NonNull
    public final ImageView trimPreviewButton;

    @NonNull
    public final ImageView trimSaveButton;

    /**
     * Only bind calls this, with views it has already found, so the constructor stores them
     * without checking.
     */
    private TrimBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull View mainItem, @NonNull View extraItem, @NonNull View batchSaveItem, @NonNull View startHandle, @NonNull View endHandle, @NonNull TextView titleText, @NonNull TextView trimLabel, @NonNull ImageView trimStartButton, @NonNull ImageView trimEndButton, @NonNull ImageView trimSplitButton, @NonNull ImageView trimResetButton, @NonNull ImageView trimCancelButton, @NonNull ImageView trimApplyButton, @NonNull ImageView trimPreviewButton, @NonNull ImageView trimSaveButton) {
        this.rootLayout = rootLayout;
        this.mainItem = mainItem;
        this.extraItem = extraItem;
        this.batchSaveItem = batchSaveItem;
        this.startHandle = startHandle;
        this.endHandle = endHandle;
        this.titleText = titleText;
        this.trimLabel = trimLabel;
        this.trimStartButton = trimStartButton;
        this.trimEndButton = trimEndButton;
        this.trimSplitButton = trimSplitButton;
        this.trimResetButton = trimResetButton;
        this.trimCancelButton = trimCancelButton;
        this.trimApplyButton = trimApplyButton;
        this.trimPreviewButton = trimPreviewButton;
        this.trimSaveButton = trimSaveButton;
    }

    /**
     * rootView must be the trim bar's top view: the lookups search only below it, and it is itself
     * cast to ConstraintLayout.
     */
    @NonNull
    public static TrimBarBinding bind(@NonNull View rootView) {
        // The first view not found is named in the NullPointerException.
        int id;
        // Each step stores the id first and then searches; on a null result the break leaves the
        // labelled block with id still naming that view, skipping the return at its end.
        missingId: {
            // The order of these steps decides which id is reported when several views are
            // missing, since only the first failure is named.
            id = R.id.trim_bar_main_item;
            View mainItem = ViewBindings.findChildViewById(rootView, id);
            if (mainItem == null) break missingId;

            id = R.id.trim_bar_extra_item;
            View extraItem = ViewBindings.findChildViewById(rootView, id);
            if (extraItem == null) break missingId;

            id = R.id.trim_bar_batch_save_item;
            View batchSaveItem = ViewBindings.findChildViewById(rootView, id);
            if (batchSaveItem == null) break missingId;

            id = R.id.trim_bar_start_handle;
            View startHandle = ViewBindings.findChildViewById(rootView, id);
            if (startHandle == null) break missingId;

            id = R.id.trim_bar_end_handle;
            View endHandle = ViewBindings.findChildViewById(rootView, id);
            if (endHandle == null) break missingId;

            id = R.id.trim_bar_title_text;
            // findChildViewById is generic, so these casts only make the type explicit; a view of
            // another class under the id still fails with ClassCastException.
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;

            id = R.id.trim_bar_trim_label;
            TextView trimLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (trimLabel == null) break missingId;

            id = R.id.trim_bar_trim_start_button;
            ImageView trimStartButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (trimStartButton == null) break missingId;

            id = R.id.trim_bar_trim_end_button;
            ImageView trimEndButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (trimEndButton == null) break missingId;

            id = R.id.trim_bar_trim_split_button;
            ImageView trimSplitButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (trimSplitButton == null) break missingId;

            id = R.id.trim_bar_trim_reset_button;
            ImageView trimResetButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (trimResetButton == null) break missingId;

            id = R.id.trim_bar_trim_cancel_button;
            ImageView trimCancelButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (trimCancelButton == null) break missingId;

            id = R.id.trim_bar_trim_apply_button;
            ImageView trimApplyButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (trimApplyButton == null) break missingId;

            id = R.id.trim_bar_trim_preview_button;
            ImageView trimPreviewButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (trimPreviewButton == null) break missingId;

            id = R.id.trim_bar_trim_save_button;
            ImageView trimSaveButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (trimSaveButton == null) break missingId;

            // Reached only when all fifteen lookups found a view; trim_bar's top view must be a
            // ConstraintLayout, or the cast throws ClassCastException.
            return new TrimBarBinding((ConstraintLayout) rootView, mainItem, extraItem, batchSaveItem, startHandle, endHandle, titleText, trimLabel, trimStartButton, trimEndButton, trimSplitButton, trimResetButton, trimCancelButton, trimApplyButton, trimPreviewButton, trimSaveButton);
        }
        // Worked case: with trim_bar_trim_cancel_button absent, the eleven views before it are
        // found, id holds the cancel button's id at the break, the found views are dropped, and
        // the message carries that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same view passed to bind, so adding or removing it moves the whole trim bar.
        return rootLayout;
    }
}
