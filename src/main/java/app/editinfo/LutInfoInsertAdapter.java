package app.editinfo;

import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

/**
 * Same columns and binding as LutInfoInsertOrReplaceAdapter, but a constraint conflict aborts the
 * insert rather than replacing the row.
 */
public final class LutInfoInsertAdapter extends x1.r_2 {
   public LutInfoInsertAdapter(LutInfoDao dao, x1.Y_2 __database) {
      super(__database);
   }

   @Override
   public String b() {
      // nullif makes a lut_id of 0 reach the table as NULL.
      return "INSERT OR ABORT INTO `lut_info` (`lut_id`,`lut_name`,`lut_index`,`lut_download_time`,`lut_path`,`lut_code`,`lut_photostyle_id`,`lut_source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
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
   }
}
