package app.editinfo;

import x1.Y_2;
import x1.j0_2;

public final class LensRecordDeleter extends j0_2 {
    public LensRecordDeleter(LensRecordDao lensRecordDao, Y_2 dbTransaction) {
        super(dbTransaction);
    }

    @Override // x1.j0_2
    public final String b() {
        return "DELETE FROM lens_record_info where lens_connection_name=?";
    }
}
