/*
 * A striped long counter. While there is no contention, adds go to the inherited base; once a
 * compare-and-set on base fails, they go to a table of Cell objects indexed by a per-thread hash.
 * The sum is base plus every non-null cell, read without locking. cellsBusy acts as a spin lock,
 * taken through casCellsBusy, for creating, growing and filling the table. Every value accessor
 * derives from sum().
 */
package concurrent;

import java.io.Serializable;

public final class LongAdder extends StripedBase implements Serializable, Accumulator {
    /** Adds one to the counter. */
    @Override
    public final void increment() {
        add(1L);
    }

    /** Adds the given value. */
    @Override
    public final void add(long x) {
        Cell[] as = cells;
        if (as == null) {
            long b = base;
            if (casBase(b, b + x)) {
                return;
            }
        }
        // Fast path: when the thread has a hash and a table exists, it tries its own cell once.
        // For example, n = 4 and hc[0] = 6 give index 3 & 6 = 2.
        ThreadLocal local = threadHashCode;
        int[] hc = (int[]) local.get();
        boolean uncontended;
        if (hc != null && as != null) {
            int n = as.length;
            if (n >= 1) {
                Cell a = as[(n - 1) & hc[0]];
                if (a != null) {
                    long v = a.value;
                    // If this CAS fails, the slow path starts with uncontended false, so the first
                    // retry rehashes instead of hitting the same cell again.
                    uncontended = a.cas(v, v + x);
                    if (uncontended) {
                        return;
                    }
                } else {
                    uncontended = true;
                }
            } else {
                uncontended = true;
            }
        } else {
            uncontended = true;
        }
        // Slow path: probe with a per-thread hash, creating or growing cells under contention
        int h;
        if (hc == null) {
            hc = new int[1];
            local.set(hc);
            // The seed is drawn once per thread. A zero is bumped to 1 because the xorshift rehash
            // below maps 0 to 0 forever.
            h = rng.nextInt();
            if (h == 0) {
                h = 1;
            }
            hc[0] = h;
        } else {
            h = hc[0];
        }
        while (true) {
            boolean collide = false;
            while (true) {
                Cell[] rs = cells;
                if (rs != null) {
                    int m = rs.length;
                    if (m > 0) {
                        Cell c = rs[(m - 1) & h];
                        if (c == null) {
                            // Empty slot: the cell is built before taking the lock and installed
                            // only if the slot is still empty under cellsBusy. If another thread
                            // filled it first, the loop retries with the same hash.
                            if (cellsBusy == 0) {
                                Cell r = new Cell(x);
                                if (cellsBusy == 0 && casCellsBusy()) {
                                    boolean created;
                                    try {
                                        Cell[] ts = cells;
                                        if (ts != null) {
                                            int len = ts.length;
                                            if (len > 0) {
                                                int j = (len - 1) & h;
                                                if (ts[j] == null) {
                                                    ts[j] = r;
                                                    created = true;
                                                } else {
                                                    created = false;
                                                }
                                            } else {
                                                created = false;
                                            }
                                        } else {
                                            created = false;
                                        }
                                    } finally {
                                        cellsBusy = 0;
                                    }
                                    if (created) {
                                        return;
                                    }
                                    continue;
                                }
                            }
                            // The lock was busy, so this does not count as a collision; collide is
                            // reset before rehashing.
                            collide = false;
                        } else if (!uncontended) {
                            uncontended = true;
                        } else {
                            long v = c.value;
                            if (c.cas(v, v + x)) {
                                return;
                            }
                            // The table grows only while it is smaller than NCPU and unchanged
                            // since it was read. A first failed CAS only sets collide; a second
                            // one doubles the table, for example from 2 to 4, and existing cells
                            // keep their indices.
                            if (m < NCPU && cells == rs) {
                                if (!collide) {
                                    collide = true;
                                } else if (cellsBusy == 0 && casCellsBusy()) {
                                    try {
                                        if (cells == rs) {
                                            Cell[] grown = new Cell[m << 1];
                                            for (int k = 0; k < m; k++) {
                                                grown[k] = rs[k];
                                            }
                                            cells = grown;
                                        }
                                    } finally {
                                        cellsBusy = 0;
                                    }
                                    // Leaving the inner loop makes the outer loop start it again
                                    // with collide false, so the add is retried on the larger
                                    // table.
                                    break;
                                }
                            } else {
                                collide = false;
                            }
                        }
                        // An xorshift step (13, 17, 5) moves the thread to another slot. The
                        // result is stored so that later calls start from it.
                        h ^= h << 13;
                        h ^= h >>> 17;
                        h ^= h << 5;
                        hc[0] = h;
                        continue;
                    }
                }
                // No table yet: the thread that takes the lock creates two slots and places x at h
                // & 1, so h = 5 goes to slot 1. If the lock is taken by another thread, the add
                // falls back to base.
                if (cellsBusy == 0 && cells == rs && casCellsBusy()) {
                    boolean init;
                    try {
                        if (cells == rs) {
                            Cell[] fresh = new Cell[2];
                            fresh[h & 1] = new Cell(x);
                            cells = fresh;
                            init = true;
                        } else {
                            init = false;
                        }
                    } finally {
                        cellsBusy = 0;
                    }
                    if (init) {
                        return;
                    }
                } else {
                    long b = base;
                    if (casBase(b, b + x)) {
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final double doubleValue() {
        return sum();
    }

    @Override
    public final float floatValue() {
        return sum();
    }

    /**
     * Returns the current sum.  The returned value is <em>NOT</em> an
     * atomic snapshot; invocation in the absence of concurrent
     * updates returns an accurate result, but concurrent updates that
     * occur while the sum is being calculated might not be
     * incorporated.
     *
     * @return the sum
     */
    public final long sum() {
        long sum = base;
        Cell[] as = cells;
        if (as != null) {
            for (Cell a : as)
                if (a != null)
                    sum += a.value;
        }
        return sum;
    }

    @Override
    public final int intValue() {
        // The cast keeps only the low 32 bits, so a sum of 4294967297 reads as 1.
        return (int) sum();
    }

    @Override
    public final long longValue() {
        return sum();
    }

    @Override
    public final String toString() {
        return Long.toString(sum());
    }
}
