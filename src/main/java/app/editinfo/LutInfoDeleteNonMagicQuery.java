package app.editinfo;

public final class LutInfoDeleteNonMagicQuery extends x1.j0_2 {
   public LutInfoDeleteNonMagicQuery(LutInfoDao dao, x1.Y_2 __database) {
      super(__database);
   }

   @Override
   public String b() {
      // Keeps 'magicLut' rows. Rows with a NULL lut_source are kept too, since a comparison with
      // NULL is never true.
      return "DELETE FROM lut_info where lut_source <>'magicLut'";
   }
}
