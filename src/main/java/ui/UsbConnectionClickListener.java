package ui;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.CameraUsbConnectionFragment;

/**
 * The USB connection guide's buttons: 0 back, 1 next. Next goes by the guide's own route to the
 * camera screen, where a camera plugged in over USB arrives (UsbAttachActivity).
 */
public final class UsbConnectionClickListener implements View.OnClickListener {
    public final CameraUsbConnectionFragment fragment;
    public final int action;

    public UsbConnectionClickListener(CameraUsbConnectionFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            fragment.onBackKeyPressed();
        } else {
            NavHostFragment.findNavController(fragment).navigate(R.id.action_cameraUsbConnectionFragment_to_cameraScanStartFragment, null, null);
        }
    }
}
