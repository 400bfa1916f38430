package app.editinfo;

public final class LutIndexUpdate extends x1.j0_2 {
   public LutIndexUpdate(LutInfoDao dao, x1.Y_2 __database) {
      super(__database);
   }

   @Override
   public String b() {
      // Position 1 is the new index and position 2 is the lut_id to change.
      return "UPDATE lut_info SET lut_index=? where lut_id=?";
   }
}
