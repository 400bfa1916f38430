package app.camera;

/**
 * Same shape as ResponseHeader. It is the header type of FocusResponseEnvelope.
 */
public final class ResponseStatus {

    @R4.b_2("ResponseCode") private int responseCode;
    @R4.b_2("Messages") private String messages;

    public final int getResponseCode() {
        return responseCode;
    }
}
