/*
 * Stand-in: the PTP commands that the app sends to a camera attached over USB (see UsbControl).
 */
package ptp;

public enum PtpCommand {
    PTP_DISCONNECT_SESSION
}
