package settings;

import app.binding.TransferSettingsBinding;
import com.zennolor.jp.lumixlab.controller.activity.ImageTransferSettingsActivity;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Sets the add-RAW-to-gallery switch of the image transfer settings screen to the stored value.
 * setChecked from code is not a press, so SettingSwitchListener does not write it back.
 */
public final class SettingsObserver implements SingleObserver<Boolean> {
    public final SettingsPresenter presenter;
    public final ImageTransferSettingsActivity activity;

    public SettingsObserver(SettingsPresenter presenter, ImageTransferSettingsActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onSuccess(@NonNull Boolean addRawToGallery) {
        ((TransferSettingsBinding) activity.binding).toggleButton.setChecked(addRawToGallery);
    }

    @Override
    public void onError(@NonNull Throwable e) {
    }
}
