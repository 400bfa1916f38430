/*
 * Relays download events to the community download dialog that owns it. onError reports failure to
 * the dialog's listener and dismisses the dialog. onProgress shows only values above 75 while the
 * dialog is visible and not being removed; for example, 50 is skipped and 80 is drawn. onComplete
 * draws 100 and hands the downloaded file's path to the listener. It then posts
 * DismissDialogRunnable on the progress bar, so the dismissal runs later on the UI thread.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.bean.CommunityDownloadInfoBean;

public final class DownloadCallback extends app.analytics.DownloadCallback {

    public final CommunityDownloadDialog fragment;

    public DownloadCallback(CommunityDownloadDialog communityDownloadDialog) {
        this.fragment = communityDownloadDialog;
    }

    @Override
    public final void onSuccess(CommunityDownloadInfoBean communityDownloadInfoBean) {
        // 不需要处理
    }

    @Override
    public final void onError(Throwable e) {
        e.getMessage();
        fragment.progressListener.onFailed();
        fragment.dismiss();
    }

    @Override
    public final void onProgress(int progress) {
        if (!fragment.isRemoving() && fragment.isVisible() && progress > 75) {
            fragment.updateProgress(progress);
        }
    }

    @Override
    public final void onComplete() {
        if (!fragment.isRemoving() && fragment.isVisible()) {
            fragment.updateProgress(100);
            DownloadResultListener listener = fragment.progressListener;
            String path = fragment.file.toPath().toString();
            //noinspection ResultOfMethodCallIgnored
            fragment.requireActivity().getFilesDir();
            listener.onFileReady(path);
            fragment.binding.progressBar.post(new DismissDialogRunnable(this));
        }
    }
}
