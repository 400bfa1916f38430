/*
 * Reports an image transfer to a RawTransferFragment and drives the bar and title of its progress
 * dialog. Per-item results go into the fragment's selectedItems list and its failedCount counter,
 * and each finished item is forwarded to the fragment's GalleryActionListener. At the end the
 * batch is classified by how many results were collected. The title uses the total stored by
 * onTotalCount. The fragment's compressionEnabled field carries state between item reports, so
 * paired type-3 or type-7 reports are forwarded only once.
 */
package app.solvirix.ui;

import app.core.ActivityRunnable;
import app.binding.ProgressDialogBinding;
import transfer.TransferCallback;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.GalleryInfoForwardedBean;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.ArrayList;

public final class ViewerImageTransferListener implements TransferCallback {
    public final RawTransferFragment fragment;
    public final boolean forceRefresh;

    public ViewerImageTransferListener(RawTransferFragment rawTransferFragment, boolean forceRefresh) {
        this.fragment = rawTransferFragment;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onProgress(int progress) {
        RawTransferFragment rawTransferFragment = this.fragment;
        if (rawTransferFragment.isViewActive() && progress <= 100) {
            rawTransferFragment.updateProgress(progress);
        }
    }

    @Override
    public void onItemStart(int index) {
        RawTransferFragment rawTransferFragment = this.fragment;
        if (rawTransferFragment.isViewActive()) {
            ((ProgressDialogBinding) rawTransferFragment.binding).titleText.setText(String.format(rawTransferFragment.getResources().getString(2132017592), Integer.valueOf(index + 1), Integer.valueOf(rawTransferFragment.transferredCount)));
            rawTransferFragment.updateProgress(0);
        }
    }

    @Override
    public void onTotalCount(int count) {
        this.fragment.transferredCount = count;
    }

    @Override
    public void onItemTransferred(int i, int i2, ImageRequestBean imageRequestBean, GalleryInfoEntity galleryInfo) {
        RawTransferFragment rawTransferFragment = this.fragment;
        if (rawTransferFragment.isViewActive() && ((ProgressDialogBinding) rawTransferFragment.binding).progressBar.getProgress() < 100) {
            // Fills the bar for the finished item if its progress stopped short of 100.
            rawTransferFragment.updateProgress(100);
        }
        if (galleryInfo != null) {
            // Items with a gallery entry go to selectedItems. Only successful type-1 downloads
            // without an entry add to failedCount, and only when forceRefresh is false.
            rawTransferFragment.selectedItems.add(galleryInfo);
        } else if (!this.forceRefresh && 1 == imageRequestBean.getType() && imageRequestBean.isDownloadSuccess()) {
            rawTransferFragment.failedCount++;
        }
        // The forwarded bean holds the entry's file name and creation time, or is null when there
        // is no entry; the application receives it in both cases.
        GalleryInfoForwardedBean forwardedBean = galleryInfo == null ? null : new GalleryInfoForwardedBean(galleryInfo.getFileName(), galleryInfo.getFileCreateTime());
        LlcApplication.getContext().setGalleryInfoForwardedList(forwardedBean);
        String dataIdentification = imageRequestBean.getDataIdentification();
        boolean isBurstType = imageRequestBean.isBurstType();
        String burstId = imageRequestBean.getBurstId();
        // Finds the first item with the same data identification, and for burst requests the same
        // burst id as well. That item is forwarded to the listener and the loop stops; if nothing
        // matches, nothing is forwarded.
        for (ImageRequestBean currentItem : (ArrayList<ImageRequestBean>) rawTransferFragment.items) {
            if (!currentItem.getDataIdentification().equals(dataIdentification)) {
                continue;
            }
            if (7 == currentItem.getType()) {
                if (isBurstType) {
                    if (!currentItem.getBurstId().equals(burstId)) {
                        continue;
                    }
                    // For a type-7 item, the first report with i2 equal to 7 only sets
                    // compressionEnabled and returns. The next such report clears the flag and is
                    // forwarded, so two reports in a row produce one onTransfer call, on the
                    // second.
                    if (7 == i2 && !rawTransferFragment.compressionEnabled) {
                        rawTransferFragment.compressionEnabled = true;
                        return;
                    }
                } else if (7 == i2 && !rawTransferFragment.compressionEnabled) {
                    rawTransferFragment.compressionEnabled = true;
                    return;
                }
                rawTransferFragment.compressionEnabled = false;
            } else if (3 == currentItem.getType()) {
                if (isBurstType) {
                    if (!currentItem.getBurstId().equals(burstId)) {
                        continue;
                    }
                    // Type-3 items use the same pairing, keyed on i equal to 3 instead of i2.
                    if (3 == i && !rawTransferFragment.compressionEnabled) {
                        rawTransferFragment.compressionEnabled = true;
                        return;
                    }
                } else if (3 == i && !rawTransferFragment.compressionEnabled) {
                    rawTransferFragment.compressionEnabled = true;
                    return;
                }
                rawTransferFragment.compressionEnabled = false;
            } else if (isBurstType && !currentItem.getBurstId().equals(burstId)) {
                continue;
            }
            GalleryActionListener listener = rawTransferFragment.listener;
            if (listener != null) {
                listener.onTransfer(this.forceRefresh, i, i2, currentItem, forwardedBean);
            }
            break;
        }
    }

    /**
     * This listener takes no action on transfer errors.
     */
    @Override
    public void onError(int errorType) {
    }

    @Override
    public void onComplete() {
        // The cancel flag is set on the application before anything else, even when the view is no
        // longer active.
        LlcApplication.getContext().setCancelTransferFiles(true);
        RawTransferFragment rawTransferFragment = this.fragment;
        if (rawTransferFragment.isViewActive()) {
            // Adds the number of selectedItems entries to failedCount. For example, a total of 5
            // with 2 entries and 3 counted gives 5, which equals the total and reports 1. A sum of
            // 0 reports 3, and any other sum reports 2.
            int failedCount = rawTransferFragment.selectedItems.size() + rawTransferFragment.failedCount;
            int progress = ((ProgressDialogBinding) rawTransferFragment.binding).progressBar.getProgress();
            if (progress < 100) {
                for (int i = progress + 1; i <= 100; i++) {
                    rawTransferFragment.updateProgress(i);
                }
            }
            if (rawTransferFragment.listener != null) {
                // The application receives the failedCount field alone as its success count.
                LlcApplication.getContext().setTransferRawTypeFileSuccessCount(rawTransferFragment.failedCount);
                if (failedCount == 0) {
                    rawTransferFragment.listener.onProgress(3);
                } else if (failedCount == rawTransferFragment.transferredCount) {
                    LlcApplication.getContext().setImageTransferGalleryInfoEntityList(false, rawTransferFragment.selectedItems);
                    rawTransferFragment.listener.onProgress(1);
                } else {
                    LlcApplication.getContext().setImageTransferGalleryInfoEntityList(false, rawTransferFragment.selectedItems);
                    rawTransferFragment.listener.onProgress(2);
                }
            }
            // The view is checked again before the bar posts its ActivityRunnable.
            if (rawTransferFragment.isViewActive()) {
                ((ProgressDialogBinding) rawTransferFragment.binding).progressBar.post(new ActivityRunnable(this, 26));
            }
        }
    }
}
