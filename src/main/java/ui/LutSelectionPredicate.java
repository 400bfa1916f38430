package ui;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.function.Predicate;

/**
 * Kind 13: the entry is not checked (a group header stays checked only while none of its
 * entries matches).
 */
public final class LutSelectionPredicate implements Predicate {
    public final int kind;

    public LutSelectionPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object o) {
        return !((GalleryInfoEntity) o).isChecked();
    }
}
