/*
 * Takes one DownloadStatusBean per requested camera file and turns it into a status string: "ok",
 * "ng", "skip" or "cancel". On success it may first record the image in the gallery tables, and
 * for some requests also save edit info and a thumbnail. Every outcome goes through notifyResult.
 * If the app-wide cancel flag is set, notifyResult sends "cancel" at once; otherwise it posts an
 * ImageTransferRetryTask, which reports the item and continues the transfer. lastResponseCode is
 * written here and read by that task and by TransferRetryTask.
 */
package app.dispatch2;

import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;


import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.DownloadStatusBean;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.service.LlcService;

import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;


import java.time.Instant;
import java.util.List;
import io.reactivex.rxjava3.functions.Consumer;
import transfer.TransferCallback;

public final class ImageDownloadHandler implements Consumer {

    public final LlcService service;
    public final boolean autoTransfer;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final List fileList;
    public final String requestId;
    public final int fileIndex;
    public final int requestType;
    public final int photoIndex;
    public final String fileName;
    public final boolean hiresMode;
    public final TransferCallback transferListener;
    public final ImageRequestBean imageRequest;
    public final int pageIndexValue;
    /**
     * The last communication error type seen; 0 or below means no error. It stays set until the
     * next status arrives.
     */
    public int lastResponseCode;

    public ImageDownloadHandler(LlcService service, String requestId, int fileIndex, int requestType, int photoIndex, String fileName, ImageRequestBean imageRequest, boolean autoTransfer, androidx.lifecycle.LifecycleOwner lifecycleOwner, TransferCallback transferListener, boolean hiresMode, List fileList, int pageIndexValue) {
        this.service = service;
        this.requestId = requestId;
        // The three int parameters are stored in rotated order. The fileIndex argument goes into
        // requestType, requestType into photoIndex, and photoIndex into fileIndex. All code below
        // uses the field names.
        this.requestType = fileIndex;
        this.photoIndex = requestType;
        this.fileIndex = photoIndex;
        this.fileName = fileName;
        this.imageRequest = imageRequest;
        this.autoTransfer = autoTransfer;
        this.lifecycleOwner = lifecycleOwner;
        this.transferListener = transferListener;
        this.hiresMode = hiresMode;
        this.fileList = fileList;
        this.pageIndexValue = pageIndexValue;
    }

    /**
     * The callers pass (requestType, photoIndex, fileIndex) fields as (fileIndex, requestType,
     * photoIndex) parameters. The field fileIndex therefore arrives as photoIndex, and it becomes
     * ImageTransferRetryTask's step.
     */
    public final void notifyResult(String requestId, int fileIndex, int requestType, int photoIndex, String fileName, String result, GalleryInfoEntity galleryInfo) {
        boolean cancelTransferFiles = LlcApplication.getContext().isCancelTransferFiles();
        LlcService llcService = this.service;
        // When cancelling, the status goes straight to the service and nothing is posted. This
        // path therefore does not go on to the next file.
        if (cancelTransferFiles) {
            LlcService llcService2 = LlcService.instance;
            llcService.sendTransferStatus(requestId, "cancel", fileName, photoIndex);
            return;
        }
        Handler handler = llcService.handler;
        List list = this.fileList;
        int i = this.pageIndexValue;
        TransferCallback transferCallback = this.transferListener;
        ImageRequestBean imageRequestBean = this.imageRequest;
        androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        boolean hiresMode = this.hiresMode;
        boolean autoTransfer = this.autoTransfer;
        // Posting to the service handler means the item callback and the choice of next step run
        // on that handler's thread, after anything already queued.
        handler.post(new ImageTransferRetryTask(this,
                transferCallback, fileIndex, requestType, imageRequestBean,
                galleryInfo, photoIndex, lifecycleOwner, requestId,
                hiresMode, autoTransfer, list, i, fileName, result));
    }

    @Override
    public final void accept(Object object) {
        DownloadStatusBean downloadStatusBean =
                (DownloadStatusBean) object;
        LlcService llcService = this.service;
        ImageRequestBean imageRequestBean =
                this.imageRequest;
        try {
            Handler handler = llcService.handler;
            // Drops every pending callback and message on the shared service handler before this
            // status is handled. This includes delayed TransferRetryTask posts.
            handler.removeCallbacksAndMessages(null);
            // A null status is reported as "ng" with no entity.
            if (downloadStatusBean == null) {
                notifyResult(this.requestId, this.requestType, this.photoIndex,
                        this.fileIndex, this.fileName, "ng", null);
            } else {
                int communicationErrorType = downloadStatusBean.getCommunicationErrorType();
                // Stored before branching so the follow-up tasks can pass it to
                // TransferCallback.onError.
                this.lastResponseCode = communicationErrorType;
                // Example: an error type of 2 gives "skip" and 3 gives "cancel", but only when the
                // fileIndex field is 2. Any other error type, or any other fileIndex, gives "ng".
                if (communicationErrorType > 0) {
                    if (2 == this.fileIndex) {
                        String status;
                        int responseCode = communicationErrorType;
                        if (responseCode != 2) {
                            if (responseCode != 3) {
                                status = "ng";
                            } else {
                                status = "cancel";
                            }
                        } else {
                            status = "skip";
                        }
                        notifyResult(this.requestId, this.requestType, this.photoIndex, this.fileIndex, this.fileName, status, null);
                    } else {
                        notifyResult(this.requestId, this.requestType, this.photoIndex, this.fileIndex, this.fileName, "ng", null);
                    }
                } else {
                    Uri uri = downloadStatusBean.getUri();
                    // A success status without a non-empty Uri still counts as "ng".
                    if (uri == null || TextUtils.isEmpty(uri.toString())) {
                        notifyResult(this.requestId, this.requestType, this.photoIndex, this.fileIndex, this.fileName, "ng", null);
                    } else {
                        // The request bean is marked downloaded before any database work, so a
                        // later exception does not undo this flag.
                        imageRequestBean.setDownloadSuccess(true);
                        // Type 1 requests without autoTransfer only record gallery info and EXIF
                        // data, then report "ok" at once. All other requests go through
                        // saveAndNotify, which can also create edit info and a thumbnail.
                        if (1 == imageRequestBean.getType()) {
                            if (this.autoTransfer) {
                                saveAndNotify(
                                        uri,
                                        imageRequestBean.getPhotoStyle(),
                                        imageRequestBean.getRating(),
                                        imageRequestBean.getDate(),
                                        imageRequestBean.getOrientation(),
                                        imageRequestBean.getFileName(),
                                        this.requestId,
                                        this.fileIndex,
                                        this.fileName,
                                        imageRequestBean.getHiresoMode(),
                                        imageRequestBean.getSynthesis()
                                );
                            } else {
                                GalleryInfoEntity galleryInfoEntity = LlcService.queryGalleryInfo(
                                        this.service,
                                        uri,
                                        imageRequestBean.getPhotoStyle(),
                                        imageRequestBean.getRating(),
                                        imageRequestBean.getDate(),
                                        imageRequestBean.getOrientation(),
                                        imageRequestBean.getFileName(),
                                        imageRequestBean.getHiresoMode(),
                                        imageRequestBean.getSynthesis());
                                // A null result from the gallery query is not an error here; the
                                // item is still reported as "ok".
                                if (galleryInfoEntity != null) {
                                    AppUtilManager.appendExifToCsv(galleryInfoEntity);
                                }
                                notifyResult(this.requestId, this.requestType, this.photoIndex, this.fileIndex, this.fileName, "ok", null);
                            }
                        } else {
                            saveAndNotify(
                                    uri,
                                    imageRequestBean.getPhotoStyle(),
                                    imageRequestBean.getRating(),
                                    imageRequestBean.getDate(),
                                    imageRequestBean.getOrientation(),
                                    imageRequestBean.getFileName(),
                                    this.requestId,
                                    this.fileIndex,
                                    this.fileName,
                                    imageRequestBean.getHiresoMode(),
                                    imageRequestBean.getSynthesis()
                            );
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // A throwable is reported as "ng" for this item.
            synchronized (ThreadLock.class) {
            }
            // The catch turns any Throwable from the branches above into an "ng" report for this
            // item.
            notifyResult(this.requestId, this.requestType, this.photoIndex, this.fileIndex, this.fileName, "ng", null);
        } finally {
            // The service's lastTransferTime is updated in every case, including a null status and
            // an exception.
            llcService.lastTransferTime = Instant.now().toEpochMilli();
        }
    }

    /**
     * The requestType parameter receives the fileIndex field from both callers. If the gallery
     * query returns null, the item is reported "ok" straight away. Otherwise the save chain is
     * posted to the service handler, and it reports later through ThumbnailLoadCallback.
     */
    public final void saveAndNotify(Uri uri, String photoStyle, int rating, String date, int orientation, String beanFileName, String requestId, int requestType, String fileName, int hiresoMode, int synthesis) {
        GalleryInfoEntity galleryInfoEntity = LlcService.queryGalleryInfo(
                this.service,
                uri,
                photoStyle,
                rating,
                date,
                orientation,
                beanFileName,
                hiresoMode,
                synthesis);
        if (galleryInfoEntity == null) {
            // Same argument order as the direct calls in accept, with requestType here being the
            // fileIndex field.
            notifyResult(requestId, this.requestType, this.photoIndex, requestType, fileName, "ok", null);
        } else {
            Handler handler = this.service.handler;
            androidx.lifecycle.LifecycleOwner lifecycleOwner = this.lifecycleOwner;
            handler.post(new EditInfoSaveTask(this, lifecycleOwner, galleryInfoEntity, requestType, requestId, this.requestType, this.photoIndex, fileName));
        }
    }
}
