package app.camera;

/**
 * Same shape as ResponseEnvelope, but Data holds a FocusFrameInfo.
 */
public final class FocusResponseEnvelope {

    @R4.b_2("Header") private ResponseStatus header;
    @R4.b_2("Data") private FocusFrameInfo data;

    public final FocusFrameInfo getData() {
        return data;
    }

    public final ResponseStatus getHeader() {
        return header;
    }
}
