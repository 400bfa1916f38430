package app.solvirix.ui;

import android.content.Context;

import app.recycler.ContextAdapter;

/**
 * Context-bound helper created for {@link LutTransferFragment}; always reports -1.
 */
public final class GridItemTypeAdapter extends ContextAdapter {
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
    public final int getItemViewType() {
        // Every item gets the same view type.
        return -1;
    }
}
