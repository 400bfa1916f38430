/*
 * Matches an entity's id against a fixed id, with kind choosing the entity type and id getter.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

import java.util.function.Predicate;

/**
 * Kind 0 reads UpdateInfoEntity.getUpdateId. Kinds 1, 2 and 4 read GalleryInfoEntity.getFileKeyId.
 * Kind 3 and every other value read LutInfoEntity.getLutId.
 */
public final class IdMatchPredicate implements Predicate {
    public final int kind;
    public final long id;

    /**
     * The constructor takes id first and kind second, which is the reverse of the field order.
     */
    public IdMatchPredicate(long id, int kind) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public boolean test(Object entity) {
        switch (kind) {
            case 0:
                UpdateInfoEntity updateEntity = (UpdateInfoEntity) entity;
                return updateEntity.getUpdateId() == id;
            case 1:
                GalleryInfoEntity galleryEntity1 = (GalleryInfoEntity) entity;
                long fileKeyId1 = galleryEntity1.getFileKeyId();
                return (id == fileKeyId1);
            case 2:
                GalleryInfoEntity galleryEntity2 = (GalleryInfoEntity) entity;
                long fileKeyId2 = galleryEntity2.getFileKeyId();
                return (id == fileKeyId2);
            case 3:
                LutInfoEntity lutEntity = (LutInfoEntity) entity;
                return lutEntity.getLutId() == id;
            case 4:
                GalleryInfoEntity galleryEntity4 = (GalleryInfoEntity) entity;
                return galleryEntity4.getFileKeyId() == id;
            default:
                LutInfoEntity lutEntity2 = (LutInfoEntity) entity;
                return lutEntity2.getLutId() == id;
        }
    }
}
