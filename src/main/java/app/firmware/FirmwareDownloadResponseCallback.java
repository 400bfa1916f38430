/*
 * Handles the camera's reply to the pre-transfer request and, on success, loads the fragment's
 * transfer fields before starting chunked sending. The listener is cast to
 * FirmwareUpdateDetailFragment at every use, and its public fields carry the transfer state. On
 * success these are the chunk size from bufsize, the first file in the entity's download
 * directory, that file's length and the resulting chunk count. sendNextChunk starts only after
 * these fields are set. Every other outcome produces a single user-visible message, either through
 * showMessage or through onChunkResult with code -1.
 */
package app.firmware;

import android.text.TextUtils;

import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.LutDataBean;
import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateDetailFragment;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;

/**
 * Handles the camera's reply before a firmware transfer. On success it prepares the
 * downloaded file for chunked sending and starts the transfer in
 * {@link FirmwareUpdateDetailFragment}; otherwise it shows the matching error message.
 */
public final class FirmwareDownloadResponseCallback implements Callback<LutDataBean> {

    /**
     * Must be a FirmwareUpdateDetailFragment, because every use casts it to that type.
     */
    public final CheckListener fragment;
    public final UpdateInfoEntity updateEntity;

    public FirmwareDownloadResponseCallback(FirmwareUpdateManager updateManager,
                                            CheckListener fragment,
                                            UpdateInfoEntity updateEntity) {
        this.fragment = fragment;
        this.updateEntity = updateEntity;
    }

    @Override
    public void onResponse(Call<LutDataBean> call, Response<LutDataBean> response) {
        // With no fragment the response is dropped without any message.
        if (fragment == null) {
            return;
        }
        LutDataBean lutDataBean = response.body();
        // When Retrofit has no body, for example on a non-2xx HTTP status, a communication error is
        // shown to the user.
        if (lutDataBean == null) {
            ((FirmwareUpdateDetailFragment) fragment).showMessage(
                    LlcApplication.getContext().getString(R.string.communication_error));
            return;
        }

        // Success needs both a header and response code 200. A missing header falls into the error
        // branch and gets the errorinfo mapping.
        if (lutDataBean.getHeader() != null && lutDataBean.getHeader().getResponseCode() == 200) {
            String updateDownloadPath = updateEntity.getUpdateDownloadPath();
            FirmwareUpdateDetailFragment detailFragment = (FirmwareUpdateDetailFragment) fragment;
            detailFragment.setLoadingVisible(false);
            // bufsize becomes the chunk size. Missing data or a size of zero or less is reported
            // as a communication error through onChunkResult(-1, ...).
            if (lutDataBean.getData() != null && lutDataBean.getData().getBufsize() > 0) {
                detailFragment.updateStateView("DETAIL_TRANSFERRING");
                detailFragment.transferActive = true;
                detailFragment.chunkSize = lutDataBean.getData().getBufsize();
                // listFiles returns null when the path is not a readable directory. Only the first
                // entry is used, and File.listFiles gives no order guarantee.
                File[] files = new File(updateDownloadPath).listFiles();
                if (files != null && files.length > 0) {
                    // The app-wide firmware operation state is set to 1 only once a file has been
                    // found.
                    LlcApplication.getContext().setFirmwareOperationState(1);
                    detailFragment.firmwareFile = files[0];
                    detailFragment.fileSize = detailFragment.firmwareFile.length();
                    // number of chunks needed to send the whole file
                    detailFragment.chunkCount = (int) Math.ceil(
                            (double) detailFragment.fileSize / detailFragment.chunkSize);
                    ThreadLock.waitLock();
                    detailFragment.sendNextChunk();
                } else {
                    // An empty or missing download directory ends the attempt with code -1 and a
                    // string looked up by numeric resource id.
                    detailFragment.onChunkResult(-1, detailFragment.getString(2132017548));
                }
            } else {
                detailFragment.onChunkResult(-1,
                        LlcApplication.getContext().getString(R.string.communication_error));
            }
        } else {
            // Communication error is the message when the body carries no errorinfo.
            String message = LlcApplication.getContext().getString(R.string.communication_error);
            LutDataBean.DataBean data = lutDataBean.getData();
            if (data != null && !TextUtils.isEmpty(data.getErrorinfo())) {
                // Lowercasing makes the match case-insensitive, so "ERR_BATTERY" selects the
                // battery message.
                switch (data.getErrorinfo().toLowerCase()) {
                    case "err_battery":
                        message = LlcApplication.getContext().getString(R.string.update_camera_battery_transfer);
                        break;
                    case "err_lens_error":
                        message = LlcApplication.getContext().getString(R.string.update_camera_lens_wrong_transfer);
                        break;
                    case "err_reject":
                        message = LlcApplication.getContext().getString(R.string.communication_or_camera_error);
                        break;
                    case "err_fw_same":
                        // Update device type 0 selects the base string, and any other type selects
                        // the _lens variant.
                        if (updateEntity.getUpdateDeviceType() == 0) {
                            message = LlcApplication.getContext().getString(R.string.update_camera_update_version);
                        } else {
                            message = LlcApplication.getContext().getString(R.string.update_camera_update_version_lens);
                        }
                        break;
                    case "err_fw_old":
                        if (updateEntity.getUpdateDeviceType() == 0) {
                            message = LlcApplication.getContext().getString(R.string.update_camera_current_version);
                        } else {
                            message = LlcApplication.getContext().getString(R.string.update_camera_current_version_lens);
                        }
                        break;
                    // Unrecognised error codes fall back to the communication error text.
                    default:
                        message = LlcApplication.getContext().getString(R.string.communication_error);
                        break;
                }
            }
            ((FirmwareUpdateDetailFragment) fragment).showMessage(message);
        }
    }

    @Override
    public void onFailure(Call<LutDataBean> call, Throwable t) {
        // Transport or parsing failures show the communication error; a null fragment is ignored.
        if (fragment != null) {
            ((FirmwareUpdateDetailFragment) fragment).showMessage(
                    LlcApplication.getContext().getString(R.string.communication_error));
        }
    }
}
