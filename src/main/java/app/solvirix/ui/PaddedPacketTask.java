/*
 * Sends data over BLE through writeToLowerL as a fixed 448-byte packet, with a ResponseDispatcher
 * using code 22 for the reply. Exceptions from building or sending the packet are caught here.
 */
package app.solvirix.ui;

import app.analytics.ScopeLocks;

import java.util.Objects;

public final class PaddedPacketTask implements Action {
    public final CameraTransferViewModel owner;  // 1. 외부 객체
    public final byte[] data;           // 2. 원본 데이터
    public WriteBytesTask2 sendCallback;

    public PaddedPacketTask(CameraTransferViewModel owner, byte[] data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run() {
        synchronized (ScopeLocks.class) {
        }

        try {
            byte[] paddedData = new byte[448];
            // Shorter input is zero-filled and longer input is cut: 300 bytes leave bytes 300–447
            // as zero, and 500 bytes lose their last 52.
            int copyLength = Math.min(448, data.length);
            System.arraycopy(data, 0, paddedData, 0, copyLength);

            owner.bleManager.writeToLowerL(paddedData, new ResponseDispatcher(this,22));

        } catch (Exception e) {
            Objects.requireNonNull(e.getMessage());
            synchronized (ScopeLocks.class) {
            }
        }
    }
}
