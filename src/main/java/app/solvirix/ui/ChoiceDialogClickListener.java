/*
 * Handles the buttons of a ChoiceDialogFragment: index 0 just dismisses, and any other index
 * collapses the EditingActivity's batch down to its primary file and starts a fresh edit record
 * for it. That path resets the batch position, trims the BatchListManager lists and bitmap maps to
 * the primary entry, and derives a photo style name from EXIF data. It then either inserts a
 * default EditInfoEntity on the IO scheduler, tied to the activity's ON_DESTROY, or posts a
 * DatabaseTask to the UI thread, and finally dismisses the dialog.
 */
package app.solvirix.ui;

import android.graphics.Bitmap;
import scope.ScopedSubscriber;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.rxjava3.core.Single;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.ExifInfoBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import app.editinfo.EditInfoDao;
import app.editinfo.InsertEditInfoCallable;

import app.listeners.DatabaseTask;
import app.listeners.EditingCallbacks;

import java.util.ArrayList;
import java.util.Set;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;

import editing.EditInfoSaveObserver;
import editing.EditingPresenter;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.analytics.AppUtilManager;
import app.analytics.CameraConstants;
import app.analytics.BatchListManager;

public final class ChoiceDialogClickListener implements View.OnClickListener {
    /**
     * Which button this listener serves; 0 dismisses, and every other value runs the
     * reset-and-save path.
     */
    public final int index;
    public final ChoiceDialogFragment dialog;

    public ChoiceDialogClickListener(ChoiceDialogFragment choiceDialogFragment, int index) {
        this.index = index;
        this.dialog = choiceDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.dialog.dismissNow();
                return;
            default:
                ChoiceDialogFragment dialogFragment = this.dialog;
                EditingCallbacks editingCallbacks = dialogFragment.callback;
                // With no callback attached nothing happens and the dialog stays open.
                if (editingCallbacks != null) {
                    EditingActivity editingActivity = editingCallbacks.activity;
                    // The activity jumps back to the primary entity and sets openFlag only when
                    // the user is past the first item of a multi-file batch. For example,
                    // batchItemCurrentIndex 2 with three files resets it to 0; otherwise openFlag
                    // is cleared and galleryInfo is kept.
                    if (editingActivity.batchItemCurrentIndex > 0 && editingActivity.editRepository.hasMultiple()) {
                        editingActivity.batchItemCurrentIndex = 0;
                        editingActivity.galleryInfo = editingActivity.editRepository.getPrimaryEntity();
                        editingActivity.openFlag = true;
                    } else {
                        editingActivity.openFlag = false;
                    }
                    // Keep only the primary entry and its bitmaps
                    BatchListManager editingModel = editingActivity.editRepository;
                    editingModel.setPrimaryIndex(0);
                    // Removing at index 1 repeatedly leaves only the first element; a list of size
                    // 0 or 1 is left as is.
                    while (editingModel.galleryEntities.size() > 1) {
                        editingModel.galleryEntities.remove(1);
                    }
                    while (editingModel.entityIndexList.size() > 1) {
                        editingModel.entityIndexList.remove(1);
                    }
                    // The key is read after setPrimaryIndex(0) and the trim, so it comes from the
                    // entity getPrimaryEntity returns at that point.
                    long fileKeyId = editingModel.getPrimaryEntity().getFileKeyId();
                    // Keys to drop are collected first and removed in a second loop, so the key
                    // set is not modified while the for-each loop is still iterating it.
                    ArrayList arrayList = new ArrayList<>();
                    for (Long l2 : (Set<Long>) editingModel.originalBitmapMap.keySet()) {
                        if (l2.longValue() != fileKeyId) {
                            arrayList.add(l2);
                        }
                    }
                    for (Long l2 : (ArrayList<Long>) arrayList) {
                        editingModel.originalBitmapMap.remove(l2);
                        editingModel.cropBitmapMap.remove(l2);
                    }
                    // The primary file's crop bitmap is reset to its stored original, discarding
                    // any earlier crop.
                    editingModel.cropBitmapMap.put(fileKeyId, (Bitmap) editingModel.originalBitmapMap.get(fileKeyId));
                    int fileType = editingActivity.galleryInfo.getFileType();
                    // Stays empty unless a photo style name is found; it is passed as the second
                    // constructor argument of the new EditInfoEntity.
                    String str2 = "";
                    // File type 9 reads EXIF through getExifInfo2 and names the style from its
                    // photoStyle and model. Other types call exportExifInfo and, on success, use
                    // photoStyle and modelOriginal from the application context.
                    if (fileType == 9) {
                        String filePath = editingActivity.galleryInfo.getFilePath();
                        ExifInfoBean exifInfo2 = AppUtilManager.getExifInfo2(editingActivity.galleryInfo.getFileType(), filePath);
                        if (exifInfo2 != null) {
                            str2 = AppUtilManager.photoStyleCodeToName(exifInfo2.getPhotoStyle(), exifInfo2.getModel());
                        }
                    } else {
                        String filePath = editingActivity.galleryInfo.getFilePath();
                        if (AppUtilManager.exportExifInfo(editingActivity.galleryInfo.getFileType(), filePath)) {
                            str2 = AppUtilManager.photoStyleCodeToName(LlcApplication.getContext().photoStyle, LlcApplication.getContext().modelOriginal);
                        }
                    }
                    // Marks the gallery entry with edit status 1 before the save decision below
                    // reads it.
                    editingActivity.galleryInfo.setEditStatus(1);
                    EditingPresenter editingPresenter = editingActivity.presenter;
                    GalleryInfoEntity entity = editingActivity.galleryInfo;
                    // getClass() only forces a NullPointerException if the activity has no
                    // presenter.
                    editingPresenter.getClass();
                    if (entity.getFileType() != 0 && entity.getEditStatus() != 0) {
                        // Save a default edit record for the file
                        float shiftRangeL = CameraConstants.SHIFT_RANGE_L[1];
                        // Built from default values: the file's edit id and path, the derived
                        // style name, index 1 of each CameraConstants range table, and the same
                        // three-point string for four fields.
                        EditInfoEntity editInfoEntity = new EditInfoEntity(entity.getFileEditId(), str2, 0L, 1.0f, 0, "-1,-1", "", 0, 0, 0.0f, "", "", 0, 0, "0,0", "0", "0", 0L, 0L, CameraConstants.SHIFT_RANGE_B[1], CameraConstants.SHIFT_RANGE_C[1], CameraConstants.SHIFT_RANGE_D[1], CameraConstants.SHIFT_RANGE_E[1], CameraConstants.SHIFT_RANGE_E[1], 1, "0", CameraConstants.STEP_VALUES[1], CameraConstants.KELVIN_VALUES[1], CameraConstants.TINT_VALUES[1], 0, "0.0,0.0;0.5,0.5;1.0,1.0;", "0.0,0.0;0.5,0.5;1.0,1.0;", "0.0,0.0;0.5,0.5;1.0,1.0;", "0.0,0.0;0.5,0.5;1.0,1.0;", 0, 0.0f, 0.0f, 0.0f, 0.0f, CameraConstants.OFFSET_VALUES_J[1], CameraConstants.OFFSET_VALUES_N[1], CameraConstants.OFFSET_VALUES_K[1], CameraConstants.OFFSET_RANGE_I[1], "", entity.getFilePath(), shiftRangeL, shiftRangeL, shiftRangeL, shiftRangeL, shiftRangeL, shiftRangeL, shiftRangeL, shiftRangeL, shiftRangeL, shiftRangeL, shiftRangeL, shiftRangeL, shiftRangeL, shiftRangeL, shiftRangeL, shiftRangeL, shiftRangeL, shiftRangeL, shiftRangeL, shiftRangeL, shiftRangeL, shiftRangeL, shiftRangeL, shiftRangeL);
                        EditInfoDao editInfoDao = AppDatabase.getDatabase(LlcApplication.getContext()).editInfoDao();
                        editInfoDao.getClass();
                        InsertEditInfoCallable insertEditInfoCallable = new InsertEditInfoCallable(editInfoDao, editInfoEntity);
                        // The insert runs on the IO scheduler, so the database write stays off the
                        // main thread.
                        Single backgroundTask = Single.fromCallable(insertEditInfoCallable).subscribeOn(Schedulers.io());
                        Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
                        // The subscription is disposed when the activity reaches ON_DESTROY, so
                        // EditInfoSaveObserver is not called into a destroyed activity.
                        AutoDisposeConverter scopedConverter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(editingActivity.getLifecycle(), event));
                        new ScopedSubscriber(scopedConverter, backgroundTask).subscribe(new EditInfoSaveObserver(editingPresenter, entity, editingActivity, editInfoEntity));
                    } else {
                        // Files of type 0 skip the insert; a DatabaseTask with false and null is
                        // posted to the UI thread instead.
                        editingActivity.runOnUiThread(new DatabaseTask(editingActivity, false, null));
                    }
                    // Reached on both branches; the save itself may still be in flight when the
                    // dialog closes.
                    dialogFragment.dismissNow();
                }
                return;
        }
    }
}
