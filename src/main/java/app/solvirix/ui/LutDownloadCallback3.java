/*
 * Receives download events for a LUT file on behalf of LutTransferDialog. Progress is shown only
 * while the dialog is still visible. On success the cube file is parsed into a new LutInfoEntity.
 * A 33-point LUT is then passed with the count of existing non-magicLut rows into LutImportMapper,
 * running on the IO scheduler and disposed when the dialog is destroyed. Any other size, and any
 * exception, deletes the downloaded file. Errors also delete the dialog's cube file, notify its
 * listener and dismiss it.
 */
package app.solvirix.ui;

import androidx.room.RoomSQLiteQuery;

import androidx.lifecycle.Lifecycle;
import scope.ScopedSubscriber;

import app.analytics.AppUtilManager;
import app.analytics.DownloadCallback;
import app.analytics.ScopeLocks;
import app.editinfo.LutInfoDao;
import app.editinfo.ScalarQueryCallable;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.CommunityDownloadInfoBean;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import lut.callback.CommunityDownloadListener;
import lut.callback.LutRepository;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import io.reactivex.rxjava3.core.Single;

public final class LutDownloadCallback3 extends DownloadCallback {
    public final LutTransferDialog dialog;

    public LutDownloadCallback3(LutTransferDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onProgress(int percent) {
        // Progress is skipped while the dialog is being removed or is hidden.
        if (!dialog.isRemoving() && dialog.isVisible()) {
            dialog.setProgress(percent);
        }
    }

    @Override
    public final void onSuccess(CommunityDownloadInfoBean infoBean) {
        LutRepository lutRepository = dialog.presenter;

        try {
            EditLutListBean lutDto = new EditLutListBean();
            // Parsing fills lutDto, whose photo style and grid size are used below.
            AppUtilManager.readCubeLutFile(lutDto, infoBean.getFile().getAbsolutePath());

            LutInfoEntity entity = new LutInfoEntity();
            entity.setLutPath(infoBean.getFile().getAbsolutePath());
            entity.setLutName(infoBean.getFileName());
            entity.setLutPhotoStyleId(lutDto.getPhotoStyle());
            entity.setLutSource("camera");

            // Only a 33-point LUT is imported; for example, a 17-point LUT takes the else branch,
            // where the file is deleted and the listener is told to cancel.
            if (lutDto.getIs33Or17Lut() == 33) {
                LutInfoDao lutInfoDao = AppDatabase.getInstance(LlcApplication.getContext())
                        .lutInfoDao();
                // This counts rows whose lut_source is not magicLut; the query takes no bound
                // arguments, and flatMap passes the count into the mapper.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM lut_info where lut_source <>'magicLut'", 0);
                Single countSingle = Single.fromCallable(new ScalarQueryCallable(lutInfoDao, query));
                LutImportMapper map = new LutImportMapper(entity, 1);
                // subscribeOn(io) runs the count query and the mapping off the main thread.
                Single observable1 = countSingle.flatMap(map).subscribeOn(Schedulers.io());
                Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
                // disposed automatically when the dialog is destroyed
                AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(dialog.getLifecycle(), event));
                new ScopedSubscriber(converter, observable1)
                        .subscribe(new CommunityDownloadListener(lutRepository, dialog, infoBean, lutDto));
            } else {
                File file = infoBean.getFile();
                if (file.exists()) {
                    file.delete();
                }
                dialog.listener.onCancel();
            }
        } catch (Exception e) {
            // A failure anywhere in parsing or subscription setup deletes the downloaded file
            // before the dialog reports that the request failed.
            File file = infoBean.getFile();
            if (file.exists()) {
                file.delete();
            }
            e.getMessage();
            dialog.onRequestFailed();
            synchronized (ScopeLocks.class) {}
        }
    }

    @Override
    public final void onError(Throwable e) {
        e.getMessage();
        // Here the dialog's own cube file is deleted, not the file from the download info.
        if (dialog.cubeFile.exists()) {
            if (dialog.cubeFile.delete()) {
                // briefly acquires the ScopeLocks monitor
                synchronized (ScopeLocks.class) {}
            }
        }
        synchronized (ScopeLocks.class) {}
        dialog.requireActivity().getString(2132017343);
        dialog.listener.onStart();
        // dismissAllowingStateLoss avoids the IllegalStateException that a normal dismiss throws
        // after the state has been saved.
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public final void onComplete() {
        // The finish notification and dismissal happen only if the dialog is still visible and not
        // being removed.
        if (!dialog.isRemoving() && dialog.isVisible()) {
            dialog.listener.onFinish();
            dialog.dismissAllowingStateLoss();
        }
    }
}
