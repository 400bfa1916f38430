package app.rx.internal;

import c9.b_2;

import k6.a_2;

import V5.e_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Atomic holder for accumulated errors with a terminal marker.
 */
public final class AtomicThrowable extends AtomicReference<Throwable> {
    /**
     * Atomically swap in the TERMINATED instance and return the previous Throwable.
     * @return the Throwable or null
     */
    public Throwable takeError() {
        Throwable ex = get();
        // Once terminated, repeated calls return TERMINATED without another atomic swap.
        if (ex != NotificationLite.TERMINATED) {
            ex = getAndSet(NotificationLite.TERMINATED);
        }
        return ex;
    }

    /**
     * Add an exception to error.
     * @param ex error
     * @return true if successfully added, false if already terminated
     */
    public boolean addError(Throwable ex) {
        for (;;) {
            Throwable catched = get();
            if (catched == NotificationLite.TERMINATED) {
                // After termination the error is handed to a_2.b and not stored.
                a_2.b(ex);
                return false;
            }
            // A second error is combined with the stored one through e_2. On a lost race, the loop
            // rereads and retries.
            Throwable next = catched == null ? ex : new e_2(catched, ex);
            if (compareAndSet(catched, next)) {
                return true;
            }
        }
    }

    /**
     * Signal the taken error to the subscriber, or onComplete if there is no error;
     * nothing is signalled if already terminated.
     * @param subscriber the subscriber to signal
     */
    public void emitTerminal(b_2 subscriber) {
        Throwable ex = takeError();
        if (ex == null) {
            subscriber.onComplete();
        } else if (ex != NotificationLite.TERMINATED) {
            subscriber.a(ex);
        }
    }

}
