package app.editinfo;

import com.zennolor.jp.lumixlab.database.entity.LensRecordInfoEntity;

import x1.Y_2;
import x1.r_2;

public final class LensRecordInserter extends r_2 {
    public LensRecordInserter(LensRecordDao lensRecordDao, Y_2 dbTransaction) {
        super(dbTransaction);
    }

    @Override // x1.r_2
    public final void d(C1.r_2 statement, Object lensRecordInfoEntity) {
        LensRecordInfoEntity entity = (LensRecordInfoEntity) lensRecordInfoEntity;
        statement.O(1, entity.getLensConnectionId());
        if (entity.getLensConnectionDeviceName() == null) {
            statement.v(2);
        } else {
            statement.n(2, entity.getLensConnectionDeviceName());
        }
        if (entity.getLensConnectionName() == null) {
            statement.v(3);
        } else {
            statement.n(3, entity.getLensConnectionName());
        }
        if (entity.getLensConnectionFwversion() == null) {
            statement.v(4);
        } else {
            statement.n(4, entity.getLensConnectionFwversion());
        }
        if (entity.getLensConnectionInfo() == null) {
            statement.v(5);
        } else {
            statement.n(5, entity.getLensConnectionInfo());
        }
    }

    @Override // x1.r_2
    public final String b() {
        return "INSERT OR ABORT INTO `lens_record_info` (`lens_connection_id`,`lens_connection_device_name`,`lens_connection_name`,`lens_connection_fwversion`,`lens_connection_info`) VALUES (nullif(?, 0),?,?,?,?)";
    }
}
