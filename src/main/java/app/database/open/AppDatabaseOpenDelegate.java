/*
 * Creates, drops and checks a ten-table SQLite schema on behalf of Room's open helper, which calls
 * these hooks while it creates, migrates and opens the database file. createAllTables builds each
 * table and then writes a row with the schema's identity hash into room_master_table.
 * dropAllTables removes the same ten tables but not room_master_table. onValidateSchema describes
 * each table with TableInfo, reads the live table under the same name, and stops at the first
 * difference. The only state shared between the hooks is the database field, through which they
 * read the callback list and pass the opened connection along.
 */
package app.database.open;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zennolor.jp.lumixlab.database.AppDatabase_Impl;

import java.util.HashMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the schema of ten tables in one place. createAllTables creates them, dropAllTables drops
 * them, onValidateSchema ("g" below) checks an open database against the expected columns, onOpen
 * sets up the change-log temp table, and onPostMigrate drops certain triggers. In the comments, a is
 * createAllTables and b dropAllTables. Any column change must be made in a and g together.
 */
public final class AppDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * Room database object that this delegate works for. dropAllTables, onCreate and onOpen each
     * read its callback list through this field, and onOpen also passes the new connection to it
     * through onOpened. The field is set once in the constructor and is never reassigned.
     */
    public final AppDatabase_Impl database;

    public AppDatabaseOpenDelegate(AppDatabase_Impl appDatabaseImpl, int version) {
        // The schema version is handed to the base Delegate unchanged, and this class keeps no
        // copy of its own, so the base class is the only place that holds it.
        super(version);
        this.database = appDatabaseImpl;
    }

    /**
     * Builds every table in a fresh file. Because each statement uses IF NOT EXISTS, a table that
     * already has one of these names keeps its existing columns untouched, and only
     * onValidateSchema would notice that mismatch. None of the statements declares a foreign key,
     * so the order of the CREATE statements does not matter.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Each key column is INTEGER PRIMARY KEY AUTOINCREMENT. In SQLite that makes it the rowid
        // alias and records the highest id used in sqlite_sequence, so the ids of deleted rows are
        // not given out again. Every NOT NULL written here must match a true not-null flag for the
        // same column in onValidateSchema. For example, cam_index is INTEGER NOT NULL here and is
        // expected as ("cam_index", "INTEGER", true, 0, ...) there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `camera_info` (`cam_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cam_wifi_ssid` TEXT, `cam_wifi_pwd` TEXT, `cam_device_name` TEXT, `cam_index` INTEGER NOT NULL, `cam_location` INTEGER NOT NULL, `cam_time_sync` INTEGER NOT NULL, `cam_auto_send` INTEGER NOT NULL, `cam_slot` TEXT, `cam_bluetooth_address` TEXT, `cam_public_bt_address` TEXT, `cam_model` TEXT)");
        // Three columns. community_praise is INTEGER NOT NULL, so an insert that leaves it out is
        // rejected by SQLite. community_code is TEXT and may hold NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `community_info` (`community_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `community_code` TEXT, `community_praise` INTEGER NOT NULL)");
        // Sixty-nine columns, the same count as the entries checked for edit_info later on. The
        // REAL NOT NULL columns, such as edit_lut_intensity, pair with type REAL and notNull true
        // in the validator. The plain TEXT columns, such as edit_crop_bean, pair with notNull
        // false there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `edit_info` (`edit_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `edit_photostyle_id` TEXT, `edit_lut_id` INTEGER NOT NULL, `edit_lut_intensity` REAL NOT NULL, `edit_status` INTEGER NOT NULL, `edit_ratio` TEXT, `edit_crop_bean` TEXT, `edit_true_width` INTEGER NOT NULL, `edit_true_height` INTEGER NOT NULL, `edit_enlarge` REAL NOT NULL, `edit_crop_frame` TEXT, `edit_crop_offset` TEXT, `edit_rotate` INTEGER NOT NULL, `edit_portrait` INTEGER NOT NULL, `edit_file_start` TEXT, `edit_crop_start` TEXT, `edit_crop_length_width` TEXT, `edit_cut_start` INTEGER NOT NULL, `edit_cut_end` INTEGER NOT NULL, `edit_exposure` REAL NOT NULL, `edit_brightness` REAL NOT NULL, `edit_contrast` REAL NOT NULL, `edit_highlight` REAL NOT NULL, `edit_shadow` REAL NOT NULL, `edit_hsl_color` INTEGER NOT NULL, `edit_hsl_json` TEXT, `edit_saturation` REAL NOT NULL, `edit_whitebalance` REAL NOT NULL, `edit_white_balance_tint` REAL NOT NULL, `edit_tone_color` INTEGER NOT NULL, `edit_tone_point_white` TEXT, `edit_tone_point_red` TEXT, `edit_tone_point_green` TEXT, `edit_tone_point_blue` TEXT, `edit_splite_type` INTEGER NOT NULL, `edit_splite_shadow_hue` REAL NOT NULL, `edit_splite_shadow_color` REAL NOT NULL, `edit_splite_highlight_hue` REAL NOT NULL, `edit_splite_highlight_color` REAL NOT NULL, `edit_sharp` REAL NOT NULL, `edit_granular` REAL NOT NULL, `edit_gaussianBlur` REAL NOT NULL, `edit_vignette` REAL NOT NULL, `edit_batch_id` TEXT, `file_path` TEXT, `edit_hsl_red_hue` REAL NOT NULL, `edit_hsl_orange_hue` REAL NOT NULL, `edit_hsl_yellow_hue` REAL NOT NULL, `edit_hsl_green_hue` REAL NOT NULL, `edit_hsl_deep_sky_blue_hue` REAL NOT NULL, `edit_hsl_blue_hue` REAL NOT NULL, `edit_hsl_purple_hue` REAL NOT NULL, `edit_hsl_orchid_hue` REAL NOT NULL, `edit_hsl_red_saturation` REAL NOT NULL, `edit_hsl_orange_saturation` REAL NOT NULL, `edit_hsl_yellow_saturation` REAL NOT NULL, `edit_hsl_green_saturation` REAL NOT NULL, `edit_hsl_deep_sky_blue_saturation` REAL NOT NULL, `edit_hsl_blue_saturation` REAL NOT NULL, `edit_hsl_purple_saturation` REAL NOT NULL, `edit_hsl_orchid_saturation` REAL NOT NULL, `edit_hsl_red_luminance` REAL NOT NULL, `edit_hsl_orange_luminance` REAL NOT NULL, `edit_hsl_yellow_luminance` REAL NOT NULL, `edit_hsl_green_luminance` REAL NOT NULL, `edit_hsl_deep_sky_blue_luminance` REAL NOT NULL, `edit_hsl_blue_luminance` REAL NOT NULL, `edit_hsl_purple_luminance` REAL NOT NULL, `edit_hsl_orchid_luminance` REAL NOT NULL)");
        // file_key_id is the autoincrement key. file_id, file_edit_id and every other INTEGER
        // column in this table are NOT NULL and have no default, so SQLite rejects a row that does
        // not supply them. This table also has a file_path column, just as edit_info does; the two
        // are independent columns of separate tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `gallery_info` (`file_key_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_id` INTEGER NOT NULL, `file_name` TEXT, `file_create_time` INTEGER NOT NULL, `file_import_time` INTEGER NOT NULL, `file_type` INTEGER NOT NULL, `file_edit_id` INTEGER NOT NULL, `file_time` TEXT, `file_path` TEXT, `file_edit_path` TEXT, `file_size` INTEGER NOT NULL, `file_rating` INTEGER NOT NULL, `file_location` TEXT, `file_resolution` TEXT, `file_orientation` INTEGER NOT NULL, `file_burst_type` INTEGER NOT NULL, `file_burst_count` INTEGER NOT NULL, `file_hireso_mode` INTEGER NOT NULL, `file_synthesis` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `lut_info` (`lut_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lut_name` TEXT, `lut_index` INTEGER NOT NULL, `lut_download_time` INTEGER NOT NULL, `lut_path` TEXT, `lut_code` TEXT, `lut_photostyle_id` TEXT, `lut_source` TEXT)");
        // push_type, push_status, push_startday, push_finishday and push_insertday are the only
        // INTEGER NOT NULL columns besides the key. Every other column in this table is TEXT and
        // may hold NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `push_info` (`push_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `push_titile` TEXT, `push_text` TEXT, `push_type` INTEGER NOT NULL, `push_link` TEXT, `push_startday` INTEGER NOT NULL, `push_finishday` INTEGER NOT NULL, `push_author` TEXT, `push_image` TEXT, `push_fwup_camera` TEXT, `push_fwup_lens` TEXT, `push_fwup_version` TEXT, `push_status` INTEGER NOT NULL, `push_insertday` INTEGER NOT NULL, `push_delivery_id` TEXT, `push_message_id` TEXT)");
        // camera_record_info here and lens_record_info below share one layout: an autoincrement
        // key and four TEXT columns that may hold NULL. The only difference is the column prefix,
        // cam_connection_ or lens_connection_.
        db.execSQL("CREATE TABLE IF NOT EXISTS `camera_record_info` (`cam_connection_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cam_connection_device_name` TEXT, `cam_connection_name` TEXT, `cam_connection_fwversion` TEXT, `cam_connection_info` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `lens_record_info` (`lens_connection_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lens_connection_device_name` TEXT, `lens_connection_name` TEXT, `lens_connection_fwversion` TEXT, `lens_connection_info` TEXT)");
        // Some column names contain a hyphen, such as update_eula_url_zh-CN. They are legal only
        // because every name in these statements is wrapped in backticks, so any hand-written SQL
        // that names these columns needs the same quoting.
        db.execSQL("CREATE TABLE IF NOT EXISTS `update_info` (`update_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `update_file_version` INTEGER NOT NULL, `update_device_id` TEXT, `update_device_name` TEXT, `update_device_code` TEXT, `update_device_type` INTEGER NOT NULL, `update_device_thumbnail_path` TEXT, `update_device_thumbnail_width` TEXT, `update_device_thumbnail_height` TEXT, `update_device_enable` INTEGER NOT NULL, `update_name` TEXT, `update_version` TEXT, `update_date` TEXT, `update_size` TEXT, `update_url` TEXT, `update_download_path` TEXT, `update_status` INTEGER NOT NULL, `update_eula_url_en` TEXT, `update_history_url_en` TEXT, `update_eula_url_ja` TEXT, `update_history_url_ja` TEXT, `update_eula_url_de` TEXT, `update_history_url_de` TEXT, `update_eula_url_fr` TEXT, `update_history_url_fr` TEXT, `update_eula_url_es` TEXT, `update_history_url_es` TEXT, `update_eula_url_it` TEXT, `update_history_url_it` TEXT, `update_eula_url_zh-CN` TEXT, `update_history_url_zh-CN` TEXT, `update_eula_url_zh-TW` TEXT, `update_history_url_zh-TW` TEXT, `update_eula_url_nl` TEXT, `update_history_url_nl` TEXT, `update_eula_url_ru` TEXT, `update_history_url_ru` TEXT, `update_eula_url_ko` TEXT, `update_history_url_ko` TEXT, `update_required_version` TEXT)");
        // saved_frame_thumbnail is the only BLOB column in the schema. Like every TEXT column in
        // this table, it is declared without NOT NULL and so accepts NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `frame_info` (`frame_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `edit_id` INTEGER NOT NULL, `frame_saved_time` TEXT, `frame_name` TEXT, `frame_order` INTEGER NOT NULL, `template_type` INTEGER NOT NULL, `template_edit_status` INTEGER NOT NULL, `camera_show_status` INTEGER NOT NULL, `lens_show_status` INTEGER NOT NULL, `focal_length_status` INTEGER NOT NULL, `f_show_status` INTEGER NOT NULL, `s_s_show_status` INTEGER NOT NULL, `iso_show_status` INTEGER NOT NULL, `photo_style_show_status` INTEGER NOT NULL, `lut_1_show_status` INTEGER NOT NULL, `lut_2_show_status` INTEGER NOT NULL, `title_show_status` INTEGER NOT NULL, `photographer_show_status` INTEGER NOT NULL, `location_show_status` INTEGER NOT NULL, `shooting_day_show_status` INTEGER NOT NULL, `time_show_status` INTEGER NOT NULL, `logo_show_status` INTEGER NOT NULL, `aspect_ratio` INTEGER NOT NULL, `frame_color` INTEGER NOT NULL, `text_color` INTEGER NOT NULL, `text_position` INTEGER NOT NULL, `frame_position` INTEGER NOT NULL, `frame_thickness` INTEGER NOT NULL, `text_font` INTEGER NOT NULL, `blur_brightness` INTEGER NOT NULL, `blur_density` INTEGER NOT NULL, `saved_frame_thumbnail` BLOB, `is_my_frame` INTEGER NOT NULL, `camera_text` TEXT, `lens_text` TEXT, `focal_length_text` TEXT, `f_text` TEXT, `s_s_text` TEXT, `iso_text` TEXT, `photo_style_text` TEXT, `lut_1_text` TEXT, `lut_2_text` TEXT, `title_text` TEXT, `photographer_text` TEXT, `location_text` TEXT, `shooting_day_text` TEXT, `time_text` TEXT, `text_before_camera` TEXT, `text_before_lens` TEXT, `base_frame_id` INTEGER NOT NULL, `logo_show_status_for_show` INTEGER NOT NULL, `text_color_show_status` INTEGER NOT NULL, `is_edit_lut_1_text` INTEGER NOT NULL, `is_edit_lut_2_text` INTEGER NOT NULL, `is_edit_photographer_text` INTEGER NOT NULL)");
        // room_master_table holds one row keyed by id. Room compares the identity_hash stored
        // there with the hash its open helper was built with, to judge whether the file matches
        // this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the primary key means running createAllTables again, for example
        // after dropAllTables, overwrites the one row with id 42. It neither fails nor adds a
        // second row. The hash is a literal that is compared as a whole and is never parsed.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2bf33783329098c3617a0635b97fccf1')");
    }

    /**
     * Removes the ten app tables. Because of IF EXISTS, a statement does nothing for a table that
     * is already gone, so a half-built file can still be cleared without an error.
     * room_master_table is left in place; if createAllTables runs afterwards, its INSERT OR
     * REPLACE overwrites that row.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // The drops follow the order of creation. Since no foreign keys link the tables, any other
        // order would leave the file in the same state.
        db.execSQL("DROP TABLE IF EXISTS `camera_info`");
        db.execSQL("DROP TABLE IF EXISTS `community_info`");
        db.execSQL("DROP TABLE IF EXISTS `edit_info`");
        db.execSQL("DROP TABLE IF EXISTS `gallery_info`");
        db.execSQL("DROP TABLE IF EXISTS `lut_info`");
        db.execSQL("DROP TABLE IF EXISTS `push_info`");
        db.execSQL("DROP TABLE IF EXISTS `camera_record_info`");
        db.execSQL("DROP TABLE IF EXISTS `lens_record_info`");
        db.execSQL("DROP TABLE IF EXISTS `update_info`");
        db.execSQL("DROP TABLE IF EXISTS `frame_info`");
        // The list is read from the database object on each call rather than stored here. A null
        // list skips the loop completely.
        List<RoomDatabase.Callback> list = this.database.callbacks();
        if (list != null) {
            // The callbacks have nothing to do here beyond being non-null
            for (RoomDatabase.Callback callback : list) {
                callback.getClass();
            }
        }
    }

    /**
     * Room runs this after createAllTables has built a new file. No table or row is touched here;
     * the only work is walking the callback list.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        List<RoomDatabase.Callback> list = this.database.callbacks();
        if (list != null) {
            for (RoomDatabase.Callback callback : list) {
                // getClass is the only call made on each element. No callback method is invoked
                // from this loop, and a null element would throw NullPointerException.
                callback.getClass();
            }
        }
    }

    /**
     * Runs for each connection Room opens. It works only through the shared database object and
     * issues no SQL of its own.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored on the database object before the tracker setup, so it is
        // already in place when the callbacks below run. Room's invalidation tracker then sets up
        // its temp table (room_table_modification_log) only once.
        this.database.onOpened(db);
        // As in onCreate, the callbacks are only dereferenced, never called. The list is read
        // after onOpened has returned.
        List<RoomDatabase.Callback> list = this.database.callbacks();
        if (list != null) {
            for (RoomDatabase.Callback callback : list) {
                callback.getClass();
            }
        }
    }

    /**
     * Empty: nothing is saved or prepared before migrations run. onPostMigrate therefore works
     * only from what sqlite_master contains once they have finished.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
    }

    /**
     * Runs after migrations and removes triggers whose names carry the room_fts_content_sync_
     * prefix. None of the ten CREATE statements in createAllTables defines a trigger, so this
     * method never removes anything that createAllTables creates.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
        ArrayList<String> triggerNames = new ArrayList<>();
        // Every trigger name is read into a list first. The DROP statements run only after the
        // cursor has been closed, so the schema is never changed while this query is being
        // iterated.
        Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.moveToNext()) {
                // Column 0 is the name column selected by the query. One string is added for each
                // trigger row, so a file with no triggers leaves the list empty.
                triggerNames.add(cursor.getString(0));
            }
        } catch (Throwable th) {
            // If reading a row throws, the same Throwable is rethrown unchanged, and the finally
            // block closes the cursor before it leaves the method. The exception is never
            // swallowed.
            try {
                throw th;
            } finally {
                cursor.close();
            }
        }
        // Closes the cursor on the normal path. This line is reached only when the loop ends
        // without throwing, because the catch branch always rethrows.
        cursor.close();
        // If no triggers exist, the loop does nothing and no statement runs.
        Iterator iterator = triggerNames.iterator();
        while (iterator.hasNext()) {
            String triggerName = (String) iterator.next();
            // Only names that start with this prefix are dropped. All other triggers are
            // left in place.
            if (triggerName.startsWith("room_fts_content_sync_")) {
                // For example, a trigger named room_fts_content_sync_notes_BEFORE_UPDATE is
                // dropped, while one named audit_insert fails the prefix test and is kept. The
                // name is appended to the SQL without quoting. IF EXISTS keeps the statement from
                // failing if the trigger is already gone.
                db.execSQL("DROP TRIGGER IF EXISTS ".concat(triggerName));
            }
        }
    }

    /**
     * Compares the ten tables in a fixed order, camera_info first and frame_info last, and returns
     * at the first mismatch. When an earlier table fails, the later tables are never read. The
     * success result is reached only after all ten comparisons are equal.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The initial capacity of 12 equals this table's column count, but it is only a sizing
        // hint. HashMap rounds it up to 16 slots and simply grows beyond 12 entries, so adding a
        // column needs no change to this number.
        HashMap<String, TableInfo.Column> hashMap = new HashMap<>(12);
        // The Column arguments are the name, the declared type, the not-null flag, the primary-key
        // position and the default value, then a last argument that is 1 for every column. null
        // means no default is expected. Only the key column has position 1; every other column has
        // 0, matching the single PRIMARY KEY in createAllTables.
        hashMap.put("cam_id", new TableInfo.Column("cam_id", "INTEGER", true, 1, null, 1));
        hashMap.put("cam_wifi_ssid", new TableInfo.Column("cam_wifi_ssid", "TEXT", false, 0, null, 1));
        hashMap.put("cam_wifi_pwd", new TableInfo.Column("cam_wifi_pwd", "TEXT", false, 0, null, 1));
        hashMap.put("cam_device_name", new TableInfo.Column("cam_device_name", "TEXT", false, 0, null, 1));
        hashMap.put("cam_index", new TableInfo.Column("cam_index", "INTEGER", true, 0, null, 1));
        hashMap.put("cam_location", new TableInfo.Column("cam_location", "INTEGER", true, 0, null, 1));
        hashMap.put("cam_time_sync", new TableInfo.Column("cam_time_sync", "INTEGER", true, 0, null, 1));
        hashMap.put("cam_auto_send", new TableInfo.Column("cam_auto_send", "INTEGER", true, 0, null, 1));
        hashMap.put("cam_slot", new TableInfo.Column("cam_slot", "TEXT", false, 0, null, 1));
        hashMap.put("cam_bluetooth_address", new TableInfo.Column("cam_bluetooth_address", "TEXT", false, 0, null, 1));
        hashMap.put("cam_public_bt_address", new TableInfo.Column("cam_public_bt_address", "TEXT", false, 0, null, 1));
        hashMap.put("cam_model", new TableInfo.Column("cam_model", "TEXT", false, 0, null, 1));
        // Both sets are empty because the expected table has no foreign keys and no indices. A
        // foreign key found on the real table would therefore make the comparison fail.
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> indices = new HashSet<>(0);
        // The table name given here must be exactly the one used in createAllTables, because read
        // looks the live table up by that name.
        TableInfo tableInfo = new TableInfo("camera_info", hashMap, foreignKeys, indices);
        // The expected description is compared with what TableInfo.a returns for the same table name on
        // db. Extra, missing or differently declared columns all make equals return false.
        TableInfo foundInfo = TableInfo.read(db, "camera_info");
        // Worked case: if a migration left camera_info without cam_model, read finds 11 columns
        // where 12 are expected. equals is then false, and the method returns here without reading
        // the other nine tables.
        if (!tableInfo.equals(foundInfo)) {
            // The message gives the table name and its entity class, then prints both descriptions
            // through TableInfo's toString. The Expected and Found blocks can then be compared
            // column by column.
            return new RoomOpenHelper.ValidationResult(false, "camera_info(com.zennolor.jp.lumixlab.database.entity.CameraInfoEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + foundInfo);
        }
        // Three columns. community_praise is INTEGER NOT NULL in createAllTables, so its flag here
        // is true; community_code is nullable, so its flag is false.
        HashMap<String, TableInfo.Column> hashMap2 = new HashMap<>(3);
        hashMap2.put("community_id", new TableInfo.Column("community_id", "INTEGER", true, 1, null, 1));
        hashMap2.put("community_code", new TableInfo.Column("community_code", "TEXT", false, 0, null, 1));
        hashMap2.put("community_praise", new TableInfo.Column("community_praise", "INTEGER", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeys2 = new HashSet<>(0);
        HashSet<TableInfo.Index> indices2 = new HashSet<>(0);
        TableInfo tableInfo2 = new TableInfo("community_info", hashMap2, foreignKeys2, indices2);
        TableInfo foundInfo2 = TableInfo.read(db, "community_info");
        if (!tableInfo2.equals(foundInfo2)) {
            return new RoomOpenHelper.ValidationResult(false, "community_info(com.zennolor.jp.lumixlab.database.entity.CommunityInfoEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + foundInfo2);
        }
        // A column marked NOT NULL in createAllTables must carry true here, and one without it
        // must carry false. Changing one side without the other makes equals fail for edit_info on
        // the next validation.
        HashMap<String, TableInfo.Column> hashMap3 = new HashMap<>(69);
        hashMap3.put("edit_id", new TableInfo.Column("edit_id", "INTEGER", true, 1, null, 1));
        hashMap3.put("edit_photostyle_id", new TableInfo.Column("edit_photostyle_id", "TEXT", false, 0, null, 1));
        hashMap3.put("edit_lut_id", new TableInfo.Column("edit_lut_id", "INTEGER", true, 0, null, 1));
        hashMap3.put("edit_lut_intensity", new TableInfo.Column("edit_lut_intensity", "REAL", true, 0, null, 1));
        hashMap3.put("edit_status", new TableInfo.Column("edit_status", "INTEGER", true, 0, null, 1));
        hashMap3.put("edit_ratio", new TableInfo.Column("edit_ratio", "TEXT", false, 0, null, 1));
        hashMap3.put("edit_crop_bean", new TableInfo.Column("edit_crop_bean", "TEXT", false, 0, null, 1));
        hashMap3.put("edit_true_width", new TableInfo.Column("edit_true_width", "INTEGER", true, 0, null, 1));
        hashMap3.put("edit_true_height", new TableInfo.Column("edit_true_height", "INTEGER", true, 0, null, 1));
        hashMap3.put("edit_enlarge", new TableInfo.Column("edit_enlarge", "REAL", true, 0, null, 1));
        hashMap3.put("edit_crop_frame", new TableInfo.Column("edit_crop_frame", "TEXT", false, 0, null, 1));
        hashMap3.put("edit_crop_offset", new TableInfo.Column("edit_crop_offset", "TEXT", false, 0, null, 1));
        hashMap3.put("edit_rotate", new TableInfo.Column("edit_rotate", "INTEGER", true, 0, null, 1));
        hashMap3.put("edit_portrait", new TableInfo.Column("edit_portrait", "INTEGER", true, 0, null, 1));
        hashMap3.put("edit_file_start", new TableInfo.Column("edit_file_start", "TEXT", false, 0, null, 1));
        hashMap3.put("edit_crop_start", new TableInfo.Column("edit_crop_start", "TEXT", false, 0, null, 1));
        hashMap3.put("edit_crop_length_width", new TableInfo.Column("edit_crop_length_width", "TEXT", false, 0, null, 1));
        hashMap3.put("edit_cut_start", new TableInfo.Column("edit_cut_start", "INTEGER", true, 0, null, 1));
        hashMap3.put("edit_cut_end", new TableInfo.Column("edit_cut_end", "INTEGER", true, 0, null, 1));
        hashMap3.put("edit_exposure", new TableInfo.Column("edit_exposure", "REAL", true, 0, null, 1));
        hashMap3.put("edit_brightness", new TableInfo.Column("edit_brightness", "REAL", true, 0, null, 1));
        hashMap3.put("edit_contrast", new TableInfo.Column("edit_contrast", "REAL", true, 0, null, 1));
        hashMap3.put("edit_highlight", new TableInfo.Column("edit_highlight", "REAL", true, 0, null, 1));
        hashMap3.put("edit_shadow", new TableInfo.Column("edit_shadow", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_color", new TableInfo.Column("edit_hsl_color", "INTEGER", true, 0, null, 1));
        hashMap3.put("edit_hsl_json", new TableInfo.Column("edit_hsl_json", "TEXT", false, 0, null, 1));
        hashMap3.put("edit_saturation", new TableInfo.Column("edit_saturation", "REAL", true, 0, null, 1));
        hashMap3.put("edit_whitebalance", new TableInfo.Column("edit_whitebalance", "REAL", true, 0, null, 1));
        hashMap3.put("edit_white_balance_tint", new TableInfo.Column("edit_white_balance_tint", "REAL", true, 0, null, 1));
        hashMap3.put("edit_tone_color", new TableInfo.Column("edit_tone_color", "INTEGER", true, 0, null, 1));
        hashMap3.put("edit_tone_point_white", new TableInfo.Column("edit_tone_point_white", "TEXT", false, 0, null, 1));
        hashMap3.put("edit_tone_point_red", new TableInfo.Column("edit_tone_point_red", "TEXT", false, 0, null, 1));
        hashMap3.put("edit_tone_point_green", new TableInfo.Column("edit_tone_point_green", "TEXT", false, 0, null, 1));
        hashMap3.put("edit_tone_point_blue", new TableInfo.Column("edit_tone_point_blue", "TEXT", false, 0, null, 1));
        hashMap3.put("edit_splite_type", new TableInfo.Column("edit_splite_type", "INTEGER", true, 0, null, 1));
        hashMap3.put("edit_splite_shadow_hue", new TableInfo.Column("edit_splite_shadow_hue", "REAL", true, 0, null, 1));
        hashMap3.put("edit_splite_shadow_color", new TableInfo.Column("edit_splite_shadow_color", "REAL", true, 0, null, 1));
        hashMap3.put("edit_splite_highlight_hue", new TableInfo.Column("edit_splite_highlight_hue", "REAL", true, 0, null, 1));
        hashMap3.put("edit_splite_highlight_color", new TableInfo.Column("edit_splite_highlight_color", "REAL", true, 0, null, 1));
        hashMap3.put("edit_sharp", new TableInfo.Column("edit_sharp", "REAL", true, 0, null, 1));
        hashMap3.put("edit_granular", new TableInfo.Column("edit_granular", "REAL", true, 0, null, 1));
        hashMap3.put("edit_gaussianBlur", new TableInfo.Column("edit_gaussianBlur", "REAL", true, 0, null, 1));
        hashMap3.put("edit_vignette", new TableInfo.Column("edit_vignette", "REAL", true, 0, null, 1));
        hashMap3.put("edit_batch_id", new TableInfo.Column("edit_batch_id", "TEXT", false, 0, null, 1));
        // edit_info also has a column named file_path, and it is expected here too. Each map is
        // compared only with its own table, so sharing the name with gallery_info causes no clash.
        hashMap3.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, 1));
        hashMap3.put("edit_hsl_red_hue", new TableInfo.Column("edit_hsl_red_hue", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_orange_hue", new TableInfo.Column("edit_hsl_orange_hue", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_yellow_hue", new TableInfo.Column("edit_hsl_yellow_hue", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_green_hue", new TableInfo.Column("edit_hsl_green_hue", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_deep_sky_blue_hue", new TableInfo.Column("edit_hsl_deep_sky_blue_hue", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_blue_hue", new TableInfo.Column("edit_hsl_blue_hue", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_purple_hue", new TableInfo.Column("edit_hsl_purple_hue", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_orchid_hue", new TableInfo.Column("edit_hsl_orchid_hue", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_red_saturation", new TableInfo.Column("edit_hsl_red_saturation", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_orange_saturation", new TableInfo.Column("edit_hsl_orange_saturation", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_yellow_saturation", new TableInfo.Column("edit_hsl_yellow_saturation", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_green_saturation", new TableInfo.Column("edit_hsl_green_saturation", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_deep_sky_blue_saturation", new TableInfo.Column("edit_hsl_deep_sky_blue_saturation", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_blue_saturation", new TableInfo.Column("edit_hsl_blue_saturation", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_purple_saturation", new TableInfo.Column("edit_hsl_purple_saturation", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_orchid_saturation", new TableInfo.Column("edit_hsl_orchid_saturation", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_red_luminance", new TableInfo.Column("edit_hsl_red_luminance", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_orange_luminance", new TableInfo.Column("edit_hsl_orange_luminance", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_yellow_luminance", new TableInfo.Column("edit_hsl_yellow_luminance", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_green_luminance", new TableInfo.Column("edit_hsl_green_luminance", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_deep_sky_blue_luminance", new TableInfo.Column("edit_hsl_deep_sky_blue_luminance", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_blue_luminance", new TableInfo.Column("edit_hsl_blue_luminance", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_purple_luminance", new TableInfo.Column("edit_hsl_purple_luminance", "REAL", true, 0, null, 1));
        hashMap3.put("edit_hsl_orchid_luminance", new TableInfo.Column("edit_hsl_orchid_luminance", "REAL", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeys3 = new HashSet<>(0);
        HashSet<TableInfo.Index> indices3 = new HashSet<>(0);
        TableInfo tableInfo3 = new TableInfo("edit_info", hashMap3, foreignKeys3, indices3);
        TableInfo foundInfo3 = TableInfo.read(db, "edit_info");
        if (!tableInfo3.equals(foundInfo3)) {
            return new RoomOpenHelper.ValidationResult(false, "edit_info(com.zennolor.jp.lumixlab.database.entity.EditInfoEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + foundInfo3);
        }
        // The key here is file_key_id at position 1. file_id is an ordinary INTEGER column with
        // not-null true and position 0.
        HashMap<String, TableInfo.Column> hashMap4 = new HashMap<>(19);
        hashMap4.put("file_key_id", new TableInfo.Column("file_key_id", "INTEGER", true, 1, null, 1));
        hashMap4.put("file_id", new TableInfo.Column("file_id", "INTEGER", true, 0, null, 1));
        hashMap4.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, 1));
        hashMap4.put("file_create_time", new TableInfo.Column("file_create_time", "INTEGER", true, 0, null, 1));
        hashMap4.put("file_import_time", new TableInfo.Column("file_import_time", "INTEGER", true, 0, null, 1));
        hashMap4.put("file_type", new TableInfo.Column("file_type", "INTEGER", true, 0, null, 1));
        hashMap4.put("file_edit_id", new TableInfo.Column("file_edit_id", "INTEGER", true, 0, null, 1));
        hashMap4.put("file_time", new TableInfo.Column("file_time", "TEXT", false, 0, null, 1));
        hashMap4.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, 1));
        hashMap4.put("file_edit_path", new TableInfo.Column("file_edit_path", "TEXT", false, 0, null, 1));
        hashMap4.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, 1));
        hashMap4.put("file_rating", new TableInfo.Column("file_rating", "INTEGER", true, 0, null, 1));
        hashMap4.put("file_location", new TableInfo.Column("file_location", "TEXT", false, 0, null, 1));
        hashMap4.put("file_resolution", new TableInfo.Column("file_resolution", "TEXT", false, 0, null, 1));
        hashMap4.put("file_orientation", new TableInfo.Column("file_orientation", "INTEGER", true, 0, null, 1));
        hashMap4.put("file_burst_type", new TableInfo.Column("file_burst_type", "INTEGER", true, 0, null, 1));
        hashMap4.put("file_burst_count", new TableInfo.Column("file_burst_count", "INTEGER", true, 0, null, 1));
        hashMap4.put("file_hireso_mode", new TableInfo.Column("file_hireso_mode", "INTEGER", true, 0, null, 1));
        hashMap4.put("file_synthesis", new TableInfo.Column("file_synthesis", "INTEGER", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeys4 = new HashSet<>(0);
        HashSet<TableInfo.Index> indices4 = new HashSet<>(0);
        TableInfo tableInfo4 = new TableInfo("gallery_info", hashMap4, foreignKeys4, indices4);
        TableInfo foundInfo4 = TableInfo.read(db, "gallery_info");
        if (!tableInfo4.equals(foundInfo4)) {
            return new RoomOpenHelper.ValidationResult(false, "gallery_info(com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + foundInfo4);
        }
        // Capacity 8 gives a table of 8 slots with a threshold of 6, so this map resizes once as
        // the eight columns go in. The finished map is the same either way.
        HashMap<String, TableInfo.Column> hashMap5 = new HashMap<>(8);
        hashMap5.put("lut_id", new TableInfo.Column("lut_id", "INTEGER", true, 1, null, 1));
        hashMap5.put("lut_name", new TableInfo.Column("lut_name", "TEXT", false, 0, null, 1));
        hashMap5.put("lut_index", new TableInfo.Column("lut_index", "INTEGER", true, 0, null, 1));
        hashMap5.put("lut_download_time", new TableInfo.Column("lut_download_time", "INTEGER", true, 0, null, 1));
        hashMap5.put("lut_path", new TableInfo.Column("lut_path", "TEXT", false, 0, null, 1));
        hashMap5.put("lut_code", new TableInfo.Column("lut_code", "TEXT", false, 0, null, 1));
        hashMap5.put("lut_photostyle_id", new TableInfo.Column("lut_photostyle_id", "TEXT", false, 0, null, 1));
        hashMap5.put("lut_source", new TableInfo.Column("lut_source", "TEXT", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeys5 = new HashSet<>(0);
        HashSet<TableInfo.Index> indices5 = new HashSet<>(0);
        TableInfo tableInfo5 = new TableInfo("lut_info", hashMap5, foreignKeys5, indices5);
        TableInfo foundInfo5 = TableInfo.read(db, "lut_info");
        if (!tableInfo5.equals(foundInfo5)) {
            return new RoomOpenHelper.ValidationResult(false, "lut_info(com.zennolor.jp.lumixlab.database.entity.LutInfoEntity).\n Expected:\n" + tableInfo5 + "\n Found:\n" + foundInfo5);
        }
        // Column names are matched exactly, so push_titile must be written identically here and in
        // createAllTables. A difference in one place makes read report a different set of columns.
        HashMap<String, TableInfo.Column> hashMap6 = new HashMap<>(16);
        hashMap6.put("push_id", new TableInfo.Column("push_id", "INTEGER", true, 1, null, 1));
        hashMap6.put("push_titile", new TableInfo.Column("push_titile", "TEXT", false, 0, null, 1));
        hashMap6.put("push_text", new TableInfo.Column("push_text", "TEXT", false, 0, null, 1));
        hashMap6.put("push_type", new TableInfo.Column("push_type", "INTEGER", true, 0, null, 1));
        hashMap6.put("push_link", new TableInfo.Column("push_link", "TEXT", false, 0, null, 1));
        hashMap6.put("push_startday", new TableInfo.Column("push_startday", "INTEGER", true, 0, null, 1));
        hashMap6.put("push_finishday", new TableInfo.Column("push_finishday", "INTEGER", true, 0, null, 1));
        hashMap6.put("push_author", new TableInfo.Column("push_author", "TEXT", false, 0, null, 1));
        hashMap6.put("push_image", new TableInfo.Column("push_image", "TEXT", false, 0, null, 1));
        hashMap6.put("push_fwup_camera", new TableInfo.Column("push_fwup_camera", "TEXT", false, 0, null, 1));
        hashMap6.put("push_fwup_lens", new TableInfo.Column("push_fwup_lens", "TEXT", false, 0, null, 1));
        hashMap6.put("push_fwup_version", new TableInfo.Column("push_fwup_version", "TEXT", false, 0, null, 1));
        hashMap6.put("push_status", new TableInfo.Column("push_status", "INTEGER", true, 0, null, 1));
        hashMap6.put("push_insertday", new TableInfo.Column("push_insertday", "INTEGER", true, 0, null, 1));
        hashMap6.put("push_delivery_id", new TableInfo.Column("push_delivery_id", "TEXT", false, 0, null, 1));
        hashMap6.put("push_message_id", new TableInfo.Column("push_message_id", "TEXT", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeys6 = new HashSet<>(0);
        HashSet<TableInfo.Index> indices6 = new HashSet<>(0);
        TableInfo tableInfo6 = new TableInfo("push_info", hashMap6, foreignKeys6, indices6);
        TableInfo foundInfo6 = TableInfo.read(db, "push_info");
        if (!tableInfo6.equals(foundInfo6)) {
            return new RoomOpenHelper.ValidationResult(false, "push_info(com.zennolor.jp.lumixlab.database.entity.PushInfoEntity).\n Expected:\n" + tableInfo6 + "\n Found:\n" + foundInfo6);
        }
        // camera_record_info and lens_record_info are checked with separate maps of five columns
        // each. The layouts match, but each TableInfo carries its own table name and column names.
        HashMap<String, TableInfo.Column> hashMap7 = new HashMap<>(5);
        hashMap7.put("cam_connection_id", new TableInfo.Column("cam_connection_id", "INTEGER", true, 1, null, 1));
        hashMap7.put("cam_connection_device_name", new TableInfo.Column("cam_connection_device_name", "TEXT", false, 0, null, 1));
        hashMap7.put("cam_connection_name", new TableInfo.Column("cam_connection_name", "TEXT", false, 0, null, 1));
        hashMap7.put("cam_connection_fwversion", new TableInfo.Column("cam_connection_fwversion", "TEXT", false, 0, null, 1));
        hashMap7.put("cam_connection_info", new TableInfo.Column("cam_connection_info", "TEXT", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeys7 = new HashSet<>(0);
        HashSet<TableInfo.Index> indices7 = new HashSet<>(0);
        TableInfo tableInfo7 = new TableInfo("camera_record_info", hashMap7, foreignKeys7, indices7);
        TableInfo foundInfo7 = TableInfo.read(db, "camera_record_info");
        if (!tableInfo7.equals(foundInfo7)) {
            return new RoomOpenHelper.ValidationResult(false, "camera_record_info(com.zennolor.jp.lumixlab.database.entity.CameraRecordInfoEntity).\n Expected:\n" + tableInfo7 + "\n Found:\n" + foundInfo7);
        }
        HashMap<String, TableInfo.Column> hashMap8 = new HashMap<>(5);
        hashMap8.put("lens_connection_id", new TableInfo.Column("lens_connection_id", "INTEGER", true, 1, null, 1));
        hashMap8.put("lens_connection_device_name", new TableInfo.Column("lens_connection_device_name", "TEXT", false, 0, null, 1));
        hashMap8.put("lens_connection_name", new TableInfo.Column("lens_connection_name", "TEXT", false, 0, null, 1));
        hashMap8.put("lens_connection_fwversion", new TableInfo.Column("lens_connection_fwversion", "TEXT", false, 0, null, 1));
        hashMap8.put("lens_connection_info", new TableInfo.Column("lens_connection_info", "TEXT", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeys8 = new HashSet<>(0);
        HashSet<TableInfo.Index> indices8 = new HashSet<>(0);
        TableInfo tableInfo8 = new TableInfo("lens_record_info", hashMap8, foreignKeys8, indices8);
        TableInfo foundInfo8 = TableInfo.read(db, "lens_record_info");
        if (!tableInfo8.equals(foundInfo8)) {
            return new RoomOpenHelper.ValidationResult(false, "lens_record_info(com.zennolor.jp.lumixlab.database.entity.LensRecordInfoEntity).\n Expected:\n" + tableInfo8 + "\n Found:\n" + foundInfo8);
        }
        // The hyphenated names appear here as plain map keys without backticks. read reports
        // column names as stored, so no SQL quoting takes part in this comparison.
        HashMap<String, TableInfo.Column> hashMap9 = new HashMap<>(40);
        hashMap9.put("update_id", new TableInfo.Column("update_id", "INTEGER", true, 1, null, 1));
        hashMap9.put("update_file_version", new TableInfo.Column("update_file_version", "INTEGER", true, 0, null, 1));
        hashMap9.put("update_device_id", new TableInfo.Column("update_device_id", "TEXT", false, 0, null, 1));
        hashMap9.put("update_device_name", new TableInfo.Column("update_device_name", "TEXT", false, 0, null, 1));
        hashMap9.put("update_device_code", new TableInfo.Column("update_device_code", "TEXT", false, 0, null, 1));
        hashMap9.put("update_device_type", new TableInfo.Column("update_device_type", "INTEGER", true, 0, null, 1));
        hashMap9.put("update_device_thumbnail_path", new TableInfo.Column("update_device_thumbnail_path", "TEXT", false, 0, null, 1));
        hashMap9.put("update_device_thumbnail_width", new TableInfo.Column("update_device_thumbnail_width", "TEXT", false, 0, null, 1));
        hashMap9.put("update_device_thumbnail_height", new TableInfo.Column("update_device_thumbnail_height", "TEXT", false, 0, null, 1));
        hashMap9.put("update_device_enable", new TableInfo.Column("update_device_enable", "INTEGER", true, 0, null, 1));
        hashMap9.put("update_name", new TableInfo.Column("update_name", "TEXT", false, 0, null, 1));
        hashMap9.put("update_version", new TableInfo.Column("update_version", "TEXT", false, 0, null, 1));
        hashMap9.put("update_date", new TableInfo.Column("update_date", "TEXT", false, 0, null, 1));
        hashMap9.put("update_size", new TableInfo.Column("update_size", "TEXT", false, 0, null, 1));
        hashMap9.put("update_url", new TableInfo.Column("update_url", "TEXT", false, 0, null, 1));
        hashMap9.put("update_download_path", new TableInfo.Column("update_download_path", "TEXT", false, 0, null, 1));
        hashMap9.put("update_status", new TableInfo.Column("update_status", "INTEGER", true, 0, null, 1));
        hashMap9.put("update_eula_url_en", new TableInfo.Column("update_eula_url_en", "TEXT", false, 0, null, 1));
        hashMap9.put("update_history_url_en", new TableInfo.Column("update_history_url_en", "TEXT", false, 0, null, 1));
        hashMap9.put("update_eula_url_ja", new TableInfo.Column("update_eula_url_ja", "TEXT", false, 0, null, 1));
        hashMap9.put("update_history_url_ja", new TableInfo.Column("update_history_url_ja", "TEXT", false, 0, null, 1));
        hashMap9.put("update_eula_url_de", new TableInfo.Column("update_eula_url_de", "TEXT", false, 0, null, 1));
        hashMap9.put("update_history_url_de", new TableInfo.Column("update_history_url_de", "TEXT", false, 0, null, 1));
        hashMap9.put("update_eula_url_fr", new TableInfo.Column("update_eula_url_fr", "TEXT", false, 0, null, 1));
        hashMap9.put("update_history_url_fr", new TableInfo.Column("update_history_url_fr", "TEXT", false, 0, null, 1));
        hashMap9.put("update_eula_url_es", new TableInfo.Column("update_eula_url_es", "TEXT", false, 0, null, 1));
        hashMap9.put("update_history_url_es", new TableInfo.Column("update_history_url_es", "TEXT", false, 0, null, 1));
        hashMap9.put("update_eula_url_it", new TableInfo.Column("update_eula_url_it", "TEXT", false, 0, null, 1));
        hashMap9.put("update_history_url_it", new TableInfo.Column("update_history_url_it", "TEXT", false, 0, null, 1));
        hashMap9.put("update_eula_url_zh-CN", new TableInfo.Column("update_eula_url_zh-CN", "TEXT", false, 0, null, 1));
        hashMap9.put("update_history_url_zh-CN", new TableInfo.Column("update_history_url_zh-CN", "TEXT", false, 0, null, 1));
        hashMap9.put("update_eula_url_zh-TW", new TableInfo.Column("update_eula_url_zh-TW", "TEXT", false, 0, null, 1));
        hashMap9.put("update_history_url_zh-TW", new TableInfo.Column("update_history_url_zh-TW", "TEXT", false, 0, null, 1));
        hashMap9.put("update_eula_url_nl", new TableInfo.Column("update_eula_url_nl", "TEXT", false, 0, null, 1));
        hashMap9.put("update_history_url_nl", new TableInfo.Column("update_history_url_nl", "TEXT", false, 0, null, 1));
        hashMap9.put("update_eula_url_ru", new TableInfo.Column("update_eula_url_ru", "TEXT", false, 0, null, 1));
        hashMap9.put("update_history_url_ru", new TableInfo.Column("update_history_url_ru", "TEXT", false, 0, null, 1));
        hashMap9.put("update_eula_url_ko", new TableInfo.Column("update_eula_url_ko", "TEXT", false, 0, null, 1));
        hashMap9.put("update_history_url_ko", new TableInfo.Column("update_history_url_ko", "TEXT", false, 0, null, 1));
        hashMap9.put("update_required_version", new TableInfo.Column("update_required_version", "TEXT", false, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeys9 = new HashSet<>(0);
        HashSet<TableInfo.Index> indices9 = new HashSet<>(0);
        TableInfo tableInfo9 = new TableInfo("update_info", hashMap9, foreignKeys9, indices9);
        TableInfo foundInfo9 = TableInfo.read(db, "update_info");
        if (!tableInfo9.equals(foundInfo9)) {
            return new RoomOpenHelper.ValidationResult(false, "update_info(com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity).\n Expected:\n" + tableInfo9 + "\n Found:\n" + foundInfo9);
        }
        // Fifty-five entries, one for each column in frame_info's CREATE statement. This is the
        // last table checked, so a mismatch here is reported only when the nine tables before it
        // have all matched.
        HashMap<String, TableInfo.Column> hashMap10 = new HashMap<>(55);
        hashMap10.put("frame_id", new TableInfo.Column("frame_id", "INTEGER", true, 1, null, 1));
        hashMap10.put("edit_id", new TableInfo.Column("edit_id", "INTEGER", true, 0, null, 1));
        hashMap10.put("frame_saved_time", new TableInfo.Column("frame_saved_time", "TEXT", false, 0, null, 1));
        hashMap10.put("frame_name", new TableInfo.Column("frame_name", "TEXT", false, 0, null, 1));
        hashMap10.put("frame_order", new TableInfo.Column("frame_order", "INTEGER", true, 0, null, 1));
        hashMap10.put("template_type", new TableInfo.Column("template_type", "INTEGER", true, 0, null, 1));
        hashMap10.put("template_edit_status", new TableInfo.Column("template_edit_status", "INTEGER", true, 0, null, 1));
        hashMap10.put("camera_show_status", new TableInfo.Column("camera_show_status", "INTEGER", true, 0, null, 1));
        hashMap10.put("lens_show_status", new TableInfo.Column("lens_show_status", "INTEGER", true, 0, null, 1));
        hashMap10.put("focal_length_status", new TableInfo.Column("focal_length_status", "INTEGER", true, 0, null, 1));
        hashMap10.put("f_show_status", new TableInfo.Column("f_show_status", "INTEGER", true, 0, null, 1));
        hashMap10.put("s_s_show_status", new TableInfo.Column("s_s_show_status", "INTEGER", true, 0, null, 1));
        hashMap10.put("iso_show_status", new TableInfo.Column("iso_show_status", "INTEGER", true, 0, null, 1));
        hashMap10.put("photo_style_show_status", new TableInfo.Column("photo_style_show_status", "INTEGER", true, 0, null, 1));
        hashMap10.put("lut_1_show_status", new TableInfo.Column("lut_1_show_status", "INTEGER", true, 0, null, 1));
        hashMap10.put("lut_2_show_status", new TableInfo.Column("lut_2_show_status", "INTEGER", true, 0, null, 1));
        hashMap10.put("title_show_status", new TableInfo.Column("title_show_status", "INTEGER", true, 0, null, 1));
        hashMap10.put("photographer_show_status", new TableInfo.Column("photographer_show_status", "INTEGER", true, 0, null, 1));
        hashMap10.put("location_show_status", new TableInfo.Column("location_show_status", "INTEGER", true, 0, null, 1));
        hashMap10.put("shooting_day_show_status", new TableInfo.Column("shooting_day_show_status", "INTEGER", true, 0, null, 1));
        hashMap10.put("time_show_status", new TableInfo.Column("time_show_status", "INTEGER", true, 0, null, 1));
        hashMap10.put("logo_show_status", new TableInfo.Column("logo_show_status", "INTEGER", true, 0, null, 1));
        hashMap10.put("aspect_ratio", new TableInfo.Column("aspect_ratio", "INTEGER", true, 0, null, 1));
        hashMap10.put("frame_color", new TableInfo.Column("frame_color", "INTEGER", true, 0, null, 1));
        hashMap10.put("text_color", new TableInfo.Column("text_color", "INTEGER", true, 0, null, 1));
        hashMap10.put("text_position", new TableInfo.Column("text_position", "INTEGER", true, 0, null, 1));
        hashMap10.put("frame_position", new TableInfo.Column("frame_position", "INTEGER", true, 0, null, 1));
        hashMap10.put("frame_thickness", new TableInfo.Column("frame_thickness", "INTEGER", true, 0, null, 1));
        hashMap10.put("text_font", new TableInfo.Column("text_font", "INTEGER", true, 0, null, 1));
        hashMap10.put("blur_brightness", new TableInfo.Column("blur_brightness", "INTEGER", true, 0, null, 1));
        hashMap10.put("blur_density", new TableInfo.Column("blur_density", "INTEGER", true, 0, null, 1));
        // Expected as BLOB and nullable, the same as its declaration in createAllTables. Its
        // not-null flag must stay false unless NOT NULL is added there too.
        hashMap10.put("saved_frame_thumbnail", new TableInfo.Column("saved_frame_thumbnail", "BLOB", false, 0, null, 1));
        hashMap10.put("is_my_frame", new TableInfo.Column("is_my_frame", "INTEGER", true, 0, null, 1));
        hashMap10.put("camera_text", new TableInfo.Column("camera_text", "TEXT", false, 0, null, 1));
        hashMap10.put("lens_text", new TableInfo.Column("lens_text", "TEXT", false, 0, null, 1));
        hashMap10.put("focal_length_text", new TableInfo.Column("focal_length_text", "TEXT", false, 0, null, 1));
        hashMap10.put("f_text", new TableInfo.Column("f_text", "TEXT", false, 0, null, 1));
        hashMap10.put("s_s_text", new TableInfo.Column("s_s_text", "TEXT", false, 0, null, 1));
        hashMap10.put("iso_text", new TableInfo.Column("iso_text", "TEXT", false, 0, null, 1));
        hashMap10.put("photo_style_text", new TableInfo.Column("photo_style_text", "TEXT", false, 0, null, 1));
        hashMap10.put("lut_1_text", new TableInfo.Column("lut_1_text", "TEXT", false, 0, null, 1));
        hashMap10.put("lut_2_text", new TableInfo.Column("lut_2_text", "TEXT", false, 0, null, 1));
        hashMap10.put("title_text", new TableInfo.Column("title_text", "TEXT", false, 0, null, 1));
        hashMap10.put("photographer_text", new TableInfo.Column("photographer_text", "TEXT", false, 0, null, 1));
        hashMap10.put("location_text", new TableInfo.Column("location_text", "TEXT", false, 0, null, 1));
        hashMap10.put("shooting_day_text", new TableInfo.Column("shooting_day_text", "TEXT", false, 0, null, 1));
        hashMap10.put("time_text", new TableInfo.Column("time_text", "TEXT", false, 0, null, 1));
        hashMap10.put("text_before_camera", new TableInfo.Column("text_before_camera", "TEXT", false, 0, null, 1));
        hashMap10.put("text_before_lens", new TableInfo.Column("text_before_lens", "TEXT", false, 0, null, 1));
        hashMap10.put("base_frame_id", new TableInfo.Column("base_frame_id", "INTEGER", true, 0, null, 1));
        hashMap10.put("logo_show_status_for_show", new TableInfo.Column("logo_show_status_for_show", "INTEGER", true, 0, null, 1));
        hashMap10.put("text_color_show_status", new TableInfo.Column("text_color_show_status", "INTEGER", true, 0, null, 1));
        hashMap10.put("is_edit_lut_1_text", new TableInfo.Column("is_edit_lut_1_text", "INTEGER", true, 0, null, 1));
        hashMap10.put("is_edit_lut_2_text", new TableInfo.Column("is_edit_lut_2_text", "INTEGER", true, 0, null, 1));
        hashMap10.put("is_edit_photographer_text", new TableInfo.Column("is_edit_photographer_text", "INTEGER", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> foreignKeys10 = new HashSet<>(0);
        HashSet<TableInfo.Index> indices10 = new HashSet<>(0);
        TableInfo tableInfo10 = new TableInfo("frame_info", hashMap10, foreignKeys10, indices10);
        TableInfo foundInfo10 = TableInfo.read(db, "frame_info");
        // This last test is written the other way round. Equality returns ValidationResult(true,
        // null), the only success result in the method, and any difference falls through to the
        // failure below.
        if (tableInfo10.equals(foundInfo10)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        // Same shape of message as the other nine failures, naming frame_info and its entity
        // class.
        return new RoomOpenHelper.ValidationResult(false, "frame_info(com.zennolor.jp.lumixlab.database.entity.FrameEntity).\n Expected:\n" + tableInfo10 + "\n Found:\n" + foundInfo10);
    }
}
