package app.camera;

/**
 * The extended LCD flags of one camera status record, each "01" when set: double display, face and
 * eye detection, zoom and AE lock.
 */
public final class CameraExtStatusInfo {
    public String doubleDisplay;
    public String face;
    public String eye;
    public String zoom;
    public String aeLock;
}
