/*
 * Executes dao.deleteAllStatement once inside a transaction on dao.database and returns the
 * affected-row count from executeUpdateDelete, boxed as an Integer.
 */
package app.editinfo;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class ExecuteStatementCallable implements Callable {
  public final EditInfoDao dao;

  public ExecuteStatementCallable(final EditInfoDao dao) {
    this.dao = dao;
  }

  @Override
  public final Object call() {
    final SupportSQLiteStatement _stmt = dao.deleteAllStatement.acquire();
    Integer result;
    dao.database.beginTransaction();
    try {
      final Integer _result;
      _result = _stmt.executeUpdateDelete();
      result = _result;
      dao.database.setTransactionSuccessful();
    } finally {
      dao.database.endTransaction();
      // Sits in finally so the statement is handed back even when execution throws.
      dao.deleteAllStatement.release(_stmt);
    }
    return result;
  }
}
