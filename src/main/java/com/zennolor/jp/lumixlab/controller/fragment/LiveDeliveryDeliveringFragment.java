/*
 * Drives the screen shown while a live stream is running. initData takes the selected camera from
 * the shared device list and shows its firmware version and model icon. It also sets deliveryFlag
 * and shows the streaming URL, hiding the URL label, text and help button when there is none.
 * initListeners greys out the header icon and the delivery button and relabels the finish button.
 * A LiveDeliveryReceiver for the streaming-result broadcast is registered in onResume and
 * unregistered in onPause. onCreateView and onDestroyView set the status bar to white.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import app.analytics.CameraModelRegistry;

import androidx.viewbinding.ViewBinding;

import app.solvirix.ui.BaseCameraFragment;
import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.DelayedDismissDialog;
import app.solvirix.ui.DialogActionListener;
import app.solvirix.ui.LiveDeliveryFinishListener;
import app.solvirix.ui.LiveDeliveryReceiver;
import app.solvirix.ui.TextDialogFragment;

import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.binding.LiveDeliveryBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.widget.CameraConnectionClickListener;

import app.camera.CameraConnection;

import broadcast.BroadcastSender;

public class LiveDeliveryDeliveringFragment extends BaseCameraFragment<LiveDeliveryBinding> {

    public LiveDeliveryReceiver streamReceiver;

    public CameraTransferViewModel cameraViewModel;

    public TextDialogFragment errorDialog;

    public DelayedDismissDialog progressDialog;

    /**
     * Overwritten in initData; the empty default only matters until then.
     */
    public String streamingUrl = "";

    /**
     * Set from CameraModelRegistry for the selected camera and stays false when the device list is
     * null.
     */
    public boolean deliveryFlag = false;

    /**
     * getBoolean returns false when the key is absent.
     */
    public boolean isLiveDelivery = false;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return LiveDeliveryBinding.inflate(inflater, container);
    }

    @Override
    public final void initData() {
        cameraViewModel = LlcApplication.getContext().cameraViewModel;

        streamingUrl = LlcApplication.getContext().getStreamingUrl();

        //接続カメラ情報更新
        if (CameraTransferViewModel.deviceList.getValue() != null) {
            // Precondition: selectedIndex must lie within the device list, since the index is used
            // as given.
            CameraConnection camera = CameraTransferViewModel.deviceList.getValue().get(cameraViewModel.selectedIndex);
            binding.versionText.setText(camera.firmwareVersion);

            // モデルImage取得
            int iconResId = CameraModelRegistry.getIconResId(camera.deviceId);
            // -1 means the registry has no icon for this device, so the layout's own image stays.
            if(-1 != iconResId){
                binding.modelIcon.setImageResource(iconResId);
            }
            deliveryFlag = CameraModelRegistry.isSecondaryFlag(camera.deviceId);
        }
        binding.thumbnailImage.setImageResource(R.drawable.img_live_command_security);
        binding.urlText.setText(streamingUrl);

        // isEmpty is true for both null and "", so either case hides all three URL-related views.
        if (TextUtils.isEmpty(streamingUrl)) {
            binding.urlLabel.setVisibility(View.INVISIBLE);
            binding.urlText.setVisibility(View.INVISIBLE);
            binding.helpButton.setVisibility(View.INVISIBLE);
        }

        // Static flag shared with LiveDeliveryWaitingFragment; it is set every time this screen
        // initialises its data.
        LiveDeliveryWaitingFragment.suppressTracking = true;
    }

    @Override
    public final void initViews() {
        // The finish button's action goes through CameraConnectionClickListener, which is given
        // this fragment's child fragment manager.
        binding.finishButton.setOnClickListener(new CameraConnectionClickListener(getChildFragmentManager(),
                new LiveDeliveryFinishListener(this)));
        binding.helpButton.setOnClickListener(new DialogActionListener(this, 7));
    }

    @Override
    public final void initListeners() {
        Bundle args = getArguments();
        if (args != null) {
            isLiveDelivery = args.getBoolean("BUNDLE_KEY_LIVE_DELIVERY");
        }
        binding.headerInclude.headerIcon.setEnabled(false);
        // SRC_ATOP tints only the icon's opaque pixels gray, so the disabled icon keeps its shape.
        binding.headerInclude.headerIcon.getDrawable().setColorFilter(new PorterDuffColorFilter(LlcApplication.getContext().getColor(R.color.gray60),PorterDuff.Mode.SRC_ATOP));
        binding.headerInclude.headerTitle.setText(getString(R.string.label_live));
        binding.headerInclude.headerTitle.setTextColor(LlcApplication.getContext().getColor(R.color.black80));
        binding.headerInclude.headerContainer.setBackgroundColor(LlcApplication.getContext().getColor(R.color.white));
        binding.versionText.setTextColor(LlcApplication.getContext().getColor(R.color.black80));

        binding.contentLayout.setBackgroundColor(LlcApplication.getContext().getColor(R.color.white));

        binding.finishButton.setBackgroundResource(R.drawable.config_button_selector);
        binding.finishButton.setText(getString(R.string.button_suspend_live));
        // The delivery button is disabled and styled as selected with gray text, marking delivery
        // as already in progress.
        binding.deliveryButton.setEnabled(false);
        binding.deliveryButton.setBackgroundResource(R.drawable.config_button_selector_selected);
        binding.deliveryButton.setTextColor(LlcApplication.getContext().getColor(R.color.gray60));
    }

    public final void showProgress(boolean show) {
        // The dialog is created lazily, once. The isAdded checks make a repeated show or hide a
        // no-op. showNow and dismissNow act synchronously, so isAdded reflects the new state at
        // once.
        if (progressDialog == null) progressDialog = new DelayedDismissDialog();
        if (show) {
            if (progressDialog.isAdded()) return;
            progressDialog.showNow(getChildFragmentManager(), "");
        } else {
            if (!progressDialog.isAdded()) return;
            progressDialog.dismissNow();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The status bar style is set before the base class inflates the view.
        setStatusBarStyle(LlcApplication.getContext().getColor(R.color.white), 0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // 出て行くときはもとに戻す、StatusBarの背景は白色
        Window w = requireActivity().getWindow();
        // setSystemUiVisibility replaces all UI flags with only the light-status-bar flag, giving
        // dark icons on the white bar.
        w.setStatusBarColor(Color.WHITE);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only the dialog held in errorDialog is dismissed here, and only if it is visible.
        if (errorDialog != null && errorDialog.isVisible()) errorDialog.dismiss();
        if (streamReceiver != null) {
            // Paired with onResume: every pause unregisters the receiver created by the preceding
            // resume.
            BroadcastSender.getInstance(LlcApplication.getContext()).unregisterReceiver(streamReceiver);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new receiver is built on each resume, so there is one registration for each visible
        // period.
        streamReceiver = new LiveDeliveryReceiver(this);
        IntentFilter filter = new IntentFilter("BROADCAST_LIVE_STREAMING_ACTION_RESULT");
        BroadcastSender.getInstance(LlcApplication.getContext()).registerReceiver(filter, streamReceiver);
    }

    /**
     * Static helper that builds a new dialog on every call and shows it synchronously under a
     * fixed tag in the given fragment's child manager.
     */
    public static void showErrorDialog(LiveDeliveryDeliveringFragment fragment, String message) {
        TextDialogFragment dialog = new TextDialogFragment();
        dialog.message = message;
        dialog.showNow(fragment.getChildFragmentManager(), "LIVE_DELIVERY_ERROR_TAG");
    }
}
