/*
 * Reads the two stored save-format ints away from the main thread and passes each to one view
 * label. attach loads the RAW/JPEG key into updateRawHeifLabel, and initialize (or bind) loads the
 * RAW/HEIF key into updateDeviceTypeLabel. Each call makes its own one-shot subscription.
 */
package settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.analytics.PreferenceStore;
import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import scope.ScopedSubscriber;

/**
 * Loads the stored save formats into the image transfer settings screen: the RAW/JPEG one when the
 * screen attaches and when its format screen returns, the RAW/HEIF one likewise.
 */
public final class SettingsPresenter {

    public final void attach(SettingsView view, LifecycleOwner owner) {
        onRawJpegSelected(view, owner);
    }

    public final void initialize(SettingsView view, LifecycleOwner owner) {
        onRawHeifSelected(view, owner);
    }

    /** The settings screen's name for initialize. */
    public final void bind(SettingsView view, LifecycleOwner owner) {
        initialize(view, owner);
    }

    public final void onRawJpegSelected(SettingsView view, LifecycleOwner owner) {
        // The subscription ends at ON_DESTROY, so a read that finishes after the screen is
        // destroyed sets no label, and a failed read sets none either.
        new ScopedSubscriber(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)),
                readFormat("DATA_STORE_RAW_JPEG_SAVE_FORMAT_TYPE_KEY"))
                .subscribe(format -> view.updateRawHeifLabel((Integer) format), error -> { });
    }

    public final void onRawHeifSelected(SettingsView view, LifecycleOwner owner) {
        new ScopedSubscriber(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY)),
                readFormat("DATA_STORE_RAW_HEIF_SAVE_FORMAT_TYPE_KEY"))
                .subscribe(format -> view.updateDeviceTypeLabel((Integer) format), error -> { });
    }

    /**
     * The read runs on the io scheduler and its result comes back on the main thread, because the
     * callbacks change views; each subscription reads again.
     */
    private static Single<Integer> readFormat(String key) {
        return Single.fromCallable(() -> PreferenceStore.getInt(key))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
