/*
 * Supplies DiffUtil with the sizes of an old and a new list of gallery entities and compares
 * entries by position. Both checks use reference identity, so only the same object instance in
 * both lists counts as the same, unchanged item.
 */
package app.gallery;

import androidx.recyclerview.widget.DiffUtil;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.List;

public final class GalleryDiffCallback2 extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;

    public GalleryDiffCallback2(List<GalleryInfoEntity> oldList, List<GalleryInfoEntity> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        // A reloaded entity that is equal in value but a new object reports as removed and
        // reinserted, not as a match.
        return oldItem == newItem;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        // Identical to areItemsTheSame, so a matched pair is never reported as changed content.
        return oldItem == newItem;
    }

    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }
}
