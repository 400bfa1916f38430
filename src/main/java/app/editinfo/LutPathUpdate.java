/*
 * Supplies the shared SQL that sets lut_path, bound first, on the lut_info row whose lut_id is
 * bound second.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LutPathUpdate extends SharedSQLiteStatement {
   public LutPathUpdate(LutInfoDao dao, RoomDatabase __database) {
      super(__database);
   }

   @Override
   public String createQuery() {
      return "UPDATE lut_info SET lut_path=? where lut_id=?";
   }
}
