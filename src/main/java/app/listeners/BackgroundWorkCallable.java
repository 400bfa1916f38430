/*
 * Runs background work for two screens, chosen by an int mode fixed at construction. Mode 0 reads
 * the gallery entry held by a template activity and returns whatever ImageHelper.readExifByType
 * yields for its creation time, type and path. Mode 1 picks a preference key from the fragment's
 * photo style and loads the JSON list of gallery entities stored under it. It checks each entry
 * against the gallery_info table one row at a time, writes the pruned list back under the same
 * key, then asks ImageHelper to load each kept image scaled to the screen. The key is kept in the
 * fragment's mGalleryData between the load and the save, so both steps use the same key.
 */
package app.listeners;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;
import app.analytics.PreferenceStore;
import app.editinfo.GalleryInfoDao;
import app.gallery.ParameterizedTypeImpl;

import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityDownloadFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one of three jobs picked by mode. Mode 0 reads file info for a TemplateAddFrameActivity's
 * gallery entry. Mode 1 prunes, saves and preloads a CommunityDownloadFragment's stored batch
 * list. Any other mode returns null. If target is not the type its mode casts to, call throws
 * ClassCastException.
 */
public final class BackgroundWorkCallable implements Callable {
    /**
     * Selects the switch branch in call; only 0 and 1 do any work.
     */
    public final int mode;
    /**
     * Cast in call to the type its mode expects, so a wrong type fails only when call runs, not at
     * construction.
     */
    public final Object target;

    public BackgroundWorkCallable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object call() throws Exception {
        switch (mode) {
            case 0:
                {
                    TemplateAddFrameActivity activity = (TemplateAddFrameActivity) target;
                    // The returned instance is discarded; readExifByType is called statically on
                    // the next lines.
                    ImageHelper.getInstance();
                    int fileType = activity.galleryInfo.getFileType();
                    String filePath = activity.galleryInfo.getFilePath();
                    long fileCreateTime = activity.galleryInfo.getFileCreateTime();
                    return ImageHelper.readExifByType(fileCreateTime, fileType, filePath);
                }
            case 1:
                {
                    CommunityDownloadFragment fragment = (CommunityDownloadFragment) target;
                    // An exact, case-sensitive match on "VLOG" picks the VLOG key; any other
                    // style, lowercase "vlog" included, uses the general key. A null photo style
                    // throws NullPointerException here. The save below reads the key back from
                    // mGalleryData.
                    fragment.mGalleryData = fragment.mBean.getPhoto_style().equals("VLOG")
                            ? "DATA_STORE_COMMUNITY_DOWNLOAD_BATCH_ADD_VLOG_LIST"
                            : "DATA_STORE_COMMUNITY_DOWNLOAD_BATCH_ADD_LIST";
                    PreferenceStore.getInstance();
                    String json = PreferenceStore.getString(fragment.mGalleryData);
                    // Gson builds a List of GalleryInfoEntity through the ParameterizedTypeImpl
                    // type; for a null or empty JSON string Gson returns null, which the next
                    // check turns into an empty list.
                    List list = (List) new com.google.gson.Gson()
                            .fromJson(json, new ParameterizedTypeImpl(List.class, GalleryInfoEntity.class));
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // The DAO is fetched once and its database is reused for every entry's lookup.
                    GalleryInfoDao dao = AppDatabase.getInstance(fragment.context).galleryInfoDao();
                    // Drop saved entries that are neither in the gallery nor sample images
                    for (int i = list.size() - 1; i >= 0; i--) {
                        // The loop walks from the last index down so that list.remove(i) shifts
                        // only entries already checked. For example, with [A, B, C] and B dropped
                        // at i = 1, C was already checked and A stays at index 0.
                        GalleryInfoEntity entity = (GalleryInfoEntity) list.get(i);
                        long fileKeyId = entity.getFileKeyId();
                        // A new single-parameter query is acquired for each entry and released in
                        // the inner finally below.
                        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM gallery_info WHERE file_key_id=?", 1);
                        query.bindLong(1, fileKeyId);
                        RoomDatabase db = dao.database;
                        // Room rejects this blocking read when the calling thread is inside a
                        // suspending transaction.
                        db.assertNotSuspendingTransaction();
                        // The single-row read runs in a transaction. setTransactionSuccessful is
                        // reached only if every column read succeeds; otherwise endTransaction
                        // ends it without marking it successful.
                        db.beginTransaction();
                        GalleryInfoEntity stored;
                        try {
                            Cursor cursor = DBUtil.query(db, query, false);
                            try {
                                // getColumnIndexOrThrow throws IllegalArgumentException when the
                                // result lacks a named column. A renamed column therefore fails
                                // here instead of reading the wrong value.
                                int keyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_key_id");
                                int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_id");
                                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_name");
                                int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_create_time");
                                int importTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_import_time");
                                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
                                int editIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_edit_id");
                                int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_time");
                                int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
                                int editPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_edit_path");
                                int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
                                int ratingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_rating");
                                int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_location");
                                int resolutionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_resolution");
                                int orientationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_orientation");
                                int burstTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_burst_type");
                                int burstCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_burst_count");
                                int hiresoModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_hireso_mode");
                                int synthesisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_synthesis");
                                // Only the first matching row is mapped; an empty result leaves
                                // stored null, which marks the entry as gone from the table.
                                if (cursor.moveToFirst()) {
                                    stored = new GalleryInfoEntity();
                                    stored.setFileKeyId(cursor.getLong(keyIdIndex));
                                    stored.setFileId(cursor.getInt(fileIdIndex));
                                    // Text columns are null-checked before getString. Numeric
                                    // columns are read directly, so a NULL number comes back as 0.
                                    stored.setFileName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                                    stored.setFileCreateTime(cursor.getLong(createTimeIndex));
                                    stored.setFileImportTime(cursor.getLong(importTimeIndex));
                                    stored.setFileType(cursor.getInt(typeIndex));
                                    stored.setFileEditId(cursor.getLong(editIdIndex));
                                    stored.setFileTime(cursor.isNull(timeIndex) ? null : cursor.getString(timeIndex));
                                    stored.setFilePath(cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex));
                                    stored.setFileEditPath(cursor.isNull(editPathIndex) ? null : cursor.getString(editPathIndex));
                                    stored.setFileSize(cursor.getLong(sizeIndex));
                                    stored.setFileRating(cursor.getInt(ratingIndex));
                                    stored.setFileLocation(cursor.isNull(locationIndex) ? null : cursor.getString(locationIndex));
                                    stored.setFileResolution(cursor.isNull(resolutionIndex) ? null : cursor.getString(resolutionIndex));
                                    stored.setFileOrientation(cursor.getInt(orientationIndex));
                                    stored.setFileBurstType(cursor.getInt(burstTypeIndex));
                                    stored.setFileBurstCount(cursor.getInt(burstCountIndex));
                                    stored.setFileHiresoMode(cursor.getInt(hiresoModeIndex));
                                    stored.setFileSynthesis(cursor.getInt(synthesisIndex));
                                } else {
                                    stored = null;
                                }
                                db.setTransactionSuccessful();
                            } finally {
                                // The cursor and query are released even if reading throws, and
                                // endTransaction runs after them in every case.
                                cursor.close();
                                query.release();
                            }
                        } finally {
                            db.endTransaction();
                        }
                        // An entry is kept if its row still exists or it is a sample image.
                        // It is dropped only when both are false.
                        if (stored == null && !AppUtilManager.hasSampleImage(entity.getFileKeyId())) {
                            list.remove(i);
                        }
                    }
                    // The list is saved even when nothing was removed, replacing the stored JSON;
                    // a missing stored list is written back as "[]".
                    String updatedJson = new com.google.gson.Gson().toJson(list);
                    PreferenceStore.getInstance();
                    // The value comes first and the key second.
                    PreferenceStore.putValue(updatedJson, fragment.mGalleryData);
                    // Preload each remaining image at screen width with a 3:2 size
                    for (GalleryInfoEntity entity : (List<GalleryInfoEntity>) list) {
                        ImageHelper.getInstance();
                        int fileType = entity.getFileType();
                        String filePath = entity.getFilePath();
                        // The size is the screen width by two thirds of it: a 1080-pixel-wide
                        // screen gives 1080 x 720. Integer division truncates, so a width of 1081
                        // gives 2162 / 3 = 720.
                        int width = AppUtilManager.getScreenSize().x;
                        int height = AppUtilManager.getScreenSize().x * 2 / 3;
                        // Loads run one after another on the calling thread, so call returns only
                        // after every kept entry has been processed or an exception escapes.
                        ImageHelper.loadBitmapScaled(fileType, filePath, width, height, 0L);
                    }
                    // TRUE is returned whether or not any entry was removed.
                    return Boolean.TRUE;
                }
            default:
                // No served class reads this stream; nothing in the app starts a mode above 1.
                return null;
        }
    }
}
