/*
 * One click listener shared by many screens. The kind given at construction picks a branch in
 * onClick, and target must be the matching object for that branch, because each case casts it
 * directly. The branches dismiss dialogs, finish activities with result codes, and advance
 * onboarding pages. Others cancel transfers through the application-wide cancel flag, drive
 * camera-connection navigation, or open the camera settings popup. Any kind outside 0 to 28 falls
 * to the default branch.
 */
package app.callback;

import app.util.StringUtils;

import app.analytics.AnalyticsTracker;
import app.analytics.PreferenceStore;
import app.analytics.ImageHelper;
import app.analytics.ResultCallback;
import app.analytics.ThreadLock;

import app.binding.ColorPickerBinding;
import app.binding.ProgressItemBinding;
import app.binding.StartBinding;

import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.camera.GpsState;
import app.camera.WifiConnectionState;

import app.core.ActivityRunnable;
import app.core.CallbackHandler;

import app.gallery.DeviceListAdapter;
import app.gallery.ImageSlotAdapter;
import app.gallery.PreviewThumbnailAdapter;

import app.listeners.ColorListRemover;

import app.solvirix.ui.BackgroundTask;
import app.solvirix.ui.BlePairFailedRunnable;
import app.solvirix.ui.ButtonFragment;
import app.solvirix.ui.CameraClockSyncListener;
import app.solvirix.ui.CameraConnectTask;
import app.solvirix.ui.CameraFragmentClickListener;
import app.solvirix.ui.CameraResultHandler;
import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.CameraWifiAction;
import app.solvirix.ui.CommunityDownloadDialog;
import app.solvirix.ui.CommunityDownloadFragment2;
import app.solvirix.ui.ConfirmDialogFragment;
import app.solvirix.ui.FolderTransferFragment;
import app.solvirix.ui.PhotographerInputFragment;
import app.solvirix.ui.ProgressDialogFragment;
import app.solvirix.ui.RawSaveProgressFragment;
import app.solvirix.ui.RawTransferFragment;
import app.solvirix.ui.SimpleConfirmDialog;
import app.solvirix.ui.SimpleDialogFragment;
import app.solvirix.ui.SimpleDialogFragment2;
import app.solvirix.ui.SimpleDialogFragment3;
import app.solvirix.ui.SimpleMessageFragment;
import app.solvirix.ui.StateListener;
import app.solvirix.ui.TextInfoDialog;
import app.solvirix.ui.TransferCallback;
import app.solvirix.ui.WebViewDialogFragment;

import app.switches.GpsToggleListener;

import app.wifi.connect.WifiConnector;
import app.wifi.connect.WifiSessionManager;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.UserSegmentsBean;
import com.zennolor.jp.lumixlab.controller.activity.AutoTransferFilesGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.activity.MagicLutTipActivity;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.activity.PrivacyTermsActivity;
import com.zennolor.jp.lumixlab.controller.activity.PushNotificationActivity;
import com.zennolor.jp.lumixlab.controller.activity.SettingWebViewActivity;
import com.zennolor.jp.lumixlab.controller.activity.StartActivity;
import com.zennolor.jp.lumixlab.controller.activity.Template1SelectColorActivity;
import com.zennolor.jp.lumixlab.controller.activity.UserSegmentsActivity;
import com.zennolor.jp.lumixlab.controller.fragment.CameraConnectingFragment;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;
import com.zennolor.jp.lumixlab.controller.fragment.CameraPairingWaitingFragment;
import com.zennolor.jp.lumixlab.controller.fragment.CameraWifiConnectFragment;
import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateDetailFragment;
import com.zennolor.jp.lumixlab.widget.GalleryListener;
import com.zennolor.jp.lumixlab.widget.HostHolder;
import com.zennolor.jp.lumixlab.widget.SelectionMarker;
import com.zennolor.jp.lumixlab.widget.ViewPagerHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Object the selected branch acts on. Its runtime type must match the kind, or the cast in
     * that case throws.
     */
    public final Object target;
    /**
     * Selects the branch in onClick and is fixed for the listener's lifetime.
     */
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * The int argument is ignored; this always builds a kind 3 listener for the color slot
     * adapter.
     */
    public ClickDispatcher(ImageSlotAdapter adapter, int i) {
        this.kind = 3;
        this.target = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The kind picks which click action runs on the target.
        switch (kind) {
            case 0:
                ((LlcApplication) target).dismissMsgWindow();
                break;
            case 1:
                // Does nothing unless the adapter has a result listener. With no current camera,
                // the click is dropped before any popup view is touched.
                DeviceListAdapter adapter = (DeviceListAdapter) target;
                CameraResultHandler handler = adapter.listener;
                if (handler != null) {
                    CameraFragment fragment = handler.fragment;
                    CameraConnection connection = fragment.getCurrentCamera();
                    if (connection == null) {
                        return;
                    }
                    Switch recordSwitch = fragment.popupView.findViewById(R.id.recordSwitch);
                    Switch gpsSwitch = fragment.popupView.findViewById(R.id.gpsSwitch);
                    Button clockSyncBtn = fragment.popupView.findViewById(R.id.clockSyncBtn);
                    // Both switches are enabled only while BLE reports connected, but their
                    // checked state is still shown from the connection either way.
                    boolean bleConnected = BleConnectionState.BLE_STATE_CONNECTED.equals(connection.bleState);
                    recordSwitch.setEnabled(bleConnected);
                    gpsSwitch.setEnabled(bleConnected);
                    recordSwitch.setChecked(connection.recording);
                    gpsSwitch.setChecked(GpsState.GPS_ON.equals(connection.gpsState));
                    // Listeners are attached after the first setChecked calls, so those initial
                    // values do not fire them.
                    recordSwitch.setOnCheckedChangeListener(new CameraClockSyncListener(fragment, connection));
                    gpsSwitch.setOnCheckedChangeListener(new GpsToggleListener(connection, 2));
                    // Passing true makes the popup focusable. Together with outside touch being
                    // allowed below, this lets a tap outside close it.
                    fragment.popupWindow = new PopupWindow(fragment.popupView,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT, true);
                    // Tags the popup view with its window, so code that holds only the view can
                    // reach the window.
                    fragment.popupView.setTag(fragment.popupWindow);
                    fragment.popupWindow.setOutsideTouchable(true);
                    fragment.popupWindow.setAnimationStyle(R.style.AnimBottomFadeInOut);
                    View anchor = view;
                    // Gravity 80 is BOTTOM, which matches the bottom fade animation; both offsets
                    // are zero.
                    fragment.popupWindow.showAtLocation(anchor, 80, 0, 0);
                    TextView syncDateBtn = fragment.popupView.findViewById(R.id.cameraInfoDate);
                    recordSwitch.setChecked(connection.recording);
                    // Each popup button gets its own CameraFragmentClickListener kind, 3 through
                    // 6, bound to the same fragment.
                    syncDateBtn.setOnClickListener(new CameraFragmentClickListener(fragment, 3));
                    clockSyncBtn.setOnClickListener(new CameraFragmentClickListener(fragment, 4));
                    ((ImageButton) fragment.popupView.findViewById(R.id.btnCloseSetting)).setOnClickListener(new CameraFragmentClickListener(fragment, 5));
                    ((ImageButton) fragment.popupView.findViewById(R.id.btnFirmwareUpdate)).setOnClickListener(new CameraFragmentClickListener(fragment, 6));
                    break;
                }
                break;
            case 2:
                PreviewThumbnailAdapter pvAdapter = (PreviewThumbnailAdapter) target;
                // Follows the chain adapter, pager holder, marker, host callback. A null at any
                // link ends the click without a refresh.
                ViewPagerHolder viewPager = pvAdapter.containerCallback;
                if (viewPager != null) {
                    SelectionMarker marker = viewPager.pager.viewPagerCallback;
                    if (marker != null) {
                        // The pager callback must be a HostHolder, or this cast throws.
                        HostHolder parent = (HostHolder) marker;
                        GalleryListener listener = parent.host.callback;
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                }
                break;
            case 3:
                // Adds the selected color to the saved color pages, refreshes the pager, and saves
                // all pages.
                ImageSlotAdapter slotAdapter = (ImageSlotAdapter) target;
                ColorListRemover colorListRemover = (ColorListRemover) slotAdapter.longClickListener;
                Template1SelectColorActivity activity = colorListRemover.activity;
                // With no pages yet, starts one empty page and rebuilds the adapter. The selected
                // color is not added on this path.
                if (activity.savedColors.size() == 0) {
                    activity.savedColors.add(new ArrayList<Integer>());
                    activity.setupAdapter();
                } else {
                    int lastPageIndex = activity.savedColors.size() - 1;
                    List<Integer> currentPage = (List<Integer>) activity.savedColors.get(lastPageIndex);
                    // A last page whose size is a multiple of ten goes to addColorRow instead of
                    // inserting here. That includes an empty page and sizes such as 10 or 20.
                    if (currentPage.size() % 10 == 0) {
                        activity.addColorRow();
                    } else {
                        // Inserts just before the last entry, so that entry stays at the end. With
                        // 4 colors the new one goes to index 3; with 1 color it goes to index 0.
                        int pos = currentPage.size() == 1 ? 0 : currentPage.size() - 1;
                        currentPage.add(pos, activity.selectedColor);
                    }
                }
                // Refreshes the adapter pages after every path above.
                activity.adapter.setPages(Template1SelectColorActivity.copySavedColors());
                ColorPickerBinding binding = (ColorPickerBinding) activity.binding;
                // Moves one page forward only when the pager is not already on the last page. For
                // example, on page 0 of 2 pages it moves to page 1.
                if (binding.viewPager.getCurrentItem() < activity.savedColors.size() - 1) {
                    ViewPager viewPager2 = binding.viewPager;
                    viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1, true);
                }
                Gson gson = new Gson();
                String colorJson = gson.toJson(activity.savedColors);
                // The whole page list is stored as one Gson JSON string under this key.
                PreferenceStore.getInstance().putValue(colorJson, "DATA_STORE_FRAME_COLOR_ALL_DATA");
                break;
            case 4:
                ((AutoTransferFilesGalleryActivity) target).finishWithSelection(-1);
                break;
            case 5:
                MagicLutTipActivity lutTipActivity = (MagicLutTipActivity) target;
                // Returns result code 230 together with the activity's own starting intent, then
                // closes the activity.
                lutTipActivity.setResult(230, lutTipActivity.getIntent());
                lutTipActivity.finish();
                break;
            case 6:
                ((PushNotificationActivity) target).finish();
                break;
            case 7:
                SettingWebViewActivity webActivity = (SettingWebViewActivity) target;
                Intent returnIntent = new Intent();
                // Result code 202 with an empty intent. The exit transition is set after finish,
                // so the closing screen zooms back.
                webActivity.setResult(202, returnIntent);
                webActivity.finish();
                webActivity.overridePendingTransition(0, R.anim.zoom_back);
                break;
            case 8:
                StartActivity startActivity = (StartActivity) target;
                int currentPage = startActivity.page;
                // On page 4 it marks the app as launched, opens privacy terms and closes. From any
                // other page it moves forward one, for example from 2 to 3.
                if (currentPage == 4) {
                    PreferenceStore.getInstance().putValue(Boolean.TRUE, "start_app_launch");
                    startActivity.openActivity(startActivity, PrivacyTermsActivity.class);
                    startActivity.finish();
                } else {
                    ((StartBinding) startActivity.binding).viewPager.setCurrentItem(currentPage + 1);
                }
                break;
            case 9:
                UserSegmentsActivity segmentsActivity = (UserSegmentsActivity) target;
                // Written before tracking and navigation, so this value is stored even when
                // analytics is off.
                PreferenceStore.getInstance().putValue(3, "DATA_STORE_APP_LAUNCH_SCREEN_JUMP_TO_SPECIFY_PAGE");
                if (AnalyticsTracker.isTrackingEnabled()) {
                    // Builds a string such as "L1:AB;L2:C;L3:D". Checked names from the first two
                    // lists join with no separator under one label each. Every checked item in
                    // lists 3 and 4 gets its own ";label:name" part.
                    HashMap trackData = StringUtils.mapOf("ScreenName", "ユーザセグメント回答画面");
                    StringBuilder sb = new StringBuilder();
                    sb.append(segmentsActivity.getResources().getString(R.string.LSLEC10030));
                    sb.append(":");
                    ArrayList<UserSegmentsBean> page1 = segmentsActivity.segmentItems1;
                    for (UserSegmentsBean bean : page1) {
                        if (bean.isChecked()) {
                            sb.append(bean.getName());
                        }
                    }
                    sb.append(";");
                    sb.append(segmentsActivity.getResources().getString(R.string.LSLEC10031));
                    sb.append(":");
                    ArrayList<UserSegmentsBean> page2 = segmentsActivity.segmentItems2;
                    for (UserSegmentsBean bean : page2) {
                        if (bean.isChecked()) {
                            sb.append(bean.getName());
                        }
                    }
                    ArrayList<UserSegmentsBean> page3 = segmentsActivity.segmentItems3;
                    for (UserSegmentsBean bean : page3) {
                        if (bean.isChecked()) {
                            sb.append(";");
                            sb.append(segmentsActivity.getResources().getString(R.string.LSLEC10028));
                            sb.append(":");
                            sb.append(bean.getName());
                        }
                    }
                    ArrayList<UserSegmentsBean> page4 = segmentsActivity.segmentItems4;
                    for (UserSegmentsBean bean : page4) {
                        if (bean.isChecked()) {
                            sb.append(";");
                            sb.append(segmentsActivity.getResources().getString(R.string.LSLEC10029));
                            sb.append(":");
                            sb.append(bean.getName());
                        }
                    }
                    // Square brackets are removed from the whole answer string, including any
                    // inside names or labels.
                    trackData.put("UserSegmentAnswer", sb.toString().replace("[", "").replace("]", ""));
                    synchronized (ThreadLock.class) {
                    }
                    AnalyticsTracker.trackAction("UserSegmentAnswerOperation", trackData);
                }
                // Opens MainActivity whether or not tracking ran.
                segmentsActivity.openActivity(segmentsActivity, MainActivity.class);
                segmentsActivity.overridePendingTransition(R.anim.partial_zoom_in, R.anim.partial_zoom_out);
                segmentsActivity.finish();
                break;
            case 10:
                SimpleDialogFragment3 dialogFragment = (SimpleDialogFragment3) target;
                // Without a callback the click does nothing. Otherwise the dialog is dismissed
                // before onCancel runs.
                if (dialogFragment.callback != null) {
                    dialogFragment.dismissAllowingStateLoss();
                    dialogFragment.callback.onCancel();
                }
                break;
            case 11:
                ((SimpleConfirmDialog) target).dismissNow();
                break;
            case 12:
                ((ButtonFragment) target).dismissNow();
                break;
            case 13:
                RawSaveProgressFragment rawSaveFragment = (RawSaveProgressFragment) target;
                // The shared cancel flag makes this run only once. A second click, or a cancel
                // already set elsewhere, skips the whole block.
                if (!LlcApplication.getContext().isCancelTransferFiles()) {
                    LlcApplication.getContext().setCancelTransferFiles(true);
                    StateListener stateListener = rawSaveFragment.listener;
                    if (stateListener != null) {
                        stateListener.onCancel();
                    }
                    if (LlcApplication.getContext().cameraViewModel != null) {
                        // Writes the single byte 2 over the view model's BLE manager, only when
                        // the application has a camera view model.
                        LlcApplication.getContext().cameraViewModel.bleManager.writeToLowerI(new byte[]{2});
                    }
                    rawSaveFragment.dismissAllowingStateLoss();
                }
                break;
            case 14:
                CommunityDownloadFragment2 downloadFragment = (CommunityDownloadFragment2) target;
                // Progress is zeroed and the fragment is marked cancelled before pending handler
                // messages are cleared.
                downloadFragment.updateProgress(0, 0, 0);
                downloadFragment.cancelled = true;
                Handler handler2 = downloadFragment.uiHandler.handler;
                if (handler2 != null) {
                    // A null token removes every pending callback and message on this handler, so
                    // queued progress updates stop.
                    handler2.removeCallbacksAndMessages(null);
                }
                ((ProgressItemBinding) downloadFragment.binding).progressBar.post(new BackgroundTask(downloadFragment, 2));
                break;
            case 15:
                SimpleDialogFragment2 failDialog = (SimpleDialogFragment2) target;
                // The follow-up runs only when a binder is set, but the dialog is dismissed in
                // either case. The binder's target must be a BlePairFailedRunnable.
                CallbackHandler bleFailBinder = failDialog.binder;
                if (bleFailBinder != null) {
                    BlePairFailedRunnable bleFailedRunnable = (BlePairFailedRunnable) bleFailBinder.target;
                    // Posted to the main handler, so it runs after this click returns and after
                    // the dialog is dismissed.
                    LlcApplication.mainHandler.post(new ActivityRunnable(bleFailedRunnable, 25));
                }
                failDialog.dismissNow();
                break;
            case 16:
                ConfirmDialogFragment confirmFragment = (ConfirmDialogFragment) target;
                CallbackHandler wifiBinder = confirmFragment.binder;
                // Same pattern as kind 15, except the binder's target must be a
                // CameraConnectingFragment.
                if (wifiBinder != null) {
                    CameraConnectingFragment connectingFragment = (CameraConnectingFragment) wifiBinder.target;
                    LlcApplication.mainHandler.post(new CameraConnectTask(connectingFragment, 2));
                }
                confirmFragment.dismissNow();
                break;
            case 17:
                CameraConnectingFragment connectingFragment2 = (CameraConnectingFragment) target;
                synchronized (ThreadLock.class) {
                }
                // Cancels the pending scan timeout first, so it cannot fire after leaving this
                // screen.
                connectingFragment2.handler.removeCallbacks(connectingFragment2.scanTimeoutTask);
                CameraTransferViewModel viewModel = connectingFragment2.viewModel;
                // Drops the device at the selected index before re-enabling scanning and
                // navigating to the pairing wait screen.
                viewModel.removeDevice(viewModel.selectedIndex);
                connectingFragment2.requireActivity().findViewById(R.id.bottomLinear).setVisibility(View.VISIBLE);
                CameraConnectingFragment.enableBleScanning();
                NavHostFragment.findNavController(connectingFragment2).navigate(R.id.action_camera_connecting_to_camera_pairing_waiting, null, null);
                break;
            case 18:
                RawTransferFragment rawTransferFragment = (RawTransferFragment) target;
                if (rawTransferFragment.listener != null) {
                    // The cancel flag is set only when a listener exists; with no listener the
                    // click does nothing.
                    LlcApplication.getContext().setCancelTransferFiles(true);
                    rawTransferFragment.listener.onDismiss();
                    rawTransferFragment.dismissAllowingStateLoss();
                }
                break;
            case 19:
                FolderTransferFragment folderTransferFragment = (FolderTransferFragment) target;
                // Same single-run guard as kind 13, but it notifies the presenter through
                // onComplete instead.
                if (!LlcApplication.getContext().isCancelTransferFiles()) {
                    LlcApplication.getContext().setCancelTransferFiles(true);
                    TransferCallback transferCallback = folderTransferFragment.presenter;
                    if (transferCallback != null) {
                        transferCallback.onComplete();
                    }
                    folderTransferFragment.dismissAllowingStateLoss();
                }
                break;
            case 20:
                CameraPairingWaitingFragment pairingFragment = (CameraPairingWaitingFragment) target;
                Boolean val = Boolean.FALSE;
                // Clears stopPending and stops the scan before scanning is allowed again and the
                // camera screen is shown.
                pairingFragment.stopPending = val;
                pairingFragment.bleController.stopScan();
                CameraPairingWaitingFragment.allowBleScanning();
                NavHostFragment.findNavController(pairingFragment).navigate(R.id.action_camera_pairing_waiting_to_camera_fragment, null, null);
                break;
            case 21:
                CameraWifiConnectFragment wifiFragment = (CameraWifiConnectFragment) target;
                // Sets the shared Wi-Fi connect delay to 5000, then releases the network and
                // session before any device update.
                LlcApplication.connectWifiTimeDelay = 5000;
                WifiConnector.releaseNetwork();
                WifiSessionManager.releaseWifi();
                CameraTransferViewModel wifiViewModel = wifiFragment.viewModel;
                if (wifiViewModel != null) {
                    int selectedIndex = wifiViewModel.selectedIndex;
                    if (CameraTransferViewModel.deviceList.getValue() != null) {
                        List<CameraConnection> list = (List<CameraConnection>) CameraTransferViewModel.deviceList.getValue();
                        // The selected index must be below the list size. A missing or empty list
                        // skips the update, but goBack still runs.
                        if (list != null && !list.isEmpty() && selectedIndex < list.size()) {
                            CameraConnection connection = list.get(selectedIndex);
                            if (connection != null) {
                                byte actionMode = wifiFragment.actionMode;
                                // Action mode 5 marks the device as Wi-Fi connected and sets the
                                // auto transfer status to 8. Mode 6 hands the work to the
                                // executor. Other modes only go back.
                                if (5 == actionMode) {
                                    connection.setWifiConnected(Boolean.TRUE);
                                    if (WifiConnectionState.WIFI_CONNECTED != connection.wifiState) {
                                        // busy is cleared only when wifiState is not
                                        // WIFI_CONNECTED.
                                        connection.busy = Boolean.FALSE;
                                    }
                                    wifiFragment.viewModel.autoTransferSwitchStatus = 8;
                                    MutableLiveData liveList = CameraTransferViewModel.deviceList;
                                    // Setting the same list again makes the LiveData notify its
                                    // observers of the changed entry.
                                    liveList.setValue((ArrayList) liveList.getValue());
                                } else if (6 == actionMode) {
                                    LlcApplication.executor.execute(new CameraWifiAction(wifiFragment, 3));
                                }
                            }
                        }
                    }
                }
                wifiFragment.goBack();
                break;
            case 22:
                ((TextInfoDialog) target).dismiss();
                break;
            case 23:
                CommunityDownloadDialog downloadDialog = (CommunityDownloadDialog) target;
                Handler handler3 = downloadDialog.statusNotifier.handler;
                if (handler3 != null) {
                    // Clears queued status messages before dismissing, so none arrive for a closed
                    // dialog.
                    handler3.removeCallbacksAndMessages(null);
                }
                downloadDialog.dismiss();
                break;
            case 24:
                ProgressDialogFragment progressFragment = (ProgressDialogFragment) target;
                if (progressFragment.progressHandler != null) {
                    // These flags are set only when a progress handler exists. The crop info
                    // dialog is then closed through the editing activity.
                    ImageHelper.getInstance().cancelled = true;
                    ImageHelper.getInstance().busy = true;
                    EditingActivity editingActivity = progressFragment.progressHandler.activity;
                    editingActivity.isTimerRunning = true;
                    ImageHelper.getInstance().busy = true;
                    ImageHelper.getInstance().cancelled = true;
                    editingActivity.cropInfo.dismissNow();
                }
                break;
            case 25:
                ((SimpleMessageFragment) target).dismissNow();
                break;
            case 26:
                ((WebViewDialogFragment) target).dismissNow();
                break;
            case 27:
                ((PopupWindow) target).dismiss();
                break;
            case 28:
                SimpleDialogFragment simpleFragment = (SimpleDialogFragment) target;
                ResultCallback resultCallback = simpleFragment.pendingChoice;
                if (resultCallback != null) {
                    boolean confirmed = resultCallback.flag;
                    FirmwareUpdateDetailFragment updateFragment = (FirmwareUpdateDetailFragment) resultCallback.target;
                    // Only a pending choice with flag true switches the firmware fragment to the
                    // device detail state. The dialog closes either way.
                    if (confirmed) {
                        updateFragment.updateStateView("UPDATE_DEVICE_DETAIL");
                    }
                }
                simpleFragment.dismissNow();
                break;
            default:
                // Every kind not listed above lands here, so the target must then be a
                // PhotographerInputFragment.
                PhotographerInputFragment photographerFragment = (PhotographerInputFragment) target;
                photographerFragment.onInitialized();
        }
    }
}
