/*
 * Holds many stream filters in one Predicate class, chosen by the kind given at construction. Each
 * kind casts its argument to a specific bean, entry or setting type and tests one flag or rule.
 * Several kinds share the same test. Some tests delegate to AppUtilManager or LlcApplication.
 */
package app.analytics;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.PopupWindowBean;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import app.camera.CameraConnection;
import app.camera.RecMode2Setting;
import app.util.StringUtils;

import java.util.Map;
import java.util.function.Predicate;

public final class FilterPredicate implements Predicate<Object> {

    /**
     * Fixed per instance. The caller must feed only elements of the type its branch casts to, or
     * test throws ClassCastException.
     */
    public final int kind;

    public FilterPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object t) {
        switch (kind) {
            case 0:
                // Keeps map entries whose value StringUtils.isValid accepts. The key is not looked
                // at.
                return StringUtils.isValid(((Map.Entry<String, String>) t).getValue());
            case 1:
                return !AppUtilManager.hasSampleImage(((GalleryInfoEntity) t).getFileKeyId());
            case 2:
                return LlcApplication.hasEnabledAutoTransfer((CameraConnection) t);
            case 3: {
                BurstInfoResponseBean.DataBean.DataChild child = (BurstInfoResponseBean.DataBean.DataChild) t;
                // Builds the size key from the dimensions, for example width 1920 and height 1080
                // give "1920x1080".
                return !AppUtilManager.isShootingModeRestricted(child.getType(), child.getSize(), child.getWidth() + "x" + child.getHeight());
            }
            case 4: {
                GalleryInfoResponseBean.DataBean.DataChild child = (GalleryInfoResponseBean.DataBean.DataChild) t;
                // Keeps video items and items whose burst type lies outside 1 to 6. For example,
                // burst type 0 or 7 passes, while 3 passes only for video.
                return AppUtilManager.isVideoMode(child.getType()) ||
                        1 > child.getBurstType() || 6 < child.getBurstType();
            }
            case 5:
            case 6:
            case 11:
                // Kinds 5, 6 and 11 share this test. The entity's file type must be exactly 3.
                return 3 == ((GalleryInfoEntity) t).getFileType();
            case 7:
                return ((BurstInfoResponseBean.DataBean.DataChild) t).isParent();
            case 8:
            case 9:
            case 10:
                return !((BurstInfoResponseBean.DataBean.DataChild) t).isChecked();
            case 12:
                return ((GalleryInfoResponseBean.DataBean.DataChild) t).isParent();
            case 13:
            case 22:
                // The comparison ignores case, so "ssd" is dropped too. A null key compares
                // unequal and is kept.
                return !"SSD".equalsIgnoreCase(((Map.Entry<String, String>) t).getKey());
            case 14:
            case 18:
            case 19:
            case 24:
            case 25:
            case 26:
                return !((GalleryInfoResponseBean.DataBean.DataChild) t).isChecked();
            case 15:
                return ((GalleryInfoResponseBean.DataBean.DataChild) t).isChecked();
            case 16: {
                GalleryInfoResponseBean.DataBean.DataChild child = (GalleryInfoResponseBean.DataBean.DataChild) t;
                // Same restriction check as kind 3, but it takes getResolution from the bean
                // instead of building the size string.
                return !child.isBurstType()
                        && !AppUtilManager.isShootingModeRestricted(child.getType(), child.getSize(), child.getResolution());
            }
            case 17:
                return ((PopupWindowBean) t).isChecked();
            case 20: {
                GalleryInfoResponseBean.DataBean.DataChild child = (GalleryInfoResponseBean.DataBean.DataChild) t;
                return !AppUtilManager.isVideoMode(child.getType()) && !child.isParent();
            }
            case 21: {
                GalleryInfoResponseBean.DataBean.DataChild child = (GalleryInfoResponseBean.DataBean.DataChild) t;
                return AppUtilManager.isVideoMode(child.getType()) && !child.isParent();
            }
            case 23: {
                GalleryInfoResponseBean.DataBean.DataChild child = (GalleryInfoResponseBean.DataBean.DataChild) t;
                // Kind 16's rule with parent items also excluded.
                return !child.isParent() && !child.isBurstType()
                        && !AppUtilManager.isShootingModeRestricted(child.getType(), child.getSize(), child.getResolution());
            }
            case 27:
                return ((EditLutListBean) t).isSelect();
            case 28:
                // Calling equals on the literal means a null source returns false instead of
                // throwing. The match is case-sensitive.
                return "magicLut".equals(((EditLutListBean) t).getLutSource());
            default: {
                // Reached by every kind not listed above. It drops settings whose value matches
                // either hex code by isHexEqual.
                RecMode2Setting setting = (RecMode2Setting) t;
                return !AppUtilManager.isHexEqual("0x0005", setting.getValue())
                        && !AppUtilManager.isHexEqual("0x000c", setting.getValue());
            }
        }
    }
}
