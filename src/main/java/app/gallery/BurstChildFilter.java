/*
 * Predicate over burst children that keeps entries which are not parents and share the reference
 * child's parent id. Mode 0 stops there; any other mode also drops entries that
 * AppUtilManager.isShootingModeRestricted flags for their type, size and resolution.
 */
package app.gallery;

import app.analytics.AppUtilManager;

import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;

import java.util.function.Predicate;

public final class BurstChildFilter implements Predicate {
    /**
     * 0 means parent-id match only; every other value adds the restriction check.
     */
    public final int mode;
    public final BurstInfoResponseBean.DataBean.DataChild reference;

    public BurstChildFilter(BurstInfoResponseBean.DataBean.DataChild child, int mode) {
        this.mode = mode;
        this.reference = child;
    }

    @Override
    public final boolean test(Object object) {
        int mode = this.mode;
        BurstInfoResponseBean.DataBean.DataChild child = (BurstInfoResponseBean.DataBean.DataChild) object;
        switch (mode) {
            case 0:
                if (!child.isParent() && child.getParentId() == this.reference.getParentId()) {
                    return true;
                }
                return false;
            default:
                // The resolution is passed as width, "x", height; for example, 4000 and 3000 give
                // "4000x3000".
                if (!child.isParent() && child.getParentId() == this.reference.getParentId() && !AppUtilManager.isShootingModeRestricted(child.getType(), child.getSize(), child.getWidth() + "x" + child.getHeight())) {
                    return true;
                }
                return false;
        }
    }
}
