/*
 * Posts a wifioff command to the API with the current bearer token. The request runs on the io
 * scheduler, and responses reach WifiOffResponseObserver on the Android main thread. A failure
 * while building the JSON body ends the flow at once through onWifiOffFinished.
 */
package app.wifi;

import app.analytics.AppUtilManager;
import app.network.ApiClientFactory;
import app.network.ApiService;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;

import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public final class WifiOffSender {

    public final void powerOffWifi(MainView mainActivity) {

        try {
            // Reads the token on each call, so a token cleared by an earlier 401 response applies
            // to the next send.
            String authToken = AppUtilManager.wrapBearerHeader(LlcApplication.getContext().getAuthToken());

            // The body serialises to a single field, Command set to wifioff, and is sent as a
            // string.
            JSONObject root = new JSONObject();
            root.put("Command", "wifioff");

            ApiService service = ApiClientFactory.getApiRetrofit().create(ApiService.class);
            service.postCommand(authToken, root.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .toObservable().subscribe(new WifiOffResponseObserver(this, mainActivity));

        } catch (JSONException exception) {
            ((MainActivity) mainActivity).onWifiOffFinished();
        }
    }
}
