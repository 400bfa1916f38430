/*
 * Turns the camera's reply to a firmware request into exactly one onChunkResult call on the
 * fragment. A header code of 200 with result 0 yields (200, null). Header 200 with any other
 * result yields -1. Any other header code is passed through unchanged. A missing header, body or
 * data, or a failed call, yields -1. The message starts as the communication error text and
 * changes to a firmware warning only when result is non-zero and errorinfo is err_fw.
 */
package app.firmware;

import android.text.TextUtils;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.LutDataBean;
import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateDetailFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the firmware request response for
 * {@link FirmwareUpdateManager#sendFirmwareRequest}. Covers firmware-changed
 * (err_fw), success, and communication-error paths.
 */
public final class FirmwareRequestCallback implements Callback<LutDataBean> {

    /**
     * Value 0 selects the community warning text, and any other value selects the regular firmware
     * warning.
     */
    public final int fragmentMode;
    /**
     * Cast to FirmwareUpdateDetailFragment on every path without a null check.
     */
    public final CheckListener fragment;

    public FirmwareRequestCallback(FirmwareUpdateManager updateManager,
                                   int fragmentMode,
                                   CheckListener fragment) {
        this.fragmentMode = fragmentMode;
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<LutDataBean> call, Response<LutDataBean> response) {
        // This default is used by every error path unless the err_fw case below replaces it.
        String requestMsg = LlcApplication.getContext().getString(R.string.communication_error);
        if (response.body() != null
                && response.body().getData() != null) {
            LutDataBean lutDataBean = response.body();

            // The match is exact apart from case. "ERR_FW" qualifies, but "err_fw_same" does not.
            if (lutDataBean.getData().getResult() != 0 &&
                    !TextUtils.isEmpty(lutDataBean.getData().getErrorinfo()) &&
                    "err_fw".equalsIgnoreCase(lutDataBean.getData().getErrorinfo())) {
                requestMsg = fragmentMode == 0 ?
                        LlcApplication.getContext().getString(R.string.community_firmware_update_warning_msg) :
                        LlcApplication.getContext().getString(R.string.firmware_update_warning_msg);
            }
            if (lutDataBean.getHeader() != null) {
                // A 200 header with a non-zero result still counts as failure and is reported as
                // -1 with the current message.
                if (200 == lutDataBean.getHeader().getResponseCode()) {
                    if (lutDataBean.getData().getResult() == 0){
                        ((FirmwareUpdateDetailFragment) fragment).onChunkResult(200, null);
                    } else {
                        ((FirmwareUpdateDetailFragment) fragment).onChunkResult(-1, requestMsg);
                    }
                }else{
                    // Non-200 codes reach the fragment unchanged. For example, a header code of
                    // 401 gives onChunkResult(401, message).
                    int responseCode = lutDataBean.getHeader().getResponseCode();
                    ((FirmwareUpdateDetailFragment) fragment).onChunkResult(responseCode, requestMsg);
                }
            } else {
                ((FirmwareUpdateDetailFragment) fragment).onChunkResult(-1, requestMsg);
            }
        } else {
            ((FirmwareUpdateDetailFragment) fragment).onChunkResult(-1, requestMsg);
        }
    }

    @Override
    public void onFailure(Call<LutDataBean> call, Throwable t) {
        // Network or conversion failures always report -1 with the communication error text.
        String requestMsg = LlcApplication.getContext().getString(R.string.communication_error);
        ((FirmwareUpdateDetailFragment) fragment).onChunkResult(-1, requestMsg);
    }
}
