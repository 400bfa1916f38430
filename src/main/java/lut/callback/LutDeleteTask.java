/*
 * Receives the result of a LUT database delete and finishes the deletion. When the integer result
 * is above 0, the observer removes matching entries from the caller's list and renumbers the
 * remaining entries in the database. It then deletes the LUT file and its bitmap and calls
 * renderLutEdits for the id. Each outcome, including an error, reports onLutsStored with the retry
 * index and overwrite flag received at construction.
 */
package lut.callback;

import app.analytics.ImageHelper;

import io.reactivex.rxjava3.core.SingleObserver;

import app.solvirix.ui.IdMatchPredicate;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.List;

/**
 * LUT delete task.
 */
public final class LutDeleteTask implements SingleObserver {

    public final List lutList;
    public final long timestamp;
    public final LutInfoEntity lutEntity;
    public final LutCallback callback;
    public final boolean overwrite;
    public final int retryIndex;

    public LutDeleteTask(LutRepository repository, List lutList, long timestamp, LutInfoEntity lutEntity, LutCallback callback, boolean overwrite, int retryIndex) {

        this.lutList = lutList;
        this.timestamp = timestamp;
        this.lutEntity = lutEntity;
        this.callback = callback;
        this.overwrite = overwrite;
        this.retryIndex = retryIndex;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // NO-OP
    }

    @Override
    public final void onSuccess(Object o) {
        // The result is treated as a count. Only a value above 0 counts as success, so 0 reports
        // failure without touching the list or the files.
        int integer = (Integer) o;
        if (integer > 0) {
            // removeIf changes the list the caller passed in, so the caller sees the removal too.
            lutList.removeIf(new IdMatchPredicate(timestamp, 5));
            // Renumber the remaining LUTs by their list position.
            for (int t = 0; t < lutList.size(); t++) {
                LutInfoEntity lut = (LutInfoEntity) lutList.get(t);
                // For example, if three LUTs remain, they are updated with names "0", "1" and "2",
                // keyed by each LUT's id.
                String name = String.valueOf(t);
                String id = String.valueOf(lut.getLutId());
                AppDatabase.getInstance(LlcApplication.getContext()).lutInfoDao().updateLut(name, id);
            }

            // The LUT file path comes from the entity, while the bitmap path is derived from the
            // timestamp. Both deletions happen after the database renumbering.
            ImageHelper.getInstance().deleteFileSafely(new File(lutEntity.getLutPath()));
            String bitmapPath = ImageHelper.getInstance().getLutBitmapPath(timestamp);
            ImageHelper.getInstance().deleteFile(bitmapPath);
            long id = timestamp;
            ImageHelper.getInstance().renderLutEdits(id);
            // retryIndex is passed on unchanged, and the repository has already added one to it.
            callback.onLutsStored(retryIndex, overwrite, true);
        } else {
            callback.onLutsStored(retryIndex, overwrite, false);
        }
    }

    @Override
    public final void onError(Throwable e) {
        // A failed delete reports false with the same index and flag as a zero count.
        callback.onLutsStored(retryIndex, overwrite, false);
    }
}
