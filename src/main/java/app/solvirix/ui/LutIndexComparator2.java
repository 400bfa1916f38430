/*
 * Orders LUT entities by ascending lutIndex; the host given to the constructor is not kept.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.util.Comparator;

public final class LutIndexComparator2 implements Comparator {
    public LutIndexComparator2(LutLoadTask host) {
    }

    @Override
    public int compare(Object first, Object second) {
        LutInfoEntity firstEntity = (LutInfoEntity) first;
        LutInfoEntity secondEntity = (LutInfoEntity) second;
        // The difference gives the order: indexes 2 and 5 give -3, so index 2 sorts first.
        return firstEntity.getLutIndex() - secondEntity.getLutIndex();
    }
}
