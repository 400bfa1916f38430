package transfer;

import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

/**
 * Follows a run of image transfers from the camera: the count, each item's start, its progress
 * and result, errors and the end of the run.
 */
public interface TransferCallback {
    void onProgress(int progress);

    void onItemStart(int index);

    void onTotalCount(int count);

    void onItemTransferred(int pageIndex, int pageSize, ImageRequestBean imageRequestBean, GalleryInfoEntity galleryInfo);

    void onError(int errorType);

    void onComplete();
}
