package app.editinfo;

public final class CameraInfoDeleteQuery extends x1.j0_2 {
   public CameraInfoDeleteQuery(CameraInfoDao dao, x1.Y_2 __database) {
      super(__database);
   }

   @Override
   public String b() {
      // Removes every camera row with this public Bluetooth address, which may be several.
      return "DELETE FROM camera_info where cam_public_bt_address=?";
   }
}
