/*
 * Downloads one camera image or video for a transfer request over HTTP and saves it through
 * LlcService, returning a DownloadStatusBean whose error type or URI reports the outcome. call
 * first rejects unsupported video sizes and low storage, then loops, fetching the file whole or in
 * ranges of at most 16 MiB and writing each chunk into the same URI. Each received binary body
 * also starts a progress chain by posting a RangeRequestPost to the service handler. Cancellation,
 * or a pass that ends without a URI, stops the loop after deleting the URI written so far.
 */
package app.dispatch2;

import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;
import app.analytics.ThreadLock;

import app.network.ApiClientFactory;
import app.network.ApiService;

import okhttp3.ResponseBody;

import android.net.TrafficStats;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.DownloadStatusBean;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.service.LlcService;

import retrofit2.Call;
import retrofit2.Response;

import java.io.ByteArrayInputStream;
import java.time.Instant;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import transfer.TransferCallback;

public final class ImageDownloadTask implements Callable {
    public final LlcService service;

    public final ImageRequestBean request;

    /**
     * Value 2 adds a storage check and makes an unsupported video size a rejection with error type
     * 2, instead of a tail-only request.
     */
    public final int mode;

    public final String url;

    /**
     * Matters only for type 2 requests, where it selects ImageSize 2 and so the plain download
     * call.
     */
    public final boolean allowRange;

    public final int retryCount;

    public final TransferCallback listener;

    public ImageDownloadTask(LlcService llcService, ImageRequestBean imageRequestBean, int mode, String url, boolean allowRange, int retryCount, TransferCallback transferCallback) {
        service = llcService;
        request = imageRequestBean;
        this.mode = mode;
        this.url = url;
        this.allowRange = allowRange;
        this.retryCount = retryCount;
        listener = transferCallback;
    }

    @Override
    public Object call() throws InterruptedException {
        // If the previous transfer ended within the last second, this waits a fixed full second
        // rather than only the remaining time.
        if (Instant.now().toEpochMilli() - service.lastTransferTime <= 1000L) {
            Thread.sleep(1000L);
        }
        boolean isVideo = AppUtilManager.isVideoMode(request.getType());
        // Three states: TRUE for a supported video size, FALSE for non-video or an unsupported
        // video size outside mode 2, null for a rejection.
        Boolean sizeSupported;
        if (isVideo) {
            sizeSupported = !AppUtilManager.isSize4kUnsupported(request.getWidth() + "x" + request.getHeight());
            if (2 == mode && Boolean.FALSE == sizeSupported) {
                sizeSupported = null;
            }
        } else {
            sizeSupported = Boolean.FALSE;
        }
        DownloadStatusBean statusBean;
        if (sizeSupported == null) {
            statusBean = new DownloadStatusBean();
            statusBean.setCommunicationErrorType(2);
            return statusBean;
        }
        // Size is turned into whole MiB by integer division, so 5,000,000 bytes is checked as 4
        // MiB.
        if (2 == mode && !AppUtilManager.hasEnoughStorage(request.getUnNullSize() / 1024 / 1024)) {
            DownloadStatusBean storageStatusBean = new DownloadStatusBean();
            storageStatusBean.setCommunicationErrorType(3);
            return storageStatusBean;
        }
        long totalSize = request.getUnNullSize();
        long lastByte = totalSize - 1L;
        // The first range covers at most 16 MiB (bytes 0-16777215), and an empty file gives 0-0.
        long rangeEnd = Math.min(16777215L, Math.max(lastByte, 0L));
        long rangeStart;
        if (isVideo && !sizeSupported || AppUtilManager.isPastThreshold(request.getSize(), request.getType())) {
            // Only the last bytes are requested, in a single pass
            rangeStart = totalSize - 2L;
            rangeEnd = lastByte;
            statusBean = null;
            // With totalSize at 0 the loop condition fails after one pass; for a 1000-byte file
            // the request is bytes=998-999.
            totalSize = 0L;
        } else {
            statusBean = null;
            rangeStart = 0L;
        }
        do {
            Uri uri = null;
            // From the second pass on, the previous chunk's URI is reused so the next chunk goes
            // into the same item.
            if (statusBean != null) {
                uri = statusBean.getUri();
            }
            if (LlcApplication.getContext().isCancelTransferFiles()) {
                LlcService.deleteUri(uri);
                // Returns the previous pass's bean, which is null if cancellation is seen before
                // the first request.
                return statusBean;
            }
            statusBean = new DownloadStatusBean();
            try {
                JSONObject object = new JSONObject();
                object.put("ImageId", request.getImageId());
                object.put("Type", request.getType());
                String range = "bytes=" + rangeStart + "-" + rangeEnd;
                if (request.isBurstType()) {
                    object.put("BurstId", request.getBurstId());
                }
                int imageSize = request.getType() == 2 && allowRange ? 2 : 1;
                object.put("ImageSize", imageSize);
                Boolean currentSizeSupported = null;
                Call<ResponseBody> call;
                // ImageSize 2 always fetches the whole file; past-threshold files and files of 16
                // MiB or more use the Range header; smaller files are fetched whole. The video
                // branch also records whether its size is supported, which later decides if the
                // bytes are saved.
                if (imageSize == 2) {
                    ApiClientFactory.getInstance();
                    call = (ApiClientFactory.getApiRetrofit().create(ApiService.class)).download(url, object.toString());
                } else if (AppUtilManager.isPastThreshold(request.getSize(), request.getType())) {
                    ApiClientFactory.getInstance();
                    call = (ApiClientFactory.getApiRetrofit().create(ApiService.class)).downloadRange(url, range, object.toString());
                } else if (isVideo) {
                    boolean unsupported = AppUtilManager.isSize4kUnsupported(request.getWidth() + "x" + request.getHeight());
                    currentSizeSupported = !unsupported;
                    if (!unsupported && request.getUnNullSize() < 16777216L) {
                        ApiClientFactory.getInstance();
                        call = (ApiClientFactory.getApiRetrofit().create(ApiService.class)).download(url, object.toString());
                    } else {
                        ApiClientFactory.getInstance();
                        call = (ApiClientFactory.getApiRetrofit().create(ApiService.class)).downloadRange(url, range, object.toString());
                    }
                } else if (request.getUnNullSize() < 16777216L) {
                    ApiClientFactory.getInstance();
                    call = (ApiClientFactory.getApiRetrofit().create(ApiService.class)).download(url, object.toString());
                } else {
                    ApiClientFactory.getInstance();
                    call = (ApiClientFactory.getApiRetrofit().create(ApiService.class)).downloadRange(url, range, object.toString());
                }
                Objects.toString(call.request());
                synchronized (ThreadLock.class) {}
                // Blocking Retrofit execute, so the request runs on whatever thread invokes call.
                Response<ResponseBody> response = call.execute();
                if (response.raw().isSuccessful()) {
                    Objects.toString(response.raw().headers());
                    synchronized (ThreadLock.class) {}
                    String contentType = response.raw().headers().get("Content-Type");
                    String contentRange = response.raw().headers().get("Content-Range");
                    long contentLength = 0L;
                    // Only a header of the form "bytes N" gives a length: "bytes 40000000" yields
                    // 40000000, while "bytes 0-99/1000" is not digits-only and leaves 0.
                    if (!TextUtils.isEmpty(contentRange)) {
                        String value = contentRange.replace("bytes", "").trim();
                        if (TextUtils.isDigitsOnly(value)) {
                            contentLength = Long.parseLong(value);
                        }
                    }
                    // A differing length updates the raw size for type 1 and the size otherwise,
                    // which later resets totalSize and the chunk limits.
                    if (contentLength > 0L && contentLength != request.getUnNullSize().longValue()) {
                        if (request.getType() == 1) {
                            request.setRawSize(contentLength);
                        } else {
                            request.setSize(contentLength);
                        }
                    }
                    try (ResponseBody body = response.body()) {
                        if (contentType != null && contentType.contains("application/octet-stream")) {
                            if (body != null) {
                                // Device-wide received byte count at chunk start; the progress
                                // chain subtracts it to estimate how much of this chunk has
                                // arrived.
                                long totalRxBytes = TrafficStats.getTotalRxBytes();
                                service.handler.post(new RangeRequestPost(service, request, totalRxBytes, rangeEnd, rangeStart, retryCount, listener));
                                // The whole chunk is buffered in memory before writing, so its
                                // size is bounded by the range except for whole-file downloads.
                                byte[] bytes = body.bytes();
                                if (LlcApplication.getContext().isCancelTransferFiles()) {
                                    LlcService.deleteUri(uri);
                                } else if (AppUtilManager.isPastThreshold(request.getSize(), request.getType())) {
                                    statusBean.setCommunicationErrorType(1);
                                } else if (bytes.length > 0 && Boolean.FALSE != currentSizeSupported) {
                                    if (contentLength > 0L) {
                                        // Further ranges are wanted only when this chunk is
                                        // shorter than the length taken from Content-Range.
                                        statusBean.setContinueRange(bytes.length != contentLength);
                                    }
                                    ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
                                    // rangeStart is the write offset, so each chunk lands after
                                    // the previous one in the same URI.
                                    Uri savedUri = LlcService.writeImageToGallery(request, uri, rangeStart, stream, listener);
                                    // The orientation step applies only to ImageSize 2 downloads
                                    // under 16 MiB whose orientation is neither 0 nor 1.
                                    if (imageSize == 2 && savedUri != null && bytes.length < 16777215) {
                                        try {
                                            if (request.getOrientation() != 0 && request.getOrientation() != 1) {
                                                String path = savedUri.getPath();
                                                int type = request.getType();
                                                // Maps type to file format: 0 to 2, 1 to 3, 2 to 0,
                                                // 3 to 9, anything else to -1.
                                                int fileFormat = type != 0
                                                        ? type != 1
                                                        ? type != 2 ? type != 3 ? -1 : 9 : 0 : 3
                                                        : 2;
                                                // ImageHelper writes the orientation only when
                                                // loadExifInfo returns false.
                                                if (!LlcService.loadExifInfo(fileFormat, path)) {
                                                    ImageHelper.updateOrientation(LlcApplication.getContext(), savedUri,
                                                            String.valueOf(request.getOrientation()));
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.getMessage();
                                            synchronized (ThreadLock.class) {}
                                        }
                                    }
                                    Objects.toString(savedUri);
                                    synchronized (ThreadLock.class) {}
                                    statusBean.setUri(savedUri);
                                    if (savedUri == null) {
                                        // A null URI makes the checks after this pass delete the
                                        // earlier data and return.
                                        statusBean.setCommunicationErrorType(1);
                                    }
                                } else {
                                    statusBean.setCommunicationErrorType(2);
                                    statusBean.setUri(uri);
                                }
                            } else {
                                statusBean.setCommunicationErrorType(1);
                            }
                        } else {
                            if (body != null) {
                                // The non-binary body is read out before the error is recorded.
                                body.string();
                            }
                            synchronized (ThreadLock.class) {}
                            statusBean.setCommunicationErrorType(1);
                        }
                    } catch (Exception e) {
                        synchronized (ThreadLock.class) {}
                        statusBean.setCommunicationErrorType(1);
                    }
                } else {
                    new Gson().toJson(response);
                    synchronized (ThreadLock.class) {}
                    statusBean.setCommunicationErrorType(1);
                }
            } catch (Exception e) {
                synchronized (ThreadLock.class) {}
                statusBean.setCommunicationErrorType(1);
            }
            // The next range starts right after the last byte requested.
            rangeStart = rangeEnd + 1L;
            if (rangeStart < totalSize) {
                Thread.sleep(500L);
            }
            // Any pass that ends without a URI, whether by error or cancellation, deletes what
            // earlier passes wrote and returns this bean.
            if (statusBean.getUri() == null) {
                LlcService.deleteUri(uri);
                return statusBean;
            }
            // Picks up a size corrected from Content-Range so later ranges use it.
            if (request.getUnNullSize() > 0L && totalSize > 0L && totalSize != request.getUnNullSize().longValue()) {
                totalSize = request.getUnNullSize();
            }
            // For 40,000,000 bytes the ranges are 0-16777215, 16777216-33554431 and
            // 33554432-39999999, after which rangeStart 40000000 ends the loop.
            rangeEnd = Math.min(rangeEnd + 16777216L, Math.max(totalSize - 1L, 0L));
        } while (rangeStart < totalSize && rangeStart <= rangeEnd && statusBean.isContinueRange());
        return statusBean;
    }
}
