/*
 * Handles the server's reply to an authentication request. A header code of 401 clears the stored
 * auth token. A code of 200 with a non-empty token stores the token, wraps it as a bearer header,
 * and queues a transfer-count request, whose reply goes to TransferCountCallback with the same
 * service and camera id. A transport failure is handed to ApiClientFactory.parseError.
 */
package app.dispatch2;

import android.text.TextUtils;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.AuthResponseBean;
import com.zennolor.jp.lumixlab.service.LlcService;

import app.analytics.AppUtilManager;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import app.network.ApiClientFactory;
import app.network.ApiService;

public final class AuthResponseCallback implements Callback {

    public final LlcService service;
    public final String cameraId;

    public AuthResponseCallback(LlcService service, String cameraId) {
        this.service = service;
        this.cameraId = cameraId;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        AuthResponseBean authBean =
                (AuthResponseBean) response.body();
        if (authBean != null && authBean.getHeader() != null) {
            int responseCode = authBean.getHeader().getResponseCode();
            // The code tested here and below comes from the body's header, not from the HTTP
            // status. The 401 and 200 checks are separate if statements.
            if (401 == responseCode) {
                // The stored token is cleared by setting it to an empty string.
                LlcApplication.getContext().setAuthToken("");
            }

            if (200 == responseCode) {
                // A 200 reply whose data is missing or whose token is empty changes nothing and
                // sends no follow-up request.
                if (authBean.getData() != null && !TextUtils.isEmpty(authBean.getData().getAuthToken())) {
                    String authToken = authBean.getData().getAuthToken();
                    LlcApplication.getContext().setAuthToken(authToken);
                    String wrapped = AppUtilManager.wrapBearerHeader(authToken);
                    LlcService llcService = LlcService.instance;
                    LlcService service = this.service;
                    ApiClientFactory.getInstance();
                    // A new ApiService is built on each successful reply from the shared Retrofit
                    // instance.
                    ApiService apiService = ApiClientFactory.getApiRetrofit().create(ApiService.class);
                    // The wrapped bearer string, not the raw token, is passed on as
                    // TransferCountCallback's authToken.
                    apiService.getTransferCount(wrapped).enqueue(new TransferCountCallback(service, wrapped, this.cameraId));
                }
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        ApiClientFactory.getInstance();
        ApiClientFactory.parseError(t);
    }
}
