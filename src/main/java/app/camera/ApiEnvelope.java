/*
 * Gson maps the JSON keys Header and Data onto the two fields; the getters return them as parsed,
 * and null when a key is missing.
 */
package app.camera;

import com.google.gson.annotations.SerializedName;

/**
 * JSON envelope containing a header and live-view data.
 */
public final class ApiEnvelope {
    @SerializedName("Header")
    private ResponseHeader2 header;
    @SerializedName("Data")
    private LiveViewData data;

    public final LiveViewData getData() {
        return this.data;
    }

    public final ResponseHeader2 getHeader() {
        return this.header;
    }
}
