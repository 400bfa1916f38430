package app.editinfo;

public final class CameraInfoTimeSyncUpdate extends x1.j0_2 {
   public CameraInfoTimeSyncUpdate(CameraInfoDao dao, x1.Y_2 __database) {
      super(__database);
   }

   @Override
   public String b() {
      // Updates every camera row that shares the public Bluetooth address, not just one row.
      return "UPDATE camera_info SET cam_time_sync=? where cam_public_bt_address=?";
   }
}
