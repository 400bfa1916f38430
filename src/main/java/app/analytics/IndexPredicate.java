/*
 * Tests an int index against a target, for use wherever a java.util IntPredicate is taken. For
 * each kind, one of the two stored objects is a container indexed by the tested int and the other
 * holds the value to match. An index outside that container throws.
 */
package app.analytics;

import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntPredicate;

public final class IndexPredicate implements IntPredicate {

    public final Object target;
    public final Object source;
    public final int kind;



    /**
     * The roles of source and target depend on the kind; kind 3 reverses them, as noted there.
     */
    public IndexPredicate(int i, Object obj, Object obj2) {
        this.kind = i;
        this.source = obj;
        this.target = obj2;
    }
    @Override
    public final boolean test(int i) {
        Object obj = this.target;
        switch (kind) {
            // Looks up entity i in the manager's allEntities list and matches it when its
            // fileKeyId equals the target entity's.
            case 0:
                BatchListManager batchListManager = (BatchListManager) this.source;
                GalleryInfoEntity galleryInfoEntity = (GalleryInfoEntity) obj;
                return ((galleryInfoEntity.getFileKeyId() > ((GalleryInfoEntity) batchListManager.allEntities.get(i)).getFileKeyId() ? 1 : (galleryInfoEntity.getFileKeyId() == ((GalleryInfoEntity) batchListManager.allEntities.get(i)).getFileKeyId() ? 0 : -1)) == 0);
            case 1:
                // Source is a table of string rows; row i matches when its second column equals
                // the target string, so each row needs at least two entries.
                return ((String[][]) this.source)[i][1].equals((String) obj);
            case 2:
                return ((LutCameraBean.DataBean.DataListBean) ((List) this.source).get(i)).getLutId() == ((LutCameraBean.DataBean.DataListBean) obj).getLutId();
            // Here target is the list of LUT beans and source is the activity, whose selected LUT
            // value must be an Integer to compare against the lutId at index i.
            case 3:
                RemoteShootingActivity remoteShootingActivity = (RemoteShootingActivity) source;
                return ((LutCameraBean.DataBean.DataListBean) ((ArrayList) this.target).get(i)).getLutId() == ((Integer) remoteShootingActivity.cameraSettings.selectedLut.value).intValue();
            // Same comparison as kind 2, but the source must be an ArrayList.
            default:
                return ((LutCameraBean.DataBean.DataListBean) ((ArrayList) this.source).get(i)).getLutId() == ((LutCameraBean.DataBean.DataListBean) obj).getLutId();
        }
    }
}
