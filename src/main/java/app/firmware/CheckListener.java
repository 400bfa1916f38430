package app.firmware;

/**
 * The firmware update screen as the update's request and download callbacks hold it; they cast it
 * back to FirmwareUpdateDetailFragment to report.
 */
public interface CheckListener {
}
