package app.camera;

/**
 * Either getter returns null until the matching field is assigned.
 */
public final class ResultResponseV1 {
    @R4.b_2("Header")
    private ResponseHeaderV1 header;
    @R4.b_2("Data")
    private ResultDataV1 data;

    public ResultDataV1 getData() {
        return data;
    }

    public ResponseHeaderV1 getHeader() {
        return header;
    }
}
