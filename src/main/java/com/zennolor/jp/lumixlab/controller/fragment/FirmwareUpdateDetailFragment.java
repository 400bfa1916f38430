/*
 * Shows one firmware update entry for a camera or lens and drives it through detail, download,
 * transfer to the camera, and post-transfer views. initData finds the entry in the application's
 * update list that matches the arguments and stores its position in selectedIndex, which
 * updateStateView, startUpdate and sendNextChunk all index with. startUpdate checks the first
 * BLE-connected camera's versions and Wi-Fi state before handing off to requestUpdate or the Wi-Fi
 * connect screen. The file is sent in chunks: sendNextChunk posts one piece and onChunkResult
 * either advances chunkIndex and sends the next or ends the transfer. The application-wide
 * firmware operation state is shared with other code; states 3 and 4 divert every chunk step into
 * requestAuthSession.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.analytics.BitmapConsumer;
import app.analytics.DownloadCallback;
import app.analytics.ImageHelper;
import app.analytics.ImageLoader;
import app.analytics.ImageTask;
import app.analytics.ResultCallback;
import app.analytics.ThreadLock;

import app.dispatch.TaskRunner;

import app.network.ApiClientFactory;
import app.network.ApiConfig;
import app.network.ApiService;

import app.binding.LoadingBinding2;

import app.callback.AutoTransferObserver;

import app.gallery.FirmwareInfoRunnable;

import app.solvirix.ui.BaseCameraFragment;
import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.CommunityFragment2;
import app.solvirix.ui.DispatchRunnable;
import app.solvirix.ui.FirmwareDownloadCallback;
import app.solvirix.ui.FirmwareDownloadReceiver;
import app.solvirix.ui.FirmwareUpdateClickListener;
import app.solvirix.ui.FirmwareUpdateRunnable;
import app.solvirix.ui.NoticeFragment;
import app.solvirix.ui.ResponseDispatcher;
import app.solvirix.ui.SelectionListener;
import app.solvirix.ui.SimpleDialogFragment;
import app.solvirix.ui.SimpleMessageFragment;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.activity.FirmwareDetailActivity;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.camera.WifiConnectionState;

import firmware.AuthCallback;
import app.firmware.CheckListener;
import app.firmware.FirmwareDownloadObserver;
import app.firmware.FirmwareUpdateManager;
import app.firmware.UpdateStatusTask;

import app.wifi.connect.WifiConnector;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import broadcast.BroadcastSender;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import http.ShareObjectUtilManager;
import androidx.viewbinding.ViewBinding;

public class FirmwareUpdateDetailFragment extends BaseCameraFragment<LoadingBinding2> implements CheckListener {

    /**
     * Position of the shown entry in updateInfoList; stays -1 until initData finds a match.
     */
    public int selectedIndex = -1;
    /**
     * Set to 0 when the downloading view is shown and to 1 when the transferring view is shown; -1
     * before either.
     */
    public int pendingAction = -1;

    /**
     * Read from the arguments in initData. "notifyActivity", "community" and
     * "notifyDialogFragment" each pick a different exit in navigateBack. "notifyActivity" also
     * makes type-1 entries match on update name instead of device code.
     */
    public String backPage = "";
    /**
     * File that sendNextChunk reopens and reads once for each chunk.
     */
    public File firmwareFile;
    public List updateInfoList;
    /**
     * Created lazily in initData. Carries the chunk upload requests and the download observer.
     */
    public FirmwareUpdateManager updater;
    /**
     * Filled from the selected device's firmwareVersion in initData; stays null when no device is
     * selected.
     */
    public String deviceCode;
    public CameraTransferViewModel cameraViewModel;
    /**
     * Cleared by cancelTransfer, by a failed chunk and by requestAuthSession. onChunkResult sends
     * the next chunk only while this is true.
     */
    public boolean transferActive = true;

    //ファームウェア転送関連
    public int chunkSize;//最大サイズ
    /**
     * The transfer counts as complete only when chunkIndex reaches exactly this value.
     */
    public int chunkCount = 0; // 総分割数
    public int chunkIndex = 0; // 現在送信中のインデックス
    /**
     * Total file length; it caps the length of the last chunk.
     */
    public long fileSize;
    /**
     * Created in each onResume and unregistered in onPause, so it listens only while the fragment
     * is resumed.
     */
    public FirmwareDownloadReceiver firmwareReceiver;
    public SimpleMessageFragment messageDialog;

    public SelectionListener listener;
    /**
     * Bound to this fragment in the constructor and passed to the download observer in the
     * downloading state.
     */
    public final FirmwareDownloadCallback downloadCallback;

    /**
     * Static, so every instance and any other code share one value, starting at the detail state.
     * initData observes it through AutoTransferObserver for the view's lifetime.
     */
    public static final MutableLiveData<String> detailStateData = new MutableLiveData<>("UPDATE_DEVICE_DETAIL");

    public FirmwareUpdateDetailFragment() {
        this.downloadCallback = new FirmwareDownloadCallback(this);
    }

    /**
     * Drops the first four characters whenever the text contains "Ver.", so it assumes the prefix
     * is at the start: "Ver.1.2" gives "1.2", and "1.2" comes back unchanged. A null argument
     * throws.
     */
    public static String stripVersionPrefix(String ver) {
        return ver.contains("Ver.") ? ver.substring(4) : ver;
    }

    /**
     * True when the application's firmware operation state is 3 or 4. In that case the chunk paths
     * call requestAuthSession instead of sending or failing.
     */
    public static boolean isFirmwareBusy() {
        LlcApplication app = LlcApplication.getContext();
        return 3 == app.getFirmwareOperationState() || 4 == app.getFirmwareOperationState();
    }

    /**
     * Inflates the layout binding that every view method here reads through the binding field.
     */
    @Override
    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return LoadingBinding2.inflate(inflater, container);
    }

    /**
     * Looks for the entry to show by comparing the "name" and "version" arguments with each
     * UpdateInfoEntity. Type-0 entries match on update name. Type-1 entries match on device code,
     * or on update name when backPage is "notifyActivity". Versions are compared with the "Ver."
     * prefix removed, so an argument of "Ver.2.0" matches a stored "2.0". The first match wins and
     * shows the detail view at once. getViewLifecycleOwner throws if this runs before the view
     * exists.
     */
    @Override
    public void initData() {
        if (null == updater) {
            updater = new FirmwareUpdateManager();
        }
        if (null != getArguments()) {
            backPage = getArguments().getString("backPage");
            String updateDeviceCode = getArguments().getString("name");
            String updateVersion = getArguments().getString("version");
            String updateName = backPage;
            updateInfoList = LlcApplication.getContext().getUpdateInfoEntityList();
            for (int i = 0; i < updateInfoList.size(); i++) {
                UpdateInfoEntity entity = (UpdateInfoEntity) updateInfoList.get(i);
                String temp = entity.getUpdateDeviceCode();
                if (TextUtils.equals(updateName, "notifyActivity")) {
                    temp = entity.getUpdateName();
                }
                // Both branches also require equal stripped versions; only the field compared with
                // the name argument differs by device type.
                if ((0 == entity.getUpdateDeviceType() && TextUtils.equals(entity.getUpdateName(), updateDeviceCode) && TextUtils.equals(stripVersionPrefix(entity.getUpdateVersion()), stripVersionPrefix(updateVersion))) || (1 == entity.getUpdateDeviceType() && TextUtils.equals(temp, updateDeviceCode) && TextUtils.equals(stripVersionPrefix(entity.getUpdateVersion()), stripVersionPrefix(updateVersion)))) {
                    selectedIndex = i;
                    updateStateView("UPDATE_DEVICE_DETAIL");
                    break;
                }
            }
        }
        // Observing with the view's lifecycle owner detaches the observer when the view is
        // destroyed, even if the fragment itself survives.
        detailStateData.observe(getViewLifecycleOwner(), new AutoTransferObserver(this, 2));
        cameraViewModel = LlcApplication.getContext().cameraViewModel;
        CameraConnection info = getSelectedDevice();
        if (info != null) {
            deviceCode = info.firmwareVersion;
        }
    }

    @Override
    public void initListeners() {

    }

    /**
     * Gives each of the nine buttons its own FirmwareUpdateClickListener. The integer argument, 0
     * to 8, tells the shared listener class which button fired.
     */
    @Override
    public void initViews() {
        binding.descriptionRow.startButton.setOnClickListener(new FirmwareUpdateClickListener(this, 0));
        binding.descriptionRow.secondaryButton.setOnClickListener(new FirmwareUpdateClickListener(this, 1));
        binding.descriptionRow.stopButton.setOnClickListener(new FirmwareUpdateClickListener(this, 2));
        binding.progressRow.cancelButton.setOnClickListener(new FirmwareUpdateClickListener(this, 3));
        binding.titleRow.deleteButton.setOnClickListener(new FirmwareUpdateClickListener(this, 4));
        binding.titleRow.laterButton.setOnClickListener(new FirmwareUpdateClickListener(this, 5));
        binding.ratingRow.installButton.setOnClickListener(new FirmwareUpdateClickListener(this, 6));
        binding.actionRow.cancelButton.setOnClickListener(new FirmwareUpdateClickListener(this, 7));
        binding.actionRow.confirmButton.setOnClickListener(new FirmwareUpdateClickListener(this, 8));
    }

    /**
     * The binding check keeps a late callback after the view is destroyed from touching a null
     * binding. The overlay is shown when isOnline is true.
     */
    @Override
    public void onWifiStateChanged(boolean isOnline) {
        if (binding != null) {
            setLoadingVisible(isOnline);
        }
    }

    /**
     * Leaves the screen in one of three ways chosen by backPage. For "notifyActivity" it finishes
     * the hosting FirmwareDetailActivity with result 205. For "community" it refreshes the list
     * fragment in the community container and pops the back stack. For anything else it navigates
     * up, and for "notifyDialogFragment" it also shows the camera notification layout again.
     */
    public void navigateBack() {
        if (TextUtils.equals(backPage, "notifyActivity")) {
            FirmwareDetailActivity activity = (FirmwareDetailActivity) requireActivity();
            activity.setResult(205);
            activity.finish();
        } else if ("community".equals(backPage)) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null && parentFragment instanceof CommunityFragment2) {
                CommunityFragment2 community = (CommunityFragment2) parentFragment;
                // The community fragment's manager may not be set yet, so it is filled from its
                // child fragment manager before use.
                if (community.fragmentManager == null) {
                    community.fragmentManager = community.getChildFragmentManager();
                }
                try {
                    Fragment targetFragment = community.fragmentManager.findFragmentByTag("FIRMWARE_UPDATE_LIST");
                    if (targetFragment != null && targetFragment instanceof FirmwareUpdateListFragment) {
                        FirmwareUpdateListFragment firmwareFragment = (FirmwareUpdateListFragment) targetFragment;
                        // An empty list switches the list screen to its no-update state. Otherwise
                        // only the row at updateStatus is rebound, and the bounds check keeps
                        // notifyItemChanged inside the adapter's range.
                        if (firmwareFragment.updateInfoList.isEmpty()) {
                            firmwareFragment.showUpdateStatus("UPDATE_DEVICE_NO");
                        } else if (firmwareFragment.updateStatus < firmwareFragment.updateInfoList.size()) {
                            firmwareFragment.updateAdapter.notifyItemChanged(firmwareFragment.updateStatus);
                        }
                    }
                    // The pop happens after the refresh, so the list is already current when it
                    // comes back into view.
                    community.fragmentManager.popBackStack();
                } catch (Exception e) {
                    synchronized (ThreadLock.class) {
                    }
                }
            }
        } else {
            NavController controller = NavHostFragment.findNavController(this);
            controller.navigateUp();
            if (TextUtils.equals(backPage, "notifyDialogFragment")) {
                requireActivity().findViewById(R.id.camera_notification_layout).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Posts to the UI thread, so network and executor callbacks can call this directly.
     */
    public void showMessage(String str) {
        requireActivity().runOnUiThread(new DispatchRunnable(1, this, str));
    }

    /**
     * Stops the chunk loop by resetting chunkIndex and clearing transferActive, then reports the
     * error. In firmware state 3 it hands follow-up work to FirmwareUpdateRunnable code 5 on the
     * shared executor. Any other state is simply reset to 0. Does nothing once the view is gone.
     */
    public void cancelTransfer() {
        if (null != binding) {
            chunkIndex = 0;
            transferActive = false;
            showMessage(getString(R.string.common_db_err_000));
            if (3 == LlcApplication.getContext().getFirmwareOperationState()) {
                LlcApplication.executor.execute(new FirmwareUpdateRunnable(this, 5));
            } else {
                LlcApplication.getContext().setFirmwareOperationState(0);
            }
        }
    }

    /**
     * Handles the reply to one chunk and decides what comes next. With chunkCount 3, the third
     * status-200 reply raises chunkIndex to 3, which resets the operation state and shows the
     * transferred view. A reply while isFirmwareBusy is true re-authenticates instead. Any other
     * failure resets the state and counters and shows msg.
     */
    public void onChunkResult(int status, String msg) {
        if (null != binding) {
            if (200 == status) {
                synchronized (ThreadLock.class) {
                }
                chunkIndex++;
                // When transferActive was cleared mid-transfer, chunkIndex stays below chunkCount,
                // so the completion branch below is skipped as well.
                if (chunkIndex < chunkCount && transferActive) {
                    sendNextChunk();
                } else {
                    if (chunkIndex == chunkCount) {
                        LlcApplication.getContext().setFirmwareOperationState(0);
                        updateStateView("DETAIL_TRANSFERRED");
                    }
                }
            } else if (isFirmwareBusy()) {
                requestAuthSession();
            } else {
                // Follow-up runnable code 4 runs only in state 2 and only with a view model
                // present. The state is reset to 0 either way.
                if (null != cameraViewModel) {
                    if (2 == LlcApplication.getContext().getFirmwareOperationState()) {
                        LlcApplication.executor.execute(new FirmwareUpdateRunnable(this, 4));
                    }
                }
                LlcApplication.getContext().setFirmwareOperationState(0);
                synchronized (ThreadLock.class) {
                }
                chunkIndex = 0;
                transferActive = false;
                showMessage(msg);
            }
        }
    }

    /**
     * The host context must implement SelectionListener; any other host fails here with a
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        listener = (SelectionListener) context;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (null != firmwareReceiver) {
            BroadcastSender.getInstance(LlcApplication.getContext()).unregisterReceiver(firmwareReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        firmwareReceiver = new FirmwareDownloadReceiver(this);
        // Only broadcasts with this action reach FirmwareDownloadReceiver.
        IntentFilter filter = new IntentFilter("BROADCAST_ACTION_FIRMWARE_GO_DOWNLOAD");
        BroadcastSender.getInstance(LlcApplication.getContext()).registerReceiver(filter, firmwareReceiver);
    }

    /**
     * Returns the device at the view model's selectedIndex from the shared static device list.
     * Returns null when the view model is missing, the list is null or empty, or the index is past
     * the end.
     */
    public CameraConnection getSelectedDevice() {
        CameraTransferViewModel viewModel = cameraViewModel;
        if (null != viewModel) {
            int position = viewModel.selectedIndex;
            if (null != CameraTransferViewModel.deviceList.getValue()) {
                List value = (List) CameraTransferViewModel.deviceList.getValue();
                if (null != value && !value.isEmpty() && position < value.size()) {
                    return (CameraConnection) value.get(position);
                }
            }
        }
        return null;
    }

    /**
     * Works out one of the four result codes described below and then acts on it. Code 0 starts
     * the update through requestUpdate. Code 1 shows a notice dialog. Code 2 opens the Wi-Fi
     * connect screen, if the camera meets the required version. Code 3 shows a camera or lens
     * "already current" message.
     */
    public void startUpdate() {
        // 0: ready to update, 1: no matching camera, 2: Wi-Fi connection needed, 3: no newer firmware
        int operationResult;
        Object value = CameraTransferViewModel.deviceList.getValue();
        if (null == value || ((ArrayList) value).isEmpty()) {
            operationResult = 1;
        } else {
            UpdateInfoEntity dbInfo = (UpdateInfoEntity) updateInfoList.get(selectedIndex);
            // only the first camera connected over BLE is checked
            int deviceIndex = -1;
            for (int i = 0; i < ((ArrayList) value).size(); i++) {
                CameraConnection myInfo = (CameraConnection) ((ArrayList) value).get(i);
                if (BleConnectionState.BLE_STATE_CONNECTED != myInfo.bleState) {
                    continue;
                }
                // A camera matches when its deviceId equals the entry's device code or its
                // location equals the entry's update name.
                if (TextUtils.equals(dbInfo.getUpdateDeviceCode(), myInfo.deviceId) || TextUtils.equals(dbInfo.getUpdateName(), myInfo.location)) {
                    deviceIndex = i;
                }
                break;
            }
            if (-1 == deviceIndex) {
                operationResult = 1;
            } else {
                CameraConnection myInfo = (CameraConnection) ((ArrayList) value).get(deviceIndex);
                // Being lower than the entry's version on either bodyName or serialNumber counts
                // as needing the update.
                if (AppUtilManager.isVersionLower(myInfo.bodyName, dbInfo.getUpdateVersion()) || AppUtilManager.isVersionLower(myInfo.serialNumber, dbInfo.getUpdateVersion())) {
                    if (WifiConnectionState.WIFI_CONNECTED == myInfo.wifiState) {
                        operationResult = 0;
                    } else {
                        operationResult = 2;
                    }
                } else {
                    operationResult = 3;
                }
            }
        }
        if (0 == operationResult) {
            requestUpdate(this);
        } else if (1 == operationResult) {
            NoticeFragment infoFragment = new NoticeFragment();
            infoFragment.setContent("", getResources().getString(R.string.firmware_update_screen_check_version_err), new ResponseDispatcher(this, 29));
            infoFragment.showNow(getChildFragmentManager(), "LUT_PHONE_NOTICE_DIALOG_FRAGMENT");
        } else if (2 == operationResult) {
            CameraConnection info = getSelectedDevice();
            int position = selectedIndex;
            UpdateInfoEntity entity = updateInfoList.isEmpty() || position >= updateInfoList.size() ? null : (UpdateInfoEntity) updateInfoList.get(position);
            if (null != info && null != entity) {
                // Only a comparison result above -1 against the entry's required version lets the
                // user go on to connect Wi-Fi. A lower result shows the Wi-Fi connection error
                // instead.
                int operation = AppUtilManager.compareVersionStrings(info.bodyName, entity.getUpdateRequiredVersion());
                if (-1 < operation) {
                    if ("community".equals(backPage)) {
                        final Fragment parentFragment = getParentFragment();
                        if (parentFragment != null && parentFragment instanceof CommunityFragment2) {
                            CommunityFragment2 community = (CommunityFragment2) parentFragment;
                            if (null == community.fragmentManager) {
                                community.fragmentManager = community.getChildFragmentManager();
                            }
                            FragmentManager fragmentManager = community.fragmentManager;
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            CameraWifiConnectFragment connectFragment = new CameraWifiConnectFragment();
                            Bundle args = new Bundle();
                            args.putString("BUNDLE_KEY_DESTINATION", "firmware_detail");
                            args.putString("BUNDLE_KEY_BACK_DESTINATION", "community");
                            connectFragment.setArguments(args);
                            // Replaces this fragment with the Wi-Fi connect screen in the
                            // community frame. The arguments tell that screen to return to
                            // firmware detail within the community flow, and "WIFI_CONNECT" lets
                            // Back undo the swap.
                            transaction.remove(this);
                            transaction.add(R.id.communityMainFrame, connectFragment, null);
                            transaction.addToBackStack("WIFI_CONNECT");
                            transaction.commit();
                        }
                    } else {
                        // Outside the community flow, the navigation graph opens the same screen,
                        // with firmware detail as both destination and back destination.
                        Bundle args = new Bundle();
                        args.putString("BUNDLE_KEY_DESTINATION", "firmware_detail");
                        args.putString("BUNDLE_KEY_BACK_DESTINATION", "firmware_detail");
                        NavController navHost = NavHostFragment.findNavController(this);
                        navHost.navigate(R.id.cameraWifiConnectFragment, args);
                    }
                } else {
                    showMessage(getString(R.string.firmware_update_screen_wifi_connection_err));
                }
            } else {
                showMessage(getString(R.string.firmware_update_screen_cpu_check_message));
            }
        } else if (3 == operationResult) {
            SimpleMessageFragment messageFragment = new SimpleMessageFragment();
            UpdateInfoEntity entity = (UpdateInfoEntity) updateInfoList.get(selectedIndex);
            // Device type 0 gets the camera message; any other type gets the lens message.
            String msg = getString(0 == entity.getUpdateDeviceType() ? R.string.error_camera_firmware : R.string.error_lens_firmware);
            messageFragment.label = msg;
            messageFragment.showNow(getChildFragmentManager(), msg);
        }
    }

    /**
     * Shows the loading overlay, then repeats the required-version gate. When the gate passes,
     * TaskRunner code 7 runs on the shared executor with the entry and the given listener. A
     * missing device or entry, or a version below the requirement, ends with a message instead.
     */
    public void requestUpdate(CheckListener listener) {
        setLoadingVisible(true);
        CameraConnection info = getSelectedDevice();
        int position = selectedIndex;
        UpdateInfoEntity entity = updateInfoList.isEmpty() || position >= updateInfoList.size() ? null : (UpdateInfoEntity) updateInfoList.get(position);
        if (null != info && null != entity) {
            int operation = AppUtilManager.compareVersionStrings(info.bodyName, entity.getUpdateRequiredVersion());
            if (-1 < operation) {
                LlcApplication.executor.execute(new TaskRunner(this, entity, listener, 7));
                return;
            }
            showMessage(getString(R.string.firmware_update_screen_wifi_connection_err));
            return;
        }
        showMessage(getString(R.string.firmware_update_screen_cpu_check_message));
    }

    /**
     * Stops the chunk loop, points ApiConfig.baseUrl at the Wi-Fi gateway over HTTPS, and sends an
     * authorize request with the stored token as a bearer header. AuthCallback receives the
     * updater and this fragment to deal with the reply. Any exception on the way, including the
     * gateway lookup, cancels the transfer.
     */
    public void requestAuthSession() {
        transferActive = false;
        FirmwareUpdateManager manager = updater;
        LlcApplication app = LlcApplication.getContext();
        String cpuToken = app.getAuthToken();

        try {
            String gatewayIp = WifiConnector.getGatewayAddress();

            synchronized (ThreadLock.class) {
            }
            ApiConfig.baseUrl = "https://" + gatewayIp + "/";

            ApiService apiService = ApiClientFactory.getApiRetrofit().create(ApiService.class);
            String authHeader = AppUtilManager.wrapBearerHeader(cpuToken);
            apiService.authorize(authHeader).enqueue(new AuthCallback(manager, this));
        } catch (Exception e) {
            cancelTransfer();
        }
    }

    /**
     * Updates the progress bar, reads the current chunk from firmwareFile and uploads it along
     * with its length, index and the entry's device type. Progress is chunkIndex out of
     * chunkCount, so 2 of 5 shows 40. Because this runs only while chunkIndex < chunkCount, it
     * never reaches 100. An IOException is reported through onChunkResult as a failure unless the
     * firmware state needs re-authentication.
     */
    public void sendNextChunk() {
        int progress = (int) ((1.0f * chunkIndex / chunkCount) * 100); // 0~99
        binding.progressRow.progressBar.setProgress(progress);
        binding.progressRow.progressText.setText(String.format(getString(R.string.execute_firmware_progress_message), progress + "%"));
        int offset = chunkIndex * chunkSize;
        // The last chunk is cut at the file end. For example, fileSize 2,500,000 with chunkSize
        // 1,000,000 at chunkIndex 2 gives offset 2,000,000 and min(2,500,000, 3,000,000) -
        // 2,000,000 = 500,000 bytes.
        int toRead = (int) Math.min(fileSize, (long) (chunkIndex + 1) * chunkSize) - offset;
        byte[] chunk = new byte[toRead];
        try {
            FileInputStream fis = new FileInputStream(firmwareFile);
            fis.skip(offset);
            fis.read(chunk);
            fis.close();
            // The busy state is checked again after reading, so a state change during the read
            // leads to re-authentication instead of an upload.
            if (isFirmwareBusy()) {
                requestAuthSession();
            } else {
                RequestBody fileBody = ShareObjectUtilManager.createBody(null, 0, chunk, toRead);
                updater.sendFirmwareRequest(String.valueOf(toRead), String.valueOf(chunkIndex), fileBody, ((UpdateInfoEntity) updateInfoList.get(selectedIndex)).getUpdateDeviceType(), this);
            }
        } catch (IOException e) {
            if (isFirmwareBusy()) {
                requestAuthSession();
            } else {
                synchronized (ThreadLock.class) {
                }
                onChunkResult(-1, getString(R.string.summary_message_e_firm_142));
            }
        }
    }

    /**
     * Android's setOnClickListener marks the view clickable even with a null listener, so the
     * visible overlay takes taps meant for the controls beneath it.
     */
    public void setLoadingVisible(boolean visible) {
        binding.loadingOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            binding.loadingOverlay.setOnClickListener(null);
        }
    }

    /**
     * Hides all six rows, then shows the rows that belong to flag. It loads the thumbnail and
     * fills the title, the button label and the summary. The second switch also carries each
     * state's side effects: starting the download, setting pendingAction, recording analytics, and
     * clearing stored names. An unknown flag leaves every row hidden and clears the label and
     * summary.
     */
    public void updateStateView(String flag) {
        binding.playerControls.root.setVisibility(View.GONE);
        binding.descriptionRow.root.setVisibility(View.GONE);
        binding.progressRow.root.setVisibility(View.GONE);
        binding.titleRow.root.setVisibility(View.GONE);
        binding.ratingRow.root.setVisibility(View.GONE);
        binding.actionRow.root.setVisibility(View.GONE);

        switch (flag) {
        case "DETAIL_DOWNLOADING":
        case "DETAIL_TRANSFERRING":
            binding.playerControls.root.setVisibility(View.VISIBLE);
            binding.progressRow.root.setVisibility(View.VISIBLE);
            binding.progressRow.progressBar.setProgress(0);
            binding.progressRow.progressText.setText(String.format(getString(R.string.execute_firmware_progress_message), "0%"));
            break;
        case "DETAIL_DOWNLOADED":
            binding.playerControls.root.setVisibility(View.VISIBLE);
            binding.titleRow.root.setVisibility(View.VISIBLE);
            break;
        case "DETAIL_TRANSFERRED_DELETE_CONFIRMATION":
            binding.playerControls.root.setVisibility(View.VISIBLE);
            binding.actionRow.root.setVisibility(View.VISIBLE);
            break;
        case "DETAIL_TRANSFERRED":
            binding.ratingRow.root.setVisibility(View.VISIBLE);
            break;
        case "UPDATE_DEVICE_DETAIL":
            binding.playerControls.root.setVisibility(View.VISIBLE);
            binding.descriptionRow.root.setVisibility(View.VISIBLE);
            // Posted to the start button's queue, so FirmwareUpdateRunnable code 0 runs after the
            // current layout pass rather than inside this call.
            binding.descriptionRow.startButton.post(new FirmwareUpdateRunnable(this, 0));
            UpdateInfoEntity entity = (UpdateInfoEntity) LlcApplication.getContext().getUpdateInfoEntityList().get(selectedIndex);
            // An entry that already has a download path relabels the secondary button as delete.
            if (!TextUtils.isEmpty(entity.getUpdateDownloadPath())) {
                binding.descriptionRow.secondaryButton.setText(getString(R.string.firmware_update_screen_delete));
            }
            break;
        }

        UpdateInfoEntity deviceInfo = (UpdateInfoEntity) updateInfoList.get(selectedIndex);
        // A thumbnail already cached on disk is decoded through runInExecutor into the image view.
        // Otherwise Glide loads it from an authenticated URL, and FirmwareInfoRunnable code 1 runs
        // on a new thread with the entry.
        String cachePath = ImageHelper.getInstance().buildCacheFilePath("camera_image", deviceInfo.getUpdateDeviceThumbnailPath(), ".jpg");
        File file = new File(cachePath);
        if (file.exists()) {
            ImageView imageView = binding.image;
            ImageTask task = new ImageTask(ImageHelper.getInstance(), -1, cachePath, null);
            BitmapConsumer consumer = new BitmapConsumer(null, imageView, 0);
            AppUtilManager.runInExecutor(task, consumer);
        } else {
            RequestManager manager = Glide.with(LlcApplication.getContext());
            var glideUrl = ImageLoader.buildAuthUrl("https://firmware.example/share/software/app/" + deviceInfo.getUpdateDeviceThumbnailPath());
            manager.load(glideUrl).into(binding.image);
            Runnable task = new FirmwareInfoRunnable(1, deviceInfo);
            new Thread(task).start();
        }
        binding.playerControls.titleText.setText(deviceInfo.getUpdateName());
        String name = "";
        String summaryText = "";
        // Adds the prefix when it is missing, so "2.1" becomes "Ver.2.1". Lens entries, type 1,
        // are then shortened by abbreviateExtension.
        String version = deviceInfo.getUpdateVersion().contains("Ver.") ? deviceInfo.getUpdateVersion() : "Ver." + deviceInfo.getUpdateVersion();
        if (1 == deviceInfo.getUpdateDeviceType()) {
            version = AppUtilManager.abbreviateExtension(version);
        }
        String updateDate = AppUtilManager.formatDateSlash(deviceInfo.getUpdateDate());
        // The size string must parse as a whole number of bytes or this throws; for example,
        // "52428800" shows as 50.00MB. String.format uses the default locale, so the decimal
        // separator can differ.
        double mb = Long.parseLong(deviceInfo.getUpdateSize()) / (1024.0 * 1024.0);
        String sizeMB = String.format("%.2fMB", mb);
        // Shared two-line summary of available version and size, used by every state except the
        // detail and transferred states.
        String templet = getString(R.string.firmware_update_screen_available_firm) + "：%s" + System.lineSeparator() + getString(R.string.summary_label_firmware_size) + "：%s";

        switch (flag) {
        case "DETAIL_DOWNLOADING": {
            pendingAction = 0;
            name = getString(R.string.firm_common_cancelbutton);
            summaryText = String.format(templet, version, sizeMB);
            // The static flag is raised before the download subscription is made.
            DownloadCallback.downloading = true;
            FirmwareUpdateManager updateManager = updater;
            String downloadUrl = "https://firmware.example/share/software/app/" + deviceInfo.getUpdateUrl();
            FirmwareDownloadCallback callback = downloadCallback;
            Single<ResponseBody> download = (ApiClientFactory.getLutRetrofit().create(ApiService.class)).download(downloadUrl);
            Scheduler scheduler = Schedulers.io();
            // Both subscription and observation use the io scheduler, so FirmwareDownloadObserver
            // and downloadCallback run off the UI thread and must post any view changes.
            download.subscribeOn(scheduler).observeOn(scheduler).toObservable().subscribe(new FirmwareDownloadObserver(updateManager, callback, downloadUrl));
            break;
        }
        case "DETAIL_TRANSFERRING":
            pendingAction = 1;
            name = getString(R.string.firm_common_suspend);
            summaryText = String.format(templet, version, sizeMB);
            if (AnalyticsTracker.isTrackingEnabled()) {
                synchronized (ThreadLock.class) {
                }
                HashMap analog = new HashMap<>();
                analog.put("ActionName", "FirmwareUpdateStart");
                AnalyticsTracker.trackScreen("\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u30a2\u30c3\u30d7\u30c7\u30fc\u30c8\u958b\u59cb\u753b\u9762", analog);
            }
            break;
        case "DETAIL_DOWNLOADED":
            name = getString(R.string.firm_common_installbutton);
            summaryText = String.format(templet, version, sizeMB);
            if (AnalyticsTracker.isTrackingEnabled()) {
                synchronized (ThreadLock.class) {
                }
                HashMap analog = new HashMap<>();
                analog.put("ActionName", "FirmwareDownloadEnd");
                AnalyticsTracker.trackScreen("\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u5b8c\u4e86\u753b\u9762", analog);
            }
            break;
        case "UPDATE_DEVICE_DETAIL": {
            name = getString(R.string.firmware_update_screen_download_start_message);
            // The detail state also shows the last-modified date. It starts UpdateStatusTask with
            // the entry's id and 0 on its own thread.
            summaryText = String.format(getString(R.string.firmware_update_screen_available_firm) + "：%s" + System.lineSeparator() + getString(R.string.firmware_update_screen_last_modified) + "：%s" + System.lineSeparator() + getString(R.string.summary_label_firmware_size) + "：%s", version, updateDate, sizeMB);
            long updateId = ((UpdateInfoEntity) updateInfoList.get(selectedIndex)).getUpdateId();
            new Thread(new UpdateStatusTask(updateId, 0)).start();
            if (AnalyticsTracker.isTrackingEnabled()) {
                synchronized (ThreadLock.class) {
                }
                HashMap analog = new HashMap<>();
                analog.put("ActionName", "FirmwareUpdate");
                AnalyticsTracker.trackScreen("\u30d5\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u30a2\u30c3\u30d7\u30c7\u30fc\u30c8\u753b\u9762", analog);
            }
            break;
        }
        case "DETAIL_TRANSFERRED_DELETE_CONFIRMATION":
            name = getString(R.string.accswitcher_popupmessage_dlt001);
            summaryText = String.format(templet, version, sizeMB);
            // Clears the application's stored lens name or device name, chosen by the entry's
            // device type.
            if (deviceInfo.getUpdateDeviceType() == 0) {
                LlcApplication.getContext().setLensName("");
            } else {
                LlcApplication.getContext().setDeviceName("");
            }
            if (AnalyticsTracker.isTrackingEnabled()) {
                synchronized (ThreadLock.class) {
                }
                HashMap analog = new HashMap<>();
                analog.put("ActionName", "FirmwareTransferEnd");
                AnalyticsTracker.trackScreen("\u30a1\u30fc\u30e0\u30a6\u30a7\u30a2\u8ee2\u9001\u5b8c\u4e86\u753b\u9762", analog);
            }
            break;
        // Only the label changes here; the summary is cleared because summaryText stays empty.
        case "DETAIL_TRANSFERRED":
            name = getString(R.string.firm_screen_message_text);
            break;
        }
        binding.statusText.setText(name);
        binding.playerControls.descriptionText.setText(summaryText);
    }

    /**
     * Shows a confirmation dialog whose choice goes to ResultCallback code 3, along with
     * canUninstall and this fragment. The dialog's tag is a string resource.
     */
    public void showConfirmDialog(boolean canUninstall) {
        SimpleDialogFragment dialog = new SimpleDialogFragment();
        dialog.pendingChoice = new ResultCallback(this, canUninstall, 3);
        dialog.showNow(getChildFragmentManager(), getString(R.string.accswitcher_simplemessage_dlt001));
    }
}
