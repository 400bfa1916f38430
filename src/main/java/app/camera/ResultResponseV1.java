/*
 * Top-level Gson shape of a result answer: a Header carrying the response code and a Data block
 * carrying Result, each null if its key is absent.
 */
package app.camera;

import com.google.gson.annotations.SerializedName;

public final class ResultResponseV1 {
    @SerializedName("Header")
    private ResponseHeaderV1 header;
    @SerializedName("Data")
    private ResultDataV1 data;

    public ResultDataV1 getData() {
        return data;
    }

    public ResponseHeaderV1 getHeader() {
        return header;
    }
}
