/*
 * Receives the firmware update list from an RxJava stream and keeps the local update_info table,
 * and the filtered list stored on the application object, in step with it. onSubscribe and the
 * terminal callbacks post FirmwareUpdateTask3 runs to the fragment's UI thread. onNext does its
 * database work on the thread that calls it, which must not be the main thread because each Room
 * transaction asserts that. onNext reads the rows that already hold a download path, replaces the
 * table, then moves each such path onto the new row with the same device name, version, date and
 * URL. onError and the non-empty branch of onNext both end by filtering the stored rows through
 * FirmwareUpdateRepository.filterUpdateInfo and publishing the result, and onComplete records the
 * new version code and the success flag.
 */
package update;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.analytics.AppUtilManager;
import app.analytics.ImageLoader;
import app.analytics.PreferenceStore;
import app.analytics.ThreadLock;
import app.editinfo.UpdateInfoDaoImpl;
import firmware.UpdateCallback;
import app.listeners.GalleryItemConsumer2;
import app.solvirix.ui.FirmwareUpdateTask3;


import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

import android.database.Cursor;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateListFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public final class FirmwareUpdateObserver implements Observer {
    public final FirmwareUpdateRepository repository;
    /**
     * May be null, in which case no UI task is posted; when set it must be a
     * FirmwareUpdateListFragment, because every callback casts it to that type.
     */
    public final UpdateCallback callback;

    public FirmwareUpdateObserver(FirmwareUpdateRepository firmwareUpdateRepository, UpdateCallback fragmentCallback) {
        this.repository = firmwareUpdateRepository;
        this.callback = fragmentCallback;
    }

    /**
     * Marks the JSON read as failed but still publishes a list built from the rows the table
     * already holds, so the screen can show the last stored updates. The UI task is skipped when
     * the fragment is not added, since requireActivity would throw on a detached fragment. onError
     * and onComplete never both run for one subscription, so exactly one of them sets the success
     * flag.
     */
    @Override
    public final void onError(Throwable throwable) {
        LlcApplication.getContext().setFirmwareJsonReadSuccess(false);
        LlcApplication context = LlcApplication.getContext();
        FirmwareUpdateRepository firmwareUpdateRepository = this.repository;
        firmwareUpdateRepository.getClass();
        context.setUpdateInfoEntityList(FirmwareUpdateRepository.filterUpdateInfo(AppDatabase.getInstance(LlcApplication.getContext()).updateInfoDao().getAll()));
        UpdateCallback fragmentCallback = this.callback;
        if (fragmentCallback != null) {
            // The callback must be a FirmwareUpdateListFragment; any other UpdateCallback
            // implementation throws ClassCastException here.
            FirmwareUpdateListFragment firmwareUpdateListFragment = (FirmwareUpdateListFragment) fragmentCallback;
            if (firmwareUpdateListFragment.isAdded()) {
                firmwareUpdateListFragment.requireActivity().runOnUiThread(new FirmwareUpdateTask3(firmwareUpdateListFragment, 1));
            }
        }
    }

    /**
     * The emitted value must be a List of UpdateInfoEntity, or the cast fails with
     * ClassCastException. The read of downloaded rows has to come before clearUpdateInfo, because
     * once the rows are deleted the old download paths exist only in downloadedList.
     */
    @Override
    public final void onNext(Object o) {
        Long l;
        List<UpdateInfoEntity> list2 = (List<UpdateInfoEntity>) o;
        FirmwareUpdateRepository firmwareUpdateRepository = this.repository;
        firmwareUpdateRepository.getClass();
        // Remember the entries that already have a download before the table is replaced
        UpdateInfoDaoImpl updateInfoDao = AppDatabase.getInstance(LlcApplication.getContext()).updateInfoDao();
        updateInfoDao.getClass();
        // In SQL, != '' is not true for NULL, so rows whose path is NULL are left out along with
        // rows whose path is empty; only rows with a real download path are read.
        RoomSQLiteQuery downloadedQuery = RoomSQLiteQuery.acquire("SELECT * FROM update_info WHERE update_download_path != ''", 0);
        RoomDatabase db = updateInfoDao.db;
        db.assertNotMainThread();
        db.beginTransaction();
        ArrayList<UpdateInfoEntity> downloadedList;
        try {
            Cursor cursor = DBUtil.query(db, downloadedQuery, false);
            try {
                // Column indexes are looked up by name once per query; getColumnIndexOrThrow
                // throws IllegalArgumentException when a column is missing, so a change to the
                // update_info columns must be mirrored here.
                int updateIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_id");
                int fileVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_file_version");
                int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_device_id");
                int deviceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_device_name");
                int deviceCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_device_code");
                int deviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_device_type");
                int thumbnailPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_device_thumbnail_path");
                int thumbnailWidthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_device_thumbnail_width");
                int thumbnailHeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_device_thumbnail_height");
                int deviceEnableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_device_enable");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_name");
                int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_version");
                int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_date");
                int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_size");
                int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_url");
                int downloadPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_download_path");
                int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_status");
                int eulaUrlEnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_eula_url_en");
                int historyUrlEnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_history_url_en");
                int eulaUrlJaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_eula_url_ja");
                int historyUrlJaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_history_url_ja");
                int eulaUrlDeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_eula_url_de");
                int historyUrlDeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_history_url_de");
                int eulaUrlFrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_eula_url_fr");
                int historyUrlFrIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_history_url_fr");
                int eulaUrlEsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_eula_url_es");
                int historyUrlEsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_history_url_es");
                int eulaUrlItIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_eula_url_it");
                int historyUrlItIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_history_url_it");
                int eulaUrlZhCnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_eula_url_zh-CN");
                int historyUrlZhCnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_history_url_zh-CN");
                int eulaUrlZhTwIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_eula_url_zh-TW");
                int historyUrlZhTwIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_history_url_zh-TW");
                int eulaUrlNlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_eula_url_nl");
                int historyUrlNlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_history_url_nl");
                int eulaUrlRuIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_eula_url_ru");
                int historyUrlRuIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_history_url_ru");
                int eulaUrlKoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_eula_url_ko");
                int historyUrlKoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_history_url_ko");
                int requiredVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_required_version");
                downloadedList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // The arguments must follow the UpdateInfoEntity constructor order exactly.
                    // Text columns map SQL NULL to null, while the integer columns are read with
                    // getInt without a null check.
                    UpdateInfoEntity entity = new UpdateInfoEntity(
                            cursor.getInt(fileVersionIndex),
                            cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex),
                            cursor.isNull(deviceNameIndex) ? null : cursor.getString(deviceNameIndex),
                            cursor.isNull(deviceCodeIndex) ? null : cursor.getString(deviceCodeIndex),
                            cursor.getInt(deviceTypeIndex),
                            cursor.isNull(thumbnailPathIndex) ? null : cursor.getString(thumbnailPathIndex),
                            cursor.isNull(thumbnailWidthIndex) ? null : cursor.getString(thumbnailWidthIndex),
                            cursor.isNull(thumbnailHeightIndex) ? null : cursor.getString(thumbnailHeightIndex),
                            cursor.getInt(deviceEnableIndex),
                            cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex),
                            cursor.isNull(versionIndex) ? null : cursor.getString(versionIndex),
                            cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex),
                            cursor.isNull(sizeIndex) ? null : cursor.getString(sizeIndex),
                            cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex),
                            cursor.isNull(downloadPathIndex) ? null : cursor.getString(downloadPathIndex),
                            cursor.getInt(statusIndex),
                            cursor.isNull(eulaUrlEnIndex) ? null : cursor.getString(eulaUrlEnIndex),
                            cursor.isNull(historyUrlEnIndex) ? null : cursor.getString(historyUrlEnIndex),
                            cursor.isNull(eulaUrlJaIndex) ? null : cursor.getString(eulaUrlJaIndex),
                            cursor.isNull(historyUrlJaIndex) ? null : cursor.getString(historyUrlJaIndex),
                            cursor.isNull(eulaUrlDeIndex) ? null : cursor.getString(eulaUrlDeIndex),
                            cursor.isNull(historyUrlDeIndex) ? null : cursor.getString(historyUrlDeIndex),
                            cursor.isNull(eulaUrlFrIndex) ? null : cursor.getString(eulaUrlFrIndex),
                            cursor.isNull(historyUrlFrIndex) ? null : cursor.getString(historyUrlFrIndex),
                            cursor.isNull(eulaUrlEsIndex) ? null : cursor.getString(eulaUrlEsIndex),
                            cursor.isNull(historyUrlEsIndex) ? null : cursor.getString(historyUrlEsIndex),
                            cursor.isNull(eulaUrlItIndex) ? null : cursor.getString(eulaUrlItIndex),
                            cursor.isNull(historyUrlItIndex) ? null : cursor.getString(historyUrlItIndex),
                            cursor.isNull(eulaUrlZhCnIndex) ? null : cursor.getString(eulaUrlZhCnIndex),
                            cursor.isNull(historyUrlZhCnIndex) ? null : cursor.getString(historyUrlZhCnIndex),
                            cursor.isNull(eulaUrlZhTwIndex) ? null : cursor.getString(eulaUrlZhTwIndex),
                            cursor.isNull(historyUrlZhTwIndex) ? null : cursor.getString(historyUrlZhTwIndex),
                            cursor.isNull(eulaUrlNlIndex) ? null : cursor.getString(eulaUrlNlIndex),
                            cursor.isNull(historyUrlNlIndex) ? null : cursor.getString(historyUrlNlIndex),
                            cursor.isNull(eulaUrlRuIndex) ? null : cursor.getString(eulaUrlRuIndex),
                            cursor.isNull(historyUrlRuIndex) ? null : cursor.getString(historyUrlRuIndex),
                            cursor.isNull(eulaUrlKoIndex) ? null : cursor.getString(eulaUrlKoIndex),
                            cursor.isNull(historyUrlKoIndex) ? null : cursor.getString(historyUrlKoIndex),
                            cursor.isNull(requiredVersionIndex) ? null : cursor.getString(requiredVersionIndex));
                    // The primary key is not a constructor argument, so it is set after the entity
                    // is built.
                    entity.setUpdateId(cursor.getLong(updateIdIndex));
                    downloadedList.add(entity);
                }
                // The read is marked successful only after every row has been copied; the cursor
                // and the query are released in finally whether or not copying throws.
                db.setTransactionSuccessful();
            } finally {
                cursor.close();
                downloadedQuery.release();
            }
        } finally {
            db.endTransaction();
        }
        // An empty response deletes every row and passes each previously downloaded entry to
        // GalleryItemConsumer2(17). The application's list is left as it was, because the refresh
        // at the end of this method sits only in the non-empty branch.
        if (list2.isEmpty()) {
            FirmwareUpdateRepository.clearUpdateInfo();
            downloadedList.forEach(new GalleryItemConsumer2(17));
        } else {
            // Only the first element is checked for null; when it is null the table is neither
            // cleared nor refilled, and only the refresh below runs.
            if (list2.get(0) != null) {
                for (UpdateInfoEntity updateInfoEntity : list2) {
                    updateInfoEntity.getUpdateDeviceThumbnailPath();
                    synchronized (ThreadLock.class) {
                    }
                    // Each new entry's thumbnail path is appended to a fixed base address and
                    // fetched into the image cache before the table is changed.
                    ImageLoader.downloadToCache("https://support.example/share/software/app/" + updateInfoEntity.getUpdateDeviceThumbnailPath());
                }
                // The delete and the following insert run in two separate transactions, one after
                // the other.
                FirmwareUpdateRepository.clearUpdateInfo();
                UpdateInfoDaoImpl insertDao = AppDatabase.getInstance(LlcApplication.getContext()).updateInfoDao();
                RoomDatabase insertDb = insertDao.db;
                insertDb.assertNotMainThread();
                insertDb.beginTransaction();
                try {
                    // The whole response is inserted inside a single transaction, so either every
                    // new row is written or none is.
                    insertDao.updateInfoInsertAdapter.insert(list2);
                    insertDb.setTransactionSuccessful();
                } finally {
                    insertDb.endTransaction();
                }
                // Each previously downloaded entry is now matched against the freshly inserted
                // rows, to decide whether its file is kept or removed.
                if (!downloadedList.isEmpty()) {
                    Iterator<UpdateInfoEntity> iterator = downloadedList.iterator();
                    while (iterator.hasNext()) {
                        UpdateInfoEntity updateInfoEntity2 = iterator.next();
                        updateInfoEntity2.getUpdateDeviceName();
                        synchronized (ThreadLock.class) {
                        }
                        updateInfoEntity2.getUpdateVersion();
                        synchronized (ThreadLock.class) {
                        }
                        updateInfoEntity2.getUpdateDate();
                        synchronized (ThreadLock.class) {
                        }
                        updateInfoEntity2.getUpdateUrl();
                        synchronized (ThreadLock.class) {
                        }
                        updateInfoEntity2.getUpdateDownloadPath();
                        synchronized (ThreadLock.class) {
                        }
                        String updateDeviceName = updateInfoEntity2.getUpdateDeviceName();
                        String updateVersion = updateInfoEntity2.getUpdateVersion();
                        String updateDate = updateInfoEntity2.getUpdateDate();
                        String updateUrl = updateInfoEntity2.getUpdateUrl();
                        UpdateInfoDaoImpl idDao = AppDatabase.getInstance(LlcApplication.getContext()).updateInfoDao();
                        idDao.getClass();
                        // Finds the new row that describes the same download. SQL = never matches
                        // NULL, so an entry with a null name, version, date or URL binds NULL and
                        // finds no row. For example, an old entry whose version is null gives an
                        // empty id list, l stays null, and its file is deleted.
                        String str2 = "SELECT update_id FROM update_info WHERE update_device_name=? AND update_version=? AND update_date=? AND update_url=?";
                        RoomSQLiteQuery idQuery = RoomSQLiteQuery.acquire(str2, 4);
                        if (updateDeviceName == null) {
                            idQuery.bindNull(1);
                        } else {
                            idQuery.bindString(1, updateDeviceName);
                        }
                        if (updateVersion == null) {
                            idQuery.bindNull(2);
                        } else {
                            idQuery.bindString(2, updateVersion);
                        }
                        if (updateDate == null) {
                            idQuery.bindNull(3);
                        } else {
                            idQuery.bindString(3, updateDate);
                        }
                        if (updateUrl == null) {
                            idQuery.bindNull(4);
                        } else {
                            idQuery.bindString(4, updateUrl);
                        }
                        RoomDatabase dbTransaction = idDao.db;
                        dbTransaction.assertNotMainThread();
                        dbTransaction.beginTransaction();
                        ArrayList arrayList2;
                        try {
                            Cursor idCursor = DBUtil.query(dbTransaction, idQuery, false);
                            try {
                                arrayList2 = new ArrayList(idCursor.getCount());
                                while (idCursor.moveToNext()) {
                                    arrayList2.add(idCursor.isNull(0) ? null : Long.valueOf(idCursor.getLong(0)));
                                }
                                dbTransaction.setTransactionSuccessful();
                            } finally {
                                idCursor.close();
                                idQuery.release();
                            }
                        } finally {
                            dbTransaction.endTransaction();
                        }
                        // When several new rows match, only the first returned id receives the
                        // path.
                        if (!arrayList2.isEmpty()) {
                            l = (Long) arrayList2.get(0);
                        } else {
                            l = null;
                        }
                        synchronized (ThreadLock.class) {
                        }
                        // Carry the download path over to the matching new entry; otherwise hand it to AppUtilManager
                        if (l != null) {
                            AppDatabase.getInstance(LlcApplication.getContext()).updateInfoDao().updateByNameAndId(updateInfoEntity2.getUpdateDownloadPath(), l);
                        } else {
                            // With no matching new row, the file at the old download path is
                            // removed through ImageHelper.deleteFile. This covers an entry that no
                            // longer comes back with the same name, version, date and URL.
                            app.analytics.ImageHelper.deleteFile(updateInfoEntity2.getUpdateDownloadPath());
                        }
                    }
                }
            }
            // Reloads every row, including those that just got their download path back, and
            // filters them against the recorded cameras and lenses before publishing the list.
            ArrayList all2 = AppDatabase.getInstance(LlcApplication.getContext()).updateInfoDao().getAll();
            List filteredList = FirmwareUpdateRepository.filterUpdateInfo(all2);
            LlcApplication.getContext().setUpdateInfoEntityList(filteredList);
        }
    }

    /**
     * Runs FirmwareUpdateTask3 with argument 0 on the UI thread as soon as the stream starts.
     * There is no isAdded check here, unlike in the terminal callbacks, so the fragment must be
     * attached at subscription time or requireActivity throws IllegalStateException.
     */
    @Override
    public final void onSubscribe(Disposable disposable) {
        UpdateCallback fragmentCallback = this.callback;
        if (fragmentCallback != null) {
            FirmwareUpdateListFragment firmwareUpdateListFragment = (FirmwareUpdateListFragment) fragmentCallback;
            firmwareUpdateListFragment.requireActivity().runOnUiThread(new FirmwareUpdateTask3(firmwareUpdateListFragment, 0));
        }
    }

    /**
     * Runs only after every onNext has returned, so the saved version code and the success flag
     * describe data that is already in the table. The application's new firmware version code is
     * stored under the DATA_STORE_PREVIOUS_FW_VERSION_CODE key before the UI task is posted.
     */
    @Override
    public final void onComplete() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        String newFwVersionCode = LlcApplication.getContext().getNewFwVersionCode();
        preferenceStore.getClass();
        PreferenceStore.putValue(newFwVersionCode, "DATA_STORE_PREVIOUS_FW_VERSION_CODE");
        LlcApplication.getContext().setFirmwareJsonReadSuccess(true);
        UpdateCallback fragmentCallback = this.callback;
        if (fragmentCallback != null) {
            FirmwareUpdateListFragment firmwareUpdateListFragment = (FirmwareUpdateListFragment) fragmentCallback;
            if (firmwareUpdateListFragment.isAdded()) {
                firmwareUpdateListFragment.requireActivity().runOnUiThread(new FirmwareUpdateTask3(firmwareUpdateListFragment, 1));
            }
        }
    }
}
