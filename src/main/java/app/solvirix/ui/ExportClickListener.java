/*
 * Handles clicks on a confirm dialog in the editing screen. Action 0 dismisses; any other action
 * deletes the current gallery item's record by its file edit id. The delete runs on the IO
 * scheduler and is flat-mapped through a mapper given the gallery entity. Its result goes to an
 * observer told which page follows the current one, and the dialog is dismissed right after
 * subscribing, without waiting for the delete.
 */
package app.solvirix.ui;

import autodispose2.AutoDispose;
import scope.ScopedSubscriber;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import android.view.View;

import app.editing.EditingPresenter;
import app.editing.GalleryDeleteObserver;
import app.editinfo.GalleryInfoDao;
import app.editinfo.GalleryInfoDeleteByEditIdCallable;
import app.cyrinex.FileEditDeleteMapper;
import app.listeners.EditingCallbacks;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

public final class ExportClickListener implements View.OnClickListener {
    public final int action;
    public final ConfirmDialogFragment4 dialog;

    public ExportClickListener(ConfirmDialogFragment4 dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.dialog.dismissNow();
                break;
            default:
                ConfirmDialogFragment4 confirmDialog = this.dialog;
                EditingCallbacks callbacks = confirmDialog.presenter;
                // With no presenter attached, the click does nothing and the dialog stays open.
                if (callbacks != null) {
                    EditingActivity activity = callbacks.activity;
                    // currentPage is read before the delete starts; the observer receives
                    // currentPage + 1, for example 5 when page 4 is shown.
                    int currentPage = activity.currentPage;

                    GalleryInfoEntity galleryInfo = activity.getCurrentGalleryInfo();
                    EditingPresenter presenter = activity.presenter;
                    GalleryInfoDao galleryInfoDao = AppDatabase.getInstance(LlcApplication.getContext()).galleryInfoDao();

                    long fileEditId = galleryInfo.getFileEditId();
                    GalleryInfoDeleteByEditIdCallable deleteCallable = new GalleryInfoDeleteByEditIdCallable(galleryInfoDao, fileEditId);
                    io.reactivex.rxjava3.core.Single source = io.reactivex.rxjava3.core.Single.fromCallable(deleteCallable);
                    FileEditDeleteMapper mapper = new FileEditDeleteMapper(1, galleryInfo);
                    // The chain has no observeOn, so it does not move the result to the main
                    // thread itself.
                    io.reactivex.rxjava3.core.Single single = source.flatMap(mapper).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
                    androidx.lifecycle.Lifecycle.Event event = androidx.lifecycle.Lifecycle.Event.ON_DESTROY;
                    // The subscription is bound to the activity's lifecycle, not the dialog's, so
                    // dismissing the dialog below does not cancel the delete.
                    AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity.getLifecycle(), event));
                    new ScopedSubscriber(converter, single).subscribe(new GalleryDeleteObserver(presenter, galleryInfo, activity, currentPage + 1));
                    confirmDialog.dismissNow();
                }
        }
    }
}
