/*
 * Binds one LutInfoEntity into an update of all eight lut_info columns on the row whose lut_id
 * matches. Room's EntityDeletionOrUpdateAdapter calls bind once per entity and then runs the
 * statement.
 */
package app.editinfo;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

public final class LutInfoUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   public LutInfoUpdateAdapter(LutInfoDao dao, RoomDatabase __database) {
      super(__database);
   }

   @Override
   public String createQuery() {
      // lut_id appears in both SET and WHERE with the same bound value, so the key itself never
      // changes; OR ABORT fails the update on a constraint conflict.
      return "UPDATE OR ABORT `lut_info` SET `lut_id` = ?,`lut_name` = ?,`lut_index` = ?,`lut_download_time` = ?,`lut_path` = ?,`lut_code` = ?,`lut_photostyle_id` = ?,`lut_source` = ? WHERE `lut_id` = ?";
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object item) {
      LutInfoEntity value = (LutInfoEntity) item;
      statement.bindLong(1, value.getLutId());
      if (value.getLutName() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, value.getLutName());
      }

      statement.bindLong(3, value.getLutIndex());
      statement.bindLong(4, value.getLutDownloadTime());
      if (value.getLutPath() == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, value.getLutPath());
      }

      if (value.getLutCode() == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, value.getLutCode());
      }

      if (value.getLutPhotoStyleId() == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, value.getLutPhotoStyleId());
      }

      if (value.getLutSource() == null) {
         statement.bindNull(8);
      } else {
         statement.bindString(8, value.getLutSource());
      }

      // Placeholder 9 is the WHERE key: with id 12 only row 12 is updated, and an id with no
      // matching row changes nothing.
      statement.bindLong(9, value.getLutId());
   }
}
