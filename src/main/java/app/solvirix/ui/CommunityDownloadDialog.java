/*
 * Shows a download's progress and writes the downloaded body to a file. loadData either reports an
 * error at once when there is no URL, or creates the downloader and starts two background runners.
 * onFileReady then copies the response body to disk on the thread that calls it. It sends
 * progress, done and error through statusNotifier as codes 1, 0 and 2. updateProgress changes
 * views through the binding, so it has to run on the UI thread while the view exists.
 */
package app.solvirix.ui;

import androidx.viewbinding.ViewBinding;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;
import app.binding.ActionPanelBinding;
import app.callback.ClickDispatcher;
import app.community.CommunityDownloader;
import app.community.DownloadListener;

import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.CommunityDownloadBean;
import com.zennolor.jp.lumixlab.bean.CommunityDownloadInfoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 显示社区下载进度
 */
public class CommunityDownloadDialog extends BaseDownloadDialogFragment<ActionPanelBinding> implements DownloadListener {
    /**
     * One shared info object, used for errors from onError and from the empty-URL path;
     * onFileReady builds its own info for each file.
     */
    public final CommunityDownloadInfoBean downloadInfo;
    public File file;
    public int progress;
    /**
     * Created in the constructor and set to null in onDestroy; after that, notifyStatus drops
     * every message.
     */
    public DownloadCallback statusNotifier;
    public String title;
    public String downloadUrl;
    public DownloadResultListener progressListener;
    public CommunityDownloader downloader;

    public CommunityDownloadDialog() {
        CommunityDownloadInfoBean communityDownloadInfoBean = new CommunityDownloadInfoBean();
        this.downloadInfo = communityDownloadInfoBean;
        this.progress = 0;
        DownloadCallback savingNotifier = new DownloadCallback(this);
        this.statusNotifier = savingNotifier;
    }

    /**
     * The percent sign is joined to the number before formatting, so a progress of 42 reaches the
     * txtDownloadingPercent format as the string "42%".
     */
    public final void updateProgress(int progress) {
        ((ActionPanelBinding) this.binding).progressBar.setProgress(progress);
        ((ActionPanelBinding) this.binding).labelText.setText(String.format(getString(R.string.txtDownloadingPercent), progress + "%"));
    }

    @Override // app.solvirix.ui.BaseDownloadDialogFragment
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override // app.solvirix.ui.BaseDownloadDialogFragment
    public final int getThemeResId() {
        return R.style.RoundCornerDialog;
    }

    @Override // app.solvirix.ui.BaseDownloadDialogFragment
    public final int getHeightParam() {
        // As a window height, -2 is LayoutParams.WRAP_CONTENT, so the dialog is as tall as its
        // content.
        return -2;
    }

    @Override // app.solvirix.ui.BaseDownloadDialogFragment
    public final int getGravity() {
        // 17 is Gravity.CENTER (CENTER_HORIZONTAL 1 plus CENTER_VERTICAL 16), which puts the
        // dialog in the middle of the screen.
        return 17;
    }

    @Override // app.solvirix.ui.BaseDownloadDialogFragment
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ActionPanelBinding.inflate(inflater, container);
    }

    @Override // app.solvirix.ui.BaseDownloadDialogFragment
    public final void setupListeners() {
        ((ActionPanelBinding) this.binding).button.setOnClickListener(new ClickDispatcher(this, 23));
    }

    @Override // app.solvirix.ui.BaseDownloadDialogFragment
    public final void loadData() {
        // A null URL and an empty URL both count as missing. While the dialog is shown, status 2
        // goes out from both onError and the next line, with the same info.
        if (TextUtils.isEmpty(this.downloadUrl)) {
            onError(new Throwable());
            this.statusNotifier.sendMessage(2, this.downloadInfo);
        } else {
            if (this.downloader == null) {
                this.downloader = new CommunityDownloader();
            }
            // The bar is reset before the two runner threads start, so each download begins from
            // an empty bar.
            updateProgress(0);
            new Thread(new CommunityDownloadRunner(this, 0)).start();
            new Thread(new CommunityDownloadRunner(this, 1)).start();
        }
    }

    @Override // app.community.DownloadListener
    public final void onDetailLoaded(boolean isSuccess, CommunityDownloadBean communityDownloadBean) {
    }

    @Override // app.community.DownloadListener
    public final void onFileReady(String savePath, String fileName, okhttp3.ResponseBody body) {
        this.progress = 75;
        // A removed or hidden dialog skips the whole copy, and no status message is sent; one whose
        // window has not drawn yet (a fast answer) goes on.
        if (isRemoving() || !isAdded() || isHidden()) {
            return;
        }
        requireActivity().runOnUiThread(new CommunityDownloadRunner(this, 2));
        CommunityDownloadInfoBean info = new CommunityDownloadInfoBean();
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            long totalBytes = body.contentLength();
            inputStream = body.byteStream();
            String newFileName = AppUtilManager.truncateTo95(fileName);
            File outputFile = new File(savePath, newFileName);
            this.file = outputFile;
            info.setFile(outputFile);
            info.setFileSize(totalBytes);
            File directory = new File(savePath);
            // The directory is created only when it is missing. If mkdirs fails, the
            // FileOutputStream below throws, and the catch turns that into status 2.
            if (!directory.exists() && directory.mkdirs()) {
                synchronized (ThreadLock.class) {
                }
            }
            outputStream = new FileOutputStream(this.file);
            long startTime = System.currentTimeMillis();
            long downloaded = 0;
            int lastProgress = -1;
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                outputStream.write(buffer, 0, bytesRead);
                downloaded += bytesRead;
                // Example: 8192 of 32768 bytes read gives 100 * 8192 / 32768 = 25. The multiply
                // runs in long, because downloaded is a long, so large files do not overflow int.
                int currentProgress = (int) ((100 * downloaded) / totalBytes);
                long duration = (System.currentTimeMillis() - startTime) / 1000;
                // Under one whole second counts as one, so speed is bytes per whole second so far
                // and never divides by zero. For example, 500000 bytes after 2.7 s gives 500000 /
                // 2 = 250000.
                if (duration == 0) {
                    duration = 1;
                }
                long speed = downloaded / duration;
                // 进度百分比变化时才通知
                if (currentProgress != lastProgress) {
                    info.setSpeed(speed);
                    info.setProgress(currentProgress);
                    info.setCurrentSize(downloaded);
                    notifyStatus(1, info);
                }
                lastProgress = currentProgress;
            }
            outputStream.flush();
            // Status 0 is sent only after the stream ends and the output is flushed. It carries
            // the same info that held the last progress.
            info.setFile(this.file);
            notifyStatus(0, info);
        } catch (Exception exception) {
            info.setErrorMsg(exception);
            notifyStatus(2, info);
        } finally {
            // Both streams are closed here on success and on failure alike. A failure while
            // closing is only printed and does not change the status already sent.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception closeException) {
                closeException.printStackTrace();
            }
        }
    }

    @Override // app.community.DownloadListener
    public final void onError(Throwable th) {
        // The error is recorded even when the dialog is gone, but the message is sent only while
        // it is added and not hidden, also before its window has drawn.
        this.downloadInfo.setErrorMsg(th);
        if (isRemoving() || !isAdded() || isHidden()) {
            return;
        }
        this.statusNotifier.sendMessage(2, this.downloadInfo);
    }

    private void notifyStatus(int status, CommunityDownloadInfoBean info) {
        DownloadCallback notifier = this.statusNotifier;
        if (notifier != null) {
            notifier.sendMessage(status, info);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Set to 75, as in onFileReady. The notifier and downloader are dropped, so a later copy
        // sends no status.
        this.progress = 75;
        this.statusNotifier = null;
        this.downloader = null;
    }

    @Override // app.community.DownloadListener
    public final void onStart2() {
    }
}
