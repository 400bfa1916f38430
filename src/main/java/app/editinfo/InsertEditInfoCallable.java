/*
 * Passes one entity to dao.updateAdapter.handle inside a transaction on dao.database and returns
 * the int it yields as an Integer; the transaction is marked successful only if handle returns
 * without throwing.
 */
package app.editinfo;

import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;

import java.util.concurrent.Callable;

public final class InsertEditInfoCallable implements Callable {
  public final EditInfoDao dao;

  public final EditInfoEntity entity;

  public InsertEditInfoCallable(final EditInfoDao dao, final EditInfoEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  @Override
  public final Object call() {
    Integer result;
    dao.database.beginTransaction();
    try {
      result = Integer.valueOf(dao.updateAdapter.handle(entity));
      dao.database.setTransactionSuccessful();
    } finally {
      dao.database.endTransaction();
    }
    return result;
  }
}
