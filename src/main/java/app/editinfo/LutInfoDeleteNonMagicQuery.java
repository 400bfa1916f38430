/*
 * Supplies the shared SQL that deletes lut_info rows whose source is not magicLut; rows with a
 * NULL source also stay, since NULL <> 'magicLut' is not true.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LutInfoDeleteNonMagicQuery extends SharedSQLiteStatement {
   public LutInfoDeleteNonMagicQuery(LutInfoDao dao, RoomDatabase __database) {
      super(__database);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM lut_info where lut_source <>'magicLut'";
   }
}
