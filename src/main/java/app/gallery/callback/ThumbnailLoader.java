/*
 * Turns a thumbnail response body into a drawable sized for a gallery item and hands it to the
 * activity. onNext decodes the bytes, scales and rotates the image, widens it to the container
 * width and wraps a copy in a BitmapDrawable. The intermediate bitmaps stay in fields so that the
 * catch block, onError and onComplete can recycle them. onComplete passes the drawable, or null if
 * decoding failed, to CameraGalleryActivity.onThumbnailLoaded with the request's identification
 * and callback; onError passes null.
 */
package app.gallery.callback;

import app.presenter.GalleryPresenter;
import app.gallery2.GalleryCallback;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observer;
import okhttp3.ResponseBody;

import app.analytics.AppUtilManager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.RequestThumbnailBean;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;

/**
 * Callback for get Media File: Thumbnail
 * <p>
 * Decodes the thumbnail image and scales it to the item container.
 */
public final class ThumbnailLoader implements Observer {
    public final RequestThumbnailBean request;
    public final GalleryCallback activity;
    public Bitmap decodedBitmap;
    public Bitmap scaledBitmap;
    public Bitmap thumbnailBitmap;
    public BitmapDrawable drawable;

    public ThumbnailLoader(GalleryPresenter apiClient, RequestThumbnailBean request, GalleryCallback activity) {
        this.request = request;
        this.activity = activity;
        this.decodedBitmap = null;
        this.scaledBitmap = null;
        this.thumbnailBitmap = null;
        this.drawable = null;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object result) {
        ResponseBody responseBody = (ResponseBody) result;
        try {
            byte[] data = responseBody.bytes();
            // decodeByteArray returns null for bytes it cannot decode; the next line then throws,
            // and the catch block clears everything.
            this.decodedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // Fit into the container and apply the image orientation
            float scalingRatio = Math.min(((float) this.request.getItemContainerWidth() / decodedBitmap.getWidth()), ((float) this.request.getItemContainerHeight() / decodedBitmap.getHeight()));
            // The ratio keeps the whole image inside the container: a 400x400 image in a 200x150
            // container gets min(0.5, 0.375) = 0.375, giving 150x150 before rotation.
            Matrix bitmapMatrix = new Matrix();
            bitmapMatrix.postScale(scalingRatio, scalingRatio);
            AppUtilManager.applyExifRotation(bitmapMatrix, this.request.getOrientation());
            this.scaledBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), bitmapMatrix, true);
            // This second pass stretches the image to the full container width while keeping its
            // aspect ratio. Continuing the example, 200 / 150 is about 1.33, so the 150x150 bitmap
            // becomes 200x200.
            scalingRatio = ((float) this.request.getItemContainerWidth() / scaledBitmap.getWidth());
            this.scaledBitmap = Bitmap.createScaledBitmap(this.scaledBitmap, this.request.getItemContainerWidth(), (int) (scaledBitmap.getHeight() * scalingRatio), true);
            this.thumbnailBitmap = ThumbnailUtils.extractThumbnail(this.scaledBitmap, scaledBitmap.getWidth(), scaledBitmap.getHeight(), ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            // The drawable wraps a mutable copy, so onComplete can recycle thumbnailBitmap without
            // touching the image that is shown.
            this.drawable = new BitmapDrawable(LlcApplication.getContext().getResources(), this.thumbnailBitmap.copy(this.thumbnailBitmap.getConfig(), true));
        } catch (Exception e) {
            recycleDecoded();
            recycleScaled();
            recycleThumbnail();

            if (null != this.drawable) {
                this.drawable = null;
            }
        } finally {
            if (responseBody != null) responseBody.close();
        }
    }

    @Override
    public void onError(Throwable e) {
        recycleDecoded();
        recycleScaled();
        recycleThumbnail();

        if (null != this.drawable) {
            this.drawable = null;
        }

        ((CameraGalleryActivity) activity).onThumbnailLoaded(this.request.getDataIdentification(), this.request.getRequestThumbnailCallback(), null);
    }

    /**
     * Recycles the bitmap if it is still live and clears the field, so repeated calls, or calls
     * before any decode, do nothing. The other two helpers follow the same pattern.
     */
    public final void recycleDecoded() {
        if (null != this.decodedBitmap) {
            if (!this.decodedBitmap.isRecycled()) {
                this.decodedBitmap.recycle();
            }

            this.decodedBitmap = null;
        }
    }

    public final void recycleScaled() {
        if (null != this.scaledBitmap) {
            if (!this.scaledBitmap.isRecycled()) {
                this.scaledBitmap.recycle();
            }

            this.scaledBitmap = null;
        }
    }

    public final void recycleThumbnail() {
        if (null != this.thumbnailBitmap) {
            if (!this.thumbnailBitmap.isRecycled()) {
                this.thumbnailBitmap.recycle();
            }

            this.thumbnailBitmap = null;
        }
    }

    @Override
    public void onComplete() {
        // onComplete follows onNext, so the intermediates are freed only after the drawable has
        // been built.
        recycleDecoded();
        recycleScaled();
        recycleThumbnail();
        ((CameraGalleryActivity) activity).onThumbnailLoaded(this.request.getDataIdentification(), this.request.getRequestThumbnailCallback(), this.drawable);
    }
}
