package app.camera;

import app.network.ApiClientFactory;

import retrofit2.Call;
import app.network.ApiService;

/**
 * Enqueues a status request against the ApiService and wires up a PairingCheckCallback.
 */
public final class StatusRequester {

    public final void requestStatus(
            String gps_uri, final CameraCallback callback) {
        ApiService api = ApiClientFactory.getApiRetrofit().create(ApiService.class);
        Call retInfo = api.getStatus(gps_uri);
        // Asynchronous: this returns before the response arrives, and PairingCheckCallback reports
        // the outcome later.
        retInfo.enqueue(new PairingCheckCallback(this, callback));
    }
}
