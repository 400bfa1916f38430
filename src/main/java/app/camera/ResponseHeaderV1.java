package app.camera;

/**
 * messages has no getter; responseCode reads 0 until assigned.
 */
public final class ResponseHeaderV1 {
    @R4.b_2("ResponseCode")
    private int responseCode;
    @R4.b_2("Messages")
    private String messages;


    public int getResponseCode() {
        return responseCode;
    }

}
