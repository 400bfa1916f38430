/*
 * Gson target pairing a ResponseStatus under Header with a FocusFrameInfo under Data; a getter
 * returns null when its key is missing.
 */
package app.camera;

import com.google.gson.annotations.SerializedName;

public final class FocusResponseEnvelope {

    @SerializedName("Header") private ResponseStatus header;
    @SerializedName("Data") private FocusFrameInfo data;

    public final FocusFrameInfo getData() {
        return data;
    }

    public final ResponseStatus getHeader() {
        return header;
    }
}
