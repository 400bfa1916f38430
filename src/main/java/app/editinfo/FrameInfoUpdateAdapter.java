/*
 * Overwrites every column of an existing frame_info row with the values of one FrameEntity,
 * locating the row by its frame_id. Room compiles createQuery once and calls bind per entity, so
 * the 56 placeholders must match the SET list in order, followed by the key at the end. Binding
 * uses the same positions and null handling as the insert adapter for indexes 1 to 55. An entity
 * whose id matches no row changes nothing and raises no error.
 */
package app.editinfo;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;

/**
 * Room's handle calls on this adapter bind and run the statement for each entity and return how
 * many rows were changed, which is 0 when the id is absent.
 */
public final class FrameInfoUpdateAdapter extends EntityDeletionOrUpdateAdapter<FrameEntity> {
    public FrameInfoUpdateAdapter(FrameDao frameDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR ABORT means a constraint violation undoes this statement's change and raises an
        // error, while earlier statements in the same transaction keep their effects.
        return "UPDATE OR ABORT `frame_info` SET `frame_id` = ?,`edit_id` = ?,`frame_saved_time` = ?,`frame_name` = ?,`frame_order` = ?,`template_type` = ?,`template_edit_status` = ?,`camera_show_status` = ?,`lens_show_status` = ?,`focal_length_status` = ?,`f_show_status` = ?,`s_s_show_status` = ?,`iso_show_status` = ?,`photo_style_show_status` = ?,`lut_1_show_status` = ?,`lut_2_show_status` = ?,`title_show_status` = ?,`photographer_show_status` = ?,`location_show_status` = ?,`shooting_day_show_status` = ?,`time_show_status` = ?,`logo_show_status` = ?,`aspect_ratio` = ?,`frame_color` = ?,`text_color` = ?,`text_position` = ?,`frame_position` = ?,`frame_thickness` = ?,`text_font` = ?,`blur_brightness` = ?,`blur_density` = ?,`saved_frame_thumbnail` = ?,`is_my_frame` = ?,`camera_text` = ?,`lens_text` = ?,`focal_length_text` = ?,`f_text` = ?,`s_s_text` = ?,`iso_text` = ?,`photo_style_text` = ?,`lut_1_text` = ?,`lut_2_text` = ?,`title_text` = ?,`photographer_text` = ?,`location_text` = ?,`shooting_day_text` = ?,`time_text` = ?,`text_before_camera` = ?,`text_before_lens` = ?,`base_frame_id` = ?,`logo_show_status_for_show` = ?,`text_color_show_status` = ?,`is_edit_lut_1_text` = ?,`is_edit_lut_2_text` = ?,`is_edit_photographer_text` = ? WHERE `frame_id` = ?";
    }

    /**
     * Positions 1 to 55 fill the SET list from frame_id through is_edit_photographer_text, and
     * position 56 fills the WHERE clause.
     */
    @Override
    public void bind(SupportSQLiteStatement statement, FrameEntity entity) {
        // frame_id is set to the same id that the WHERE clause uses, so the key stays unchanged.
        // Unlike the insert there is no nullif here, so an id of 0 matches only a row whose id is
        // literally 0.
        statement.bindLong(1, entity.getFrameId());
        statement.bindLong(2, entity.getEditId());
        // Nullable fields are stored as SQL NULL when absent, so an update can clear a saved name
        // or time that the row held before.
        if (entity.getFrameSavedTime() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getFrameSavedTime());
        }
        if (entity.getFrameName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getFrameName());
        }
        // Integer settings up to position 31 are copied as they are, so every column is rewritten
        // even when only one of them changed.
        statement.bindLong(5, entity.getFrameOrder());
        statement.bindLong(6, entity.getTemplateType());
        statement.bindLong(7, entity.getTemplateEditStatus());
        statement.bindLong(8, entity.getCameraShowStatus());
        statement.bindLong(9, entity.getLensShowStatus());
        statement.bindLong(10, entity.getFocalLengthStatus());
        statement.bindLong(11, entity.getFShowStatus());
        statement.bindLong(12, entity.getSsShowStatus());
        statement.bindLong(13, entity.getIsoShowStatus());
        statement.bindLong(14, entity.getPhotoStyleShowStatus());
        statement.bindLong(15, entity.getLut1ShowStatus());
        statement.bindLong(16, entity.getLut2ShowStatus());
        statement.bindLong(17, entity.getTitleShowStatus());
        statement.bindLong(18, entity.getPhotographerShowStatus());
        statement.bindLong(19, entity.getLocationShowStatus());
        statement.bindLong(20, entity.getShootingDayShowStatus());
        statement.bindLong(21, entity.getTimeShowStatus());
        statement.bindLong(22, entity.getLogoShowStatus());
        statement.bindLong(23, entity.getAspectRatio());
        statement.bindLong(24, entity.getFrameColor());
        statement.bindLong(25, entity.getTextColor());
        statement.bindLong(26, entity.getTextPosition());
        statement.bindLong(27, entity.getFramePosition());
        statement.bindLong(28, entity.getFrameThickness());
        statement.bindLong(29, entity.getTextFont());
        statement.bindLong(30, entity.getBlurBrightness());
        statement.bindLong(31, entity.getBlurDensity());
        // A null thumbnail clears any blob already stored in this row instead of keeping the old
        // one.
        if (entity.getSavedFrameThumbnail() == null) {
            statement.bindNull(32);
        } else {
            statement.bindBlob(32, entity.getSavedFrameThumbnail());
        }
        // Changing this value moves the row into or out of the set that DeleteMyFramesQuery
        // removes, which it matches by is_my_frame = 1.
        statement.bindLong(33, entity.getIsMyFrame());
        // Text positions 34 to 49 mirror the insert adapter exactly, and a mismatch between the
        // two would store a field under the wrong column in only one of the paths.
        if (entity.getCameraText() == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, entity.getCameraText());
        }
        if (entity.getLensText() == null) {
            statement.bindNull(35);
        } else {
            statement.bindString(35, entity.getLensText());
        }
        if (entity.getFocalLengthText() == null) {
            statement.bindNull(36);
        } else {
            statement.bindString(36, entity.getFocalLengthText());
        }
        if (entity.getFText() == null) {
            statement.bindNull(37);
        } else {
            statement.bindString(37, entity.getFText());
        }
        if (entity.getSsText() == null) {
            statement.bindNull(38);
        } else {
            statement.bindString(38, entity.getSsText());
        }
        if (entity.getIsoText() == null) {
            statement.bindNull(39);
        } else {
            statement.bindString(39, entity.getIsoText());
        }
        if (entity.getPhotoStyleText() == null) {
            statement.bindNull(40);
        } else {
            statement.bindString(40, entity.getPhotoStyleText());
        }
        if (entity.getLut1Text() == null) {
            statement.bindNull(41);
        } else {
            statement.bindString(41, entity.getLut1Text());
        }
        if (entity.getLut2Text() == null) {
            statement.bindNull(42);
        } else {
            statement.bindString(42, entity.getLut2Text());
        }
        if (entity.getTitleText() == null) {
            statement.bindNull(43);
        } else {
            statement.bindString(43, entity.getTitleText());
        }
        if (entity.getPhotographerText() == null) {
            statement.bindNull(44);
        } else {
            statement.bindString(44, entity.getPhotographerText());
        }
        if (entity.getLocationText() == null) {
            statement.bindNull(45);
        } else {
            statement.bindString(45, entity.getLocationText());
        }
        if (entity.getShootingDayText() == null) {
            statement.bindNull(46);
        } else {
            statement.bindString(46, entity.getShootingDayText());
        }
        if (entity.getTimeText() == null) {
            statement.bindNull(47);
        } else {
            statement.bindString(47, entity.getTimeText());
        }
        if (entity.getTextBeforeCamera() == null) {
            statement.bindNull(48);
        } else {
            statement.bindString(48, entity.getTextBeforeCamera());
        }
        if (entity.getTextBeforeLens() == null) {
            statement.bindNull(49);
        } else {
            statement.bindString(49, entity.getTextBeforeLens());
        }
        // Positions 50 to 55 close the SET list, which leaves the 56th marker as the last binding.
        statement.bindLong(50, entity.getBaseFrameId());
        statement.bindLong(51, entity.getLogoShowStatusForShow());
        statement.bindLong(52, entity.getTextColorShowStatus());
        statement.bindLong(53, entity.getIsEditLut1Text());
        statement.bindLong(54, entity.getIsEditLut2Text());
        statement.bindLong(55, entity.getIsEditPhotographerText());
        // Key for the WHERE clause
        statement.bindLong(56, entity.getFrameId());
    }
}
