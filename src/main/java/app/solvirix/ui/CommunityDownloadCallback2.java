/*
 * Reacts to a community download on behalf of CommunityDownloadFragment. Progress and error
 * reports hide the fragment's loading indicator, and success reports are ignored. On completion,
 * the file at the LUT temp path is handed to the fragment's unzip step, which writes to the
 * fragment's mDownloadOutputFile.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.bean.CommunityDownloadInfoBean;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityDownloadFragment;

import app.analytics.DownloadCallback;
import app.analytics.ImageHelper;
import app.analytics.ThreadLock;

import java.io.File;

/**
 * 社区下载回调
 */
public final class CommunityDownloadCallback2 extends DownloadCallback {

    public final CommunityDownloadFragment fragment;

    public CommunityDownloadCallback2(CommunityDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(CommunityDownloadInfoBean info) {

    }

    @Override
    public final void onProgress(int progress) {
        // The loading indicator is hidden on every progress report, not only at the end.
        fragment.dismissLoading();
    }

    @Override
    public final void onComplete() {
        CommunityDownloadFragment myFragment = this.fragment;
        // When isFragmentActive is false, completion does nothing and no unzip is started.
        if (myFragment.isFragmentActive) {
            String encryptPath = ImageHelper.getLutTempPath();
            File encryptFile = new File(encryptPath);
            String decryptPath = myFragment.mDownloadOutputFile.toPath().toString();
            // Source is the file at the LUT temp path and destination is the output file's path;
            // the literal "2" is passed through as given.
            CommunityDownloadFragment.unzipLutFile(myFragment, decryptPath, encryptFile, "2");
        }
    }

    @Override
    public final void onError(Throwable e) {
        e.getMessage();
        synchronized (ThreadLock.class) {}
        fragment.dismissLoading();
    }

}
