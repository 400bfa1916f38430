/*
 * Serves as the DiffUtil callback for two gallery entity lists and compares entries only by object
 * identity. A new object with equal data counts as a different item, so it is reported as a
 * removal plus an insertion.
 */
package app.gallery;

import androidx.recyclerview.widget.DiffUtil;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.List;

public final class GalleryDiffCallback extends DiffUtil.Callback {
    /**
     * Both lists are held by reference, so they must stay unchanged while calculateDiff runs.
     */
    public final List oldList;
    public final List newList;

    public GalleryDiffCallback(List<GalleryInfoEntity> list, List<GalleryInfoEntity> list2) {
        this.oldList = list;
        this.newList = list2;
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        return this.oldList.get(i) == this.newList.get(i2);
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        // This uses the same identity test, so a matched item is never reported as changed, even
        // if its fields were edited in place.
        return this.oldList.get(i) == this.newList.get(i2);
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }
}
