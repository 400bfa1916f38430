/*
 * Holds the state of one batch edit. This covers the entries edited together, their positions in
 * the full gallery list, and per-file-key maps of crop info, edit info and original, crop and
 * sample bitmaps. init puts the primary file key first, then each id from the shared edit's
 * comma-separated batch id, and decodes sample images. refresh or loadOriginalBitmaps then builds
 * missing crop and edit info, copies the shared edit into each entry and stores original bitmaps;
 * refresh also queues crop-bitmap tasks. applyEditToSelection spreads the primary's crop to the
 * others, and removeMissingFiles queues positions that flushRemovedIndices later drops.
 */
package app.analytics;


import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.zennolor.jp.lumixlab.bean.EditCropBean;
import com.zennolor.jp.lumixlab.bean.FrameExifBean;
import com.zennolor.jp.lumixlab.bean.ImageCropInfo;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;


import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.OptionalInt;
import java.util.stream.IntStream;
import com.bumptech.glide.request.RequestOptions;

/** * Batch collation data management class
 */
/**
 * 批量图片的数据管理类
 */
public final class BatchListManager {
    /** * All selected items
     * 全部图片列表
     */
    public ArrayList allEntities;
    /** * The index of the middle click of all the pictures
     * 全部图片中点击中列表
     */
    public int position;
    /**
     * Source of per-entry edit info, read by updateCropInfos through StringUtils.get for entries
     * whose file edit id differs from the shared edit's id; entries with no match there get no
     * edit info.
     */
    public HashMap editInfoSourceMap;
    /** * The batch list
     * 批处理图片列表
     */
    public ArrayList<GalleryInfoEntity> galleryEntities;
    /** * The batch list corresponds to the index of all the pictures
     * 批处理图片列表对应总列表中的index
     */
    public ArrayList entityIndexList;
    /** * The edit information about all the created pictures
     * 正在编辑的图片的编辑信息
     */
    public EditInfoEntity editInfo;
    /** * Store the original image information
     * 存储原始图像信息
     */
    public HashMap originalBitmapMap;

    /** * Store the crop image information
     * 存储裁剪图像信息
     */
    public HashMap cropBitmapMap;

    /** * Page view resource data
     */

    public HashMap bitmapByIndex;

    /** * The current base index
     * 当前基准索引
     */
    public int currentIndex;
    /** * Store the image crop information
     * 存储图片裁剪信息
     */
    public HashMap cropInfoMap;
    /** * Store the image edit information
     * 存储图片编辑信息
     */
    public HashMap editInfoMap;
    /** * Width of the display view
     */
    public int viewWidth;
    /** * Height of the display view
     */
    public int viewHeight;


    public HashMap pendingCache;

    /** * Frame EXIF information of the entries
     */
    public ArrayList frameExifList;

    /** * Sample image bitmaps decoded at the view size
     */
    public HashMap resizedBitmapMap;
    /**
     * Batch-list positions queued by removeMissingFiles in ascending order and dropped by
     * flushRemovedIndices.
     */
    public ArrayList removedIndices;
    /**
     * File key of the entry being edited; set from the clicked gallery entry in init and moved by
     * setPrimaryIndex, and saveEditInfos and buildEditBatchId compare against it.
     */
    public long primaryFileKeyId;
    /**
     * Called without a null check when updateEntities removes the current entry, so it must be set
     * before that can happen.
     */
    public LoadListener listener;
    public static BatchListManager instance;

    /**
     * Reports only collection sizes; the lists are null until init runs, so it needs init first.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BatchListManager{");
        sb.append("galleryEntityBatchList=");
        sb.append(galleryEntities.size());
        sb.append(", batchOriginalBitmapMap=");
        sb.append(originalBitmapMap.size());
        sb.append(", batchCropBitmapMap=");
        sb.append(cropBitmapMap.size());
        sb.append(", galleryEntityIndexList=");
        sb.append(entityIndexList.size());
        sb.append('}');
        return sb.toString();
    }

    /**
     * Null until updateCropInfos has stored edit info for the key; the long is boxed to match the
     * Long keys used by every put.
     */
    public final EditInfoEntity getEditInfo(long fileKeyId) {
        return (EditInfoEntity) editInfoMap.get(fileKeyId);
    }

    public final FrameExifBean getFrameExif(int index) {
        return (FrameExifBean) frameExifList.get(index);
    }

    /**
     * Every collection except resizedBitmapMap is replaced here, and resizedBitmapMap is rebuilt
     * by decodeResizedBitmaps at the end, at whatever view size was last stored.
     */
    public final void init(EditInfoEntity editInfo, ArrayList gallerys, int position, HashMap batchEditInfoMap) {
        this.editInfo = editInfo;
        this.allEntities = gallerys;
        this.editInfoSourceMap = batchEditInfoMap;
        this.position = position;
        galleryEntities = new ArrayList();
        primaryFileKeyId = ((GalleryInfoEntity) gallerys.get(position)).getFileKeyId();
        entityIndexList = new ArrayList();
        originalBitmapMap = new HashMap();
        cropBitmapMap = new HashMap();
        pendingCache = new HashMap();
        editInfoMap = new HashMap();
        cropInfoMap = new HashMap();
        frameExifList = new ArrayList();
        removedIndices = new ArrayList();
        // The primary is always added first, so position 0 is the entry being edited after init.
        currentIndex = 0;
        // Primary key plus batch ids, for example primary 12 with batch "34,56" gives "12,34,56";
        // an empty batch id gives "12,", and split drops the trailing empty piece, leaving just
        // 12.
        String builder = primaryFileKeyId + "," +
                (null == editInfo.getEditBatchId() ? "" : editInfo.getEditBatchId());
        String[] idArr = (builder).split(",");
        for (String id : idArr) {
            // Consecutive commas give empty pieces, which add nothing.
            if (StringUtils.isEmpty(id)) continue;
            long fileKeyId;
            try {
                fileKeyId = Long.parseLong(id);
            } catch (NumberFormatException e) {
                // A non-numeric id stops init here, leaving the lists partly built and skipping
                // decodeResizedBitmaps.
                return;
            }
            // Sample ids are not in the gallery list, so they get a fresh entity and -1 in place
            // of a gallery index.
            if (AppUtilManager.hasSampleImage(fileKeyId)) {
                GalleryInfoEntity entity = AppUtilManager.createSampleEntity(fileKeyId);
                galleryEntities.add(entity);
                entityIndexList.add(-1);
            } else {
                // Every gallery entry with a matching key is added, so a key present twice yields
                // two batch entries, each paired with its own index.
                for (int i = 0; i < gallerys.size(); i++) {
                    GalleryInfoEntity entity = (GalleryInfoEntity) gallerys.get(i);
                    if (fileKeyId == entity.getFileKeyId()) {
                        galleryEntities.add(entity);
                        entityIndexList.add(i);
                    }
                }
            }
        }
        decodeResizedBitmaps();
    }

    /**
     * Returns a shallow copy of the batch list followed by one extra entity per batch id. For
     * batch "34,56" over entries 12, 34, 56 the result is 12, 34, 56 and copies of 34 and 56.
     * Unlike init, a non-numeric id throws here, and a sample id needs resizedBitmapMap to already
     * hold its bitmap.
     */
    public final ArrayList getBatchEntities() {
        String[] batchIds = (null == editInfo.getEditBatchId() ? "" : editInfo.getEditBatchId()).split(",");
        ArrayList batchEntities = new ArrayList(galleryEntities);
        for (int i = 0; i < batchIds.length; i++) {
            if (!StringUtils.isEmpty(batchIds[i])) {
                long fileKeyId = Long.parseLong(batchIds[i]);
                if (AppUtilManager.hasSampleImage(fileKeyId)) {
                    GalleryInfoEntity entity = AppUtilManager.createSampleEntity(fileKeyId);
                    Bitmap bitmap = (Bitmap) resizedBitmapMap.get(fileKeyId);
                    StringBuilder sb = new StringBuilder();
                    sb.append(bitmap.getWidth());
                    sb.append("x");
                    sb.append(bitmap.getHeight());
                    entity.getFileKeyId();
                    entity.setFileResolution(sb.toString());
                    batchEntities.add(entity);
                } else {
                    GalleryInfoEntity entity = null;
                    for (Object o1 : galleryEntities) {
                        GalleryInfoEntity entity2 = (GalleryInfoEntity) o1;
                        if (entity2.getFileKeyId() == fileKeyId) {
                            // A copy, so changes made through it leave the batch entry untouched,
                            // and updateCropInfos never treats it as the primary by identity.
                            entity = new GalleryInfoEntity(entity2);
                            break;
                        }
                    }
                    if (null != entity) {
                        batchEntities.add(entity);
                    }
                }
            }
        }
        return batchEntities;
    }

    /**
     * Nothing is queued until refresh has stored a view width; each entry index gets one
     * ImageLoadTask with a CallbackAdapter for the same index.
     */
    public final void createCropBitmaps() {
        if (0 == viewWidth) {
            return;
        }
        for (int i = 0; i < galleryEntities.size(); i++) {
            AppUtilManager.runInExecutor(new ImageLoadTask(this, i, 0), new CallbackAdapter(this, i, 0));
        }
    }

    /**
     * Null when nothing is stored for the key in cropBitmapMap.
     */
    public final Bitmap getCropBitmap(long fileKeyId) {
        return (Bitmap) cropBitmapMap.get(fileKeyId);
    }

    /**
     * Copies the given edit into the shared edit, then reshapes the primary's crop info and,
     * through it, the others; with no crop info for the primary only the copy happens.
     */
    public final void applyEditToSelection(EditInfoEntity editInfo, boolean modifyEdit) {
        this.editInfo.copyEditInfo(editInfo);
        ImageCropInfo cropInfo = (ImageCropInfo) cropInfoMap.get(primaryFileKeyId);
        if (null == cropInfo) {
            return;
        }

        cropInfo.updateCropInfo(editInfo);
        cropInfo.toString();

        for (ImageCropInfo info : (Collection<ImageCropInfo>) cropInfoMap.values()) {
            if (info != cropInfo) {
                // Without modifyEdit, another entry changes only when the primary is cropped and
                // its ratio differs: a different ratio type, or both FREE with aspect ratios apart
                // by more than 0.0001, for example 1.5 against 1.333.
                if (!modifyEdit) {
                    if (!cropInfo.isCrop()) {
                        continue;
                    }
                    boolean ratioTypeChanged = info.getRatioType() != cropInfo.getRatioType();
                    if (!ratioTypeChanged && cropInfo.getRatioType() == ImageCropInfo.RatioType.FREE) {
                        ratioTypeChanged = Math.abs(cropInfo.getAspectRatio() - info.getAspectRatio()) > 0.0001F;
                    }
                    if (!ratioTypeChanged) {
                        continue;
                    }
                }
                // With modifyEdit every other entry is reset and rebuilt, whatever its ratio.
                if (modifyEdit) {
                    info.reset();
                }
                // An original-ratio primary makes each other entry fit the view on its own and
                // take the primary's ratio type unless that is FREE; otherwise each copies the
                // primary's crop scaled to the view.
                if (cropInfo.isOriginalRatio()) {
                    info.updateCropInfo(viewWidth, viewHeight);
                    if (cropInfo.getRatioType() != ImageCropInfo.RatioType.FREE) {
                        info.setRatioType(cropInfo.getRatioType());
                    }
                } else {
                    info.updateCropInfo(cropInfo, viewWidth, viewHeight);
                }
                info.toString();
            }
        }
    }

    /**
     * Null checks allow calling it before init. resizedBitmapMap, removedIndices, bitmapByIndex
     * and currentIndex keep their values, and with editInfo null removeMissingFiles returns at
     * once until init supplies a new edit.
     */
    public final void clear() {
        if (null != galleryEntities) galleryEntities.clear();
        if (null != entityIndexList) entityIndexList.clear();
        if (null != editInfoMap) editInfoMap.clear();
        if (null != cropInfoMap) cropInfoMap.clear();
        if (null != originalBitmapMap) originalBitmapMap.clear();
        if (null != cropBitmapMap) cropBitmapMap.clear();
        if (null != frameExifList) frameExifList.clear();
        editInfo = null;
    }

    /**
     * Keeps currentIndex and primaryFileKeyId in step; an index outside the batch list throws.
     */
    public final void setPrimaryIndex(int newIndex) {
        currentIndex = newIndex;
        primaryFileKeyId = ((GalleryInfoEntity) galleryEntities.get(currentIndex)).getFileKeyId();
    }

    /** * Determines whether there is a batch edit
     */
    public final boolean hasMultiple() {
        return galleryEntities.size() > 1;
    }

    /**
     * Position 0, not currentIndex; updateCropInfos compares against this object by identity to
     * decide which entry is primary.
     */
    public final GalleryInfoEntity getPrimaryEntity() {
        return (GalleryInfoEntity) galleryEntities.get(0);
    }

    /** The entry being edited, at currentIndex. */
    public final GalleryInfoEntity getCurrentItem() {
        return galleryEntities.get(currentIndex);
    }

    /** * Gets the comma separated file IDs of all entries after the first one
     */
    public final String getSecondaryIdsString() {
        StringBuilder idBuilder = new StringBuilder();
        for (int i = 1; i < galleryEntities.size(); i++) {
            idBuilder.append(((GalleryInfoEntity) galleryEntities.get(i)).getFileKeyId());
            idBuilder.append(",");
        }
        // Drops the trailing comma, for example "34,56," to "34,56"; with one entry or none the
        // builder is empty and Math.max keeps the end at 0, giving "".
        String batchIds = idBuilder.substring(0, Math.max(0, idBuilder.length() - 1));
        return new StringBuilder(batchIds).toString();
    }

    /**
     * Decodes the entry fitted inside the given size with its aspect kept; for videos the frame is
     * taken at the edit's cut start.
     */
    public final Bitmap decodeBitmap(GalleryInfoEntity entity, int viewWidth, int viewHeight) {
        EditInfoEntity editInfo = (EditInfoEntity) StringUtils.get(entity, editInfoMap);
        long editCutStart = null != editInfo ? editInfo.getEditCutStart() : 0;
        // A negative cut start is clamped to 0, and the value is multiplied by 1000 for Glide's
        // frame option, which takes microseconds, for example 2500 becomes 2500000.
        long videoTimeStamp = Math.max(0, editCutStart) * 1000L;
        RequestOptions requestOptions = new RequestOptions()
                .frame(videoTimeStamp)
                .override(viewWidth, viewHeight).centerInside();

        return ImageHelper
                .getInstance()
                .loadBitmapWithRequest(entity.getFileType(),
                        viewWidth, viewHeight, entity.getFilePath(), requestOptions);
    }

    /** *
     * Check for batch edit selected in the interface missing
     */
    public final void removeMissingFiles() {
        if (null == editInfo) return;
        String batchId = null == editInfo.getEditBatchId() ? "" : editInfo.getEditBatchId();
        String[] idArray = batchId.split(",");
        boolean hasChanged = false;
        int skipped = 0;
        for (int i = 0; i < idArray.length; i++) {
            // Sample ids are never checked, and a non-numeric id throws from parseLong.
            if (!(StringUtils.isEmpty(idArray[i]))
                    && !AppUtilManager.hasSampleImage(Long.parseLong(idArray[i]))) {
                GalleryInfoEntity galleryInfo = (GalleryInfoEntity) allEntities
                        .stream().filter(new FilterPredicate2(idArray[i], 0)).findFirst()
                        .orElse(null);
                if (null == galleryInfo
                        || (!AppUtilManager.hasSampleImage(galleryInfo.getFileKeyId())
                        && !ImageHelper.getInstance().isExistingFile(galleryInfo.getFilePath()))) {
                    // Example: batch "34,56,78" where 34 has no gallery entry and 56's file is
                    // gone; 34 raises skipped to 1, then 56 at i 1 is queued as 1 + 1 - 1 = 1, its
                    // place after the primary.
                    idArray[i] = "";
                    hasChanged = true;
                    if (null == galleryInfo) {
                        skipped++;
                        continue;
                    }
                    // i + 1 - skipped turns a batch-id position into a batch-list position, since
                    // init puts the primary first. Ids with no gallery entry added nothing in init,
                    // so they are blanked but not queued.
                    removedIndices.add(i + 1 - skipped);
                }
            }
        }
        // Rebuilds without the blanks, for example "34,,78" becomes "34,78"; if every id was
        // blanked the batch id becomes "".
        if (hasChanged) {
            StringBuilder builder = new StringBuilder();
            for (String s : idArray) {
                if (StringUtils.isEmpty(s)) continue;
                builder.append(s).append(",");
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            editInfo.setEditBatchId(builder.toString());
        }
    }

    /**
     * A newly selected page starts at its primary entry, as the screen's batch index does; the
     * lists stay until that page's edit loads them again (init).
     */
    public final void resetState() {
        currentIndex = 0;
    }

    /** Tells the listener that the batch has changed, so it takes the current view size again. */
    public final void notifyChanged() {
        if (listener != null) {
            listener.onLoadFinished();
        }
    }

    /** Updates the list again with the view size and page bitmaps it was last given, once it has them. */
    public final void refresh() {
        // bitmapByIndex stays null until the three-argument refresh has run once.
        if (bitmapByIndex != null) {
            refresh(viewWidth, viewHeight, bitmapByIndex);
        }
    }

    /** *
     * Update the list
     */
    public final void refresh(int viewWidth, int viewHeight, HashMap bitmapMaps) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.bitmapByIndex = bitmapMaps;
        updateCropInfos(galleryEntities);
        updateCropInfos(getBatchEntities());
        saveEditInfos(true);
        for (int i = 0; i < galleryEntities.size(); i++) {
            GalleryInfoEntity GalleryInfo = (GalleryInfoEntity) galleryEntities.get(i);
            if (AppUtilManager.hasSampleImage(GalleryInfo.getFileKeyId())) {
                // Needs decodeResizedBitmaps to have decoded this sample, or bitmap is null here.
                Bitmap bitmap = (Bitmap) StringUtils.get(GalleryInfo, resizedBitmapMap);
                StringBuilder sb = new StringBuilder();
                sb.append(bitmap.getWidth());
                sb.append("x");
                sb.append(bitmap.getHeight());
                GalleryInfo.setFileResolution(sb.toString());
                originalBitmapMap.put(GalleryInfo.getFileKeyId(), bitmap);
            } else {
                Integer galleryIndex = (Integer) entityIndexList.get(i);
                Bitmap bitmap = (Bitmap) this.bitmapByIndex.get(galleryIndex);
                if (null != bitmap) {
                    GalleryInfo.getFileKeyId();
                    bitmap.getWidth();
                    bitmap.getHeight();
                } else {
                    GalleryInfo.getFileKeyId();
                }
                // A missing page bitmap is stored as null, so the key is present and
                // loadOriginalBitmaps will not fill it later.
                originalBitmapMap.put(GalleryInfo.getFileKeyId(), bitmap);
            }
        }
        createCropBitmaps();
    }

    /** *
     * Update crop the information
     */
    public final void updateCropInfos(ArrayList galleryEntities) {
        for (GalleryInfoEntity galleryInfo : (ArrayList<GalleryInfoEntity>) galleryEntities) {
            boolean isPrimary = false;
            // Identity comparison, so the copies appended by getBatchEntities never count as
            // primary even when their key matches.
            if (galleryInfo == getPrimaryEntity()) {
                isPrimary = true;
            }
            if (!cropInfoMap.containsKey(galleryInfo.getFileKeyId())) {
                int fileType = galleryInfo.getFileType();
                ImageCropInfo cropInfo = new ImageCropInfo(editInfo, fileType, isPrimary);
                cropInfo.setCropInfoTag(position, galleryEntities.indexOf(galleryInfo));
                int lastViewWidth = viewWidth;
                int lastViewHeight = viewHeight;
                // File type 9 takes the video branch, which parses the stored resolution, for
                // example "1920x1080" to [1920, 1080]; a resolution without an "x" leaves [0, 0].
                boolean isVideo = galleryInfo.getFileType() == 9;
                int[] size = null;
                if (null != galleryInfo.getFileResolution()) {
                    if (isVideo) {
                        String[] lastResolutionArr = AppUtilManager.splitKeepEmpty(galleryInfo.getFileResolution(), "x");
                        size = new int[2];
                        if (lastResolutionArr.length > 1) {
                            size[0] = Integer.parseInt(lastResolutionArr[0]);
                            size[1] = Integer.parseInt(lastResolutionArr[1]);
                        }
                    } else {
                        size = AppUtilManager.getResolutionSize(galleryInfo);
                    }
                } else {
                    size = AppUtilManager.calcThumbnailSize(galleryInfo, lastViewWidth, lastViewHeight);
                }
                cropInfo.setOriginalBitmapSize(size);
                // The primary is first in the list, so its crop info normally exists before the
                // others are built; if it does not, the last branch runs and no ratio type is
                // copied.
                ImageCropInfo primaryCropInfo = (ImageCropInfo) cropInfoMap.get(getPrimaryEntity().getFileKeyId());
                if (isPrimary) {
                    cropInfo.setView(viewWidth, viewHeight);
                } else if (null != primaryCropInfo && !primaryCropInfo.isOriginalRatio()) {
                    cropInfo.updateCropInfo(primaryCropInfo, viewWidth, viewHeight);
                } else {
                    cropInfo.updateCropInfo(viewWidth, viewHeight);
                    if (null != primaryCropInfo && primaryCropInfo.getRatioType() != ImageCropInfo.RatioType.FREE) {
                        cropInfo.setRatioType(primaryCropInfo.getRatioType());
                    }
                }
                cropInfo.toString();
                cropInfoMap.put(galleryInfo.getFileKeyId(), cropInfo);
            }
            if (!editInfoMap.containsKey(galleryInfo.getFileKeyId())) {
                // A sample gets a blank edit whose id is its own file key, and the entity's file
                // edit id is set to match.
                if (AppUtilManager.hasSampleImage(galleryInfo.getFileKeyId())) {
                    EditInfoEntity newEditInfo = new EditInfoEntity();
                    newEditInfo.setEditId(galleryInfo.getFileKeyId());
                    editInfoMap.put(galleryInfo.getFileKeyId(), newEditInfo);
                    galleryInfo.setFileEditId(galleryInfo.getFileKeyId());
                } else if (galleryInfo.getFileEditId() == editInfo.getEditId()) {
                    // The shared edit object itself is stored, so changes to this entry's edit
                    // info change the shared edit too.
                    editInfoMap.put(galleryInfo.getFileKeyId(), editInfo);
                } else {
                    EditInfoEntity sourceEditInfo = (EditInfoEntity) StringUtils.get(galleryInfo, editInfoSourceMap);
                    if (null != sourceEditInfo) {
                        // Copies the source, clears its trim and rotate data, then copies the
                        // source's edit info again in that order.
                        EditInfoEntity info = new EditInfoEntity(sourceEditInfo);
                        info.clearTrimRotateData();
                        info.copyEditInfo(sourceEditInfo);
                        editInfoMap.put(galleryInfo.getFileKeyId(), info);
                    }
                }
            }
        }
    }

    /** *
     * Check if the target image and the current image are different
     *
     * @param index The location of the target image information
     * @return true if the target image has a different file key id than the current image
     */
    public final boolean isDifferentFromPrimary(int index) {
        // Compares against the entry at currentIndex, not primaryFileKeyId; the two agree after
        // setPrimaryIndex and after updateEntities.
        long primary = ((GalleryInfoEntity) galleryEntities.get(currentIndex)).getFileKeyId();
        long cur = ((GalleryInfoEntity) galleryEntities.get(index)).getFileKeyId();
        return cur != primary;
    }

    /** *
     * Update the editing information for crop
     */
    public final void saveEditInfos(boolean isRefresh) {
        for (Iterator iterator = galleryEntities.iterator(); iterator.hasNext(); ) {
            GalleryInfoEntity entity = (GalleryInfoEntity) iterator.next();
            long fileKeyId = entity.getFileKeyId();
            ImageCropInfo cropInfo = (ImageCropInfo) cropInfoMap.get(fileKeyId);
            EditInfoEntity editInfo = (EditInfoEntity) editInfoMap.get(fileKeyId);
            if (null == cropInfo || null == editInfo) {
                continue;
            }
            Integer.toHexString(editInfo.hashCode());
            editInfo.getEditId();
            editInfo.getEditRatio();
            // For an entry whose edit info is the shared object itself, this copies the edit onto
            // itself.
            editInfo.copyEditInfo(this.editInfo);
            // The primary, an entry matching the shared ratio, and on refresh a base crop all keep
            // their crop fields. A crop image is skipped when no crop bitmap exists yet or when
            // the aspect ratio equals the bitmap's height over width, for example 0.75 with a 400
            // by 300 bitmap.
            if ((isRefresh && cropInfo.isBase()) || cropInfo.isSameRadio(editInfo) || fileKeyId == primaryFileKeyId) {
                cropInfo.getCropInfoTag();
                Bitmap bitmap = (Bitmap) cropBitmapMap.get(fileKeyId);
                if (null == bitmap
                        || ImageCropUtils.isFloatEqual(cropInfo.getAspectRatio(), bitmap.getHeight() / (float) bitmap.getWidth())) {
                    cropInfo.setCreateCropImage(false);
                } else {
                    cropInfo.setCreateCropImage(true);
                }
            } else {
                cropInfo.shouldBeOriginal();
                cropInfo.toString();
                // An original-shaped crop keeps only its ratio; frame and offset are blanked and
                // rotation reset to 0.
                if (cropInfo.shouldBeOriginal()) {
                    editInfo.setEditRatio(AppUtilManager.joinFloats(cropInfo.getProportion()));
                    editInfo.setEditCropFrame("");
                    editInfo.setEditCropOffSet("");
                    editInfo.setEditRotate(0);
                } else {
                    editInfo.setEditRatio(AppUtilManager.joinFloats(cropInfo.getProportion()));
                    editInfo.setEditCropFrame(AppUtilManager.joinFloats(cropInfo.getCropBox()));
                    editInfo.setEditCropOffSet(AppUtilManager.joinFloats(cropInfo.getCropMatrix()));
                    editInfo.setEditRotate(cropInfo.getRotate());
                    EditCropBean cropBean = null;
                    if (primaryFileKeyId == fileKeyId) {
                        cropBean = null;
                    } else if (cropInfo.isVideo()) {
                        cropBean = cropInfo.getEditCropBeanForVideo();
                    } else {
                        // For images only rotation and the rounded match-rect width are set; crop
                        // width and height keep the values EditCropBean starts with.
                        int cutWidth = Math.round(cropInfo.getMatchRect().width());
                        int cropRotate = cropInfo.getRotate();
                        cropBean = new EditCropBean();
                        cropBean.setCropRotate(cropRotate);
                        cropBean.setImageWidth(cutWidth);
                    }
                    // Crop sizes are kept even
                    if (cropBean.getCropWidth() > 0 && cropBean.getCropWidth() % 2 == 1) {
                        cropBean.setCropWidth(cropBean.getCropWidth() - 1);
                    }

                    // For example a height of 721 becomes 720; zero or negative sizes are left as
                    // they are.
                    if (cropBean.getCropHeight() > 0 && cropBean.getCropHeight() % 2 == 1) {
                        cropBean.setCropHeight(cropBean.getCropHeight() - 1);
                    }
                    editInfo.setEditCropBean(new Gson().toJson(cropBean));
                }
                // Every entry that had its crop fields written is marked to need a crop image.
                cropInfo.setCreateCropImage(true);
            }
            editInfo.getEditCropOffSet();
            editInfo.getEditCropFrame();
            editInfo.getEditCropBean();
        }
    }

    /** *
     * Update the list, additional batch targets, delete according to the cell position information
     */
    public final void updateEntities(ArrayList allGalleryEntity) {
        if (null != allGalleryEntity) {
            int allGalleryCount = allGalleryEntity.size();
            boolean primaryCleared = false;
            // Walking backwards keeps the unvisited indices valid while removing, and
            // entityIndexList is removed at the same index to stay paired.
            for (int i = galleryEntities.size() - 1; i >= 0; i--) {
                GalleryInfoEntity entity = (GalleryInfoEntity) galleryEntities.get(i);
                if (!allGalleryEntity
                        .stream()
                        .anyMatch(new EntityMatchPredicate(0, entity))) {
                    galleryEntities.remove(i);
                    entityIndexList.remove(i);
                    // If the current entry is removed, the edit moves to entry 0, or waits for the
                    // additions when the list emptied, and the listener is told.
                    if (currentIndex == i) {
                        if (galleryEntities.isEmpty()) {
                            primaryCleared = true;
                        } else {
                            setPrimaryIndex(0);
                        }
                        listener.onLoadCancelled();
                    }
                }
            }
            for (int i = 0; i < allGalleryCount; i++) {
                GalleryInfoEntity entity = (GalleryInfoEntity) allGalleryEntity.get(i);
                if (!galleryEntities
                        .stream()
                        .anyMatch(new EntityMatchPredicate(1, entity))) {
                    galleryEntities.add(entity);
                    // An entry absent from the full list gets -1, the same marker init uses for
                    // samples.
                    OptionalInt index = IntStream.range(0, allEntities.size())
                            .filter(new IndexPredicate(0, this, entity))
                            .findFirst();
                    if (index.isPresent()) {
                        entityIndexList.add(index.getAsInt());
                    } else {
                        entityIndexList.add(-1);
                    }
                }
            }
            if (primaryCleared && !galleryEntities.isEmpty()) {
                setPrimaryIndex(0);
            }
            decodeResizedBitmaps();
        }
        // Removals shift positions, so currentIndex is found again by key. For example, with
        // current entry 56 at 2 in 12, 34, 56, removing 34 moves it to 1. If the key is gone,
        // currentIndex keeps its value.
        for (int i = 0; i < galleryEntities.size(); i++) {
            GalleryInfoEntity entity = (GalleryInfoEntity) galleryEntities.get(i);
            if (primaryFileKeyId == entity.getFileKeyId()) {
                currentIndex = i;
            }
        }
    }

    /** *
     * Decodes the sample images of the batch at the view size
     */
    public final void decodeResizedBitmaps() {
        if (null == resizedBitmapMap) {
            resizedBitmapMap = new HashMap();
        } else {
            resizedBitmapMap.clear();
        }
        for (int i = 0; i < galleryEntities.size(); i++) {
            GalleryInfoEntity entity = (GalleryInfoEntity) galleryEntities.get(i);
            if (AppUtilManager.hasSampleImage(entity.getFileKeyId())) {
                if (!resizedBitmapMap.containsKey(entity.getFileKeyId())) {
                    Bitmap bitmap = decodeBitmap(entity, viewWidth, viewHeight);
                    resizedBitmapMap.put(entity.getFileKeyId(), bitmap);
                }
            }
        }
    }

    /** *
     * Removes the entry at the given index together with its cached data
     */
    public final void removeAt(int index) {
        long fileKeyId = ((GalleryInfoEntity) galleryEntities.get(index)).getFileKeyId();
        cropInfoMap.remove(fileKeyId);
        originalBitmapMap.remove(fileKeyId);
        cropBitmapMap.remove(fileKeyId);
        galleryEntities.remove(index);
        entityIndexList.remove(index);
    }

    /** Joins the file keys of every entry but the primary, for example "34,56". */
    public final String buildEditBatchId() {
        StringBuilder builder = new StringBuilder();
        for (Object entity : galleryEntities) {
            long fileKeyId = ((GalleryInfoEntity) entity).getFileKeyId();
            // Skips the primary by key wherever it sits, so a duplicated primary key is skipped
            // each time, unlike getSecondaryIdsString, which skips position 0.
            if (fileKeyId == primaryFileKeyId) continue;
            if (builder.length() > 0) builder.append(",");
            builder.append(fileKeyId);
        }
        return builder.toString();
    }

    /** *
     * Gets the entry at the given index
     */
    public final GalleryInfoEntity getEntity(int index) {
        return (GalleryInfoEntity) galleryEntities.get(index);
    }

    /**
     * Null when the key was never loaded, or when its page bitmap was missing when it was stored.
     */
    public final Bitmap getOriginalBitmap(long fileKeyId) {
        return (Bitmap) originalBitmapMap.get(fileKeyId);
    }

    public final void flushRemovedIndices() {
        // Positions were queued in ascending order; removing the highest first keeps the lower
        // ones valid, for example 3 then 1.
        Collections.reverse(removedIndices);
        Iterator iterator = removedIndices.iterator();
        while (iterator.hasNext()) {
            int index = (int) iterator.next();
            // A position past the end of the shrunken list is ignored.
            if (galleryEntities.size() > index) {
                removeAt(index);
            }
        }
        removedIndices.clear();
    }

    /**
     * Like refresh with isRefresh false, but it fills only keys with no stored original and queues
     * no crop tasks. Non-sample entries need bitmapByIndex from an earlier refresh, and samples
     * are decoded again at the stored view size.
     */
    public final void loadOriginalBitmaps() {
        updateCropInfos(galleryEntities);
        updateCropInfos(getBatchEntities());
        saveEditInfos(false);
        for (int i = 0; i < galleryEntities.size(); i++) {
            GalleryInfoEntity galleryInfo = (GalleryInfoEntity) galleryEntities.get(i);
            if (!originalBitmapMap.containsKey(galleryInfo.getFileKeyId())) {
                if (AppUtilManager.hasSampleImage(galleryInfo.getFileKeyId())) {
                    Bitmap bitmap = decodeBitmap(galleryInfo, viewWidth, viewHeight);
                    StringBuilder sb = new StringBuilder();
                    sb.append(bitmap.getWidth());
                    sb.append("x");
                    sb.append(bitmap.getHeight());
                    galleryInfo.setFileResolution(sb.toString());
                    originalBitmapMap.put(galleryInfo.getFileKeyId(), bitmap);
                } else {
                    Bitmap bitmap = (Bitmap) bitmapByIndex.get(entityIndexList.get(i));
                    if (null != bitmap) {
                        galleryInfo.getFileKeyId();
                        bitmap.getWidth();
                        bitmap.getHeight();
                    } else {
                        galleryInfo.getFileKeyId();
                    }
                    originalBitmapMap.put(galleryInfo.getFileKeyId(), bitmap);
                }
            }
        }
    }
}
