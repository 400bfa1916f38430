/*
 * Starts the export of one item. An empty Observable subscribed on the IO scheduler completes
 * straight away, so the observer's onComplete does the actual work on an IO thread. The
 * subscription is bound to the fragment's lifecycle through AutoDispose, so it is disposed at
 * ON_DESTROY.
 */
package editing;

import app.solvirix.ui.CyriNexSaveFragment;
import scope.ObservableSubscriber;

import androidx.lifecycle.Lifecycle;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import io.reactivex.rxjava3.schedulers.Schedulers;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import io.reactivex.rxjava3.core.Observable;


public final class ExportLauncher {

    public void submit(CyriNexSaveFragment fragment, int index, int total, GalleryInfoEntity galleryInfo, EditInfoEntity editInfo, String path, CyriNexSaveFragment target) {
        Observable scheduled_source1 = Observable.empty().subscribeOn(Schedulers.io());
        Lifecycle.Event destroy_event = Lifecycle.Event.ON_DESTROY;
        AndroidLifecycleScopeProvider autoDisposeLifecycle1 = AndroidLifecycleScopeProvider.from(fragment.getLifecycle(), destroy_event);
        AutoDisposeConverter autoDisposeObserver1 = AutoDispose.autoDisposable(autoDisposeLifecycle1);
        ObservableSubscriber subscriber1 = new ObservableSubscriber(autoDisposeObserver1, scheduled_source1);
        // The step gets the 1-based position as x, the batch total as y and the 0-based index,
        // which scaleProgress uses to place this item's share within the batch.
        ExportStep export_step1 = new ExportStep(this, target, index + 1, total, galleryInfo, editInfo, path, index);
        subscriber1.subscribe(export_step1);
    }
}
