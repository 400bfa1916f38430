/*
 * Turns a Retrofit status reply into one onStatus call. The flag is true only when the body's data
 * value is the exact string "true"; a missing body or data compares the empty string and yields
 * false, while a failed request reports true.
 */
package app.camera;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

/**
 * Callback that checks pairing/connection status from the camera response.
 */
public final class PairingCheckCallback implements Callback {

    public final CameraCallback callback;

    /**
     * @param callback the camera callback to forward status to
     */
    public PairingCheckCallback(StatusRequester handler, CameraCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
        this.callback.onStatus(true);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        StatusResponse statusResponse = (StatusResponse) response.body();
        boolean isConnected = ("true".equals((statusResponse == null || statusResponse.getData() == null)
                ? "" : ((StatusResponse) response.body()).getData().getValue()));
        this.callback.onStatus(isConnected);
    }
}
