/*
 * Shows the USB pairing-in-progress screen for the camera held in the shared ConnectionTarget.
 * startProcess registers a UsbPairingReceiver for the local PTP pairing-completed broadcast and
 * then runs ConnectionTask 7 on the application executor. initView registers the back callback,
 * fills in the camera name and icon, and passes a UsbPairingObserver with index 1 for the pairing
 * state. viewModelHolder and connectionViewModel are set in initData and read by both startProcess
 * and initView, so initData has to run before them.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import ui.BaseBindingFragment;
import ui.CameraConnectionViewModel;
import ui.FragmentClickListener;
import ui.UsbPairingBackCallback;
import ui.UsbPairingObserver;
import ui.UsbPairingReceiver;

import tasks.ConnectionTask;

import databinding.CameraUsbConnectionPairingInProgressBinding;

import ble.ConnectionTarget;


import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import app.analytics.CameraModelRegistry;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;

public class CameraUsbConnectionPairingInProgressFragment extends BaseBindingFragment<CameraUsbConnectionPairingInProgressBinding> {

    public CameraConnectionViewModel viewModelHolder;
    /**
     * The same object as viewModelHolder.connectionTarget, copied in initData; initView reads
     * cameraName and deviceId from it.
     */
    public ConnectionTarget connectionViewModel;
    public UsbPairingBackCallback backPressedCallback;
    /**
     * Created in startProcess; onDestroyView unregisters it only if it exists.
     */
    public UsbPairingReceiver pairingReceiver;

    @Override
    public final ViewBinding onCreateBinding(LayoutInflater inflater, ViewGroup container) {
        // 全体の背景色設定
        setBackgroundColors(LlcApplication.getContext().getColor(R.color.contents_main), 0);
        return CameraUsbConnectionPairingInProgressBinding.inflate(inflater, container);
    }

    @Override
    public final void startProcess() {
        // ペアリング完了通知を受け取る
        pairingReceiver = new UsbPairingReceiver(this);

        // The receiver is registered before the task starts, so a completion broadcast sent by the
        // task finds it in place.
        IntentFilter filter = new IntentFilter("BROADCAST_ACTION_PTP_PAIRING_COMPLETED");
        LocalBroadcastManager.getInstance(context).registerReceiver(pairingReceiver, filter);

        // ペアリング状態を初期化
        viewModelHolder.pairingState.j(0);

        if (viewModelHolder != null) {
            // ConnectionTask with index 7 runs on the shared executor, off the calling thread.
            LlcApplication.executor.execute(new ConnectionTask(this, 7));
        }
    }

    @Override
    public final void initView() {
        { // システムバック制御を登録
            backPressedCallback = new UsbPairingBackCallback(this, true);

            if (null != getActivity()) {
                getActivity().getOnBackPressedDispatcher().a(getViewLifecycleOwner(), backPressedCallback);
            }
        }

        // カメラ名をセット
        if (null != connectionViewModel.deviceId) {
            // The name is formatted only when a deviceId exists; the icon comes from
            // CameraModelRegistry by deviceId, and -1 means there is none, so the image is left as
            // it is.
            String cameraName = String.format(LlcApplication.getContext().getString(R.string.camera_name_and_camera_connect), connectionViewModel.cameraName);
            ((CameraUsbConnectionPairingInProgressBinding) binding).cameraNameText.setText(cameraName);
            int resourceId = CameraModelRegistry.getIconResId(viewModelHolder.connectionTarget.deviceId);

            if (-1 != resourceId) {
                ((CameraUsbConnectionPairingInProgressBinding) binding).cameraImage.setImageResource(resourceId);
            }
        }

        ((CameraUsbConnectionPairingInProgressBinding) binding).cancelButton.setOnClickListener(new FragmentClickListener(this, 14));

        // ペアリング中のステータス監視
        viewModelHolder.pairingState.e(getViewLifecycleOwner(), new UsbPairingObserver(this, 1));
    }

    @Override
    public final void initData() {
        viewModelHolder = new ViewModelProvider(requireActivity()).a(CameraConnectionViewModel.class);
        // 接続情報を取得
        connectionViewModel = viewModelHolder.connectionTarget;
    }

    @Override
    public final void onDestroyView() {
        // システムバック制御解除
        backPressedCallback.b();

        // ペアリング完了通知の受信を解除
        if (null != pairingReceiver) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(pairingReceiver);
        }

        super.onDestroyView();
    }
}
