package app.camera;

/**
 * getData and getHeader return null until the fields are assigned.
 */
public final class SettingsResponse {
    @R4.b_2("Header")
    private SettingsResponseHeader header;
    @R4.b_2("Data")
    private SettingsData data;

    public SettingsData getData() {
        return data;
    }

    public SettingsResponseHeader getHeader() {
        return header;
    }
}
