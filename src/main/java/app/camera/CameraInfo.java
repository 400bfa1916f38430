/*
 * Plain holder of a camera's model, name, addresses, serial and firmware strings, all public and
 * null until set.
 */
package app.camera;

/**
 * Camera identity data.
 */
public final class CameraInfo {
    public String model;
    public String name;
    public String macAddress;
    public String ipAddress;
    public String serial;
    public String firmware;

    public final String getModel() {
        return model;
    }

}
