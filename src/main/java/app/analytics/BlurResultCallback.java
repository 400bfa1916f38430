package app.analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Size;

import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

/**
 * Receives the blurred background of a template frame, darkens it by the frame's blur brightness
 * (0 keeps it, 100 makes it black), hands it back through result[0] and releases the waiting
 * thread.
 */
public final class BlurResultCallback implements Consumer {
    public final int blurRadius;
    public final Bitmap image;
    public final Context context;
    public final int blurBrightness;
    public final Size frameViewSize;
    public final Bitmap[] result;
    public final CountDownLatch latch;

    public BlurResultCallback(int blurRadius, Bitmap image, Context context, int blurBrightness, Size frameViewSize, Bitmap[] result, CountDownLatch latch) {
        this.blurRadius = blurRadius;
        this.image = image;
        this.context = context;
        this.blurBrightness = blurBrightness;
        this.frameViewSize = frameViewSize;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void accept(Object obj) {
        Bitmap blurred = ((Bitmap) obj).copy(Bitmap.Config.ARGB_8888, true);
        int alpha = 255 * Math.max(0, Math.min(100, blurBrightness)) / 100;
        new Canvas(blurred).drawColor(Color.argb(alpha, 0, 0, 0));
        result[0] = blurred;
        latch.countDown();
    }
}
