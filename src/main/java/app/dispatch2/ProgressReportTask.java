/*
 * Makes one progress tick for a chunk download. It estimates the bytes received since the chunk
 * started from the device-wide counter and turns them into a percentage of the total, which it
 * passes to the listener. It then posts a new RangeRequestPost, so ticks repeat through the
 * handler until transfer is cancelled or the estimate passes the chunk span.
 */
package app.dispatch2;

import app.analytics.ThreadLock;

import android.net.TrafficStats;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.service.LlcService;

import transfer.TransferCallback;

public final class ProgressReportTask implements Runnable {
    public final LlcService service;

    public final long startRxBytes;

    public final long rangeEnd;

    public final long rangeStart;

    public final long totalLength;

    public final int mode;

    public final ImageRequestBean request;

    public final TransferCallback listener;
    public ProgressReportTask(LlcService service, long startRxBytes, long rangeEnd, long rangeStart, long totalLength, int mode, ImageRequestBean imageRequestBean, TransferCallback transferCallback) {
        this.service = service;
        this.startRxBytes = startRxBytes;
        this.rangeEnd = rangeEnd;
        this.rangeStart = rangeStart;
        this.totalLength = totalLength;
        this.mode = mode;
        request = imageRequestBean;
        listener = transferCallback;
    }

    @Override
    public void run() {
        if (!LlcApplication.getContext().isCancelTransferFiles()) {
            // TrafficStats counts bytes received by the whole device, so other traffic inflates
            // this estimate.
            long receivedBytes = TrafficStats.getTotalRxBytes() - startRxBytes;
            // Once the estimate exceeds the chunk span, no further tick is posted and the chain
            // ends.
            if (receivedBytes <= rangeEnd - rangeStart) {
                try {
                    // With rangeStart 16777216, 8388608 bytes received and a total of 33554432,
                    // the result is 25165824*100/33554432 = 75; totalLength is at least 1 because
                    // RangeRequestPost replaces sizes of 0 or less.
                    int progress = (int) ((receivedBytes + rangeStart) * 100L / totalLength);
                    synchronized (ThreadLock.class) {}
                    if (request.isRawJpegSaveFormatRaw()) {
                        // For the raw save format, ticks above 95 are dropped, so this path never
                        // reports more than 95.
                        if (progress <= 95) {
                            listener.onProgress(progress);
                        }
                    } else {
                        listener.onProgress(progress);
                    }
                } catch (Exception e) {
                    // Listener exceptions are swallowed so the next tick is still posted.
                    synchronized (ThreadLock.class) {}
                }
                service.handler.post(new RangeRequestPost(service, request, startRxBytes, rangeEnd, rangeStart, mode, listener));
            }
        }
    }
}
