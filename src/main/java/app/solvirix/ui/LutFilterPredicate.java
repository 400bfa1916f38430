/*
 * Packs many item filters behind one Predicate, picked by the integer selector given at
 * construction. They cover LUT beans and entities, date picker beans, gallery entities and
 * response children, burst children, app version data, camera connections, strings and byte
 * channels. Each case casts its argument to the type it expects, so an item of the wrong type
 * throws ClassCastException.
 */
package app.solvirix.ui;

import android.text.TextUtils;

import app.camera.CameraConnection;
import app.camera.WifiConnectionState;
import com.zennolor.jp.lumixlab.bean.AppVersionResponseBean;
import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.DatePickerBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.nio.channels.SeekableByteChannel;
import java.util.function.Predicate;

/**
 * Predicate whose test is chosen by a selector; it covers LUT, gallery, burst, app version,
 * camera connection and channel items.
 */
public final class LutFilterPredicate implements Predicate {
    /**
     * Fixed per instance. Several values share a test: 6 and 12 (not a parent), 7 and 15 (file
     * type 3), 14 and 19, and 16 to 18 (child not checked).
     */
    public final int selector;

    /** @param i selects which test to apply */
    public LutFilterPredicate(int i) {
        this.selector = i;
    }

    /**
     * @param obj the item to test
     * @return true if the item passes the selected test
     */
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (selector) {
            case 0:
                // Selector 0 keeps LUT beans whose name is null or empty, the opposite of the name
                // check in selector 3.
                return TextUtils.isEmpty(((LutCameraBean.DataBean.DataListBean) obj).getLutName());
            case 1:
                return ((LutInfoEntity) obj).isSelected();
            case 2:
                return ((LutCameraBean.DataBean.DataListBean) obj).getLutType() == 2;
            case 3:
                LutCameraBean.DataBean.DataListBean dataListBean = (LutCameraBean.DataBean.DataListBean) obj;
                return dataListBean.isSelect() && !TextUtils.isEmpty(dataListBean.getLutName());
            case 4:
                return Template1ImageAndBarSetting.isNotBlank((String) obj);
            case 5:
                return ((DatePickerBean) obj).isSelected();
            case 6:
                return !((GalleryInfoEntity) obj).isParent();
            case 7:
                return 3 == ((GalleryInfoEntity) obj).getFileType();
            case 8:
                GalleryInfoEntity galleryInfoEntity = (GalleryInfoEntity) obj;
                // Keeps file types 0, 1, 2 and 9; for example, type 9 passes and type 3 fails.
                return galleryInfoEntity.getFileType() == 0 || 1 == galleryInfoEntity.getFileType() || 2 == galleryInfoEntity.getFileType() || 9 == galleryInfoEntity.getFileType();
            case 9:
                GalleryInfoEntity galleryInfoEntity2 = (GalleryInfoEntity) obj;
                // The non-short-circuit & evaluates both getters; the item passes only when its
                // edit status is not 1 and it is not a parent.
                return (1 != galleryInfoEntity2.getEditStatus()) & (!galleryInfoEntity2.isParent());
            case 10:
                GalleryInfoEntity galleryInfoEntity3 = (GalleryInfoEntity) obj;
                return 3 != galleryInfoEntity3.getFileType() && !galleryInfoEntity3.isParent();
            case 11:
                GalleryInfoEntity galleryInfoEntity4 = (GalleryInfoEntity) obj;
                return 3 == galleryInfoEntity4.getFileType() && !galleryInfoEntity4.isParent();
            case 12:
                return !((GalleryInfoEntity) obj).isParent();
            case 13:
                return !((GalleryInfoEntity) obj).isChecked();
            case 14:
                return !((BurstInfoResponseBean.DataBean.DataChild) obj).isChecked();
            case 15:
                return 3 == ((GalleryInfoEntity) obj).getFileType();
            case 16:
                return !((GalleryInfoResponseBean.DataBean.DataChild) obj).isChecked();
            case 17:
                return !((GalleryInfoResponseBean.DataBean.DataChild) obj).isChecked();
            case 18:
                return !((GalleryInfoResponseBean.DataBean.DataChild) obj).isChecked();
            case 19:
                return !((BurstInfoResponseBean.DataBean.DataChild) obj).isChecked();
            case 20:
                // TextUtils.equals is case-sensitive and null-tolerant, so a null OS fails instead
                // of throwing.
                return TextUtils.equals("Android", ((AppVersionResponseBean.AppVersionDataBean) obj).getOs());
            case 21:
                CameraConnection cameraConnection = (CameraConnection) obj;
                return WifiConnectionState.WIFI_CONNECTED == cameraConnection.wifiState;
            // Every selector outside 0 to 21, negatives included, tests whether a
            // SeekableByteChannel is open.
            default:
                return ((SeekableByteChannel) obj).isOpen();
        }
    }
}
