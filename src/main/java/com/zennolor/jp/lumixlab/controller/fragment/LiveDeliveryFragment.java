package com.zennolor.jp.lumixlab.controller.fragment;

import app.analytics.YouTubeLiveHelper;
import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;

import app.solvirix.ui.BaseCameraFragment;
import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.LiveDeliveryCallbacks;
import app.solvirix.ui.LiveDeliveryCallbacks2;
import app.solvirix.ui.LiveDeliveryClickListener;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.navigation.fragment.NavHostFragment;

import androidx.activity.result.contract.ActivityResultContracts;

import app.binding.ButtonBarBinding2;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.widget.CameraConnectionClickListener;

import app.camera.CameraConnection;

import java.util.HashMap;
import java.util.Map;

import live.LiveHelper;

import androidx.viewbinding.ViewBinding;

public class LiveDeliveryFragment extends BaseCameraFragment<ButtonBarBinding2> {

    public LiveHelper sessionHelper;

    public CameraTransferViewModel cameraViewModel;

    public LiveDeliveryCallbacks2 loginHandler;

    public ActivityResultLauncher accountPicker;

    public GoogleAccountCredential credential;

    public String platformName;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ButtonBarBinding2.inflate(inflater, container);
    }

    @Override
    public final void initData() {
        cameraViewModel = LlcApplication.getContext().cameraViewModel;
        sessionHelper = new LiveHelper();
        YouTubeLiveHelper.getInstance();
        credential = YouTubeLiveHelper.credential;
        loginHandler = new LiveDeliveryCallbacks2(this);
        accountPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LiveDeliveryCallbacks(this));

        // カメラのバージョンによってボタン表示を切り替える
        boolean isLiveDeliveryDisabled = false;
        if (CameraTransferViewModel.deviceList.getValue() != null
                && CameraTransferViewModel.deviceList.getValue().size() > cameraViewModel.selectedIndex) {
            CameraConnection camera = CameraTransferViewModel.deviceList.getValue().get(cameraViewModel.selectedIndex);

            if (camera != null) {
                // 区切り文字で分割し、2番目をバージョン、3番目を配信先として扱う
                String nameResults = camera.wifiSsid;
                String[] nameList = nameResults.split("\u0000");
                if (nameList.length > 1 && !TextUtils.isEmpty(nameList[1])) {
                    int compareResult = AppUtilManager.compareVersionStrings(nameList[1], "2.0");
                    isLiveDeliveryDisabled = compareResult <= 0;
                }
                if (nameList.length > 2) {
                    platformName = nameList[2];
                }
            }
        }

        if (isLiveDeliveryDisabled) {
            binding.firstButton.setText(getString(R.string.button_back));
        } else {
            binding.firstButton.setText(getString(R.string.button_next));
        }

        // 画面表示の計測
        if (AnalyticsTracker.isTrackingEnabled()) {
            synchronized (ThreadLock.class) {
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("ActionName", "LiveDistributionPlatformSelection");
            AnalyticsTracker.trackScreen("\u30e9\u30a4\u30d6\u914d\u4fe1\u30d7\u30e9\u30c3\u30c8\u30d5\u30a9\u30fc\u30e0\u9078\u629e\u753b\u9762", params);
        }
    }

    @Override
    public final void initViews() {
        binding.sectionInclude.firstButton.setOnClickListener(new LiveDeliveryClickListener(this,0));
        binding.secondButton.setOnClickListener(new LiveDeliveryClickListener(this,1));
        binding.firstButton.setOnClickListener(new CameraConnectionClickListener(getChildFragmentManager(),
                new LiveDeliveryCallbacks(this)));
    }

    @Override
    public final void initListeners() {
        binding.sectionInclude.headerTitle.setText(getString(R.string.title_select_live_delivery_platform));
        binding.sectionInclude.headerLayout.setBackgroundColor(LlcApplication.getContext().getColor(R.color.timer_setting_background));
    }

    @Override
    public final void onInitialized() {
        NavHostFragment.findNavController(this).popBackStack();
        requireActivity().findViewById(R.id.bottom_navigation).setVisibility(View.VISIBLE);
    }
}
