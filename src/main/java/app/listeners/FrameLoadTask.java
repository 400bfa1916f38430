/*
 * Builds the editing screen's state from the database in mode 0, and in any other mode reports
 * whether any "my frame" rows exist. Mode 0 reads every frame_info row with is_my_frame = 0 into
 * FrameEntity objects. It stores the first frame per gallery item in the activity's cropMap, hands
 * the remaining frames to the frame DAO, and fills editInfoMap with one EditInfoEntity per gallery
 * item, keyed by fileKeyId. It then picks the current edit info, snapshots it into cutEditInfo,
 * and derives crop arrays, cut times, the repository, the LUT list and two PhotoFilterChain
 * instances from it. Every result is written into fields of the shared EditingActivity; the call
 * itself returns an empty string.
 */
package app.listeners;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import app.editinfo.FrameDao;
import app.analytics.AppUtilManager;
import app.analytics.PhotoFilterChain;
import app.analytics.ThreadLock;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class FrameLoadTask implements Callable<Object> {

    /**
     * Selects the branch in call(): 0 runs the full load, and every other value runs only the
     * frame-count check.
     */
    public final int mode;
    /**
     * The activity whose fields mode 0 reads (delayedTask, galleryItems, editDao, galleryInfo and
     * others) and overwrites; nothing here synchronizes on it.
     */
    public final EditingActivity activity;

    public FrameLoadTask(EditingActivity editingActivity, int i) {
        this.mode = i;
        this.activity = editingActivity;
    }

    /**
     * The result type is Object because the two modes return different types: "" for mode 0 and a
     * Boolean otherwise, so callers must cast to match the mode they built.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.mode) {
            case 0:
                EditingActivity editingActivity = this.activity;
                FrameDao frameDao = editingActivity.delayedTask;
                // The query has no bind arguments (count 0); the acquired query goes back to
                // Room's pool through release() in the finally block.
                RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM frame_info WHERE is_my_frame = 0", 0);
                RoomDatabase database = frameDao.database;
                // Room throws here if this blocking read is issued from inside a suspending
                // transaction, and DBUtil.query goes through Room's main-thread check, so this
                // call belongs on a background thread.
                database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false);
                ArrayList<FrameEntity> arrayList;
                try {
                    // Column positions are resolved by name once, before the row loop, so each row
                    // reads by index and the mapping does not depend on the table's column order.
                    int columnIndex = CursorUtil.getColumnIndex(cursor, "frame_id");
                    int columnIndex2 = CursorUtil.getColumnIndex(cursor, "edit_id");
                    int columnIndex3 = CursorUtil.getColumnIndex(cursor, "frame_saved_time");
                    int columnIndex4 = CursorUtil.getColumnIndex(cursor, "frame_name");
                    int columnIndex5 = CursorUtil.getColumnIndex(cursor, "frame_order");
                    int columnIndex6 = CursorUtil.getColumnIndex(cursor, "template_type");
                    int columnIndex7 = CursorUtil.getColumnIndex(cursor, "template_edit_status");
                    int columnIndex8 = CursorUtil.getColumnIndex(cursor, "camera_show_status");
                    int columnIndex9 = CursorUtil.getColumnIndex(cursor, "lens_show_status");
                    int columnIndex10 = CursorUtil.getColumnIndex(cursor, "focal_length_status");
                    int columnIndex11 = CursorUtil.getColumnIndex(cursor, "f_show_status");
                    int columnIndex12 = CursorUtil.getColumnIndex(cursor, "s_s_show_status");
                    int columnIndex13 = CursorUtil.getColumnIndex(cursor, "iso_show_status");
                    int columnIndex14 = CursorUtil.getColumnIndex(cursor, "photo_style_show_status");
                    int columnIndex15 = CursorUtil.getColumnIndex(cursor, "lut_1_show_status");
                    int columnIndex16 = CursorUtil.getColumnIndex(cursor, "lut_2_show_status");
                    int columnIndex17 = CursorUtil.getColumnIndex(cursor, "title_show_status");
                    int columnIndex18 = CursorUtil.getColumnIndex(cursor, "photographer_show_status");
                    int columnIndex19 = CursorUtil.getColumnIndex(cursor, "location_show_status");
                    int columnIndex20 = CursorUtil.getColumnIndex(cursor, "shooting_day_show_status");
                    int columnIndex21 = CursorUtil.getColumnIndex(cursor, "time_show_status");
                    int columnIndex22 = CursorUtil.getColumnIndex(cursor, "logo_show_status");
                    int columnIndex23 = CursorUtil.getColumnIndex(cursor, "aspect_ratio");
                    int columnIndex24 = CursorUtil.getColumnIndex(cursor, "frame_color");
                    int columnIndex25 = CursorUtil.getColumnIndex(cursor, "text_color");
                    int columnIndex26 = CursorUtil.getColumnIndex(cursor, "text_position");
                    int columnIndex27 = CursorUtil.getColumnIndex(cursor, "frame_position");
                    int columnIndex28 = CursorUtil.getColumnIndex(cursor, "frame_thickness");
                    int columnIndex29 = CursorUtil.getColumnIndex(cursor, "text_font");
                    int columnIndex30 = CursorUtil.getColumnIndex(cursor, "blur_brightness");
                    int columnIndex31 = CursorUtil.getColumnIndex(cursor, "blur_density");
                    int columnIndex32 = CursorUtil.getColumnIndex(cursor, "saved_frame_thumbnail");
                    int columnIndex33 = CursorUtil.getColumnIndex(cursor, "is_my_frame");
                    int columnIndex34 = CursorUtil.getColumnIndex(cursor, "camera_text");
                    int columnIndex35 = CursorUtil.getColumnIndex(cursor, "lens_text");
                    int columnIndex36 = CursorUtil.getColumnIndex(cursor, "focal_length_text");
                    int columnIndex37 = CursorUtil.getColumnIndex(cursor, "f_text");
                    int columnIndex38 = CursorUtil.getColumnIndex(cursor, "s_s_text");
                    int columnIndex39 = CursorUtil.getColumnIndex(cursor, "iso_text");
                    int columnIndex40 = CursorUtil.getColumnIndex(cursor, "photo_style_text");
                    int columnIndex41 = CursorUtil.getColumnIndex(cursor, "lut_1_text");
                    int columnIndex42 = CursorUtil.getColumnIndex(cursor, "lut_2_text");
                    int columnIndex43 = CursorUtil.getColumnIndex(cursor, "title_text");
                    int columnIndex44 = CursorUtil.getColumnIndex(cursor, "photographer_text");
                    int columnIndex45 = CursorUtil.getColumnIndex(cursor, "location_text");
                    int columnIndex46 = CursorUtil.getColumnIndex(cursor, "shooting_day_text");
                    int columnIndex47 = CursorUtil.getColumnIndex(cursor, "time_text");
                    int columnIndex48 = CursorUtil.getColumnIndex(cursor, "text_before_camera");
                    int columnIndex49 = CursorUtil.getColumnIndex(cursor, "text_before_lens");
                    int columnIndex50 = CursorUtil.getColumnIndex(cursor, "base_frame_id");
                    int columnIndex51 = CursorUtil.getColumnIndex(cursor, "logo_show_status_for_show");
                    int columnIndex52 = CursorUtil.getColumnIndex(cursor, "text_color_show_status");
                    int columnIndex53 = CursorUtil.getColumnIndex(cursor, "is_edit_lut_1_text");
                    int columnIndex54 = CursorUtil.getColumnIndex(cursor, "is_edit_lut_2_text");
                    int columnIndex55 = CursorUtil.getColumnIndex(cursor, "is_edit_photographer_text");
                    // Sized to the row count, so the list does not grow while rows are added.
                    arrayList = new ArrayList<>(cursor.getCount());
                    // moveToNext starts before the first row and returns false past the last, so
                    // an empty result leaves arrayList empty and the later frame loop does
                    // nothing.
                    while (cursor.moveToNext()) {
                        FrameEntity frameEntity = new FrameEntity();
                        frameEntity.setFrameId(cursor.getInt(columnIndex));
                        frameEntity.setEditId(cursor.getLong(columnIndex2));
                        // Text and blob columns are null-checked first, so a NULL column becomes a
                        // null field; the integer and long columns are read with getInt/getLong
                        // directly, without that check.
                        frameEntity.setFrameSavedTime(cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3));
                        frameEntity.setFrameName(cursor.isNull(columnIndex4) ? null : cursor.getString(columnIndex4));
                        frameEntity.setFrameOrder(cursor.getInt(columnIndex5));
                        frameEntity.setTemplateType(cursor.getInt(columnIndex6));
                        frameEntity.setTemplateEditStatus(cursor.getInt(columnIndex7));
                        frameEntity.setCameraShowStatus(cursor.getInt(columnIndex8));
                        frameEntity.setLensShowStatus(cursor.getInt(columnIndex9));
                        frameEntity.setFocalLengthStatus(cursor.getInt(columnIndex10));
                        frameEntity.setFShowStatus(cursor.getInt(columnIndex11));
                        frameEntity.setSsShowStatus(cursor.getInt(columnIndex12));
                        frameEntity.setIsoShowStatus(cursor.getInt(columnIndex13));
                        frameEntity.setPhotoStyleShowStatus(cursor.getInt(columnIndex14));
                        frameEntity.setLut1ShowStatus(cursor.getInt(columnIndex15));
                        frameEntity.setLut2ShowStatus(cursor.getInt(columnIndex16));
                        frameEntity.setTitleShowStatus(cursor.getInt(columnIndex17));
                        frameEntity.setPhotographerShowStatus(cursor.getInt(columnIndex18));
                        frameEntity.setLocationShowStatus(cursor.getInt(columnIndex19));
                        frameEntity.setShootingDayShowStatus(cursor.getInt(columnIndex20));
                        frameEntity.setTimeShowStatus(cursor.getInt(columnIndex21));
                        frameEntity.setLogoShowStatus(cursor.getInt(columnIndex22));
                        frameEntity.setAspectRatio(cursor.getInt(columnIndex23));
                        frameEntity.setFrameColor(cursor.getInt(columnIndex24));
                        frameEntity.setTextColor(cursor.getInt(columnIndex25));
                        frameEntity.setTextPosition(cursor.getInt(columnIndex26));
                        frameEntity.setFramePosition(cursor.getInt(columnIndex27));
                        frameEntity.setFrameThickness(cursor.getInt(columnIndex28));
                        frameEntity.setTextFont(cursor.getInt(columnIndex29));
                        frameEntity.setBlurBrightness(cursor.getInt(columnIndex30));
                        frameEntity.setBlurDensity(cursor.getInt(columnIndex31));
                        frameEntity.setSavedFrameThumbnail(cursor.isNull(columnIndex32) ? null : cursor.getBlob(columnIndex32));
                        frameEntity.setIsMyFrame(cursor.getInt(columnIndex33));
                        frameEntity.setCameraText(cursor.isNull(columnIndex34) ? null : cursor.getString(columnIndex34));
                        frameEntity.setLensText(cursor.isNull(columnIndex35) ? null : cursor.getString(columnIndex35));
                        frameEntity.setFocalLengthText(cursor.isNull(columnIndex36) ? null : cursor.getString(columnIndex36));
                        frameEntity.setFText(cursor.isNull(columnIndex37) ? null : cursor.getString(columnIndex37));
                        frameEntity.setSsText(cursor.isNull(columnIndex38) ? null : cursor.getString(columnIndex38));
                        frameEntity.setIsoText(cursor.isNull(columnIndex39) ? null : cursor.getString(columnIndex39));
                        frameEntity.setPhotoStyleText(cursor.isNull(columnIndex40) ? null : cursor.getString(columnIndex40));
                        frameEntity.setLut1Text(cursor.isNull(columnIndex41) ? null : cursor.getString(columnIndex41));
                        frameEntity.setLut2Text(cursor.isNull(columnIndex42) ? null : cursor.getString(columnIndex42));
                        frameEntity.setTitleText(cursor.isNull(columnIndex43) ? null : cursor.getString(columnIndex43));
                        frameEntity.setPhotographerText(cursor.isNull(columnIndex44) ? null : cursor.getString(columnIndex44));
                        frameEntity.setLocationText(cursor.isNull(columnIndex45) ? null : cursor.getString(columnIndex45));
                        frameEntity.setShootingDayText(cursor.isNull(columnIndex46) ? null : cursor.getString(columnIndex46));
                        frameEntity.setTimeText(cursor.isNull(columnIndex47) ? null : cursor.getString(columnIndex47));
                        frameEntity.setTextBeforeCamera(cursor.isNull(columnIndex48) ? null : cursor.getString(columnIndex48));
                        frameEntity.setTextBeforeLens(cursor.isNull(columnIndex49) ? null : cursor.getString(columnIndex49));
                        frameEntity.setBaseFrameId(cursor.getInt(columnIndex50));
                        frameEntity.setLogoShowStatusForShow(cursor.getInt(columnIndex51));
                        frameEntity.setTextColorShowStatus(cursor.getInt(columnIndex52));
                        frameEntity.setIsEditLut1Text(cursor.getInt(columnIndex53));
                        frameEntity.setIsEditLut2Text(cursor.getInt(columnIndex54));
                        frameEntity.setIsEditPhotographerText(cursor.getInt(columnIndex55));
                        arrayList.add(frameEntity);
                    }
                } finally {
                    // Runs even if mapping a row throws, so the cursor is closed and the query
                    // released before any exception leaves call().
                    cursor.close();
                    roomSQLiteQuery.release();
                }
                // Keep the first frame per gallery item; later frames for the same item are collected in arrayList2
                ArrayList arrayList2 = new ArrayList();
                // A frame is matched to a gallery item when its editId equals the item's
                // fileEditId, using fileEditId as it stands before the sample-image loop below
                // rewrites it. Only the first matching item counts (break), and a frame that
                // matches no item is neither stored nor queued. cropMap is not cleared here, so a
                // key already present puts even the first matching frame into arrayList2. Example:
                // frames A and B both have editId 5, and one item has fileKeyId 9 and fileEditId
                // 5, with cropMap empty: A is stored under 9 and B goes to arrayList2.
                for (FrameEntity frameEntity : arrayList) {
                    for (GalleryInfoEntity galleryInfoEntity : (List<GalleryInfoEntity>) editingActivity.galleryItems) {
                        if (frameEntity.getEditId() != galleryInfoEntity.getFileEditId()) {
                            continue;
                        }
                        if (editingActivity.cropMap.containsKey(galleryInfoEntity.getFileKeyId())) {
                            arrayList2.add(frameEntity);
                        } else {
                            editingActivity.cropMap.put(galleryInfoEntity.getFileKeyId(), frameEntity);
                            frameEntity.toString();
                            synchronized (ThreadLock.class) {
                            }
                        }
                        break;
                    }
                }
                // Called even when arrayList2 is empty, with the frames that did not get a
                // per-item slot in cropMap.
                editingActivity.delayedTask.replaceFrames(arrayList2);
                arrayList.size();
                editingActivity.cropMap.size();
                synchronized (ThreadLock.class) {
                }
                List list = editingActivity.galleryItems;
                // Created only if absent; an existing map keeps its entries, and entries for the
                // current items are overwritten by key.
                if (editingActivity.editInfoMap == null) {
                    editingActivity.editInfoMap = new HashMap();
                }
                for (GalleryInfoEntity galleryInfoEntity2 : (List<GalleryInfoEntity>) list) {
                    // An item with a sample image gets a new EditInfoEntity whose editId is the
                    // item's fileKeyId instead of a database lookup. The item's fileEditId is set
                    // to that same key, so later lookups by edit id line up. Every other item is
                    // looked up by its fileEditId through editDao, and whatever findById returns
                    // is stored.
                    if (AppUtilManager.hasSampleImage(galleryInfoEntity2.getFileKeyId())) {
                        EditInfoEntity editInfoEntity3 = new EditInfoEntity();
                        editInfoEntity3.setEditId(galleryInfoEntity2.getFileKeyId());
                        editingActivity.editInfoMap.put(galleryInfoEntity2.getFileKeyId(), editInfoEntity3);
                        galleryInfoEntity2.setFileEditId(galleryInfoEntity2.getFileKeyId());
                        continue;
                    }
                    EditInfoEntity editInfoEntity = editingActivity.editDao.findById(galleryInfoEntity2.getFileEditId());
                    editingActivity.editInfoMap.put(galleryInfoEntity2.getFileKeyId(), editInfoEntity);
                }
                GalleryInfoEntity galleryInfoEntity3 = editingActivity.galleryInfo;
                // With no current item, or an item whose fileEditId is -1, postRefresh() is called
                // and editInfo keeps its previous value; the steps after this branch dereference
                // editInfo, so it must already be non-null on that path.
                if (galleryInfoEntity3 == null || galleryInfoEntity3.getFileEditId() == -1) {
                    editingActivity.postRefresh();
                } else {
                    // originalEditInfo, editInfo and cachedEditInfo all end up referring to this
                    // one object, so a change made through any of them is seen through the others.
                    EditInfoEntity findEditInfo = (EditInfoEntity) StringUtils.findEditInfo(editingActivity.galleryInfo, editingActivity.editInfoMap);
                    editingActivity.originalEditInfo = findEditInfo;
                    editingActivity.editInfo = findEditInfo;
                    editingActivity.galleryInfo.getFileKeyId();
                    Objects.toString(editingActivity.editInfo);
                    synchronized (ThreadLock.class) {
                    }
                    editingActivity.cachedEditInfo = editingActivity.editInfo;
                }
                // Clamping happens before the snapshot, so cutEditInfo and the derived crop arrays
                // start from the clamped values.
                AppUtilManager.clampEditValues(editingActivity.editInfo);
                // Built as a separate object by passing every getter of editInfo to the long
                // constructor in parameter order, so later setter calls on editInfo leave
                // cutEditInfo's fields unchanged. A field added to EditInfoEntity has to be passed
                // here at the matching position, or the snapshot will miss it.
                editingActivity.cutEditInfo = new EditInfoEntity(editingActivity.editInfo.getEditId(), editingActivity.editInfo.getEditPhotoStyleId(), editingActivity.editInfo.getEditLutId(), editingActivity.editInfo.getEditLutIntensity(), editingActivity.editInfo.getEditStatus(), editingActivity.editInfo.getEditRatio(), editingActivity.editInfo.getEditCropBean(), editingActivity.editInfo.getEditTureWidth(), editingActivity.editInfo.getEditTureHeight(), editingActivity.editInfo.getEditEnlarge(), editingActivity.editInfo.getEditCropFrame(), editingActivity.editInfo.getEditCropOffSet(), editingActivity.editInfo.getEditRotate(), editingActivity.editInfo.getEditPortrait(), editingActivity.editInfo.getEditFileStart(), editingActivity.editInfo.getEditCropStart(), editingActivity.editInfo.getEditCropLengthWidth(), editingActivity.editInfo.getEditCutStart(), editingActivity.editInfo.getEditCutEnd(), editingActivity.editInfo.getEditExposure(), editingActivity.editInfo.getEditBrightness(), editingActivity.editInfo.getEditContrast(), editingActivity.editInfo.getEditHighlight(), editingActivity.editInfo.getEditShadow(), editingActivity.editInfo.getEditHslColor(), editingActivity.editInfo.getEditHslJson(), editingActivity.editInfo.getEditSaturation(), editingActivity.editInfo.getEditWhiteBalance(), editingActivity.editInfo.getEditWhiteBalanceTint(), editingActivity.editInfo.getEditToneColor(), editingActivity.editInfo.getEditTonePointWhite(), editingActivity.editInfo.getEditTonePointRed(), editingActivity.editInfo.getEditTonePointGreen(), editingActivity.editInfo.getEditTonePointBlue(), editingActivity.editInfo.getEditSpliteType(), editingActivity.editInfo.getEditSpliteShadowHue(), editingActivity.editInfo.getEditSpliteShadowColor(), editingActivity.editInfo.getEditSpliteHighlightHue(), editingActivity.editInfo.getEditSpliteHighlightColor(), editingActivity.editInfo.getEditSharp(), editingActivity.editInfo.getEditGranular(), editingActivity.editInfo.getEditGaussianBlur(), editingActivity.editInfo.getEditVignette(), editingActivity.editInfo.getEditBatchId(), editingActivity.editInfo.getFilePath(), editingActivity.editInfo.getEditHslRedHue(), editingActivity.editInfo.getEditHslOrangeHue(), editingActivity.editInfo.getEditHslYellowHue(), editingActivity.editInfo.getEditHslGreenHue(), editingActivity.editInfo.getEditHslDeepSkyBlueHue(), editingActivity.editInfo.getEditHslBlueHue(), editingActivity.editInfo.getEditHslPurpleHue(), editingActivity.editInfo.getEditHslOrchidHue(), editingActivity.editInfo.getEditHslRedSaturation(), editingActivity.editInfo.getEditHslOrangeSaturation(), editingActivity.editInfo.getEditHslYellowSaturation(), editingActivity.editInfo.getEditHslGreenSaturation(), editingActivity.editInfo.getEditHslDeepSkyBlueSaturation(), editingActivity.editInfo.getEditHslBlueSaturation(), editingActivity.editInfo.getEditHslPurpleSaturation(), editingActivity.editInfo.getEditHslOrchidSaturation(), editingActivity.editInfo.getEditHslRedLuminance(), editingActivity.editInfo.getEditHslOrangeLuminance(), editingActivity.editInfo.getEditHslYellowLuminance(), editingActivity.editInfo.getEditHslGreenLuminance(), editingActivity.editInfo.getEditHslDeepSkyBlueLuminance(), editingActivity.editInfo.getEditHslBlueLuminance(), editingActivity.editInfo.getEditHslPurpleLuminance(), editingActivity.editInfo.getEditHslOrchidLuminance());
                editingActivity.cutEditInfo.setSaveDate(false);
                // The same activity as editingActivity; both come from this.activity.
                EditingActivity editingActivity2 = this.activity;
                editingActivity2.curveToolList = editingActivity2.editSaver.getAllLuts();
                // The crop offset, crop frame and ratio values stored on editInfo are parsed into
                // float arrays after the clamp.
                editingActivity2.cropMatrix = AppUtilManager.parseFloatArray(editingActivity2.editInfo.getEditCropOffSet());
                editingActivity2.cropFrameArray = AppUtilManager.parseFloatArray(editingActivity2.editInfo.getEditCropFrame());
                editingActivity2.cropProportion = AppUtilManager.parseFloatArray(editingActivity2.editInfo.getEditRatio());
                editingActivity2.cutBean.setStartTime(editingActivity2.editInfo.getEditCutStart());
                editingActivity2.cutBean.setEndTime(editingActivity2.editInfo.getEditCutEnd());
                // Runs after editInfoMap is filled and editInfo is chosen, so the repository
                // receives the complete map along with the current page.
                editingActivity2.editRepository.init(editingActivity2.editInfo, editingActivity2.galleryItems, editingActivity2.currentPage, editingActivity2.editInfoMap);
                editingActivity2.loadExifInfo();
                // Cleared before loadLutList runs.
                editingActivity2.allowAutoLut = false;
                // If loadLutList or either PhotoFilterChain constructor throws, the exception is
                // swallowed and the assignments after the failing step are skipped, so
                // filterApplier or editResult can keep their earlier values. editResult is built
                // from cachedEditInfo, which this call does not update on the postRefresh path.
                try {
                    editingActivity2.loadLutList();
                    editingActivity2.filterApplier = new PhotoFilterChain(editingActivity2.editInfo, null);
                    editingActivity2.editResult = new PhotoFilterChain(editingActivity2.cachedEditInfo, null);
                    // The same empty string is returned on success and on failure, so callers
                    // cannot tell the two apart from the result.
                    return "";
                } catch (Exception unused) {
                    synchronized (ThreadLock.class) {
                    }
                    return "";
                }
            default:
                // Any mode other than 0 only asks the DAO for its my-frame count: a count of 3
                // gives true, and 0 gives false.
                return Boolean.valueOf(this.activity.delayedTask.getMyFrameCount() > 0);
        }
    }
}
