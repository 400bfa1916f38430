package rxstore;

import app.preferences.PreferenceStore;

import coroutines.ScopeContext;

import datastore.BaseDataStore;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.functions.Function;

import scheduler.SchedulerDispatcher;

/**
 * The preference data store for Rx callers: a() reads, b() updates.
 */
public final class ObservableDataStore {

    public final BaseDataStore store;
    public final ScopeContext scope;

    /**
     * The third argument is unused and always null.
     */
    public ObservableDataStore(BaseDataStore store, ScopeContext scope, Object unused) {
        this.store = store;
        this.scope = scope;
    }

    /**
     * The current preferences first, then each change.
     */
    public Flowable<PreferenceStore> a() {
        return store.data();
    }

    /**
     * Starts the update at once on the scope's scheduler, whether or not the result is subscribed
     * to. transform gets the current preferences and gives a single of the new ones.
     */
    public Single<PreferenceStore> b(Function<? super PreferenceStore, ? extends SingleSource<? extends PreferenceStore>> transform) {
        SchedulerDispatcher dispatcher = (SchedulerDispatcher) scope.get(SchedulerDispatcher.KEY);
        Single<PreferenceStore> result = Single.defer(() -> Single.just(store.update(current ->
                        Single.wrap(transform.apply(current)).blockingGet())))
                .subscribeOn(dispatcher.scheduler)
                .cache();
        result.subscribe(preferences -> { }, error -> { });
        return result;
    }
}
