/*
 * Tests gallery and edit entities against one reference GalleryInfoEntity for use wherever a
 * java.util Predicate is taken. The kind passed to the constructor picks the comparison, and it
 * also fixes what type the tested object must be.
 */
package app.analytics;

import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.function.Predicate;

/**
 * Raw Predicate, so test receives Object and casts it; passing an object of the wrong type for the
 * kind throws ClassCastException.
 */
public final class EntityMatchPredicate implements Predicate {
    public final GalleryInfoEntity entity;
    public final int kind;

    public EntityMatchPredicate(int i, GalleryInfoEntity galleryInfoEntity) {
        this.kind = i;
        this.entity = galleryInfoEntity;
    }

    @Override
    public final boolean test(Object obj) {
        // Kinds 0 through 4 share one test: the tested entity's fileKeyId against the reference's.
        // The three-way comparison yields 0 only on equality, so each reduces to ==. For example,
        // with reference key 42, an entity with key 42 gives 0 and matches, and key 43 gives 1 and
        // does not.
        switch (kind) {
            case 0:
                return ((((GalleryInfoEntity) obj).getFileKeyId() > ((GalleryInfoEntity) this.entity).getFileKeyId() ? 1 : (((GalleryInfoEntity) obj).getFileKeyId() == ((GalleryInfoEntity) this.entity).getFileKeyId() ? 0 : -1)) == 0);
            case 1:
                return ((((GalleryInfoEntity) obj).getFileKeyId() > ((GalleryInfoEntity) this.entity).getFileKeyId() ? 1 : (((GalleryInfoEntity) obj).getFileKeyId() == ((GalleryInfoEntity) this.entity).getFileKeyId() ? 0 : -1)) == 0);
            case 2:
                return ((((GalleryInfoEntity) obj).getFileKeyId() > ((GalleryInfoEntity) this.entity).getFileKeyId() ? 1 : (((GalleryInfoEntity) obj).getFileKeyId() == ((GalleryInfoEntity) this.entity).getFileKeyId() ? 0 : -1)) == 0);
            case 3:
                return ((((GalleryInfoEntity) obj).getFileKeyId() > ((GalleryInfoEntity) this.entity).getFileKeyId() ? 1 : (((GalleryInfoEntity) obj).getFileKeyId() == ((GalleryInfoEntity) this.entity).getFileKeyId() ? 0 : -1)) == 0);
            case 4:
                return ((((GalleryInfoEntity) obj).getFileKeyId() > ((GalleryInfoEntity) this.entity).getFileKeyId() ? 1 : (((GalleryInfoEntity) obj).getFileKeyId() == ((GalleryInfoEntity) this.entity).getFileKeyId() ? 0 : -1)) == 0);
            // Any other kind expects an EditInfoEntity and matches when the reference entity's
            // fileEditId equals that record's editId.
            default:
                GalleryInfoEntity galleryInfoEntity = this.entity;
                return (galleryInfoEntity.getFileEditId() > ((EditInfoEntity) obj).getEditId() ? 1 : (galleryInfoEntity.getFileEditId() == ((EditInfoEntity) obj).getEditId() ? 0 : -1)) == 0;
        }
    }
}
