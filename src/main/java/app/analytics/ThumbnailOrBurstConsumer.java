/*
 * Consumer with two modes chosen by constructor, and the shared fields hold different types per
 * mode. In thumbnail mode (0) it draws the received bitmap under a semi-transparent grey layer
 * into a new bitmap. The drawing is scaled to cover the target Size and centred, then stored in
 * slot 0 of the holder array before the latch is counted down. In burst mode (1) it copies request
 * fields from the burst response onto each received child. It also marks the child checked and
 * forwarded where matched, appends it to the activity's pendingItems and advances the counter.
 */
package app.analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Size;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoForwardedBean;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;

import java.time.Instant;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

final public class ThumbnailOrBurstConsumer implements Consumer {
    /**
     * 0 selects thumbnail rendering; any other value takes the burst branch.
     */
    public final int mode;
    /**
     * A CountDownLatch in thumbnail mode, an AtomicLong in burst mode.
     */
    public final Object counter;
    /**
     * The target Size in thumbnail mode, the BurstInfoResponseBean in burst mode.
     */
    public final Object burstInfo;
    public final Context context;
    /**
     * A Bitmap[] result holder in thumbnail mode, the List of ImageRequestBean stock images in
     * burst mode.
     */
    public final Object targets;
    public final int currentPage;

    /**
     * p_currentPage is stored as currentPage but read as the darkening percentage in thumbnail
     * mode.
     */
    public ThumbnailOrBurstConsumer(int p_currentPage, Context p_context, Size p_targetSize, Bitmap[] p_resultHolder, CountDownLatch p_latch) {
        mode = 0;// Thumbnail
        currentPage = p_currentPage;
        context = p_context;
        burstInfo = p_targetSize;
        targets = p_resultHolder;
        counter = p_latch;
    }

    public ThumbnailOrBurstConsumer(BurstActivity p_activity, BurstInfoResponseBean p_burstInfo, List p_stockImages, AtomicLong p_atomicLong, int p_currentPage) {
        mode = 1;// Burst
        context = p_activity;
        burstInfo = p_burstInfo;
        targets = p_stockImages;
        counter = p_atomicLong;
        currentPage = p_currentPage;
    }

    @Override
    public final void accept(Object p_object) {
        var currentPageLocal = currentPage;
        var countableObj = counter;
        var targetsObj = targets;
        var burstInfoObj = burstInfo;
        var contextObj = context;
        switch (mode) {
            case 0 -> {
                var bitmap = (Bitmap) p_object;
                // Maps 0–100 percent to a grey from 255 down to 0; e.g. 40 gives (60·255)/100 =
                // 153.
                int colorValue = (((100 - currentPageLocal) * 255) / 100);
                var blurDrawable = new BitmapDrawable(contextObj.getResources(), bitmap);
                var overlay = new ColorDrawable(Color.argb(127, colorValue, colorValue, colorValue));
                var layered = new LayerDrawable(new Drawable[]{blurDrawable, overlay});
                var targetSize = (Size) burstInfoObj;
                // Bitmap.createBitmap throws if either target dimension is zero or negative.
                var rendered = Bitmap.createBitmap(targetSize.getWidth(), targetSize.getHeight(), Bitmap.Config.ARGB_8888);
                var canvas = new Canvas(rendered);
                var screen = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
                int screenWidth = screen.width();
                int screenHeight = screen.height();
                int bmpWidth = bitmap.getWidth();
                int bmpHeight = bitmap.getHeight();
                if (bmpWidth > 0 && bmpHeight > 0) {// Avoid division by zero
                    // The larger ratio makes the image cover both dimensions. A 540×540 bitmap on
                    // 1080×1920 scales by 3.556 to 1920×1920 at x = −420, so 420 px are cropped
                    // from each side.
                    float scale = Math.max((float) screenWidth / bmpWidth, (float) screenHeight / bmpHeight);
                    int scaledWidth = (int) (bmpWidth * scale);
                    int scaledHeight = (int) (bmpHeight * scale);
                    int x = (screenWidth - scaledWidth) / 2;
                    int y = (screenHeight - scaledHeight) / 2;
                    var targetRect = new Rect(x, y, x + scaledWidth, y + scaledHeight);
                    canvas.save();
                    layered.setBounds(targetRect);
                    layered.draw(canvas);
                    canvas.restore();
                } else {
                    // A zero-sized bitmap is stretched over the whole canvas instead.
                    layered.setBounds(0, 0, screenWidth, screenHeight);
                    layered.draw(canvas);
                }
                ((Bitmap[]) targetsObj)[0] = rendered;
                ((CountDownLatch) countableObj).countDown();
            }
            default -> {
                var child = (BurstInfoResponseBean.DataBean.DataChild) p_object;
                int currentPosition = BurstActivity.DEFAULT_FLAG;
                var act = (BurstActivity) contextObj;
                var resp = (BurstInfoResponseBean) burstInfoObj;
                // Every child inherits the auth token, slot, image id, type and dimensions of the
                // single burst response.
                child.setAuthToken(resp.getAuthToken());
                child.setSlotInfo(resp.getSlotInfo());
                child.setImageId(resp.getImageId());
                child.setType(resp.getType());
                child.setWidth(resp.getWidth());
                child.setHeight(resp.getHeight());
                // stockImages から合致するアイテムを選択状態にするループ
                for (int index = 0; index < ((List<ImageRequestBean>) targetsObj).size(); ++index) {
                    if (child.getBurstId().equals(((List<ImageRequestBean>) targetsObj).get(index).getBurstId())) {
                        child.setChecked(true);
                        break;
                    }
                }
                // Current epoch millis followed by the counter's digits; e.g. 1000 and counter 3
                // give "10003".
                child.setDataIdentification(Instant.now().toEpochMilli() + String.valueOf(((AtomicLong) countableObj).get()));
                child.setCurrentPage(currentPageLocal);
                for (int n_index = 0; n_index < LlcApplication.getContext().getGalleryInfoForwardedList().size(); ++n_index) {
                    GalleryInfoForwardedBean galleryInfoForwardedBean = (GalleryInfoForwardedBean) LlcApplication.getContext().getGalleryInfoForwardedList().get(n_index);
                    // Parses the child's yyyyMMddHHmmss date to millis for comparison with the
                    // forwarded file's creation time.
                    long date = AppUtilManager.parseDateToMillis("yyyyMMddHHmmss", child.getDate(), false);
                    // フォワード済みアイテムかどうかの判定条件
                    if (ImageHelper.getInstance().isSameBaseName(galleryInfoForwardedBean.getFileName(), child.getOriginalFileName()) && galleryInfoForwardedBean.getFileCreateTime() == date) {
                        child.setDisplayForwardedIcon(true);
                        break;
                    }
                }
                // The counter is incremented after the add, so the next child's identifier uses
                // the new count.
                act.pendingItems.add(child);
                ((AtomicLong) countableObj).getAndIncrement();
            }
        }
    }
}
