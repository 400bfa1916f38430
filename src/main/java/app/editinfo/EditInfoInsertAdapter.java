package app.editinfo;

import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import x1.Y_2;

/**
 * Writes one EditInfoEntity as one row of edit_info. The bind positions in d() follow the column
 * order in b(), so position n is the nth listed column, counting from 1.
 */
public final class EditInfoInsertAdapter extends x1.r_2 {

    public EditInfoInsertAdapter(EditInfoDao dao, Y_2 dbTransaction) {
        super(dbTransaction);
    }

    // edit_id 0 is bound as NULL so that a new id is assigned
    @Override
    public final String b() {
        // With OR REPLACE, a row that clashes on a unique or primary key is deleted and the new
        // one inserted. Every column is then overwritten, including fields the entity leaves at
        // their defaults. The SQL has 69 columns and 69 placeholders, the first wrapped in nullif.
        // Adding a column means adding a name here, a placeholder, a bind at the matching position
        // in d(), and a read in EditInfoQueryTask.
        return "INSERT OR REPLACE INTO `edit_info` (`edit_id`,`edit_photostyle_id`,`edit_lut_id`,`edit_lut_intensity`,`edit_status`,`edit_ratio`,`edit_crop_bean`,`edit_true_width`,`edit_true_height`,`edit_enlarge`,`edit_crop_frame`,`edit_crop_offset`,`edit_rotate`,`edit_portrait`,`edit_file_start`,`edit_crop_start`,`edit_crop_length_width`,`edit_cut_start`,`edit_cut_end`,`edit_exposure`,`edit_brightness`,`edit_contrast`,`edit_highlight`,`edit_shadow`,`edit_hsl_color`,`edit_hsl_json`,`edit_saturation`,`edit_whitebalance`,`edit_white_balance_tint`,`edit_tone_color`,`edit_tone_point_white`,`edit_tone_point_red`,`edit_tone_point_green`,`edit_tone_point_blue`,`edit_splite_type`,`edit_splite_shadow_hue`,`edit_splite_shadow_color`,`edit_splite_highlight_hue`,`edit_splite_highlight_color`,`edit_sharp`,`edit_granular`,`edit_gaussianBlur`,`edit_vignette`,`edit_batch_id`,`file_path`,`edit_hsl_red_hue`,`edit_hsl_orange_hue`,`edit_hsl_yellow_hue`,`edit_hsl_green_hue`,`edit_hsl_deep_sky_blue_hue`,`edit_hsl_blue_hue`,`edit_hsl_purple_hue`,`edit_hsl_orchid_hue`,`edit_hsl_red_saturation`,`edit_hsl_orange_saturation`,`edit_hsl_yellow_saturation`,`edit_hsl_green_saturation`,`edit_hsl_deep_sky_blue_saturation`,`edit_hsl_blue_saturation`,`edit_hsl_purple_saturation`,`edit_hsl_orchid_saturation`,`edit_hsl_red_luminance`,`edit_hsl_orange_luminance`,`edit_hsl_yellow_luminance`,`edit_hsl_green_luminance`,`edit_hsl_deep_sky_blue_luminance`,`edit_hsl_blue_luminance`,`edit_hsl_purple_luminance`,`edit_hsl_orchid_luminance`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Sets every position from 1 to 69 on each call. For nullable text columns this happens
     * through one of the two branches.
     */
    @Override
    public final void d(C1.r_2 sqliteStatement, Object obj) {
        EditInfoEntity editInfoEntity = (EditInfoEntity) obj;
        // An id of 0 is passed as it is, because the nullif in the SQL does the conversion and no
        // check is needed here.
        sqliteStatement.O(1, editInfoEntity.getEditId());
        // Only String-valued fields get a null branch. Numeric getters are bound directly.
        if (editInfoEntity.getEditPhotoStyleId() == null) {
            sqliteStatement.v(2);
        } else {
            sqliteStatement.n(2, editInfoEntity.getEditPhotoStyleId());
        }
        sqliteStatement.O(3, editInfoEntity.getEditLutId());
        sqliteStatement.x(4, editInfoEntity.getEditLutIntensity());
        sqliteStatement.O(5, editInfoEntity.getEditStatus());
        if (editInfoEntity.getEditRatio() == null) {
            sqliteStatement.v(6);
        } else {
            sqliteStatement.n(6, editInfoEntity.getEditRatio());
        }
        if (editInfoEntity.getEditCropBean() == null) {
            sqliteStatement.v(7);
        } else {
            sqliteStatement.n(7, editInfoEntity.getEditCropBean());
        }
        sqliteStatement.O(8, editInfoEntity.getEditTureWidth());
        sqliteStatement.O(9, editInfoEntity.getEditTureHeight());
        sqliteStatement.x(10, editInfoEntity.getEditEnlarge());
        if (editInfoEntity.getEditCropFrame() == null) {
            sqliteStatement.v(11);
        } else {
            sqliteStatement.n(11, editInfoEntity.getEditCropFrame());
        }
        if (editInfoEntity.getEditCropOffSet() == null) {
            sqliteStatement.v(12);
        } else {
            sqliteStatement.n(12, editInfoEntity.getEditCropOffSet());
        }
        sqliteStatement.O(13, editInfoEntity.getEditRotate());
        sqliteStatement.O(14, editInfoEntity.getEditPortrait());
        if (editInfoEntity.getEditFileStart() == null) {
            sqliteStatement.v(15);
        } else {
            sqliteStatement.n(15, editInfoEntity.getEditFileStart());
        }
        if (editInfoEntity.getEditCropStart() == null) {
            sqliteStatement.v(16);
        } else {
            sqliteStatement.n(16, editInfoEntity.getEditCropStart());
        }
        if (editInfoEntity.getEditCropLengthWidth() == null) {
            sqliteStatement.v(17);
        } else {
            sqliteStatement.n(17, editInfoEntity.getEditCropLengthWidth());
        }
        sqliteStatement.O(18, editInfoEntity.getEditCutStart());
        sqliteStatement.O(19, editInfoEntity.getEditCutEnd());
        sqliteStatement.x(20, editInfoEntity.getEditExposure());
        sqliteStatement.x(21, editInfoEntity.getEditBrightness());
        sqliteStatement.x(22, editInfoEntity.getEditContrast());
        sqliteStatement.x(23, editInfoEntity.getEditHighlight());
        sqliteStatement.x(24, editInfoEntity.getEditShadow());
        sqliteStatement.O(25, editInfoEntity.getEditHslColor());
        if (editInfoEntity.getEditHslJson() == null) {
            sqliteStatement.v(26);
        } else {
            sqliteStatement.n(26, editInfoEntity.getEditHslJson());
        }
        sqliteStatement.x(27, editInfoEntity.getEditSaturation());
        sqliteStatement.x(28, editInfoEntity.getEditWhiteBalance());
        sqliteStatement.x(29, editInfoEntity.getEditWhiteBalanceTint());
        sqliteStatement.O(30, editInfoEntity.getEditToneColor());
        if (editInfoEntity.getEditTonePointWhite() == null) {
            sqliteStatement.v(31);
        } else {
            sqliteStatement.n(31, editInfoEntity.getEditTonePointWhite());
        }
        if (editInfoEntity.getEditTonePointRed() == null) {
            sqliteStatement.v(32);
        } else {
            sqliteStatement.n(32, editInfoEntity.getEditTonePointRed());
        }
        if (editInfoEntity.getEditTonePointGreen() == null) {
            sqliteStatement.v(33);
        } else {
            sqliteStatement.n(33, editInfoEntity.getEditTonePointGreen());
        }
        if (editInfoEntity.getEditTonePointBlue() == null) {
            sqliteStatement.v(34);
        } else {
            sqliteStatement.n(34, editInfoEntity.getEditTonePointBlue());
        }
        sqliteStatement.O(35, editInfoEntity.getEditSpliteType());
        sqliteStatement.x(36, editInfoEntity.getEditSpliteShadowHue());
        sqliteStatement.x(37, editInfoEntity.getEditSpliteShadowColor());
        sqliteStatement.x(38, editInfoEntity.getEditSpliteHighlightHue());
        sqliteStatement.x(39, editInfoEntity.getEditSpliteHighlightColor());
        sqliteStatement.x(40, editInfoEntity.getEditSharp());
        sqliteStatement.x(41, editInfoEntity.getEditGranular());
        sqliteStatement.x(42, editInfoEntity.getEditGaussianBlur());
        sqliteStatement.x(43, editInfoEntity.getEditVignette());
        if (editInfoEntity.getEditBatchId() == null) {
            sqliteStatement.v(44);
        } else {
            sqliteStatement.n(44, editInfoEntity.getEditBatchId());
        }
        if (editInfoEntity.getFilePath() == null) {
            sqliteStatement.v(45);
        } else {
            sqliteStatement.n(45, editInfoEntity.getFilePath());
        }
        // Positions 46 to 69 hold the 24 per-colour HSL values. There are eight colours, red
        // through orchid, each with a hue, a saturation and a luminance: 8 × 3 = 24, taken in that
        // group order.
        sqliteStatement.x(46, editInfoEntity.getEditHslRedHue());
        sqliteStatement.x(47, editInfoEntity.getEditHslOrangeHue());
        sqliteStatement.x(48, editInfoEntity.getEditHslYellowHue());
        sqliteStatement.x(49, editInfoEntity.getEditHslGreenHue());
        sqliteStatement.x(50, editInfoEntity.getEditHslDeepSkyBlueHue());
        sqliteStatement.x(51, editInfoEntity.getEditHslBlueHue());
        sqliteStatement.x(52, editInfoEntity.getEditHslPurpleHue());
        sqliteStatement.x(53, editInfoEntity.getEditHslOrchidHue());
        sqliteStatement.x(54, editInfoEntity.getEditHslRedSaturation());
        sqliteStatement.x(55, editInfoEntity.getEditHslOrangeSaturation());
        sqliteStatement.x(56, editInfoEntity.getEditHslYellowSaturation());
        sqliteStatement.x(57, editInfoEntity.getEditHslGreenSaturation());
        sqliteStatement.x(58, editInfoEntity.getEditHslDeepSkyBlueSaturation());
        sqliteStatement.x(59, editInfoEntity.getEditHslBlueSaturation());
        sqliteStatement.x(60, editInfoEntity.getEditHslPurpleSaturation());
        sqliteStatement.x(61, editInfoEntity.getEditHslOrchidSaturation());
        sqliteStatement.x(62, editInfoEntity.getEditHslRedLuminance());
        sqliteStatement.x(63, editInfoEntity.getEditHslOrangeLuminance());
        sqliteStatement.x(64, editInfoEntity.getEditHslYellowLuminance());
        sqliteStatement.x(65, editInfoEntity.getEditHslGreenLuminance());
        sqliteStatement.x(66, editInfoEntity.getEditHslDeepSkyBlueLuminance());
        sqliteStatement.x(67, editInfoEntity.getEditHslBlueLuminance());
        sqliteStatement.x(68, editInfoEntity.getEditHslPurpleLuminance());
        sqliteStatement.x(69, editInfoEntity.getEditHslOrchidLuminance());
    }
}
