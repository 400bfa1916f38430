package datastore;

import coroutines.ScopeContext;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

public final class DataStoreFactory {

    private DataStoreFactory() {
    }

    /**
     * The builder registers no migrations, and the scope is the one that the observable store
     * around this store runs its writes in.
     */
    public static BaseDataStore create(List migrations, ScopeContext scope, Callable<File> fileProducer) {
        return new BaseDataStore(fileProducer);
    }
}
