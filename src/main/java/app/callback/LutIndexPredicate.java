package app.callback;

import com.zennolor.jp.lumixlab.widget.GallerySelectionHandler;
import com.zennolor.jp.lumixlab.widget.GalleryView;

import java.util.function.Predicate;

/**
 * Matches the entry that sits at index in the picker's list: kind 1 the grouped grid of a
 * GallerySelectionHandler, kind 2 the sample grid of a GalleryView.
 */
public final class LutIndexPredicate implements Predicate {
    public final Object owner;
    public final int index;
    public final int kind;

    public LutIndexPredicate(Object owner, int index, int kind) {
        this.owner = owner;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object o) {
        if (kind == 1) {
            return o == ((GallerySelectionHandler) owner).adapter.visibleEntities.get(index);
        }
        return o == ((GalleryView) owner).filterPopup.galleryAdapter.items.get(index);
    }
}
