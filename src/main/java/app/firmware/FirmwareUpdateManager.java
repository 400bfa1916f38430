/*
 * Supports the firmware screens in two ways. updateStoredEntity finds an update entity by id in
 * the app's in-memory list. It records that entity's version in the lens or camera record table,
 * then drops the entity from the list or clears its download path, depending on the flags and on
 * the stored camera records. sendFirmwareRequest points the static ApiConfig.baseUrl at the
 * current Wi-Fi gateway over https before it obtains the Retrofit service. It then enqueues the
 * firmware request, and FirmwareRequestCallback handles the reply asynchronously.
 */
package app.firmware;

import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;

import app.network.ApiClientFactory;
import app.network.ApiConfig;
import app.network.ApiService;

import app.wifi.connect.WifiConnector;

import okhttp3.RequestBody;

import retrofit2.Call;

import android.text.TextUtils;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.LutDataBean;
import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateDetailFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.CameraRecordInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

import java.util.ArrayList;

public final class FirmwareUpdateManager {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Stores the version of an {@link UpdateInfoEntity} in the local DB and updates the
     * in-memory update list.
     *
     * @param updateId            update entity id to locate in the in-memory list
     * @param downloadPath        value stored with the record of a non-camera device
     * @param remove              if {@code true} skips the DB write and clears the entity's download path
     * @param removeCameraRecord  removes the entity from the in-memory list unless a known
     *                            {@link CameraRecordInfoEntity} still needs the update
     */
    public void updateStoredEntity(long updateId, String downloadPath,
                                    boolean remove, boolean removeCameraRecord) {
        // An index of -1 means no entity matched. The database write and the list changes are then
        // skipped, but the camera records are still queried.
        int index = -1;
        UpdateInfoEntity updateInfoEntity = null;

        // This is a linear search, and the first entity with the id wins.
        for (int i = 0; i < LlcApplication.getContext().getUpdateInfoEntityList().size(); i++) {
            UpdateInfoEntity candidate = LlcApplication.getContext().getUpdateInfoEntityList().get(i);
            if (candidate.getUpdateId() == updateId) {
                updateInfoEntity = candidate;
                index = i;
                break;
            }
        }

        if (updateInfoEntity != null && !remove) {
            // Type 0 updates the lens record keyed by name with a bookmark "name/version", for
            // example "X/1.2". Other types update the camera record with
            // "deviceCode/version/path", for example "C/2.0/p".
            if (updateInfoEntity.getUpdateDeviceType() == 0) {
                String bookmarkId = updateInfoEntity.getUpdateName()
                        + "/" + updateInfoEntity.getUpdateVersion();
                AppDatabase.getInstance(LlcApplication.getContext()).lensRecordDao().updateLensRecord(
                        updateInfoEntity.getUpdateVersion(), bookmarkId, updateInfoEntity.getUpdateName() );
            } else {
                String bookmarkId = updateInfoEntity.getUpdateDeviceCode()
                        + "/" + updateInfoEntity.getUpdateVersion()
                        + "/" + downloadPath;
                AppDatabase.getInstance(LlcApplication.getContext()).cameraRecordInfoDao().updateFwAndInfo(
                        updateInfoEntity.getUpdateVersion(), bookmarkId, downloadPath);
            }
        }

        ArrayList<CameraRecordInfoEntity> cameraRecordInfoEntityList =
                AppDatabase.getInstance(LlcApplication.getContext()).cameraRecordInfoDao().findAll();
        // The entity is kept when a stored camera record matches on several conditions. Its
        // connection name must equal the device code, isVersionLower(its firmware, update version)
        // must hold, and compareVersionStrings(its firmware, required version) must be above -1.
        if (updateInfoEntity != null && removeCameraRecord) {
            for (CameraRecordInfoEntity connectedRecord : cameraRecordInfoEntityList) {
                if (TextUtils.equals(updateInfoEntity.getUpdateDeviceCode(),
                        connectedRecord.getCamConnectionName())
                        && AppUtilManager.isVersionLower(connectedRecord.getCamConnectionFwversion(),
                        updateInfoEntity.getUpdateVersion())
                        && -1 < AppUtilManager.compareVersionStrings(connectedRecord.getCamConnectionFwversion(),
                        updateInfoEntity.getUpdateRequiredVersion())) {
                    removeCameraRecord = false;
                    break;
                }
            }
        }

        // removeCameraRecord takes precedence over remove. When neither flag is set, or no entity
        // was found, the list is left unchanged.
        if (index != -1) {
            if (removeCameraRecord) {
                LlcApplication.getContext().getUpdateInfoEntityList().remove(updateInfoEntity);
            } else if (remove) {
                // Here the entity stays in the list, and only its download path is emptied.
                LlcApplication.getContext().getUpdateInfoEntityList().get(index).setUpdateDownloadPath("");
            }
        }
    }

    /**
     * Sends the firmware request API call to the connected camera; the
     * {@link FirmwareRequestCallback} drives {@link FirmwareUpdateDetailFragment}
     * from the response.
     */
    public void sendFirmwareRequest(String cameraModel, String firmwareVersion, RequestBody fwUpdateType,
                                     int fragmentMode, FirmwareUpdateDetailFragment fragment) {
        final String firmwareAuthToken = LlcApplication.getContext().getAuthToken();

        try {
            String wifiAddress = WifiConnector.getGatewayAddress();
            ThreadLock.waitLock();
            // The URL is stored in a static field, so the change is visible to any code that reads
            // ApiConfig.baseUrl afterwards.
            ApiConfig.baseUrl = "https://" + wifiAddress + "/";

            Call<LutDataBean> firmwareCall = (ApiClientFactory.getApiRetrofit().create(ApiService.class))
                    .requestFirmwareUpdate(AppUtilManager.wrapBearerHeader(firmwareAuthToken), cameraModel, firmwareVersion, fwUpdateType);
            firmwareCall.enqueue(new FirmwareRequestCallback(this, fragmentMode, fragment));
        } catch (Exception e) {
            // Exceptions while resolving the address, building or enqueuing the call report -1
            // synchronously. Failures after the call is enqueued arrive through
            // FirmwareRequestCallback instead.
            fragment.onChunkResult(-1,
                    LlcApplication.getContext().getString(R.string.communication_error));
        }
    }
}
