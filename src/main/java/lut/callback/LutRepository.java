package lut.callback;

import app.network.ApiClientFactory;

import autodispose2.AutoDispose;
import scope.ScopedSubscriber;
import autodispose2.AutoDisposeConverter;

import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;
import app.editinfo.LutInfoDao;
import app.editinfo.LutInfoDeleteCallable;
import app.network.ApiService;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import retrofit2.Call;

import java.util.ArrayList;

/**
 * Deletes LUTs and sends LUT requests.
 */
public final class LutRepository {

    /**
     * Deletes a LUT from the database and its files from storage.
     *
     * @param listeners Lifecycle whose ON_DESTROY ends the task.
     * @param list      LUT list.
     * @param entity    LUT info entity.
     * @param callback  Callback.
     */
    public final void deleteLuts(LifecycleOwner listeners, boolean momentDetectEnable, int retryIndex, LutInfoEntity entity, ArrayList list, LutCallback callback) {
        // The LUT id serves as the timestamp that picks list entries, the bitmap path and the
        // edits to render.
        long timestamp = entity.getLutId();
        LutInfoDao dao = AppDatabase.getInstance(LlcApplication.getContext()).lutInfoDao();
        LutInfoDeleteCallable lutInfoDeleteCallable = new LutInfoDeleteCallable(dao, timestamp);
        Single deleteTask = Single.fromCallable(lutInfoDeleteCallable).subscribeOn(Schedulers.io());
        LifecycleOwner lifecycleOwner = listeners;
        Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
        // The task is tied to ON_DESTROY. If the lifecycle ends first, AutoDispose disposes it and
        // LutDeleteTask reports nothing.
        AutoDisposeConverter autoDisposable = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, event));
        // momentDetectEnable becomes the overwrite flag, and the index is raised by one before it
        // reaches onLutsStored.
        new ScopedSubscriber(autoDisposable, deleteTask)
                .subscribe(new LutDeleteTask(this, list, timestamp, entity, callback, momentDetectEnable, retryIndex + 1));
    }

    /**
     * Sends a LUT request to the camera.
     * @param momentDetectEnable Request id handed to the response listener.
     * @param lutCameraPostBean LUT data request to camera device.
     * @param callback Response callback.
     */
    public final void postCameraLut(int momentDetectEnable, LutCameraPostBean lutCameraPostBean, LutCallback callback) {
        // The auth token is read again on every call, so a refreshed token is picked up.
        String authTokenString = AppUtilManager.wrapBearerHeader(LlcApplication.getContext().getAuthToken());
        Call lutCameraBeanCall = (ApiClientFactory.getApiRetrofit().create(ApiService.class)).fetchCameraLut(
                authTokenString,
                lutCameraPostBean);
        // momentDetectEnable is handed on as the request id that returns in onCameraLut.
        lutCameraBeanCall.enqueue(new LutCameraResponseListener(this, callback, momentDetectEnable));
    }

    /**
     * No request id here. The bean's transfer type decides whether a failure ends in
     * onPostCompleted or onRequestFailed.
     */
    public final void postLutData(LutCameraPostBean lutCameraPostBean, LutCallback callback) {
        String authTokenString = AppUtilManager.wrapBearerHeader(LlcApplication.getContext().getAuthToken());
        // Waits until no other thread holds the ThreadLock class lock before the request is built.
        synchronized (ThreadLock.class) {
        }
        ApiService apiService = ApiClientFactory.getApiRetrofit().create(ApiService.class);
        Call responseCall = apiService.postLut(authTokenString, lutCameraPostBean);
        // The listener keeps the bean so that it can check the transfer type and return the bean
        // in onPostCompleted.
        responseCall.enqueue(new LutPostResponseListener(this, callback, lutCameraPostBean));
    }
}
