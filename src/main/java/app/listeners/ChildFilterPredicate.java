/*
 * Filters child entries of a grouped image list down to those under one request's parent. Each
 * test casts its argument by mode. Modes 1 to 4 expect gallery children, use their resolution
 * string and also reject burst-type children. Mode 0 and every other mode, negatives included,
 * expect burst children and build the resolution as width "x" height. Every branch rejects
 * parents, children whose shooting mode AppUtilManager reports as restricted, and children whose
 * parentId differs from the request's.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;

import app.analytics.AppUtilManager;

import java.util.function.Predicate;

public final class ChildFilterPredicate implements Predicate {
    public final int mode;
    /**
     * The request's parentId is read again on each test, so changes to the request affect later
     * results.
     */
    public final ImageRequestBean request;

    public ChildFilterPredicate(ImageRequestBean request, int mode) {
        this.mode = mode;
        this.request = request;
    }

    @Override
    public final boolean test(Object o) {
        switch (mode) {
            case 0:
                {
                    BurstInfoResponseBean.DataBean.DataChild child = (BurstInfoResponseBean.DataBean.DataChild) o;
                    // For width 6000 and height 4000 the restriction check gets "6000x4000". Here
                    // the restriction check comes first, so it runs even for parent children.
                    return !AppUtilManager.isShootingModeRestricted(child.getType(), child.getSize(), child.getWidth() + "x" + child.getHeight())
                            && !child.isParent() && child.getParentId() == request.getParentId();
                }
            case 1:
                {
                    GalleryInfoResponseBean.DataBean.DataChild child = (GalleryInfoResponseBean.DataBean.DataChild) o;
                    // Because && short-circuits, parents and burst-type children are rejected
                    // before the restriction check runs.
                    return !child.isParent() && !child.isBurstType()
                            && !AppUtilManager.isShootingModeRestricted(child.getType(), child.getSize(), child.getResolution())
                            && child.getParentId() == request.getParentId();
                }
            case 2:
                {
                    GalleryInfoResponseBean.DataBean.DataChild child = (GalleryInfoResponseBean.DataBean.DataChild) o;
                    return !child.isParent() && !child.isBurstType()
                            && !AppUtilManager.isShootingModeRestricted(child.getType(), child.getSize(), child.getResolution())
                            && child.getParentId() == request.getParentId();
                }
            case 3:
                {
                    GalleryInfoResponseBean.DataBean.DataChild child = (GalleryInfoResponseBean.DataBean.DataChild) o;
                    return !child.isParent() && !child.isBurstType()
                            && !AppUtilManager.isShootingModeRestricted(child.getType(), child.getSize(), child.getResolution())
                            && child.getParentId() == request.getParentId();
                }
            case 4:
                {
                    GalleryInfoResponseBean.DataBean.DataChild child = (GalleryInfoResponseBean.DataBean.DataChild) o;
                    return !child.isParent() && !child.isBurstType()
                            && !AppUtilManager.isShootingModeRestricted(child.getType(), child.getSize(), child.getResolution())
                            && child.getParentId() == request.getParentId();
                }
            default:
                {
                    // Any mode outside 0 to 4 lands here, so the argument must be a burst child.
                    BurstInfoResponseBean.DataBean.DataChild child = (BurstInfoResponseBean.DataBean.DataChild) o;
                    return !AppUtilManager.isShootingModeRestricted(child.getType(), child.getSize(), child.getWidth() + "x" + child.getHeight())
                            && !child.isParent() && child.getParentId() == request.getParentId();
                }
        }
    }
}
