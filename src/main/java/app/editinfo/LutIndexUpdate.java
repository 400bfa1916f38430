/*
 * Supplies the shared SQL that sets lut_index, bound first, on the lut_info row whose lut_id is
 * bound second.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LutIndexUpdate extends SharedSQLiteStatement {
   public LutIndexUpdate(LutInfoDao dao, RoomDatabase __database) {
      super(__database);
   }

   @Override
   public String createQuery() {
      return "UPDATE lut_info SET lut_index=? where lut_id=?";
   }
}
