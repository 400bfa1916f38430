/*
 * A Reactive Streams subscriber that asks for a fixed number of LutInfoEntity items. For each item
 * it inserts the entity through the DAO and passes the insert result to a LutCubeSaver, which
 * builds that LUT's bitmap file.
 */
package app.analytics;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import app.editinfo.LutInfoDao;
import app.editinfo.LutInfoInsertCallable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Single;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class LutInfoSubscriber  implements Subscriber {
    public final int count;

    public LutInfoSubscriber(int i) {
        this.count = i;
    }

    @Override
    public final void onSubscribe(Subscription subscribeWrapper) {
        // The demand is requested once, up front, and never topped up, so at most count items
        // arrive.
        subscribeWrapper.request(this.count);
    }

    @Override
    public final void onNext(Object obj) {
        LutInfoEntity lutInfoEntity = (LutInfoEntity) obj;
        LutInfoDao dao = AppDatabase.getInstance(LlcApplication.getContext()).lutInfoDao();
        dao.getClass();
        // fromCallable defers the insert until subscription, so it runs on the io scheduler rather
        // than the caller's thread.
        Single source = Single.fromCallable(new LutInfoInsertCallable(dao, lutInfoEntity));
        Scheduler scheduler = Schedulers.io();
        // Both subscribing and observing happen on io, so LutCubeSaver's asset reading and file
        // writing also stay off the calling thread.
        source.subscribeOn(scheduler).observeOn(scheduler).subscribe(new LutCubeSaver(this, lutInfoEntity));
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void onComplete() {
    }
}
