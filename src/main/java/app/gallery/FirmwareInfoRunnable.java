/*
 * Downloads a firmware update's device thumbnail into the image loader's cache by appending the
 * entity's thumbnail path to a fixed base address; both kinds make the same download call.
 */
package app.gallery;

import androidx.lifecycle.MutableLiveData;

import app.analytics.ImageLoader;

import com.zennolor.jp.lumixlab.controller.fragment.FirmwareUpdateDetailFragment;
import com.zennolor.jp.lumixlab.database.entity.UpdateInfoEntity;

public final class FirmwareInfoRunnable implements Runnable {
    public final int kind;
    public final UpdateInfoEntity entity;

    public FirmwareInfoRunnable(int kind, UpdateInfoEntity updateInfoEntity) {
        this.kind = kind;
        this.entity = updateInfoEntity;
    }

    @Override
    public final void run() {
        // The thumbnail path is concatenated as is, so a null path becomes the text "null" in the
        // address.
        UpdateInfoEntity entity = this.entity;
        switch (this.kind) {
            case 0:
                ImageLoader.downloadToCache("https://downloads.example/support/software/app/"
                        + entity.getUpdateDeviceThumbnailPath());
                return;
            default:
                MutableLiveData thumbnailCache = FirmwareUpdateDetailFragment.detailStateData;
                ImageLoader.downloadToCache("https://downloads.example/support/software/app/"
                        + entity.getUpdateDeviceThumbnailPath());
                return;
        }
    }
}
