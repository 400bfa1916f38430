package app.editinfo;

import x1.Y_2;
import x1.j0_2;

public final class LensRecordUpdater extends j0_2 {
    public LensRecordUpdater(LensRecordDao lensRecordDao, Y_2 dbTransaction) {
        super(dbTransaction);
    }

    @Override // x1.j0_2
    public final String b() {
        return "UPDATE lens_record_info SET lens_connection_fwversion =?, lens_connection_info =?  where lens_connection_name=?";
    }
}
