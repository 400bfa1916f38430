package update;

import android.text.TextUtils;

import app.listeners.RemoteShootingNavigator;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Gets the market URL stored by the version check and, when there is one, shows the activity's
 * version update dialog with it.
 */
public final class UpdateObserver implements Observer {

    public final UpdateChecker checker;
    public final RemoteShootingNavigator navigator;

    public UpdateObserver(UpdateChecker checker, RemoteShootingNavigator navigator) {
        this.checker = checker;
        this.navigator = navigator;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Object marketUrl) {
        if (!TextUtils.isEmpty((String) marketUrl)) {
            navigator.activity.showVersionUpdateDialog((String) marketUrl);
        }
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void onComplete() {
    }
}
