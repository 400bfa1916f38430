package androidx.room.rxjava3;

import androidx.room.EmptyResultSetException;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.Callable;

/**
 * Stand-in for room-rxjava3's RxRoom (the artifact is not served): createSingle only, which runs the
 * callable when the Single is subscribed.
 */
public final class RxRoom {
    private RxRoom() {
    }

    public static <T> Single<T> createSingle(Callable<? extends T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }
}
