/*
 * Reads edit_info rows into EditInfoEntity objects inside a database transaction. call() looks up
 * each of the 69 column indices by name once, then walks the cursor and copies every column into a
 * new entity. The entities are collected in an ArrayList that is returned as the Callable result.
 * The RoomSQLiteQuery supplied at construction is reused on every call() and handed back only from
 * finalize(). The column names and read types mirror what EditInfoInsertAdapter writes, so the two
 * files change together.
 */
package app.editinfo;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Raw Callable, so the ArrayList of EditInfoEntity built in call() is returned typed as Object.
 * Nothing in call() releases or alters the query, so the same task can be run more than once.
 */
public final class EditInfoQueryTask implements Callable {

    /**
     * Only dao.database is used: it opens the transaction, runs the query and ends the
     * transaction.
     */
    public final EditInfoDao dao;

    /**
     * Its parameters are already bound when it arrives here; call() only executes it.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores the query as given, without binding anything; this task then owns it and releases it
     * in finalize().
     */
    public EditInfoQueryTask(EditInfoDao editInfoDao, RoomSQLiteQuery query) {
        this.dao = editInfoDao;
        this.query = query;
    }

    /**
     * Returns the query to Room's pool when the garbage collector finalizes this task. Java gives
     * no timing guarantee for finalization, so the query may be held well after the last call().
     */
    @Override
    public final void finalize() {
        this.query.release();
    }

    /**
     * Propagates whatever the query or a column lookup throws. In every such case the cursor is
     * still closed and the transaction ends without being marked successful.
     */
    @Override
    public final Object call() throws Exception {
        // Pairs with endTransaction() in the outer finally, which runs whether the read completes or throws,
        // including when the cursor cannot be obtained.
        this.dao.database.beginTransaction();
        // beginTransaction() sits before this try, so if it throws, endTransaction() is not run
        // for a transaction that never began.
        try {
            // The inner finally closes this cursor before the outer finally runs endTransaction(), so the
            // cursor never outlives the beginTransaction()/endTransaction() pair.
            Cursor query = DBUtil.query(this.dao.database, this.query, false);
            try {
                // getColumnIndexOrThrow throws IllegalArgumentException when a name is absent from
                // the result, so the query must return all 69 columns under these exact names,
                // e.g. SELECT * FROM edit_info. A narrower projection fails here before any row is
                // read. Looking the indices up once keeps the row loop to plain index reads.
                int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "edit_id");
                int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "edit_photostyle_id");
                int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "edit_lut_id");
                int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "edit_lut_intensity");
                int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query, "edit_status");
                int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query, "edit_ratio");
                int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query, "edit_crop_bean");
                int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query, "edit_true_width");
                int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query, "edit_true_height");
                int columnIndex10 = CursorUtil.getColumnIndexOrThrow(query, "edit_enlarge");
                int columnIndex11 = CursorUtil.getColumnIndexOrThrow(query, "edit_crop_frame");
                int columnIndex12 = CursorUtil.getColumnIndexOrThrow(query, "edit_crop_offset");
                int columnIndex13 = CursorUtil.getColumnIndexOrThrow(query, "edit_rotate");
                int columnIndex14 = CursorUtil.getColumnIndexOrThrow(query, "edit_portrait");
                int columnIndex15 = CursorUtil.getColumnIndexOrThrow(query, "edit_file_start");
                int columnIndex16 = CursorUtil.getColumnIndexOrThrow(query, "edit_crop_start");
                int columnIndex17 = CursorUtil.getColumnIndexOrThrow(query, "edit_crop_length_width");
                int columnIndex18 = CursorUtil.getColumnIndexOrThrow(query, "edit_cut_start");
                int columnIndex19 = CursorUtil.getColumnIndexOrThrow(query, "edit_cut_end");
                int columnIndex20 = CursorUtil.getColumnIndexOrThrow(query, "edit_exposure");
                int columnIndex21 = CursorUtil.getColumnIndexOrThrow(query, "edit_brightness");
                int columnIndex22 = CursorUtil.getColumnIndexOrThrow(query, "edit_contrast");
                int columnIndex23 = CursorUtil.getColumnIndexOrThrow(query, "edit_highlight");
                int columnIndex24 = CursorUtil.getColumnIndexOrThrow(query, "edit_shadow");
                int columnIndex25 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_color");
                int columnIndex26 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_json");
                int columnIndex27 = CursorUtil.getColumnIndexOrThrow(query, "edit_saturation");
                int columnIndex28 = CursorUtil.getColumnIndexOrThrow(query, "edit_whitebalance");
                int columnIndex29 = CursorUtil.getColumnIndexOrThrow(query, "edit_white_balance_tint");
                int columnIndex30 = CursorUtil.getColumnIndexOrThrow(query, "edit_tone_color");
                int columnIndex31 = CursorUtil.getColumnIndexOrThrow(query, "edit_tone_point_white");
                int columnIndex32 = CursorUtil.getColumnIndexOrThrow(query, "edit_tone_point_red");
                int columnIndex33 = CursorUtil.getColumnIndexOrThrow(query, "edit_tone_point_green");
                int columnIndex34 = CursorUtil.getColumnIndexOrThrow(query, "edit_tone_point_blue");
                int columnIndex35 = CursorUtil.getColumnIndexOrThrow(query, "edit_splite_type");
                int columnIndex36 = CursorUtil.getColumnIndexOrThrow(query, "edit_splite_shadow_hue");
                int columnIndex37 = CursorUtil.getColumnIndexOrThrow(query, "edit_splite_shadow_color");
                int columnIndex38 = CursorUtil.getColumnIndexOrThrow(query, "edit_splite_highlight_hue");
                int columnIndex39 = CursorUtil.getColumnIndexOrThrow(query, "edit_splite_highlight_color");
                int columnIndex40 = CursorUtil.getColumnIndexOrThrow(query, "edit_sharp");
                int columnIndex41 = CursorUtil.getColumnIndexOrThrow(query, "edit_granular");
                int columnIndex42 = CursorUtil.getColumnIndexOrThrow(query, "edit_gaussianBlur");
                int columnIndex43 = CursorUtil.getColumnIndexOrThrow(query, "edit_vignette");
                int columnIndex44 = CursorUtil.getColumnIndexOrThrow(query, "edit_batch_id");
                int columnIndex45 = CursorUtil.getColumnIndexOrThrow(query, "file_path");
                // Indices 46 to 69 follow the same colour order as the insert adapter: 8 hues,
                // then 8 saturations, then 8 luminances.
                int columnIndex46 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_red_hue");
                int columnIndex47 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_orange_hue");
                int columnIndex48 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_yellow_hue");
                int columnIndex49 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_green_hue");
                int columnIndex50 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_deep_sky_blue_hue");
                int columnIndex51 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_blue_hue");
                int columnIndex52 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_purple_hue");
                int columnIndex53 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_orchid_hue");
                int columnIndex54 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_red_saturation");
                int columnIndex55 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_orange_saturation");
                int columnIndex56 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_yellow_saturation");
                int columnIndex57 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_green_saturation");
                int columnIndex58 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_deep_sky_blue_saturation");
                int columnIndex59 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_blue_saturation");
                int columnIndex60 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_purple_saturation");
                int columnIndex61 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_orchid_saturation");
                int columnIndex62 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_red_luminance");
                int columnIndex63 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_orange_luminance");
                int columnIndex64 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_yellow_luminance");
                int columnIndex65 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_green_luminance");
                int columnIndex66 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_deep_sky_blue_luminance");
                int columnIndex67 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_blue_luminance");
                int columnIndex68 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_purple_luminance");
                int columnIndex69 = CursorUtil.getColumnIndexOrThrow(query, "edit_hsl_orchid_luminance");
                // Presized to the row count so adding rows does not regrow the array. An empty
                // result gives getCount() 0, and an empty list, not null, is returned.
                ArrayList<EditInfoEntity> arrayList = new ArrayList<>(query.getCount());
                // Same as while (query.moveToNext()): the cursor starts before the first row, so
                // the first moveToNext() lands on row 0 and the loop stops after the last row.
                while (true) {
                    if (!query.moveToNext()) {
                        break;
                    }
                    // A fresh entity per row, and all 69 columns are set on it, so nothing from a
                    // previous row carries over.
                    EditInfoEntity editInfoEntity = new EditInfoEntity();
                    // Primitive columns are read without an isNull check, so a NULL stored in one
                    // of them yields whatever the cursor returns for null rather than a Java null.
                    editInfoEntity.setEditId(query.getLong(columnIndex));
                    // String columns test isNull first so a SQL NULL becomes a Java null, matching
                    // the bindNull case on the insert side; an empty string stays an empty string.
                    editInfoEntity.setEditPhotoStyleId(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                    editInfoEntity.setEditLutId(query.getLong(columnIndex3));
                    // getFloat narrows the stored value to float, so a double written with
                    // bindDouble comes back at float precision.
                    editInfoEntity.setEditLutIntensity(query.getFloat(columnIndex4));
                    // edit_status and the other integer columns written with bindLong, apart from
                    // the four read with getLong, are read with getInt and carry int values only.
                    editInfoEntity.setEditStatus(query.getInt(columnIndex5));
                    editInfoEntity.setEditRatio(query.isNull(columnIndex6) ? null : query.getString(columnIndex6));
                    editInfoEntity.setEditCropBean(query.isNull(columnIndex7) ? null : query.getString(columnIndex7));
                    editInfoEntity.setEditTureWidth(query.getInt(columnIndex8));
                    editInfoEntity.setEditTureHeight(query.getInt(columnIndex9));
                    editInfoEntity.setEditEnlarge(query.getFloat(columnIndex10));
                    editInfoEntity.setEditCropFrame(query.isNull(columnIndex11) ? null : query.getString(columnIndex11));
                    editInfoEntity.setEditCropOffSet(query.isNull(columnIndex12) ? null : query.getString(columnIndex12));
                    editInfoEntity.setEditRotate(query.getInt(columnIndex13));
                    editInfoEntity.setEditPortrait(query.getInt(columnIndex14));
                    editInfoEntity.setEditFileStart(query.isNull(columnIndex15) ? null : query.getString(columnIndex15));
                    editInfoEntity.setEditCropStart(query.isNull(columnIndex16) ? null : query.getString(columnIndex16));
                    editInfoEntity.setEditCropLengthWidth(query.isNull(columnIndex17) ? null : query.getString(columnIndex17));
                    // Read with getLong, as edit_id and edit_lut_id are, so cut start and end keep
                    // their full 64-bit range.
                    editInfoEntity.setEditCutStart(query.getLong(columnIndex18));
                    editInfoEntity.setEditCutEnd(query.getLong(columnIndex19));
                    editInfoEntity.setEditExposure(query.getFloat(columnIndex20));
                    editInfoEntity.setEditBrightness(query.getFloat(columnIndex21));
                    editInfoEntity.setEditContrast(query.getFloat(columnIndex22));
                    editInfoEntity.setEditHighlight(query.getFloat(columnIndex23));
                    editInfoEntity.setEditShadow(query.getFloat(columnIndex24));
                    editInfoEntity.setEditHslColor(query.getInt(columnIndex25));
                    editInfoEntity.setEditHslJson(query.isNull(columnIndex26) ? null : query.getString(columnIndex26));
                    editInfoEntity.setEditSaturation(query.getFloat(columnIndex27));
                    editInfoEntity.setEditWhiteBalance(query.getFloat(columnIndex28));
                    editInfoEntity.setEditWhiteBalanceTint(query.getFloat(columnIndex29));
                    editInfoEntity.setEditToneColor(query.getInt(columnIndex30));
                    editInfoEntity.setEditTonePointWhite(query.isNull(columnIndex31) ? null : query.getString(columnIndex31));
                    editInfoEntity.setEditTonePointRed(query.isNull(columnIndex32) ? null : query.getString(columnIndex32));
                    editInfoEntity.setEditTonePointGreen(query.isNull(columnIndex33) ? null : query.getString(columnIndex33));
                    editInfoEntity.setEditTonePointBlue(query.isNull(columnIndex34) ? null : query.getString(columnIndex34));
                    editInfoEntity.setEditSpliteType(query.getInt(columnIndex35));
                    editInfoEntity.setEditSpliteShadowHue(query.getFloat(columnIndex36));
                    editInfoEntity.setEditSpliteShadowColor(query.getFloat(columnIndex37));
                    editInfoEntity.setEditSpliteHighlightHue(query.getFloat(columnIndex38));
                    editInfoEntity.setEditSpliteHighlightColor(query.getFloat(columnIndex39));
                    editInfoEntity.setEditSharp(query.getFloat(columnIndex40));
                    editInfoEntity.setEditGranular(query.getFloat(columnIndex41));
                    editInfoEntity.setEditGaussianBlur(query.getFloat(columnIndex42));
                    editInfoEntity.setEditVignette(query.getFloat(columnIndex43));
                    editInfoEntity.setEditBatchId(query.isNull(columnIndex44) ? null : query.getString(columnIndex44));
                    editInfoEntity.setFilePath(query.isNull(columnIndex45) ? null : query.getString(columnIndex45));
                    editInfoEntity.setEditHslRedHue(query.getFloat(columnIndex46));
                    editInfoEntity.setEditHslOrangeHue(query.getFloat(columnIndex47));
                    editInfoEntity.setEditHslYellowHue(query.getFloat(columnIndex48));
                    editInfoEntity.setEditHslGreenHue(query.getFloat(columnIndex49));
                    editInfoEntity.setEditHslDeepSkyBlueHue(query.getFloat(columnIndex50));
                    editInfoEntity.setEditHslBlueHue(query.getFloat(columnIndex51));
                    editInfoEntity.setEditHslPurpleHue(query.getFloat(columnIndex52));
                    editInfoEntity.setEditHslOrchidHue(query.getFloat(columnIndex53));
                    editInfoEntity.setEditHslRedSaturation(query.getFloat(columnIndex54));
                    editInfoEntity.setEditHslOrangeSaturation(query.getFloat(columnIndex55));
                    editInfoEntity.setEditHslYellowSaturation(query.getFloat(columnIndex56));
                    editInfoEntity.setEditHslGreenSaturation(query.getFloat(columnIndex57));
                    editInfoEntity.setEditHslDeepSkyBlueSaturation(query.getFloat(columnIndex58));
                    editInfoEntity.setEditHslBlueSaturation(query.getFloat(columnIndex59));
                    editInfoEntity.setEditHslPurpleSaturation(query.getFloat(columnIndex60));
                    editInfoEntity.setEditHslOrchidSaturation(query.getFloat(columnIndex61));
                    editInfoEntity.setEditHslRedLuminance(query.getFloat(columnIndex62));
                    editInfoEntity.setEditHslOrangeLuminance(query.getFloat(columnIndex63));
                    editInfoEntity.setEditHslYellowLuminance(query.getFloat(columnIndex64));
                    editInfoEntity.setEditHslGreenLuminance(query.getFloat(columnIndex65));
                    editInfoEntity.setEditHslDeepSkyBlueLuminance(query.getFloat(columnIndex66));
                    editInfoEntity.setEditHslBlueLuminance(query.getFloat(columnIndex67));
                    editInfoEntity.setEditHslPurpleLuminance(query.getFloat(columnIndex68));
                    editInfoEntity.setEditHslOrchidLuminance(query.getFloat(columnIndex69));
                    // Rows are added in cursor order, so the list keeps whatever ordering the
                    // query produced.
                    arrayList.add(editInfoEntity);
                }
                // Reached only after every row has been mapped. An exception in the loop skips setTransactionSuccessful()
                // and goes straight to the two finally blocks.
                this.dao.database.setTransactionSuccessful();
                // The list is returned after both finally blocks have run: first the cursor is
                // closed, then endTransaction() runs.
                return arrayList;
            } finally {
                // The list holds only the values already passed to the setters, not the cursor, so
                // it stays usable once the cursor is closed.
                query.close();
            }
        } finally {
            // setTransactionSuccessful() is reached only when mapping finished, so
            // endTransaction() commits in that case and rolls back otherwise. This task only
            // reads, so either outcome leaves the table unchanged.
            this.dao.database.endTransaction();
        }
    }
}
