package app.editinfo;

import android.database.Cursor;

import com.drew.metadata.exif.a_2;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.ArrayList;
import java.util.Iterator;

import O6.M_2;
import x1.Y_2;
import x1.f0_2;

/**
 * Holds one adapter per statement on gallery_info, all built on the database object passed in.
 */
public final class GalleryInfoDao {
    public final Y_2 database;
    public final GalleryInfoDeleter editIdDeleter;
    public final GalleryInfoInserter inserter;
    public final GalleryInfoKeyDeleter keyDeleter;
    public final GalleryRatingUpdater ratingUpdater;

    public GalleryInfoDao(Y_2 dbTransaction) {
        this.database = dbTransaction;
        this.inserter = new GalleryInfoInserter(this, dbTransaction);
        // The update adapter is built but not kept.
        new GalleryInfoUpdater(this, dbTransaction);
        this.ratingUpdater = new GalleryRatingUpdater(this, dbTransaction);
        this.editIdDeleter = new GalleryInfoDeleter(this, dbTransaction);
        this.keyDeleter = new GalleryInfoKeyDeleter(this, dbTransaction);
    }

    /**
     * Returns one entity per gallery_info row whose file_edit_id is in the list. Parameters bind
     * from index 1 in list order, e.g. [7, null, 9] binds 7, NULL, 9. A NULL never matches IN, so
     * it adds no row.
     */
    public final ArrayList queryByEditIds(ArrayList arrayList) {
        StringBuilder sb = a_2.n("SELECT * FROM gallery_info WHERE file_edit_id in (");
        int size = arrayList.size();
        M_2.c(sb, size);
        sb.append(")");
        // size is the parameter count, and it must equal the number of elements bound below.
        f0_2 roomSQLiteQuery = f0_2.f(size, sb.toString());
        int i = 1;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Long l = (Long) it.next();
            if (l == null) {
                roomSQLiteQuery.v(i);
            } else {
                roomSQLiteQuery.O(i, l.longValue());
            }
            i++;
        }
        Y_2 galleryInfoDaoDatabase = this.database;
        galleryInfoDaoDatabase.b();
        galleryInfoDaoDatabase.c();
        try {
            Cursor cursor = M_2.E(galleryInfoDaoDatabase, roomSQLiteQuery);
            ArrayList entities;
            try {
                // Column positions are looked up by name once, so the column order of SELECT *
                // does not matter.
                int fileKeyIdIndex = M_2.o(cursor, "file_key_id");
                int fileIdIndex = M_2.o(cursor, "file_id");
                int fileNameIndex = M_2.o(cursor, "file_name");
                int fileCreateTimeIndex = M_2.o(cursor, "file_create_time");
                int fileImportTimeIndex = M_2.o(cursor, "file_import_time");
                int fileTypeIndex = M_2.o(cursor, "file_type");
                int fileEditIdIndex = M_2.o(cursor, "file_edit_id");
                int fileTimeIndex = M_2.o(cursor, "file_time");
                int filePathIndex = M_2.o(cursor, "file_path");
                int fileEditPathIndex = M_2.o(cursor, "file_edit_path");
                int fileSizeIndex = M_2.o(cursor, "file_size");
                int fileRatingIndex = M_2.o(cursor, "file_rating");
                int fileLocationIndex = M_2.o(cursor, "file_location");
                int fileResolutionIndex = M_2.o(cursor, "file_resolution");
                int fileOrientationIndex = M_2.o(cursor, "file_orientation");
                int fileBurstTypeIndex = M_2.o(cursor, "file_burst_type");
                int fileBurstCountIndex = M_2.o(cursor, "file_burst_count");
                int fileHiresoModeIndex = M_2.o(cursor, "file_hireso_mode");
                int fileSynthesisIndex = M_2.o(cursor, "file_synthesis");
                entities = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    GalleryInfoEntity galleryInfoEntity = new GalleryInfoEntity();
                    galleryInfoEntity.setFileKeyId(cursor.getLong(fileKeyIdIndex));
                    galleryInfoEntity.setFileId(cursor.getInt(fileIdIndex));
                    // Only text columns are checked with isNull; numeric columns are read
                    // directly.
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
                // m() runs only once every row has been read.
                galleryInfoDaoDatabase.m();
            } catch (Throwable e) {
                cursor.close();
                roomSQLiteQuery.release();
                throw e;
            }
            cursor.close();
            roomSQLiteQuery.release();
            return entities;
        } finally {
            galleryInfoDaoDatabase.f();
        }
    }
}
