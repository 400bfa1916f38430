package scope;

import autodispose2.AutoDisposeConverter;
import autodispose2.ObservableSubscribeProxy;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

/**
 * Subscribes an Observable through an AutoDispose converter, so that the subscription ends with
 * the converter's scope.
 */
public final class ObservableSubscriber {
    public final ObservableSubscribeProxy proxy;

    public ObservableSubscriber(AutoDisposeConverter converter, Observable source) {
        this.proxy = (ObservableSubscribeProxy) converter.apply(source);
    }

    public final void subscribe(Observer observer) {
        this.proxy.subscribe(observer);
    }
}
