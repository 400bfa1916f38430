/*
 * Index predicate that checks whether the list element at position i matches the activity's
 * current camera setting. Mode 0 compares an IsoSetting value with cameraSettings.recordTimeText
 * through AppUtilManager.isHexEqual. Mode 1 compares a SensitivityDbSetting value with
 * cameraSettings.cameraModelId the same way. Any other mode compares a LUT entry's id with the
 * Integer held in cameraSettings.lutId.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.bean.LutCameraBean;
import com.zennolor.jp.lumixlab.controller.activity.RemoteShootingActivity;

import app.analytics.AppUtilManager;
import app.camera.IsoSetting;
import app.camera.SensitivityDbSetting;

import java.util.List;
import java.util.function.IntPredicate;

public final class ListItemFilter implements IntPredicate {

    public final int mode;
    public final RemoteShootingActivity activity;
    /**
     * A raw list whose element type must match the mode, and i must be a valid index into it;
     * otherwise the cast or get throws.
     */
    public final List list;

    public ListItemFilter(RemoteShootingActivity remoteShootingActivity, List list, int i) {
        this.mode = i;
        this.activity = remoteShootingActivity;
        this.list = list;
    }

    @Override // java.util.function.IntPredicate
    public final boolean test(int i) {
        switch (this.mode) {
            case 0:
                List list = this.list;
                RemoteShootingActivity remoteShootingActivity = this.activity;
                int[] iArr = RemoteShootingActivity.keyCodes;
                remoteShootingActivity.getClass();
                return AppUtilManager.isHexEqual(((IsoSetting) list.get(i)).getValue(), (String) remoteShootingActivity.cameraSettings.recordTimeText.value);
            case 1:
                List list2 = this.list;
                RemoteShootingActivity remoteShootingActivity2 = this.activity;
                int[] iArr2 = RemoteShootingActivity.keyCodes;
                remoteShootingActivity2.getClass();
                return AppUtilManager.isHexEqual(((SensitivityDbSetting) list2.get(i)).getValue(), (String) remoteShootingActivity2.cameraSettings.cameraModelId.value);
            default:
                List list3 = this.list;
                RemoteShootingActivity remoteShootingActivity3 = this.activity;
                int[] iArr3 = RemoteShootingActivity.keyCodes;
                remoteShootingActivity3.getClass();
                // Unboxes the current lutId, so a null value there throws NullPointerException
                // rather than returning false.
                return ((LutCameraBean.DataBean.DataListBean) list3.get(i)).getLutId() == ((Integer) remoteShootingActivity3.cameraSettings.lutId.value).intValue();
        }
    }
}
