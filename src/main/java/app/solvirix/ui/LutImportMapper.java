/*
 * An RxJava mapping function that turns an incoming Integer index into a Single that inserts this
 * LUT entity into the Room database. The same entity object is changed in place on every apply, so
 * the index written is that of the most recent call.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import app.editinfo.LutInfoDao;
import app.editinfo.LutInfoInsertCallable;
import app.analytics.ThreadLock;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

public final class LutImportMapper implements Function {
    public final int mode;
    public final LutInfoEntity entity;

    public LutImportMapper(LutInfoEntity e, int m) {
        mode = m;
        entity = e;
    }

    @Override public Object apply(Object o) {
        LutInfoDao dao;
        Single flow;
        switch (mode) {
        case 0:
            // The input must be an Integer, or the cast throws ClassCastException.
            int idx = (Integer) o;
            entity.setLutIndex(idx);
            // Only mode 0 marks the entity as imported. Other modes keep whatever source the
            // entity already has.
            entity.setLutSource("import");
            dao = AppDatabase.getInstance(LlcApplication.getContext()).lutInfoDao();
            LutInfoInsertCallable callable = new LutInfoInsertCallable(dao, entity);
            // fromCallable is lazy, so the insert runs only when the returned Single is
            // subscribed, on that subscriber's scheduler.
            flow = Single.fromCallable(callable);
            return flow;
        default:
            int idx2 = (Integer) o;
            entity.setLutIndex(idx2);
            synchronized (ThreadLock.class) {
            }
            dao = AppDatabase.getInstance(LlcApplication.getContext()).lutInfoDao();
            LutInfoInsertCallable insertCallable = new LutInfoInsertCallable(dao, entity);
            flow = Single.fromCallable(insertCallable);
            return flow;
        }
    }
}
