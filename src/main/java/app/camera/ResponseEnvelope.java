/*
 * Gson target pairing a ResponseHeader under Header with a ResultCode under Data; a getter returns
 * null when its key is missing.
 */
package app.camera;

import com.google.gson.annotations.SerializedName;

public final class ResponseEnvelope {

    @SerializedName("Header") private ResponseHeader header;
    @SerializedName("Data") private ResultCode data;

    public final ResultCode getData() {
        return data;
    }

    public final ResponseHeader getHeader() {
        return header;
    }
}
