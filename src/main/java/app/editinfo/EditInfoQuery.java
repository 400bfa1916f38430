/*
 * Runs a prepared Room query inside a transaction and turns every result row into an
 * EditInfoEntity, which it returns in a list. call() first looks up every column index by name, so
 * a result that lacks any expected column fails before any row is read. Each row is then copied
 * field by field: text columns are checked for NULL, and numeric columns are read directly. The
 * RoomSQLiteQuery stays in the instance across calls. call() never releases it; only finalize()
 * does.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each call() builds and returns a new ArrayList, so two runs never share a result list.
 */
public final class EditInfoQuery implements Callable<List<EditInfoEntity>> {
    /**
     * The DAO whose database field supplies the RoomDatabase used for both the transaction and the
     * query.
     */
    public final EditInfoDao database;
    /**
     * Bound by the caller before construction. call() reads it but never releases it, so the same
     * bindings can be run again by a later call().
     */
    public final RoomSQLiteQuery query;

    public EditInfoQuery(EditInfoDao editInfoDao, RoomSQLiteQuery query) {
        this.database = editInfoDao;
        this.query = query;
    }

    /**
     * Returns the query to Room only when the garbage collector finalizes this object, which
     * happens at an unspecified time after the last call().
     */
    @Override
    public final void finalize() {
        this.query.release();
    }

    /**
     * With no matching rows the result is an empty list. It never returns null, because arrayList
     * is assigned before any path can reach the return.
     */
    @Override
    public List<EditInfoEntity> call() {
        // Read on every call, so the transaction and the query use whatever RoomDatabase the DAO
        // holds at that moment.
        RoomDatabase db = this.database.database;
        // db.endTransaction() in the outer finally runs even if opening the cursor or mapping a row throws.
        // db.setTransactionSuccessful() is reached only after every row is mapped.
        db.beginTransaction();
        ArrayList<EditInfoEntity> arrayList;
        try {
            // If opening the cursor throws, there is no cursor to close and only the outer
            // endTransaction() runs.
            Cursor cursor = DBUtil.query(db, this.query, false);
            try {
                // Each index is resolved once here, not once per row. getColumnIndexOrThrow throws
                // IllegalArgumentException when a name is missing. For example, a query that
                // selects only edit_id fails at edit_photostyle_id before any entity is made.
                int cursorIndexOfEditId = CursorUtil.getColumnIndexOrThrow(cursor, "edit_id");
                int cursorIndexOfEditPhotostyleId = CursorUtil.getColumnIndexOrThrow(cursor, "edit_photostyle_id");
                int cursorIndexOfEditLutId = CursorUtil.getColumnIndexOrThrow(cursor, "edit_lut_id");
                int cursorIndexOfEditLutIntensity = CursorUtil.getColumnIndexOrThrow(cursor, "edit_lut_intensity");
                int cursorIndexOfEditStatus = CursorUtil.getColumnIndexOrThrow(cursor, "edit_status");
                int cursorIndexOfEditRatio = CursorUtil.getColumnIndexOrThrow(cursor, "edit_ratio");
                int cursorIndexOfEditCropBean = CursorUtil.getColumnIndexOrThrow(cursor, "edit_crop_bean");
                int cursorIndexOfEditTrueWidth = CursorUtil.getColumnIndexOrThrow(cursor, "edit_true_width");
                int cursorIndexOfEditTrueHeight = CursorUtil.getColumnIndexOrThrow(cursor, "edit_true_height");
                int cursorIndexOfEditEnlarge = CursorUtil.getColumnIndexOrThrow(cursor, "edit_enlarge");
                int cursorIndexOfEditCropFrame = CursorUtil.getColumnIndexOrThrow(cursor, "edit_crop_frame");
                int cursorIndexOfEditCropOffset = CursorUtil.getColumnIndexOrThrow(cursor, "edit_crop_offset");
                int cursorIndexOfEditRotate = CursorUtil.getColumnIndexOrThrow(cursor, "edit_rotate");
                int cursorIndexOfEditPortrait = CursorUtil.getColumnIndexOrThrow(cursor, "edit_portrait");
                int cursorIndexOfEditFileStart = CursorUtil.getColumnIndexOrThrow(cursor, "edit_file_start");
                int cursorIndexOfEditCropStart = CursorUtil.getColumnIndexOrThrow(cursor, "edit_crop_start");
                int cursorIndexOfEditCropLengthWidth = CursorUtil.getColumnIndexOrThrow(cursor, "edit_crop_length_width");
                int cursorIndexOfEditCutStart = CursorUtil.getColumnIndexOrThrow(cursor, "edit_cut_start");
                int cursorIndexOfEditCutEnd = CursorUtil.getColumnIndexOrThrow(cursor, "edit_cut_end");
                int cursorIndexOfEditExposure = CursorUtil.getColumnIndexOrThrow(cursor, "edit_exposure");
                int cursorIndexOfEditBrightness = CursorUtil.getColumnIndexOrThrow(cursor, "edit_brightness");
                int cursorIndexOfEditContrast = CursorUtil.getColumnIndexOrThrow(cursor, "edit_contrast");
                int cursorIndexOfEditHighlight = CursorUtil.getColumnIndexOrThrow(cursor, "edit_highlight");
                int cursorIndexOfEditShadow = CursorUtil.getColumnIndexOrThrow(cursor, "edit_shadow");
                int cursorIndexOfEditHslColor = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_color");
                int cursorIndexOfEditHslJson = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_json");
                int cursorIndexOfEditSaturation = CursorUtil.getColumnIndexOrThrow(cursor, "edit_saturation");
                int cursorIndexOfEditWhitebalance = CursorUtil.getColumnIndexOrThrow(cursor, "edit_whitebalance");
                int cursorIndexOfEditWhiteBalanceTint = CursorUtil.getColumnIndexOrThrow(cursor, "edit_white_balance_tint");
                int cursorIndexOfEditToneColor = CursorUtil.getColumnIndexOrThrow(cursor, "edit_tone_color");
                int cursorIndexOfEditTonePointWhite = CursorUtil.getColumnIndexOrThrow(cursor, "edit_tone_point_white");
                int cursorIndexOfEditTonePointRed = CursorUtil.getColumnIndexOrThrow(cursor, "edit_tone_point_red");
                int cursorIndexOfEditTonePointGreen = CursorUtil.getColumnIndexOrThrow(cursor, "edit_tone_point_green");
                int cursorIndexOfEditTonePointBlue = CursorUtil.getColumnIndexOrThrow(cursor, "edit_tone_point_blue");
                int cursorIndexOfEditSpliteType = CursorUtil.getColumnIndexOrThrow(cursor, "edit_splite_type");
                int cursorIndexOfEditSpliteShadowHue = CursorUtil.getColumnIndexOrThrow(cursor, "edit_splite_shadow_hue");
                int cursorIndexOfEditSpliteShadowColor = CursorUtil.getColumnIndexOrThrow(cursor, "edit_splite_shadow_color");
                int cursorIndexOfEditSpliteHighlightHue = CursorUtil.getColumnIndexOrThrow(cursor, "edit_splite_highlight_hue");
                int cursorIndexOfEditSpliteHighlightColor = CursorUtil.getColumnIndexOrThrow(cursor, "edit_splite_highlight_color");
                int cursorIndexOfEditSharp = CursorUtil.getColumnIndexOrThrow(cursor, "edit_sharp");
                int cursorIndexOfEditGranular = CursorUtil.getColumnIndexOrThrow(cursor, "edit_granular");
                int cursorIndexOfEditGaussianBlur = CursorUtil.getColumnIndexOrThrow(cursor, "edit_gaussianBlur");
                int cursorIndexOfEditVignette = CursorUtil.getColumnIndexOrThrow(cursor, "edit_vignette");
                int cursorIndexOfEditBatchId = CursorUtil.getColumnIndexOrThrow(cursor, "edit_batch_id");
                int cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
                // The next 24 lookups cover eight colors (red, orange, yellow, green, deep sky
                // blue, blue, purple, orchid), with one column each for hue, saturation and
                // luminance, grouped by hue first, then saturation, then luminance.
                int cursorIndexOfEditHslRedHue = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_red_hue");
                int cursorIndexOfEditHslOrangeHue = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_orange_hue");
                int cursorIndexOfEditHslYellowHue = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_yellow_hue");
                int cursorIndexOfEditHslGreenHue = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_green_hue");
                int cursorIndexOfEditHslDeepSkyBlueHue = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_deep_sky_blue_hue");
                int cursorIndexOfEditHslBlueHue = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_blue_hue");
                int cursorIndexOfEditHslPurpleHue = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_purple_hue");
                int cursorIndexOfEditHslOrchidHue = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_orchid_hue");
                int cursorIndexOfEditHslRedSaturation = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_red_saturation");
                int cursorIndexOfEditHslOrangeSaturation = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_orange_saturation");
                int cursorIndexOfEditHslYellowSaturation = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_yellow_saturation");
                int cursorIndexOfEditHslGreenSaturation = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_green_saturation");
                int cursorIndexOfEditHslDeepSkyBlueSaturation = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_deep_sky_blue_saturation");
                int cursorIndexOfEditHslBlueSaturation = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_blue_saturation");
                int cursorIndexOfEditHslPurpleSaturation = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_purple_saturation");
                int cursorIndexOfEditHslOrchidSaturation = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_orchid_saturation");
                int cursorIndexOfEditHslRedLuminance = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_red_luminance");
                int cursorIndexOfEditHslOrangeLuminance = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_orange_luminance");
                int cursorIndexOfEditHslYellowLuminance = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_yellow_luminance");
                int cursorIndexOfEditHslGreenLuminance = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_green_luminance");
                int cursorIndexOfEditHslDeepSkyBlueLuminance = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_deep_sky_blue_luminance");
                int cursorIndexOfEditHslBlueLuminance = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_blue_luminance");
                int cursorIndexOfEditHslPurpleLuminance = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_purple_luminance");
                int cursorIndexOfEditHslOrchidLuminance = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_orchid_luminance");
                // Sized from getCount() so the list need not grow. For example, a cursor of 3 rows
                // gives capacity 3 and then exactly three add() calls.
                arrayList = new ArrayList<>(cursor.getCount());
                // moveToNext() starts before the first row, so the body runs once per row and not
                // at all for an empty result.
                while (cursor.moveToNext()) {
                    EditInfoEntity editInfoEntity = new EditInfoEntity();
                    // edit_id is read without a NULL check, like every numeric column here. Only
                    // text columns are tested with isNull() and turned into a Java null.
                    editInfoEntity.setEditId(cursor.getLong(cursorIndexOfEditId));
                    // isNull() is tested first so that a SQL NULL in a text column becomes a Java
                    // null, rather than depending on what getString() returns for NULL.
                    editInfoEntity.setEditPhotoStyleId(cursor.isNull(cursorIndexOfEditPhotostyleId) ? null : cursor.getString(cursorIndexOfEditPhotostyleId));
                    editInfoEntity.setEditLutId(cursor.getLong(cursorIndexOfEditLutId));
                    editInfoEntity.setEditLutIntensity(cursor.getFloat(cursorIndexOfEditLutIntensity));
                    editInfoEntity.setEditStatus(cursor.getInt(cursorIndexOfEditStatus));
                    editInfoEntity.setEditRatio(cursor.isNull(cursorIndexOfEditRatio) ? null : cursor.getString(cursorIndexOfEditRatio));
                    editInfoEntity.setEditCropBean(cursor.isNull(cursorIndexOfEditCropBean) ? null : cursor.getString(cursorIndexOfEditCropBean));
                    editInfoEntity.setEditTureWidth(cursor.getInt(cursorIndexOfEditTrueWidth));
                    editInfoEntity.setEditTureHeight(cursor.getInt(cursorIndexOfEditTrueHeight));
                    editInfoEntity.setEditEnlarge(cursor.getFloat(cursorIndexOfEditEnlarge));
                    editInfoEntity.setEditCropFrame(cursor.isNull(cursorIndexOfEditCropFrame) ? null : cursor.getString(cursorIndexOfEditCropFrame));
                    editInfoEntity.setEditCropOffSet(cursor.isNull(cursorIndexOfEditCropOffset) ? null : cursor.getString(cursorIndexOfEditCropOffset));
                    editInfoEntity.setEditRotate(cursor.getInt(cursorIndexOfEditRotate));
                    editInfoEntity.setEditPortrait(cursor.getInt(cursorIndexOfEditPortrait));
                    editInfoEntity.setEditFileStart(cursor.isNull(cursorIndexOfEditFileStart) ? null : cursor.getString(cursorIndexOfEditFileStart));
                    editInfoEntity.setEditCropStart(cursor.isNull(cursorIndexOfEditCropStart) ? null : cursor.getString(cursorIndexOfEditCropStart));
                    editInfoEntity.setEditCropLengthWidth(cursor.isNull(cursorIndexOfEditCropLengthWidth) ? null : cursor.getString(cursorIndexOfEditCropLengthWidth));
                    // Cut start and end are read as longs, while rotate and portrait above are
                    // ints, so cut values beyond the int range are kept whole.
                    editInfoEntity.setEditCutStart(cursor.getLong(cursorIndexOfEditCutStart));
                    editInfoEntity.setEditCutEnd(cursor.getLong(cursorIndexOfEditCutEnd));
                    editInfoEntity.setEditExposure(cursor.getFloat(cursorIndexOfEditExposure));
                    editInfoEntity.setEditBrightness(cursor.getFloat(cursorIndexOfEditBrightness));
                    editInfoEntity.setEditContrast(cursor.getFloat(cursorIndexOfEditContrast));
                    editInfoEntity.setEditHighlight(cursor.getFloat(cursorIndexOfEditHighlight));
                    editInfoEntity.setEditShadow(cursor.getFloat(cursorIndexOfEditShadow));
                    // HSL data comes both as this int with the nullable edit_hsl_json text and as
                    // the 24 per-color floats set at the end. Each is copied as stored, and
                    // nothing checks that they agree.
                    editInfoEntity.setEditHslColor(cursor.getInt(cursorIndexOfEditHslColor));
                    editInfoEntity.setEditHslJson(cursor.isNull(cursorIndexOfEditHslJson) ? null : cursor.getString(cursorIndexOfEditHslJson));
                    editInfoEntity.setEditSaturation(cursor.getFloat(cursorIndexOfEditSaturation));
                    editInfoEntity.setEditWhiteBalance(cursor.getFloat(cursorIndexOfEditWhitebalance));
                    editInfoEntity.setEditWhiteBalanceTint(cursor.getFloat(cursorIndexOfEditWhiteBalanceTint));
                    editInfoEntity.setEditToneColor(cursor.getInt(cursorIndexOfEditToneColor));
                    editInfoEntity.setEditTonePointWhite(cursor.isNull(cursorIndexOfEditTonePointWhite) ? null : cursor.getString(cursorIndexOfEditTonePointWhite));
                    editInfoEntity.setEditTonePointRed(cursor.isNull(cursorIndexOfEditTonePointRed) ? null : cursor.getString(cursorIndexOfEditTonePointRed));
                    editInfoEntity.setEditTonePointGreen(cursor.isNull(cursorIndexOfEditTonePointGreen) ? null : cursor.getString(cursorIndexOfEditTonePointGreen));
                    editInfoEntity.setEditTonePointBlue(cursor.isNull(cursorIndexOfEditTonePointBlue) ? null : cursor.getString(cursorIndexOfEditTonePointBlue));
                    // edit_splite_type is an int, and the four splite hue and color values after
                    // it are floats.
                    editInfoEntity.setEditSpliteType(cursor.getInt(cursorIndexOfEditSpliteType));
                    editInfoEntity.setEditSpliteShadowHue(cursor.getFloat(cursorIndexOfEditSpliteShadowHue));
                    editInfoEntity.setEditSpliteShadowColor(cursor.getFloat(cursorIndexOfEditSpliteShadowColor));
                    editInfoEntity.setEditSpliteHighlightHue(cursor.getFloat(cursorIndexOfEditSpliteHighlightHue));
                    editInfoEntity.setEditSpliteHighlightColor(cursor.getFloat(cursorIndexOfEditSpliteHighlightColor));
                    editInfoEntity.setEditSharp(cursor.getFloat(cursorIndexOfEditSharp));
                    editInfoEntity.setEditGranular(cursor.getFloat(cursorIndexOfEditGranular));
                    editInfoEntity.setEditGaussianBlur(cursor.getFloat(cursorIndexOfEditGaussianBlur));
                    editInfoEntity.setEditVignette(cursor.getFloat(cursorIndexOfEditVignette));
                    // Batch id and file path are nullable text, handled like the other string
                    // columns.
                    editInfoEntity.setEditBatchId(cursor.isNull(cursorIndexOfEditBatchId) ? null : cursor.getString(cursorIndexOfEditBatchId));
                    editInfoEntity.setFilePath(cursor.isNull(cursorIndexOfFilePath) ? null : cursor.getString(cursorIndexOfFilePath));
                    // These 24 setters follow the same order as the lookups: all eight hues, then
                    // all eight saturations, then all eight luminances.
                    editInfoEntity.setEditHslRedHue(cursor.getFloat(cursorIndexOfEditHslRedHue));
                    editInfoEntity.setEditHslOrangeHue(cursor.getFloat(cursorIndexOfEditHslOrangeHue));
                    editInfoEntity.setEditHslYellowHue(cursor.getFloat(cursorIndexOfEditHslYellowHue));
                    editInfoEntity.setEditHslGreenHue(cursor.getFloat(cursorIndexOfEditHslGreenHue));
                    editInfoEntity.setEditHslDeepSkyBlueHue(cursor.getFloat(cursorIndexOfEditHslDeepSkyBlueHue));
                    editInfoEntity.setEditHslBlueHue(cursor.getFloat(cursorIndexOfEditHslBlueHue));
                    editInfoEntity.setEditHslPurpleHue(cursor.getFloat(cursorIndexOfEditHslPurpleHue));
                    editInfoEntity.setEditHslOrchidHue(cursor.getFloat(cursorIndexOfEditHslOrchidHue));
                    editInfoEntity.setEditHslRedSaturation(cursor.getFloat(cursorIndexOfEditHslRedSaturation));
                    editInfoEntity.setEditHslOrangeSaturation(cursor.getFloat(cursorIndexOfEditHslOrangeSaturation));
                    editInfoEntity.setEditHslYellowSaturation(cursor.getFloat(cursorIndexOfEditHslYellowSaturation));
                    editInfoEntity.setEditHslGreenSaturation(cursor.getFloat(cursorIndexOfEditHslGreenSaturation));
                    editInfoEntity.setEditHslDeepSkyBlueSaturation(cursor.getFloat(cursorIndexOfEditHslDeepSkyBlueSaturation));
                    editInfoEntity.setEditHslBlueSaturation(cursor.getFloat(cursorIndexOfEditHslBlueSaturation));
                    editInfoEntity.setEditHslPurpleSaturation(cursor.getFloat(cursorIndexOfEditHslPurpleSaturation));
                    editInfoEntity.setEditHslOrchidSaturation(cursor.getFloat(cursorIndexOfEditHslOrchidSaturation));
                    editInfoEntity.setEditHslRedLuminance(cursor.getFloat(cursorIndexOfEditHslRedLuminance));
                    editInfoEntity.setEditHslOrangeLuminance(cursor.getFloat(cursorIndexOfEditHslOrangeLuminance));
                    editInfoEntity.setEditHslYellowLuminance(cursor.getFloat(cursorIndexOfEditHslYellowLuminance));
                    editInfoEntity.setEditHslGreenLuminance(cursor.getFloat(cursorIndexOfEditHslGreenLuminance));
                    editInfoEntity.setEditHslDeepSkyBlueLuminance(cursor.getFloat(cursorIndexOfEditHslDeepSkyBlueLuminance));
                    editInfoEntity.setEditHslBlueLuminance(cursor.getFloat(cursorIndexOfEditHslBlueLuminance));
                    editInfoEntity.setEditHslPurpleLuminance(cursor.getFloat(cursorIndexOfEditHslPurpleLuminance));
                    editInfoEntity.setEditHslOrchidLuminance(cursor.getFloat(cursorIndexOfEditHslOrchidLuminance));
                    // Added only after every setter for the row has succeeded, so a throw partway
                    // through a row never leaves a half-filled entity in the list. The list is
                    // then dropped anyway, because the exception escapes.
                    arrayList.add(editInfoEntity);
                }
                // Reached only if the whole loop finished. A throw while mapping any row skips setTransactionSuccessful()
                // but still closes the cursor and runs endTransaction().
                db.setTransactionSuccessful();
            } finally {
                // Closes the cursor on both the success and failure paths, before endTransaction()
                // runs in the outer finally.
                cursor.close();
            }
        } finally {
            // Ends the transaction begun above. If setTransactionSuccessful() was not reached,
            // Room ends it as failed.
            db.endTransaction();
        }
        // Reached only when no exception escaped, so arrayList is always assigned here.
        return arrayList;
    }
}
