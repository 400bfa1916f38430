/*
 * Action that writes a raw command through the BLE manager's writeToCharI, with a
 * ResponseDispatcher built on this task handling the reply; exceptions from the write are caught
 * inside run.
 */
package app.solvirix.ui;

import app.analytics.ThreadLock;

import java.util.Objects;

public class WriteCommandTask implements Action {
    public final CameraTransferViewModel bleController;
    public final byte[] command;
    public WriteBytesTask callback;


    public WriteCommandTask(CameraTransferViewModel bleController, byte[] command) {
        this.bleController = bleController;
        this.command = command;
    }

    @Override
    public void run() {
        synchronized (ThreadLock.class) {
        }
        try {
            byte[] actualData = new byte[32];
            // Commands longer than 32 bytes are still written whole, because the write below takes
            // command itself.
            System.arraycopy(command, 0, actualData, 0, Math.min(32, command.length));
            bleController.bleManager.writeToCharI(command, new ResponseDispatcher(this, 25));
        } catch (Exception exception) {
            // An exception without a message makes requireNonNull throw a NullPointerException out
            // of run.
            Objects.requireNonNull(exception.getMessage());
            synchronized (ThreadLock.class) {
            }
        }


    }
}
