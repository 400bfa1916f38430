/*
 * A single Predicate whose test is chosen by kind, comparing value against an EdgeFlags mask (0),
 * a LUT id (2) or a parent id (1, 3, 4 and every other kind). The parent-id kinds match only
 * non-parent children. Kind 3 also requires the entity's file to exist. Kind 4 also drops burst
 * items and items whose type, size and resolution are restricted by AppUtilManager.
 */
package app.analytics;

import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.function.Predicate;

/**
 * 親IDなどが一致する要素を拾うPredicate
 */
final public class GalleryChildPredicate implements Predicate {
    public final int kind;// どのPredicateかを判定するためのフィールド
    public final int value;

    /**
     * The value comes first and the kind second, the reverse of the field order.
     */
    public GalleryChildPredicate(int p_value, int p_kind) {
        kind = p_kind;
        value = p_value;
    }

    @Override
    public final boolean test(Object p_object) {
        return switch (kind) {
            // Exact match only, so RIGHT (0b0100) does not match a value of RIGHT_TOP (0b0110).
            case 0 -> ((EdgeFlags) p_object).flags == value;
            case 1 -> {
                var temp = (GalleryInfoEntity) p_object;
                yield (!temp.isParent() && temp.getParentId() == value);
            }
            case 2 -> ((LutCameraPostBean) p_object).getLutId() == value;
            case 3 -> {
                var temp = (GalleryInfoEntity) p_object;
                yield (!temp.isParent() && temp.getParentId() == value && ImageHelper.getInstance().isExistingFile(temp.getFilePath()));
            }
            case 4 -> {
                var temp = (GalleryInfoResponseBean.DataBean.DataChild) p_object;
                yield (!temp.isParent() && !temp.isBurstType() && !AppUtilManager.isShootingModeRestricted(temp.getType(), temp.getSize(), temp.getResolution()) && temp.getParentId() == value);
            }
            // Any kind not listed, including negative ones, casts to a burst child, so a
            // mismatched element type throws ClassCastException.
            default -> {
                var temp = (BurstInfoResponseBean.DataBean.DataChild) p_object;
                yield (!temp.isParent() && temp.getParentId() == value);
            }
        };
    }
}
