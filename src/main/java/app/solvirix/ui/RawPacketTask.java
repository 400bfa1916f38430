/*
 * Sends data over BLE through writeToLowerK unchanged, without the 448-byte padding used by
 * PaddedPacketTask, and uses a ResponseDispatcher with code 23 for the reply. Exceptions from the
 * write are caught in run.
 */
package app.solvirix.ui;

import app.analytics.ScopeLocks;

import java.util.Objects;

public final class RawPacketTask implements Action {
    public final CameraTransferViewModel owner;
    public final byte[] data;
    public PaddedPacketTask paddedTask;


    public RawPacketTask(CameraTransferViewModel owner,byte[] data) {
        this.owner = owner;
        this.data =  data;
    }

    @Override
    public final void run() {
        synchronized (ScopeLocks.class) {
        }
        try {
            this.owner.bleManager.writeToLowerK(this.data, new ResponseDispatcher(this, 23));
        } catch (Exception e) {
            Objects.requireNonNull(e.getMessage());
            synchronized (ScopeLocks.class) {
            }
        }
    }
}
