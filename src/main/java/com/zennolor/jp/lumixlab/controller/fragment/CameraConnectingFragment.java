package com.zennolor.jp.lumixlab.controller.fragment;

import app.editing.task.TaskRunnable;

import app.analytics.ThreadLock;
import app.analytics.CameraModelRegistry;

import androidx.viewbinding.ViewBinding;

import app.callback.ClickDispatcher;

import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.SimpleDialogFragment2;
import app.solvirix.ui.ConfirmDialogFragment;
import app.solvirix.ui.CameraConnectTask;
import app.solvirix.ui.CameraConnectingObserver;
import app.solvirix.ui.BlePairFailedRunnable;
import app.solvirix.ui.CameraConnectingListener;
import app.solvirix.ui.CameraConnectingBackCallback;
import app.solvirix.ui.BaseCameraFragment;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.binding.LoadingBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.model.blecentral.BtBroadcastReceiver;

import app.ble.GattController;

import app.camera.CameraConnection;

import java.util.HashSet;
import java.util.List;

/**
 * Fragment displayed while connecting to the selected camera.
 * <p>
 * Responsibilities:
 * - Start the connection attempt in the background
 * - Show the camera name and icon
 * - Schedule a timeout task for the connection attempt
 * - Handle back press behavior
 * - Navigate on resume when navigation is pending after the fragment was stopped
 */
public class CameraConnectingFragment extends BaseCameraFragment<LoadingBinding> {

    /**
     * Handler used to post the timeout task.
     */
    public final Handler handler = new Handler();

    /**
     * Task posted 15 seconds after the connection attempt starts.
     */
    public final BlePairFailedRunnable scanTimeoutTask = new BlePairFailedRunnable(this);

    /**
     * Posted when the progress reaches 100: moves on to the linking confirmation and saves the
     * camera.
     */
    public CameraConnectTask completeRunnable;

    public final ConfirmDialogFragment scanResultListener = new ConfirmDialogFragment();

    public final SimpleDialogFragment2 pairFailedDialog = new SimpleDialogFragment2();

    /**
     * Listener registered with the BLE manager while the view exists.
     */
    public final CameraConnectingListener bleStateListener = new CameraConnectingListener(this);

    /**
     * BLE manager taken from the view model.
     */
    public GattController bleCentral;

    /**
     * Back press callback registered while the view exists.
     */
    public CameraConnectingBackCallback backPressCallback2;

    /**
     * Flag set when the fragment is stopped and cleared on resume.
     */
    public boolean wasStopped = false;

    /**
     * Flag telling whether to navigate on the next resume after a stop.
     */
    public boolean pendingNavigation = false;

    /**
     * Allows BLE scanning again and resets the scan callback timestamp.
     */
    public static void enableBleScanning() {
        LlcApplication ctx = LlcApplication.getContext();
        ctx.setAllowBleDeviceStartScan(true);
        ctx.setBluetoothScanCallbackTimestamp(0L);
        ctx.setAllowBleScanning(true);
    }

    public CameraTransferViewModel viewModel;
    public CameraConnectingObserver viewModelObserver;
    public TaskRunnable pairingHelper;

    /**
     * Inflates the view binding for this fragment.
     */
    @Override
    public final ViewBinding createBinding(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container) {
        return LoadingBinding.inflate(inflater, container);
    }

    /**
     * Resets the operation status, starts the connection attempt in the background
     * and schedules the timeout task.
     */
    @Override
    public final void initData() {
        viewModel.operationStatus.setValue(0);
        LlcApplication.executor.execute(new CameraConnectTask(this, 0));
        // The timeout runs 15000 ms after the connection task is queued. Only onDestroyView
        // removes it, so it still fires if the attempt finishes first.
        handler.postDelayed(scanTimeoutTask, 15000L);
    }

    /**
     * Initializes UI views, sets up listeners, and observes ViewModel data.
     * Displays the camera name and icon.
     */
    @Override
    public final void initViews() {
        // Paired with the removal from the broadcast receiver's listener set in onDestroyView.
        bleCentral.registerReceiverListener(bleStateListener);
        backPressCallback2 = new CameraConnectingBackCallback(this, true);
        // Registered against the view lifecycle owner so it is tied to this view. It is skipped
        // entirely when the fragment has no activity.
        if (getActivity() != null) {
            getActivity()
                .getOnBackPressedDispatcher()
                .addCallback(getViewLifecycleOwner(), backPressCallback2);
        }
        // Name and icon are filled in only when the model code is known. Otherwise the layout's
        // defaults stay.
        if (null != bleCentral.modelCode) {
            String msgString = LlcApplication
                .getContext().getString(R.string.message_pairing_failed);
            // deviceName is passed as the single format argument of the resource template.
            msgString = String.format(msgString, bleCentral.deviceName);
            binding.messageText.setText(msgString);
            int drawable = CameraModelRegistry.getIconResId(viewModel.bleManager.modelCode);
            // -1 means no icon is registered for this model, and the current image is kept.
            if (-1 != drawable) {
                binding.iconImage.setImageResource(drawable);
            }
        }
        binding.actionButton.setOnClickListener(new ClickDispatcher(this, 17));

        viewModel.operationStatus.observe(getViewLifecycleOwner(), new CameraConnectingObserver(this, 0));

        // Kept in a field because deviceList is static and shared. onDestroyView must pass this
        // same instance back.
        viewModelObserver = new CameraConnectingObserver(this, 1);
        CameraTransferViewModel.deviceList.observe(getViewLifecycleOwner(), viewModelObserver);
    }

    /**
     * Must run before initViews and initData, which dereference viewModel and bleCentral without
     * null checks.
     */
    @Override
    public final void initListeners() {
        // Initialize ViewModel
        viewModel = new ViewModelProvider(
            requireActivity()
        ).get(CameraTransferViewModel.class);
        // bleCentral is the same object as viewModel.bleManager, so the modelCode checked below
        // and the one used for the icon always agree.
        bleCentral = viewModel.bleManager;
    }

    /**
     * @return The currently selected camera device based on the index from the ViewModel,
     * or null if there is none.
     */
    public final CameraConnection getSelectedDevice() {
        // Returns null when viewModel is unset, the list is null or empty, or selectedIndex is not
        // below the list size.
        if (viewModel != null) {
            int index = viewModel.selectedIndex;
            if (CameraTransferViewModel.deviceList.getValue() != null) {
                List<CameraConnection> devices = CameraTransferViewModel.deviceList.getValue();
                if (devices != null && !devices.isEmpty() && index < devices.size()) {
                    return devices.get(index);
                }
            }
        }
        return null;
    }

    /**
     * Cleans up state when fragment view is destroyed.
     * Removes listeners, observers and the timeout task, and resets the flags.
     */
    @Override
    public final void onDestroyView() {
        synchronized (ThreadLock.class) {}
        // Stop receiving BLE state updates
        BtBroadcastReceiver receiver = bleCentral.receiver;
        if (receiver != null) {
            HashSet listeners = receiver.listeners;
            if (listeners != null) {
                listeners.remove(bleStateListener);
            }
        }
        backPressCallback2.remove();
        // Stops the 15 s timeout from running after this view is gone.
        handler.removeCallbacks(scanTimeoutTask);
        CameraTransferViewModel.deviceList.removeObserver(viewModelObserver);
        // Cleared so a recreated view never inherits a pending navigation.
        wasStopped = false;
        pendingNavigation = false;
        super.onDestroyView();
    }

    /**
     * Navigates if navigation is pending after the fragment was stopped.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Navigation happens only if a stop occurred since the last resume and navigation was
        // requested. The request is consumed first so it runs once.
        if (wasStopped && pendingNavigation) {
            pendingNavigation = false;
            requireActivity().findViewById(R.id.button_home).setVisibility(View.VISIBLE);
            NavHostFragment.findNavController(
                this
            ).popBackStack(R.id.cameraScanStartFragment, false);
        }
        // Reset on every resume, whether or not navigation ran.
        wasStopped = false;
    }

    @Override
    public final void onStop() {
        super.onStop();
        wasStopped = true;
    }
}
