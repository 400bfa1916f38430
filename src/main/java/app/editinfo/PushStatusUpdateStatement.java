package app.editinfo;

/**
 * Placeholder 1 is the new push_status; placeholder 2 picks the row by push_id.
 */
public final class PushStatusUpdateStatement extends x1.j0_2 {
    public PushStatusUpdateStatement(PushInfoDao pushInfoDao, x1.Y_2 dbTransaction) {
        super(dbTransaction);
    }

    @Override
    public final String b() {
        return "UPDATE push_info SET push_status=? where push_id=?";
    }
}
