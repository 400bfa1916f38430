/*
 * Works as a single-item RxJava Observer keyed by the bean's position. onNext decodes, scales and
 * rotates the image and keeps only the final drawable. onComplete frees every intermediate bitmap
 * and reports success exactly when a drawable exists, while onError frees them and reports
 * failure.
 */
package com.zennolor.jp.lumixlab.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.ResponseBody;

import app.analytics.AppUtilManager;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.PreviewThumbnailBean;

// Decodes a loaded thumbnail response into a drawable and hands it to the preview panel
public final class ThumbnailLoadCallback implements Observer {

    public final ImagePreviewPanel owner;
    public final PreviewThumbnailBean thumbnailBean;
    /**
     * Intermediate bitmaps, kept only until onComplete or onError recycles them.
     */
    public Bitmap rawBitmap;
    public Bitmap scaledBitmap;
    public Bitmap thumbnail;
    /**
     * Stays null when decoding fails, and onComplete reports that as a failed load.
     */
    public BitmapDrawable drawable;

    public ThumbnailLoadCallback(ImagePreviewPanel owner, PreviewThumbnailBean thumbnailBean) {
        this.owner = owner;
        this.thumbnailBean = thumbnailBean;
        this.rawBitmap = null;
        this.scaledBitmap = null;
        this.thumbnail = null;
        this.drawable = null;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onError(Throwable throwable) {
        // A failed load frees any partly built bitmaps and reports the position with no drawable.
        recycleRaw();
        recycleScaled();
        recycleThumbnail();

        if (drawable != null) {
            drawable = null;
        }
        owner.onThumbnailLoaded(thumbnailBean.getPosition(), false, null);
    }

    @Override
    public void onNext(Object value) {
        ResponseBody responseBody = (ResponseBody) value;
        try {
            byte[] data = responseBody.bytes();
            rawBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

            // Taking the smaller of the two ratios fits the image inside the cell and keeps its
            // aspect. 4000x2000 into 200x150 gives min(0.05, 0.075) = 0.05, so the result is
            // 200x100.
            float scaleFactor = Math.min(
                    (float) thumbnailBean.getItemContainerWidth() / rawBitmap.getWidth(),
                    (float) thumbnailBean.getItemContainerHeight() / rawBitmap.getHeight()
            );

            Matrix matrix = new Matrix();
            matrix.postScale(scaleFactor, scaleFactor);
            // Rotation is appended after scaling, so the matrix scales first and then turns the
            // image by its orientation.
            AppUtilManager.applyExifRotation(matrix, thumbnailBean.getOrientation());

            scaledBitmap = Bitmap.createBitmap(rawBitmap, 0, 0,
                    rawBitmap.getWidth(), rawBitmap.getHeight(), matrix, true);

            // Same width and height, so nothing is cropped. OPTIONS_RECYCLE_INPUT lets
            // ThumbnailUtils recycle scaledBitmap, which is why recycleScaled checks isRecycled
            // first.
            thumbnail = ThumbnailUtils.extractThumbnail(scaledBitmap,
                    scaledBitmap.getWidth(), scaledBitmap.getHeight(), ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

            // The drawable wraps a mutable copy, so recycling thumbnail in onComplete leaves it
            // intact.
            drawable = new BitmapDrawable(LlcApplication.getContext().getResources(),
                    thumbnail.copy(thumbnail.getConfig(), true));
        } catch (Exception ex) {
            // Any failure, such as a null result from decodeByteArray on bad bytes, frees what was
            // built and leaves drawable null.
            recycleRaw();
            recycleScaled();
            recycleThumbnail();

            if (drawable != null) {
                drawable = null;
            }
        } finally {
            // The body is closed on every path, success or failure.
            if (responseBody != null) {
                responseBody.close();
            }
        }
    }

    @Override
    public void onComplete() {
        recycleRaw();
        recycleScaled();
        recycleThumbnail();

        owner.onThumbnailLoaded(thumbnailBean.getPosition(), drawable != null, drawable);
    }

    /**
     * Can be called repeatedly: the field is null afterwards, so later calls do nothing.
     */
    public void recycleRaw() {
        if (null != rawBitmap) {
            if (!rawBitmap.isRecycled()) {
                rawBitmap.recycle();
            }
            rawBitmap = null;
        }
    }

    public void recycleScaled() {
        if (null != scaledBitmap) {
            if (!scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }
            scaledBitmap = null;
        }
    }

    public void recycleThumbnail() {
        if (null != thumbnail) {
            if (!thumbnail.isRecycled()) {
                thumbnail.recycle();
            }
            thumbnail = null;
        }
    }
}
