/*
 * Handles the result of downloading one community LUT. A ready file is unpacked by
 * LutCommunityFragment.downloadAndUnzipLut into lut_33 under the app's internal files. A failure
 * passes a string-resource message to onDownloadFailed.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;

import java.io.File;

/**
 * Handles the result of a community LUT download.
 */
public final class LutDownloadCallback implements DownloadResultListener {
    public final LutCommunityFragment owner;
    public final CommunityLutsTopBean.LutsBean bean;

    public LutDownloadCallback(LutCommunityFragment owner, CommunityLutsTopBean.LutsBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public final void onFileReady(String path) {
        File outputDir = new File(owner.context.getFilesDir(), "lut_33");
        // If the directory neither exists nor can be made, nothing is unpacked and no failure is
        // reported.
        if (outputDir.exists() || outputDir.mkdirs()) {
            LutCommunityFragment.downloadAndUnzipLut(owner, path, outputDir, bean);
        }
    }

    @Override
    public final void onFailed() {
        owner.onDownloadFailed(owner.context.getString(2132017369));
    }
}
