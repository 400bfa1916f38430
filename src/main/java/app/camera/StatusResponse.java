/*
 * Top-level Gson shape of a status answer: a Header with the response code and a Data block with
 * the status fields, each null if absent.
 */
package app.camera;

import com.google.gson.annotations.SerializedName;

public final class StatusResponse {
    @SerializedName("Header")
    private StatusResponseHeader header;
    @SerializedName("Data")
    private StatusData data;

    public StatusData getData() {
        return data;
    }

    public StatusResponseHeader getHeader() {
        return header;
    }
}
