package app.rx.internal;

import k6.a_2;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Helper methods for request management.
 */

public final class BackpressureHelper {

    private BackpressureHelper() {
        throw new IllegalStateException("No instances!");
    }

    /**
     * Atomically add to the requested count, capping at Long.MAX_VALUE.
     * @param current the requested count
     * @param toAdd the amount to add
     */
    public static void addRequested(AtomicLong current, long toAdd) {
        for (;;) {
            long r = current.get();
            // Long.MAX_VALUE means unbounded and is never changed.
            if (r == Long.MAX_VALUE) {
                return;
            }
            long u = r + toAdd;
            // A wrapped sum is capped. For example, MAX_VALUE-1 plus 5 becomes MAX_VALUE.
            if (u < 0) {
                u = Long.MAX_VALUE;
            }
            if (current.compareAndSet(r, u)) {
                return;
            }
        }
    }


    /**
     * Atomically subtract from the requested count; a negative result is reported and set to 0.
     * @param current the requested count
     * @param toSubtract value to subtract
     */
    public static void subtractRequested(AtomicLong current, long toSubtract) {
        for (;;) {
            long r = current.get();
            // An unbounded count stays unbounded and is never decreased.
            if (r == Long.MAX_VALUE) {
                return;
            }
            long update = r - toSubtract;
            // For example, 3 minus 5 reports -2 and stores 0.
            if (update < 0) {
                a_2.b(new IllegalStateException("More produced than requested: " + update));
                update = 0;
            }
            if (current.compareAndSet(r, update)) {
                return;
            }
        }
    }
}
