/*
 * Gives reactive access to push_info: it holds the database, an insert adapter and a status update
 * statement, and exposes a row count as a Single.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;

import io.reactivex.rxjava3.core.Single;

public final class PushInfoDao {

    public final RoomDatabase database;

    public final PushStatusUpdateStatement statusUpdateStatement;
    public final PushInfoInsertAdapter insertAdapter;

    public PushInfoDao(RoomDatabase dbTransaction) {
        this.database = dbTransaction;
        this.insertAdapter = new PushInfoInsertAdapter(this, dbTransaction);
        this.statusUpdateStatement = new PushStatusUpdateStatement(this, dbTransaction);
    }

    // Counts entries with status 0 whose finish day is unset or not yet passed
    public Single<Integer> countActivePushes(long j) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM push_info WHERE push_status =? AND (push_finishday <= 0 OR push_finishday >= ?)", 2);
        acquire.bindLong(1, 0);
        // Status is fixed at 0. With j = 20, finish days of 0, -1 and 25 are counted, while 15 is
        // not.
        acquire.bindLong(2, j);

        FirstIntegerQuery firstIntegerQuery = new FirstIntegerQuery(this, acquire);
        // The query runs each time the Single is subscribed to, not when this method returns.
        return RxRoom.createSingle(firstIntegerQuery);
    }

}
