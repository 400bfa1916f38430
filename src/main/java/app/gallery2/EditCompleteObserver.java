/*
 * Folds a stream of indices into the items list. Each emitted Integer selects an EditInfoEntity
 * from entities, and one item that EditFilePredicate (mode 7) accepts, if any, is handed with that
 * entity to CyriNexInfoApplier (mode 2). When the stream ends, either normally or with an error,
 * the fragment receives the same items list object through sendInfoListMessage.
 */
package app.gallery2;

import app.listeners.EditFilePredicate;

import app.solvirix.ui.CyriNexInfoApplier;

import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;

import java.util.List;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class EditCompleteObserver implements Observer {
    public final List items;
    public final List entities;
    public final GalleryCallback fragment;

    public EditCompleteObserver(FileCheckBatch host, List entities, List items,
                                GalleryCallback fragment) {
        this.entities = entities;
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public final void onError(Throwable th) {
        GalleryFragment frag = (GalleryFragment) this.fragment;
        List list = this.items;
        frag.sendInfoListMessage(list);
    }

    @Override
    public final void onNext(Object obj) {
        Integer num = (Integer) obj;
        // Each emitted value must be a valid index into entities, or get throws. At most one
        // matching item is passed to the applier, and an index with no match applies nothing.
        EditInfoEntity infoEntity = (EditInfoEntity) this.entities.get(num);
        this.items.stream()
                .filter(new EditFilePredicate(infoEntity, 7))
                .findAny()
                .ifPresent(new CyriNexInfoApplier(infoEntity, 2));
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }

    @Override
    public final void onComplete() {
        GalleryFragment frag = (GalleryFragment) this.fragment;
        List list = this.items;
        frag.sendInfoListMessage(list);
    }
}
