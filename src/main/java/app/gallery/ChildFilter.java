/*
 * A Predicate that compares its argument with a stored reference DataChild in a way chosen by
 * mode: modes 0, 1 and 3 match children by parent id, with 0 and 3 also rejecting parent entries
 * and 3 also rejecting burst and restricted items. Mode 2 and every other value match an
 * ImageRequestBean by data identification, so the collection being filtered must hold the type
 * that the mode casts to.
 */
package app.gallery;

import app.analytics.AppUtilManager;

import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean.DataBean.DataChild;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;

import java.util.function.Predicate;

public final class ChildFilter implements Predicate {
    public final int mode;
    public final DataChild child;

    public ChildFilter(DataChild dataChild, int mode) {
        this.mode = mode;
        this.child = dataChild;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        DataChild reference = this.child;
        switch (this.mode) {
            case 0: {
                DataChild dataChild = (DataChild) obj;
                return !dataChild.isParent() && dataChild.getParentId() == reference.getParentId();
            }
            case 1: {
                DataChild dataChild = (DataChild) obj;
                int defaultCode = CameraGalleryActivity.defaultCode;
                return dataChild.getParentId() == reference.getParentId();
            }
            case 2: {
                ImageRequestBean bean = (ImageRequestBean) obj;
                // equals is called on the reference's identification, so a null identification on
                // the reference throws NullPointerException.
                return reference.getDataIdentification().equals(bean.getDataIdentification());
            }
            case 3: {
                DataChild dataChild = (DataChild) obj;
                // Applies the same burst and restriction checks that ChildClickListener uses
                // before toggling, plus the parent test and the same-group test.
                return !dataChild.isParent() && !dataChild.isBurstType()
                        && !AppUtilManager.isShootingModeRestricted(dataChild.getType(), dataChild.getSize(), dataChild.getResolution())
                        && dataChild.getParentId() == reference.getParentId();
            }
            default: {
                ImageRequestBean bean = (ImageRequestBean) obj;
                return reference.getDataIdentification().equals(bean.getDataIdentification());
            }
        }
    }
}
