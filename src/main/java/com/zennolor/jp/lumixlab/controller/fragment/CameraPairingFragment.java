/*
 * Shows the camera to pair with, using its name and icon, plus two buttons. The data comes from
 * the BLE manager in the activity-scoped CameraTransferViewModel. initViews registers the back
 * callback and the button listeners, initListeners fills the name and icon, and onDestroyView
 * removes the back callback.
 */
package com.zennolor.jp.lumixlab.controller.fragment;

import app.analytics.CameraModelRegistry;
import app.analytics.ThreadLock;

import androidx.viewbinding.ViewBinding;

import app.solvirix.ui.CameraTransferViewModel;
import app.solvirix.ui.PairingClickListener;
import app.solvirix.ui.CameraPairingBackCallback;
import app.solvirix.ui.BaseCameraFragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.binding.DialogButtonsBinding2;

/**
 * Fragment showing the camera to pair with two action buttons.
 * <p>
 * Responsibilities:
 * - Handle back press while the view exists
 * - Show camera's icon and name via {@link CameraModelRegistry}
 */
public class CameraPairingFragment extends BaseCameraFragment<DialogButtonsBinding2> {

    /**
     * Created in initViews and removed in onDestroyView, so that teardown relies on initViews
     * having run.
     */
    public CameraPairingBackCallback backPressCallback3;
    public CameraTransferViewModel viewModel;

    @Override
    public final ViewBinding createBinding(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container) {
        return DialogButtonsBinding2.inflate(inflater, container);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
        // Bound to the view lifecycle owner and also removed explicitly when the view is
        // destroyed.
        backPressCallback3 = new CameraPairingBackCallback(this, true);
        if (getActivity() != null) {
            getActivity()
                .getOnBackPressedDispatcher()
                .addCallback(getViewLifecycleOwner(), backPressCallback3);
        }
        binding.negativeButton.setOnClickListener(new PairingClickListener(this, 0));
        binding.positiveButton.setOnClickListener(new PairingClickListener(this, 1));
    }

    @Override
    public final void initListeners()
    {
        if (getArguments() != null) {
            getArguments().getString("BUNDLE_KEY_DESTINATION");
            synchronized (ThreadLock.class) {}
        }

        // Scoped to the activity, so it shares the BLE manager with other fragments of the same
        // activity.
        viewModel = new ViewModelProvider(
            requireActivity()
        ).get(CameraTransferViewModel.class);
        // With no BLE manager, the layout's default text and icon stay.
        if (viewModel.bleManager != null) {
            binding.messageText.setText(viewModel.bleManager.deviceName);
            int drawable = CameraModelRegistry.getIconResId(viewModel.bleManager.modelCode);
            // -1 from the registry means no icon for the model code, and the default image is
            // kept.
            if (-1 != drawable) {
                binding.iconView.setImageResource(drawable);
            }
        }
    }

    @Override
    public final void onDestroyView() {
        backPressCallback3.remove();
        super.onDestroyView();
    }
}
