/*
 * Same Header and Data layout as the live-view envelope, but the body carries a result code; each
 * field stays null when its key is absent.
 */
package app.camera;

import com.google.gson.annotations.SerializedName;

/**
 * JSON envelope containing a header and result data.
 */
public final class ApiStatusEnvelope {
    @SerializedName("Header")
    private ResponseStatus2 header;
    @SerializedName("Data")
    private ResultData data;

    public final ResultData getData() {
        return this.data;
    }

    public final ResponseStatus2 getHeader() {
        return header;
    }
}
