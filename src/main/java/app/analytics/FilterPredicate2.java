/*
 * Matches beans, entities and strings against one string value, for use wherever a java.util
 * Predicate is taken. The kind number picks both the expected type of the tested object and which
 * of its fields is compared. Most kinds compare case-insensitively, and kinds 0, 1 and 11 compare
 * exactly.
 */
package app.analytics;

import android.text.TextUtils;

import com.zennolor.jp.lumixlab.bean.CommunityCreatorLutBean;
import com.zennolor.jp.lumixlab.bean.CommunityGenresBean;
import com.zennolor.jp.lumixlab.bean.FirmwareUpdateDialogShowBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.function.Predicate;

public final class FilterPredicate2 implements Predicate {
    public final String value;
    public final int kind;

    /**
     * Unlike the sibling predicates, the value comes first and the kind second.
     */
    public FilterPredicate2(String value, int i) {
        this.kind = i;
        this.value = value;
    }

    @Override
    public final boolean test(Object obj) {
        String str = this.value;
        switch (kind) {

            case 0:
                // The value is parsed again on every call, so a non-numeric value throws
                // NumberFormatException for each element tested.
                return ((GalleryInfoEntity) obj).getFileKeyId() == Long.parseLong(str);
            case 1:
                // Exact, case-sensitive comparison of the parameter's value.
                return ((CameraParam) obj).value.equals(str);
            case 2:
                // Kinds 2 to 6 and 9 compare the model code, and kinds 7 and 8 compare the model
                // name, both ignoring case.
                return ((CameraModel) obj).modelCode.equalsIgnoreCase(str);
            case 3:
                return ((CameraModel) obj).modelCode.equalsIgnoreCase(str);
            case 4:
                return ((CameraModel) obj).modelCode.equalsIgnoreCase(str);
            case 5:
                return ((CameraModel) obj).modelCode.equalsIgnoreCase(str);
            case 6:
                return ((CameraModel) obj).modelCode.equalsIgnoreCase(str);
            case 7:
                return ((CameraModel) obj).modelName.equalsIgnoreCase(str);
            case 8:
                return ((CameraModel) obj).modelName.equalsIgnoreCase(str);
            case 9:
                return ((CameraModel) obj).modelCode.equalsIgnoreCase(str);
            case 10:
                ImageRequestBean imageRequestBean = (ImageRequestBean) obj;
                // The value is the receiver here, so a null slot info gives false instead of
                // throwing.
                return str.equalsIgnoreCase(imageRequestBean.getSlotInfo());
            case 11:
                GalleryInfoResponseBean.DataBean.DataChild dataChild = (GalleryInfoResponseBean.DataBean.DataChild) obj;
                // Keeps only non-parent children whose filter date differs from the value. A
                // parent is always rejected, and a child dated exactly the value is rejected too.
                return (str.equals(dataChild.getFilterDate()) || dataChild.isParent()) ? false : true;
            case 12:
                FirmwareUpdateDialogShowBean firmwareUpdateDialogShowBean = (FirmwareUpdateDialogShowBean) obj;
                // TextUtils.equals is null-tolerant: two nulls match, and exactly one null does
                // not.
                return TextUtils.equals(firmwareUpdateDialogShowBean.getName(), str);
            case 13:
                FirmwareUpdateDialogShowBean firmwareUpdateDialogShowBean2 = (FirmwareUpdateDialogShowBean) obj;
                return TextUtils.equals(firmwareUpdateDialogShowBean2.getDeviceName(), str);
            case 14:
                // Kinds 14 and 15 hand the comparison to static helpers on the bean classes.
                return CommunityCreatorLutBean.matchesGenreCode(str, (CommunityCreatorLutBean.GenresBean) obj);
            case 15:
                return CommunityGenresBean.hasCode(str, (CommunityGenresBean.GenreBean) obj);
            case 16:
                // Its item class is not part of this build and nothing creates this kind.
                return false;
            default:
                // The fallback expects the element itself to be a String; a null element throws
                // NullPointerException.
                return ((String) obj).equalsIgnoreCase(str);
        }
    }
}
