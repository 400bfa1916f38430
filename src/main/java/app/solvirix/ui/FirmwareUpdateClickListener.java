/*
 * Routes clicks on the firmware update detail screen to one of nine behaviours, chosen by the
 * action code given at construction. The behaviours read the fragment's update list and selected
 * index, the shared camera view model and the application-wide firmware state. They then open a
 * web dialog, start the update, navigate back, or start a worker thread. Some branches first
 * require a validated network or enough free storage, and several send an analytics event when
 * tracking is enabled.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateDetailFragment;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

public final class FirmwareUpdateClickListener implements android.view.View.OnClickListener {
    /**
     * Fixed for each listener instance; values 0 to 7 select a case, and any other value falls to
     * the default, which runs FirmwareUpdateRunnable action 1 on a new thread.
     */
    public final int action;
    public final FirmwareUpdateDetailFragment fragment;

    public FirmwareUpdateClickListener(FirmwareUpdateDetailFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        switch (this.action) {
            case 0:
                androidx.lifecycle.MutableLiveData listLiveData = FirmwareUpdateDetailFragment.detailStateData;
                FirmwareUpdateDetailFragment fragment = this.fragment;
                fragment.getClass();
                // Without a validated network, the confirm dialog is shown with false and no web
                // page is opened.
                if (!app.analytics.NetworkUtils.isNetworkValidated()) {
                    fragment.showConfirmDialog(false);
                    return;
                }
                // Mode 1 is passed to getUpdateUrl here, while the download branch below passes 0
                // for the same selected entry.
                String updateUrl = app.analytics.AppUtilManager.getUpdateUrl(1, (UpdateInfoEntity) fragment.updateInfoList.get(fragment.selectedIndex));
                WebViewDialogFragment webViewDialogFragment = new WebViewDialogFragment();
                webViewDialogFragment.url = updateUrl;
                // showNow attaches the dialog to the child fragment manager at once, with a tag
                // read from a string resource.
                webViewDialogFragment.showNow(fragment.getChildFragmentManager(), fragment.getString(2132017568));
                return;
            case 1:
                FirmwareUpdateDetailFragment fragment2 = this.fragment;
                androidx.lifecycle.MutableLiveData listLiveData2 = FirmwareUpdateDetailFragment.detailStateData;
                fragment2.getClass();
                // The list is fetched again from the application and stored back on the fragment,
                // so every later read in this branch uses the application's current entries at the
                // same selected index.
                java.util.List<UpdateInfoEntity> updateInfoEntityList = com.zennolor.jp.lumixlab.LlcApplication.getContext().getUpdateInfoEntityList();
                fragment2.updateInfoList = updateInfoEntityList;
                // A non-empty download path sends the tap straight to startUpdate; an empty one
                // continues into the download checks below.
                if (!android.text.TextUtils.isEmpty(updateInfoEntityList.get(fragment2.selectedIndex).getUpdateDownloadPath())) {
                    if (app.analytics.AnalyticsTracker.isTrackingEnabled()) {
                        synchronized (app.analytics.ThreadLock.class) {
                        }
                        java.util.HashMap hashMap = new java.util.HashMap();
                        hashMap.put("ScreenName", "ファームウェアアップデート開始画面");
                        app.analytics.AnalyticsTracker.trackAction("FirmwareUpdateTap", hashMap);
                    }
                    fragment2.startUpdate();
                    return;
                }
                if (app.analytics.AnalyticsTracker.isTrackingEnabled()) {
                    synchronized (app.analytics.ThreadLock.class) {
                    }
                    java.util.HashMap hashMap2 = new java.util.HashMap();
                    hashMap2.put("ScreenName", "ファームウェアアップデート開始画面");
                    app.analytics.AnalyticsTracker.trackAction("FirmwareDownloadTap", hashMap2);
                }
                // The stored size string is parsed as a long and divided by 1024 twice, so
                // "52428800" becomes 50 and any remainder is dropped; a non-numeric size throws
                // NumberFormatException.
                if (!app.analytics.AppUtilManager.hasEnoughStorage(java.lang.Long.parseLong(((UpdateInfoEntity) fragment2.updateInfoList.get(fragment2.selectedIndex)).getUpdateSize()) / 1024 / 1024, 0L)) {
                    fragment2.showMessage(fragment2.getString(2132017550));
                    return;
                }
                CameraTransferViewModel cameraTransferViewModel = fragment2.cameraViewModel;
                cameraTransferViewModel.getClass();
                // The notice dialog opens only when the device list exists and is non-empty, and
                // the camera at the view model's selected index has both Wi-Fi and BLE connected.
                // Every other case falls through to the network check and the web download dialog.
                if (CameraTransferViewModel.deviceList.getValue() != null) {
                    CameraTransferViewModel cameraTransferViewModel2 = fragment2.cameraViewModel;
                    cameraTransferViewModel2.getClass();
                    if (!((java.util.ArrayList) CameraTransferViewModel.deviceList.getValue()).isEmpty()) {
                        CameraTransferViewModel cameraTransferViewModel3 = fragment2.cameraViewModel;
                        cameraTransferViewModel3.getClass();
                        if (((app.camera.CameraConnection) ((java.util.ArrayList) CameraTransferViewModel.deviceList.getValue()).get(cameraTransferViewModel3.selectedIndex)).wifiState.equals(app.camera.WifiConnectionState.WIFI_CONNECTED)) {
                            CameraTransferViewModel cameraTransferViewModel4 = fragment2.cameraViewModel;
                            cameraTransferViewModel4.getClass();
                            if (((app.camera.CameraConnection) ((java.util.ArrayList) CameraTransferViewModel.deviceList.getValue()).get(cameraTransferViewModel4.selectedIndex)).bleState.equals(app.camera.BleConnectionState.BLE_STATE_CONNECTED)) {
                                CameraTransferViewModel cameraTransferViewModel5 = fragment2.cameraViewModel;
                                // The auto-transfer switch status is set to 6 before the notice
                                // opens, and FirmwareUpdateCallback on the fragment handles the
                                // dialog's answer.
                                cameraTransferViewModel5.autoTransferSwitchStatus = 6;
                                InputDialogFragment inputDialogFragment = new InputDialogFragment();
                                inputDialogFragment.message = fragment2.getString(2132017539);
                                inputDialogFragment.inputDialog = new FirmwareUpdateCallback(fragment2);
                                inputDialogFragment.show(fragment2.getChildFragmentManager(), "LUT_PHONE_NOTICE_DIALOG_FRAGMENT");
                                return;
                            }
                        }
                    }
                }
                // Reached when no camera is fully connected; the download page needs a validated
                // network, as the other web dialog does.
                if (!app.analytics.NetworkUtils.isNetworkValidated()) {
                    fragment2.showConfirmDialog(false);
                    return;
                }
                String updateUrl2 = app.analytics.AppUtilManager.getUpdateUrl(0, (UpdateInfoEntity) fragment2.updateInfoList.get(fragment2.selectedIndex));
                WebDialogFragment webDialogFragment = new WebDialogFragment();
                webDialogFragment.url = updateUrl2;
                webDialogFragment.showNow(fragment2.getChildFragmentManager(), fragment2.getString(2132017538));
                return;
            case 2:
                androidx.lifecycle.MutableLiveData listLiveData3 = FirmwareUpdateDetailFragment.detailStateData;
                this.fragment.navigateBack();
                return;
            case 3:
                FirmwareUpdateDetailFragment fragment3 = this.fragment;
                // pendingAction 0 clears the downloading flag and shows a message. For 1, operation
                // state 2 becomes 3 and any other state becomes 4. Other values do nothing.
                int i3 = fragment3.pendingAction;
                if (i3 == 0) {
                    app.analytics.DownloadCallback.downloading = false;
                    fragment3.showMessage(fragment3.getString(2132017533));
                    return;
                } else {
                    if (i3 == 1) {
                        if (2 == com.zennolor.jp.lumixlab.LlcApplication.getContext().getFirmwareOperationState()) {
                            com.zennolor.jp.lumixlab.LlcApplication.getContext().setFirmwareOperationState(3);
                            return;
                        } else {
                            com.zennolor.jp.lumixlab.LlcApplication.getContext().setFirmwareOperationState(4);
                            return;
                        }
                    }
                    return;
                }
            case 4:
                FirmwareUpdateDetailFragment fragment4 = this.fragment;
                androidx.lifecycle.MutableLiveData listLiveData4 = FirmwareUpdateDetailFragment.detailStateData;
                fragment4.getClass();
                // Takes the same start path as code 1 with a download path present, but the event
                // reports a different screen name.
                if (app.analytics.AnalyticsTracker.isTrackingEnabled()) {
                    synchronized (app.analytics.ThreadLock.class) {
                    }
                    java.util.HashMap hashMap3 = new java.util.HashMap();
                    hashMap3.put("ScreenName", "ファームウェアダウンロード完了画面");
                    app.analytics.AnalyticsTracker.trackAction("FirmwareUpdateTap", hashMap3);
                }
                fragment4.startUpdate();
                return;
            case 5:
                androidx.lifecycle.MutableLiveData listLiveData5 = FirmwareUpdateDetailFragment.detailStateData;
                this.fragment.navigateBack();
                return;
            case 6:
                androidx.lifecycle.MutableLiveData listLiveData6 = FirmwareUpdateDetailFragment.detailStateData;
                // Only switches the fragment to the delete-confirmation state; code 7 performs the
                // deletion.
                this.fragment.updateStateView("DETAIL_TRANSFERRED_DELETE_CONFIRMATION");
                return;
            case 7:
                androidx.lifecycle.MutableLiveData listLiveData7 = FirmwareUpdateDetailFragment.detailStateData;
                FirmwareUpdateDetailFragment fragment5 = this.fragment;
                fragment5.getClass();
                // Runnable action 2 deletes a file and writes to the database, so it runs on a new
                // thread instead of in the click handler.
                new Thread(new FirmwareUpdateRunnable(fragment5, 2)).start();
                return;
            default:
                androidx.lifecycle.MutableLiveData listLiveData8 = FirmwareUpdateDetailFragment.detailStateData;
                FirmwareUpdateDetailFragment fragment6 = this.fragment;
                fragment6.getClass();
                // Runnable action 1 updates the stored entity off the UI thread and then posts a
                // back navigation to it.
                new Thread(new FirmwareUpdateRunnable(fragment6, 1)).start();
                return;
        }
    }
}
