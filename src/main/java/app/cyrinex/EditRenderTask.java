/*
 * Runs off the main thread after LUT rows were deleted. It removes each deleted LUT's files and
 * repairs edits that still point to a LUT no longer present. Repaired edits are reset to no LUT,
 * saved, and their gallery thumbnails re-rendered through the fragment's shared filter chain and
 * pipeline. Edits that fall back to default status are reported to the application. It finally
 * posts EditTaskRefresher to the main handler so the dialog gets completion on the main thread.
 */
package app.cyrinex;

import app.analytics.AppUtilManager;
import app.analytics.FilterChain;
import app.analytics.ImageHelper;

import app.listeners.EditFilePredicate;

import filter.FilterPipeline;

import com.bumptech.glide.request.RequestOptions;

import android.graphics.Bitmap;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

public final class EditRenderTask implements Runnable {
    public final LutEditObserver input;

    public EditRenderTask(LutEditObserver input) {
        this.input = input;
    }

    @Override
    public final void run() {
        // The LUT table is read only after the delete has run, so this snapshot holds just the
        // surviving rows that each edit is matched against.
        Collection allLuts = AppDatabase.getDatabase(LlcApplication.getContext()).getLutInfoDao().getAllLuts();
        LutEditObserver input = this.input;
        // Both the LUT file and its bitmap file are removed for every LUT in the list captured
        // before deletion.
        for (LutInfoEntity lutInfo : (List<LutInfoEntity>) input.luts) {
            ImageHelper.getInstance().deleteFileSafely(new File(lutInfo.getLutPath()));
            String lutBitmapPath = ImageHelper.getInstance().getLutBitmapPath(lutInfo.getLutId());
            ImageHelper.getInstance().deleteFile(lutBitmapPath);
        }
        HashMap editInfoMap = new HashMap<>();
        ArrayList editFileIds = new ArrayList<>();
        List allEdits = input.edits;
        if (allEdits != null) {
            ArrayList<Long> editStatusList = new ArrayList<>();
            for (EditInfoEntity edit : (List<EditInfoEntity>) allEdits) {
                List matchingLuts = (List) allLuts.stream()
                        .filter(new EditFilePredicate(edit, 5))
                        .collect(Collectors.toList());
                // No surviving LUT matches, yet the edit still has a positive LUT id, so the edit
                // refers to a LUT that is gone and must be repaired.
                if (matchingLuts.size() <= 0 && edit.getEditLutId() > 0L) {
                    editInfoMap.put(edit.getEditId(), edit);
                    editFileIds.add(Long.valueOf(edit.getEditId()));
                    edit.setEditLutId(0L);
                    edit.setEditLutIntensity(1.0F);
                    // Status becomes 0 when AppUtilManager reports the edit as default after the
                    // LUT reset, and 1 otherwise.
                    edit.setEditStatus(!AppUtilManager.isDefaultEdit(edit) ? 1 : 0);
                    if (edit.getEditStatus() == 0) {
                        editStatusList.add(Long.valueOf(edit.getEditId()));
                    }

                    AppDatabase.getDatabase(LlcApplication.getContext()).getEditInfoDao().update(edit);
                }
            }
            // The status list is published whenever the edit list is non-null, even when it is
            // empty.
            LlcApplication.getContext().setUpdateCyriNexStatusList(true, editStatusList);
        }
        ArrayList result = AppDatabase.getDatabase(LlcApplication.getContext())
                .getGalleryInfoDao()
                .queryByEditIds(editFileIds);

        // Gallery rows for the repaired edit ids are indexed by edit id, so each repaired edit
        // finds its item in one lookup. A repaired edit with no gallery row gets no new thumbnail.
        HashMap galleryInfoMap = new HashMap<>();
        for (GalleryInfoEntity galleryInfo : (ArrayList<GalleryInfoEntity>) result) {
            galleryInfoMap.put(galleryInfo.getFileEditId(), galleryInfo);
        }
        if (editInfoMap.size() > 0) {
            for (EditInfoEntity editInfoEntity : (Collection<EditInfoEntity>) editInfoMap.values()) {
                GalleryInfoEntity galleryInfoEntity = (GalleryInfoEntity) galleryInfoMap.get(editInfoEntity.getEditId());
                if (galleryInfoEntity != null) {
                    String filePath = galleryInfoEntity.getFilePath();
                    int fileType = galleryInfoEntity.getFileType();
                    // The frame argument is the cut start times 1000, clamped at 0. A cut start of
                    // 2 gives 2000, and a negative start gives 0. Output is limited to 720 by
                    // 1280.
                    RequestOptions requestOptions = new RequestOptions()
                            .frame(Math.max(0L, editInfoEntity.getEditCutStart() * 1000L))
                            .override(720, 1280);
                    FilterChain tracker = input.editor;
                    GPUImageFilterGroup filterGroup = tracker.filterGroup;
                    // The shared group is emptied before applyEdits so that filters from the
                    // previous edit do not stack onto this one.
                    filterGroup.getFilters().clear();
                    tracker.applyEdits(editInfoEntity, null, 0, 0, false);
                    Bitmap mBitmap;
                    // File type 3 loads a frame with the request options and crops it here. Other
                    // types get their crop from applyCropEdit.
                    if (fileType == 3) {
                        mBitmap = ImageHelper.getInstance().loadBitmapWithRequest(-1, -1, -1, filePath, requestOptions);
                        // The scale maps crop coordinates, given in the item's resolution space,
                        // onto the loaded bitmap. For example, a resolution width of 1440 and a
                        // bitmap width of 720 give a scale of 2.
                        float scale = mBitmap == null ? 1.0F : AppUtilManager.getResolutionSize(galleryInfoEntity)[0] * 1.0F / mBitmap.getWidth();
                        float[] floatArray = AppUtilManager.parseFloatArray(editInfoEntity.getEditCropFrame());
                        if (mBitmap != null && floatArray != null) {
                            float left = floatArray[0];
                            float top = floatArray[1];
                            // The crop frame holds left, top, right and bottom. With scale 2 and
                            // frame (100, 200, 900, 1400), the crop starts at (50, 100) and is 400
                            // by 600. The origin is clamped at 0 and the size at the bitmap's
                            // dimensions.
                            int width = (int) ((floatArray[2] - left) / scale);
                            int height = (int) ((floatArray[3] - top) / scale);
                            mBitmap = Bitmap.createBitmap(
                                    mBitmap,
                                    Math.max((int) (left / scale), 0),
                                    Math.max((int) (top / scale), 0),
                                    Math.min(mBitmap.getWidth(), width),
                                    Math.min(mBitmap.getHeight(), height));
                        }
                    } else {
                        mBitmap = ImageHelper.getInstance().applyCropEdit(editInfoEntity, 720, 1280, filePath, fileType);
                    }

                    // A null bitmap leaves the existing thumbnail file untouched.
                    if (mBitmap != null) {
                        FilterPipeline renderer = input.renderer;
                        renderer.setImage(mBitmap);
                        renderer.setFilter(filterGroup);
                        Bitmap mutableBitmap = renderer.renderBitmap(renderer.image);
                        String cachedThumb = ImageHelper.getInstance().getThumbnailPath(editInfoEntity.getEditId());
                        // The rendered bitmap overwrites the edit's cached thumbnail path as a
                        // JPEG.
                        ImageHelper.getInstance().saveJpeg(cachedThumb, mutableBitmap);
                    }
                }
            }
        }
        // Completion is posted from this worker thread on every run, including runs where nothing
        // was repaired.
        LlcApplication.mainHandler.post(new EditTaskRefresher(this));
    }
}
