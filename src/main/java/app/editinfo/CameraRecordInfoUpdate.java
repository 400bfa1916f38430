package app.editinfo;

public final class CameraRecordInfoUpdate extends x1.j0_2 {
   public CameraRecordInfoUpdate(CameraRecordInfoDao dao, x1.Y_2 __database) {
      super(__database);
   }

   @Override
   public String b() {
      // Updates all records with this device name, which binds last, at position 3.
      return "UPDATE camera_record_info SET cam_connection_fwversion =?, cam_connection_info =?  where cam_connection_device_name=?";
   }
}
