/*
 * Moves images from a camera to the phone's shared media store and builds gallery records for the
 * saved files, inside an Android bound service. expandRequests splits combined-format requests
 * into one request per saved format, reports the total, and starts transferImageAt at index 0.
 * transferImageAt queues one download on an executor, and transferFiles reports each item's result
 * and then starts the next index, either at once or through a delayed post on handler.
 * writeImageToGallery creates a MediaStore row on the first chunk and appends later chunks to it,
 * while queryGalleryInfo and buildGalleryInfo turn a saved URI into a GalleryInfoEntity using EXIF
 * values that loadExifInfo leaves on the application object. The cancel flag and the other
 * transfer flags live on that application object and are read at every step, so resetTransferState
 * has to run before a new batch.
 */
package com.zennolor.jp.lumixlab.service;

import app.core.ActivityRunnable;

import app.dispatch2.DeferredServiceCall;
import app.dispatch2.ImageDownloadHandler;
import app.dispatch2.ImageDownloadTask;
import app.dispatch2.PagedListCallback;
import app.dispatch2.PushInfoReceiver;
import app.dispatch2.AutoImageTransferOffReceiver;
import app.dispatch2.ServiceBinder;
import app.dispatch2.ServiceMessageHandler;

import app.analytics.ImageHelper;
import app.analytics.AppUtilManager;
import app.analytics.SyncLock;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.CommonPagingRequestParamBean;
import com.zennolor.jp.lumixlab.bean.ExifInfoBean;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;


import app.network.ApiClientFactory;
import app.network.ApiService;

import org.json.JSONException;
import org.json.JSONObject;
import transfer.TransferCallback;

/**
 * Bound service whose transfer steps pass the service, device key, format settings, list, index
 * and TransferCallback along explicitly, so a batch carries its own state from item to item
 * instead of keeping it in fields.
 */
public class LlcService extends Service {
    /**
     * Created together with handler on the first onBind and not read anywhere else in this class.
     */
    public AutoImageTransferOffReceiver transferState;
    /**
     * Main-looper handler, null until the first onBind. transferFiles posts to it for imKind 2, so
     * that path needs the service to have been bound first.
     */
    public ServiceMessageHandler handler;
    public long lastTransferTime = 0;
    /**
     * 待处理文件列表
     */
    public final ArrayList<String> pendingFiles = new ArrayList<>();

    public static LlcService instance;

    /**
     * 通知转送结果后，继续传送下一个文件
     *
     * @param llcService          service
     * @param sdCardDeviceManager manager
     * @param deviceKey           deviceKey
     * @param imType              imType
     * @param imageKind           imageKind
     * @param autoFileSave        autoFileSave
     * @param imFast              imFast
     * @param imKind              imKind
     * @param imageList           下载清单
     * @param curIndex            現在のインデックス
     * @param log                 image id
     * @param transferResult      転送結果
     * @param checkNextResults    checkNextResults
     */
    public static void transferFiles(LlcService llcService, LifecycleOwner sdCardDeviceManager, String deviceKey, int imType, int imageKind, boolean autoFileSave, boolean imFast, int imKind, List<ImageRequestBean> imageList, int curIndex, String log, String transferResult, TransferCallback checkNextResults) {
        // The cancel flag is read before the result is reported, so a cancel overrides whatever
        // transferResult the finished item produced. Nothing further is scheduled after a cancel,
        // so the callback gets neither another onItemStart nor onComplete.
        if (LlcApplication.getContext().isCancelTransferFiles()) {
            //該当imageIDの転送中止パラメータの値
            llcService.sendTransferStatus(deviceKey, "cancel", log, imKind);
        } else {
            //転送結果を通知する
            llcService.sendTransferStatus(deviceKey, transferResult, log, imKind);
            // curIndex is the index of the next file to send. Once it reaches the list size the
            // batch is finished and onComplete fires. After a cancel it never fires.
            if (curIndex < imageList.size()) {
                // Only imKind 2 is paced through the handler. Other kinds start the next item
                // straight away on the calling thread, and the download itself still runs on the
                // executor inside transferImageAt.
                if (2 == imKind) {
                    //失敗のとき時間間隔：6秒、それ以外：1秒
                    int fileTransferSpacingTime;
                    // Example: a result of "ng" waits 6000 ms before the next item. "ok", any
                    // other string, or null waits 1000 ms, because "ng".equals(null) is false.
                    if ("ng".equals(transferResult)) {
                        fileTransferSpacingTime = 6000;
                    } else {
                        fileTransferSpacingTime = 1000;
                    }
                    // curIndex is forwarded unchanged, so the caller must pass the index of the
                    // item still to be sent, not the one that just finished.
                    llcService.handler.postDelayed(new DeferredServiceCall(llcService, sdCardDeviceManager, deviceKey, imType, imageKind, autoFileSave, imFast, imKind, imageList, curIndex, checkNextResults), fileTransferSpacingTime);
                } else {
                    //文件传输
                    llcService.transferImageAt(sdCardDeviceManager, deviceKey, imType, imageKind, autoFileSave, imFast, imKind, imageList, curIndex, checkNextResults);
                }
            } else {
                // Example: with three items, after the third finishes the caller passes curIndex
                // 3, which is not below size 3, so the batch ends here.
                checkNextResults.onComplete();
            }
        }
    }


    /**
     * 转送前状态重置
     */
    public static void resetTransferState(LlcService llcService) {
        // Every flag is cleared, including the cancel flag. expandRequests and transferFiles stop
        // as soon as that flag is true, so a cancel left over from an earlier batch would
        // otherwise abort the next one.
        LlcApplication.getContext().setCameraEndStopImageTransfer(false);
        LlcApplication.getContext().setCameraImageTransfer(false);
        LlcApplication.getContext().setCancelTransferFiles(false);
        // A fresh empty list replaces the old one rather than clearing it, so code still holding
        // the earlier list reference keeps its contents.
        LlcApplication.getContext().setCameraImageTransferList(new ArrayList<>());
        llcService.pendingFiles.clear();
    }

    /**
     * 删除文件
     *
     * @param uri 文件uri
     */
    public static void deleteUri(Uri uri) {
        // A null uri is ignored. Otherwise only the row addressed by the uri is removed, since no
        // selection is passed.
        if (null != uri) {
            LlcApplication.getContext().getContentResolver().delete(uri, null, null);
        }
    }


    /**
     * 请求信息
     *
     * @param bean
     * @param type
     */
    public final void requestPagedList(CommonPagingRequestParamBean bean, String type) {
        try {
            // The paging window goes in the JSON body while the auth token travels as a separate
            // argument. The call is queued asynchronously, and PagedListCallback receives the bean
            // and type to handle the reply.
            JSONObject json = new JSONObject();
            json.put("StartIndex", bean.getStartIndex());
            json.put("Limit", bean.getLimit());
            (ApiClientFactory.getApiRetrofit().create(ApiService.class))
                    .requestPagingList(bean.getAuthToken(), json.toString())
                    .enqueue(new PagedListCallback(LlcService.this, bean, type));
        } catch (JSONException e) {
            synchronized (SyncLock.class) {

            }
            // If the body can't be built, no request is sent at all and the fallback executor task
            // runs instead.
            startExecutorTask();
        }
    }

    /**
     * 展开请求
     *
     * @param sdCardDeviceManager manager
     * @param deviceKey           deviceKey
     * @param imType              imType
     * @param imageKind           imageKind
     * @param autoFileSave        autoFileSave
     * @param imFast              imFast
     * @param imKind              imKind
     * @param imageList           imageList
     * @param checkNextResults    下一个检查
     */
    public final void expandRequests(LifecycleOwner sdCardDeviceManager, String deviceKey, int imType, int imageKind, boolean autoFileSave, boolean imFast, final int imKind, ArrayList<ImageRequestBean> imageList, TransferCallback checkNextResults) {
        // Cancel is checked before any expansion. Only the first original item is reported as
        // cancelled, and with an empty list nothing is reported. In both cases the callback never
        // receives onTotalCount or onComplete.
        if (LlcApplication.getContext().isCancelTransferFiles()) {
            //該当imageIDの転送中止パラメータの値
            if (!imageList.isEmpty()) {
                String imageId = imageList.get(0).getImageId();
                sendTransferStatus(deviceKey, "cancel", imageId, imKind);
            }
        } else {

            // A new list is built. Combined-format beans are cloned before their type is changed,
            // so the caller's beans are never modified, while all other beans are passed on as the
            // same objects.
            ArrayList<ImageRequestBean> list = new ArrayList<>();
            for (ImageRequestBean bean : imageList) {
                int fileType = bean.getType();
                //ファイルRAW＋JPEGの場合
                if (3 == fileType) {
                    if (1 == imType) {
                        ImageRequestBean rawBean = bean.clone();
                        rawBean.setType(1);
                        rawBean.setRawJpegSaveFormatRaw(true);
                        list.add(rawBean);
                    } else if (3 == imType) {
                        ImageRequestBean jpegBean = bean.clone();
                        jpegBean.setType(2);
                        list.add(jpegBean);

                        ImageRequestBean rawBean = bean.clone();
                        rawBean.setType(1);
                        rawBean.setRawJpegSaveFormatRaw(true);
                        list.add(rawBean);
                    } else {
                        ImageRequestBean jpegBean = bean.clone();
                        jpegBean.setType(2);
                        list.add(jpegBean);
                    }
                    //HEIF + RAW
                } else if (7 == fileType) {

                    // Type 7 is decided by imageKind, not imType. imageKind 1 gives a flagged
                    // type-1 copy, 7 gives type 6 then a flagged type 1, and anything else gives
                    // type 6 alone. Example: [A type 3, B type 7, C type 4] with imType 3 and
                    // imageKind 0 expands to A as 2, A as 1, B as 6, and C, which is four items.
                    if (1 == imageKind) {
                        ImageRequestBean rawBean = bean.clone();
                        rawBean.setType(1);
                        rawBean.setRawJpegSaveFormatRaw(true);
                        list.add(rawBean);
                    } else if (7 == imageKind) {
                        ImageRequestBean heifBean = bean.clone();
                        heifBean.setType(6);
                        list.add(heifBean);

                        ImageRequestBean rawBean = bean.clone();
                        rawBean.setType(1);
                        rawBean.setRawJpegSaveFormatRaw(true);
                        list.add(rawBean);
                    } else {
                        ImageRequestBean heifBean = bean.clone();
                        heifBean.setType(6);
                        list.add(heifBean);
                    }
                } else {
                    // Every other type, including 4, is added unchanged and keeps its original
                    // position in the batch.
                    list.add(bean);
                }
            }

            // The total is the expanded count and is reported before the first item starts, so
            // progress shown to the user matches the indexes transferImageAt will report.
            checkNextResults.onTotalCount(list.size());

            // An empty input completes at once with a total of 0, and no item is started.
            if (list.isEmpty()) {
                //任务结束
                checkNextResults.onComplete();
            } else {
                //转送中止
                if (LlcApplication.getContext().isCancelTransferFiles()) {
                    String imageId = list.get(0).getImageId();
                    //該当imageIDの転送中止パラメータの値
                    sendTransferStatus(deviceKey, "cancel", imageId, imKind);
                } else {
                    //文件传送
                    transferImageAt(sdCardDeviceManager, deviceKey, imType, imageKind, autoFileSave, imFast, imKind, list, 0, checkNextResults);
                }
            }
        }

    }

    /**
     * 文件传送
     *
     * @param sdCardDeviceManager manager
     * @param deviceKey           deviceKey
     * @param imType              imType
     * @param imageKind           imageKind
     * @param extracted           extracted
     * @param imFast              imFast
     * @param imKind              imKind
     * @param imageList           imageList
     * @param curIndex            curIndex
     * @param checkNextResults    checkNextResults
     */
    public final void transferImageAt(LifecycleOwner sdCardDeviceManager, String deviceKey, int imType, int imageKind, boolean extracted, boolean imFast, int imKind, List<ImageRequestBean> imageList, int curIndex, TransferCallback checkNextResults) {
        // curIndex must be below the list size, or get throws. transferFiles only calls this after
        // checking curIndex < size.
        ImageRequestBean bean = imageList.get(curIndex);
        String imageId = bean.getImageId();
        // The item is announced before its download is queued, so onItemStart always comes before
        // anything the executor task reports for this index.
        checkNextResults.onItemStart(curIndex);
        bean.getFileName();

        synchronized (SyncLock.class) {
        }


        // The download task gets the per-item values, and the handler gets the whole list, index
        // and settings as well. This method returns as soon as both are queued and never advances
        // curIndex itself.
        AppUtilManager.runInExecutor(new ImageDownloadTask(this, bean, imKind, deviceKey, extracted, curIndex, checkNextResults),
                new ImageDownloadHandler(this, deviceKey, imType, imageKind, imKind, imageId, bean, imFast, sdCardDeviceManager, checkNextResults, extracted, imageList, curIndex));

    }

    /**
     * 将文件写入系统相册
     *
     * @param imageBean  实体
     * @param uri        uri
     * @param fileSize   已接收的字节数
     * @param byteArray  字节数据
     * @param checkNext0 下一个
     * @return uri
     */
    public static Uri writeImageToGallery(ImageRequestBean imageBean, Uri uri, long fileSize, ByteArrayInputStream byteArray, TransferCallback checkNext0) {
        // Called once per received chunk. A null uri means this is the first chunk, so a
        // MediaStore row is created. A non-null uri is the row returned for the previous chunk,
        // and this chunk is appended to it. fileSize is the number of bytes already written by
        // earlier chunks.
        Uri newUri = uri;

        if (null == newUri) {
            int imageType = imageBean.getType();

            //拡張子を除いたファイル名を取得します
            String fileName = "";

            ImageHelper.getInstance();
            String rawFileName = imageBean.getFileName();

            // Only the last extension is stripped. "IMG_1.JPG" becomes "IMG_1", "a.b.c" becomes
            // "a.b", and "NAME" stays as it is. ".hidden" becomes empty and is rejected below.
            if (!TextUtils.isEmpty(rawFileName)) {
                int i = rawFileName.lastIndexOf(".");
                if (-1 != i) {
                    if (0 == i) {
                        rawFileName = "";
                    } else {
                        rawFileName = rawFileName.substring(0, i);
                    }
                }
                fileName = rawFileName;
            }

            // With no usable name, no row is inserted. The error is reported and null is returned.
            if (TextUtils.isEmpty(fileName)) {
                checkNext0.onError(100);
                return null;

            }
            String imageTypeName = "";
            Uri mediaStoreBaseUri = null;
            String columnMineType = "";
            String columnMediaStoreDisplayName = "";
            String columnMediaStorRelativePath = "";
            String columnMediaStoreSize = "";
            String columnMediaStoreImageWidth = "";
            String columnMediaStoreImageHeight = "";
            String videoDurationInfo = "";
            // Types 1 and 2 go to the image collection with different MIME types, 4 goes to the
            // video collection with a duration column, and 6 goes to the image collection.
            if (imageType == 2 || imageType == 1) {
                //JPEG
                if (1 == imageType) {
                    imageTypeName = "image/x-panasonic-rw2";
                } else {
                    imageTypeName = "image/jpeg";
                }
                //インサート情報
                columnMediaStoreDisplayName = MediaStore.Images.Media.DISPLAY_NAME;
                //インサートタイプ
                columnMineType = MediaStore.Images.Media.MIME_TYPE;
                //ファイル保存パス
                columnMediaStorRelativePath = MediaStore.Images.Media.RELATIVE_PATH;
                //ファイルサイズ
                columnMediaStoreSize = MediaStore.Images.Media.SIZE;
                //ファイル幅
                columnMediaStoreImageWidth = MediaStore.Images.Media.WIDTH;
                //ファイル高さ
                columnMediaStoreImageHeight = MediaStore.Images.Media.HEIGHT;
                mediaStoreBaseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                //VIDEO
            } else if (4 == imageType) {
                //ファイルMIME
                imageTypeName = "video/mp4";
                //インサート情報
                columnMediaStoreDisplayName = MediaStore.Video.Media.DISPLAY_NAME;
                //インサートタイプ
                columnMineType = MediaStore.Video.Media.MIME_TYPE;
                //ファイルサイズ
                columnMediaStoreSize = MediaStore.Video.Media.SIZE;
                //ファイル幅
                columnMediaStoreImageWidth = MediaStore.Video.Media.WIDTH;
                //ファイル高さ
                columnMediaStoreImageHeight = MediaStore.Video.Media.HEIGHT;
                //保存パス
                columnMediaStorRelativePath = MediaStore.Video.Media.RELATIVE_PATH;
                //ビデオ再生時間
                videoDurationInfo = MediaStore.Video.Media.DURATION;

                mediaStoreBaseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                //HEIF
            } else if (6 == imageType) {

                imageTypeName = "image/heif";

                // Only the type-6 display name gets an extension added here. The other types are
                // inserted with the bare name and their MIME type.
                fileName += ".hif";

                columnMediaStoreDisplayName = MediaStore.Images.Media.DISPLAY_NAME;
                //インサートタイプ
                columnMineType = MediaStore.Images.Media.MIME_TYPE;
                //ファイル保存パス
                columnMediaStorRelativePath = MediaStore.Images.Media.RELATIVE_PATH;
                //ファイルサイズ
                columnMediaStoreSize = MediaStore.Images.Media.SIZE;
                //ファイル幅
                columnMediaStoreImageWidth = MediaStore.Images.Media.WIDTH;
                //ファイル高さ
                columnMediaStoreImageHeight = MediaStore.Images.Media.HEIGHT;

                mediaStoreBaseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }

            // Any type not handled above, including the combined types 3 and 7 that expandRequests
            // splits, leaves imageTypeName empty, and the item fails with error 100.
            if (TextUtils.isEmpty(imageTypeName)) {
                checkNext0.onError(100);
                return null;
            }

            ContentValues values = new ContentValues();
            //ファイル保存タイプ
            values.put(columnMineType, imageTypeName);
            //ファイル名・拡張子を含む
            values.put(columnMediaStoreDisplayName, fileName);

            //DCIM　ファイルフォルダを保存する
            values.put(columnMediaStorRelativePath, Environment.DIRECTORY_DCIM + "/SOLVIRIXLab");
            //ファイルサイズ
            values.put(columnMediaStoreSize, imageBean.getUnNullSize());
            values.put(columnMediaStoreImageWidth, imageBean.getWidth());

            values.put(columnMediaStoreImageHeight, imageBean.getHeight());

            if (!TextUtils.isEmpty(videoDurationInfo)) {
                // Duration is stored in milliseconds. For example, a parsed value of 75 seconds is
                // written as 75000.
                values.put(videoDurationInfo, AppUtilManager.parseDurationSeconds(imageBean.getDuration()) * 1000L);
            }

            //uri生成
            ContentResolver contentResolver = LlcApplication.getContext().getContentResolver();

            // MediaStore画像挿入
            newUri = contentResolver.insert(mediaStoreBaseUri, values);
        }
        //文件保存
        if (null == newUri || TextUtils.isEmpty(newUri.toString())) {
            checkNext0.onError(100);
        } else {
            try {
                ContentResolver cr = LlcApplication.getContext().getContentResolver();
                // "wa" opens the file for writing in append mode, so each chunk extends the file
                // instead of replacing it. try-with-resources closes the stream on every path.
                try (OutputStream outputStream = cr.openOutputStream(newUri, "wa")) {
                    if (outputStream != null) {
                        //転送が中止されたかどうか
                        boolean result = false;
                        long totalBytes = 0;
                        int bytesRead;

                        // The buffer holds 128 KiB, which is 131072 bytes. A larger chunk takes
                        // several reads, and the cancel flag is checked before each one is
                        // written.
                        byte[] buffer = new byte[131072];
                        while ((bytesRead = byteArray.read(buffer)) != -1) {
                            // 転送中止
                            if (LlcApplication.getContext().isCancelTransferFiles()) {
                                result = true;
                                //image uri を消す
                                deleteUri(newUri);
                                break;
                            }
                            outputStream.write(buffer, 0, bytesRead);
                            totalBytes += bytesRead;
                        }
                        byteArray.close();

                        // Example: 1,000,000 bytes from earlier chunks plus 500,000 now, against
                        // an expected size of 2,000,000, gives 75. Math.max keeps a zero expected
                        // size from dividing by zero.
                        long percentage = ((fileSize + totalBytes) * 100) / Math.max(1L, imageBean.getUnNullSize());

                        synchronized (SyncLock.class) {
                        }

                        // A cancel or a chunk with no bytes is treated as a failure of the whole
                        // file. The row, including data written by earlier chunks, is deleted, and
                        // the caller gets null along with error 100.
                        if ((result || 0 == totalBytes)) {
                            //image uriを消す
                            deleteUri(newUri);
                            newUri = null;
                            checkNext0.onError(100);
                        }
                    } else {
                        //image uriを消す
                        deleteUri(newUri);
                        newUri = null;
                    }
                }
            } catch (Exception e) {
                // Any exception while writing, including one from the nested stream close, deletes
                // the row and reports error 100.
                if (null != newUri && !TextUtils.isEmpty(newUri.toString())) {
                    //image uriを消す
                    deleteUri(newUri);
                    newUri = null;
                }
                String message = e.getMessage();
                synchronized (SyncLock.class) {
                }
                //転送に失敗する：
                checkNext0.onError(100);
            }
        }
        // A non-null result is the item that later chunks should append to. Null means the row was
        // never created or has been deleted, and in most of those cases onError(100) has
        // already been called.
        return newUri;
    }

    /**
     * Resolves a saved item's URI to its MediaStore row and builds a gallery record from it. Any
     * failure, whether an unknown MIME type, an unsupported URI form, no matching row, or an
     * exception, gives null. The cursor is always closed in the finally block.
     */
    public static GalleryInfoEntity queryGalleryInfo(final LlcService llcService, Uri uri, String exifFileStyle, final int rating, final String exifCreateTime, final int exifOrientation, String imageFileName, int hiresoMode, int synthesis) {
        GalleryInfoEntity info = null;
        Cursor cursor = null;
        try {
            int mediaStoreType = AppUtilManager.mimeTypeToCode(LlcApplication.getContext().getContentResolver().getType(uri));
            if (-1 == mediaStoreType) {
                return null;
            }
            // Code 3 from mimeTypeToCode selects the video collection and projection. Every other
            // valid code uses the image collection.
            boolean isVideo = (3 == mediaStoreType);
            boolean isDocumentUri = DocumentsContract.isDocumentUri(LlcApplication.getContext(), uri);
            if (isDocumentUri) {
                String documentId = DocumentsContract.getDocumentId(uri);
                String[] split;
                if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // Example: a document id "image:42" is split on ':' into split[1] = "42",
                    // which is looked up by _id. An id without ':' makes split[1] throw, which is
                    // caught and returns null.
                    split = documentId.split(":");

                    cursor = LlcApplication.getContext().getContentResolver().query(
                            AppUtilManager.getMediaContentUri(isVideo), AppUtilManager.getMediaProjection(isVideo), "_id = ?", new String[]{split[1]}, null);
                } else if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {

                    split = documentId.split(":");

                    String type = split[0];

                    String filePath;
                    // Only the "primary" volume is turned into a file path. Any other volume
                    // queries an empty path, matches no row, and gives null.
                    if ("primary".equalsIgnoreCase(type)) {
                        filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                    } else {
                        filePath = "";
                    }
                    cursor = LlcApplication.getContext().getContentResolver().query(
                            AppUtilManager.getMediaContentUri(isVideo), AppUtilManager.getMediaProjection(isVideo), "_data = ?", new String[]{filePath}, null);
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    split = documentId.split(":");
                    // A "raw:" download id holds a file path and is matched on _data, while "msf:"
                    // holds a row id matched on _id. Any other prefix leaves cursor null, so the
                    // result is null.
                    if ("raw".equalsIgnoreCase(split[0])) {
                        cursor = LlcApplication.getContext().getContentResolver().query(
                                AppUtilManager.getMediaContentUri(isVideo), AppUtilManager.getMediaProjection(isVideo), "_data = ?", new String[]{split[1]}, null);
                    } else if ("msf".equalsIgnoreCase(split[0])) {
                        cursor = LlcApplication.getContext().getContentResolver().query(
                                AppUtilManager.getMediaContentUri(isVideo), AppUtilManager.getMediaProjection(isVideo), "_id = ?", new String[]{split[1]}, null);
                    }
                }
            } else {
                boolean content = "content".equalsIgnoreCase(uri.getScheme());
                if (content) {
                    // For a plain content URI, the last path segment is taken as the row id. Any
                    // non-content scheme leaves cursor null.
                    String lid = uri.getLastPathSegment();
                    cursor = LlcApplication.getContext().getContentResolver().query(isVideo ? MediaStore.Video.Media.getContentUri("external") : MediaStore.Images.Media.getContentUri("external"), AppUtilManager.getMediaProjection(isVideo), "_id = ?", new String[]{lid}, null);
                }
            }
            info = buildGalleryInfo(cursor, uri, isVideo, mediaStoreType, exifFileStyle, rating, exifCreateTime, exifOrientation, imageFileName, hiresoMode, synthesis);

        } catch (Exception e) {
            synchronized (SyncLock.class) {
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return info;
    }

    /**
     * @param cursor          查询返回的Cursor
     * @param uri             图片uri
     * @param isVideo         是否视频
     * @param fileType        文件类型
     * @param exifFileStyle   风格信息
     * @param rating          评分
     * @param exifCreateTime  创建时间
     * @param exifOrientation 角度
     * @param imageFile       图片文件名
     * @param hiresoMode      hireso mode
     * @param synthesis       synthesis
     * @return GalleryInfoEntity
     */
    public static GalleryInfoEntity buildGalleryInfo(Cursor cursor, Uri uri, boolean isVideo, int fileType, String exifFileStyle, int rating, String exifCreateTime, int exifOrientation, String imageFile, int hiresoMode, int synthesis) {
        // Only the first row is used. A null cursor, no rows, or no columns all return null.
        if (null != cursor && cursor.moveToFirst()) {
            String[] columnNames = cursor.getColumnNames();
            if (0 < columnNames.length) {
                int imageWidth;
                int imageHeight;
                int columnIndexDuration;
                int columnIndexSize;
                int columnIndexData;
                int columnIndexDisplayName;
                int columnIndexId;
                //image:imageWidth + imageHeight
                if (isVideo) {
                    columnIndexId = cursor.getColumnIndex(MediaStore.Video.Media._ID);
                    columnIndexDisplayName = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
                    columnIndexData = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    columnIndexSize = cursor.getColumnIndex(MediaStore.Video.Media.SIZE);
                    imageWidth = cursor.getColumnIndex(MediaStore.Video.Media.WIDTH);
                    imageHeight = cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT);
                    columnIndexDuration = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
                } else {
                    columnIndexId = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    columnIndexDisplayName = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                    columnIndexData = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    columnIndexSize = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
                    imageWidth = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH);
                    imageHeight = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT);
                    columnIndexDuration = -1;
                }
                GalleryInfoEntity galleryInfoEntity;
                //履歴bean生成
                galleryInfoEntity = new GalleryInfoEntity();
                galleryInfoEntity.setFileHiresoMode(hiresoMode);
                galleryInfoEntity.setFileSynthesis(synthesis);
                //ファイルID
                galleryInfoEntity.setFileId(cursor.getInt(columnIndexId));
                //ファイル名は指定の名前にMediaStoreの拡張子（なければファイル種類の拡張子）を付ける
                ImageHelper.getInstance();
                String fileName = cursor.getString(columnIndexDisplayName);
                // The name combines the caller's imageFile without its extension with the
                // extension of the MediaStore display name. Example: imageFile "P100.RW2" with
                // display name "P100.jpg" gives "P100.jpg". If the display name has no extension,
                // code 9 with "P100" gives "P100.hif".
                String baseName = imageFile;
                int baseDotIndex = imageFile.lastIndexOf(".");
                if (baseDotIndex > 0) {
                    baseName = imageFile.substring(0, baseDotIndex);
                }
                String galleryFileName;
                int extensionIndex = fileName.lastIndexOf(".");
                if (extensionIndex > 0) {
                    galleryFileName = baseName + fileName.substring(extensionIndex);
                } else if (fileType == 0) {
                    galleryFileName = baseName + ".rw2";
                } else if (fileType == 9) {
                    galleryFileName = baseName + ".hif";
                } else if (fileType == 2) {
                    galleryFileName = baseName + ".jpg";
                } else if (fileType == 3) {
                    galleryFileName = baseName + ".mp4";
                } else {
                    // An unknown code with no display-name extension gives null, and the whole
                    // record is rejected.
                    galleryFileName = null;
                }
                if (TextUtils.isEmpty(galleryFileName)) {
                    return null;
                }
                //ファイル名
                galleryInfoEntity.setFileName(galleryFileName);
                //ファイル取込時間
                galleryInfoEntity.setFileImportTime(Instant.now().toEpochMilli());
                //ファイルプロパティ
                galleryInfoEntity.setFileType(fileType);
                //動画の場合
                if (isVideo) {
                    // The duration is truncated to whole seconds, so 75999 ms becomes 75. If the
                    // formatter returns empty, "0:00" is stored.
                    long timeInSeconds = cursor.getLong(columnIndexDuration) / 1000;
                    //ファイル再生時間
                    String timeInSecondsStr = AppUtilManager.formatDuration(timeInSeconds);
                    if (TextUtils.isEmpty(timeInSecondsStr)) {
                        galleryInfoEntity.setFileTime("0:00");
                    } else {
                        galleryInfoEntity.setFileTime(timeInSecondsStr);
                    }
                } else {
                    galleryInfoEntity.setFileTime("0:00");
                }
                //ファイルパス
                galleryInfoEntity.setFilePath(cursor.getString(columnIndexData));

                // Without a _data path the record is rejected, because the EXIF read and the
                // bounds decoding below both need a file path.
                if (TextUtils.isEmpty(galleryInfoEntity.getFilePath())) {
                    return null;
                }

                galleryInfoEntity.setFileEditPath("");
                //ファイルURI
                galleryInfoEntity.setFileUri(uri.toString());
                //ファイルサイズ
                galleryInfoEntity.setFileSize(cursor.getLong(columnIndexSize));
                //ファイルレベル
                galleryInfoEntity.setFileRating(rating);
                //ファイルロケーション
                galleryInfoEntity.setFileLocation("");

                //Exif情報の取得を試みます
                String filePath = galleryInfoEntity.getFilePath();
                int exifImageWidth = 0;
                int exifImageHeight = 0;
                // loadExifInfo returns only success. The values it reads are left on the shared
                // application object and are read right here, so nothing may call loadExifInfo
                // between this call and these reads.
                if (loadExifInfo(galleryInfoEntity.getFileType(), filePath)) {
                    // Creation time is chosen in order: EXIF DateTimeOriginal in "yyyy:MM:dd
                    // HH:mm:ss", then the caller's exifCreateTime in "yyyyMMddHHmmss", then the
                    // import time. A parse result of 0 or less counts as missing.
                    long exifTime = AppUtilManager.parseDateToMillis("yyyy:MM:dd HH:mm:ss", LlcApplication.getContext().dataTimeOriginal, false);

                    if (0 < exifTime) {
                        galleryInfoEntity.setFileCreateTime(exifTime);
                    } else {
                        long mediaStoreTime = AppUtilManager.parseDateToMillis("yyyyMMddHHmmss", exifCreateTime, false);
                        if (0 >= mediaStoreTime) {
                            mediaStoreTime = galleryInfoEntity.getFileImportTime();
                        }

                        //ファイル作成時間
                        galleryInfoEntity.setFileCreateTime(mediaStoreTime);
                    }
                    String photoStyle = AppUtilManager.photoStyleCodeToName(LlcApplication.getContext().photoStyle, LlcApplication.getContext().modelOriginal);

                    galleryInfoEntity.setPhotoStyle(photoStyle);
                    // Only values 1 to 8 are accepted. The EXIF orientation wins, then the
                    // caller's exifOrientation, and otherwise 1. The chosen value is also written
                    // back to the application object.
                    if (0 < LlcApplication.getContext().orientation && 8 >= LlcApplication.getContext().orientation) {
                        galleryInfoEntity.setFileOrientation(LlcApplication.getContext().orientation);
                    } else {
                        if (0 < exifOrientation && 8 >= exifOrientation) {
                            LlcApplication.getContext().orientation = exifOrientation;
                        } else {
                            LlcApplication.getContext().orientation = 1;
                        }

                        galleryInfoEntity.setFileOrientation(LlcApplication.getContext().orientation);
                    }
                    exifImageWidth = LlcApplication.getContext().width;
                    exifImageHeight = LlcApplication.getContext().height;
                } else {
                    //ファイル作成時間
                    long mediaStoreTime = AppUtilManager.parseDateToMillis("yyyyMMddHHmmss", exifCreateTime, false);

                    if (0 >= mediaStoreTime) {
                        mediaStoreTime = galleryInfoEntity.getFileImportTime();
                    }

                    galleryInfoEntity.setFileCreateTime(mediaStoreTime);

                    // Same 1 to 8 rule without EXIF. Example: an exifOrientation of 0 or 9 is
                    // stored as 1.
                    if (0 >= exifOrientation || 8 < exifOrientation) {
                        LlcApplication.getContext().orientation = 1;
                    } else {
                        LlcApplication.getContext().orientation = exifOrientation;
                    }
                    //ファイル回転角を設定
                    galleryInfoEntity.setFileOrientation(LlcApplication.getContext().orientation);
                }
                //ファイルスタイル
                if (TextUtils.isEmpty(galleryInfoEntity.getPhotoStyle())) {
                    galleryInfoEntity.setPhotoStyle(!TextUtils.isEmpty(exifFileStyle) ? exifFileStyle : "");
                    if (TextUtils.isEmpty(galleryInfoEntity.getPhotoStyle())) {
                        if (9 == fileType) {
                            byte[] data = LlcApplication.getContext().getExifData(galleryInfoEntity.getFilePath());

                            ExifInfoBean exifInfoBean = ImageHelper.getInstance().readExifFromBytes(data);
                            if (null == exifInfoBean) {
                                //ファイルパスからExif読込を試みる
                                exifInfoBean = ImageHelper.getInstance().readExifFromFile(galleryInfoEntity.getFilePath());
                            }
                            if (null != exifInfoBean) {
                                String photoStyle = AppUtilManager.photoStyleCodeToName(exifInfoBean.getPhotoStyle(), exifInfoBean.getModel());
                                //ファイルスタイル
                                galleryInfoEntity.setPhotoStyle(photoStyle);
                            }
                        }
                    }
                }

                // Dimensions come from EXIF if loaded, then from the MediaStore width and height
                // columns, then from decoding the file. A HEIF file is fully decoded and its
                // bitmap recycled. Other files are decoded for bounds only, and a file
                // BitmapFactory cannot read, such as a video, reports -1 and is rejected.
                if (0 >= exifImageWidth || 0 >= exifImageHeight) {
                    exifImageWidth = cursor.getInt(imageWidth);
                    exifImageHeight = cursor.getInt(imageHeight);
                    if (0 >= exifImageWidth || 0 >= exifImageHeight) {
                        if (9 == fileType) {
                            byte[] readAllBytes = ImageHelper.getInstance().getAvailableBytesOrRead(uri, null);
                            if (null != readAllBytes && 0 < readAllBytes.length) {
                                Bitmap bitmap = ImageHelper.getInstance().decodeHeif(readAllBytes);
                                if (null != bitmap) {
                                    exifImageWidth = bitmap.getWidth();
                                    exifImageHeight = bitmap.getHeight();
                                    if (!bitmap.isRecycled()) {
                                        bitmap.recycle();
                                    }
                                }
                            }
                        } else {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(galleryInfoEntity.getFilePath(), options);
                            exifImageWidth = options.outWidth;
                            exifImageHeight = options.outHeight;
                        }

                        if (0 >= exifImageWidth || 0 >= exifImageHeight) {
                            return null;
                        }
                    }
                }

                if (isVideo) {
                    //この動画はサポートされていません
                    if (AppUtilManager.isSize4kUnsupported(exifImageWidth + "x" + exifImageHeight)) {
                        return null;
                    }
                }
                //ファイル解像度
                galleryInfoEntity.setFileResolution(exifImageWidth + "x" + exifImageHeight);
                //ファイル編集ステータス
                galleryInfoEntity.setEditStatus(0);
                return galleryInfoEntity;
            }
        }
        return null;
    }

    public static boolean loadExifInfo(int type, String filePath) {
        // The shared EXIF fields are reset first, so a failed or skipped read leaves defaults
        // instead of the previous file's values.
        LlcApplication.getContext().resetExifInfo();
        boolean getExifSuccess = false;
        int fileType = -1;

        try {
            Boolean isLegal = AppUtilManager.shareUsageEnabled;
            // Gallery codes are mapped to the reader's own codes: 0 to 2, 2 to 0, and 3 to 1. Any
            // other code, including 9, skips the read and returns false.
            switch (type) {
                case 0:
                    fileType = 2;
                    break;
                case 2:
                    fileType = 0;
                    break;
                case 3:
                    fileType = 1;
                    break;
            }

            if (-1 != fileType) {
                getExifSuccess = LlcApplication.getContext().getExifInfo(filePath, null, "", 0, 0, 0, 0, fileType, 0);
            }
        } catch (Exception e) {
            synchronized (SyncLock.class) {
            }
        }
        return getExifSuccess;
    }

    public final void startExecutorTask() {
        // Runs an ActivityRunnable with the fixed argument 4 on the application's shared executor,
        // without waiting for it to finish.
        ActivityRunnable activityRunnable = new ActivityRunnable(LlcService.this, 4);
        LlcApplication.executor.execute(activityRunnable);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // The receiver and the main-looper handler are created only on the first bind and kept for
        // later binds. Each bind returns a new ServiceBinder.
        if (null == handler) {
            transferState = new AutoImageTransferOffReceiver();
            handler = new ServiceMessageHandler(this, Looper.getMainLooper());
        }
        return new ServiceBinder(this, 0);
    }

    /**
     * 文件传送通知处理
     *
     * @param deviceKey      deviceKey
     * @param transferResult 転送結果
     * @param log            image id
     * @param mediaType      type
     */
    public final void sendTransferStatus(String deviceKey, String transferResult, String log, int mediaType) {
        // Only mediaType 2 is reported to the server, and any other kind does nothing here.
        if (2 == mediaType) {
            //文件传送通知
            if (LlcApplication.getContext().isCameraEndStopImageTransfer()) {
                // When the camera-end flag is set, this single report is dropped and the flag is
                // cleared, so the next status is sent normally.
                LlcApplication.getContext().setCameraEndStopImageTransfer(false);
            } else {
                try {
                    // The body carries the result string and the image id, and the device key is
                    // passed separately. The call is queued asynchronously, and its reply goes to
                    // PushInfoReceiver.
                    JSONObject json = new JSONObject();
                    json.put("Value", transferResult);
                    json.put("ImageId", log);
                    (ApiClientFactory.getApiRetrofit().create(ApiService.class))
                            .sendImageTransferStatus(deviceKey, json.toString())
                            .enqueue(new PushInfoReceiver(this));
                } catch (JSONException e) {
                    // If the body can't be built, no status is sent for this item.
                    synchronized (SyncLock.class) {
                    }
                }
            }
        }
    }
}
