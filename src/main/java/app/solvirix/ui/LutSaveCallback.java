package app.solvirix.ui;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.dispatch.TaskRunner;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;
import app.analytics.ImageHelper;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.bean.EditLutListBean;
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
        final ArrayList<LutInfoEntity> lutList = fragment.lutLiveData.getValue();

        // thumbnailの置換え
        ImageHelper.getInstance().saveBitmap(ImageHelper.getInstance().getLutBitmapPath(((LutInfoEntity) com.drew.metadata.exif.a_2.h(1, lutList)).getLutId()), bean.getCubeBitmap(), Bitmap.CompressFormat.PNG);
        fragment.lutList.clear();
        fragment.lutList = fragment.lutLiveData.getValue();

        // Assumes the fragment is still attached. getActivity returns null after detach.
        final Activity activity = fragment.getActivity();
        activity.runOnUiThread(new TaskRunner(this, entity, lutList, 9));
    }

    @Override
    public void onError(@NonNull final Throwable e) {
        e.getMessage();
        synchronized (ThreadLock.class) {
        }
        // 確認ダイアログを表示ここから
        fragment.noticeFragment = new NoticeFragment();
        // All three notice buttons have empty handlers, so the dialog only informs the user.
        fragment.noticeFragment.setContent(fragment.getResources().getString(2132017807), fragment.getResources().getString(2132017808),
                new ActionCallback() {
                    @Override
                    public void onPositive() {
                    }

                    @Override
                    public void onNegative() {
                    }

                    @Override
                    public void onNeutral() {
                    }
                });
        // showNow commits synchronously and must run before the fragment manager saves its state.
        fragment.noticeFragment.showNow(fragment.getChildFragmentManager(), "LUT_PHONE_DIALOG_FRAGMENT");
    }
}
