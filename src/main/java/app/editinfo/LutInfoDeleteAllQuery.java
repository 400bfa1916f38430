package app.editinfo;

public final class LutInfoDeleteAllQuery extends x1.j0_2 {
   public LutInfoDeleteAllQuery(LutInfoDao dao, x1.Y_2 __database) {
      super(__database);
   }

   @Override
   public String b() {
      // There is no WHERE clause, so this empties lut_info, including rows whose lut_source is
      // 'magicLut'.
      return "DELETE FROM lut_info";
   }
}
