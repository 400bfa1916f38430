/*
 * Turns each tap on the camera-add screen into either the screen's back handling or a navigation
 * step, picked by the action code fixed when the listener is made.
 */
package ui;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.controller.fragment.CameraAddFragment;

/**
 * The camera-add screen's buttons: 0 back, 1 register over Bluetooth (waits for a camera in
 * pairing mode), 2 connect over USB.
 */
public final class CameraAddClickListener implements View.OnClickListener {
    public final CameraAddFragment fragment;
    public final int action;

    public CameraAddClickListener(CameraAddFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Any code other than 0 and 1 falls to the default branch, so an action of 2, or of 7,
        // opens the connection type screen.
        switch (action) {
            case 0:
                // The same back handling that the system back key reaches through
                // CameraAddBackCallback.
                fragment.onBackKeyPressed();
                return;
            case 1:
                NavHostFragment.findNavController(fragment).navigate(R.id.pairingWaitingFragment, null, null);
                return;
            default:
                NavHostFragment.findNavController(fragment).navigate(R.id.connectionTypeFragment, null, null);
        }
    }
}
