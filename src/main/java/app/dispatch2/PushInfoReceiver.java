package app.dispatch2;

import com.zennolor.jp.lumixlab.service.LlcService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of the camera to a file's transfer status; the camera only takes note of it, so nothing
 * follows from the reply.
 */
public final class PushInfoReceiver implements Callback {
    public final LlcService service;

    public PushInfoReceiver(LlcService service) {
        this.service = service;
    }

    @Override
    public final void onResponse(Call call, Response response) {
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
    }
}
