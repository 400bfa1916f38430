/*
 * Handles the buttons of a LutSheetDialog. Action 0 removes the camera selected in the owning
 * CameraFragment's adapter from the shared device list, then dismisses; any other action only
 * dismisses. The entry to remove is found by comparing deviceId and firmwareVersion against each
 * entry of CameraTransferViewModel's static deviceList. The removal itself goes through the
 * application-wide cameraViewModel's removeDevice.
 */
package app.solvirix.ui;

import android.view.View;

import app.camera.CameraConnection;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.CameraFragment;

import java.util.List;

public final class CameraRemoveClickListener implements View.OnClickListener {
    public CameraRemoveClickListener(LutSheetDialog lutSheetDialog, int i) {
        this.clickAction = i;
        this.dialog = lutSheetDialog;
    }

    public final int clickAction;
    public final LutSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (clickAction) {
            case 0:
                LutSheetDialog dialog2 = this.dialog;
                CameraResultHandler listener = dialog2.listener;
                // With no listener, no camera at the selected index, no application view model or
                // no list value, nothing is removed, but the dialog is still dismissed below.
                if (listener != null) {
                    CameraFragment cameraFragment = listener.fragment;
                    CameraConnection targetCamera = cameraFragment.cameraAdapter.getItem(cameraFragment.selectedIndex);
                    if (targetCamera != null && LlcApplication.getContext().cameraViewModel != null) {
                        LlcApplication.getContext().cameraViewModel.getClass();
                        if (CameraTransferViewModel.deviceList.getValue() != null) {
                            LlcApplication.getContext().cameraViewModel.getClass();
                            List cameraList = (List) CameraTransferViewModel.deviceList.getValue();
                            int removeIndex = -1;
                            int i = 0;
                            while (true) {
                                if (i < cameraList.size()) {
                                    CameraConnection existingCamera = (CameraConnection) cameraList.get(i);
                                    // The first entry whose deviceId and firmwareVersion both
                                    // equal the target's wins; later duplicates stay. Example:
                                    // entries [A/1.0, B/2.0, B/2.0] with target B/2.0 give
                                    // removeIndex 1.
                                    if (targetCamera.deviceId.equals(existingCamera.deviceId) && targetCamera.firmwareVersion.equals(existingCamera.firmwareVersion)) {
                                        removeIndex = i;
                                        break;
                                    }
                                    i++;
                                } else {
                                    break;
                                }
                            }
                            // -1 means no entry matched, so the list is left unchanged.
                            if (-1 != removeIndex) {
                                LlcApplication.getContext().cameraViewModel.removeDevice(removeIndex);
                            }
                        }
                    }
                }
                // Every case-0 path ends here, whether or not a camera was removed.
                dialog2.dismissNow();
                return;
            default:
                this.dialog.dismissNow();
                return;
        }
    }
}
