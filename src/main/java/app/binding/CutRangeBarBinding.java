/*
 * Binds an inflated bar of six image buttons whose root is a ConstraintLayout. bind looks up each
 * button by id in a fixed order and passes them all to the private constructor, so a returned
 * binding has every field set. The first lookup that fails stops the search, and the later ids are
 * never looked up. Nothing is inflated here, so the caller supplies the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/**
 * Binding of the editing screen's cut-range bar (cut_range_bar).
 */
public final class CutRangeBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView copyButton;

    @NonNull
    public final ImageView pasteButton;

    @NonNull
    public final ImageView cutStartButton;

    @NonNull
    public final ImageView cutEndButton;

    @NonNull
    public final ImageView cutPlayButton;

    @NonNull
    public final ImageView cutSplitButton;

    private CutRangeBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView copyButton, @NonNull ImageView pasteButton, @NonNull ImageView cutStartButton, @NonNull ImageView cutEndButton, @NonNull ImageView cutPlayButton, @NonNull ImageView cutSplitButton) {
        this.rootLayout = rootLayout;
        this.copyButton = copyButton;
        this.pasteButton = pasteButton;
        this.cutStartButton = cutStartButton;
        this.cutEndButton = cutEndButton;
        this.cutPlayButton = cutPlayButton;
        this.cutSplitButton = cutSplitButton;
    }

    @NonNull
    public static CutRangeBarBinding bind(@NonNull View rootView) {
        // The first view not found is named in the NullPointerException.
        int id;
        // Any break leaves this labelled block at the throw, skipping the return. id is reassigned
        // before every lookup, so it then holds the one that came back null.
        missingId: {
            id = R.id.cut_range_copy_button;
            // The cast runs on whatever view has this id. A view of another class throws
            // ClassCastException here; null passes the cast and is caught by the check.
            ImageView copyButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (copyButton == null) break missingId;

            id = R.id.cut_range_paste_button;
            ImageView pasteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (pasteButton == null) break missingId;

            id = R.id.cut_range_cut_start_button;
            ImageView cutStartButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cutStartButton == null) break missingId;

            id = R.id.cut_range_cut_end_button;
            ImageView cutEndButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cutEndButton == null) break missingId;

            id = R.id.cut_range_cut_play_button;
            ImageView cutPlayButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cutPlayButton == null) break missingId;

            id = R.id.cut_range_cut_split_button;
            ImageView cutSplitButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cutSplitButton == null) break missingId;

            // The root cast requires rootView itself to be a ConstraintLayout. It runs only after
            // all six buttons were found.
            return new CutRangeBarBinding((ConstraintLayout) rootView, copyButton, pasteButton, cutStartButton, cutEndButton, cutPlayButton, cutSplitButton);
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
