/*
 * Receives the edit records for the gallery dialog and makes sure the fragment has a filter
 * pipeline and chain. It then queries the LUT rows whose source is not 'magicLut'. The query runs
 * on an IO thread, and its result goes to EditListObserver together with the edit list. A failed
 * edit load continues with an empty list.
 */
package app.cyrinex;

import androidx.room.RoomSQLiteQuery;

import app.analytics.FilterChain;
import scope.ScopedSubscriber;

import app.solvirix.ui.GalleryDialogFragment2;

import androidx.lifecycle.Lifecycle;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import app.editinfo.LutInfoQueryCallable;
import app.editinfo.LutInfoDao;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import filter.FilterPipeline;


import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Single;

public final class LutListObserver implements SingleObserver {
    public final CyriNexListener target;

    public LutListObserver(CyriNexPresenter self, CyriNexListener presenter) {
        this.target = presenter;
    }

    @Override
    public final void onError(Throwable t) {
        loadLutInfo(new ArrayList<>());
    }

    public final void loadLutInfo(List editInfos) {
        GalleryDialogFragment2 fragment = (GalleryDialogFragment2) target;
        // The pipeline and chain are created at most once per fragment and only when at least one
        // edit exists. The chain is seeded with the first edit; with no edits, both may stay null.
        if (fragment.disposable == null) {
            if (editInfos != null) {
                if (!editInfos.isEmpty()) {
                    fragment.disposable = new FilterPipeline(fragment.context);
                    fragment.tracker = new FilterChain((EditInfoEntity) editInfos.get(0), null);
                }
            }
        }
        CyriNexPresenter presenter = fragment.presenter;
        LutInfoDao lutInfoDao = AppDatabase.getDatabase(LlcApplication.getContext()).getLutInfoDao();
        // The query has no bind arguments, so the count given to acquire is 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lut_info where lut_source <>'magicLut'", 0);
        Single rxSingle = Single.fromCallable(new LutInfoQueryCallable(lutInfoDao, query))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
        AutoDisposeConverter scopeProvider = AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(fragment.getLifecycle(), event));
        // The edit list travels along unchanged so that EditRenderTask can later check each edit
        // against the surviving LUTs.
        new ScopedSubscriber(scopeProvider, rxSingle).subscribe(new EditListObserver(presenter, fragment, editInfos));
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onSuccess(Object t) {
        loadLutInfo((List) t);
    }
}
