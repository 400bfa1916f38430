/*
 * Supplies the shared SQL that deletes the lut_info row whose lut_id equals the single bound
 * argument.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LutInfoDeleteByIdQuery extends SharedSQLiteStatement {
   public LutInfoDeleteByIdQuery(LutInfoDao dao, RoomDatabase __database) {
      super(__database);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM lut_info where lut_id=?";
   }
}
