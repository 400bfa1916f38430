/*
 * Delayed continuation that ImageTransferRetryTask posts with a 1000 ms delay. Both modes end by
 * calling LlcService.transferFiles with the file index advanced by one. The two constructors take
 * the same values in different orders and store them in differently named fields. run() passes
 * them back so the call matches the direct transferFiles call in ImageTransferRetryTask. Before
 * continuing, mode 1 passes the handler's lastResponseCode to onError when its pageIndex field is
 * 2 and the code is positive.
 */
package app.dispatch2;


import com.zennolor.jp.lumixlab.service.LlcService;

import java.util.List;
import transfer.TransferCallback;

public final class TransferRetryTask implements Runnable {

    /**
     * Fixed by the constructor chosen; run() treats any value other than 0 as mode 1.
     */
    public final int mode;
    public final ImageDownloadHandler imageHandler;
    public final int pageIndex;
    public final TransferCallback transferListener;
    public final int pageIndexValue;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final String sourceName;
    public final boolean hiresMode;
    public final boolean autoTransfer;
    public final int pageSizeValue;
    public final List fileList;
    public final String fileName;
    public final String result;
    /**
     * Holds the caller's pageIndex in mode 1 and its pageSize in mode 0.
     */
    public final int frameIndex;

    // Mode 1: for step 2 reports the last communication error, then continues the transfer.
    public TransferRetryTask(ImageDownloadHandler imageHandler, int pageIndex, TransferCallback transferListener, androidx.lifecycle.LifecycleOwner lifecycleOwner, String sourceName, int frameIndex, int pageSizeValue, boolean hiresMode, boolean autoTransfer, List fileList, int pageIndexValue, String fileName, String result) {
        this.mode = 1;
        this.imageHandler = imageHandler;
        this.pageIndex = pageIndex;
        this.transferListener = transferListener;
        this.lifecycleOwner = lifecycleOwner;
        this.sourceName = sourceName;
        this.frameIndex = frameIndex;
        this.pageSizeValue = pageSizeValue;
        this.hiresMode = hiresMode;
        this.autoTransfer = autoTransfer;
        this.fileList = fileList;
        this.pageIndexValue = pageIndexValue;
        this.fileName = fileName;
        this.result = result;
    }

    // Mode 0: continues the transfer with the stored arguments.
    public TransferRetryTask(ImageDownloadHandler imageHandler, androidx.lifecycle.LifecycleOwner lifecycleOwner, String sourceName, int pageIndex, int frameIndex, boolean hiresMode, boolean autoTransfer, int pageSizeValue, List fileList, int pageIndexValue, String fileName, String result, TransferCallback transferListener) {
        this.mode = 0;
        this.imageHandler = imageHandler;
        this.lifecycleOwner = lifecycleOwner;
        this.sourceName = sourceName;
        this.pageIndex = pageIndex;
        this.frameIndex = frameIndex;
        this.hiresMode = hiresMode;
        this.autoTransfer = autoTransfer;
        this.pageSizeValue = pageSizeValue;
        this.fileList = fileList;
        this.pageIndexValue = pageIndexValue;
        this.fileName = fileName;
        this.result = result;
        this.transferListener = transferListener;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Fields are passed in stored order. In mode 0, frameIndex holds the caller's
                // pageSize and pageSizeValue its step, so the positions match the direct call.
                LlcService.transferFiles(
                        this.imageHandler.service,
                        this.lifecycleOwner,
                        this.sourceName,
                        this.pageIndex,
                        this.frameIndex,
                        this.hiresMode,
                        this.autoTransfer,
                        this.pageSizeValue,
                        this.fileList,
                        this.pageIndexValue + 1,
                        this.fileName,
                        this.result,
                        this.transferListener
                );
                return;
            }
            default: {
                ImageDownloadHandler imageHandler = this.imageHandler;
                int pageIndex = this.pageIndex;

                TransferCallback transferListener =
                        this.transferListener;
                // In mode 1 the pageIndex field holds the caller's step, so this check selects
                // step 2. Step 0 continues without reporting an error.
                if (2 == pageIndex) {
                    int responseCode = imageHandler.lastResponseCode;
                    if (responseCode > 0) {
                        transferListener.onError(responseCode);
                    }
                }

                // Example: after file index 4 the transfer continues with index 5.
                int idx = this.pageIndexValue + 1;

                LlcService llcService = imageHandler.service;
                // Mode 1 stores step in pageIndex, the item's page index in frameIndex and its
                // page size in pageSizeValue. Passing frameIndex, pageSizeValue and then pageIndex
                // puts them back into the order transferFiles receives elsewhere.
                LlcService.transferFiles(
                        llcService,
                        this.lifecycleOwner,
                        this.sourceName,
                        this.frameIndex,
                        this.pageSizeValue,
                        this.hiresMode,
                        this.autoTransfer,
                        pageIndex,
                        this.fileList,
                        idx,
                        this.fileName,
                        this.result,
                        transferListener
                );
                return;
            }
        }
    }
}
