/*
 * Drives the camera's remote shutter screen: photo and video buttons, connection indicators, and a
 * close path that may send a final command to the camera before leaving. initData registers a
 * close broadcast receiver and tracks the screen; initListeners creates a main-looper handler and
 * attaches device observers. onInitialized calls sendOperation(1), which either navigates straight
 * away through handleOperation when no camera is BLE-connected, or posts message 33 to the handler
 * after 500 ms. keepCameraOn, shouldStopOnExit and operationSent are shared between
 * runOperationAsync, sendOperation and onDestroyView to decide whether a byte-5 command is sent on
 * exit. onDestroyView unregisters the receiver, drops the observers and clears pending handler
 * messages.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import app.analytics.AnalyticsTracker;
import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;

import androidx.viewbinding.ViewBinding;

import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.DialogActionListener;
import app.solvirix.ui.ActionAdapter;
import app.solvirix.ui.TextSelectDialog;
import app.solvirix.ui.ShutterCommandRunnable;
import app.solvirix.ui.ShutterRemoteControlObserver;
import app.solvirix.ui.ShutterRemoteCallback;
import app.solvirix.ui.ShutterRemoteBinderB;
import app.solvirix.ui.ShutterRemoteBinderC;
import app.solvirix.ui.ShutterCloseReceiver;
import app.solvirix.ui.RemoteMessageHandler;
import app.solvirix.ui.ProgressCallback2;
import app.solvirix.ui.BaseCameraFragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.fragment.NavHostFragment;

import app.binding.CameraControlsBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;

import app.camera.BleConnectionState;
import app.camera.CameraConnection;

import java.util.HashMap;
import java.util.List;

import broadcast.BroadcastSender;

public class ShutterRemoteControlFragment extends BaseCameraFragment<CameraControlsBinding> {

    /**
     * Registered in initData and unregistered in onDestroyView.
     */
    public ShutterCloseReceiver closeReceiver;
    /**
     * The attached context cast in onAttach. handleOperation casts it again to MainActivity, so
     * the host must be both types or a ClassCastException follows.
     */
    public ProgressCallback2 hostListener;
    public boolean fromCamera;
    /**
     * Runs on the main looper and is set to null in onDestroyView, so the null check in
     * sendOperation covers calls made after the view is gone.
     */
    public RemoteMessageHandler handler;
    /**
     * Assigned only when runOperationAsync is called with isRemoteControl false. It holds the
     * inverse of updateKeepCamera.
     */
    public boolean shouldStopOnExit;
    /**
     * Set at the start of every sendOperation, even on early returns, so onDestroyView does not
     * send the byte-5 command a second time.
     */
    public boolean operationSent;
    /**
     * Null until runOperationAsync runs with isRemoteControl false. Autoboxing stores the cached
     * Boolean.TRUE instance, so the == Boolean.TRUE checks match it.
     */
    public Boolean keepCameraOn;
    public boolean hasStarted;
    public Boolean lastDisconnected = null;
    public TextSelectDialog shutterCallback;
    /**
     * ActionAdapter variant 6, handed to MainActivity in onCreateView.
     */
    public final ActionAdapter backPressHandler = new ActionAdapter(this, 6);

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return CameraControlsBinding.inflate(inflater, container);
    }

    @Override
    public final void initData() {
        closeReceiver = new ShutterCloseReceiver(this);
        BroadcastSender.getInstance(context).registerReceiver(
                new android.content.IntentFilter("BROADCAST_ACTION_CLOSE_SHUTTER_REMOTE_CONTROL"), closeReceiver);
        if (AnalyticsTracker.isTrackingEnabled()) {
            synchronized (ThreadLock.class) {
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("ActionName", "ShutterRemoteControl");
            AnalyticsTracker.trackScreen("\u30b7\u30e3\u30c3\u30bf\u30fc\u30ea\u30e2\u30b3\u30f3\u753b\u9762", params);
        }
    }

    @Override
    public final void initViews() {
        binding.closeButton.setOnClickListener(new DialogActionListener(this, 16));
        binding.videoButton.setShootingVideoListener(new ShutterRemoteBinderB(this));
        binding.photoButton.setTakePhotosListener(new ShutterRemoteBinderC(this));
    }

    @Override
    public final void initListeners() {
        // Messages posted to this handler, such as the delayed 33 from sendOperation, are
        // processed by ShutterRemoteCallback.
        handler = new RemoteMessageHandler(Looper.getMainLooper(), context, new ShutterRemoteCallback(this));
        // Observers are attached only when the view model, deviceList and its value are
        // all non-null.
        if (LlcApplication.getContext().cameraViewModel != null && CameraTransferViewModel.deviceList != null
                && CameraTransferViewModel.deviceList.getValue() != null) {
            // Observers are bound to the fragment's lifecycle, and onDestroyView also removes the
            // updateLiveData ones explicitly.
            CameraTransferViewModel.deviceList.observe(this, new ShutterRemoteControlObserver(this, 0));
            LlcApplication.getContext().cameraViewModel.updateLiveData.observe(this, new ShutterRemoteControlObserver(this, 1));
        }
    }

    @Override
    public final void onInitialized() {
        // A rapid repeat click skips the initial operation entirely.
        if (!AppUtilManager.isRapidClick()) {
            sendOperation(1);
        }
    }

    /**
     * Clears the show-page flag set in onCreate on every path. Type 1 navigates up when opened
     * from the camera, otherwise it opens the gallery. Type 0 runs tab action 0, and type 2
     * reopens the shutter remote screen. Any other value only clears the flag.
     */
    public final void handleOperation(int operateType) {
        LlcApplication.getContext().setShowShutterRemoteControlPage(false);
        switch (operateType) {
            case 1:
                if (fromCamera) {
                    NavHostFragment.findNavController(this).navigateUp();
                } else if (hostListener != null) {
                    ((MainActivity) hostListener).openGalleryScreen(true, true, null);
                }
                break;
            case 0:
                if (hostListener != null) {
                    ((MainActivity) hostListener).handleTabAction(0);
                }
                break;
            case 2:
                if (hostListener != null) {
                    ((MainActivity) hostListener).openShutterRemoteScreen(true, true, null);
                }
                break;
            default:
                break;
        }
    }

    public final void sendOperation(int type) {
        operationSent = true;
        if (LlcApplication.getContext().cameraViewModel == null
                || CameraTransferViewModel.deviceList == null
                || CameraTransferViewModel.deviceList.getValue() == null) {
            handleOperation(type);
            return;
        }
        int selectedIndex = LlcApplication.getContext().cameraViewModel.selectedIndex;
        List<CameraConnection> connections = (List<CameraConnection>) CameraTransferViewModel.deviceList.getValue();
        // Only the upper bound is checked; for example, selectedIndex 2 with two connections falls
        // back to handleOperation(2) without contacting the camera.
        if (connections == null || connections.isEmpty() || selectedIndex >= connections.size()) {
            handleOperation(type);
            return;
        }
        CameraConnection connection = connections.get(selectedIndex);
        if (connection == null || BleConnectionState.BLE_STATE_CONNECTED != connection.bleState) {
            handleOperation(type);
            return;
        }
        // Sends the byte-5 command before the delayed message, and only when keepCameraOn was
        // explicitly set true and shouldStopOnExit is false.
        if (Boolean.TRUE == keepCameraOn && !shouldStopOnExit) {
            runOperationAsync(true, false, false, (byte) 5);
        }
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = 33;
            Bundle bundle = new Bundle();
            bundle.putInt("BUNDLE_KEY_OPERATE_TYPE", type);
            msg.setData(bundle);
            // The 500 ms delay lets the command above be dispatched first. The operate type
            // travels in the bundle for the callback to act on.
            handler.sendMessageDelayed(msg, 500L);
        }
    }

    /**
     * With isRemoteControl true the state fields are left untouched. With it false, for example
     * (false, false, true, x) gives shouldStopOnExit true and keepCameraOn false. The runnable
     * receives setKeepCamera before updateKeepCamera.
     */
    public final void runOperationAsync(boolean isRemoteControl, boolean updateKeepCamera, boolean setKeepCamera, byte cameraState) {
        if (!isRemoteControl) {
            shouldStopOnExit = !updateKeepCamera;
            keepCameraOn = !setKeepCamera;
        }
        LlcApplication.executor.execute(new ShutterCommandRunnable(
                this, isRemoteControl, setKeepCamera, updateKeepCamera, cameraState
        ));
    }

    /**
     * The BLE flag drives the shutter buttons and the remote and direction icons; the camera flag
     * drives only the camera icon and text. Each element takes one of two color resources.
     */
    public final void updateConnectionState(boolean cameraEnabled, boolean bleEnabled) {
        binding.videoButton.setBluetoothStatus(bleEnabled);
        binding.photoButton.setBluetoothStatus(bleEnabled);
        binding.bluetoothIcon.setColorFilter(context.getColor(!bleEnabled ? 2131099832 : 2131099755));
        binding.cameraIcon.setColorFilter(context.getColor(!cameraEnabled ? 2131099832 : 2131099755));
        binding.cameraText.setTextColor(context.getColor(!cameraEnabled ? 2131099832 : 2131099755));
        binding.remoteIcon.setColorFilter(context.getColor(!bleEnabled ? 2131099832 : 2131099755));
        binding.remoteText.setTextColor(context.getColor(!bleEnabled ? 2131099832 : 2131099755));
        binding.upIcon.setColorFilter(context.getColor(!bleEnabled ? 2131099832 : 2131099755));
        binding.downIcon.setColorFilter(context.getColor(!bleEnabled ? 2131099832 : 2131099755));
        binding.leftIcon.setColorFilter(context.getColor(!bleEnabled ? 2131099832 : 2131099755));
        binding.rightIcon.setColorFilter(context.getColor(!bleEnabled ? 2131099832 : 2131099755));
    }

    @Override
    public final void onAttach(Context ctx) {
        super.onAttach(ctx);
        hostListener = (ProgressCallback2) ctx;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared again by handleOperation when the screen navigates away.
        LlcApplication.getContext().setShowShutterRemoteControlPage(true);
        if (getArguments() != null) {
            fromCamera = getArguments().getBoolean("BUNDLE_KEY_FROM_CAMERA");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets MainActivity route back presses to this fragment while its view exists.
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).shutterRemoteHolder = backPressHandler;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        if (null != closeReceiver) {
            BroadcastSender.getInstance(context).unregisterReceiver(closeReceiver);
        }
        // Sends the exit command only if sendOperation never ran, so the byte-5 command is not
        // sent twice.
        if (!operationSent && Boolean.TRUE == keepCameraOn && !shouldStopOnExit) {
            runOperationAsync(true, false, false, (byte) 5);
        }
        // Runs whether or not initListeners attached observers.
        LlcApplication.getContext().cameraViewModel.updateLiveData.removeObservers(this);
        // Drops any pending message 33 so it cannot fire after the view is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        super.onDestroyView();
    }
}
