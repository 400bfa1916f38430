package app.gallery;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.List;

/**
 * Both comparisons use reference identity. An equal but newly created entity counts as a different
 * item.
 */
public final class GalleryDiffCallback2 extends w1.u_2 {
    public final List oldList;
    public final List newList;

    /**
     * Both lists are held by reference, not copied.
     */
    public GalleryDiffCallback2(List<GalleryInfoEntity> oldList, List<GalleryInfoEntity> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean a(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        return oldItem == newItem;
    }

    @Override
    public boolean b(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.oldList.get(oldItemPosition);
        Object newItem = this.newList.get(newItemPosition);
        return oldItem == newItem;
    }

    @Override
    public int c() {
        return this.newList.size();
    }

    @Override
    public int d() {
        return this.oldList.size();
    }
}
