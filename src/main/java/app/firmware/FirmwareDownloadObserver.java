/*
 * Streams an HTTP response body into a zip file in the app cache and reports through
 * DownloadCallback, using message 1 for progress (an empty bean is also sent on subscribe), 2 for
 * failure and 3 for completion. The static DownloadCallback.downloading flag is state shared with
 * other code. The copy loop stops as soon as the flag is false, and the code clears the flag
 * whenever it sends message 3. onComplete waits one second and then reports failure if the flag is
 * still set.
 */
package app.firmware;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.ResponseBody;

import app.analytics.DownloadCallback;
import app.analytics.ImageHelper;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.bean.CommunityDownloadInfoBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Streams a downloaded firmware body to a local zip file and notifies
 * {@link DownloadCallback} with progress (1), error (2) and done (3) messages.
 */
public final class FirmwareDownloadObserver implements Observer<ResponseBody> {

    public final FirmwareUpdateManager updateManager;
    public final DownloadCallback listener;
    /**
     * The url is used twice: as the cache key for the target file path and to derive the displayed
     * file name.
     */
    public final String url;

    public FirmwareDownloadObserver(FirmwareUpdateManager updateManager, DownloadCallback listener, String url) {
        this.updateManager = updateManager;
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (listener != null) {
            listener.sendMessage(1, new CommunityDownloadInfoBean());
        }
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        // Without a listener the body is never read, so no file is written.
        if (listener == null) {
            return;
        }
        // OkHttp returns -1 when the length is unknown. In that case progress stays 0 inside the
        // loop and completion is reported after it.
        long fileSize = responseBody.contentLength();
        byte[] buffer = new byte[4096];
        CommunityDownloadInfoBean bean = new CommunityDownloadInfoBean();
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = responseBody.source().inputStream();
            String filePath = ImageHelper.getInstance().buildCacheFilePath("camera_fw", url, ".zip");
            bean.setFile(new File(filePath));
            // file name is the last path segment of the url without its extension
            String[] segments = url.split("/");
            // Splitting at the first dot drops everything after it. For example, ".../CAM_1.2.zip"
            // gives the name "CAM_1", not "CAM_1.2".
            bean.setFileName(segments[segments.length - 1].split("\\.")[0]);
            bean.setFileSize(fileSize);
            outputStream = new FileOutputStream(filePath);
            long downloadedSize = 0L;
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
                downloadedSize += read;
                // The multiplication is done in long so large sizes don't overflow int, and the
                // division truncates. For example, 4096 of 10000 bytes gives 409600 / 10000 = 40.
                int progress = fileSize < 0 ? 0 : (int) (100L * downloadedSize / fileSize);
                bean.setProgress(progress);
                bean.setSpeed(0L);
                bean.setCurrentSize(0L);
                // The check comes after the write, so the chunk just read is already on disk when
                // a cleared flag ends the loop.
                if (!DownloadCallback.downloading) {
                    break;
                }
                // Integer progress reaches 100 only once all fileSize bytes are in. The continue
                // skips the progress message, and because the flag is now false the loop ends
                // after at most one more chunk.
                if (progress == 100) {
                    DownloadCallback.downloading = false;
                    listener.sendMessage(3, bean);
                    continue;
                }
                listener.sendMessage(1, bean);
            }
            outputStream.flush();
            // An unknown-length body never reaches 100 in the loop, so completion is sent here
            // with the bytes actually written as the size. The flag check keeps a download stopped
            // elsewhere from being reported as done.
            if (fileSize < 0 && DownloadCallback.downloading) {
                bean.setFileSize(downloadedSize);
                bean.setProgress(100);
                DownloadCallback.downloading = false;
                listener.sendMessage(3, bean);
            }
        } catch (IOException e) {
            // Read and write failures are only logged; no message 2 is sent from this method.
            ThreadLock.parseStackTrace(e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                ThreadLock.parseStackTrace(e);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Stream errors report message 2 with an empty bean and leave the downloading flag as it
        // is.
        if (listener != null) {
            listener.sendMessage(2, new CommunityDownloadInfoBean());
        }
    }

    @Override
    public void onComplete() {
        try {
            // This blocks the calling thread for one second before it reads the downloading flag.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            ThreadLock.parseStackTrace(e);
        }
        // A flag still true at this point means no completion was recorded, so the flag is cleared
        // and the download is reported as failed.
        if (DownloadCallback.downloading) {
            DownloadCallback.downloading = false;
            if (listener != null) {
                listener.sendMessage(2, new CommunityDownloadInfoBean());
            }
        }
    }
}
