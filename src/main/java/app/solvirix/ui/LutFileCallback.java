/*
 * Download listener for a CommunityDownloadFragment. On failure it reports a fixed message, and on
 * success it unpacks the downloaded LUT into the app's lut_33 files folder.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.CommunityDownloadFragment;

import java.io.File;

public final class LutFileCallback implements DownloadResultListener {

    public final CommunityDownloadFragment fragment;

    public LutFileCallback(CommunityDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onFailed() {
        CommunityDownloadFragment fragment = this.fragment;
        fragment.onDownloadComplete(fragment.context.getString(2132017369));
    }

    @Override public final void onFileReady(String codeAndParam) {
        CommunityDownloadFragment fragment = this.fragment;
        File lutDir = new File(fragment.context.getFilesDir(), "lut_33");
        // The folder is created when it is missing; if it neither exists nor can be made, the
        // unzip is skipped and nothing is reported.
        if (lutDir.exists() || lutDir.mkdirs()) {
            CommunityDownloadFragment.unzipLutFile(fragment, codeAndParam, lutDir, "1");
        }
    }
}
