package firmware;

import android.text.TextUtils;

import app.firmware.FirmwareUpdateManager;

import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.AuthResponseBean;
import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateDetailFragment;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the camera's answer to a new authorization during a firmware transfer: stores the token
 * and sends the pending chunk again, or cancels the transfer.
 */
public final class AuthCallback implements Callback<ResponseBody> {

    public final FirmwareUpdateManager manager;
    public final FirmwareUpdateDetailFragment fragment;

    public AuthCallback(FirmwareUpdateManager manager, FirmwareUpdateDetailFragment fragment) {
        this.manager = manager;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            AuthResponseBean bean = new Gson().fromJson(response.body().string(), AuthResponseBean.class);
            if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getAuthToken())) {
                LlcApplication.getContext().setAuthToken(bean.getData().getAuthToken());
                fragment.transferActive = true;
                fragment.sendNextChunk();
                return;
            }
        } catch (Exception e) {
            // An unreadable answer cancels like a refused one.
        }
        fragment.cancelTransfer();
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        fragment.cancelTransfer();
    }
}
