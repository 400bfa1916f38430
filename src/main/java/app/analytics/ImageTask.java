/*
 * Runs one image job on a worker thread as a Callable, chosen by kind. The jobs are: load through
 * ImageHelper, filter an editing page, filter a bitmap for EditingActivity or
 * TemplateAddFrameActivity and cache it by file key, or load from a URL with a context. What
 * target, data and extra hold depends on the constructor that set the kind. Results filtered for
 * kinds 2 and 3 are also stored in the activity's pendingCache.
 */
package app.analytics;

import android.content.Context;
import android.graphics.Bitmap;

import app.listeners.TransferBaseActivity;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.controller.activity.TemplateAddFrameActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import app.util.StringUtils;
import app.image.BitmapLoader;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

public final class ImageTask implements Callable {
    public final int kind;
    public final Object target;
    /**
     * Kind 0 holds path/options, kind 1 holds entity/raw bitmap, kinds 2 and 3 hold source
     * bitmap/filter group, and kind 4 holds URL/fallback context.
     */
    public final Object data, extra;
    public final int index;

    public ImageTask(ImageHelper processor, int index, String path, com.bumptech.glide.request.RequestOptions options) {
        kind = 0;
        target = processor;
        this.index = index;
        data = path;
        extra = options;
    }

    /**
     * call casts target to EditingActivity for kind 2 and to TemplateAddFrameActivity for kind 3,
     * so the activity passed must match the kind.
     */
    public ImageTask(TransferBaseActivity activity, Bitmap source, GPUImageFilterGroup group, int index, int kind) {
        this.kind = kind;
        target = activity;
        data = source;
        extra = group;
        this.index = index;
    }
    public ImageTask(EditingActivity ctx, GalleryInfoEntity entity, int index, Bitmap raw) {
        kind = 1;
        target = ctx;
        data = entity;
        this.index = index;
        extra = raw;
    }

    public ImageTask(WeakReference<Context> p_contextRef, Context p_context, int position, String url) {
        kind = 4;
        target = p_contextRef;
        this.extra = p_context;
        index = position;
        data = url;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                // The -1 width and height are passed through as given. ProcessTask is the variant
                // that supplies real sizes.
                return ((ImageHelper) target).loadBitmapWithRequest(index, -1, -1, (String) data, (com.bumptech.glide.request.RequestOptions) extra);
            case 1:
                return applyEditFilter((EditingActivity) target, index, (Bitmap) extra, (GalleryInfoEntity) data);
            case 2:
                return editingActivity((EditingActivity) target, (Bitmap) data, (GPUImageFilterGroup) extra, index);
            case 3:
                return tpl(data, extra, index, (TemplateAddFrameActivity) target);
            default:
                // Prefers the weakly held context and falls back to the context kept in extra when
                // the reference has been cleared.
                Context context = ((WeakReference<Context>) target).get();
                if (null == context){
                    context = (Context) extra;
                }
                return loadBitmap(context, index, (String) data);
        }
    }
    /**
     * Returns and caches the original bitmap unchanged when the image or group is null, the group
     * has no filters, filterPipeline is null, or rendering throws.
     */
    private static Bitmap tpl(Object background, Object imageGroup, int item, TemplateAddFrameActivity listener) {
        Bitmap image = (Bitmap) background;
        GPUImageFilterGroup imageGroup_ = (GPUImageFilterGroup) imageGroup;
        // Locks on the activity so that setFilter and renderBitmap on its shared filterPipeline
        // stay paired when several tasks run at once.
        synchronized (listener) {
            try{
                if (image != null && imageGroup_ != null && !imageGroup_.getFilters().isEmpty()) {
                    if (listener.filterPipeline != null) {
                        listener.filterPipeline.setFilter(imageGroup_);
                        Bitmap image_ = listener.filterPipeline.renderBitmap(image);
                        image = image_;
                    }
                }
            }catch (Exception e){
                synchronized (ThreadLock.class){

                }
            }
        }
        // Runs outside the lock and caches whichever bitmap resulted, filtered or original.
        cacheBitmap(item, listener, image);
        return image;
    }

    // 처리된 비트맵을 fileKeyId 기준으로 캐시에 저장
    private static void cacheBitmap(int item, TemplateAddFrameActivity listener, Bitmap image) {
        BatchListManager manager = listener.batchManager;
        // item must be a valid index into galleryEntities. The entity there supplies the cache
        // key.
        GalleryInfoEntity dto = (GalleryInfoEntity) manager.galleryEntities.get(item);
        long fileKeyId = dto.getFileKeyId();
        manager.pendingCache.put(fileKeyId, image);
    }

    /**
     * Unlike tpl, takes no lock and does no null checks before applyFilterGroup.
     */
    private static Bitmap editingActivity(EditingActivity p, Bitmap bitmap, GPUImageFilterGroup imageGroup, int index) {
        Bitmap r = p.applyFilterGroup(bitmap, imageGroup);
        BatchListManager editRepository1 = p.editRepository;
        GalleryInfoEntity entity = (GalleryInfoEntity) editRepository1.galleryEntities.get(index);
        long fileKeyId0 = entity.getFileKeyId();
        editRepository1.pendingCache.put(fileKeyId0,r);
        return r;
    }

    private static Object loadBitmap(Context p_context, int position, String url){
        return BitmapLoader.load(p_context, position, url);
    }
    private static Bitmap applyEditFilter(EditingActivity activity, int i, Bitmap bitmap, GalleryInfoEntity entity){
        Bitmap result = bitmap;
        // The page on screen uses the activity's live filter group.
        if(i == activity.currentPage){
            result = activity.applyFilterGroup(bitmap,activity.filterApplier.gpuFilterGroup);
        }else{
            // Other pages are filtered only when their edit status is 1. Their filters come from a
            // PhotoFilterChain rebuilt from the saved EditInfoEntity, and any other status returns
            // the bitmap unchanged.
            int editStatus = ((GalleryInfoEntity) activity.galleryItems.get(i)).getEditStatus();
            if(1 == editStatus){
                EditInfoEntity editInfoEntity = (EditInfoEntity) StringUtils.getEditInfoFor(entity,activity.editInfoMap);
                PhotoFilterChain chain = new PhotoFilterChain(editInfoEntity,null);
                result = activity.applyFilterGroup(bitmap,chain.gpuFilterGroup);
            }
        }
        return result;
    }
}
