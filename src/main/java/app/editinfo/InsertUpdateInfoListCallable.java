/*
 * Hands the whole list to dao.insertAdapter.insertAndReturnIds inside one transaction on dao.db,
 * so its rows commit together or, if it throws, none are committed; returns the InsertedIds it
 * produces.
 */
package app.editinfo;

import result.InsertedIds;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertUpdateInfoListCallable implements Callable {
  public final EditInfoDao dao;

  public final List entities;

  public InsertUpdateInfoListCallable(final EditInfoDao dao, final List entities) {
    this.dao = dao;
    this.entities = entities;
  }

  @Override
  public final Object call() {
    InsertedIds result;
    dao.db.beginTransaction();
    try {
      result = dao.insertAdapter.insertAndReturnIds(entities);
      dao.db.setTransactionSuccessful();
    } finally {
      dao.db.endTransaction();
    }
    return result;
  }
}
