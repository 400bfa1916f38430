/*
 * Callback contract for a gallery transfer: start, progress, completion and dismissal signals,
 * plus a per-file onTransfer result.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.bean.GalleryInfoForwardedBean;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;

public interface GalleryActionListener {
    void onStart();

    void onProgress(int progress);

    void onComplete();

    void onDismiss();

    /**
     * Reports one file's outcome at position index in a batch of size files, along with its
     * request and forwarded beans.
     */
    void onTransfer(boolean isSuccess, int index, int size, ImageRequestBean requestBean,
                    GalleryInfoForwardedBean bean);
}
