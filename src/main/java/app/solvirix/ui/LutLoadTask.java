package app.solvirix.ui;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Loads the LUT entities from the database on a background thread.
 * Fields:
 *   fragment — the LutFragment to update
 *   refresh  — whether to restore selection after loading
 */
public final class LutLoadTask implements Runnable {

    public final LutFragment fragment;
    public final boolean refresh;

    /**
     * @param lutFragment the target fragment to update
     * @param z whether to restore selection after loading
     */
    public LutLoadTask(LutFragment lutFragment, boolean z) {
        this.fragment = lutFragment;
        this.refresh = z;
    }

    /** Queries all LUT entities, sorts them, and posts the refresh to the main thread. */
    @Override
    public final void run() {
        LutFragment fragment2 = fragment;
        // The database is queried on this thread. Only the refresh below goes to the main thread.
        AppDatabase database = AppDatabase.getInstance(fragment2.getActivity());
        fragment2.lutInfoDao = database.lutInfoDao();
        ArrayList luts = fragment2.lutInfoDao.getNonMagicLuts();
        fragment2.lutItems = luts;
        // luts and allLuts are the same list, so this sort also orders allLuts.
        Collections.sort(luts, new LutIndexComparator2(this));
        // visibleLuts is refilled with every entry, in the sorted order.
        fragment2.lutItemsBackup.clear();
        fragment2.lutItemsBackup.addAll(fragment2.lutItems);
        // Posted only after both lists are filled, because the refresh reads them.
        LlcApplication.mainHandler.post(new LutRefreshTask(this));
    }
}
