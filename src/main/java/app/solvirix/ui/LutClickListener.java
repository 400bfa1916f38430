/*
 * Dispatches clicks on the LUT screen to one of sixteen actions, chosen by the code given at
 * construction. Lower codes use the top panel, the host activity and the phone's LUT list; codes
 * 12 and above use the bottom panel and, except code 12, the camera's LUT list. Both lists are
 * indexed by the fragment's selectedPosition. Most actions hide a panel and then open a dialog
 * whose callback calls back into the fragment, start a picker, or run work on the application
 * executor.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

import java.util.ArrayList;

public final class LutClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final LutFragment fragment;

    public LutClickListener(LutFragment lutFragment, int i) {
        this.action = i;
        this.fragment = lutFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        int i = this.action;
        LutFragment lutFragment = this.fragment;
        switch (i) {
            case 0:
                // The host is cast to MainActivity, so any other host type would throw
                // ClassCastException; a null host makes the click do nothing.
                DialogMarker toolbarProvider = lutFragment.host;
                if (toolbarProvider != null) {
                    ((MainActivity) toolbarProvider).openPushNotifications();
                    return;
                }
                return;
            case 1:
                lutFragment.loadTab(1, false);
                return;
            case 2:
                // While a loading dialog is held, tab 2 is not requested again; tab 1 has no such
                // guard.
                if (lutFragment.loadingDialog != null) {
                    return;
                }
                lutFragment.loadTab(2, false);
                return;
            case 3:
                DialogMarker toolbarProvider2 = lutFragment.host;
                if (toolbarProvider2 != null) {
                    ((MainActivity) toolbarProvider2).showBottomNavigation();
                    lutFragment.setBatchMode(false);
                    return;
                }
                return;
            case 4:
                lutFragment.getClass();
                // The picker accepts any type but hints binary and zip MIME types; the result
                // returns to onActivityResult with request code 200.
                String[] strArr = {"application/octet-stream", "application/zip"};
                android.content.Intent intent = new android.content.Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.MIME_TYPES", strArr);
                lutFragment.startActivityForResult(intent, 200);
                return;
            case 5:
                ((MainActivity) lutFragment.host).updateBadgeAndCloseDrawer();
                return;
            case 6:
                lutFragment.hideTopPanel();
                return;
            case 7:
                // Connected only when the selected camera's Wi-Fi is up
                boolean isConnectedCamera = false;
                CameraTransferViewModel cameraTransferViewModel = lutFragment.viewModel;
                if (cameraTransferViewModel != null) {
                    int index = cameraTransferViewModel.selectedIndex;
                    if (CameraTransferViewModel.deviceList.getValue() != null) {
                        lutFragment.viewModel.getClass();
                        java.util.List list = (java.util.List) CameraTransferViewModel.deviceList.getValue();
                        // The size check stops a selectedIndex beyond a shrunken device list from
                        // throwing IndexOutOfBoundsException.
                        if (list != null && !list.isEmpty() && index < list.size()) {
                            app.camera.CameraConnection cameraConnection = (app.camera.CameraConnection) list.get(index);
                            if (cameraConnection != null && app.camera.WifiConnectionState.WIFI_CONNECTED.equals(cameraConnection.wifiState)) {
                                isConnectedCamera = true;
                            }
                        }
                    }
                }
                lutFragment.hideTopPanel();
                if (!isConnectedCamera) {
                    // Without a Wi-Fi connection the LUT detail opens directly; with one, a notice
                    // dialog is shown first.
                    lutFragment.openLutDetail(view);
                    return;
                }
                androidx.fragment.app.Fragment fragment = lutFragment.inputDialogFragment;
                // A single dialog instance is reused across clicks, and the click is ignored if it
                // is already added, so it never shows twice.
                if (fragment == null) {
                    lutFragment.inputDialogFragment = new InputDialogFragment();
                } else if (fragment.isAdded()) {
                    return;
                }
                lutFragment.inputDialogFragment.message = lutFragment.getString(2132017354);
                lutFragment.inputDialogFragment.showNow(lutFragment.getChildFragmentManager(), "LUT_PHONE_NOTICE_DIALOG_FRAGMENT");
                // The callback is assigned after showNow returns; LutConfirmCallback then handles
                // the confirm.
                lutFragment.inputDialogFragment.inputDialog = new LutConfirmCallback(lutFragment);
                return;
            case 8:
                lutFragment.sendLutToPhone(true);
                return;
            case 9:
                lutFragment.hideTopPanel();
                NameInputFragment nameInputFragment = new NameInputFragment();
                // The selected LUT's name becomes the input hint, and LutActionListener mode 2
                // handles the entered name; code 14 uses mode 1 for camera LUTs.
                nameInputFragment.hint = ((com.zennolor.jp.lumixlab.database.entity.LutInfoEntity) lutFragment.lutItems.get(lutFragment.selectedPosition)).getLutName();
                nameInputFragment.callback = new LutActionListener(lutFragment, 2);
                nameInputFragment.showNow(lutFragment.getChildFragmentManager(), "LUT_PHONE_DIALOG_FRAGMENT");
                return;
            case 10:
                lutFragment.getClass();
                // Sharing needs hasEnoughStorage(1L) and a selectedPosition below the list size;
                // otherwise the click does nothing and the panel stays open.
                if (app.analytics.AppUtilManager.hasEnoughStorage(1L) && lutFragment.selectedPosition < lutFragment.lutItems.size()) {
                    com.zennolor.jp.lumixlab.database.entity.LutInfoEntity lutInfoEntity = (com.zennolor.jp.lumixlab.database.entity.LutInfoEntity) lutFragment.lutItems.get(lutFragment.selectedPosition);
                    lutFragment.hideTopPanel();
                    LutFragment.trackLutShare(lutInfoEntity.getLutPhotoStyleId());
                    String lutLocalPath = app.analytics.AppUtilManager.getLutLocalPath(lutInfoEntity);
                    // The share work runs on the application executor, off the UI thread, using
                    // the LUT's local file path.
                    com.zennolor.jp.lumixlab.LlcApplication.executor.execute(new LutShareTask2(lutFragment, lutLocalPath));
                    return;
                }
                return;
            case 11:
                int i2 = lutFragment.selectedPosition;
                // Both bounds are checked, so a position of -1 returns early instead of throwing.
                if (i2 < 0 || i2 >= lutFragment.lutItems.size()) {
                    return;
                }
                lutFragment.hideTopPanel();
                com.zennolor.jp.lumixlab.database.entity.LutInfoEntity lutInfoEntity2 = (com.zennolor.jp.lumixlab.database.entity.LutInfoEntity) lutFragment.lutItems.get(lutFragment.selectedPosition);
                LutActionDialog lutActionDialog = new LutActionDialog();
                lutActionDialog.lutName = lutInfoEntity2.getLutName();
                lutActionDialog.state = 1;
                // SwitchingCallback code 19 receives the fragment and the chosen LUT entity, and
                // acts on them when the dialog's action fires.
                lutActionDialog.listener = new app.core.SwitchingCallback(19, lutFragment, lutInfoEntity2);
                lutActionDialog.showNow(lutFragment.getChildFragmentManager(), "LUT_PHONE_NOTICE_DIALOG_FRAGMENT");
                return;
            case 12:
                lutFragment.hideBottomPanel();
                return;
            case 13:
                lutFragment.hideBottomPanel();
                // The panel is hidden before the storage check, so a failed check closes it and
                // shows nothing else.
                if (!app.analytics.AppUtilManager.hasEnoughStorage(1L)) {
                    return;
                }
                if (app.analytics.AnalyticsTracker.isTrackingEnabled()) {
                    java.util.HashMap mapOf = app.util.StringUtils.mapOf("ScreenName", "LUTオプション画面");
                    java.util.ArrayList arrayList = lutFragment.cameraLutItems;
                    // The photo style is added to the event only when non-empty, while the
                    // send-source entry is always added.
                    String photoStyle = ((com.zennolor.jp.lumixlab.bean.LutCameraBean.DataBean.DataListBean) arrayList.get(lutFragment.selectedPosition)).getPhotoStyle();
                    if (!android.text.TextUtils.isEmpty(photoStyle)) {
                        mapOf.put("PhotoStyle", photoStyle);
                    }
                    mapOf.put("SendLutFrom", "カメラ");
                    app.analytics.AnalyticsTracker.trackAction("SendLutOperation", mapOf);
                }
                ArrayList arrayList2 = lutFragment.cameraLutItems;
                String lutName = ((com.zennolor.jp.lumixlab.bean.LutCameraBean.DataBean.DataListBean) arrayList2.get(lutFragment.selectedPosition)).getLutName();
                int lutId = ((com.zennolor.jp.lumixlab.bean.LutCameraBean.DataBean.DataListBean) arrayList2.get(lutFragment.selectedPosition)).getLutId();
                LutTransferDialog lutTransferDialog = new LutTransferDialog();
                LutDownloadCallback2 lutDownloadCallback2 = new LutDownloadCallback2(lutFragment, lutTransferDialog);
                // Mode 2 uses the camera LUT's name and id; displayName is that name shortened by
                // truncateTo95.
                lutTransferDialog.mode = 2;
                lutTransferDialog.lutName = lutName;
                lutTransferDialog.displayName = app.analytics.AppUtilManager.truncateTo95(lutName);
                lutTransferDialog.lutId = lutId;
                // firmwareVersion holds the camera's name, the title of its row in the camera list.
                lutTransferDialog.deviceName = lutFragment.getConnectedCamera().firmwareVersion;
                lutTransferDialog.listener = lutDownloadCallback2;
                lutTransferDialog.showNow(lutFragment.getChildFragmentManager(), "LUT_PHONE_DIALOG_FRAGMENT");
                return;
            case 14:
                lutFragment.hideBottomPanel();
                NameInputFragment nameInputFragment2 = new NameInputFragment();
                nameInputFragment2.hint = ((com.zennolor.jp.lumixlab.bean.LutCameraBean.DataBean.DataListBean) lutFragment.cameraLutItems.get(lutFragment.selectedPosition)).getLutName();
                nameInputFragment2.callback = new LutActionListener(lutFragment, 1);
                nameInputFragment2.showNow(lutFragment.getChildFragmentManager(), "LUT_PHONE_DIALOG_FRAGMENT");
                return;
            default:
                lutFragment.hideBottomPanel();
                // The default covers codes 15 and above: a state 2 action dialog for the selected
                // camera LUT, with LutDownloadClickListener as its listener.
                LutActionDialog lutActionDialog2 = new LutActionDialog();
                lutActionDialog2.lutName = ((com.zennolor.jp.lumixlab.bean.LutCameraBean.DataBean.DataListBean) lutFragment.cameraLutItems.get(lutFragment.selectedPosition)).getLutName();
                lutActionDialog2.state = 2;
                lutActionDialog2.listener = new LutDownloadClickListener(lutFragment);
                lutActionDialog2.showNow(lutFragment.getChildFragmentManager(), "LUT_PHONE_NOTICE_DIALOG_FRAGMENT");
                return;
        }
    }
}
