/*
 * Reads and writes FrameEntity rows in the frame_info table through Room. Rows with is_my_frame =
 * 1 are listed in descending frame_order, counted, and scanned for their highest frame_order,
 * while one row with is_my_frame = 0 is looked up by edit_id. Writes go through adapter objects
 * built once in the constructor over the same RoomDatabase. Each write method runs its adapter
 * inside its own transaction, which commits only if the adapter call returns. Every read acquires
 * a pooled query, checks the thread with assertNotSuspendingTransaction, runs the query blocking,
 * and then closes the cursor and releases the query in a finally block.
 */
package app.editinfo;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.zennolor.jp.lumixlab.database.entity.FrameEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The helper fields are created once in the constructor and then reused by every call on this
 * instance, so no method here builds its own adapter.
 */
public final class FrameDao {
    /**
     * Shared by every method here: reads, transactions and all helpers below go through this one
     * database.
     */
    public final RoomDatabase database;
    /**
     * Used only by insertFrame, for a single entity.
     */
    public final FrameInfoInsertAdapter insertAdapter;
    /**
     * Used only by replaceFrames, for a whole list; it is a separate instance of the same adapter
     * class as insertAdapter.
     */
    public final FrameInfoInsertAdapter replaceAdapter;
    /**
     * Used by updateFrame through handle, one entity per call.
     */
    public final FrameInfoUpdateAdapter updateAdapter;
    public final DeleteMyFramesQuery deleteMyFramesStatement;
    public final ShiftFrameOrderQuery decreaseFrameOrderStatement;
    /**
     * Prepared statement for a full wipe of frame_info; its SQL comes from createQuery below.
     */
    public final androidx.room.SharedSQLiteStatement deleteAllStatement;

    /**
     * Builds every helper from the given database up front, so later calls reuse them instead of
     * creating statements per call.
     */
    public FrameDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new FrameInfoInsertAdapter(this, database);
        this.replaceAdapter = new FrameInfoInsertAdapter(this, database);
        this.updateAdapter = new FrameInfoUpdateAdapter(this, database);
        this.deleteMyFramesStatement = new DeleteMyFramesQuery(this, database);
        this.decreaseFrameOrderStatement = new ShiftFrameOrderQuery(this, database);
        // SharedSQLiteStatement gets its SQL text from its subclass through createQuery, so an
        // anonymous subclass is all that is needed here.
        this.deleteAllStatement = new androidx.room.SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so running this removes every row, whatever its
                // is_my_frame value.
                return "DELETE FROM frame_info";
            }
        };
    }

    /**
     * Writes the whole list in one transaction. Either all entities from this call are stored or,
     * if insert throws part way, none of the rows from this call remain.
     */
    public final void replaceFrames(List<FrameEntity> list) {
        // The check runs before beginTransaction, so misuse from a suspending transaction fails
        // before any transaction is opened.
        this.database.assertNotSuspendingTransaction();
        // Opens the transaction that the finally block must always end; every path out of the try
        // reaches endTransaction.
        this.database.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls back
            // everything written so far in this call.
            this.replaceAdapter.insert(list);
            // This only marks the transaction. The commit happens in endTransaction, and this must
            // stay the last step in the try block so that a throw from insert leaves it unset.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on success and on a throw; it commits only when the transaction was marked
            // successful and otherwise rolls back.
            this.database.endTransaction();
        }
    }

    /**
     * Returns every row with is_my_frame = 1, highest frame_order first: orders 1, 3 and 7 come
     * back as 7, 3, 1. SQLite does not fix the order of rows with equal frame_order. With no such
     * rows the result is an empty list, never null.
     */
    public final ArrayList<FrameEntity> getMyFrames() {
        // The SQL has no placeholders, so the query is acquired with zero bind arguments and needs
        // no binding before it runs.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM frame_info WHERE is_my_frame = 1 ORDER BY frame_order DESC", 0);
        this.database.assertNotSuspendingTransaction();
        // Passing false skips Room's optional in-memory copy of the cursor, so rows are read
        // straight from it and the cursor must be closed in finally.
        Cursor cursor = DBUtil.query(this.database, query, false);
        ArrayList<FrameEntity> arrayList;
        try {
            // Columns are looked up by name, so this mapping does not depend on the column order
            // that SELECT * returns; each index is found once before the loop, not once per row.
            int frameIdIndex = CursorUtil.getColumnIndex(cursor, "frame_id");
            int editIdIndex = CursorUtil.getColumnIndex(cursor, "edit_id");
            int frameSavedTimeIndex = CursorUtil.getColumnIndex(cursor, "frame_saved_time");
            int frameNameIndex = CursorUtil.getColumnIndex(cursor, "frame_name");
            int frameOrderIndex = CursorUtil.getColumnIndex(cursor, "frame_order");
            int templateTypeIndex = CursorUtil.getColumnIndex(cursor, "template_type");
            int templateEditStatusIndex = CursorUtil.getColumnIndex(cursor, "template_edit_status");
            int cameraShowStatusIndex = CursorUtil.getColumnIndex(cursor, "camera_show_status");
            int lensShowStatusIndex = CursorUtil.getColumnIndex(cursor, "lens_show_status");
            int focalLengthStatusIndex = CursorUtil.getColumnIndex(cursor, "focal_length_status");
            int fShowStatusIndex = CursorUtil.getColumnIndex(cursor, "f_show_status");
            int ssShowStatusIndex = CursorUtil.getColumnIndex(cursor, "s_s_show_status");
            int isoShowStatusIndex = CursorUtil.getColumnIndex(cursor, "iso_show_status");
            int photoStyleShowStatusIndex = CursorUtil.getColumnIndex(cursor, "photo_style_show_status");
            int lut1ShowStatusIndex = CursorUtil.getColumnIndex(cursor, "lut_1_show_status");
            int lut2ShowStatusIndex = CursorUtil.getColumnIndex(cursor, "lut_2_show_status");
            int titleShowStatusIndex = CursorUtil.getColumnIndex(cursor, "title_show_status");
            int photographerShowStatusIndex = CursorUtil.getColumnIndex(cursor, "photographer_show_status");
            int locationShowStatusIndex = CursorUtil.getColumnIndex(cursor, "location_show_status");
            int shootingDayShowStatusIndex = CursorUtil.getColumnIndex(cursor, "shooting_day_show_status");
            int timeShowStatusIndex = CursorUtil.getColumnIndex(cursor, "time_show_status");
            int logoShowStatusIndex = CursorUtil.getColumnIndex(cursor, "logo_show_status");
            int aspectRatioIndex = CursorUtil.getColumnIndex(cursor, "aspect_ratio");
            int frameColorIndex = CursorUtil.getColumnIndex(cursor, "frame_color");
            int textColorIndex = CursorUtil.getColumnIndex(cursor, "text_color");
            int textPositionIndex = CursorUtil.getColumnIndex(cursor, "text_position");
            int framePositionIndex = CursorUtil.getColumnIndex(cursor, "frame_position");
            int frameThicknessIndex = CursorUtil.getColumnIndex(cursor, "frame_thickness");
            int textFontIndex = CursorUtil.getColumnIndex(cursor, "text_font");
            int blurBrightnessIndex = CursorUtil.getColumnIndex(cursor, "blur_brightness");
            int blurDensityIndex = CursorUtil.getColumnIndex(cursor, "blur_density");
            int savedFrameThumbnailIndex = CursorUtil.getColumnIndex(cursor, "saved_frame_thumbnail");
            int isMyFrameIndex = CursorUtil.getColumnIndex(cursor, "is_my_frame");
            int cameraTextIndex = CursorUtil.getColumnIndex(cursor, "camera_text");
            int lensTextIndex = CursorUtil.getColumnIndex(cursor, "lens_text");
            int focalLengthTextIndex = CursorUtil.getColumnIndex(cursor, "focal_length_text");
            int fTextIndex = CursorUtil.getColumnIndex(cursor, "f_text");
            int ssTextIndex = CursorUtil.getColumnIndex(cursor, "s_s_text");
            int isoTextIndex = CursorUtil.getColumnIndex(cursor, "iso_text");
            int photoStyleTextIndex = CursorUtil.getColumnIndex(cursor, "photo_style_text");
            int lut1TextIndex = CursorUtil.getColumnIndex(cursor, "lut_1_text");
            int lut2TextIndex = CursorUtil.getColumnIndex(cursor, "lut_2_text");
            int titleTextIndex = CursorUtil.getColumnIndex(cursor, "title_text");
            int photographerTextIndex = CursorUtil.getColumnIndex(cursor, "photographer_text");
            int locationTextIndex = CursorUtil.getColumnIndex(cursor, "location_text");
            int shootingDayTextIndex = CursorUtil.getColumnIndex(cursor, "shooting_day_text");
            int timeTextIndex = CursorUtil.getColumnIndex(cursor, "time_text");
            int textBeforeCameraIndex = CursorUtil.getColumnIndex(cursor, "text_before_camera");
            int textBeforeLensIndex = CursorUtil.getColumnIndex(cursor, "text_before_lens");
            int baseFrameIdIndex = CursorUtil.getColumnIndex(cursor, "base_frame_id");
            int logoShowStatusForShowIndex = CursorUtil.getColumnIndex(cursor, "logo_show_status_for_show");
            int textColorShowStatusIndex = CursorUtil.getColumnIndex(cursor, "text_color_show_status");
            int isEditLut1TextIndex = CursorUtil.getColumnIndex(cursor, "is_edit_lut_1_text");
            int isEditLut2TextIndex = CursorUtil.getColumnIndex(cursor, "is_edit_lut_2_text");
            int isEditPhotographerTextIndex = CursorUtil.getColumnIndex(cursor, "is_edit_photographer_text");
            // Sized to the row count up front, so adding rows never makes the list grow.
            arrayList = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row 0 and
            // the loop stops after the last row.
            while (cursor.moveToNext()) {
                FrameEntity frameEntity = new FrameEntity();
                frameEntity.setFrameId(cursor.getInt(frameIdIndex));
                frameEntity.setEditId(cursor.getLong(editIdIndex));
                // Text and blob columns are checked with isNull so that a NULL stays null in the
                // entity; the integer columns are read with getInt without such a check.
                frameEntity.setFrameSavedTime(cursor.isNull(frameSavedTimeIndex) ? null : cursor.getString(frameSavedTimeIndex));
                frameEntity.setFrameName(cursor.isNull(frameNameIndex) ? null : cursor.getString(frameNameIndex));
                frameEntity.setFrameOrder(cursor.getInt(frameOrderIndex));
                frameEntity.setTemplateType(cursor.getInt(templateTypeIndex));
                frameEntity.setTemplateEditStatus(cursor.getInt(templateEditStatusIndex));
                frameEntity.setCameraShowStatus(cursor.getInt(cameraShowStatusIndex));
                frameEntity.setLensShowStatus(cursor.getInt(lensShowStatusIndex));
                frameEntity.setFocalLengthStatus(cursor.getInt(focalLengthStatusIndex));
                frameEntity.setFShowStatus(cursor.getInt(fShowStatusIndex));
                frameEntity.setSsShowStatus(cursor.getInt(ssShowStatusIndex));
                frameEntity.setIsoShowStatus(cursor.getInt(isoShowStatusIndex));
                frameEntity.setPhotoStyleShowStatus(cursor.getInt(photoStyleShowStatusIndex));
                frameEntity.setLut1ShowStatus(cursor.getInt(lut1ShowStatusIndex));
                frameEntity.setLut2ShowStatus(cursor.getInt(lut2ShowStatusIndex));
                frameEntity.setTitleShowStatus(cursor.getInt(titleShowStatusIndex));
                frameEntity.setPhotographerShowStatus(cursor.getInt(photographerShowStatusIndex));
                frameEntity.setLocationShowStatus(cursor.getInt(locationShowStatusIndex));
                frameEntity.setShootingDayShowStatus(cursor.getInt(shootingDayShowStatusIndex));
                frameEntity.setTimeShowStatus(cursor.getInt(timeShowStatusIndex));
                frameEntity.setLogoShowStatus(cursor.getInt(logoShowStatusIndex));
                frameEntity.setAspectRatio(cursor.getInt(aspectRatioIndex));
                frameEntity.setFrameColor(cursor.getInt(frameColorIndex));
                frameEntity.setTextColor(cursor.getInt(textColorIndex));
                frameEntity.setTextPosition(cursor.getInt(textPositionIndex));
                frameEntity.setFramePosition(cursor.getInt(framePositionIndex));
                frameEntity.setFrameThickness(cursor.getInt(frameThicknessIndex));
                frameEntity.setTextFont(cursor.getInt(textFontIndex));
                frameEntity.setBlurBrightness(cursor.getInt(blurBrightnessIndex));
                frameEntity.setBlurDensity(cursor.getInt(blurDensityIndex));
                // The thumbnail is read as raw bytes with getBlob; a NULL column gives a null
                // thumbnail, not an empty array.
                frameEntity.setSavedFrameThumbnail(cursor.isNull(savedFrameThumbnailIndex) ? null : cursor.getBlob(savedFrameThumbnailIndex));
                frameEntity.setIsMyFrame(cursor.getInt(isMyFrameIndex));
                frameEntity.setCameraText(cursor.isNull(cameraTextIndex) ? null : cursor.getString(cameraTextIndex));
                frameEntity.setLensText(cursor.isNull(lensTextIndex) ? null : cursor.getString(lensTextIndex));
                frameEntity.setFocalLengthText(cursor.isNull(focalLengthTextIndex) ? null : cursor.getString(focalLengthTextIndex));
                frameEntity.setFText(cursor.isNull(fTextIndex) ? null : cursor.getString(fTextIndex));
                frameEntity.setSsText(cursor.isNull(ssTextIndex) ? null : cursor.getString(ssTextIndex));
                frameEntity.setIsoText(cursor.isNull(isoTextIndex) ? null : cursor.getString(isoTextIndex));
                frameEntity.setPhotoStyleText(cursor.isNull(photoStyleTextIndex) ? null : cursor.getString(photoStyleTextIndex));
                frameEntity.setLut1Text(cursor.isNull(lut1TextIndex) ? null : cursor.getString(lut1TextIndex));
                frameEntity.setLut2Text(cursor.isNull(lut2TextIndex) ? null : cursor.getString(lut2TextIndex));
                frameEntity.setTitleText(cursor.isNull(titleTextIndex) ? null : cursor.getString(titleTextIndex));
                frameEntity.setPhotographerText(cursor.isNull(photographerTextIndex) ? null : cursor.getString(photographerTextIndex));
                frameEntity.setLocationText(cursor.isNull(locationTextIndex) ? null : cursor.getString(locationTextIndex));
                frameEntity.setShootingDayText(cursor.isNull(shootingDayTextIndex) ? null : cursor.getString(shootingDayTextIndex));
                frameEntity.setTimeText(cursor.isNull(timeTextIndex) ? null : cursor.getString(timeTextIndex));
                frameEntity.setTextBeforeCamera(cursor.isNull(textBeforeCameraIndex) ? null : cursor.getString(textBeforeCameraIndex));
                frameEntity.setTextBeforeLens(cursor.isNull(textBeforeLensIndex) ? null : cursor.getString(textBeforeLensIndex));
                frameEntity.setBaseFrameId(cursor.getInt(baseFrameIdIndex));
                frameEntity.setLogoShowStatusForShow(cursor.getInt(logoShowStatusForShowIndex));
                frameEntity.setTextColorShowStatus(cursor.getInt(textColorShowStatusIndex));
                frameEntity.setIsEditLut1Text(cursor.getInt(isEditLut1TextIndex));
                frameEntity.setIsEditLut2Text(cursor.getInt(isEditLut2TextIndex));
                frameEntity.setIsEditPhotographerText(cursor.getInt(isEditPhotographerTextIndex));
                arrayList.add(frameEntity);
            }
        } finally {
            // Both steps run even if mapping a row throws, in which case no list is returned;
            // releasing the query hands it back to Room's shared pool.
            cursor.close();
            query.release();
        }
        // arrayList is always assigned when this line is reached, because any throw inside the try
        // leaves the method first.
        return arrayList;
    }

    /**
     * Looks up the row for one edit_id among rows with is_my_frame = 0, so a row with is_my_frame
     * = 1 and the same edit_id is never returned. Returns null when no row matches. When several
     * rows match, only the first row the cursor yields is mapped and the rest are ignored.
     */
    public final FrameEntity getFrameByEditId(long editId) {
        // The SQL has one placeholder, so the query is acquired with room for one bind argument.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM frame_info WHERE `edit_id`=? AND is_my_frame = 0", 1);
        // Bind positions start at 1, matching the single ? in the SQL; editId is bound as a long
        // to match the edit_id column read with getLong.
        query.bindLong(1, editId);
        this.database.assertNotSuspendingTransaction();
        // The query is bound before it runs; binding after this call would have no effect on the
        // rows returned.
        Cursor cursor = DBUtil.query(this.database, query, false);
        FrameEntity frameEntity;
        try {
            // This is the same name-based column mapping as in getMyFrames, but it is a separate
            // copy, so a change to one does not reach the other.
            int frameIdIndex = CursorUtil.getColumnIndex(cursor, "frame_id");
            int editIdIndex = CursorUtil.getColumnIndex(cursor, "edit_id");
            int frameSavedTimeIndex = CursorUtil.getColumnIndex(cursor, "frame_saved_time");
            int frameNameIndex = CursorUtil.getColumnIndex(cursor, "frame_name");
            int frameOrderIndex = CursorUtil.getColumnIndex(cursor, "frame_order");
            int templateTypeIndex = CursorUtil.getColumnIndex(cursor, "template_type");
            int templateEditStatusIndex = CursorUtil.getColumnIndex(cursor, "template_edit_status");
            int cameraShowStatusIndex = CursorUtil.getColumnIndex(cursor, "camera_show_status");
            int lensShowStatusIndex = CursorUtil.getColumnIndex(cursor, "lens_show_status");
            int focalLengthStatusIndex = CursorUtil.getColumnIndex(cursor, "focal_length_status");
            int fShowStatusIndex = CursorUtil.getColumnIndex(cursor, "f_show_status");
            int ssShowStatusIndex = CursorUtil.getColumnIndex(cursor, "s_s_show_status");
            int isoShowStatusIndex = CursorUtil.getColumnIndex(cursor, "iso_show_status");
            int photoStyleShowStatusIndex = CursorUtil.getColumnIndex(cursor, "photo_style_show_status");
            int lut1ShowStatusIndex = CursorUtil.getColumnIndex(cursor, "lut_1_show_status");
            int lut2ShowStatusIndex = CursorUtil.getColumnIndex(cursor, "lut_2_show_status");
            int titleShowStatusIndex = CursorUtil.getColumnIndex(cursor, "title_show_status");
            int photographerShowStatusIndex = CursorUtil.getColumnIndex(cursor, "photographer_show_status");
            int locationShowStatusIndex = CursorUtil.getColumnIndex(cursor, "location_show_status");
            int shootingDayShowStatusIndex = CursorUtil.getColumnIndex(cursor, "shooting_day_show_status");
            int timeShowStatusIndex = CursorUtil.getColumnIndex(cursor, "time_show_status");
            int logoShowStatusIndex = CursorUtil.getColumnIndex(cursor, "logo_show_status");
            int aspectRatioIndex = CursorUtil.getColumnIndex(cursor, "aspect_ratio");
            int frameColorIndex = CursorUtil.getColumnIndex(cursor, "frame_color");
            int textColorIndex = CursorUtil.getColumnIndex(cursor, "text_color");
            int textPositionIndex = CursorUtil.getColumnIndex(cursor, "text_position");
            int framePositionIndex = CursorUtil.getColumnIndex(cursor, "frame_position");
            int frameThicknessIndex = CursorUtil.getColumnIndex(cursor, "frame_thickness");
            int textFontIndex = CursorUtil.getColumnIndex(cursor, "text_font");
            int blurBrightnessIndex = CursorUtil.getColumnIndex(cursor, "blur_brightness");
            int blurDensityIndex = CursorUtil.getColumnIndex(cursor, "blur_density");
            int savedFrameThumbnailIndex = CursorUtil.getColumnIndex(cursor, "saved_frame_thumbnail");
            int isMyFrameIndex = CursorUtil.getColumnIndex(cursor, "is_my_frame");
            int cameraTextIndex = CursorUtil.getColumnIndex(cursor, "camera_text");
            int lensTextIndex = CursorUtil.getColumnIndex(cursor, "lens_text");
            int focalLengthTextIndex = CursorUtil.getColumnIndex(cursor, "focal_length_text");
            int fTextIndex = CursorUtil.getColumnIndex(cursor, "f_text");
            int ssTextIndex = CursorUtil.getColumnIndex(cursor, "s_s_text");
            int isoTextIndex = CursorUtil.getColumnIndex(cursor, "iso_text");
            int photoStyleTextIndex = CursorUtil.getColumnIndex(cursor, "photo_style_text");
            int lut1TextIndex = CursorUtil.getColumnIndex(cursor, "lut_1_text");
            int lut2TextIndex = CursorUtil.getColumnIndex(cursor, "lut_2_text");
            int titleTextIndex = CursorUtil.getColumnIndex(cursor, "title_text");
            int photographerTextIndex = CursorUtil.getColumnIndex(cursor, "photographer_text");
            int locationTextIndex = CursorUtil.getColumnIndex(cursor, "location_text");
            int shootingDayTextIndex = CursorUtil.getColumnIndex(cursor, "shooting_day_text");
            int timeTextIndex = CursorUtil.getColumnIndex(cursor, "time_text");
            int textBeforeCameraIndex = CursorUtil.getColumnIndex(cursor, "text_before_camera");
            int textBeforeLensIndex = CursorUtil.getColumnIndex(cursor, "text_before_lens");
            int baseFrameIdIndex = CursorUtil.getColumnIndex(cursor, "base_frame_id");
            int logoShowStatusForShowIndex = CursorUtil.getColumnIndex(cursor, "logo_show_status_for_show");
            int textColorShowStatusIndex = CursorUtil.getColumnIndex(cursor, "text_color_show_status");
            int isEditLut1TextIndex = CursorUtil.getColumnIndex(cursor, "is_edit_lut_1_text");
            int isEditLut2TextIndex = CursorUtil.getColumnIndex(cursor, "is_edit_lut_2_text");
            int isEditPhotographerTextIndex = CursorUtil.getColumnIndex(cursor, "is_edit_photographer_text");
            // Stays null unless a row is found, and that null is how a missing edit_id reaches the
            // caller.
            frameEntity = null;
            // moveToFirst is used instead of a loop, so at most one entity is built.
            if (cursor.moveToFirst()) {
                frameEntity = new FrameEntity();
                frameEntity.setFrameId(cursor.getInt(frameIdIndex));
                frameEntity.setEditId(cursor.getLong(editIdIndex));
                frameEntity.setFrameSavedTime(cursor.isNull(frameSavedTimeIndex) ? null : cursor.getString(frameSavedTimeIndex));
                frameEntity.setFrameName(cursor.isNull(frameNameIndex) ? null : cursor.getString(frameNameIndex));
                frameEntity.setFrameOrder(cursor.getInt(frameOrderIndex));
                frameEntity.setTemplateType(cursor.getInt(templateTypeIndex));
                frameEntity.setTemplateEditStatus(cursor.getInt(templateEditStatusIndex));
                frameEntity.setCameraShowStatus(cursor.getInt(cameraShowStatusIndex));
                frameEntity.setLensShowStatus(cursor.getInt(lensShowStatusIndex));
                frameEntity.setFocalLengthStatus(cursor.getInt(focalLengthStatusIndex));
                frameEntity.setFShowStatus(cursor.getInt(fShowStatusIndex));
                frameEntity.setSsShowStatus(cursor.getInt(ssShowStatusIndex));
                frameEntity.setIsoShowStatus(cursor.getInt(isoShowStatusIndex));
                frameEntity.setPhotoStyleShowStatus(cursor.getInt(photoStyleShowStatusIndex));
                frameEntity.setLut1ShowStatus(cursor.getInt(lut1ShowStatusIndex));
                frameEntity.setLut2ShowStatus(cursor.getInt(lut2ShowStatusIndex));
                frameEntity.setTitleShowStatus(cursor.getInt(titleShowStatusIndex));
                frameEntity.setPhotographerShowStatus(cursor.getInt(photographerShowStatusIndex));
                frameEntity.setLocationShowStatus(cursor.getInt(locationShowStatusIndex));
                frameEntity.setShootingDayShowStatus(cursor.getInt(shootingDayShowStatusIndex));
                frameEntity.setTimeShowStatus(cursor.getInt(timeShowStatusIndex));
                frameEntity.setLogoShowStatus(cursor.getInt(logoShowStatusIndex));
                frameEntity.setAspectRatio(cursor.getInt(aspectRatioIndex));
                frameEntity.setFrameColor(cursor.getInt(frameColorIndex));
                frameEntity.setTextColor(cursor.getInt(textColorIndex));
                frameEntity.setTextPosition(cursor.getInt(textPositionIndex));
                frameEntity.setFramePosition(cursor.getInt(framePositionIndex));
                frameEntity.setFrameThickness(cursor.getInt(frameThicknessIndex));
                frameEntity.setTextFont(cursor.getInt(textFontIndex));
                frameEntity.setBlurBrightness(cursor.getInt(blurBrightnessIndex));
                frameEntity.setBlurDensity(cursor.getInt(blurDensityIndex));
                frameEntity.setSavedFrameThumbnail(cursor.isNull(savedFrameThumbnailIndex) ? null : cursor.getBlob(savedFrameThumbnailIndex));
                frameEntity.setIsMyFrame(cursor.getInt(isMyFrameIndex));
                frameEntity.setCameraText(cursor.isNull(cameraTextIndex) ? null : cursor.getString(cameraTextIndex));
                frameEntity.setLensText(cursor.isNull(lensTextIndex) ? null : cursor.getString(lensTextIndex));
                frameEntity.setFocalLengthText(cursor.isNull(focalLengthTextIndex) ? null : cursor.getString(focalLengthTextIndex));
                frameEntity.setFText(cursor.isNull(fTextIndex) ? null : cursor.getString(fTextIndex));
                frameEntity.setSsText(cursor.isNull(ssTextIndex) ? null : cursor.getString(ssTextIndex));
                frameEntity.setIsoText(cursor.isNull(isoTextIndex) ? null : cursor.getString(isoTextIndex));
                frameEntity.setPhotoStyleText(cursor.isNull(photoStyleTextIndex) ? null : cursor.getString(photoStyleTextIndex));
                frameEntity.setLut1Text(cursor.isNull(lut1TextIndex) ? null : cursor.getString(lut1TextIndex));
                frameEntity.setLut2Text(cursor.isNull(lut2TextIndex) ? null : cursor.getString(lut2TextIndex));
                frameEntity.setTitleText(cursor.isNull(titleTextIndex) ? null : cursor.getString(titleTextIndex));
                frameEntity.setPhotographerText(cursor.isNull(photographerTextIndex) ? null : cursor.getString(photographerTextIndex));
                frameEntity.setLocationText(cursor.isNull(locationTextIndex) ? null : cursor.getString(locationTextIndex));
                frameEntity.setShootingDayText(cursor.isNull(shootingDayTextIndex) ? null : cursor.getString(shootingDayTextIndex));
                frameEntity.setTimeText(cursor.isNull(timeTextIndex) ? null : cursor.getString(timeTextIndex));
                frameEntity.setTextBeforeCamera(cursor.isNull(textBeforeCameraIndex) ? null : cursor.getString(textBeforeCameraIndex));
                frameEntity.setTextBeforeLens(cursor.isNull(textBeforeLensIndex) ? null : cursor.getString(textBeforeLensIndex));
                frameEntity.setBaseFrameId(cursor.getInt(baseFrameIdIndex));
                frameEntity.setLogoShowStatusForShow(cursor.getInt(logoShowStatusForShowIndex));
                frameEntity.setTextColorShowStatus(cursor.getInt(textColorShowStatusIndex));
                frameEntity.setIsEditLut1Text(cursor.getInt(isEditLut1TextIndex));
                frameEntity.setIsEditLut2Text(cursor.getInt(isEditLut2TextIndex));
                frameEntity.setIsEditPhotographerText(cursor.getInt(isEditPhotographerTextIndex));
            }
        } finally {
            // Runs on the found path, the not-found path and on a throw, so the pooled query is
            // always returned.
            cursor.close();
            query.release();
        }
        return frameEntity;
    }

    /**
     * Returns the largest frame_order among rows with is_my_frame = 1: for orders 1, 3 and 7 it
     * returns 7.
     */
    public final int getMaxFrameOrder() {
        // An aggregate without GROUP BY yields one row even when no row matches, and MAX over no
        // rows is NULL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MAX(frame_order) FROM frame_info WHERE is_my_frame = 1", 0);
        this.database.assertNotSuspendingTransaction();
        // Column 0 is the only column this aggregate returns, so no index lookup by name is
        // needed.
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int i;
            if (cursor.moveToFirst()) {
                // With no matching rows the value is NULL, and the int returned then depends on
                // how the cursor reads NULL as an int.
                i = cursor.getInt(0);
            } else {
                // Reached only if the cursor has no rows at all.
                i = 0;
            }
            return i;
        } finally {
            // The return value is already computed when this runs, so closing the cursor and
            // releasing the query do not affect the result.
            cursor.close();
            query.release();
        }
    }

    /**
     * Counts rows with is_my_frame = 1. Unlike MAX, COUNT over no rows is 0, so three such rows
     * give 3 and none give 0.
     */
    public final int getMyFrameCount() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM frame_info WHERE is_my_frame = 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int i;
            if (cursor.moveToFirst()) {
                // COUNT(*) is never NULL, so this reads a real count from the single aggregate
                // row.
                i = cursor.getInt(0);
            } else {
                i = 0;
            }
            return i;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Stores one entity through insertAdapter inside its own transaction, so a throw from the
     * adapter leaves the table as it was.
     */
    public final void insertFrame(FrameEntity frameTable) {
        this.database.assertNotSuspendingTransaction();
        // Each call opens its own transaction; calling insertFrame in a loop gives one commit per
        // entity, unlike replaceFrames, which commits once for the whole list.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(frameTable);
            // Reached only if insert returned normally, so only then does endTransaction commit.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes one entity through updateAdapter in its own transaction; which row it touches is
     * decided inside the adapter, not here.
     */
    public final void updateFrame(FrameEntity frameTable) {
        this.database.assertNotSuspendingTransaction();
        // The transaction is opened after the thread check, matching the order in the other write
        // methods.
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(frameTable);
            this.database.setTransactionSuccessful();
        } finally {
            // Commits if handle returned normally and rolls back if it threw.
            this.database.endTransaction();
        }
    }
}
