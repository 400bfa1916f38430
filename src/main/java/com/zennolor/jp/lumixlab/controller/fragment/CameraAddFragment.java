/*
 * Shows the screen for adding a camera: a guide web page plus back, Bluetooth and USB buttons.
 * initView registers a system back callback bound to the view lifecycle and wires the three
 * buttons to one CameraAddClickListener class, told apart by the indexes 0, 1 and 2. initData
 * chooses a guide URL from the connected camera model and loads it. onBackKeyPressed shows the
 * bottom navigation bar again and returns to the camera scan start screen, and onDestroyView
 * removes the back callback before the base class tears the view down.
 */
package com.zennolor.jp.lumixlab.controller.fragment;



import ui.BaseBindingFragment;
import ui.CameraAddBackCallback;
import ui.CameraAddClickListener;
import ui.CameraAddWebViewClient;

import databinding.CameraAddBinding;


import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.util.ActivityLock;
import com.zennolor.jp.lumixlab.util.CameraSupportChecker;
import app.analytics.AppUtilManager;
import androidx.viewbinding.ViewBinding;

public class CameraAddFragment extends BaseBindingFragment<CameraAddBinding> {

    /**
     * Created in initView and removed in onDestroyView, so initView must have run before the view
     * is destroyed or the remove call meets a null field.
     */
    public CameraAddBackCallback backPressedCallback;

    @Override
    public final ViewBinding onCreateBinding(
            LayoutInflater inflater,
            ViewGroup container) {
        // 全体の背景色設定
        setBackgroundColors(LlcApplication.getContext().getColor(R.color.contents_main), 0);

        return CameraAddBinding.inflate(inflater, container);
    }

    @Override
    public final void startProcess() {
        // nop
    }

    @Override
    public final void initView() {
        // システムバック制御を登録
        backPressedCallback = new CameraAddBackCallback(this, true);
        if (null != getActivity()) {
            // Registering against the view lifecycle owner ties the callback to this view; with no
            // activity nothing is registered, but the object still exists for the remove in
            // onDestroyView.
            getActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
        }


        ((CameraAddBinding) binding).backButton.setOnClickListener(new CameraAddClickListener(this, 0));
        ((CameraAddBinding) binding).bluetoothButton.setOnClickListener(new CameraAddClickListener(this, 1));
        ((CameraAddBinding) binding).usbButton.setOnClickListener(new CameraAddClickListener(this, 2));
    }

    @Override
    public final void initData() {
        ((CameraAddBinding) binding).webView.setBackgroundColor(Color.TRANSPARENT);
        ((CameraAddBinding) binding).webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        String url;
        // Only a supported camera model gets a model-specific page; an unsupported one goes
        // straight to the default guide URL.
        boolean bInstalled = CameraSupportChecker.isSupported();
        if (bInstalled) {
            String ptp = AppUtilManager.getCameraModel();
            // The map is keyed by the model string and yields a path suffix; a model missing from
            // the map gives null, which TextUtils.isEmpty treats the same as an empty string.
            String pairing = (String) LlcApplication.getContext().getUsbSupportedCameraMap().get(ptp);
            url = pairing;
            // Only a non-empty suffix is appended to the fixed support-site prefix; otherwise url
            // keeps the null or empty value and falls through to the default check below.
            if (!TextUtils.isEmpty(pairing)) {
                /* USB対応カメラのMapからWeb版URLを作成 */
                url = "https://maker.example/support/share/eww/com/software/camera_app/" + pairing;
            }
            synchronized (ActivityLock.class) {
            }
            // For example, a supported model that is absent from the map leaves url null here, so
            // it becomes the default guide URL; a model mapped to a non-empty suffix keeps the
            // built address.
            if (TextUtils.isEmpty(url)) {
                /* Mapに無ければ既定のWebサイトにする */
                url = AppUtilManager.getDefaultGuideUrl();
            }
        } else {
            url = AppUtilManager.getDefaultGuideUrl();
        }
        synchronized (ActivityLock.class) {
        }
        ((CameraAddBinding) binding).webView.setWebViewClient(new CameraAddWebViewClient(this, bInstalled));
        ((CameraAddBinding) binding).webView.loadUrl(url);
    }

    @Override
    public final void onBackKeyPressed() {
        // ナビゲーションバーを表示する
        requireActivity().findViewById(R.id.bottom_navigation_view).setVisibility(View.VISIBLE);
        // カメラの検索・追加画面に戻る
        NavHostFragment.findNavController(this).navigate(R.id.cameraScanStartFragment, null, null);
    }

    @Override
    public final void onDestroyView() {
        // システムバック制御解除
        backPressedCallback.remove();

        super.onDestroyView();
    }
}
