package app.editinfo;

import android.database.Cursor;

import java.util.concurrent.Callable;

// Returns the first column of the first row as an Integer; an empty result is an error.
public final class ScalarQueryCallable implements Callable {

    public final x1.f0_2 statement;

    public final LutInfoDao lutDao;

    public ScalarQueryCallable(LutInfoDao lutDao, x1.f0_2 query) {
        this.lutDao = lutDao;
        this.statement = query;
    }

    @Override
    public final Object call() {
        x1.f0_2 _statement = this.statement;
        x1.Y_2 _db = this.lutDao.database;

        _db.c();
        Integer _result = null;
        try {
            Cursor _cursor = O6.M_2.E(_db, _statement);
            try {
                // A NULL in the first column counts as empty, so a stored 0 comes back but a NULL
                // throws.
                if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                    _result = _cursor.getInt(0);
                }

                if (_result == null) {
                    // Thrown before _db.m(), so that call runs only when a value was read. Both
                    // finally blocks still run.
                    throw new z1.a_2("Query returned empty result set: ".concat(_statement.a()));
                }
                _db.m();
            } finally {
                _cursor.close();
            }
        } finally {
            _db.f();
        }
        return _result;
    }

    @Override
    public final void finalize() {
        statement.release();
    }
}
