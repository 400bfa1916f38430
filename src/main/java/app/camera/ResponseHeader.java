package app.camera;

/**
 * The response code has a getter. Messages are held but have no getter here.
 */
public final class ResponseHeader {

    @R4.b_2("ResponseCode") private int responseCode;
    @R4.b_2("Messages") private String messages;

    public final int getResponseCode() {
        return responseCode;
    }
}
