/*
 * Top-level Gson shape of a result answer: a Header carrying the response code and a Data block
 * carrying Result, each null if its key is absent.
 */
package app.camera;

import com.google.gson.annotations.SerializedName;

public final class ResultResponseV2 {
    @SerializedName("Header")
    private ResponseHeaderV2 header;
    @SerializedName("Data")
    private ResultDataV2 data;

    public ResultDataV2 getData() {
        return data;
    }

    public ResponseHeaderV2 getHeader() {
        return header;
    }
}
