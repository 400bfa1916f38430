/*
 * Ends the firmware transfer on the fragment whatever the camera answers. Success with result 0,
 * any other reply, an empty body and a failed call all lead to cancelTransfer.
 */
package app.firmware;

import com.zennolor.jp.lumixlab.bean.LutDataBean;
import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateDetailFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles a firmware transfer response; every outcome ends in
 * {@link FirmwareUpdateDetailFragment#cancelTransfer()}.
 */
public final class FirmwareRefreshCallback implements Callback<LutDataBean> {

    /**
     * Must be a non-null FirmwareUpdateDetailFragment, because every path casts it and calls it
     * without a null check.
     */
    public final CheckListener fragment;

    public FirmwareRefreshCallback(FirmwareUpdateManager updateManager,
                                   CheckListener fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<LutDataBean> call, Response<LutDataBean> response) {
        if (response.body() != null) {
            LutDataBean lutDataBean = response.body();
            // Both branches call cancelTransfer, so the header and result checks do not change the
            // outcome.
            if (lutDataBean.getHeader() != null && 200 == lutDataBean.getHeader().getResponseCode() &&
                    lutDataBean.getData() != null && lutDataBean.getData().getResult() == 0) {
                ((FirmwareUpdateDetailFragment) fragment).cancelTransfer();
            } else {
                ((FirmwareUpdateDetailFragment) fragment).cancelTransfer();
            }
        } else {
            ((FirmwareUpdateDetailFragment) fragment).cancelTransfer();
        }
    }

    @Override
    public void onFailure(Call<LutDataBean> call, Throwable t) {
        ((FirmwareUpdateDetailFragment) fragment).cancelTransfer();
    }
}
