/*
 * Base class whose inherited AtomicInteger gives subclasses an atomic int; offer always throws
 * UnsupportedOperationException.
 */
package app.reactive.internal;

import j6.d_2;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractSubscriber extends AtomicInteger implements d_2 {

    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
