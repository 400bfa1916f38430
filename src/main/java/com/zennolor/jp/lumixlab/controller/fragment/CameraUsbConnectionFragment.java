/*
 * Shows the USB connection instructions with back and next buttons. onCreateBinding disables BLE
 * device scan starts before inflating the layout, and initView registers the back callback against
 * the view lifecycle and wires both buttons to one UsbConnectionClickListener class with indexes 0
 * and 1. onBackKeyPressed resumes BLE scanning unless a PTP session is connected, then navigates
 * to the camera scan start screen.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import ui.BaseBindingFragment;
import ui.UsbConnectionBackCallback;
import ui.UsbConnectionClickListener;

import databinding.CameraUsbConnectionBinding;


import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import androidx.viewbinding.ViewBinding;

public class CameraUsbConnectionFragment extends BaseBindingFragment<CameraUsbConnectionBinding> {
    public UsbConnectionBackCallback backPressedCallback;

    @Override
    public final ViewBinding onCreateBinding(LayoutInflater inflater, ViewGroup container) {
        // BLEデバイスのスキャン開始を抑止
        LlcApplication.getContext().setAllowBleDeviceStartScan(false);

        // 全体の背景色設定
        setBackgroundColors(LlcApplication.getContext().getColor(R.color.contents_main), 0);
        return CameraUsbConnectionBinding.inflate(inflater, container);
    }

    @Override
    public final void startProcess() {
        // nop
    }

    @Override
    public final void initView() {
        // システムバック制御を登録
        backPressedCallback = new UsbConnectionBackCallback(this, true);
        if (null != getActivity()) {
            getActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
        }

        ((CameraUsbConnectionBinding) binding).backButton.setOnClickListener(new UsbConnectionClickListener(this, 0));
        ((CameraUsbConnectionBinding) binding).nextButton.setOnClickListener(new UsbConnectionClickListener(this, 1));
    }

    @Override
    public final void initData() {
        // nop
    }

    @Override
    public final void onBackKeyPressed() {

        // While a PTP session is connected, BLE scanning stays paused even when the user goes
        // back.
        if (!(LlcApplication
                .getContext()
                .isPtpConnected()))
            resumeBleScan();

        NavHostFragment.findNavController(this).navigate(R.id.action_cameraUsbConnectionFragment_to_cameraScanStartFragment, null, null);
    }

    @Override
    public final void onDestroyView() {
        // システムバック制御解除
        backPressedCallback.remove();
        super.onDestroyView();
    }

}
