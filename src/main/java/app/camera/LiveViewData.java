package app.camera;

import com.google.gson.annotations.SerializedName;

/**
 * Live-view port data.
 */
public final class LiveViewData {
    /**
     * The live-view port number
     */
    @SerializedName("LvPort")
    private int port;

    /**
     * Stays 0, the int default, if deserialization never sets LvPort.
     */
    public final int getPort() {
        return port;
    }
}
