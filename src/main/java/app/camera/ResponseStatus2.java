package app.camera;

import com.google.gson.annotations.SerializedName;

/**
 * Response header with a response code and message.
 */
public final class ResponseStatus2 {
    @SerializedName("ResponseCode")
    private int responseCode;
    @SerializedName("Messages")
    private String message;

    /**
     * Stays 0 if ResponseCode is never set. The message has no getter.
     */
    public final int getResponseCode() {
        return responseCode;
    }
}
