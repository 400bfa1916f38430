/*
 * Sends a payload to the selected camera over BLE, or runs a fallback task when the payload is
 * empty. CameraTransferViewModel frames the payload, combines it with the selected connection's
 * payload through xorWithKey, and the result is written with writeToLowerJ.
 */
package app.solvirix.ui;

import app.analytics.ThreadLock;
import app.camera.CameraConnection;

import java.util.ArrayList;
import java.util.Objects;

public final class WriteBytesTask implements Action {
    public final CameraTransferViewModel owner;
    public final byte[] payload;
    public RawPacketTask fallback;

    public WriteBytesTask(CameraTransferViewModel owner, byte[] payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        synchronized (ThreadLock.class) {}
        // fallback must be assigned before an empty payload is run, since this class never sets
        // it.
        if (this.payload.length == 0) {
            this.fallback.run();
        } else {
            try {
                byte[] payloadBuf = CameraTransferViewModel.buildFramedPayload(this.owner, this.payload);
                ArrayList list = (ArrayList) CameraTransferViewModel.deviceList.getValue();
                // A null device list throws here and, like an out-of-range selectedIndex, ends in
                // the catch below without any write.
                Objects.requireNonNull(list);
                byte[] encryptedPayload = CameraTransferViewModel.xorWithKey(this.owner, ((CameraConnection) list.get(this.owner.selectedIndex)).payload, payloadBuf);
                this.owner.bleManager.writeToLowerJ(encryptedPayload, new ResponseDispatcher(this, 18));
            } catch (Exception ex) {
                Objects.requireNonNull(ex.getMessage());
                synchronized (ThreadLock.class) {}
            }
        }
    }
}
