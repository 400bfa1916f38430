package app.camera;

/**
 * Pairs a header with a data block. Both stay null until assigned.
 */
public final class ResponseEnvelope {

    @R4.b_2("Header") private ResponseHeader header;
    @R4.b_2("Data") private ResultCode data;

    public final ResultCode getData() {
        return data;
    }

    public final ResponseHeader getHeader() {
        return header;
    }
}
