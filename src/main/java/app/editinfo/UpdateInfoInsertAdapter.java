/*
 * Inserts a new update_info row from an UpdateInfoEntity. Room's EntityInsertionAdapter compiles
 * the SQL from createQuery once. For each entity inserted, it calls bind to fill the 40
 * placeholders in the same order as the column list before executing. A zero id is turned into
 * NULL inside the SQL, and every text field is bound as SQL NULL when absent. The two methods must
 * be edited together whenever a column is added, removed or reordered.
 */
package app.editinfo;

import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds no state of its own; the superclass keeps the database and caches the compiled insert so
 * repeated inserts reuse it.
 */
public final class UpdateInfoInsertAdapter extends EntityInsertionAdapter {
    public UpdateInfoInsertAdapter(UpdateInfoDaoImpl updateInfoDaoImpl, RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // INSERT OR ABORT raises an error and undoes only this statement's changes when a
        // constraint is broken, for example a duplicate update_id. nullif(?, 0) yields NULL when
        // the first bound value is 0, so an entity with id 0 is inserted with a NULL key. SQLite
        // replaces that NULL with a new rowid when update_id is an INTEGER PRIMARY KEY, and any
        // non-zero id is kept. Names containing hyphens, such as the zh-CN and zh-TW columns, work
        // only because every name is quoted in backticks.
        return "INSERT OR ABORT INTO `update_info` (`update_id`,`update_file_version`,`update_device_id`,`update_device_name`,`update_device_code`,`update_device_type`,`update_device_thumbnail_path`,`update_device_thumbnail_width`,`update_device_thumbnail_height`,`update_device_enable`,`update_name`,`update_version`,`update_date`,`update_size`,`update_url`,`update_download_path`,`update_status`,`update_eula_url_en`,`update_history_url_en`,`update_eula_url_ja`,`update_history_url_ja`,`update_eula_url_de`,`update_history_url_de`,`update_eula_url_fr`,`update_history_url_fr`,`update_eula_url_es`,`update_history_url_es`,`update_eula_url_it`,`update_history_url_it`,`update_eula_url_zh-CN`,`update_history_url_zh-CN`,`update_eula_url_zh-TW`,`update_history_url_zh-TW`,`update_eula_url_nl`,`update_history_url_nl`,`update_eula_url_ru`,`update_history_url_ru`,`update_eula_url_ko`,`update_history_url_ko`,`update_required_version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object obj) {
        UpdateInfoEntity updateInfoEntity = (UpdateInfoEntity) obj;
        // Bound as a plain long even when 0, because the nullif in the SQL, not this method, turns
        // 0 into NULL. For example, getUpdateId() returning 0 binds 0 at index 1 and the row gets
        // a generated key. Returning 5 inserts with update_id 5, or aborts if 5 already exists.
        stmt.bindLong(1, updateInfoEntity.getUpdateId());
        stmt.bindLong(2, updateInfoEntity.getUpdateFileVersion());
        // Each text column is checked for null and bound as SQL NULL when absent, so a missing
        // value is never passed to bindString. The fields at 1, 2, 6, 10 and 17 are bound with
        // bindLong and no null check.
        if (updateInfoEntity.getUpdateDeviceId() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, updateInfoEntity.getUpdateDeviceId());
        }
        if (updateInfoEntity.getUpdateDeviceName() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, updateInfoEntity.getUpdateDeviceName());
        }
        if (updateInfoEntity.getUpdateDeviceCode() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, updateInfoEntity.getUpdateDeviceCode());
        }
        stmt.bindLong(6, updateInfoEntity.getUpdateDeviceType());
        if (updateInfoEntity.getUpdateDeviceThumbnailPath() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, updateInfoEntity.getUpdateDeviceThumbnailPath());
        }
        // Thumbnail width and height are bound with bindString like the paths around them, so they
        // are stored as text rather than numbers.
        if (updateInfoEntity.getUpdateDeviceThumbnailWidth() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, updateInfoEntity.getUpdateDeviceThumbnailWidth());
        }
        if (updateInfoEntity.getUpdateDeviceThumbnailHeight() == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, updateInfoEntity.getUpdateDeviceThumbnailHeight());
        }
        stmt.bindLong(10, updateInfoEntity.getUpdateDeviceEnable());
        if (updateInfoEntity.getUpdateName() == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, updateInfoEntity.getUpdateName());
        }
        if (updateInfoEntity.getUpdateVersion() == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, updateInfoEntity.getUpdateVersion());
        }
        if (updateInfoEntity.getUpdateDate() == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, updateInfoEntity.getUpdateDate());
        }
        if (updateInfoEntity.getUpdateSize() == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindString(14, updateInfoEntity.getUpdateSize());
        }
        if (updateInfoEntity.getUpdateUrl() == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindString(15, updateInfoEntity.getUpdateUrl());
        }
        if (updateInfoEntity.getUpdateDownloadPath() == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, updateInfoEntity.getUpdateDownloadPath());
        }
        stmt.bindLong(17, updateInfoEntity.getUpdateStatus());
        // From 18 to 39 the localized links come in pairs, EULA then history, per language: en,
        // ja, de, fr, es, it, zh-CN, zh-TW, nl, ru, ko. Each language takes two indices, so a
        // language inserted mid-list shifts every later index, including update_required_version.
        if (updateInfoEntity.getUpdateEulaUrlEn() == null) {
            stmt.bindNull(18);
        } else {
            stmt.bindString(18, updateInfoEntity.getUpdateEulaUrlEn());
        }
        if (updateInfoEntity.getUpdateHistoryUrlEn() == null) {
            stmt.bindNull(19);
        } else {
            stmt.bindString(19, updateInfoEntity.getUpdateHistoryUrlEn());
        }
        if (updateInfoEntity.getUpdateEulaUrlJa() == null) {
            stmt.bindNull(20);
        } else {
            stmt.bindString(20, updateInfoEntity.getUpdateEulaUrlJa());
        }
        if (updateInfoEntity.getUpdateHistoryUrlJa() == null) {
            stmt.bindNull(21);
        } else {
            stmt.bindString(21, updateInfoEntity.getUpdateHistoryUrlJa());
        }
        if (updateInfoEntity.getUpdateEulaUrlDe() == null) {
            stmt.bindNull(22);
        } else {
            stmt.bindString(22, updateInfoEntity.getUpdateEulaUrlDe());
        }
        if (updateInfoEntity.getUpdateHistoryUrlDe() == null) {
            stmt.bindNull(23);
        } else {
            stmt.bindString(23, updateInfoEntity.getUpdateHistoryUrlDe());
        }
        if (updateInfoEntity.getUpdateEulaUrlFr() == null) {
            stmt.bindNull(24);
        } else {
            stmt.bindString(24, updateInfoEntity.getUpdateEulaUrlFr());
        }
        if (updateInfoEntity.getUpdateHistoryUrlFr() == null) {
            stmt.bindNull(25);
        } else {
            stmt.bindString(25, updateInfoEntity.getUpdateHistoryUrlFr());
        }
        if (updateInfoEntity.getUpdateEulaUrlEs() == null) {
            stmt.bindNull(26);
        } else {
            stmt.bindString(26, updateInfoEntity.getUpdateEulaUrlEs());
        }
        if (updateInfoEntity.getUpdateHistoryUrlEs() == null) {
            stmt.bindNull(27);
        } else {
            stmt.bindString(27, updateInfoEntity.getUpdateHistoryUrlEs());
        }
        if (updateInfoEntity.getUpdateEulaUrlIt() == null) {
            stmt.bindNull(28);
        } else {
            stmt.bindString(28, updateInfoEntity.getUpdateEulaUrlIt());
        }
        if (updateInfoEntity.getUpdateHistoryUrlIt() == null) {
            stmt.bindNull(29);
        } else {
            stmt.bindString(29, updateInfoEntity.getUpdateHistoryUrlIt());
        }
        if (updateInfoEntity.getUpdateEulaUrlZhCN() == null) {
            stmt.bindNull(30);
        } else {
            stmt.bindString(30, updateInfoEntity.getUpdateEulaUrlZhCN());
        }
        if (updateInfoEntity.getUpdateHistoryUrlZhCN() == null) {
            stmt.bindNull(31);
        } else {
            stmt.bindString(31, updateInfoEntity.getUpdateHistoryUrlZhCN());
        }
        if (updateInfoEntity.getUpdateEulaUrlZhTW() == null) {
            stmt.bindNull(32);
        } else {
            stmt.bindString(32, updateInfoEntity.getUpdateEulaUrlZhTW());
        }
        if (updateInfoEntity.getUpdateHistoryUrlZhTW() == null) {
            stmt.bindNull(33);
        } else {
            stmt.bindString(33, updateInfoEntity.getUpdateHistoryUrlZhTW());
        }
        if (updateInfoEntity.getUpdateEulaUrlNl() == null) {
            stmt.bindNull(34);
        } else {
            stmt.bindString(34, updateInfoEntity.getUpdateEulaUrlNl());
        }
        if (updateInfoEntity.getUpdateHistoryUrlNl() == null) {
            stmt.bindNull(35);
        } else {
            stmt.bindString(35, updateInfoEntity.getUpdateHistoryUrlNl());
        }
        if (updateInfoEntity.getUpdateEulaUrlRu() == null) {
            stmt.bindNull(36);
        } else {
            stmt.bindString(36, updateInfoEntity.getUpdateEulaUrlRu());
        }
        if (updateInfoEntity.getUpdateHistoryUrlRu() == null) {
            stmt.bindNull(37);
        } else {
            stmt.bindString(37, updateInfoEntity.getUpdateHistoryUrlRu());
        }
        if (updateInfoEntity.getUpdateEulaUrlKo() == null) {
            stmt.bindNull(38);
        } else {
            stmt.bindString(38, updateInfoEntity.getUpdateEulaUrlKo());
        }
        if (updateInfoEntity.getUpdateHistoryUrlKo() == null) {
            stmt.bindNull(39);
        } else {
            stmt.bindString(39, updateInfoEntity.getUpdateHistoryUrlKo());
        }
        // update_required_version is the last column and takes index 40, so it must remain the
        // final bind to match the final placeholder.
        if (updateInfoEntity.getUpdateRequiredVersion() == null) {
            stmt.bindNull(40);
        } else {
            stmt.bindString(40, updateInfoEntity.getUpdateRequiredVersion());
        }
    }
}
