/*
 * Produces the bitmap the editing screen shows for one gallery item, run as a Callable off the
 * main thread. When the activity's batch index is above zero, it reuses the original bitmap that
 * the activity's edit repository holds for the file key. Otherwise it asks the activity whether
 * the file is editable and records the opposite of that answer in the activity's tool-state map.
 * For an editable file it decodes the source at the requested size and stores the real size in the
 * modify bean. For any other file it loads the edit thumbnail through Glide and pads it with a
 * centred overlay icon.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Size;

import app.analytics.ImageHelper;
import app.analytics.ThreadLock;
import com.zennolor.jp.lumixlab.bean.ImageModifyBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class BitmapLoadTask implements Callable {
    public final EditingActivity activity;
    public final GalleryInfoEntity entity;
    public final ImageModifyBean imageModifyBean;
    public final com.bumptech.glide.request.RequestOptions requestOptions;
    /**
     * Base length for the overlay: the icon square and the minimum canvas side are 15% of it, so
     * 1000 gives 150 pixels.
     */
    public final int borderBase;
    public final int height;
    public final int width;

    public BitmapLoadTask(EditingActivity act, GalleryInfoEntity entity, int w, int h, com.bumptech.glide.request.RequestOptions requestOptions, ImageModifyBean bean, int borderBase) {
        this.activity = act;
        this.entity = entity;
        this.width = w;
        this.height = h;
        this.requestOptions = requestOptions;
        this.imageModifyBean = bean;
        this.borderBase = borderBase;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        Bitmap resBitmap;
        // Set to true first so the batch path, which skips the editability check, leaves auto-save
        // on; the other path overwrites it.
        activity.shouldAutoSave = true;
        if (activity.batchItemCurrentIndex > 0) {
            resBitmap = activity.editRepository.getOriginalBitmap(entity.getFileKeyId());
        } else {
            long keyId = entity.getFileKeyId();
            activity.shouldAutoSave = activity.isEditable(entity.getFilePath(), keyId);
            // The tool state stored for this key is true exactly when the file is not editable.
            activity.toolStates.put(entity.getFileKeyId(), !activity.shouldAutoSave);
            if (activity.shouldAutoSave) {
                ImageHelper helper = ImageHelper.getInstance();
                int fileType = entity.getFileType();
                String filePath = entity.getFilePath();
                com.bumptech.glide.request.RequestOptions req = requestOptions;
                int h = height;
                int w = width;
                ImageHelper imageHelper = helper;
                resBitmap = imageHelper.loadBitmapWithRequest(fileType, w, h, filePath, req);
                // Records the dimensions actually decoded rather than the requested w and h.
                imageModifyBean.setBitmapSize(new Size(resBitmap.getWidth(), resBitmap.getHeight()));
            } else {
                ImageHelper helper1 = ImageHelper.getInstance();
                long fileEditId = entity.getFileEditId();
                String filePath1 = helper1.getThumbnailPath(fileEditId);
                resBitmap = (Bitmap) com.bumptech.glide.Glide.with((Context) activity.contextRef.get()).asBitmap()
                        .load(filePath1).apply(requestOptions).submit().get();
                if (resBitmap != null) {
                    // Pad the edited image to at least the border size and draw a centred placeholder icon over it.
                    int borderSize = (int) ((float) borderBase * 0.15F);
                    int w1 = resBitmap.getWidth();
                    // Each side grows to at least borderSize, so a 100x400 thumbnail with
                    // borderSize 150 gets a 150x400 canvas.
                    w1 = Math.max(borderSize, w1);
                    int h1 = resBitmap.getHeight();
                    h1 = Math.max(borderSize, h1);
                    Bitmap newBitmap = Bitmap.createBitmap(w1, h1, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(newBitmap);
                    Context context = (Context) activity.contextRef.get();
                    int btdnDrawableRes = 2131231288;
                    // Centres the thumbnail on the larger canvas: width 100 on a 150-wide canvas
                    // gives left 25.
                    float left = ((float) (w1 - resBitmap.getWidth()) / 2f);
                    float top = ((float) (h1 - resBitmap.getHeight()) / 2f);
                    Canvas canvas3 = canvas;
                    Bitmap bitmap2 = resBitmap;
                    canvas3.drawBitmap(bitmap2, left, top, null);
                    canvas.save();
                    // The icon spans borderSize around the centre on each axis, so a 400-high
                    // canvas with borderSize 150 gives 125 to 275.
                    int cx = (w1 - borderSize) / 2;
                    Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, btdnDrawableRes);
                    int cy = (h1 - borderSize) / 2;
                    if (drawable != null) {
                        int cx2 = (w1 + borderSize) / 2;
                        int cy2 = (h1 + borderSize) / 2;
                        drawable.setBounds(cx, cy, cx2, cy2);
                        Canvas canvas4 = canvas;
                        Drawable drawable2 = drawable;
                        drawable2.draw(canvas4);
                    }
                    canvas.restore();
                    resBitmap = newBitmap;
                }
            }
            if (resBitmap != null) {
                long fId = entity.getFileEditId();
                int bw = resBitmap.getWidth();
                int bh = resBitmap.getHeight();
                synchronized (ThreadLock.class) {}
            }
        }
        // On the batch path this is whatever the repository holds for the key; on the thumbnail
        // path it is null when Glide yields null.
        return resBitmap;
    }
}
