/*
 * Zips the file at filePath for sharing and names the archive after the LutFragment's selected
 * LUT. A successful zip posts a ShareZipTask with the zip path to the main handler. A failed zip,
 * or any exception along the way, posts a refresh of the fragment instead.
 */
package app.solvirix.ui;

import app.analytics.FileUtils;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.io.File;
import java.time.Instant;
import java.util.ArrayList;

public final class LutShareTask2 implements Runnable {
    public final String filePath;
    public final LutFragment fragment;

    public LutShareTask2(LutFragment fragment, String filePath) {
        this.fragment = fragment;
        this.filePath = filePath;
    }

    public void run() {
        Boolean zipped;
        try {
            long epochMilli = Instant.now().toEpochMilli();
            // Each share gets its own folder under the external cache's share_lut directory, named
            // by the current epoch milliseconds, which keeps one share's archive apart from
            // another's.
            File file = new File(this.fragment.getActivity().getExternalCacheDir(), "share_lut" + File.separator + epochMilli);
            if (!file.exists()) {
                file.mkdirs();
            }
            String zipPath = file.getPath() + File.separator + ((LutInfoEntity) this.fragment.lutItems.get(this.fragment.selectedPosition)).getLutName() + ".zip";
            String sourcePath = this.filePath;
            new File(sourcePath);
            ArrayList arrayList = new ArrayList();
            arrayList.add(sourcePath);
            try {
                // An exception thrown while zipping counts as a failed zip rather than reaching
                // the outer catch.
                zipped = Boolean.valueOf(FileUtils.zipFiles(arrayList, zipPath, ((LutInfoEntity) this.fragment.lutItems.get(this.fragment.selectedPosition)).getLutName()));
            } catch (Exception e1) {
                synchronized (ThreadLock.class) {
                    zipped = Boolean.FALSE;
                }
            }
            if (zipped.booleanValue()) {
                LlcApplication.mainHandler.post(new ShareZipTask(this, zipPath));
            } else {
                LutFragment.postRefresh(this.fragment);
            }
        } catch (Exception e) {
            synchronized (ThreadLock.class) {
            }
            // A null activity, a selected position outside the list, or any other exception ends
            // here and refreshes the fragment.
            LutFragment.postRefresh(this.fragment);
        }
    }
}
