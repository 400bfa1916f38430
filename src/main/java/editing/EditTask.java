/*
 * Reports the progress and outcome of one image save to the save fragment on behalf of an
 * ExportStep. The step supplies the target fragment, the item's position, the batch total and the
 * scaling of per-item progress into batch progress. onStart signals success at the end of the
 * item's share, onProgress posts intermediate values, and onFinish signals only failure.
 */
package editing;

import app.analytics.ProgressListener;

import app.solvirix.ui.CyriNexSaveFragment;

public final class EditTask implements ProgressListener {

    public final ExportStep owner;

    public EditTask(ExportStep work) {
        this.owner = work;
    }

    @Override
    public void onStart() {
        ExportStep work1 = this.owner;
        EditSaveCallbacks callbacks1 = work1.target;
        int x1 = work1.originX;
        int y1 = work1.originY;
        // Scaling 100 gives the end of this item's share of the batch, e.g. index 1 of 4 items
        // yields 50.
        int progress1 = work1.scaleProgress(100);
        CyriNexSaveFragment fragment1 = (CyriNexSaveFragment) callbacks1;
        fragment1.sendEditMessage(true, x1, y1, progress1);
    }

    @Override
    public void onProgress(int progress) {
        // Values above 100 are dropped before scaling.
        if (progress <= 100) {
            ExportStep work1 = this.owner;
            EditSaveCallbacks callbacks1 = work1.target;
            int progress2 = work1.scaleProgress(progress);
            CyriNexSaveFragment fragment1 = (CyriNexSaveFragment) callbacks1;
            // lastProgress lives on the fragment and SaveTask writes it too, so a scaled value
            // equal to the last one posted is not posted again.
            if (progress2 != fragment1.lastProgress) {
                fragment1.lastProgress = progress2;
                fragment1.postProgress(work1.index, work1.originY, progress2);
            }
        }
    }

    /**
     * Success is reported from onStart, so only failures are reported here.
     */
    @Override
    public void onFinish(boolean is_success) {
        if (is_success) {
            return;
        }
        ExportStep work1 = this.owner;
        int x1 = work1.originX;
        int y1 = work1.originY;
        int progress1 = work1.scaleProgress(-1);
        EditSaveCallbacks target1 = work1.target;
        CyriNexSaveFragment fragment1 = (CyriNexSaveFragment) target1;
        fragment1.sendEditMessage(false, x1, y1, progress1);
    }
}
