/*
 * Provides static helpers and one loader for firmware update data: clearing the update_info table,
 * fetching per-item firmware details in parallel, filtering stored update rows against the
 * recorded cameras and lenses, and trimming EULA or history link paths. loadFirmwareList starts
 * the chain: it requests the firmware list, expands it through ActionAdapter on io threads, and
 * hands the stream to FirmwareUpdateObserver. That observer then calls clearUpdateInfo and
 * filterUpdateInfo back from those threads. Each database helper here must run off the main
 * thread, because Room asserts it.
 */
package update;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;


import app.analytics.AppUtilManager;
import app.editinfo.UpdateInfoDaoImpl;
import app.solvirix.ui.ActionAdapter;
import app.network.ApiClientFactory;
import app.network.ApiService;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;


import android.text.TextUtils;


import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.FirmListResponseBean;
import com.zennolor.jp.lumixlab.bean.FirmResponseBean;
import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateListFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.CameraRecordInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.LensRecordInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import io.reactivex.rxjava3.schedulers.Schedulers;


public final class FirmwareUpdateRepository {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Deletes every update_info row with the DAO's shared delete statement inside a transaction.
     * The statement is released in finally, so the shared statement is given back even when the
     * delete throws.
     */
    public static void clearUpdateInfo() {
        UpdateInfoDaoImpl updateInfoDao = AppDatabase.getInstance(LlcApplication.getContext()).updateInfoDao();
        RoomDatabase dbTransaction = updateInfoDao.db;
        dbTransaction.assertNotMainThread();
        SharedSQLiteStatement sharedSQLiteStatement = updateInfoDao.deleteAllStatement;
        SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
        dbTransaction.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dbTransaction.setTransactionSuccessful();
        } finally {
            dbTransaction.endTransaction();
            sharedSQLiteStatement.release(statement);
        }
    }

    /**
     * Builds one getFirmware request per string and merges them with mergeDelayError, so one
     * failed request does not cancel the others; its error surfaces after all of them have
     * finished. Results arrive in completion order, not input order, and toList(16) gathers them
     * into one list with an initial capacity of 16. An empty input merges no sources and yields an
     * empty list.
     */
    public static Single fetchFirmwareResponses(ArrayList arrayList) {
        Iterator it = arrayList.iterator();
        ArrayList arrayList2 = new ArrayList();
        while (it.hasNext()) {
            String str = (String) it.next();
            ApiClientFactory.getInstance().getClass();
            Single<FirmResponseBean> firmwareSingle = (ApiClientFactory.getSupportRetrofit().create(ApiService.class)).getFirmware(str);
            io.reactivex.rxjava3.functions.Function responseMapper = io.reactivex.rxjava3.internal.functions.Functions.identity();
            firmwareSingle.getClass();
            arrayList2.add(firmwareSingle.map(responseMapper));
        }
        Flowable merged = Single.mergeDelayError(arrayList2);
        merged.getClass();
        return merged.toList(16);
    }

    /**
     * Keeps an update row when it targets a recorded device with older firmware, or when it
     * already has a download path. Type 0 rows match a lens by update name; other rows match a
     * camera by device code and also need compareVersionStrings(recorded, required) to be above
     * -1. A row is added once for each matching record, so with three lens records a downloaded
     * row is added three times as the same instance, and distinct() reduces that to one. When the
     * relevant record list is empty, the inner loop never runs and even downloaded rows are
     * dropped.
     */
    public static List filterUpdateInfo(ArrayList arrayList) {
        ArrayList cameraList = AppDatabase.getInstance(LlcApplication.getContext()).cameraRecordInfoDao().findAll();
        ArrayList lensList = AppDatabase.getInstance(LlcApplication.getContext()).lensRecordDao().queryAll();
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            UpdateInfoEntity updateInfoEntity = (UpdateInfoEntity) it.next();
            if (updateInfoEntity.getUpdateDeviceType() == 0) {
                Iterator lensIterator = lensList.iterator();
                while (lensIterator.hasNext()) {
                    LensRecordInfoEntity lensRecordInfoEntity = (LensRecordInfoEntity) lensIterator.next();
                    if ((TextUtils.equals(updateInfoEntity.getUpdateName(), lensRecordInfoEntity.getLensConnectionName()) && AppUtilManager.isVersionLower(lensRecordInfoEntity.getLensConnectionFwversion(), updateInfoEntity.getUpdateVersion())) || !TextUtils.isEmpty(updateInfoEntity.getUpdateDownloadPath())) {
                        arrayList2.add(updateInfoEntity);
                    }
                }
            } else {
                Iterator cameraIterator = cameraList.iterator();
                while (cameraIterator.hasNext()) {
                    CameraRecordInfoEntity cameraRecordInfoEntity = (CameraRecordInfoEntity) cameraIterator.next();
                    if ((TextUtils.equals(updateInfoEntity.getUpdateDeviceCode(), cameraRecordInfoEntity.getCamConnectionName()) && AppUtilManager.isVersionLower(cameraRecordInfoEntity.getCamConnectionFwversion(), updateInfoEntity.getUpdateVersion()) && AppUtilManager.compareVersionStrings(cameraRecordInfoEntity.getCamConnectionFwversion(), updateInfoEntity.getUpdateRequiredVersion()) > -1) || !TextUtils.isEmpty(updateInfoEntity.getUpdateDownloadPath())) {
                        arrayList2.add(updateInfoEntity);
                    }
                }
            }
        }
        return (List) arrayList2.stream().distinct().collect(Collectors.toList());
    }

    /**
     * Type 0 selects the EULA URL and type 1 the history URL; any other type, or a null bean,
     * gives an empty string. One leading slash is removed, so "/fw/eula.html" becomes
     * "fw/eula.html".
     */
    public static String getLinkPath(FirmResponseBean.LanguageBean.UrlBean urlBean, int type) {
        String str;
        if (urlBean != null) {
            if (type == 0) {
                str = urlBean.getEulaUrl();
            } else if (type == 1) {
                str = urlBean.getHistoryUrl();
            } else {
                str = "";
            }
        } else {
            str = "";
        }
        return str.startsWith("/") ? str.substring(1) : str;
    }

    /**
     * Every stage after the request runs on io threads, which the observer's Room calls need. The
     * fragment is passed to the observer as its callback.
     */
    public final void loadFirmwareList(FirmwareUpdateListFragment firmwareUpdateListFragment) {
        ApiClientFactory.getInstance().getClass();
        Single<FirmListResponseBean> firmwareListSingle = (ApiClientFactory.getSupportRetrofit().create(ApiService.class)).getFirmwareList();
        firmwareListSingle.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMapObservable(new ActionAdapter(this, 16)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new FirmwareUpdateObserver(this, firmwareUpdateListFragment));
    }
}
