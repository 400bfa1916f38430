/*
 * Sends a camera authentication request and passes the answer to an AuthObserver bound to this
 * task. The request carries a per-install UUID, a fixed app name and the device model. The UUID is
 * read from preferences; when it is blank, a dashless one is generated and saved so later runs
 * reuse it. The call runs on the IO scheduler and delivers on the main thread. The subscription is
 * disposed when the main activity reaches ON_DESTROY.
 */
package app.solvirix.ui;

import app.network.ApiClientFactory;

import androidx.annotation.NonNull;
import scope.ObservableSubscriber;
import androidx.lifecycle.Lifecycle;

import app.util.StringUtils;
import app.network.ApiService;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import app.analytics.AppUtilManager;
import app.analytics.CameraConstants;
import app.analytics.PreferenceStore;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.zennolor.jp.lumixlab.bean.AuthRequestBean;
import com.zennolor.jp.lumixlab.controller.fragment.CameraWifiConnectFragment;
import io.reactivex.rxjava3.core.Single;

public final class CameraAuthTask implements Runnable {
    public final CameraWifiConnectFragment fragment;

    public CameraAuthTask(@NonNull final CameraWifiConnectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // カメラ認証のAPIリクエスト
        String savedUuid = StringUtils.getString("DATA_STORE_UUID");
        // allMatch is true for an empty string too, so an empty value and one like "  " both lead
        // to a new UUID.
        final boolean isEmptyUuid = savedUuid.codePoints().allMatch(Character::isWhitespace);
        if (isEmptyUuid) {
            savedUuid = AppUtilManager.randomUuidNoDash();
            // Saved before the request goes out, so later requests send the same id.
            PreferenceStore.getInstance().putValue(savedUuid, "DATA_STORE_UUID");
        }
        final ApiService iApiClient = ApiClientFactory.getApiRetrofit().create(ApiService.class);
        final AuthRequestBean bean = new AuthRequestBean("SOLVIRIX LUT Creators APP", savedUuid, CameraConstants.DEVICE_MODEL);

        final Single authSingle = iApiClient.authenticate(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The scope is the main activity's lifecycle, not the fragment's, so only the activity's
        // ON_DESTROY ends the subscription.
        final AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment.viewModel.mainActivity.getLifecycle(), Lifecycle.Event.ON_DESTROY));
        new ObservableSubscriber(converter, authSingle.toObservable()).subscribe(new AuthObserver(this));
    }
}
