/*
 * Adapts two RxJava consumers to an Observer that disposes its upstream after any signal:
 * whichever of onNext, onError or onComplete arrives, the matching consumer runs first and then
 * the handle stored by onSubscribe is disposed. Completion reaches the value consumer as null, so
 * that consumer must treat null as completion.
 */
package app.analytics;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/** Forwards events to consumers and disposes the upstream after each one. Callback errors are swallowed. */
public final class DisposingCallbackObserver implements Observer {
    public final Consumer onNextConsumer;
    public final Consumer onErrorConsumer;
    public Disposable upstream;

    public DisposingCallbackObserver(Consumer onNextConsumer, Consumer onErrorConsumer) {
        this.onNextConsumer = onNextConsumer;
        this.onErrorConsumer = onErrorConsumer;
    }

    @Override
    public final void onError(Throwable err) {
        try {
            onErrorConsumer.accept(err);
            // Skipped when accept throws, so the upstream then stays undisposed; a null upstream
            // before onSubscribe also lands in the catch.
            upstream.dispose();
        } catch (Throwable ignore) {
            synchronized (ThreadLock.class) {
            }
        }
    }

    @Override
    public final void onNext(Object t) {
        try {
            onNextConsumer.accept(t);
            upstream.dispose();
        } catch (Throwable ignore) {
            synchronized (ThreadLock.class) {
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable upstream) {
        this.upstream = upstream;
    }

    @Override
    public final void onComplete() {
        try {
            onNextConsumer.accept(null);
            upstream.dispose();
        } catch (Throwable ignore) {
            synchronized (ThreadLock.class) {
            }
        }
    }
}
