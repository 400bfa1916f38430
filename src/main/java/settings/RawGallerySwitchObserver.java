/*
 * Puts a stored boolean, delivered by a Single, onto the settings screen's primary toggle; the
 * Disposable is not kept, and an error leaves the toggle as it was.
 */
package settings;

import androidx.annotation.NonNull;

import app.binding.ShootingPanelBinding;

import com.zennolor.jp.lumixlab.controller.activity.SettingActivity;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Shows the stored add-RAW-to-gallery switch on the settings screen.
 */
public final class RawGallerySwitchObserver implements SingleObserver<Boolean> {
    public final SettingsPresenter presenter;
    public final SettingActivity activity;

    public RawGallerySwitchObserver(SettingsPresenter presenter, SettingActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    /**
     * Touches a view, so it must be delivered on the main thread; the activity's binding must be a
     * ShootingPanelBinding.
     */
    @Override
    public void onSuccess(@NonNull Boolean checked) {
        ((ShootingPanelBinding) activity.binding).primaryToggle.setChecked(checked);
    }

    @Override
    public void onError(@NonNull Throwable e) {
    }
}
