/*
 * Handles clicks on a gallery dialog's buttons; action 0 just dismisses. Any other action is a
 * two-step confirm. While loading is true, a click only rewrites the button texts and clears the
 * flag, and a later click starts work chosen by sourceIndex. Sources 0 and 1 read every
 * gallery_info row and sources 2 and 3 read every edit_info row. Each query runs on the IO
 * scheduler and delivers to an observer bound to the presenter and the dialog, which is disposed
 * at ON_DESTROY. A modal loading dialog is first stored in progressDialog, the field
 * DialogResultListener later dismisses.
 */
package app.solvirix.ui;

import autodispose2.AutoDispose;
import scope.ScopedSubscriber;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import android.view.View;

import app.analytics.DialogHelper;
import app.binding.DualButtonBinding;
import app.editinfo.EditInfoDao;
import app.editinfo.EditInfoQuery2;
import app.editinfo.GalleryInfoDao;
import app.editinfo.GalleryInfoQuery;
import app.cyrinex.CyriNexPresenter;
import app.cyrinex.GalleryListObserver;
import app.cyrinex.LutListObserver;
import app.cyrinex.MaintenanceLaunchObserver;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.AppDatabase;

public final class DialogClickListener4 implements View.OnClickListener {
    public final int action;
    public final GalleryDialogFragment2 dialog;

    public DialogClickListener4(GalleryDialogFragment2 dialog, int action) {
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
                GalleryDialogFragment2 dialog = this.dialog;
                // loading works as a first-click flag. When true, this click only changes the
                // texts, so the real work needs a second click.
                if (dialog.loading) {
                    // With a null binding the flag stays true and the click does nothing.
                    if (dialog.binding != null) {
                        String secondText;
                        // The second button's text depends on whether sourceIndex is 0; every
                        // other source gets the alternate string.
                        if (dialog.sourceIndex == 0) {
                            secondText = dialog.getString(2132018151);
                        } else {
                            secondText = dialog.getString(2132018152);
                        }

                        ((DualButtonBinding) dialog.binding).secondText.setText(secondText);
                        ((DualButtonBinding) dialog.binding).firstText.setText(dialog.getString(2132018149));
                        dialog.loading = false;
                    }
                } else {
                    switch (dialog.sourceIndex) {
                        case 0:
                        case 1: {
                            // The loader is shown before subscribing so the screen stays blocked
                            // during the query. setCancelable(false) stops a back press from
                            // closing it midway.
                            dialog.progressDialog = DialogHelper.showLoadingDialog(dialog.context, 0L);
                            dialog.progressDialog.setCancelable(false);
                            CyriNexPresenter presenter = dialog.presenter;
                            GalleryInfoDao galleryInfoDao = AppDatabase.getInstance(LlcApplication.getContext()).galleryInfoDao();
                            // acquire with 0 arguments builds a query with no parameters, which
                            // reads every row of the table.
                            androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM gallery_info", 0);
                            // The query runs on the IO scheduler and its result is observed on the
                            // main thread, so the observer can touch views.
                            io.reactivex.rxjava3.core.Single single = io.reactivex.rxjava3.core.Single.fromCallable(new GalleryInfoQuery(galleryInfoDao, query)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
                            androidx.lifecycle.Lifecycle.Event event = androidx.lifecycle.Lifecycle.Event.ON_DESTROY;
                            // AutoDispose ties the subscription to the dialog's lifecycle and
                            // disposes it at ON_DESTROY, so a late result is not delivered to a
                            // destroyed dialog.
                            AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(dialog.getLifecycle(), event));
                            new ScopedSubscriber(converter, single).subscribe(new GalleryListObserver(presenter, dialog));
                            break;
                        }
                        case 2: {
                            dialog.progressDialog = DialogHelper.showLoadingDialog(dialog.context, 0L);
                            dialog.progressDialog.setCancelable(false);
                            CyriNexPresenter presenter = dialog.presenter;
                            EditInfoDao editInfoDao = AppDatabase.getInstance(LlcApplication.getContext()).editInfoDao();
                            // Sources 2 and 3 run the same edit_info query and differ only in the
                            // observer that receives the rows.
                            androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM edit_info", 0);
                            io.reactivex.rxjava3.core.Single single = io.reactivex.rxjava3.core.Single.fromCallable(new EditInfoQuery2(editInfoDao, query)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
                            androidx.lifecycle.Lifecycle.Event event = androidx.lifecycle.Lifecycle.Event.ON_DESTROY;
                            AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(dialog.getLifecycle(), event));
                            new ScopedSubscriber(converter, single).subscribe(new LutListObserver(presenter, dialog));
                            break;
                        }
                        case 3: {
                            dialog.progressDialog = DialogHelper.showLoadingDialog(dialog.context, 0L);
                            dialog.progressDialog.setCancelable(false);
                            CyriNexPresenter presenter = dialog.presenter;
                            EditInfoDao editInfoDao = AppDatabase.getInstance(LlcApplication.getContext()).editInfoDao();
                            androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM edit_info", 0);
                            io.reactivex.rxjava3.core.Single single = io.reactivex.rxjava3.core.Single.fromCallable(new EditInfoQuery2(editInfoDao, query)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
                            androidx.lifecycle.Lifecycle.Event event = androidx.lifecycle.Lifecycle.Event.ON_DESTROY;
                            AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(dialog.getLifecycle(), event));
                            new ScopedSubscriber(converter, single).subscribe(new MaintenanceLaunchObserver(presenter, dialog));
                            break;
                        }
                        default:
                            // Any sourceIndex outside 0 to 3 just dismisses the dialog.
                            dialog.dismissNow();
                    }

                }
        }
    }
}
