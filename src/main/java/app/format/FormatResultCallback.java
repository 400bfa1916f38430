package app.format;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Shows the stored RAW/HEIF save format: 7 is RAW+HEIF, 1 is RAW and any other value (6, or 0 when
 * nothing is stored) is HEIF, the values that RawHeifFormatClickListener writes.
 */
public final class FormatResultCallback implements SingleObserver<Integer> {
    public final FormatPresenter presenter;
    public final FormatView view;

    public FormatResultCallback(FormatPresenter presenter, FormatView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onSuccess(@NonNull Integer format) {
        if (format == 7) {
            view.selectRawAndHeif();
            view.showRawAndHeifIndicator();
        } else if (format == 1) {
            view.selectRaw();
            view.showRawIndicator();
        } else {
            view.selectHeif();
            view.showHeifIndicator();
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
    }
}
