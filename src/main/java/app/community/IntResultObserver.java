/*
 * Converts the outcome of a Single of Integer into a CommunityView.showErrorCode call: on success
 * the emitted number is passed on, and on error 0 is passed.
 */
package app.community;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.SingleObserver;

public final class IntResultObserver implements SingleObserver<Integer> {
    public final CommunityView callback;
    public Disposable disposable;

    public IntResultObserver(CommunityRepository communityRepository, CommunityView communityView) {
        this.callback = communityView;
    }

    @Override
    public void onError(Throwable th) {
        Disposable disposable = this.disposable;
        if (disposable != null && disposable.isDisposed()) {
            this.disposable.dispose();
        }
        this.callback.showErrorCode(0);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The disposable is kept so that onSuccess and onError can check its state before they
        // notify the view.
        this.disposable = disposable;
    }

    @Override
    public void onSuccess(Integer num) {
        Disposable disposable = this.disposable;
        if (disposable != null && disposable.isDisposed()) {
            this.disposable.dispose();
        }
        this.callback.showErrorCode(num);
    }
}
