package app.camera;

/**
 * getData and getHeader return null until the fields are assigned.
 */
public final class StatusResponse {
    @R4.b_2("Header")
    private StatusResponseHeader header;
    @R4.b_2("Data")
    private StatusData data;

    public StatusData getData() {
        return data;
    }

    public StatusResponseHeader getHeader() {
        return header;
    }
}
