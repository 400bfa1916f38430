/*
 * Builds the next ProgressReportTask for a chunk, stores it in service.transferState.pendingTask
 * and sends message 10001, which ServiceMessageHandler turns into a delayed run of that task.
 */
package app.dispatch2;

import android.os.Message;

import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.service.LlcService;

import transfer.TransferCallback;

public final class RangeRequestPost implements Runnable {
    public final LlcService service;

    public final ImageRequestBean request;

    public final long startRxBytes;

    public final long rangeEnd;

    public final long rangeStart;

    public final int mode;

    public final TransferCallback listener;

    public RangeRequestPost(LlcService llcService, ImageRequestBean imageRequestBean, long startRxBytes, long rangeEnd, long rangeStart, int mode, TransferCallback transferCallback) {
        this.service = llcService;
        this.request = imageRequestBean;
        this.startRxBytes = startRxBytes;
        this.rangeEnd = rangeEnd;
        this.rangeStart = rangeStart;
        this.mode = mode;
        this.listener = transferCallback;
    }

    @Override
    public void run() {
        long unNullSize = request.getUnNullSize();
        // A size of 0 or less becomes 1 so the percentage division in ProgressReportTask never
        // divides by zero.
        if (unNullSize <= 0) {
            unNullSize = 1;
        }
        Message message = Message.obtain();
        ProgressReportTask progressReportTask = new ProgressReportTask(service, startRxBytes, rangeEnd, rangeStart, unNullSize, mode, request, listener);
        message.what = 10001;
        // There is one shared slot, so a newer post replaces an older task that the handler has
        // not yet picked up.
        service.transferState.pendingTask = progressReportTask;
        service.handler.sendMessage(message);
    }
}
