package app.camera;

import com.google.gson.annotations.SerializedName;

/**
 * getData and getHeader return null until the fields are assigned.
 */
public final class SettingsResponse {
    @SerializedName("Header")
    private SettingsResponseHeader header;
    @SerializedName("Data")
    private SettingsData data;

    public SettingsData getData() {
        return data;
    }

    public SettingsResponseHeader getHeader() {
        return header;
    }
}
