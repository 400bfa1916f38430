/*
 * Observes one asynchronous result and calls onCommunityDownloaded with the download info and edit
 * list captured at construction. It calls the callback the same way whether the result arrives as
 * a value or as an error.
 */
package lut.callback;

import io.reactivex.rxjava3.core.SingleObserver;

import io.reactivex.rxjava3.disposables.Disposable;

import com.zennolor.jp.lumixlab.bean.CommunityDownloadInfoBean;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;

/**
 * Reports a community download to the callback, whether storing it succeeded or not.
 */
public final class CommunityDownloadListener implements SingleObserver {

    public final LutCallback callback;
    public final CommunityDownloadInfoBean downloadInfo;
    public final EditLutListBean editLutList;

    public CommunityDownloadListener(LutRepository repository, LutCallback callback, CommunityDownloadInfoBean downloadInfo, EditLutListBean editLutList) {
        this.callback = callback;
        this.downloadInfo = downloadInfo;
        this.editLutList = editLutList;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // NO-OP
    }

    @Override
    public final void onSuccess(Object dbId) {
        ((Long) dbId).longValue();
        callback.onCommunityDownloaded(downloadInfo, editLutList);
    }

    @Override
    public final void onError(Throwable e) {
        // Errors reach the same callback with the same arguments, so the callback cannot tell
        // failure from success.
        callback.onCommunityDownloaded(downloadInfo, editLutList);
    }
}
