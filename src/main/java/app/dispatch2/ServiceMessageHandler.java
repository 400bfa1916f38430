/*
 * Handles the service's messages on the given looper: 2 requests the next page of files, 11
 * broadcasts a camera image transfer and 10001 schedules the pending progress tick. Each of these
 * kinds first removes queued items under its own token, and for 2 and 11 a set camera-end-stop
 * flag resets the transfer state instead.
 */
package app.dispatch2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.CommonPagingRequestParamBean;
import com.zennolor.jp.lumixlab.service.LlcService;

import broadcast.BroadcastSender;

public final class ServiceMessageHandler extends Handler {
    public final LlcService service;

    public ServiceMessageHandler(LlcService llcService, Looper looper) {
        super(looper);
        this.service = llcService;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // When the service's handler reference is null, everything still queued here is dropped
        // and the message ignored.
        if (service.handler == null) {
            removeCallbacksAndMessages(null);
            return;
        }
        int what = message.what;
        if (what != 2) {
            if (what != 11) {
                if (what == 10001) {
                    // Progress ticks are posted with transferState as token, so this cancels the
                    // tick already scheduled and keeps at most one waiting.
                    removeCallbacksAndMessages(service.transferState);
                    AutoImageTransferOffReceiver autoImageTransferOffReceiver = service.transferState;
                    ProgressReportTask progressReportTask = autoImageTransferOffReceiver.pendingTask;
                    if (progressReportTask != null) {
                        // The tick runs 300 ms later, giving the progress chain its pace.
                        service.handler.postDelayed(progressReportTask, autoImageTransferOffReceiver, 300L);
                    }
                }
            } else {
                removeCallbacksAndMessages(11);
                if (LlcApplication.getContext().isCameraEndStopImageTransfer()) {
                    LlcService.resetTransferState(this.service);
                    return;
                }
                Intent intent = new Intent("BROADCAST_ACTION_CAMERA_IMAGE_TRANSFER");
                BroadcastSender.getInstance(LlcApplication.getContext()).sendBroadcast(intent);
                return;
            }
            return;
        }

        removeCallbacksAndMessages(2);
        if (LlcApplication.getContext().isCameraEndStopImageTransfer()) {
            LlcService.resetTransferState(this.service);
            return;
        }
        Bundle data = message.getData();
        CommonPagingRequestParamBean parcelable = data.getParcelable("BUNDLE_KEY_PAGING_REQUEST_PARAM");
        // Without paging parameters the pending file list is cleared; otherwise the next page is
        // requested with the development code from the same bundle.
        if (parcelable == null) {
            service.pendingFiles.clear();
        } else {
            service.requestPagedList(parcelable, data.getString("BUNDLE_KEY_DEVELOPMENT_CODE"));
        }
    }
}
