/*
 * Helpers for keeping a subscription in an AtomicReference. CANCELLED marks a cancelled reference
 * and also serves as a subscription whose methods do nothing.
 */
package app.reactive.internal;

import V5.i_2;

import c9.c_2;

import java.util.concurrent.atomic.AtomicReference;

public enum SubscriptionHelper implements c_2 {
    CANCELLED;

    /**
     * Swaps in CANCELLED with getAndSet, so only one caller cancels the old subscription; repeat
     * calls return early.
     */
    public static void cancelReference(AtomicReference field) {
        c_2 subscription = (c_2) field.get();
        SubscriptionHelper s = CANCELLED;
        if (subscription != s) {
            c_2 previous = (c_2) field.getAndSet(s);
            if (previous != s && previous != null) {
                previous.cancel();
            }
        }
    }

    /**
     * Stores subscription only into an empty field. Otherwise it cancels the new subscription and
     * reports an error, unless the field already holds CANCELLED.
     */
    public static boolean setOnce(AtomicReference field, c_2 subscription) {
        do {
            if (field.compareAndSet(null, subscription)) {
                return true;
            }
        } while (field.get() == null);
        subscription.cancel();
        if (field.get() != CANCELLED) {
            k6.a_2.b(new i_2("Subscription already set!"));
        }
        return false;
    }

    /**
     * For example, n = 0 is reported and returns false.
     */
    public static boolean validate(long n) {
        if (n <= 0) {
            k6.a_2.b(new IllegalArgumentException("n > 0 required but it was " + n));
            return false;
        }
        return true;
    }

    public static boolean validateNotSet(c_2 field, c_2 subscription) {
        if (field != null) {
            subscription.cancel();
            k6.a_2.b(new i_2("Subscription already set!"));
            return false;
        }
        return true;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final void d(long n) {
    }
}
