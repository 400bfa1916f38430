/*
 * The transformation shrinks the bitmap, then runs one box-blur pass along rows and one along
 * columns over a single pixel array. equals, hashCode and the disk cache key all combine radius
 * and sampling, so Glide can cache one result per setting.
 */
package app.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Stand-in for a Glide blur transformation: scales the bitmap down by {@code sampling}, then
 * applies a horizontal and a vertical box blur of {@code radius} pixels.
 */
public final class BlurTransformation extends BitmapTransformation {
    private final int radius;
    private final int sampling;

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        // Clamping to at least 1 keeps the divisions in transform from dividing by zero. A
        // sampling of 0 or less works like 1, which means no downscaling.
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A 1000x600 bitmap with sampling 4 becomes 250x150. Each side is at least 1 pixel, even
        // for a bitmap smaller than sampling.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        // The copy is mutable and uses ARGB_8888, so setPixels can write back and each int holds
        // the alpha, red, green, blue bytes that boxBlur unpacks.
        Bitmap scaled = Bitmap.createScaledBitmap(toTransform, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        // In the row pass, each line is a row of width pixels, with step 1 inside a row and width
        // between rows.
        boxBlur(pixels, width, height, 1, width);
        // In the column pass, each line is a column of height pixels, with step width inside a
        // column and 1 between columns.
        boxBlur(pixels, height, width, width, 1);
        scaled.setPixels(pixels, 0, width, 0, 0, width, height);
        // The downscaled bitmap is returned, so the result is the source size divided by sampling.
        return scaled;
    }

    // Blurs each line of `length` pixels, stepping `step` within a line and `lineStep` between lines.
    private void boxBlur(int[] pixels, int length, int lines, int step, int lineStep) {
        // The copy keeps the line's values from before this pass, so every average reads unblurred
        // neighbours rather than pixels already written.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < length; i++) {
                line[i] = pixels[base + i * step];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is cut off at the line's ends and n counts only the pixels summed.
                // With radius 2, pixel 0 averages pixels 0 to 2 (n = 3), and radius 0 leaves each
                // pixel unchanged.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++, n++) {
                    int c = line[k];
                    // The unsigned shift keeps alpha in 0 to 255, since a signed shift would make
                    // it negative for alpha 128 and up.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                // Integer division rounds each channel down before the four are packed back into
                // one ARGB int.
                pixels[base + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return 31 * radius + sampling;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key holds the class name and both values, so changing either setting produces a
        // different disk cache entry.
        messageDigest.update(("app.transform.BlurTransformation" + radius + sampling).getBytes(StandardCharsets.UTF_8));
    }
}
