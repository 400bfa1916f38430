package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LutInfoNameUpdate extends SharedSQLiteStatement {
   public LutInfoNameUpdate(LutInfoDao dao, RoomDatabase __database) {
      super(__database);
   }

   @Override
   public String createQuery() {
      // Position 1 is the new name and position 2 is the lut_id.
      return "UPDATE lut_info SET lut_name=? where lut_id=?";
   }
}
