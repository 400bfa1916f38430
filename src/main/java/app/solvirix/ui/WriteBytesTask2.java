/*
 * Action that writes the byte array given at construction to the camera through
 * bleManager.writeToLowerM.
 */
package app.solvirix.ui;

import app.analytics.ScopeLocks;

import java.util.Objects;

public final class WriteBytesTask2 implements Action {
    public final CameraTransferViewModel controller;
    public final byte[] data;

    public WriteBytesTask2(CameraTransferViewModel controller, byte[] data) {
        this.controller = controller;
        this.data = data;
    }

    @Override
    public final void run() {
        // briefly acquires the ScopeLocks monitor
        synchronized (ScopeLocks.class) {}
        // Exceptions from the write are caught here, so a failed write does not propagate out of
        // run.
        try {
            controller.bleManager.writeToLowerM(data);
        } catch (Exception e) {
            Objects.requireNonNull(e.getMessage());
            synchronized (ScopeLocks.class) {}
        }
    }
}
