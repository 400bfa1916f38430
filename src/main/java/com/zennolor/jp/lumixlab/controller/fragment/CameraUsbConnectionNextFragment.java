/*
 * Drives the USB step that follows Bluetooth selection. It listens through a NextScanReceiver for
 * local broadcasts of PTP Bluetooth scan completion and PTP pairing completion, shows or hides a
 * loading overlay, and on back closes an open PTP session before resuming BLE scanning.
 * startProcess registers the receiver, and onDestroyView unregisters it only when one was created,
 * which keeps the two calls paired. disconnectAndNavigate sets ptpRequested and, when a resume is
 * pending, updates the pairing for the selected index with false.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import kotlin.Unit;

import ui.BaseBindingFragment;
import ui.CameraConnectionViewModel;
import ui.NextBackCallback;
import ui.NextClickListener;
import ui.NextDismissListener;
import ui.NextScanReceiver;

import databinding.CameraUsbConnectionNextBinding;


import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.util.ActivityLock;

import ptp.PtpCommand;
import ptp.PtpSession;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;

public class CameraUsbConnectionNextFragment extends BaseBindingFragment<CameraUsbConnectionNextBinding> {

    public CameraConnectionViewModel viewModelHolder;
    public NextBackCallback backPressedCallback;
    public NextScanReceiver scanReceiver;
    /**
     * When true, disconnectAndNavigate first clears it and calls updatePairing on the selected
     * index with false.
     */
    public boolean resumePending;
    /**
     * Set to true by disconnectAndNavigate before any disconnect work; it is not reset in this
     * class.
     */
    public boolean ptpRequested;

    @Override
    public final ViewBinding onCreateBinding(LayoutInflater inflater, ViewGroup container) {
        // BLEデバイスのスキャン開始を抑止
        LlcApplication.getContext().setAllowBleDeviceStartScan(false);
        // 全体の背景色設定
        setBackgroundColors(LlcApplication.getContext().getColor(R.color.contents_main), 0);
        return CameraUsbConnectionNextBinding.inflate(inflater, container);
    }

    @Override
    public final void startProcess() {
        // BLE検索完了・ペアリング完了の通知を受信
        scanReceiver = new NextScanReceiver(this);
        IntentFilter filter = new IntentFilter();
        // Both action strings must match the sender's broadcasts exactly, or the receiver is never
        // called.
        filter.addAction("BROADCAST_ACTION_PTP_BLUETOOTH_SCAN_COMPLETED");
        filter.addAction("BROADCAST_ACTION_PTP_PAIRING_COMPLETED");
        // The same context object is used to unregister in onDestroyView.
        LocalBroadcastManager.getInstance(context).registerReceiver(scanReceiver, filter);

        BaseBindingFragment.refreshConnectionStatus();
    }

    @Override
    public final void initView() {
        // システムバック制御を登録
        backPressedCallback = new NextBackCallback(this, true);

        if (null != getActivity()) {
            getActivity().getOnBackPressedDispatcher().a(getViewLifecycleOwner(), backPressedCallback);
        }
        ((CameraUsbConnectionNextBinding) binding).nextButton.setOnClickListener(new NextClickListener(this, 0));
        ((CameraUsbConnectionNextBinding) binding).backButton.setOnClickListener(new NextClickListener(this, 1));
        ((CameraUsbConnectionNextBinding) binding).loadingOverlay.setOnClickListener(new NextDismissListener(0));
    }

    @Override
    public final void initData() {
        viewModelHolder = new ViewModelProvider(requireActivity()).a(CameraConnectionViewModel.class);
    }

    @Override
    public final void onBackKeyPressed() {
        // PTPを切断して画面遷移
        disconnectAndNavigate();
    }

    @Override
    public final void updateOverlay(boolean show) {
        // A call made while binding is null is ignored.
        if(null != binding) {
            ((CameraUsbConnectionNextBinding) binding).loadingOverlay.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onDestroyView() {

        // システムバック制御解除
        backPressedCallback.b();
        // The receiver is created only in startProcess, so a view destroyed before that has
        // nothing to unregister.
        if (null != scanReceiver) {
            // BLE検索データ受信解除
            LocalBroadcastManager.getInstance(context).unregisterReceiver(scanReceiver);
        }
        super.onDestroyView();
    }

    public final void disconnectAndNavigate() {
        ptpRequested = true;

        // Example: with resumePending true, the flag is cleared and the device at selectedIndex is
        // marked with false before any disconnect.
        if (resumePending) {
            resumePending = false;
            viewModelHolder.updatePairing(viewModelHolder.selectedIndex, false);
        }

        // Only a ready USB link with a connected PTP session leads to a disconnect command;
        // otherwise the method goes straight to resuming the scan.
        if (LlcApplication.getContext().isUsbReady()) {
            if (LlcApplication.getContext().isPtpConnected()) {
                PtpSession connection = LlcApplication
                        .getContext()
                        .getUsbControl().ptpSession;
                final Unit result;
                // With no session object there is nothing to send, and result stays null.
                if (connection != null) {
                    synchronized (ActivityLock.class) {
                    }
                    // The disconnect is sent before resumeBleScan, so the USB session is asked to
                    // close before Bluetooth scanning restarts.
                    connection.sendCommand(PtpCommand.PTP_DISCONNECT_SESSION);
                    result = Unit.INSTANCE;
                } else {
                    result = null;
                }
                if (result == null) {
                    synchronized (ActivityLock.class) {
                    }
                }
            }
        }

        // Runs on every path, whether or not a disconnect was sent.
        resumeBleScan();

        NavHostFragment.F(this).k(R.id.action_cameraUsbConnectionNextFragment_to_cameraBluetoothSettingFragment, null, null);
    }
}
