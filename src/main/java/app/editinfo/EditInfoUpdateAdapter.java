/*
 * Writes every column of an existing edit_info row from an EditInfoEntity, finding the row by its
 * edit_id. Room's EntityDeletionOrUpdateAdapter compiles the SQL from createQuery once. For each
 * entity passed to it, it calls bind to fill the 70 placeholders before executing. The SET list
 * and the bind calls share one positional order, so the two methods must be changed together. A
 * column added to the query needs a bind at its new index, and the WHERE key then moves to the new
 * last index.
 */
package app.editinfo;

import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds no state of its own; the superclass keeps the database and the compiled statement it
 * reuses across updates.
 */
public final class EditInfoUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public EditInfoUpdateAdapter(EditInfoDao editInfoDao, RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        // UPDATE OR ABORT makes SQLite stop this statement and undo its own changes if a
        // constraint is violated, which surfaces as an exception instead of the row being replaced
        // or skipped. The 69 SET placeholders run in column order from edit_id to
        // edit_hsl_orchid_luminance, and the 70th is the WHERE key.
        return "UPDATE OR ABORT `edit_info` SET `edit_id` = ?,`edit_photostyle_id` = ?,`edit_lut_id` = ?,`edit_lut_intensity` = ?,`edit_status` = ?,`edit_ratio` = ?,`edit_crop_bean` = ?,`edit_true_width` = ?,`edit_true_height` = ?,`edit_enlarge` = ?,`edit_crop_frame` = ?,`edit_crop_offset` = ?,`edit_rotate` = ?,`edit_portrait` = ?,`edit_file_start` = ?,`edit_crop_start` = ?,`edit_crop_length_width` = ?,`edit_cut_start` = ?,`edit_cut_end` = ?,`edit_exposure` = ?,`edit_brightness` = ?,`edit_contrast` = ?,`edit_highlight` = ?,`edit_shadow` = ?,`edit_hsl_color` = ?,`edit_hsl_json` = ?,`edit_saturation` = ?,`edit_whitebalance` = ?,`edit_white_balance_tint` = ?,`edit_tone_color` = ?,`edit_tone_point_white` = ?,`edit_tone_point_red` = ?,`edit_tone_point_green` = ?,`edit_tone_point_blue` = ?,`edit_splite_type` = ?,`edit_splite_shadow_hue` = ?,`edit_splite_shadow_color` = ?,`edit_splite_highlight_hue` = ?,`edit_splite_highlight_color` = ?,`edit_sharp` = ?,`edit_granular` = ?,`edit_gaussianBlur` = ?,`edit_vignette` = ?,`edit_batch_id` = ?,`file_path` = ?,`edit_hsl_red_hue` = ?,`edit_hsl_orange_hue` = ?,`edit_hsl_yellow_hue` = ?,`edit_hsl_green_hue` = ?,`edit_hsl_deep_sky_blue_hue` = ?,`edit_hsl_blue_hue` = ?,`edit_hsl_purple_hue` = ?,`edit_hsl_orchid_hue` = ?,`edit_hsl_red_saturation` = ?,`edit_hsl_orange_saturation` = ?,`edit_hsl_yellow_saturation` = ?,`edit_hsl_green_saturation` = ?,`edit_hsl_deep_sky_blue_saturation` = ?,`edit_hsl_blue_saturation` = ?,`edit_hsl_purple_saturation` = ?,`edit_hsl_orchid_saturation` = ?,`edit_hsl_red_luminance` = ?,`edit_hsl_orange_luminance` = ?,`edit_hsl_yellow_luminance` = ?,`edit_hsl_green_luminance` = ?,`edit_hsl_deep_sky_blue_luminance` = ?,`edit_hsl_blue_luminance` = ?,`edit_hsl_purple_luminance` = ?,`edit_hsl_orchid_luminance` = ? WHERE `edit_id` = ?";
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement stmt, Object obj) {
        EditInfoEntity editInfoEntity = (EditInfoEntity) obj;
        // The id is bound here for SET edit_id and again at index 70 for the WHERE clause, so the
        // row keeps its own key, and an entity whose id is not in the table updates zero rows.
        stmt.bindLong(1, editInfoEntity.getEditId());
        // Text columns are checked for null and given SQL NULL, so a missing value is stored as
        // NULL rather than passed to bindString; the other fields are bound directly with no null
        // check.
        if (editInfoEntity.getEditPhotoStyleId() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, editInfoEntity.getEditPhotoStyleId());
        }
        stmt.bindLong(3, editInfoEntity.getEditLutId());
        stmt.bindDouble(4, editInfoEntity.getEditLutIntensity());
        stmt.bindLong(5, editInfoEntity.getEditStatus());
        if (editInfoEntity.getEditRatio() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, editInfoEntity.getEditRatio());
        }
        if (editInfoEntity.getEditCropBean() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, editInfoEntity.getEditCropBean());
        }
        // getEditTureWidth and getEditTureHeight feed the edit_true_width and edit_true_height
        // columns at indices 8 and 9.
        stmt.bindLong(8, editInfoEntity.getEditTureWidth());
        stmt.bindLong(9, editInfoEntity.getEditTureHeight());
        stmt.bindDouble(10, editInfoEntity.getEditEnlarge());
        if (editInfoEntity.getEditCropFrame() == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, editInfoEntity.getEditCropFrame());
        }
        if (editInfoEntity.getEditCropOffSet() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, editInfoEntity.getEditCropOffSet());
        }
        stmt.bindLong(13, editInfoEntity.getEditRotate());
        stmt.bindLong(14, editInfoEntity.getEditPortrait());
        if (editInfoEntity.getEditFileStart() == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindString(15, editInfoEntity.getEditFileStart());
        }
        if (editInfoEntity.getEditCropStart() == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, editInfoEntity.getEditCropStart());
        }
        if (editInfoEntity.getEditCropLengthWidth() == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindString(17, editInfoEntity.getEditCropLengthWidth());
        }
        stmt.bindLong(18, editInfoEntity.getEditCutStart());
        stmt.bindLong(19, editInfoEntity.getEditCutEnd());
        stmt.bindDouble(20, editInfoEntity.getEditExposure());
        stmt.bindDouble(21, editInfoEntity.getEditBrightness());
        stmt.bindDouble(22, editInfoEntity.getEditContrast());
        stmt.bindDouble(23, editInfoEntity.getEditHighlight());
        stmt.bindDouble(24, editInfoEntity.getEditShadow());
        // edit_hsl_color is bound as an integer, while edit_hsl_json at index 26 is nullable text;
        // the per-colour HSL values are bound separately from index 46 onward.
        stmt.bindLong(25, editInfoEntity.getEditHslColor());
        if (editInfoEntity.getEditHslJson() == null) {
            stmt.bindNull(26);
        } else {
            stmt.bindString(26, editInfoEntity.getEditHslJson());
        }
        stmt.bindDouble(27, editInfoEntity.getEditSaturation());
        stmt.bindDouble(28, editInfoEntity.getEditWhiteBalance());
        stmt.bindDouble(29, editInfoEntity.getEditWhiteBalanceTint());
        stmt.bindLong(30, editInfoEntity.getEditToneColor());
        if (editInfoEntity.getEditTonePointWhite() == null) {
            stmt.bindNull(31);
        } else {
            stmt.bindString(31, editInfoEntity.getEditTonePointWhite());
        }
        if (editInfoEntity.getEditTonePointRed() == null) {
            stmt.bindNull(32);
        } else {
            stmt.bindString(32, editInfoEntity.getEditTonePointRed());
        }
        if (editInfoEntity.getEditTonePointGreen() == null) {
            stmt.bindNull(33);
        } else {
            stmt.bindString(33, editInfoEntity.getEditTonePointGreen());
        }
        if (editInfoEntity.getEditTonePointBlue() == null) {
            stmt.bindNull(34);
        } else {
            stmt.bindString(34, editInfoEntity.getEditTonePointBlue());
        }
        stmt.bindLong(35, editInfoEntity.getEditSpliteType());
        stmt.bindDouble(36, editInfoEntity.getEditSpliteShadowHue());
        stmt.bindDouble(37, editInfoEntity.getEditSpliteShadowColor());
        stmt.bindDouble(38, editInfoEntity.getEditSpliteHighlightHue());
        stmt.bindDouble(39, editInfoEntity.getEditSpliteHighlightColor());
        stmt.bindDouble(40, editInfoEntity.getEditSharp());
        stmt.bindDouble(41, editInfoEntity.getEditGranular());
        stmt.bindDouble(42, editInfoEntity.getEditGaussianBlur());
        stmt.bindDouble(43, editInfoEntity.getEditVignette());
        // edit_batch_id and file_path sit between the effect values and the per-colour HSL block,
        // so their indices 44 and 45 come before the 24 HSL values.
        if (editInfoEntity.getEditBatchId() == null) {
            stmt.bindNull(44);
        } else {
            stmt.bindString(44, editInfoEntity.getEditBatchId());
        }
        if (editInfoEntity.getFilePath() == null) {
            stmt.bindNull(45);
        } else {
            stmt.bindString(45, editInfoEntity.getFilePath());
        }
        // The per-colour values form three groups of eight: hue, then saturation, then luminance.
        // Each group runs red, orange, yellow, green, deep sky blue, blue, purple, orchid, so hue
        // takes 46 to 53, saturation 54 to 61 and luminance 62 to 69.
        stmt.bindDouble(46, editInfoEntity.getEditHslRedHue());
        stmt.bindDouble(47, editInfoEntity.getEditHslOrangeHue());
        stmt.bindDouble(48, editInfoEntity.getEditHslYellowHue());
        stmt.bindDouble(49, editInfoEntity.getEditHslGreenHue());
        stmt.bindDouble(50, editInfoEntity.getEditHslDeepSkyBlueHue());
        stmt.bindDouble(51, editInfoEntity.getEditHslBlueHue());
        stmt.bindDouble(52, editInfoEntity.getEditHslPurpleHue());
        stmt.bindDouble(53, editInfoEntity.getEditHslOrchidHue());
        stmt.bindDouble(54, editInfoEntity.getEditHslRedSaturation());
        stmt.bindDouble(55, editInfoEntity.getEditHslOrangeSaturation());
        stmt.bindDouble(56, editInfoEntity.getEditHslYellowSaturation());
        stmt.bindDouble(57, editInfoEntity.getEditHslGreenSaturation());
        stmt.bindDouble(58, editInfoEntity.getEditHslDeepSkyBlueSaturation());
        stmt.bindDouble(59, editInfoEntity.getEditHslBlueSaturation());
        stmt.bindDouble(60, editInfoEntity.getEditHslPurpleSaturation());
        stmt.bindDouble(61, editInfoEntity.getEditHslOrchidSaturation());
        stmt.bindDouble(62, editInfoEntity.getEditHslRedLuminance());
        stmt.bindDouble(63, editInfoEntity.getEditHslOrangeLuminance());
        stmt.bindDouble(64, editInfoEntity.getEditHslYellowLuminance());
        stmt.bindDouble(65, editInfoEntity.getEditHslGreenLuminance());
        stmt.bindDouble(66, editInfoEntity.getEditHslDeepSkyBlueLuminance());
        stmt.bindDouble(67, editInfoEntity.getEditHslBlueLuminance());
        stmt.bindDouble(68, editInfoEntity.getEditHslPurpleLuminance());
        stmt.bindDouble(69, editInfoEntity.getEditHslOrchidLuminance());
        // Index 70 is the WHERE edit_id placeholder and must stay the last bind, after every SET
        // placeholder.
        stmt.bindLong(70, editInfoEntity.getEditId());
    }
}
