/*
 * If a file exists at the stored path, shares it as a zip through a chooser; otherwise asks the
 * owning LutFragment to refresh via postRefresh.
 */
package app.solvirix.ui;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

import java.io.File;

public final class ShareZipTask implements Runnable {

    public final LutShareTask2 owner;
    public final String path;

    public ShareZipTask(LutShareTask2 lutShareTask2, String path) {
        this.owner = lutShareTask2;
        this.path = path;
    }

    @Override
    public final void run() {
        File file = new File(this.path);
        LutShareTask2 lutShareTask2 = this.owner;
        if (file.exists()) {
            // The authority is the package name plus ".fileprovider", so it must match a
            // FileProvider declared for this app, and the file must lie under that provider's
            // configured paths, or getUriForFile throws IllegalArgumentException.
            Uri uriForFile = FileProvider.getUriForFile(lutShareTask2.fragment.context, lutShareTask2.fragment.context.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent("android.intent.action.SEND");
            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
            // content URI.
            intent.addFlags(1);
            intent.setDataAndType(uriForFile, "application/zip");
            intent.putExtra("android.intent.extra.STREAM", uriForFile);
            lutShareTask2.fragment.pickFileLauncher.launch(Intent.createChooser(intent, null));
            return;
        }
        LutFragment lutFragment = lutShareTask2.fragment;
        LutFragment.postRefresh(lutFragment);
    }
}
