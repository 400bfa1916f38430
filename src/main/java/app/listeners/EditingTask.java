/*
 * Renders, loads or saves edited images for EditingActivity, with mode choosing the path in call.
 * The thumbnail path and the batch path both write to the activity's editInfoMap, editIdList and
 * exportQueue, and each adds an edit id and queues its rating only once, so the two paths share
 * that deduplication state. The batch path keeps one FilterChain in filterGroupHolder for all its
 * items and calls. It puts each position into taskQueue before the item is handled. It then hands
 * each finished bitmap or transcode to ImageHelper, with a callback that carries the session, the
 * edit info, the item and its position.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.FrameExifBean;
import com.zennolor.jp.lumixlab.bean.ImageCropInfo;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.GPUImageGaussianBlurFilter;
import com.zennolor.jp.lumixlab.widget.GPUImageSharpenFilter;
import com.zennolor.jp.lumixlab.widget.GlFilterGroup;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;

import app.analytics.AppUtilManager;
import app.analytics.FilterChain;
import app.analytics.ImageHelper;
import app.analytics.PhotoFilterChain;
import app.analytics.TemplateLayoutHelper;
import app.analytics.ThreadLock;
import app.binding.VideoCutBinding;
import app.util.StringUtils;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of three jobs chosen by mode. Mode 0 renders and caches one item's edited thumbnail.
 * Mode 1 loads bitmaps into a zoom view and restores crop state. Any other mode treats owner as an
 * EditingParams and saves every listed item. owner and payload must have the types the mode casts
 * to, or call throws ClassCastException.
 */
public final class EditingTask implements Callable<Object> {
    /**
     * Chooses the branch in call; the three-argument constructor always sets 0, and the
     * four-argument one takes any value.
     */
    public final int mode;
    /**
     * An EditingActivity in modes 0 and 1, an EditingParams in the batch path.
     */
    public final Object owner;
    /**
     * The adapter position in modes 0 and 1; in the batch path it is the number of items to
     * process, so it must not exceed the list size or items.get throws.
     */
    public final int index;
    /**
     * A GalleryInfoEntity in mode 0, a ZoomImageView in mode 1, a List of GalleryInfoEntity in the
     * batch path.
     */
    public final Object payload;

    /**
     * Builds a mode 0 task: payload is the item whose thumbnail is rendered and index is its
     * position in the adapter.
     */
    public EditingTask(EditingActivity owner, GalleryInfoEntity payload, int index) {
        this.mode = 0;
        this.owner = owner;
        this.payload = payload;
        this.index = index;
    }

    public EditingTask(Object owner, int index, Object payload, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public Object call() throws Exception {
        EditingActivity activity;
        switch (this.mode) {
            case 0 -> {
                activity = (EditingActivity) this.owner;
                GalleryInfoEntity galleryItem = (GalleryInfoEntity) this.payload;
                int position = this.index;
                EditInfoEntity info;
                Bitmap bitmap;
                long fileKeyId;
                fileKeyId = galleryItem.getFileKeyId();
                info = activity.editRepository.getEditInfo(fileKeyId);
                // When hasFile is false, a non-null current frame is copied into cropMap under
                // this item's key, so later changes to frameEntity leave the stored copy as it is.
                // frameEntity, which may be null, is then tied to the edit id; when hasFile is
                // true the edit id gets a null frame.
                if (!activity.hasFile) {
                    if (activity.frameEntity != null) {
                        FrameEntity frame = new FrameEntity();
                        frame.copyInfo(activity.frameEntity);
                        activity.cropMap.put(galleryItem.getFileKeyId(), frame);
                    }
                    activity.updateFrameForEdit(activity.frameEntity, info.getEditId());
                } else {
                    activity.updateFrameForEdit(null, info.getEditId());
                }
                info.getEditId();
                info.getEditCropFrame();
                info.getEditCropOffSet();
                synchronized (ThreadLock.class) {
                }

                activity.saveEditInfo(info);
                activity.editInfoMap.put(galleryItem.getFileKeyId(), info);
                galleryItem.getFileKeyId();
                info.getEditStatus();
                synchronized (ThreadLock.class) {
                }

                // An edit id is added and its rating queued only the first time it is seen, so
                // rendering the same item twice leaves one entry in editIdList and exportQueue.
                String editId = String.valueOf(info.getEditId());
                if (!activity.editIdList.contains(editId)) {
                    activity.editIdList.add(editId);
                    activity.exportQueue.add(galleryItem.getFileRating());
                }

                ImageHelper.getInstance();
                String cachePath = ImageHelper.getThumbnailPath(galleryItem.getFileEditId());

                // With rangePanel hidden, the thumbnail is captured from the view as shown. When
                // rangePanel is visible, the image is rebuilt from the zoom view's bitmap through
                // a new PhotoFilterChain, an optional LUT, the filter group and the template
                // frame.
                if (((VideoCutBinding) activity.binding).rangePanel.getVisibility() != View.VISIBLE) {
                    bitmap = activity.captureImageAt(position);
                } else {
                    ZoomImageView imageView = activity.imageAdapter.findZoomImageAt(position);
                    Bitmap bmp = imageView.getCurrentBitmap();
                    PhotoFilterChain filterChain = new PhotoFilterChain(info, null);
                    EditLutListBean lut = (EditLutListBean) activity.lutList.get(activity.selectedLutIndex);
                    // A LUT id of -99 skips loading a LUT bitmap, so the chain keeps the LUT it
                    // was built with from info.
                    if (lut.getLutId() != -99) {
                        ImageHelper.getInstance();
                        Bitmap lutImage = StringUtils.loadBitmap(ImageHelper.getLutBitmapPath(lut.getLutId()));
                        filterChain.updateLutIntensity(info.getEditLutIntensity(), lutImage, info);
                    }
                    Bitmap filtered = activity.applyFilterGroup(bmp, filterChain.gpuFilterGroup);
                    Bitmap frameBitmap = TemplateLayoutHelper.renderFrameWithView(filtered, activity.frameEntity, activity.templateSetting, activity.currentBinding, activity);
                    bitmap = ImageHelper.drawFrame(filtered, frameBitmap, activity.templateSetting, activity.frameEntity);
                }

                ImageHelper.getInstance();
                // The bitmap is written as a JPEG at the path taken from the item's file edit id
                // and is then returned.
                ImageHelper.saveJpeg(cachePath, bitmap);

                activity.galleryInfo.getFileKeyId();
                bitmap.getWidth();
                bitmap.getHeight();

                synchronized (ThreadLock.class) {
                }
                return bitmap;
            }
            case 1 -> {
                activity = (EditingActivity) this.owner;
                int index = this.index;
                ZoomImageView imageView = (ZoomImageView) this.payload;
                // Both bitmaps are looked up by the key of the activity's current galleryInfo, not
                // by index; only the adapter slot uses index.
                Bitmap originalBitmap = activity.editRepository.getOriginalBitmap(activity.galleryInfo.getFileKeyId());
                Bitmap cropBitmap = activity.editRepository.getCropBitmap(activity.galleryInfo.getFileKeyId());
                activity.imageAdapter.putBitmap(originalBitmap, index);
                imageView.setOriginalBitmap(originalBitmap);
                imageView.setCropOriginalBitmap(cropBitmap);
                ImageCropInfo res = (ImageCropInfo) activity.editRepository.cropInfoMap.get(activity.galleryInfo.getFileKeyId());
                // With no cached ImageCropInfo, or with one marked original, the crop state is
                // parsed from the strings stored in editInfo. Otherwise the cached arrays are used
                // and written back into editInfo as joined strings, so the arrays and the strings
                // match.
                if (res == null || res.isOriginal()) {
                    activity.cropMatrix = AppUtilManager.parseFloatArray(activity.editInfo.getEditCropOffSet());
                    activity.cropFrameArray = AppUtilManager.parseFloatArray(activity.editInfo.getEditCropFrame());
                    activity.cropProportion = AppUtilManager.parseFloatArray(activity.editInfo.getEditRatio());
                    String crop = Arrays.toString(activity.cropFrameArray);
                    synchronized (ThreadLock.class) {
                    }
                } else {
                    activity.cropMatrix = res.getCropMatrix();
                    activity.cropFrameArray = res.getCropBox();
                    activity.cropProportion = res.getProportion();
                    activity.editInfo.setEditRatio(AppUtilManager.joinFloats(activity.cropProportion));
                    activity.editInfo.setEditCropFrame(AppUtilManager.joinFloats(activity.cropFrameArray));
                    activity.editInfo.setEditCropOffSet(AppUtilManager.joinFloats(activity.cropMatrix));
                }
                // Returns the zoom view's current bitmap run through the activity's filterApplier
                // group.
                return activity.applyFilterGroup(imageView.getCurrentBitmap(), activity.filterApplier.gpuFilterGroup);
            }
        }

        // Applies the current edits to every listed item and saves the results.
        EditingParams session = (EditingParams) this.owner;
        // totalCount sets the number of loop passes, so it must not exceed items.size().
        int totalCount = this.index;
        List<GalleryInfoEntity> items = (List<GalleryInfoEntity>) this.payload;
        try {
            // The FilterChain is built only while filterGroupHolder is null, then kept on the
            // activity. Later calls reuse it with the LUT it was first given, and a LUT id of -99
            // leaves that LUT bitmap null.
            if (session.activity.filterGroupHolder == null) {
                EditLutListBean currentLut = (EditLutListBean) session.activity.lutList.get(session.activity.selectedLutIndex);
                Bitmap lutBitmap = null;
                if (currentLut.getLutId() != -99) {
                    ImageHelper.getInstance();
                    String lutPath = ImageHelper.getLutBitmapPath(currentLut.getLutId());
                    ImageHelper.getInstance();
                    lutBitmap = ImageHelper.decodeBitmapFile(lutPath);
                }
                session.activity.filterGroupHolder = new FilterChain(session.activity.editRepository.editInfo, lutBitmap);
            }
            for (int i = 0; i < totalCount; i++) {
                // Puts the position into taskQueue, waiting up to 120 minutes for room. The
                // boolean result is not checked, so processing goes on even if the wait times out.
                session.activity.taskQueue.offer(i, 120, TimeUnit.MINUTES);
                // A running timer ends the batch at once. The finally block still polls taskQueue,
                // but the one-second sleep is skipped.
                if (session.activity.isTimerRunning) {
                    return Boolean.TRUE;
                }
                // DeferredActionRunnable is posted to the UI thread with the position and the
                // total before the item is processed, so it also runs for items that are skipped
                // further down.
                session.activity.runOnUiThread(new DeferredActionRunnable(i, totalCount, 0, session));
                GalleryInfoEntity item = items.get(i);
                item.getFileEditId();
                synchronized (ThreadLock.class) {
                }
                EditInfoEntity info = session.activity.editRepository.getEditInfo(item.getFileKeyId());
                // An item with no stored edit info is skipped, although its position has already
                // been offered to taskQueue and posted to the UI thread.
                if (info == null) {
                    synchronized (ThreadLock.class) {
                    }
                    continue;
                }
                info.getEditRotate();
                info.getEditRatio();
                synchronized (ThreadLock.class) {
                }
                session.activity.saveEditInfo(info);
                // Only the first item's edit info goes through copyEditInfoForSave.
                if (i == 0) {
                    session.activity.copyEditInfoForSave(info);
                }
                session.activity.editInfoMap.put(item.getFileKeyId(), info);
                String editId = String.valueOf(item.getFileEditId());
                if (!session.activity.editIdList.contains(editId)) {
                    session.activity.editIdList.add(editId);
                    session.activity.exportQueue.add(item.getFileRating());
                }

                // Items of type 3 are transcoded with transcodeVideo into the app's Movies
                // directory under the item's file name. All other types are rendered as bitmaps
                // and passed to saveImageToGallery.
                if (item.getFileType() == 3) {
                    ((VideoCutBinding) session.activity.binding).previewPanel.post(new EditingRunnable2(session, 1));
                    Bitmap videoLut = null;
                    // When selectedLutIndex is -1, no LUT bitmap is loaded, and the chain
                    // refreshes its LUT from info instead of using lutIntensity.
                    if (session.activity.selectedLutIndex != -1) {
                        EditLutListBean lutBean = (EditLutListBean) session.activity.lutList.get(session.activity.selectedLutIndex);
                        ImageHelper.getInstance();
                        String lutPath = ImageHelper.getLutBitmapPath(lutBean.getLutId());
                        ImageHelper.getInstance();
                        videoLut = ImageHelper.decodeBitmapFile(lutPath);
                    }
                    PhotoFilterChain videoFilter = new PhotoFilterChain(info, null);
                    if (session.activity.selectedLutIndex != -1) {
                        videoFilter.updateLutIntensity(session.activity.lutIntensity, videoLut, info);
                    } else {
                        videoFilter.refreshLut(info);
                    }
                    ImageHelper.getInstance().busy = false;
                    FrameEntity savedFrame = session.activity.frameEntity;
                    String outputPath = session.activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/" + item.getFileName();
                    GlFilterGroup glGroup = videoFilter.glFilterGroup;
                    int[] range = null;
                    Arrays.toString(range);
                    synchronized (ThreadLock.class) {
                    }
                    ImageHelper.getInstance().transcodeVideo(outputPath, item.getFilePath(), glGroup, info, range, new EditSaveCallback2(session, info, item, outputPath, i));
                } else {
                    // Uses the repository's original bitmap first. Failing that, it takes the
                    // adapter bitmap at the first galleryItems position with the same file key. If
                    // neither exists, the item is skipped.
                    Bitmap filtered = session.activity.editRepository.getOriginalBitmap(item.getFileKeyId());
                    if (filtered == null) {
                        EditingActivity editingActivity = session.activity;
                        long fileKeyId = item.getFileKeyId();
                        for (int j = 0; j < editingActivity.galleryItems.size(); j++) {
                            if (fileKeyId == ((GalleryInfoEntity) editingActivity.galleryItems.get(j)).getFileKeyId()) {
                                filtered = editingActivity.imageAdapter.getBitmap(j);
                                break;
                            }
                        }
                    }
                    if (filtered == null) {
                        item.getFileKeyId();
                        synchronized (ThreadLock.class) {
                        }
                        continue;
                    }
                    ImageHelper imageHelper = ImageHelper.getInstance();
                    String previewPath = item.getFilePath();
                    int previewType = item.getFileType();
                    // The size of this cropped preview sets the dimensions of the sharpen and blur
                    // filters below.
                    Bitmap cropped = imageHelper.renderEditPreview(info, previewPath, previewType);
                    info.getEditCropFrame();
                    info.getEditCropOffSet();
                    synchronized (ThreadLock.class) {
                    }
                    info.getEditRotate();
                    info.getEditRatio();
                    synchronized (ThreadLock.class) {
                    }
                    // tinted is the preview run through filterApplier's group; applyGrainEffect
                    // combines it with the full render.
                    Bitmap tinted = session.activity.applyFilterGroup(cropped, session.activity.filterApplier.gpuFilterGroup);
                    int vpWidth = cropped.getWidth();
                    int vpHeight = cropped.getHeight();
                    FilterChain filterChain = session.activity.filterGroupHolder;
                    // The sharpen and blur filters are found by class name in the shared chain and
                    // sized to the preview; for example, a 1080 by 720 preview sets both to 1080
                    // by 720.
                    List<GPUImageFilter> filters = filterChain.filterGroup.getFilters();
                    ((GPUImageSharpenFilter) filters.get(filterChain.indexOfFilter("GPUImageSharpenFilter"))).setWidthAndHeight(vpWidth, vpHeight);
                    ((GPUImageGaussianBlurFilter) filters.get(filterChain.indexOfFilter("GPUImageGaussianBlurFilter"))).setWidthAndHeight(vpWidth, vpHeight);
                    ImageHelper.getInstance();
                    String storagePath = item.getFilePath();
                    int storageType = item.getFileType();
                    // full is the complete edited render taken from the item's file path, not from
                    // the preview.
                    Bitmap full = ImageHelper.renderEditedBitmap(info, storagePath, storageType);
                    Bitmap grained = EditingActivity.applyGrainEffect(session.activity, full, tinted);
                    Bitmap withFrame = grained;
                    FrameEntity frame = session.activity.frameEntity;
                    // With a frame set, a copy merged with the EXIF data for position i is drawn,
                    // so frameEntity itself stays unchanged, and the merged frame is recorded for
                    // the edit id. Without a frame, grained is saved as it is.
                    if (frame != null) {
                        FrameEntity mergedFrame = new FrameEntity();
                        mergedFrame.copyInfo(frame);
                        FrameExifBean exifBean = session.activity.editRepository.getFrameExif(i);
                        new FrameExifBean().updateFrame(exifBean, mergedFrame);
                        withFrame = session.activity.applyFrame(grained, item, mergedFrame);
                        session.activity.updateFrameForEdit(mergedFrame, info.getEditId());
                        session.activity.recordFileRating(info.getEditId());
                    }
                    // The value passed to ProgressSaveCallback is one plus grained's byte count
                    // divided by tinted's byte count plus one. For example, 4,000,000 and
                    // 4,000,000 bytes give about 2.0; the plus one keeps a zero-byte tinted from
                    // causing a division by zero.
                    float memoryRatio = 1.0f + (grained.getByteCount() * 1.0f) / (tinted.getByteCount() + 1);
                    // The context comes from contextRef, and the callback gets the session, the
                    // ratio, the edit info, the item and position i.
                    ImageHelper.getInstance().saveImageToGallery((Context) session.activity.contextRef.get(), item.getFilePath(), item.getFileName(), item.getFileType(), withFrame, item.getFileRating(), new ProgressSaveCallback(session, memoryRatio, info, item, i));
                }
            }
            // After the loop, totalCount is offered with a 30-minute wait and, if it is accepted,
            // polled straight back out.
            if (session.activity.taskQueue.offer(totalCount, 30, TimeUnit.MINUTES)) {
                session.activity.taskQueue.poll();
            }
        } catch (Throwable th) {
            // Any Throwable from the batch is caught here, so call still sleeps and returns TRUE.
            synchronized (ThreadLock.class) {
            }
            session.activity.taskQueue.poll();
        } finally {
            // Runs on every exit from the try, including the early return, so taskQueue is polled
            // here in addition to any poll above.
            session.activity.taskQueue.poll();
        }
        // Only normal completion or a caught error reaches this one-second pause before TRUE is
        // returned.
        Thread.sleep(1000);
        return Boolean.TRUE;

    }
}
