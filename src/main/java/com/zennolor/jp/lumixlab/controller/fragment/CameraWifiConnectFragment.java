package com.zennolor.jp.lumixlab.controller.fragment;

import android.content.IntentFilter;
import android.net.Network;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.LoadingBinding;
import app.callback.ClickDispatcher;
import app.camera.CameraConnection;
import app.camera.WifiConnectionState;
import app.network.ApiClientFactory;
import app.network.ApiConfig;
import app.solvirix.ui.BaseCameraFragment;
import app.solvirix.ui.BatteryStateObserver;
import app.solvirix.ui.CameraActionReceiver;
import app.solvirix.ui.CameraAuthTask;
import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.CameraWifiAction;
import app.solvirix.ui.ResultDialogFragment;
import app.solvirix.ui.WifiConnectBackCallback;
import app.solvirix.ui.WifiConnectResultHandler;
import app.solvirix.ui.WifiConnectTask;
import app.solvirix.ui.WifiStateReceiver;
import app.wifi.connect.WifiConnector;
import app.wifi.connect.WifiSessionManager;

import broadcast.BroadcastSender;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins the phone to the selected camera's Wi-Fi and logs in to its API. The camera is asked over
 * Bluetooth for the action mode given in the arguments; once its access point is up and its SSID
 * and password are read, the phone joins that network, the API's base address follows the
 * network's gateway, and the camera's auth call runs. On success the screen moves on to its
 * destination; a lost network marks the camera unconnected.
 */
public class CameraWifiConnectFragment extends BaseCameraFragment<LoadingBinding> {
    /** How long a connection attempt may take before the retry dialog shows. */
    public static final long CONNECT_TIMEOUT_MS = 30000L;

    public CameraTransferViewModel viewModel;
    public WifiSessionManager wifiHelper;
    public String destination;
    public String backDestination;
    public String tabType;
    public int index = -1;
    public byte actionMode;
    public String connectType;
    /** The camera's SSID and password, passed to WifiConnector. */
    public String cameraName;
    public String cameraAddress;
    public Network wifiNetwork;
    public ResultDialogFragment progressFragment;
    public final Handler timeoutHandler = new Handler();
    public final CameraWifiAction timeoutRunnable = new CameraWifiAction(this, 2);
    public ActivityResultLauncher systemSettingsLauncher;
    public ActivityResultLauncher wifiPickerLauncher;
    public ActivityResultLauncher wifiSettingsLauncher;
    public WifiStateReceiver wifiStateReceiver;
    public CameraActionReceiver actionReceiver;
    public boolean suppressNavigation;
    public boolean timeoutHandled;
    public boolean reconnectPending;
    public boolean dialogPending;
    public boolean retryPending;
    public boolean skipResume;
    public boolean leaving;
    public boolean viewShown;
    public boolean isFinished;
    public boolean isInBackground;
    public boolean isUnavailablePending;
    public boolean isConnecting;

    /** True while a cancel has set the connect delay back to its idle value. */
    public static boolean isDefaultTimeout() {
        return 5000 == LlcApplication.connectWifiTimeDelay;
    }

    /** The camera answered the login: the Wi-Fi link is up and the screen moves on. */
    public static void handleWifiConnected(CameraWifiConnectFragment fragment) {
        fragment.timeoutHandler.removeCallbacks(fragment.timeoutRunnable);
        fragment.isConnecting = false;
        CameraConnection camera = fragment.getSelectedCamera();
        if (camera != null) {
            camera.setWifiState(WifiConnectionState.WIFI_CONNECTED);
            CameraTransferViewModel.deviceList.setValue((ArrayList) CameraTransferViewModel.deviceList.getValue());
        }
        LlcApplication.mainHandler.post(new CameraWifiAction(fragment, 0));
    }

    /** The camera's network was lost: the camera is marked unconnected and the app is told. */
    public static void handleWifiDisconnected(CameraWifiConnectFragment fragment) {
        CameraConnection camera = fragment.getSelectedCamera();
        if (camera != null) {
            camera.setWifiConnected(Boolean.FALSE);
            camera.setWifiState(WifiConnectionState.WIFI_UNCONNECTED);
            CameraTransferViewModel.deviceList.postValue((ArrayList) CameraTransferViewModel.deviceList.getValue());
        }
        if (fragment.isConnecting && !fragment.isFinished) {
            LlcApplication.mainHandler.post(fragment::handleConnectFailed);
        } else if (fragment.viewModel != null && fragment.viewModel.mainActivity != null) {
            // After the screen has left, the network callback stays registered: the lost link
            // reaches the main screen, which releases it and tells the open screens.
            LlcApplication.mainHandler.post(fragment.viewModel.mainActivity::onComplete);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            destination = args.getString("BUNDLE_KEY_DESTINATION");
            backDestination = args.getString("BUNDLE_KEY_BACK_DESTINATION");
            tabType = args.getString("BUNDLE_KEY_TAB_TYPE");
            index = args.getInt("BUNDLE_KEY_INDEX", -1);
            actionMode = args.getByte("BUNDLE_KEY_ACTION_MODE", (byte) 0);
        }
        systemSettingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new WifiConnectResultHandler(this, 1));
        wifiPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new WifiConnectResultHandler(this, 0));
        wifiSettingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new WifiConnectResultHandler(this, 0));
    }

    @Override
    public final LoadingBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return LoadingBinding.inflate(inflater, container);
    }

    @Override
    public final void initListeners() {
        viewModel = LlcApplication.getContext().cameraViewModel;
        wifiHelper = new WifiSessionManager(requireContext());
    }

    @Override
    public final void initViews() {
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new WifiConnectBackCallback(this, true));
        ((LoadingBinding) binding).actionButton.setOnClickListener(new ClickDispatcher(this, 21));
        wifiStateReceiver = new WifiStateReceiver(this);
        requireContext().registerReceiver(wifiStateReceiver, new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED"));
        actionReceiver = new CameraActionReceiver(this);
        IntentFilter filter = new IntentFilter("BROADCAST_ACTION_AUTO_TRANSFER");
        filter.addAction("BROADCAST_ACTION_MODE_RESULT");
        BroadcastSender.getInstance(requireContext()).registerReceiver(filter, actionReceiver);
        viewModel.transferProgress.observe(getViewLifecycleOwner(), new BatteryStateObserver(this, 0));
        viewModel.scanResult.observe(getViewLifecycleOwner(), new BatteryStateObserver(this, 1));
    }

    /** Asks the camera for the action mode; its access point state then arrives over Bluetooth. */
    @Override
    public final void initData() {
        CameraConnection camera = getSelectedCamera();
        if (camera != null) {
            ((LoadingBinding) binding).messageText.setText(camera.firmwareVersion);
        }
        viewModel.bleManager.writeToH(new byte[]{actionMode});
    }

    public final CameraConnection getSelectedCamera() {
        if (viewModel == null || CameraTransferViewModel.deviceList.getValue() == null) {
            return null;
        }
        List<CameraConnection> devices = (List<CameraConnection>) CameraTransferViewModel.deviceList.getValue();
        int selected = viewModel.selectedIndex;
        return devices.isEmpty() || selected >= devices.size() ? null : devices.get(selected);
    }

    public final CameraConnection getCameraConnection() {
        return getSelectedCamera();
    }

    /** Starts one connection attempt with the camera's SSID and password, guarded by a timeout. */
    public final void handleTimeout() {
        CameraConnection camera = getSelectedCamera();
        if (camera == null || leaving) {
            return;
        }
        timeoutHandled = true;
        isConnecting = true;
        isFinished = false;
        // The SSID and password read over BLE during pairing (ItemCollector stores them in the
        // same two fields).
        cameraName = camera.deviceAddress;
        cameraAddress = camera.deviceModel;
        LlcApplication.connectWifiTimeDelay = 0;
        timeoutHandler.removeCallbacks(timeoutRunnable);
        timeoutHandler.postDelayed(timeoutRunnable, CONNECT_TIMEOUT_MS);
        LlcApplication.executor.execute(new WifiConnectTask(this));
    }

    public final void retryConnection() {
        timeoutHandled = false;
        handleTimeout();
    }

    public final void scheduleRetry() {
        timeoutHandler.postDelayed(this::retryConnection, 3000L);
    }

    /** The network is bound to the process: the API follows its gateway, then logs in. */
    public final void onNetworkAvailable() {
        CameraConnection camera = getSelectedCamera();
        if (camera != null) {
            camera.setWifiState(WifiConnectionState.WIFI_CONNECTED);
        }
        updateBaseUrl();
    }

    public final void updateBaseUrl() {
        ApiConfig.baseUrl = "https://" + WifiConnector.getGatewayAddress() + "/";
        ApiClientFactory.sApiRetrofit = null;
        LlcApplication.mainHandler.post(new CameraAuthTask(this));
    }

    public final void handleConnectFailed() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
        isConnecting = false;
        isUnavailablePending = false;
        timeoutHandled = false;
        new CameraWifiAction(this, 2).run();
    }

    public final void showFailedDialog() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
        LlcApplication.getContext().showMsg(getString(R.string.camera_not_connected), 5000L);
        finishConnection();
    }

    public final void stopSearch() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
        LlcApplication.connectWifiTimeDelay = 5000;
        isConnecting = false;
    }

    /** Ends the attempt, whatever its outcome, and leaves the screen. */
    public final void finishConnection() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
        isFinished = true;
        isConnecting = false;
        goBack();
    }

    public final void goBack() {
        if (leaving || !isAdded()) {
            return;
        }
        leaving = true;
        if ("community".equals(backDestination)) {
            getParentFragmentManager().popBackStack();
        } else {
            NavHostFragment.findNavController(this).popBackStack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isInBackground = false;
        if (isUnavailablePending) {
            handleConnectFailed();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isInBackground = true;
    }

    @Override
    public void onDestroyView() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
        requireContext().unregisterReceiver(wifiStateReceiver);
        BroadcastSender.getInstance(requireContext()).unregisterReceiver(actionReceiver);
        super.onDestroyView();
    }
}
