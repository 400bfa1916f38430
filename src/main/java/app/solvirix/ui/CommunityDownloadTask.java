/*
 * Runnable whose caseIndex picks one of three jobs for a CommunityDownloadFragment. It can check
 * the LUT database for a usable stored copy of mLutCode and post the answer to the main handler,
 * start the grid17 file download with the fragment as listener, or centre the duration label over
 * the header image.
 */
package app.solvirix.ui;

import android.view.View;

import app.analytics.ImageHelper;
import app.binding.PlayerBinding;
import app.community.CommunityDownloader;
import app.editing.task.EditFrameTask;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.CommunityDownloadPostBean;
import com.zennolor.jp.lumixlab.controller.fragment.CommunityDownloadFragment;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.util.Iterator;

public final class CommunityDownloadTask implements Runnable {
    public CommunityDownloadTask(CommunityDownloadFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CommunityDownloadFragment fragment;
        switch (caseIndex) {
            case 0:
                fragment = this.fragment;
                boolean exists = false;
                fragment.mLutInfoDao = AppDatabase.getInstance(LlcApplication.getContext()).lutInfoDao();
                Iterator it = fragment.mLutInfoDao.getAllLuts().iterator();
                // Look for a stored LUT with the same code whose file is still available
                while (it.hasNext()) {
                    LutInfoEntity entity = (LutInfoEntity) it.next();
                    boolean locationFound;
                    // Paths with a file: prefix count as present without a disk check; any other
                    // path is checked through ImageHelper.
                    if (entity.getLutPath().startsWith("file:")) {
                        locationFound = true;
                    } else {
                        ImageHelper imageHelper = ImageHelper.getInstance();
                        String path = entity.getLutPath();
                        locationFound = imageHelper.isExistingFile(path);
                    }
                    // A match needs a non-null code equal to mLutCode and a file that is present.
                    // The first match ends the scan, and an empty table leaves exists false.
                    if (entity.getLutCode() != null && entity.getLutCode().equals(fragment.mLutCode) && locationFound) {
                        exists = true;
                        break;
                    }
                }
                // The result goes back through the main handler, where EditFrameTask in case 7
                // receives the fragment and the flag.
                LlcApplication.mainHandler.post(new EditFrameTask(fragment, exists, 7));
                return;
            case 1:
                fragment = this.fragment;
                CommunityDownloadPostBean communityDownloadPostBeanDownload = new CommunityDownloadPostBean();
                communityDownloadPostBeanDownload.setCode(fragment.mLutCode);
                communityDownloadPostBeanDownload.setKey("grid17");
                String gridFileName = fragment.mBean.getFile().getGrid17();
                // Only the segment after the first slash is kept: "abc/d.zip" becomes "d.zip", and
                // "a/b/c" becomes "b". A name with no slash is used as it is.
                if (gridFileName.contains("/")) {
                    gridFileName = gridFileName.split("/")[1];
                }
                CommunityDownloader communityDownloader = fragment.mCommunityDownloader;
                ImageHelper.getInstance();
                // The file is saved under the LUT temp path, and the fragment receives the
                // download callbacks.
                communityDownloader.download(ImageHelper.getLutTempPath(), gridFileName, communityDownloadPostBeanDownload, fragment);
                return;
            default:
                // The label's x is half the header width minus half its own width, so widths of
                // 1080 and 200 place it at 440. Both views must already be measured for the label
                // to land centred.
                BaseCameraFragment cameraFragment = this.fragment;
                ((PlayerBinding) cameraFragment.binding).duration.setX((((PlayerBinding) cameraFragment.binding).headerImage.getWidth() / 2.0F) -
                        (((PlayerBinding) cameraFragment.binding).duration.getWidth() / 2.0F));
                ((PlayerBinding) cameraFragment.binding).duration.setVisibility(View.VISIBLE);
                ((PlayerBinding) cameraFragment.binding).duration.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 0 selects the database check, 1 selects the download, and any other value selects the
     * centring step.
     */
    public final int caseIndex;
    public final CommunityDownloadFragment fragment;
}
