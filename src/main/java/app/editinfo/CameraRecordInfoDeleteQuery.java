package app.editinfo;

public final class CameraRecordInfoDeleteQuery extends x1.j0_2 {
   public CameraRecordInfoDeleteQuery(CameraRecordInfoDao dao, x1.Y_2 __database) {
      super(__database);
   }

   @Override
   public String b() {
      // Deletes every record whose device name matches, which may be several rows.
      return "DELETE FROM camera_record_info where cam_connection_device_name=?";
   }
}
