/*
 * Delivers the result of a single-value query to the save fragment. On success the emitted value
 * is cast to a List and passed to loadEditInfos. On error an empty list is passed, so the fragment
 * is loaded in both cases.
 */
package editing;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.SingleObserver;

import app.solvirix.ui.CyriNexSaveFragment;

import java.util.ArrayList;
import java.util.List;

public final class ListResultCallback implements SingleObserver {
    public final EditSaveCallbacks target;

    public ListResultCallback(ExportLauncher launcher, EditSaveCallbacks target) {
        this.target = target;
    }

    @Override
    public void onError(Throwable e) {
        ArrayList list = new ArrayList();
        EditSaveCallbacks callbacks = this.target;
        CyriNexSaveFragment fragment = (CyriNexSaveFragment) callbacks;
        fragment.loadEditInfos(list);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(Object value) {
        // A value that is not a List throws ClassCastException here.
        List list = (List) value;
        EditSaveCallbacks callbacks = this.target;
        CyriNexSaveFragment fragment = (CyriNexSaveFragment) callbacks;
        fragment.loadEditInfos(list);
    }
}
