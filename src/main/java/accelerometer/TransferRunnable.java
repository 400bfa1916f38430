package accelerometer;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.camera.CameraConnection;
import app.editinfo.CameraInfoAutoSendUpdate;
import app.editinfo.CameraInfoDao;
import app.solvirix.ui.CameraTransferViewModel;
import app.wifi.connect.HexUtils;

import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.CameraInfoEntity;

import java.util.ArrayList;

/**
 * Runs on its own thread whenever a camera's name, region or BLE state changes (mode 1): stores
 * the camera's state in its camera_info row, the columns that ItemCollector reads back (cam_slot
 * from deviceName, cam_time_sync from recording). The row is found by the public Bluetooth
 * address (hex of thumbnail); auto send, index and location keep their stored values. A camera
 * without a stored row is left alone.
 */
public final class TransferRunnable implements Runnable {
    public final int mode;
    public final CameraTransferViewModel owner;
    public final CameraConnection device;

    public TransferRunnable(int mode, CameraTransferViewModel owner, CameraConnection device) {
        this.mode = mode;
        this.owner = owner;
        this.device = device;
    }

    @Override
    public void run() {
        CameraInfoDao dao = AppDatabase.getInstance(this.owner.getApplication()).cameraInfoDao();
        String address = HexUtils.bytesToHex(this.device.thumbnail);
        ArrayList saved = dao.findByPublicBtAddress(address);
        if (saved.isEmpty()) {
            return;
        }
        CameraInfoEntity stored = (CameraInfoEntity) saved.get(0);
        RoomDatabase database = dao.database;
        database.assertNotMainThread();
        CameraInfoAutoSendUpdate update = dao.cameraInfoAutoSendUpdate;
        SupportSQLiteStatement statement = update.acquire();
        statement.bindLong(1, stored.getCamAutoSend());
        statement.bindLong(2, Boolean.TRUE.equals(this.device.recording) ? 1 : 0);
        if (this.device.deviceName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, this.device.deviceName);
        }
        statement.bindLong(4, stored.getCamIndex());
        statement.bindLong(5, stored.getCamLocation());
        statement.bindString(6, address);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            update.release(statement);
        }
    }
}
