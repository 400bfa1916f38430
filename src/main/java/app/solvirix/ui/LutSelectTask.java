package app.solvirix.ui;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

/**
 * Deselects the LUT with the given id in LutFragment, removes its photo style and
 * id, then posts a LutListRefreshTask to the main thread.
 */
public final class LutSelectTask implements Runnable {

    public final LutFragment fragment;
    public final long lutId;
    public final boolean selected;

    public LutSelectTask(LutFragment fragment, long lutId, boolean selected) {
        this.fragment = fragment;
        this.lutId = lutId;
        this.selected = selected;
    }

    @Override
    public final void run() {
        LutFragment self = fragment;
        // Only the first entry with a matching id is handled. The refresh is posted once, and is
        // not posted at all if no id matches.
        for (LutInfoEntity info : self.lutItems) {
            long entryId = info.getLutId();
            if (lutId != entryId) {
                continue;
            }
            info.setSelected(false);
            LutFragment.trackLutSent(self, info.getLutPhotoStyleId());
            // Every id equal to lutId is removed from selectedLuts, not just one.
            self.selectedLuts.removeIf(new IdMatchPredicate(lutId, 3));
            LlcApplication.mainHandler.post(new LutListRefreshTask(this));
            break;
        }
    }
}
