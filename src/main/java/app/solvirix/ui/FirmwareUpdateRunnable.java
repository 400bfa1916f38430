/*
 * Carries out one of six firmware-screen jobs chosen by an action code, some on the UI thread and
 * some on a worker. Worker codes 1 and 2 update the stored update state. Code 2 first deletes the
 * downloaded file and sends a deletion broadcast. Both then post a new instance with code 3 to the
 * activity's UI thread to navigate back. Code 0 resizes a layout row, code 4 runs the camera
 * transfer chain, and the default resets the firmware operation state before running the chain.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateDetailFragment;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

import app.binding.LoadingBinding2;

public final class FirmwareUpdateRunnable implements Runnable {
    public final int action;
    public final FirmwareUpdateDetailFragment fragment;

    public FirmwareUpdateRunnable(FirmwareUpdateDetailFragment firmwareUpdateDetailFragment, int i) {
        this.action = i;
        this.fragment = firmwareUpdateDetailFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        FirmwareUpdateDetailFragment firmwareUpdateDetailFragment = this.fragment;
        switch (i) {
            case 0:
                androidx.lifecycle.MutableLiveData listLiveData = FirmwareUpdateDetailFragment.detailStateData;
                firmwareUpdateDetailFragment.getClass();
                // The MATCH_PARENT values are overwritten at once. The width copies the progress
                // row's current width, which reads 0 if the row has not been laid out yet.
                android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(-1, -1);
                layoutParams.width = ((LoadingBinding2) firmwareUpdateDetailFragment.binding).descriptionRow.progressRow.getWidth();
                // The height is 1.5 dp converted to pixels, gravity 1 centres the row
                // horizontally, and a -3 dp top margin shifts it upward.
                layoutParams.height = app.analytics.AppUtilManager.dpToPx(1.5f);
                layoutParams.gravity = 1;
                layoutParams.topMargin = app.analytics.AppUtilManager.dpToPx(-3.0f);
                ((LoadingBinding2) firmwareUpdateDetailFragment.binding).descriptionRow.titleRow.setLayoutParams(layoutParams);
                return;
            case 1:
                // The id comes from the fragment's own list at its selected index, which must
                // still be in range.
                long updateId = ((UpdateInfoEntity) firmwareUpdateDetailFragment.updateInfoList.get(firmwareUpdateDetailFragment.selectedIndex)).getUpdateId();
                // Both flags are false here; code 2 passes true as the last flag after its
                // deletion.
                firmwareUpdateDetailFragment.updater.updateStoredEntity(updateId, firmwareUpdateDetailFragment.deviceCode, false, false);
                // Navigation is posted to the UI thread because this runs on a worker.
                // Nothing is posted if the fragment is detached by then.
                androidx.fragment.app.FragmentActivity activity = firmwareUpdateDetailFragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new FirmwareUpdateRunnable(firmwareUpdateDetailFragment, 3));
                }
                return;
            case 2:
                androidx.lifecycle.MutableLiveData listLiveData2 = FirmwareUpdateDetailFragment.detailStateData;
                firmwareUpdateDetailFragment.getClass();
                // The file to delete is looked up in the application's current list, while the id
                // for updateStoredEntity below comes from the fragment's copy; both use the same
                // selected index.
                java.util.List<UpdateInfoEntity> updateInfoEntityList = com.zennolor.jp.lumixlab.LlcApplication.getContext().getUpdateInfoEntityList();
                // The first file at the stored path is deleted; only when that succeeds is the path
                // cleared in both the database and the in-memory entity.
                if (app.analytics.AppUtilManager.deleteFirstChildFile(((UpdateInfoEntity) updateInfoEntityList.get(firmwareUpdateDetailFragment.selectedIndex)).getUpdateDownloadPath())) {
                    com.zennolor.jp.lumixlab.database.AppDatabase.getDatabase(com.zennolor.jp.lumixlab.LlcApplication.getContext()).updateInfoDao().updateByNameAndId("", ((UpdateInfoEntity) updateInfoEntityList.get(firmwareUpdateDetailFragment.selectedIndex)).getUpdateId());
                    ((UpdateInfoEntity) updateInfoEntityList.get(firmwareUpdateDetailFragment.selectedIndex)).setUpdateDownloadPath("");
                }
                long updateId2 = ((UpdateInfoEntity) firmwareUpdateDetailFragment.updateInfoList.get(firmwareUpdateDetailFragment.selectedIndex)).getUpdateId();
                // Runs even when the deletion above returned false, always with true as the final
                // flag.
                firmwareUpdateDetailFragment.updater.updateStoredEntity(updateId2, firmwareUpdateDetailFragment.deviceCode, false, true);
                android.content.Intent intent = new android.content.Intent();
                intent.setAction("BROADCAST_ACTION_FIRMWARE_DELETED");
                // Receivers registered for this action are notified whether or not a file was
                // actually removed.
                broadcast.BroadcastSender.getInstance(com.zennolor.jp.lumixlab.LlcApplication.getContext()).sendBroadcast(intent);
                androidx.fragment.app.FragmentActivity activity2 = firmwareUpdateDetailFragment.getActivity();
                if (activity2 != null) {
                    activity2.runOnUiThread(new FirmwareUpdateRunnable(firmwareUpdateDetailFragment, 3));
                }
                return;
            case 3:
                androidx.lifecycle.MutableLiveData listLiveData3 = FirmwareUpdateDetailFragment.detailStateData;
                firmwareUpdateDetailFragment.navigateBack();
                return;
            case 4:
                // Runs the transfer chain without touching the firmware operation state.
                firmwareUpdateDetailFragment.cameraViewModel.runTransferChain();
                return;
            default:
                androidx.lifecycle.MutableLiveData listLiveData4 = FirmwareUpdateDetailFragment.detailStateData;
                firmwareUpdateDetailFragment.getClass();
                // State 0 is set before the null check, so it is reset even when there is no view
                // model to run the chain.
                com.zennolor.jp.lumixlab.LlcApplication.getContext().setFirmwareOperationState(0);
                CameraTransferViewModel cameraTransferViewModel = firmwareUpdateDetailFragment.cameraViewModel;
                if (cameraTransferViewModel != null) {
                    cameraTransferViewModel.runTransferChain();
                    return;
                }
                return;
        }
    }
}
