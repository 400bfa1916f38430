package rawjpeg;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Shows the stored RAW/JPEG save format: 3 is RAW+JPEG, 1 is RAW and any other value (2, or 0 when
 * nothing is stored) is JPEG, the values that RawJpegFormatClickListener writes.
 */
public final class RawJpegObserver implements SingleObserver<Integer> {
    public final RawJpegPresenter presenter;
    public final RawJpegView view;

    public RawJpegObserver(RawJpegPresenter presenter, RawJpegView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onSuccess(@NonNull Integer format) {
        if (format == 3) {
            view.selectRawAndJpeg();
            view.showRawAndJpegIndicator();
        } else if (format == 1) {
            view.selectRaw();
            view.showRawIndicator();
        } else {
            view.selectJpeg();
            view.showJpegIndicator();
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
    }
}
