/*
 * Orders LutInfoEntity objects by ascending LUT index; the constructor argument is not stored.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.util.Comparator;

public final class LutIndexComparator implements Comparator<LutInfoEntity> {
    public LutIndexComparator(LutDragCallback owner) {
    }

    @Override
    public int compare(LutInfoEntity object1, LutInfoEntity object2) {
        // Subtraction gives the sign; for example, indexes 3 and 7 give -4, so the entry with
        // index 3 sorts first.
        return object1.getLutIndex() - object2.getLutIndex();
    }

}
