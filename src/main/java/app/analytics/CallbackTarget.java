/*
 * Glide target that passes the loaded bitmap, or null on failure, to the given consumer. When
 * recycleSource is set, it then removes the "blur_source" entry from the BlurCache singleton and
 * recycles that bitmap. The consumer runs first, so it can still use that source during its call.
 * A clear callback only takes and releases the ThreadLock class monitor.
 */
package app.analytics;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;

import java.util.function.Consumer;

/**
 * Asynchronous loading completion and failure callback
 */
final public class CallbackTarget extends CustomTarget {
    public final Consumer consumer;
    public final boolean recycleSource;

    public CallbackTarget(Consumer p_consumer, boolean value) {
        super();
        consumer = p_consumer;
        recycleSource = value;
    }

    @Override
    public final void onResourceReady(Object p_object, Transition p_loadResult) {
        var resource = (Bitmap) p_object;
        // Runs before the cached source is recycled below, so the consumer must finish with that
        // bitmap inside this call.
        consumer.accept(resource);
        if (recycleSource) {
            // Removing the entry keeps a later cache lookup from returning a recycled bitmap; the
            // isRecycled check avoids recycling twice.
            var oldSource = (Bitmap) BlurCache.getInstance().cache.remove("blur_source");
            if (oldSource != null && !oldSource.isRecycled()) {
                oldSource.recycle();
            }
        }
    }

    @Override
    public final void onLoadFailed(Drawable p_drawable) {
        // Consumers must accept null, which is how a failed load is reported.
        consumer.accept(null);
        if (recycleSource) {
            var oldSource = (Bitmap) BlurCache.getInstance().cache.remove("blur_source");
            if (oldSource != null && !oldSource.isRecycled()) {
                oldSource.recycle();
            }
        }
    }

    @Override
    public final void onLoadCleared(Drawable p_drawable) {
        synchronized (ThreadLock.class) {
        }
    }
}
