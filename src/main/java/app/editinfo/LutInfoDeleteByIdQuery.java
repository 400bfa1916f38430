package app.editinfo;

public final class LutInfoDeleteByIdQuery extends x1.j0_2 {
   public LutInfoDeleteByIdQuery(LutInfoDao dao, x1.Y_2 __database) {
      super(__database);
   }

   @Override
   public String b() {
      // Deletes rows whose lut_id equals the bound value. If nothing matches, nothing changes.
      return "DELETE FROM lut_info where lut_id=?";
   }
}
