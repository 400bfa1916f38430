/*
 * Runs one of two camera-screen steps picked by action. Action 0 installs a CameraResultHandler
 * for step 1 as the view model's stepAction and then runs a BLE state refresh. Every other action
 * opens nav_camera through the fragment's nav controller and hides the capture menu item.
 */
package app.solvirix.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.navigation.fragment.NavHostFragment;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;

public final class CameraActionTask implements Runnable {
    public final CameraFragment fragment;
    /**
     * Only 0 is handled on its own; 1 and every other value take the same navigation path.
     */
    public final int action;

    public CameraActionTask(@NonNull final CameraFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                CameraTransferViewModel cameraViewModel = LlcApplication.getContext().cameraViewModel;
                // stepAction is in place before the refresh goes out, since its answer calls it.
                LlcApplication.getContext().cameraViewModel.stepAction = new CameraResultHandler(fragment, 1);
                // run() is called directly, so the refresh happens on this task's thread, not on a
                // new one.
                new BleStateRefreshTask(cameraViewModel).run();
                break;
            case 1:
                NavHostFragment.findNavController(fragment).navigate(R.id.nav_camera, null, null);
                // requireActivity throws if the fragment is no longer attached when this step
                // runs.
                fragment.requireActivity().findViewById(R.id.menu_item_capture).setVisibility(View.GONE);
                break;
            default:
                NavHostFragment.findNavController(fragment).navigate(R.id.nav_camera, null, null);
                fragment.requireActivity().findViewById(R.id.menu_item_capture).setVisibility(View.GONE);
                break;
        }
    }
}
