/*
 * Reacts to the end of an automatic transfer step for a TransferBaseActivity and the path it was
 * created with. A cancel clears the owner's last transfer time and reports the transfer as failed.
 * A successful result hands the newest entry of the application's shared auto-transfer list to the
 * owner. Every result, successful or not, then asks the owner to start the next automatic transfer
 * for the same path.
 */
package app.listeners;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import app.solvirix.ui.StateListener;

public final class AutoTransferCallback implements StateListener {

    public final String path;

    public final TransferBaseActivity owner;

    public AutoTransferCallback(TransferBaseActivity owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void onCancel() {
        owner.lastTransferTime = 0L;
        TransferBaseActivity.reportTransferComplete(false);
    }

    @Override
    public void onResult(boolean success) {
        String str = path;
        TransferBaseActivity owner = this.owner;
        if (success) {
            if (!owner.tipsShown) {
                owner.tipsShown = true;
            }
            int pos = 0;
            GalleryInfoEntity galleryInfoEntity = null;
            if (!LlcApplication.getContext().getAutoTransferGalleryInfoEntityList().isEmpty()) {
                // 取列表中最后一项
                pos = LlcApplication.getContext().getAutoTransferGalleryInfoEntityList().size() - 1;
                galleryInfoEntity = (GalleryInfoEntity) LlcApplication.getContext().getAutoTransferGalleryInfoEntityList().get(pos);
                owner.onGalleryInfoLoaded(galleryInfoEntity);
            }
        }
        int initial = TransferBaseActivity.DEFAULT_VALUE;
        owner.startAutoTransfer(str);
    }
}
