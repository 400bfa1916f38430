package preferences;

import android.content.Context;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Gives the file of the data store named name: datastore/NAME.preferences_pb in the app's files.
 */
public final class NamedFileProducer implements Callable<File> {

    public final Context context;
    public final String name;

    public NamedFileProducer(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    @Override
    public File call() {
        return new File(context.getApplicationContext().getFilesDir(), "datastore/" + name + ".preferences_pb");
    }
}
