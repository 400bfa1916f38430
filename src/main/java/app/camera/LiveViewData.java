package app.camera;

import app.json.JsonName;

/**
 * Live-view port data.
 */
public final class LiveViewData {
    /**
     * The live-view port number
     */
    @JsonName("LvPort")
    private int port;

    /**
     * Stays 0, the int default, if deserialization never sets LvPort.
     */
    public final int getPort() {
        return port;
    }
}
