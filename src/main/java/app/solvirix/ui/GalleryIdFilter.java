/*
 * Predicate over GalleryInfoEntity objects that matches a fixed id. Modes 0 and 1 compare the id
 * with the entity's file key id, and mode 2 and any other mode compare it with its file edit id.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.function.Predicate;

public final class GalleryIdFilter implements Predicate {

    public final Long id;
    public final int mode;

    public GalleryIdFilter(Long k, int i) {
        this.mode = i;
        this.id = k;
    }

    @Override
    public final boolean test(Object o) {
        return switch (mode) {
            // The id is unboxed on every test, so it must be non-null. For example, id 7 in mode 0
            // matches an entity whose file key id is 7.
            case 0 -> ((GalleryInfoEntity) o).getFileKeyId() == id.longValue();
            case 1 -> ((GalleryInfoEntity) o).getFileKeyId() == id.longValue();
            case 2 -> id.longValue() == ((GalleryInfoEntity) o).getFileEditId();
            default -> id.longValue() == ((GalleryInfoEntity) o).getFileEditId();
        };
    }
}
