/*
 * Resets app-wide remote shooting transfer state when onAction fires: it clears the Wi-Fi
 * disconnect flag, resets the auto-transfer gallery list and empties the bitmap map. Only an owner
 * whose exact class is LutFragment is also told that the transfer stopped, because the check
 * compares classes rather than using instanceof.
 */
package app.solvirix.ui;

import app.connection.DisconnectListener;
import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

public final class DisconnectCleanup implements ActionCallback4, DisconnectListener {

    public final BaseCameraFragment owner;

    public DisconnectCleanup(BaseCameraFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onAction() {
        LlcApplication.getContext().setWifiDisconnect(false);
        LlcApplication.getContext().setRemoteShootingModeAutoTransferGalleryInfoEntityList(true, null);
        LlcApplication.getContext().getRemoteShootingModeAutoTransferBitmapDrawableMap().clear();
        if(owner.getClass() == LutFragment.class) {
            owner.onTransferStopped();
        }
    }
}
