package app.camera;

/**
 * Pairs ResponseHeaderV2 with ResultDataV2; either getter returns null until assigned.
 */
public final class ResultResponseV2 {
    @R4.b_2("Header")
    private ResponseHeaderV2 header;
    @R4.b_2("Data")
    private ResultDataV2 data;

    public ResultDataV2 getData() {
        return data;
    }

    public ResponseHeaderV2 getHeader() {
        return header;
    }
}
