/*
 * Takes the bitmap loaded for one editing page and wires it into the editing activity. It hands
 * the bitmap to the page adapter and the zoom view, and caches it once per file key in the
 * repository's original-bitmap map. When the item has a crop edit, auto-save is on and the file is
 * not a sample, it derives a cropped bitmap and caches that as well. Finally it starts an
 * ImageTask on an IO thread tied to the activity lifecycle, with a ThumbnailLoadCallback that
 * receives the result.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import app.analytics.AppUtilManager;
import app.analytics.BatchListManager;
import app.analytics.ImageCropUtils;
import app.analytics.ImageHelper;
import app.analytics.ImageTask;
import app.analytics.ThreadLock;
import app.dispatch2.ThumbnailLoadCallback;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.EditInfoEntity;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import com.zennolor.jp.lumixlab.widget.CropGlSurfaceView;
import com.zennolor.jp.lumixlab.widget.ZoomImageView;
import io.reactivex.rxjava3.functions.Consumer;


public final class EditBitmapCallback implements Consumer {
    public final EditingActivity activity;
    public final EditInfoEntity editInfo;
    public final GalleryInfoEntity entity;
    public final int[] cropRect;
    public final int viewHeight;
    public final int viewWidth;
    public final ZoomImageView zoomView;
    public final int position;

    public EditBitmapCallback(EditingActivity act, int pos, ZoomImageView zoom, GalleryInfoEntity entity,
                              EditInfoEntity edit, int[] crop, int w, int h) {
        this.activity = act;
        this.position = pos;
        this.zoomView = zoom;
        this.entity = entity;
        this.editInfo = edit;
        this.cropRect = crop;
        this.viewWidth = w;
        this.viewHeight = h;
    }

    @Override
    public final void accept(Object item) {
        EditingActivity act = activity;
        int pos = position;
        ZoomImageView zoom = zoomView;
        GalleryInfoEntity entity = this.entity;
        EditInfoEntity edit = editInfo;
        int[] crop = cropRect;
        int vw = viewWidth;
        int vh = viewHeight;
        Bitmap bitmap = (Bitmap) item;
        act.imageAdapter.putBitmap(bitmap, pos);
        // The crop bitmap is reset before the new original goes in and is set again below only
        // when a crop applies.
        zoom.setCropOriginalBitmap(null);
        zoom.setOriginalBitmap(bitmap);
        BatchListManager repository = act.editRepository;
        long fileKeyId = entity.getFileKeyId();
        // The first bitmap cached for a key is kept, and later loads for that key leave the cached
        // original untouched.
        if (!repository.originalBitmapMap.containsKey(fileKeyId)) {
            bitmap.getWidth();
            bitmap.getHeight();
            synchronized (ThreadLock.class) {}
            repository.originalBitmapMap.putIfAbsent(fileKeyId, bitmap);
        }
        if (!AppUtilManager.hasSampleImage(entity.getFileKeyId()) &&
                EditingActivity.hasCropEdit(edit) &&
                act.shouldAutoSave) {
            // File type 3 takes the GL path: the preview view gets the crop size from cropRect[0]
            // and cropRect[1], and the activity's cropBitmap does the cut.
            if (entity.getFileType() == 3) {
                CropGlSurfaceView cropView = act.previewView;
                int cropWidth = crop[0];
                int cropHeight = crop[1];
                cropView.textureWidth = cropWidth;
                cropView.textureHeight = cropHeight;
                bitmap = EditingActivity.cropBitmap(entity, bitmap, edit);
            } else {
                float[] offset = AppUtilManager.parseFloatArray(edit.getEditCropOffSet());
                float[] frame = AppUtilManager.parseFloatArray(edit.getEditCropFrame());
                // If either crop string fails to parse, bitmap stays uncropped, and that uncropped
                // bitmap is what gets stored as the crop.
                if (offset != null && frame != null) {
                    Bitmap res;
                    try {
                        // Frames with fewer than eight values use the simple crop; eight or more
                        // take the rotate-and-trim path below.
                        if (frame.length < 8) {
                            res = ImageCropUtils.cropBitmap(edit, bitmap);
                        } else {
                            // Cut the rotated crop frame out of the source, straighten it, then trim to the frame.
                            RectF frameRect = ImageHelper.computeCropRect(bitmap.getWidth(), bitmap.getHeight(), frame);
                            edit.getEditId();
                            frameRect.toString();
                            synchronized (ThreadLock.class) {}
                            // The rotation in degrees is the free angle plus whole quarter turns:
                            // offset[12]=5 and offset[13]=1 give 95.
                            float rot = offset[12] + offset[13] * 90.0F;
                            Matrix mat = new Matrix();
                            // Rotating the frame by -rot and mapping it gives its axis-aligned
                            // bounding box in source coordinates, and the intersect trims that box
                            // to the bitmap before createBitmap cuts the region.
                            mat.postRotate(-rot, frameRect.centerX(), frameRect.centerY());
                            RectF mapped = new RectF();
                            mat.mapRect(mapped, frameRect);
                            RectF bounds = new RectF(0.0F, 0.0F, (float)bitmap.getWidth(), (float)bitmap.getHeight());
                            mapped.intersect(bounds);
                            edit.getEditId();
                            mapped.toString();
                            synchronized (ThreadLock.class) {}
                            // A positive offset[14] mirrors the whole source before the region is
                            // cut.
                            if (offset[14] > 0.0F) {
                                bitmap = ImageCropUtils.mirrorBitmap(bitmap);
                            }
                            Bitmap rotated = ImageHelper.rotateBitmap(rot, Bitmap.createBitmap(bitmap,
                                    Math.round(mapped.left),
                                    Math.round(mapped.top),
                                    Math.round(mapped.width()),
                                    Math.round(mapped.height())));
                            // The frame is centred in the rotated image and trimmed to its bounds;
                            // if the two do not overlap, res falls back to the full source bitmap,
                            // which may be mirrored, rather than the rotated one.
                            RectF target = ImageHelper.centerRectIn(frameRect, rotated.getWidth(), rotated.getHeight());
                            RectF crop2 = new RectF(0.0F, 0.0F, (float)rotated.getWidth(), (float)rotated.getHeight());
                            res = bitmap;
                            if (target.intersect(crop2)) {
                                res = Bitmap.createBitmap(rotated,
                                        Math.round(target.left),
                                        Math.round(target.top),
                                        Math.round(target.width()),
                                        Math.round(target.height()));
                            }
                        }
                        bitmap = res;
                    } catch (Throwable t) {
                        // Any failure while cropping leaves the result null, and that null goes to
                        // the zoom view, the crop map and the ImageTask.
                        synchronized (ThreadLock.class) {
                            res = null;
                        }
                        bitmap = res;
                    }
                }
            }
            zoom.setCropOriginalBitmap(bitmap);
            act.editRepository.cropBitmapMap.put(entity.getFileKeyId(), bitmap);
        }
        // The final bitmap, cropped or not, goes to the ImageTask, and the callback gets the view
        // size and page position for the thumbnail.
        AppUtilManager.runOnIoWithLifecycle(
                act.getLifecycle(),
                new ImageTask(act, entity, pos, bitmap),
                new ThumbnailLoadCallback(act, zoom, pos, vw, vh, entity));
    }
}
