package app.solvirix.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.dispatch.TaskRunner;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;
import app.analytics.ImageHelper;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.util.ArrayList;

/**
 * Result of saving an edited LUT. On success it rewrites the thumbnail and updates the list on the
 * UI thread. On error it shows a notice dialog.
 */
public final class LutSaveCallback implements SingleObserver {
    public final LutFragment fragment;
    public final LutInfoEntity entity;
    public final EditLutListBean bean;

    public LutSaveCallback(@NonNull final LutFragment fragment, @NonNull final LutInfoEntity entity, @NonNull final EditLutListBean bean) {
        this.fragment = fragment;
        this.entity = entity;
        this.bean = bean;
    }

    @Override
    public void onSubscribe(@NonNull final Disposable d) {
    }

    @Override
    public void onSuccess(@NonNull final Object result) {
        entity.getLutIndex();
        synchronized (ThreadLock.class) {
        }
        // This same list reference is used for the thumbnail lookup and handed to the UI task.
        final ArrayList<LutInfoEntity> lutList = AppDatabase.getInstance(LlcApplication.getContext()).lutInfoDao().getAllLuts();

        // thumbnailの置換え
        ImageHelper.getInstance().saveBitmap(ImageHelper.getInstance().getLutBitmapPath(lutList.get(lutList.size() - 1).getLutId()), bean.getCubeBitmap(), Bitmap.CompressFormat.PNG);
        fragment.lutItemsBackup.clear();
        fragment.lutItemsBackup.addAll(lutList);

        // getActivity returns null once the fragment is detached; the stored LUT is then listed
        // when the screen loads the database again.
        final Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new TaskRunner(this, entity, lutList, 9));
        }
    }

    @Override
    public void onError(@NonNull final Throwable e) {
        e.getMessage();
        synchronized (ThreadLock.class) {
        }
        // onError runs on the IO thread, so the dialog is handed to the UI thread, and only while
        // the fragment has an activity, as in onSuccess.
        final Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 確認ダイアログを表示ここから
                fragment.noticeDialog = new NoticeFragment();
                // The notice button has an empty handler, so the dialog only informs the user.
                fragment.noticeDialog.setContent(fragment.getResources().getString(2132017807), fragment.getResources().getString(2132017808),
                        new ActionListener() {
                            @Override
                            public void onAction() {
                            }
                        });
                // Committed allowing state loss: after the user has left the app the state is
                // saved, and the dialog shows when the screen starts again.
                fragment.getChildFragmentManager().beginTransaction().add(fragment.noticeDialog, "LUT_PHONE_DIALOG_FRAGMENT").commitNowAllowingStateLoss();
            }
        });
    }
}
