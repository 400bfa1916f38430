/*
 * Drives the wait for a camera in pairing mode. initListeners takes the BLE controller from the
 * shared CameraTransferViewModel, initData starts through scanStateCallback, and checkPermissions
 * starts a scan with PairingScanCallback once the permissions are held and Bluetooth is on.
 * navigateWithDevice writes a found camera onto the controller and moves to cameraPairingFragment.
 * onResume replays a navigation that connectPending and the pending fields hold, and onDestroyView
 * stops scanning only if a scan was started.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.ble.GattController;
import app.binding.LoadingBinding;
import app.callback.ClickDispatcher;
import app.solvirix.ui.BackPressCallback;
import app.solvirix.ui.BaseCameraFragment;
import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.PairingScanCallback;
import app.solvirix.ui.PairingWaitingCallback;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;

import java.util.HashSet;

/**
 * Waits for a camera in pairing mode: scans over Bluetooth LE, and when ScanResultCallback reports
 * a camera that is not registered yet, keeps its device, id, model code and name on the BLE
 * controller and moves on to the pairing confirmation.
 */
public class CameraPairingWaitingFragment extends BaseCameraFragment<LoadingBinding> {
    /**
     * Obtained from the activity-scoped provider, so screens of the same activity share it and its
     * BLE controller.
     */
    public CameraTransferViewModel pairingViewModel;
    public GattController bleController;
    /**
     * Set TRUE only after a scan starts, so onDestroyView stops the scan just when one was begun.
     */
    public Boolean stopPending = Boolean.FALSE;
    /**
     * True between onStop and the next onResume.
     */
    public boolean stopped;
    public boolean connectPending;
    /**
     * True while the permission request is outstanding; cleared when its result arrives.
     */
    public boolean settingsLaunched;
    public byte[] pendingBytes;
    public BluetoothDevice pendingDevice;
    public String pendingDeviceName;
    public String pendingKey;
    public final PairingWaitingCallback scanStateCallback = new PairingWaitingCallback(this);

    /** Lets the app's BLE scans report cameras again. */
    public static void allowBleScanning() {
        LlcApplication context = LlcApplication.getContext();
        context.setAllowBleDeviceStartScan(true);
        context.setAllowBleScanning(true);
    }

    @Override
    public final LoadingBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return LoadingBinding.inflate(inflater, container);
    }

    @Override
    public final void initListeners() {
        pairingViewModel = new ViewModelProvider(requireActivity()).get(CameraTransferViewModel.class);
        bleController = pairingViewModel.bleManager;
    }

    @Override
    public final void initViews() {
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new BackPressCallback(this, true));
        ((LoadingBinding) binding).actionButton.setOnClickListener(new ClickDispatcher(this, 20));
    }

    @Override
    public final void initData() {
        scanStateCallback.onPermissionsRequired();
    }

    /** Scans once the Bluetooth permissions are held and Bluetooth is on; asks for them otherwise. */
    public final void checkPermissions() {
        // A single missing permission requests the whole array again and returns, so the scan then
        // waits for onRequestPermissionsResult.
        for (String permission : bleController.requiredPermissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                settingsLaunched = true;
                requestPermissions(bleController.requiredPermissions, 0);
                return;
            }
        }
        // With Bluetooth off nothing is scanned and stopPending keeps its value.
        if (bleController.checkBluetoothEnabled(requireContext())) {
            stopPending = Boolean.TRUE;
            allowBleScanning();
            bleController.startScan(true, new HashSet(), new PairingScanCallback(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        settingsLaunched = false;
        // A single denied permission ends here without scanning. When all are granted,
        // checkPermissions runs again, finds nothing missing and goes on to the Bluetooth check.
        // An empty grantResults array also reaches checkPermissions, which then requests the
        // permissions again.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        checkPermissions();
    }

    /** Keeps the found camera on the BLE controller and shows the pairing confirmation. */
    public final void navigateWithDevice(byte[] deviceId, BluetoothDevice device, String modelCode, String name) {
        connectPending = false;
        // Set before navigating so the camera's details are already on the controller when the
        // next destination starts.
        bleController.device = device;
        bleController.publicAddress = deviceId;
        bleController.modelCode = modelCode;
        bleController.deviceName = name;
        NavHostFragment.findNavController(this).navigate(R.id.cameraPairingFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        stopped = false;
        // Replays a navigation held in the pending fields; navigateWithDevice clears
        // connectPending, so this runs once.
        if (connectPending) {
            navigateWithDevice(pendingBytes, pendingDevice, pendingDeviceName, pendingKey);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void onDestroyView() {
        if (Boolean.TRUE.equals(stopPending)) {
            scanStateCallback.onScanStopped();
        }
        super.onDestroyView();
    }
}
