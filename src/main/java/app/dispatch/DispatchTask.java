/*
 * Runs one of eleven unrelated jobs, picked by mode, on a target and payload whose runtime types
 * that mode expects, plus one int value. Modes 0, 8, 9 and the default forward events or results
 * to listeners and collectors. Modes 1 and 3 update a zoom overlay and blur a frame bitmap. Modes
 * 2, 4, 5, 6 and 7 run Room reads or writes synchronously on the calling thread, and modes 4, 5
 * and 6 then post a follow-up runnable to the main looper or a view.
 * ListenerNotifier.notifyChanged creates the mode 0 tasks.
 */
package app.dispatch;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;

import app.analytics.ImageHelper;
import app.analytics.ImageUtils;
import app.binding.DetailScreenBinding;
import app.dispatch2.TransferItemConsumer;
import app.editing.task.TaskRunnable;
import app.editinfo.EditInfoDao;
import app.editinfo.FrameDao;
import app.editinfo.GalleryInfoDao;
import app.editinfo.UpdateInfoDaoImpl;
import app.gallery.ZoomViewHolder;
import app.listeners.BlurResultConsumer;
import app.listeners.FrameEditViewModel;
import app.listeners.TemplateAddFrameRunnable;
import app.solvirix.ui.BaseCameraFragment;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

import app.core.DefaultEventCollector;
import app.core.EventCollector;

import accelerometer.PlayerHolder;
import androidx.viewbinding.ViewBinding;
import results.ResultForwarder;
import source.PeriodId;
import app.tasks.DebounceTask;
import util.ExoListenerEntry;
import player.ExoPlayerImpl.ListenerEvent;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;


/**
 * The fields are typed Object, so a mismatch between mode and the runtime types of target or
 * payload throws ClassCastException when the task runs, not when it is constructed.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run: values 0 to 9 have their own cases, and every other value falls
     * to the default branch.
     */
    public final int mode;
    /**
     * The object the job acts on, depending on mode: a notifier, view holder, activity, view
     * model, fragment, file name, forwarder, listener set or player holder.
     */
    public final Object target;
    /**
     * Int argument whose meaning depends on mode: an event code, a state, a bound SQL value, a
     * blur strength, a frame id, a list index, or a flag with -1 meaning none.
     */
    public final int value;
    /**
     * The second object for the job, such as a listener, file name, entity, callback, list, event
     * or Pair.
     */
    public final Object payload;

    /**
     * Sets the same fields as the other constructor, with the int before the payload. Java
     * overload resolution picks a constructor by argument order, so (notifier, listener, code, 0)
     * in ListenerNotifier.notifyChanged binds to the other constructor.
     */
    public DispatchTask(
            Object target,
            int value,
            Object payload,
            int mode
    ) {
        this.mode = mode;
        this.target = target;
        this.value = value;
        this.payload = payload;
    }

    /**
     * Payload-before-value form; the stored fields are identical whichever constructor is used.
     */
    public DispatchTask(
            Object target,
            Object payload,
            int value,
            int mode
    ) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.value = value;
    }

    @Override
    public final void run() {

        // Only mode 4 sets this, and it stays false unless that query finds a matching frame row.
        boolean isSaving = false;
        switch (this.mode) {
            case 0:
                // Mode 0 tasks come from ListenerNotifier.notifyChanged, one per registration, and
                // are handed to MathUtils.post with that registration's handler.
                ListenerNotifier notifier = (ListenerNotifier) this.target;//init in constructor
                // getClass is called only for its null check: a null target or payload throws
                // NullPointerException here, before the listener is called.
                notifier.getClass();
                Listener listener = (Listener) this.payload;//init in constructor
                listener.getClass();
                PeriodId result = notifier.result;
                int code = this.value;//init in constructor
                // The notifier's session id and result are passed with value as the rendererIndex
                // argument. For example, a notifier from withResult(2, id) with value 1 gives
                // onChanged(2, id, 1).
                listener.onChanged(notifier.sessionId, result, code);
                return;
            case 1:
                int state = this.value;//init in constructor
                // Only state 3 counts as top. For example, value 3 gives true, while 2 or 4 give
                // false.
                boolean top = 3 == state;
                String name = (String) this.payload;//init in constructor
                // The singleton is fetched and null-checked, but the file test itself goes through
                // the static isExistingFile, with the payload as the name.
                ImageHelper instance = ImageHelper.getInstance();
                instance.getClass();
                boolean existingFile = ImageHelper.isExistingFile(name);
                ZoomViewHolder.updateOverlayLayout((ZoomViewHolder) this.target, top, existingFile);
                return;
            case 2:
                GalleryInfoDao _galleryInfoDao = ((EditingActivity) this.target).galleryInfoDao;
                long fileEditId = ((GalleryInfoEntity) this.payload)/*init in constructor*/.getFileEditId();
                int flag = this.value;//init in constructor
                RoomDatabase transaction = _galleryInfoDao.database;
                // Room's check that no suspending transaction is active runs before the shared
                // statement is acquired.
                transaction.assertNotSuspendingTransaction();
                SharedSQLiteStatement statement = _galleryInfoDao.ratingUpdater;
                // acquire hands out the dao's shared compiled statement. The release in the
                // finally block returns it, so the release must happen on every path.
                SupportSQLiteStatement sqliteStatement = statement.acquire();
                // The binding order must follow the placeholders of the ratingUpdater SQL held by
                // the dao: value goes to parameter 1 and the entity's file edit id to parameter 2.
                sqliteStatement.bindLong(1, flag);
                sqliteStatement.bindLong(2, fileEditId);
                transaction.beginTransaction();
                try {
                    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                    // endTransaction rolls the update back. The early return still runs the
                    // finally block.
                    sqliteStatement.executeUpdateDelete();
                    transaction.setTransactionSuccessful();
                    return;
                } finally {
                    transaction.endTransaction();
                    statement.release(sqliteStatement);
                }
            case 3:
                int i = TemplateAddFrameActivity.NO_VALUE;
                TemplateAddFrameActivity templateAddFrameActivity = (TemplateAddFrameActivity) this.target;//init in constructor
                Bitmap bitmap = templateAddFrameActivity.originalBitmap;
                int strength = this.value;//init in constructor
                // Negative strengths are clamped to 0 before the blur. For example, -5 becomes 0,
                // while 0 and 12 are passed unchanged.
                if (strength <= 0) {
                    strength = 0;
                }
                FrameEntity frameEntity = (FrameEntity) this.payload;//init in constructor
                // Blurs the activity's own source bitmap with the clamped strength as radius. The
                // result goes to a consumer that holds the activity and the frame entity.
                BlurResultConsumer consumer = new BlurResultConsumer(0, templateAddFrameActivity, frameEntity);
                ImageUtils.blurBitmapCached(templateAddFrameActivity, bitmap, strength, consumer, false);
                return;
            case 4:
                TemplateAddFrameRunnable r = (TemplateAddFrameRunnable) this.payload;//init in constructor
                FrameEditViewModel viewModel = (FrameEditViewModel) this.target;//init in constructor
                FrameDao frameDao = viewModel.frameDao;
                frameDao.getClass();
                // EXISTS yields a single row holding 1 when a frame_info row with frame_id equal
                // to value exists, and 0 otherwise; LIMIT 1 stops after the first match.
                RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM frame_info WHERE frame_id = ? LIMIT 1)", 1);
                _statement.bindLong(1, this.value);
                RoomDatabase _db = frameDao.database;
                _db.assertNotSuspendingTransaction();
                // The query runs synchronously on the calling thread, so this mode must be run off
                // the thread that needs to stay responsive.
                Cursor _cursor = DBUtil.query(_db, _statement, false);
                try {
                    // If no row comes back, isSaving stays false. Any non-zero first column counts
                    // as found: for example, if frame id 7 exists the query returns 1 and isSaving
                    // becomes true.
                    if (_cursor.moveToFirst()) {
                        int _result = _cursor.getInt(0);
                        if (_result != 0) {
                            isSaving = true;
                        }
                    }
                } finally {
                    // Closing the cursor and releasing the query run on every path, including when
                    // reading throws.
                    _cursor.close();
                    _statement.release();
                }
                // The flag is stored before r is posted to the main looper, so r runs after this
                // query's result has been written to the view model.
                viewModel.isSaving = isSaving;
                new Handler(Looper.getMainLooper()).post(r);
                return;
            case 5:
                FrameDao frameInfoDao = ((FrameEditViewModel) this.target)/*init in constructor*/.frameDao;
                frameInfoDao.getClass();

                // Looks up the full frame_info row whose frame_id equals value; only the first row
                // returned is read.
                RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM frame_info WHERE `frame_id`=?", 1);
                roomSQLiteQuery.bindLong(1, this.value);
                RoomDatabase roomDatabase_Impl = frameInfoDao.database;
                roomDatabase_Impl.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(roomDatabase_Impl, roomSQLiteQuery, false);
                try {
                    // Column indexes are resolved by name before any value is read.
                    // getColumnIndexOrThrow throws if the result lacks any listed column, so a
                    // renamed column fails here rather than giving wrong data.
                    int idxFrameId = CursorUtil.getColumnIndexOrThrow(cursor,
                            "frame_id");
                    int idxEditId = CursorUtil.getColumnIndexOrThrow(cursor, "edit_id");
                    int idxFrameSavedTime = CursorUtil.getColumnIndexOrThrow(cursor,
                            "frame_saved_time");
                    int idxFrameName = CursorUtil.getColumnIndexOrThrow(cursor,
                            "frame_name");
                    int idxFrameOrder = CursorUtil.getColumnIndexOrThrow(cursor,
                            "frame_order");
                    int idxTemplateType = CursorUtil.getColumnIndexOrThrow(cursor,
                            "template_type");
                    int idxTemplateEditStatus = CursorUtil.getColumnIndexOrThrow(cursor,
                            "template_edit_status");
                    int idxCameraShowStatus = CursorUtil.getColumnIndexOrThrow(cursor,
                            "camera_show_status");
                    int idxLensShowStatus = CursorUtil.getColumnIndexOrThrow(cursor,
                            "lens_show_status");
                    int idxFocalLengthStatus = CursorUtil.getColumnIndexOrThrow(cursor,
                            "focal_length_status");
                    int idxFShowStatus = CursorUtil.getColumnIndexOrThrow(cursor,
                            "f_show_status");
                    int idxSsShowStatus = CursorUtil.getColumnIndexOrThrow(cursor,
                            "s_s_show_status");
                    int idxIsoShowStatus = CursorUtil.getColumnIndexOrThrow(cursor,
                            "iso_show_status");
                    int idxPhotoStyleShowStatus = CursorUtil.getColumnIndexOrThrow(cursor,
                            "photo_style_show_status");
                    int idxLut1ShowStatus = CursorUtil.getColumnIndexOrThrow(cursor,
                            "lut_1_show_status");
                    int idxLut2ShowStatus = CursorUtil.getColumnIndexOrThrow(cursor,
                            "lut_2_show_status");
                    int idxTitleShowStatus = CursorUtil.getColumnIndexOrThrow(cursor,
                            "title_show_status");
                    int idxPhotographerShowStatus = CursorUtil.getColumnIndexOrThrow(cursor,
                            "photographer_show_status");
                    int idxLocationShowStatus = CursorUtil.getColumnIndexOrThrow(cursor,
                            "location_show_status");
                    int idxShootingDayShowStatus = CursorUtil.getColumnIndexOrThrow(cursor,
                            "shooting_day_show_status");
                    int idxTimeShowStatus = CursorUtil.getColumnIndexOrThrow(cursor,
                            "time_show_status");
                    int idxLogoShowStatus = CursorUtil.getColumnIndexOrThrow(cursor,
                            "logo_show_status");
                    int idxAspectRatio = CursorUtil.getColumnIndexOrThrow(cursor,
                            "aspect_ratio");
                    int idxFrameColor = CursorUtil.getColumnIndexOrThrow(cursor,
                            "frame_color");
                    int idxTextColor = CursorUtil.getColumnIndexOrThrow(cursor,
                            "text_color");
                    int idxTextPosition = CursorUtil.getColumnIndexOrThrow(cursor,
                            "text_position");
                    int idxFramePosition = CursorUtil.getColumnIndexOrThrow(cursor,
                            "frame_position");
                    int idxFrameThickness = CursorUtil.getColumnIndexOrThrow(cursor,
                            "frame_thickness");
                    int idxTextFont = CursorUtil.getColumnIndexOrThrow(cursor,
                            "text_font");
                    int idxBlurBrightness = CursorUtil.getColumnIndexOrThrow(cursor,
                            "blur_brightness");
                    int idxBlurDensity = CursorUtil.getColumnIndexOrThrow(cursor,
                            "blur_density");
                    int idxSavedFrameThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "saved_frame_thumbnail");
                    int idxIsMyFrame = CursorUtil.getColumnIndexOrThrow(cursor,
                            "is_my_frame");
                    int idxCameraText = CursorUtil.getColumnIndexOrThrow(cursor,
                            "camera_text");
                    int idxLensText = CursorUtil.getColumnIndexOrThrow(cursor,
                            "lens_text");
                    int idxFocalLengthText = CursorUtil.getColumnIndexOrThrow(cursor,
                            "focal_length_text");
                    int idxFText = CursorUtil.getColumnIndexOrThrow(cursor,
                            "f_text");
                    int idxSsText = CursorUtil.getColumnIndexOrThrow(cursor,
                            "s_s_text");
                    int idxIsoText = CursorUtil.getColumnIndexOrThrow(cursor,
                            "iso_text");
                    int idxPhotoStyleText = CursorUtil.getColumnIndexOrThrow(cursor,
                            "photo_style_text");
                    int idxLut1Text = CursorUtil.getColumnIndexOrThrow(cursor,
                            "lut_1_text");
                    int idxLut2Text = CursorUtil.getColumnIndexOrThrow(cursor,
                            "lut_2_text");
                    int idxTitleText = CursorUtil.getColumnIndexOrThrow(cursor,
                            "title_text");
                    int idxPhotographerText = CursorUtil.getColumnIndexOrThrow(cursor,
                            "photographer_text");
                    int idxLocationText = CursorUtil.getColumnIndexOrThrow(cursor,
                            "location_text");
                    int idxShootingDayText = CursorUtil.getColumnIndexOrThrow(cursor,
                            "shooting_day_text");
                    int idxTimeText = CursorUtil.getColumnIndexOrThrow(cursor,
                            "time_text");
                    int idxTextBeforeCamera = CursorUtil.getColumnIndexOrThrow(cursor,
                            "text_before_camera");
                    int idxTextBeforeLens = CursorUtil.getColumnIndexOrThrow(cursor,
                            "text_before_lens");
                    int idxBaseFrameId = CursorUtil.getColumnIndexOrThrow(cursor,
                            "base_frame_id");
                    int idxLogoShowStatusForShow = CursorUtil.getColumnIndexOrThrow(cursor,
                            "logo_show_status_for_show");
                    int idxTextColorShowStatus = CursorUtil.getColumnIndexOrThrow(cursor,
                            "text_color_show_status");
                    int idxIsEditLut1Text = CursorUtil.getColumnIndexOrThrow(cursor,
                            "is_edit_lut_1_text");
                    int idxIsEditLut2Text = CursorUtil.getColumnIndexOrThrow(cursor,
                            "is_edit_lut_2_text");
                    int idxIsEditPhotographerText = CursorUtil.getColumnIndexOrThrow(cursor,
                            "is_edit_photographer_text");

                    // Stays null when no row matches, and that null is still passed on to the
                    // consumer.
                    FrameEntity loadedFrame = null;
                    if (cursor.moveToFirst()) {
                        FrameEntity entity = new FrameEntity();
                        entity.setFrameId(
                                cursor.getInt(idxFrameId));
                        entity.setEditId(cursor.getLong(idxEditId));
                        // Text and blob columns are checked with isNull so that SQL NULL becomes a
                        // Java null. Int and long columns are read directly, without that check.
                        entity.setFrameSavedTime(
                                cursor.isNull(idxFrameSavedTime)
                                        ? null :
                                        cursor.getString(idxFrameSavedTime));
                        entity.setFrameName(
                                cursor.isNull(idxFrameName)
                                        ? null :
                                        cursor.getString(idxFrameName));
                        entity.setFrameOrder(
                                cursor.getInt(idxFrameOrder));
                        entity.setTemplateType(
                                cursor.getInt(idxTemplateType));
                        entity.setTemplateEditStatus(
                                cursor.getInt(idxTemplateEditStatus));
                        entity.setCameraShowStatus(
                                cursor.getInt(idxCameraShowStatus));
                        entity.setLensShowStatus(
                                cursor.getInt(idxLensShowStatus));
                        entity.setFocalLengthStatus(
                                cursor.getInt(idxFocalLengthStatus));
                        entity.setFShowStatus(
                                cursor.getInt(idxFShowStatus));
                        entity.setSsShowStatus(
                                cursor.getInt(idxSsShowStatus));
                        entity.setIsoShowStatus(
                                cursor.getInt(idxIsoShowStatus));
                        entity.setPhotoStyleShowStatus(
                                cursor.getInt(idxPhotoStyleShowStatus));
                        entity.setLut1ShowStatus(
                                cursor.getInt(idxLut1ShowStatus));
                        entity.setLut2ShowStatus(
                                cursor.getInt(idxLut2ShowStatus));
                        entity.setTitleShowStatus(
                                cursor.getInt(idxTitleShowStatus));
                        entity.setPhotographerShowStatus(
                                cursor.getInt(idxPhotographerShowStatus));
                        entity.setLocationShowStatus(
                                cursor.getInt(idxLocationShowStatus));
                        entity.setShootingDayShowStatus(
                                cursor.getInt(idxShootingDayShowStatus));
                        entity.setTimeShowStatus(
                                cursor.getInt(idxTimeShowStatus));
                        entity.setLogoShowStatus(
                                cursor.getInt(idxLogoShowStatus));
                        entity.setAspectRatio(
                                cursor.getInt(idxAspectRatio));
                        entity.setFrameColor(
                                cursor.getInt(idxFrameColor));
                        entity.setTextColor(
                                cursor.getInt(idxTextColor));
                        entity.setTextPosition(
                                cursor.getInt(idxTextPosition));
                        entity.setFramePosition(
                                cursor.getInt(idxFramePosition));
                        entity.setFrameThickness(
                                cursor.getInt(idxFrameThickness));
                        entity.setTextFont(
                                cursor.getInt(idxTextFont));
                        entity.setBlurBrightness(
                                cursor.getInt(idxBlurBrightness));
                        entity.setBlurDensity(
                                cursor.getInt(idxBlurDensity));
                        entity.setSavedFrameThumbnail(
                                cursor.isNull(idxSavedFrameThumbnail)
                                        ? null :
                                        cursor.getBlob(idxSavedFrameThumbnail));
                        entity.setIsMyFrame(
                                cursor.getInt(idxIsMyFrame));
                        entity.setCameraText(
                                cursor.isNull(idxCameraText)
                                        ? null :
                                        cursor.getString(idxCameraText));
                        entity.setLensText(
                                cursor.isNull(idxLensText)
                                        ? null :
                                        cursor.getString(idxLensText));
                        entity.setFocalLengthText(
                                cursor.isNull(idxFocalLengthText)
                                        ? null :
                                        cursor.getString(idxFocalLengthText));
                        entity.setFText(
                                cursor.isNull(idxFText)
                                        ? null :
                                        cursor.getString(idxFText));
                        entity.setSsText(
                                cursor.isNull(idxSsText)
                                        ? null :
                                        cursor.getString(idxSsText));
                        entity.setIsoText(
                                cursor.isNull(idxIsoText)
                                        ? null :
                                        cursor.getString(idxIsoText));
                        entity.setPhotoStyleText(
                                cursor.isNull(idxPhotoStyleText)
                                        ? null :
                                        cursor.getString(idxPhotoStyleText));
                        entity.setLut1Text(
                                cursor.isNull(idxLut1Text)
                                        ? null :
                                        cursor.getString(idxLut1Text));
                        entity.setLut2Text(
                                cursor.isNull(idxLut2Text)
                                        ? null :
                                        cursor.getString(idxLut2Text));
                        entity.setTitleText(
                                cursor.isNull(idxTitleText)
                                        ? null :
                                        cursor.getString(idxTitleText));
                        entity.setPhotographerText(
                                cursor.isNull(idxPhotographerText)
                                        ? null :
                                        cursor.getString(idxPhotographerText));
                        entity.setLocationText(
                                cursor.isNull(idxLocationText)
                                        ? null :
                                        cursor.getString(idxLocationText));
                        entity.setShootingDayText(
                                cursor.isNull(idxShootingDayText)
                                        ? null :
                                        cursor.getString(idxShootingDayText));
                        entity.setTimeText(
                                cursor.isNull(idxTimeText)
                                        ? null :
                                        cursor.getString(idxTimeText));
                        entity.setTextBeforeCamera(
                                cursor.isNull(idxTextBeforeCamera)
                                        ? null :
                                        cursor.getString(idxTextBeforeCamera));
                        entity.setTextBeforeLens(
                                cursor.isNull(idxTextBeforeLens)
                                        ? null :
                                        cursor.getString(idxTextBeforeLens));
                        entity.setBaseFrameId(
                                cursor.getInt(idxBaseFrameId));
                        entity.setLogoShowStatusForShow(
                                cursor.getInt(idxLogoShowStatusForShow));
                        entity.setTextColorShowStatus(
                                cursor.getInt(idxTextColorShowStatus));
                        entity.setIsEditLut1Text(
                                cursor.getInt(idxIsEditLut1Text));
                        entity.setIsEditLut2Text(
                                cursor.getInt(idxIsEditLut2Text));
                        entity.setIsEditPhotographerText(
                                cursor.getInt(idxIsEditPhotographerText));
                        loadedFrame = entity;
                    }
                    // The payload consumer is wrapped, together with the loaded frame or null, in
                    // TaskRunnable mode 25 and posted to the main looper. The post happens before
                    // the finally block closes the cursor.
                    TransferItemConsumer transferItemCriteria = (TransferItemConsumer) this.payload;//init in constructor
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable(25, transferItemCriteria, loadedFrame));

                    return;
                } finally {
                    cursor.close();
                    roomSQLiteQuery.release();
                }
            case 6:
                // target must be a GalleryFragment at runtime, even though it is held as
                // BaseCameraFragment. The binding field is reached through that base type.
                BaseCameraFragment fragment = (GalleryFragment) this.target;//init in constructor
                fragment.getClass();
                // The edit record is fetched through AppDatabase.getInstance with the application
                // context, and the lookup runs synchronously on this thread.
                EditInfoDao editInfoDao = AppDatabase
                        .getInstance(LlcApplication.getContext()).editInfoDao();
                GalleryInfoEntity galleryInfo = (GalleryInfoEntity) this.payload;//init in constructor
                EditInfoEntity editInfo = editInfoDao.findById(galleryInfo.getFileEditId());
                // Cut time is the edit's end minus its start, stored on the payload entity before
                // any UI work. For example, start 1200 and end 4500 give 3300.
                galleryInfo.setCutTime(editInfo.getEditCutEnd() - editInfo.getEditCutStart());
                ViewBinding binding = fragment.binding;
                // Without a binding, the entity keeps its new cut time but no follow-up task is
                // posted.
                if (binding != null) {
                    DetailScreenBinding detailScreenBinding = (DetailScreenBinding) binding;
                    // DebounceTask mode 7 receives the fragment and value and is queued through
                    // the root view's post, so it runs later rather than inline in this task.
                    DebounceTask debounceTask = new DebounceTask(fragment, this.value, 7);
                    detailScreenBinding.getRoot().post(debounceTask);
                }
                return;
            case 7:
                // In this mode, target is the file name, payload is the list, and value indexes
                // into that list.
                String fileName = (String) this.target;//init in constructor

                UpdateInfoDaoImpl updateInfoDao =
                        AppDatabase.getInstance(LlcApplication.getContext()).updateInfoDao();
                List<UpdateInfoEntity> updateInfoEntities =
                        (List<UpdateInfoEntity>) this.payload;//init in constructor

                // An index outside the list throws IndexOutOfBoundsException before any update
                // runs. For example, value 2 uses the third entity's update id.
                updateInfoDao.updateByNameAndId(fileName,
                        updateInfoEntities.get(this.value).getUpdateId());
                return;
            case 8:
                ResultForwarder forwarder = (ResultForwarder) this.target;//init in constructor
                int resultCode = this.value;//init in constructor
                // payload must be Serializable or null; value is forwarded unchanged as the result
                // code.
                forwarder.receiver.onResult(resultCode, (Serializable) this.payload/*init in constructor*/);
                return;
            case 9:
                // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed
                // by an invoked callback do not change this loop.
                CopyOnWriteArraySet<ExoListenerEntry> entries = (CopyOnWriteArraySet<ExoListenerEntry>) this.target;//init in constructor
                for (ExoListenerEntry entry : entries) {
                    // Entries marked released are skipped entirely and get neither a flag nor the
                    // event.
                    if (!entry.released) {
                        // A value of -1 means there is no flag to record. For example, value 5
                        // adds 5 to each live entry's flags before the event is invoked.
                        if (this.value != -1) {
                            entry.flags.add(this.value);
                        }
                        // pendingFlush is set before invoking, so the entry is already marked even
                        // if the listener call throws.
                        entry.pendingFlush = true;
                        ((ListenerEvent) this.payload/*init in constructor*/).invoke(entry.listener);
                    }
                }
                return;
            default:
                // Any mode outside 0 to 9 lands here, for example 10. The holder's collector must
                // be a DefaultEventCollector, or the cast below throws.
                EventCollector collector = ((PlayerHolder) this.target).player.eventCollector;

                Pair pair = (Pair) this.payload;//init in constructor
                // The Pair's first element is unboxed, so a null index throws
                // NullPointerException. The second element is the period id passed on with value.
                int index = (Integer) pair.first;
                PeriodId periodId = (PeriodId) pair.second;

                ((DefaultEventCollector) collector).onChanged(index, periodId, this.value);
                return;
        }

    }
}
