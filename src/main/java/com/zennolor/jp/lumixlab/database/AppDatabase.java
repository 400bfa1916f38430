/*
 * Gives the app one shared Room database file, lumixlab.db, and its DAOs. getInstance builds it
 * lazily with double-checked locking, Room's generated code fills each abstract getter, and the
 * short-named methods forward to those getters. onOpened and callbacks expose Room internals to
 * the open delegate, and clearAllTables empties each listed table.
 */
package com.zennolor.jp.lumixlab.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.editinfo.CameraInfoDao;
import app.editinfo.CameraRecordInfoDao;
import app.editinfo.EditInfoDao;
import app.editinfo.FrameDao;
import app.editinfo.GalleryInfoDao;
import app.editinfo.LensRecordDao;
import app.editinfo.LutInfoDao;
import app.editinfo.PushInfoDao;
import app.editinfo.UpdateInfoDaoImpl;

import java.util.List;

/**
 * The app's Room database. Room's runtime builds AppDatabase_Impl by name; its open helper
 * callback (AppDatabaseOpenDelegate) holds the schema.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * volatile so that a thread reading outside the lock sees the fully built instance, not a
     * partly published one.
     */
    private static volatile AppDatabase instance;

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // Uses the application context so that the singleton keeps no activity alive.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "lumixlab.db").build();
                }
            }
        }
        return instance;
    }

    public static AppDatabase getDatabase(Context context) {
        return getInstance(context);
    }

    public abstract CameraInfoDao getCameraInfoDao();

    public abstract CameraRecordInfoDao getCameraRecordInfoDao();

    public abstract EditInfoDao getEditInfoDao();

    public abstract FrameDao getFrameDao();

    public abstract GalleryInfoDao getGalleryInfoDao();

    public abstract LensRecordDao getLensRecordDao();

    public abstract LutInfoDao getLutInfoDao();

    public abstract PushInfoDao getPushInfoDao();

    public abstract UpdateInfoDaoImpl getUpdateInfoDao();

    public CameraInfoDao cameraInfoDao() {
        return getCameraInfoDao();
    }

    public CameraRecordInfoDao cameraRecordInfoDao() {
        return getCameraRecordInfoDao();
    }

    public EditInfoDao editInfoDao() {
        return getEditInfoDao();
    }

    public FrameDao frameDao() {
        return getFrameDao();
    }

    public GalleryInfoDao galleryInfoDao() {
        return getGalleryInfoDao();
    }

    public LensRecordDao lensRecordDao() {
        return getLensRecordDao();
    }

    public LutInfoDao lutInfoDao() {
        return getLutInfoDao();
    }

    public PushInfoDao pushInfoDao() {
        return getPushInfoDao();
    }

    public UpdateInfoDaoImpl updateInfoDao() {
        return getUpdateInfoDao();
    }

    /** RoomDatabase's callbacks, for AppDatabaseOpenDelegate, which lives outside this class. */
    public List<RoomDatabase.Callback> callbacks() {
        return mCallbacks;
    }

    /** What Room does when its open helper has opened the file: keep it and start the tracker. */
    public void onOpened(SupportSQLiteDatabase db) {
        // The opened handle is kept first so that later queries use it, and then the invalidation
        // tracker is set up on the same database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Deletes the rows table by table with plain DELETE statements and keeps the schema, so a
        // table missing from this array keeps its rows. No transaction wraps the loop, so an error
        // midway leaves the earlier tables empty and the later ones untouched.
        for (String table : new String[] {"camera_info", "community_info", "edit_info", "gallery_info", "lut_info",
                "push_info", "camera_record_info", "lens_record_info", "update_info", "frame_info"}) {
            db.execSQL("DELETE FROM `" + table + "`");
        }
    }
}
