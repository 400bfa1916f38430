/*
 * Zips each selected LUT into its own archive under one timestamped folder in the external cache.
 * It then offers all the archives through a SEND_MULTIPLE chooser using FileProvider URIs. If no
 * archive was produced, the fragment is asked to refresh instead. The loading indicator is
 * dismissed in both cases.
 */
package app.solvirix.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.analytics.AppUtilManager;
import app.analytics.FileUtils;
import app.analytics.ThreadLock;

import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.io.File;
import java.time.Instant;
import java.util.ArrayList;

/**
 * Zips the selected LUT files and opens the share chooser.
 */
public final class LutShareTask implements Runnable {
    public final LutFragment fragment;

    public LutShareTask(LutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ArrayList<Uri> shareUris = new ArrayList();
        // One timestamp serves the whole run, so every archive of this share lands in share_lut
        // followed by the same millisecond folder.
        long time = Instant.now().toEpochMilli();

        // The storage check repeats before each item, and once it fails the remaining LUTs are
        // skipped, so only archives made so far are shared.
        for(int i = 0; i < fragment.selectedLuts.size() && AppUtilManager.hasEnoughStorage(1L); ++i) {
            LutInfoEntity lutInfo = (LutInfoEntity)fragment.selectedLuts.get(i);
            LutFragment.trackLutShare(lutInfo.getLutPhotoStyleId());
            String lutLocalPath = AppUtilManager.getLutLocalPath(lutInfo);

            String shareTime = File.separator + time;
                File shareDir = new File(fragment.getActivity().getExternalCacheDir(), "share_lut" + shareTime);
                if (!shareDir.exists()) {
                    shareDir.mkdirs();
                }

               String lutName = lutInfo.getLutName();
                String zipPath = shareDir.getPath() + File.separator + lutName + ".zip";
                File zipFile = new File(zipPath);

                // append "(n)" to the name until it is unused
                for(int num = 1; zipFile.exists(); zipFile = new File(zipPath)) {
                    String[] name = (lutName + ".zip").split("\\.");
                    String name0 = name[0];
                    String name1 = name[1];
                    zipPath = shareDir.getPath() + File.separator + name0 + "(" + num + ")." + name1;
                    ++num;
                }

                File fromFile = new File(lutLocalPath);
                ArrayList<String> fileList = new ArrayList();
                fileList.add(lutLocalPath);


                boolean isZipped = false;
                try {
                    // A thrown exception counts like a false result, which leaves this LUT out of
                    // the share.
                    isZipped = FileUtils.zipFiles(fileList, zipPath, lutName);
                } catch (Exception e) {
                    synchronized(ThreadLock.class) {
                    }
                }

                if (isZipped) {
                    File lutFile = new File(zipPath);
                    if (lutFile.exists()) {
                        // The authority is the package name plus .fileprovider, and it must match
                        // a provider declared in the manifest, otherwise getUriForFile throws.
                        shareUris.add(FileProvider.getUriForFile(this.fragment.context, this.fragment.context.getPackageName() + ".fileprovider", lutFile));
                    }
                }
            }

        if (!shareUris.isEmpty()) {
            Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
            intent.addFlags(1);
            intent.setType("application/zip");
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", shareUris);
            // The chooser result comes back to the fragment through pickFileLauncher.
            fragment.pickFileLauncher.launch(Intent.createChooser(intent, (CharSequence)null));
        } else {
            LutFragment.postRefresh(fragment);
        }

        // Reached after both branches, including when nothing could be shared.
        this.fragment.dismissLoading();
    }
}
