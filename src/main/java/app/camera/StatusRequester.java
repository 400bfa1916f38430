package app.camera;

import app.http.Call;
import app.network.ApiService;
import app.util.StringUtils;

/**
 * Enqueues a status request against the ApiService and wires up a PairingCheckCallback.
 */
public final class StatusRequester {

    public final void requestStatus(
            String gps_uri, final CameraCallback callback) {
        ApiService api = (ApiService) StringUtils.getApiService();
        Call retInfo = api.getStatus(gps_uri);
        // Asynchronous: this returns before the response arrives, and PairingCheckCallback reports
        // the outcome later.
        retInfo.enqueue(new PairingCheckCallback(this, callback));
    }
}
