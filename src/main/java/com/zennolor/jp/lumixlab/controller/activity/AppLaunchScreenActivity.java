/*
 * Runs the launch screen: setupListeners starts all of its work, and the other setup hooks are
 * empty. Unless the user chose to hear about updates later, it clears the stored market URL and
 * fetches version info on an io thread for UpdateResponseHandler. It then starts the firmware list
 * load and reads a stored jump-to-page preference, whose value reaches LaunchResultObserver on the
 * main thread. The repository in presenter is shared by both handlers and the observer.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import android.annotation.SuppressLint;
import scope.ScopedSubscriber;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import app.listeners.LaunchHandler;
import app.listeners.TransferBaseActivity;
import app.binding.RootOnlyBinding;
import convert.StreamConverter;
import app.analytics.KeyMapper;
import app.analytics.PreferenceStore;
import app.preferences.PreferenceKey;
import androidx.viewbinding.ViewBinding;
import app.network.ApiClientFactory;
import app.network.ApiService;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;

import com.zennolor.jp.lumixlab.LlcApplication;

import update.FirmwareUpdateRepository;
import update.LaunchResultObserver;
import update.LaunchView;
import update.UpdateResponseHandler;

@SuppressLint("CustomSplashScreen")
public class AppLaunchScreenActivity extends TransferBaseActivity implements LaunchView {

    /**
     * Handler on the main looper that holds this activity; onDestroy clears its queue so no
     * message queued here is handled after destroy.
     */
    public final LaunchHandler handler = new LaunchHandler(Looper.getMainLooper(), this);
    /**
     * Created on first use in setupListeners and kept if already set, so every consumer there gets
     * the same instance.
     */
    public FirmwareUpdateRepository presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Assigned before the base onCreate runs, so the value is already in place for any setup
        // the base class does there.
        useDefaultCutout = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        // A null token makes Handler remove every pending callback and message, not just those
        // with one token.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final ViewBinding createViewBinding() {
        return RootOnlyBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupListeners() {
        if (presenter == null) {
            presenter = new FirmwareUpdateRepository();
        }
        // The version request is skipped entirely when the later-notice flag is set, and so is
        // clearing the market URL.
        if (!LlcApplication.getContext().isLaterNoticeVersionUpdate()) {
            // Clear the stored market URL before requesting the latest version info
            PreferenceStore.getInstance().putValue("", "DATA_STORE_UPDATE_MARKET_URL_KEY");
            (ApiClientFactory.getSupportRetrofit().create(ApiService.class)).getVersionInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new UpdateResponseHandler(presenter));
        }
        // Runs whether or not the version check was made.
        presenter.loadFirmwareList(null);

        // The preference read runs on an io thread and its result is delivered on the main thread,
        // so the observer can touch views.
        Single jumpPageStream = StreamConverter.toStream(PreferenceStore.dataStore.a()
                        .map(new KeyMapper(new PreferenceKey("DATA_STORE_APP_LAUNCH_SCREEN_JUMP_TO_SPECIFY_PAGE"), 2)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // Ties the subscription to ON_DESTROY, so it is disposed and the observer is not called
        // after the activity is destroyed.
        AutoDisposeConverter converter = AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
        new ScopedSubscriber(converter, jumpPageStream).subscribe(new LaunchResultObserver(presenter, this));
    }

    @Override
    public final void setupData() {

    }
}
