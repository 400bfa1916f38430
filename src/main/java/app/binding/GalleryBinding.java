/*
 * Inflates the gallery layout, requires its back button and grid, and builds the binding only once
 * both are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennolor.jp.lumixlab.R;

/**
 * Binding of the gallery of auto transferred files (auto_transfer_gallery): back button and grid.
 */
public final class GalleryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final RecyclerView recyclerView;

    private GalleryBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView backButton, @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not turned into layout params
        // at this point.
        View rootView = inflater.inflate(R.layout.auto_transfer_gallery, null, false);
        // The first view not found is named in the NullPointerException.
        int id;
        // The labeled block acts as a forward jump: each step first stores the ID it is about to
        // look up in id, and a miss breaks out to the throw below, which then names that ID. For
        // example, if the back button is found but the grid is not, id holds the recycler view's
        // ID when the throw runs.
        missingId: {
            id = R.id.auto_transfer_gallery_back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) break missingId;

            id = R.id.auto_transfer_gallery_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;

            // This is reached only when both views exist, and returning here skips the throw.
            return new GalleryBinding((ConstraintLayout) rootView, backButton, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
