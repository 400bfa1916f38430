/*
 * Serves one LutFragment in two roles. As an activity-result callback, it rebuilds the batch
 * selection after a successful result. As an action listener, it tells the host MainActivity which
 * transfer to start, based on the kind given when it was built.
 */
package app.solvirix.ui;

import androidx.activity.result.ActivityResultCallback;

import app.listeners.GalleryItemConsumer2;
import app.listeners.GalleryItemFilter;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.MainActivity;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

import java.util.stream.IntStream;

public final class LutActionListener implements ActionListener, ActivityResultCallback {

    public final int type;

    public final LutFragment fragment;

    public LutActionListener(LutFragment fragment, int kind) {
        this.type = kind;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object data) {
        // A result code of -1 is Activity.RESULT_OK. A null result, any other code, or batchMode
        // being off does nothing.
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) data;
        LutFragment fragment = this.fragment;
        fragment.getClass();
        // Only acts while fragment.batchMode is set. The selection is cleared and rebuilt
        // before the batch button is refreshed.
        if (result != null && -1 == result.getResultCode() && fragment.batchMode) {
            fragment.selectedLuts.clear();
            fragment.updateSelectedCount();
            fragment.lutItems.stream().filter(new GalleryItemFilter(26)).forEach(new GalleryItemConsumer2(11));
            // Every row from 0 to size-1 is redrawn, not only the ones that changed.
            IntStream.range(0, fragment.lutItems.size()).forEach(new LutItemSelectConsumer(fragment, 1));
            // Confirm is enabled only when selectedLuts is non-empty after the rebuild.
            fragment.setConfirmEnabled(!fragment.selectedLuts.isEmpty());
        }
    }

    @Override
    public void onAction() {
        // Kind 0 sends selectedPosition for a phone transfer. Kind 3 starts a camera transfer with
        // position -1. Any other kind takes the batch path.
        switch (this.type) {
            case 0:
                LutFragment fragment = this.fragment;
                ((MainActivity) fragment.host).onSelected(fragment.selectedPosition, "lut", "phone");
                return;
            case 3:
                ((MainActivity) this.fragment.host).onSelected(-1, "lut", "camera");
                return;
            default:
                LutFragment fragment2 = this.fragment;
                ((MainActivity) fragment2.host).showBottomNavigation();
                // The selected list is stored in the application before onSelected is called with
                // phone_batch.
                LlcApplication.getContext().setLutBatchTransferList(fragment2.selectedLuts);
                ((MainActivity) fragment2.host).onSelected(-1, "lut", "phone_batch");
                return;
        }
    }
}
