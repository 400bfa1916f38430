/*
 * Turns the integer from a Single into a status for RawTransferFragment.observeImageCompression.
 * An error and a value of 0 both map to 2, and every other value passes through unchanged.
 */
package app.solvirix.ui;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;

public final class StatusCallback implements SingleObserver {

    @Override
    public final void onError(Throwable e) {
        RawTransferFragment.observeImageCompression(this.presenter, 2);
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onSuccess(Object value) {
        Integer status = (Integer) value;
        // For example, 0 becomes 2, while 1 stays 1 and 3 stays 3.
        int result = status.intValue() == 0 ? 2 : status.intValue();
        RawTransferFragment.observeImageCompression(this.presenter, result);
    }

    public final RawTransferFragment presenter;

    public StatusCallback(RawTransferFragment presenter) {
        this.presenter = presenter;
    }

}
