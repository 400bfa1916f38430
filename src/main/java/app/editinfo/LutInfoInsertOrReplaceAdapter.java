/*
 * Binds one LutInfoEntity exactly as the plain lut_info insert adapter does, but its statement
 * overwrites a conflicting row instead of failing.
 */
package app.editinfo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

public final class LutInfoInsertOrReplaceAdapter extends EntityInsertionAdapter {
   public LutInfoInsertOrReplaceAdapter(LutInfoDao dao, RoomDatabase __database) {
      super(__database);
   }

   @Override
   public String createQuery() {
      // OR REPLACE removes a row that conflicts on a unique key, say an existing lut_id 12, then
      // inserts the new values; an id of 0 still becomes NULL and gets a fresh key.
      return "INSERT OR REPLACE INTO `lut_info` (`lut_id`,`lut_name`,`lut_index`,`lut_download_time`,`lut_path`,`lut_code`,`lut_photostyle_id`,`lut_source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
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

      // Index and download time are primitives bound as longs; the text fields around them bind
      // NULL when absent.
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
   }
}
