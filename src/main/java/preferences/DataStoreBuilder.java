package preferences;

import android.content.Context;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The settings of a preference data store before it is built: the scheduler its writes run on, and
 * either a file producer or the context and name that the file is made from.
 */
public final class DataStoreBuilder {

    public final Scheduler scheduler = Schedulers.io();
    public Callable<File> fileProducer;
    public final ArrayList migrations = new ArrayList();
    public final Context context;
    public final String name;

    public DataStoreBuilder(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}
