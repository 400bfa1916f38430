package app.editinfo;

public final class LutPathUpdate extends x1.j0_2 {
   public LutPathUpdate(LutInfoDao dao, x1.Y_2 __database) {
      super(__database);
   }

   @Override
   public String b() {
      // Position 1 is the new path and position 2 is the lut_id.
      return "UPDATE lut_info SET lut_path=? where lut_id=?";
   }
}
