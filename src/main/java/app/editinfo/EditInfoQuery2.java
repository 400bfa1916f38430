/*
 * Loads the rows of a prepared Room query into EditInfoEntity objects inside a database
 * transaction. The DAO supplies the RoomDatabase and the caller supplies the RoomSQLiteQuery.
 * call() runs the query, maps each cursor row to a new entity through its setters and returns the
 * list. The query is held for the life of this Callable, so call() can run more than once, and it
 * is released only when the object is finalized.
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
 * Implements Callable, so call() takes no arguments and reads all of its inputs from the two final
 * fields set in the constructor.
 */
public final class EditInfoQuery2 implements Callable<List<EditInfoEntity>> {
    /**
     * Despite its name, this field holds the DAO and not the database. call() reaches the
     * RoomDatabase through the DAO's own database field.
     */
    public final EditInfoDao database;
    /**
     * The query to run. Each call() executes it as it is, and only finalize() releases it, so it
     * must stay valid for every call before that.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores both references without checks. A null DAO fails only later, when call() dereferences
     * it.
     */
    public EditInfoQuery2(EditInfoDao editInfoDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.database = editInfoDao;
        this.query = roomSQLiteQuery;
    }

    /**
     * Runs the query in a transaction and returns one entity per row, in cursor order. Zero rows
     * give an empty list, not null. Any exception, such as a missing column, propagates after the
     * cursor is closed and the transaction has ended without being marked successful.
     */
    @Override
    public final List<EditInfoEntity> call() {
        // The database comes from the DAO's field, so this object shares the DAO's database and
        // its transaction state.
        RoomDatabase dbTransaction = this.database.database;
        // beginTransaction() is called before the cursor is opened. The outer try guarantees the paired endTransaction() even
        // if opening the cursor fails.
        dbTransaction.beginTransaction();
        try {
            // The third argument, false, turns off DBUtil's optional cursor copy, so rows are read
            // straight from this cursor while the transaction is open.
            Cursor query = DBUtil.query(dbTransaction, this.query, false);
            try {
                // All 69 column indexes are resolved by name once, before the loop, so the
                // cursor's column order does not matter and each row is read by a plain int index.
                // If any name is missing from the result, getColumnIndexOrThrow throws before any
                // row is read, so the query must select every one of these columns.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "edit_id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "edit_photostyle_id");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "edit_lut_id");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "edit_lut_intensity");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "edit_status");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "edit_ratio");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "edit_crop_bean");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "edit_true_width");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "edit_true_height");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "edit_enlarge");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "edit_crop_frame");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "edit_crop_offset");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "edit_rotate");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "edit_portrait");
                int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "edit_file_start");
                int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "edit_crop_start");
                int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "edit_crop_length_width");
                int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "edit_cut_start");
                int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "edit_cut_end");
                int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "edit_exposure");
                int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "edit_brightness");
                int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "edit_contrast");
                int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "edit_highlight");
                int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "edit_shadow");
                int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_color");
                int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_json");
                int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "edit_saturation");
                int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "edit_whitebalance");
                int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "edit_white_balance_tint");
                int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query, "edit_tone_color");
                int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query, "edit_tone_point_white");
                int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(query, "edit_tone_point_red");
                int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(query, "edit_tone_point_green");
                int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(query, "edit_tone_point_blue");
                int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(query, "edit_splite_type");
                int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(query, "edit_splite_shadow_hue");
                int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(query, "edit_splite_shadow_color");
                int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(query, "edit_splite_highlight_hue");
                int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(query, "edit_splite_highlight_color");
                int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(query, "edit_sharp");
                int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(query, "edit_granular");
                int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(query, "edit_gaussianBlur");
                int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(query, "edit_vignette");
                int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(query, "edit_batch_id");
                int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(query, "file_path");
                int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_red_hue");
                int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_orange_hue");
                int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_yellow_hue");
                int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_green_hue");
                int columnIndexOrThrow50 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_deep_sky_blue_hue");
                int columnIndexOrThrow51 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_blue_hue");
                int columnIndexOrThrow52 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_purple_hue");
                int columnIndexOrThrow53 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_orchid_hue");
                int columnIndexOrThrow54 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_red_saturation");
                int columnIndexOrThrow55 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_orange_saturation");
                int columnIndexOrThrow56 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_yellow_saturation");
                int columnIndexOrThrow57 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_green_saturation");
                int columnIndexOrThrow58 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_deep_sky_blue_saturation");
                int columnIndexOrThrow59 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_blue_saturation");
                int columnIndexOrThrow60 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_purple_saturation");
                int columnIndexOrThrow61 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_orchid_saturation");
                int columnIndexOrThrow62 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_red_luminance");
                int columnIndexOrThrow63 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_orange_luminance");
                int columnIndexOrThrow64 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_yellow_luminance");
                int columnIndexOrThrow65 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_green_luminance");
                int columnIndexOrThrow66 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_deep_sky_blue_luminance");
                int columnIndexOrThrow67 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_blue_luminance");
                int columnIndexOrThrow68 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_purple_luminance");
                int columnIndexOrThrow69 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_orchid_luminance");
                // Presized to the cursor's row count, which does not move the cursor. A fresh
                // cursor sits before the first row, so the first moveToNext lands on row 0.
                List<EditInfoEntity> arrayList = new ArrayList<>(query.getCount());
                // moveToNext returns false after the last row, and at once on an empty result,
                // which ends the loop.
                while (query.moveToNext()) {
                    // A new entity for each row, filled only through setters. Any field this code
                    // does not set keeps whatever value the no-argument constructor gives it.
                    EditInfoEntity editInfoEntity = new EditInfoEntity();
                    // The long id column has no null branch. Only the text columns are mapped from
                    // NULL to null.
                    editInfoEntity.setEditId(query.getLong(columnIndexOrThrow));
                    // One local is reused for every nullable text column. Both branches of each if
                    // assign it, so a value from an earlier column never reaches a later setter.
                    String string;
                    // isNull is checked first, so a NULL text column becomes a Java null
                    // explicitly.
                    if (query.isNull(columnIndexOrThrow2)) {
                        string = null;
                    } else {
                        string = query.getString(columnIndexOrThrow2);
                    }
                    editInfoEntity.setEditPhotoStyleId(string);
                    // Primitive columns, like this long and the floats and ints that follow, are
                    // read directly with no isNull check.
                    editInfoEntity.setEditLutId(query.getLong(columnIndexOrThrow3));
                    editInfoEntity.setEditLutIntensity(query.getFloat(columnIndexOrThrow4));
                    editInfoEntity.setEditStatus(query.getInt(columnIndexOrThrow5));
                    if (query.isNull(columnIndexOrThrow6)) {
                        string = null;
                    } else {
                        string = query.getString(columnIndexOrThrow6);
                    }
                    editInfoEntity.setEditRatio(string);
                    if (query.isNull(columnIndexOrThrow7)) {
                        string = null;
                    } else {
                        string = query.getString(columnIndexOrThrow7);
                    }
                    editInfoEntity.setEditCropBean(string);
                    editInfoEntity.setEditTureWidth(query.getInt(columnIndexOrThrow8));
                    editInfoEntity.setEditTureHeight(query.getInt(columnIndexOrThrow9));
                    editInfoEntity.setEditEnlarge(query.getFloat(columnIndexOrThrow10));
                    if (query.isNull(columnIndexOrThrow11)) {
                        string = null;
                    } else {
                        string = query.getString(columnIndexOrThrow11);
                    }
                    editInfoEntity.setEditCropFrame(string);
                    if (query.isNull(columnIndexOrThrow12)) {
                        string = null;
                    } else {
                        string = query.getString(columnIndexOrThrow12);
                    }
                    editInfoEntity.setEditCropOffSet(string);
                    editInfoEntity.setEditRotate(query.getInt(columnIndexOrThrow13));
                    editInfoEntity.setEditPortrait(query.getInt(columnIndexOrThrow14));
                    if (query.isNull(columnIndexOrThrow15)) {
                        string = null;
                    } else {
                        string = query.getString(columnIndexOrThrow15);
                    }
                    editInfoEntity.setEditFileStart(string);
                    if (query.isNull(columnIndexOrThrow16)) {
                        string = null;
                    } else {
                        string = query.getString(columnIndexOrThrow16);
                    }
                    editInfoEntity.setEditCropStart(string);
                    if (query.isNull(columnIndexOrThrow17)) {
                        string = null;
                    } else {
                        string = query.getString(columnIndexOrThrow17);
                    }
                    editInfoEntity.setEditCropLengthWidth(string);
                    // The cut start and end are both read with getLong, so they keep the full
                    // 64-bit range.
                    editInfoEntity.setEditCutStart(query.getLong(columnIndexOrThrow18));
                    editInfoEntity.setEditCutEnd(query.getLong(columnIndexOrThrow19));
                    editInfoEntity.setEditExposure(query.getFloat(columnIndexOrThrow20));
                    editInfoEntity.setEditBrightness(query.getFloat(columnIndexOrThrow21));
                    editInfoEntity.setEditContrast(query.getFloat(columnIndexOrThrow22));
                    editInfoEntity.setEditHighlight(query.getFloat(columnIndexOrThrow23));
                    editInfoEntity.setEditShadow(query.getFloat(columnIndexOrThrow24));
                    // edit_hsl_color is an int column, while edit_hsl_json next to it is text and
                    // null-mapped. The per-colour HSL floats further down are separate columns.
                    editInfoEntity.setEditHslColor(query.getInt(columnIndexOrThrow25));
                    if (query.isNull(columnIndexOrThrow26)) {
                        string = null;
                    } else {
                        string = query.getString(columnIndexOrThrow26);
                    }
                    editInfoEntity.setEditHslJson(string);
                    editInfoEntity.setEditSaturation(query.getFloat(columnIndexOrThrow27));
                    editInfoEntity.setEditWhiteBalance(query.getFloat(columnIndexOrThrow28));
                    editInfoEntity.setEditWhiteBalanceTint(query.getFloat(columnIndexOrThrow29));
                    // edit_tone_color is an int. The four tone point columns after it are text,
                    // and each becomes null when NULL.
                    editInfoEntity.setEditToneColor(query.getInt(columnIndexOrThrow30));
                    if (query.isNull(columnIndexOrThrow31)) {
                        string = null;
                    } else {
                        string = query.getString(columnIndexOrThrow31);
                    }
                    editInfoEntity.setEditTonePointWhite(string);
                    if (query.isNull(columnIndexOrThrow32)) {
                        string = null;
                    } else {
                        string = query.getString(columnIndexOrThrow32);
                    }
                    editInfoEntity.setEditTonePointRed(string);
                    if (query.isNull(columnIndexOrThrow33)) {
                        string = null;
                    } else {
                        string = query.getString(columnIndexOrThrow33);
                    }
                    editInfoEntity.setEditTonePointGreen(string);
                    if (query.isNull(columnIndexOrThrow34)) {
                        string = null;
                    } else {
                        string = query.getString(columnIndexOrThrow34);
                    }
                    editInfoEntity.setEditTonePointBlue(string);
                    editInfoEntity.setEditSpliteType(query.getInt(columnIndexOrThrow35));
                    editInfoEntity.setEditSpliteShadowHue(query.getFloat(columnIndexOrThrow36));
                    editInfoEntity.setEditSpliteShadowColor(query.getFloat(columnIndexOrThrow37));
                    editInfoEntity.setEditSpliteHighlightHue(query.getFloat(columnIndexOrThrow38));
                    editInfoEntity.setEditSpliteHighlightColor(query.getFloat(columnIndexOrThrow39));
                    editInfoEntity.setEditSharp(query.getFloat(columnIndexOrThrow40));
                    editInfoEntity.setEditGranular(query.getFloat(columnIndexOrThrow41));
                    editInfoEntity.setEditGaussianBlur(query.getFloat(columnIndexOrThrow42));
                    editInfoEntity.setEditVignette(query.getFloat(columnIndexOrThrow43));
                    // edit_batch_id is text, not a number, so it goes through the same null check
                    // as the other strings.
                    if (query.isNull(columnIndexOrThrow44)) {
                        string = null;
                    } else {
                        string = query.getString(columnIndexOrThrow44);
                    }
                    editInfoEntity.setEditBatchId(string);
                    if (query.isNull(columnIndexOrThrow45)) {
                        string = null;
                    } else {
                        string = query.getString(columnIndexOrThrow45);
                    }
                    editInfoEntity.setFilePath(string);
                    // The last 24 columns are floats for eight colours, in blocks of hue, then
                    // saturation, then luminance. Each setter pairs with the index of the same
                    // colour and component.
                    editInfoEntity.setEditHslRedHue(query.getFloat(columnIndexOrThrow46));
                    editInfoEntity.setEditHslOrangeHue(query.getFloat(columnIndexOrThrow47));
                    editInfoEntity.setEditHslYellowHue(query.getFloat(columnIndexOrThrow48));
                    editInfoEntity.setEditHslGreenHue(query.getFloat(columnIndexOrThrow49));
                    editInfoEntity.setEditHslDeepSkyBlueHue(query.getFloat(columnIndexOrThrow50));
                    editInfoEntity.setEditHslBlueHue(query.getFloat(columnIndexOrThrow51));
                    editInfoEntity.setEditHslPurpleHue(query.getFloat(columnIndexOrThrow52));
                    editInfoEntity.setEditHslOrchidHue(query.getFloat(columnIndexOrThrow53));
                    editInfoEntity.setEditHslRedSaturation(query.getFloat(columnIndexOrThrow54));
                    editInfoEntity.setEditHslOrangeSaturation(query.getFloat(columnIndexOrThrow55));
                    editInfoEntity.setEditHslYellowSaturation(query.getFloat(columnIndexOrThrow56));
                    editInfoEntity.setEditHslGreenSaturation(query.getFloat(columnIndexOrThrow57));
                    editInfoEntity.setEditHslDeepSkyBlueSaturation(query.getFloat(columnIndexOrThrow58));
                    editInfoEntity.setEditHslBlueSaturation(query.getFloat(columnIndexOrThrow59));
                    editInfoEntity.setEditHslPurpleSaturation(query.getFloat(columnIndexOrThrow60));
                    editInfoEntity.setEditHslOrchidSaturation(query.getFloat(columnIndexOrThrow61));
                    editInfoEntity.setEditHslRedLuminance(query.getFloat(columnIndexOrThrow62));
                    editInfoEntity.setEditHslOrangeLuminance(query.getFloat(columnIndexOrThrow63));
                    editInfoEntity.setEditHslYellowLuminance(query.getFloat(columnIndexOrThrow64));
                    editInfoEntity.setEditHslGreenLuminance(query.getFloat(columnIndexOrThrow65));
                    editInfoEntity.setEditHslDeepSkyBlueLuminance(query.getFloat(columnIndexOrThrow66));
                    editInfoEntity.setEditHslBlueLuminance(query.getFloat(columnIndexOrThrow67));
                    editInfoEntity.setEditHslPurpleLuminance(query.getFloat(columnIndexOrThrow68));
                    editInfoEntity.setEditHslOrchidLuminance(query.getFloat(columnIndexOrThrow69));
                    // Added only after every setter for the row has run, so a failed read partway
                    // through never puts a half-filled entity into the list.
                    arrayList.add(editInfoEntity);
                }
                // setTransactionSuccessful() is reached only after every row has been converted. An exception inside the
                // loop skips it and goes straight to the finally blocks.
                dbTransaction.setTransactionSuccessful();
                // Returned after setTransactionSuccessful but before endTransaction. The inner
                // finally closes the cursor and the outer one then ends the transaction, so the
                // caller gets the list only after both have run.
                return arrayList;
            } finally {
                // Closing the cursor here, before the outer finally, keeps the steps nested: the
                // cursor is opened inside the transaction and closed before it ends.
                query.close();
            }
        } finally {
            // Runs on every path. It commits when setTransactionSuccessful was reached and rolls
            // back otherwise.
            dbTransaction.endTransaction();
        }
    }

    /**
     * Releases the query only when the garbage collector finalizes this object, never after
     * call(), so the same query stays usable for repeated calls until then.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
