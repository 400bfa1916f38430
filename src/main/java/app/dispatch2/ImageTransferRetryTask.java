/*
 * Runs on the service handler after each item's result. It first passes the item and its saved
 * entity, or null, to the TransferCallback. It then uses step, taken from the handler's fileIndex
 * field, to decide how the transfer continues. Steps 0 and 2 continue after 1000 ms through a
 * mode-1 TransferRetryTask. Step 1 either reports a communication error and continues after 1000
 * ms through a mode-0 TransferRetryTask, or updates the auto-transfer tip flag and continues at
 * once. Any other step stops the chain here.
 */
package app.dispatch2;


import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.service.LlcService;

import java.util.List;

import app.solvirix.ui.CameraTransferViewModel;
import transfer.TransferCallback;

public final class ImageTransferRetryTask implements Runnable {

    public final GalleryInfoEntity galleryInfo;
    public final TransferCallback transferListener;
    public final ImageDownloadHandler imageHandler;
    /**
     * Through notifyResult, pageIndex and pageSize receive the handler's requestType and
     * photoIndex fields, and step receives its fileIndex field.
     */
    public final int pageIndex;
    public final int pageSize;
    public final ImageRequestBean imageRequest;
    public final int step;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final String sourceName;
    public final boolean hiresMode;
    public final boolean autoTransfer;
    public final List fileList;
    public final int pageIndexValue;
    public final String fileName;
    public final String result;

    public ImageTransferRetryTask(ImageDownloadHandler imageHandler, TransferCallback transferListener, int pageIndex, int pageSize, ImageRequestBean imageRequest, GalleryInfoEntity galleryInfo, int step, androidx.lifecycle.LifecycleOwner lifecycleOwner, String sourceName, boolean hiresMode, boolean autoTransfer, List fileList, int pageIndexValue, String fileName, String result) {
        this.imageHandler = imageHandler;
        this.transferListener = transferListener;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.imageRequest = imageRequest;
        this.galleryInfo = galleryInfo;
        this.step = step;
        this.lifecycleOwner = lifecycleOwner;
        this.sourceName = sourceName;
        this.hiresMode = hiresMode;
        this.autoTransfer = autoTransfer;
        this.fileList = fileList;
        this.pageIndexValue = pageIndexValue;
        this.fileName = fileName;
        this.result = result;
    }

    @Override
    public final void run() {
        ImageDownloadHandler imageHandler = this.imageHandler;
        int pageIndex = this.pageIndex;
        int pageSize = this.pageSize;
        ImageRequestBean imageRequestBean =
                this.imageRequest;
        GalleryInfoEntity galleryInfoEntity =
                this.galleryInfo;
        TransferCallback transferCallback =
                this.transferListener;
        // Called before the step is checked, so every item is reported even when the transfer
        // stops afterwards.
        transferCallback.onItemTransferred(pageIndex, pageSize, imageRequestBean, galleryInfoEntity);
        String result = this.result;
        int step = this.step;
        androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        String sourceName = this.sourceName;
        boolean hiresMode = this.hiresMode;
        boolean autoTransfer = this.autoTransfer;
        List fileList = this.fileList;
        int pageIndexValue = this.pageIndexValue;
        String fileName = this.fileName;

        LlcService llcService = imageHandler.service;
        if (step != 0) {
            if (step == 1) {
                int responseCode = imageHandler.lastResponseCode;
                // The handler's last communication error decides this branch; a positive code is
                // reported before the delayed continuation.
                if (responseCode > 0) {
                    transferCallback.onError(responseCode);
                    // The mode-0 constructor puts pageSize and step in its frameIndex and
                    // pageSizeValue fields. Its run() passes them back in the same positions, so
                    // after 1000 ms it makes the same transferFiles call as the no-error path
                    // below.
                    llcService.handler.postDelayed(new TransferRetryTask(imageHandler, lifecycleOwner, sourceName, pageIndex, pageSize, hiresMode, autoTransfer, step, fileList, pageIndexValue, fileName, result, transferCallback), 1000L);
                    return;
                }
                // If the flag is set and the view model has both values, the flag is cleared only
                // when scanResult is 5 and wifiInfo is 2. If the view model or a value is missing,
                // the flag is left as it is. If the flag is not set, it is set.
                if (LlcApplication.getContext().isShowAutoTransferCommunicationErrorTips()) {
                    CameraTransferViewModel cameraTransferViewModel =
                            LlcApplication.getContext().cameraViewModel;
                    if (cameraTransferViewModel != null && cameraTransferViewModel.scanResult.getValue() != null && cameraTransferViewModel.wifiInfo.getValue() != null) {
                        boolean showTips = true;
                        if (5 == ((Byte) cameraTransferViewModel.scanResult.getValue()).byteValue() && 2 == ((Byte) cameraTransferViewModel.wifiInfo.getValue()).byteValue()) {
                            showTips = false;
                        }
                        LlcApplication.getContext().setShowAutoTransferCommunicationErrorTips(showTips);
                    }
                } else {
                    // Example: with scanResult 5 and wifiInfo 2 on every item, the flag goes true,
                    // false, true, ..., one flip per item.
                    LlcApplication.getContext().setShowAutoTransferCommunicationErrorTips(true);
                }
                // Continues right away with the next file index, pageIndexValue + 1; the other
                // arguments are passed through unchanged.
                LlcService.transferFiles(imageHandler.service, lifecycleOwner, sourceName, pageIndex, pageSize, hiresMode, autoTransfer, step, fileList, pageIndexValue + 1, fileName, result, transferCallback);
                return;
            }
            if (step != 2) {
                return;
            }
        }
        // Reached for steps 0 and 2. The mode-1 constructor keeps step in its pageIndex field, so
        // TransferRetryTask reports a pending error only for step 2.
        llcService.handler.postDelayed(new TransferRetryTask(imageHandler, step, transferCallback, lifecycleOwner, sourceName, pageIndex, pageSize, hiresMode, autoTransfer, fileList, pageIndexValue, fileName, result), 1000L);
    }
}
