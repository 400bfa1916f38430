/*
 * Stand-in of a PTP session with a camera attached over USB (see UsbControl): it holds the
 * camera's model name and whether the session is open.
 */
package ptp;

public final class PtpSession {
    public final String model;
    public boolean open = true;

    public PtpSession(String model) {
        this.model = model;
    }

    public final void sendCommand(PtpCommand command) {
        if (command == PtpCommand.PTP_DISCONNECT_SESSION) {
            open = false;
        }
    }
}
