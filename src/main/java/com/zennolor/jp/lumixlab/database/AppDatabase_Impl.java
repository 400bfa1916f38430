/*
 * Defines the concrete database object. It tells the invalidation tracker which ten tables to
 * watch, builds the SQLite open helper from the configuration it is given, and reports no
 * automatic migrations and no type converters. It also creates DAO instances on demand. Each DAO
 * getter builds its DAO on first use, passing this database to the DAO's constructor, and caches
 * it in a volatile field. Later calls therefore return that same instance. All the getters lock
 * the same monitor, the database instance itself, so threads racing on a first call still end up
 * sharing one DAO per field.
 */
package com.zennolor.jp.lumixlab.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.editinfo.CameraInfoDao;
import app.editinfo.CameraRecordInfoDao;
import app.editinfo.CommunityDao;
import app.editinfo.EditInfoDao;
import app.editinfo.FrameDao;
import app.editinfo.GalleryInfoDao;
import app.editinfo.LensRecordDao;
import app.editinfo.LutInfoDao;
import app.editinfo.PushInfoDao;
import app.editinfo.UpdateInfoDaoImpl;

import app.database.open.AppDatabaseOpenDelegate;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * A blank final, so it must be assigned exactly once; the static initializer below does that,
     * fixing it at 0.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Each DAO field starts null, and its getter assigns it only while it is null. Volatile lets
     * the getter's unlocked null check see a fully constructed DAO rather than one that is only
     * partly published.
     */
    public volatile CameraInfoDao _cameraInfoDao;
    public volatile EditInfoDao _editInfoDao;
    public volatile GalleryInfoDao _galleryInfoDao;
    public volatile LutInfoDao _lutInfoDao;
    public volatile PushInfoDao _pushInfoDao;
    public volatile CameraRecordInfoDao _connectionCameraRecordDao;
    public volatile LensRecordDao _connectionLensRecordDao;
    public volatile FrameDao _frameDao;
    public volatile UpdateInfoDaoImpl _updateinfoDaoimpl;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so no shadow tables or views are registered; only the ten plain
        // table names that follow are tracked.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "camera_info", "community_info",
                "edit_info", "gallery_info", "lut_info", "push_info", "camera_record_info", "lens_record_info", "update_info", "frame_info");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final AppDatabaseOpenDelegate _openCallback =
                new AppDatabaseOpenDelegate(
                        this,
                        5
                );

        // RoomOpenHelper wraps the delegate. The two fixed strings fill its identity-hash and
        // legacy-hash parameters, which Room compares with the values recorded in an existing
        // database file when it opens.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, _openCallback,
                "2bf33783329098c3617a0635b97fccf1", "3f91d1c18f5eaca0516ae26dc6f064fa");

        Context context = configuration.context;
        SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(context);
        // Set before the configuration is built on the next line, which reads the name.
        _builder.name(configuration.name);
        // The Room helper is the SQLite callback, so create, open and upgrade events reach the
        // delegate through it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.callback(_openHelper).build();
        // The object returned comes from the configuration's open helper factory, not from anything constructed locally in
        // this method.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // Arrays.asList over a zero-length array gives an empty fixed-size list that callers can
        // read but cannot add to.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // A fresh, empty set on each call: no automatic migration spec is required.
        return new HashSet<>();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Maps each of the ten DAO classes to an empty list, meaning none needs a type converter.
        // The map is new on each call.
        HashMap<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<>();
        typeConvertersMap.put(CameraInfoDao.class, Collections.emptyList());
        typeConvertersMap.put(CommunityDao.class, Collections.emptyList());
        typeConvertersMap.put(EditInfoDao.class, Collections.emptyList());
        typeConvertersMap.put(GalleryInfoDao.class, Collections.emptyList());
        typeConvertersMap.put(LutInfoDao.class, Collections.emptyList());
        typeConvertersMap.put(PushInfoDao.class, Collections.emptyList());
        typeConvertersMap.put(CameraRecordInfoDao.class, Collections.emptyList());
        typeConvertersMap.put(LensRecordDao.class, Collections.emptyList());
        typeConvertersMap.put(FrameDao.class, Collections.emptyList());
        typeConvertersMap.put(UpdateInfoDaoImpl.class, Collections.emptyList());
        return typeConvertersMap;
    }

    @Override
    public CameraInfoDao getCameraInfoDao() {
        // Fast path without locking; once the field is set, every later call returns here.
        if (_cameraInfoDao != null) {
            return _cameraInfoDao;
        } else {
            // All getters lock this same instance, so the first creation of one DAO briefly blocks
            // the first creation of another.
            synchronized (this) {
                // Checked again under the lock, because another thread may have created the DAO
                // between the first check and taking the monitor. Without this check, two DAOs
                // could be built.
                if (_cameraInfoDao == null) {
                    _cameraInfoDao = new CameraInfoDao(this);
                }
                return _cameraInfoDao;
            }
        }
    }

    /**
     * Same double-checked pattern, cached in _connectionCameraRecordDao, whose name differs from
     * the getter's.
     */
    @Override
    public CameraRecordInfoDao getCameraRecordInfoDao() {
        if (_connectionCameraRecordDao != null) {
            return _connectionCameraRecordDao;
        } else {
            synchronized (this) {
                if (_connectionCameraRecordDao == null) {
                    _connectionCameraRecordDao = new CameraRecordInfoDao(this);
                }
                return _connectionCameraRecordDao;
            }
        }
    }

    @Override
    public EditInfoDao getEditInfoDao() {
        if (_editInfoDao != null) {
            return _editInfoDao;
        } else {
            synchronized (this) {
                if (_editInfoDao == null) {
                    _editInfoDao = new EditInfoDao(this);
                }
                return _editInfoDao;
            }
        }
    }

    @Override
    public FrameDao getFrameDao() {
        if (_frameDao != null) {
            return _frameDao;
        } else {
            synchronized (this) {
                if (_frameDao == null) {
                    _frameDao = new FrameDao(this);
                }
                return _frameDao;
            }
        }
    }

    @Override
    public GalleryInfoDao getGalleryInfoDao() {
        if (_galleryInfoDao != null) {
            return _galleryInfoDao;
        } else {
            synchronized (this) {
                if (_galleryInfoDao == null) {
                    _galleryInfoDao = new GalleryInfoDao(this);
                }
                return _galleryInfoDao;
            }
        }
    }

    /**
     * Same pattern, cached in _connectionLensRecordDao.
     */
    @Override
    public LensRecordDao getLensRecordDao() {
        if (_connectionLensRecordDao != null) {
            return _connectionLensRecordDao;
        } else {
            synchronized (this) {
                if (_connectionLensRecordDao == null) {
                    _connectionLensRecordDao = new LensRecordDao(this);
                }
                return _connectionLensRecordDao;
            }
        }
    }

    @Override
    public LutInfoDao getLutInfoDao() {
        if (_lutInfoDao != null) {
            return _lutInfoDao;
        } else {
            synchronized (this) {
                if (_lutInfoDao == null) {
                    _lutInfoDao = new LutInfoDao(this);
                }
                return _lutInfoDao;
            }
        }
    }

    @Override
    public PushInfoDao getPushInfoDao() {
        if (_pushInfoDao != null) {
            return _pushInfoDao;
        } else {
            synchronized (this) {
                if (_pushInfoDao == null) {
                    _pushInfoDao = new PushInfoDao(this);
                }
                return _pushInfoDao;
            }
        }
    }

    /**
     * Same pattern; this getter builds an UpdateInfoDaoImpl and caches it in _updateinfoDaoimpl.
     */
    @Override
    public UpdateInfoDaoImpl getUpdateInfoDao() {
        if (_updateinfoDaoimpl != null) {
            return _updateinfoDaoimpl;
        } else {
            synchronized (this) {
                if (_updateinfoDaoimpl == null) {
                    _updateinfoDaoimpl = new UpdateInfoDaoImpl(this);
                }
                return _updateinfoDaoimpl;
            }
        }
    }
}
