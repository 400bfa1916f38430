package app.editinfo;

import x1.Y_2;
import x1.f0_2;

public final class PushInfoDao {

    public final Y_2 database;

    public final PushStatusUpdateStatement deleteAdapter;
    public final PushInfoInsertAdapter updateAdapter;

    public PushInfoDao(Y_2 dbTransaction) {
        this.database = dbTransaction;
        this.updateAdapter = new PushInfoInsertAdapter(this, dbTransaction);
        this.deleteAdapter = new PushStatusUpdateStatement(this, dbTransaction);
    }

    // Counts entries with status 0 whose finish day is unset or not yet passed
    public d6.b_2 countActivePushes(long j) {
        // Two placeholders: position 1 receives status 0 and position 2 the cutoff j. The
        // comparison with j is inclusive, so a finish day equal to j still counts.
        f0_2 acquire = f0_2.f(2, "SELECT COUNT(*) FROM push_info WHERE push_status =? AND (push_finishday <= 0 OR push_finishday >= ?)");
        acquire.O(1, 0);
        acquire.O(2, j);

        FirstIntegerQuery firstIntegerQuery = new FirstIntegerQuery(this, acquire);
        return z1.b_2.a(firstIntegerQuery);
    }

}
