/*
 * Filters gallery items against a list of selected filter values held at construction. Modes 0 and
 * 1 test camera response children, and all other modes test stored gallery records. Parent items
 * always pass. A child passes only when its rating or photo style appears in the list. Modes 0, 2
 * and 4 filter by rating. Modes 1 and 3, and any other value, filter by photo style.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.List;
import java.util.function.Predicate;

public final class GalleryFilterPredicate implements Predicate<Object> {
    public final int mode;
    public final List tags;

    public GalleryFilterPredicate(List tags, int mode) {
        this.mode = mode;
        this.tags = tags;
    }

    @Override
    public final boolean test(Object o) {
        boolean bool = true;
        List list = this.tags;
        switch (mode) {
            case 0:
                GalleryInfoResponseBean.DataBean.DataChild child = (GalleryInfoResponseBean.DataBean.DataChild) o;
                int defaultCode = CameraGalleryActivity.defaultCode;
                // The rating is turned into a string with String.valueOf, so the list must hold
                // string forms: a child rated 3 passes only if the list contains "3". With an
                // empty list, every non-parent item is rejected.
                return !child.isParent() && !list.contains(String.valueOf(child.getRating())) ? false : bool;
            case 1:
                GalleryInfoResponseBean.DataBean.DataChild child1 = (GalleryInfoResponseBean.DataBean.DataChild) o;
                int defaultCode1 = CameraGalleryActivity.defaultCode;
                return !child1.isParent() && !list.contains(child1.getPhotoStyle()) ? false : bool;
            case 2:
                GalleryInfoEntity entity = (GalleryInfoEntity) o;
                return !entity.isParent() && !list.contains(String.valueOf(entity.getFileRating())) ? false : bool;
            case 3:
                GalleryInfoEntity entity1 = (GalleryInfoEntity) o;
                return !entity1.isParent() && !list.contains(entity1.getPhotoStyle()) ? false : bool;
            case 4:
                GalleryInfoEntity entity2 = (GalleryInfoEntity) o;
                return !entity2.isParent() && !list.contains(String.valueOf(entity2.getFileRating())) ? false : bool;
            default:
                GalleryInfoEntity entity3 = (GalleryInfoEntity) o;
                return !entity3.isParent() && !list.contains(entity3.getPhotoStyle()) ? false : bool;
        }
    }
}
