package app.gallery;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import w1.u_2;

import java.util.List;

/**
 * Both comparisons use reference equality, so an entity replaced by an equal copy never matches. c
 * gives the new list size and d the old.
 */
public final class GalleryDiffCallback extends u_2 {
    public final List oldList;
    public final List newList;

    public GalleryDiffCallback(List<GalleryInfoEntity> list, List<GalleryInfoEntity> list2) {
        this.oldList = list;
        this.newList = list2;
    }

    @Override
    public final boolean a(int i, int i2) {
        return this.oldList.get(i) == this.newList.get(i2);
    }

    @Override
    public final boolean b(int i, int i2) {
        return this.oldList.get(i) == this.newList.get(i2);
    }

    @Override
    public final int c() {
        return this.newList.size();
    }

    @Override
    public final int d() {
        return this.oldList.size();
    }
}
