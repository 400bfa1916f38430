/*
 * Turns one EditInfoEntity into one row of the edit_info table. Room's EntityInsertionAdapter
 * compiles the SQL from createQuery() and then calls bind() for each entity it inserts, so the two
 * methods must agree on all 69 positions. Nullable String fields become SQL NULL, and numeric
 * fields are written with bindLong or bindDouble. EditInfoQueryTask reads the same columns back by
 * name into a new entity.
 */
package app.editinfo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;

/**
 * Writes one EditInfoEntity as one row of edit_info. The bind positions in bind() follow the column
 * order in createQuery(), so position n is the nth listed column, counting from 1.
 */
public final class EditInfoInsertAdapter extends EntityInsertionAdapter {

    /**
     * The database is handed to the superclass, which prepares the statement from createQuery()
     * against it.
     */
    public EditInfoInsertAdapter(EditInfoDao dao, RoomDatabase dbTransaction) {
        super(dbTransaction);
    }

    // edit_id 0 is bound as NULL so that a new id is assigned
    @Override
    public final String createQuery() {
        // With OR REPLACE, a row that clashes on a unique or primary key is deleted and the new
        // one inserted. Every column is then overwritten, including fields the entity leaves at
        // their defaults. The SQL has 69 columns and 69 placeholders, the first wrapped in nullif.
        // Adding a column means adding a name here, a placeholder, a bind at the matching position
        // in bind(), and a read in EditInfoQueryTask.
        return "INSERT OR REPLACE INTO `edit_info` (`edit_id`,`edit_photostyle_id`,`edit_lut_id`,`edit_lut_intensity`,`edit_status`,`edit_ratio`,`edit_crop_bean`,`edit_true_width`,`edit_true_height`,`edit_enlarge`,`edit_crop_frame`,`edit_crop_offset`,`edit_rotate`,`edit_portrait`,`edit_file_start`,`edit_crop_start`,`edit_crop_length_width`,`edit_cut_start`,`edit_cut_end`,`edit_exposure`,`edit_brightness`,`edit_contrast`,`edit_highlight`,`edit_shadow`,`edit_hsl_color`,`edit_hsl_json`,`edit_saturation`,`edit_whitebalance`,`edit_white_balance_tint`,`edit_tone_color`,`edit_tone_point_white`,`edit_tone_point_red`,`edit_tone_point_green`,`edit_tone_point_blue`,`edit_splite_type`,`edit_splite_shadow_hue`,`edit_splite_shadow_color`,`edit_splite_highlight_hue`,`edit_splite_highlight_color`,`edit_sharp`,`edit_granular`,`edit_gaussianBlur`,`edit_vignette`,`edit_batch_id`,`file_path`,`edit_hsl_red_hue`,`edit_hsl_orange_hue`,`edit_hsl_yellow_hue`,`edit_hsl_green_hue`,`edit_hsl_deep_sky_blue_hue`,`edit_hsl_blue_hue`,`edit_hsl_purple_hue`,`edit_hsl_orchid_hue`,`edit_hsl_red_saturation`,`edit_hsl_orange_saturation`,`edit_hsl_yellow_saturation`,`edit_hsl_green_saturation`,`edit_hsl_deep_sky_blue_saturation`,`edit_hsl_blue_saturation`,`edit_hsl_purple_saturation`,`edit_hsl_orchid_saturation`,`edit_hsl_red_luminance`,`edit_hsl_orange_luminance`,`edit_hsl_yellow_luminance`,`edit_hsl_green_luminance`,`edit_hsl_deep_sky_blue_luminance`,`edit_hsl_blue_luminance`,`edit_hsl_purple_luminance`,`edit_hsl_orchid_luminance`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Called by the superclass with the compiled statement and one entity. A non-EditInfoEntity
     * argument fails the cast below with ClassCastException, and a null argument passes the cast
     * but throws NullPointerException at the first getter.
     */
    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        EditInfoEntity editInfoEntity = (EditInfoEntity) obj;
        // A nonzero id such as 7 passes through nullif unchanged and is written as 7; only exactly
        // 0 becomes NULL.
        sqliteStatement.bindLong(1, editInfoEntity.getEditId());
        // bindString does not accept a null value, so each nullable String field is tested first
        // and written with bindNull when absent. EditInfoQueryTask turns that NULL back into null
        // with isNull, and the same test guards every String position below.
        if (editInfoEntity.getEditPhotoStyleId() == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, editInfoEntity.getEditPhotoStyleId());
        }
        sqliteStatement.bindLong(3, editInfoEntity.getEditLutId());
        // Written as a double but read back with getFloat, so the value returned after a round
        // trip has float precision; the same holds for every bindDouble position.
        sqliteStatement.bindDouble(4, editInfoEntity.getEditLutIntensity());
        sqliteStatement.bindLong(5, editInfoEntity.getEditStatus());
        if (editInfoEntity.getEditRatio() == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, editInfoEntity.getEditRatio());
        }
        if (editInfoEntity.getEditCropBean() == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, editInfoEntity.getEditCropBean());
        }
        // The getter is spelled getEditTureWidth while the column is edit_true_width, so a search
        // on one name will not find the other; position 8 is what ties them. Width and height are
        // bound as longs and read back with getInt.
        sqliteStatement.bindLong(8, editInfoEntity.getEditTureWidth());
        sqliteStatement.bindLong(9, editInfoEntity.getEditTureHeight());
        sqliteStatement.bindDouble(10, editInfoEntity.getEditEnlarge());
        if (editInfoEntity.getEditCropFrame() == null) {
            sqliteStatement.bindNull(11);
        } else {
            sqliteStatement.bindString(11, editInfoEntity.getEditCropFrame());
        }
        if (editInfoEntity.getEditCropOffSet() == null) {
            sqliteStatement.bindNull(12);
        } else {
            sqliteStatement.bindString(12, editInfoEntity.getEditCropOffSet());
        }
        // Rotation and portrait are read back with getInt, so only values in int range survive a
        // round trip unchanged.
        sqliteStatement.bindLong(13, editInfoEntity.getEditRotate());
        sqliteStatement.bindLong(14, editInfoEntity.getEditPortrait());
        if (editInfoEntity.getEditFileStart() == null) {
            sqliteStatement.bindNull(15);
        } else {
            sqliteStatement.bindString(15, editInfoEntity.getEditFileStart());
        }
        if (editInfoEntity.getEditCropStart() == null) {
            sqliteStatement.bindNull(16);
        } else {
            sqliteStatement.bindString(16, editInfoEntity.getEditCropStart());
        }
        if (editInfoEntity.getEditCropLengthWidth() == null) {
            sqliteStatement.bindNull(17);
        } else {
            sqliteStatement.bindString(17, editInfoEntity.getEditCropLengthWidth());
        }
        // Cut start and end, like edit_id and edit_lut_id, are read back with getLong, so these
        // are the only integer columns that keep their full long range.
        sqliteStatement.bindLong(18, editInfoEntity.getEditCutStart());
        sqliteStatement.bindLong(19, editInfoEntity.getEditCutEnd());
        sqliteStatement.bindDouble(20, editInfoEntity.getEditExposure());
        sqliteStatement.bindDouble(21, editInfoEntity.getEditBrightness());
        sqliteStatement.bindDouble(22, editInfoEntity.getEditContrast());
        sqliteStatement.bindDouble(23, editInfoEntity.getEditHighlight());
        sqliteStatement.bindDouble(24, editInfoEntity.getEditShadow());
        sqliteStatement.bindLong(25, editInfoEntity.getEditHslColor());
        if (editInfoEntity.getEditHslJson() == null) {
            sqliteStatement.bindNull(26);
        } else {
            sqliteStatement.bindString(26, editInfoEntity.getEditHslJson());
        }
        sqliteStatement.bindDouble(27, editInfoEntity.getEditSaturation());
        sqliteStatement.bindDouble(28, editInfoEntity.getEditWhiteBalance());
        sqliteStatement.bindDouble(29, editInfoEntity.getEditWhiteBalanceTint());
        sqliteStatement.bindLong(30, editInfoEntity.getEditToneColor());
        if (editInfoEntity.getEditTonePointWhite() == null) {
            sqliteStatement.bindNull(31);
        } else {
            sqliteStatement.bindString(31, editInfoEntity.getEditTonePointWhite());
        }
        if (editInfoEntity.getEditTonePointRed() == null) {
            sqliteStatement.bindNull(32);
        } else {
            sqliteStatement.bindString(32, editInfoEntity.getEditTonePointRed());
        }
        if (editInfoEntity.getEditTonePointGreen() == null) {
            sqliteStatement.bindNull(33);
        } else {
            sqliteStatement.bindString(33, editInfoEntity.getEditTonePointGreen());
        }
        if (editInfoEntity.getEditTonePointBlue() == null) {
            sqliteStatement.bindNull(34);
        } else {
            sqliteStatement.bindString(34, editInfoEntity.getEditTonePointBlue());
        }
        // edit_splite_type is the only integer in the run from 35 to 43; positions 36 to 43 are
        // doubles.
        sqliteStatement.bindLong(35, editInfoEntity.getEditSpliteType());
        sqliteStatement.bindDouble(36, editInfoEntity.getEditSpliteShadowHue());
        sqliteStatement.bindDouble(37, editInfoEntity.getEditSpliteShadowColor());
        sqliteStatement.bindDouble(38, editInfoEntity.getEditSpliteHighlightHue());
        sqliteStatement.bindDouble(39, editInfoEntity.getEditSpliteHighlightColor());
        sqliteStatement.bindDouble(40, editInfoEntity.getEditSharp());
        sqliteStatement.bindDouble(41, editInfoEntity.getEditGranular());
        sqliteStatement.bindDouble(42, editInfoEntity.getEditGaussianBlur());
        sqliteStatement.bindDouble(43, editInfoEntity.getEditVignette());
        // Batch id and file path are the last two nullable String columns; every position from 46
        // on is a double with no null case.
        if (editInfoEntity.getEditBatchId() == null) {
            sqliteStatement.bindNull(44);
        } else {
            sqliteStatement.bindString(44, editInfoEntity.getEditBatchId());
        }
        if (editInfoEntity.getFilePath() == null) {
            sqliteStatement.bindNull(45);
        } else {
            sqliteStatement.bindString(45, editInfoEntity.getFilePath());
        }
        // Positions 46 to 69 hold 8 colours in a fixed order (red, orange, yellow, green, deep sky
        // blue, blue, purple, orchid): first all hues, then all saturations, then all luminances.
        // A colour's saturation sits 8 positions after its hue and its luminance 16 after, so red
        // is 46, 54 and 62. Inserting a colour means shifting every later position here and in the
        // SQL.
        sqliteStatement.bindDouble(46, editInfoEntity.getEditHslRedHue());
        sqliteStatement.bindDouble(47, editInfoEntity.getEditHslOrangeHue());
        sqliteStatement.bindDouble(48, editInfoEntity.getEditHslYellowHue());
        sqliteStatement.bindDouble(49, editInfoEntity.getEditHslGreenHue());
        sqliteStatement.bindDouble(50, editInfoEntity.getEditHslDeepSkyBlueHue());
        sqliteStatement.bindDouble(51, editInfoEntity.getEditHslBlueHue());
        sqliteStatement.bindDouble(52, editInfoEntity.getEditHslPurpleHue());
        sqliteStatement.bindDouble(53, editInfoEntity.getEditHslOrchidHue());
        sqliteStatement.bindDouble(54, editInfoEntity.getEditHslRedSaturation());
        sqliteStatement.bindDouble(55, editInfoEntity.getEditHslOrangeSaturation());
        sqliteStatement.bindDouble(56, editInfoEntity.getEditHslYellowSaturation());
        sqliteStatement.bindDouble(57, editInfoEntity.getEditHslGreenSaturation());
        sqliteStatement.bindDouble(58, editInfoEntity.getEditHslDeepSkyBlueSaturation());
        sqliteStatement.bindDouble(59, editInfoEntity.getEditHslBlueSaturation());
        sqliteStatement.bindDouble(60, editInfoEntity.getEditHslPurpleSaturation());
        sqliteStatement.bindDouble(61, editInfoEntity.getEditHslOrchidSaturation());
        sqliteStatement.bindDouble(62, editInfoEntity.getEditHslRedLuminance());
        sqliteStatement.bindDouble(63, editInfoEntity.getEditHslOrangeLuminance());
        sqliteStatement.bindDouble(64, editInfoEntity.getEditHslYellowLuminance());
        sqliteStatement.bindDouble(65, editInfoEntity.getEditHslGreenLuminance());
        sqliteStatement.bindDouble(66, editInfoEntity.getEditHslDeepSkyBlueLuminance());
        sqliteStatement.bindDouble(67, editInfoEntity.getEditHslBlueLuminance());
        sqliteStatement.bindDouble(68, editInfoEntity.getEditHslPurpleLuminance());
        // Last of the 69 binds; the read side pulls the same column through columnIndex69.
        sqliteStatement.bindDouble(69, editInfoEntity.getEditHslOrchidLuminance());
    }
}
