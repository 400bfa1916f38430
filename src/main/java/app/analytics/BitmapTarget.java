/*
 * Glide target that hands each loaded bitmap to one consumer, and hands it null when the load
 * fails.
 */
package app.analytics;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.function.Consumer;

public final class BitmapTarget extends CustomTarget {

    public final Consumer consumer;

    public BitmapTarget(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void onResourceReady(Object obj, Transition loadResult) {
        // The cast holds only for requests built with asBitmap(), as ImageUtils builds them.
        Bitmap bitmap = (Bitmap) obj;
        this.consumer.accept(bitmap);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        // Consumers must treat null as the failure signal.
        this.consumer.accept(null);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        synchronized (ThreadLock.class) {
        }
    }
}
