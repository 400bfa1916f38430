/*
 * Blurs each bitmap it receives using ImageUtils.blurBitmap at the stored blur level. It hands a
 * thumbnail-mode ThumbnailOrBurstConsumer to that call as the callback for the blurred result.
 * That consumer renders the result at targetSize, puts it in resultHolder[0] and counts down the
 * latch.
 */
package app.analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Size;

import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

/**
 * ブラー処理をチェインするネストしたコンシューマ
 */
final public class BlurRenderConsumer implements Consumer {
    public final Context context;
    public final int blurLevel;
    public final int darkenPercent;
    public final Size targetSize;
    public final Bitmap[] resultHolder;
    public final CountDownLatch latch;

    public BlurRenderConsumer(Context p_context, int p_blurLevel, int p_darkenPercent, Size p_targetSize, Bitmap[] p_resultHolder, CountDownLatch p_latch) {
        context = p_context;
        blurLevel = p_blurLevel;
        darkenPercent = p_darkenPercent;
        targetSize = p_targetSize;
        resultHolder = p_resultHolder;
        latch = p_latch;
    }

    @Override
    public final void accept(Object p_object) {
        var tempBitmap = (Bitmap) p_object;
        // darkenPercent goes into the first constructor parameter, which thumbnail mode reads as
        // the darkening percentage for the grey overlay.
        var nested = new ThumbnailOrBurstConsumer(darkenPercent, context, targetSize, resultHolder, latch);
        ImageUtils.blurBitmap(context, tempBitmap, blurLevel, nested);
    }
}
