/*
 * Observes one authentication request in the camera Wi-Fi connection flow and decides what the
 * screen does next. onNext copies the server reply into authResponse and stores the token when the
 * reply counts as a success. onComplete then either reports the connection through
 * CameraWifiConnectFragment.handleWifiConnected or, when no reply data arrived, sends a new
 * request after a delay. onError copies any parsed error header and, depending on a device check
 * and on whether a VPN network is present, schedules a retry, shows a VPN dialog or ends the
 * connection. These decisions act on the screen through fragmentHolder.fragment.
 */
package app.solvirix.ui;

import android.net.ConnectivityManager;
import scope.ObservableSubscriber;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.AuthRequestBean;
import com.zennolor.jp.lumixlab.bean.AuthResponseBean;
import com.zennolor.jp.lumixlab.bean.ResponseErrorBodyBean;
import com.zennolor.jp.lumixlab.controller.fragment.CameraWifiConnectFragment;

import app.util.StringUtils;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.network.ApiClientFactory;
import app.network.ApiService;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import app.analytics.AppUtilManager;
import app.analytics.CameraConstants;
import app.analytics.PreferenceStore;
import app.analytics.ThreadLock;
import app.wifi.connect.WifiSessionManager;
import io.reactivex.rxjava3.core.Single;
import java.util.concurrent.TimeUnit;

public final class AuthObserver implements Observer {
    /**
     * Result filled in by onNext or onError and read by onComplete. Its data stays null unless
     * onNext received a reply with both data and header, and that null is what triggers the
     * delayed re-request.
     */
    public final AuthResponseBean authResponse;
    /**
     * Task holding the CameraWifiConnectFragment whose wifiHelper, wifiNetwork and viewModel the
     * callbacks use.
     */
    public final CameraAuthTask fragmentHolder;

    public AuthObserver(CameraAuthTask authTask) {
        super();
        this.fragmentHolder = authTask;
        this.authResponse = new AuthResponseBean();
    }

    @Override
    public final void onError(Throwable throwable) {
        // Keeps the server's error header, then retries or finishes the connection.
        throwable.getMessage();
        synchronized (ThreadLock.class) {
        }
        ApiClientFactory.getInstance().getClass();
        // The header is copied field by field into a fresh HeaderBean only when isResultSuccess is
        // true on the parsed body; otherwise authResponse keeps whatever header it had.
        ResponseErrorBodyBean responseErrorBodyBean = ApiClientFactory.parseError(throwable);
        if (responseErrorBodyBean.isResultSuccess()) {
            AuthResponseBean.HeaderBean headerBean = new AuthResponseBean.HeaderBean();
            headerBean.setResponseCode(responseErrorBodyBean.getHeader().getResponseCode());
            headerBean.setMessages(responseErrorBodyBean.getHeader().getMessages());
            this.authResponse.setHeader(headerBean);
        }
        this.fragmentHolder.fragment.wifiHelper.getClass();
        // When the device check is true, the VPN scan is skipped and the fragment schedules a
        // retry instead.
        if (WifiSessionManager.isOppoDevice()) {
            this.fragmentHolder.fragment.scheduleRetry();
        } else {
            // The service is looked up by the literal name behind Context.CONNECTIVITY_SERVICE; a
            // null manager skips the scan and goes straight to finishConnection.
            ConnectivityManager connectivityManager = (ConnectivityManager) LlcApplication.getContext().getSystemService("connectivity");
            if (connectivityManager != null) {
                // Stops at the first network with VPN transport: the dialog is shown and the
                // method returns, so finishConnection is not called. Networks whose capabilities
                // are null are passed over.
                for (Network network : connectivityManager.getAllNetworks()) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    // Transport 4 is a VPN; ask the user to turn it off.
                    if (networkCapabilities != null && networkCapabilities.hasTransport(4)) {
                        CameraWifiConnectFragment cameraWifiConnectFragment = this.fragmentHolder.fragment;
                        cameraWifiConnectFragment.getClass();
                        DialogWidthFragment dialogWidthFragment = new DialogWidthFragment();
                        dialogWidthFragment.adapter = new WifiConnectResultHandler(cameraWifiConnectFragment, 0);
                        // showNow commits the dialog at once under its tag in the fragment's child
                        // fragment manager.
                        dialogWidthFragment.showNow(this.fragmentHolder.fragment.getChildFragmentManager(), "VPN_IS_TURN_ON_DIALOG_FRAGMENT");
                        return;
                    }
                }
            }
            // Reached when no VPN network was found or no connectivity manager was available.
            this.fragmentHolder.fragment.finishConnection();
        }
    }

    @Override
    public final void onNext(Object obj) {
        // Processes the authentication response and saves the auth token.
        AuthResponseBean response = (AuthResponseBean) obj;
        // A reply missing data or header is ignored, which leaves authResponse.getData() null so
        // that onComplete requests again.
        if (!(response.getData() == null || response.getHeader() == null)) {
            boolean z = false;
            // Success needs both response code 200 and a non-empty token. For example, code 200
            // with an empty token gives false, but the data and header are still stored, so
            // onComplete treats the reply as received and does not re-request.
            if (200 == response.getHeader().getResponseCode() && !TextUtils.isEmpty(response.getData().getAuthToken())) {
                z = true;
            }
            this.authResponse.setResultSuccess(z);
            this.authResponse.setData(response.getData());
            this.authResponse.setHeader(response.getHeader());
            if (this.authResponse.isResultSuccess()) {
                // Only a successful reply replaces the application's stored token.
                LlcApplication.getContext().setAuthToken(response.getData().getAuthToken());
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onComplete() {
        synchronized (ThreadLock.class) {
        }
        this.fragmentHolder.fragment.wifiHelper.getClass();
        // When the device check is true, the process is bound to the camera's Wi-Fi network so
        // that later traffic goes over it. A null network skips the binding, and any exception
        // from binding is swallowed.
        if (WifiSessionManager.isOppoDevice()) {
            try {
                Network wifiNetwork = this.fragmentHolder.fragment.wifiNetwork;
                if (wifiNetwork != null) {
                    WifiSessionManager.connectivityManager.bindProcessToNetwork(wifiNetwork);
                }
            } catch (Exception e) {
                e.getMessage();
                synchronized (ThreadLock.class) {
                }
            }
        }
        // Without auth data, waits and authenticates again with the stored device UUID,
        // creating and saving a new one when it is blank.
        if (this.authResponse.getData() == null) {
            // The 5 s wait is a delayed subscription of the request, so the main thread is not
            // blocked. A blank or whitespace-only UUID is replaced with a new dash-free one and
            // saved before the request. For example, "  " gets a new value and " a" is kept as is.
            int i = 0;
            String uuid = StringUtils.getString("DATA_STORE_UUID");
            int length = uuid.length();
            while (true) {
                if (i >= length) {
                    uuid = AppUtilManager.randomUuidNoDash();
                    PreferenceStore.getInstance().getClass();
                    PreferenceStore.putValue(uuid, "DATA_STORE_UUID");
                    break;
                }
                // Stepping by Character.charCount keeps i on code point boundaries, so a character
                // outside the Basic Multilingual Plane advances i by 2.
                int codePointAt = uuid.codePointAt(i);
                if (!Character.isWhitespace(codePointAt)) {
                    break;
                }
                i += Character.charCount(codePointAt);
            }
            // subscribeOn(io) runs the network call off the main thread, and observeOn(mainThread)
            // makes the AuthCallback built with this observer receive its results on the main
            // thread.
            Single authRequest = (ApiClientFactory.getApiRetrofit().create(ApiService.class)).authenticate(new AuthRequestBean("SOLVIRIX LUT Creators APP", uuid, CameraConstants.DEVICE_MODEL))
                    .delaySubscription(5000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // The subscription is disposed when the main activity's lifecycle reaches ON_DESTROY,
            // so a pending delayed request does not outlive the activity.
            AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.fragmentHolder.fragment.viewModel.mainActivity.getLifecycle(),
                    Lifecycle.Event.ON_DESTROY));
            new ObservableSubscriber(converter, authRequest.toObservable()).subscribe(new AuthCallback(this));
            return;
        }
        // Reached whenever onNext stored data, whether or not the token check succeeded.
        CameraWifiConnectFragment.handleWifiConnected(this.fragmentHolder.fragment);
    }
}
