/*
 * Runs one of two background jobs picked by kind, with the job's inputs carried in six untyped
 * slots that call casts back to the types that kind expects. Kind 0 finishes a LUT download: it
 * fills a LutInfoEntity from a directory, file name, display name and community bean, parses the
 * cube file, inserts the entity, and for a 33-point cube saves the cube bitmap as a PNG keyed by
 * the new database id. Every other kind renders an edit thumbnail: it applies the edit's filter
 * group to a preview, draws a stored frame sized to the gallery screen when one exists, and saves
 * the result as a JPEG. Both branches return Boolean.TRUE whatever happens inside.
 */
package app.solvirix.ui;

import android.graphics.Bitmap;
import android.os.Parcelable;
import android.util.Size;

import app.analytics.AppUtilManager;
import app.analytics.FilterChain;
import app.analytics.ImageHelper;
import app.analytics.TemplateLayoutHelper;
import app.analytics.ThreadLock;
import app.binding.DetailScreenBinding;
import app.gallery2.GalleryCallback;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.Template1ImageAndBarSetting;
import com.zennolor.jp.lumixlab.controller.fragment.GalleryFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.FrameEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/**
 * The meaning of each slot depends on kind, and the constructor takes kind last even though it is
 * declared first.
 */
public final class BackgroundJob implements Callable {
    public final int kind;
    public final Object owner;
    public final Parcelable entity;
    public final Object file;
    public final Object editEntity;
    public final Object galleryEntity;
    public final Object extra;

    /**
     * Only stores the arguments, with no casting or checks. A slot of the wrong type for the
     * chosen kind shows up as a ClassCastException in call, before any try block.
     */
    public BackgroundJob(Object owner, Parcelable entity, Object file, Object editEntity, Object galleryEntity, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.entity = entity;
        this.file = file;
        this.editEntity = editEntity;
        this.galleryEntity = galleryEntity;
        this.extra = extra;
    }


    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                // Registers a downloaded LUT file
                LutCommunityFragment fragment = (LutCommunityFragment) this.owner;
                LutInfoEntity lutInfo = (LutInfoEntity) this.entity;
                File directory = (File) this.file;
                String fileName = (String) this.editEntity;
                String lutName = (String) this.galleryEntity;
                CommunityLutsTopBean.LutsBean lutsBean = (CommunityLutsTopBean.LutsBean) this.extra;
                // The list is read before the new entry is added, so its size is the new LUT's
                // index. With 4 stored LUTs the new one gets index 4, and after the add it sits at
                // position size - 1 = 4.
                ArrayList lutList = fragment.downloadManager.getAllLuts();
                // The path joins the directory string and the file name with a slash. For example,
                // directory /data/luts and file a.cube give /data/luts/a.cube; the catch block
                // later deletes this same path.
                lutInfo.setLutPath(directory.toString() + "/" + fileName);
                lutInfo.setLutName(lutName);
                lutInfo.setLutCode(lutsBean.getCode());
                lutInfo.setLutIndex(lutList.size());
                // Every entry this job creates gets the literal source value "DL".
                lutInfo.setLutSource("DL");
                lutList.add(lutInfo);
                EditLutListBean lutListBean = new EditLutListBean();
                try {
                    // The parse must succeed before anything else happens. lutListBean is read
                    // afterwards for the photo style, the grid size and the cube bitmap, and a
                    // file that fails to parse never reaches insert.
                    AppUtilManager.readCubeLutFile(lutListBean, lutInfo.getLutPath());
                    lutInfo.setLutPhotoStyleId(lutListBean.getPhotoStyle());
                    fragment.downloadManager.insert(lutInfo);
                    // Only a grid size of 33 gets a saved PNG. A 17 or any other value skips the
                    // image, but the database row stays.
                    if (lutListBean.getIs33Or17Lut() == 33) {
                        ImageHelper imageHelper = ImageHelper.getInstance();
                        // The id is found by querying all LUTs again and taking the one at
                        // lutList.size() - 1. This relies on the freshly inserted row being last
                        // in getAllLuts order.
                        Long lutId = ((LutInfoEntity) fragment.downloadManager.getAllLuts().get(lutList.size() - 1)).getLutId();
                        String lutBitmapPath = imageHelper.getLutBitmapPath(lutId);
                        ImageHelper saver = ImageHelper.getInstance();
                        Bitmap cubeBitmap = lutListBean.getCubeBitmap();
                        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                        saver.saveBitmap(lutBitmapPath, cubeBitmap, format);
                    }
                } catch (Exception e) {
                    // Any failure ends the job here and removes the file, so the LUT reads as not
                    // downloaded; the call still returns TRUE.
                    ImageHelper.deleteFileSafely(new File(lutInfo.getLutPath()));
                    synchronized (ThreadLock.class) {}
                }

                return Boolean.TRUE;
            }
            default: {
                // Renders and stores the thumbnail of an edited item
                Bitmap source = (Bitmap) this.owner;
                EditInfoEntity currentEditInfo = (EditInfoEntity) this.entity;
                Bitmap bitmap = (Bitmap) this.file;
                EditInfoEntity editInfoEntity = (EditInfoEntity) this.editEntity;
                GalleryInfoEntity galleryInfo = (GalleryInfoEntity) this.galleryEntity;
                GalleryCallback callback = (GalleryCallback) this.extra;
                // A null source skips rendering and saving entirely, yet the call still returns
                // TRUE.
                if (source != null) {
                    FilterChain filterChain = new FilterChain(currentEditInfo, bitmap);
                    filter.FilterPipeline gpuImage = new filter.FilterPipeline(LlcApplication.getContext());
                    ImageHelper imageHelper = ImageHelper.getInstance();
                    long editId = editInfoEntity.getEditId();
                    // The thumbnail path comes from editEntity's id, while the filters come from
                    // currentEditInfo; the two slots are cast separately.
                    String thumbnailPath = imageHelper.getThumbnailPath(editId);
                    // The preview is rendered from editEntity's own file path and the gallery file
                    // type, then run through the chain's filter group to give result.
                    Bitmap preview = ImageHelper.getInstance().renderEditPreview(editInfoEntity, editInfoEntity.getFilePath(), galleryInfo.getFileType());
                    ImageHelper filterHelper = ImageHelper.getInstance();
                    GPUImageFilterGroup filterGroup = filterChain.filterGroup;
                    Bitmap result = filterHelper.applyFilterGroup(preview, gpuImage, filterGroup);
                    GalleryFragment fragment = (GalleryFragment) callback;
                    // The frame is looked up by the gallery item's edit id. With no frame, the
                    // filtered preview is saved unchanged.
                    FrameEntity frame = AppDatabase.getInstance(LlcApplication.getContext()).frameDao().getFrameByEditId(galleryInfo.getFileEditId());
                    if (frame != null) {
                        // The available area is the root view's measured size minus fixed
                        // dimensions. Height loses the top region plus one more dimension, and one
                        // extra dimension for file type 3; width loses twice a side dimension. For
                        // example, a root 2000 px tall with 150 + 100 px reserved leaves 1750.
                        float density = fragment.getResources().getDisplayMetrics().density;
                        int measuredWidth = ((DetailScreenBinding) fragment.binding).rootView.getMeasuredWidth();
                        int measuredHeight = ((DetailScreenBinding) fragment.binding).rootView.getMeasuredHeight();
                        float topRegion = fragment.getResources().getDimension(2131165818);
                        float verticalSpace = fragment.getResources().getDimension(2131165422) + topRegion;
                        int availableHeight = measuredHeight - Math.round(galleryInfo.getFileType() == 3
                                ? verticalSpace + fragment.getResources().getDimension(2131165723) : verticalSpace);
                        // With a measured width of 1080 and a side dimension of 40, the available
                        // width is 1080 - round(80) = 1000. An unmeasured root gives 0 and so a
                        // negative area.
                        int availableWidth = measuredWidth - Math.round(fragment.getResources().getDimension(2131165398) * 2.0F);

                        // One layout, computed from the filtered image size, the frame and the
                        // screen space, is used both to render the frame bitmap and to composite
                        // it onto result.
                        Template1ImageAndBarSetting setting = TemplateLayoutHelper.computeLayout(new Size(result.getWidth(),
                                result.getHeight()), frame, density, availableWidth, availableHeight);

                        result = ImageHelper.drawFrame(result, TemplateLayoutHelper.renderFrameBitmap(result, frame, setting, fragment.getContext()),
                                setting, frame);
                        if (result != null) {
                            result.getWidth();
                            result.getHeight();
                            synchronized (ThreadLock.class) {}
                        } else {
                            synchronized (ThreadLock.class) {}
                        }
                    }

                    ImageHelper writer = ImageHelper.getInstance();
                    // The save runs whether or not a frame was applied, always to the thumbnail
                    // path derived from the edit id.
                    writer.saveJpeg(thumbnailPath, result);
                }

                return Boolean.TRUE;
            }
        }
    }
}
