package app.editinfo;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

// Returns the first column of the first row as an Integer; an empty result is an error.
public final class ScalarQueryCallable implements Callable {

    public final RoomSQLiteQuery statement;

    public final LutInfoDao lutDao;

    public ScalarQueryCallable(LutInfoDao lutDao, RoomSQLiteQuery query) {
        this.lutDao = lutDao;
        this.statement = query;
    }

    @Override
    public final Object call() {
        RoomSQLiteQuery _statement = this.statement;
        RoomDatabase _db = this.lutDao.database;

        _db.beginTransaction();
        Integer _result = null;
        try {
            Cursor _cursor = DBUtil.query(_db, _statement, false);
            try {
                // A NULL in the first column counts as empty, so a stored 0 comes back but a NULL
                // throws.
                if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                    _result = _cursor.getInt(0);
                }

                if (_result == null) {
                    // Thrown before _db.setTransactionSuccessful(), so that call runs only when a value was read. Both
                    // finally blocks still run.
                    throw new EmptyResultSetException("Query returned empty result set: ".concat(_statement.getSql()));
                }
                _db.setTransactionSuccessful();
            } finally {
                _cursor.close();
            }
        } finally {
            _db.endTransaction();
        }
        return _result;
    }

    @Override
    public final void finalize() {
        statement.release();
    }
}
