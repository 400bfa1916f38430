package preferences;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Gives the data store's file from the producer that the builder was given.
 */
public final class CallableFileProducer implements Callable<File> {

    public final Callable<File> producer;

    public CallableFileProducer(Callable<File> producer) {
        this.producer = producer;
    }

    @Override
    public File call() throws Exception {
        return producer.call();
    }
}
