/*
 * Adapts two RxJava consumers to an Observer meant for one value: onSubscribe stores the upstream
 * handle, onNext hands the value to the first consumer and then disposes that handle, and
 * onComplete passes null to the same consumer, so that consumer must treat null as completion
 * without a value.
 */
package app.analytics;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/** Forwards events to consumers; only a value disposes the upstream. Callback errors are swallowed. */
public final class CallbackObserver implements Observer {
    public final Consumer onNextConsumer;
    public final Consumer onErrorConsumer;
    public Disposable upstream;

    public CallbackObserver(Consumer onNextConsumer,
                                      Consumer onErrorConsumer) {
        this.onNextConsumer = onNextConsumer;
        this.onErrorConsumer = onErrorConsumer;
    }

    @Override
    public final void onError(Throwable err) {
        try {
            this.onErrorConsumer.accept(err);
        } catch (Throwable ignored) {
            synchronized (ThreadLock.class) {
            }
        }
    }

    @Override
    public final void onNext(Object t) {
        try {
            this.onNextConsumer.accept(t);
            // Runs only if accept returned; with no earlier onSubscribe the null field throws here
            // and the error is dropped after the value was already delivered.
            this.upstream.dispose();
        } catch (Throwable ignored) {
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
            this.onNextConsumer.accept(null);
        } catch (Throwable ignored) {
            synchronized (ThreadLock.class) {
            }
        }
    }
}
