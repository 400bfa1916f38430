/*
 * A centered dialog, not dismissed by a touch outside, that downloads a community LUT as a zip and
 * shows progress. loadData resets the counters and progress text, then starts a BackgroundTask on
 * a new thread. startDownload takes the LUT at selectedIndex from lutList and hands its code and
 * title to the CommunityDownloader, with this fragment as the DownloadListener. onFileReady
 * streams the response body to disk on the calling thread and posts progress, done and error
 * messages (what 1, 0 and 2) through the ConnectionEventAdapter's Handler; onError posts an error
 * the same way.
 */
package app.solvirix.ui;

import androidx.viewbinding.ViewBinding;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.ProgressItemBinding;
import app.callback.ClickDispatcher;
import app.community.CommunityDownloader;
import app.community.DownloadListener;
import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.bean.CommunityDownloadBean;
import com.zennolor.jp.lumixlab.bean.CommunityDownloadInfoBean;
import com.zennolor.jp.lumixlab.bean.CommunityDownloadPostBean;
import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

public class CommunityDownloadFragment2 extends BaseDownloadDialogFragment<ProgressItemBinding> implements DownloadListener {
    /**
     * Its handler receives the what codes posted below: 1 for progress, 0 for a finished file and
     * 2 for an error.
     */
    public final ConnectionEventAdapter uiHandler = new ConnectionEventAdapter(this);
    /**
     * Read only by onFileReady; onError ignores it.
     */
    public boolean cancelled = false;
    /**
     * Error holder used only by onError; onFileReady builds a fresh bean for each file instead.
     */
    public final CommunityDownloadInfoBean downloadInfo = new CommunityDownloadInfoBean();

    public int completedCount = 0;
    public int selectedIndex;
    public ArrayList lutList;
    public ControllerHolder bindingHelper;
    public File downloadFile;
    public CommunityDownloader downloader;

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getHeightParam() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return ProgressItemBinding.inflate(inflater, parent);
    }

    @Override
    public final void setupListeners() {
        binding.actionButton.setOnClickListener(new ClickDispatcher(this, 14));
    }

    /**
     * loadData must have run first so downloader is not null, and selectedIndex must lie inside
     * lutList or get throws. The zip name is the raw title plus .zip, later cut by truncateTo95
     * and checked in onFileReady.
     */
    public static void startDownload(CommunityDownloadFragment2 dialogFragment) {
        CommunityLutsTopBean.LutsBean item = (CommunityLutsTopBean.LutsBean) dialogFragment.lutList.get(dialogFragment.selectedIndex);
        CommunityDownloadPostBean postBean = new CommunityDownloadPostBean();
        postBean.setCode(item.getCode());

        String fileName = item.getTitle();

        synchronized(ThreadLock.class) {
        }

        dialogFragment.downloader.download(
                ImageHelper.getInstance().getLutTempPath(),
                fileName + ".zip", postBean, dialogFragment
        );
    }

    @Override
    public final void loadData() {
        if (downloader == null) {
            downloader = new CommunityDownloader();
        }
        // Shows progress 0 and the 0/0 text before the download thread starts.
        updateProgress(0, 0, 0);

        selectedIndex = 0;
        completedCount = 0;
        cancelled = false;
        new Thread(new BackgroundTask(this, 1)).start();
    }

    public final void updateProgress(int progress, int completed, int total) {
        binding.progressBar.setProgress(progress);

        // The resource string is a format with one slot, filled with the count text; completed 2
        // and total 5 give "2/5" in the default locale's digits.
        String template = getResources().getString(2132017593);
        String progressText = String.format(template,
                String.format(Locale.getDefault(), "%d/%d", completed, total));

        binding.statusText.setText(progressText);
    }

    @Override
    public final void onFileReady(String filePath, String fileName, okhttp3.ResponseBody response) {
        // When the dialog is being removed, is hidden, or is cancelled, nothing is written and no
        // message is posted; a dialog whose window has not drawn yet (a fast answer) goes on.
        if (!isRemoving() && isAdded() && !isHidden() && !cancelled) {
            synchronized(ThreadLock.class) {
            }

            // One bean serves every message for this file, so the receiver always holds the latest
            // values; it is never shared with onError's downloadInfo.
            CommunityDownloadInfoBean progressInfo = new CommunityDownloadInfoBean();
            FileOutputStream outputStream = null;
            InputStream inputStream = null;

            try {
                byte[] buffer = new byte[8192];
                // A content length of zero makes the percentage division below throw
                // ArithmeticException, which the catch reports as an error message.
                long totalBytes = response.contentLength();
                inputStream = response.byteStream();

                String truncatedFileName = AppUtilManager.truncateTo95(fileName);
                downloadFile = new File(filePath, truncatedFileName);
                // The canonical parent of the target must equal the canonical download directory.
                // A name with separators or .. that would land elsewhere is refused with an
                // IOException and reported as what 2.
                File canonicalParent = downloadFile.getCanonicalFile().getParentFile();
                if (canonicalParent == null || !canonicalParent.equals(new File(filePath).getCanonicalFile())) {
                    throw new IOException("Invalid file name: " + truncatedFileName);
                }

                progressInfo.setFile(downloadFile);
                progressInfo.setFileName(truncatedFileName);
                progressInfo.setFileSize(totalBytes);

                File outputDir = new File(filePath);
                // The directory is created only when missing; if mkdirs fails, the
                // FileOutputStream below throws and the error path runs.
                if (!outputDir.exists()) {
                    if (outputDir.mkdirs()) {
                        synchronized(ThreadLock.class) {
                        }
                    }
                }

                outputStream = new FileOutputStream(downloadFile);
                int bytesRead;
                long downloadedBytes = 0;
                long startTime = System.currentTimeMillis();
                int lastProgress = -1;

                // Stream download with progress tracking
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytesRead);
                    downloadedBytes += bytesRead;

                    // Example: 4,194,304 of 8,388,608 bytes gives 50. A message goes out only when
                    // this integer percent changes, not once per 8 KB buffer.
                    int progressPercent = (int) (downloadedBytes * 100 / totalBytes);
                    long elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000;

                    if (elapsedSeconds == 0) {
                        elapsedSeconds = 1; // Avoid division by zero
                    }

                    // Average bytes per second since the start; within the first second the
                    // divisor is 1, so speed equals the bytes so far. Example: 3,000,000 bytes
                    // after 2,500 ms gives elapsed 2 and speed 1,500,000.
                    long speed = downloadedBytes / elapsedSeconds;

                    if (progressPercent != lastProgress) {
                        progressInfo.setSpeed(speed);
                        progressInfo.setProgress(progressPercent);
                        progressInfo.setCurrentSize(downloadedBytes);

                        uiHandler.handler
                                .obtainMessage(1, progressInfo)
                                .sendToTarget();
                        lastProgress = progressPercent;
                    }
                }

                outputStream.flush();

                progressInfo.setFile(downloadFile);
                // The done message is sent only after the whole body has been written and flushed.
                uiHandler.handler
                        .obtainMessage(0, progressInfo)
                        .sendToTarget();
            } catch (Exception err) {
                err.getMessage();
                synchronized(ThreadLock.class) {
                }
                // Any failure, including the name check, a stream error or the zero-length
                // division, is sent as what 2 with the exception attached.
                progressInfo.setErrorMsg(err);
                uiHandler.handler
                        .obtainMessage(2, progressInfo)
                        .sendToTarget();
            } finally {
                // Both streams are closed on every path; a close failure is only printed and does
                // not change the message already sent.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }

            synchronized(ThreadLock.class) {
            }
        } else {
            synchronized(ThreadLock.class) {
            }
        }
    }

    @Override
    public final void onDetailLoaded(boolean success, CommunityDownloadBean detailBean) {
        // No-op implementation
    }

    @Override
    public final void onError(Throwable error) {
        // The error is stored on the shared downloadInfo even when the dialog is gone. It is
        // posted only while the dialog is added, not hidden and not being removed. Unlike onFileReady,
        // cancelled is not checked here.
        downloadInfo.setErrorMsg(error);
        if (!this.isRemoving() && this.isAdded() && !this.isHidden()) {
            downloadInfo.getFileName();
            synchronized(ThreadLock.class) {
            }
            this.uiHandler.handler.obtainMessage(2, this.downloadInfo).sendToTarget();
        }

    }

    @Override
    public final void onStart2() {
        synchronized(ThreadLock.class) {
        }
        new Thread(new BackgroundTask(this, 0)).start();
    }
}
