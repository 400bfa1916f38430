/*
 * Runs one of four actions on a CommunityDownloadDialog's LUT download, chosen by mode: 0 starts
 * the zip download, 1 animates progress toward 75 in a loop, 2 jumps the bar to 75, and any other
 * mode redraws the bar from the dialog's progress field. On each step, the animating loop posts a
 * mode-3 instance of this class to the activity's UI thread. The loop and that redraw therefore
 * share the dialog's progress field.
 */
package app.solvirix.ui;

import app.analytics.ImageHelper;
import app.binding.ActionPanelBinding;

import com.zennolor.jp.lumixlab.bean.CommunityDownloadPostBean;

public final class CommunityDownloadRunner implements Runnable {
    public final int mode;
    public final CommunityDownloadDialog fragment;

    public CommunityDownloadRunner(CommunityDownloadDialog fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    public void run() {
        switch (this.mode) {
            case 0:
                CommunityDownloadDialog communityDownloadDialog = this.fragment;
                CommunityDownloadPostBean communityDownloadPostBean = new CommunityDownloadPostBean();
                communityDownloadPostBean.setCode(communityDownloadDialog.title);
                // The download target is the dialog's URL with .zip appended, saved under the LUT
                // temp path. The post bean carries the dialog's title as its code, and the dialog
                // itself receives the download callbacks.
                communityDownloadDialog.downloader.download(ImageHelper.getInstance().getLutTempPath(), communityDownloadDialog.downloadUrl + ".zip", communityDownloadPostBean, communityDownloadDialog);
                return;
            case 1:
                CommunityDownloadDialog communityDownloadDialog2 = this.fragment;
                // Adds 2 every 100 ms until progress is at least 75; starting from 0 this takes 38
                // steps, about 3.8 s, and ends at 76. An interrupt is only printed, so the loop
                // keeps running.
                while (communityDownloadDialog2.progress < 75) {
                    communityDownloadDialog2.progress += 2;
                    if (!communityDownloadDialog2.isRemoving() && communityDownloadDialog2.isVisible()) {
                        ((ActionPanelBinding) communityDownloadDialog2.binding).progressBar.setProgress(communityDownloadDialog2.progress);
                    }
                    communityDownloadDialog2.requireActivity().runOnUiThread(new CommunityDownloadRunner(communityDownloadDialog2, 3));
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Progress is set back to 0 once the loop ends.
                communityDownloadDialog2.progress = 0;
                return;
            case 2:
                CommunityDownloadDialog communityDownloadDialog3 = this.fragment;
                communityDownloadDialog3.updateProgress(75);
                return;
            default:
                CommunityDownloadDialog communityDownloadDialog4 = this.fragment;
                // Redraws only while the dialog is visible and is not being removed.
                if (!communityDownloadDialog4.isRemoving() && communityDownloadDialog4.isVisible()) {
                    communityDownloadDialog4.updateProgress(communityDownloadDialog4.progress);
                    return;
                }
                return;
        }
    }
}
