/*
 * Records a connected lens (type 0) or camera (type 1) in its Room table, then merges stored
 * firmware update entries into the application's update list, sorts it and may queue a firmware
 * update dialog. run() loads the stored entries and the application's in-memory list, and
 * setLightBodyUpdateinfo changes that list in place before handing a sorted copy back to the
 * application. Both branches follow one order: update or insert the device record, pick the first
 * stored update for this device, add it unless already listed, add stored entries that have a
 * download path, sort, then decide on the dialog. It must run off the main thread, because the
 * insert path calls assertNotMainThread.
 */
package app.solvirix.ui;

import androidx.room.RoomDatabase;

import android.text.TextUtils;

import app.analytics.AppUtilManager;
import app.analytics.FilterPredicate2;
import app.analytics.GalleryItemMapper;
import app.analytics.ThreadLock;
import app.editinfo.CameraRecordInfoDao;
import app.editinfo.LensRecordDao;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.FirmwareUpdateDialogShowBean;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.CameraRecordInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.LensRecordInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;


public final class FirmwareUpdateTask implements Runnable {
    /**
     * Used only in the camera branch, where it is passed to isFirmwareUpdateNeeded.
     */
    public final CameraTransferViewModel helper;
    /**
     * 0 takes the lens branch and 1 the camera branch; any other value makes run() read the lists
     * and change nothing.
     */
    public final int type;
    /**
     * The lens branch compares this with record connection names and update names. The camera
     * branch compares it with update device codes.
     */
    public final String name;
    public final String version;
    /**
     * The camera branch uses this to find its record and its dialog. The lens branch only stores
     * it on a newly inserted record.
     */
    public final String deviceName;

    public FirmwareUpdateTask(CameraTransferViewModel helper, int type, String name,
                               String version, String deviceName) {
        this.helper = helper;
        this.type = type;
        this.name = name;
        this.version = version;
        this.deviceName = deviceName;
    }

    @Override
    public void run() {
        AppDatabase db = AppDatabase.getInstance(LlcApplication.getContext());
        ArrayList<UpdateInfoEntity> dbUpdates = db.updateInfoDao().getAll();
        // This is the application's own list, so the adds below go straight into shared state
        // until the sorted copy replaces it.
        List<UpdateInfoEntity> memUpdates = LlcApplication.getContext()
                .getUpdateInfoEntityList();

        setLightBodyUpdateinfo(dbUpdates, memUpdates);
    }

    private void setLightBodyUpdateinfo(ArrayList<UpdateInfoEntity> dbUpdates,
                                         List<UpdateInfoEntity> memUpdates) {
        if (type == 0) { // Lens type
            LensRecordDao lensDao = AppDatabase.getInstance(
                    LlcApplication.getContext()).lensRecordDao();
            ArrayList<LensRecordInfoEntity> lensRecords = lensDao.queryAll();
            // For example, name "L1" and version "2.0" give "L1/2.0".
            String lensInfo = name + "/" + version;

            // Update or insert lens record
            boolean found = false;
            // Only the first record with a matching connection name is updated, because the loop
            // breaks there.
            for (LensRecordInfoEntity record : lensRecords) {
                if (TextUtils.equals(record.getLensConnectionName(), name)) {
                    lensDao.updateLensRecord(version, lensInfo, name);
                    synchronized (ThreadLock.class) {
                    }
                    found = true;
                    break;
                }
            }
            if (!found) {
                LensRecordInfoEntity newRecord = new LensRecordInfoEntity();
                newRecord.setLensConnectionDeviceName(deviceName);
                newRecord.setLensConnectionName(name);
                newRecord.setLensConnectionFwversion(version);
                newRecord.setLensConnectionInfo(lensInfo);
                // With Room, endTransaction commits only when setTransactionSuccessful was
                // reached, so a failed insert is rolled back. assertNotMainThread throws when this
                // runs on the main thread.
                RoomDatabase database = lensDao.database;
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    lensDao.inserter.insert(newRecord);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                synchronized (ThreadLock.class) {
                }
            }

            // Only the first DB entry for this lens counts, and only when it is newer
            UpdateInfoEntity bestDbUpdate = null;
            // The loop breaks on the first name match even when its version check fails, so
            // bestDbUpdate stays null although a later entry with that name might pass.
            for (UpdateInfoEntity update : dbUpdates) {
                if (TextUtils.equals(update.getUpdateName(), name)) {
                    if (AppUtilManager.isVersionLower(version,
                            update.getUpdateVersion())) {
                        bestDbUpdate = update;
                    }
                    break;
                }
            }

            // found is reused here to mean "add bestDbUpdate". It is true unless the list already
            // holds an entry with this name and bestDbUpdate's version. With an empty list it is
            // always true.
            if (memUpdates.size() == 0) {
                found = true;
            } else {
                found = true;
                if (bestDbUpdate != null) {
                    for (UpdateInfoEntity mem : memUpdates) {
                        if (TextUtils.equals(mem.getUpdateName(), name)
                                && TextUtils.equals(bestDbUpdate.getUpdateVersion(),
                                        mem.getUpdateVersion())) {
                            found = false;
                            break;
                        }
                    }
                }
            }

            if (found && bestDbUpdate != null) {
                synchronized (ThreadLock.class) {
                }
                memUpdates.add(bestDbUpdate);
            }

            // There is no name check here, so every stored entry with a non-empty download path
            // joins the list, for any device, unless List.contains (by equals) finds it already
            // there.
            for (UpdateInfoEntity dbItem : dbUpdates) {
                if (!TextUtils.isEmpty(dbItem.getUpdateDownloadPath())
                        && !memUpdates.contains(dbItem)) {
                    memUpdates.add(dbItem);
                }
            }

            // Sorts by three GalleryItemMapper keys: code 15 descending, then 16 ascending, then
            // 17 descending. The stream builds a new list, which is stored on the application so
            // later readers see this order.
            List<UpdateInfoEntity> sorted = (List<UpdateInfoEntity>) memUpdates.stream()
                    .sorted(Comparator
                            .comparing(new GalleryItemMapper(15),
                                    Comparator.reverseOrder())
                            .thenComparing(new GalleryItemMapper(16))
                            .thenComparing(new GalleryItemMapper(17),
                                    Comparator.reverseOrder()))
                    .collect(Collectors.toList());
            LlcApplication.getContext().setUpdateInfoEntityList(sorted);

            // maxUpdate is the first sorted entry that UpdateInfoFilter accepts for this name and
            // version with kind 0. When it is null, the dialog list is left unchanged.
            UpdateInfoEntity maxUpdate = (UpdateInfoEntity) sorted.stream()
                    .filter(new UpdateInfoFilter(name, version, 0))
                    .findFirst().orElse(null);

            if (maxUpdate != null) {
                List<FirmwareUpdateDialogShowBean> dialogs = LlcApplication
                        .getContext().getUpdateDialogList();
                // An existing dialog for this lens is found with FilterPredicate2 on the name,
                // using code 12.
                FirmwareUpdateDialogShowBean dialog = (FirmwareUpdateDialogShowBean) dialogs.stream()
                        .filter(new FilterPredicate2(name, 12))
                        .findFirst().orElse(null);
                // The lens name is set before the dialog check and cleared again only when an
                // existing dialog reports isLater.
                LlcApplication.getContext().setLensName(name);

                // A new dialog takes maxUpdate's version and is added to the application's dialog
                // list. An existing dialog that is not isLater is left as it is.
                if (dialog == null) {
                    FirmwareUpdateDialogShowBean newDialog =
                            new FirmwareUpdateDialogShowBean();
                    newDialog.setType(type);
                    newDialog.setName(name);
                    newDialog.setVersion(maxUpdate.getUpdateVersion());
                    dialogs.add(newDialog);
                } else if (dialog.isLater()) {
                    LlcApplication.getContext().setLensName("");
                }
            }

        } else if (type == 1) { // Camera type
            // Records are keyed by deviceName here, while update entries are matched by comparing
            // their device code with name.
            CameraRecordInfoDao cameraDao = AppDatabase.getInstance(
                    LlcApplication.getContext()).cameraRecordInfoDao();
            ArrayList<CameraRecordInfoEntity> cameraRecords = cameraDao.findAll();
            // For example, "C1", "1.1" and "devA" give "C1/1.1/devA".
            String cameraInfo = name + "/" + version + "/" + deviceName;

            // Unlike the lens branch, found here starts true and means that no record matched
            // deviceName, so the code below inserts one.
            boolean found = true;
            for (CameraRecordInfoEntity record : cameraRecords) {
                if (TextUtils.equals(record.getCamConnectionDeviceName(),
                        deviceName)) {
                    cameraDao.updateFwAndInfo(version, cameraInfo, deviceName);
                    synchronized (ThreadLock.class) {
                    }
                    found = false;
                    break;
                }
            }
            if (found) {
                CameraRecordInfoEntity newRecord = new CameraRecordInfoEntity();
                newRecord.setCamConnectionDeviceName(deviceName);
                newRecord.setCamConnectionName(name);
                newRecord.setCamConnectionFwversion(version);
                newRecord.setCamConnectionInfo(cameraInfo);
                RoomDatabase database = cameraDao.database;
                database.assertNotMainThread();
                database.beginTransaction();
                try {
                    cameraDao.insertAdapter.insert(newRecord);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                synchronized (ThreadLock.class) {
                }
            }

            // Only the first DB entry for this camera counts, and only when it is newer
            UpdateInfoEntity bestDbUpdate = null;
            for (UpdateInfoEntity update : dbUpdates) {
                if (TextUtils.equals(update.getUpdateDeviceCode(), name)) {
                    if (AppUtilManager.isVersionLower(version,
                            update.getUpdateVersion())) {
                        bestDbUpdate = update;
                    }
                    break;
                }
            }

            // This is the same test as in the lens branch, but it matches on device code instead
            // of update name.
            if (memUpdates.size() == 0) {
                found = true;
            } else {
                found = true;
                if (bestDbUpdate != null) {
                    for (UpdateInfoEntity mem : memUpdates) {
                        if (TextUtils.equals(mem.getUpdateDeviceCode(), name)
                                && TextUtils.equals(bestDbUpdate.getUpdateVersion(),
                                        mem.getUpdateVersion())) {
                            found = false;
                            break;
                        }
                    }
                }
            }

            // Filter out invalid entries from memory
            for (int idx = memUpdates.size() - 1; idx >= 0; idx--) {
                // Walking backwards means remove(idx) shifts only elements already visited, so
                // none is skipped. It drops entries for this device code that have no download
                // path and for which isFirmwareUpdateNeeded returns false.
                UpdateInfoEntity item = memUpdates.get(idx);
                if (!CameraTransferViewModel.isFirmwareUpdateNeeded(helper, version, item)
                        && TextUtils.equals(item.getUpdateDeviceCode(), name)
                        && TextUtils.isEmpty(item.getUpdateDownloadPath())) {
                    memUpdates.remove(idx);
                }
            }

            // Unlike the lens branch, bestDbUpdate is added only when isFirmwareUpdateNeeded also
            // accepts it for the connected version.
            if (found) {
                if (bestDbUpdate != null
                        && CameraTransferViewModel.isFirmwareUpdateNeeded(helper, version, bestDbUpdate)) {
                    synchronized (ThreadLock.class) {
                    }
                    memUpdates.add(bestDbUpdate);
                }
            }

            // Stored entries with a download path must also pass isFirmwareUpdateNeeded here,
            // whereas the lens branch adds them unconditionally.
            for (UpdateInfoEntity dbItem : dbUpdates) {
                if (!TextUtils.isEmpty(dbItem.getUpdateDownloadPath())
                        && !memUpdates.contains(dbItem)
                        && CameraTransferViewModel.isFirmwareUpdateNeeded(helper, version, dbItem)) {
                    memUpdates.add(dbItem);
                }
            }

            List<UpdateInfoEntity> sorted = (List<UpdateInfoEntity>) memUpdates.stream()
                    .sorted(Comparator
                            .comparing(new GalleryItemMapper(15),
                                    Comparator.reverseOrder())
                            .thenComparing(new GalleryItemMapper(16))
                            .thenComparing(new GalleryItemMapper(17),
                                    Comparator.reverseOrder()))
                    .collect(Collectors.toList());
            LlcApplication.getContext().setUpdateInfoEntityList(sorted);

            // This uses the same filter as the lens branch, but with kind 1.
            UpdateInfoEntity maxUpdate = (UpdateInfoEntity) sorted.stream()
                    .filter(new UpdateInfoFilter(name, version, 1))
                    .findFirst().orElse(null);

            if (maxUpdate != null) {
                List<FirmwareUpdateDialogShowBean> dialogs = LlcApplication
                        .getContext().getUpdateDialogList();
                // Camera dialogs are matched on deviceName with FilterPredicate2 code 13, not on
                // name.
                FirmwareUpdateDialogShowBean dialog = (FirmwareUpdateDialogShowBean) dialogs.stream()
                        .filter(new FilterPredicate2(deviceName, 13))
                        .findFirst().orElse(null);
                LlcApplication.getContext().setDeviceName(deviceName);

                if (dialog == null) {
                    // maxUpdate is checked again with isFirmwareUpdateNeeded. When that fails, no
                    // dialog is added and the device name set above is cleared.
                    if (CameraTransferViewModel.isFirmwareUpdateNeeded(helper, version, maxUpdate)) {
                        FirmwareUpdateDialogShowBean newDialog =
                                new FirmwareUpdateDialogShowBean();
                        newDialog.setType(type);
                        newDialog.setName(name);
                        newDialog.setVersion(maxUpdate.getUpdateVersion());
                        newDialog.setDeviceName(deviceName);
                        dialogs.add(newDialog);
                    } else {
                        LlcApplication.getContext().setDeviceName("");
                    }
                } else if (dialog.isLater()) {
                    LlcApplication.getContext().setDeviceName("");
                }
            }
        }
    }
}
