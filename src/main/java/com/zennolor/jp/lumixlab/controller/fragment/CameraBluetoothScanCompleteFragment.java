/*
 * Shows the camera found by the Bluetooth scan, with its name and model icon taken from the shared
 * ConnectionTarget, and next and cancel buttons. initView registers the system back callback
 * against the view lifecycle and gives the two buttons one ScanCompleteClickListener class with
 * indexes 0 and 1. initData reads the target from the activity-scoped holder and fills in the name
 * and icon, and startProcess does nothing.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import ui.BaseBindingFragment;
import ui.CameraConnectionViewModel;
import ui.ScanCompleteBackCallback;
import ui.ScanCompleteClickListener;

import databinding.CameraBluetoothScanCompleteBinding;

import ble.ConnectionTarget;


import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import app.analytics.CameraModelRegistry;
import androidx.viewbinding.ViewBinding;

public class CameraBluetoothScanCompleteFragment extends BaseBindingFragment<CameraBluetoothScanCompleteBinding> {

    public CameraConnectionViewModel viewModelHolder;
    /**
     * Created in initView and used again in onDestroyView, so initView must run before the view is
     * destroyed.
     */
    public ScanCompleteBackCallback backPressedCallback;

    @Override
    public final ViewBinding onCreateBinding(LayoutInflater inflater, ViewGroup container) {
        // 全体の背景色設定
        setBackgroundColors(LlcApplication.getContext().getColor(R.color.contents_main), 0);
        return CameraBluetoothScanCompleteBinding.inflate(inflater, container);
    }

    @Override
    public final void startProcess() {
        // nop
    }

    @Override
    public final void initView() {
        // システムバック制御を登録
        backPressedCallback = new ScanCompleteBackCallback(this, true);
        if (null != getActivity()) {
            getActivity().getOnBackPressedDispatcher().a(getViewLifecycleOwner(), backPressedCallback);
        }

        ((CameraBluetoothScanCompleteBinding) binding).nextButton.setOnClickListener(new ScanCompleteClickListener(this, 0));
        ((CameraBluetoothScanCompleteBinding) binding).cancelButton.setOnClickListener(new ScanCompleteClickListener(this, 1));

    }

    @Override
    public final void initData() {
        viewModelHolder = new ViewModelProvider(requireActivity()).a(CameraConnectionViewModel.class);

        final ConnectionTarget connectionTarget = viewModelHolder.connectionTarget;
        // With no target, neither the name nor the icon is set.
        if (connectionTarget != null) {
            ((CameraBluetoothScanCompleteBinding) binding).cameraNameText.setText(connectionTarget.cameraName);
            // The icon is keyed by deviceId, not by the displayed name; -1 means the registry has
            // no icon, and the image is then left unchanged.
            int resourceId = CameraModelRegistry.getIconResId(viewModelHolder.connectionTarget.deviceId);

            if (-1 != resourceId) {
                ((CameraBluetoothScanCompleteBinding) binding).cameraImage.setImageResource(resourceId);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // システムバック制御解除
        backPressedCallback.b();
        super.onDestroyView();
    }
}
