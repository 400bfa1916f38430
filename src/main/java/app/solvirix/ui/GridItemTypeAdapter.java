package app.solvirix.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Context-bound helper created for {@link LutTransferFragment}; always reports -1.
 */
public final class GridItemTypeAdapter extends LinearSmoothScroller {
    /**
     * @param lutTransferFragment the parent fragment
     * @param context the Android context
     */
    public GridItemTypeAdapter(LutTransferFragment lutTransferFragment, Context context) {
        // The fragment is not stored; only the context is passed up.
        super(context);
    }

    /** @return always -1 */
    @Override
    public final int getVerticalSnapPreference() {
        // Snaps to the start.
        return -1;
    }
}
