package firmware;

/**
 * The firmware list screen as the list request's observer holds it; the observer casts it back to
 * FirmwareUpdateListFragment to report.
 */
public interface UpdateCallback {
}
