/*
 * Receives the loaded gallery items, replaces the fragment's list and selection, and picks the
 * next step from sourceIndex. With sourceIndex 1, an empty list runs ExecuteStatementCallable on
 * an IO thread and ends in SettingInitObserver, while a non-empty list loads its first item. Other
 * sources first keep only the items passing GalleryItemFilter(6). If none remain, message 24 is
 * sent directly; otherwise the first item is loaded. A failed load behaves like an empty list.
 */
package app.cyrinex;

import autodispose2.AutoDispose;
import scope.ScopedSubscriber;
import autodispose2.AutoDisposeConverter;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.disposables.Disposable;

import app.editinfo.EditInfoDao;
import app.editinfo.ExecuteStatementCallable;

import app.listeners.GalleryItemFilter;


import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.solvirix.ui.GalleryDialogFragment2;

import android.os.Bundle;
import android.os.Message;

import androidx.lifecycle.Lifecycle;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import io.reactivex.rxjava3.core.Single;

public final class GalleryListObserver implements SingleObserver {
    public final CyriNexListener target;

    public GalleryListObserver(CyriNexPresenter self, CyriNexListener presenter) {
        this.target = presenter;
    }

    @Override
    public final void onError(Throwable t) {
        updateList(new ArrayList<>());
    }

    public final void updateList(List galleryItems) {
        GalleryDialogFragment2 fragment = (GalleryDialogFragment2) target;
        // The selection is cleared along with the list, so no selected key survives the reload.
        fragment.selectedKeys.clear();
        fragment.galleryItems.clear();
        fragment.galleryItems.addAll(galleryItems);
        if (1 == fragment.sourceIndex) {
            if (fragment.galleryItems.isEmpty()) {
                CyriNexPresenter presenter = fragment.presenter;
                EditInfoDao editInfoDao = AppDatabase.getDatabase(LlcApplication.getContext()).getEditInfoDao();
                ExecuteStatementCallable callable = new ExecuteStatementCallable(editInfoDao);
                // Only subscribeOn is set here, so SettingInitObserver's callbacks run on the IO
                // thread. This works because it only posts to a Handler, which accepts messages
                // from any thread.
                Single single = Single.fromCallable(callable).subscribeOn(Schedulers.io());
                Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
                AutoDisposeConverter scopeProvider = AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(fragment.getLifecycle(), event));
                new ScopedSubscriber(scopeProvider, single).subscribe(new SettingInitObserver(presenter, fragment));
            } else {
                fragment.loadGalleryInfo(0, (GalleryInfoEntity) fragment.galleryItems.get(0));
            }
        } else {
            // The filtered result is a new list assigned to the field, replacing the list filled
            // above instead of changing it in place.
            fragment.galleryItems = (List) fragment.galleryItems
                    .stream()
                    .filter(new GalleryItemFilter(6))
                    .collect(Collectors.toList());
            if (fragment.galleryItems.isEmpty()) {
                // With a null handler nothing is sent and the flow stops here.
                if (fragment.handler != null) {
                    Message message = Message.obtain();
                    Bundle bundle = new Bundle();
                    message.what = 24;
                    // This uses the same message id and bundle key as SettingInitObserver, so both
                    // empty-list paths reach the handler in the same form.
                    bundle.putBoolean("BUNDLE_KEY_SETTING_INIT_CONTENT_RESULT", true);
                    message.setData(bundle);
                    fragment.handler.sendMessage(message);
                }
            } else {
                fragment.loadGalleryInfo(0, (GalleryInfoEntity) fragment.galleryItems.get(0));
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onSuccess(Object t) {
        updateList((List) t);
    }
}
