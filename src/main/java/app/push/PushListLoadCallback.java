/*
 * The list screen is updated only when the database read succeeds. The callback passes the
 * entities through the presenter rather than straight to the view.
 */
package app.push;

import androidx.annotation.NonNull;

import com.zennolor.jp.lumixlab.database.entity.PushInfoEntity;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * Receives the stored push notices read off the main thread and hands them to the list screen.
 */
public final class PushListLoadCallback implements SingleObserver<List<PushInfoEntity>> {
    public final PushPresenter presenter;
    public final PushView view;

    public PushListLoadCallback(PushPresenter presenter, PushView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onSuccess(@NonNull List<PushInfoEntity> entities) {
        // The entity list is handed on as received, with no filtering or sorting.
        presenter.showNotifications(view, entities);
    }

    /**
     * When the read fails, the list screen is left as it was.
     */
    @Override
    public void onError(@NonNull Throwable e) {
    }
}
