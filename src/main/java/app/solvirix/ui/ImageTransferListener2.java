/*
 * Progress listener for a FolderTransferFragment during an image transfer. It stores the total in
 * doneCount, updates the progress text and bar for each item, counts items into failedCount and
 * skippedCount, and on completion fills the bar and reports one of three statuses to the
 * presenter. Completion runs only while the app-wide cancel flag is false, and it then sets that
 * flag; an error with status 3 sets the same flag.
 */
package app.solvirix.ui;

import app.binding.ProgressButtonBinding;
import app.core.ActivityRunnable;
import transfer.TransferCallback;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

public final class ImageTransferListener2 implements TransferCallback {

    public final FolderTransferFragment fragment;
    public final boolean skipFailures;

    public ImageTransferListener2(FolderTransferFragment fragment, boolean skipFailures) {
        this.fragment = fragment;
        this.skipFailures = skipFailures;
    }

    @Override public final void onItemTransferred(int count, int total, ImageRequestBean bean, GalleryInfoEntity galleryInfoEntity) {
        FolderTransferFragment fragment = this.fragment;
        // A finished item pushes the bar to 100 if it had not reached it yet.
        if (fragment.hasView() && ((ProgressButtonBinding) fragment.binding).progressBar.getProgress()
                < 100) {
            fragment.setProgress(100);
        }
        // With no entity, skippedCount grows only when skipFailures is false and the request is a
        // type 1 download that succeeded. A non-null entity always adds to failedCount and is
        // handed to the application.
        if (galleryInfoEntity == null) {
            if (!skipFailures && 1 == bean.getType() && bean.isDownloadSuccess()) {
                fragment.skippedCount++;
            }
        } else {
            fragment.failedCount++;
            LlcApplication.getContext().setCameraImageTransferGalleryInfoEntityList(false, galleryInfoEntity);
        }
    }

    @Override public final void onTotalCount(int count) {
        fragment.doneCount = count;
    }

    @Override public final void onItemStart(int count) {
        FolderTransferFragment fragment = this.fragment;
        // The format gets count + 1, so the first item (count 0) reads as 1, with doneCount as the
        // total.
        if (fragment.hasView()) {
            ((ProgressButtonBinding) fragment.binding).textView.setText(String.format(
                    fragment.getResources().getString(2132017592),
                    count + 1,
                    fragment.doneCount));
            fragment.setProgress(0);
        }
    }

    @Override public final void onError(int status) {
        FolderTransferFragment fragment;
        // Only status 3 is acted on: it shows a message, sets the cancel flag so a later
        // onComplete does nothing, and dismisses the fragment if it is visible.
        if (3 == status) {
            String msg = LlcApplication.getContext().getString(2132017464);
            LlcApplication.getContext().showMsg(msg);
            LlcApplication.getContext().setCancelTransferFiles(true);
            fragment = this.fragment;
            if (fragment.isVisible()) {
                fragment.dismissAllowingStateLoss();
            }
        }
    }

    @Override public final void onProgress(int progress) {
        FolderTransferFragment fragment = this.fragment;
        // Progress values above 100 are ignored.
        if (fragment.hasView() && 100 >= progress) {
            fragment.setProgress(progress);
        }
    }

    @Override public final void onComplete() {
        if (!LlcApplication.getContext().isCancelTransferFiles()) {
            LlcApplication.getContext().setCancelTransferFiles(true);
            LlcApplication.getContext().setCameraImageTransfer(false);
            FolderTransferFragment fragment = this.fragment;
            // With doneCount 5, a total of 0 gives status 3, 2 + 3 = 5 gives status 1, and 1 + 1 =
            // 2 gives status 2.
            int transferCount = fragment.failedCount + fragment.skippedCount;
            if (fragment.hasView()) {
                int progress = ((ProgressButtonBinding) fragment.binding).progressBar.getProgress();
                if (100 > progress) {
                    // The bar steps one unit at a time from its current value up to 100: from 97
                    // it sets 98, 99 and 100.
                    for (int p = progress + 1; 100 >= p; ++p) {
                        fragment.setProgress(p);
                    }
                }
            }
            if (fragment.presenter != null) {
                if (0 >= transferCount) {
                    fragment.presenter.onStatus(3);
                } else if (transferCount == fragment.doneCount) {
                    fragment.presenter.onStatus(1);
                } else {
                    fragment.presenter.onStatus(2);
                }
            }
            if (fragment.hasView()) {
                ((ProgressButtonBinding) fragment.binding).progressBar.post(new ActivityRunnable(this, 27));
            }
        }
    }
}
