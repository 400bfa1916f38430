/*
 * Shows the Bluetooth pairing-in-progress screen for the device held in the shared
 * ConnectionTarget. startProcess runs a PairingRetryTask on the application executor when a device
 * id is known and schedules a 15-second timeout runnable on a Handler. onDestroyView removes that
 * runnable and the connection listener, so a late timeout does not run against a destroyed view.
 * initView creates two PairingObserver instances, indexes 0 and 1, and keeps the second in a field
 * so onDestroyView can hand the same instance back to deviceList. wasStopped and pendingNavigation
 * defer the work in onResume until the fragment has been stopped and resumed.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import ui.BaseBindingFragment;
import ui.CameraConnectionViewModel;
import ui.FragmentClickListener;
import ui.PairingBackCallback;
import ui.PairingConnectionListener;
import ui.PairingObserver;
import ui.PairingResultHandler;
import ui.PairingRetryTask;
import ui.PairingTimeoutCallback;
import ui.PairingTimeoutRunnable;

import databinding.CameraBluetoothConnectionPairingInProgressBinding;

import ble.ConnectionTarget;

import model.PairingDevice;


import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import app.analytics.CameraModelRegistry;

import java.util.List;
import androidx.viewbinding.ViewBinding;

public class CameraBluetoothConnectionPairingInProgressFragment extends BaseBindingFragment<CameraBluetoothConnectionPairingInProgressBinding> {
    public final PairingResultHandler pairingResultHandler = new PairingResultHandler();
    public final PairingTimeoutCallback pairingTimeoutCallback = new PairingTimeoutCallback();
    public ConnectionTarget connectionViewModel;
    public CameraConnectionViewModel viewModelHolder;
    public PairingBackCallback backPressedCallback;
    public PairingObserver pairingObserver;
    public final PairingTimeoutRunnable timeoutRunnable = new PairingTimeoutRunnable(this);
    /**
     * A Handler built with no Looper argument binds to the looper of the constructing thread, so
     * this fragment must be created on a thread that has one.
     */
    public final Handler handler = new Handler();
    public A.O_2 pairingRetryHelper;
    /**
     * Set by onStop and cleared by every onResume and onDestroyView.
     */
    public boolean wasStopped = false;
    /**
     * onResume acts on this flag only after an onStop; both flags are cleared in onDestroyView.
     */
    public boolean pendingNavigation = false;

    public final PairingConnectionListener connectionListener = new PairingConnectionListener(this);

    @Override
    public final ViewBinding onCreateBinding(LayoutInflater inflater, ViewGroup container) {
        // 全体の背景色設定
        setBackgroundColors(LlcApplication.getContext().getColor(R.color.contents_main), 0);
        return CameraBluetoothConnectionPairingInProgressBinding.inflate(inflater, container);
    }

    @Override
    public final void startProcess() {
        // ペアリング状態を初期化
        viewModelHolder.pairingState.j(0);

        // Without a deviceId no retry task is started, but the timeout below is still scheduled.
        if (null != connectionViewModel.deviceId) {
            LlcApplication.executor.execute(new PairingRetryTask(this, 0));
        }
        // 15000 ms is 15 seconds, after which timeoutRunnable runs unless onDestroyView has
        // removed it first.
        handler.postDelayed(timeoutRunnable, 15000L);
    }

    @Override
    public final void initView() {
        connectionViewModel.addListener(connectionListener);

        { // システムバック制御を登録
        backPressedCallback = new PairingBackCallback(this, true);
        if (null != getActivity()) {
            getActivity().getOnBackPressedDispatcher().a(getViewLifecycleOwner(), backPressedCallback);
        }
        }

        // カメラ名をセット
        if (null != connectionViewModel.deviceId) {
            // The localized format string receives the camera name, and the icon is looked up by
            // deviceId; -1 means there is no icon, so the image is left unchanged.
            String cameraName = String.format(LlcApplication.getContext().getString(R.string.camera_name_and_camera_connect), connectionViewModel.cameraName);
            ((CameraBluetoothConnectionPairingInProgressBinding) binding).cameraNameText.setText(cameraName);
            int resourceId = CameraModelRegistry.getIconResId(viewModelHolder.connectionTarget.deviceId);

            if (-1 != resourceId) {
                ((CameraBluetoothConnectionPairingInProgressBinding) binding).cameraImage.setImageResource(resourceId);
            }
        }

        ((CameraBluetoothConnectionPairingInProgressBinding) binding).cancelButton.setOnClickListener(new FragmentClickListener(this, 9));

        // ペアリング中のステータス監視
        viewModelHolder.pairingState.e(getViewLifecycleOwner(), new PairingObserver(this, 0));

        // Kept in a field because onDestroyView hands this same instance back to deviceList; the
        // pairingState observer needs no field.
        pairingObserver = new PairingObserver(this, 1);
        // deviceList is reached through the class, not the holder instance, so it is static and
        // shared by every holder.
        CameraConnectionViewModel.deviceList.e(getViewLifecycleOwner(), pairingObserver);
    }

    @Override
    public final void initData() {
        viewModelHolder = new ViewModelProvider(requireActivity()).a(CameraConnectionViewModel.class);
        // 接続情報を取得
        connectionViewModel = viewModelHolder.connectionTarget;
    }

    @Override
    public final void onDestroyView() {
        connectionViewModel.removeListener(connectionListener);
        // システムバック制御解除
        backPressedCallback.b();
        // ペアリングのタイマーを止める
        handler.removeCallbacks(timeoutRunnable);

        // デバイス一覧のオブザーバ解除
        CameraConnectionViewModel.deviceList.h(pairingObserver);
        wasStopped = false;
        pendingNavigation = false;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Example: pendingNavigation is set while the screen is visible, then onStop and onResume
        // follow; the bottom navigation bar is shown again and the flag cleared. A resume with no
        // stop before it only clears wasStopped.
        if (wasStopped && pendingNavigation) {
            pendingNavigation = false;
            requireActivity().findViewById(R.id.bottom_navigation_view).setVisibility(View.VISIBLE);
            NavHostFragment.F(this).o(R.id.cameraPairingCompleteFragment, false);
        }
        wasStopped = false;
    }

    @Override
    public final void onStop() {
        super.onStop();
        wasStopped = true;
    }

    /**
     * Returns the device at selectedIndex in the shared device list, or null when the holder is
     * missing, the list is null or empty, or the index is equal to or past the size. selectedIndex
     * must not be negative, because only the upper bound is checked.
     */
    public final PairingDevice getCurrentDevice() {
        if (viewModelHolder != null) {
            int position = viewModelHolder.selectedIndex;
            if (CameraConnectionViewModel.deviceList.d() != null) {
                List list = (List) CameraConnectionViewModel.deviceList.d();
                if (list != null && !list.isEmpty() && position < list.size()) {
                    return (PairingDevice) list.get(position);
                }
            }
        }
        return null;
    }
}
