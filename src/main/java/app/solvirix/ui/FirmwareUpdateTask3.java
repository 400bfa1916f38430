/*
 * Updates the firmware update list screen according to a mode chosen at construction. Mode 0 hides
 * the included footer and shows the progress bar. Any other mode recomputes the update status,
 * rebuilds the list and then hides the progress bar.
 */
package app.solvirix.ui;

import android.view.View;

import app.binding.ProgressBinding;
import app.firmware.UpdateStateHelper;

import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateListFragment;

public final class FirmwareUpdateTask3 implements Runnable{
    public final int mode;
    public final FirmwareUpdateListFragment fragment;

    public FirmwareUpdateTask3(FirmwareUpdateListFragment f, int mode) {
        this.mode = mode;
        this.fragment = f;
    }

    @Override
    public final void run() {
        switch (mode) {
             case 0:
                ((ProgressBinding) fragment.binding).includedFooter.root.setVisibility(View.GONE);
                ((ProgressBinding) fragment.binding).progressBar.setVisibility(View.VISIBLE);
                break;
             default:
                // The status is worked out from the camera view model before the list is rebuilt,
                // and the progress bar is hidden only after both steps finish.
                fragment.showUpdateStatus(UpdateStateHelper.resolveUpdateState(fragment.cameraViewModel));
                fragment.setupUpdateList();
                ((ProgressBinding) fragment.binding).progressBar.setVisibility(View.GONE);
        }
    }
}
