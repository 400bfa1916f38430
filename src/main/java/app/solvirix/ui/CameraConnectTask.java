/*
 * Runs follow-up work for CameraConnectingFragment, and the action field picks one of four
 * branches. These register a newly paired camera and connect it, leave the connecting screen, drop
 * the selected device, or persist camera info through Room. Branch 1 queues a branch-3 task on the
 * shared executor before navigating, so the database write runs off the caller's thread. All
 * branches read state from the fragment's bleCentral and viewModel. Device changes go into the
 * static CameraTransferViewModel.deviceList and are republished with postValue.
 */
package app.solvirix.ui;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.analytics.ScopeLocks;
import app.ble.GattController;
import app.camera.BleConnectionState;
import app.camera.CameraConnection;
import app.editinfo.CameraInfoDao;
import app.wifi.connect.HexUtils;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.CameraConnectingFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.CameraInfoEntity;

import java.util.ArrayList;

/**
 * 카메라 연결 화면의 후속 처리를 action 값에 따라 실행한다.
 */
public final class CameraConnectTask implements Runnable {
    public final CameraConnectingFragment fragment;
    public final int action;

    public CameraConnectTask(CameraConnectingFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    /**
     * The Integer argument is ignored, so this overload always builds an action 1 task.
     */
    public CameraConnectTask(CameraConnectingFragment fragment, Integer unused) {
        this.action = 1;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Action 0 adds a device, 1 returns to the camera screen, 2 removes the selected
        // device, and any other value (case 1 queues 3) saves camera info.
        switch (action) {
            case 0:
                // 새 기기를 목록에 추가하고 선택 상태 변경
                GattController bleCentral = fragment.bleCentral;
                String modelName = bleCentral.modelCode;
                CameraConnection newDevice;
                // Uses the model code read over BLE when present and falls back to the device's
                // advertised name.
                if (modelName != null) {
                    newDevice = new CameraConnection(modelName);
                } else {
                    newDevice = new CameraConnection(bleCentral.device.getName());
                }
                newDevice.thumbnail = fragment.viewModel.bleManager.publicAddress;
                newDevice.bluetoothDevice = fragment.bleCentral.device;
                newDevice.setBleState(BleConnectionState.BLE_STATE_PAIRED);
                newDevice.firmwareVersion = fragment.bleCentral.deviceName;
                {
                    // Only one device stays linked: the previously selected one loses its
                    // Bluetooth device and is marked disconnected before the new one is chosen.
                    CameraConnection selectedDevice = fragment.getSelectedDevice();
                    if (selectedDevice != null) {
                        selectedDevice.bluetoothDevice = null;
                        selectedDevice.setBleState(BleConnectionState.BLE_STATE_DISCONNECTED);
                    }
                }
                // If deviceList holds null, the new device is built but neither added nor
                // connected.
                if (CameraTransferViewModel.deviceList.getValue() != null) {
                    ((ArrayList) CameraTransferViewModel.deviceList.getValue()).add(newDevice);
                    // The new device is appended, so its index is size - 1; with two devices
                    // already listed, it becomes index 2.
                    fragment.viewModel.selectedIndex = ((ArrayList) CameraTransferViewModel.deviceList.getValue()).size() - 1;
                    // A lastIndex of -1 is replaced with 0 once the list has a device.
                    if (-1 == fragment.viewModel.lastIndex) {
                        fragment.viewModel.lastIndex = 0;
                    }
                    androidx.lifecycle.MutableLiveData deviceList = CameraTransferViewModel.deviceList;
                    // The list was changed in place, so posting the same instance is what notifies
                    // observers.
                    deviceList.postValue((ArrayList) deviceList.getValue());
                    synchronized (ScopeLocks.class) {}
                    // Runs after selectedIndex points at the new device, so the connection targets
                    // it.
                    fragment.viewModel.connectSelectedDevice();
                }
                break;
            case 1:
                // Connected: back to the camera screen, the "connection complete" screen of the analytics names
                synchronized (ScopeLocks.class) {}
                NavController controller = NavHostFragment.findNavController(fragment);
                // Acts only while the connecting fragment is the current destination, so a late or
                // repeated run neither queues the save nor navigates.
                if (controller.getCurrentDestination() != null
                        && controller.getCurrentDestination().getId() == R.id.camera_connecting_fragment) {
                    LlcApplication.executor.execute(new CameraConnectTask(fragment, 3));
                    // While the fragment is stopped, the view is left alone and pendingNavigation
                    // records that the pop is still owed.
                    if (fragment.wasStopped) {
                        fragment.pendingNavigation = true;
                    } else {
                        // The touch-blocking overlay is shown before popping back to
                        // cameraScanStartFragment; inclusive is false, so that screen stays on the
                        // stack.
                        fragment.requireActivity().findViewById(R.id.view_disable_touch).setVisibility(View.VISIBLE);
                        NavHostFragment.findNavController(fragment).popBackStack(R.id.cameraScanStartFragment, false);
                    }
                }
                break;
            case 2:
                // 선택 기기를 삭제하고 기기 목록 화면으로 이동
                synchronized (ScopeLocks.class) {}
                // Removes whichever index is selected at the time this runs.
                fragment.viewModel.removeDevice(fragment.viewModel.selectedIndex);
                fragment.requireActivity().findViewById(R.id.view_disable_touch).setVisibility(View.VISIBLE);
                CameraConnectingFragment.enableBleScanning();
                NavHostFragment.findNavController(fragment).navigate(R.id.action_global_to_deviceListFragment, null, null);
                break;
            default:
                // 저장된 정보가 없으면 카메라 정보를 DB에 저장
                fragment.bleCentral.device.getAddress();
                fragment.bleCentral.device.getName();
                synchronized (ScopeLocks.class) {}
                CameraInfoDao cameraDao = AppDatabase.getInstance(fragment.getActivity()).cameraInfoDao();
                // Saved rows are matched by the hex string of bleCentral's public address bytes.
                ArrayList savedCameras = cameraDao.findByPublicBtAddress(HexUtils.bytesToHex(fragment.bleCentral.publicAddress));
                if (fragment.viewModel != null && CameraTransferViewModel.deviceList.getValue() != null) {
                    // Inserts only when the device list is empty or no saved row matches. Nothing
                    // is written when viewModel or the list value is null.
                    if (((ArrayList) CameraTransferViewModel.deviceList.getValue()).isEmpty() || savedCameras.isEmpty()) {
                        synchronized (ScopeLocks.class) {}
                        CameraInfoEntity entity = new CameraInfoEntity();
                        String camModel = fragment.bleCentral.modelCode;
                        // A null model code leaves the entity's model unset instead of storing
                        // null.
                        if (camModel != null) {
                            entity.setCamModel(camModel);
                        }
                        entity.setCamDeviceName(fragment.bleCentral.deviceName);
                        entity.setCamPublicBTAddress(HexUtils.bytesToHex(fragment.viewModel.bleManager.publicAddress));
                        androidx.room.RoomDatabase database = cameraDao.database;
                        // Room throws here if called inside a suspending transaction. The insert
                        // is committed only when it returns normally; endTransaction in finally
                        // rolls back after an exception.
                        database.assertNotSuspendingTransaction();
                        database.beginTransaction();
                        try {
                            cameraDao.cameraInfoInsertAdapter.insert(entity);
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                        }
                        synchronized (ScopeLocks.class) {}
                    }
                }
                break;
        }
    }
}
