package app.camera;

/**
 * The LCD icon codes of one camera status record (hex text): drive mode, and the exposure and ISO
 * icons shown when the drive mode has no icon.
 */
public final class CameraStatusInfo {
    public String driveMode;
    public String exposure;
    public String iso;
}
