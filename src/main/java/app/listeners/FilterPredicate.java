/*
 * Tests objects against a stored target in a way chosen by the kind fixed at construction. Kind 0
 * matches an ImageRequestBean whose data identification equals the target BurstActivity's. Kind 1
 * matches a LutInfoEntity with the same LUT id as the target entity. Any other kind matches a
 * SensitivityDbSetting whose value names a key with a non-null entry in the target Map.
 */
package app.listeners;

import app.camera.SensitivityDbSetting;

import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.util.Map;
import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {

    public final int kind;

    @Override
    public final boolean test(Object obj) {
        boolean z;
        switch (kind){
            case 0:
                ImageRequestBean bean = (ImageRequestBean) obj;
                Object obj2 = this.target;
                int i = BurstActivity.DEFAULT_FLAG;
                z = bean.getDataIdentification().equals(((BurstActivity) obj2).dataIdentification);
                break;
            case 1:
                LutInfoEntity entity = (LutInfoEntity) obj;
                obj2 = this.target;
                if (entity.getLutId() == ((LutInfoEntity) obj2).getLutId()) {
                    z = true;
                } else
                    z = false;
                break;
            default:
                SensitivityDbSetting setting = (SensitivityDbSetting) obj;
                obj2 = this.target;
                // Every "0x" is stripped before the lookup, so a value of 0x1A is looked up as key
                // 1A.
                if (((Map) obj2).get(setting.getValue().replace("0x", "")) != null) {
                    z = true;
                } else
                    z = false;
                break;

        }
        return z;
    }

    public final Object target;

    public FilterPredicate(
                            Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
