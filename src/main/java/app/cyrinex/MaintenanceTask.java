/*
 * Works in two steps. On a background thread, mode 0 runs the frame DAO's delete-all statement
 * inside a transaction, then schedules mode 1 on the main looper after one second. That
 * main-thread run sends message 41 with the setting-init result flag to the fragment's handler and
 * calls AppUtilManager.countNonMagicLuts.
 */
package app.cyrinex;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import app.analytics.AppUtilManager;


import app.editinfo.FrameDao;

import app.solvirix.ui.GalleryDialogFragment2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.AppDatabase;

public final class MaintenanceTask implements Runnable {

    // 0 clears the frame table, any other mode reports the result.
    public final int mode;
    public final CyriNexListener target;

    public MaintenanceTask(CyriNexListener target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                FrameDao frameDao = AppDatabase.getDatabase(LlcApplication.getContext()).getFrameDao();
                RoomDatabase database = frameDao.database;
                // Room's check that no suspending transaction is active must pass before a manual
                // transaction is begun.
                database.assertNotSuspendingTransaction();
                SharedSQLiteStatement deleteAllStatement = frameDao.deleteAllStatement;
                SupportSQLiteStatement statement = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    deleteAllStatement.release(statement);
                }
                // The follow-up runs on the main thread 1000 ms after the delete has committed.
                new Handler(Looper.getMainLooper()).postDelayed(new MaintenanceTask(this.target, 1), 1000L);
                return;
            }
            default: {
                GalleryDialogFragment2 fragment = (GalleryDialogFragment2) this.target;
                // With a null handler, neither the message nor the LUT count runs.
                if (fragment.handler != null) {
                    Message message = Message.obtain();
                    message.what = 41;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("BUNDLE_KEY_SETTING_INIT_CONTENT_RESULT", true);
                    message.setData(bundle);
                    fragment.handler.sendMessage(message);
                    AppUtilManager.countNonMagicLuts();
                }
                return;
            }
        }
    }

}
