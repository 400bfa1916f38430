/*
 * Runs the Bluetooth connection step: it builds the runtime permission lists for the device's API
 * level, checks USB/PTP state, Bluetooth and permissions, and then starts a BLE scan through a
 * ConnectionTarget taken from the activity-scoped CameraConnectionViewModel. Results of the
 * enable-Bluetooth and permission requests come back through three launchers whose
 * ConnectionResultCallback instances carry the indexes 0, 1 and 2. The pending* fields hold a
 * device that was found while the fragment was stopped, and onResume copies them into the shared
 * target. cancelRequested is a three-state flag that onDestroyView reads to decide whether
 * teardown disconnects and starts a background ConnectionTask.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import ui.BaseBindingFragment;
import ui.BluetoothBackCallback;
import ui.CameraConnectionViewModel;
import ui.ConnectionResultCallback;
import ui.ConnectionStateObserver;
import ui.FragmentClickListener;
import ui.PermissionDialogFragment;
import ui.PermissionDialogListener;
import ui.ScanStartCallback;

import tasks.ConnectionTask;



import databinding.CameraBluetoothConnectionBinding;

import ble.ConnectionTarget;


import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.N_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.util.ActivityLock;
import app.analytics.AppUtilManager;
import com.zennolor.jp.lumixlab.util.PreferenceStore;



import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.HashSet;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import androidx.viewbinding.ViewBinding;

public class CameraBluetoothConnectionFragment extends BaseBindingFragment<CameraBluetoothConnectionBinding> {
    public ActivityResultLauncher enableBluetoothLauncher;
    public ActivityResultLauncher permissionsLauncher;
    public ActivityResultLauncher locationPermissionLauncher;
    /**
     * null means the view is being torn down without the back key, so onDestroyView disconnects
     * and runs ConnectionTask 1. onBackKeyPressed sets FALSE so that this step is skipped once,
     * and the flag is then reset to null.
     */
    public Boolean cancelRequested = null;// ビュー破棄時に接続タスク実行抑止フラグ
    /**
     * Filled only on API 31 and above, so on lower levels the array built from it stays
     * zero-length and the request loop in requestPermissions finds nothing to ask for.
     */
    public final ArrayList requiredPermissions = new ArrayList<>();
    public String[] requiredPermissionArray = new String[]{};
    /**
     * Filled only on API 30, the one level where requestPermissions checks fine location instead
     * of the Bluetooth list.
     */
    public final ArrayList locationPermissions = new ArrayList<>();
    public String[] locationPermissionArray = new String[]{};
    public BluetoothBackCallback backPressedCallback;
    public ConnectionTarget connectionViewModel;
    public CameraConnectionViewModel viewModelHolder;
    public PermissionDialogFragment permissionDialog = null;
    /**
     * This flag and pendingConnectFlag together defer the hand-off of a found device. onStop sets
     * wasStopped, and onResume acts only when both flags are true.
     */
    public boolean wasStopped = false;
    public boolean pendingConnectFlag = false;
    public boolean pendingRequestFlag;
    /**
     * Device data kept for the deferred hand-off in onResume; all four fields are cleared in
     * onDestroyView.
     */
    public byte[] pendingPairingData;
    public BluetoothDevice pendingBluetoothDevice;
    public String pendingDeviceAddress;
    public String pendingDeviceName;

    public final ConnectionStateObserver connectionStateListener = new ConnectionStateObserver(this);

    @Override
    public final ViewBinding onCreateBinding(LayoutInflater inflater, ViewGroup container) {
        // BLEデバイスのスキャン開始を抑止
        LlcApplication.getContext().setAllowBleDeviceStartScan(false);

        // 全体の背景色設定
        setBackgroundColors(LlcApplication.getContext().getColor(R.color.contents_main), 0);
        return CameraBluetoothConnectionBinding.inflate(inflater, container);
    }

    @Override
    public final void startProcess() {
        // API 31 is Android 12, the first level with the BLUETOOTH_SCAN, BLUETOOTH_ADVERTISE and
        // BLUETOOTH_CONNECT runtime permissions.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            //パーミッションチェックProcess-1（Android12以上）
            //Android12以上の場合は「BLUETOOTH_SCAN」「BLUETOOTH_ADVERTISE」「BLUETOOTH_CONNECT」を追加
            requiredPermissions.add(android.Manifest.permission.BLUETOOTH_SCAN);
            requiredPermissions.add(android.Manifest.permission.BLUETOOTH_ADVERTISE);
            requiredPermissions.add(android.Manifest.permission.BLUETOOTH_CONNECT);
        }
        // ArrayListをStringの配列に変換
        requiredPermissionArray = (String[]) requiredPermissions.toArray(new String[0]);

        // Only exactly API 30 adds location. API 31 and above rely on the Bluetooth permissions,
        // and API 29 and below add nothing in this method.
        if (android.os.Build.VERSION.SDK_INT == 30) {
            //パーミッションチェックProcess-1（Android11）
            //「ACCESS_FINE_LOCATION」を追加
            locationPermissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            // ArrayListをStringの配列に変換
            locationPermissionArray = (String[]) locationPermissions.toArray(new String[0]);
        }
        // Called after both arrays are built, because requestPermissions reads them.
        ensurePermissionsAndScan();
    }

    @Override
    public final void initView() {
        // connectionViewModel is assigned in initData, so that must have run first or this call
        // meets null; the same listener is removed in onDestroyView.
        connectionViewModel.addListener(connectionStateListener);
        // Index 0 handles the enable-Bluetooth activity result, 1 the Bluetooth permission result
        // and 2 the location permission result; launchPermissionRequest uses the same codes 0 and
        // 2 to choose a launcher.
        enableBluetoothLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ConnectionResultCallback(this,0));
        //実行時にパーミッションが有効化されているか確認
        permissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ConnectionResultCallback(this,1));
        locationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ConnectionResultCallback(this,2));

        // システムバック制御を登録
        backPressedCallback = new BluetoothBackCallback(this, true);
        if (null != getActivity()) {
            getActivity().getOnBackPressedDispatcher().a(getViewLifecycleOwner(), backPressedCallback);
        }
        ((CameraBluetoothConnectionBinding) binding).cancelButton.setOnClickListener(new FragmentClickListener(this, 8));
    }

    @Override
    public final void initData() {
        viewModelHolder = new ViewModelProvider(requireActivity()).a(CameraConnectionViewModel.class);
        // The target is shared through the holder rather than created here; the pairing screens
        // read deviceId and cameraName back through viewModelHolder.connectionTarget.
        connectionViewModel = viewModelHolder.connectionTarget;
    }

    @Override
    public final void onBackKeyPressed() {
        // FALSE, not null, tells onDestroyView that the disconnect already happened here, so
        // teardown skips its own disconnect and background task and only resets the flag.
        cancelRequested = Boolean.FALSE;
        // 接続中の場合接続を解除
        connectionViewModel.disconnect();

        // BLE scanning is resumed only while no PTP session is connected over USB.
        if (!(LlcApplication
                .getContext()
                .isPtpConnected()))
            resumeBleScan();

        NavHostFragment.F(this).k(R.id.cameraBluetoothSettingFragment, null, null);
    }

    @Override
    public final void onDestroyView() {
        // オブザーバ解除
        connectionViewModel.removeListener(connectionStateListener);

        // Example: leaving by the back key finds FALSE here and only the reset runs; any other
        // teardown finds null, disconnects and runs ConnectionTask 1 on a new thread, off the
        // calling thread.
        if (cancelRequested == null) {
            connectionViewModel.disconnect();
            final ConnectionTask task = new ConnectionTask(this, 1);
            new Thread(task).start();
        } else {
            cancelRequested = null;
        }

        // Clearing the deferred data and both flags means a pending hand-off never carries over
        // into a new view.
        pendingPairingData = null;
        pendingBluetoothDevice = null;
        pendingDeviceAddress = null;
        pendingDeviceName = null;
        wasStopped = false;
        pendingConnectFlag = false;

        // システムバック制御解除
        backPressedCallback.b();

        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both flags must be set: wasStopped marks that the fragment left the foreground, and
        // pendingConnectFlag marks that a device arrived in the meantime. A resume with no stop
        // before it does nothing here.
        if (wasStopped && pendingConnectFlag) {
            // Cleared first, so a second onResume cannot repeat the hand-off.
            pendingConnectFlag = false;
            byte[] pairingData = pendingPairingData;
            BluetoothDevice bluetoothDevice = pendingBluetoothDevice;
            String deviceAddress = pendingDeviceAddress;
            String deviceName = pendingDeviceName;
            // The scan callback timestamp is reset to 0 before the saved device data is written
            // into the shared target.
            LlcApplication.getContext().setBluetoothScanCallbackTimestamp(0L);
            connectionViewModel.deviceId = deviceAddress;
            connectionViewModel.cameraName = deviceName;
            connectionViewModel.bluetoothDevice = bluetoothDevice;
            connectionViewModel.pairingData = pairingData;
            NavHostFragment.F(this).k(R.id.nextCameraUsbConnectionFragment, null, null);
        }
        // Cleared on every resume, so the next hand-off needs a new onStop first.
        wasStopped = false;
    }

    @Override
    public final void onStop() {
        super.onStop();
        wasStopped = true;
    }

    public final void ensurePermissionsAndScan() {
        // When USB is ready and a PTP session is already connected, no Bluetooth scan is started;
        // USB ready without PTP falls through to the Bluetooth check.
        if (LlcApplication.getContext().isUsbReady()) {
            if (LlcApplication.getContext().isPtpConnected()) {
                return;
            }
        }
        synchronized (ActivityLock.class) {
        }
        // If Bluetooth is off, the method stops here. isBluetoothEnabled is given getActivity(),
        // which is null once the fragment is detached.
        if (!connectionViewModel.isBluetoothEnabled(getActivity())) {
            synchronized (ActivityLock.class) {
            }
            return;
        }
        // true lets requestPermissions launch requests for anything still missing; with false it
        // only scans when everything is already granted.
        requestPermissions(true);
    }

    public final void requestPermissions(boolean ensure) {
        // On API 30 the Bluetooth result is replaced by the fine-location check alone, because the
        // Bluetooth list is empty at that level.
        boolean scanGranted = AppUtilManager.hasAllPermissions(requiredPermissionArray);
        if (android.os.Build.VERSION.SDK_INT == 30) {
            scanGranted = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        if (scanGranted) {
            startScan();
        } else if (ensure) {
            boolean requested = false;
            // Only the first denied Bluetooth permission triggers a request, but the whole array
            // is passed on, so a single launch asks for all of them.
            for (String permission : requiredPermissionArray) {
                if (ContextCompat.checkSelfPermission(requireActivity(), permission) == PackageManager.PERMISSION_DENIED) {
                    launchPermissionRequest(permission, requiredPermissionArray, 0);
                    requested = true;
                    break;
                }
            }
            // Reached when no Bluetooth permission is denied: on API 30 the location list is
            // checked next, and on other levels the scan starts.
            if (!requested) {
                if (android.os.Build.VERSION.SDK_INT == 30) {
                    boolean foregroundRequested = false;
                    for (String permission : locationPermissionArray) {
                        if (ContextCompat.checkSelfPermission(requireActivity(), permission) == PackageManager.PERMISSION_DENIED) {
                            // Code 2 routes to the location launcher, or to
                            // requestLocationPermission when no rationale is due.
                            launchPermissionRequest(permission, locationPermissionArray, 2);
                            foregroundRequested = true;
                            break;
                        }
                    }
                    if (!foregroundRequested) {
                        startScan();
                    }
                } else {
                    startScan();
                }
            }
        }
    }


    public final void launchPermissionRequest(String permission, String[] permissionArray, int requestCode) {
        // A true result here means the user has denied the permission before without blocking
        // further prompts, so the system request is launched again. Otherwise code 2 goes to
        // requestLocationPermission and any other code shows the app's own dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
            if (requestCode == 0) {
                // The second argument is the optional launch options; null keeps the defaults.
                permissionsLauncher.launch(permissionArray, null);
            } else if (2 == requestCode) {
                locationPermissionLauncher.launch(permissionArray, null);
            }
        } else {
            // 常に「許可しない」を選択していた場合
            if (2 == requestCode) {
                requestLocationPermission(new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            } else {
                showPermissionDialog(requestCode);
            }
        }
    }


    public final void requestLocationPermission(String[] stringArray) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)){
            locationPermissionLauncher.launch(stringArray, null);
        } else {
            // A state of 0 launches the system prompt and stores false under the first-request
            // preference key; any other value shows the app dialog with code 2.
            int value = AppUtilManager.getLocationPermissionState(requireActivity());
            if (0 == value) {
                locationPermissionLauncher.launch(stringArray, null);
                PreferenceStore.getInstance().putValue(false, "DATA_STORE_FIRST_REQUEST_FOREGROUND_LOCATION_PERMISSION");
            } else {
                showPermissionDialog(2);
            }
        }
    }

    /**
     * Reuses one dialog instance. It is created on first use, and a call made while isAdded
     * reports true returns without changing the dialog's code or listener.
     */
    public final void showPermissionDialog(int code) {
        N_2 dialog = permissionDialog;
        if (dialog == null) {
            permissionDialog = new PermissionDialogFragment();
        } else if (dialog.isAdded()) {
            return;
        }
        permissionDialog.requestCode = code;

        // ダイアログのコールバック
        permissionDialog.listener = new PermissionDialogListener(this, code,1);

        // The request code doubles as the tag, for example "0" for the Bluetooth permissions or
        // "2" for location.
        permissionDialog.showNow(getChildFragmentManager(), String.valueOf(code));
    }

    public final void startScan() {
        // All three scan starts in requestPermissions come through here; an empty HashSet is
        // passed, and ScanStartCallback receives the outcome.
        connectionViewModel.startBleScan(true, true, new HashSet<>(), new ScanStartCallback(this));
    }
}
