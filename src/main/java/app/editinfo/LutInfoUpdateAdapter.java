package app.editinfo;

import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

/**
 * Full-row update keyed by lut_id. A conflict aborts, and an id with no row changes nothing.
 */
public final class LutInfoUpdateAdapter extends x1.q_2 {
   public LutInfoUpdateAdapter(LutInfoDao dao, x1.Y_2 __database) {
      super(__database);
   }

   @Override
   public String b() {
      // There is no nullif here, so an id of 0 is matched as 0.
      return "UPDATE OR ABORT `lut_info` SET `lut_id` = ?,`lut_name` = ?,`lut_index` = ?,`lut_download_time` = ?,`lut_path` = ?,`lut_code` = ?,`lut_photostyle_id` = ?,`lut_source` = ? WHERE `lut_id` = ?";
   }

   @Override
   public void d(C1.r_2 statement, Object item) {
      LutInfoEntity value = (LutInfoEntity) item;
      statement.O(1, value.getLutId());
      if (value.getLutName() == null) {
         statement.v(2);
      } else {
         statement.n(2, value.getLutName());
      }

      statement.O(3, value.getLutIndex());
      statement.O(4, value.getLutDownloadTime());
      if (value.getLutPath() == null) {
         statement.v(5);
      } else {
         statement.n(5, value.getLutPath());
      }

      if (value.getLutCode() == null) {
         statement.v(6);
      } else {
         statement.n(6, value.getLutCode());
      }

      if (value.getLutPhotoStyleId() == null) {
         statement.v(7);
      } else {
         statement.n(7, value.getLutPhotoStyleId());
      }

      if (value.getLutSource() == null) {
         statement.v(8);
      } else {
         statement.n(8, value.getLutSource());
      }

      // Position 9 feeds the WHERE clause and gets the same id as position 1, so the key itself
      // never changes.
      statement.O(9, value.getLutId());
   }
}
