/*
 * Bitmap helpers: two Glide blur paths that report to a consumer, a bitmap with a grey overlay
 * layer, clamping of output sizes, and matrix resizing. When no blur is needed, the consumer gets
 * the input bitmap at once on the calling thread; otherwise the result arrives later through a
 * Glide target.
 */
package app.analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import app.listeners.TransferBaseActivity;
import com.bumptech.glide.request.RequestOptions;
import app.transform.BlurTransformation;

import java.util.function.Consumer;

public final class ImageUtils {

    /**
     * Any radius of 0 or below skips Glide. Otherwise BitmapTarget delivers the blurred bitmap, or
     * null on failure.
     */
    public static void blurBitmap(Context context, Bitmap bitmap, int radius, Consumer consumer) {
        if (radius <= 0) {
            consumer.accept(bitmap);
        } else {
            BlurTransformation blurTransformation = new BlurTransformation(radius, 1);
            RequestOptions imageOptions = new RequestOptions().transform(blurTransformation);
            com.bumptech.glide.Glide.with(context).asBitmap().load(bitmap).apply(imageOptions).into(new BitmapTarget(consumer));
        }
    }

    /**
     * Only a radius of exactly 0 skips; negative radii still go through scaling and Glide.
     */
    public static void blurBitmapCached(Context context, Bitmap bitmap, int radius, Consumer consumer, boolean keepSource) {
        if (radius == 0) {
            consumer.accept(bitmap);
        } else {
            // Width becomes 640 and height follows the aspect ratio, so 4000x3000 gives 640x480.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 640, (int) (640 * (((float) bitmap.getHeight()) / ((float) bitmap.getWidth()))), true);
            if (keepSource) {
                // The unblurred 640-wide copy replaces any earlier one stored under "blur_source".
                BlurCache.getInstance().cache.put("blur_source", scaledBitmap);
            }
            BlurTransformation blurTransformation = new BlurTransformation(radius, 1);
            RequestOptions imageOptions = new RequestOptions().transform(blurTransformation);
            com.bumptech.glide.Glide.with(context).asBitmap().load(scaledBitmap).apply(imageOptions).into(new CallbackTarget(consumer, keepSource));
        }
    }

    public static LayerDrawable createFadedLayer(TransferBaseActivity activity, Bitmap bitmap, int percent) {
        // Integer arithmetic maps percent to the overlay grey: 0 gives 255, 50 gives 127, 100
        // gives 0. The overlay's own alpha stays at 127.
        int alpha = 255 * (100 - percent) / 100;
        // Layer order matters: the bitmap draws first and the translucent colour draws over it.
        Drawable[] layers = new Drawable[]{
                new BitmapDrawable(activity.getResources(), bitmap),
                new ColorDrawable(Color.argb(127, alpha, alpha, alpha))
        };
        return new LayerDrawable(layers);
    }

    /**
     * Caps the long side at 3840 and holds the short side between 144 and 2160, keeping the
     * original ratio, then rounds both down to even. For 6000x4000, height first becomes 3840/1.5
     * = 2560 with width 3840. That height exceeds 2160, so the result is 3240x2160. Square sizes
     * take the portrait branch.
     */
    public static int[] computeScaledSize(int width, int height) {
        synchronized (ThreadLock.class) {
        }

        int maxSize = 3840;

        int newWidth;
        int newHeight;
        if (width > height) {
            if (width > maxSize) {
                newHeight = (int) (maxSize / ((float) width / height));
                newWidth = maxSize;
            } else {
                newWidth = width;
                newHeight = height;
            }
            // Later clamps recompute from the original ratio and override earlier ones.
            if (newHeight > 2160) {
                newWidth = (int) (2160.0f * ((float) width / height));
                newHeight = 2160;
            }
            if (newHeight < 144) {
                newWidth = (int) (144.0f * ((float) width / height));
                newHeight = 144;
            }
        } else {
            if (height > maxSize) {
                newWidth = (int) (maxSize * ((float) width / height));
                newHeight = maxSize;
            } else {
                newWidth = width;
                newHeight = height;
            }
            if (newWidth > 2160) {
                newHeight = (int) (2160 / ((float) width / height));
                newWidth = 2160;
            }
            if (newWidth < 144) {
                newHeight = (int) (144 / ((float) width / height));
                newWidth = 144;
            }
        }

        // Odd sizes drop by one, so 1081 becomes 1080.
        if (newWidth % 2 != 0) {
            newWidth -= 1;
        }
        if (newHeight % 2 != 0) {
            newHeight -= 1;
        }

        synchronized (ThreadLock.class) {
        }
        return new int[]{newWidth, newHeight};
    }


    public static Bitmap resizeBitmap(Bitmap bitmap, int newWidth) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        // Height keeps the ratio and is rounded, so 4000x3000 resized to width 1000 gives height
        // 750.
        int newHeight = Math.round((float) originalHeight / originalWidth * newWidth);
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / originalWidth, (float) newHeight / originalHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, matrix, true);
    }
}
