/*
 * Builds the gallery_info statement adapters over one shared RoomDatabase and runs a batch lookup
 * by edit id. The constructor gives every adapter the same database. The callables in this package
 * reach the inserter and deleters through the public fields, so all of their work runs on that one
 * connection. queryByEditIds builds an IN list sized to its argument and binds each id. It then
 * reads every matching row into a GalleryInfoEntity inside a transaction and returns the list.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.ArrayList;
import java.util.Iterator;

public final class GalleryInfoDao {
    /**
     * Shared by queryByEditIds and by every callable that takes this DAO; each adapter below wraps
     * this same instance.
     */
    public final RoomDatabase database;
    /**
     * Runs the DELETE keyed on file_edit_id alone; GalleryInfoDeleteByEditIdCallable acquires it
     * from here.
     */
    public final GalleryInfoDeleter editIdDeleter;
    /**
     * The single-entity and list insert callables both go through this one INSERT OR REPLACE
     * adapter.
     */
    public final GalleryInfoInserter inserter;
    /**
     * Deletes a row only when both its file_key_id and its file_edit_id match.
     */
    public final GalleryInfoKeyDeleter keyDeleter;
    /**
     * Sets file_rating on every row that has a given file_edit_id.
     */
    public final GalleryRatingUpdater ratingUpdater;

    /**
     * Each adapter receives this DAO, but its constructor passes only the database on to Room's
     * base class.
     */
    public GalleryInfoDao(RoomDatabase dbTransaction) {
        this.database = dbTransaction;
        this.inserter = new GalleryInfoInserter(this, dbTransaction);
        // The update adapter is built but not kept.
        new GalleryInfoUpdater(this, dbTransaction);
        this.ratingUpdater = new GalleryRatingUpdater(this, dbTransaction);
        this.editIdDeleter = new GalleryInfoDeleter(this, dbTransaction);
        this.keyDeleter = new GalleryInfoKeyDeleter(this, dbTransaction);
    }

    /**
     * Elements are cast to Long, so any other element type throws ClassCastException. Rows come
     * back in whatever order SQLite yields, since the SQL has no ORDER BY. Duplicate ids still
     * return each row once, because IN only tests membership.
     */
    public final ArrayList queryByEditIds(ArrayList arrayList) {
        StringBuilder sb = new StringBuilder("SELECT * FROM gallery_info WHERE file_edit_id in (");
        int size = arrayList.size();
        // Adds one placeholder per element: for [5, 7] the SQL becomes "... in (?,?)", and an
        // empty list leaves "in ()" with nothing to bind.
        StringUtil.appendPlaceholders(sb, size);
        sb.append(")");
        // The argument count given to acquire must equal the number of placeholders, so both come
        // from size.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(sb.toString(), size);
        int i = 1;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // Placeholders are 1-based, so for [5, 7] the loop binds 5 at index 1 and 7 at index
            // 2.
            Long l = (Long) it.next();
            if (l == null) {
                // A null id binds NULL, and file_edit_id IN (NULL) is never true, so that slot
                // matches no row.
                roomSQLiteQuery.bindNull(i);
            } else {
                roomSQLiteQuery.bindLong(i, l.longValue());
            }
            i++;
        }
        RoomDatabase galleryInfoDaoDatabase = this.database;
        // Room's check that this blocking call is not made from inside a suspending transaction.
        galleryInfoDaoDatabase.assertNotSuspendingTransaction();
        galleryInfoDaoDatabase.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(galleryInfoDaoDatabase, roomSQLiteQuery, false);
            ArrayList entities;
            try {
                // Indices are looked up by column name, so the mapping does not depend on the
                // column order of SELECT *. getColumnIndexOrThrow throws if a name is absent from
                // the result.
                int fileKeyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_key_id");
                int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_id");
                int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_name");
                int fileCreateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_create_time");
                int fileImportTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_import_time");
                int fileTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_type");
                int fileEditIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_edit_id");
                int fileTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_time");
                int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
                int fileEditPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_edit_path");
                int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_size");
                int fileRatingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_rating");
                int fileLocationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_location");
                int fileResolutionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_resolution");
                int fileOrientationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_orientation");
                int fileBurstTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_burst_type");
                int fileBurstCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_burst_count");
                int fileHiresoModeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_hireso_mode");
                int fileSynthesisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_synthesis");
                // getCount() is used only to presize the list.
                entities = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    GalleryInfoEntity galleryInfoEntity = new GalleryInfoEntity();
                    // Numeric columns are read without a null check. Only the text columns test
                    // isNull, so that SQL NULL becomes a Java null.
                    galleryInfoEntity.setFileKeyId(cursor.getLong(fileKeyIdIndex));
                    galleryInfoEntity.setFileId(cursor.getInt(fileIdIndex));
                    galleryInfoEntity.setFileName(cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex));
                    galleryInfoEntity.setFileCreateTime(cursor.getLong(fileCreateTimeIndex));
                    galleryInfoEntity.setFileImportTime(cursor.getLong(fileImportTimeIndex));
                    galleryInfoEntity.setFileType(cursor.getInt(fileTypeIndex));
                    galleryInfoEntity.setFileEditId(cursor.getLong(fileEditIdIndex));
                    galleryInfoEntity.setFileTime(cursor.isNull(fileTimeIndex) ? null : cursor.getString(fileTimeIndex));
                    galleryInfoEntity.setFilePath(cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex));
                    galleryInfoEntity.setFileEditPath(cursor.isNull(fileEditPathIndex) ? null : cursor.getString(fileEditPathIndex));
                    galleryInfoEntity.setFileSize(cursor.getLong(fileSizeIndex));
                    galleryInfoEntity.setFileRating(cursor.getInt(fileRatingIndex));
                    galleryInfoEntity.setFileLocation(cursor.isNull(fileLocationIndex) ? null : cursor.getString(fileLocationIndex));
                    galleryInfoEntity.setFileResolution(cursor.isNull(fileResolutionIndex) ? null : cursor.getString(fileResolutionIndex));
                    galleryInfoEntity.setFileOrientation(cursor.getInt(fileOrientationIndex));
                    galleryInfoEntity.setFileBurstType(cursor.getInt(fileBurstTypeIndex));
                    galleryInfoEntity.setFileBurstCount(cursor.getInt(fileBurstCountIndex));
                    galleryInfoEntity.setFileHiresoMode(cursor.getInt(fileHiresoModeIndex));
                    galleryInfoEntity.setFileSynthesis(cursor.getInt(fileSynthesisIndex));
                    entities.add(galleryInfoEntity);
                }
                // setTransactionSuccessful() runs only once every row has been read.
                galleryInfoDaoDatabase.setTransactionSuccessful();
            } catch (Throwable e) {
                // On failure the cursor is closed and the query returned to Room's pool before the
                // rethrow. The outer finally then ends the transaction without it ever being
                // marked successful.
                cursor.close();
                roomSQLiteQuery.release();
                throw e;
            }
            cursor.close();
            roomSQLiteQuery.release();
            // The success path does the same cleanup as the catch, and the outer finally ends the
            // transaction after it has been marked successful.
            return entities;
        } finally {
            galleryInfoDaoDatabase.endTransaction();
        }
    }
}
