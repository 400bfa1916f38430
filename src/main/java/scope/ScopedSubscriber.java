package scope;

import autodispose2.AutoDisposeConverter;
import autodispose2.SingleSubscribeProxy;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Subscribes a Single through an AutoDispose converter, so that the subscription ends with the
 * converter's scope.
 */
public final class ScopedSubscriber {
    public final SingleSubscribeProxy proxy;

    public ScopedSubscriber(AutoDisposeConverter converter, Single source) {
        this.proxy = (SingleSubscribeProxy) converter.apply(source);
    }

    public final void subscribe(SingleObserver observer) {
        this.proxy.subscribe(observer);
    }

    public final void subscribe(Consumer onSuccess, Consumer onError) {
        this.proxy.subscribe(onSuccess, onError);
    }
}
