/*
 * The burst screen hears about each thumbnail request through onImageLoaded, with the request's
 * data id and callback. onSuccess and onError each call it once, so the screen gets one answer per
 * request whether or not the image could be decoded.
 */
package app.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;

import app.analytics.AppUtilManager;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.RequestThumbnailBean;
import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Decodes one burst thumbnail response, fits it into the item container with its orientation
 * applied, and hands it to the burst screen; a failed request or decode hands over null.
 */
public final class ThumbnailObserver implements SingleObserver {
    public final RequestThumbnailBean request;
    public final BurstActivity activity;

    public ThumbnailObserver(BurstPresenter presenter, RequestThumbnailBean request, BurstActivity activity) {
        this.request = request;
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object result) {
        BitmapDrawable drawable = null;
        // Try-with-resources closes the response body once its bytes are read, also when decoding
        // or scaling throws.
        try (ResponseBody body = (ResponseBody) result) {
            byte[] data = body.bytes();
            Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length);
            // The smaller of the two factors makes the whole picture fit the container. For
            // example, a 400x300 container and a 1600x900 image give min(0.25, 0.333) = 0.25, so
            // the result is 400x225. If decoding gives null, getWidth throws and the catch hands
            // over null.
            float ratio = Math.min((float) request.getItemContainerWidth() / decoded.getWidth(), (float) request.getItemContainerHeight() / decoded.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(ratio, ratio);
            // The rotation is posted after the scale, so it turns the already scaled picture.
            AppUtilManager.applyExifRotation(matrix, request.getOrientation());
            Bitmap scaled = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
            drawable = new BitmapDrawable(LlcApplication.getContext().getResources(), scaled);
        } catch (Exception e) {
            drawable = null;
        }
        activity.onImageLoaded(request.getDataIdentification(), request.getRequestThumbnailCallback(), drawable);
    }

    @Override
    public void onError(Throwable e) {
        // A failed request reports null, as a failed decode does, so the screen handles both the
        // same way.
        activity.onImageLoaded(request.getDataIdentification(), request.getRequestThumbnailCallback(), null);
    }
}
