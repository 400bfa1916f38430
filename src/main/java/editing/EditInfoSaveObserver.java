package editing;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import app.listeners.DatabaseTask;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Receives the insert of the default edit record made by ChoiceDialogClickListener; once it is
 * saved, the editing screen applies it, as it applies no edit for a file without one.
 */
public final class EditInfoSaveObserver implements SingleObserver {
    public final EditingPresenter presenter;
    public final GalleryInfoEntity galleryInfo;
    public final EditingActivity activity;
    public final EditInfoEntity editInfo;

    public EditInfoSaveObserver(EditingPresenter presenter, GalleryInfoEntity galleryInfo, EditingActivity activity, EditInfoEntity editInfo) {
        this.presenter = presenter;
        this.galleryInfo = galleryInfo;
        this.activity = activity;
        this.editInfo = editInfo;
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onSuccess(Object obj) {
        activity.runOnUiThread(new DatabaseTask(activity, false, editInfo));
    }

    @Override
    public final void onError(Throwable e) {
    }
}
