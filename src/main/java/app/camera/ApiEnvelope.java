package app.camera;

import app.json.JsonName;

/**
 * JSON envelope containing a header and live-view data.
 */
public final class ApiEnvelope {
    @JsonName("Header")
    private ResponseHeader2 header;
    @JsonName("Data")
    private LiveViewData data;

    /**
     * Null if the JSON had no Data object, so check it before reading the port.
     */
    public final LiveViewData getData() {
        return this.data;
    }

    public final ResponseHeader2 getHeader() {
        return this.header;
    }
}
