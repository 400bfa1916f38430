package app.camera;

import app.json.JsonName;

/**
 * Response header with a response code and message.
 */
public final class ResponseStatus2 {
    @JsonName("ResponseCode")
    private int responseCode;
    @JsonName("Messages")
    private String message;

    /**
     * Stays 0 if ResponseCode is never set. The message has no getter.
     */
    public final int getResponseCode() {
        return responseCode;
    }
}
