/*
 * Each kind is a stateless test for stream filter and anyMatch calls, and the argument must be the
 * type that kind casts to, or the cast throws ClassCastException. Most kinds read
 * GalleryInfoEntity flags such as parent, checked, file type, ids and edit status. The others test
 * LUT camera entries, self-timer settings, camera connections, map entries, strings, delivery
 * quality beans and LUT info entities. Some numbers give the same test, for example 3 and 13, 8,
 * 15 and 17, and 26 and 27, so editing one leaves its twins unchanged.
 */
package app.listeners;

import android.text.TextUtils;

import com.zennolor.jp.lumixlab.bean.DeliveryQualityBean;
import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;
import com.zennolor.jp.lumixlab.controller.fragment.LiveDeliverySettingFragment;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;
import app.camera.CameraConnection;
import app.camera.SelfTimerSetting;
import app.camera.WifiConnectionState;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;
import java.util.function.Predicate;

/**
 * Stream predicates for gallery, LUT, connection and delivery items, selected by kind.
 */
public final class GalleryItemFilter implements Predicate<Object> {
    public final int kind;

    public GalleryItemFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        boolean z2;
        switch (this.kind) {
            case 0:
                LutCameraBean.DataBean.DataListBean filterPara = (LutCameraBean.DataBean.DataListBean) obj;
                int[] iArr = RemoteShootingActivity.keyCodes;
                // Passes LUT entries with a non-empty name, and TextUtils.isEmpty treats a null
                // name as empty.
                return !TextUtils.isEmpty(filterPara.getLutName());
            case 1:
                SelfTimerSetting selfTimerSetting = (SelfTimerSetting) obj;
                int[] iArr2 = RemoteShootingActivity.keyCodes;
                // Passes only when isHexEqual matches the setting's value against "0004".
                return AppUtilManager.isHexEqual(selfTimerSetting.getValue(), "0004");
            case 2:
                return ((LutCameraBean.DataBean.DataListBean) obj).getLutType() != 2;
            case 3:
                return 3 == ((GalleryInfoEntity) obj).getFileType();
            case 4:
                return WifiConnectionState.WIFI_CONNECTED == ((CameraConnection) obj).wifiState;
            case 5:
                // Keeps map entries whose key is not "SSD" in any letter case. A null key passes,
                // because equalsIgnoreCase(null) is false.
                return !"SSD".equalsIgnoreCase((String) ((Map.Entry) obj).getKey());
            case 6:
                GalleryInfoEntity galleryInfoEntity = (GalleryInfoEntity) obj;
                ImageHelper imageHelper = ImageHelper.getInstance();
                String filePath = galleryInfoEntity.getFilePath();
                imageHelper.getClass();
                // Passes items for which ImageHelper.isExistingFile reports false for their path.
                // Kind 10 does the same.
                return !ImageHelper.isExistingFile(filePath);
            case 7:
                // Unboxing a null Boolean throws NullPointerException.
                return ((Boolean) obj).booleanValue();
            case 8:
                return !((GalleryInfoEntity) obj).isParent();
            case 9:
                return ((GalleryInfoEntity) obj).isChecked();
            case 10:
                GalleryInfoEntity galleryInfoEntity2 = (GalleryInfoEntity) obj;
                ImageHelper imageHelper2 = ImageHelper.getInstance();
                String filePath2 = galleryInfoEntity2.getFilePath();
                imageHelper2.getClass();
                return !ImageHelper.isExistingFile(filePath2);
            case 11:
                return ((String) obj).startsWith("content://media/external");
            case 12:
                // A zero or negative fileEditId fails, and kinds 19 and 22 apply the same rule to
                // fileId and fileKeyId.
                return ((GalleryInfoEntity) obj).getFileEditId() > 0;
            case 13:
                return 3 == ((GalleryInfoEntity) obj).getFileType();
            case 14:
                GalleryInfoEntity galleryInfoEntity3 = (GalleryInfoEntity) obj;
                return !galleryInfoEntity3.isParent() && galleryInfoEntity3.isChecked();
            case 15:
                return !((GalleryInfoEntity) obj).isParent();
            case 16:
                return ((GalleryInfoEntity) obj).isParent();
            case 17:
                return !((GalleryInfoEntity) obj).isParent();
            case 18:
                GalleryInfoEntity galleryInfoEntity4 = (GalleryInfoEntity) obj;
                // Passes non-parent items whose edit status is not 1: a child with status 0
                // passes, while status 1 or any parent fails.
                if (1 != galleryInfoEntity4.getEditStatus()) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                return !galleryInfoEntity4.isParent() & z2;
            case 19:
                return ((GalleryInfoEntity) obj).getFileId() > 0;
            case 20:
                GalleryInfoEntity galleryInfoEntity5 = (GalleryInfoEntity) obj;
                // Kinds 20 and 21 split non-parent items on whether the file type is 3, and a
                // parent fails both.
                return 3 != galleryInfoEntity5.getFileType() && !galleryInfoEntity5.isParent();
            case 21:
                GalleryInfoEntity galleryInfoEntity6 = (GalleryInfoEntity) obj;
                return 3 == galleryInfoEntity6.getFileType() && !galleryInfoEntity6.isParent();
            case 22:
                return ((GalleryInfoEntity) obj).getFileKeyId() > 0;
            case 23:
                return !((GalleryInfoEntity) obj).isChecked();
            case 24:
                DeliveryQualityBean deliveryQualityBean = (DeliveryQualityBean) obj;
                MutableLiveData statusData = LiveDeliverySettingFragment.titleStatus;
                // Passes beans that are shown and not marked as using USB, while kind 25 checks
                // only that the bean is shown.
                return deliveryQualityBean.isShow() && !deliveryQualityBean.isUsedUsb();
            case 25:
                return ((DeliveryQualityBean) obj).isShow();
            case 26:
                return ((LutInfoEntity) obj).isSelected();
            case 27:
                return ((LutInfoEntity) obj).isSelected();
            case 28:
                LutCameraBean.DataBean.DataListBean filterPara3 = (LutCameraBean.DataBean.DataListBean) obj;
                // Passes only LUT type 2, the reverse of kind 2.
                return filterPara3.getLutType() == 2;
            default:
                LutCameraBean.DataBean.DataListBean filterPara2 = (LutCameraBean.DataBean.DataListBean) obj;
                // Any kind above 28, and any negative kind, passes LUT types 1 and 2, so type 0 or
                // 3 fails.
                return 1 == filterPara2.getLutType() || 2 == filterPara2.getLutType();
        }
    }
}
