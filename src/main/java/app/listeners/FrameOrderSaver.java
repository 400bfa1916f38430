/*
 * For kind 0, this runnable can renumber the frames in reverse, updates all of them in one
 * database transaction, reloads the view model's list and posts an optional callback to the main
 * thread.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;

import app.editinfo.FrameDao;

import com.zennolor.jp.lumixlab.database.entity.FrameEntity;

import java.util.List;

/**
 * Runnable whose kind 0 saves frame order; other kinds do nothing.
 */
public final class FrameOrderSaver implements Runnable {
    public final int kind;
    public final Object target;
    public final Object items;
    public final boolean reorder;
    public final Object callback;

    public FrameOrderSaver(Object target, Object items, boolean reorder, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.items = items;
        this.reorder = reorder;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                FrameListViewModel vm = (FrameListViewModel) target;
                vm.getClass();
                List<FrameEntity> frames = (List<FrameEntity>) items;
                for (int i = 0; i < frames.size(); i++) {
                    if (reorder) {
                        // Example: four frames get orders 3, 2, 1 and 0 for positions 0 to 3.
                        frames.get(i).setFrameOrder((frames.size() - 1) - i);
                    }
                }
                FrameDao dao = vm.repository;
                // Room rejects this on the main thread, so this runnable must run on a worker such
                // as the application executor.
                dao.database.assertNotMainThread();
                dao.database.beginTransaction();
                try {
                    dao.updateAdapter.handleMultiple(frames);
                    // Without this mark, endTransaction rolls back every update in the batch.
                    dao.database.setTransactionSuccessful();
                } finally {
                    dao.database.endTransaction();
                }
                // loadFrames uses postValue, so it is safe to call from this worker thread.
                vm.loadFrames();
                TemplateSelectRunnable cb = (TemplateSelectRunnable) callback;
                if (cb != null) {
                    // The callback is posted to the main looper after the reload has been posted,
                    // so it runs on the main thread.
                    new Handler(Looper.getMainLooper()).post(cb);
                }
                break;
            }
            default:
                break;
        }
    }
}
