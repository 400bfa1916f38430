/*
 * Runs one prepared Room query and turns its first row into a single EditInfoEntity, as a Callable
 * so the caller decides which thread runs it. call() opens a transaction, runs the query, resolves
 * every column index by name, then copies the row's values into a new entity through its setters.
 * A result commits the transaction and is returned. No row throws EmptyResultSetException instead,
 * and the transaction ends without being marked successful. The nested finally blocks always close
 * the cursor before the transaction ends, and finalize() releases the query once this object is
 * collected.
 */
package app.editinfo;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;

import java.util.concurrent.Callable;

/**
 * Each instance wraps one query, so a new instance is needed for each query to be run; call() can
 * be repeated because it opens a fresh cursor each time.
 */
public final class EditInfoQuery3 implements Callable<EditInfoEntity> {
    /**
     * Used only to reach its database, which provides the transaction and runs the query.
     */
    public final EditInfoDao dao;
    /**
     * Statement with its arguments already bound; its SQL text also goes into the empty-result
     * message, and finalize() releases it.
     */
    public final RoomSQLiteQuery query;

    public EditInfoQuery3(EditInfoDao dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.query = roomSQLiteQuery;
    }

    // Reads the first row of the query inside a transaction; an empty result is an error.
    @Override
    public EditInfoEntity call() {
        // The same database object begins, marks and ends the transaction, and DBUtil.query runs
        // the statement against it, so the read happens inside that transaction.
        RoomDatabase database = this.dao.database;
        // The transaction is marked successful only after a row has been mapped, so every other
        // exit ends it without that mark.
        database.beginTransaction();
        try {
            // The false argument asks DBUtil.query not to copy the cursor, so rows are read
            // straight from the query's own cursor and it must be closed by hand below.
            Cursor cursor = DBUtil.query(database, this.query, false);
            try {
                // Indexes are looked up by column name, so the query may return its columns in any
                // order. Any missing column makes getColumnIndexOrThrow throw before a row is
                // read, and that also ends the transaction unmarked.
                int edit_id = CursorUtil.getColumnIndexOrThrow(cursor, "edit_id");
                int edit_photostyle_id = CursorUtil.getColumnIndexOrThrow(cursor, "edit_photostyle_id");
                int edit_lut_id = CursorUtil.getColumnIndexOrThrow(cursor, "edit_lut_id");
                int edit_lut_intensity = CursorUtil.getColumnIndexOrThrow(cursor, "edit_lut_intensity");
                int edit_status = CursorUtil.getColumnIndexOrThrow(cursor, "edit_status");
                int edit_ratio = CursorUtil.getColumnIndexOrThrow(cursor, "edit_ratio");
                int edit_crop_bean = CursorUtil.getColumnIndexOrThrow(cursor, "edit_crop_bean");
                int edit_true_width = CursorUtil.getColumnIndexOrThrow(cursor, "edit_true_width");
                int edit_true_height = CursorUtil.getColumnIndexOrThrow(cursor, "edit_true_height");
                int edit_enlarge = CursorUtil.getColumnIndexOrThrow(cursor, "edit_enlarge");
                int edit_crop_frame = CursorUtil.getColumnIndexOrThrow(cursor, "edit_crop_frame");
                int edit_crop_offset = CursorUtil.getColumnIndexOrThrow(cursor, "edit_crop_offset");
                int edit_rotate = CursorUtil.getColumnIndexOrThrow(cursor, "edit_rotate");
                int edit_portrait = CursorUtil.getColumnIndexOrThrow(cursor, "edit_portrait");
                int edit_file_start = CursorUtil.getColumnIndexOrThrow(cursor, "edit_file_start");
                int edit_crop_start = CursorUtil.getColumnIndexOrThrow(cursor, "edit_crop_start");
                // The quoted column names must match the table's columns exactly, not the local
                // variable names. Here the local edit_crop_length_w reads the column
                // edit_crop_length_width, as edit_white_balance reads edit_whitebalance and
                // edit_gaussian_blur reads edit_gaussianBlur below.
                int edit_crop_length_w = CursorUtil.getColumnIndexOrThrow(cursor, "edit_crop_length_width");
                int edit_cut_start = CursorUtil.getColumnIndexOrThrow(cursor, "edit_cut_start");
                int edit_cut_end = CursorUtil.getColumnIndexOrThrow(cursor, "edit_cut_end");
                int edit_exposure = CursorUtil.getColumnIndexOrThrow(cursor, "edit_exposure");
                int edit_brightness = CursorUtil.getColumnIndexOrThrow(cursor, "edit_brightness");
                int edit_contrast = CursorUtil.getColumnIndexOrThrow(cursor, "edit_contrast");
                int edit_highlight = CursorUtil.getColumnIndexOrThrow(cursor, "edit_highlight");
                int edit_shadow = CursorUtil.getColumnIndexOrThrow(cursor, "edit_shadow");
                int edit_hsl_color = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_color");
                int edit_hsl_json = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_json");
                int edit_saturation = CursorUtil.getColumnIndexOrThrow(cursor, "edit_saturation");
                int edit_white_balance = CursorUtil.getColumnIndexOrThrow(cursor, "edit_whitebalance");
                int edit_white_balance_tint = CursorUtil.getColumnIndexOrThrow(cursor, "edit_white_balance_tint");
                int edit_tone_color = CursorUtil.getColumnIndexOrThrow(cursor, "edit_tone_color");
                int edit_tone_point_white = CursorUtil.getColumnIndexOrThrow(cursor, "edit_tone_point_white");
                int edit_tone_point_red = CursorUtil.getColumnIndexOrThrow(cursor, "edit_tone_point_red");
                int edit_tone_point_green = CursorUtil.getColumnIndexOrThrow(cursor, "edit_tone_point_green");
                int edit_tone_point_blue = CursorUtil.getColumnIndexOrThrow(cursor, "edit_tone_point_blue");
                int edit_splite_type = CursorUtil.getColumnIndexOrThrow(cursor, "edit_splite_type");
                int edit_splite_shadow_hue = CursorUtil.getColumnIndexOrThrow(cursor, "edit_splite_shadow_hue");
                int edit_splite_shadow_color = CursorUtil.getColumnIndexOrThrow(cursor, "edit_splite_shadow_color");
                int edit_splite_highlight_hue = CursorUtil.getColumnIndexOrThrow(cursor, "edit_splite_highlight_hue");
                int edit_splite_highlight_color = CursorUtil.getColumnIndexOrThrow(cursor, "edit_splite_highlight_color");
                int edit_sharp = CursorUtil.getColumnIndexOrThrow(cursor, "edit_sharp");
                int edit_granular = CursorUtil.getColumnIndexOrThrow(cursor, "edit_granular");
                int edit_gaussian_blur = CursorUtil.getColumnIndexOrThrow(cursor, "edit_gaussianBlur");
                int edit_vignette = CursorUtil.getColumnIndexOrThrow(cursor, "edit_vignette");
                int edit_batch_id = CursorUtil.getColumnIndexOrThrow(cursor, "edit_batch_id");
                // This is the only column looked up here whose name lacks the edit_ prefix.
                int file_path = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
                int edit_hsl_red_hue = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_red_hue");
                int edit_hsl_orange_hue = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_orange_hue");
                int edit_hsl_yellow_hue = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_yellow_hue");
                int edit_hsl_green_hue = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_green_hue");
                int edit_hsl_deep_sky_blue_hue = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_deep_sky_blue_hue");
                int edit_hsl_blue_hue = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_blue_hue");
                int edit_hsl_purple_hue = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_purple_hue");
                int edit_hsl_orchid_hue = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_orchid_hue");
                int edit_hsl_red_saturation = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_red_saturation");
                int edit_hsl_orange_saturation = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_orange_saturation");
                int edit_hsl_yellow_saturation = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_yellow_saturation");
                int edit_hsl_green_saturation = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_green_saturation");
                int edit_hsl_deep_sky_blue_saturation = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_deep_sky_blue_saturation");
                int edit_hsl_blue_saturation = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_blue_saturation");
                int edit_hsl_purple_saturation = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_purple_saturation");
                int edit_hsl_orchid_saturation = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_orchid_saturation");
                int edit_hsl_red_luminance = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_red_luminance");
                int edit_hsl_orange_luminance = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_orange_luminance");
                int edit_hsl_yellow_luminance = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_yellow_luminance");
                int edit_hsl_green_luminance = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_green_luminance");
                int edit_hsl_deep_sky_blue_luminance = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_deep_sky_blue_luminance");
                int edit_hsl_blue_luminance = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_blue_luminance");
                int edit_hsl_purple_luminance = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_purple_luminance");
                int edit_hsl_orchid_luminance = CursorUtil.getColumnIndexOrThrow(cursor, "edit_hsl_orchid_luminance");
                EditInfoEntity _result;
                // Only the first row is mapped. If the query yields three rows, rows two and three
                // are never read; if it yields none, _result stays null and leads to the exception
                // below.
                if (cursor.moveToFirst()) {
                    EditInfoEntity _tmp3 = new EditInfoEntity();
                    // Numeric columns are read with no isNull check, so the entity cannot tell a
                    // stored NULL apart from whatever value the cursor returns for it.
                    _tmp3.setEditId(cursor.getLong(edit_id));
                    // Text columns are checked with isNull first, so a NULL stays null in the
                    // entity.
                    _tmp3.setEditPhotoStyleId(cursor.isNull(edit_photostyle_id) ? null : cursor.getString(edit_photostyle_id));
                    _tmp3.setEditLutId(cursor.getLong(edit_lut_id));
                    _tmp3.setEditLutIntensity(cursor.getFloat(edit_lut_intensity));
                    _tmp3.setEditStatus(cursor.getInt(edit_status));
                    _tmp3.setEditRatio(cursor.isNull(edit_ratio) ? null : cursor.getString(edit_ratio));
                    _tmp3.setEditCropBean(cursor.isNull(edit_crop_bean) ? null : cursor.getString(edit_crop_bean));
                    // These two setters take the edit_true_width and edit_true_height columns,
                    // although the setter names are spelled with Ture.
                    _tmp3.setEditTureWidth(cursor.getInt(edit_true_width));
                    _tmp3.setEditTureHeight(cursor.getInt(edit_true_height));
                    _tmp3.setEditEnlarge(cursor.getFloat(edit_enlarge));
                    _tmp3.setEditCropFrame(cursor.isNull(edit_crop_frame) ? null : cursor.getString(edit_crop_frame));
                    _tmp3.setEditCropOffSet(cursor.isNull(edit_crop_offset) ? null : cursor.getString(edit_crop_offset));
                    _tmp3.setEditRotate(cursor.getInt(edit_rotate));
                    _tmp3.setEditPortrait(cursor.getInt(edit_portrait));
                    _tmp3.setEditFileStart(cursor.isNull(edit_file_start) ? null : cursor.getString(edit_file_start));
                    _tmp3.setEditCropStart(cursor.isNull(edit_crop_start) ? null : cursor.getString(edit_crop_start));
                    _tmp3.setEditCropLengthWidth(cursor.isNull(edit_crop_length_w) ? null : cursor.getString(edit_crop_length_w));
                    // The cut start and end are read as longs, while most other adjustment values
                    // are read as floats and the flag and type columns as ints.
                    _tmp3.setEditCutStart(cursor.getLong(edit_cut_start));
                    _tmp3.setEditCutEnd(cursor.getLong(edit_cut_end));
                    _tmp3.setEditExposure(cursor.getFloat(edit_exposure));
                    _tmp3.setEditBrightness(cursor.getFloat(edit_brightness));
                    _tmp3.setEditContrast(cursor.getFloat(edit_contrast));
                    _tmp3.setEditHighlight(cursor.getFloat(edit_highlight));
                    _tmp3.setEditShadow(cursor.getFloat(edit_shadow));
                    // This column is read as an int, while edit_hsl_json on the next line keeps a
                    // nullable string. Both are stored apart from the per-colour HSL float columns
                    // read further down.
                    _tmp3.setEditHslColor(cursor.getInt(edit_hsl_color));
                    _tmp3.setEditHslJson(cursor.isNull(edit_hsl_json) ? null : cursor.getString(edit_hsl_json));
                    _tmp3.setEditSaturation(cursor.getFloat(edit_saturation));
                    _tmp3.setEditWhiteBalance(cursor.getFloat(edit_white_balance));
                    _tmp3.setEditWhiteBalanceTint(cursor.getFloat(edit_white_balance_tint));
                    _tmp3.setEditToneColor(cursor.getInt(edit_tone_color));
                    _tmp3.setEditTonePointWhite(cursor.isNull(edit_tone_point_white) ? null : cursor.getString(edit_tone_point_white));
                    _tmp3.setEditTonePointRed(cursor.isNull(edit_tone_point_red) ? null : cursor.getString(edit_tone_point_red));
                    _tmp3.setEditTonePointGreen(cursor.isNull(edit_tone_point_green) ? null : cursor.getString(edit_tone_point_green));
                    _tmp3.setEditTonePointBlue(cursor.isNull(edit_tone_point_blue) ? null : cursor.getString(edit_tone_point_blue));
                    _tmp3.setEditSpliteType(cursor.getInt(edit_splite_type));
                    _tmp3.setEditSpliteShadowHue(cursor.getFloat(edit_splite_shadow_hue));
                    _tmp3.setEditSpliteShadowColor(cursor.getFloat(edit_splite_shadow_color));
                    _tmp3.setEditSpliteHighlightHue(cursor.getFloat(edit_splite_highlight_hue));
                    _tmp3.setEditSpliteHighlightColor(cursor.getFloat(edit_splite_highlight_color));
                    _tmp3.setEditSharp(cursor.getFloat(edit_sharp));
                    _tmp3.setEditGranular(cursor.getFloat(edit_granular));
                    _tmp3.setEditGaussianBlur(cursor.getFloat(edit_gaussian_blur));
                    _tmp3.setEditVignette(cursor.getFloat(edit_vignette));
                    _tmp3.setEditBatchId(cursor.isNull(edit_batch_id) ? null : cursor.getString(edit_batch_id));
                    _tmp3.setFilePath(cursor.isNull(file_path) ? null : cursor.getString(file_path));
                    // The per-colour HSL values come in three groups of eight: hue, then
                    // saturation, then luminance. Each group runs in the same colour order from
                    // red to orchid, and all are plain floats.
                    _tmp3.setEditHslRedHue(cursor.getFloat(edit_hsl_red_hue));
                    _tmp3.setEditHslOrangeHue(cursor.getFloat(edit_hsl_orange_hue));
                    _tmp3.setEditHslYellowHue(cursor.getFloat(edit_hsl_yellow_hue));
                    _tmp3.setEditHslGreenHue(cursor.getFloat(edit_hsl_green_hue));
                    _tmp3.setEditHslDeepSkyBlueHue(cursor.getFloat(edit_hsl_deep_sky_blue_hue));
                    _tmp3.setEditHslBlueHue(cursor.getFloat(edit_hsl_blue_hue));
                    _tmp3.setEditHslPurpleHue(cursor.getFloat(edit_hsl_purple_hue));
                    _tmp3.setEditHslOrchidHue(cursor.getFloat(edit_hsl_orchid_hue));
                    _tmp3.setEditHslRedSaturation(cursor.getFloat(edit_hsl_red_saturation));
                    _tmp3.setEditHslOrangeSaturation(cursor.getFloat(edit_hsl_orange_saturation));
                    _tmp3.setEditHslYellowSaturation(cursor.getFloat(edit_hsl_yellow_saturation));
                    _tmp3.setEditHslGreenSaturation(cursor.getFloat(edit_hsl_green_saturation));
                    _tmp3.setEditHslDeepSkyBlueSaturation(cursor.getFloat(edit_hsl_deep_sky_blue_saturation));
                    _tmp3.setEditHslBlueSaturation(cursor.getFloat(edit_hsl_blue_saturation));
                    _tmp3.setEditHslPurpleSaturation(cursor.getFloat(edit_hsl_purple_saturation));
                    _tmp3.setEditHslOrchidSaturation(cursor.getFloat(edit_hsl_orchid_saturation));
                    _tmp3.setEditHslRedLuminance(cursor.getFloat(edit_hsl_red_luminance));
                    _tmp3.setEditHslOrangeLuminance(cursor.getFloat(edit_hsl_orange_luminance));
                    _tmp3.setEditHslYellowLuminance(cursor.getFloat(edit_hsl_yellow_luminance));
                    _tmp3.setEditHslGreenLuminance(cursor.getFloat(edit_hsl_green_luminance));
                    _tmp3.setEditHslDeepSkyBlueLuminance(cursor.getFloat(edit_hsl_deep_sky_blue_luminance));
                    _tmp3.setEditHslBlueLuminance(cursor.getFloat(edit_hsl_blue_luminance));
                    _tmp3.setEditHslPurpleLuminance(cursor.getFloat(edit_hsl_purple_luminance));
                    _tmp3.setEditHslOrchidLuminance(cursor.getFloat(edit_hsl_orchid_luminance));
                    // The entity is published only after every setter has run, so a failure
                    // partway through a row leaves _result unset and the exception passes out
                    // through both finally blocks.
                    _result = _tmp3;
                } else {
                    _result = null;
                }
                // The null check is the single place that decides between committing and failing,
                // because _result is null only when moveToFirst found no row.
                if (_result != null) {
                    // Marking success here, before the return, lets the outer finally's
                    // endTransaction commit. Without this call the transaction would end as failed
                    // even for a good read.
                    database.setTransactionSuccessful();
                    return _result;
                }
                // The message is the fixed prefix followed by the query's SQL text. For a query
                // whose SQL text is SELECT * FROM t, it reads "Query returned empty result set:
                // SELECT * FROM t".
                StringBuilder sb = new StringBuilder();
                sb.append("Query returned empty result set: ");
                sb.append(this.query.getSql());
                // Throwing skips setTransactionSuccessful, so an empty result ends the transaction
                // unmarked. Callers get an exception rather than null, so they must handle
                // EmptyResultSetException when no row matches.
                throw new EmptyResultSetException(sb.toString());
            } finally {
                // The inner finally closes the cursor on every path, whether a row is returned,
                // the result set is empty or a column is missing. Because it is nested, the cursor
                // is closed before the transaction ends.
                cursor.close();
            }
        } finally {
            // This runs after the cursor is closed and on every exit. It commits only if
            // setTransactionSuccessful was reached, so every begun transaction is ended exactly
            // once.
            database.endTransaction();
        }
    }

    /**
     * The query is released only when this Callable is collected, not after call(), so call() can
     * run the same bound statement more than once. Once it is released, the query must not be used
     * again.
     */
    @Override
    public final void finalize() {
        // RoomSQLiteQuery.release hands the statement back to Room's shared pool of queries.
        this.query.release();
    }
}
