/*
 * Supplies the shared SQL that removes every lut_info row; it has no WHERE clause and takes no
 * arguments.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LutInfoDeleteAllQuery extends SharedSQLiteStatement {
   public LutInfoDeleteAllQuery(LutInfoDao dao, RoomDatabase __database) {
      super(__database);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM lut_info";
   }
}
