/*
 * Listens for LUT phone events on behalf of a LutFragment and one LutInfoEntity. A list-ready
 * event is ignored, a selection is tracked as a LUT share, and a cancel opens a LutTransferDialog
 * in mode 1 for the connected camera. That dialog gets the LUT's id, name, shortened display name,
 * local file path and the byte count ImageHelper reports for that path.
 */
package app.solvirix.ui;

import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.io.File;
import java.util.List;

import app.analytics.AppUtilManager;
import app.analytics.ImageHelper;

public final class LutPhoneCallback implements LutPhoneListener2 {
    public final LutFragment fragment;
    public final LutInfoEntity lutInfo;

    public LutPhoneCallback(LutFragment lutFragment, LutInfoEntity lutInfoEntity) {
        this.fragment = lutFragment;
        this.lutInfo = lutInfoEntity;
    }

    @Override
    public final void onPhoneListReady(List list) {
    }

    @Override
    public final void onLutSelected(String value) {
        fragment.getClass();
        LutFragment.trackLutShare(value);
    }

    @Override
    public final void onLutCancelled(String lutId) {
        // Without a connected camera nothing is shown.
        if (fragment.getConnectedCamera() == null) {
            return;
        }
        LutTransferDialog lutTransferDialog = new LutTransferDialog();
        LutLoadCallback lutProcessingListener = new LutLoadCallback(this);
        lutTransferDialog.mode = 1;
        // A lutId that is not a decimal integer throws NumberFormatException, and no dialog
        // appears.
        lutTransferDialog.lutId = Integer.parseInt(lutId);
        lutTransferDialog.deviceName = fragment.getConnectedCamera().firmwareVersion;
        LutInfoEntity lutInfoEntity = this.lutInfo;
        lutTransferDialog.lutName = lutInfoEntity.getLutName();
        lutTransferDialog.displayName = AppUtilManager.truncateTo95(lutInfoEntity.getLutName());
        lutTransferDialog.localPath = AppUtilManager.getLutLocalPath(lutInfoEntity);
        lutTransferDialog.fileSize = ImageHelper.getAvailableBytes(new File(lutTransferDialog.localPath));
        lutTransferDialog.listener = lutProcessingListener;
        lutTransferDialog.showNow(fragment.getChildFragmentManager(), "LUT_PHONE_DIALOG_FRAGMENT");
    }
}
