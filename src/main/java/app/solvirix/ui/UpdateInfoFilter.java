/*
 * A Predicate over UpdateInfoEntity objects. Mode 0 matches on the update name, and any other mode
 * matches on the device code. Both modes also require AppUtilManager.isVersionLower to hold, with
 * this filter's version passed first and the entity's version second.
 */
package app.solvirix.ui;

import android.text.TextUtils;

import app.analytics.AppUtilManager;

import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

import java.util.function.Predicate;

//UpdateInfo를 가진 필터 클래스
public final class UpdateInfoFilter implements Predicate {
    public final int mode;
    public final String name;
    public final String version;


    public UpdateInfoFilter(String name, String version,int mode) {
        this.mode = mode;
        this.name = name;
        this.version = version;
    }

    @Override
    public final boolean test(Object o) {
        // Any other element type throws ClassCastException here.
        UpdateInfoEntity updateInfoEntity = (UpdateInfoEntity) o;
        switch (mode){
            case 0:
                // TextUtils.equals treats two nulls as equal, so a null name matches entities
                // whose name is also null.
                if (TextUtils.equals(updateInfoEntity.getUpdateName(), name)) {
                    String version2Bean = updateInfoEntity.getUpdateVersion();
                    if (AppUtilManager.isVersionLower(version, version2Bean)) {
                        return true;
                    }
                }
                return false;
            default:
                if (TextUtils.equals(updateInfoEntity.getUpdateDeviceCode(), name)) {
                    String version2Bean = updateInfoEntity.getUpdateVersion();
                    if (AppUtilManager.isVersionLower(version, version2Bean)) {
                        return true;
                    }
                }
                return false;

        }
    }
}
