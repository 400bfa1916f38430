/*
 * Stand-in of the app's USB camera link (the PTP-over-USB stack is in no file here; a device).
 * It keeps the camera attached over USB and opens a PTP session on it, so the USB screens find
 * the states and the session that they read; no PTP traffic flows.
 */
package ptp;

import android.hardware.usb.UsbDevice;

public final class UsbControl {
    public UsbDevice device;
    public PtpSession ptpSession;

    /** A camera was plugged in (UsbAttachActivity): a session opens on it. */
    public final void attachDevice(UsbDevice device) {
        this.device = device;
        this.ptpSession = new PtpSession(device.getProductName());
    }
}
