/*
 * Applied to each item of one camera gallery response page, accept either counts the item as
 * corrupt on the activity's paging parameters or fills in its display fields and appends it to the
 * activity's loadedItems. The shared AtomicLong advances only for accepted items, and joined to
 * the current time it forms each item's dataIdentification. A kept item gets the response's auth
 * token, a photo style name for the activity's model, its parsed pixel size, a thumbnail height,
 * the page number and a forwarded-icon flag when a matching entry is in the application's
 * forwarded list.
 */
package app.listeners;

import android.text.TextUtils;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.GalleryInfoForwardedBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;

import app.analytics.AppUtilManager;
import app.analytics.CameraModelRegistry;
import app.analytics.ImageHelper;

import java.time.Instant;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

/**
 * Prepares a gallery item reported by the camera and adds it to the activity's list,
 * or counts it as corrupt when it cannot be shown.
 */
public final class GalleryItemProcessor implements Consumer {

    public final CameraGalleryActivity activity;
    public final GalleryInfoResponseBean responseBean;
    public final AtomicLong counter;
    public final int page;

    public GalleryItemProcessor(CameraGalleryActivity activity, GalleryInfoResponseBean responseBean, AtomicLong counter, int page) {
        this.activity = activity;
        this.responseBean = responseBean;
        this.counter = counter;
        this.page = page;
    }

    @Override
    public final void accept(Object o) {
        GalleryInfoResponseBean.DataBean.DataChild childBean = (GalleryInfoResponseBean.DataBean.DataChild) o;
        int modelNumber = CameraGalleryActivity.defaultCode;
        // A video item is never flagged as burst, whatever its burst type.
        boolean isVideo = AppUtilManager.isVideoMode(childBean.getType());
        // only burst types 1 to 6 mark a burst item
        if (!isVideo && 1 <= childBean.getBurstType() && 6 >= childBean.getBurstType()) {
            childBean.setBurstType(true);
        } else {
            childBean.setBurstType(false);
        }
        Long size;
        // Type 1 items are judged by rawSize and all others by size in the check below.
        if (childBean.getType() == 1) {
            size = childBean.getRawSize();
        } else {
            size = childBean.getSize();
        }
        // An item is counted as corrupt and skipped when isUnsetTimestamp reports so, when it has
        // no slot, or when its slot differs, ignoring case, from the activity's checked slot key.
        // A skipped item gets no identification and does not advance the counter.
        if (AppUtilManager.isUnsetTimestamp(childBean.isBurstType(), childBean.getDate(), size) || TextUtils.isEmpty(childBean.getSlotInfo()) || !childBean.getSlotInfo().equalsIgnoreCase(activity.getCheckedSlotKey())) {
            activity.pagingRequestParam.setCorruptFilesCount(activity.pagingRequestParam.getCorruptFilesCount() + 1);
        } else {
            childBean.setAuthToken(responseBean.getAuthToken());
            // The milliseconds and the counter are joined as text, so time 1000 and counter 7 give
            // "10007". Items that share a millisecond still differ by counter.
            childBean.setDataIdentification(Instant.now().toEpochMilli() + String.valueOf(counter.get()));
            childBean.setPhotoStyle(AppUtilManager.photoStyleCodeToName(AppUtilManager.parseHexInt(childBean.getPhotoStyle()), CameraModelRegistry.getModelName(activity.photoStyleDevelopmentCode)));
            int currentPixelWidth = 0;
            int currentPixelHeight = 0;
            if (!TextUtils.isEmpty(childBean.getResolution())) {
                // The resolution is split on "x", so "6000x4000" gives width 6000 and height 4000.
                // Fewer than two parts leaves both at 0, and a non-numeric part throws
                // NumberFormatException.
                String[] resolutions = AppUtilManager.splitKeepEmpty(childBean.getResolution(), "x");
                if (resolutions.length > 1) {
                    currentPixelWidth = Integer.parseInt(resolutions[0]);
                    currentPixelHeight = Integer.parseInt(resolutions[1]);
                }
            }
            int scaleHeight = -1;
            if (currentPixelWidth > 0 && currentPixelHeight > 0) {
                float widthRatio;
                float heightRatio;
                float maxCornerInset;
                // orientations 6 and 8 swap width and height
                switch (childBean.getOrientation()) {
                    case 6:
                    case 8:
                        // The smaller of the two thumbnail-to-image ratios is used so the image
                        // fits the thumbnail box. For example, a 300x200 box and a 6000x4000 image
                        // give ratios 0.05 and 0.05, so scaleHeight is 200. Rotated items compare
                        // against swapped sides and scale the width instead.
                        widthRatio = activity.thumbnailWidth * 1.0F / currentPixelHeight;
                        heightRatio = activity.thumbnailHeight * 1.0F / currentPixelWidth;
                        maxCornerInset = Math.min(widthRatio, heightRatio);
                        scaleHeight = (int) (maxCornerInset * currentPixelWidth);
                        break;
                    default:
                        widthRatio = activity.thumbnailWidth * 1.0F / currentPixelWidth;
                        heightRatio = activity.thumbnailHeight * 1.0F / currentPixelHeight;
                        maxCornerInset = Math.min(widthRatio, heightRatio);
                        scaleHeight = (int) (maxCornerInset * currentPixelHeight);
                        break;
                }
            }
            // A missing resolution, or a scale that truncates to 0, falls back to the full
            // thumbnail height.
            if (scaleHeight <= 0) {
                scaleHeight = activity.thumbnailHeight;
            }
            childBean.setWidth(currentPixelWidth);
            childBean.setHeight(currentPixelHeight);
            childBean.setScaleHeight(scaleHeight);
            childBean.setCurrentPage(page);

            // A burst item leaves the loop at the first entry without any match check. Any other
            // item stops at the first entry whose file name shares its base name and whose create
            // time equals its date parsed as yyyyMMddHHmmss.
            for (int i = 0; i < LlcApplication.getContext().getGalleryInfoForwardedList().size(); i++) {
                final GalleryInfoForwardedBean forwarded = (GalleryInfoForwardedBean) LlcApplication.getContext().getGalleryInfoForwardedList().get(i);
                if (childBean.isBurstType()) {
                    break;
                } else {
                    long timestamp = AppUtilManager.parseDateToMillis("yyyyMMddHHmmss", childBean.getDate(), false);
                    if (ImageHelper.getInstance().isSameBaseName(forwarded.getFileName(), childBean.getOriginalFileName()) && forwarded.getFileCreateTime() == timestamp) {
                        childBean.setDisplayForwardedIcon(true);
                        break;
                    }
                }
            }
            // Only accepted items reach the list and advance the counter.
            activity.loadedItems.add(childBean);
            counter.getAndIncrement();
        }
    }
}
