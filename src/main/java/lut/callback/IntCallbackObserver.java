package lut.callback;

import T5.t_2;

import U5.b_2;

import java.util.Objects;

public final class IntCallbackObserver implements t_2 {

    public b_2 disposable;
    public final LutCallback callback;

    public IntCallbackObserver(LutRepository repository, LutCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void c(b_2 d) {
        disposable = d;
    }

    @Override
    public final void onSuccess(Object o) {
        Integer integer = (Integer) o;
        // disposable stays null until c() has run, hence the null check. Both paths run the same
        // check before reporting.
        if (Objects.nonNull(disposable) && disposable.e()) {
            disposable.d();
        }
        callback.onCount(integer);
    }

    @Override
    public final void a(Throwable e) {
        if (Objects.nonNull(disposable) && disposable.e()) {
            disposable.d();
        }
        // An error reports 0, the same as a real count of zero.
        callback.onCount(0);
    }
}
