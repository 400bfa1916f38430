package app.editinfo;

public final class LutInfoNameUpdate extends x1.j0_2 {
   public LutInfoNameUpdate(LutInfoDao dao, x1.Y_2 __database) {
      super(__database);
   }

   @Override
   public String b() {
      // Position 1 is the new name and position 2 is the lut_id.
      return "UPDATE lut_info SET lut_name=? where lut_id=?";
   }
}
