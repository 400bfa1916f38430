/*
 * Gson header holding ResponseCode and Messages; only the code has a getter, and it reads 0 when
 * the key is absent.
 */
package app.camera;

import com.google.gson.annotations.SerializedName;

public final class ResponseHeader {

    @SerializedName("ResponseCode") private int responseCode;
    @SerializedName("Messages") private String messages;

    public final int getResponseCode() {
        return responseCode;
    }
}
