package app.editinfo;

import android.database.Cursor;

import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs a query prepared by the caller against EditInfoDao's __db and maps each row to an
 * EditInfoEntity. call() never releases the query, so the same instance can be called more than
 * once; release happens only in finalize().
 */
public final class EditInfoQuery implements Callable<List<EditInfoEntity>> {
    public final EditInfoDao database;
    public final x1.f0_2 query;

    public EditInfoQuery(EditInfoDao editInfoDao, x1.f0_2 query) {
        this.database = editInfoDao;
        this.query = query;
    }

    /**
     * Releases the query only when the garbage collector finalizes this object, which may happen
     * late or not at all. call() must not run after that.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public List<EditInfoEntity> call() {
        x1.Y_2 db = this.database.__db;
        // db.f() in the outer finally runs even if opening the cursor or mapping a row throws.
        // db.m() is reached only after every row is mapped.
        db.c();
        ArrayList<EditInfoEntity> arrayList;
        try {
            Cursor cursor = O6.M_2.E(db, this.query);
            try {
                // Every column index is fetched once, before the row loop, and reused for each
                // row. Adding a column means adding both a lookup here and a setter call below.
                int cursorIndexOfEditId = O6.M_2.o(cursor, "edit_id");
                int cursorIndexOfEditPhotostyleId = O6.M_2.o(cursor, "edit_photostyle_id");
                int cursorIndexOfEditLutId = O6.M_2.o(cursor, "edit_lut_id");
                int cursorIndexOfEditLutIntensity = O6.M_2.o(cursor, "edit_lut_intensity");
                int cursorIndexOfEditStatus = O6.M_2.o(cursor, "edit_status");
                int cursorIndexOfEditRatio = O6.M_2.o(cursor, "edit_ratio");
                int cursorIndexOfEditCropBean = O6.M_2.o(cursor, "edit_crop_bean");
                int cursorIndexOfEditTrueWidth = O6.M_2.o(cursor, "edit_true_width");
                int cursorIndexOfEditTrueHeight = O6.M_2.o(cursor, "edit_true_height");
                int cursorIndexOfEditEnlarge = O6.M_2.o(cursor, "edit_enlarge");
                int cursorIndexOfEditCropFrame = O6.M_2.o(cursor, "edit_crop_frame");
                int cursorIndexOfEditCropOffset = O6.M_2.o(cursor, "edit_crop_offset");
                int cursorIndexOfEditRotate = O6.M_2.o(cursor, "edit_rotate");
                int cursorIndexOfEditPortrait = O6.M_2.o(cursor, "edit_portrait");
                int cursorIndexOfEditFileStart = O6.M_2.o(cursor, "edit_file_start");
                int cursorIndexOfEditCropStart = O6.M_2.o(cursor, "edit_crop_start");
                int cursorIndexOfEditCropLengthWidth = O6.M_2.o(cursor, "edit_crop_length_width");
                int cursorIndexOfEditCutStart = O6.M_2.o(cursor, "edit_cut_start");
                int cursorIndexOfEditCutEnd = O6.M_2.o(cursor, "edit_cut_end");
                int cursorIndexOfEditExposure = O6.M_2.o(cursor, "edit_exposure");
                int cursorIndexOfEditBrightness = O6.M_2.o(cursor, "edit_brightness");
                int cursorIndexOfEditContrast = O6.M_2.o(cursor, "edit_contrast");
                int cursorIndexOfEditHighlight = O6.M_2.o(cursor, "edit_highlight");
                int cursorIndexOfEditShadow = O6.M_2.o(cursor, "edit_shadow");
                int cursorIndexOfEditHslColor = O6.M_2.o(cursor, "edit_hsl_color");
                int cursorIndexOfEditHslJson = O6.M_2.o(cursor, "edit_hsl_json");
                int cursorIndexOfEditSaturation = O6.M_2.o(cursor, "edit_saturation");
                int cursorIndexOfEditWhitebalance = O6.M_2.o(cursor, "edit_whitebalance");
                int cursorIndexOfEditWhiteBalanceTint = O6.M_2.o(cursor, "edit_white_balance_tint");
                int cursorIndexOfEditToneColor = O6.M_2.o(cursor, "edit_tone_color");
                int cursorIndexOfEditTonePointWhite = O6.M_2.o(cursor, "edit_tone_point_white");
                int cursorIndexOfEditTonePointRed = O6.M_2.o(cursor, "edit_tone_point_red");
                int cursorIndexOfEditTonePointGreen = O6.M_2.o(cursor, "edit_tone_point_green");
                int cursorIndexOfEditTonePointBlue = O6.M_2.o(cursor, "edit_tone_point_blue");
                int cursorIndexOfEditSpliteType = O6.M_2.o(cursor, "edit_splite_type");
                int cursorIndexOfEditSpliteShadowHue = O6.M_2.o(cursor, "edit_splite_shadow_hue");
                int cursorIndexOfEditSpliteShadowColor = O6.M_2.o(cursor, "edit_splite_shadow_color");
                int cursorIndexOfEditSpliteHighlightHue = O6.M_2.o(cursor, "edit_splite_highlight_hue");
                int cursorIndexOfEditSpliteHighlightColor = O6.M_2.o(cursor, "edit_splite_highlight_color");
                int cursorIndexOfEditSharp = O6.M_2.o(cursor, "edit_sharp");
                int cursorIndexOfEditGranular = O6.M_2.o(cursor, "edit_granular");
                int cursorIndexOfEditGaussianBlur = O6.M_2.o(cursor, "edit_gaussianBlur");
                int cursorIndexOfEditVignette = O6.M_2.o(cursor, "edit_vignette");
                int cursorIndexOfEditBatchId = O6.M_2.o(cursor, "edit_batch_id");
                int cursorIndexOfFilePath = O6.M_2.o(cursor, "file_path");
                // The per-colour HSL columns form three groups of eight (hue, saturation,
                // luminance). Each group runs red, orange, yellow, green, deep sky blue, blue,
                // purple, orchid, giving 8 × 3 = 24 float columns.
                int cursorIndexOfEditHslRedHue = O6.M_2.o(cursor, "edit_hsl_red_hue");
                int cursorIndexOfEditHslOrangeHue = O6.M_2.o(cursor, "edit_hsl_orange_hue");
                int cursorIndexOfEditHslYellowHue = O6.M_2.o(cursor, "edit_hsl_yellow_hue");
                int cursorIndexOfEditHslGreenHue = O6.M_2.o(cursor, "edit_hsl_green_hue");
                int cursorIndexOfEditHslDeepSkyBlueHue = O6.M_2.o(cursor, "edit_hsl_deep_sky_blue_hue");
                int cursorIndexOfEditHslBlueHue = O6.M_2.o(cursor, "edit_hsl_blue_hue");
                int cursorIndexOfEditHslPurpleHue = O6.M_2.o(cursor, "edit_hsl_purple_hue");
                int cursorIndexOfEditHslOrchidHue = O6.M_2.o(cursor, "edit_hsl_orchid_hue");
                int cursorIndexOfEditHslRedSaturation = O6.M_2.o(cursor, "edit_hsl_red_saturation");
                int cursorIndexOfEditHslOrangeSaturation = O6.M_2.o(cursor, "edit_hsl_orange_saturation");
                int cursorIndexOfEditHslYellowSaturation = O6.M_2.o(cursor, "edit_hsl_yellow_saturation");
                int cursorIndexOfEditHslGreenSaturation = O6.M_2.o(cursor, "edit_hsl_green_saturation");
                int cursorIndexOfEditHslDeepSkyBlueSaturation = O6.M_2.o(cursor, "edit_hsl_deep_sky_blue_saturation");
                int cursorIndexOfEditHslBlueSaturation = O6.M_2.o(cursor, "edit_hsl_blue_saturation");
                int cursorIndexOfEditHslPurpleSaturation = O6.M_2.o(cursor, "edit_hsl_purple_saturation");
                int cursorIndexOfEditHslOrchidSaturation = O6.M_2.o(cursor, "edit_hsl_orchid_saturation");
                int cursorIndexOfEditHslRedLuminance = O6.M_2.o(cursor, "edit_hsl_red_luminance");
                int cursorIndexOfEditHslOrangeLuminance = O6.M_2.o(cursor, "edit_hsl_orange_luminance");
                int cursorIndexOfEditHslYellowLuminance = O6.M_2.o(cursor, "edit_hsl_yellow_luminance");
                int cursorIndexOfEditHslGreenLuminance = O6.M_2.o(cursor, "edit_hsl_green_luminance");
                int cursorIndexOfEditHslDeepSkyBlueLuminance = O6.M_2.o(cursor, "edit_hsl_deep_sky_blue_luminance");
                int cursorIndexOfEditHslBlueLuminance = O6.M_2.o(cursor, "edit_hsl_blue_luminance");
                int cursorIndexOfEditHslPurpleLuminance = O6.M_2.o(cursor, "edit_hsl_purple_luminance");
                int cursorIndexOfEditHslOrchidLuminance = O6.M_2.o(cursor, "edit_hsl_orchid_luminance");
                // Capacity is the row count. No rows gives an empty list, never null.
                arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // A fresh entity is built per row with fields set one by one. A column left
                    // out here keeps whatever EditInfoEntity starts with.
                    EditInfoEntity editInfoEntity = new EditInfoEntity();
                    editInfoEntity.setEditId(cursor.getLong(cursorIndexOfEditId));
                    // Text columns are null-checked so SQL NULL stays null. The integer, long and
                    // float columns are read directly with no check.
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
                    // edit_cut_start and edit_cut_end are read as longs; the other numeric edit
                    // columns are floats or ints.
                    editInfoEntity.setEditCutStart(cursor.getLong(cursorIndexOfEditCutStart));
                    editInfoEntity.setEditCutEnd(cursor.getLong(cursorIndexOfEditCutEnd));
                    editInfoEntity.setEditExposure(cursor.getFloat(cursorIndexOfEditExposure));
                    editInfoEntity.setEditBrightness(cursor.getFloat(cursorIndexOfEditBrightness));
                    editInfoEntity.setEditContrast(cursor.getFloat(cursorIndexOfEditContrast));
                    editInfoEntity.setEditHighlight(cursor.getFloat(cursorIndexOfEditHighlight));
                    editInfoEntity.setEditShadow(cursor.getFloat(cursorIndexOfEditShadow));
                    // edit_hsl_color is read as an int and edit_hsl_json as text, separately from
                    // the 24 per-colour floats below.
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
                    editInfoEntity.setEditSpliteType(cursor.getInt(cursorIndexOfEditSpliteType));
                    editInfoEntity.setEditSpliteShadowHue(cursor.getFloat(cursorIndexOfEditSpliteShadowHue));
                    editInfoEntity.setEditSpliteShadowColor(cursor.getFloat(cursorIndexOfEditSpliteShadowColor));
                    editInfoEntity.setEditSpliteHighlightHue(cursor.getFloat(cursorIndexOfEditSpliteHighlightHue));
                    editInfoEntity.setEditSpliteHighlightColor(cursor.getFloat(cursorIndexOfEditSpliteHighlightColor));
                    editInfoEntity.setEditSharp(cursor.getFloat(cursorIndexOfEditSharp));
                    editInfoEntity.setEditGranular(cursor.getFloat(cursorIndexOfEditGranular));
                    editInfoEntity.setEditGaussianBlur(cursor.getFloat(cursorIndexOfEditGaussianBlur));
                    editInfoEntity.setEditVignette(cursor.getFloat(cursorIndexOfEditVignette));
                    editInfoEntity.setEditBatchId(cursor.isNull(cursorIndexOfEditBatchId) ? null : cursor.getString(cursorIndexOfEditBatchId));
                    editInfoEntity.setFilePath(cursor.isNull(cursorIndexOfFilePath) ? null : cursor.getString(cursorIndexOfFilePath));
                    // These setters follow the same colour order as the index lookups above. A
                    // setter paired with the wrong index would silently swap two colours.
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
                    arrayList.add(editInfoEntity);
                }
                // Reached only if the whole loop finished. A throw while mapping any row skips m()
                // but still closes the cursor and runs f().
                db.m();
            } finally {
                // Only the cursor closes here; the query stays open for further calls.
                cursor.close();
            }
        } finally {
            db.f();
        }
        return arrayList;
    }
}
