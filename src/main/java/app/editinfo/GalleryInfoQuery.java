/*
 * Runs a caller-supplied Room query against the database held by a GalleryInfoDao, maps each
 * result row to a GalleryInfoEntity and returns them as a list. As a Callable, it can be passed to
 * code that runs it later or on another thread. The read happens inside a transaction that is
 * marked successful only after every row is mapped. The query object stays held until this
 * instance is finalized.
 */
package app.editinfo;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GalleryInfoQuery
implements Callable<List<GalleryInfoEntity>> {
    /**
     * Only its database field is used, in call.
     */
    public final GalleryInfoDao dao;
    /**
     * Held by this object: call reads it without releasing it, and finalize releases it back to
     * Room's pool.
     */
    public final RoomSQLiteQuery query;

    public GalleryInfoQuery(GalleryInfoDao galleryInfoDao, RoomSQLiteQuery galleryInfoQuery) {
        this.dao = galleryInfoDao;
        this.query = galleryInfoQuery;
    }

    /**
     * Releasing here rather than in call keeps the query usable for repeated calls, so the release
     * happens only when the object is garbage collected.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final List<GalleryInfoEntity> call() {
        RoomDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            // The cursor is closed in the inner finally, before endTransaction runs in the outer
            // one.
            Cursor cursor = DBUtil.query(database, this.query, false);
            try {
                // Columns are found by name, so the column order of the supplied query does not
                // matter to this mapping.
                int n = CursorUtil.getColumnIndex(cursor, "file_key_id");
                int n2 = CursorUtil.getColumnIndex(cursor, "file_id");
                int n3 = CursorUtil.getColumnIndex(cursor, "file_name");
                int n4 = CursorUtil.getColumnIndex(cursor, "file_create_time");
                int n5 = CursorUtil.getColumnIndex(cursor, "file_import_time");
                int n6 = CursorUtil.getColumnIndex(cursor, "file_type");
                int n7 = CursorUtil.getColumnIndex(cursor, "file_edit_id");
                int n8 = CursorUtil.getColumnIndex(cursor, "file_time");
                int n9 = CursorUtil.getColumnIndex(cursor, "file_path");
                int n10 = CursorUtil.getColumnIndex(cursor, "file_edit_path");
                int n11 = CursorUtil.getColumnIndex(cursor, "file_size");
                int n12 = CursorUtil.getColumnIndex(cursor, "file_rating");
                int n13 = CursorUtil.getColumnIndex(cursor, "file_location");
                int n14 = CursorUtil.getColumnIndex(cursor, "file_resolution");
                int n15 = CursorUtil.getColumnIndex(cursor, "file_orientation");
                int n16 = CursorUtil.getColumnIndex(cursor, "file_burst_type");
                int n17 = CursorUtil.getColumnIndex(cursor, "file_burst_count");
                int n18 = CursorUtil.getColumnIndex(cursor, "file_hireso_mode");
                int n19 = CursorUtil.getColumnIndex(cursor, "file_synthesis");
                // Sized to the row count; an empty result gives an empty list.
                ArrayList<GalleryInfoEntity> arrayList = new ArrayList<GalleryInfoEntity>(cursor.getCount());
                while (cursor.moveToNext()) {
                    GalleryInfoEntity entity = new GalleryInfoEntity();
                    entity.setFileKeyId(cursor.getLong(n));
                    entity.setFileId(cursor.getInt(n2));
                    // Text columns keep NULL as null; number columns are read directly.
                    entity.setFileName(cursor.isNull(n3) ? null : cursor.getString(n3));
                    entity.setFileCreateTime(cursor.getLong(n4));
                    entity.setFileImportTime(cursor.getLong(n5));
                    entity.setFileType(cursor.getInt(n6));
                    entity.setFileEditId(cursor.getLong(n7));
                    entity.setFileTime(cursor.isNull(n8) ? null : cursor.getString(n8));
                    entity.setFilePath(cursor.isNull(n9) ? null : cursor.getString(n9));
                    entity.setFileEditPath(cursor.isNull(n10) ? null : cursor.getString(n10));
                    entity.setFileSize(cursor.getLong(n11));
                    entity.setFileRating(cursor.getInt(n12));
                    entity.setFileLocation(cursor.isNull(n13) ? null : cursor.getString(n13));
                    entity.setFileResolution(cursor.isNull(n14) ? null : cursor.getString(n14));
                    entity.setFileOrientation(cursor.getInt(n15));
                    entity.setFileBurstType(cursor.getInt(n16));
                    entity.setFileBurstCount(cursor.getInt(n17));
                    entity.setFileHiresoMode(cursor.getInt(n18));
                    entity.setFileSynthesis(cursor.getInt(n19));
                    arrayList.add(entity);
                }
                // Marked only after the loop, so a throw while mapping rolls back instead of
                // committing.
                database.setTransactionSuccessful();
                return arrayList;
            } finally {
                cursor.close();
            }
        } finally {
            // Ends the transaction on every path and commits only when it was marked successful
            // above.
            database.endTransaction();
        }
    }
}
