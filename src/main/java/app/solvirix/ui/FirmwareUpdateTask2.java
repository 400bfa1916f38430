/*
 * Runs one of three actions for an EnquiryDialogFragment, chosen by the action code. Action 0 runs
 * the DAO's delete statement with the selected entry's update name, then removes that entry from
 * the shared update list and from the list fragment's adapter. Action 1 updates the stored entity
 * for the selected update, broadcasts BROADCAST_ACTION_FIRMWARE_DELETED and refreshes the adapter.
 * Any other code applies the stop-notification enquiry type. Both list actions post
 * UpdateDeviceNoRunnable to the UI thread once the shared list is empty.
 */
package app.solvirix.ui;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;

import app.editinfo.LensRecordDao;
import app.gallery.FirmwareUpdateAdapter;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateListFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

import java.util.ArrayList;
import java.util.List;

public final class FirmwareUpdateTask2 implements Runnable {
    public final int action;
    public final EnquiryDialogFragment panel;

    public FirmwareUpdateTask2(EnquiryDialogFragment enquiryDialogFragment, int i) {
        this.action = i;
        this.panel = enquiryDialogFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0: {
                EnquiryDialogFragment enquiryDialogFragment = this.panel;
                List<UpdateInfoEntity> updateInfoEntityList = LlcApplication.getContext().getUpdateInfoEntityList();
                LensRecordDao dao = AppDatabase.getInstance(LlcApplication.getContext()).lensRecordDao();
                // position indexes the shared list, which must still hold that entry when this
                // runs.
                String updateName = updateInfoEntityList.get(enquiryDialogFragment.position).getUpdateName();
                androidx.room.RoomDatabase database = dao.database;
                // The shared statement is acquired, its one parameter is bound (a null name as SQL
                // NULL), and it runs inside a transaction. It is released in finally, so a failed
                // delete still ends the transaction and frees the statement for reuse.
                database.assertNotSuspendingTransaction();
                androidx.room.SharedSQLiteStatement sharedSQLiteStatement = dao.deleter;
                androidx.sqlite.db.SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
                if (updateName == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, updateName);
                }
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    sharedSQLiteStatement.release(statement);
                }
                // Posts action 2, which falls to the default case, so the stop-notification type
                // is applied on the UI thread while this thread carries on.
                enquiryDialogFragment.requireActivity().runOnUiThread(new FirmwareUpdateTask2(enquiryDialogFragment, 2));
                enquiryDialogFragment.deleteUpdateEntry(updateInfoEntityList);
                FirmwareFragmentHolder holder = enquiryDialogFragment.listener;
                if (holder != null) {
                    FirmwareUpdateListFragment firmwareUpdateListFragment = holder.fragment;
                    // updateStatus is the fragment's row index; the remove happens only while it
                    // is inside the list, so row 3 in a list of 3 is skipped. The adapter items
                    // are replaced with the whole list before one row is reported removed at that
                    // index.
                    if (firmwareUpdateListFragment.updateStatus < LlcApplication.getContext().getUpdateInfoEntityList().size()) {
                        LlcApplication.getContext().getUpdateInfoEntityList().remove(firmwareUpdateListFragment.updateStatus);
                        FirmwareUpdateAdapter firmwareUpdateAdapter = firmwareUpdateListFragment.updateAdapter;
                        List<UpdateInfoEntity> updateInfoEntityList2 = LlcApplication.getContext().getUpdateInfoEntityList();
                        ArrayList arrayList = firmwareUpdateAdapter.items;
                        arrayList.clear();
                        arrayList.addAll(updateInfoEntityList2);
                        firmwareUpdateListFragment.updateAdapter.notifyItemRangeRemoved(firmwareUpdateListFragment.updateStatus, 1);
                    }
                    if (LlcApplication.getContext().getUpdateInfoEntityList().isEmpty()) {
                        firmwareUpdateListFragment.requireActivity().runOnUiThread(new UpdateDeviceNoRunnable(holder, 1));
                    }
                }
                break;
            }
            case 1: {
                EnquiryDialogFragment enquiryDialogFragment2 = this.panel;
                enquiryDialogFragment2.deleteUpdateEntry(LlcApplication.getContext().getUpdateInfoEntityList());
                // The id and device type are read after deleteUpdateEntry at the same position, so
                // they come from whichever entry holds that position at that moment.
                long updateId = LlcApplication.getContext().getUpdateInfoEntityList().get(enquiryDialogFragment2.position).getUpdateId();
                // The last argument is true only when that entry's device type equals 1.
                enquiryDialogFragment2.updateHelper.updateStoredEntity(updateId, "", true, 1 == LlcApplication.getContext().getUpdateInfoEntityList().get(enquiryDialogFragment2.position).getUpdateDeviceType());
                LocalBroadcastManager.getInstance(LlcApplication.getContext()).sendBroadcast(new Intent("BROADCAST_ACTION_FIRMWARE_DELETED"));
                FirmwareFragmentHolder holder = enquiryDialogFragment2.listener;
                if (holder != null) {
                    FirmwareUpdateListFragment firmwareUpdateListFragment2 = holder.fragment;
                    FirmwareUpdateAdapter firmwareUpdateAdapter2 = firmwareUpdateListFragment2.updateAdapter;
                    List<UpdateInfoEntity> updateInfoEntityList3 = LlcApplication.getContext().getUpdateInfoEntityList();
                    ArrayList arrayList2 = firmwareUpdateAdapter2.items;
                    arrayList2.clear();
                    arrayList2.addAll(updateInfoEntityList3);
                    // If no entry with the old id is left, the row is reported removed; otherwise
                    // it is reported changed with an empty payload, so it is rebound in place.
                    UpdateInfoEntity orElse = (UpdateInfoEntity) LlcApplication.getContext().getUpdateInfoEntityList().stream().filter(new IdMatchPredicate(updateId, 0)).findAny().orElse(null);
                    if (orElse == null) {
                        firmwareUpdateListFragment2.updateAdapter.notifyItemRangeRemoved(firmwareUpdateListFragment2.updateStatus, 1);
                    } else {
                        firmwareUpdateListFragment2.updateAdapter.notifyItemRangeChanged(firmwareUpdateListFragment2.updateStatus, 1, "");
                    }
                    if (LlcApplication.getContext().getUpdateInfoEntityList().isEmpty()) {
                        firmwareUpdateListFragment2.requireActivity().runOnUiThread(new UpdateDeviceNoRunnable(holder, 0));
                    }
                }
                break;
            }
            default:
                this.panel.applyEnquiryType("ENQUIRY_STOP_NOTIFICATION_CLICK_STOP");
                break;
        }
    }
}
