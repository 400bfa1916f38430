/*
 * Takes the LUT records loaded for the gallery dialog and decides whether cleanup work is needed.
 * An empty list, or a failed query, ends the flow at once by signalling completion to the
 * fragment. Otherwise it runs LutInfoDeleteAllCallable on an IO thread and passes the resulting
 * count to LutEditObserver. Along with the count go the LUT list captured before the delete, the
 * edit list, and the fragment's filter chain and pipeline.
 */
package app.cyrinex;

import app.analytics.FilterChain;
import scope.ScopedSubscriber;

import app.solvirix.ui.GalleryDialogFragment2;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;

import app.editinfo.LutInfoDeleteAllCallable;
import app.editinfo.LutInfoDao;

import filter.FilterPipeline;

import androidx.lifecycle.Lifecycle;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.rxjava3.core.Single;

public final class EditListObserver implements SingleObserver {
    public final CyriNexListener target;
    /**
     * Edit records passed on unchanged to LutEditObserver. They may be null, which EditRenderTask
     * checks before using them.
     */
    public final List editInfos;

    public EditListObserver(CyriNexPresenter self, CyriNexListener presenter, List editInfos) {
        this.target = presenter;
        this.editInfos = editInfos;
    }

    @Override
    public final void onError(Throwable t) {
        // A failed query is treated as an empty list, so the dialog still receives completion
        // instead of waiting.
        processEditList(new ArrayList<>());
    }

    public final void processEditList(List luts) {
        GalleryDialogFragment2 fragment = (GalleryDialogFragment2) target;
        // Presenter, pipeline and chain are read here on the main thread and captured into the
        // next observer. The pipeline and chain can still be null if LutListObserver received no
        // edits and none were created earlier.
        CyriNexPresenter presenter = fragment.presenter;
        FilterPipeline renderer = fragment.disposable;
        FilterChain tracker = fragment.tracker;
        if (luts.isEmpty()) {
            fragment.sendCompletion();
        } else {
            LutInfoDao lutInfoDao = AppDatabase.getDatabase(LlcApplication.getContext()).getLutInfoDao();
            LutInfoDeleteAllCallable callable = new LutInfoDeleteAllCallable(lutInfoDao);
            // The callable runs on the IO scheduler and its count is observed on the main thread,
            // so LutEditObserver's callbacks run there.
            Single rxSingle = Single.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
            // The subscription is tied to the fragment's lifecycle and disposed at ON_DESTROY, so
            // no result reaches a destroyed fragment.
            AutoDisposeConverter scopeProvider = AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(fragment.getLifecycle(), event));
            new ScopedSubscriber(scopeProvider, rxSingle).subscribe(
                    new LutEditObserver(presenter, luts, this.editInfos, tracker, renderer, fragment));
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onSuccess(Object t) {
        processEditList((List) t);
    }
}
