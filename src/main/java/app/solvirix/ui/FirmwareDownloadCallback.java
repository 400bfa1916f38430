/*
 * Reacts to a firmware download for one detail screen. Progress updates the bar and percentage
 * text. On failure it shows a confirm dialog when the network is not validated, and an error
 * message otherwise. Completion switches the screen to its downloaded state. On success it
 * forwards the result, checks free storage, extracts the archive to a cache path, records that
 * path on the selected update entry, starts a background thread and then deletes the archive.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.CommunityDownloadInfoBean;
import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateDetailFragment;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

import app.analytics.AppUtilManager;
import app.analytics.DownloadCallback;
import app.analytics.FileUtils;
import app.analytics.ImageHelper;
import app.analytics.NetworkUtils;
import app.binding.LoadingBinding2;
import app.dispatch.DispatchTask;
import app.firmware.FirmwareUpdateManager;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class FirmwareDownloadCallback extends DownloadCallback {

    public final FirmwareUpdateDetailFragment fragment;

    public FirmwareDownloadCallback(FirmwareUpdateDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        androidx.lifecycle.MutableLiveData detailState = FirmwareUpdateDetailFragment.detailStateData;
        fragment.updateStateView("DETAIL_DOWNLOADED");
    }

    @Override
    public final void onError(Throwable throwable) {
        if (!NetworkUtils.isNetworkValidated()) {
            FirmwareUpdateDetailFragment fragment = this.fragment;
            androidx.lifecycle.MutableLiveData state = FirmwareUpdateDetailFragment.detailStateData;
            fragment.showConfirmDialog(true);
            return;
        }
        this.fragment.showMessage(fragment.getString(2132017545));
    }

    @Override
    public final void onProgress(int value) {
        FirmwareUpdateDetailFragment fragment = this.fragment;
        ((LoadingBinding2) fragment.binding).progressRow.progressBar.setProgress(value);
        ((LoadingBinding2) fragment.binding).progressRow.progressText.setText(String.format(fragment.getString(2132017593), value + "%"));
    }

    @Override
    public final void onSuccess(CommunityDownloadInfoBean data) {
        FirmwareUpdateDetailFragment fragment = this.fragment;
        // The result is forwarded first, whether or not the later storage check and extraction
        // succeed.
        fragment.downloadCallback.sendMessage(0, data);
        File revision = data.getFile();
        ImageHelper helper = ImageHelper.getInstance();
        String path = revision.getAbsolutePath();
        helper.getClass();
        // The extraction target is derived from the camera_fw key and the downloaded file's
        // absolute path.
        String imgPath = ImageHelper.buildCacheFilePath("camera_fw", path, "");
        File target = new File(imgPath);
        try {
            // selectedIndex must lie within updateInfoList, and updateSize must parse as a long.
            // An IndexOutOfBounds or NumberFormat failure is not caught here. For example, a size
            // of 104857600 bytes is 100 MB, so 500 MB must be free.
            UpdateInfoEntity item = (UpdateInfoEntity) fragment.updateInfoList.get(fragment.selectedIndex);
            // Free space of five times the update size, in megabytes, is required.
            if (!AppUtilManager.hasEnoughStorage((Long.parseLong(item.getUpdateSize()) / 1024L) / 1024L * 5L, 0L)) {
                fragment.showMessage(fragment.getString(2132017550));
            } else {
                // An IOException from unzipping skips the path update and the deletion, leaving
                // the archive and showing an error message.
                FileUtils.unzipFile(revision, target);
                FirmwareUpdateManager updateManager = fragment.updater;
                int index = fragment.selectedIndex;
                updateManager.getClass();
                // The path is written to the application-wide update list, looked up by the same
                // index.
                List<UpdateInfoEntity> entities = LlcApplication.getContext().getUpdateInfoEntityList();
                entities.get(index).setUpdateDownloadPath(imgPath);
                // Runs on a new thread, so this callback returns without waiting for that work.
                new Thread(new DispatchTask(imgPath, entities, index, 7)).start();
                ImageHelper helper2 = ImageHelper.getInstance();
                File rev = data.getFile();
                helper2.getClass();
                ImageHelper.deleteFileSafely(rev);
            }
        } catch (IOException e2) {
            fragment.showMessage(fragment.getString(2132017548));
        }
    }
}
