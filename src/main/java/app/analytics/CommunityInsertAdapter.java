package app.analytics;

import java.util.concurrent.Callable;

/**
 * Wraps a callable as both a single-value source and a maybe-value source.
 */
public final class CommunityInsertAdapter implements reactive.Subscribable, reactive.Schedulable {

    public final Callable callable;

    public CommunityInsertAdapter(Callable callable) {
        this.callable = callable;
    }

    @Override
    public void subscribe(single.Emitter emitter) throws Exception {
        // Only query.EmptyResultException goes to onError; any other exception leaves subscribe. A
        // null result still reaches onSuccess.
        try {
            Object result = callable.call();
            emitter.onSuccess(result);
        } catch (query.EmptyResultException emptyException) {
            emitter.onError(emptyException);
        }
    }

    @Override
    public void subscribeMaybe(maybe.Observer observer) {
        Object result;
        try {
            // Any failure is passed on to the observer as an error.
            result = callable.call();
        } catch (Throwable error) {
            // Takes the shared lock once before signalling the error.
            synchronized (SharedLock.class) {
            }
            observer.onError(error);
            return;
        }
        if (result == null) {
            observer.onComplete();
        } else {
            observer.onSuccess(result);
        }
    }
}
