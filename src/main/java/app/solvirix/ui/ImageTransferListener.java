/*
 * Feeds transfer events into a RawSaveProgressFragment. Per-item progress drives its bar, and
 * per-item results update two counters on the fragment. Errors close the fragment after a short
 * message. Completion fills the bar and tells the fragment's listener whether anything was
 * counted. The suppressCount flag, set at construction, decides whether successful downloads add
 * to the transferred count.
 */
package app.solvirix.ui;

import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;
import app.binding.RawSaveProgressBinding;
import transfer.TransferCallback;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

public final class ImageTransferListener implements TransferCallback {
    public final RawSaveProgressFragment fragment;
    public final boolean suppressCount;

    public ImageTransferListener(RawSaveProgressFragment fragment, boolean suppressCount) {
        this.fragment = fragment;
        this.suppressCount = suppressCount;
    }

    @Override
    public void onProgress(int progress) {
        RawSaveProgressFragment rawSaveProgressFragment = this.fragment;
        // Values above 100 are dropped, and so is every update once the binding is null.
        if (rawSaveProgressFragment.binding != null && progress <= 100) {
            rawSaveProgressFragment.updateProgress(progress);
        }
    }

    @Override
    public void onItemStart(int index) {
        this.fragment.updateProgress(0);
    }

    @Override
    public void onTotalCount(int count) {
    }

    @Override
    public void onItemTransferred(int i, int i2, ImageRequestBean imageRequestBean, GalleryInfoEntity galleryInfo) {
        RawSaveProgressFragment rawSaveProgressFragment = this.fragment;
        // An item reported with a gallery entry counts as failed, and that entry is passed to both
        // auto-transfer lists. Only items without an entry can add to the transferred count.
        if (galleryInfo != null) {
            rawSaveProgressFragment.failedCount = rawSaveProgressFragment.failedCount + 1;
            LlcApplication.getContext().setAutoTransferGalleryInfoEntityList(false, galleryInfo);
            LlcApplication.getContext().setRemoteShootingModeAutoTransferGalleryInfoEntityList(false, galleryInfo);
            return;
        }
        // Counts only type-1 requests whose download succeeded, and never counts when
        // suppressCount is set.
        if (!this.suppressCount && 1 == imageRequestBean.getType() && imageRequestBean.isDownloadSuccess()) {
            this.fragment.transferredCount++;
        }
    }

    @Override
    public void onError(int errorType) {
        // Errors are ignored while the fragment is hidden. Error type 2 gets its own message and
        // every other type gets a general one; the message shows for 1000 ms and then the fragment
        // is dismissed.
        if (this.fragment.isVisible()) {
            LlcApplication.getContext().setShowAutoTransferCommunicationErrorTips(false);
            Boolean shareUsageEnabled = AppUtilManager.shareUsageEnabled;
            String errorMessage = 2 == errorType ? LlcApplication.getContext().getString(2132017465) : LlcApplication.getContext().getString(2132017201);
            LlcApplication.getContext().showMsg(errorMessage, 1000L);
            this.fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onComplete() {
        // Nothing happens if the transfer was cancelled, and in that case the listener is not
        // told.
        if (!LlcApplication.getContext().isCancelTransferFiles()) {
            ViewBinding binding = this.fragment.binding;
            if (binding != null) {
                int progress = ((RawSaveProgressBinding) binding).progressBar.getProgress();
                if (progress < 100) {
                    // Raises the bar one unit at a time up to 100; from 97 it calls updateProgress
                    // with 98, 99 and 100.
                    for (int i = progress + 1; i <= 100; i++) {
                        this.fragment.updateProgress(i);
                    }
                }
            }
            RawSaveProgressFragment rawSaveProgressFragment = this.fragment;
            int total = rawSaveProgressFragment.failedCount + rawSaveProgressFragment.transferredCount;
            synchronized (ThreadLock.class) {
            }
            StateListener stateListener = this.fragment.listener;
            if (stateListener != null) {
                // Reports true when at least one item was counted as failed or transferred. For
                // example, 0 failed and 2 transferred gives true, while 0 and 0 gives false.
                stateListener.onResult(total > 0);
            }
        }
    }
}
