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
            // Any failure ends as an empty completion, and the error itself is dropped.
            result = callable.call();
        } catch (Throwable ignored) {
            // Takes the shared lock once before completing without a value.
            synchronized (SharedLock.class) {
            }
            observer.onComplete();
            return;
        }
        if (result == null) {
            observer.onComplete();
        } else {
            observer.onSuccess(result);
        }
    }
}
