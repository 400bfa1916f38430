/*
 * Starts the save chain for one downloaded image. It builds a default EditInfoEntity for the
 * gallery item and inserts it on the IO scheduler. The resulting row id is delivered on the main
 * thread to FileEditIdObserver, which then saves the gallery item, and FileKeyIdObserver makes the
 * thumbnail. The subscription is bound to the lifecycle owner and disposed at ON_DESTROY. The
 * ThumbnailLoadCallback created here is carried through the chain; it finally reports the item
 * back to ImageDownloadHandler.notifyResult.
 */
package app.dispatch2;

import androidx.lifecycle.Lifecycle;
import scope.ScopedSubscriber;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.service.LlcService;

import app.analytics.CameraConstants;

import app.editinfo.EditInfoDao;
import app.editinfo.EditInfoInsertCallable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;


import io.reactivex.rxjava3.schedulers.Schedulers;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.core.Single;

public final class EditInfoSaveTask implements Runnable {

    public final GalleryInfoEntity galleryInfo;
    public final ImageDownloadHandler imageHandler;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final int fileIndex;
    public final int frameIndex;
    public final int pageIndex;
    public final String fileName;
    public final String sourceName;

    /**
     * Called from ImageDownloadHandler.saveAndNotify. That call passes the handler's fileIndex as
     * fileIndex, its requestId as sourceName, its requestType field as frameIndex and its
     * photoIndex field as pageIndex.
     */
    public EditInfoSaveTask(ImageDownloadHandler imageHandler, androidx.lifecycle.LifecycleOwner lifecycleOwner, GalleryInfoEntity galleryInfo, int fileIndex, String sourceName, int frameIndex, int pageIndex, String fileName) {
        this.imageHandler = imageHandler;
        this.lifecycleOwner = lifecycleOwner;
        this.galleryInfo = galleryInfo;
        this.fileIndex = fileIndex;
        this.sourceName = sourceName;
        this.frameIndex = frameIndex;
        this.pageIndex = pageIndex;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        ImageDownloadHandler imageDownloadHandler = this.imageHandler;
        String fileName = this.fileName;
        String sourceName = this.sourceName;
        int frameIndex = this.frameIndex;
        int fileIndex = this.fileIndex;
        int pageIndex = this.pageIndex;
        // The arguments are arranged so that ThumbnailLoadCallback.notifyResult ends up calling
        // handler.notifyResult(requestId, requestType, photoIndex, fileIndex, fileName, ...). That
        // is the same order that ImageDownloadHandler.accept uses for its direct calls.
        ThumbnailLoadCallback thumbnailLoadCallback =
                new ThumbnailLoadCallback(imageDownloadHandler, sourceName, frameIndex, pageIndex, fileIndex, fileName);
        LlcService llcService = LlcService.instance;
        LlcService llcService2 = imageDownloadHandler.service;
        GalleryInfoEntity galleryInfoEntity = this.galleryInfo;
        String photoStyle = galleryInfoEntity.getPhotoStyle();
        // Element 1 of each CameraConstants array is the initial value for the matching edit
        // field.
        float shiftB = CameraConstants.SHIFT_RANGE_B[1];
        float shiftC = CameraConstants.SHIFT_RANGE_C[1];
        float shiftD = CameraConstants.SHIFT_RANGE_D[1];
        float shiftE = CameraConstants.SHIFT_RANGE_E[1];
        float stepValue = CameraConstants.STEP_VALUES[1];
        float kelvin = CameraConstants.KELVIN_VALUES[1];
        float tint = CameraConstants.TINT_VALUES[1];
        float offsetJ = CameraConstants.OFFSET_VALUES_J[1];
        float offsetN = CameraConstants.OFFSET_VALUES_N[1];
        float offsetK = CameraConstants.OFFSET_VALUES_K[1];
        float offsetI = CameraConstants.OFFSET_RANGE_I[1];

        // Only photoStyle and the file path come from the gallery item; all other values are
        // fixed. The same three-pair string is passed four times, shiftE is passed twice, and
        // SHIFT_RANGE_L[1] fills the last 24 arguments.
        EditInfoEntity editInfoEntity = new EditInfoEntity(photoStyle, 0L, 1.0f, 0, "-1,-1", "", 0, 0, 0.0f, "", "", 0, 0, "0,0", "0", "0", 0L, 0L, shiftB, shiftC, shiftD, shiftE, shiftE, 1, "0", stepValue, kelvin, tint, 0, "0.0,0.0;0.5,0.5;1.0,1.0;", "0.0,0.0;0.5,0.5;1.0,1.0;", "0.0,0.0;0.5,0.5;1.0,1.0;", "0.0,0.0;0.5,0.5;1.0,1.0;", 0, 0.0f, 0.0f, 0.0f, 0.0f, offsetJ, offsetN, offsetK, offsetI, "", galleryInfoEntity.getFilePath(),
                CameraConstants.SHIFT_RANGE_L[1], CameraConstants.SHIFT_RANGE_L[1], CameraConstants.SHIFT_RANGE_L[1], CameraConstants.SHIFT_RANGE_L[1],
                CameraConstants.SHIFT_RANGE_L[1], CameraConstants.SHIFT_RANGE_L[1], CameraConstants.SHIFT_RANGE_L[1], CameraConstants.SHIFT_RANGE_L[1],
                CameraConstants.SHIFT_RANGE_L[1], CameraConstants.SHIFT_RANGE_L[1], CameraConstants.SHIFT_RANGE_L[1], CameraConstants.SHIFT_RANGE_L[1],
                CameraConstants.SHIFT_RANGE_L[1], CameraConstants.SHIFT_RANGE_L[1], CameraConstants.SHIFT_RANGE_L[1], CameraConstants.SHIFT_RANGE_L[1],
                CameraConstants.SHIFT_RANGE_L[1], CameraConstants.SHIFT_RANGE_L[1], CameraConstants.SHIFT_RANGE_L[1], CameraConstants.SHIFT_RANGE_L[1],
                CameraConstants.SHIFT_RANGE_L[1], CameraConstants.SHIFT_RANGE_L[1], CameraConstants.SHIFT_RANGE_L[1], CameraConstants.SHIFT_RANGE_L[1]);
        // The DAO comes from the app-wide database instance, built from the application context.
        EditInfoDao editInfoDao =
                AppDatabase.getInstance(LlcApplication.getContext())
                        .editInfoDao();
        // The insert runs on the IO scheduler. Its Long result is moved to the main thread before
        // FileEditIdObserver sees it.
        Single rxPublisher = Single.fromCallable(new EditInfoInsertCallable(editInfoDao, editInfoEntity)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Lifecycle.Event destroyEvent = Lifecycle.Event.ON_DESTROY;
        // If the owner reaches ON_DESTROY before the insert finishes, the subscription is
        // disposed. Then neither onSuccess nor onError runs, so no result is reported for this
        // item.
        ScopedSubscriber scopedSubscriber = new ScopedSubscriber(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.lifecycleOwner, destroyEvent)), rxPublisher);
        // The observer is given the handler's service and the same gallery entity. It stores the
        // edit id on that entity before saving it.
        scopedSubscriber.subscribe(new FileEditIdObserver(llcService2, this.lifecycleOwner, galleryInfoEntity, fileIndex, thumbnailLoadCallback));
    }
}
