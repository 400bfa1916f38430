/*
 * Same shape as ResponseHeader: ResponseCode and Messages, with a getter only for the code, which
 * reads 0 when absent.
 */
package app.camera;

import com.google.gson.annotations.SerializedName;

public final class ResponseStatus {

    @SerializedName("ResponseCode") private int responseCode;
    @SerializedName("Messages") private String messages;

    public final int getResponseCode() {
        return responseCode;
    }
}
