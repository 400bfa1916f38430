package app.editinfo;

public final class CameraInfoAutoSendUpdate extends x1.j0_2 {
   public CameraInfoAutoSendUpdate(CameraInfoDao dao, x1.Y_2 __database) {
      super(__database);
   }

   @Override
   public String b() {
      // Binding order is 1 auto_send, 2 time_sync, 3 slot, 4 index, 5 location, 6 address.
      return "UPDATE camera_info SET cam_auto_send=?,cam_time_sync=? ,cam_slot=?,cam_index=?,cam_location=? where cam_public_bt_address=?";
   }
}
